/*
 * Declares an output method that takes two views and does nothing.
 */
package veldedor.build_calculate_pro.plugins;

import android.view.View;

public class AmFilter {
    public void output(View view, View view1)
    {
    }
}
