/*
 * Checks the wall-insulation screen: the volume and cost lines after Solve, the work price that is
 * filled in when left empty, and that a missing or unparseable field leaves no result. The result
 * is checked only after the solve button is pressed.
 */
package veldedor.build_calculate_pro.Materials;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.Ui;

@RunWith(RobolectricTestRunner.class)
public class InsolationWallTest {

    /**
     * Finds the solve button by its label string resource, so the helper follows whatever text the
     * resource holds.
     */
    static void solve(android.app.Activity a) {
        Ui.button(a.findViewById(android.R.id.content), a.getString(R.string.p8_solve)).performClick();
    }

    @Test
    public void insulationVolumeAndCosts() {
        InsolationWall a = Robolectric.setupActivity(InsolationWall.class);
        Ui.type(a, R.id.in1, "40");
        Ui.type(a, R.id.in2, "10");
        Ui.type(a, R.id.in3, "110");
        Ui.type(a, R.id.in4, "3000");
        solve(a);
        // 10 cm × 110 % = 11 m³ per 100 m²; 11 × 40 / 100 = 4.4 m³; 4.4 × 3000 = 13200.
        // The work price was left empty: it becomes 0, so the work costs 0.
        assertEquals("Insulation: 4.4 m³\nPer 100 m² of wall: 11 m³\nMaterial cost: 13,200\nWork cost: 0 руб",
                Ui.text(a, R.id.result));
        // The empty work-price field is written back as "0" after solving, and that value is what
        // gives the zero work cost above.
        assertEquals("0", Ui.text(a, R.id.in5));
        Ui.type(a, R.id.in5, "500");
        solve(a);
        // 4.4 m³ × 500 = 2200.
        assertEquals("Insulation: 4.4 m³\nPer 100 m² of wall: 11 m³\nMaterial cost: 13,200\nWork cost: 2,200 руб",
                Ui.text(a, R.id.result));
    }

    @Test
    public void anEmptyFieldGivesOnlyAToast() {
        InsolationWall a = Robolectric.setupActivity(InsolationWall.class);
        Ui.type(a, R.id.in1, "40");
        Ui.type(a, R.id.in2, "10");
        Ui.type(a, R.id.in4, "3000");
        solve(a);
        assertEquals("", Ui.text(a, R.id.result));
        // An empty field stops the calculation: the result stays empty and a toast is shown
        // instead.
        assertEquals("Пожалуйста, заполните все поля =)", ShadowToast.getTextOfLatestToast());
        // A lone "." is no number either.
        Ui.type(a, R.id.in3, ".");
        solve(a);
        assertEquals("", Ui.text(a, R.id.result));
    }
}
