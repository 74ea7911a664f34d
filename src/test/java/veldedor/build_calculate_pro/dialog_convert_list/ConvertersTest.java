/*
 * Each converter screen has two halves: in1, butitog and it1 convert one way, and in2, butitog2
 * and it2 convert the other. The tests type a value, press that half's Convert button and compare
 * the text shown, which also fixes each screen's number of decimals. An empty field or a lone "."
 * must raise the fill-in toast and leave the shown result as it was, and butres must clear only
 * the first half.
 */
package veldedor.build_calculate_pro.dialog_convert_list;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.Ui;

@RunWith(RobolectricTestRunner.class)
public class ConvertersTest {

    /** Types a value into each half of the screen, presses its Convert button and reads the result. */
    private static void both(Class<? extends Activity> screen, String in1, String it1, String in2, String it2) {
        // A fresh activity for each screen, so both halves start empty.
        Activity a = Robolectric.setupActivity(screen);
        Ui.type(a, R.id.in1, in1);
        Ui.tap(a, R.id.butitog);
        // The screen's class name is the failure message, so a failing assertion names the
        // converter.
        assertEquals(screen.getSimpleName(), it1, Ui.text(a, R.id.it1));
        Ui.type(a, R.id.in2, in2);
        Ui.tap(a, R.id.butitog2);
        assertEquals(screen.getSimpleName(), it2, Ui.text(a, R.id.it2));
    }

    /**
     * The expected strings also fix the formatting, e.g. "212.0" for temperature, "3.94" for
     * inches and "454" for grams, so a change in decimals breaks these checks.
     */
    @Test
    public void eachConverterWorksBothWays() {
        // 100 * 1.8 + 32 = 212; (212 - 32) / 1.8 = 100
        both(Celsium_farengheit.class, "100", "212.0", "212", "100.0");
        // 10 / 2.54 = 3.937 -> 3.94; 5 * 2.54 = 12.7
        both(Santim_duim.class, "10", "3.94", "5", "12.7");
        // 1 * 3.281 = 3.281; 10 / 3.281 = 3.0478 -> 3.048
        both(Metr_fut.class, "1", "3.281", "10", "3.048");
        // 1 / 0.9144 = 1.0936 -> 1.094; 2 * 0.9144 = 1.8288 -> 1.829
        both(Metr_yard.class, "1", "1.094", "2", "1.829");
        // 1 / 0.4536 = 2.20459 -> 2.205 (true 2.20462); 5 * 0.4536 = 2.268
        both(Kilogramm_funt.class, "1", "2.205", "5", "2.268");
        // 1000 * 0.002205 = 2.205; 1 / 0.002205 = 453.51 -> 454
        both(Gramm_funt.class, "1000", "2.205", "1", "454");
        // 100 * 0.03527 = 3.527; 1 / 0.03527 = 28.35 -> 28
        both(Gramm_uncii.class, "100", "3.527", "1", "28");
        // 1000 * 0.000238846 = 0.238846; 1 / 0.000238846 = 4186.8 -> 4187
        both(Joule_Kilokall.class, "1000", "0.238846", "1", "4187");
        // 1 kWh = 3 600 000 J: 1 800 000 J = 0.5 kWh; 2 kWh = 7 200 000 J
        both(Kvt_joule.class, "1800000", "0.5000000", "2", "7200000");
        // 1 US gal = 3.7854 L: 10 / 3.7854 = 2.6417 -> 2.642; 2 * 3.7854 = 7.5708 -> 7.571
        both(Litr_gallon.class, "10", "2.642", "2", "7.571");
    }

    @Test
    public void emptyFieldWarnsAndResetClearsOnlyItsHalf() {
        Activity a = Robolectric.setupActivity(Metr_fut.class);
        // Pressed with nothing typed: it1 must stay empty and the warning toast must appear.
        Ui.tap(a, R.id.butitog);
        assertEquals("", Ui.text(a, R.id.it1));
        assertEquals("Пожалуйста, заполните все поля =)", ShadowToast.getTextOfLatestToast());
        Ui.type(a, R.id.in1, "2");
        Ui.tap(a, R.id.butitog);
        Ui.type(a, R.id.in2, "3.281");
        Ui.tap(a, R.id.butitog2);
        // Reset must empty in1 and it1, while it2 keeps the "1.000" from the second half.
        Ui.tap(a, R.id.butres);
        assertEquals("", Ui.text(a, R.id.in1));
        assertEquals("", Ui.text(a, R.id.it1));
        // 3.281 / 3.281 = 1
        assertEquals("1.000", Ui.text(a, R.id.it2));
        // A lone "." is no number: the same warning, and the last result stays.
        Ui.type(a, R.id.in2, ".");
        Ui.tap(a, R.id.butitog2);
        assertEquals("Пожалуйста, заполните все поля =)", ShadowToast.getTextOfLatestToast());
        // The refused input must not overwrite the earlier result.
        assertEquals("1.000", Ui.text(a, R.id.it2));
    }
}
