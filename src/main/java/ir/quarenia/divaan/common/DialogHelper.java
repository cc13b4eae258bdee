/*
 * Creates a frameless, non-cancelable progress dialog fragment in the ProgressDialog style; the
 * caller shows and dismisses it.
 */
package ir.quarenia.divaan.common;

import android.content.Context;
import android.support.v4.app.DialogFragment;

import ir.quarenia.divaan.R;
import ir.quarenia.divaan.ui.HiProgressDialog;

public class DialogHelper {
    public static DialogFragment getProgressDialog(Context context) {
        DialogFragment progDlg = new HiProgressDialog();
        progDlg.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ProgressDialog);
        progDlg.setCancelable(false);
        return progDlg;
    }
}
