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

// блок класса Объём цилиндра на усечённом конусе (сужается вниз к выходу d)


public class VolumeCilCondd extends AppCompatActivity implements TextWatcher {

    // поле ввода и единицы: диаметр цилиндра
    EditText diameterInput;
    Spinner spD;
    // поле ввода и единицы: диаметр выхода
    EditText outletInput;
    Spinner spD2;
    // поле ввода и единицы: высота конуса
    EditText coneHeightInput;
    Spinner spH1;
    // поле ввода и единицы: высота цилиндра
    EditText cilHeightInput;
    Spinner spH2;
    EditText level;
    EditText dens;
    Spinner spLL;
    TextView result;
    // делители для единиц измерения по позиции в values/arrays : mat_lg_type (м, см, мм)
    static final float[] UNIT_DIVIDERS = {1, 100, 1000};

    float diameterValue;
    float outletValue;
    float coneHeight;
    float cilHeight;
    float levelValue;
    float radiusValue;
    float outletRadius;
    float coneVolume;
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
        setContentView(R.layout.volume_cil_condd);
// класс с разными вспомогательными методами
        helper = new Helpfull();
// поля ввода
        diameterInput = (EditText) findViewById(R.id.D);
        outletInput = (EditText) findViewById(R.id.D2);
        coneHeightInput = (EditText) findViewById(R.id.H1);
        cilHeightInput = (EditText) findViewById(R.id.H2);
        level = (EditText) findViewById(R.id.level);
        dens = (EditText) findViewById(R.id.dens);
        // EdtextFil1 is registered ahead of this activity on each field, so it trims the input to
        // two decimals first and solve() then runs on every edit.
        for (EditText input : new EditText[] {diameterInput, outletInput, coneHeightInput, cilHeightInput, level, dens}) {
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
        spD2 = unitSpinner(R.id.spD2);
        spH1 = unitSpinner(R.id.spH1);
        spH2 = unitSpinner(R.id.spH2);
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
        boolean cancel = diameterInput.length() == 0 | outletInput.length() == 0 | coneHeightInput.length() == 0 | cilHeightInput.length() == 0;
        if (cancel) {
            return;
        }
        diameterValue = metres(diameterInput, spD);
        outletValue = metres(outletInput, spD2);
        coneHeight = metres(coneHeightInput, spH1);
        cilHeight = metres(cilHeightInput, spH2);
        radiusValue = diameterValue / 2;
        outletRadius = outletValue / 2;
        // The cut cone takes radii: H1·π·(R² + r² + R·r)/3. Example: D = 2, d = 1, H1 = 1, H2 = 2
        // give 1.75π/3 = 1.833 for the cone and 2π = 6.283 for the cylinder, 8.116 m³ in all.
        coneVolume = SolveSupport.volslcone(coneHeight, outletRadius, radiusValue);
        volume = coneVolume + (float) (Math.PI * radiusValue * radiusValue * cilHeight);

        // выводим на экран
        result.setText(Html.fromHtml(getString(R.string.volume_uni, threeDigitFormat.format(volume), threeDigitFormat.format(volume * 1000))));
        // выоды при отсутствии уровня
        if (level.length() == 0) {
            return;
        }
        levelValue = metres(level, spLL);
        // проверка: не выше ли уровень верха ёмкости
        if (levelValue > coneHeight + cilHeight) {
            result.setText(R.string.volume_error);
            return;
        }

        // Up to H1 the liquid is a cut cone from the outlet radius to the radius at the level; above
        // it, the whole cone and a cylinder of the rest of the level.
        if (levelValue <= coneHeight) {
            liquidvolume = SolveSupport.llslcone(coneHeight, outletRadius, radiusValue, levelValue);
        } else {
            liquidvolume = coneVolume + (float) (Math.PI * radiusValue * radiusValue * (levelValue - coneHeight));
        }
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
        outletInput.setText("");
        coneHeightInput.setText("");
        cilHeightInput.setText("");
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
