package veldedor.build_calculate_pro.Roofs;

import static org.junit.Assert.assertEquals;
import static veldedor.build_calculate_pro.Ui.pick;
import static veldedor.build_calculate_pro.Ui.tap;
import static veldedor.build_calculate_pro.Ui.text;
import static veldedor.build_calculate_pro.Ui.type;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import veldedor.build_calculate_pro.R;

@RunWith(RobolectricTestRunner.class)
public class RoofsTest {

    private static void typeAll(Activity a, Object... idText) {
        for (int i = 0; i < idText.length; i += 2) type(a, (Integer) idText[i], (String) idText[i + 1]);
    }

    @Test
    public void oneSkatAreaRaftersLathingAndCosts() {
        OneSkat a = Robolectric.setupActivity(OneSkat.class);
        // 6 m along the ridge, run 4 m, height 3 m: slope sqrt(16+9) = 5 m, area 6·5 = 30 m²,
        // pitch atan(3/4) = 36.87°, 3/4 = 75 %, gable 4·3/2 = 6 m².
        typeAll(a, R.id.in11, "6000", R.id.in12, "4000", R.id.in13, "3000");
        String roof = "Roof area: 30 m²\nPitch: 36.87° (75 %)\nRafter length: 5,000 mm\nGable area: 6 m²";
        assertEquals(roof, text(a, R.id.result));
        // Rafters every 500 mm over 6 m: 12 + 1 = 13. A 12 m board gives two 5 m rafters, so
        // ceil(13/2) = 7 boards of 12·0.15·0.05 = 0.09 m³, 0.63 m³ in all.
        tap(a, R.id.struse);
        typeAll(a, R.id.stra, "12000", R.id.strb, "150", R.id.strc, "50", R.id.strd, "500");
        // Laths every 300 mm up the 5 m slope: ceil(16.7) = 17 rows of 6 m = 102 m, 0.1 × 0.025 m:
        // 0.255 m³; 4 m boards of 0.01 m³ give ceil(25.5) = 26 boards.
        tap(a, R.id.obruse);
        typeAll(a, R.id.obrA, "4000", R.id.obrB, "100", R.id.obrC, "25", R.id.obrD, "300");
        // Covering 30 m² × 100 = 3000; rafters per piece 7 × 500 = 3500; laths per m³
        // 0.255 × 10000 = 2550; total 9050.
        tap(a, R.id.costuse);
        pick(a, R.id.spstrcost, 1);
        typeAll(a, R.id.roofcostinput, "100", R.id.strcostinput, "500", R.id.obrcostinput, "10000");
        assertEquals(roof
                + "\n\nRafters: 13 pcs, 5,000 mm long\nBoards needed: 7 pcs\nOne board: 0.09 m³\nVolume: 0.63 m³\nStep: 500 mm"
                + "\n\nLathing rows: 17\nBoards needed: 26 pcs\nOne board: 0.01 m³\nVolume: 0.255 m³\nStep: 300 mm"
                + "\n\nCovering: 3,000 руб\nRafters: 3,500 руб\nLathing: 2,550 руб\nTotal cost: 9,050 руб",
                text(a, R.id.result));
        // A lath step under twice the lath width is refused with a message.
        type(a, R.id.obrD, "150");
        assertEquals(View.VISIBLE, a.findViewById(R.id.txobr).getVisibility());
        assertEquals(a.getString(R.string.woodov_error4), text(a, R.id.txobr));
        // An emptied main size leaves no stale figures.
        type(a, R.id.in13, "");
        assertEquals("", text(a, R.id.result));
        // Slope sqrt(6² + 3.2²) = 6.8 m, 3550 mm boards, 300 overlap: 6800 − 3550 + 300 = 3550 left,
        // one whole board more: 13 × 2 = 26 boards.
        typeAll(a, R.id.in12, "6000", R.id.in13, "3200", R.id.stra, "3550", R.id.strOver, "300");
        assertEquals(true, text(a, R.id.result).contains("Rafters: 13 pcs, 6,800 mm long\nBoards needed: 26 pcs"));
    }

