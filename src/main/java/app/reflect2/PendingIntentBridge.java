/*
 * Reads hidden PendingIntent state by reflection: its target interface and a static mutability
 * flag. Through FinishedDispatcherBridge, it also reads the callback, pending intent and handler
 * held by a finished dispatcher object. Each getter returns null or zero when its wrapper is
 * unbound.
 */
package app.reflect2;

import android.app.PendingIntent;
import android.os.Handler;
import android.os.IInterface;
import app.reflect.FieldInjector;
import app.reflect.FieldName;
import app.reflect.FieldWrapper;
import app.reflect.StaticFieldWrapper;

public class PendingIntentBridge {

    public static Class pendingIntentClass = FieldInjector.injectFields(PendingIntentBridge.class, PendingIntent.class);

    @FieldName(name = "mTarget")
    private static FieldWrapper targetField;

    /**
     * A static field, so it is read through StaticFieldWrapper without an instance.
     */
    @FieldName(name = "PENDING_INTENT_EXPLICIT_MUTABILITY_REQUIRED")
    public static StaticFieldWrapper explicitMutabilityRequiredFlag;

    public static long getExplicitMutabilityRequired() {
        if (explicitMutabilityRequiredFlag != null) {
            // Unboxed to long, so the field value must be a Long.
            return (long) explicitMutabilityRequiredFlag.get();
        }
        // Zero when the field was not bound.
        return 0;
    }

    public static IInterface getTarget(PendingIntent pendingIntent) {
        if (targetField != null) {
            return (IInterface) targetField.get(pendingIntent);
        }
        return null;
    }

    public static class FinishedDispatcherBridge {

        /**
         * The nested class is loaded by binary name, with $ separating it from PendingIntent.
         */
        public static Class finishedDispatcherClass = FieldInjector.injectFieldsByName(FinishedDispatcherBridge.class, "android.app.PendingIntent$FinishedDispatcher");

        @FieldName(name = "mWho")
        private static FieldWrapper whoField;

        @FieldName(name = "mPendingIntent")
        private static FieldWrapper pendingIntentField;

        @FieldName(name = "mHandler")
        private static FieldWrapper handlerField;

        public static PendingIntent.OnFinished getOnFinished(Object finishDispatcher) {
            if (whoField != null) {
                // Reads the mWho field and casts it to the OnFinished callback type.
                return (PendingIntent.OnFinished) whoField.get(finishDispatcher);
            }
            return null;
        }

        public static PendingIntent getPendingIntent(Object finishedDispatcher) {
            if (pendingIntentField != null) {
                return (PendingIntent) pendingIntentField.get(finishedDispatcher);
            }
            return null;
        }

        public static Handler getHandler(Object finishedDispatcher) {
            if (handlerField != null) {
                return (Handler) handlerField.get(finishedDispatcher);
            }
            return null;
        }

    }
}
