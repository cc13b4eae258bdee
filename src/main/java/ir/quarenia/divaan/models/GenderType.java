/*
 * Gson reads and writes MAN as the string "0" and WOMAN as the string "1".
 */
package ir.quarenia.divaan.models;

import com.google.gson.annotations.SerializedName;

public enum GenderType {
    @SerializedName("0")
    MAN,
    @SerializedName("1")
    WOMAN
}
