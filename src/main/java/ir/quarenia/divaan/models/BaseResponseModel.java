package ir.quarenia.divaan.models;

import com.google.gson.annotations.SerializedName;

/**
 * Common reply envelope. Every response type here extends it, so each reply brings Error,
 * HasNewVersion and LastReleasedVersion.
 */
public class BaseResponseModel {

    /**
     * Null when the reply has no Error key.
     */
    @SerializedName("Error")
    private ExceptionModel error;

    /**
     * Stays false when the key is missing, because the initializer value is kept.
     */
    @SerializedName("HasNewVersion")
    private boolean hasNewVersion=false;

    /**
     * Null when the reply omits it.
     */
    @SerializedName("LastReleasedVersion")
    private String lastReleasedVersion;

    /**
     * @return the error
     */
    public ExceptionModel getError() {
        return error;
    }

    /**
     * @param error the error to set
     */
    public void setError(ExceptionModel error) {
        this.error = error;
    }




    /**
     * @return the hasNewVersion
     */
    public boolean isHasNewVersion() {
        return hasNewVersion;
    }

    /**
     * @param hasNewVersion the hasNewVersion to set
     */
    public void setHasNewVersion(boolean hasNewVersion) {
        this.hasNewVersion = hasNewVersion;
    }

    /**
     * @return the lastReleasedVersion
     */
    public String getLastReleasedVersion() {
        return lastReleasedVersion;
    }

    /**
     * @param lastReleasedVersion the lastReleasedVersion to set
     */
    public void setLastReleasedVersion(String lastReleasedVersion) {
        this.lastReleasedVersion = lastReleasedVersion;
    }
}
