/*
 * Gives subclasses one progress dialog at a time and ready-made message and confirm dialogs.
 * showProgressDialog first closes any dialog still held, then builds a new one through
 * DialogHelper and makes it cancelable or not from progressType. progressType keeps its value for
 * later calls until setProgressDialogStyle changes it, and the overloads that take a type store it
 * before showing. closeProgressDialog dismisses the held dialog and clears the field.
 */
package ir.quarenia.divaan.activities;

import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import ir.quarenia.divaan.R;
import ir.quarenia.divaan.common.DialogHelper;
import ir.quarenia.divaan.ui.HiAlertDialog;

/**
 * Base of the app's activities: the IBaseView progress dialog and the message dialogs.
 */
public class ApBaseActivity extends AppCompatActivity {

    /**
     * Whether the back key may close the progress dialog.
     */
    public enum ProgressType {
        BLOCKING,
        CANCELABLE
    }

    /**
     * Null whenever no progress dialog is held by this activity.
     */
    private DialogFragment progressDialog;
    private ProgressType progressType = ProgressType.BLOCKING;

    // HiProgressDialog shows a bare spinner, with no place for a title or a message.
    public void setProgressTitle(final String title) {
    }

    public void setProgressMessage(final String message) {
    }

    public void progressDialog(final int title) {
    }

    public void showProgressDialog() {
        // Closing first means a second call never leaves an earlier spinner on screen with nothing
        // left to dismiss it.
        closeProgressDialog();
        progressDialog = DialogHelper.getProgressDialog(this);
        // The type is read at show time, so with the default BLOCKING the back key does not close
        // the spinner.
        progressDialog.setCancelable(progressType == ProgressType.CANCELABLE);
        progressDialog.show(getSupportFragmentManager(), "progress");
    }

    public void showProgressDialog(final String message, final ProgressType type) {
        setProgressMessage(message);
        showProgressDialog(type);
    }

    public void showProgressDialog(ProgressType type) {
        setProgressDialogStyle(type);
        showProgressDialog();
    }

    public void setProgressDialogStyle(ProgressType type) {
        progressType = type;
    }

    public void closeProgressDialog() {
        if (progressDialog != null) {
            // dismissAllowingStateLoss still closes the dialog after the activity has saved its
            // state, where plain dismiss would throw.
            progressDialog.dismissAllowingStateLoss();
            progressDialog = null;
        }
    }

    public void showMessageDialog(String title, String message, DialogInterface.OnClickListener listener) {
        // Shown through HiAlertDialog rather than a builder, so this overload has no way to choose
        // a button text.
        new HiAlertDialog(this, title, message, listener).show();
    }

    public void showMessageDialog(String title, String message, String buttonText, DialogInterface.OnClickListener listener) {
        // Same styled builder as showConfirmDialog, with one positive button whose text the caller
        // gives.
        new AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText, listener)
                .show();
    }

    public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener listener) {
        // The negative button has no listener, so it only closes the dialog; listener runs only on
        // the positive answer.
        new AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("بله", listener)
                .setNegativeButton("خیر", null)
                .show();
    }
}
