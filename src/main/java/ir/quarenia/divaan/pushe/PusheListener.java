/*
 * Handles incoming push messages as JSON. A message whose integer "type" is 1 opens
 * SplashActivity, passing its "ProductCode" value as the "productcode" extra; every other type is
 * ignored.
 */
package ir.quarenia.divaan.pushe;

import android.content.Intent;
import android.os.Bundle;

import co.ronash.pushe.PusheListenerService;

import ir.quarenia.divaan.activities.SplashActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PusheListener extends PusheListenerService{
    public PusheListener() {
    }

    @Override
    public void onMessageReceived(JSONObject message, JSONObject pusheContent)
    {
        try {
            // extract type of message
            int type =message.getInt("type");
            Bundle b=new Bundle();
            if(type==1)
            {
                // extract product code
                String productCode = message.getString("ProductCode");
                b.putString("productcode",productCode);
                // Start a new  Activity
                Intent i = new Intent(this, SplashActivity.class);
                // This code runs in a service, not an activity, so starting an activity from here
                // needs FLAG_ACTIVITY_NEW_TASK.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtras(b);
                startActivity(i);
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
