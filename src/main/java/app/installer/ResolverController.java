package app.installer;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.util.ArrayMap;

import androidx.core.os.u39fperationCompat;

import app.core.StringCodec;
import app.ipc6.IntentRegistry;
import app.notification2.ArraySetFactory;
import app.pm.PackageInfoLoader;

import java.io.PrintWriter;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ResolverController {

    public static final String TAG;

    public static PackageService hostController;
    public static AppRegistry hostCallback;
    public final Object owner;

    public List resolveList;

    public final ActivityIntentResolver activityResolver = new ActivityIntentResolver();
    public final ServiceIntentResolver serviceResolver = new ServiceIntentResolver();
    public final ActivityIntentResolver receiverResolver = new ActivityIntentResolver();
    public final ProviderIntentResolver providerResolver = new ProviderIntentResolver();

    public final ArrayMap filterMap = new ArrayMap();
    public boolean shouldSort = true;

    public static final Set defaultFilters;
    public static final Comparator<ResolveInfo> priorityComparator;

    public ResolverController(AppRegistry callback, PackageService controller, Object owner) {
        hostController = controller;
        hostCallback = callback;
        this.owner = owner;
    }

    static {
        TAG = "";
        u39fperationCompat.init0(588);
        defaultFilters = ArraySetFactory.create();
        defaultFilters.add(StringCodec.decode("", ""));
        defaultFilters.add(StringCodec.decode("", ""));
        defaultFilters.add(StringCodec.decode("", ""));
        defaultFilters.add(StringCodec.decode("", ""));
        priorityComparator = ResolverController::compareForSort;
    }

    public static int compareForSort(ResolveInfo info, ResolveInfo other) {
        return compareResolveInfo(info, other);
    }

    // Higher priority, preferred order, default flag and match rank first; ties broken by package name
    public static int compareResolveInfo(ResolveInfo info, ResolveInfo other) {
        int priority = info.priority;
        int otherPriority = other.priority;
        int after = 1;
        if (priority != otherPriority) {
            return priority > otherPriority ? -1 : after;
        }
        int preferredOrder = info.preferredOrder;
        int otherPreferredOrder = other.preferredOrder;
        if (preferredOrder != otherPreferredOrder) {
            return preferredOrder > otherPreferredOrder ? -1 : after;
        }
        boolean isDefault = info.isDefault;
        if (isDefault != other.isDefault) {
            return isDefault ? -1 : after;
        }
        int match = info.match;
        int otherMatch = other.match;
        if (match != otherMatch) {
            return match > otherMatch ? -1 : after;
        }
        ActivityInfo activityInfo = info.activityInfo;
        String packageName;
        String otherPackageName;
        if (activityInfo != null) {
            packageName = activityInfo.packageName;
            otherPackageName = other.activityInfo.packageName;
        } else {
            ServiceInfo serviceInfo = info.serviceInfo;
            if (serviceInfo != null) {
                packageName = serviceInfo.packageName;
                otherPackageName = other.serviceInfo.packageName;
            } else {
                ProviderInfo providerInfo = info.providerInfo;
                if (providerInfo == null) {
                    return 0;
                }
                packageName = providerInfo.packageName;
                otherPackageName = other.providerInfo.packageName;
            }
        }
        return packageName.compareTo(otherPackageName);
    }

    public static native String l(String first, String second);

    public static native void n(List out, FilterIteratorBase iteratorSource, Iterator values);

    public static native PackageInfoLoader.ActivityComponent k(List activities, ActivityInfo activityInfo);

    public static native boolean r(PackageInfoLoader.ActivityIntentInfo intentInfo);

    public native List A(Intent intent, String resolvedType, int flags, List components, int userId);

    public native List B(Intent intent, String resolvedType, int flags, int userId);

    public native List C(Intent intent, String resolvedType, int flags, List components, int userId);

    public native void D(PackageInfoLoader.PackageComponents components, boolean enabled);

    public final native void E(PackageInfoLoader.PackageComponents components, boolean enabled);

    public final native void e(PackageInfoLoader.PackageComponents components, List entries, boolean enabled);

    public native void f(PackageInfoLoader.PackageComponents components, boolean enabled);

    public final native void g(PackageInfoLoader.PackageComponents components, boolean enabled);

    public final native void h(PackageInfoLoader.PackageComponents components, boolean enabled);

    public final native void i(PackageInfoLoader.PackageComponents components, boolean enabled);

    public final native void j(List out, PackageInfoLoader.ActivityIntentInfo intentInfo, String type);

    public native PackageInfoLoader.ActivityComponent m(ComponentName component);

    public native PackageInfoLoader.ProviderComponent o(ComponentName component);

    public native PackageInfoLoader.ActivityComponent p(ComponentName component);

    public native PackageInfoLoader.ServiceComponent q(ComponentName component);

    public native List t(Intent intent, String resolvedType, int flags, int userId);

    public native List u(Intent intent, String resolvedType, int flags, List components, int userId);

    public native ProviderInfo v(String name, int flags, int userId);

    public native List w(Intent intent, String resolvedType, int flags, int userId);

    public native List x(Intent intent, String resolvedType, int flags, List components, int userId);

    public native List y(String processName, String metaDataKey, int uid, int flags, int userId);

    public native List z(Intent intent, String resolvedType, int flags, int userId);

    public static String getTag() {
        return TAG;
    }

    public static PackageService getHostController() {
        return hostController;
    }

    public static AppRegistry getHostCallback() {
        return hostCallback;
    }

    public static class ActionFilterIterator extends FilterIteratorBase {
        static {
            u39fperationCompat.init0(0xc4);
        }

        public ActionFilterIterator() {
            super();
        }

        @Override
        public native Iterator<String> a(PackageInfoLoader.ActivityIntentInfo intentInfo);
    }

    public static class CategoryFilterIterator extends FilterIteratorBase {
        static {
            u39fperationCompat.init0(0xb4);
        }

        public CategoryFilterIterator() {
            super();
        }

        @Override
        public native Iterator<String> a(PackageInfoLoader.ActivityIntentInfo intentInfo);
    }

    public static final class ProviderIntentResolver extends IntentRegistry {

        public final ArrayMap filters = new ArrayMap();
        public int matchCount;

        static {
            u39fperationCompat.init0(195);
        }

        public ProviderIntentResolver() {
            super();
        }

        public static ArrayMap getFilterMap(ProviderIntentResolver resolver) {
            return resolver.filters;
        }

        @Override
        public native void E(List results);

        public native void K(PackageInfoLoader.ServiceComponent component);

        public native void T(PackageInfoLoader.ServiceComponent component);

        public native ResolveInfo Q(PackageInfoLoader.ServiceIntentInfo intentInfo, int match, int userId);

        public native boolean L(PackageInfoLoader.ServiceIntentInfo intentInfo, List results);

        public native void M(PrintWriter writer, String prefix, PackageInfoLoader.ServiceIntentInfo intentInfo);

        public native boolean O(String packageName, PackageInfoLoader.ServiceIntentInfo intentInfo);

        public native Object N(PackageInfoLoader.ServiceIntentInfo intentInfo);

        @Override
        public native PackageInfoLoader.ServiceIntentInfo[] v(int size);

        public native List R(Intent intent, String resolvedType, int flags, int userId);

        public native List S(Intent intent, String resolvedType, int flags, List components, int userId);

        @Override
        public native List<ResolveInfo> x(Intent intent, String resolvedType, boolean defaultOnly, int userId);

        @Override
        public native void h(PrintWriter writer, String prefix, Object key, int count);

        @Override
        public boolean collectFilter(IntentFilter filter, List results) {
            return this.L(((PackageInfoLoader.ServiceIntentInfo) filter), results);
        }

        @Override
        public void dumpFilter(PrintWriter writer, String prefix, IntentFilter filter) {
            this.M(writer, prefix, ((PackageInfoLoader.ServiceIntentInfo) filter));
        }

        @Override
        public Object getKey(IntentFilter filter) {
            return this.N(((PackageInfoLoader.ServiceIntentInfo) filter));
        }

        @Override
        public boolean matchesPrefix(String packageName, IntentFilter filter) {
            return this.O(packageName, ((PackageInfoLoader.ServiceIntentInfo) filter));
        }

        @Override
        public Object resultFor(IntentFilter filter, int match, int userId) {
            return this.Q(((PackageInfoLoader.ServiceIntentInfo) filter), match, userId);
        }
    }

    public static final class ServiceIntentResolver extends IntentRegistry {
        public int matchCount;
        public final ArrayMap filters = new ArrayMap();

        static {
            u39fperationCompat.init0(0xb2);
        }

        public ServiceIntentResolver() {
            super();
        }

        @Override
        public native void E(List results);

        public native void K(PackageInfoLoader.ProviderComponent component);

        public native void T(PackageInfoLoader.ProviderComponent component);

        public native ResolveInfo Q(PackageInfoLoader.ProviderIntentInfo intentInfo, int match, int userId);

        public native boolean L(PackageInfoLoader.ProviderIntentInfo intentInfo, List results);

        public native void M(PrintWriter writer, String prefix, PackageInfoLoader.ProviderIntentInfo intentInfo);

        public native boolean O(String packageName, PackageInfoLoader.ProviderIntentInfo intentInfo);

        public native Object N(PackageInfoLoader.ProviderIntentInfo intentInfo);

        @Override
        public native PackageInfoLoader.ProviderIntentInfo[] v(int size);

        public static ArrayMap getFilterMap(ServiceIntentResolver resolver) {
            return resolver.filters;
        }

        public native List R(Intent intent, String resolvedType, int flags, int userId);

        public native List S(Intent intent, String resolvedType, int flags, List components, int userId);

        @Override
        public native List<ResolveInfo> x(Intent intent, String resolvedType, boolean defaultOnly, int userId);

        @Override
        public native void h(PrintWriter writer, String prefix, Object key, int count);

        @Override
        public boolean collectFilter(IntentFilter filter, List results) {
            return this.L(((PackageInfoLoader.ProviderIntentInfo) filter), results);
        }

        @Override
        public void dumpFilter(PrintWriter writer, String prefix, IntentFilter filter) {
            this.M(writer, prefix, ((PackageInfoLoader.ProviderIntentInfo) filter));
        }

        @Override
        public Object getKey(IntentFilter filter) {
            return this.N(((PackageInfoLoader.ProviderIntentInfo) filter));
        }

        @Override
        public boolean matchesPrefix(String packageName, IntentFilter filter) {
            return this.O(packageName, ((PackageInfoLoader.ProviderIntentInfo) filter));
        }

        @Override
        public Object resultFor(IntentFilter filter, int match, int userId) {
            return this.Q(((PackageInfoLoader.ProviderIntentInfo) filter), match, userId);
        }
    }

    public static final class ActivityIntentResolver extends IntentRegistry {

        public final ArrayMap filters = new ArrayMap();
        public int matchCount;

        static {
            u39fperationCompat.init0(0xaf);
        }

        public ActivityIntentResolver() {
            super();
        }

        public native List T(Intent intent, String resolvedType, int flags, int userId);

        public native List U(Intent intent, String resolvedType, int flags, List components, int userId);

        @Override
        public native List<ResolveInfo> x(Intent intent, String resolvedType, boolean defaultOnly, int userId);

        @Override
        public native void h(PrintWriter writer, String prefix, Object key, int count);

        public static void applyComponentName(ActivityIntentResolver resolver, PackageInfoLoader.ActivityComponent component, String type) {
            resolver.V(component, type);
        }

        @Override
        public native void E(List results);

        public native boolean N(PackageInfoLoader.ActivityIntentInfo intentInfo, List results);

        public native void O(PrintWriter writer, String prefix, PackageInfoLoader.ActivityIntentInfo intentInfo);

        public native boolean Q(String packageName, PackageInfoLoader.ActivityIntentInfo intentInfo);

        public native Object P(PackageInfoLoader.ActivityIntentInfo intentInfo);

        @Override
        public native PackageInfoLoader.ActivityIntentInfo[] v(int size);

        public native ResolveInfo S(PackageInfoLoader.ActivityIntentInfo intentInfo, int match, int userId);

        public static void applyComponent(ActivityIntentResolver resolver, PackageInfoLoader.ActivityComponent component, String type, List intents) {
            resolver.M(component, type, intents);
        }

        @Override
        public boolean collectFilter(IntentFilter filter, List results) {
            return this.N(((PackageInfoLoader.ActivityIntentInfo) filter), results);
        }

        public static ArrayMap getFilterMap(ActivityIntentResolver resolver) {
            return resolver.filters;
        }

        @Override
        public void dumpFilter(PrintWriter writer, String prefix, IntentFilter filter) {
            this.O(writer, prefix, ((PackageInfoLoader.ActivityIntentInfo) filter));
        }

        @Override
        public Object getKey(IntentFilter filter) {
            return this.P(((PackageInfoLoader.ActivityIntentInfo) filter));
        }

        @Override
        public boolean matchesPrefix(String packageName, IntentFilter filter) {
            return this.Q(packageName, ((PackageInfoLoader.ActivityIntentInfo) filter));
        }

        public final native void M(PackageInfoLoader.ActivityComponent component, String type, List intents);

        @Override
        public Object resultFor(IntentFilter filter, int match, int userId) {
            return this.S(((PackageInfoLoader.ActivityIntentInfo) filter), match, userId);
        }

        public final native void V(PackageInfoLoader.ActivityComponent component, String type);
    }

    public static class SchemeFilterIterator extends FilterIteratorBase {
        static {
            u39fperationCompat.init0(0xb0);
        }

        public SchemeFilterIterator() {
            super();
        }

        @Override
        public native Iterator<String> a(PackageInfoLoader.ActivityIntentInfo intentInfo);
    }

    public abstract static class FilterIteratorBase {
        static {
            u39fperationCompat.init0(0xb3);
        }

        public FilterIteratorBase() {
            super();
        }

        public native Iterator<?> a(PackageInfoLoader.ActivityIntentInfo intentInfo);
    }

    public static class AuthorityFilterIterator extends FilterIteratorBase {
        static {
            u39fperationCompat.init0(0xB5);
        }

        public AuthorityFilterIterator() {
            super();
        }

        @Override
        public native Iterator<IntentFilter.AuthorityEntry> a(PackageInfoLoader.ActivityIntentInfo intentInfo);
    }
}
