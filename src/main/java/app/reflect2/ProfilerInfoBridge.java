/*
 * Gives access to the Parcelable creator of the hidden ProfilerInfo class. It also lets callers
 * test whether a class object is exactly that class.
 */
package app.reflect2;

import android.os.Parcelable;
import app.reflect.FieldInjector;
import app.reflect.FieldName;
import app.reflect.StaticFieldWrapper;

public class ProfilerInfoBridge {

    public static Class profilerInfoClass = FieldInjector.injectFieldsByName(ProfilerInfoBridge.class, "android.app.ProfilerInfo");

    @FieldName(name = "CREATOR")
    private static StaticFieldWrapper creatorField;

    public static Parcelable.Creator<Parcelable> getCreator() {
        if (creatorField != null) {
            // Static field read without an instance; null is returned when the wrapper is unbound.
            return (Parcelable.Creator<Parcelable>) creatorField.get();
        }
        return null;
    }

    public static boolean isProfilerInfoClass(Class clazz) {
        // Identity comparison, so subclasses do not match; false when the class was not loaded.
        return profilerInfoClass != null && clazz == profilerInfoClass;
    }

}
