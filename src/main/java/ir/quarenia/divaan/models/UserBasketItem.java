/*
 * Holds one basket line as read from JSON. It carries the order code, the product's name and
 * image, the count, the sum price, the meta product code, and the one property value chosen for
 * the line together with that property's two name variants. Gson reads the UUID fields from JSON
 * strings through its built-in UUID adapter.
 */
package ir.quarenia.divaan.models;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class UserBasketItem {

    /**
     * Identifies the order line; it is null if the key is missing.
     */
    @SerializedName("OrderCode")
    private UUID orderCode;

    @SerializedName("Name")
    private String name;

    @SerializedName("Image")
    private String image;

    @SerializedName("Count")
    private int count;

    @SerializedName("SumPrice")
    private  long sumPrice;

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

    /**
     * These two names label the property whose chosen value is in propertyValue.
     */
    @SerializedName("PropertyNameFa")
    private String propertyNameFa;
    @SerializedName("PropertyNameEn")
    private String propertyNameEn;

    public ProductPropertyValueModel getPropertyValue() {
        return propertyValue;
    }

    public void setPropertyValue(ProductPropertyValueModel propertyValue) {
        this.propertyValue = propertyValue;
    }

    /**
     * A single ProductPropertyValueModel, where ProductPropertyModel holds a whole list of them.
     */
    @SerializedName("PropertyValue")
    private  ProductPropertyValueModel propertyValue ;

    public UUID getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(UUID orderCode) {
        this.orderCode = orderCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getSumPrice() {
        return sumPrice;
    }

    public void setSumPrice(long sumPrice) {
        this.sumPrice = sumPrice;
    }

    public UUID getMetaProductCode() {
        return MetaProductCode;
    }

    public void setMetaProductCode(UUID metaProductCode) {
        MetaProductCode = metaProductCode;
    }

    /**
     * Read from the JSON key "MetaProductCode"; because the field name is capitalised, the setter
     * assigns it without "this.".
     */
    @SerializedName("MetaProductCode")
    private UUID MetaProductCode;
}
