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
import java.util.ArrayList;
import java.util.List;

import veldedor.build_calculate_pro.Oprogramme;
import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.calculator.Calculator;
import veldedor.build_calculate_pro.plugins.EdtextFil1;
import veldedor.build_calculate_pro.plugins.Helpfull;
import veldedor.build_calculate_pro.plugins.PreferenceMain;

// общая основа экранов объёма ёмкости: поля размеров со своими единицами, уровень жидкости,
// плотность, вывод объёма, жидкости, свободного места и массы, меню.
// Each screen gives its layout, finds its size fields (sizeInput, unitSpinner), and computes the
// full volume, the height a level may reach and the liquid's volume below the level.


public abstract class VolumeScreen extends AppCompatActivity implements TextWatcher {

    EditText level;
    EditText dens;
    Spinner spLL;
    TextView result;
    // делители для единиц измерения по позиции в values/arrays : mat_lg_type (м, см, мм)
    static final float[] UNIT_DIVIDERS = {1, 100, 1000};
    // поля размеров экрана в порядке их поиска: без любого из них ничего не считаем
    final List<EditText> sizes = new ArrayList<>();

    float levelValue;
    float volume;
    float liquidvolume;
    float free;
    float density;
    float mass;

    NumberFormat threeDigitFormat; // для форматированного вывода с 3 сотыми долями
    Helpfull helper;

    // the screen's layout, R.layout.volume_…
    abstract int layout();

    // finds the screen's size fields with sizeInput() and their units with unitSpinner()
    abstract void findSizes();

    // reads the sizes in metres (see metres()) and returns the full volume in m³
    abstract float fullVolume();

    // the height of the tank: a level above it is an error
    abstract float top();

    // the liquid's volume in m³ below levelValue
    abstract float liquid();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
// класс с разными вспомогательными методами
        helper = new Helpfull();
// для форматированного вывода
        threeDigitFormat = NumberFormat.getInstance();
        threeDigitFormat.setMaximumFractionDigits(3);
// поле вывода
        result = (TextView) findViewById(R.id.result);
// поля ввода и выпадающие списки единиц измерения
        findSizes();
        level = input(R.id.level);
        dens = input(R.id.dens);
        spLL = unitSpinner(R.id.spLL);
    }

    // Input field; EdtextFil1 is registered ahead of this activity on it, so it trims the input to
    // two decimals first and solve() then runs on every edit.
    EditText input(int id) {
        EditText input = (EditText) findViewById(id);
        input.addTextChangedListener(new EdtextFil1(input));
        input.addTextChangedListener(this);
        return input;
    }

    // Input field of a size the volume needs.
    EditText sizeInput(int id) {
        EditText input = input(id);
        sizes.add(input);
        return input;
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
        for (EditText size : sizes) {
            if (size.length() == 0) {
                return;
            }
        }
        volume = fullVolume();

        // выводим на экран
        result.setText(Html.fromHtml(getString(R.string.volume_uni, threeDigitFormat.format(volume), threeDigitFormat.format(volume * 1000))));
        // выоды при отсутствии уровня
        if (level.length() == 0) {
            return;
        }
        levelValue = metres(level, spLL);
        // проверка: не выше ли уровень верха ёмкости
        if (levelValue > top()) {
            result.setText(R.string.volume_error);
            return;
        }
        liquidvolume = liquid();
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
        for (EditText size : sizes) {
            size.setText("");
        }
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
