package veldedor.build_calculate_pro.Areas;

import android.widget.AdapterView;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.UI.Clickers.clk1_pryam_pl;

/**
 * Rectangle screen: area and perimeter from length (in1) and width (in2).
 * Metric fields are solved by PrmSolve as the user types; foot fields are solved on request while
 * FOOTRUN is true.
 */
public class Pl_Pryamoug extends Pl_Base {

    public Pl_Pryamoug() {
        super(R.layout.pl__pryamoug, 2);
    }

    @Override
    AdapterView.OnItemSelectedListener[] spinnerListeners() {
        return new AdapterView.OnItemSelectedListener[]{new clk1_pryam_pl(this)};
    }

    @Override
    String[] metricSolve(String[] in) {
        return ms.PrmSolve(this, in[0], in1S, in[1], in1S);
    }

    @Override
    void footSolve(float[] fin) {
        float fin1 = fin[0], fin2 = fin[1];
        area = fin1 * fin2;
        perim = 2 * (fin1 + fin2);
    }
}
