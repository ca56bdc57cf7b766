/*
 * Serves package-manager requests as a PackageManagerBinder stub, keeping package states,
 * sessions, pending requests, JSON-backed settings and callback lists, with most queries done in
 * native methods. Static helpers let the inner classes and other code reach fields or forward to
 * instance methods; for example ActionReceiver ends up in Q4 through notifyPackageChange.
 * startPackageProcess passes a package-scoped intent to h, gets a uid from e1 and has
 * ActivityService start the process, releasing a CountDownLatch on every path. sendPackageInfo
 * caches the package icon as a PNG, fills a Bundle and broadcasts it to each CallbackBinder in
 * listeners.
 */
package app.installer;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.SharedLibraryInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.SparseArray;

import androidx.core.os.u39fperationCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

import app.account.CallbackBinder;
import app.account.EventBinder;
import app.account.PackageManagerBinder;
import app.core.StringCodec;
import app.data.PackageRecord;
import app.pm.PackageInfoLoader;
import app.resolve.IntentResolver;
import app.service2.ActivityService;
import guard.StateObserver;
import storage.FilesDirProvider;
import util.ArrayUtils;
import util.Factory;
import util.JsonStorage;

public class PackageService extends PackageManagerBinder.Stub {
    public static final String NAME;
    public static final String LOG_TAG;
    private static final Factory SERVICE_FACTORY;
    public static final Comparator PROVIDER_ORDER;
    public Context context;
    public PackageManager packageManager;
    public PackageInstallerService store;
    public AppRegistry registry;
    public IntentResolver intentResolver;
    public ComponentName componentName;
    public PackageChecker observer;
    public Handler handler;
    public HandlerThread handlerThread;
    public PermissionRegistry monitor;
    public ProviderChecker scanner;
    public ResolverController resolverController;
    public String currentPackage;
    /**
     * No initializer, so this stays null until assigned; pendingItems below starts as an empty
     * list instead.
     */
    public List pendingList;
    public List pendingItems = new ArrayList<>();
    /**
     * sendPackageInfo walks this list; each item is cast to CallbackBinder there, so only
     * CallbackBinder objects may be registered.
     */
    public RemoteCallbackList listeners = new RemoteCallbackList<>();
    public RemoteCallbackList statusCallbacks = new RemoteCallbackList<>();
    /**
     * Raw map with no locking of its own; other code reaches it through getPackageStates.
     */
    public final Map packageStates = new HashMap<>();
    public final SparseArray sessions = new SparseArray<>();
    public final Map pendingRequests = new HashMap<>();
    public SettingsStore settings = new SettingsStore();
    /**
     * Created closed (false), so block() on it waits until open() is called.
     */
    public final ConditionVariable ready = new ConditionVariable(false);
    /**
     * Starts true and is only changed here through setEnabled.
     */
    public boolean enabled = true;
    /**
     * Initial capacity of 20; the set still grows past that if needed.
     */
    public final Set activePackages = new HashSet<>(20);
    /**
     * One receiver per service; as an inner class it is bound to this service instance.
     */
    public final BroadcastReceiver receiver = new ActionReceiver();

    /**
     * Inner class, so it reaches the enclosing service through PackageService.this rather than a
     * stored field.
     */
    public class ActionReceiver extends BroadcastReceiver {
        static {
            u39fperationCompat.init0(640);
        }

        /**
         * Static entry point for code holding only the receiver; it ends in the outer service's Q4
         * through notifyStateChange and notifyPackageChange.
         */
        public static void dispatchStateChange(ActionReceiver receiver, String packageName, boolean enabled) {
            receiver.notifyStateChange(packageName, enabled);
        }

        public final void notifyStateChange(String packageName, boolean enabled) {
            PackageService.notifyPackageChange(PackageService.this, packageName, enabled);
        }

        public final native String b(Intent intent);

        @Override
        public native void onReceive(Context context, Intent intent);
    }

    static {
        u39fperationCompat.init0(556);
        NAME = StringCodec.decode("", "");
        // getSimpleName gives the class name without its package, so the tag is PackageService.
        LOG_TAG = PackageService.class.getSimpleName();
        SERVICE_FACTORY = new Factory() {
            static {
                u39fperationCompat.init0(642);
            }

            @Override
            public native PackageService a();
        };
        PROVIDER_ORDER = new ResolveComparator();
    }

