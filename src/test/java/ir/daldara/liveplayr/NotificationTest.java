/*
 * Tests the path that fetches, stores and shows notifications. The path runs against a local
 * HttpServer that serves files from stubs/server, and setup points the app's "notificationserver"
 * setting at it. Fetches finish off the main thread, so awaitRequests polls the server's request
 * counter and then drains the main looper before anything is asserted. Expected values come from
 * the same notification.json the server returns. The tests cover posting a new notification once,
 * changing nothing when offline or when the server is gone, the tap intent each action gives, both
 * viewer activities, and the hourly alarm.
 */
package ir.daldara.liveplayr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import ir.daldara.liveplayr.notification.AC2_ViewNotification;
import ir.daldara.liveplayr.notification.AC_ViewNotification;
import ir.daldara.liveplayr.notification.AlarmReceiver;
import ir.daldara.liveplayr.notification.AndroidAppRequestManager;
import ir.daldara.liveplayr.notification.config;
import ir.daldara.liveplayr.notification.sf;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

/** Runs against the notification stand-in's files, served on a free local port. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    HttpServer server;
    /**
     * The server's handler thread increments this and the test thread reads it, hence the atomic
     * type.
     */
    final AtomicInteger requests = new AtomicInteger();
    Application app;
    NotificationManager notifications;
    /**
     * Parsed from the same file the server returns for /notification.json, so assertions compare
     * against what was actually served.
     */
    JSONObject served;

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The request path maps straight onto a file, so /notification.json reads
            // stubs/server/notification.json. A missing file throws before the counter is
            // incremented.
            byte[] body = Files.readAllBytes(Paths.get("stubs/server" + exchange.getRequestURI().getPath()));
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            // The request is counted only after the body is written and the stream closed, so a
            // count means a whole response was sent.
            requests.incrementAndGet();
        });
        server.start();
        app = RuntimeEnvironment.getApplication();
        // The app fetches from this URL, built with the port the server actually got.
        sf.SettingManager_WriteString(app, "notificationserver", "http://localhost:" + server.getAddress().getPort() + "/notification.json");
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        served = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/notification.json")), "UTF-8"));
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /** Waits for the server to have answered this many requests, then runs the main thread. */
    void awaitRequests(int count) throws Exception {
        // Waits at most 500 × 20 ms = 10 s for the expected count.
        for (int i = 0; i < 500 && requests.get() < count; i++)
            Thread.sleep(20);
        // Exact equality also fails when the app made more requests than expected.
        assertEquals(count, requests.get());
        // The extra pause lets the client finish with the response and post its result before idle
        // runs the main looper.
        Thread.sleep(100);
        Screens.idle();
    }

    @Test
    public void newNotificationIsStoredAndPostedOnce() throws Exception {
        AndroidAppRequestManager.GetNewNotification(app);
        // One fetch makes two requests to the server.
        awaitRequests(2);
        assertEquals(served.getString("title"), sf.SettingManager_ReadString(app, "ntitle"));
        assertEquals(served.getString("link"), sf.SettingManager_ReadString(app, "nlink"));
        // Key "1" in Application.keys records the notification as already seen.
        assertTrue(ir.daldara.liveplayr.Application.keys.contains("1"));
        assertEquals(96, AndroidAppRequestManager.myBitmap0.getWidth());
        Notification posted = shadowOf(notifications).getNotification(config.NOTIFICATIONID_WEBSITENOTIFICATION);
        assertEquals(R.drawable.aa, posted.icon);

        notifications.cancelAll();
        AndroidAppRequestManager.GetNewNotification(app);
        // After cancelAll the second fetch still makes two requests but posts nothing, and keys
        // stays at one entry, so a seen id is neither shown again nor recorded twice.
        awaitRequests(4);
        assertEquals(0, shadowOf(notifications).size());
        assertEquals(1, ir.daldara.liveplayr.Application.keys.size());
    }

    @Test
    public void failedOrOfflineFetchChangesNothing() throws Exception {
        // With every network down the fetch makes no request at all.
        LiveTest.ShadowConnectivityOff.apply();
        AndroidAppRequestManager.GetNewNotification(app);
        Thread.sleep(300);
        assertEquals(0, requests.get());

        // The server is stopped and an active network of type 0 (TYPE_MOBILE) is set, so this
        // fetch is attempted and fails to connect.
        server.stop(0);
        shadowOf((android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED, 0, 0, true, android.net.NetworkInfo.State.CONNECTED));
        AndroidAppRequestManager.GetNewNotification(app);
        Thread.sleep(500);
        Screens.idle();
        // The title setting reads as empty, so a failed fetch stores nothing.
        assertEquals("", sf.SettingManager_ReadString(app, "ntitle"));
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void tapOpensWhatTheActionSays() throws Exception {
        // The first call gives no link and an action that opens the app's own store details page.
        ir.daldara.liveplayr.Application.showNotification("t", "x", "ab", "c", "000000", "ffffff", null, "bazaar", "y");
        Notification posted = shadowOf(notifications).getNotification(config.NOTIFICATIONID_WEBSITENOTIFICATION);
        // The notification is not ongoing, so the user can dismiss it.
        assertEquals(0, posted.flags & Notification.FLAG_ONGOING_EVENT);
        // The icon name "ab" selects R.drawable.ab, as the fetched notification selected
        // R.drawable.aa.
        assertEquals(R.drawable.ab, posted.icon);
        // getSavedIntent reads the intent wrapped in the notification's PendingIntent.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals("bazaar://details?id=ir.daldara.liveplayr", tap.getDataString());
        assertEquals(Intent.ACTION_VIEW, tap.getAction());

        ir.daldara.liveplayr.Application.showNotification("t", "x", "ab", "c", "000000", "ffffff", "ir.example.app", "comment", "n");
        tap = shadowOf(shadowOf(notifications).getNotification(config.NOTIFICATIONID_WEBSITENOTIFICATION).contentIntent).getSavedIntent();
        // The "comment" action gives ACTION_EDIT.
        assertEquals(Intent.ACTION_EDIT, tap.getAction());

        ir.daldara.liveplayr.Application.showNotification("t", "x", "ab", "c", "000000", "ffffff", "https://example.com", "view", "n");
        tap = shadowOf(shadowOf(notifications).getNotification(config.NOTIFICATIONID_WEBSITENOTIFICATION).contentIntent).getSavedIntent();
        // The "view" action opens AC2_ViewNotification and passes the last of the two colour
        // arguments as ColorFont and the first as ColorBk.
        assertEquals(AC2_ViewNotification.class.getName(), tap.getComponent().getClassName());
        assertEquals("ffffff", tap.getStringExtra("ColorFont"));
        assertEquals("000000", tap.getStringExtra("ColorBk"));
        Robolectric.buildActivity(AC2_ViewNotification.class, tap).setup();
        // Opening the viewer cancels the posted notification.
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void viewersShowTheStoredNotificationAndRefresh() throws Exception {
        Intent intent = new Intent().putExtra("id", "1");
        Activity dialog = Robolectric.buildActivity(AC2_ViewNotification.class, intent).setup().get();
        // Nothing has been fetched yet, so the stored notification has no link and both viewers
        // hide their link buttons.
        assertEquals(View.GONE, dialog.findViewById(R.id.action).getVisibility());
        ActivityController<AC_ViewNotification> screen = Robolectric.buildActivity(AC_ViewNotification.class, intent).setup();
        assertEquals(View.GONE, screen.get().findViewById(R.id.acViewNotification_btn_ViewButton).getVisibility());

        // button1 refreshes, which costs the same two requests as a fetch.
        screen.get().findViewById(R.id.button1).performClick();
        awaitRequests(2);
        assertEquals(served.getString("title"), ((TextView) screen.get().findViewById(R.id.acViewNotification_txt_Title)).getText().toString());

        // A freshly built viewer reads what the refresh stored, so it now shows the title and a
        // link button labelled with linktext.
        dialog = Robolectric.buildActivity(AC2_ViewNotification.class, intent).setup().get();
        assertEquals(served.getString("title"), ((TextView) dialog.findViewById(R.id.textView3)).getText().toString());
        Button link = (Button) dialog.findViewById(R.id.action);
        assertEquals(served.getString("linktext"), link.getText().toString());
        link.performClick();
        // Clicking the link opens the stored URL and leaves no notification posted.
        assertEquals(served.getString("link"), shadowOf(app).getNextStartedActivity().getDataString());
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void hourlyAlarmFetchesTheNewestNotification() throws Exception {
        // The test schedules nothing itself, so this alarm was set while the app started.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_HOUR, alarm.getIntervalMs());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());

        // Calling onReceive directly stands for the alarm firing.
        new AlarmReceiver().onReceive(app, fired);
        awaitRequests(2);
        // lastalarm is written when the receiver runs.
        assertFalse(sf.SettingManager_ReadString(app, "lastalarm").isEmpty());
        assertEquals(1, shadowOf(notifications).size());
    }
}
