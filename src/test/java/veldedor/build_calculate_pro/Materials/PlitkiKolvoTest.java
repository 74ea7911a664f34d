package veldedor.build_calculate_pro.Materials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.Ui;

@RunWith(RobolectricTestRunner.class)
public class PlitkiKolvoTest {

    private static PlitkiKolvo sized(String tl, String tw, String rl, String rw) {
        PlitkiKolvo a = Robolectric.setupActivity(PlitkiKolvo.class);
        ShadowLooper.idleMainLooper();
        Ui.type(a, R.id.in1, tl);
        Ui.type(a, R.id.in2, tw);
        Ui.type(a, R.id.in3, rl);
        Ui.type(a, R.id.in4, rw);
        return a;
    }

    @Test
    public void tilesOverageAndCostPerTile() {
        PlitkiKolvo a = sized("300", "200", "3100", "2000");
        Ui.tap(a, R.id.costchoose);
        Ui.pick(a, R.id.spinnercost, 1);
        Ui.type(a, R.id.in7, "50");
        // 3.1 × 2 = 6.2 m²; 3100 / 300 = 10.3 → 11 and 2000 / 200 = 10, so 110 tiles of 0.06 m²
        // = 6.6 m²; 110 × 50 = 5500; 6.6 / 6.2 = 106.45 %. Two thirds of the last column is waste.
        assertEquals("Surface area: 6.2 m²\nTiles: 110\nTile area: 6.6 m² (buy 7 m²)"
                + "\nCost: 5,500 руб for 110 tiles\nOverage: 6.5%" + a.getString(R.string.kolvoplitki_obresuse),
                Ui.text(a, R.id.result));
        // Offcuts: the 10 short pieces come two from a tile: 10 × 10 + 10 / 2 = 105 tiles, 6.3 m².
        Ui.tap(a, R.id.useobres);
        assertEquals("Surface area: 6.2 m²\nTiles: 105\nTile area: 6.3 m² (buy 7 m²)"
                + "\nCost: 5,250 руб for 105 tiles\nOverage: 1.6%", Ui.text(a, R.id.result));
        // An emptied size leaves no stale result.
        Ui.type(a, R.id.in1, "");
        assertEquals("", Ui.text(a, R.id.result));
        assertEquals("", Ui.text(a, R.id.input_value));
    }

    @Test
    public void gapCutMarginAndUnits() {
        PlitkiKolvo a = sized("300", "200", "3.03", "2");
        Ui.pick(a, R.id.in3sp, 0);
        Ui.pick(a, R.id.in4sp, 0);
        Ui.tap(a, R.id.zazorchoose);
        assertEquals("2", Ui.text(a, R.id.in5));
        // Metres become mm. With a 2 mm gap a tile takes 302 × 202: 3030 / 302 = 10.03 → 11 and
        // 2000 / 202 = 9.9 → 10, so 110 tiles of 0.06 m² = 6.6 m².
        assertTrue(Ui.text(a, R.id.result), Ui.text(a, R.id.result).startsWith(
                "Surface area: 6.1 m²\nTiles: 110\nTile area: 6.6 m² (buy 7 m²)"));
        Ui.tap(a, R.id.cutchoose);
        // 10 % for cutting: 110 × 1.1 = 121 tiles, 7.26 m².
        assertTrue(Ui.text(a, R.id.result), Ui.text(a, R.id.result).contains("\nWith cutting margin: 121 tiles, 7.3 m²"));
        assertEquals("Tile: 300 mm × 200 mm\nSurface: 3.03 m × 2 m\nGap: 2 mm\nCutting margin: 10%",
                Ui.text(a, R.id.input_value));
        // An emptied margin leaves the plain counts.
        Ui.type(a, R.id.in6, "");
        assertTrue(Ui.text(a, R.id.result), Ui.text(a, R.id.result).startsWith("Surface area: 6.1 m²\nTiles: 110"));
    }

    @Test
    public void feetAndInches() {
        PlitkiKolvo a = Robolectric.setupActivity(PlitkiKolvo.class);
        Ui.tap(a, R.id.ramchoose);
        Ui.type(a, R.id.fin1, "12\"");
        Ui.type(a, R.id.fin2, "12\"");
        Ui.type(a, R.id.fin3, "10' 4\"");
        Ui.type(a, R.id.fin4, "8'");
        assertEquals("", Ui.text(a, R.id.result));
        Ui.button(a.findViewById(R.id.usbutton), a.getString(R.string.p8_solve)).performClick();
        // 124 × 96 / 144 = 82.7 ft²; 124 / 12 = 10.3 → 11 by 8 = 88 one-foot tiles, 88 ft²;
        // 88 / 82.67 = 106.45 %.
        assertEquals("Surface area: 82.7 ft²\nTiles: 88\nTile area: 88 ft² (buy 88 ft²)\nOverage: 6.5%"
                + a.getString(R.string.kolvoplitki_obresuse), Ui.text(a, R.id.result));
        // Margin on but emptied: the plain counts again, not lines added to the old result.
        Ui.tap(a, R.id.cutchoose);
        Ui.type(a, R.id.in6, "");
        Ui.button(a.findViewById(R.id.usbutton), a.getString(R.string.p8_solve)).performClick();
        assertTrue(Ui.text(a, R.id.result), Ui.text(a, R.id.result).startsWith("Surface area: 82.7 ft²\nTiles: 88\n"));
    }
}