    // Orders providers by descending initOrder.
    public static int compareInitOrder(ProviderInfo first, ProviderInfo second) {
        int firstOrder = first.initOrder;
        int secondOrder = second.initOrder;
        // Explicit comparisons rather than secondOrder - firstOrder keep the sign right even for
        // extreme int values where subtraction could overflow. Example: initOrder 5 against 2
        // returns -1, so the first provider sorts ahead; 2 against 5 returns 1; equal values
        // return 0.
        return firstOrder > secondOrder ? -1 : firstOrder < secondOrder ? 1 : 0;
    }

    /**
     * Same result as compareInitOrder; kept as a second entry point.
     */
    public static int compareProviders(ProviderInfo first, ProviderInfo second) {
        return compareInitOrder(first, second);
    }

    public static void runUpdate(PackageService service) {
        service.e4();
    }

    public static void dispatchCommand(PackageService service, int userId, String packageName) {
        service.sendCommand(userId, packageName);
    }

    /**
     * Accessors like this return the field itself, not a copy, so callers share the service's live
     * objects.
     */
    public static IntentResolver getIntentResolver(PackageService service) {
        return service.intentResolver;
    }

    public static SparseArray getSessions(PackageService service) {
        return service.sessions;
    }

    public static Map getPackageStates(PackageService service) {
        return service.packageStates;
    }

    public static PackageManager getPackageManager(PackageService service) {
        return service.packageManager;
    }

    public static PackageChecker getObserver(PackageService service) {
        return service.observer;
    }

    public static SettingsStore getSettings(PackageService service) {
        return service.settings;
    }

    public static Map getPendingRequests(PackageService service) {
        return service.pendingRequests;
    }

    /**
     * The caller can await the latch; startPackageProcess counts it down whether or not a process
     * was started.
     */
    public static void startProcessFor(PackageService service, String packageName, int userId, CountDownLatch latch) {
        service.startPackageProcess(packageName, userId, latch);
    }

    public static void setObserver(PackageService service, PackageChecker observer) {
        service.observer = observer;
    }

    public static void setEnabled(PackageService service, boolean enabled) {
        service.enabled = enabled;
    }

    /**
     * Forwards the package name and flag unchanged to the native Q4.
     */
    public static void notifyPackageChange(PackageService service, String packageName, boolean enabled) {
        service.Q4(packageName, enabled);
    }

    public static void applyList(PackageService service, List list) {
        service.e5(list);
    }

    public static void dispatchPackageInfo(PackageService service, PackageState packageState, int userId,
            String packageName, int code, String detail) {
        service.sendPackageInfo(packageState, userId, packageName, code, detail);
    }

    // Resolves the package's matching activity and starts its process, waiting up to five seconds.
    public final void startPackageProcess(String packageName, int userId, CountDownLatch latch) {
        try {
            Intent intent = new Intent(StringCodec.decode("", ""));
            intent.addCategory(StringCodec.decode("", ""));
            // Setting the package limits resolution to components of that one package.
            intent.setPackage(packageName);
            // resolveType gives the MIME type the intent carries for this context, or null when it
            // has none; flags are 0 and the lookup is scoped to userId.
            List<ResolveInfo> list = h(intent, intent.resolveType(context), 0, userId);
            if (!ArrayUtils.isEmpty(list)) {
                // Only the first match is used; any further entries in the list are ignored.
                ActivityInfo activityInfo = list.get(0).activityInfo;
                if (activityInfo == null) {
                    // A match without activityInfo ends the method here, but the finally block
                    // still releases the latch.
                    return;
                }
                // The process is started under the uid e1 returns for this package and user,
                // together with the activity's processName and applicationInfo.
                int uid = e1(packageName, userId);
                ActivityService.getInstance()
                        .startProcess(activityInfo.processName, activityInfo.applicationInfo, userId, uid)
                        .waitFor(5000L);
            }
        } catch (Exception e) {
            // Any failure is printed and swallowed, so callers learn nothing beyond the latch
            // being released.
            e.printStackTrace();
        } finally {
            // Runs on every path, including the early return and exceptions, so a thread waiting
            // on the latch is never left blocked by this method.
            latch.countDown();
        }
    }

