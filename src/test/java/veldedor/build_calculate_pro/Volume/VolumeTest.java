package veldedor.build_calculate_pro.Volume;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.Ui;

/** Each volume screen as a user fills it in: field ids and texts in pairs, sizes in metres. */
@RunWith(RobolectricTestRunner.class)
public class VolumeTest {

    private static Activity fill(Class<? extends Activity> screen, Object... idsAndTexts) {
        Activity a = Robolectric.setupActivity(screen);
        for (int i = 0; i < idsAndTexts.length; i += 2) Ui.type(a, (Integer) idsAndTexts[i], (String) idsAndTexts[i + 1]);
        return a;
    }

    private static void check(String expected, Activity a) {
        assertEquals(expected, Ui.text(a, R.id.result));
    }

    @Test
    public void cylinder() {
        // D 2, H 3 with the screen's π 3.141592: V = π·1²·3 = 9.424776 m³; base π·1² = 3.141592 m²;
        // side 2·π·1·3 = 18.849552 m². Level 1.5: liquid and free π·1.5 = 4.712388; ×1000 kg/m³.
        check("Volume: 9.425 m³ = 9,424,776 cm³ = 9,424.776 L\n"
                + "Base area: 3.142 m² = 31,415.9 cm² = 3,141,592 mm²\n"
                + "Side area: 18.85 m² = 188,496 cm² = 18,849,552 mm²\n"
                + "Liquid: 4.712 m³ (4,712.388 L)\nFree: 4.712 m³ (4,712.388 L)\nLiquid mass: 4,712.388 kg",
                fill(VolumeCilindr.class, R.id.in1, "2", R.id.in2, "3", R.id.level, "1.5", R.id.dens, "1000"));
    }

    @Test
    public void cylinderOnSphereCap() {
        // D 2, cap H1 1 (a half ball, R = 1/2 + 4/8 = 1), H2 2: V = π·2 + π·1·(1 − 1/3) = 8π/3 = 8.378.
        // Level 2, above the cap: the whole cap 2π/3 and π·1·1 of the cylinder = 5π/3 = 5.236.
        check("Volume: 8.378 m³ (8,377.581 L)\nLiquid: 5.236 m³ (5,235.988 L)\nFree: 3.142 m³ (3,141.593 L)",
                fill(VolumeCilSph.class, R.id.D, "2", R.id.H1, "1", R.id.H2, "2", R.id.level, "2"));
    }

    @Test
    public void lyingTank() {
        // D 2, L 3: V = π·1·3 = 9.425. Level 0.5: segment 1²·acos(0.5) − 0.5·√(2·0.5 − 0.25)
        // = 1.047198 − 0.433013 = 0.614185, ×3 = 1.842556; free 7.582222; ×800 kg/m³ = 1474.044.
        check("Volume: 9.425 m³ (9,424.778 L)\nLiquid: 1.843 m³ (1,842.555 L)\nFree: 7.582 m³ (7,582.224 L)"
                + "\nLiquid mass: 1,474.044 kg",
                fill(VolumeTank.class, R.id.D, "2", R.id.L, "3", R.id.level, "0.5", R.id.dens, "800"));
    }

    @Test
    public void box() {
        // 2 × 1.5 × 1 = 3; level 0.4: 2 × 1.5 × 0.4 = 1.2.
        check("Volume: 3 m³ (3,000 L)\nLiquid: 1.2 m³ (1,200 L)\nFree: 1.8 m³ (1,800 L)",
                fill(VolumeCub.class, R.id.A, "2", R.id.B, "1.5", R.id.H, "1", R.id.level, "0.4"));
    }

    @Test
    public void ovalTank() {
        // W 2, H 1, L 3: π·1·0.5·3 = 4.712389; level 0.5 is half the height, so half: 2.356195.
        check("Volume: 4.712 m³ (4,712.389 L)\nLiquid: 2.356 m³ (2,356.195 L)\nFree: 2.356 m³ (2,356.195 L)",
                fill(VolumeOvalTank.class, R.id.A, "2", R.id.H, "1", R.id.L, "3", R.id.level, "0.5"));
    }

    @Test
    public void cylinderOnCutCone() {
        // D 2, outlet 1, H1 1, H2 2: cone π·1·(1 + 0.25 + 0.5)/3 = 1.832596, cylinder 2π: 8.115781.
        // Level 0.5: radius 0.5 + 0.5·0.5 = 0.75, π·0.5·(0.5625 + 0.25 + 0.375)/3 = 0.621774.
        check("Volume: 8.116 m³ (8,115.782 L)\nLiquid: 0.622 m³ (621.774 L)\nFree: 7.494 m³ (7,494.008 L)",
                fill(VolumeCilCondd.class, R.id.D, "2", R.id.D2, "1", R.id.H1, "1", R.id.H2, "2", R.id.level, "0.5"));
    }