    @Test
    public void twoSkatOverhangsOverlapAndLathsByCount() {
        TwoSkat a = Robolectric.setupActivity(TwoSkat.class);
        // Span 6 m: half 3 m, height 4 m, rafter 5 m; with a 500 mm eave the slope is 5.5 m and
        // with 500 mm at each end the ridge 11 m: 5.5·11·2 = 121 m². Pitch atan(4/3) = 53.13°,
        // 133 %; gable 3·4 = 12 m².
        typeAll(a, R.id.in11, "10000", R.id.in12, "6000", R.id.in13, "4000");
        tap(a, R.id.svesuse);
        typeAll(a, R.id.sva, "500", R.id.svb, "500", R.id.svc, "500");
        String roof = "Roof area: 121 m²\nPitch: 53.13° (133 %)\nRafter length: 5,500 mm\nGable area: 12 m²";
        assertEquals(roof, text(a, R.id.result));
        // Rafters every 1000 mm on 10 m: 11 per slope. A 4 m board on a 5.5 m rafter needs a
        // joint: 5.5 − 4 + 0.6 overlap = 2.1 m, more than half a board, so two boards a rafter:
        // 22 per slope, 44 boards, 22 rafters; 4·0.15·0.05 = 0.03 m³ × 44 = 1.32 m³.
        tap(a, R.id.struse);
        typeAll(a, R.id.stra, "4000", R.id.strb, "150", R.id.strc, "50", R.id.strd, "1000");
        assertEquals(View.VISIBLE, a.findViewById(R.id.overlapt).getVisibility());
        type(a, R.id.strOver, "600");
        // 12 lath rows per slope: step (5500 − 25)/11 = 497.7 mm; 12·11·0.1·0.025 = 0.33 m³,
        // 4.5 m boards of 0.01125 m³: ceil(29.3) = 30; doubled 24 rows, 60 boards, 0.66 m³.
        tap(a, R.id.obruse);
        tap(a, R.id.obrN);
        typeAll(a, R.id.obrA, "4500", R.id.obrB, "100", R.id.obrC, "25", R.id.obrD, "12");
        assertEquals(roof
                + "\n\nRafters: 22 pcs, 5,500 mm long\nBoards needed: 44 pcs\nOne board: 0.03 m³\nVolume: 1.32 m³\nStep: 1,000 mm"
                + "\nOverlap: 600 mm"
                + "\n\nLathing rows: 24\nBoards needed: 60 pcs\nOne board: 0.011 m³\nVolume: 0.66 m³\nStep: 498 mm",
                text(a, R.id.result));
        // Switching the laths back to a step empties the count, so the lath block stops.
        tap(a, R.id.obrS);
        assertEquals("", text(a, R.id.obrD));
        assertEquals(false, text(a, R.id.result).contains("Lathing"));
        // Ridge 14 m at a 1000 mm step: 15 rafters a slope, 30; no eave, rafter sqrt(4² + 0.5²) =
        // 4.031 m, two to a 9 m board: 7.5 boards a slope, 15 in all (not 2 × 8); 15 × 0.09 m³ =
        // 1.35 m³; 15 × 36 = 540 without laths.
        typeAll(a, R.id.in11, "14000", R.id.in12, "8000", R.id.in13, "500", R.id.svc, "0", R.id.stra, "9000", R.id.strb, "200");
        tap(a, R.id.obruse);
        tap(a, R.id.costuse);
        pick(a, R.id.spstrcost, 1);
        type(a, R.id.strcostinput, "36");
        String r = text(a, R.id.result);
        assertEquals("Boards needed: 15 pcs\nOne board: 0.09 m³\nVolume: 1.35 m³", r.substring(r.indexOf("Boards"), r.indexOf("\nStep")));
        assertEquals(true, r.endsWith("\nRafters: 540 руб\nTotal cost: 540 руб"));
        // Rafters off: their cost leaves the total; on again: back at the same price basis.
        tap(a, R.id.struse);
        assertEquals(true, text(a, R.id.result).endsWith("\nTotal cost: 0 руб"));
        tap(a, R.id.struse);
        assertEquals(true, text(a, R.id.result).endsWith("\nRafters: 540 руб\nTotal cost: 540 руб"));
        // Slope sqrt(6² + 3.2²) = 6.8 m, 3550 mm boards, 300 overlap: 6800 − 3550 + 300 = 3550 left,
        // one whole board more: 30 × 2 = 60 boards.
        typeAll(a, R.id.in12, "12000", R.id.in13, "3200", R.id.stra, "3550", R.id.strOver, "300");
        assertEquals(true, text(a, R.id.result).contains("Rafters: 30 pcs, 6,800 mm long\nBoards needed: 60 pcs"));
    }

