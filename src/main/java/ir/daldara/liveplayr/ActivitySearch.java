package ir.daldara.liveplayr;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Lists the items whose title or text holds what is typed in the search toolbar; an empty box
 * lists nothing.
 */
public class ActivitySearch extends ActionBarActivity {

    DrawerLayout drawerLayout;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.root_activity_search);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        drawerLayout = ToolbarManager.initializeNavigation(this);
        ToolbarManager.initializeSearchToolbar(this, new ToolbarManager.TextChangeListener() {
            @Override
            public void onTextChange(String newText) {
                ArrayList<Item> result = new ArrayList<>();
                if (newText.length() > 0) {
                    DBManager dbManager = new DBManager(ActivitySearch.this);
                    dbManager.open();
                    result = dbManager.search(newText);
                    dbManager.close();
                }
                recyclerView.setAdapter(new AdapterRecyclerView(ActivitySearch.this, result, ActivitySearch.this));
            }
        }, drawerLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Another screen may have taken the static drawer field while this one was behind it; the
        // navigation icon itself keeps toggling this screen's drawer.
        ToolbarManager.drawerLayout = drawerLayout;
    }
}
