/*
 * Request body that pairs a podcast file id with a boolean likeType beside the inherited header.
 * The constructor sets both, and the setters can change them later.
 */
package ir.quarenia.divaan.models;

public class PodcastFileLikeRequest extends BaseRequestModel {

    /**
     * Neither field has a SerializedName, so Gson writes them under the keys podcastFileId and
     * likeType.
     */
    private int podcastFileId;
    private boolean likeType;

    public PodcastFileLikeRequest(int podcastFileId, boolean likeType) {
        this.podcastFileId = podcastFileId;
        this.likeType = likeType;
    }

    public int getPodcastFileId() {
        return podcastFileId;
    }

    public void setPodcastFileId(int podcastFileId) {
        this.podcastFileId = podcastFileId;
    }

    public boolean isLikeType() {
        return likeType;
    }

    public void setLikeType(boolean likeType) {
        this.likeType = likeType;
    }
}