    @Test
    public void mansardSlopesRaftersAndPieceCost() {
        Mansard a = Robolectric.setupActivity(Mansard.class);
        // Span 8 m, upper span 4 m, break at 2 m, ridge 3.5 m. Lower slope: run 2, rise 2,
        // rafter 2.828 m, 45°, 100 %; upper: run 2, rise 1.5, rafter 2.5 m, 36.87°, 75 %.
        // Area (2.828 + 2.5)·10·2 = 106.57 m²; gable 2·2 + 1.5·2 + 2·2·2 = 15 m².
        typeAll(a, R.id.in11, "10000", R.id.in12, "8000", R.id.in13, "4000", R.id.in14, "2000", R.id.in15, "3500");
        String roof = "Roof area: 106.57 m²\nGable area: 15 m²\nLower slope: 45° (100 %), rafter 2,828 mm"
                + "\nUpper slope: 37° (75 %), rafter 2,500 mm";
        assertEquals(roof, text(a, R.id.result));
        assertEquals("Lower rafter 2,828 mm, upper rafter 2,500 mm", text(a, R.id.strlginfo));
        // 11 rafters a side each for lower and upper, 22 of each kind: volume
        // 0.15·0.05·(2.828 + 2.5)·22 = 0.88 m³. Priced per piece: 44 rafters × 100 = 4400.
        tap(a, R.id.struse);
        typeAll(a, R.id.strb, "150", R.id.strc, "50", R.id.strd, "1000");
        tap(a, R.id.costuse);
        pick(a, R.id.spstrcost, 1);
        type(a, R.id.strcostinput, "100");
        assertEquals(roof
                + "\n\nLower rafters: 22 pcs, 2,828 mm long\nUpper rafters: 22 pcs, 2,500 mm long\nVolume: 0.88 m³\nStep: 1,000 mm"
                + "\nRafters: 4,400 руб\nTotal cost: 4,400 руб", text(a, R.id.result));
    }

    @Test
    public void valmAreaByHipRunOrRidgeAndCost() {
        Valm a = Robolectric.setupActivity(Valm.class);
        // 10 × 6 m, height 3 m, hip run 3 m: ridge 4 m, every slope at 45°. Ends 6·4.243/2 =
        // 12.73 m², sides (4 + 10)/2·4.243 = 29.7 m²; total 2·(12.73 + 29.7) = 84.85 m²
        // (= 60 m² / cos 45°).
        typeAll(a, R.id.in11, "10000", R.id.in12, "6000", R.id.in13, "3000", R.id.in14, "3000");
        String slopes = "End slopes: 12.73 m² each, 4,243 mm long, 45° (100 %)\n"
                + "Side slopes: 29.7 m² each, 4,243 mm long, 45° (100 %)";
        assertEquals("Roof area: 84.85 m²", text(a, R.id.result));
        assertEquals(slopes, text(a, R.id.result2));
        // Giving the 4 m ridge instead: the field is emptied on the switch, then the same roof.
        tap(a, R.id.size_b);
        assertEquals("", text(a, R.id.result));
        type(a, R.id.in14, "4000");
        assertEquals(slopes, text(a, R.id.result2));
        // 85 whole m² × 100 = 8500.
        tap(a, R.id.costuse);
        type(a, R.id.roofcostinput, "100");
        assertEquals("Roof area: 84.85 m²\n\nCovering: 8,500 руб", text(a, R.id.result));
    }

    @Test
    public void shatrFaceAreas() {
        Shatr a = Robolectric.setupActivity(Shatr.class);
        // Base 6 × 4 m, apex 2 m. Faces on the 4 m sides: slant sqrt(3² + 2²) = 3.606 m, area
        // 4·3.606/2 = 7.21 m², 33.7°, 66.7 %; on the 6 m sides: slant sqrt(2² + 2²) = 2.828 m,
        // area 6·2.828/2 = 8.49 m², 45°, 100 %. Total 2·(7.21 + 8.49) = 31.39 m².
        typeAll(a, R.id.in11, "6000", R.id.in12, "4000", R.id.in13, "2000");
        assertEquals("Roof area: 31.39 m²", text(a, R.id.result));
        assertEquals("End slopes: 7.2 m² each, 3,606 mm long, 34° (66.7 %)\n"
                + "Side slopes: 8.5 m² each, 2,828 mm long, 45° (100 %)", text(a, R.id.result2));
    }
}
