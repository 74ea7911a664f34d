/*
 * Checks the floor-covering piece count. Four sizes are typed, the calculation is triggered
 * through InsolationWallTest.solve, and the result text is compared. The clear button, found by
 * its label, must then empty both the result and the inputs.
 */
package veldedor.build_calculate_pro.Materials;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.Ui;

@RunWith(RobolectricTestRunner.class)
public class NapolPokritTest {

    @Test
    public void piecesForTheFloor() {
        NapolPokrit a = Robolectric.setupActivity(NapolPokrit.class);
        Ui.type(a, R.id.in1, "1.38");
        // A comma decimal is accepted: 0,193 is read as 0.193, as the expected piece area shows.
        Ui.type(a, R.id.in2, "0,193");
        Ui.type(a, R.id.in3, "4.2");
        Ui.type(a, R.id.in4, "3.5");
        InsolationWallTest.solve(a);
        // 4.2 × 3.5 = 14.7 m²; a piece is 1.38 × 0.193 = 0.26634 m²; 14.7 / 0.26634 = 55.19.
        assertEquals("Floor area: 14.7 m²\nPieces: 55.19", Ui.text(a, R.id.result));
        Ui.button(a.findViewById(android.R.id.content), a.getString(R.string.p8_clear)).performClick();
        assertEquals("", Ui.text(a, R.id.result));
        assertEquals("", Ui.text(a, R.id.in3));
    }
}
