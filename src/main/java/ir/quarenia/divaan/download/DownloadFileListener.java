/*
 * Callbacks for download progress, completion and errors, implemented by listeners.
 */
package ir.quarenia.divaan.download;

public interface DownloadFileListener {
    public void OnDownloadProgress(DownloadProgressInfo percent);

    public void OnDownloadComplete(DownloadFileCompleteInfo info);

    public void OnException(Exception e);
}
