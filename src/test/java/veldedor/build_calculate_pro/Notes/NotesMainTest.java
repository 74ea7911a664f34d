/*
 * Robolectric tests of the notes screens. Each activity is built separately, so every hand-off is
 * done by hand: the intent NotesMain started is taken from its shadow and used to build NotesEdit
 * or DialogRename, and the rename result is fed back with receiveResult. The list is checked only
 * after main.pause().resume(), the point where saved changes are expected to show. The second test
 * checks that an incomplete note is not stored and that an empty name keeps the rename dialog
 * open.
 */
package veldedor.build_calculate_pro.Notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.Ui;
import veldedor.build_calculate_pro.plugins.DialogRename;

@RunWith(RobolectricTestRunner.class)
public class NotesMainTest {

    /**
     * Reads a TextView inside the row view at that position. getChildAt returns null for a
     * position with no created child, so the row must already be laid out.
     */
    private static String row(ListView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void addEditRenameAndDeleteANote() {
        ActivityController<NotesMain> main = Robolectric.buildActivity(NotesMain.class).setup();
        NotesMain notes = main.get();
        assertEquals(0, Ui.list(notes).getCount());
        assertEquals(View.VISIBLE, notes.findViewById(R.id.empty).getVisibility());

        // Add opens the editor with a title field; the typed note is saved on leaving.
        Ui.tap(notes, R.id.add);
        Intent addIntent = shadowOf(notes).getNextStartedActivity();
        NotesEdit edit = Robolectric.buildActivity(NotesEdit.class, addIntent).setup().get();
        Ui.type(edit, R.id.name_note, "Wall");
        Ui.type(edit, R.id.editZam, "Buy 20 bags");
        Ui.tap(edit, R.id.saback);
        // Tapping saback finishes the editor, and the next list check shows the note was stored by
        // then.
        assertTrue(edit.isFinishing());

        main.pause().resume();
        ListView list = Ui.list(notes);
        assertEquals(1, list.getCount());
        assertEquals("Wall", row(list, 0, R.id.title_note));
        assertEquals("Buy 20 bags", row(list, 0, R.id.note_note));
        assertEquals(View.GONE, notes.findViewById(R.id.empty).getVisibility()); // "Nothing here yet" only for no rows

        // Tapping the row opens it with its stored text; the change is saved.
        list.performItemClick(list.getChildAt(0), 0, list.getAdapter().getItemId(0));
        // Opening an existing note reuses NotesEdit, which shows the title in twtext instead of
        // the name_note field used when adding.
        NotesEdit open = Robolectric.buildActivity(NotesEdit.class, shadowOf(notes).getNextStartedActivity()).setup().get();
        assertEquals("Buy 20 bags", Ui.text(open, R.id.editZam));
        assertEquals("Wall", Ui.text(open, R.id.twtext));
        Ui.type(open, R.id.editZam, "Buy 25 bags");
        // Leaving with back saves the change just as saback does.
        open.onBackPressed();
        main.pause().resume();
        list = Ui.list(notes);
        assertEquals("Buy 25 bags", row(list, 0, R.id.note_note));

        // Rename through the context menu and DialogRename.
        notes.onContextItemSelected(Ui.contextItem(0, list, 0));
        Intent renameIntent = shadowOf(notes).getNextStartedActivity();
        assertEquals(DialogRename.class.getName(), renameIntent.getComponent().getClassName());
        DialogRename dialog = Robolectric.buildActivity(DialogRename.class, renameIntent).setup().get();
        assertEquals("Wall", Ui.text(dialog, R.id.name));
        Ui.type(dialog, R.id.name, "North wall");
        Ui.tap(dialog, R.id.ok);
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        // The dialog's result is handed to NotesMain by hand, with the same intent that started
        // it.
        shadowOf(notes).receiveResult(renameIntent, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
        main.pause().resume();
        list = Ui.list(notes);
        assertEquals("North wall", row(list, 0, R.id.title_note));

        // Delete through the context menu.
        notes.onContextItemSelected(Ui.contextItem(1, list, 0));
        assertEquals(0, Ui.list(notes).getCount());
    }

    @Test
    public void emptyTitleOrNoteSavesNothingAndRenameNeedsAName() {
        ActivityController<NotesMain> main = Robolectric.buildActivity(NotesMain.class).setup();
        Ui.tap(main.get(), R.id.add);
        Intent addIntent = shadowOf(main.get()).getNextStartedActivity();
        NotesEdit noTitle = Robolectric.buildActivity(NotesEdit.class, addIntent).setup().get();
        Ui.type(noTitle, R.id.editZam, "text without a title");
        noTitle.onBackPressed();
        // The same add intent is reused for a second editor. A missing title and a missing text
        // both leave nothing stored, so the list stays empty.
        NotesEdit noNote = Robolectric.buildActivity(NotesEdit.class, addIntent).setup().get();
        Ui.type(noNote, R.id.name_note, "title without text");
        noNote.onBackPressed();
        main.pause().resume();
        assertEquals(0, Ui.list(main.get()).getCount());

        DialogRename dialog = Robolectric.buildActivity(DialogRename.class,
                new Intent().putExtra("filename", "x")).setup().get();
        Ui.type(dialog, R.id.name, "");
        Ui.tap(dialog, R.id.ok);
        // Idling the main looper lets any posted work run before the dialog is checked to be still
        // open.
        ShadowLooper.idleMainLooper();
        assertTrue(!dialog.isFinishing());
    }
}
