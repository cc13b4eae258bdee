/*
 * A read-only Gson model of a product shown in a showcase: a UUID code, name, image and banner
 * strings, and prices kept as digit strings.
 */
package ir.quarenia.divaan.models;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class ShowcaseProduct {

    /**
     * Gson parses the JSON string into a UUID, so a value that is not a UUID makes deserialization
     * throw.
     */
    @SerializedName("Code")
    private UUID code;

    @SerializedName("Name")
    private String name;

    @SerializedName("Image")
    private String image;

    @SerializedName("Banner")
    private String banner;

    /**
     * Prices are in rials, as digit strings; DiscountPrice is null when there is no discount.
     */
    @SerializedName("Price")
    private String price;

    @SerializedName("DiscountPrice")
    private String discountPrice;

    public UUID getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getBanner() {
        return banner;
    }

    /**
     * Returned exactly as the server sent it; nothing here parses or formats it.
     */
    public String getPrice() {
        return price;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }
}
