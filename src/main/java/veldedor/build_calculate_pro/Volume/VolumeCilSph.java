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

import java.math.BigDecimal;
import java.text.NumberFormat;

import veldedor.build_calculate_pro.Oprogramme;
import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.calculator.Calculator;
import veldedor.build_calculate_pro.plugins.EdtextFil1;
import veldedor.build_calculate_pro.plugins.Helpfull;
import veldedor.build_calculate_pro.plugins.PreferenceMain;
import veldedor.build_calculate_pro.plugins.SolveSupport;

// блок класса Объём цилиндра и двух концах сфер


public class VolumeCilSph extends AppCompatActivity implements TextWatcher {

    Spinner spD;
    Spinner spH1;
    Spinner spH2;
    Spinner spLL;
    EditText dens;
    EditText level;
    EditText diameterInput;
    EditText height1Input;
    EditText height2Input;
    TextView result;
    // переменная для хранения единиц измерения диаметра
    double diameterUnit;
    // переменная для хранения единиц измерения высоты
    double height1Unit;
    // переменная для хранения единиц измерения высоты
    double height2Unit;
    // переменная для хранения единиц измерения уровня
    double levelUnit;
    // поле для хранения данных введённых пользователем в поле "диаметр"
    float diameterValue;
    // поле для хранения данных введённых пользователем в поле "высота"
    float height1Value;
    float height2Value;
    float levelValue;
    double megaFactor = 1000000;
    // переменная для хранения валюты
    public String valute;

    // поле для хранения промежуточного значения
    float radiusValue;
    float free;
    float mass;
    float piValue;
    float tank;
    float volume;
    float liquidvolume;
    float density;

    float diameter;
    float length;
    float sphr;
    float unusedFloatE;
    float unusedFloatF;

    NumberFormat threeDigitFormat; // для форматированного вывода с 3 сотыми долями
    NumberFormat oneDigitFormat; // для форматированного вывода
    NumberFormat integerFormat; // для форматированного вывода
    SolveSupport solver;
    Helpfull helper;
    TextView monitorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.volume_cil_sph);
// класс с разными вспомогательными методами
        helper = new Helpfull();
// класс с методами для расчета строительных и геометрических фигур
        solver = new SolveSupport();
// поле ввода
        diameterInput = (EditText)findViewById(R.id.D);
        height1Input = (EditText)findViewById(R.id.H1);
        height2Input = (EditText)findViewById(R.id.H2);
        level = (EditText)findViewById(R.id.level);
        dens = (EditText)findViewById(R.id.dens);
        // Each field gets an EdtextFil1 watcher registered ahead of this activity, so on every
        // edit that watcher is notified first and solve() runs after it.
        diameterInput.addTextChangedListener(new EdtextFil1(diameterInput));
        diameterInput.addTextChangedListener(this);
        height1Input.addTextChangedListener(new EdtextFil1(height1Input));
        height1Input.addTextChangedListener(this);
        height2Input.addTextChangedListener(new EdtextFil1(height2Input));
        height2Input.addTextChangedListener(this);
        level.addTextChangedListener(new EdtextFil1(level));
        level.addTextChangedListener(this);
        dens.addTextChangedListener(new EdtextFil1(dens));
        dens.addTextChangedListener(this);

// для форматированного вывода
        threeDigitFormat = NumberFormat.getInstance();
        threeDigitFormat.setMaximumFractionDigits(3);
        oneDigitFormat = NumberFormat.getInstance();
        oneDigitFormat.setMaximumFractionDigits(1);
        integerFormat = NumberFormat.getInstance();
        integerFormat.setMaximumFractionDigits(0);
// поле вывода
        result = (TextView)findViewById(R.id.result);
// выпадающий список единиц измерения диаметра
        spD = (Spinner) findViewById(R.id.spD);
// выпадающий список единиц измерения высоты
        spH1 = (Spinner) findViewById(R.id.spH1);
        spH2 = (Spinner) findViewById(R.id.spH2);
