/*
 * Binds the NoteDBData list from DBNotes.names to rows of the notes list, each showing a one-based
 * position, title, body and date. The date text is later read back by DBNoteClickHelper as the
 * lookup key, and getItemId hands the database id to the context menu in NotesMain.
 */
package veldedor.build_calculate_pro.Notes;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import veldedor.build_calculate_pro.R;

public final class NoteListAdapter extends BaseAdapter
{
    final NotesMain activity;
    private LayoutInflater inflater;
    public ArrayList notes;
    
    public NoteListAdapter(NotesMain notesmain, Context context, ArrayList arraylist)
    {
        activity = notesmain;
        inflater = LayoutInflater.from(context);
        notes = arraylist;
    }
    
    public final int getCount()
    {
        return notes.size();
    }

    public final Object getItem(int i)
    {
        // Returns the position itself, boxed, not the note; the note is reached through notes or
        // getItemId.
        return Integer.valueOf(i);
    }

    public final long getItemId(int i)
    {
        // The returned _id becomes AdapterContextMenuInfo.id, which NotesMain passes to selectName
        // and deleteNote.
        NoteDBData notedbdata = (NoteDBData)notes.get(i);
        if(notedbdata != null)
            return notedbdata.getID();
        else
            return 0;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        // A recycled row may be passed in, so every field below is set again on each call.
        if (view == null)
            view = inflater.inflate(R.layout.notes_item, viewgroup, false);
        NoteDBData notedbdata = (NoteDBData)notes.get(i);
        TextView id_note = (TextView)view.findViewById(R.id.id_note);
        TextView title_note = (TextView)view.findViewById(R.id.title_note);
        TextView note_note = (TextView)view.findViewById(R.id.note_note);
        TextView date_note= (TextView)view.findViewById(R.id.date_note);
        id_note.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/helvlt.otf"));
        title_note.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/helvlt.otf"));
        // Shows the position plus one, so the first row reads 1 whatever its _id is.
        id_note.setText(String.format("%s", new Object[] {
            Integer.valueOf(i + 1)
        }));
        title_note.setText(notedbdata.getTitle());
        note_note.setText(notedbdata.getNote());
        date_note.setText(notedbdata.getDate());
        return view;
    }
}
