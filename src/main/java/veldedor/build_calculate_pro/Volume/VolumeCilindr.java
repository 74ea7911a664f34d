package veldedor.build_calculate_pro.Volume;

import android.app.DialogFragment;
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
import android.widget.ImageButton;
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

// блок класса Объём цилиндра


public class VolumeCilindr extends AppCompatActivity implements TextWatcher {

    ImageButton butitog;
    ImageButton butres;
    ImageButton butfoto;
    Spinner spD;
    Spinner spH;
    Spinner spLL;
    EditText dens;
    EditText level;
    EditText in1;
    EditText in2;
    TextView result;
    // переменная для хранения единиц измерения диаметра
    double diameterUnit;
    // переменная для хранения единиц измерения высоты
    double heightUnit;
    // переменная для хранения единиц измерения уровня
    double levelUnit;
    // поле для хранения данных введённых пользователем в поле "диаметр"
    float diameterValue;
    // поле для хранения данных введённых пользователем в поле "высота"
    float heightValue;
    float levelValue;
    double megaFactor = 1000000;
    // переменная для хранения валюты
    public String valute;

    // поле для хранения промежуточного значения
    float radiusValue;
    float free;
    float mass;
    float piValue;
    float fullVolume;
    float liquidvolume;
    float fullVolumeLitre;
    float density;
    float baseArea;
    float lateralArea;
    float cylinderHeight;
    NumberFormat threeDigitFormat; // для форматированного вывода с 3 сотыми долями
    NumberFormat oneDigitFormat; // для форматированного вывода
    NumberFormat integerFormat; // для форматированного вывода
    TextView monitorView;
    Helpfull helper;

    ImageButton headinfo;
    ImageButton footinfo;
    DialogFragment headerinfo;
    DialogFragment footerinfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.volume_cil);
// класс с разными вспомогательными методами
        helper = new Helpfull();
        butitog = (ImageButton) findViewById(R.id.butitog);
        butres = (ImageButton) findViewById(R.id.butres);
        butfoto = (ImageButton) findViewById(R.id.butfoto);

// поле ввода
        in1 = (EditText)findViewById(R.id.in1);
        in2 = (EditText)findViewById(R.id.in2);
        level = (EditText)findViewById(R.id.level);
        dens = (EditText)findViewById(R.id.dens);
        // EdtextFil1 is registered ahead of this activity on each field, so it is notified first
        // and solve() then runs on every edit.
        in1.addTextChangedListener(new EdtextFil1(in1));
        in1.addTextChangedListener(this);
        in2.addTextChangedListener(new EdtextFil1(in2));
        in2.addTextChangedListener(this);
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
        spH = (Spinner) findViewById(R.id.spH);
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
                    // The stored code is the position plus one. Any position other than 0 to 2
                    // keeps the old code and skips recalculation. spH and spLL map positions the
                    // same way.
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
// адаптер создаётся, но спинеры высоты и уровня используют адаптер диаметра
        ArrayAdapter.createFromResource(this, R.array.mat_lg_type, R.layout.helvspinner)
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
// адаптер для спинера высоты
        spH.setAdapter(adapter);
// слушатель события выбора конкретной позиции в спинере высоты
        spH.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
// изменяем переменную в зависимости от выбранного параметра позиции элемента
                switch (position) {
                    case 0:
                        heightUnit = 1;
                        solve();
                        break;
                    case 1:
                        heightUnit = 2;
                        solve();
                        break;
                    case 2:
                        heightUnit = 3;
                        solve();
                        break;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { // если ничего не выбрано
            }
        });
// адаптер для спинера уровня
        spLL.setAdapter(adapter);
// слушатель события выбора конкретной позиции в спинере уровня
        spLL.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
