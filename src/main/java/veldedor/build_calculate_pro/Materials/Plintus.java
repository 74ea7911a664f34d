/*
 * Estimates how many skirting pieces a room needs and, optionally, what the pieces and their
 * fittings cost. Every edit to an input field, and every spinner, radio-button or toggle change,
 * leads into solve(). solve() reads the active mode (perimeter, room sides, or a summed list of
 * lengths), scales the entries with conversion(), and writes the text result. It then rebuilds the
 * share text and the values staged for the database. The copy, share and save actions are gated by
 * scview and tr, which solve() sets to 1 only after a complete calculation. The public static
 * sideslg and lengths are read in mode 3 and in onResume, and onBackPressed resets them.
 */
package veldedor.build_calculate_pro.Materials;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import veldedor.build_calculate_pro.Oprogramme;
import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.ResultSave.DBResSave;
import veldedor.build_calculate_pro.ResultSave.ResDBData;
import veldedor.build_calculate_pro.Surfaces.Length_list;
import veldedor.build_calculate_pro.calculator.Calculator;
import veldedor.build_calculate_pro.plugins.EdtextFil1;
import veldedor.build_calculate_pro.plugins.Helpfull;
import veldedor.build_calculate_pro.plugins.PreferenceMain;

/**
 * Implements TextWatcher itself so that one afterTextChanged method serves all thirteen input
 * fields registered in onCreate.
 */
public class Plintus extends AppCompatActivity implements TextWatcher {

    Helpfull helper;                                                                                // Вспомогательные функции

    EditText in1, in2, in3, in4, in5, dop1, dop2, dop3, dop4, dop1cost, dop2cost, dop3cost, dop4cost; // Поля ввода
    TextView result, title, mon, kpv;                                                                   // Текст
    TextView input_value, money_value, valute_value, image_value;                                       // Поля БД

    /**
     * Set to 1 only at the end of a complete solve(). solve() and clear() reset it to 0, and
     * datasave() opens the save card only while it is 1.
     */
    int scview;                                                                                     // условие сохранения данных в БД
    String img, share;

    String spLtext, spLPtext, spLLtext, spLWtext, costtext;

    /**
     * rashod is the piece count and meter is the total run, both rounded up with Math.ceil. The
     * cost section prices one or the other depending on COST.
     */
    float rashod, length, floorW, floorL, perim, mass, totalcost, meter;                            // Расчёт
    float plcost, plcostfin, outcost, inang, outang, connector, incost, concost, stub, stbcost; // Доп. расходы
    float itleng;
    /**
     * Static, so its value outlives this activity instance. Mode 3 uses it without passing it
     * through conversion(), and a value of 0 stops the mode-3 calculation.
     */
    public static float sideslg;  //данные по имеющемуся списку длин

    LinearLayout doplayout, savecard, surfbutton;                                                        // Сворачиваемый раздел
    TableLayout costlayout;                                                                              // Сворачиваемый раздел с таблицей расхода
    TextView surfacelist, addsurface;                                                                    // Список площадей и кнопка вызова новых поверхностей
    ToggleButton costchoose;                                                                             // Переключатель расходники
    TableLayout lay_byperim;

    LinearLayout lay_bysizes;
    RadioButton by_perim, by_sizes, by_length;
    /**
     * 1 means perimeter mode, 2 room sides, 3 the length list. onRadioButtonClicked sets it, and
     * solve() and conversion() branch on it.
     */
    double chek = 1; // Переключатель способа вычисления

    Button butsave, butcancel;

    ImageView copyButton, shareButton, btsave;                                                      // Кнопки
    ImageView iconcoat1, iconcoat2, iconcoat3, impwork;                                             // Иконки вращающиеся
    Animation animRotate, animImp;                                                                  // Анимации вращения иконок

    Spinner splength, spcosts, splgP, splgL, splgW;                                   //раскрывашки с единицами длин и расхода

    public String valute;

    /**
     * MLG, PLG, LLG and WLG hold 1, 2 or 3 for spinner positions 0, 1 and 2. conversion() then
     * divides the matching value by 1, 100 or 1000.
     */
    double MLG = 1;
    double PLG = 1;
    double LLG = 1;
    double WLG = 1;
    /**
     * COST 1 prices per piece (rashod) and COST 2 prices per rounded length (meter).
     */
    double COST = 1;
    /**
     * These mirror the two toggles. DOPS only affects output while COSTS is also true, because
     * dopssolve() is called only inside the COSTS branch of solve().
     */
    boolean COSTS = false, DOPS = false;

