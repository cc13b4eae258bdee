/*
 * Holds a shipping-info server reply: the status fields inherited from BaseResponseModel, plus an
 * address and a list of shipping prices.
 */
package ir.quarenia.divaan.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShippingInfoResponse extends BaseResponseModel {
    @SerializedName("Address")
    private AddressModel address;

    /**
     * Null when the reply has no "Prices" key.
     */
    @SerializedName("Prices")
    private List<ShippingPrice> prices;

    public AddressModel getAddress() {
        return address;
    }

    public void setAddress(AddressModel address) {
        this.address = address;
    }

    public List<ShippingPrice> getPrices() {
        return prices;
    }

    public void setPrices(List<ShippingPrice> prices) {
        this.prices = prices;
    }
}
