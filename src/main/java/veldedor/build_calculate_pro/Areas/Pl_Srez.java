package veldedor.build_calculate_pro.Areas;

import android.widget.AdapterView;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.UI.Clickers.clk1_srez_pl;

/**
 * Right trapezoid (a rectangle with one corner cut off): short side in1, straight
 * side (height) in2, long side in3.
 * Metric fields are solved by SrezSolve as the user types; foot fields are solved on request while
 * FOOTRUN is true.
 */
public class Pl_Srez extends Pl_Base {

    public Pl_Srez() {
        super(R.layout.pl__srez, 3);
    }

    @Override
    AdapterView.OnItemSelectedListener[] spinnerListeners() {
        return new AdapterView.OnItemSelectedListener[]{new clk1_srez_pl(this)};
    }

    @Override
    String[] metricSolve(String[] in) {
        return ms.SrezSolve(this, in[0], in1S, in[1], in1S, in[2], in1S);
    }

    @Override
    void footSolve(float[] fin) {
        float fin1 = fin[0], fin2 = fin[1], fin3 = fin[2];
        area = (fin1 + fin3) / 2 * fin2;
        // The slanted side spans the difference of the two parallel sides.
        perim = (float) (fin1 + fin2 + fin3 + Math.sqrt(Math.pow(fin3 - fin1, 2) + Math.pow(fin2, 2)));
    }
}
