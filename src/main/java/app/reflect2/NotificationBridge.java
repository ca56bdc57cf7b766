/*
 * Reads and overwrites hidden Notification fields by reflection: the pending intent set, the group
 * key and the channel id. The nested bridge recovers a builder from an existing notification.
 * Setters do nothing when their field is unbound, and readers return null.
 */
package app.reflect2;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.util.ArraySet;
import app.reflect.FieldInjector;
import app.reflect.FieldName;
import app.reflect.FieldWrapper;
import app.reflect.MethodSignature;
import app.reflect.StaticMethodWrapper;

public class NotificationBridge {

    public static Class notificationClass = FieldInjector.injectFields(NotificationBridge.class, Notification.class);

    @FieldName(name = "allPendingIntents")
    private static FieldWrapper allPendingIntentsField;

    @FieldName(name = "mGroupKey")
    private static FieldWrapper groupKeyField;

    /**
     * TargetApi only affects lint checks; it does not stop the lookup from running on older
     * releases.
     */
    @TargetApi(Build.VERSION_CODES.O)
    @FieldName(name = "mChannelId")
    private static FieldWrapper channelIdField;


    public static ArraySet<PendingIntent> getAllPendingIntents(Notification notification) {
        if (allPendingIntentsField != null) {
            // Unchecked cast; the element type of the set is not verified at run time.
            return (ArraySet<PendingIntent>) allPendingIntentsField.get(notification);
        }
        return null;
    }

    /**
     * Takes a raw ArraySet, so the element types are not checked.
     */
    public static void setAllPendingIntents(Notification notification, ArraySet pendingIntents) {
        if (allPendingIntentsField != null) {
            allPendingIntentsField.set(notification, pendingIntents);
        }
    }

    public static void setChannelId(Notification notification, String channelId) {
        if (channelIdField != null) {
            channelIdField.set(notification, channelId);
        }
    }

    public static void setGroupKey(Notification notification, String group) {
        if (groupKeyField != null) {
            groupKeyField.set(notification, group);
        }
    }

    public static class NotificationBuilderBridge {

        /**
         * Bound against Notification.Builder, separately from the outer class's fields.
         */
        public static Class notificationBuilderClass = FieldInjector.injectFields(NotificationBuilderBridge.class, Notification.Builder.class);

        @MethodSignature(name = "recoverBuilder", value = {Context.class, Notification.class})
        private static StaticMethodWrapper recoverBuilderMethod;

        @MethodSignature(name = "rebuild", value = {Context.class, Notification.class})
        private static StaticMethodWrapper rebuildMethod;

        /**
         * Prefers recoverBuilder. If only rebuild is bound, it is called but its result is
         * discarded, so the caller gets null on that path too.
         */
        public static Notification.Builder recoverBuilder(Context context, Notification notification) {
            if (recoverBuilderMethod != null) {
                return (Notification.Builder) recoverBuilderMethod.invokeStatic(new Object[]{context, notification});
            } else if (rebuildMethod != null) {
                rebuildMethod.invokeStatic(new Object[]{context, notification});
            }
            return null;
        }
    }
}
