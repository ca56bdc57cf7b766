/*
 * Creates hidden ServiceStartArgs objects through their four-argument constructor by reflection,
 * returning null when the constructor is not bound.
 */
package app.reflect2;

import android.content.Intent;
import app.reflect.ConstructorWrapper;
import app.reflect.FieldInjector;
import app.reflect.MethodSignature;

public class ServiceStartArgsBridge {

    public static Class serviceStartArgsClass = FieldInjector.injectFieldsByName(ServiceStartArgsBridge.class, "android.app.ServiceStartArgs");

    @MethodSignature(name = "", value = {boolean.class, int.class, int.class, Intent.class})
    private static ConstructorWrapper serviceStartArgsConstructor;

    public static Object newInstance(boolean taskRemoved, int startId, int flags, Intent args) {
        if (serviceStartArgsConstructor != null) {
            // Primitives are boxed into the array, in the order boolean, int, int, Intent.
            return serviceStartArgsConstructor.newInstance(new Object[]{taskRemoved, startId, flags, args});
        }
        return null;
    }

}
