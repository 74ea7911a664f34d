package veldedor.build_calculate_pro.metall_calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.ResultSave.DBResSave;
import veldedor.build_calculate_pro.ResultSave.ResDBData;
import veldedor.build_calculate_pro.ResultSave.ResultEdit;
import veldedor.build_calculate_pro.Ui;

/** Each metal screen as a user runs it: sizes are picked, fields typed, the result read. */
@RunWith(RobolectricTestRunner.class)
public class MetalScreensTest {
    static final Object TAP = new Object();
    static final String W = "Weight of one piece: ";
    Activity a;

    /** Starts the screen, then for each (id, step) types a String, picks an Integer or taps TAP. */
    String run(Class<? extends Activity> screen, Object... steps) {
        a = Robolectric.setupActivity(screen);
        return more(steps);
    }

    String more(Object... steps) {
        for (int i = 0; i < steps.length; i += 2) {
            int id = (Integer) steps[i];
            if (steps[i + 1] == TAP) Ui.tap(a, id);
            else if (steps[i + 1] instanceof String) Ui.type(a, id, (String) steps[i + 1]);
            else Ui.pick(a, id, (Integer) steps[i + 1]);
        }
        return Ui.text(a, R.id.result);
    }

    /** One piece of the picked size, length 6 m. */
    String six(Class<? extends Activity> screen, int spinner, int pos) {
        return run(screen, spinner, pos, R.id.in7, "6");
    }

    @Test
    public void randomSections() {
        // I-beam 200 x 100, web 6, flanges 8: 100*8*2 + 184*6 = 2704 mm²; 6 m of steel 7.8:
        // 2704*6*7.8/1000 = 126.547 kg; 2 beams 253.094 kg, 12 m; 50000 per tonne: 6327.36 a beam.
        assertEquals(W + "126.547 kg\nTotal weight: 253.094 kg\nTotal length: 12 m"
                        + "\nPrice of one piece: 6,327.36 руб\nTotal price: 12,654.72 руб",
                run(Balka_random.class, R.id.in1, "200", R.id.in2, "100", R.id.in3, "6", R.id.in4, "8",
                        R.id.in7, "6", R.id.in9, "2", R.id.in10, "50000"));
        // Square bar 10 mm, 6 m: 10*10*6*7.8/1000 = 4.68 kg
        assertEquals(W + "4.68 kg", run(Kvadrat_random.class, R.id.in1, "10", R.id.in7, "6"));
        // Aluminium (2.7) sheet 1000 x 2 mm, 2 m long: 1000*2*2*2.7/1000 = 10.8 kg
        assertEquals(W + "10.8 kg", run(Prokatlist_random.class, R.id.spinMetall, 2,
                R.id.in1, "1000", R.id.in2, "2", R.id.in7, "2"));
        // Wire 2 mm, 100 m: 4*0.785375*100*7.8/1000 = 2.450 kg
        assertEquals(W + "2.45 kg", run(Provoloka_random.class, R.id.in1, "2", R.id.in7, "100"));
        // Channel, flanges 50, height 100, thickness 5: 45*2*5 + 100*5 = 950 mm²; 6 m: 44.46 kg
        assertEquals(W + "44.46 kg", run(Shveler_random.class, R.id.in1, "50", R.id.in2, "100",
                R.id.in3, "5", R.id.in7, "6"));
        // Profile tube 40 x 20, wall 2: 800 - 36*16 = 224 mm²; 6 m: 224*6*7.8/1000 = 10.483 kg
        assertEquals(W + "10.483 kg", run(TubeProfRandom.class, R.id.in1, "40", R.id.in2, "20",
                R.id.in3, "2", R.id.in7, "6"));
        // Tube 57 x 3.5: 0.785375*(57² - 50²) = 588.25 mm²; 6 m: 27.530 kg
        assertEquals(W + "27.53 kg", run(Tube_random.class, R.id.in1, "57", R.id.in2, "3.5", R.id.in7, "6"));
        // Angle 50 x 50 x 5: 50*5 + 45*5 = 475 mm²; 6 m: 475*6*7.8/1000 = 22.23 kg
        assertEquals(W + "22.23 kg", run(Ugolok_random.class, R.id.in1, "50", R.id.in2, "50",
                R.id.in3, "5", R.id.in7, "6"));
    }

