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
public class OboiTest {

    @Test
    public void rollsFromTheListWithAPatternRepeat() {
        Oboi a = Robolectric.setupActivity(Oboi.class);
        Ui.pick(a, R.id.spinOboi, 1);
        Ui.type(a, R.id.std, "4");
        Ui.type(a, R.id.stv, "2.5");
        Ui.type(a, R.id.rapport, "64");
        Ui.type(a, R.id.cena, "500");
        InsolationWallTest.solve(a);
        // Roll 0.53 × 10 m. A strip is 4 repeats of 0.64 = 2.56 m (2.5 / 0.64 = 3.9), so 3 strips
        // fit in a roll; 4 / 0.53 = 7.5 gives 8 strips, hence 3 rolls; 3 × 500 = 1500.
        assertEquals("Wall area: 10 m²\nRolls: 3\nStrips: 8\nStrip length: 2.56 m\nCost: 1,500 руб",
                Ui.text(a, R.id.result));
        // A 6 m strip does not fit a 5 m roll: refused, not counted as endless rolls.
        Ui.pick(a, R.id.spinOboi, 7);
        Ui.type(a, R.id.stv, "6");
        Ui.type(a, R.id.rapport, "0");
        InsolationWallTest.solve(a);
        assertEquals(a.getString(R.string.wall_not), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ownRollSizeAndTooHighWall() {
        Oboi a = Robolectric.setupActivity(Oboi.class);
        Ui.type(a, R.id.std, "6");
        Ui.type(a, R.id.stv, "2.7");
        Ui.type(a, R.id.rapport, "0");
        Ui.tap(a, R.id.svoi);
        Ui.type(a, R.id.dlm, "25");
        Ui.type(a, R.id.shm, "1.06");
        InsolationWallTest.solve(a);
        // 25 / 2.7 = 9.3, so 9 strips a roll; 6 / 1.06 = 5.7 gives 6 strips: one roll. No price,
        // so no cost line.
        assertEquals("Wall area: 16.2 m²\nRolls: 1\nStrips: 6\nStrip length: 2.7 m", Ui.text(a, R.id.result));
        // Back to the list: the result and the own sizes are cleared.
        Ui.tap(a, R.id.spisok);
        assertEquals("", Ui.text(a, R.id.result));
        assertEquals("", Ui.text(a, R.id.dlm));
        Ui.type(a, R.id.stv, "12");
        InsolationWallTest.solve(a);
        assertEquals("", Ui.text(a, R.id.result));
        assertEquals(a.getString(R.string.wall_not), ShadowToast.getTextOfLatestToast());
    }
}
