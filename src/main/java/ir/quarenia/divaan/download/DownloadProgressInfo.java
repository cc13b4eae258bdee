/*
 * Immutable carrier of one download progress value as a whole percent.
 */
package ir.quarenia.divaan.download;

public class DownloadProgressInfo {
    private int percent;

    public DownloadProgressInfo(int percent) {
        this.percent = percent;
    }

    public int getPercent() {
        return percent;
    }
}
