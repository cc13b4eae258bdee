/*
 * Gson-mapped response that bundles a product list, a user profile and a basket count on top of
 * the inherited error and version fields. Each field binds to the capitalised JSON key named in
 * its SerializedName.
 */
package ir.quarenia.divaan.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppStartInfoResponse extends BaseResponseModel {

    @SerializedName("Products")
    private List<ShowcaseProduct> products;

    @SerializedName("UserProfileModel")
    private UserProfileModel userProfileModel;

    /**
     * This stays 0 when the JSON omits BasketCount, because Gson builds the object through the
     * implicit no-arg constructor and so keeps this initializer. The products and profile fields
     * stay null in the same case.
     */
    @SerializedName("BasketCount")
    private int basketCount=0;

    public List<ShowcaseProduct> getProducts() {
        return products;
    }

    public void setProducts(List<ShowcaseProduct> products) {
        this.products = products;
    }


    public UserProfileModel getUserProfileModel() {
        return userProfileModel;
    }

    public void setUserProfileModel(UserProfileModel userProfileModel) {
        this.userProfileModel = userProfileModel;
    }

    public int getBasketCount() {
        return basketCount;
    }

    public void setBasketCount(int basketCount) {
        this.basketCount = basketCount;
    }

}
