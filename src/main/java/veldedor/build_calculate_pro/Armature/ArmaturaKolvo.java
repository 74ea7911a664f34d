package veldedor.build_calculate_pro.Armature;

import android.text.Html;
import android.widget.EditText;

import veldedor.build_calculate_pro.R;

/**
 * How many rods of a given length (in7, m) cover a needed running length (in2, m) of rebar of one
 * diameter (in1, mm), with their total length and weight and an optional price (in10, per tonne,
 * kg or rod). Steel is taken at 7850 kg/m³, as in ArmaturaVes.
 */
public class ArmaturaKolvo extends RebarScreen {

    EditText in1, in2, in7;

    @Override
    int layout() {
        return R.layout.armatura_kolvo;
    }

    @Override
    void findInputs() {
        in1 = findViewById(R.id.in1);
        ms.tw(in1, this);
        in7 = findViewById(R.id.in7);
        ms.tw(in7, this);
        in2 = findViewById(R.id.in2);
        ms.tw(in2, this);
    }

    public void solve() {
        startSolve();
        if (in1.length() == 0 || in2.length() == 0 || in7.length() == 0) {
            noResult();
            return;
        }
        double dia = Double.parseDouble(in1.getText().toString());
        double need = Double.parseDouble(in2.getText().toString());
        double rodLeng = Double.parseDouble(in7.getText().toString());
        if (rodLeng == 0) {
            noResult();
            return;
        }
        // Whole rods only: 100 m of 11.7 m rods takes 9 rods, 105.3 m in all. The quotient is
        // rounded to 6 decimals first, so that 35.1 / 11.7 (3.0000000000000004) is 3 rods.
        double rodCount = Math.ceil(Math.round(need / rodLeng * 1e6) / 1e6);
        double allLength = rodCount * rodLeng;
        double onemass = dia * dia * Math.PI / 4 * STEEL * rodLeng;
        double allmass = onemass * rodCount;
        result.setText(Html.fromHtml(getString(R.string.armatura_kolvo_itog, ms.nF(rodCount, 0))));
        result.append(getString(R.string.metal_itog2, ms.nF(allmass, 3), ms.nF(allLength, 3)));
        saveInput = getString(R.string.metal_diameter) + " " + in1.getText().toString() + getString(R.string.hint_mm);
        saveInput += "\n" + getString(R.string.armatura_need, in2.getText().toString(), getString(R.string.hint_m));
        saveInput += "\n" + getString(R.string.metal_input2, in7.getText().toString(), getString(R.string.hint_m));
        price(onemass, rodCount, R.string.title_armatura_kolvo);
    }

    @Override
    void cleanInputs() {
        in1.setText("");
        in2.setText("");
        in7.setText("");
    }
}
