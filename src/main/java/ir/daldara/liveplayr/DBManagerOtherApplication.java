/*
 * Reads a local SQLite table of other applications, each with a title, description, icon and
 * package name, into OtherApplication objects. The constructor builds the nested helper, open()
 * sets the db field that getAllContent reads, and close() releases it through the helper.
 * getAllContent queries the table and cursorToList turns the cursor into a list and closes it.
 */
package ir.daldara.liveplayr;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DBManagerOtherApplication {

    public static final String DATABASE_NAME = "applicationdb";
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_TABLE = "applications";

    public static final String KEY_ID = "id";
    public static final String KEY_TITLE = "title";
    public static final String KEY_DESC = "description";
    public static final String KEY_ICON = "icon";
    public static final String KEY_PACKAGE = "packagename";
    public static final String[] DATABASE_COLUMNS = new String[]{KEY_ID, KEY_TITLE, KEY_DESC, KEY_ICON, KEY_PACKAGE};

    public static final String DATABASE_CREATE =
            "CREATE TABLE " + DATABASE_TABLE + " ( " +
                    KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    KEY_TITLE + " TEXT, " +
                    KEY_DESC + " TEXT, " +
                    KEY_ICON + " TEXT, " +
                    KEY_PACKAGE + " TEXT" +
                    ");";


    DBHelper helper;
    SQLiteDatabase db;
    Context context;

    public DBManagerOtherApplication(Context c) {
        context = c;
        helper = new DBHelper(context);
    }

    /**
     * Must be called before getAllContent, which queries through db.
     */
    public DBManagerOtherApplication open() {
        db = helper.getWritableDatabase();
        return this;
    }

    public void close() {
        helper.close();
    }

    /**
     * Copies each row into an OtherApplication by column name, then closes c; an empty table gives
     * an empty list.
     */
    public ArrayList<OtherApplication> cursorToList(Cursor c) {
        ArrayList<OtherApplication> applicationArrayList = new ArrayList<>();
        if (c.getCount() > 0)
            while (c.moveToNext()) {
                OtherApplication i = new OtherApplication();
                i.id = c.getInt(c.getColumnIndex(KEY_ID));
                i.title = c.getString(c.getColumnIndex(KEY_TITLE));
                i.description = c.getString(c.getColumnIndex(KEY_DESC));
                i.icon = c.getString(c.getColumnIndex(KEY_ICON));
                i.packageName = c.getString(c.getColumnIndex(KEY_PACKAGE));
                applicationArrayList.add(i);
            }
        c.close();
        return applicationArrayList;
    }

    public ArrayList<OtherApplication> getAllContent() {
        // No selection and no ORDER BY, so every row comes back, in whatever order SQLite returns
        // them.
        Cursor c = db.query(DATABASE_TABLE, DATABASE_COLUMNS, null, null, null, null, null);
        return cursorToList(c);
    }

    /********************************************* DBHelper *********************************************/
    public class DBHelper extends SQLiteOpenHelper {
        public DBHelper(Context c) {
            super(c, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * Creates the table when the database file is first made; an SQLException is only printed.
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
         * Raising DATABASE_VERSION drops the table with all its rows and recreates it empty.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
            onCreate(db);
        }
    }

}