    // Caches the package icon as a PNG and reports the package details to the registered callbacks.
    public final void sendPackageInfo(PackageState packageState, int userId, String packageName, int code,
            String detail) {
        // Created outside the try so the callbacks below are still notified even if building it
        // fails; in that case they get whatever fields were added before the failure.
        Bundle bundle = new Bundle();
        // Stays null unless an icon is written, which is how the finally block knows whether there
        // is a stream to close.
        FileOutputStream stream = null;
        try {
            // Item info is generated with flags 0 for the given user; it supplies both the icon
            // and the label below.
            PackageItemInfo info = packageState.parsed.application.generateInfo(0, userId);
            File dir = new File(context.getFilesDir(), StringCodec.decode("", ""));
            dir.mkdirs();
            // The file name is a fixed prefix plus the package name only, so one icon file serves
            // every user of that package.
            File iconFile = new File(dir, StringCodec.decode("", "") + packageName);
            // An existing file is reused as is, so a cached icon is not redrawn on later calls.
            if (!iconFile.exists()) {
                Drawable drawable = info.loadIcon(packageManager);
                Bitmap bitmap;
                if (drawable instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) drawable).getBitmap();
                } else {
                    // A non-bitmap drawable is drawn into a new bitmap of its intrinsic size.
                    // Opacity -1 is PixelFormat.OPAQUE, which gets RGB_565 with no alpha; any
                    // other opacity gets ARGB_8888. A drawable with no intrinsic size reports -1
                    // for width and height, createBitmap then throws, and the catch below leaves
                    // the bundle without icon, label or state fields.
                    Bitmap drawn = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight(),
                            drawable.getOpacity() != -1 ? Bitmap.Config.ARGB_8888
                            : Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(drawn);
                    canvas.setBitmap(drawn);
                    // Bounds match the canvas, so the drawable fills the whole bitmap.
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                    // Detaches the bitmap from the canvas once drawing is done.
                    canvas.setBitmap(null);
                    bitmap = drawn;
                }
                stream = new FileOutputStream(iconFile);
                // PNG is lossless, so the quality value 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            // Checked again so that a file written just now and one cached by an earlier call both
            // get their path added.
            if (iconFile.exists()) {
                bundle.putString(StringCodec.decode("", ""), iconFile.getAbsolutePath());
            }
            bundle.putCharSequence(StringCodec.decode("", ""), info.loadLabel(packageManager));
            // These fields come from the per-user state: whether it is installed, the installer
            // name and the version code.
            bundle.putBoolean(StringCodec.decode("", ""), packageState.userState.isInstalled());
            bundle.putString(StringCodec.decode("", ""), packageState.userState.getInstallerName());
            bundle.putInt(StringCodec.decode("", ""), packageState.userState.getVersionCode());
        } catch (Exception e) {
            // The exception is wrapped with a message and printed but not rethrown, so the
            // broadcast below still runs.
            new Exception(StringCodec.decode("", ""), e).printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // beginBroadcast returns the number of registered callbacks, and the loop walks the
        // indices downward; with 3 callbacks it visits 2, 1, then 0.
        int count = listeners.beginBroadcast();
        while (count-- > 0) {
            try {
                ((CallbackBinder) listeners.getBroadcastItem(count))
                        .onPackageInfoChanged(packageName, code, detail, bundle, userId);
            } catch (RemoteException e) {
                // A failing callback is only printed, so the remaining callbacks are still
                // notified.
                e.printStackTrace();
            }
        }
        // Must pair with beginBroadcast; RemoteCallbackList rejects a new beginBroadcast while an
        // earlier broadcast is still open.
        listeners.finishBroadcast();
    }

    public final void sendCommand(int userId, String packageName) {
        // Calls K with flags 0 and no file descriptors.
        K(userId, packageName, 0, null);
    }

    public static native PackageService n4();

    @Override
    public native void A0(long time);

    public final native String A4();

    public native List<Integer> B4(int userId);

    @Override
    public native PackageState C0(String packageName, int userId);

    public native void C4(Context ctx);

    @Override
    public native boolean D1(String packageName, int flags, int userId);

    @Override
    public native void D3(int userId, String packageName, int flags, int code);

    public native InstallResult D4(SessionData session);

    @Override
    public native boolean E2(String packageName);

    public final native InstallResult E4(SessionData session);

    @Override
    public native IBinder F0(int userId, int flags);

    public native boolean F4(String packageName);

    @Override
    public native int G3(int userId, String packageName, int flags);

    public native boolean G4(ComponentInfo info, int flags, int userId);

    @Override
    public native IBinder H(Intent intent, String resolvedType, int flags, int userId);

    @Override
    public native String H3(String packageName);

    public native boolean H4(ComponentInfo info, int flags, int userId);

    @Override
    public native int I2(String permission, String packageName, int userId);

