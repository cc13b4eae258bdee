/*
 * Full-screen, frameless dialog fragment that shows the layout_progressbar layout and passes its
 * dismissal on to an optional listener. Callers get an instance from getInstance, can register a
 * listener with setOnDismiss, and then show it through a fragment manager.
 */
package ir.quarenia.divaan.ui;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import ir.quarenia.divaan.R;

public class HiProgressDialog extends DialogFragment {

    private DialogInterface.OnDismissListener dismissCallback;
    private String message;
    private TextView txtMessage;
    private Drawable drawable;
    private Typeface typeface;

    public static HiProgressDialog getInstance() {
        return new HiProgressDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is created. STYLE_NO_FRAME removes
        // the dialog's frame and background.
        setStyle(DialogFragment.STYLE_NO_FRAME, getTheme());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is optional; when none is registered, only the fragment's own dismiss
        // handling runs.
        if (dismissCallback != null)
            dismissCallback.onDismiss(dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_progressbar, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
        // The window only exists once the dialog has been created, so sizing happens in onStart.
        // When the fragment has no dialog, this step is skipped.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            // Copying the current attributes first keeps every setting except width and height,
            // which are then stretched to fill the screen.
            windowParams.copyFrom(window.getAttributes());
            windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(windowParams);
        }
    }

    public void setOnDismiss(DialogInterface.OnDismissListener callback) {
        dismissCallback = callback;
    }
}
