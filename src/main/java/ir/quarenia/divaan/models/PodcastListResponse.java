/*
 * Gson-mapped response whose one added field reads the JSON array under the key List as
 * PodcastModel objects. It stays null when that key is absent.
 */
package ir.quarenia.divaan.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PodcastListResponse extends BaseResponseModel {

    @SerializedName("List")
    private List<PodcastModel> list;

    public List<PodcastModel> getList() {
        return list;
    }

    public void setList(List<PodcastModel> list) {
        this.list = list;
    }
}
