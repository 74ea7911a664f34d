/*
 * Drives three rebar calculators through the Ui helpers: weight of rods from diameter, length and
 * count; rods needed for a total length, with prices; and weights from a GOST table. The result
 * field updates after each entry, with no solve button, so every assertion reads R.id.result right
 * after typing or picking.
 */
package veldedor.build_calculate_pro.Armature;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.Ui;

@RunWith(RobolectricTestRunner.class)
public class ArmatureTest {

    @Test
    public void rebarWeight() {
        // in1 takes the diameter in mm, in7 the length of one rod in m, and in9 the number of
        // rods.
        Activity a = Robolectric.setupActivity(ArmaturaVes.class);
        Ui.type(a, R.id.in1, "12");
        Ui.type(a, R.id.in7, "6");
        Ui.type(a, R.id.in9, "10");
        // 12²*π/4 = 113.1 mm² of steel 7850 kg/m³: 0.8878 kg/m, 6 m = 5.327 kg; 10 rods 53.269 kg
        assertEquals("Weight of one piece: 5.327 kg\nTotal weight: 53.269 kg\nTotal length: 60 m",
                Ui.text(a, R.id.result));
        // Emptying a required field clears the result instead of leaving the earlier figures.
        Ui.type(a, R.id.in1, "");
        assertEquals("", Ui.text(a, R.id.result));
    }

    @Test
    public void rebarCount() {
        Activity a = Robolectric.setupActivity(ArmaturaKolvo.class);
        Ui.type(a, R.id.in1, "12");
        Ui.type(a, R.id.in2, "100");
        Ui.type(a, R.id.in7, "11.7");
        // Once the third entry of the metallcosts spinner is picked and a price is typed into
        // in10, the result gains the two price lines.
        Ui.pick(a, R.id.metallcosts, 2);
        Ui.type(a, R.id.in10, "500");
        // 100/11.7 = 8.55, so 9 rods, 105.3 m; 105.3*0.8878 = 93.487 kg; 9*500 = 4500
        assertEquals("Rods: 9\nTotal weight: 93.487 kg\nTotal length: 105.3 m"
                + "\nPrice of one piece: 500 руб\nTotal price: 4,500 руб", Ui.text(a, R.id.result));
        // 35.1/11.7 = 3 exactly: 3 rods, 35.1 m, 35.1*0.8878 = 31.162 kg, 3*500 = 1500; 36 m still takes 4.
        Ui.type(a, R.id.in2, "35.1");
        assertEquals("Rods: 3\nTotal weight: 31.162 kg\nTotal length: 35.1 m"
                + "\nPrice of one piece: 500 руб\nTotal price: 1,500 руб", Ui.text(a, R.id.result));
        // 36 / 11.7 ≈ 3.08. The count is rounded up, so any remainder costs a whole extra rod.
        Ui.type(a, R.id.in2, "36");
        // The first 7 chars are exactly "Rods: 4", so only the count line is checked.
        assertEquals("Rods: 4", Ui.text(a, R.id.result).substring(0, 7));
    }

    @Test
    public void gostTable() {
        Activity a = Robolectric.setupActivity(Armature_GOST_5781_82.class);
        // Entry 3 of spinsize is the 12 mm row, which the table gives as 0.888 kg/m.
        Ui.pick(a, R.id.spinsize, 3);
        Ui.type(a, R.id.in7, "6");
        // GOST 5781-82 gives 0.888 kg/m for 12 mm: 6 m weigh 5.328 kg
        assertEquals("Weight of one piece: 5.328 kg", Ui.text(a, R.id.result));
        // Tapping massa turns the calculator around: it reads a mass from in8 and reports the
        // length of one piece.
        Ui.tap(a, R.id.massa);
        Ui.type(a, R.id.in8, "8.88");
        // 8.88 / 0.888 = 10 m
        assertEquals("Length of one piece: 10 m", Ui.text(a, R.id.result));
    }
}