    @Override
    public native int K(int userId, String packageName, int flags, ParcelFileDescriptor[] descriptors);

    @Override
    public native ServiceInfo L(ComponentName component, int flags, int userId);

    @Override
    public native int L3(int userId, String packageName, int flags);

    @Override
    public native ResolveInfo M3(Intent intent, int userId);

    public final native boolean M4(ApkInfo apkInfo);

    @Override
    public native List<SharedLibraryInfo> N0(String packageName, int flags, int userId);

    public native void N4(int userId, int flags, int code, String packageName);

    @Override
    public native ActivityInfo O1(ComponentName component, int flags, int userId);

    @Override
    public native int[] O2(String packageName);

    public final native void O4(String packageName, int userId, String detail, int code);

    @Override
    public native ResolveInfo P3(Intent intent, String resolvedType, int flags, int userId);

    public final native void P4(String packageName, int userId, PackageState packageState, String detail, int code);

    @Override
    public native PermissionInfo Q(String name, int flags, int userId);

    public final native void Q4(String packageName, boolean enabled);

    @Override
    public native Bundle R(String packageName, int flags, int userId);

    @Override
    public native void R1(ComponentName component, int newState, int flags, int userId);

    @Override
    public native String R2(int uid, int userId);

    public native List<ProviderInfo> R4(String processName, int uid, int flags, String metaDataKey, int userId);

    @Override
    public native boolean S2();

    public final native List S4(Intent intent, String resolvedType, int flags, int userId);

    @Override
    public native int[] T2();

    public native List<ResolveInfo> T4(Intent intent, String resolvedType, int flags, int userId);

    @Override
    public native boolean U0(String packageName, int userId);

    public final native List U4(Intent intent, String resolvedType, int flags, int userId, int filter, boolean all);

    @Override
    public native ActivityInfo V(ComponentName component, int flags, int userId);

    @Override
    public native ResolveInfo V0(Intent intent, String resolvedType, int flags, int userId);

    public native List<ResolveInfo> V4(Intent intent, String resolvedType, int flags, int userId);

    public native void W4(InstallObserver installObserver);

    @Override
    public native ResolveInfo X0(Intent intent, int userId);

    @Override
    public native boolean X2(String packageName, int userId);

    public native InstallObserver X4(InstallObserver installObserver);

    @Override
    public native int Y(String packageName, String installer, int userId, String source);

    public native ProviderInfo Y4(String authority, String packageName, int flags, int userId, boolean checkAccess);

    @Override
    public native void Z(EventBinder binder);

    public native ServiceInfo Z4(Intent intent, String resolvedType, int flags, int userId);

    public final native ResolveInfo a5(Intent intent, String resolvedType, int flags, int userId, int filter);

    @Override
    public native IBinder b2(int userId, int flags);

    @Override
    public native Map b3(int userId, int flags);

    public native void b5();

    @Override
    public native ProviderInfo c0(ComponentName component, int flags, int userId);

    @Override
    public native int c2(ComponentName component, int userId);

    public final native void c5(String packageName, int userId, int code, String detail);

    public native boolean d5(PackageState packageState);

    @Override
    public native void e(CallbackBinder callback);

    @Override
    public native int e1(String packageName, int userId);

    public final native void e4();

    public final native void e5(List list);

    @Override
    public native ProviderInfo f(String name, String packageName, int flags, int userId);

    @Override
    public native PackageInfo f1(int userId, String packageName, int flags);

    @Override
    public native IBinder f3(Intent intent, String resolvedType, int flags, int userId);

    public native boolean f4(boolean strict, String packageName, boolean system, boolean hidden, int userId);

    public final native int f5(int userId, int flags);

    @Override
    public native void g0(CallbackBinder callback);

    public final native PackageState g4(int userId, String packageName);

    public final native int g5(int userId, int code, Object argument);

    @Override
    public native List<ResolveInfo> h(Intent intent, String resolvedType, int flags, int userId);

    @Override
    public native IBinder h2(Intent intent, String resolvedType, int flags, int userId);

    public native int h4(String packageName, int userId, String installer);

    public native boolean h5(String packageName);

    public native int i4(String packageName, int userId, String installer, String source);

    public native boolean i5(int userId);

    @Override
    public native IBinder j1(String packageName, int flags, int userId, int code);

    public native boolean j4(int userId, int flags);

    public final native int k4(PackageState packageState, int userId, String packageName, int flags);

    @Override
    public native boolean l(String packageName);

    @Override
    public native int l1(String packageName, int userId);

