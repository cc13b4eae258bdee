/*
 * Maps one podcast file both to JSON, through Gson SerializedName keys, and to the ORMLite table
 * PodcastFile, through DatabaseField columns. The same object can therefore be parsed from a
 * response and stored locally without conversion. The server id doubles as the table's primary
 * key. Each file links to its PodcastModel through a foreign column. toggleLike changes the like
 * flag and the like count together, so callers should use it rather than setLike when the count
 * must follow.
 */
package ir.quarenia.divaan.models;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "PodcastFile")
public class PodcastFileModel {

    /**
     * ORMLite uses this column as row identity, so stored files must have distinct ids. The value
     * comes unchanged from the JSON key id.
     */
    @DatabaseField(id = true)
    @SerializedName("id")
    private int id;

    /**
     * With no columnName given, ORMLite names each column after its Java field. Renaming a field
     * therefore changes the table schema, while JSON parsing keeps working only as long as the
     * SerializedName value is left as it is.
     */
    @DatabaseField
    @SerializedName("PodcastFileName")
    private String podcastFileName;

    @DatabaseField
    @SerializedName("PodcastFileNarrator")
    private String podcastFileNarrator;

    @DatabaseField
    @SerializedName("PodcastFileUrl")
    private String podcastFileUrl;

    @DatabaseField
    @SerializedName("PodcastFileDescription")
    private String podcastFileDescription;

    @DatabaseField
    @SerializedName("PodcastFilePoemRef")
    private int podcastFilePoemRef;

    @DatabaseField
    @SerializedName("PodcastFilePoemBookName")
    private String podcastFilePoemBookName;

    @DatabaseField
    @SerializedName("PodcastFileChapter")
    private String podcastFileChapter;

    /**
     * The JSON key must match the server's spelling exactly, so keep the annotation value as
     * written even if the Java field is renamed.
     */
    @DatabaseField
    @SerializedName("PodcastFileOffsetSeccond")
    private int podcastFileOffsetSeccond;

    @DatabaseField
    @SerializedName("PodcastFilePublishDate")
    private Date podcastFilePublishDate;

    @DatabaseField
    @SerializedName("PodcastFileViews")
    private int podcastFileViews;

    @DatabaseField
    @SerializedName("PodcastFileLikes")
    private int podcastFileLikes;

    /**
     * The column keeps the field name isLike, while the accessors are isLike() and setLike(), the
     * bean names for a boolean property called like.
     */
    @SerializedName("IsLike")
    @DatabaseField
    private boolean isLike;


    /**
     * ORMLite stores only the referenced PodcastModel's id here, in a column named podcast_id by
     * default. foreignAutoRefresh loads the full PodcastModel each time a file row is read, which
     * costs an extra query per row. There is no SerializedName, so Gson matches the key podcast.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private PodcastModel podcast;

    /**
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * @return the podcastFileName
     */
    public String getPodcastFileName() {
        return podcastFileName;
    }

    /**
     * @param podcastFileName the podcastFileName to set
     */
    public void setPodcastFileName(String podcastFileName) {
        this.podcastFileName = podcastFileName;
    }

    /**
     * @return the podcastFileNarrator
     */
    public String getPodcastFileNarrator() {
        return podcastFileNarrator;
    }

    /**
     * @param podcastFileNarrator the podcastFileNarrator to set
     */
    public void setPodcastFileNarrator(String podcastFileNarrator) {
        this.podcastFileNarrator = podcastFileNarrator;
    }

    /**
     * @return the podcastFileUrl
     */
    public String getPodcastFileUrl() {
        return podcastFileUrl;
    }

    /**
     * @param podcastFileUrl the podcastFileUrl to set
     */
    public void setPodcastFileUrl(String podcastFileUrl) {
        this.podcastFileUrl = podcastFileUrl;
    }

    /**
     * @return the podcastFileDescription
     */
    public String getPodcastFileDescription() {
        return podcastFileDescription;
    }

    /**
     * @param podcastFileDescription the podcastFileDescription to set
     */
    public void setPodcastFileDescription(String podcastFileDescription) {
        this.podcastFileDescription = podcastFileDescription;
    }

    /**
     * @return the podcastFilePoemRef
     */
    public int getPodcastFilePoemRef() {
        return podcastFilePoemRef;
    }

    /**
     * @param podcastFilePoemRef the podcastFilePoemRef to set
     */
    public void setPodcastFilePoemRef(int podcastFilePoemRef) {
        this.podcastFilePoemRef = podcastFilePoemRef;
    }

    /**
     * @return the podcastFileOffsetSeccond
     */
    public int getPodcastFileOffsetSeccond() {
        return podcastFileOffsetSeccond;
    }

    /**
     * @param podcastFileOffsetSeccond the podcastFileOffsetSeccond to set
     */
    public void setPodcastFileOffsetSeccond(int podcastFileOffsetSeccond) {
        this.podcastFileOffsetSeccond = podcastFileOffsetSeccond;
    }

    /**
     * @return the podcastFilePublishDate
     */
    public Date getPodcastFilePublishDate() {
        return podcastFilePublishDate;
    }

    /**
     * @param podcastFilePublishDate the podcastFilePublishDate to set
     */
    public void setPodcastFilePublishDate(Date podcastFilePublishDate) {
        this.podcastFilePublishDate = podcastFilePublishDate;
    }

    /**
     * @return the podcastFileViews
     */
    public int getPodcastFileViews() {
        return podcastFileViews;
    }

    /**
     * @param podcastFileViews the podcastFileViews to set
     */
    public void setPodcastFileViews(int podcastFileViews) {
        this.podcastFileViews = podcastFileViews;
    }

    /**
     * @return the podcastFileLikes
     */
    public int getPodcastFileLikes() {
        return podcastFileLikes;
    }

    /**
     * @param podcastFileLikes the podcastFileLikes to set
     */
    public void setPodcastFileLikes(int podcastFileLikes) {
        this.podcastFileLikes = podcastFileLikes;
    }


    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }


    public String getPodcastFileChapter() {
        return podcastFileChapter;
    }

    public void setPodcastFileChapter(String podcastFileChapter) {
        this.podcastFileChapter = podcastFileChapter;
    }

    /**
     * Flips isLike, moves podcastFileLikes one step in the same direction, and returns the new
     * flag. For example, false with 10 likes becomes true with 11, and a second call gives false
     * with 10 again. The count is not clamped, so starting from true with 0 gives -1. Only this
     * object changes, and nothing is saved to the table here.
     */
    public boolean toggleLike() {
        isLike = !isLike;
        if (isLike) {
            podcastFileLikes++;
        } else {
            podcastFileLikes--;
        }
        return isLike;
    }

    public String getPodcastFilePoemBookName() {
        return podcastFilePoemBookName;
    }

    public void setPodcastFilePoemBookName(String podcastFilePoemBookName) {
        this.podcastFilePoemBookName = podcastFilePoemBookName;
    }

    public PodcastModel getPodcast() {
        return podcast;
    }

    public void setPodcast(PodcastModel podcast) {
        this.podcast = podcast;
    }



}
