/*
 * Overwrites the id field of a NotificationChannelGroup by reflection.
 */
package app.reflect2;

import android.app.NotificationChannelGroup;
import android.os.Build;
import app.reflect.FieldInjector;
import app.reflect.FieldName;
import app.reflect.FieldWrapper;

public class NotificationChannelGroupBridge {

    public static Class notificationChannelGroupClass;

    @FieldName(name = "mId")
    private static FieldWrapper idField;

    static {
        // NotificationChannelGroup exists from API 26. Below that, injection is skipped, the
        // wrapper stays null and setId does nothing.
        if (Build.VERSION.SDK_INT >= 26) {
            notificationChannelGroupClass = FieldInjector.injectFields(NotificationChannelGroupBridge.class, NotificationChannelGroup.class);
        }
    }

    public static void setId(NotificationChannelGroup group, String id) {
        if (idField != null) {
            idField.set(group, id);
        }
    }

}
