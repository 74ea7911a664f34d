package veldedor.build_calculate_pro.Areas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.Ui;

/** Each area screen typed as a user would, with one field group switched to cm or mm. */
@RunWith(RobolectricTestRunner.class)
public class AreasTest {

    private static final int[] IN = {R.id.in1, R.id.in2, R.id.in3, R.id.in4, R.id.in5};

    /** Starts the screen, sets spinner to unit (0 m, 1 cm, 2 mm), types the values in order. */
    private static String solve(Class<? extends Activity> screen, int spinner, int unit, String... values) {
        Activity a = Robolectric.setupActivity(screen);
        Ui.pick(a, spinner, unit);
        for (int i = 0; i < values.length; i++) Ui.type(a, IN[i], values[i]);
        return Ui.text(a, R.id.result);
    }

    private static String res(String area, String perim) {
        return "Area: " + area + " m²\nPerimeter: " + perim + " m";
    }

    @Test public void circle() {
        // Diameter 200 cm = 2 m, r = 1: area π ≈ 3.14, perimeter 2π ≈ 6.28.
        assertEquals(res("3.14", "6.28"), solve(Circle_pl.class, R.id.in1sp, 1, "200"));
    }

    @Test public void segment() {
        // Height 1, chord 400 cm = 4: R = 0.5 + 16/8 = 2.5, θ = 2·asin(0.8) ≈ 1.8546;
        // area 2.5²/2·(θ − sin θ) ≈ 3.125·0.8946 ≈ 2.80; perimeter θ·R + 4 ≈ 4.64 + 4 = 8.64.
        assertEquals(res("2.8", "8.64"), solve(Pl_Arc.class, R.id.in2sp, 1, "1", "400"));
        // Chord 3, height typed as 0 then 0.5: nothing at 0, then R = 0.25 + 9/4 = 2.5, θ = 2·asin(0.6)
        // ≈ 1.287; area 3.125·(1.287 − 0.96) ≈ 1.02, perimeter 1.287·2.5 + 3 ≈ 6.22.
        assertEquals("|" + res("1.02", "6.22"), heightZeroThenHalf(Pl_Arc.class));
    }

    /** Types in2, in3 … as 3, then the height in1 as 0, then 0.5; the results joined by "|". */
    private static String heightZeroThenHalf(Class<? extends Activity> screen) {
        Activity a = Robolectric.setupActivity(screen);
        for (int i = 1; i < IN.length && a.findViewById(IN[i]) != null; i++) Ui.type(a, IN[i], "3");
        Ui.type(a, R.id.in1, "0");
        String atZero = Ui.text(a, R.id.result);
        Ui.type(a, R.id.in1, "0.5");
        return atZero + "|" + Ui.text(a, R.id.result);
    }

    @Test public void triangle() {
        // Sides 3, 4, 500 cm = 5: perimeter 12, Heron √(6·3·2·1) = 6.
        assertEquals(res("6", "12"), solve(Pl_Triangle.class, R.id.in3sp, 1, "3", "4", "500"));
    }

    @Test public void uShape() {
        // Gap 2, legs 3 and 4 on a base 1 thick and 600 cm = 6 wide: each leg (6−2)/2 = 2 wide,
        // area 2·3 + 6·1 + 2·4 = 20; perimeter (6+1)·2 + 3·2 + 4·2 = 28.
        assertEquals(res("20", "28"), solve(Pl_U.class, R.id.in4sp, 1, "2", "3", "1", "600", "4"));
    }

    @Test public void tShape() {
        // In cm: stem 1 × 3 m under a 4 × 1 m top: area 3 + 4 = 7;
        // outline 4 + 1 + 1 + 3 (under the top) + 3 + 3 + 1 = 16.
        assertEquals(res("7", "16"), solve(Pl_T.class, R.id.in1sp, 1, "100", "300", "400", "100"));
    }

    @Test public void house() {
        // Roof 2.5 and 2.5 over walls 300 cm = 3 high, 400 cm = 4 wide: Heron s = 4.5,
        // √(4.5·0.5·2·2) = 3, plus 3·4 = 15; perimeter 4 + 3 + 3 + 2.5 + 2.5 = 15.
        assertEquals(res("15", "15"), solve(Pl_Home.class, R.id.in2sp, 1, "2.5", "2.5", "300", "400"));
    }

    @Test public void arch() {
        // Arch height 1 over a 2000 mm × 4000 mm rectangle: 8 + the segment of the test above
        // (2.80) = 10.80; perimeter arc 4.64 + 4 + 2 + 2 = 12.64.
        assertEquals(res("10.8", "12.64"), solve(Pl_Large_Arc.class, R.id.in2sp, 2, "1", "2000", "4000"));
        // The segment above over a 3 × 3 rectangle: 9 + 1.02 = 10.02; perimeter 3.22 + 3 + 3 + 3 = 12.22.
        assertEquals("|" + res("10.02", "12.22"), heightZeroThenHalf(Pl_Large_Arc.class));
    }

    @Test public void mansard() {
        // Top 2, bottom 4, total 300 cm, walls 200 cm: (4+2)/2·1 + 4·2 = 11;
        // sides √(1² + 1²) ≈ 1.414 each, perimeter 2.83 + 2 + 4 + 2·2 = 12.83.
        assertEquals(res("11", "12.83"), solve(Pl_Mansarda.class, R.id.in2sp, 1, "2", "4", "300", "200"));
    }

