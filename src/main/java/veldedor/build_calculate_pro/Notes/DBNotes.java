/*
 * Wraps the SQLite table note behind calls that insert, list, read, update and delete notes. Rows
 * are addressed in two ways: by the date string for the body, the title, body updates and delete,
 * and by the autoincrement _id for renaming, title lookup and deleteNote. Every listing query
 * orders by _id, so list position follows insertion order. The database is opened once in the
 * constructor and shared by all calls on the instance.
 */
package veldedor.build_calculate_pro.Notes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DBNotes
{

    private SQLiteDatabase db;

    public DBNotes(Context context)
    {
        db = (new DBNotesHelper(this, context)).getWritableDatabase();
    }
    
    /**
     * The object's own id is not written, since SQLite assigns _id. Returns the new row id, or -1
     * if the insert fails, as SQLiteDatabase.insert does.
     */
    public long insertNote(NoteDBData notedbdata)
    {
        ContentValues contentvalues = new ContentValues();
        contentvalues.put("title", notedbdata.getTitle());
        contentvalues.put("note", notedbdata.getNote());
        contentvalues.put("date", notedbdata.getDate());
        contentvalues.put("color", notedbdata.getColor());
        return db.insert("note", null, contentvalues);
    }
    
    /**
     * Replaces the body of every row whose date equals s, so several rows change if notes share a
     * date string. Date is rewritten to the same value, so the key stays put. Returns the count of
     * rows changed.
     */
    public int update(String s, String s1)
    {
        ContentValues contentvalues = new ContentValues();
        contentvalues.put("date", s);
        contentvalues.put("note", s1);
        return db.update("note", contentvalues, "date = ?", new String[] {
            s
        });
    }

    public ArrayList names()
    {
        Cursor cursor = db.query("note", null, null, null, null, null, "_id");
        ArrayList arraylist = new ArrayList();
        // On an empty table moveToFirst leaves the cursor after the last row, so the isAfterLast
        // check skips the loop and an empty list is returned.
        cursor.moveToFirst();
        if (!cursor.isAfterLast())
        {
            do
            {
                // cursor.getLong yields a primitive long, so this picks the NoteDBData constructor
                // that takes date before color, matching the order of the arguments here.
                arraylist.add(new NoteDBData(cursor.getLong(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("title")), cursor.getString(cursor.getColumnIndex("note")), cursor.getString(cursor.getColumnIndex("date")), cursor.getString(cursor.getColumnIndex("color"))));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arraylist;
    }
    
    public void delete(String s)
    {
        db.delete("note", "date = ?", new String[] {
            s
        });
    }

    /**
     * Expects a row with this date to exist, because getString is read right after moveToFirst;
     * with duplicates the first row found wins.
     */
    public String select(String s)
    {
        Cursor cursor = db.query("note", null, "date = ?", new String[] {
            s
        }, null, null, null);
        cursor.moveToFirst();
        String s1 = cursor.getString(cursor.getColumnIndex("note"));
        cursor.close();
        return s1;
    }

    /**
     * Same lookup as select, returning the title instead of the body.
     */
    public String settitle(String s)
    {
        Cursor cursor = db.query("note", null, "date = ?", new String[] {
            s
        }, null, null, null);
        cursor.moveToFirst();
        String s1 = cursor.getString(cursor.getColumnIndex("title"));
        cursor.close();
        return s1;
    }

    /**
     * Only the title column changes; the row is matched by the object's id.
     */
    public int updateName(NoteDBData notedbdata)
    {
        ContentValues contentvalues = new ContentValues();
        contentvalues.put("title", notedbdata.getTitle());
        return db.update("note", contentvalues, "_id = ?", new String[] {
            String.valueOf(notedbdata.getID())
        });
    }
    
    /**
     * Returns only id and title; note, date and color stay null in the result.
     */
    public NoteDBData selectName(long l)
    {
        Cursor cursor = db.query("note", null, "_id = ?", new String[] {
            String.valueOf(l)
        }, null, null, "_id");
        cursor.moveToFirst();
        String s = cursor.getString(cursor.getColumnIndex("title"));
        cursor.close();
        return new NoteDBData(l, s);
    }
    
    public void deleteNote(long l)
    {
        db.delete("note", "_id = ?", new String[] {
            String.valueOf(l)
        });
    }

    public ArrayList selectAll()
    {
        Cursor cursor = db.query("note", null, null, null, null, null, "_id");
        ArrayList arraylist = new ArrayList();
        cursor.moveToFirst();
        if (!cursor.isAfterLast())
        {
            int i = 1;
            do
            {
                Map map = new HashMap();
                // pos is a one-based counter in query order, so the third row gets "3" even if
                // deletions left gaps in _id.
                map.put("pos", (new StringBuilder()).append(i).toString());
                map.put("date", cursor.getString(cursor.getColumnIndex("date")));
                map.put("text", cursor.getString(cursor.getColumnIndex("note")));
                arraylist.add(map);
                i++;
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arraylist;
    }

    /**
     * Same walk as selectAll, adding the title under name and the color.
     */
    public ArrayList selectAllOt()
    {
        Cursor cursor = db.query("note", null, null, null, null, null, "_id");
        ArrayList arraylist = new ArrayList();
        cursor.moveToFirst();
        if (!cursor.isAfterLast())
        {
            int i = 1;
            do
            {
                Map map = new HashMap();
                map.put("pos", (new StringBuilder()).append(i).toString());
                map.put("date", cursor.getString(cursor.getColumnIndex("date")));
                map.put("name", cursor.getString(cursor.getColumnIndex("title")));
                map.put("text", cursor.getString(cursor.getColumnIndex("note")));
                map.put("color", cursor.getString(cursor.getColumnIndex("color")));
                arraylist.add(map);
                i++;
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arraylist;
    }
    
}
