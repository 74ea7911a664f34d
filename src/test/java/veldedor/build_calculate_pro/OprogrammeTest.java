/*
 * Checks the about screen: the version line is read, then the change-list dialog is opened and its
 * rows are counted against the changes_version string array.
 */
package veldedor.build_calculate_pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OprogrammeTest {

    @Test
    public void showsNameVersionAndTheChangeList() {
        Oprogramme about = Robolectric.setupActivity(Oprogramme.class);
        assertEquals("Version 1.2.0", Ui.text(about, R.id.version));
        Ui.tap(about, R.id.changes);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView list = dialog.findViewById(R.id.list);
        // The dialog's ListView creates row views only when it is measured and laid out; without
        // this, getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(about.getResources().getStringArray(R.array.changes_version).length, list.getCount());
        // The first row holds the same version as the version line, so the newest change entry
        // comes first.
        assertEquals("1.2.0", ((TextView) list.getChildAt(0).findViewById(R.id.version)).getText().toString());
    }
}
