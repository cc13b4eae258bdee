/*
 * Immutable pair of a download URL and a file path, both fixed at construction and only read
 * afterwards.
 */
package ir.quarenia.divaan.download;

public class DownloadFileInfo {
    private String downloadUrl;
    private String filePath;

    public DownloadFileInfo(String downloadUrl, String filePath) {
        this.downloadUrl = downloadUrl;
        this.filePath = filePath;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFilePath() {
        return filePath;
    }
}
