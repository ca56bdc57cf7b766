/*
 * Calls hidden activity manager methods by reflection on a service object from
 * ActivityManagerNativeBridge. Static initializers run in textual order, so the class is resolved
 * before the service is fetched. Each public method checks that its wrapper was bound, and
 * otherwise does nothing or returns a default.
 */
package app.reflect2;

import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import app.reflect.FieldInjector;
import app.reflect.MethodSignature;
import app.reflect.MethodWrapper;

public class ActivityManagerBridge {

    public static Class activityManagerClass = FieldInjector.injectFieldsByName(ActivityManagerBridge.class, "android.app.IActivityManager");

    /**
     * Fetched once at class load and reused by the orientation and finish calls.
     */
    public static IInterface activityManagerService = ActivityManagerNativeBridge.getDefault();

    /**
     * Wrapper fields have no initializer, so anything assigned to them during the inject call
     * above is not overwritten; adding "= null" would reset them.
     */
    @MethodSignature(name = "setRequestedOrientation", value = {IBinder.class, int.class})
    private static MethodWrapper setRequestedOrientationMethod;

    @MethodSignature(name = "finishActivity", value = {IBinder.class, int.class, Intent.class, int.class})
    private static MethodWrapper finishActivityMethod;

    @MethodSignature(name = "getTaskForActivity", value = {IBinder.class, boolean.class})
    private static MethodWrapper getTaskForActivityMethod;

    public static void setRequestedOrientation(IBinder token, int requestedOrientation) {
        if (setRequestedOrientationMethod != null) {
            setRequestedOrientationMethod.invoke(activityManagerService, new Object[]{token, requestedOrientation});
        }
    }

    public static void finishActivity(IBinder token) {
        if (finishActivityMethod != null) {
            // Only the token carries meaning here; zero, null and zero fill the remaining int,
            // Intent and int parameters.
            finishActivityMethod.invoke(activityManagerService, new Object[]{token, 0, null, 0});
        }
    }

    public static int getTaskForActivity(IBinder token, boolean onlyRoot) {
        if (getTaskForActivityMethod != null) {
            // Looks the service up again instead of using the cached field, and unboxes the
            // result, so an Integer is expected back. Returns -1 when the method was not bound.
            return (int) getTaskForActivityMethod.invoke(ActivityManagerNativeBridge.getDefault(), new Object[]{token, onlyRoot});
        }
        return -1;
    }

}
