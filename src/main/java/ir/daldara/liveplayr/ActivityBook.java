/*
 * Displays one article picked by the int extra "id" from Application.articles, applies the shared
 * typeface and text size, and lets the user toggle its favourite flag, open its source link or
 * call Application.comment. The favourite toggle changes the in-memory Item first and then writes
 * it through a DBManager opened and closed around the update. onResume restores the static item
 * from the instance field article and rebuilds the drawer and toolbar through ToolbarManager. The
 * drawer is therefore only available from the first resume onwards.
 */
package ir.daldara.liveplayr;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows one article. item and context are static so the static share() can reach the article and a
 * context to start from; each screen puts back its own article and itself when it resumes.
 */
public class ActivityBook extends ActionBarActivity {

    public static Context context;
    public static Item item;
    Item article;
    DrawerLayout drawerLayout;
    ImageView imgFav;
    TextView txtTitle,txtSubTitle,txtDesc,txtCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.root_activity_book);
        // Overwritten on every creation and resume, so share() uses the screen in front.
        context = this;
        txtTitle = (TextView)findViewById(R.id.txtTitle);
        txtSubTitle = (TextView)findViewById(R.id.txtSubTitle);
        txtDesc = (TextView)findViewById(R.id.txtDesc);
        txtCheck = (TextView)findViewById(R.id.txtCheck);
        imgFav = (ImageView)findViewById(R.id.imgFav);
        txtTitle.setTypeface(Application.selectedTypeface);
        txtSubTitle.setTypeface(Application.selectedTypeface);
        txtDesc.setTypeface(Application.selectedTypeface);
        txtCheck.setTypeface(Application.selectedTypeface);
        txtTitle.setTextSize(Application.selectedSize);
        txtSubTitle.setTextSize(Application.selectedSize);
        txtDesc.setTextSize(Application.selectedSize);
        txtCheck.setTextSize(Application.selectedSize);
        Bundle b = getIntent().getExtras();
        if(b!=null){
            int id = b.getInt("id");
            // Linear scan with no break, so if several articles share the id the last match wins;
            // if none match, item keeps the value it held before.
            for(int i=0;i<Application.articles.size();i++){
                if(Application.articles.get(i).id==id)
                    item=Application.articles.get(i);
            }

            // Only the title and description are filled; txtSubTitle keeps whatever text the
            // layout gives it.
            txtTitle.setText(item.title);
            txtDesc.setText(item.desc);
            // A fav of 1 means favourite; any other value shows the black heart.
            if(item.fav==1)
                imgFav.setImageResource(R.drawable.red_heart);
            else
                imgFav.setImageResource(R.drawable.black_heart);
        }
        // Keeps this screen's own article, so onResume can put it back after another ActivityBook
        // has overwritten the static item.
        article = item;

        imgFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DBManager dbManager = new DBManager(ActivityBook.this);
                dbManager.open();
                // Toggles the flag: 1 becomes 0, and any other value becomes 1. For example, fav 0
                // turns into 1 and shows the red heart.
                if(item.fav==1){
                    item.fav=0;
                    imgFav.setImageResource(R.drawable.black_heart);
                    Toast.makeText(ActivityBook.this, "از علاقه مندیها حذف گردید.", Toast.LENGTH_LONG).show();
                }
                else{
                    item.fav=1;
                    imgFav.setImageResource(R.drawable.red_heart);
                    Toast.makeText(ActivityBook.this, "به علاقه مندیها افزوده شد.", Toast.LENGTH_LONG).show();
                }
                // Runs after the in-memory change, so the stored row matches what the heart now
                // shows.
                dbManager.update(item);
                dbManager.close();
            }
        });

        txtCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item.extra holds the source address that ACTION_VIEW opens.
                Uri uri = Uri.parse(item.extra);
                Intent in = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(in);
            }
        });


        findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Application.comment();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The drawer slides from the right; back closes it first and only leaves the screen when
        // it is already closed.
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT))
            drawerLayout.closeDrawers();
        else
            super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        context = this;
        item = article;
        // Runs on every resume, so the navigation drawer and toolbar are rebuilt each time the
        // screen returns.
        drawerLayout = ToolbarManager.initializeNavigation(this);
        ToolbarManager.initializeToolbar(this, drawerLayout);
    }

    /**
     * Shares only the article description, not its title, from the static context and item set by
     * the screen last resumed.
     */
    public static void share() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, item.desc);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(intent, "اشتراک گذاری با :"));
    }
}
