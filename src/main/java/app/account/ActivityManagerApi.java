/*
 * Declares a Binder IPC contract for activity-manager style calls and the two ends that carry it.
 * ActivityManagerStub is an abstract Binder that receives transactions through a native onTransact
 * and leaves every call to a concrete subclass. ActivityManagerProxy wraps a remote IBinder and
 * gives every call a native body. ActivityManagerParcels exposes two native Parcel helpers under
 * readable wrapper names. Each nested class calls u39fperationCompat.init0 in its own static
 * initializer, so that call happens once per class during its initialization, before any of that
 * class's native methods can run.
 */
package app.account;

import app.service2.ProcessInfo;
import app.service2.TaskToken;
import app.telecom.remote.RemoteServiceInterface;
import app.core.StringCodec;
import app.hook2.ProviderRecord;
import os.compat.IAssistCallback;
import os.compat.ResultRecord;

import android.app.ActivityManager;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.os.u39fperationCompat;

import java.util.Map;

/**
 * Extending IInterface obliges every implementation to supply asBinder, which turns either end
 * back into the IBinder that carries the calls. The methods are declared in two groups, one before
 * and one after the nested classes, and both groups form a single contract. A method added to
 * either group must get a native body in ActivityManagerProxy, the only concrete class here, or
 * that class stops compiling. The Stub inherits any new method as abstract whether or not it
 * redeclares it.
 */
public interface ActivityManagerApi extends IInterface {
    boolean i1(ComponentName component, IBinder token, int flags, int userId);

    boolean G0(IBinder token, Intent intent, IBinder binder);

    boolean A(int id, String name, int userId);

    int W2(String name, int pid, int uid, int flags, String packageName);

    int q(RemoteServiceInterface caller, IBinder token, Intent intent, String resolvedType, IBinder resultTo, int requestCode, String resultData, String permission, int userId);

    int c3(RemoteServiceInterface caller, IBinder token, Intent intent, String resolvedType, IBinder connection, int flags, String callingPackage, int userId);

    void K3(IBinder token, Intent intent, boolean enabled);

    void d3(int id, IBinder token, IBinder resultTo, int requestCode, int resultCode, String resultWho);

    String[] N1(int uid);

    IBinder D0(int pid, int uid, int userId);

    Map s(int userId);

    String A2(int id, String name, int userId);

    IBinder C(Intent intent, String resolvedType, String packageName, int userId);

    String P1(int pid);

    Intent v3(RemoteServiceInterface caller, String packageName, IBinder receiver, IntentFilter filter, int flags, int userId);

    void A3(int id, IBinder token, int flags);

    void Z1(int id, IBinder token);

    void e0(int id, IBinder token);

    void X(String name, int id, int userId);

    int S(int id);

    int N3(RemoteServiceInterface caller, String callingPackage, Intent intent, String resolvedType, IBinder resultTo, String resultWho, int requestCode, int flags, Bundle options, int userId, Intent fillInIntent, TaskToken taskToken);

    void P(ComponentName component, IBinder token, int id, Notification notification, int flags, int type, int userId);

    int p2(RemoteServiceInterface caller, Intent intent, String resolvedType, int userId);

    int j0(int id);

    ProviderRecord Y1(String name, int pid, int uid, String packageName);

    boolean O3(IBinder token);

    void J0(IBinder token, int id, int flags, int userId);

    boolean F3(ActivityManager.RecentTaskInfo info, int userId);

    /**
     * As a member of an interface this class is implicitly public and static, so it is reachable
     * as ActivityManagerApi.ActivityManagerStub without an outer instance. It is the receiving
     * end: the Binder runtime hands each incoming transaction to onTransact, and a concrete
     * subclass supplies the behaviour of every interface method.
     */
    abstract class ActivityManagerStub extends Binder implements ActivityManagerApi {
        static {
            // Runs once during class initialization, ahead of the constructor and of any call to
            // onTransact, j or asBinder; the argument is passed through unchanged.
            u39fperationCompat.init0(827);
        }

        /**
         * Transaction dispatch is declared native, so it has no Java body. Per the Binder
         * contract, the boolean goes back to the caller's transact, and false means the code was
         * not handled.
         */
        @Override
        public native boolean onTransact(int code, Parcel data, Parcel reply, int flags);

        public static native ActivityManagerApi j(IBinder obj);

        @Override
        public native IBinder asBinder();

        /**
         * The implicit super() call builds a plain Binder first. attachInterface then registers
         * this object under the descriptor returned by StringCodec.decode, so
         * Binder.queryLocalInterface with that same descriptor in this process returns this object
         * instead of null. Changing the decode arguments changes the key under which the object is
         * found.
         */
        public ActivityManagerStub() {
            this.attachInterface(this, StringCodec.decode("", ""));
        }