    @Test public void rectangle() {
        // 300 cm × 400 cm: 12 m², perimeter 14 m.
        assertEquals(res("12", "14"), solve(Pl_Pryamoug.class, R.id.in1sp, 1, "300", "400"));
    }

    @Test public void square() {
        // 250 cm = 2.5: 6.25 m², perimeter 10 m.
        assertEquals(res("6.25", "10"), solve(Pl_Square.class, R.id.in1sp, 1, "250"));
    }

    @Test public void cutCorner() {
        // Sides 2 and 4 (mm), height 3: area (2+4)/2·3 = 9; perimeter 2 + 3 + 4 + √(2² + 3²) ≈ 12.61.
        assertEquals(res("9", "12.61"), solve(Pl_Srez.class, R.id.in1sp, 2, "2000", "3000", "4000"));
    }

    @Test public void trapezoid() {
        // Height 3, sides 2 and 4 (cm): area 9; legs √(1² + 3²) = √10 ≈ 3.162, perimeter 6 + 6.32 = 12.32.
        assertEquals(res("9", "12.32"), solve(Pl_Trapec.class, R.id.in1sp, 1, "300", "200", "400"));
    }

    @Test public void lShape() {
        // Bar 1 thick along 4, upright 1 wide up to 3 (cm): 4·1 + (3−1)·1 = 6; perimeter (4+3)·2 = 14.
        assertEquals(res("6", "14"), solve(Pl_Ugolok.class, R.id.in1sp, 1, "100", "100", "300", "400"));
    }

    @Test public void bevelled() {
        // Height 4, top 2, bottom 8 (mm): area (2+8)/2·4 = 20; bevels √(3² + 4²) = 5, perimeter 10 + 10 = 20.
        assertEquals(res("20", "20"), solve(Pl_Ukos.class, R.id.in1sp, 2, "4000", "2000", "8000"));
    }

    @Test public void emptyFieldAndLateUnitSwitch() {
        Activity a = Robolectric.setupActivity(Pl_Square.class);
        Ui.type(a, R.id.in1, "2");
        assertEquals(res("4", "8"), Ui.text(a, R.id.result));
        // Switching to cm afterwards re-solves: 0.02 m gives 0.0004 m² and 0.08 m.
        Ui.pick(a, R.id.in1sp, 1);
        assertEquals(res("0", "0.08"), Ui.text(a, R.id.result));
        Ui.type(a, R.id.in1, "");
        assertEquals("", Ui.text(a, R.id.result));
    }

    private static void key(KeyboardView kv, int code) {
        for (Keyboard.Key k : kv.getKeyboard().getKeys()) {
            if (k.codes[0] != code) continue;
            float x = kv.getPaddingLeft() + k.x + k.width / 2f, y = kv.getPaddingTop() + k.y + k.height / 2f;
            long t = SystemClock.uptimeMillis();
            kv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            kv.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
            ShadowLooper.idleMainLooper();
            return;
        }
        throw new AssertionError("no key " + code);
    }

    @Test public void footModeThroughCustomKeyboard() {
        Circle_pl a = Robolectric.setupActivity(Circle_pl.class);
        KeyboardView kv = a.findViewById(R.id.keyboardview);
        assertEquals(21, a.getApplicationInfo().minSdkVersion); // CustomKeyboard's setShowSoftInputOnFocus is API 21
        Ui.tap(a, R.id.footchoose);
        AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(info.isShowing());
        info.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.footlay).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.stdlay).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.usbutton).getVisibility());
        // Nothing typed yet: no result.
        Ui.tap(a, R.id.solveft);
        assertEquals("", Ui.text(a, R.id.result));

        assertEquals(View.GONE, kv.getVisibility());
        Ui.tap(a, R.id.fin1);
        a.findViewById(R.id.fin1).requestFocus();
        assertEquals(View.VISIBLE, kv.getVisibility());
        key(kv, '3');
        key(kv, Keyboard.KEYCODE_DELETE);
        key(kv, '2');
        key(kv, '\'');
        assertEquals("2'", Ui.text(a, R.id.fin1));
        // 2' = 24 in, /12 = 2 ft across: r = 1, area π ≈ 3.14 ft², perimeter 2π ≈ 6.28 ft.
        Ui.tap(a, R.id.solveft);
        assertEquals("Area: 3.14 ft²\nPerimeter: 6.28 ft", Ui.text(a, R.id.result));

        // Back hides the keyboard first and only the next Back closes the screen.
        a.onBackPressed();
        assertEquals(View.GONE, kv.getVisibility());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test public void segmentFootModeAgreesWithMetric() {
        Pl_Arc a = Robolectric.setupActivity(Pl_Arc.class);
        Ui.tap(a, R.id.footchoose);
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        Ui.type(a, R.id.fin1, "1'");
        Ui.type(a, R.id.fin2, "4'");
        // Height 1 ft, chord 4 ft: the segment() figures in ft, its perimeter taking in the chord.
        Ui.tap(a, R.id.solveft);
        assertEquals("Area: 2.8 ft²\nPerimeter: 8.64 ft", Ui.text(a, R.id.result));
        // A height of 0 is turned away, as in metric mode.
        Ui.type(a, R.id.fin1, "0'");
        Ui.tap(a, R.id.solveft);
        assertEquals("", Ui.text(a, R.id.result));
    }
}
