/*
 * Base for request bodies, which serializes a RequestHeader under the JSON key RequestHeader.
 */
package ir.quarenia.divaan.models;

import com.google.gson.annotations.SerializedName;

public class BaseRequestModel {

    /**
     * Each new request already holds the header from RequestHeader.getDefault(), so subclasses
     * need not set one. setRequestHeader replaces it for that one object.
     */
    @SerializedName("RequestHeader")
    private RequestHeader requestHeader= RequestHeader.getDefault();

    /**
     * @return the requestHeader
     */
    public RequestHeader getRequestHeader() {
        return requestHeader;
    }

    /**
     * @param requestHeader the requestHeader to set
     */
    public void setRequestHeader(RequestHeader requestHeader) {
        this.requestHeader = requestHeader;
    }
}
