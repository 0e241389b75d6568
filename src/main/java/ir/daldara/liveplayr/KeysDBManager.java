/*
 * Stores a list of text keys in its own SQLite database and table. open() must run before
 * getAllKey or insertKey, which both use the db field it sets. getAllKey reads every row through
 * cursorToList, which closes the cursor, and insertKey appends one row; close() releases the
 * database through the helper.
 */
package ir.daldara.liveplayr;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class KeysDBManager {

    public static final String DATABASE_NAME = "keysdb";
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_TABLE = "keys";


    public static final String KEY_ID = "id";
    public static final String KEY_KEY = "key";
    public static final String[] DATABASE_COLUMNS = new String[]{KEY_ID, KEY_KEY};

    /**
     * IF NOT EXISTS lets this statement run again without error when the table is already there.
     */
    public static final String DATABASE_CREATE =
            "CREATE TABLE IF NOT EXISTS " + DATABASE_TABLE + " ( " +
                    KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    KEY_KEY + " TEXT" +
                    ");";


    DatabaseHelper helper;
    SQLiteDatabase db;
    Context context;

    public KeysDBManager(Context context) {
        this.context = context;
        helper = new DatabaseHelper(context);
    }

    public KeysDBManager open() throws SQLException {
        db = helper.getWritableDatabase();
        return this;
    }

    public void close() {
        helper.close();
    }

    /**
     * Collects only the key column of each row, in cursor order, then closes c; an empty table
     * gives an empty list.
     */
    public ArrayList<String> cursorToList(Cursor c) {
        ArrayList<String> itemArrayList = new ArrayList<>();
        if (c.getCount() > 0)
            while (c.moveToNext()) {
                String key = c.getString(c.getColumnIndex(KEY_KEY));
                itemArrayList.add(key);
            }
        c.close();
        return itemArrayList;
    }

    public ArrayList<String> getAllKey() {
        Cursor c = db.query(DATABASE_TABLE, DATABASE_COLUMNS, null, null, null, null, null);
        return cursorToList(c);
    }

    /**
     * Adds a new row on every call with no uniqueness check, so inserting the same key twice makes
     * getAllKey return it twice.
     */
    public void insertKey(String key) {
        ContentValues values = new ContentValues();
        values.put(KEY_KEY, key);
        db.insert(DATABASE_TABLE, null, values);
    }

    /********************************** DatabaseHelper **********************************/

    private class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                db.execSQL(DATABASE_CREATE);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        /**
         * A higher DATABASE_VERSION drops every stored key and recreates the empty table.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
            onCreate(db);
        }

    }

}
