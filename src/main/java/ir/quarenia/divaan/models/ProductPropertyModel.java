/*
 * Holds one product property, read by Gson from JSON: its names under two keys and its list of
 * possible values.
 */
package ir.quarenia.divaan.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductPropertyModel {

    /**
     * Builds a debug string under the label "ClassPojo". The value list is printed through the
     * list's own toString, and a null list prints as "null".
     */
    @Override
    public String toString() {
        return "ClassPojo [PropertyValues = " + propertyValues + ", PropertyNameFa = " + getPropertyNameFa() + ", PropertyNameEn = " + getPropertyNameEn() + "]";
    }

    /**
     * Holds every value offered for this property; UserBasketItem instead keeps the single value
     * that was chosen.
     */
    @SerializedName("PropertyValues")
    private List<ProductPropertyValueModel> propertyValues;

    @SerializedName("PropertyNameFa")
    private String propertyNameFa;

    @SerializedName("PropertyNameEn")
    private String propertyNameEn;

    public List<ProductPropertyValueModel> getPropertyValues() {
        return propertyValues;
    }

    public void setPropertyValues(List<ProductPropertyValueModel> propertyValues) {
        this.propertyValues = propertyValues;
    }

    public String getPropertyNameFa() {
        return propertyNameFa;
    }

    public void setPropertyNameFa(String propertyNameFa) {
        this.propertyNameFa = propertyNameFa;
    }

    public String getPropertyNameEn() {
        return propertyNameEn;
    }

    public void setPropertyNameEn(String propertyNameEn) {
        this.propertyNameEn = propertyNameEn;
    }
}
