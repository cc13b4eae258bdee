/*
 * Gson-mapped response that wraps one UserBasket under the JSON key UserBasket.
 */
package ir.quarenia.divaan.models;

import com.google.gson.annotations.SerializedName;

public class GetBasketResponse extends BaseResponseModel {

    /**
     * This starts as an empty UserBasket, so getUserBasket returns a basket when the JSON omits
     * the key.
     */
    @SerializedName("UserBasket")
    private UserBasket userBasket=new UserBasket();


    public UserBasket getUserBasket() {
        return userBasket;
    }

    public void setUserBasket(UserBasket userBasket) {
        this.userBasket = userBasket;
    }

}
