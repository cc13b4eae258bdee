/*
 * Holds one podcast, which is both a Gson-parsed JSON object and an ORMLite row in the "Podcast"
 * table. Its episode files can arrive two ways: as the JSON list "PodcastFiles", or as an ORMLite
 * foreign collection of PodcastFileModel rows joined through their "podcast" field.
 * getPodcastFiles merges the two by copying the foreign collection into the list when the list has
 * nothing yet.
 */
package ir.quarenia.divaan.models;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "Podcast")
public class PodcastModel {

    /**
     * Only ever set through its setter; it is a plain column with no SerializedName.
     */
    @DatabaseField
    private long updateTime;

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Primary key of the table, read from the JSON key "id".
     */
    @SerializedName("id")
    @DatabaseField(id = true)
    private int id;

    @SerializedName("PodcatName")
    @DatabaseField
    private String podcatName;

    @SerializedName("PodcastPic")
    @DatabaseField
    private String podcastPic;

    @SerializedName("PodcastDescription")
    @DatabaseField
    private String podcastDescription;

    /**
     * Filled by ORMLite when a row is loaded, or by setPodcastFiles; it has no JSON key.
     */
    @ForeignCollectionField(columnName = "PodcastFiles", foreignFieldName = "podcast")
    private ForeignCollection<PodcastFileModel> podcastFilesTemp;

    /**
     * Not a database column, so it only holds data from JSON or copied in by getPodcastFiles.
     */
    @SerializedName("PodcastFiles")
    private List<PodcastFileModel> podcastFiles;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPodcatName() {
        return podcatName;
    }

    public void setPodcatName(String podcatName) {
        this.podcatName = podcatName;
    }

    public String getPodcastPic() {
        return podcastPic;
    }

    public void setPodcastPic(String podcastPic) {
        this.podcastPic = podcastPic;
    }

    public String getPodcastDescription() {
        return podcastDescription;
    }

    public void setPodcastDescription(String podcastDescription) {
        this.podcastDescription = podcastDescription;
    }

    /**
     * The copy runs only while the list is null or empty, so later changes to the foreign
     * collection are not picked up once the list has entries. Returns null when neither source has
     * files.
     */
    public List<PodcastFileModel> getPodcastFiles() {
        if ((podcastFiles == null || podcastFiles.size() == 0) && podcastFilesTemp != null && podcastFilesTemp.size() > 0) {
            if (podcastFiles == null) {
                podcastFiles = new ArrayList<>();
            }
            for (PodcastFileModel item : podcastFilesTemp) {
                podcastFiles.add(item);
            }
        }
        return podcastFiles;
    }

    /**
     * Despite the parameter name, this sets only the foreign collection; the JSON-side list stays
     * as it was until getPodcastFiles copies into it.
     */
    public void setPodcastFiles(ForeignCollection<PodcastFileModel> podcastFiles) {

        this.podcastFilesTemp = podcastFiles;
    }
}
