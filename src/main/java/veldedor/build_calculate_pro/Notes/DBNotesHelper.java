/*
 * Creates the note table the first time the database DBNotes is opened at version 1; DBNotes reads
 * and writes only the _id, date, title, note and color columns.
 */
package veldedor.build_calculate_pro.Notes;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DBNotesHelper extends SQLiteOpenHelper
{
    public DBNotesHelper(DBNotes dbnotes1, Context context)
    {
        super(context, "DBNotes", null, 1);
    }
    
    public final void onCreate(SQLiteDatabase sqlitedatabase)
    {
        sqlitedatabase.execSQL("CREATE TABLE note (_id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT, title TEXT, note TEXT, images TEXT, color TEXT, titlecolor TEXT, dopa TEXT, dopb TEXT, dopc TEXT, dopd TEXT, dope TEXT, dopf TEXT, dopg TEXT); ");
    }

    /**
     * Empty, so raising the version passed to super would keep the existing table unchanged.
     */
    public final void onUpgrade(SQLiteDatabase sqlitedatabase, int i, int j)
    {
    }
    
}
