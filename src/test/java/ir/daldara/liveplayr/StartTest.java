/*
 * Launches the app as on a fresh install and checks the main screen it opens, with native graphics
 * so that drawing yields real pixels. texts reads the title of each CustomItem in a row. The test
 * checks there are four tabs and that index 2 is selected. It checks that the banner and both
 * category rows hold titles from the bundled data. It prints what it found and saves the drawn
 * window to target/screen.png.
 */
package ir.daldara.liveplayr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android does on a fresh install: the manifest's launcher activity with the
 * real Application. Prints the tabs and the Home tab's rows and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /**
     * Each child of the row must be a CustomItem, or the cast throws.
     */
    static List<String> texts(LinearLayout row) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++)
            texts.add(((CustomItem) row.getChildAt(i)).txtTitle.getText().toString());
        return texts;
    }

    @Test
    public void freshInstallOpensHomeWithRowsFromTheBundledData() throws Exception {
        Activity activity = Screens.launch();
        assertTrue(activity instanceof ActivityMain);

        // The tab strip's first child is the layout holding one TextView per tab.
        LinearLayout tabs = (LinearLayout) ((PagerSlidingTabStrip) activity.findViewById(R.id.tabs)).getChildAt(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++)
            titles.add(((TextView) tabs.getChildAt(i)).getText().toString());
        assertEquals(4, titles.size());
        // The pager opens on index 2, the third of the four tabs, rather than on the first.
        assertEquals(2, ActivityMain.viewPager.getCurrentItem());
        System.out.println("Tabs: " + titles + ", selected: " + titles.get(ActivityMain.viewPager.getCurrentItem()));

        // Searching from the root view finds the Home views whichever pager page hosts them.
        View home = activity.findViewById(R.id.categoryFirst).getRootView();
        CustomCategoryItem live = (CustomCategoryItem) home.findViewById(R.id.categoryFirst);
        CustomCategoryItem articles = (CustomCategoryItem) home.findViewById(R.id.categorySecond);
        CustomBannerItem banner = (CustomBannerItem) home.findViewById(R.id.bannerFirst);
        System.out.println("Banner: " + banner.customItem.txtTitle.getText());
        System.out.println(live.txtTitle.getText() + " " + texts(live.lnlItemContainer));
        System.out.println(articles.txtTitle.getText() + " " + texts(articles.lnlItemContainer));
        assertEquals("بندر انزلی", banner.customItem.txtTitle.getText().toString());
        assertTrue(texts(live.lnlItemContainer).contains("میدان آزادی تهران"));
        assertTrue(texts(articles.lnlItemContainer).contains("تاریخچه برج میلاد"));

        View screen = activity.getWindow().getDecorView();
        // setup has laid out the window, so the decor view has a size and the bitmap matches it.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream throws if the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
