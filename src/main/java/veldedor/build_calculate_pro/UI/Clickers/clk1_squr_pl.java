/*
 * Handles spinner selections for a Pl_Square host: the chosen row becomes its in1S code, solve()
 * is rerun, and that row's mat_lg_type label is stored in in1hint.
 */
package veldedor.build_calculate_pro.UI.Clickers;

import android.view.View;
import android.widget.AdapterView;

import veldedor.build_calculate_pro.Areas.Pl_Square;
import veldedor.build_calculate_pro.R;

public class clk1_squr_pl implements AdapterView.OnItemSelectedListener {
    final Pl_Square thehost3;

    public clk1_squr_pl (Pl_Square k3) {
        thehost3=k3;
    };


    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        String hints[]=thehost3.getResources().getStringArray(R.array.mat_lg_type);

        // Rows 0, 1 and 2 map to codes 1, 2 and 3; any higher row keeps the old in1S.
        switch (position) {
            case 0:
                thehost3.in1S=1;
                break;
            case 1:
                thehost3.in1S=2;
                break;
            case 2:
                thehost3.in1S=3;
                break;
        }
        thehost3.solve();
        // Set after solve(), so solve() still sees the previous in1hint.
        thehost3.in1hint=hints[position];
    }

    public void onNothingSelected(AdapterView<?> parent) {
        // ничего не делаем
    }
}
