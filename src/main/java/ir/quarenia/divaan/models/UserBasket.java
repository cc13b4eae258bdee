/*
 * Holds a user's shopping basket as read from JSON: its item list and its total price.
 */
package ir.quarenia.divaan.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserBasket {
    /**
     * Starts as an empty list, so the getter returns a list even before anything is parsed into
     * it.
     */
    @SerializedName("UserBasketItems")
    private List<UserBasketItem> UserBasketItems=new ArrayList<>();

    public List<UserBasketItem> getUserBasketItems() {
        return UserBasketItems;
    }

    public void setUserBasketItems(List<UserBasketItem> userBasketItems) {
    }

    public long getBasketSumPrice() {
        return BasketSumPrice;
    }

    public void setBasketSumPrice(long basketSumPrice) {
    }

    /**
     * Read from the JSON key "BasketPrice", not "BasketSumPrice", and 0 until it is parsed.
     */
    @SerializedName("BasketPrice")
    private long BasketSumPrice=0;
}
