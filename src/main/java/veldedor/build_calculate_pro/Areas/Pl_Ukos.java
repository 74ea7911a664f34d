package veldedor.build_calculate_pro.Areas;

import android.widget.AdapterView;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.UI.Clickers.clk1_uks_pl;

/**
 * Bevelled shape (a rectangle with both top corners cut alike, an isosceles trapezoid):
 * height in1, top side in2, bottom side in3.
 * Metric fields are solved by UkosSolve as the user types; foot fields are solved on request while
 * FOOTRUN is true.
 */
public class Pl_Ukos extends Pl_Base {

    public Pl_Ukos() {
        super(R.layout.pl__ukos, 3);
    }

    @Override
    AdapterView.OnItemSelectedListener[] spinnerListeners() {
        return new AdapterView.OnItemSelectedListener[]{new clk1_uks_pl(this)};
    }

    @Override
    String[] metricSolve(String[] in) {
        return ms.UkosSolve(this, in[0], in1S, in[1], in1S, in[2], in1S);
    }

    @Override
    void footSolve(float[] fin) {
        float fin1 = fin[0], fin2 = fin[1], fin3 = fin[2];
        area = (fin2 + fin3) / 2 * fin1;
        // Each bevel spans half the difference of the top and bottom sides.
        perim = (float) (fin2 + fin3 + Math.sqrt(Math.pow((fin3 - fin2) / 2, 2) + Math.pow(fin1, 2)) * 2);
    }
}
