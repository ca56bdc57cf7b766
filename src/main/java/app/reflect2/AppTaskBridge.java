/*
 * Reaches the hidden app task interface by reflection. AppTaskStub turns a binder into an
 * interface object, and getTaskInfo reads recent task details from that object; both return null
 * when their wrapper was not bound.
 */
package app.reflect2;

import android.app.ActivityManager;
import android.os.IBinder;
import app.reflect.FieldInjector;
import app.reflect.MethodSignature;
import app.reflect.MethodWrapper;
import app.reflect.StaticMethodWrapper;
import util.CallUtil;

public class AppTaskBridge {

    public static Class appTaskClass = FieldInjector.injectFieldsByName(AppTaskBridge.class, "android.app.IAppTask");

    @MethodSignature(name = "getTaskInfo", value = {})
    private static MethodWrapper getTaskInfoMethod;

    public static ActivityManager.RecentTaskInfo getTaskInfo(Object appTask) {
        if (getTaskInfoMethod != null) {
            // Uses the shared empty argument array because getTaskInfo takes no parameters.
            return (ActivityManager.RecentTaskInfo) getTaskInfoMethod.invoke(appTask, CallUtil.EMPTY_ARGS);
        }
        return null;
    }

    public static class AppTaskStub {

        public static Class appTaskStubClass = FieldInjector.injectFieldsByName(AppTaskStub.class, "android.app.IAppTask$Stub");

        @MethodSignature(name = "asInterface", value = {IBinder.class})
        private static StaticMethodWrapper asInterfaceMethod;

        public static Object asInterface(IBinder binder) {
            if (asInterfaceMethod != null) {
                // Static call on the stub class, so no receiver is passed; the binder is the sole
                // argument.
                return asInterfaceMethod.invokeStatic(new Object[]{binder});
            }
            return null;
        }
    }
}
