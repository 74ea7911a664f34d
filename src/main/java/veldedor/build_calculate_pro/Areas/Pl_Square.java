package veldedor.build_calculate_pro.Areas;

import android.widget.AdapterView;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.UI.Clickers.clk1_squr_pl;

/**
 * Square screen: area and perimeter from one side.
 * Metric fields are solved by SqurSolve as the user types; foot fields are solved on request while
 * FOOTRUN is true.
 */
public class Pl_Square extends Pl_Base {

    public Pl_Square() {
        super(R.layout.pl__square, 1);
    }

    @Override
    AdapterView.OnItemSelectedListener[] spinnerListeners() {
        return new AdapterView.OnItemSelectedListener[]{new clk1_squr_pl(this)};
    }

    @Override
    String[] metricSolve(String[] in) {
        return ms.SqurSolve(this, in[0], in1S);
    }

    @Override
    void footSolve(float[] fin) {
        float fin1 = fin[0];
        area = fin1 * fin1;
        perim = fin1 * 4;
    }
}
