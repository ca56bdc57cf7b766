/*
 * Exposes a reflective wrapper for the hidden mThread field, bound against the public
 * Instrumentation class object rather than a class name.
 */
package app.reflect2;

import android.app.Instrumentation;
import app.reflect.FieldInjector;
import app.reflect.FieldName;
import app.reflect.FieldWrapper;

public class InstrumentationBridge {

    public static Class instrumentationClass = FieldInjector.injectFields(InstrumentationBridge.class, Instrumentation.class);

    @FieldName(name = "mThread")
    public static FieldWrapper activityThreadField;

}