        @Override
        public abstract boolean i1(ComponentName component, IBinder token, int flags, int userId);

        @Override
        public abstract boolean G0(IBinder token, Intent intent, IBinder binder);

        @Override
        public abstract boolean A(int id, String name, int userId);

        @Override
        public abstract int W2(String name, int pid, int uid, int flags, String packageName);

        @Override
        public abstract int q(RemoteServiceInterface caller, IBinder token, Intent intent, String resolvedType, IBinder resultTo, int requestCode, String resultData, String permission, int userId);

        @Override
        public abstract int c3(RemoteServiceInterface caller, IBinder token, Intent intent, String resolvedType, IBinder connection, int flags, String callingPackage, int userId);

        @Override
        public abstract void K3(IBinder token, Intent intent, boolean enabled);

        @Override
        public abstract void d3(int id, IBinder token, IBinder resultTo, int requestCode, int resultCode, String resultWho);

        @Override
        public abstract String[] N1(int uid);

        @Override
        public abstract IBinder D0(int pid, int uid, int userId);

        @Override
        public abstract Map s(int userId);

        @Override
        public abstract String A2(int id, String name, int userId);

        @Override
        public abstract IBinder C(Intent intent, String resolvedType, String packageName, int userId);

        @Override
        public abstract String P1(int pid);

        @Override
        public abstract Intent v3(RemoteServiceInterface caller, String packageName, IBinder receiver, IntentFilter filter, int flags, int userId);

        @Override
        public abstract void A3(int id, IBinder token, int flags);

        @Override
        public abstract void Z1(int id, IBinder token);

        @Override
        public abstract void e0(int id, IBinder token);

        @Override
        public abstract void X(String name, int id, int userId);

        @Override
        public abstract int S(int id);

        @Override
        public abstract int N3(RemoteServiceInterface caller, String callingPackage, Intent intent, String resolvedType, IBinder resultTo, String resultWho, int requestCode, int flags, Bundle options, int userId, Intent fillInIntent, TaskToken taskToken);

        @Override
        public abstract void P(ComponentName component, IBinder token, int id, Notification notification, int flags, int type, int userId);

        @Override
        public abstract int p2(RemoteServiceInterface caller, Intent intent, String resolvedType, int userId);

        @Override
        public abstract int j0(int id);

        @Override
        public abstract ProviderRecord Y1(String name, int pid, int uid, String packageName);

        @Override
        public abstract boolean O3(IBinder token);

        @Override
        public abstract void J0(IBinder token, int id, int flags, int userId);

        @Override
        public abstract boolean F3(ActivityManager.RecentTaskInfo info, int userId);

        @Override
        public abstract void B3(int id, String name, String type, IAssistCallback callback);

        @Override
        public abstract void R0(IBinder token, int id, int flags, int userId);

        @Override
        public abstract void p(int id, IBinder token);

        @Override
        public abstract void q3(int id, IBinder token);

        @Override
        public abstract void Y0(ResultRecord record, boolean enabled);

        @Override
        public abstract void V1(String name, int pid, int uid, String packageName);

        @Override
        public abstract ResultRecord m3(int id);

        @Override
        public abstract void H1(RemoteServiceInterface caller, int userId);

        @Override
        public abstract void J2(Intent intent, String permission);

        @Override
        public abstract ResultRecord G(int id, String packageName, IBinder token, String resultWho, int requestCode, Intent[] intents, String[] resolvedTypes, int flags, Bundle options, int userId);

        @Override
        public abstract String b(IBinder token, String name);

        @Override
        public abstract boolean E3(ActivityManager.RunningAppProcessInfo info, int userId);

        @Override
        public abstract boolean H0(int id, IBinder token, int resultCode, Intent data);

        @Override
        public abstract boolean m1(String name, int userId);

        @Override
        public abstract boolean t3(IBinder token, int flags);

        @Override
        public abstract void k2(ActivityManager.RecentTaskInfo info);

        @Override
        public abstract ComponentName v2(ComponentName component, boolean enabled);

        @Override
        public abstract boolean x2(Intent intent, String resolvedType, int userId);

        @Override
        public abstract boolean d2(IBinder token);

        @Override
        public abstract ComponentName y0(IBinder token);

        @Override
        public abstract boolean F1(String name, int id, int userId);

        @Override
        public abstract void r3(int id, String name, String type, int userId);

        @Override
        public abstract int s2(IBinder token);

        @Override
        public abstract int B(RemoteServiceInterface caller, String callingPackage, Intent[] intents, String[] resolvedTypes, IBinder resultTo, Bundle options, int userId);

        @Override
        public abstract String q0(IBinder token);

        @Override
        public abstract ComponentName y2(RemoteServiceInterface caller, Intent service, String resolvedType, boolean foreground, String callingPackage, int userId);

