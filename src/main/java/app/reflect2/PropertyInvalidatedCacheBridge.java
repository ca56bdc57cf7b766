/*
 * Works on the hidden property invalidated cache by reflection: clearing one instance, disabling
 * local caching for a property name, and reading an instance's backing map. Each operation is
 * skipped or returns null when its wrapper was not bound.
 */
package app.reflect2;

import java.util.HashMap;
import app.reflect.FieldInjector;
import app.reflect.FieldName;
import app.reflect.FieldWrapper;
import app.reflect.MethodSignature;
import app.reflect.MethodWrapper;
import app.reflect.StaticMethodWrapper;
import util.CallUtil;

public class PropertyInvalidatedCacheBridge {

    public static Class propertyInvalidatedCacheClass = FieldInjector.injectFieldsByName(PropertyInvalidatedCacheBridge.class, "android.app.PropertyInvalidatedCache");

    @FieldName(name = "mCache")
    private static FieldWrapper cacheField;

    @MethodSignature(name = "clear", value = {})
    private static MethodWrapper clearMethod;

    /**
     * Public static wrapper, so callers may also invoke it directly without this helper.
     */
    @MethodSignature(name = "disableLocal", value = {String.class})
    public static StaticMethodWrapper disableLocalMethod;

    public static void clearCache(Object propertyInvalidatedCache) {
        if (clearMethod != null) {
            clearMethod.invoke(propertyInvalidatedCache, CallUtil.EMPTY_ARGS);
        }
    }

    public static void disableLocal(String propertyName) {
        if (disableLocalMethod != null) {
            disableLocalMethod.invokeStatic(new Object[]{propertyName});
        }
    }

    public static HashMap<Integer, Integer> getCache(Object propertyInvalidatedCache) {
        if (cacheField != null) {
            // Unchecked cast; the key and value types are not verified, so reading entries can
            // fail later with a ClassCastException if they differ.
            return (HashMap<Integer, Integer>) cacheField.get(propertyInvalidatedCache);
        }
        return null;
    }

}
