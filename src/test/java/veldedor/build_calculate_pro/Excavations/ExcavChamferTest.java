/*
 * Runs the sloped-pit screen through three calculations on one activity instance: full inputs, the
 * same inputs with zero slope, and then with one size emptied. Each pass checks the result only
 * after a click on the Calculate button. The later passes keep the values typed before them, so
 * each check depends on the steps above it.
 */
package veldedor.build_calculate_pro.Excavations;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.Ui;

@RunWith(RobolectricTestRunner.class)
public class ExcavChamferTest {

    @Test
    public void slopedPit() {
        ExcavChamfer a = Robolectric.setupActivity(ExcavChamfer.class);
        View root = a.findViewById(android.R.id.content);
        Ui.type(a, R.id.in1, "10");
        Ui.type(a, R.id.in2, "5");
        Ui.type(a, R.id.in3, "2");
        Ui.type(a, R.id.in4, "0.5");
        Ui.type(a, R.id.in5, "300");
        Ui.type(a, R.id.in6, "150");
        Ui.button(root, "Calculate").performClick();
        // Top 10+2*0.5*2 = 12 by 7 m; 2/6 * (50 + 84 + 22*12) = 398/3 = 132.67 m³;
        // 132.67*300 = 39800, *150 = 19900, total 59700.
        assertEquals("Top of the pit: 12 × 7 m\nBottom area: 50 m²\nTop area: 84 m²\nSoil volume: 132.7 m³\n"
                + "Digging: 39,800 руб\nRemoval: 19,900 руб\nTotal: 59,700 руб", Ui.text(a, R.id.result));
        // Slope 0 is the straight pit: 10*5*2 = 100 m³.
        Ui.type(a, R.id.in4, "0");
        Ui.button(root, "Calculate").performClick();
        // Index 3 is the fourth result line, the soil volume line. This relies on the same line
        // order as the full result asserted above.
        assertEquals("Soil volume: 100 m³", Ui.text(a, R.id.result).split("\n")[3]);
        // A missing size clears the result and computes nothing.
        Ui.type(a, R.id.in3, "");
        Ui.button(root, "Calculate").performClick();
        // The other five fields still hold values here, so emptying in3 alone is enough to blank
        // the result. The earlier result is not kept.
        assertEquals("", Ui.text(a, R.id.result));
    }
}
