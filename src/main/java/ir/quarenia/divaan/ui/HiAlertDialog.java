/*
 * Wraps an AlertDialog.Builder holding a title, a message and one positive button tied to the
 * given callback. Each call to show builds and displays a new dialog from the builder.
 */
package ir.quarenia.divaan.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v7.app.AlertDialog;

public class HiAlertDialog  {
    private  AlertDialog.Builder builder;
    public HiAlertDialog(Activity ctx, String title, String message, DialogInterface.OnClickListener okCallback)
    {
        //for api level 21:Lollipop  use material dialog
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
        builder = new AlertDialog.Builder(ctx,
                  android.R.style.Theme_Material_Light_Dialog);
        }
        // for old version use default dialog
        else
        {
           builder = new AlertDialog.Builder(ctx);
        }

        // The positive button label is a fixed string. Pressing it runs okCallback, and a null
        // callback just closes the dialog.
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton("باشه", okCallback);
    }

    public void show()
   {
    builder.show();
   }
}
