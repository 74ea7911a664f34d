package veldedor.build_calculate_pro.Volume;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.NumberFormat;

import veldedor.build_calculate_pro.Oprogramme;
import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.calculator.Calculator;
import veldedor.build_calculate_pro.plugins.EdtextFil1;
import veldedor.build_calculate_pro.plugins.Helpfull;
import veldedor.build_calculate_pro.plugins.PreferenceMain;
import veldedor.build_calculate_pro.plugins.SolveSupport;

// блок класса Объём шара


public class VolumeSpher extends AppCompatActivity implements TextWatcher {

    // поле ввода и единицы: диаметр
    EditText diameterInput;
    Spinner spD;
    EditText level;
    EditText dens;
    Spinner spLL;
    TextView result;
    // делители для единиц измерения по позиции в values/arrays : mat_lg_type (м, см, мм)
    static final float[] UNIT_DIVIDERS = {1, 100, 1000};

    float diameterValue;
    float levelValue;
    float radiusValue;
    float volume;
    float liquidvolume;
    float free;
    float density;
    float mass;

    NumberFormat threeDigitFormat; // для форматированного вывода с 3 сотыми долями
    Helpfull helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.volume_spher);
// класс с разными вспомогательными методами
        helper = new Helpfull();
// поля ввода
        diameterInput = (EditText) findViewById(R.id.D);
        level = (EditText) findViewById(R.id.level);
        dens = (EditText) findViewById(R.id.dens);
        // EdtextFil1 is registered ahead of this activity on each field, so it trims the input to
        // two decimals first and solve() then runs on every edit.
        for (EditText input : new EditText[] {diameterInput, level, dens}) {
            input.addTextChangedListener(new EdtextFil1(input));
            input.addTextChangedListener(this);
        }
// для форматированного вывода
        threeDigitFormat = NumberFormat.getInstance();
        threeDigitFormat.setMaximumFractionDigits(3);
// поле вывода
        result = (TextView) findViewById(R.id.result);
// выпадающие списки единиц измерения
        spD = unitSpinner(R.id.spD);
        spLL = unitSpinner(R.id.spLL);
    }

    // Spinner of length units from mat_lg_type; a new choice reruns the calculation, which reads
    // the chosen position itself (see metres()).
    Spinner unitSpinner(int id) {
        Spinner spinner = (Spinner) findViewById(id);
        ArrayAdapter<?> adapter = ArrayAdapter.createFromResource(this, R.array.mat_lg_type, R.layout.helvspinner);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                solve();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { // если ничего не выбрано
            }
        });
        return spinner;
    }

    // значение поля ввода, переведённое в метры по единицам его спинера: 150 cm gives 1.5
    float metres(EditText input, Spinner units) {
        return Float.parseFloat(input.getText().toString()) / UNIT_DIVIDERS[units.getSelectedItemPosition()];
    }

    public void solve()
    {
// очищаем поле вывода
        result.setText("");
// если одно из полей ввода пусто то ничего не делаем
        boolean cancel = diameterInput.length() == 0;
        if (cancel) {
            return;
        }
        diameterValue = metres(diameterInput, spD);
        radiusValue = diameterValue / 2;
        // volsph(h, R) is the cap of height h of a ball of radius R; the cap of height D is the whole
        // ball, π·D²·(R − D/3) = 4/3·π·R³. Example: D = 2 gives 4.189 m³.
        volume = SolveSupport.volsph(diameterValue, radiusValue);

        // выводим на экран
        result.setText(Html.fromHtml(getString(R.string.volume_uni, threeDigitFormat.format(volume), threeDigitFormat.format(volume * 1000))));
        // выоды при отсутствии уровня
        if (level.length() == 0) {
            return;
        }
        levelValue = metres(level, spLL);
        // проверка: не выше ли уровень верха ёмкости
        if (levelValue > diameterValue) {
            result.setText(R.string.volume_error);
            return;
        }

        // The liquid is the cap below the level: 0.5 gives π·0.25·(1 − 0.5/3) = 0.654 m³.
        liquidvolume = SolveSupport.volsph(levelValue, radiusValue);
        showLiquid();
    }

    // Liquid, free space and, when a density is given, the liquid's mass (volume × density, so kg
    // for kg/m³).
    void showLiquid() {
        free = volume - liquidvolume;
        result.append(getString(R.string.volume_tank_res2, threeDigitFormat.format(liquidvolume), threeDigitFormat.format(liquidvolume * 1000),
                threeDigitFormat.format(free), threeDigitFormat.format(free * 1000)));
// проверка: если пользователь не ввел плотность, то не выводим массу
        if (dens.length() == 0) {
            return;
        }
        density = Float.parseFloat(dens.getText().toString());
        mass = liquidvolume * density;
        result.append(getString(R.string.liquid_mass, threeDigitFormat.format(mass)));
    }

// метод для сброса всех полей
    public void clear() {
        diameterInput.setText("");
        level.setText("");
        dens.setText("");
        result.setText("");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
// Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_for_tw, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
// Handle item selection
        int id = item.getItemId();
        if (id == R.id.menusettings) {
            startActivity(new Intent(this, PreferenceMain.class));
        }
        if (id == R.id.del) {
            clear();
        }
        if (id == R.id.home) {
            finish();
        }
        if (id == R.id.menurate) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=veldedor.build_calculate_pro")));
        }
        if (id == R.id.menucalc) {
            startActivity(new Intent(this, Calculator.class));
        }
        if (id == R.id.menugeometry) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=veldedor.geometryform")));
        }
        if (id == R.id.menumessage) {
            helper.dev_message(this);
        }
        if (id == R.id.menuprog) {
            startActivity(new Intent(this, Oprogramme.class));
        }
        return super.onOptionsItemSelected(item);
    }
    // методы text watcher
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }
    @Override
    public void afterTextChanged(Editable s) {
        // Any edit, partial input included, reruns the whole calculation.
        solve();
    }
}