        @Override
        public abstract IBinder c(int id);

        @Override
        public abstract String y1(IBinder token);

        @Override
        public abstract ActivityManager.RunningAppProcessInfo D2();

        @Override
        public abstract int Y2();

        @Override
        public abstract ProcessInfo P2(IBinder token);

        @Override
        public abstract boolean u3(String name, int userId);

        @Override
        public abstract boolean s3(ActivityManager.RunningTaskInfo info, int userId);

        /**
         * Client end of the contract. It implements the interface directly instead of extending
         * the Stub, so it carries no Binder state of its own and depends only on the IBinder given
         * to its constructor.
         */
        public static class ActivityManagerProxy implements ActivityManagerApi {
            /**
             * Public and non-final, so any code holding the proxy can read or replace the wrapped
             * binder. The Java code in this class only writes it, in the constructor.
             */
            public IBinder remote;

            static {
                // Separate from the Stub's initializer. Initializing a nested class does not
                // initialize its enclosing class, so using the proxy alone still triggers its own
                // init0 call before any proxy native method runs.
                u39fperationCompat.init0(128);
            }

            /**
             * Stores the binder exactly as given, with no check, so null is accepted at
             * construction.
             */
            public ActivityManagerProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public native IBinder asBinder();

            /**
             * j is declared only on the proxy and is not part of the interface, so it can be
             * reached only through an ActivityManagerProxy reference.
             */
            public native String j();

            /**
             * Every interface method, from both groups, has a native body here, which makes this
             * the only concrete implementation of the contract in the file.
             */
            @Override
            public native boolean i1(ComponentName component, IBinder token, int flags, int userId);

            @Override
            public native boolean G0(IBinder token, Intent intent, IBinder binder);

            @Override
            public native boolean A(int id, String name, int userId);

            @Override
            public native int W2(String name, int pid, int uid, int flags, String packageName);

            @Override
            public native int q(RemoteServiceInterface caller, IBinder token, Intent intent, String resolvedType, IBinder resultTo, int requestCode, String resultData, String permission, int userId);

            @Override
            public native int c3(RemoteServiceInterface caller, IBinder token, Intent intent, String resolvedType, IBinder connection, int flags, String callingPackage, int userId);

            @Override
            public native void K3(IBinder token, Intent intent, boolean enabled);

            @Override
            public native void d3(int id, IBinder token, IBinder resultTo, int requestCode, int resultCode, String resultWho);

            @Override
            public native String[] N1(int uid);

            @Override
            public native IBinder D0(int pid, int uid, int userId);

            @Override
            public native Map s(int userId);

            @Override
            public native String A2(int id, String name, int userId);

            @Override
            public native IBinder C(Intent intent, String resolvedType, String packageName, int userId);

            @Override
            public native String P1(int pid);

            @Override
            public native Intent v3(RemoteServiceInterface caller, String packageName, IBinder receiver, IntentFilter filter, int flags, int userId);

            @Override
            public native void A3(int id, IBinder token, int flags);

            @Override
            public native void Z1(int id, IBinder token);

            @Override
            public native void e0(int id, IBinder token);

            @Override
            public native void X(String name, int id, int userId);

            @Override
            public native int S(int id);

            @Override
            public native int N3(RemoteServiceInterface caller, String callingPackage, Intent intent, String resolvedType, IBinder resultTo, String resultWho, int requestCode, int flags, Bundle options, int userId, Intent fillInIntent, TaskToken taskToken);

            @Override
            public native void P(ComponentName component, IBinder token, int id, Notification notification, int flags, int type, int userId);

            @Override
            public native int p2(RemoteServiceInterface caller, Intent intent, String resolvedType, int userId);

            @Override
            public native int j0(int id);

            @Override
            public native ProviderRecord Y1(String name, int pid, int uid, String packageName);

            @Override
            public native boolean O3(IBinder token);

            @Override
            public native void J0(IBinder token, int id, int flags, int userId);

            @Override
            public native boolean F3(ActivityManager.RecentTaskInfo info, int userId);

            @Override
            public native void B3(int id, String name, String type, IAssistCallback callback);

            @Override
            public native void R0(IBinder token, int id, int flags, int userId);

            @Override
            public native void p(int id, IBinder token);

            @Override
            public native void q3(int id, IBinder token);

            @Override
            public native void Y0(ResultRecord record, boolean enabled);

            @Override
            public native void V1(String name, int pid, int uid, String packageName);

            @Override
            public native ResultRecord m3(int id);

            @Override
            public native void H1(RemoteServiceInterface caller, int userId);

            @Override
            public native void J2(Intent intent, String permission);

            @Override
            public native ResultRecord G(int id, String packageName, IBinder token, String resultWho, int requestCode, Intent[] intents, String[] resolvedTypes, int flags, Bundle options, int userId);