    @Test
    public void beamTables() {
        // GOST 8239-89 No. 20 is 21 kg/m: 3 m weigh 63 kg; 4 beams 252 kg and 12 m
        assertEquals(W + "63 kg\nTotal weight: 252 kg\nTotal length: 12 m",
                run(Balka_GOST_8239.class, R.id.spinsize, 5, R.id.in7, "3", R.id.in9, "4"));
        // GOST 19425-74 20C is 27.9 kg/m: 6*27.9 = 167.4 kg
        assertEquals(W + "167.4 kg", six(Balka_GOST_19425.class, R.id.spinsize, 1));
        // GOST 26020-83 20B1 is 22.4 kg/m: 6*22.4 = 134.4 kg
        assertEquals(W + "134.4 kg", six(Balka_GOST_26020.class, R.id.spinsize, 9));
        // Row 0 of the IS 808 screen is 0.269 kg/m: 5 m weigh 1.345 kg; 2 pieces at 100 per kg:
        // 134.5 a piece, 269 in all (the total was left at 0 for any basis but per tonne)
        assertEquals(W + "1.345 kg\nTotal weight: 2.69 kg\nTotal length: 10 m"
                        + "\nPrice of one piece: 134.5 руб\nTotal price: 269 руб",
                run(Balka_IS808.class, R.id.in7, "5", R.id.in9, "2", R.id.metallcosts, 1, R.id.in10, "100"));
    }

    @Test
    public void channelTables() {
        // GOST 8240-89 No. 10 is 8.59 kg/m: 6 m weigh 51.54 kg
        assertEquals(W + "51.54 kg", six(Shveler_GOST_824089.class, R.id.spinsize, 3));
        // IS 808 MCP 100 is 9.56 kg/m: 6*9.56 = 57.36; the second table's JC 100 is 5.8: 34.8 kg
        assertEquals(W + "57.36 kg", six(Shveler_IS808.class, R.id.spinsize, 1));
        assertEquals(W + "34.8 kg", more(R.id.pryamoug, TAP, R.id.secondspinsize, 20));
        // Row 9 of the C (American) table is 22.4 kg/m: 2 m weigh 44.8 kg
        assertEquals(W + "44.8 kg", run(Shveler_C_American.class, R.id.spinsize, 9, R.id.in7, "2"));
    }

    @Test
    public void tubeTables() {
        // GOST 3262-75 pipe 15 x 2.8 is 1.28 kg/m: 6 m weigh 7.68 kg; thread pipe 25 x 2.8 (2.02): 12.12
        assertEquals(W + "7.68 kg", six(Tube_GOST_326275.class, R.id.spinsize, 11));
        assertEquals(W + "12.12 kg", more(R.id.pryamoug, TAP, R.id.secondspinsize, 3));
        // GOST 8639-82 20 x 2 is 1.075 kg/m: 6.45 kg
        assertEquals(W + "6.45 kg", six(Truba_GOST_8639.class, R.id.spinsize, 5));
        // GOST 8645-68 20 x 10 x 1 is 0.426 kg/m: 2.556 kg
        assertEquals(W + "2.556 kg", six(Truba_GOST_8645.class, R.id.spinsize, 3));
        // 4 pieces at 500 per piece: 500 * 4 = 2000 in all
        assertEquals(W + "2.556 kg\nTotal weight: 10.224 kg\nTotal length: 24 m\nPrice of one piece: 500 руб\nTotal price: 2,000 руб",
                more(R.id.in9, "4", R.id.metallcosts, 2, R.id.in10, "500"));
        // GOST 30245 50 x 50 x 3 is 4.25 kg/m: 25.5 kg; rectangular 50 x 30 x 3 is 3.3: 19.8 kg
        assertEquals(W + "25.5 kg", six(Truba_GOST_30245.class, R.id.spinsize, 7));
        assertEquals(W + "19.8 kg", more(R.id.pryamoug, TAP, R.id.secondspinsize, 7));
        // EN 10219 40 x 40 x 3 is 3.3 kg/m: 19.8 kg
        assertEquals(W + "19.8 kg", six(Truba_EN_10219.class, R.id.spinsize, 10));
        // IS 4923 25 x 25 x 2.6 is 1.69 kg/m: 10.14 kg
        assertEquals(W + "10.14 kg", six(Truba_IS_4923.class, R.id.spinsize, 0));
    }

