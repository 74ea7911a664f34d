package veldedor.build_calculate_pro.Armature;

import android.text.Html;
import android.widget.EditText;

import veldedor.build_calculate_pro.R;

/**
 * Weight of round rebar from its diameter (in1, mm) and the length of one rod (in7, m), with an
 * optional rod count (in9) and price (in10, per tonne, kg or rod). Steel is taken at 7850 kg/m³,
 * so 1 m weighs d² × π/4 × 0.00785 kg: 0.888 kg for d = 12.
 */
public class ArmaturaVes extends RebarScreen {

    EditText in1, in7, in9;

    @Override
    int layout() {
        return R.layout.armatura_ves;
    }

    @Override
    void findInputs() {
        in1 = findViewById(R.id.in1);
        ms.tw(in1, this);
        in7 = findViewById(R.id.in7);
        ms.tw(in7, this);
        in9 = findViewById(R.id.in9);
        ms.tw(in9, this);
    }

    public void solve() {
        startSolve();
        if (in1.length() == 0 || in7.length() == 0) {
            noResult();
            return;
        }
        double dia = Double.parseDouble(in1.getText().toString());
        double rodLeng = Double.parseDouble(in7.getText().toString());
        // Mass of one metre and of one rod; for example d = 12 and 6 m give 0.888 and 5.328 kg.
        double metre = dia * dia * Math.PI / 4 * STEEL;
        double onemass = metre * rodLeng;
        result.setText(Html.fromHtml(getString(R.string.metal_itog1, ms.nF(onemass, 3))));
        saveInput = getString(R.string.metal_diameter) + " " + in1.getText().toString() + getString(R.string.hint_mm);
        saveInput += "\n" + getString(R.string.metal_input2, in7.getText().toString(), getString(R.string.hint_m));
        // Without a count one rod is priced.
        double rodCount = 1;
        if (in9.length() != 0) {
            rodCount = Double.parseDouble(in9.getText().toString());
            result.append(getString(R.string.metal_itog2, ms.nF(onemass * rodCount, 3), ms.nF(rodLeng * rodCount, 3)));
            saveInput += "\n" + getString(R.string.metal_input3, in9.getText().toString());
        }
        price(onemass, rodCount, R.string.title_armatura_ves);
    }

    @Override
    void cleanInputs() {
        in1.setText("");
        in7.setText("");
        in9.setText("");
    }
}
