package co.ronash.pushe;

import android.content.Context;

/**
 * Stand-in for the Pushe push service's client, which no registry serves. There is no push server
 * to register with: messages reach the app by starting its PusheListenerService (see README).
 */
public class Pushe {

    public static void initialize(Context context, boolean showDialog) {
    }
}
