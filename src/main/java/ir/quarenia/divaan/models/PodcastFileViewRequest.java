/*
 * Request body that holds only a podcast file id beside the inherited header. The id is given at
 * construction and can be changed by the setter.
 */
package ir.quarenia.divaan.models;

public class PodcastFileViewRequest extends BaseRequestModel {

    private int podcastFileId;

    public PodcastFileViewRequest(int podcastFileId) {
        this.podcastFileId = podcastFileId;
    }

    public int getPodcastFileId() {
        return podcastFileId;
    }

    public void setPodcastFileId(int podcastFileId) {
        this.podcastFileId = podcastFileId;
    }


}
