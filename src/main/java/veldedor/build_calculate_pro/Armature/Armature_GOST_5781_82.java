package veldedor.build_calculate_pro.Armature;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TableRow;

import veldedor.build_calculate_pro.R;

/**
 * Rebar of GOST 5781-82 picked by its nominal diameter: the weight of one rod from its length
 * (in7), or its length from its weight (in8), with an optional rod count (in9) and price (in10,
 * per tonne, kg or rod), in the style of the metal screens.
 */
public class Armature_GOST_5781_82 extends RebarScreen {
    /** Nominal diameters, mm, and the weight of one metre, kg, from the table of GOST 5781-82. */
    String[] size = {"6", "8", "10", "12", "14", "16", "18", "20", "22", "25", "28", "32", "36", "40",
            "45", "50", "55", "60", "70", "80"};
    String[] weigth = {"0.222", "0.395", "0.617", "0.888", "1.208", "1.578", "1.998", "2.466", "2.984",
            "3.853", "4.834", "6.313", "7.990", "9.865", "12.48", "15.41", "18.65", "22.19", "30.21", "39.46"};
    double mass;
    String sizeName;
    /** 1 takes the length of one rod from in7, 2 its weight from in8. */
    int chek = 1;
    Spinner spinsize;
    TableRow ldlina, lves;

    EditText in7, in8, in9;

    @Override
    int layout() {
        return R.layout.armature_gost_5781_82;
    }

    @Override
    void findInputs() {
        spinsize = findViewById(R.id.spinsize);
        ldlina = findViewById(R.id.lay_dlina);
        lves = findViewById(R.id.lay_ves);
        in8 = findViewById(R.id.in8);
        ms.tw(in8, this);
        in7 = findViewById(R.id.in7);
        ms.tw(in7, this);
        in9 = findViewById(R.id.in9);
        ms.tw(in9, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayAdapter<String> sizeAdapter = new ArrayAdapter<>(this, R.layout.helvspinner, size);
        sizeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinsize.setAdapter(sizeAdapter);
        spinsize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                sizeName = size[position];
                mass = Double.parseDouble(weigth[position]);
                solve();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /** Switching the mode clears the inputs, as in7 and in8 hold different quantities. */
    public void onRadioButtonClicked(View view) {
        if (!((RadioButton) view).isChecked()) return;
        chek = view.getId() == R.id.massa ? 2 : 1;
        ldlina.setVisibility(chek == 1 ? View.VISIBLE : View.GONE);
        lves.setVisibility(chek == 2 ? View.VISIBLE : View.GONE);
        clean();
    }

    public void solve() {
        startSolve();
        EditText main = chek == 1 ? in7 : in8;
        if (main.length() == 0 || sizeName == null) {
            noResult();
            return;
        }
        double value = Double.parseDouble(main.getText().toString());
        // Length mode: 6 m of d = 12 (0.888 kg/m) weigh 5.328 kg. Weight mode: 5.328 kg of it is 6 m.
        double rodLeng = chek == 1 ? value : value / mass;
        double onemass = chek == 1 ? value * mass : value;
        saveInput = getString(R.string.metal_input1, sizeName) + getString(R.string.hint_mm);
        if (chek == 1) {
            result.setText(Html.fromHtml(getString(R.string.metal_itog1, ms.nF(onemass, 3))));
            saveInput += "\n" + getString(R.string.metal_input2, in7.getText().toString(), getString(R.string.hint_m));
        } else {
            result.setText(Html.fromHtml(getString(R.string.metal_itog3, ms.nF(rodLeng, 2))));
            saveInput += "\n" + getString(R.string.tubeVes) + " " + in8.getText().toString() + getString(R.string.hint_kg);
        }
        // Without a count one rod is priced.
        double rodCount = 1;
        if (in9.length() != 0) {
            rodCount = Double.parseDouble(in9.getText().toString());
            if (chek == 1)
                result.append(getString(R.string.metal_itog2, ms.nF(onemass * rodCount, 3), ms.nF(rodLeng * rodCount, 3)));
            else
                result.append(getString(R.string.metal_itog4, ms.nF(rodLeng * rodCount, 3), ms.nF(onemass * rodCount, 2)));
            saveInput += "\n" + getString(R.string.metal_input3, in9.getText().toString());
        }
        price(onemass, rodCount, R.string.title_armatura_5781);
    }

    @Override
    void cleanInputs() {
        in7.setText("");
        in8.setText("");
        in9.setText("");
    }
}
