/*
 * Robolectric tests that drive the article flow through the Screens helpers: opening an article
 * from the Articles tab, the favourite heart and the favourites screen, the source, share and
 * comment buttons, search, and the text settings. Each test first launches the main screen.
 * Expected values are read from the static lists in Application, so they follow the loaded data.
 */
package ir.daldara.liveplayr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    /** The Articles tab, reached through the Home tab's "more" on the article row. */
    static RecyclerView articlesTab(Activity main) {
        ((CustomCategoryItem) main.findViewById(R.id.categorySecond)).LnlMore.performClick();
        assertEquals(1, ActivityMain.viewPager.getCurrentItem());
        return Screens.page(main, 1);
    }

    static Activity openArticle(int position) throws Exception {
        // startNext returns the screen that the row tap started.
        Screens.row(articlesTab(Screens.launch()), position).performClick();
        return Screens.startNext();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void articlesTabOpensTheTappedArticle() throws Exception {
        Activity book = openArticle(2);
        // The loaded data holds four articles, and row 2 must show articles.get(2).
        assertEquals(4, Application.articles.size());
        assertEquals(Application.articles.get(2).title, text(book, R.id.txtTitle));
        assertEquals(Application.articles.get(2).desc, text(book, R.id.txtDesc));
    }

    @Test
    public void favouriteToggleIsSavedAndShownInFavourites() throws Exception {
        Activity book = openArticle(0);
        ImageView heart = (ImageView) book.findViewById(R.id.imgFav);
        heart.performClick();
        assertEquals("به علاقه مندیها افزوده شد.", ShadowToast.getTextOfLatestToast());
        // The drawable is checked by the resource it was created from, read through its shadow.
        assertEquals(R.drawable.red_heart, shadowOf(heart.getDrawable()).getCreatedFromResId());

        book.findViewById(R.id.imgToolbarFavourite).performClick();
        // The favourites screen is built from the intent the toolbar icon recorded, and setup
        // carries it through onResume, so its adapter already holds the database's favourites.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<ActivityFav> fav = Robolectric.buildActivity(ActivityFav.class, intent).setup();
        RecyclerView list = Screens.list(fav.get().getWindow().getDecorView());
        // Exactly one favourite means the data starts with none and only this article was marked.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(Application.articles.get(0).title, ((TextView) Screens.row(list, 0).findViewById(R.id.txtTitle)).getText().toString());

        // The article screen is still live, so the same heart toggles the flag back.
        heart.performClick();
        assertEquals("از علاقه مندیها حذف گردید.", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming reruns onResume, which reads the database again, so the removal
        // shows without rebuilding the screen.
        fav.pause().resume();
        assertEquals(0, fav.get().recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void backOnAnEarlierArticleItsHeartAndSourceAreItsOwn() throws Exception {
        Screens.row(articlesTab(Screens.launch()), 0).performClick();
        ActivityController<ActivityBook> first = Robolectric.buildActivity(ActivityBook.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        first.pause();
        // A second article screen is created and destroyed while the first is paused. After the
        // first resumes, its heart and source must still act on article 0 and not on the article
        // the other screen loaded.
        Robolectric.buildActivity(ActivityBook.class, new Intent().putExtra("id", Application.articles.get(1).id)).setup().pause().stop().destroy();
        first.resume();
        first.get().findViewById(R.id.imgFav).performClick();
        // fav is an int flag, 1 for favourite and 0 for not.
        assertEquals(1, Application.articles.get(0).fav);
        assertEquals(0, Application.articles.get(1).fav);
        first.get().findViewById(R.id.txtCheck).performClick();
        assertEquals(Application.articles.get(0).extra, shadowOf(first.get()).getNextStartedActivity().getDataString());
    }

    @Test
    public void favouriteFlagSurvivesReopeningTheDatabase() throws Exception {
        Screens.launch();
        // open returns the manager itself, which lets the call chain.
        DBManager db = new DBManager(RuntimeEnvironment.getApplication()).open();
        Item item = db.getContent("a").get(1);
        item.fav = 1;
        assertTrue(db.update(item));
        db.close();
        // A new manager must list the updated item first among favourites, so the flag was written
        // to the database and not only to the object.
        db = new DBManager(RuntimeEnvironment.getApplication()).open();
        assertEquals(item.id, db.getFav().get(0).id);
        db.close();
    }

    @Test
    public void sourceShareAndCommentLeaveTheArticle() throws Exception {
        Activity book = openArticle(1);
        Item item = Application.articles.get(1);
        book.findViewById(R.id.txtCheck).performClick();
        Intent source = shadowOf(book).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, source.getAction());
        assertEquals(item.extra, source.getDataString());

        // On the article screen this toolbar icon shares: it starts a chooser wrapping a send
        // intent whose text is the article's desc.
        book.findViewById(R.id.imgToolbarSearch).performClick();
        Intent chooser = shadowOf(book).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(item.desc, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        book.findViewById(R.id.fab).performClick();
        Intent comment = shadowOf(book).getNextStartedActivity();
        // The floating button opens this app's package page in the store, where the user can
        // comment.
        assertEquals("bazaar://details?id=ir.daldara.liveplayr", comment.getDataString());
    }

    @Test
    public void searchListsMatchesAndClearingEmptiesTheList() throws Exception {
        Screens.launch().findViewById(R.id.imgToolbarSearch).performClick();
        Activity search = Screens.startNext();
        EditText box = (EditText) search.findViewById(R.id.edtSearch);
        // Setting the text fires the search listener at once, and two items must match, both in
        // their titles.
        box.setText("میلاد");
        RecyclerView list = Screens.list(search.getWindow().getDecorView());
        assertEquals(2, list.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++)
            assertTrue(((TextView) Screens.row(list, i).findViewById(R.id.txtTitle)).getText().toString().contains("میلاد"));
        // An empty box skips the database and sets an empty adapter.
        box.setText("");
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void settingsChangeTheArticleTextAndSurviveARestart() throws Exception {
        Activity main = Screens.launch();
        ActivityMain.viewPager.setCurrentItem(0);
        Screens.idle();
        // FragmentPagerAdapter tags each page "android:switcher:" + pager id + ":" + position, so
        // ":0" finds the settings page.
        View settings = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.ViewPager + ":0").getView();
        TextView yekan = (TextView) settings.findViewById(R.id.txtTypefaceYekan);
        TextView example = (TextView) settings.findViewById(R.id.txtTextSizeExample);
        yekan.performClick();
        // The chosen typeface turns green and is applied to the example text.
        assertEquals(Color.parseColor("#689f38"), yekan.getCurrentTextColor());
        assertSame(Application.Yekan, example.getTypeface());
        settings.findViewById(R.id.txtTextSizePlus).performClick();
        settings.findViewById(R.id.txtTextSizePlus).performClick();
        settings.findViewById(R.id.txtTextSizeMinus).performClick();
        float sp = main.getResources().getDisplayMetrics().scaledDensity;
        // getTextSize is in pixels, so 17 sp is scaled by scaledDensity; at a density of 1.5 it is
        // 25.5 px.
        assertEquals(17 * sp, example.getTextSize(), 0.01);

        // Calling Application.onCreate again makes the app reload its saved typeface and size, as
        // on a restart, before a new article shows them.
        RuntimeEnvironment.getApplication().onCreate();
        assertSame(Application.Yekan, Application.selectedTypeface);
        Activity book = openArticle(0);
        TextView desc = (TextView) book.findViewById(R.id.txtDesc);
        assertSame(Application.Yekan, desc.getTypeface());
        assertEquals(17 * sp, desc.getTextSize(), 0.01);
    }
}