            @Override
            public native String b(IBinder token, String name);

            @Override
            public native boolean E3(ActivityManager.RunningAppProcessInfo info, int userId);

            @Override
            public native boolean H0(int id, IBinder token, int resultCode, Intent data);

            @Override
            public native boolean m1(String name, int userId);

            @Override
            public native boolean t3(IBinder token, int flags);

            @Override
            public native void k2(ActivityManager.RecentTaskInfo info);

            @Override
            public native ComponentName v2(ComponentName component, boolean enabled);

            @Override
            public native boolean x2(Intent intent, String resolvedType, int userId);

            @Override
            public native boolean d2(IBinder token);

            @Override
            public native ComponentName y0(IBinder token);

            @Override
            public native boolean F1(String name, int id, int userId);

            @Override
            public native void r3(int id, String name, String type, int userId);

            @Override
            public native int s2(IBinder token);

            @Override
            public native int B(RemoteServiceInterface caller, String callingPackage, Intent[] intents, String[] resolvedTypes, IBinder resultTo, Bundle options, int userId);

            @Override
            public native String q0(IBinder token);

            @Override
            public native ComponentName y2(RemoteServiceInterface caller, Intent service, String resolvedType, boolean foreground, String callingPackage, int userId);

            @Override
            public native IBinder c(int id);

            @Override
            public native String y1(IBinder token);

            @Override
            public native ActivityManager.RunningAppProcessInfo D2();

            @Override
            public native int Y2();

            @Override
            public native ProcessInfo P2(IBinder token);

            @Override
            public native boolean u3(String name, int userId);

            @Override
            public native boolean s3(ActivityManager.RunningTaskInfo info, int userId);
        }
    }

    /**
     * Also implicitly public and static as an interface member. Its two public methods are thin
     * wrappers that forward to native helpers, giving call sites stable, readable names.
     */
    class ActivityManagerParcels {
        static {
            // Runs once when this helper class is initialized, before c or d can be invoked
            // through either wrapper.
            u39fperationCompat.init0(823);
        }

        public native static Object c(Parcel parcel, Parcelable.Creator<?> creator);

        /**
         * Returns exactly what c returns for the same parcel and creator. The wildcard Creator
         * lets one method serve any Parcelable type, and the result is typed Object, so the caller
         * must cast it.
         */
        public static Object readParcelableValue(Parcel parcel, Parcelable.Creator<?> creator) {
            return c(parcel, creator);
        }

        public native static void d(Parcel parcel, Parcelable value, int flags);

        /**
         * Forwards the parcel, value and flags to d unchanged and returns nothing.
         */
        public static void writeParcelableValue(Parcel parcel, Parcelable value, int flags) {
            d(parcel, value, flags);
        }
    }

    /**
     * Second group of interface methods. They bind implementers just as the first group does, and
     * both the Stub and the Proxy declare them.
     */
    void B3(int id, String name, String type, IAssistCallback callback);

    void R0(IBinder token, int id, int flags, int userId);

    void p(int id, IBinder token);

    void q3(int id, IBinder token);

    void Y0(ResultRecord record, boolean enabled);

    void V1(String name, int pid, int uid, String packageName);

    ResultRecord m3(int id);

    void H1(RemoteServiceInterface caller, int userId);

    void J2(Intent intent, String permission);

    ResultRecord G(int id, String packageName, IBinder token, String resultWho, int requestCode, Intent[] intents, String[] resolvedTypes, int flags, Bundle options, int userId);

    String b(IBinder token, String name);

    boolean E3(ActivityManager.RunningAppProcessInfo info, int userId);

    boolean H0(int id, IBinder token, int resultCode, Intent data);

    boolean m1(String name, int userId);

    boolean t3(IBinder token, int flags);

    void k2(ActivityManager.RecentTaskInfo info);

    ComponentName v2(ComponentName component, boolean enabled);

    boolean x2(Intent intent, String resolvedType, int userId);

    boolean d2(IBinder token);

    ComponentName y0(IBinder token);

    boolean F1(String name, int id, int userId);

    void r3(int id, String name, String type, int userId);

    int s2(IBinder token);

    int B(RemoteServiceInterface caller, String callingPackage, Intent[] intents, String[] resolvedTypes, IBinder resultTo, Bundle options, int userId);

    String q0(IBinder token);

    ComponentName y2(RemoteServiceInterface caller, Intent service, String resolvedType, boolean foreground, String callingPackage, int userId);

    IBinder c(int id);

    String y1(IBinder token);

    ActivityManager.RunningAppProcessInfo D2();

    int Y2();

    ProcessInfo P2(IBinder token);

    boolean u3(String name, int userId);

    boolean s3(ActivityManager.RunningTaskInfo info, int userId);
}
