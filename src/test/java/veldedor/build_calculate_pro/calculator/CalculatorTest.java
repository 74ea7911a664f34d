/*
 * Presses the calculator's buttons by their labels and reads the display and the tape. The tests
 * expect whole results without a decimal part, left-to-right evaluation with no operator
 * precedence, C clearing both display and tape, division by zero refused with a message and no
 * tape line, and that after "=" a digit starts a new number while an operator carries the result
 * on.
 */
package veldedor.build_calculate_pro.calculator;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.Ui;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    /**
     * Keys are separated by single spaces and must match a button label exactly; an unknown label
     * yields null and fails with a NullPointerException.
     */
    private static void press(View root, String keys) {
        for (String k : keys.split(" ")) Ui.button(root, k).performClick();
    }

    @Test
    public void multipliesDividesAndClears() {
        Calculator calc = Robolectric.setupActivity(Calculator.class);
        // The content root is searched so that any button in the screen's layout can be found.
        View root = calc.findViewById(android.R.id.content);
        TextView display = calc.findViewById(R.id.display);
        TextView tape = calc.findViewById(R.id.tape);
        // 12.5 × 4 = 50, which is expected as "50" with no ".0".
        press(root, "1 2 . 5 × 4 =");
        assertEquals("50", display.getText().toString());
        press(root, "C 7 ÷ 2 =");
        // 7 / 2 = 3.5
        assertEquals("3.5", display.getText().toString());
        // Each finished sum adds one tape line that ends in a newline.
        assertEquals("7 ÷ 2 = 3.5\n", tape.getText().toString());
        press(root, "C");
        assertEquals("", display.getText().toString());
        assertEquals("", tape.getText().toString());
    }

    @Test
    public void operatorsApplyInTypedOrderAndDivisionByZeroIsRefused() {
        Calculator calc = Robolectric.setupActivity(Calculator.class);
        View root = calc.findViewById(android.R.id.content);
        TextView display = calc.findViewById(R.id.display);
        // As on a pocket calculator: (2 + 3) × 4 = 20, then − 5 = 15.
        press(root, "2 + 3 × 4 − 5 =");
        assertEquals("15", display.getText().toString());
        press(root, "C 9 ÷ 0 =");
        assertEquals(calc.getString(R.string.calc_div_zero), display.getText().toString());
        // C cleared the tape, and the refused division added nothing to it.
        assertEquals("", ((TextView) calc.findViewById(R.id.tape)).getText().toString());
        // The next sum starts afresh.
        press(root, "6 ÷ 4 =");
        assertEquals("1.5", display.getText().toString());
        // After "=" a digit starts a new number: 7 + 1 = 8; an operator goes on from it: 5 × 2 = 10.
        press(root, "C 2 + 3 = 7 + 1 =");
        assertEquals("8", display.getText().toString());
        press(root, "2 + 3 = × 2 =");
        assertEquals("10", display.getText().toString());
    }
}
