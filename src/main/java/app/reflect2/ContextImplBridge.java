/*
 * Reads and changes hidden parts of the framework context implementation by reflection. It creates
 * an app context from a thread and loaded package, links an outer context, sets the op package
 * name and fetches the receiver-restricted context. Each operation is skipped or yields null when
 * its field or method was not bound. isContextImpl lets callers check an object before passing it
 * to the others.
 */
package app.reflect2;

import android.content.Context;
import app.reflect.FieldInjector;
import app.reflect.FieldName;
import app.reflect.FieldWrapper;
import app.reflect.MethodOverloads;
import app.reflect.MethodSignature;
import app.reflect.MethodWrapper;
import app.reflect.OverloadSpec;
import app.reflect.StaticMethodWrapper;

public class ContextImplBridge {

    public static Class contextImplClass = FieldInjector.injectFieldsByName(ContextImplBridge.class, "android.app.ContextImpl");

    @FieldName(name = "mOpPackageName")
    public static FieldWrapper opPackageNameField;

    @MethodSignature(name = "setOuterContext", value = {Context.class})
    private static MethodWrapper setOuterContextMethod;

    /**
     * Declared through an overload spec that gives the two parameter types as class name strings,
     * since those framework classes are hidden and cannot be written as class literals.
     */
    @MethodOverloads(
            name = "createAppContext",
            value = {
                    @OverloadSpec(
                            strings = {"android.app.ActivityThread", "android.app.LoadedApk"},
                            type = 1
                    )
            }
    )
    private static StaticMethodWrapper createAppContextMethod;

    @MethodSignature(name = "getReceiverRestrictedContext", value = {})
    private static MethodWrapper receiverRestrictedContextMethod;

    public static Context restrictReceiverContext(Object contextImpl) {
        if (receiverRestrictedContextMethod != null) {
            return (Context) receiverRestrictedContextMethod.invoke(contextImpl, new Object[0]);
        }
        return null;
    }

    public static Context createAppContext(Object activityThread, Object loadedApk) {
        // Any exception from the checked invoke is printed, and the method then falls through to
        // return null.
        try {
            if (createAppContextMethod != null) {
                return (Context) createAppContextMethod.invokeStaticChecked(new Object[]{activityThread, loadedApk});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void setOuterContext(Object contextImpl, Context outerContext) {
        if (setOuterContextMethod != null) {
            setOuterContextMethod.invoke(contextImpl, new Object[]{outerContext});
        }
    }

    public static void setOpPackageName(Object contextImpl, String opPackageName) {
        if (opPackageNameField != null) {
            opPackageNameField.set(contextImpl, opPackageName);
        }
    }

    /**
     * False when the class could not be loaded, so no object matches in that case.
     */
    public static boolean isContextImpl(Object object) {
        return contextImplClass != null && contextImplClass.isInstance(object);
    }

}
