package veldedor.build_calculate_pro.Materials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.Ui;

@RunWith(RobolectricTestRunner.class)
public class WoodOverlapTest {

    /** A 4 × 5 m room, 6000 × 100 × 20 deck boards with 5 mm gaps, 100 × 50 lags 100 mm past each wall. */
    private static WoodOverlap floorWithLags() {
        WoodOverlap a = Robolectric.setupActivity(WoodOverlap.class);
        ShadowLooper.idleMainLooper();
        Ui.type(a, R.id.in1, "4000");
        Ui.type(a, R.id.in2, "5000");
        Ui.type(a, R.id.fl, "6000");
        Ui.type(a, R.id.fw, "100");
        Ui.type(a, R.id.ft, "20");
        Ui.type(a, R.id.fls, "5");
        Ui.tap(a, R.id.laguse);
        Ui.type(a, R.id.lagl, "100");
        Ui.type(a, R.id.lagw, "100");
        Ui.type(a, R.id.lagt, "50");
        return a;
    }

    private static String line(WoodOverlap a, String start) {
        for (String l : Ui.text(a, R.id.result).split("\n")) if (l.startsWith(start)) return l;
        return null;
    }

    @Test
    public void deckLagsAndCost() {
        WoodOverlap a = floorWithLags();
        Ui.tap(a, R.id.costuse);
        Ui.type(a, R.id.fcostinput, "10000");
        Ui.pick(a, R.id.splagcost, 1);
        Ui.type(a, R.id.lagcostinput, "500");
        // 4 × 5 = 20 m²; a board covers 6 × 0.105 = 0.63 m², 31.7 → 32 boards of 0.012 m³ =
        // 0.384 m³. Six lags (the default) 5000 + 2 × 100 = 5200 long across 4000: (4000 - 100) / 5
        // = 780 step, 680 gap; 6 × 5.2 × 0.1 × 0.05 = 0.156 m³; between them, along the lags,
        // 5 × (4 - 6 × 0.1) × 0.05 = 0.85 m³. Deck 0.384 × 10000 = 3840, lags 6 × 500 = 3000.
        assertEquals("Floor area: 20 m²\nDeck boards: 32 pcs, 0.384 m³"
                + "\nLags: 6 pcs of 5,200 mm, step 780 mm, gap 680 mm, 0.156 m³\nInsulation between lags: 0.9 m³"
                + "\nDeck cost: 3,840 руб\nLag cost: 3,000 руб\nTotal cost: 6,840 руб", Ui.text(a, R.id.result));
        assertEquals("Lag step: 780 mm centre to centre", Ui.text(a, R.id.laginfo));
        assertEquals("Lag length: 5200 mm", Ui.text(a, R.id.lgsolve));
        // Lags 4 m long across 5 m: (5 - 6 × 0.1) × 4 × 0.05 = 0.88 m³ between them.
        Ui.tap(a, R.id.B);
        assertEquals("Insulation between lags: 0.9 m³", line(a, "Insulation"));
        // Two lags on the edges of 4000: step 4000 - 100 = 3900, gap 3800; 2 × 0.026 = 0.052 m³.
        Ui.tap(a, R.id.A);
        Ui.type(a, R.id.lagstep, "2");
        assertEquals("Lags: 2 pcs of 5,200 mm, step 3,900 mm, gap 3,800 mm, 0.052 m³", line(a, "Lags"));
        // The lag count, white (#FFFFFF) here, sits on a dark row (#1D3347) where it reads.
        assertEquals(0xFFFFFFFF, ((EditText) a.findViewById(R.id.lagstep)).getCurrentTextColor());
        assertEquals(0xFF1D3347, ((ColorDrawable) ((View) a.findViewById(R.id.lagstep).getParent()).getBackground()).getColor());
    }

    @Test
    public void lagStepInMillimetresAndSpreadLags() {
        WoodOverlap a = floorWithLags();
        Ui.tap(a, R.id.costuse);
        Ui.pick(a, R.id.splagcost, 1);
        Ui.type(a, R.id.lagcostinput, "500");
        Ui.pick(a, R.id.lagspin, 1);
        assertEquals("450", Ui.text(a, R.id.lagstep));
        // A 450 mm step: ceil((4000 - 200 - 350) / 450) = 8 lags, 8 × 0.026 = 0.208 m³; between
        // them 5 × (4 - 8 × 0.1) × 0.05 = 0.8 m³; 8 × 500 = 4000.
        assertEquals("Lags: 8 pcs of 5,200 mm, step 450 mm, gap 350 mm, 0.208 m³", line(a, "Lags"));
        assertEquals("Insulation between lags: 0.8 m³", line(a, "Insulation"));
        assertEquals("Lag cost: 4,000 руб", line(a, "Lag cost"));
        assertEquals("Lags needed: 8", Ui.text(a, R.id.laginfo));
        // Spread mode: 6 lags with gaps at both walls, 4000 / 7 = 571.4 step; 6 × 500 = 3000.
        Ui.pick(a, R.id.lagspin, 0);
        Ui.tap(a, R.id.LagR);
        assertEquals("Lags: 6 pcs of 5,200 mm, step 571.4 mm, gap 471.4 mm, 0.156 m³", line(a, "Lags"));
        assertEquals("Lag cost: 3,000 руб", line(a, "Lag cost"));
        // Spread mode has no millimetre step.
        Ui.pick(a, R.id.lagspin, 1);
        assertEquals(a.getString(R.string.woodov_error3), Ui.text(a, R.id.laginfo));
        assertEquals(null, line(a, "Lags"));
    }

    @Test
    public void subfloorAndEmptySide() {
        WoodOverlap a = floorWithLags();
        Ui.tap(a, R.id.dfuse);
        Ui.type(a, R.id.dfl, "3000");
        Ui.type(a, R.id.dfw, "100");
        Ui.type(a, R.id.dft, "20");
        Ui.type(a, R.id.dfstep, "50");
        // 5000 / 150 = 33.3 strips of 4 × 0.1 × 0.02 = 0.008 m³, 0.267 m³; boards of 0.006 m³: 45.
        assertEquals("Subfloor boards: 45 pcs, 0.267 m³", line(a, "Subfloor"));
        Ui.type(a, R.id.in2, "");
        assertEquals("", Ui.text(a, R.id.result));
        assertTrue(Ui.text(a, R.id.laginfo).isEmpty());
    }
}