// изменяем переменную в зависимости от выбранного параметра позиции элемента
                switch (position) {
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
        boolean cancel = in1.length() == 0 | in2.length() == 0;
        if (cancel)   {
            result.setText("");
            return;
        }
// получение значений введенных пользователем из полей ввода
        diameterValue = Float.parseFloat(in1.getText().toString());
        heightValue = Float.parseFloat(in2.getText().toString());
// конвертируем в метры
        conversion();
// рассчитываем
        radiusValue = diameterValue / 2;
        cylinderHeight = heightValue;
        // This float constant is a little below Math.PI. The difference is in the seventh
        // significant digit, below what the three-digit output shows for typical sizes.
        piValue = 3.141592F;
        baseArea = radiusValue * radiusValue * piValue;
        // Worked example with code 1 for both fields: D = 2 and H = 3 give radius 1, base area
        // 3.141592, volume 9.424776 (9424.776 after ×1000) and lateral area 2·π·1·3 = 18.849552.
        fullVolume = radiusValue * radiusValue * piValue * cylinderHeight;
        fullVolumeLitre = fullVolume * 1000;
        lateralArea = 2 * piValue * radiusValue * cylinderHeight;
//выводим на экран
        result.setText(Html.fromHtml(getString(R.string.obem_cilindr_all_result,
                threeDigitFormat.format(fullVolume), integerFormat.format(fullVolume*megaFactor), threeDigitFormat.format(fullVolumeLitre), threeDigitFormat.format(baseArea),
                oneDigitFormat.format(baseArea*10000), integerFormat.format(baseArea*megaFactor), threeDigitFormat.format(lateralArea),
                integerFormat.format(lateralArea*10000), integerFormat.format(lateralArea*megaFactor))));
// выоды при отсутствии уровня
        if (level.length() == 0)   {
            return;
        }
// получение значений введенных пользователем из полей ввода
        levelValue = Float.parseFloat(level.getText().toString());
// конвертируем
        converslevel();
// проверка: ходим ли мы выйти за допустимые пределы
        if (levelValue > cylinderHeight) {
            result.setText(R.string.volume_error);
            return;
        }
        // The liquid fills a cylinder of the same radius up to the level. With the example above
        // and a level of 1.5, liquid and free space are both 4.712388.
        liquidvolume = piValue * (radiusValue * radiusValue) * levelValue;
// освбовождаем
        free = fullVolume - liquidvolume;
        result.append (getString(R.string.volume_tank_res2, threeDigitFormat.format(liquidvolume), threeDigitFormat.format(liquidvolume*1000),
                threeDigitFormat.format(free),  threeDigitFormat.format(free*1000)));
// проверка: если пользователь не ввел плотность, то не выводим массу
        if (dens.length() == 0) {
            return;
        }
// получение значения плотности вводимое пользователем
        density = Float.parseFloat(dens.getText().toString());
        // Mass is liquid volume times density, in the density's own units, e.g. 4.712388 × 1000 =
        // 4712.388.
        mass = liquidvolume * density;
        result.append (getString(R.string.liquid_mass, threeDigitFormat.format(mass)));
    }
// метод для конвертации единиц измерения
    public void conversion()
    { // конвертация диаметра
        // Code 1, and the initial 0 before any selection, leave the value as entered. Code 2
        // divides by 100 (150 becomes 1.5) and code 3 by 1000.
        if (diameterUnit == 2) {
            diameterValue = diameterValue / 100;
        }
        if (diameterUnit == 3) {
            diameterValue = diameterValue / 1000;
        }
// конвертация высоты
        if (heightUnit == 2) {
            heightValue = heightValue / 100;
        }
        if (heightUnit == 3) {
            heightValue = heightValue / 1000;
        }
    }
    // метод для конвертации уровня
    public void converslevel(){
        if (levelUnit == 2) {
            levelValue = levelValue / 100;
        }
        if (levelUnit == 3) {
            levelValue = levelValue / 1000;
        }
    }
    // метод для сброса всех полей
    public void clear() {
        in1.setText("");
        in2.setText("");
        level.setText("");
        dens.setText("");
        result.setText("");
    }
    //  метод установки точности значения
    public BigDecimal roundUp(String d, int scale) {
        // HALF_UP rounds ties away from zero, e.g. roundUp("2.345", 2) gives 2.35.
        BigDecimal bd = new BigDecimal(""+d);
        return bd.setScale(scale,BigDecimal.ROUND_HALF_UP);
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
        // The checks are independent ifs, and the superclass is always called with the item, its
        // result being returned.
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
            // createChooser shows a picker of apps that handle ACTION_SEND rather than sending
            // directly.
            Intent in = new Intent(android.content.Intent.ACTION_SEND);
            in.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "feedback@mail.example"});
            in.putExtra(android.content.Intent.EXTRA_SUBJECT, "Строительный калькулятор [PRO V1.0.5]. Отзыв");
            in.setType("application/octet-stream");
            startActivity(Intent.createChooser(in, "Send Email"));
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
        // Any edit in the four fields, partial input included, reruns the whole calculation.
        solve();
    }
}
