/*
 * A Runnable that holds a Calculator and, when run, scrolls that calculator's scrollView fully
 * down to its bottom.
 */
package veldedor.build_calculate_pro.plugins;

import android.view.View;

import veldedor.build_calculate_pro.calculator.Calculator;

public final class CalculatorP1 implements Runnable {

    final Calculator calculator;

    public CalculatorP1(Calculator calculator) {
        this.calculator = calculator;
    }

    @Override
    public final void run() {

        calculator.scrollView.fullScroll(View.FOCUS_DOWN);
    }


}
