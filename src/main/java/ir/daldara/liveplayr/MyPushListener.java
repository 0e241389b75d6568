/*
 * Receives Pushe push messages and opens the message's link field with ACTION_VIEW in a new task;
 * a message without a string link, or a link no installed app can open, only reaches
 * printStackTrace.
 */
package ir.daldara.liveplayr;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import co.ronash.pushe.PusheListenerService;

import org.json.JSONObject;

public class MyPushListener extends PusheListenerService {
    @Override
    public void onMessageReceived(JSONObject message, JSONObject content) {
        Log.i("Pushe", "Custom json Message: " + message.toString());
        try {
            String link = message.getString("link");
            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(myIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
