/*
 * Result object handed back when a download ends. It carries the saved file path, the reported
 * length and the source URL on success, or an isComplete flag of false plus an Exception on
 * failure.
 */
package ir.quarenia.divaan.download;

public class DownloadFileCompleteInfo {
    private String filePath;
    /**
     * Holds the server-reported content length, which can be -1 when the server gives none.
     */
    private long fileLength;
    private String download_url;
    private boolean isComplete;
    private Exception exception;

    public DownloadFileCompleteInfo(boolean isComplete){
        setComplete(isComplete);
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getFileLength() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public void setComplete(boolean complete) {
        isComplete = complete;
    }

    public Exception getException() { return exception; }

    public void setException(Exception exception) { this.exception = exception; }

    /**
     * Builds a failed result wrapping the message in a new Exception. Path, URL and length stay at
     * their defaults of null and 0.
     */
    public static  DownloadFileCompleteInfo failBuilder(String exception){
        DownloadFileCompleteInfo downloadFileCompleteInfo = new DownloadFileCompleteInfo(false);
        downloadFileCompleteInfo.setException(new Exception(exception));
        return downloadFileCompleteInfo;
    }


}
