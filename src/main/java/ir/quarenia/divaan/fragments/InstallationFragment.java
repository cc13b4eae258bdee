/*
 * Shows a poet's biography and header image and, unless opened in about-only mode, a button that
 * downloads the poet's collection file and imports it into the local database. Tapping the button
 * starts DownloadAndInstallation, an AsyncTask that streams the file to local storage while
 * publishing percentages to the button, then calls installBook. workingState moves from DONE to
 * DOWNLOADING to INSTALLING and back to DONE in onPostExecute, and isBusy reports it to callers.
 * cancelInstallation sets a flag that the task checks before downloading, after each chunk and
 * before installing.
 */
package ir.quarenia.divaan.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import ir.quarenia.divaan.R;
import ir.quarenia.divaan.common.Hi;
import ir.quarenia.divaan.common.IOHelper;
import ir.quarenia.divaan.common.Tools;
import ir.quarenia.divaan.common.UriHelper;
import ir.quarenia.divaan.datalayer.BAL;
import ir.quarenia.divaan.models.GanjoorShopPoet;
import ir.quarenia.divaan.ui.HiTextView;
import ir.quarenia.divaan.ui.SizingImageView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import mbanje.kurt.fabbutton.FabButton;

public class InstallationFragment extends BaseFragment

{
    HiTextView txt_bio;
    ImageView img_header;
    int fileLength = 0;
    /**
     * Starts far below any real percentage, so the first computed value always differs from it and
     * gets published.
     */
    int lastPublishedPercent = -1000;
    public enum WorkingState {
        DONE, DOWNLOADING, INSTALLING
    }

    int poet_id = 0;
    FabButton btn;
    GanjoorShopPoet shopPoet = null;
    WorkingState workingState = WorkingState.DONE;
    boolean cancel = false;
    private PowerManager.WakeLock mWakeLock;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both keys are written by getInstanse; a missing key leaves poet_id at 0 or isJustAbout
        // false.
        if (getArguments().containsKey("poet_cat_id")) {
            poet_id = getArguments().getInt("poet_cat_id");
        }
        if (getArguments().containsKey("is_just_about")) {
            isJustAbout = getArguments().getBoolean("is_just_about");
        }
        // The shop record supplies the bio, the download URL and the header image id, so every
        // later step reads from it.
        shopPoet = BAL.getShopPoet(poet_id);
        View view = inflater.inflate(
                R.layout.fragment_installation, null);

