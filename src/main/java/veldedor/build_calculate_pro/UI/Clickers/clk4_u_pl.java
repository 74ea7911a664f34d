package veldedor.build_calculate_pro.UI.Clickers;

import android.view.View;
import android.widget.AdapterView;

import veldedor.build_calculate_pro.Areas.Pl_U;
import veldedor.build_calculate_pro.R;

/**
 * Spinner listener that feeds in4S and in4hint, the fourth input, on its Pl_U host.
 */
public class clk4_u_pl implements AdapterView.OnItemSelectedListener {
    final Pl_U thehost3;

    public clk4_u_pl (Pl_U k3) {
        thehost3=k3;
    };


    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        String hints[]=thehost3.getResources().getStringArray(R.array.mat_lg_type);

        // in4S is position plus one, so position 2 gives 3. Other positions keep the old value.
        switch (position) {
            case 0:
                thehost3.in4S=1;
                break;
            case 1:
                thehost3.in4S=2;
                break;
            case 2:
                thehost3.in4S=3;
                break;
        }
        thehost3.solve();
        // This is set after solve(), so solve() still sees the previous hint.
        thehost3.in4hint=hints[position];
    }

    public void onNothingSelected(AdapterView<?> parent) {
        // ничего не делаем
    }
}
