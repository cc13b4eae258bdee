/*
 * Logs notification events that arrive as broadcasts: a notification click, a dismissal, or a
 * click on one of its buttons. The intent's action string tells them apart, and the receiver does
 * nothing else.
 */
package ir.quarenia.divaan.pushe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class NotifBroadcastReceiver extends BroadcastReceiver {
    public NotifBroadcastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // example code
        if(intent.getAction().equals("ir.quarenia.divaan.pusheco.NOTIF_CLICKED")){
            Log.i("Pushe", "Broadcast YOUR_PKG_NAME.pusheco.NOTIF_CLICKED received");
        }
        else if(intent.getAction().equals("ir.quarenia.divaan.NOTIF_DISMISSED")){
            Log.i("Pushe", "Broadcast YOUR_PKG_NAME.NOTIF_DISMISSED received");
        }
        else if(intent.getAction().equals("ir.quarenia.divaan.pusheco.NOTIF_BTN_CLICKED")){
            // The button id is read from a string extra; when that extra is absent, getStringExtra
            // returns null and the log shows "null".
            Log.i("Pushe", "Broadcast YOUR_PKG_NAME.pusheco.NOTIF_BTN_CLICKED received. BtnId = " + intent.getStringExtra("pushe_notif_btn_id"));
        }
    }
}
