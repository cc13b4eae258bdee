/*
 * A Gson model of one shipping option, with a name and an int price in tomans; both are read-only.
 */
package ir.quarenia.divaan.models;

import com.google.gson.annotations.SerializedName;

public class ShippingPrice {

    @SerializedName("Name")
    private String name;

    /**
     * In tomans.
     */
    @SerializedName("Price")
    private int price;

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }
}
