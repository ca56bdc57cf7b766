/*
 * Delivers a connected callback through the IServiceConnection binder interface, choosing
 * whichever connected overload the running framework provides.
 */
package app.reflect2;

import android.app.IServiceConnection;
import android.content.ComponentName;
import android.os.IBinder;
import app.reflect.FieldInjector;
import app.reflect.MethodSignature;
import app.reflect.MethodWrapper;

public class ServiceConnectionBridge {

    public static Class serviceConnectionClass = FieldInjector.injectFields(ServiceConnectionBridge.class, IServiceConnection.class);

    @MethodSignature(name = "connected", value = {ComponentName.class, IBinder.class, boolean.class})
    private static MethodWrapper connectedWithFlagMethod;

    @MethodSignature(name = "connected", value = {ComponentName.class, IBinder.class})
    private static MethodWrapper connectedMethod;

    /**
     * The three-argument form with the dead flag is tried first. If only the two-argument form is
     * bound, the flag is dropped. If neither is bound, nothing is delivered.
     */
    public static void connected(IServiceConnection connection, ComponentName name, IBinder service, boolean dead) {
        if (connectedWithFlagMethod != null) {
            connectedWithFlagMethod.invoke(connection, new Object[]{name, service, dead});
        } else if (connectedMethod != null) {
            connectedMethod.invoke(connection, new Object[]{name, service});
        }
    }

}
