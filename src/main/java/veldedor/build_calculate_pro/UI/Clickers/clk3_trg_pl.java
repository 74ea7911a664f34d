package veldedor.build_calculate_pro.UI.Clickers;

import android.view.View;
import android.widget.AdapterView;

import veldedor.build_calculate_pro.Areas.Pl_Triangle;
import veldedor.build_calculate_pro.R;

/**
 * Spinner listener that feeds in3S and in3hint, the third input, on its Pl_Triangle host.
 */
public class clk3_trg_pl implements AdapterView.OnItemSelectedListener {
    final Pl_Triangle thehost3;

    public clk3_trg_pl (Pl_Triangle k3) {
        thehost3=k3;
    };


    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        String hints[]=thehost3.getResources().getStringArray(R.array.mat_lg_type);

        // in3S is position plus one, so position 2 gives 3. Other positions keep the old value.
        switch (position) {
            case 0:
                thehost3.in3S=1;
                break;
            case 1:
                thehost3.in3S=2;
                break;
            case 2:
                thehost3.in3S=3;
                break;
        }
        thehost3.solve();
        // This is set after solve(), so solve() still sees the previous hint.
        thehost3.in3hint=hints[position];
    }

    public void onNothingSelected(AdapterView<?> parent) {
        // ничего не делаем
    }
}
