/*
 * A request body built on BaseRequestModel that carries a count and an OrderCode UUID. Its fields
 * can only be set, never read back, so Gson serialization is their only use.
 */
package ir.quarenia.divaan.models;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class UpdateBasketItemRequest extends BaseRequestModel {

    /**
     * 0 removes the line.
     */
    @SerializedName("Count")
    private int count;

    @SerializedName("OrderCode")
    private UUID orderCode;

    public void setCount(int count) {
        this.count = count;
    }

    public void setOrderCode(UUID orderCode) {
        this.orderCode = orderCode;
    }
}
