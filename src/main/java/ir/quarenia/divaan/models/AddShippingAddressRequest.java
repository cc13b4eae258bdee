/*
 * Gson request body that adds one nested AddressModel, under the key Address, to
 * BaseRequestModel's fields.
 */
package ir.quarenia.divaan.models;

import com.google.gson.annotations.SerializedName;

public class AddShippingAddressRequest extends BaseRequestModel {

    @SerializedName("Address")
    private AddressModel address;

    public void setAddress(AddressModel address) {
        this.address = address;
    }
}
