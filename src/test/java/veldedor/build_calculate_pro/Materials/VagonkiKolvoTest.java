/*
 * Tests the cladding-board calculator in two steps. Board sizes, pack size, price and wall sides
 * are typed; tapping butitog fills the result text, and tapping butres empties it again. The
 * second test taps each hint button and checks the text of the dialog it opens.
 */
package veldedor.build_calculate_pro.Materials;

import static org.junit.Assert.assertEquals;

import android.app.DialogFragment;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.Ui;

@RunWith(RobolectricTestRunner.class)
public class VagonkiKolvoTest {

    @Test
    public void boardsPacksAndCost() {
        VagonkiKolvo a = Robolectric.setupActivity(VagonkiKolvo.class);
        Ui.type(a, R.id.in1, "3000");
        Ui.type(a, R.id.in2, "96");
        Ui.type(a, R.id.in4, "8");
        Ui.type(a, R.id.in5, "10");
        Ui.type(a, R.id.in6, "100");
        Ui.type(a, R.id.in7, "5");
        Ui.type(a, R.id.in8, "2.5");
        // Every field is typed before butitog is tapped, because the result is computed only on
        // that tap.
        Ui.tap(a, R.id.butitog);
        // 5 × 2.5 = 12.5 m²; a board covers (96 - 8) × 3000 = 0.264 m², so 47.3 boards and 4.73
        // packs (shown rounded); 4.73 × 100 = 473.48.
        assertEquals("Area: 12.5 m²\nBoards: 47\nPacks: 5\nCost: 473.48 руб", Ui.text(a, R.id.result));
        Ui.tap(a, R.id.butres);
        assertEquals("", Ui.text(a, R.id.result));
    }

    @Test
    public void theTwoHintDialogs() {
        VagonkiKolvo a = Robolectric.setupActivity(VagonkiKolvo.class);
        Ui.tap(a, R.id.butfoto);
        // Each hint is a framework DialogFragment found by its own tag. Its view is a single
        // TextView, so the text is read from it directly.
        DialogFragment d = (DialogFragment) a.getFragmentManager().findFragmentByTag("dialog_vagonki_kolvo");
        assertEquals("Board width: measure the full width, tongue included.", ((TextView) d.getView()).getText().toString());
        d.dismiss();
        Ui.tap(a, R.id.butfoto2);
        d = (DialogFragment) a.getFragmentManager().findFragmentByTag("dialog_vagonki_kolvo2");
        assertEquals(a.getString(R.string.vagonki_hint2), ((TextView) d.getView()).getText().toString());
    }
}
