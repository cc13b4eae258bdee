/*
 * Response that adds a list of PodcastGroupModel beside the inherited error and version fields.
 */
package ir.quarenia.divaan.models;

import java.util.List;

public class PodcastBulletinResponse extends BaseResponseModel {

    /**
     * This field has no SerializedName, unlike the other response fields, so a Gson reader matches
     * it to the JSON key podcastGroupList exactly.
     */
    private List<PodcastGroupModel> podcastGroupList;

    public List<PodcastGroupModel> getPodcastGroupList() {
        return podcastGroupList;
    }

    public void setPodcastGroupList(List<PodcastGroupModel> podcastGroupList) {
        this.podcastGroupList = podcastGroupList;
    }
}
