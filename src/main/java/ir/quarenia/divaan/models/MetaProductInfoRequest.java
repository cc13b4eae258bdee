/*
 * Request body that adds one UUID field, named Code, beside the inherited request header.
 */
package ir.quarenia.divaan.models;

import java.util.UUID;

public class MetaProductInfoRequest extends BaseRequestModel {

    private UUID Code;

    public UUID getCode() {
        return Code;
    }

    public void setCode(UUID code) {
        Code = code;
    }
}
