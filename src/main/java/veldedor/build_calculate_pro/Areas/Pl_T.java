package veldedor.build_calculate_pro.Areas;

import android.widget.AdapterView;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.UI.Clickers.clk1_t_pl;

/**
 * T shape: stem width in1 and height in2 under a top bar of width in3 and thickness in4.
 * Metric fields are solved by TSolve as the user types; foot fields are solved on request while
 * FOOTRUN is true.
 */
public class Pl_T extends Pl_Base {

    public Pl_T() {
        super(R.layout.pl__t, 4);
    }

    @Override
    AdapterView.OnItemSelectedListener[] spinnerListeners() {
        return new AdapterView.OnItemSelectedListener[]{new clk1_t_pl(this)};
    }

    @Override
    String[] metricSolve(String[] in) {
        return ms.TSolve(this, in[0], in1S, in[1], in1S, in[2], in1S, in[3], in1S);
    }

    @Override
    void footSolve(float[] fin) {
        float fin1 = fin[0], fin2 = fin[1], fin3 = fin[2], fin4 = fin[3];
        area = fin1 * fin2 + fin3 * fin4;
        // The outline is the top bar's perimeter plus the two sides of the stem.
        perim = (fin4 + fin3) * 2 + fin2 * 2;
    }
}
