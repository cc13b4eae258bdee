/*
 * Gson-mapped response that adds only a list of ShowcaseProduct read from the JSON key Products.
 * The list stays null when that key is absent.
 */
package ir.quarenia.divaan.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetShowCaseProductsResponse extends BaseResponseModel {

    @SerializedName("Products")
    private List<ShowcaseProduct> products;

    public List<ShowcaseProduct> getProducts() {
        return products;
    }

    public void setProducts(List<ShowcaseProduct> products) {
        this.products = products;
    }
}
