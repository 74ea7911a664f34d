/*
 * Handles taps on the notes list by opening the editor for the tapped note, identified by the date
 * text shown in that row.
 */
package veldedor.build_calculate_pro.Notes;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import veldedor.build_calculate_pro.R;

public final class DBNoteClickHelper implements AdapterView.OnItemClickListener
{
    final NotesMain activity;

    public DBNoteClickHelper(NotesMain notesmain)
    {
        activity = notesmain;
    
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        Intent intent = new Intent(activity.context, NotesEdit.class);
        // The date text set by NoteListAdapter is the key DBNotes uses to look up the note's body
        // and title.
        intent.putExtra("date", ((TextView) view.findViewById(R.id.date_note)).getText().toString());
        // "0" tells NotesEdit the note already exists, so it hides the title field and shows the
        // stored title.
        intent.putExtra("name", "0");
        activity.startActivity(intent);
        activity.onCreate(null);
    }
}
