package veldedor.build_calculate_pro.Wood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.Ui;

@RunWith(RobolectricTestRunner.class)
public class WoodTest {

    @Test
    public void lumberVolumeAndCost() {
        ObemPilomat a = Robolectric.setupActivity(ObemPilomat.class);
        Ui.type(a, R.id.in1, "100");
        Ui.type(a, R.id.in2, "50");
        Ui.type(a, R.id.in3, "6000");
        Ui.type(a, R.id.in4, "10");
        Ui.type(a, R.id.in5, "100");
        // mm: 0.1 * 0.05 * 6 = 0.03 m³ a piece, 1 / 0.03 = 33.33 pieces in 1 m³, 10 pieces = 0.3 m³;
        // 100 a m³: 0.03 * 100 = 3 a piece, 0.3 * 100 = 30 in all
        assertEquals("Pieces in 1 m³: 33.33\nVolume of one piece: 0.03 m³\nTotal volume: 0.3 m³"
                + "\nCost of one piece: 3 руб\nTotal cost: 30 руб", Ui.text(a, R.id.result));
    }

    @Test
    public void lumberUnitSwitchEmptyFieldAndFootMode() {
        ObemPilomat a = Robolectric.setupActivity(ObemPilomat.class);
        Ui.type(a, R.id.in1, "10");
        Ui.type(a, R.id.in2, "50");
        Ui.type(a, R.id.in3, "6");
        Ui.type(a, R.id.in4, "10");
        Ui.pick(a, R.id.in1sp, 1);
        Ui.pick(a, R.id.in3sp, 0);
        // 10 cm * 50 mm * 6 m = 0.1 * 0.05 * 6 = 0.03 m³, as with all sizes in mm
        assertEquals("Pieces in 1 m³: 33.33\nVolume of one piece: 0.03 m³\nTotal volume: 0.3 m³", Ui.text(a, R.id.result));
        Ui.type(a, R.id.in4, "");
        assertEquals("", Ui.text(a, R.id.result));

        Ui.tap(a, R.id.ftbutton);
        Ui.type(a, R.id.fin1, "2\"");
        Ui.type(a, R.id.fin2, "6\"");
        Ui.type(a, R.id.fin3, "8'");
        Ui.type(a, R.id.fin4, "10");
        Ui.type(a, R.id.fin5, "100");
        Ui.tap(a, R.id.butitog);
        // 2 * 6 * 96 = 1152 in³ = 0.667 ft³ = 0.0247 yd³, 27 / 0.667 = 40.5 a yd³; 10 pieces 6.67 ft³ = 0.247 yd³;
        // 100 a yd³: 0.0247 * 100 = 2.47 a piece, 24.69 in all
        assertEquals("Pieces in 1 yd³: 40.5\nVolume of one piece: 0.67 ft³ (0.025 yd³)\nTotal volume: 6.67 ft³ (0.247 yd³)"
                + "\nCost of one piece: 2.47 руб\nTotal cost: 24.69 руб", Ui.text(a, R.id.result));
    }

    @Test
    public void piecesInAVolume() {
        ObemPilomat2 a = Robolectric.setupActivity(ObemPilomat2.class);
        Ui.type(a, R.id.in1, "150");
        Ui.type(a, R.id.in2, "50");
        Ui.type(a, R.id.in3, "6000");
        Ui.type(a, R.id.in4, "0.9");
        Ui.type(a, R.id.in5, "5000");
        // 0.15 * 0.05 * 6 = 0.045 m³ a piece, 1 / 0.045 = 22.2 in 1 m³, 0.9 / 0.045 = 20 pieces;
        // 5000 a m³: 0.045 * 5000 = 225 a piece, 0.9 * 5000 = 4500 in all
        assertEquals("Pieces in 1 m³: 22.2\nVolume of one piece: 0.045 m³\nPieces in the volume: 20"
                + "\nCost of one piece: 225 руб\nTotal cost: 4,500 руб", Ui.text(a, R.id.result));
    }

    @Test
    public void lumberListAddsPiecesAndSums() {
        RawList a = Robolectric.setupActivity(RawList.class);
        Ui.tap(a, R.id.butadd);
        assertEquals(0, ((ListView) a.findViewById(R.id.list)).getCount());
        assertEquals("", Ui.text(a, R.id.result));

        Ui.type(a, R.id.in1, "6000");
        Ui.type(a, R.id.in2, "150");
        Ui.type(a, R.id.in3, "50");
        Ui.type(a, R.id.in4, "20");
        Ui.type(a, R.id.in5, "5000");
        // Robolectric's Activity.getCurrentFocus() only returns what the shadow was told; on a phone
        // it is the field just typed in, which add() needs to hide the keyboard.
        shadowOf(a).setCurrentFocus(a.findViewById(R.id.in5));
        Ui.tap(a, R.id.butadd);
        Ui.type(a, R.id.in1, "3000");
        Ui.type(a, R.id.in2, "100");
        Ui.type(a, R.id.in4, "10");
        Ui.type(a, R.id.in5, "");
        Ui.tap(a, R.id.butadd);
        // 6 * 0.15 * 0.05 * 20 = 0.9 m³ at 5000 = 4500; 3 * 0.1 * 0.05 * 10 = 0.15 m³ at no price = 0
        assertEquals(2, ((ListView) a.findViewById(R.id.list)).getCount());
        assertEquals("Total volume: 1.05 m³\nTotal cost: 4,500 руб", Ui.text(a, R.id.result));
        assertEquals("6000 × 150 × 50 mm, 20 pcs: 0.900 m³, 4500.0 руб\n3000 × 100 × 50 mm, 10 pcs: 0.150 m³, 0.0 руб\n",
                Ui.text(a, R.id.list_value));
        // ft/in: 8' × 6" × 2" = 96 × 6 × 2 / 1728 = 0.667 ft³, 10 pieces 6.667 ft³ = 0.247 yd³ =
        // 0.189 m³; at 100 a yd³ 24.69; totals 1.05 + 0.189 = 1.239 m³ and 4524.7
        Ui.tap(a, R.id.ftbutton);
        Ui.type(a, R.id.fin1, "8'");
        Ui.type(a, R.id.fin2, "6\"");
        Ui.type(a, R.id.fin3, "2\"");
        Ui.type(a, R.id.fin4, "10");
        Ui.type(a, R.id.fin5, "100");
        Ui.tap(a, R.id.butadd);
        assertEquals("Total volume: 1.24 m³\nTotal cost: 4,524.7 руб", Ui.text(a, R.id.result));
        // The ft/in row keeps its own marks; the metric rows keep "mm".
        assertTrue(Ui.text(a, R.id.list_value).endsWith(" mm, 10 pcs: 0.150 m³, 0.0 руб\n8' × 6\" × 2\", 10 pcs: 0.189 m³, 24.7 руб\n"));
    }
}
