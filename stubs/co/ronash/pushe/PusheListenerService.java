package co.ronash.pushe;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Pushe push service's listener: a plain service that hands the message it is
 * started with (the JSON text of the "message" extra, and of "content" if given) to
 * onMessageReceived.
 */
public abstract class PusheListenerService extends Service {

    public abstract void onMessageReceived(JSONObject message, JSONObject content);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            String content = intent.getStringExtra("content");
            onMessageReceived(new JSONObject(intent.getStringExtra("message")), new JSONObject(content == null ? "{}" : content));
        } catch (JSONException | NullPointerException e) {
            Log.e("Pushe", "not a JSON message", e);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
