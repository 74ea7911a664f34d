package veldedor.build_calculate_pro.Areas;

import android.widget.AdapterView;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.UI.Clickers.clk1_mans_pl;
import veldedor.build_calculate_pro.UI.Clickers.clk2_mans_pl;

/**
 * Mansard front: walls of height in4 and width in2 under a trapezoid up to the total height
 * in3 with the top side in1. The first spinner sets the widths, the second the heights.
 * Metric fields are solved by MansSolve as the user types; foot fields are solved on request while
 * FOOTRUN is true.
 */
public class Pl_Mansarda extends Pl_Base {

    public String in2hint;
    /**
     * Unit selection of the second spinner; each field goes to MansSolve with the selection
     * of the spinner that heads its group.
     */
    public int in2S = 1;

    public Pl_Mansarda() {
        super(R.layout.pl__mansarda, 4);
    }

    @Override
    AdapterView.OnItemSelectedListener[] spinnerListeners() {
        return new AdapterView.OnItemSelectedListener[]{new clk1_mans_pl(this), new clk2_mans_pl(this)};
    }

    @Override
    String[] metricSolve(String[] in) {
        return ms.MansSolve(this, in[0], in1S, in[2], in2S, in[1], in1S, in[3], in2S);
    }

    @Override
    void footSolve(float[] fin) {
        float fin1 = fin[0], fin2 = fin[1], fin3 = fin[2], fin4 = fin[3];
        area = (fin2 + fin1) / 2 * (fin3 - fin4) + fin2 * fin4;
        // Each slanted side spans half the width difference over the roof height.
        float side = (float) Math.sqrt(Math.pow(fin2 - fin1, 2) / 4 + Math.pow(fin3 - fin4, 2));
        perim = side * 2 + fin1 + fin2 + fin4 * 2;
    }
}
