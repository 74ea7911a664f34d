package veldedor.build_calculate_pro.BetonSostav;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import veldedor.build_calculate_pro.R;

/**
 * Concrete mix: cement, sand, gravel and water for a volume of concrete of the grade chosen in
 * in2sp, with the cement in bags and their cost when a bag weight and price are given. The result
 * is recomputed on every edit.
 */
public class Beton extends ConcreteScreen {

    /**
     * One row per grade of R.array.beton_grade (M100 to M400), for 1 m³ of concrete made with
     * cement M400: cement kg, sand kg, gravel kg, water l.
     */
    static final int[][] MIX = {
            {170, 780, 1190, 205},
            {210, 735, 1200, 200},
            {250, 700, 1200, 195},
            {300, 630, 1170, 190},
            {320, 610, 1185, 190},
            {380, 570, 1140, 185},
            {420, 505, 1135, 180}
    };

    EditText in1, in2, in3;
    Spinner in1sp, in2sp;
    /** Volume unit of in1: 1 for cubic metres, 2 for litres. */
    int in1S = 1;
    /** Row of MIX for the chosen grade. */
    int grade;

    @Override
    int layout() {
        return R.layout.beton;
    }

    @Override
    EditText[] inputs() {
        in1 = (EditText) findViewById(R.id.in1);
        in2 = (EditText) findViewById(R.id.in2);
        in3 = (EditText) findViewById(R.id.in3);
        return new EditText[]{in1, in2, in3};
    }

    @Override
    void spinners() {
        in1sp = (Spinner) findViewById(R.id.in1sp);
        ArrayAdapter<CharSequence> units = ArrayAdapter.createFromResource(this, R.array.beton_vol_units, R.layout.helvspinner);
        units.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        in1sp.setAdapter(units);
        in1sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                in1S = position + 1;
                solve();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        in2sp = (Spinner) findViewById(R.id.in2sp);
        ArrayAdapter<CharSequence> grades = ArrayAdapter.createFromResource(this, R.array.beton_grade, R.layout.helvspinner);
        grades.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        in2sp.setAdapter(grades);
        // M200 is the usual grade for foundations, so the list opens on it.
        in2sp.setSelection(2);
        in2sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                grade = position;
                solve();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void solve() {
        result.setText("");
        if (in1.length() == 0) {
            return;
        }
        double volume = Double.parseDouble(in1.getText().toString());
        if (in1S == 2) {
            volume = volume / 1000;
        }
        int[] mix = MIX[grade];
        double cement = mix[0] * volume;
        result.setText(getString(R.string.beton_result, ms.nF(cement, 1), ms.nF(mix[1] * volume, 1),
                ms.nF(mix[2] * volume, 1), ms.nF(mix[3] * volume, 1)));
        if (in2.length() != 0 && Double.parseDouble(in2.getText().toString()) > 0) {
            // Only whole bags are bought.
            double bags = Math.ceil(cement / Double.parseDouble(in2.getText().toString()));
            result.append(getString(R.string.beton_bags, ms.nF(bags, 0)));
            if (in3.length() != 0) {
                double cost = bags * Double.parseDouble(in3.getText().toString());
                result.append(getString(R.string.some_valute_result, ms.nF(cost, 1), valute));
            }
        }
    }
}
