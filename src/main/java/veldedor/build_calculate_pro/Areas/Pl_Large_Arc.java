package veldedor.build_calculate_pro.Areas;

import android.view.View;
import android.widget.AdapterView;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.UI.Clickers.clk1_arcL_pl;
import veldedor.build_calculate_pro.UI.Clickers.clk2_arcL_pl;

/**
 * Arch: a rectangle (wall height in2, width in3) under a circular segment of height in1 on the
 * same width. The first spinner sets the arch units, the second the rectangle units.
 * Metric fields are solved by LargeArc as the user types; foot fields are solved on request while
 * FOOTRUN is true.
 */
public class Pl_Large_Arc extends Pl_Base {

    public String in2hint;
    /**
     * Unit selection of the second spinner; each field goes to LargeArc with the selection
     * of the spinner that heads its group.
     */
    public int in2S = 1;

    public Pl_Large_Arc() {
        super(R.layout.pl__large_arc, 3);
    }

    @Override
    AdapterView.OnItemSelectedListener[] spinnerListeners() {
        return new AdapterView.OnItemSelectedListener[]{new clk1_arcL_pl(this), new clk2_arcL_pl(this)};
    }

    /** A height of 0 shows no result, as an empty field does. */
    @Override
    public void solve() {
        String h = inputFields[0].getText().toString();
        if (!h.equals("") && Float.parseFloat(h) == 0) {
            result.setText("");
            gf.setVisibility(View.GONE);
        } else super.solve();
    }

    /** In feet too, a height of 0 shows no result. */
    @Override
    public void solveft(View view) {
        String h = footInputFields[0].getText().toString();
        if (!h.equals("") && ac.converter(view, h) == 0) result.setText("");
        else super.solveft(view);
    }

    @Override
    String[] metricSolve(String[] in) {
        return ms.LargeArc(this, in[0], in1S, in[1], in2S, in[2], in2S);
    }

    @Override
    void footSolve(float[] fin) {
        float fin1 = fin[0], fin2 = fin[1], fin3 = fin[2];
        // Segment radius from its height and chord, then the central angle; past the
        // radius the segment is more than half a circle and takes the reflex angle.
        float radius = (float) (fin1 / 2 + Math.pow(fin3, 2) / (8 * fin1));
        float m = (float) (2 * Math.asin(fin3 / 2 / radius));
        if (fin1 > radius) m = (float) (2 * Math.PI - m);
        area = (float) (fin3 * fin2 + Math.pow(radius, 2) / 2 * (m - Math.sin(m)));
        perim = m * radius + fin3 + fin2 * 2;
    }
}
