/*
 * Gson model of one product property: an int type, a name and a value, read from Type,
 * PropertyName and PropertyValue, with getters only.
 */
package ir.quarenia.divaan.models;

import com.google.gson.annotations.SerializedName;

public class MetaProductPropertyModel {

    @SerializedName("Type")
    private int type;

    @SerializedName("PropertyName")
    private String propertyName;

    @SerializedName("PropertyValue")
    private String propertyValue;

    public int getType() {
        return type;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public String getPropertyValue() {
        return propertyValue;
    }
}