// выпадающий список единиц измерения уровня
        spLL = (Spinner) findViewById(R.id.spLL);

// адаптер для хранения в нем объектов из файла values/arrays : mat_lg_type - имена линейных единиц измерения
        ArrayAdapter<?> adapter = ArrayAdapter.createFromResource(this, R.array.mat_lg_type, R.layout.helvspinner);
// определение вида списка
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
// адаптер для диаметра
        spD.setAdapter(adapter);
// слушатель события выбора конкретной позиции в списке диаметра
        spD.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
// изменяем переменную в зависимости от выбранного параметра позиции элемента
                switch (position) {
                    // The stored code is the list position plus one. conversion() leaves code 1 as
                    // is, divides by 100 for code 2 and by 1000 for code 3, so the order of
                    // mat_lg_type must match. Any other position keeps the previous code and does
                    // not recompute.
                    case 0:
                        diameterUnit = 1;
                        solve();
                        break;
                    case 1:
                        diameterUnit = 2;
                        solve();
                        break;
                    case 2:
                        diameterUnit = 3;
                        solve();
                        break;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { // если ничего не выбрано
            }
        });
// адаптер для хранения в нем объектов из файла values/arrays : mat_lg_type - имена линейных единиц измерения
        adapter = ArrayAdapter.createFromResource(this, R.array.mat_lg_type, R.layout.helvspinner);
// определение вида списка
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
// адаптер для спинера высоты
        spH1.setAdapter(adapter);
// слушатель события выбора конкретной позиции в спинере высоты
        spH1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
// изменяем переменную в зависимости от выбранного параметра позиции элемента
                switch (position) {
                    // Same position-to-code mapping as the diameter list.
                    case 0:
                        height1Unit = 1;
                        solve();
                        break;
                    case 1:
                        height1Unit = 2;
                        solve();
                        break;
                    case 2:
                        height1Unit = 3;
                        solve();
                        break;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { // если ничего не выбрано
            }
        });

// адаптер для спинера высоты
        adapter = ArrayAdapter.createFromResource(this, R.array.mat_lg_type, R.layout.helvspinner);
// определение вида списка
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spH2.setAdapter(adapter);
// слушатель события выбора конкретной позиции в спинере высоты
        spH2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
// изменяем переменную в зависимости от выбранного параметра позиции элемента
                switch (position) {
                    // Same position-to-code mapping as the diameter list.
                    case 0:
                        height2Unit = 1;
                        solve();
                        break;
                    case 1:
                        height2Unit = 2;
                        solve();
                        break;
                    case 2:
                        height2Unit = 3;
                        solve();
                        break;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { // если ничего не выбрано
            }
        });
        // адаптер для хранения в нем объектов из файла values/arrays : mat_lg_type - имена линейных единиц измерения
        adapter = ArrayAdapter.createFromResource(this, R.array.mat_lg_type, R.layout.helvspinner);
// определение вида списка
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
// адаптер для спинера уровня
        spLL.setAdapter(adapter);
// слушатель события выбора конкретной позиции в спинере уровня
        spLL.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