        txt_bio = (HiTextView) view.findViewById(R.id.txt_biography);
        txt_bio.setUseUserFont(false);
        btn = (FabButton) view.findViewById(R.id.fab);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ownStorageDir = IOHelper.getFileName(shopPoet._Url);
                // The target is a fixed absolute path whose last part is the file name taken from
                // the download URL.
                new DownloadAndInstallation(shopPoet._Url, "/data/data/ir.quarenia.divaan/files/" + ownStorageDir).execute();
            }
        });
        if (isJustAbout) {
            btn.setVisibility(View.GONE);
        } else {
            btn.setVisibility(View.VISIBLE);
        }
        // poet_id 999 gets an empty biography instead of the shop record's text.
        if (poet_id != 999) {
            txt_bio.setText(shopPoet._Bio);
        } else {
            txt_bio.setText("");

        }


        SizingImageView img_header = (SizingImageView) view.findViewById(R.id.img_header);
        // k scales the requested image size with screen density; at twice the base density the
        // header is resized to 2160 by 1216 pixels.
        float k = Hi.screenDensity / Hi.baseDensity;
        img_header.setScaleFactor(0.5629629492759705);
        img_header.invalidate();
        Picasso.get()
                .load(UriHelper.getPoetUrl() + "header_" + shopPoet._CatID + ".jpg")
                .resize((int) (1080 * k), (int) (608 * k))
                .into(img_header);
        img_header.invalidate();
        setHasOptionsMenu(true);
        return view;
    }

    public boolean isBusy() {
        // Any state other than DONE means a download or install is running.
        return (workingState != WorkingState.DONE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();

        super.onCreateOptionsMenu(menu, inflater);
    }

    public static Fragment getInstanse(int poetCatId, boolean isJustAbout) {
        InstallationFragment fragment = new InstallationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("poet_cat_id", poetCatId);
        bundle.putBoolean("is_just_about", isJustAbout);
        fragment.setArguments(bundle);
        return fragment;
    }

    private boolean isJustAbout;

    public void installBook(String path) {
        try {
            // Marks the install phase before ImportGdb runs, so isBusy stays true through the
            // import. Exceptions propagate to doInBackground, which turns them into the install
            // error message.
            workingState = WorkingState.INSTALLING;
            Hi.dbBrowser.ImportGdb(path);
        } catch (Exception ex) {
            throw ex;
        }
    }

    public void cancelInstallation() {
        Toast.makeText(getMainActivity(), getMainActivity().getResources().getString(R.string.message_cancel_installation), Toast.LENGTH_LONG).show();
        // Only sets a flag: the running task stops at its next check, while the fragment is
        // removed from the screen at once.
        cancel = true;
        getMainActivity().removeLastFragment();
    }

    private class DownloadAndInstallation extends AsyncTask<Void, Integer, String> {
        String file;
        String url;

        public DownloadAndInstallation(String url, String file) {
            this.url = url;
            this.file = file;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            btn.setEnabled(false);
            btn.showProgress(true);
            // The button shows an indeterminate spinner until the first percentage arrives.
            btn.setIndeterminate(true);

            // take CPU lock to prevent CPU from going off if the user
            // presses the power button during download
            PowerManager pm = (PowerManager) getMainActivity().getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            // The partial wake lock is held until onPostExecute releases it.
            mWakeLock.acquire();
        }

        @Override
        protected String doInBackground(Void... params) {
            // Each return value is a message for onPostExecute, and the empty string is the value
            // that means success.
            if (cancel)
                return getMainActivity().getResources().getString(R.string.message_cancel_installation);

            workingState = WorkingState.DOWNLOADING;

            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            try {
                if (!Tools.isNetworkAvailable(getMainActivity()))
                    return getMainActivity().getString(R.string.message_connect_internet);

                URL url = new URL(this.url);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                    return getMainActivity().getString(R.string.message_error_download);

                // this will be useful to display download percentage
                fileLength = connection.getContentLength();

                // download the file
                input = connection.getInputStream();
                // Creates or overwrites the target file before any bytes are copied.
                output = new FileOutputStream(file);

                // Copies in 4096-byte chunks and checks the cancel flag and task cancellation
                // before each write.
                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    if (cancel)
                        return getMainActivity().getResources().getString(R.string.message_cancel_installation);

                    // stop if the task was cancelled
                    if (isCancelled()) {
                        input.close();
                        return null;
                    }
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) { // only if total length is known

                        // The percentage is computed in long arithmetic before the cast, so large
                        // files do not overflow; 2,048,000 of 4,096,000 bytes gives 50. It is
                        // published only when the whole percentage changes, and an unknown length
                        // of -1 publishes nothing.
                        int size = (int) (total * 100 / fileLength);
                        if (size != lastPublishedPercent) {

                            lastPublishedPercent = (int) (total * 100 / fileLength);
                            publishProgress(lastPublishedPercent);
                        }
                    }
                    output.write(data, 0, count);
                }
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                    return ignored.getMessage();
                }

                if (connection != null)
                    connection.disconnect();


                try {
                    // -1 tells onProgressUpdate that the download has finished and installing
                    // begins.
                    publishProgress(-1);

                    if (cancel)
                        return getMainActivity().getResources().getString(R.string.message_cancel_installation);
                    installBook(file);
                } catch (Exception er) {
                    return getMainActivity().getString(R.string.message_error_install);
                }
                // An empty string signals a completed install.
                return "";
            } catch (Exception e) {
                // Any other failure, such as a malformed URL or a connection error, is reported as
                // a download error.
                return getMainActivity().getString(R.string.message_error_download);
            } finally {
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                    return ignored.getMessage();
                }

                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            int prog = progress[0];

            // Values from 0 upward set determinate progress. The -1 marker switches the icon to
            // the archive image and restarts the button in indeterminate mode for the install
            // phase.
            if (prog > -1) {
                btn.setIndeterminate(false);
                btn.setProgress(prog);
            } else {
                btn.setIcon(R.mipmap.ic_archive_white_24dp,0);
                btn.showProgress(false);
                btn.setIndeterminate(true);
                btn.showProgress(true);
            }
            super.onProgressUpdate(progress);
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread and resets the state, so isBusy returns false and the button
            // can be pressed again.
            workingState = WorkingState.DONE;
            btn.setEnabled(true);
            mWakeLock.release();
            // Any non-empty result is an error or cancel message and is shown as a toast. The null
            // check skips the toast when the fragment has no activity.
            if (!result.equals("")) {
                btn.showProgress(false);
                if (getMainActivity() != null)
                    Toast.makeText(getMainActivity(), result, Toast.LENGTH_LONG).show();
            } else {//finished install
                // On success the button turns to the ok colour with a completed icon, and a toast
                // names the installed collection.
                btn.setColor(ContextCompat.getColor(Hi.context, R.color.ok_color));
                btn.setIcon(R.drawable.ic_fab_complete,0);
                btn.showProgress(false);
                if (getMainActivity() != null)
                    Toast.makeText(getMainActivity(), "مجموعه " + shopPoet._Name + " نصب شد", Toast.LENGTH_LONG).show();
            }
            super.onPostExecute(result);
        }
    }
}
