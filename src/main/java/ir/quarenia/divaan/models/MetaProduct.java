/*
 * Gson model holding only a name, read from the key MetaProductName.
 */
package ir.quarenia.divaan.models;

import com.google.gson.annotations.SerializedName;

public class MetaProduct {

    @SerializedName("MetaProductName")
    private String metaProductName;

    public String getMetaProductName() {
        return metaProductName;
    }
}
