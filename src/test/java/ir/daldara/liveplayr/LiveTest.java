/*
 * Drives the Live tab of the launched main screen under Robolectric: liveTab opens it through the
 * Home tab's live row, and each test clicks a row and follows the dialog that row shows. The tests
 * check three cases: a chosen quality plays on a device that has only Wi-Fi, a toast closes the
 * dialog when no network is up, and a locked row unlocks after the comment screen and stays
 * unlocked. The tests read the app's static state in Application.items and ActivityMain.viewPager.
 * NotificationTest reuses ShadowConnectivityOff to take every network down.
 */
package ir.daldara.liveplayr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    /** The Live tab, reached through the Home tab's "more" on the live row. */
    static RecyclerView liveTab(Activity main) {
        ((CustomCategoryItem) main.findViewById(R.id.categoryFirst)).LnlMore.performClick();
        // Clicking "more" on the first category must switch the pager to page 3, and this is
        // checked before that page is read.
        assertEquals(3, ActivityMain.viewPager.getCurrentItem());
        // Screens.page sets the pager and idles the main looper so the fragment's view exists,
        // then lays the list out so its row holders are bound.
        RecyclerView list = Screens.page(main, 3);
        // There is one row per entry in Application.items, so a row position below also indexes
        // that list.
        assertEquals(Application.items.size(), list.getAdapter().getItemCount());
        return list;
    }

    @Test
    public void liveItemPlaysTheChosenQuality() throws Exception {
        RecyclerView list = liveTab(Screens.launch());
        // A Wi-Fi-only device has no mobile network at all.
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null mobile entry makes the device one with no mobile network, so the quality button
        // has to start playback over the connected Wi-Fi entry set next.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Screens.row(list, 1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Choosing the middle quality must dismiss the dialog before the player is started.
        dialog.findViewById(R.id.btnDialogMq).performClick();
        assertFalse(dialog.isShowing());

        // startNext builds the activity from the last intent the app started, so the player runs
        // with the extras the row passed.
        Activity play = Screens.startNext();
        assertTrue(play instanceof ActivityPlay);
        ShadowVideoView video = shadowOf((VideoView) play.findViewById(R.id.videoView));
        // The video URI equals the mq field of item 1, which shows that both the clicked row and
        // the chosen quality reached ActivityPlay.
        assertEquals(Application.items.get(1).mq, video.getVideoURIString());
        // START means playback was begun, not only that the URI was set.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void withoutConnectionTheDialogClosesWithAToast() throws Exception {
        RecyclerView list = liveTab(Screens.launch());
        // Connectivity goes off only after launch, so the app starts online and only the click
        // sees no network.
        ShadowConnectivityOff.apply();
        Screens.row(list, 0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnDialogHq).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("دستگاه شما به اینترنت متصل نمی باشد.", ShadowToast.getTextOfLatestToast());
        // No started activity means no player was opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void lockedItemOpensAfterACommentAndStaysOpen() throws Exception {
        RecyclerView list = liveTab(Screens.launch());
        // The image value "l" is what marks item 3 as locked, so row 3 shows the lock and row 0
        // hides it.
        assertEquals("l", Application.items.get(3).image);
        View row = Screens.row(list, 3);
        assertEquals(View.VISIBLE, row.findViewById(R.id.imgLock).getVisibility());
        assertEquals(View.GONE, Screens.row(list, 0).findViewById(R.id.imgLock).getVisibility());
        // Scrolling hands the open row's holder on to the locked row.
        RecyclerView.ViewHolder recycled = list.findViewHolderForAdapterPosition(0);
        // Binding position 3 into the holder that showed open row 0 checks that binding turns the
        // lock back on, rather than leaving a recycled row's GONE in place.
        list.getAdapter().bindViewHolder(recycled, 3);
        assertEquals(View.VISIBLE, recycled.itemView.findViewById(R.id.imgLock).getVisibility());

        // A locked row opens a notice dialog instead of the quality dialog.
        row.performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) notice.findViewById(R.id.txtDialogText)).getText().toString().contains("نظر"));
        notice.findViewById(R.id.btnDialogAction).performClick();

        Intent comment = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The comment screen is an ACTION_EDIT intent on the store's details URI for this app,
        // pinned to the store's package so no other app takes it.
        assertEquals(Intent.ACTION_EDIT, comment.getAction());
        assertEquals("bazaar://details?id=ir.daldara.liveplayr", comment.getDataString());
        assertEquals("com.farsitel.bazaar", comment.getPackage());

        // A second click on the same row now opens the quality dialog, which has the low-quality
        // button, so the unlock has taken effect.
        row.performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogLq) != null);
        // The unlock is saved as webCamAccess=true in the "Setting" preferences, so it outlives
        // this row and this launch.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("Setting", Context.MODE_PRIVATE).getBoolean("webCamAccess", false));
    }

    /** Turns both mobile and Wi-Fi off. */
    static class ShadowConnectivityOff {
        static void apply() {
            ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null active network covers checks made through getActiveNetworkInfo, and the
            // DISCONNECTED entry for each type covers checks made through getNetworkInfo(type).
            shadowOf(manager).setActiveNetworkInfo(null);
            for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI})
                shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
    }
}
