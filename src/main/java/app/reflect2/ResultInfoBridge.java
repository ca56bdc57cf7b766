/*
 * Builds and reads hidden ResultInfo objects by reflection. newInstance calls the four-argument
 * constructor, and getData reads the Intent field back.
 */
package app.reflect2;

import android.content.Intent;
import app.reflect.ConstructorWrapper;
import app.reflect.FieldInjector;
import app.reflect.FieldName;
import app.reflect.FieldWrapper;
import app.reflect.MethodSignature;

public class ResultInfoBridge {

    public static Class resultInfoClass = FieldInjector.injectFieldsByName(ResultInfoBridge.class, "android.app.ResultInfo");

    /**
     * Paired with a ConstructorWrapper and an empty name, so it refers to the constructor with
     * these parameter types.
     */
    @MethodSignature(name = "", value = {String.class, int.class, int.class, Intent.class})
    public static ConstructorWrapper resultInfoConstructor;

    @FieldName(name = "mData")
    private static FieldWrapper dataField;

    public static Intent getData(Object resultInfo) {
        if (dataField != null) {
            return (Intent) dataField.get(resultInfo);
        }
        return null;
    }

    public static Object newInstance(String who, int requestCode, int resultCode, Intent data) {
        if (resultInfoConstructor != null) {
            // Arguments must follow the constructor order: who, request code, result code, data.
            return resultInfoConstructor.newInstance(new Object[]{who, requestCode, resultCode, data});
        }
        return null;
    }

}
