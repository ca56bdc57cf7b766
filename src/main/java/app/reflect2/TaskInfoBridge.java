/*
 * Overwrites the realActivity and topActivityInfo fields of a TaskInfo object by reflection.
 */
package app.reflect2;

import android.app.TaskInfo;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.os.Build;
import app.reflect.FieldInjector;
import app.reflect.FieldName;
import app.reflect.FieldWrapper;

public class TaskInfoBridge {

    public static Class taskInfoClass;

    static {
        // TaskInfo is only referenced from API 29. On older releases the wrappers stay null and
        // both setters do nothing.
        if (Build.VERSION.SDK_INT >= 29) {
            taskInfoClass = FieldInjector.injectFields(TaskInfoBridge.class, TaskInfo.class);
        }
    }

    /**
     * Has no initializer, so nothing assigned during the static block above is overwritten; adding
     * one would reset the field to null.
     */
    @FieldName(name = "topActivityInfo")
    private static FieldWrapper topActivityInfoField;

    @FieldName(name = "realActivity")
    private static FieldWrapper realActivityField;

    public static void setRealActivity(Object taskInfo, ComponentName componentName) {
        if (realActivityField != null) {
            realActivityField.set(taskInfo, componentName);
        }
    }

    public static void setTopActivityInfo(Object taskInfo, ActivityInfo activityInfo) {
        if (topActivityInfoField != null) {
            topActivityInfoField.set(taskInfo, activityInfo);
        }
    }

}
