/*
 * Loads shared state once at process start and exposes it through static fields and helpers used
 * across the app. onCreate sets the context, the inflater and the typefaces, reads settings from
 * the "Setting" preferences, and then fills the item, article, other-application and key lists
 * from three databases. On first run it copies bundled asset databases into place. The static
 * helpers persist settings with commit, grant access flags, build store intents, test connectivity
 * and post one custom-layout notification. Most statics are null until onCreate runs, so the rest
 * of the app depends on it having finished.
 */
package ir.daldara.liveplayr;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RemoteViews;

import ir.daldara.liveplayr.notification.AC2_ViewNotification;
import ir.daldara.liveplayr.notification.AndroidAppRequestManager;
import ir.daldara.liveplayr.notification.config;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class Application extends android.app.Application {
    public static boolean isFirstTest;
    /**
     * Both access flags are read from preferences in onCreate and set to true by
     * commentWithAccess. The adapters and CustomItem read them to decide whether to show the lock
     * badge.
     */
    public static boolean articleAccess;
    public static boolean webCamAccess;
    public static Typeface DastNevis;
    public static Typeface Yekan;
    public static Typeface BTitrBold;
    public static Typeface selectedTypeface;
    public static String typeface;
    public static int selectedSize;
    public static int viewPagerCurrentItem;
    /**
     * These lists are reassigned, not filled in place, by onCreate, checkArray,
     * checkOtherApplicationArray and insertKey. Read the static field each time rather than
     * keeping a reference to an old list.
     */
    public static ArrayList<Item> items = new ArrayList<>();
    public static ArrayList<Item> articles = new ArrayList<>();
    public static ArrayList<OtherApplication> otherApplications = new ArrayList<>();
    public static ArrayList<String> keys = new ArrayList<>();
    DBManager helper;
    DBManagerOtherApplication otherApplicationHelper;
    public static Handler handler = new Handler();

    public static Context c;
    public static LayoutInflater inflater;

    public static SharedPreferences prefs;

    @Override
    public void onCreate(){
        super.onCreate();
        // With readAgain false, the defaults from R.xml.internal are applied only if they were
        // never set before. They go to the default preferences, not to the "Setting" file read
        // below.
        PreferenceManager.setDefaultValues(this, R.xml.internal, false);
        AndroidAppRequestManager.GetNewNotification(this);
        AndroidAppRequestManager.SetAlarmManager(this);
        c = this;
        inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Starts the pager on index 2, the main page in AdapterViewPager.
        viewPagerCurrentItem = 2;
        BTitrBold = Typeface.createFromAsset(getAssets(), "bkamranb.TTF");
        Yekan = Typeface.createFromAsset(getAssets(),"yekan_b1.ttf");
        DastNevis = Typeface.createFromAsset(getAssets(),"adastnevis3.ttf");

        prefs = getSharedPreferences("Setting", MODE_PRIVATE);
        // Must be read before getSelectedTypeface, which compares against it. The default
        // "BTitrBold" matches none of the names there and resolves to BTitrBold through the else
        // branch.
        typeface = prefs.getString("typeface", "BTitrBold");

        selectedTypeface = getSelectedTypeface();
        selectedSize = getSelectedSize();

        webCamAccess = getBooleanFromSharedPreferences("webCamAccess",false);
        // The defaults differ: article access starts granted and webcam access does not, until
        // commentWithAccess stores true.
        articleAccess = getBooleanFromSharedPreferences("articleAccess", true);
        isFirstTest = getBooleanFromSharedPreferences("isFirstTest", false);

        // checkArray reads through helper, so it has to run while helper is still open. It closes
        // helper for the copy and opens it again.
        helper = new DBManager(this);
        helper.open();
        items = helper.getContent("w");
        articles = helper.getContent("a");
        checkArray();
        helper.close();

        otherApplicationHelper = new DBManagerOtherApplication(this);
        otherApplicationHelper.open();
        otherApplications = otherApplicationHelper.getAllContent();
        checkOtherApplicationArray();
        otherApplicationHelper.close();

        // Keys are loaded here once, and insertKey reloads them after each insert.
        KeysDBManager db = new KeysDBManager(this);
        db.open();
        keys = db.getAllKey();
        db.close();

    }

    /**
     * Copies until read returns a non-positive count (-1 at end of stream), then closes both
     * streams, so callers must not reuse them. For example, a 2500-byte asset is written in chunks
     * of 1024, 1024 and 452 bytes.
     */
    public void CopyDB(InputStream inputStream,OutputStream outputStream) throws IOException {
        //Copy 1K bytes at a time
        byte[] buffer = new byte[1024];
        int length;
        while ((length = inputStream.read(buffer)) > 0){
            outputStream.write(buffer, 0, length);
        }
        inputStream.close();
        outputStream.close();
    }

    public void checkArray(){
        // An empty content table means the bundled asset has not been copied yet. helper is closed,
        // the asset is written over databases/db, helper is opened on it and both lists are read
        // again. On IOException the trace is printed and the lists stay empty.
        if (items.size() == 0) {
            try {
                // The copy goes into the directory that holds DATABASE_NAME, under the file name
                // "db".
                String outFileName = getDatabasePath(DBManager.DATABASE_NAME).getParent()+"/";
                InputStream input = this.getBaseContext().getAssets().open("data");
                helper.close();
                OutputStream output = new FileOutputStream(outFileName+"db");
                CopyDB(input,output);
                helper.open();
                items = helper.getContent("w");
                articles = helper.getContent("a");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void checkOtherApplicationArray(){
        // Same first-run copy for the other-applications database, from the asset "application"
        // into databases/applicationdb, with otherApplicationHelper closed for the copy.
        if (otherApplications.size() == 0) {
            try {
                String outFileName = getDatabasePath(DBManagerOtherApplication.DATABASE_NAME).getParent()+"/";
                Log.e("Alex Rivera","before coping otherApplications");
                InputStream input = this.getBaseContext().getAssets().open("application");
                otherApplicationHelper.close();
                OutputStream output = new FileOutputStream(outFileName+"applicationdb");
                CopyDB(input,output);
                otherApplicationHelper.open();
                otherApplications = otherApplicationHelper.getAllContent();
                Log.e("Alex Rivera","after coping otherApplications");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only stores the name. typeface and selectedTypeface are not recomputed here, so the change
     * takes effect once they are read again, as onCreate does at the next start.
     */
    public static void changeSelectedTypeface(String Typeface){
        insertInSharedPreferences("typeface",Typeface);
    }

    public static Typeface getSelectedTypeface(){
        Typeface selectedTypeface;
        // For example, "Yekan" gives Yekan, "DastNevis" gives DastNevis, and "bkamranb" or any
        // other name gives BTitrBold.
        if (typeface.equals("bkamranb"))
            selectedTypeface = BTitrBold;
        else if (typeface.equals("Yekan")) {
            selectedTypeface = Yekan;
        }else if (typeface.equals("DastNevis")) {
            selectedTypeface = DastNevis;
        }else {
            selectedTypeface = BTitrBold;
        }
        return selectedTypeface;
    }

    public static void insertInSharedPreferences(String key,String Value){
        SharedPreferences.Editor e= prefs.edit();
        e.putString(key, Value);
        // commit writes synchronously and returns only after the value is stored, unlike apply.
        e.commit();
    }

    public static void insertBooleanInSharedPreferences(String key,boolean Value){
        SharedPreferences.Editor e= prefs.edit();
        e.putBoolean(key, Value);
        e.commit();
    }

    public static int getSelectedSize(){
        // Returns 16 when no size has been saved.
        return prefs.getInt("size",16);
    }

    public static boolean getBooleanFromSharedPreferences(String Key,boolean Value){
        return prefs.getBoolean(Key, Value);
    }

    /**
     * Updates the in-memory value and the stored preference together, so readers of selectedSize
     * see the change at once.
     */
    public static void setSelectedSize(int Size){
        selectedSize = Size;
        SharedPreferences.Editor e= prefs.edit();
        e.putInt("size", Size);
        e.commit();
    }

    /**
     * Opens this app's comment page in the store app.
     */
    public static void comment(){
        // c is set only in onCreate, so this works only after startup has finished.
        c.startActivity(bazaarIntent(Intent.ACTION_EDIT, c.getPackageName()));
    }

    /**
     * Routes the intent only to the store app. NEW_TASK is needed because callers start it from
     * the application context.
     */
    static Intent bazaarIntent(String action, String packageName){
        Intent intent = new Intent(action, Uri.parse("bazaar://details?id=" + packageName));
        intent.setPackage("com.farsitel.bazaar");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Kind "w" grants webcam access and "a" grants article access; any other value does nothing.
     * The flag is set in memory and persisted, so it survives a restart.
     */
    public static void commentWithAccess(String kind){
        if (kind.equals("w")) {
            webCamAccess = true;
            Application.insertBooleanInSharedPreferences("webCamAccess", webCamAccess);
        }else if (kind.equals("a")){
            articleAccess = true;
            Application.insertBooleanInSharedPreferences("articleAccess", articleAccess);
        }
    }

    public static boolean isInternetConnected(){
        boolean isConnected;
        ConnectivityManager conMan = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Either mobile or Wi-Fi connected counts as online; a device without one of them (a
        // Wi-Fi-only tablet) gets null for it.
        android.net.NetworkInfo mobileInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE), wifiInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        android.net.NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState();
        android.net.NetworkInfo.State wifi = wifiInfo == null ? null : wifiInfo.getState();
        if (mobile == android.net.NetworkInfo.State.CONNECTED) {
            isConnected = true ;
        } else
            isConnected = wifi == android.net.NetworkInfo.State.CONNECTED;
        return isConnected;
    }

    /**
     * Opens the keys database for each call and reloads the whole list after inserting rather than
     * appending, so keys mirrors the table.
     */
    public static void insertKey(String key){
        KeysDBManager db = new KeysDBManager(Application.c);
        db.open();
        db.insertKey(key);
        keys = db.getAllKey();
        db.close();
    }

    public static void showNotification(String Title,String Text,String SmallIcon,String Image,String BackColor,String TextColor,String Link,String action,String Cancelable){
        NotificationManager notificationManager = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(c);

        // Both icons start from one default drawable. SmallIcon codes "aa" to "ad" and Image codes
        // "a" to "c" are mapped, and any other code keeps the default. A switch on a null String
        // throws NullPointerException, so SmallIcon, Image and action must not be null.
        int sIcon = R.drawable.bazar;
        int bIcon = R.drawable.bazar;
        switch (SmallIcon){
            case "aa":
                sIcon = R.drawable.aa;
                break;
            case "ab":
                sIcon = R.drawable.ab;
                break;
            case "ac":
                sIcon = R.drawable.ac;
                break;
            case "ad":
                sIcon = R.drawable.ad;
                break;
        }
        switch (Image){
            case "a":
                bIcon = R.drawable.bazar;
                break;
            case "b":
                bIcon = R.drawable.pusha;
                break;
            case "c":
                bIcon = R.drawable.pushb;
                break;
        }

        RemoteViews contentView = new RemoteViews(c.getPackageName(), R.layout.layout_notification);
        contentView.setImageViewResource(R.id.notification_image, bIcon);
        contentView.setTextViewText(R.id.notification_title, ""+Title);
        contentView.setTextViewText(R.id.notification_text, ""+Text);
        // Colors arrive as hex without '#', so "FF0000" becomes "#FF0000". parseColor throws
        // IllegalArgumentException unless six or eight hex digits follow.
        contentView.setInt(R.id.custom_notification, "setBackgroundColor", Color.parseColor("#"+BackColor));
        contentView.setInt(R.id.notification_title, "setTextColor", Color.parseColor("#"+TextColor));
        contentView.setInt(R.id.notification_text, "setTextColor", Color.parseColor("#"+TextColor));
        mBuilder.setContent(contentView);

        mBuilder.setSmallIcon(sIcon);
        mBuilder.setContentTitle(""+Title);
        mBuilder.setContentText(""+Text);
        // A null Link falls back to this app's package, so the "bazaar" action then opens the
        // app's own store page.
        if (Link == null)
            Link = c.getPackageName();
        Intent intent;
        // "comment" opens this app's review page and "bazaar" opens Link's store page. Any other
        // action opens AC2_ViewNotification, with the notification id and both colors as extras.
        switch (action){
            case "comment":
                intent = bazaarIntent(Intent.ACTION_EDIT, c.getPackageName());
                break;
            case "bazaar":
                intent = bazaarIntent(Intent.ACTION_VIEW, Link);
                break;
            default:
                intent = new Intent(c, AC2_ViewNotification.class);
                intent.putExtra("id", "" + config.NOTIFICATIONID_WEBSITENOTIFICATION);
                intent.putExtra("ColorFont", TextColor);
                intent.putExtra("ColorBk", BackColor);
                break;
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
        // extras. Because the notification id is fixed, each call replaces the previous
        // notification.
        mBuilder.setContentIntent(PendingIntent.getActivity(c, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));

        // Only "y" leaves the notification dismissible. Any other value makes it ongoing, so the
        // user cannot swipe it away.
        if (!Cancelable.equals("y"))
            mBuilder.setOngoing(true);
        notificationManager.notify(config.NOTIFICATIONID_WEBSITENOTIFICATION, mBuilder.build());

    }
}
