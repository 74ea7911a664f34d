/*
 * A pocket-style calculator screen. Digit keys build the typed number in entry, and each operator
 * key folds that number into accumulator through apply() and keeps the operator in pending. Equals
 * folds in the last number, adds the whole sum to the tape and keeps the result in entry with done
 * set. An operator then goes on from the result, while a digit starts a new number.
 */
package veldedor.build_calculate_pro.calculator;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import java.math.BigDecimal;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.plugins.CalculatorP1;

/**
 * Plain calculator. Operators apply in the order they are typed, as on a pocket calculator; each
 * finished sum is added to the tape.
 */
public class Calculator extends AppCompatActivity {

    public ScrollView scrollView;
    TextView display, tape;
    String entry = "";
    String expression = "";
    BigDecimal accumulator;
    String pending;
    boolean done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calculator);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        display = (TextView) findViewById(R.id.display);
        tape = (TextView) findViewById(R.id.tape);
    }

    public void digit(View v) {
        String key = ((Button) v).getText().toString();
        // Right after equals, a digit replaces the shown result instead of being appended to it.
        if (done) entry = "";
        done = false;
        // A second decimal point is ignored, and a leading point becomes "0.".
        if (key.equals(".") && entry.contains(".")) return;
        entry = (entry.isEmpty() && key.equals(".")) ? "0." : entry + key;
        display.setText(expression + entry);
    }

    public void operator(View v) {
        // With nothing typed, apply() fails and the key does nothing, so a second operator in a
        // row leaves the first one in place.
        if (!apply()) return;
        pending = ((Button) v).getText().toString();
        expression = expression + " " + pending + " ";
        display.setText(expression);
    }

    public void equals(View v) {
        // Without a pending operator there is no sum to finish, so "5 =" does nothing.
        if (pending == null || !apply()) return;
        String line = expression + " = " + accumulator.toPlainString();
        tape.append(line + "\n");
        display.setText(accumulator.toPlainString());
        scrollView.post(new CalculatorP1(this));
        expression = "";
        entry = accumulator.toPlainString();
        done = true;
        pending = null;
        accumulator = null;
    }

    public void clear(View v) {
        entry = "";
        expression = "";
        pending = null;
        accumulator = null;
        display.setText("");
        tape.setText("");
    }

    /** Folds the typed number into the running value; false on division by zero or no number. */
    private boolean apply() {
        if (entry.isEmpty()) return false;
        BigDecimal value = new BigDecimal(entry);
        if (pending == null) {
            accumulator = value;
            expression = entry;
        } else {
            if (pending.equals("÷") && value.signum() == 0) {
                display.setText(R.string.calc_div_zero);
                entry = "";
                expression = "";
                pending = null;
                accumulator = null;
                return false;
            }
            if (pending.equals("+")) accumulator = accumulator.add(value);
            if (pending.equals("−")) accumulator = accumulator.subtract(value);
            if (pending.equals("×")) accumulator = accumulator.multiply(value);
            // The quotient keeps ten decimals, rounded half up: 2 ÷ 3 gives 0.6666666667.
            if (pending.equals("÷")) accumulator = accumulator.divide(value, 10, BigDecimal.ROUND_HALF_UP);
            // Trailing zeros are dropped, so 2.50 becomes 2.5; 100 strips to 1E+2 with scale −2,
            // which the next line sets back to 100.
            accumulator = accumulator.stripTrailingZeros();
            if (accumulator.scale() < 0) accumulator = accumulator.setScale(0);
            expression = expression + entry;
        }
        entry = "";
        return true;
    }
}
