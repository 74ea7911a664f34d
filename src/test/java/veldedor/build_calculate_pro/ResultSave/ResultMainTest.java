/*
 * Robolectric tests for the saved-results screens. Rows are written straight into DBResSave, then
 * ResultMain is checked to list them. A tapped row opens ResultEdit, whose comment is stored, and
 * the context menu renames through DialogRename, deletes, and answers the share item. Robolectric
 * does not hand an activity's result back to its caller, so each test passes the child's result
 * code and intent to ResultMain itself, and only after that can the database be checked.
 */
package veldedor.build_calculate_pro.ResultSave;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.Ui;
import veldedor.build_calculate_pro.plugins.DialogRename;

@RunWith(RobolectricTestRunner.class)
public class ResultMainTest {

    /**
     * Reads a TextView by id inside the list's child view at a position; child views are the
     * laid-out rows, so this matches adapter positions only while the list shows from its top, as
     * it does with one or two rows.
     */
    private static String row(ListView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void listOpenCommentRenameAndDeleteResults() {
        // The database is opened on the application context, and the assertions below show that
        // ResultMain lists exactly these inserted rows.
        DBResSave db = new DBResSave(RuntimeEnvironment.getApplication());
        // As a calculator saves: name, title, input, result, image, cost, currency, time, colour, comment.
        db.insert(new ResDBData(-1L, "Garage", "Channel", "Length 6 m", "Weight 52 kg", "", "1040", "руб", "01.01.2026  10:00:00", "#2a2828", ""));
        db.insert(new ResDBData(-1L, "Porch", "Angle", "Length 2 m", "Weight 4 kg", "", "80", "руб", "01.01.2026  11:00:00", "#2a2828", ""));

        // ResultMain is built after both inserts, so its rows come from them at setup.
        ActivityController<ResultMain> main = Robolectric.buildActivity(ResultMain.class).setup();
        ResultMain results = main.get();
        ListView list = Ui.list(results);
        // Garage is row 0 and Porch row 1, the order of insertion.
        assertEquals(2, list.getCount());
        assertEquals(View.GONE, results.findViewById(R.id.empty).getVisibility()); // "Nothing here yet" only for no rows
        assertEquals("Garage", row(list, 0, R.id.name_note));
        assertEquals("Channel", row(list, 0, R.id.title_note));
        assertEquals("1040", row(list, 0, R.id.money_note));
        assertEquals("руб", row(list, 0, R.id.valute_note));

        // A tapped row opens in ResultEdit; a comment typed there is stored.
        list.performItemClick(list.getChildAt(0), 0, list.getAdapter().getItemId(0));
        // Builds ResultEdit from the intent ResultMain started, so the checks below prove the
        // row's data travels in that intent.
        Intent open = shadowOf(results).getNextStartedActivity();
        ResultEdit edit = Robolectric.buildActivity(ResultEdit.class, open).setup().get();
        assertEquals("Garage", Ui.text(edit, R.id.title));
        assertEquals("Length 6 m", Ui.text(edit, R.id.note));
        assertEquals("Weight 52 kg", Ui.text(edit, R.id.result));
        // Garage was saved with an empty image value, and ResultEdit hides the image view for it.
        assertEquals(View.GONE, edit.findViewById(R.id.image).getVisibility());
        Ui.type(edit, R.id.comment, "for the gate");
        Ui.tap(edit, R.id.saback);
        // Without this hand-back ResultMain never receives the edited row and the comment is not
        // stored.
        shadowOf(results).receiveResult(open, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // The adapter's item id is the database id, which selectResult uses to read the stored row
        // back.
        long garage = list.getAdapter().getItemId(0);
        assertEquals("for the gate", db.selectResult(garage).getComment());
        // Saving a comment leaves the other fields, here the name, as they were.
        assertEquals("Garage", db.selectResult(garage).getName());

        // Rename through the context menu.
        results.onContextItemSelected(Ui.contextItem(0, list, 0));
        // Context item 0 starts DialogRename, whose returned intent carries the new name.
        Intent rename = shadowOf(results).getNextStartedActivity();
        DialogRename dialog = Robolectric.buildActivity(DialogRename.class, rename).setup().get();
        Ui.type(dialog, R.id.name, "Garage gate");
        Ui.tap(dialog, R.id.ok);
        shadowOf(results).receiveResult(rename, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
        // The renamed row only shows after a pause and resume, and the list view is looked up
        // again because the reload may replace it.
        main.pause().resume();
        list = Ui.list(results);
        assertEquals("Garage gate", row(list, 0, R.id.name_note));
        // Renaming keeps the comment stored earlier.
        assertEquals("for the gate", db.selectResult(garage).getComment());

        // Delete through the context menu.
        results.onContextItemSelected(Ui.contextItem(1, list, 0));
        // Context item 1 deleted the Garage row, so Porch moves up to position 0.
        list = Ui.list(results);
        assertEquals(1, list.getCount());
        assertEquals("Porch", row(list, 0, R.id.name_note));

        // Share (menu item 2) answers as its code says.
        results.onContextItemSelected(Ui.contextItem(2, list, 0));
        assertEquals(results.getString(R.string.not_yet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyCommentLeavesTheRowUnchanged() {
        DBResSave db = new DBResSave(RuntimeEnvironment.getApplication());
        // insert returns the new row's id, which is used to read the row back.
        long id = db.insert(new ResDBData(-1L, "Shed", "Beam", "in", "out", "", "1", "руб", "d", "#2a2828", "old"));
        // Hands ResultEdit the stored row under the extra key "DATA".
        ResultEdit edit = Robolectric.buildActivity(ResultEdit.class,
                new Intent().putExtra("DATA", db.selectResult(id))).setup().get();
        Ui.type(edit, R.id.comment, "");
        Ui.tap(edit, R.id.saback);
        // An empty comment ends the edit with RESULT_CANCELED and writes nothing, so "old" stays.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(edit).getResultCode());
        assertEquals("old", db.selectResult(id).getComment());
    }
}
