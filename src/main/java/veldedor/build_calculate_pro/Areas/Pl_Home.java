package veldedor.build_calculate_pro.Areas;

import android.widget.AdapterView;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.UI.Clickers.clk1_home_pl;
import veldedor.build_calculate_pro.UI.Clickers.clk2_home_pl;

/**
 * House front: a wall rectangle (height in3, width in4) under a roof triangle with slopes in1
 * and in2. The first spinner sets the roof units, the second the wall units.
 * Metric fields are solved by HomeSolve as the user types; foot fields are solved on request while
 * FOOTRUN is true.
 */
public class Pl_Home extends Pl_Base {

    public String in2hint;
    /**
     * Unit selection of the second spinner; each field goes to HomeSolve with the selection
     * of the spinner that heads its group.
     */
    public int in2S = 1;

    public Pl_Home() {
        super(R.layout.pl__home, 4);
    }

    @Override
    AdapterView.OnItemSelectedListener[] spinnerListeners() {
        return new AdapterView.OnItemSelectedListener[]{new clk1_home_pl(this), new clk2_home_pl(this)};
    }

    @Override
    String[] metricSolve(String[] in) {
        return ms.HomeSolve(this, in[0], in1S, in[1], in1S, in[2], in2S, in[3], in2S);
    }

    @Override
    void footSolve(float[] fin) {
        float fin1 = fin[0], fin2 = fin[1], fin3 = fin[2], fin4 = fin[3];
        // Heron's formula for the roof over the wall width, plus the wall rectangle.
        float k = (fin4 + fin1 + fin2) / 2;
        area = (float) Math.pow(k * (k - fin4) * (k - fin1) * (k - fin2), 0.5) + fin3 * fin4;
        perim = fin4 + fin3 * 2 + fin1 + fin2;
    }
}
