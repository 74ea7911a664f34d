package veldedor.build_calculate_pro.Areas;

import android.widget.AdapterView;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.UI.Clickers.clk1_ugl_pl;

/**
 * L shape: a bar of thickness in1 along the total length in4, and an upright of width in2
 * up to the total height in3.
 * Metric fields are solved by UglSolve as the user types; foot fields are solved on request while
 * FOOTRUN is true.
 */
public class Pl_Ugolok extends Pl_Base {

    public Pl_Ugolok() {
        super(R.layout.pl__ugolok, 4);
    }

    @Override
    AdapterView.OnItemSelectedListener[] spinnerListeners() {
        return new AdapterView.OnItemSelectedListener[]{new clk1_ugl_pl(this)};
    }

    @Override
    String[] metricSolve(String[] in) {
        return ms.UglSolve(this, in[0], in1S, in[1], in1S, in[2], in1S, in[3], in1S);
    }

    @Override
    void footSolve(float[] fin) {
        float fin1 = fin[0], fin2 = fin[1], fin3 = fin[2], fin4 = fin[3];
        area = fin4 * fin1 + (fin3 - fin1) * fin2;
        // An L shape has the perimeter of its bounding rectangle.
        perim = (fin4 + fin3) * 2;
    }
}
