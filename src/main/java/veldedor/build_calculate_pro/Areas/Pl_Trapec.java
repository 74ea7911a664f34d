package veldedor.build_calculate_pro.Areas;

import android.widget.AdapterView;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.UI.Clickers.clk1_trp_pl;

/**
 * Trapezoid screen: height in1, top side in2, bottom side in3; both legs are equal.
 * Metric fields are solved by UkosSolve as the user types; foot fields are solved on request while
 * FOOTRUN is true.
 */
public class Pl_Trapec extends Pl_Base {

    public Pl_Trapec() {
        super(R.layout.pl__trapec, 3);
    }

    @Override
    AdapterView.OnItemSelectedListener[] spinnerListeners() {
        return new AdapterView.OnItemSelectedListener[]{new clk1_trp_pl(this)};
    }

    @Override
    String[] metricSolve(String[] in) {
        return ms.UkosSolve(this, in[0], in1S, in[1], in1S, in[2], in1S);
    }

    @Override
    void footSolve(float[] fin) {
        float fin1 = fin[0], fin2 = fin[1], fin3 = fin[2];
        area = (fin2 + fin3) / 2 * fin1;
        // Each of the two equal legs spans half the difference of the parallel sides.
        perim = (float) (fin2 + fin3 + Math.sqrt(Math.pow((fin3 - fin2) / 2, 2) + Math.pow(fin1, 2)) * 2);
    }
}
