/*
 * Keeps a local SQLite table of content rows and maps them to and from Item objects. The
 * constructor only builds the nested DBHelper, and open() must run before any query or update
 * because every data method uses the db field it sets; close() releases it through the helper.
 * getContent, search and getFav each run a query and hand the cursor to cursorToList, which builds
 * the list and closes the cursor, while update writes one Item back by its id.
 */
package ir.daldara.liveplayr;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class DBManager {

    public static final String DATABASE_NAME = "db";
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_TABLE = "content";

    public static final String KEY_ID = "id";
    public static final String KEY_TITLE = "title";
    public static final String KEY_DESC = "desc";
    public static final String KEY_CATEGORY = "category";
    public static final String KEY_ICON = "icon";
    public static final String KEY_IMAGE = "image";
    public static final String KEY_LQ = "lq";
    public static final String KEY_MQ = "mq";
    public static final String KEY_HQ = "hq";
    public static final String KEY_FAV = "fav";
    public static final String KEY_EXTRA = "extra";
    /**
     * Column set used by every query; cursorToList looks columns up by name, so reordering this
     * array does not change how rows are read.
     */
    public static final String[] DATABASE_COLUMNS = new String[]{KEY_ID, KEY_TITLE, KEY_DESC, KEY_CATEGORY, KEY_ICON, KEY_IMAGE, KEY_LQ, KEY_MQ, KEY_HQ, KEY_FAV ,KEY_EXTRA};

    /**
     * fav is NOT NULL with default 0, so a row inserted without it counts as not favourite, and
     * getFav only returns rows where it equals 1.
     */
    public static final String DATABASE_CREATE =
            "CREATE TABLE " + DATABASE_TABLE + " ( " +
            KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            KEY_TITLE + " TEXT, " +
            KEY_DESC + " TEXT, " +
            KEY_CATEGORY + " TEXT, " +
            KEY_ICON + " TEXT, " +
            KEY_IMAGE + " TEXT, " +
            KEY_LQ + " TEXT, " +
            KEY_MQ + " TEXT, " +
            KEY_HQ + " TEXT, " +
            KEY_FAV + " INTEGER NOT NULL DEFAULT 0" + ", " +
            KEY_EXTRA + " TEXT" +
            ");";


    DBHelper helper;
    SQLiteDatabase db;
    Context context;

    public DBManager(Context c) {
        context = c;
        helper = new DBHelper(context);
    }

    /**
     * Returns this so opening can be chained, e.g. new DBManager(c).open().getFav().
     */
    public DBManager open() {
        db = helper.getWritableDatabase();
        return this;
    }

    public void close() {
        helper.close();
    }

    /**
     * Copies every row into a new Item, matching each field by column name, then closes c, so the
     * caller must not use the cursor afterwards. A fresh cursor sits before its first row, so the
     * first moveToNext lands on row 0; an empty result gives an empty list.
     */
    public ArrayList<Item> cursorToList(Cursor c) {
        ArrayList<Item> itemArrayList = new ArrayList<>();
        if (c.getCount() > 0)
            while (c.moveToNext()) {
                Item i = new Item();
                i.id = c.getInt(c.getColumnIndex(KEY_ID));
                i.title = c.getString(c.getColumnIndex(KEY_TITLE));
                i.desc = c.getString(c.getColumnIndex(KEY_DESC));
                i.category = c.getString(c.getColumnIndex(KEY_CATEGORY));
                i.icon = c.getString(c.getColumnIndex(KEY_ICON));
                i.image = c.getString(c.getColumnIndex(KEY_IMAGE));
                i.lq = c.getString(c.getColumnIndex(KEY_LQ));
                i.mq = c.getString(c.getColumnIndex(KEY_MQ));
                i.hq = c.getString(c.getColumnIndex(KEY_HQ));
                i.fav = c.getInt(c.getColumnIndex(KEY_FAV));
                i.extra = c.getString(c.getColumnIndex(KEY_EXTRA));
                itemArrayList.add(i);
            }
        c.close();
        return itemArrayList;
    }

    public ArrayList<Item> getContent(String category) {
        // Substring match: category "news" becomes the pattern "%news%", which also matches a
        // stored value such as "news,sport"; a % or _ inside the argument acts as a wildcard too.
        Cursor c = db.query(DATABASE_TABLE, DATABASE_COLUMNS, KEY_CATEGORY + " LIKE ?", new String[]{"%" + category + "%"}, null, null, null);
        return cursorToList(c);
    }

    public boolean update(Item item) {
        ContentValues args = new ContentValues();
        args.put(KEY_ID, item.id);
        args.put(KEY_TITLE, item.title);
        args.put(KEY_DESC, item.desc);
        args.put(KEY_CATEGORY, item.category);
        args.put(KEY_ICON, item.icon);
        args.put(KEY_IMAGE, item.image);
        args.put(KEY_LQ, item.lq);
        args.put(KEY_MQ, item.mq);
        args.put(KEY_HQ, item.hq);
        args.put(KEY_FAV, item.fav);
        args.put(KEY_EXTRA, item.extra);
        // Overwrites every column of the row whose id equals item.id and returns true only if at
        // least one row changed, so an id that is not in the table gives false.
        return db.update(DATABASE_TABLE, args, KEY_ID + "=" + item.id, null) > 0;
    }

    public ArrayList<Item> search(String text) {
        String pattern = "%" + text + "%";
        // Matches text anywhere in title or desc by binding the same pattern to both placeholders;
        // distinct=true drops duplicate result rows.
        Cursor cursor = db.query(true, DATABASE_TABLE, DATABASE_COLUMNS, KEY_TITLE + " LIKE ? OR " + KEY_DESC + " LIKE ?", new String[]{pattern, pattern}, null, null, null, null);
        return cursorToList(cursor);
    }
    
    public ArrayList<Item> getFav() {
        Cursor c = db.query(true, DATABASE_TABLE, DATABASE_COLUMNS, KEY_FAV + " == 1", null, null, null, null, null);
        return cursorToList(c);
    }
    
    /********************************** DBHelper **********************************/
    public class DBHelper extends SQLiteOpenHelper {
        public DBHelper(Context c) {
            super(c, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * Runs when the database file is first created; an SQLException from the CREATE is printed
         * and not rethrown.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                db.execSQL(DATABASE_CREATE);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        /**
         * Runs only after DATABASE_VERSION is raised above the stored version; it drops the table
         * with all its rows and recreates it empty.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.e("Test", "onUpgrade");
            db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
            onCreate(db);
        }
    }

}