    @Test
    public void angleTables() {
        // GOST 8509-93 40 x 4 is 2.42 kg/m: 14.52 kg
        assertEquals(W + "14.52 kg", six(Ugolok_GOST_8509.class, R.id.spinsize, 13));
        // GOST 8510-86 40/25 x 4 is 1.94 kg/m: 11.64 kg
        assertEquals(W + "11.64 kg", six(Ugolok_GOST_851086.class, R.id.spinsize, 6));
        // IS 808 40 x 4 is 2.4 kg/m: 14.4 kg; unequal 40 x 25 x 4 is 1.9: 11.4 kg
        assertEquals(W + "14.4 kg", six(Ugol_IS_808_1989.class, R.id.spinsize, 13));
        assertEquals(W + "11.4 kg", more(R.id.pryamoug, TAP, R.id.secondspinsize, 4));
        // The last unequal size is 20 mm thick, as its 52 kg/m says.
        assertEquals("200 * 150 * 20", ((Spinner) a.findViewById(R.id.secondspinsize)).getItemAtPosition(64).toString());
        // Weight mode saves the angle's name too
        more(R.id.massa, TAP, R.id.in8, "11.4", R.id.iconcoat3, TAP, R.id.input_name, "Frame", R.id.butsave, TAP);
        DBResSave db = new DBResSave(a);
        assertEquals("Unequal angle 40 * 25 * 4\nWeight of one piece: 11.4 kg",
                db.selectResult(((ResDBData) db.names().get(0)).getID()).getNote());
    }

    @Test
    public void weightModeEmptyFieldAndPriceBasis() {
        // No. 20 (21 kg/m) in weight mode: 105 kg is 5 m; 4 pieces 20 m and 420 kg
        run(Balka_GOST_8239.class, R.id.spinsize, 5, R.id.in7, "3");
        assertEquals("Length of one piece: 5 m\nTotal length: 20 m\nTotal weight: 420 kg",
                more(R.id.massa, TAP, R.id.in8, "105", R.id.in9, "4"));
        assertEquals("", Ui.text(a, R.id.in7));
        // 1 beam at 100 per kg: 105*100 = 10500; per piece: 100
        assertEquals("Length of one piece: 5 m\nTotal length: 5 m\nTotal weight: 105 kg"
                        + "\nPrice of one piece: 10,500 руб\nTotal price: 10,500 руб",
                more(R.id.in9, "1", R.id.metallcosts, 1, R.id.in10, "100"));
        assertEquals("Length of one piece: 5 m\nTotal length: 5 m\nTotal weight: 105 kg"
                + "\nPrice of one piece: 100 руб\nTotal price: 100 руб", more(R.id.metallcosts, 2));
        // An emptied count is no count: the total is not the old one's.
        assertEquals("Length of one piece: 5 m\nPrice of one piece: 100 руб\nTotal price: 0 руб", more(R.id.in9, ""));
        // Emptying the main field leaves no result behind
        assertEquals("", more(R.id.in8, ""));
    }

    @Test
    public void savingPutsTheResultIntoSavedResults() {
        // Square bar 10 mm, 6 m, 2 bars at 50000 per tonne: 4.68 kg, 234 a bar, 468 in all
        run(Kvadrat_random.class, R.id.in1, "10", R.id.in7, "6", R.id.in9, "2", R.id.in10, "50000");
        more(R.id.iconcoat3, TAP, R.id.input_name, "Gate bars", R.id.butsave, TAP);
        ArrayList<?> saved = new DBResSave(a).names();
        ResDBData row = (ResDBData) saved.get(saved.size() - 1);
        assertEquals("Gate bars", row.getName());
        assertEquals("Square bar", row.getTitle());
        assertEquals("468", row.getMoney());
        // Opened from saved results, it shows its picture, assets/image/metal_square.png.
        ResultEdit edit = Robolectric.buildActivity(ResultEdit.class,
                new Intent().putExtra("DATA", new DBResSave(a).selectResult(row.getID()))).setup().get();
        assertNotNull(((ImageView) edit.findViewById(R.id.image)).getDrawable());
    }
}