    /**
     * Cost total written to the database by save(). solve() sets it to 0 when the cost section is
     * off.
     */
    double n;
    double mc = 0;

    /**
     * Share gate: share() sends only while this is 1. It follows the same rules as scview.
     */
    double tr = 0;

    DBResSave database;
    String d, mdb;
    ClipboardManager clipboardManager;
    ClipData clipData;   //Это объект для хранения ClipData

    NumberFormat formatThreeDecimal;   // 3 знака после запятой
    NumberFormat formatInteger;   // без дробной части
    NumberFormat formatTwoDecimal;   // 2 знака после запятой

    /**
     * Static text appended to the result unchanged in mode 3.
     */
    public static String lengths = "";
    EditText name;
    /**
     * Locale.ENGLISH fixes the digit and separator style of the saved timestamp regardless of the
     * device locale.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy  HH:mm:ss", Locale.ENGLISH);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mat_plintus);

        // Starts in perimeter mode. onRadioButtonClicked changes the mode later.
        chek = 1;

        scview = 0;
        share = "";

        helper = new Helpfull();

        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);//Извлекаем отправной клипбоард.


        impwork = (ImageView) findViewById(R.id.impwork);
        iconcoat1 = (ImageView) findViewById(R.id.iconcoat1);
        iconcoat2 = (ImageView) findViewById(R.id.iconcoat2);
        iconcoat3 = (ImageView) findViewById(R.id.iconcoat3);

        copyButton = (ImageView) findViewById(R.id.btbc);
        shareButton = (ImageView) findViewById(R.id.btsh);
        btsave = (ImageView) findViewById(R.id.btsave);

        // анимация вращения иконок
        animRotate = AnimationUtils.loadAnimation(this, R.anim.coat_rotation);
        //анимация замедленного вращения иконки
        animImp = AnimationUtils.loadAnimation(this, R.anim.slow_rotation);

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/helvthin.otf");

        addsurface = (TextView) findViewById(R.id.addsurface);//Кнопка добавления площадей

        //необязательные поля расхода
        costchoose = (ToggleButton) findViewById(R.id.costchoose);
        // Starts unchecked, matching COSTS = false, so no cost lines appear until the user turns
        // the toggle on.
        costchoose.setChecked(false);
        costlayout = (TableLayout) findViewById(R.id.costlayout);
        surfacelist = (TextView) findViewById(R.id.surfacelist);
        surfbutton = (LinearLayout) findViewById(R.id.surfbutton);

        //радиокнопки
        by_perim = (RadioButton) findViewById(R.id.by_perim);
        by_perim.setTypeface(font);
        by_sizes = (RadioButton) findViewById(R.id.by_sizes);
        by_sizes.setTypeface(font);
        by_length = (RadioButton) findViewById(R.id.by_length);
        by_length.setTypeface(font);

        lay_byperim = (TableLayout) findViewById(R.id.lay_byperim);
        lay_bysizes = (LinearLayout) findViewById(R.id.lay_bysizes);

        //необязательные доп. расходы
        doplayout = (LinearLayout) findViewById(R.id.doplayout);

        //поля ввода -------------------------------------------------------
        in1 = (EditText) findViewById(R.id.in1);
        in2 = (EditText) findViewById(R.id.in2);
        in3 = (EditText) findViewById(R.id.in3);
        in4 = (EditText) findViewById(R.id.in4);
        in5 = (EditText) findViewById(R.id.in5);
        dop1 = (EditText) findViewById(R.id.dop1);
        dop2 = (EditText) findViewById(R.id.dop2);
        dop3 = (EditText) findViewById(R.id.dop3);
        dop4 = (EditText) findViewById(R.id.dop4);
        dop1cost = (EditText) findViewById(R.id.dop1cost);
        dop2cost = (EditText) findViewById(R.id.dop2cost);
        dop3cost = (EditText) findViewById(R.id.dop3cost);
        dop4cost = (EditText) findViewById(R.id.dop4cost);

        mon = (TextView) findViewById(R.id.mon);

        // The currency is read only here, not in onResume, so a change made in settings appears
        // only once the activity is created again.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);       //валюта
        valute = sp.getString("valute", "руб");

        //форматирование полученного числа
        formatThreeDecimal = NumberFormat.getInstance();
        // The three formatters keep at most 3, 0 and 2 fraction digits and use the device locale's
        // separators. The integer one is only for display; totals keep their fractions internally.
        formatThreeDecimal.setMaximumFractionDigits(3); // Количество знаков после запятой для текста в окошке
        formatInteger = NumberFormat.getInstance();
        formatInteger.setMaximumFractionDigits(0); // Количество знаков после запятой для текста в окошке
        formatTwoDecimal = NumberFormat.getInstance();
        formatTwoDecimal.setMaximumFractionDigits(2);

        result = (TextView) findViewById(R.id.result);  // Результат

// Устанавливаем фильтры для полей ввода
        in1.addTextChangedListener(new EdtextFil1(in1));
        in1.addTextChangedListener(this);//запускаем метод по изменению текста
        in2.addTextChangedListener(new EdtextFil1(in2));
        in2.addTextChangedListener(this);
        in3.addTextChangedListener(new EdtextFil1(in3));
        in3.addTextChangedListener(this);
        in4.addTextChangedListener(new EdtextFil1(in4));
        in4.addTextChangedListener(this);
        in5.addTextChangedListener(new EdtextFil1(in5));
        in5.addTextChangedListener(this);
        dop1.addTextChangedListener(new EdtextFil1(dop1));
        dop1.addTextChangedListener(this);
        dop2.addTextChangedListener(new EdtextFil1(dop2));
        dop2.addTextChangedListener(this);
        dop3.addTextChangedListener(new EdtextFil1(dop3));
        dop3.addTextChangedListener(this);
        dop4.addTextChangedListener(new EdtextFil1(dop4));
        dop4.addTextChangedListener(this);
        dop1cost.addTextChangedListener(new EdtextFil1(dop1cost));
        dop1cost.addTextChangedListener(this);
        dop2cost.addTextChangedListener(new EdtextFil1(dop2cost));
        dop2cost.addTextChangedListener(this);
        dop3cost.addTextChangedListener(new EdtextFil1(dop3cost));
        dop3cost.addTextChangedListener(this);
        dop4cost.addTextChangedListener(new EdtextFil1(dop4cost));
        dop4cost.addTextChangedListener(this);

        TextInputLayout ht1 = (TextInputLayout) findViewById(R.id.dop1hint);
        // The hints of the four fitting-price fields show the currency in brackets.
        ht1.setHint("[" + valute + "]");
        ht1.setTypeface(font);
        TextInputLayout ht2 = (TextInputLayout) findViewById(R.id.dop2hint);
        ht2.setHint("[" + valute + "]");
        ht2.setTypeface(font);
        TextInputLayout ht3 = (TextInputLayout) findViewById(R.id.dop3hint);
        ht3.setHint("[" + valute + "]");
        ht3.setTypeface(font);
        TextInputLayout ht4 = (TextInputLayout) findViewById(R.id.dop4hint);
        ht4.setHint("[" + valute + "]");
        ht4.setTypeface(font);

        // The dophint ids are paired out of order with these variables, but each one only gets the
        // typeface, so the pairing changes nothing.
        TextInputLayout dopht1 = (TextInputLayout) findViewById(R.id.dophint3);
        TextInputLayout dopht2 = (TextInputLayout) findViewById(R.id.dophint1);
        TextInputLayout dopht3 = (TextInputLayout) findViewById(R.id.dophint4);
        TextInputLayout dopht4 = (TextInputLayout) findViewById(R.id.dophint2);
        dopht1.setTypeface(font);
        dopht2.setTypeface(font);
        dopht3.setTypeface(font);
        dopht4.setTypeface(font);

        // ---------------------------------- Сворачиваемые списки ---------------------------------
        splength = (Spinner) findViewById(R.id.splength);
        spcosts = (Spinner) findViewById(R.id.spcosts);
        splgP = (Spinner) findViewById(R.id.splgP);
        splgL = (Spinner) findViewById(R.id.splgL);
        splgW = (Spinner) findViewById(R.id.splgW);

        scview = 0;

        //поле ввода названия для сохранения
        name = (EditText) findViewById(R.id.input_name);
        name.setTypeface(font);

        //БД
        database = new DBResSave(this);

        savecard = (LinearLayout) findViewById(R.id.savecard);

        butsave = (Button) findViewById(R.id.butsave);
        butsave.setTypeface(font);
        butcancel = (Button) findViewById(R.id.butcancel);
        butcancel.setTypeface(font);

        // These views stage the input summary, image, money and currency values that save() reads
        // back when building the database record.
        input_value = (TextView) findViewById(R.id.input_value);
        image_value = (TextView) findViewById(R.id.image_value);
        money_value = (TextView) findViewById(R.id.money_value);
        valute_value = (TextView) findViewById(R.id.valute_value);

        title = (TextView) findViewById(R.id.title); // заголовок

        kpv = (TextView) findViewById(R.id.kpv);

        title.setText(R.string.plintus_title);

        // Empty, so the image column of every saved record is empty.
        img = "";

        // Выпадающий список единиц измерения длины
// Источник данных для спиннера
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.mat_lg_type, R.layout.helvspinner);

        // Назначаем, что выпадающий список будет одиночный
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Загружаем адаптер для спинера
        splength.setAdapter(adapter);

        // Обработчик выбора из списка
        splength.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The label comes from the same array the adapter was built from, so spLtext
                // matches the unit shown. A spinner also reports its initial selection, which
                // first fills this unit text used in input_value.
                String[] v = getResources().getStringArray(R.array.mat_lg_type); // см. стринги
                spLtext = v[position];

                // Position maps to a scale code, and solve() recomputes at once. A position
                // outside 0–2 leaves MLG unchanged.
                switch (position) {
                    case 0:
                        MLG = 1;
                        solve();
                        break;

                    case 1:
                        MLG = 2;
                        solve();
                        break;

                    case 2:
                        MLG = 3;
                        solve();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this,
                R.array.mat_lg_type, R.layout.helvspinner);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        splgP.setAdapter(adapter1);

        // Обработчик выбора из списка
        splgP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String[] v = getResources().getStringArray(R.array.mat_lg_type); // см. стринги . массив остался тот же(см. единицы длины и площади в стрингах)
                // Unit for the room perimeter. It feeds PLG and the perimeter line of input_value.
                spLPtext = v[position];

                switch (position) {
                    case 0:
                        PLG = 1;
                        solve();
                        break;

                    case 1:
                        PLG = 2;
                        solve();
                        break;

                    case 2:
                        PLG = 3;
                        solve();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this,
                R.array.mat_lg_type, R.layout.helvspinner);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        splgL.setAdapter(adapter2);

        // Обработчик выбора из списка
        splgL.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String[] v = getResources().getStringArray(R.array.mat_lg_type); // см. стринги . массив остался тот же(см. единицы длины и площади в стрингах)
                // Unit for the room length. It feeds LLG and the sides line of input_value.
                spLLtext = v[position];

                switch (position) {
                    case 0:
                        LLG = 1;
                        solve();
                        break;

                    case 1:
                        LLG = 2;
                        solve();
                        break;

                    case 2:
                        LLG = 3;
                        solve();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(this,
                R.array.mat_lg_type, R.layout.helvspinner);
        adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        splgW.setAdapter(adapter3);

        // Обработчик выбора из списка
        splgW.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String[] v = getResources().getStringArray(R.array.mat_lg_type); // см. стринги . массив остался тот же(см. единицы длины и площади в стрингах)
                // Unit for the room width. It feeds WLG and the sides line of input_value.
                spLWtext = v[position];

                switch (position) {
                    case 0:
                        WLG = 1;
                        solve();
                        break;

                    case 1:
                        WLG = 2;
                        solve();
                        break;

                    case 2:
                        WLG = 3;
                        solve();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // Выпадающий список РАСхода
// Источник данных для спиннера
        ArrayAdapter<CharSequence> costadapt = ArrayAdapter.createFromResource(this,
                R.array.mat_ctype, R.layout.helvspinner);
// Назначаем, что выпадающий список будет одиночный
        costadapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
// Загружаем адаптер для спинера
        spcosts.setAdapter(costadapt);

// Обработчик выбора из списка РАСхода
        spcosts.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String[] v = getResources().getStringArray(R.array.mat_ctype); // см. стринги
                // The cost-basis label is inserted into the cost line. Position 0 selects
                // per-piece pricing and position 1 per-length pricing.
                costtext = v[position];

                switch (position) {
                    case 0:
                        COST = 1;
                        solve();
                        break;
                    case 1:
                        COST = 2;
                        solve();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
    }

    //---------------------Radio Switch Buttons--------------------------
    public void onRadioButtonClicked(View view) {
        // Layout visibility, the result reset and solve() run on every click. chek changes only
        // when the clicked button is checked.
        boolean checked = ((RadioButton) view).isChecked();

        switch (view.getId()) {
            case R.id.by_perim:
                if (checked)
                    chek = 1;
                // Perimeter mode shows the perimeter table and hides both the sides layout and the
                // length-list button.
                lay_byperim.setVisibility(View.VISIBLE);
                lay_bysizes.setVisibility(View.GONE);
                surfbutton.setVisibility(View.GONE);
                result.setText("");
                solve(); // запускаем расчёт если радиобаттон переключился
                break;
            case R.id.by_sizes:
                if (checked)
                    chek = 2;
                lay_byperim.setVisibility(View.GONE);
                // Sides mode shows only the length and width inputs.
                lay_bysizes.setVisibility(View.VISIBLE);
                surfbutton.setVisibility(View.GONE);
                result.setText("");
                solve();
                break;
            case R.id.by_length:
                if (checked)
                    chek = 3;
                lay_byperim.setVisibility(View.GONE);
                lay_bysizes.setVisibility(View.GONE);
                // List mode hides both input layouts and shows the button that opens the length
                // list.
                surfbutton.setVisibility(View.VISIBLE);
                result.setText("");
                solve();
                break;
        }
    }

    // Сворачиваемый список расхода----------
    public void costchoose(View view) {

        // Rerunning solve() adds or removes the cost lines as the section fades in or out.
        boolean checkt = ((ToggleButton) view).isChecked();
        // проверяем нажата ли кнопка, если да - появляется layout
        if (checkt) {
            COSTS = true;
            helper.fadein(this, costlayout);
            solve();
        } else {
            COSTS = false;
            helper.fadeout(this, costlayout);
            solve();
        }
    }

    // Сворачиваемый список доп. расходов----------
    public void dopchoose(View view) {

        // Fittings are added to the total only while the cost section is also on.
        boolean checkt = ((ToggleButton) view).isChecked();
        // проверяем нажата ли кнопка, если да - появляется layout
        if (checkt) {
            DOPS = true;
            helper.fadein(this, doplayout);
            solve();
        } else {
            DOPS = false;
            helper.fadeout(this, doplayout);
            solve();
        }
    }

    // ----------- вычисления ------------
    public void solve() {
        // Everything resets first. Any early return below therefore leaves the result blank, the
        // icons off and scview/tr at 0, so incomplete input can never be saved or shared.
        result.setText("");//очистка текст поля результата
        share = "";
        scview = 0;
        tr = 0;
        dopbuttons(false);

        // The length-list label is refreshed with the current sideslg on every call, in every
        // mode.
        addsurface.setText(Html.fromHtml(getString(R.string.length_solve_sizes, formatThreeDecimal.format(sideslg))));

        if (chek == 1) {// расчёт по периметру
            boolean g1 = in1.length() == 0; //Длина плинтуса
            boolean g2 = in2.length() == 0; //Периметр комнаты
            // Stops if either the piece length or the perimeter is empty.
            if (g1 | g2) {
                return;
                // Остановить расчёт!
            }
            length = Float.parseFloat(in1.getText().toString());
            perim = Float.parseFloat(in2.getText().toString());

            // Перевод единиц длины в метры
            conversion();

            // Example: perimeter 10.5 and piece 2.5 give meter = 11 and rashod = ceil(4.2) = 5.
            // The piece count uses the unrounded perimeter.
            meter = (float) Math.ceil(perim);
            rashod = (float) Math.ceil(perim / length);
            result.setText(Html.fromHtml(getString(R.string.plint_count, formatThreeDecimal.format(rashod))));
        }
        // расчёт по сторонам ----------------
        if (chek == 2) {
            // Проверяем на пустые окошки
            boolean g1 = in1.length() == 0; // длина плинтуса
            boolean g2 = in3.length() == 0; // длина помещения
            boolean g3 = in4.length() == 0; //ширина помещения
            // Piece length, room length and room width must all be present.
            if (g1 | g2 | g3) {
                return;
                // Остановить расчёт!
            }
            // Извлекаем из полей ввода данные и заносим их в переменные
            length = Float.parseFloat(in1.getText().toString());
            floorL = Float.parseFloat(in3.getText().toString());
            floorW = Float.parseFloat(in4.getText().toString());

            // Перевод единиц длины в метры
            conversion();
            // Example: sides 4 and 3 with a 2.5 piece give perimeter 14, so meter = 14 and rashod
            // = ceil(5.6) = 6. The area line then shows 12.
            meter = (float) Math.ceil((floorL + floorW) * 2);
            rashod = (float) Math.ceil((floorL + floorW) * 2 / length);
            result.setText(Html.fromHtml(getString(R.string.plint_count, formatThreeDecimal.format(rashod))));
            result.append(getString(R.string.mat_floor_area, formatThreeDecimal.format(floorL * floorW)));
        }

        // расчёт по списку длин ----------------
        if (chek == 3) {
            // Проверяем на пустые окошки
            boolean g1 = in1.length() == 0; // длина плинтуса
            // Mode 3 needs a piece length and a non-zero length-list total. Either check alone
            // ends the calculation.
            boolean g2 = sideslg == 0; // сумма длин
            if (g1) {
                return;
                // Остановить расчёт!
            }
            if (g2) {
                return;
            }
            // Извлекаем из полей ввода данные и заносим их в переменные
            length = Float.parseFloat(in1.getText().toString());

            // Перевод единиц длины в метры
            conversion();
            // sideslg is used as stored, with no unit scaling. Example: 7.3 with a 2 piece gives
            // meter = 8 and rashod = ceil(3.65) = 4.
            meter = (float) Math.ceil(sideslg);
            rashod = (float) Math.ceil(sideslg / length);

            result.setText(Html.fromHtml(getString(R.string.plint_count, formatThreeDecimal.format(rashod))));
            // The mode-3 result also carries the list label, a header and the static lengths text.
            result.append("\n\n" + addsurface.getText().toString() + "\n");
            result.append(getString(R.string.wall_array));
            result.append(lengths);
        }

//----------------Расчет расхода материала-----------------------
        if (COSTS) {
            // Reset so that an empty price field gives 0 instead of the previous run's cost.
            plcostfin = 0;
            if (in5.length() != 0) {
                plcost = Float.parseFloat(in5.getText().toString()); // плинтус
                // Per piece: a price of 150 with rashod 5 gives 750. Per length: a price of 60
                // with meter 11 gives 660.
                if (COST == 1) {
                    plcostfin = plcost * rashod;
                    result.append(getString(R.string.plint_cost, formatInteger.format(plcostfin), valute, formatThreeDecimal.format(rashod),
                            costtext, formatThreeDecimal.format(plcost), valute));
                }
                if (COST == 2) {
                    plcostfin = plcost * meter;
                    result.append(getString(R.string.plint_cost, formatInteger.format(plcostfin), valute, formatThreeDecimal.format(Math.ceil(meter)),
                            costtext, formatThreeDecimal.format(plcost), valute));
                }
            }
            // The total is seeded with the skirting cost, and dopssolve() adds fittings on top.
            totalcost = plcostfin;
            if (DOPS) {
                dopssolve();
                // The grand-total line appears only when fittings are enabled.
                result.append(getString(R.string.woodov_resF, formatInteger.format(totalcost), valute));
            }
            // n keeps the unrounded float total. save() rounds it to two decimals.
            n = totalcost;
        } else {
            n = 0;
        }

// Все кнопки разблокированы, включается сохранение результата
        dopbuttons(true);
        scview = 1;//переменная сохранения результата, значение 1 позволит сохранить
        tr = 1; //переменная для отправки

        Log.d("myLogs", "daj zdes norm");
        //поля для сохранения в БД
        input_value.setText(Html.fromHtml(getString(R.string.plint_input1, formatThreeDecimal.format(length), spLtext)));
        if (chek == 1) {
            // The perimeter is copied as typed, not converted, followed by its unit label.
            input_value.append(getString(R.string.mat_floor_perim) + ": " + in2.getText().toString() + spLPtext);
            share = input_value.getText().toString() + "\n" + result.getText().toString();
        }
        if (chek == 2) {
            // Room sides are copied as typed, each followed by its own unit label.
            input_value.append(getString(R.string.mat_floor_side) + ": " + in3.getText().toString() + spLLtext + "*" + in4.getText().toString() + spLWtext);
            share = input_value.getText().toString() + "\n" + result.getText().toString();
        }
        // Mode 3 adds no extra input line, because the list already appears in the result.
        if (chek == 3) {
            share = input_value.getText().toString() + "\n" + result.getText().toString();
        }
    }

    // Перевод ввода единиц длины в метры-------
//------------перевод единиц размерности
    public void conversion() {
        // Длина плинтуса ------
        if (MLG == 2) {
            length = length / 100;
        }
        if (MLG == 3) {
            length = length / 1000;
        }

        // Периметр ------
        if (chek == 1) {
            if (PLG == 2) {
                perim = perim / 100;
            }
            if (PLG == 3) {
                perim = perim / 1000;
            }
        }

        // Стороны помещения ------
        else if (chek == 2) {
            if (LLG == 2) {
                floorL = floorL / 100;
            }
            if (LLG == 3) {
                floorL = floorL / 1000;
            }
            if (WLG == 2) {
                floorW = floorW / 100;
            }
            if (WLG == 3) {
                floorW = floorW / 1000;
            }
        }
    }

    // ----------Очистка -------------
    public void clear() {
        // Each setText below fires afterTextChanged. Once in1 is empty, every resulting solve()
        // returns early and leaves the result blank. sideslg and lengths are not reset here.
        share = "";
        scview = 0;// переменная сохранения результата, значение 0 запретит сохранение
        tr = 0; //переменная для отправки
        dopbuttons(false);
        helper.fadeout(this, savecard);
        in1.setText("");
        in2.setText("");
        in3.setText("");
        in4.setText("");
        in5.setText("");
        dop1.setText("");
        dop2.setText("");
        dop3.setText("");
        dop4.setText("");
        dop1cost.setText("");
        dop2cost.setText("");
        dop3cost.setText("");
        dop4cost.setText("");
        input_value.setText("");
    }

    //-------------Кнопки сохранения и вывода----------------
    public void dopbuttons(Boolean b) {
        // true starts the icon rotation and shows the active icons; false stops the rotation and
        // shows the disabled icons.
        if (b) {
            iconcoat1.startAnimation(animRotate);
            iconcoat2.startAnimation(animRotate);
            iconcoat3.startAnimation(animRotate);
            copyButton.setImageResource(R.drawable.icon_copy);
            shareButton.setImageResource(R.drawable.icon_share);
            btsave.setImageResource(R.drawable.icon_save);
        }
        if (b == false) {
            iconcoat1.clearAnimation();
            iconcoat2.clearAnimation();
            iconcoat3.clearAnimation();
            copyButton.setImageResource(R.drawable.icon_copy_off);
            shareButton.setImageResource(R.drawable.icon_share_off);
            btsave.setImageResource(R.drawable.icon_save_off);
        }
    }

    //расчёт стоимости доп. комплектующих
    public void dopssolve() {
        // Each fitting counts only when both its quantity and its price are filled in. Example: 4
        // inner corners at 35 add 140 to totalcost.
        if (DOPS) {
            //внутренние углы
            if (dop1.length() != 0 && dop1cost.length() != 0) {
                inang = Float.parseFloat(dop1.getText().toString());
                incost = Float.parseFloat(dop1cost.getText().toString());
                // The displayed quantity and sum lose their fractions through formatInteger, while
                // totalcost keeps the exact product.
                result.append(getString(R.string.plintus_dop1cost, formatInteger.format(inang), formatInteger.format(inang * incost), valute));
                totalcost = totalcost + inang * incost;
            }
            //внешние углы
            if (dop2.length() != 0 && dop2cost.length() != 0) {
                outang = Float.parseFloat(dop2.getText().toString());
                outcost = Float.parseFloat(dop2cost.getText().toString());
                result.append(getString(R.string.plintus_dop2cost, formatInteger.format(outang), formatInteger.format(outang * outcost), valute));
                totalcost = totalcost + outang * outcost;
            }
            //Соединители
            if (dop3.length() != 0 && dop3cost.length() != 0) {
                connector = Float.parseFloat(dop3.getText().toString());
                concost = Float.parseFloat(dop3cost.getText().toString());
                result.append(getString(R.string.plintus_dop3cost, formatInteger.format(connector), formatInteger.format(connector * concost), valute));
                totalcost = totalcost + connector * concost;
            }
            //Заглушки
            if (dop4.length() != 0 && dop4cost.length() != 0) {
                stub = Float.parseFloat(dop4.getText().toString());
                stbcost = Float.parseFloat(dop4cost.getText().toString());
                result.append(getString(R.string.plintus_dop4cost, formatInteger.format(stub), formatInteger.format(stub * stbcost), valute));
                totalcost = totalcost + stub * stbcost;
            }
        }
    }

    //кнопка отправки результата всем желающим
    public void share(View view) {
        // Sends the share text built at the end of the last complete solve(), through a system
        // chooser.
        if (tr == 1) {
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, share);
            startActivity(Intent.createChooser(shareIntent, "send"));
        }
    }

    public void save(View view) {
        // String.valueOf(n) may produce exponent form for large values, which BigDecimal accepts.
        // Example: n = 1234.5 is stored as 1234.50.
        image_value.setText(img);
        mdb = String.valueOf(n);
        money_value.setText(String.valueOf(roundUp(mdb, 2)));
        valute_value.setText(valute);
        // A name is required. With a name but an empty result, nothing is saved and no message is
        // shown.
        if (name.length() != 0) {
            if (result.length() != 0) {
                // The timestamp is taken at save time, not at calculation time.
                d = dateFormat.format(new Date(System.currentTimeMillis()));
                database.insert(new ResDBData(
                        -1L,
                        name.getText().toString(),
                        title.getText().toString(),
                        input_value.getText().toString(),
                        result.getText().toString(),
                        image_value.getText().toString(),
                        money_value.getText().toString(),
                        valute_value.getText().toString(),
                        d,
                        "#2a2828",
                        ""
                ));
                helper.snackbarshow(view, R.string.saved);
                helper.fadeout(this, savecard);
            }
        } else {
            helper.snackbarshow(view, R.string.put_name);
        }

    }

    //переключатель окна сохранения-----------
    public void datasave(View view) {
        // Opens the save card only after a complete calculation.
        if (scview == 1) {
            helper.fadein(this, savecard);
        }
    }

    public void cancel(View view) {
        helper.fadeout(this, savecard);
    }

    // Кнопка перехода на экран окончательного ввода поверхностей
    public void add_surface(View view) {
        // Opens the length-list screen. When it returns, onResume recomputes with the new sideslg.
        Intent intent = new Intent(this, Length_list.class);
        startActivity(intent);
    }


    //округление введённых пользователем значений в карточке сохранения
    public BigDecimal roundUp(String f, int n) // n - число знаков после запятой
    {
        // Building from a String keeps the decimal digits of the text exactly. HALF_UP then rounds
        // "2.345" to 2.35.
        BigDecimal output = new BigDecimal("" + f);
        output = output.setScale(n, BigDecimal.ROUND_HALF_UP);
        return output;
    }

    //-----------------------------Расширительное меню-----------------------------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_for_tw, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //определяем выбранный пункт меню
        int id = item.getItemId();
        //если нажата кнопка настроек
        if (id == R.id.menusettings) {
            Intent intent = new Intent(this, PreferenceMain.class);
            startActivity(intent);
        }
        //если нажата очистка(удаление)
        if (id == R.id.del) {
            // Clears the inputs and result but keeps the length list.
            clear();
        }
        //если нажата кнопка возврата
        if (id == R.id.home) {
            // Goes through onBackPressed, so the static length list is also cleared.
            onBackPressed();
        }
        //если нажата кнопка оценки
        if (id == R.id.menurate) {
            // Opens this app's store page in an external viewer.
            Intent goMarket = new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse("https://play.google.com/store/apps/details?id=veldedor.build_calculate_pro"));
            startActivity(goMarket);
        }
        //калькулятор
        if (id == R.id.menucalc) {
            Intent intent = new Intent(this, Calculator.class);
            startActivity(intent);
        }
        //геометрия
        if (id == R.id.menugeometry) {
            // Opens another app's store page in an external viewer.
            Intent goMarket = new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse("https://play.google.com/store/apps/details?id=veldedor.geometryform"));
            startActivity(goMarket);
        }
        //если нажата отправка отзыва
        if (id == R.id.menumessage) {
            // Builds a feedback message with a preset recipient and subject and lets the user pick
            // the sending app.
            Intent i = new Intent(Intent.ACTION_SEND);
            String[] adress = new String[]{"feedback@example.com"};
            i.putExtra(Intent.EXTRA_EMAIL, adress);
            i.putExtra(Intent.EXTRA_SUBJECT, "Строительный калькулятор [PRO]. Отзыв");
            i.setType("application/octet-stream");
            startActivity(Intent.createChooser(i, "Send Email"));
        }

        //если нажата кнопка программы
        if (id == R.id.menuprog) {
            Intent intent = new Intent(this, Oprogramme.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

//-------------------------------------------Реализация метода, который вызывается когда изменено любое поле ввода
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs after any watched field changes. Spinners and toggles call solve() directly instead.
     */
    @Override
    public void afterTextChanged(Editable arg0) {
        solve();
    }

    //----------------------------Получение данных при возвращении с окна распределения площадей-----------
    @Override
    protected void onResume() {
        super.onResume();

        // sideslg may have changed while the length-list screen was open, so the result is
        // recomputed on every return.
        if (sideslg != 0) {

            addsurface.setText(Html.fromHtml(getString(R.string.length_solve_sizes, formatThreeDecimal.format(sideslg))));

            solve();
        } else {
            // With no lengths entered, a hint is shown instead of a total, after solve() has
            // cleared the old result.
            solve();
            addsurface.setText(R.string.side_null);
        }
    }

    //-------при выходе с экрана обнуляем список длин---------------
    @Override
    public void onBackPressed() {
        // Resets the shared list, its text and sideslg so the next visit starts empty. It then
        // finishes the activity.
        super.onBackPressed();
        Length_list.lengthlist.clear();
        Length_list.lengclean();
        sideslg = 0;
        finish();
    }
}