    @Test
    public void cylinderOnCone() {
        // D 2, H1 1.5, H2 2: π·1·2 + π·1·1.5/3 = 2.5π = 7.853982.
        // Level 0.75, in the cone: radius 0.5, π·0.25·0.75/3 = 0.19635.
        check("Volume: 7.854 m³ (7,853.982 L)\nLiquid: 0.196 m³ (196.35 L)\nFree: 7.658 m³ (7,657.632 L)",
                fill(VolumeCilKonus.class, R.id.D, "2", R.id.H1, "1.5", R.id.H2, "2", R.id.level, "0.75"));
    }

    @Test
    public void cutCone() {
        // D1 2, D2 1, H 3: π·3·(1 + 0.25 + 0.5)/3 = 1.75π = 5.497787.
        // Level 1.5: radius 0.75, π·1.5·(0.5625 + 1 + 0.75)/3 = 1.15625π = 3.632467.
        check("Volume: 5.498 m³ (5,497.787 L)\nLiquid: 3.632 m³ (3,632.467 L)\nFree: 1.865 m³ (1,865.32 L)",
                fill(VolumeSliceCon.class, R.id.D, "2", R.id.D2, "1", R.id.H, "3", R.id.level, "1.5"));
    }

    @Test
    public void cutPyramid() {
        // Bottom 2 × 2, top 1 × 1, H 3: 3·(4 + 1 + √4)/3 = 7. Level 1.5: section 1.5 × 1.5,
        // 1.5·(4 + 2.25 + 3)/3 = 4.625.
        check("Volume: 7 m³ (7,000 L)\nLiquid: 4.625 m³ (4,625 L)\nFree: 2.375 m³ (2,375 L)",
                fill(VolumeSlicePyram.class, R.id.A, "2", R.id.B, "2", R.id.A2, "1", R.id.B2, "1", R.id.H, "3",
                        R.id.level, "1.5"));
    }

    @Test
    public void boxOnCutPyramid() {
        // Box 2 × 2, outlet 0.5 × 0.5, H1 1.5, H2 2: 4·2 + 1.5·(0.25 + 4 + 1)/3 = 10.625.
        // Level 2.5, above the pyramid: 2.625 + 4·1 = 6.625.
        check("Volume: 10.625 m³ (10,625 L)\nLiquid: 6.625 m³ (6,625 L)\nFree: 4 m³ (4,000 L)",
                fill(VolumePyramCub.class, R.id.A, "2", R.id.B, "2", R.id.A2, "0.5", R.id.B2, "0.5",
                        R.id.H1, "1.5", R.id.H2, "2", R.id.level, "2.5"));
    }

    @Test
    public void sphere() {
        // D 2: 4/3·π = 4.18879. Level 0.5: cap π·0.5²·(1 − 0.5/3) = 0.654498.
        check("Volume: 4.189 m³ (4,188.79 L)\nLiquid: 0.654 m³ (654.498 L)\nFree: 3.534 m³ (3,534.291 L)",
                fill(VolumeSpher.class, R.id.D, "2", R.id.level, "0.5"));
    }

    @Test
    public void cone() {
        // D 2, H 3, point down: π·1·3/3 = π. Level 1.5 is half the height: π/8 = 0.392699.
        check("Volume: 3.142 m³ (3,141.593 L)\nLiquid: 0.393 m³ (392.699 L)\nFree: 2.749 m³ (2,748.894 L)",
                fill(VolumeCone.class, R.id.D, "2", R.id.H, "3", R.id.level, "1.5"));
    }

    @Test
    public void unitSwitchRecalculates() {
        // A typed as 200 reads 200 m at first (200 × 1.5 × 1 = 300 m³), and 2 m once cm is picked: 2 × 1.5 × 1 = 3.
        Activity a = fill(VolumeCub.class, R.id.A, "200", R.id.B, "1.5", R.id.H, "1");
        check("Volume: 300 m³ (300,000 L)", a);
        Ui.pick(a, R.id.spA, 1);
        check("Volume: 3 m³ (3,000 L)", a);
        // A level of 600 mm in a 1 m box: 2 × 1.5 × 0.6 = 1.8.
        Ui.type(a, R.id.level, "600");
        Ui.pick(a, R.id.spLL, 2);
        check("Volume: 3 m³ (3,000 L)\nLiquid: 1.8 m³ (1,800 L)\nFree: 1.2 m³ (1,200 L)", a);
    }

    @Test
    public void emptyFieldAndTooHighLevel() {
        Activity a = fill(VolumeSpher.class, R.id.D, "2", R.id.level, "2.5");
        check("The level is above the top of the tank", a);
        Ui.type(a, R.id.level, "");
        check("Volume: 4.189 m³ (4,188.79 L)", a);
        Ui.type(a, R.id.D, "");
        check("", a);
        a = fill(VolumeCilKonus.class, R.id.D, "2", R.id.H1, "1.5", R.id.H2, "2");
        Ui.type(a, R.id.H2, "");
        check("", a);
    }
}
