/*
 * Creates and opens the SQLite database DBResSave at schema version 1, building the result table
 * on first open; DBResSave reads and writes it.
 */
package veldedor.build_calculate_pro.ResultSave;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DBResSaveHelper extends SQLiteOpenHelper {
    public DBResSaveHelper(DBResSave save, Context context) {
        super(context, "DBResSave", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps ids from being reused after deletes, so the highest _id, which
        // IdLast returns, always belongs to the newest row.
        db.execSQL("CREATE TABLE result (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, title TEXT, note TEXT, res TEXT, img TEXT, money TEXT, valute TEXT, date TEXT, comment TEXT, titlecolor TEXT, backcolor TEXT, name_id LONG, dopa TEXT, dopb TEXT, dopc TEXT, dopd TEXT, dope TEXT, dopf TEXT, dopg TEXT); ");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
