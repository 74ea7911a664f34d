/*
 * Checks the excavation calculation: pit length, width, depth and digging rate are typed,
 * Calculate is clicked by its label, and the area, volume and cost text is compared.
 */
package veldedor.build_calculate_pro;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObemRabotzemTest {

    @Test
    public void straightPit() {
        ObemRabotzem a = Robolectric.setupActivity(ObemRabotzem.class);
        Ui.type(a, R.id.in1, "10");
        Ui.type(a, R.id.in2, "5");
        Ui.type(a, R.id.in3, "2");
        Ui.type(a, R.id.in4, "300");
        Ui.button(a.findViewById(android.R.id.content), "Calculate").performClick();
        // 10 * 5 = 50 m², * 2 m = 100 m³; 100*300 = 30000, removal rate empty counts as 0.
        assertEquals("Pit area: 50 m²\nSoil volume: 100 m³\nDigging: 30,000 руб\nRemoval: 0 руб\nTotal: 30,000 руб",
                Ui.text(a, R.id.result));
        // The empty removal-rate field is written back as 0 after the calculation.
        assertEquals("0", Ui.text(a, R.id.in5));
    }
}
