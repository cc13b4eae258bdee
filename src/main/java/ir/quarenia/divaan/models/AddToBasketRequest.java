package ir.quarenia.divaan.models;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class AddToBasketRequest extends BaseRequestModel {

    @SerializedName("Count")
    private int count;

    /**
     * Code of the chosen property value, i.e. the product itself.
     */
    @SerializedName("Code")
    private UUID code;

    public void setCount(int count) {
        this.count = count;
    }

    public void setCode(UUID code) {
        this.code = code;
    }
}
