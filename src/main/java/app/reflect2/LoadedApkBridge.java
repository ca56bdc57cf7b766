/*
 * Gives reflective access to the class loader of a hidden loaded package object, either through
 * its getter or by reading the field directly. It also exposes a makeApplication wrapper for
 * callers. Both read methods return null when their wrapper is unbound.
 */
package app.reflect2;

import android.app.Instrumentation;
import app.reflect.FieldInjector;
import app.reflect.FieldName;
import app.reflect.FieldWrapper;
import app.reflect.MethodSignature;
import app.reflect.MethodWrapper;

public class LoadedApkBridge {

    public static Class loadedApkClass = FieldInjector.injectFieldsByName(LoadedApkBridge.class, "android.app.LoadedApk");

    @FieldName(name = "mClassLoader")
    public static FieldWrapper classLoaderField;

    @MethodSignature(name = "getClassLoader", value = {})
    public static MethodWrapper getClassLoaderMethod;

    @MethodSignature(name = "makeApplication", value = {boolean.class, Instrumentation.class})
    public static MethodWrapper makeApplicationMethod;

    public static ClassLoader getClassLoader(Object loadedApk) {
        if (getClassLoaderMethod != null) {
            // Passes null as the argument array for this no-argument method.
            return (ClassLoader) getClassLoaderMethod.invoke(loadedApk, null);
        }
        return null;
    }

    public static ClassLoader readClassLoaderField(Object loadedApk) {
        if (classLoaderField != null) {
            return (ClassLoader) classLoaderField.get(loadedApk);
        }
        return null;
    }

}
