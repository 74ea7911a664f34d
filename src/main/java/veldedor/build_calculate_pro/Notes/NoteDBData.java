/*
 * Holds one note row as it passes between DBNotes, the list adapter and the editor; it is
 * Serializable and exposes id, title, note, date and color through getters.
 */
package veldedor.build_calculate_pro.Notes;

import java.io.Serializable;

public class NoteDBData implements Serializable
{
    private String cl;
    private String images;
    private String titleColor;
    private String extraFirst;
    private String extraSecond;
    private String extraThird;
    private long id;
    private String title;
    private String note;
    private String color;
    private String date;

    // Boxed id: color comes before date
    public NoteDBData(Long id, String title, String note, String color, String date)
    {
        this.id = id.longValue();
        this.title = title;
        this.note = note;
        this.color = color;
        this.date = date;
    }

    // Primitive id: date comes before color
    public NoteDBData(long id, String title, String note, String date, String color)
    {
        // Chosen for calls with a primitive id, such as cursor.getLong(...) or the literal -1L,
        // which is how DBNotes.names and NotesEdit build their objects.
        this.id = id;
        this.title = title;
        this.note = note;
        this.color = color;
        this.date = date;
    }

    /**
     * Leaves note, date and color null; used for title lookups and renames, where only id and
     * title matter.
     */
    public NoteDBData(long id, String title)
    {
        this.id = id;
        this.title = title;
    }

    public long getID()
    {
        return id;
    }

    public String getTitle()
    {
        return title;
    }
    public String getNote()
    {
        return note;
    }
    public String getDate()
    {
        return date;
    }
    public String getColor()
    {
        return color;
    }

}
