/*
 * Wraps one SQLite table, result, that holds saved calculation records. The constructor opens a
 * writable database through DBResSaveHelper, and each method then runs one insert, update, delete
 * or query on that shared handle. Rows are addressed either by the autoincrement _id or by
 * matching the text of the date column, so date values act as a second key. Queries that order do
 * so by _id ascending, read the needed columns by name into ResDBData objects, maps or plain
 * strings, and close their cursor before returning.
 */
package veldedor.build_calculate_pro.ResultSave;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DBResSave {

    /**
     * Opened once in the constructor and shared by every method.
     */
    private SQLiteDatabase mDataBase;

    public DBResSave(Context context) {
        // On first use, getWritableDatabase creates the database file and runs the helper's
        // onCreate to build the table.
        mDataBase = new DBResSaveHelper(this, context).getWritableDatabase();
    }

    /**
     * Writes every column the record carries except _id, which SQLite assigns. Returns the new row
     * id, or -1 when the insert fails.
     */
    public long insert(ResDBData name) {
        ContentValues cv = new ContentValues();
        cv.put("name", name.getName());
        cv.put("title", name.getTitle());
        cv.put("note", name.getNote());
        cv.put("res", name.getRes());
        cv.put("img", name.getImg());
        cv.put("money", name.getMoney());
        cv.put("valute", name.getValute());
        cv.put("date", name.getDate());
        cv.put("titlecolor", name.getTColor());
        cv.put("comment", name.getComment());
        return mDataBase.insert("result", null, cv);
    }

    // Select All ArrayList
    public ArrayList names() {

        // Reads all rows in ascending _id order. An empty table gives an empty list, because
        // isAfterLast is already true after moveToFirst.
        Cursor mCursor = mDataBase.query("result", null, null, null, null, null, "_id");

        ArrayList arr = new ArrayList();

        mCursor.moveToFirst();

        if (!mCursor.isAfterLast()) {
            do {

                // The seven-argument constructor maps by position, so name, title, date,
                // titlecolor, money and valute reach their matching fields despite its parameter
                // names. Note, res, img and comment stay null.
                ResDBData itl = new ResDBData(
                        mCursor.getLong(mCursor.getColumnIndex("_id")),
                        mCursor.getString(mCursor.getColumnIndex("name")),
                        mCursor.getString(mCursor.getColumnIndex("title")),
                        mCursor.getString(mCursor.getColumnIndex("date")),
                        mCursor.getString(mCursor.getColumnIndex("titlecolor")),
                        mCursor.getString(mCursor.getColumnIndex("money")),
                        mCursor.getString(mCursor.getColumnIndex("valute")));

                arr.add(itl);
            } while (mCursor.moveToNext());
        }

        mCursor.close();
        return arr;
    }

    // update entry
    public int update(String where, String name) {

        ContentValues initialValues = new ContentValues();
        initialValues.put("date", where);
        initialValues.put("note", name);

        return mDataBase.update("result", initialValues, "date = ?",
                new String[]{where});
    }

    // delete entry
    public void delete(String where) {
        // Removes every row with that date, so records saved with identical date text are deleted
        // together.
        mDataBase.delete("result", "date = ?", new String[]{where});
    }

    /**
     * Loads one full record by _id. The row must exist: moveToFirst's result is not checked, so
     * reading a column from an empty cursor throws. Title, money and valute are not read, so those
     * getters return null on the returned object.
     */
    public ResDBData selectResult(long id) {

        Cursor mCursor = mDataBase.query("result", null, "" + "_id" + " = ?",
                new String[]{String.valueOf(id)}, null, null, null);
        mCursor.moveToFirst();

        String date = mCursor.getString(mCursor.getColumnIndex("date"));
        String note = mCursor.getString(mCursor.getColumnIndex("note"));
        String res = mCursor.getString(mCursor.getColumnIndex("res"));
        String name = mCursor.getString(mCursor.getColumnIndex("name"));
        String img = mCursor.getString(mCursor.getColumnIndex("img"));
        String title_color = mCursor.getString(mCursor.getColumnIndex("titlecolor"));
        String comment = mCursor.getString(mCursor.getColumnIndex("comment"));
        mCursor.close();

        // The eight-argument constructor takes date first, then note, res, name, img, titlecolor
        // and comment.
        return new ResDBData(id, date, note, res, name, img, title_color, comment);
    }

    public void deleteResult(long id) {
        // Removes at most one row, since _id is the primary key.
        mDataBase.delete("result", "_id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Returns the id with only the name filled in; as in selectResult, the row must exist.
     */
    public ResDBData selectName(long id) {

        Cursor mCursor = mDataBase.query("result", null, "" + "_id" + " = ?",
                new String[]{String.valueOf(id)}, null, null, "_id");
        mCursor.moveToFirst();

        String name = mCursor.getString(mCursor.getColumnIndex("name"));
        mCursor.close();

        return new ResDBData(id, name);
    }

    public ResDBData selectComment(long id) {

        Cursor mCursor = mDataBase.query("result", null, "" + "_id" + " = ?",
                new String[]{String.valueOf(id)}, null, null, "_id");
        mCursor.moveToFirst();

        String comment = mCursor.getString(mCursor.getColumnIndex("comment"));
        mCursor.close();

        // The two-argument constructor stores its string in name, so this comment is read back
        // through getName() while getComment() returns null.
        return new ResDBData(id, comment);
    }

    /**
     * Writes name and comment of the row with the record's id; a null getter value is stored as
     * SQL NULL. Returns the rows changed, 0 or 1.
     */
    public int updateName(ResDBData name) {

        ContentValues cv = new ContentValues();
        cv.put("name", name.getName());
        cv.put("comment", name.getComment());

        return mDataBase.update("result", cv, "" + "_id" + " = ?", new String[]{String.valueOf(name.getID())});
    }

    /**
     * Changes only name, leaving comment as stored.
     */
    public int updateJustName(ResDBData name) {

        ContentValues cv = new ContentValues();
        cv.put("name", name.getName());

        return mDataBase.update("result", cv, "" + "_id" + " = ?", new String[]{String.valueOf(name.getID())});
    }

    /**
     * Changes only comment, leaving name as stored.
     */
    public int updateComment(ResDBData name) {

        ContentValues cv = new ContentValues();
        cv.put("comment", name.getComment());

        return mDataBase.update("result", cv, "" + "_id" + " = ?", new String[]{String.valueOf(name.getID())});
    }

    /**
     * Returns the date of the first row whose date equals where, which is that same text. With no
     * match, the column read on the empty cursor throws.
     */
    public String select(String where) {

        Cursor mCursor = mDataBase.query("result", null, "date" + " = ?",
                new String[]{where}, null, null, null);
        mCursor.moveToFirst();

        String res = mCursor.getString(mCursor.getColumnIndex("date"));
        mCursor.close();

        return res;
    }

    /**
     * These date-keyed lookups, like select, each read one column from the first matching row
     * without ORDER BY. When several rows share a date, SQLite decides which row is read, and a
     * date with no row makes the read throw.
     */
    public String selectNote(String where) {

        Cursor mCursor = mDataBase.query("result", null, "date" + " = ?",
                new String[]{where}, null, null, null);
        mCursor.moveToFirst();

        String res = mCursor.getString(mCursor.getColumnIndex("note"));
        mCursor.close();

        return res;
    }

    public String selectRes(String where) {

        Cursor mCursor = mDataBase.query("result", null, "date" + " = ?",
                new String[]{where}, null, null, null);
        mCursor.moveToFirst();

        String res = mCursor.getString(mCursor.getColumnIndex("res"));
        mCursor.close();

        return res;
    }

    /**
     * Reads the name column, not title.
     */
    public String selectTitle(String where) {

        Cursor mCursor = mDataBase.query("result", null, "date" + " = ?",
                new String[]{where}, null, null, null);
        mCursor.moveToFirst();

        String res = mCursor.getString(mCursor.getColumnIndex("name"));
        mCursor.close();

        return res;
    }

    public String selectImg(String where) {

        Cursor mCursor = mDataBase.query("result", null, "date" + " = ?",
                new String[]{where}, null, null, null);
        mCursor.moveToFirst();

        String res = mCursor.getString(mCursor.getColumnIndex("img"));
        mCursor.close();

        return res;
    }

    public String selectTColor(String where) {

        Cursor mCursor = mDataBase.query("result", null, "date" + " = ?",
                new String[]{where}, null, null, null);
        mCursor.moveToFirst();

        String res = mCursor.getString(mCursor.getColumnIndex("titlecolor"));
        mCursor.close();

        return res;
    }

    public String selectCom(String where) {

        Cursor mCursor = mDataBase.query("result", null, "date" + " = ?",
                new String[]{where}, null, null, null);
        mCursor.moveToFirst();

        String res = mCursor.getString(mCursor.getColumnIndex("comment"));
        mCursor.close();

        return res;
    }

    // Select All ArrayList
    public ArrayList selectAll() {

        Cursor mCursor = mDataBase.query("result", null, null, null, null,
                null, "_id");

        ArrayList arr = new ArrayList();
        mCursor.moveToFirst();

        if (!mCursor.isAfterLast()) {
            int i = 1;
            do {
                Map<String, String> m = new HashMap<>();
                m.put("pos", "" + (i++));
                m.put("date", mCursor.getString(mCursor.getColumnIndex("date")));
                m.put("text", mCursor.getString(mCursor.getColumnIndex("note")));
                arr.add(m);
            } while (mCursor.moveToNext());
        }

        mCursor.close();
        return arr;
    }

    // Select All ArrayList
    public ArrayList selectAllRes() {

        Cursor mCursor = mDataBase.query("result", null, null, null, null,
                null, "_id");

        ArrayList arr = new ArrayList();
        mCursor.moveToFirst();

        if (!mCursor.isAfterLast()) {
            int i = 1;
            do {
                Map<String, String> m = new HashMap<>();
                m.put("pos", "" + (i++));
                m.put("date", mCursor.getString(mCursor.getColumnIndex("date")));
                m.put("name", mCursor.getString(mCursor.getColumnIndex("name")));
                m.put("note", mCursor.getString(mCursor.getColumnIndex("note")));
                m.put("res", mCursor.getString(mCursor.getColumnIndex("res")));
                m.put("img", mCursor.getString(mCursor.getColumnIndex("img")));
                m.put("money", mCursor.getString(mCursor.getColumnIndex("money")));
                m.put("valute", mCursor.getString(mCursor.getColumnIndex("valute")));
                m.put("title", mCursor.getString(mCursor.getColumnIndex("title")));
                // When the table has no other column, as in the schema DBResSaveHelper creates,
                // getColumnIndex gives -1 and the key is stored with null instead of reading the
                // cursor.
                m.put("other", mCursor.getColumnIndex("other") < 0 ? null : mCursor.getString(mCursor.getColumnIndex("other")));
                arr.add(m);
            } while (mCursor.moveToNext());
        }

        mCursor.close();
        return arr;
    }

    /**
     * Returns the largest _id by sorting in ascending order and moving to the last row; the table
     * must hold at least one row, or the read throws.
     */
    public long IdLast() {

        Cursor mCursor = mDataBase.query("result", null, null, null, null, null, "_id");
        mCursor.moveToLast();

        long idres = mCursor.getLong(mCursor.getColumnIndex("_id"));
        mCursor.close();

        return idres;
    }
}
