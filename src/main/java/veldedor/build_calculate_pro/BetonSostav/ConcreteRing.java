package veldedor.build_calculate_pro.BetonSostav;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import veldedor.build_calculate_pro.R;

/**
 * Concrete well rings: concrete volume and weight of one ring and of all of them from the outer
 * and inner diameters and the height, the depth and capacity of the well they make, and the cost
 * of the concrete. The result is recomputed on every edit.
 */
public class ConcreteRing extends ConcreteScreen {

    /** Reinforced concrete, kg per cubic metre. */
    static final double DENSITY = 2500;

    EditText in1, in2, in3, in4, in5;
    Spinner in1sp, in2sp, in3sp;
    /** Unit codes of the three sizes, as in the foundation screens: 1 m, 2 cm, 3 mm. */
    int in1S, in2S, in3S;

    @Override
    int layout() {
        return R.layout.concrete_ring;
    }

    @Override
    EditText[] inputs() {
        in1 = (EditText) findViewById(R.id.in1);
        in2 = (EditText) findViewById(R.id.in2);
        in3 = (EditText) findViewById(R.id.in3);
        in4 = (EditText) findViewById(R.id.in4);
        in5 = (EditText) findViewById(R.id.in5);
        return new EditText[]{in1, in2, in3, in4, in5};
    }

    @Override
    void spinners() {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.mat_lg_type, R.layout.helvspinner);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        in1sp = (Spinner) findViewById(R.id.in1sp);
        in2sp = (Spinner) findViewById(R.id.in2sp);
        in3sp = (Spinner) findViewById(R.id.in3sp);
        // Ring sizes are usually given in centimetres, so all three start there.
        for (final Spinner sp : new Spinner[]{in1sp, in2sp, in3sp}) {
            sp.setAdapter(adapter);
            sp.setSelection(1);
            sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (sp == in1sp) in1S = position + 1;
                    if (sp == in2sp) in2S = position + 1;
                    if (sp == in3sp) in3S = position + 1;
                    solve();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    public void solve() {
        result.setText("");
        if (in1.length() == 0 || in2.length() == 0 || in3.length() == 0 || in4.length() == 0) {
            return;
        }
        double outer = ms.conSz(Double.parseDouble(in1.getText().toString()), in1S);
        double inner = ms.conSz(Double.parseDouble(in2.getText().toString()), in2S);
        double height = ms.conSz(Double.parseDouble(in3.getText().toString()), in3S);
        double rings = Double.parseDouble(in4.getText().toString());
        if (inner >= outer) {
            result.setText(R.string.ring_error);
            return;
        }
        // The ring is the outer cylinder less the hole: pi/4 * (D² - d²) * H.
        double one = Math.PI / 4 * (outer * outer - inner * inner) * height;
        double all = one * rings;
        result.setText(getString(R.string.ring_result, ms.nF(one, 3), ms.nF(one * DENSITY, 1),
                ms.nF(all, 3), ms.nF(all * DENSITY, 1), ms.nF(height * rings, 2),
                ms.nF(Math.PI / 4 * inner * inner * height * rings, 3)));
        if (in5.length() != 0) {
            double cost = all * Double.parseDouble(in5.getText().toString());
            result.append(getString(R.string.some_valute_result, ms.nF(cost, 1), valute));
        }
    }
}
