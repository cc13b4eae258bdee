// Stand-in for the Pushe push-notification library's listener service (co.ronash.pushe), which no
// registry here serves. A push message reaches it as a started-service Intent: the extra "message"
// holds the message's JSON text and the optional extra "pusheContent" the JSON text of Pushe's own
// data; onStartCommand parses both and calls onMessageReceived.
package co.ronash.pushe;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class PusheListenerService extends Service {
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_PUSHE_CONTENT = "pusheContent";

    public void onMessageReceived(JSONObject message, JSONObject pusheContent) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(EXTRA_MESSAGE)) {
            try {
                String content = intent.getStringExtra(EXTRA_PUSHE_CONTENT);
                onMessageReceived(new JSONObject(intent.getStringExtra(EXTRA_MESSAGE)),
                        new JSONObject(content == null ? "{}" : content));
            } catch (JSONException e) {
                Log.w("PusheListenerService", "bad push message", e);
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