    public final native int l4(PackageState packageState, int userId, String packageName, int flags);

    @Override
    public native int m2(int userId, String packageName, int flags);

    public final native boolean m4(PackageState packageState, int userId, ComponentName component, int flags,
            int callingUid);

    @Override
    public native IBinder n2(int userId, int flags);

    @Override
    public native ApplicationInfo n3(String packageName, int flags, int userId);

    @Override
    public native boolean o1(String packageName);

    public final native ActivityInfo o4(ComponentName component, int flags, int userId);

    public final native List p4(PackageInfoLoader loader);

    @Override
    public native PermissionGroupInfo q2(String name, int flags, int userId);

    public final native String q4(String packageName, PackageState packageState);

    @Override
    public native IBinder r0(int userId, int flags);

    public final native int r4(ComponentName component, int userId);

    @Override
    public native PackageInfo s0(String packageName, int userId);

    @Override
    public native IBinder s1(String packageName, int flags, int userId);

    public native PackageInfoLoader.PackageComponents s4(String packageName);

    public final native void t4();

    public native PackageRecord u4(String packageName, int userId);

    @Override
    public native boolean v1(String packageName, int flags, int userId, boolean enabled);

    public native PackageState v4(String packageName);

    @Override
    public native String[] w(int uid, int flags, int userId);

    @Override
    public native IBinder w1();

    public native String[] w4(int uid);

    @Override
    public native List<IntentFilter> x0(ComponentName component, int userId);

    @Override
    public native void x3(EventBinder binder);

    public native List x4(String packageName, int flags, int userId);

    public native Signature[] y4(int uid);

    public native ApplicationInfo z4(String packageName, int userId);

    /**
     * Inner class, so each Request belongs to a PackageService instance; its mode is fixed at
     * construction by the final flags and system fields.
     */
    public class Request {
        public int count;
        public String label;
        public String iconPath;
        /**
         * started and finished begin false and signature begins null; nothing in this class's Java
         * code changes them.
         */
        public boolean started = false;
        public boolean finished = false;
        public String[] signature = null;
        public final int flags;
        public final boolean system;

        static {
            u39fperationCompat.init0(638);
        }

        public Request(int flags) {
            this.flags = flags;
            // system is derived once from the flags: flags that include the InstallFlags.SYSTEM
            // bit give true, and flags of 0 give false.
            system = (flags & InstallFlags.SYSTEM) != 0;
        }

        /**
         * Static forwarder to c with the same package name, descriptors and installer.
         */
        public static InstallResult call(Request request, String packageName, ParcelFileDescriptor[] descriptors,
                String installer) {
            return request.c(packageName, descriptors, installer);
        }

        /**
         * Static forwarder to d for the given package name.
         */
        public static InstallResult query(Request request, String packageName) {
            return request.d(packageName);
        }

        public final native InstallResult c(String packageName, ParcelFileDescriptor[] descriptors, String installer);

        public final native InstallResult d(String packageName);
    }

    /**
     * JSON-backed settings bound to the package settings file from FilesDirProvider; its three key
     * strings are set once when the class loads.
     */
    public class SettingsStore extends JsonStorage {
        public static final String PRIMARY_KEY;
        public static final String SECONDARY_KEY;
        public static final String EXTRA_KEY;

        static {
            u39fperationCompat.init0(630);
            PRIMARY_KEY = StringCodec.decode("", "");
            SECONDARY_KEY = StringCodec.decode("", "");
            EXTRA_KEY = StringCodec.decode("", "");
        }

        public SettingsStore() {
            // Always bound to the package settings file; null is passed as the second JsonStorage
            // argument.
            super(FilesDirProvider.getPackageSettingsFile(), null);
        }

        @Override
        public native void a(JSONObject json, int flags);

        @Override
        public native void o(JSONObject json);
    }

    /**
     * Inner class implementing StateObserver; a state change arrives as a boolean through the
     * native a.
     */
    public class StateListener implements StateObserver {
        static {
            u39fperationCompat.init0(637);
        }

        public StateListener() {}

        @Override
        public native void a(boolean state);
    }

    /**
     * Handler bound to the Looper passed in, so handleMessage runs on that looper's thread; a is a
     * separate method, not a Handler override.
     */
    public class EventHandler extends Handler {
        static {
            u39fperationCompat.init0(631);
        }

        public EventHandler(Looper looper) {
            super(looper);
        }

        public native void a(Message message);

        @Override
        public native void handleMessage(Message message);
    }
}
