/*
 * AsyncTask that downloads one URL to one local file. onPreExecute takes a partial wake lock on
 * the main thread. doInBackground then requires HTTP 200, streams the body to disk in 4096-byte
 * chunks, and publishes a percentage whenever the length is known. It returns a success or failure
 * DownloadFileCompleteInfo. onPostExecute releases the lock and passes the result on, while
 * cancellation releases it through onCancelled. The completion and progress listeners are called
 * without null checks, so they must be set before execute.
 */
package ir.quarenia.divaan.download;

import android.content.Context;
import android.os.AsyncTask;
import android.os.PowerManager;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadFileTask extends AsyncTask<DownloadFileInfo, Integer, DownloadFileCompleteInfo> {


    private PowerManager.WakeLock mWakeLock;
    private Context context;
    private OnDownloadComplete onDownloadComplete;
    private OnDownloadProgress onDownloadProgress;
    private OnDownloadFail onDownloadFail;
    /**
     * Content length from the response header. It is -1 when unknown and is copied into the
     * success result.
     */
    int fileLength = 0;

    public DownloadFileTask(Context context) {
        this.context = context;
    }

    @Override
    protected DownloadFileCompleteInfo doInBackground(DownloadFileInfo... downloadFileInfo) {

        InputStream input = null;
        OutputStream output = null;
        HttpURLConnection connection = null;
        // Records a failure while closing the streams so that it can replace a success result
        // after the finally block.
        DownloadFileCompleteInfo closeFail = null;
        try {
            // Only the first DownloadFileInfo argument is used.
            URL url = new URL(downloadFileInfo[0].getDownloadUrl());
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();

            // expect HTTP 200 OK, so we don't mistakenly save error report
            // instead of the file
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return DownloadFileCompleteInfo.failBuilder("Server returned HTTP " + connection.getResponseCode()
                        + " " + connection.getResponseMessage());
            }
            // this will be useful to display download percentage
            // might be -1: server did not report the length
            fileLength = connection.getContentLength();
            // download the file
            input = connection.getInputStream();
            // FileOutputStream replaces any existing file at this path.
            output = new FileOutputStream(downloadFileInfo[0].getFilePath());
            byte data[] = new byte[4096];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                // stop if the task was cancelled
                if (isCancelled()) {
                    input.close();
                    // On cancel AsyncTask calls onCancelled instead of onPostExecute, so this null
                    // never reaches the completion listener.
                    return null;
                }
                total += count;
                // publishing the progress....
                if (fileLength > 0) // only if total length is known
                    publishProgress((int) (total * 100 / fileLength));
                output.write(data, 0, count);
            }
        } catch (Exception e) {
            // Any failure becomes a failed result, including a bad URL, a network error or a file
            // error. The finally block still closes the streams and disconnects.
            return DownloadFileCompleteInfo.failBuilder(e.toString());
        } finally {
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException ignored) {
                // If the try block already returned, that return value stands and this close
                // failure is dropped. It only matters after a normal end of the loop.
                closeFail = DownloadFileCompleteInfo.failBuilder(ignored.getMessage());
            }

            if (connection != null)
                connection.disconnect();
        }
        if (closeFail != null)
            return closeFail;


        // Reached only when the stream was fully copied and closed without error.
        DownloadFileCompleteInfo downloadFileCompleteInfo = new DownloadFileCompleteInfo(true);
        downloadFileCompleteInfo.setDownload_url(downloadFileInfo[0].getDownloadUrl());
        downloadFileCompleteInfo.setFileLength(fileLength);
        downloadFileCompleteInfo.setFilePath(downloadFileInfo[0].getFilePath());

        return downloadFileCompleteInfo;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // keep the CPU awake while the download runs
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
        mWakeLock.acquire();
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        // progress[0] is the percentage from publishProgress, turned into an int through a string.
        int percent = Integer.parseInt(progress[0] + "");
        onDownloadProgress.OnProgress(percent);
    }

    @Override
    protected void onPostExecute(DownloadFileCompleteInfo result) {
        // Releases the lock acquired in onPreExecute before the listener runs. A result can be a
        // success or a failure, and both arrive here.
        mWakeLock.release();
        onDownloadComplete.OnComplete(result);
    }

    @Override
    protected void onCancelled() {
        mWakeLock.release();
    }


    public void setOnDownloadComplete(OnDownloadComplete onDownloadComplete) {
        this.onDownloadComplete = onDownloadComplete;
    }

    public void setOnDownloadProgress(OnDownloadProgress onDownloadProgress) {
        this.onDownloadProgress = onDownloadProgress;
    }

    public void setOnDownloadFail(OnDownloadFail onDownloadFail) {
        this.onDownloadFail = onDownloadFail;
    }

    public interface OnDownloadComplete {
        void OnComplete(DownloadFileCompleteInfo downloadFileCompleteInfo);
    }

    public interface OnDownloadProgress {
        void OnProgress(int downloadFileProgress);
    }

    public interface OnDownloadFail {
        void OnFail(Exception error);
    }


}