// изменяем переменную в зависимости от выбранного параметра позиции элемента
                switch (position) {
                    // Same position-to-code mapping as the diameter list, read by convlevel().
                    case 0:
                        levelUnit = 1;
                        solve();
                        break;
                    case 1:
                        levelUnit = 2;
                        solve();
                        break;
                    case 2:
                        levelUnit = 3;
                        solve();
                        break;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { // если ничего не выбрано
            }
        });
    }
    public void solve()
    {
// очищаем поле вывода
        result.setText("");
// если одно из полей ввода пусто то ничего не делаем
        boolean cancel =  (diameterInput.length() == 0) | (height1Input.length() == 0) |
            (height2Input.length() == 0);
        if (cancel)   {
            result.setText("");
            return;
        }
// получение значений введенных пользователем из полей ввода
        diameterValue = Float.parseFloat(diameterInput.getText().toString());
        height1Value = Float.parseFloat(height1Input.getText().toString());
        height2Value = Float.parseFloat(height2Input.getText().toString());
// конвертируем в метры
        conversion();
        // sphr must be computed after conversion, because it is built from the converted
        // height1Value and diameterValue and is reused by volcilsph, sphh1 and sphh2 in the same
        // run.
        sphr = solver.sphr(height1Value, diameterValue);
// рассчитываем
        volume = solver.volcilsph(height1Value, height2Value, sphr, diameterValue);
// выводим на экран
        result.setText(Html.fromHtml(getString(R.string.volume_uni, threeDigitFormat.format(volume), threeDigitFormat.format(volume * 1000))));
// выоды при отсутствии уровня
        if (level.length() == 0)   {
            return;
        }
// получение значений введенных пользователем из полей ввода
        levelValue = Float.parseFloat(level.getText().toString());
// конвертируем
        convlevel();
// проверка: ходим ли мы выйти за допустимые пределы
        if (levelValue > height2Value + height1Value) {
            result.setText(R.string.volume_error);
            return;
        }
        // The split is at height1Value. A level up to and including it goes to sphh1 with sphr
        // only, and a higher level goes to sphh2 with all dimensions. Exactly one branch runs for
        // any level that passed the check above.
        if (levelValue <= height1Value) {
            liquidvolume = solver.sphh1(levelValue, sphr);
        }
        if (levelValue > height1Value) {
            liquidvolume = solver.sphh2(levelValue, height1Value, height2Value, diameterValue, sphr);
        }
// освбовождаем
        free = volume - liquidvolume;
        result.append (getString(R.string.volume_tank_res2, threeDigitFormat.format(liquidvolume), threeDigitFormat.format(liquidvolume * 1000),
                threeDigitFormat.format(free), threeDigitFormat.format(free * 1000)));
// проверка: если пользователь не ввел плотность, то не выводим массу
        if (dens.length() == 0) {
            return;
        }
// получение значения плотности вводимое пользователем
        density = Float.parseFloat(dens.getText().toString());
        // Mass is liquid volume times density, in whatever units the density was entered in, e.g.
        // 0.5 × 1000 = 500.
        mass = liquidvolume * density;
        result.append (getString(R.string.liquid_mass, threeDigitFormat.format(mass)));
    }
// метод для конвертации единиц измерения
    public void conversion()
    { // конвертация диаметра
        // Code 1 and the initial 0 before any list selection both leave the value unchanged, so
        // all later arithmetic is in the unit of code 1.
        if (diameterUnit == 2) {
            diameterValue = diameterValue / 100;
        }
        if (diameterUnit == 3) {
            diameterValue = diameterValue / 1000;
        }
// конвертация высоты
        if (height1Unit == 2) {
            height1Value = height1Value / 100;
        }
        if (height1Unit == 3) {
            height1Value = height1Value / 1000;
        }
// конвертация высоты
        if (height2Unit == 2) {
            height2Value = height2Value / 100;
        }
        if (height2Unit == 3) {
            height2Value = height2Value / 1000;
        }
    }
// метод для конвертации уровня
    public void convlevel(){
        if (levelUnit == 2) {
            levelValue = levelValue / 100;
        }
        if (levelUnit == 3) {
            levelValue = levelValue / 1000;
        }
    }
// метод для сброса всех полей
    public void clear() {
        diameterInput.setText("");
        height1Input.setText("");
        height2Input.setText("");
        level.setText("");
        dens.setText("");
        result.setText("");
    }

    //  метод установки точности значения
    public BigDecimal roundUp(String d, int scale) {
        // HALF_UP rounds a tie away from zero, e.g. roundUp("2.345", 2) gives 2.35 and
        // roundUp("-2.345", 2) gives -2.35.
        BigDecimal bd = new BigDecimal(""+d);
        return bd.setScale(scale, BigDecimal.ROUND_HALF_UP);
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
        // The checks are independent ifs, and every item, handled or not, is still passed to the
        // superclass, whose result is returned.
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
        // Every edit of any of the five fields, partial input included, triggers a full
        // recalculation.
        solve();
    }
}
