package veldedor.build_calculate_pro.UI.Clickers;

import android.view.View;
import android.widget.AdapterView;

import veldedor.build_calculate_pro.Areas.Pl_U;
import veldedor.build_calculate_pro.R;

/**
 * Spinner listener that feeds in5S and in5hint, the fifth input, on its Pl_U host.
 */
public class clk5_u_pl implements AdapterView.OnItemSelectedListener {
    final Pl_U thehost3;

    public clk5_u_pl (Pl_U k3) {
        thehost3=k3;
    };


    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        String hints[]=thehost3.getResources().getStringArray(R.array.mat_lg_type);

        // in5S is position plus one, so position 2 gives 3. Other positions keep the old value.
        switch (position) {
            case 0:
                thehost3.in5S=1;
                break;
            case 1:
                thehost3.in5S=2;
                break;
            case 2:
                thehost3.in5S=3;
                break;
        }
        thehost3.solve();
        // This is set after solve(), so solve() still sees the previous hint.
        thehost3.in5hint=hints[position];
    }

    public void onNothingSelected(AdapterView<?> parent) {
        // ничего не делаем
    }
}
