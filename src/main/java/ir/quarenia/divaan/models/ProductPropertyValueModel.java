package ir.quarenia.divaan.models;

import com.google.gson.annotations.SerializedName;

public class ProductPropertyValueModel {

    /**
     * The product's UUID in its string form.
     */
    @SerializedName("Code")
    private String code;

    @SerializedName("Value")
    private String value;

    /**
     * Rials as digit strings; DiscountPrice is null when there is no discount.
     */
    @SerializedName("Price")
    private String price;

    @SerializedName("DiscountPrice")
    private String discountPrice;

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }
}
