/*
 * Fetches the current configuration from a hidden resources manager object by reflection.
 */
package app.reflect2;

import android.content.res.Configuration;
import app.reflect.FieldInjector;
import app.reflect.MethodSignature;
import app.reflect.MethodWrapper;

public class ResourcesManagerBridge {

    public static Class resourcesManagerClass = FieldInjector.injectFieldsByName(ResourcesManagerBridge.class, "android.app.ResourcesManager");

    @MethodSignature(name = "getConfiguration", value = {})
    private static MethodWrapper getConfigurationMethod;

    public static Configuration getConfiguration(Object resourcesManager) {
        // Unlike the other bridges, this also checks the receiver, so a null manager returns null
        // instead of being passed to invoke.
        if (getConfigurationMethod != null && resourcesManager != null) {
            return (Configuration) getConfigurationMethod.invoke(resourcesManager, null);
        }
        return null;
    }

}
