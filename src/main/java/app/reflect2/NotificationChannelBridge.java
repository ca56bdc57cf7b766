/*
 * Overwrites the hidden mId field of a NotificationChannel, which offers no public setter for its
 * id. Nothing happens if the field wrapper is unbound.
 */
package app.reflect2;

import android.app.NotificationChannel;
import app.reflect.FieldInjector;
import app.reflect.FieldName;
import app.reflect.FieldWrapper;

public class NotificationChannelBridge {

    public static Class notificationChannelClass = FieldInjector.injectFields(NotificationChannelBridge.class, NotificationChannel.class);

    @FieldName(name = "mId")
    private static FieldWrapper idField;

    public static void setId(NotificationChannel channel, String id) {
        if (idField != null) {
            idField.set(channel, id);
        }
    }
}
