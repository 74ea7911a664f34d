/*
 * Calculates a foundation's cross-section, concrete volume, side area, perimeter, weight, per-area
 * load and cost, in either a metric mode or a feet-and-inches mode chosen with a toggle. In metric
 * mode every edit of in1–in5 and every spinner change reruns solve, which reads lengths, rescales
 * them by each field's unit code through conversion, and writes the result text and a share
 * summary. In feet mode, solveft runs only when its view is clicked, reads fin1–fin5 through
 * AmericanConverter and shows imperial figures. Fields such as FOOTRUN, SAVE, scview, cn and share
 * carry state between the calculation, the copy, share and save buttons, and the save card that
 * inserts a record into DBResSave.
 */
package veldedor.build_calculate_pro.Fundaments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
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
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.ResultSave.DBResSave;
import veldedor.build_calculate_pro.ResultSave.ResDBData;
import veldedor.build_calculate_pro.calculator.Calculator;
import veldedor.build_calculate_pro.plugins.AmericanConverter;
import veldedor.build_calculate_pro.plugins.CustomKeyboard;
import veldedor.build_calculate_pro.plugins.EdtextFil1;
import veldedor.build_calculate_pro.plugins.Helpfull;

/**
 * The activity is itself the TextWatcher added to in1–in5, so afterTextChanged on any of them
 * calls solve.
 */
public class FundLentaX4 extends AppCompatActivity implements TextWatcher {

    /**
     * Imperial results; only solveft writes these.
     */
    float bcost, bweig, ftvol, ydvol,
            area, areafull, areain, sidearea, outperim, perimeter, kg, earth;
    Helpfull hp;
    Boolean FOOTRUN;
    AmericanConverter ac;
    ImageView impwork, iconcoat1, iconcoat2,iconcoat3, btbc, btsh, btsave;
    Animation animRotate, animImp;
    LinearLayout usbutton;
    TableLayout stdlay, footlay;
    /**
     * Dimensions shared by both modes; in metric mode conversion rescales them in place before the
     * geometry uses them.
     */
    float lenA, lenB, depth, wall, iin, iout, ipr, iz,
            price, ratio;
    EditText in1, in2, in3, in4, in5, fin1, fin2, fin3, fin4, fin5;
    /**
     * inNS hold unit codes 1–3 set by the spinners; code 0, the field default, is left unscaled by
     * conversion just like code 1. cn is the last metric cost and is what save stores as the money
     * value.
     */
    double cn,  in1S,in2S, in3S,in4S;
    TextView title;
    String share,in1hint, in2hint,in3hint, in4hint;

    // Сохранение
    EditText name;
    TextView mon, mon2, result, input_value, image_value, money_value, valute_value;
    DBResSave database;
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy  HH:mm:ss", Locale.ENGLISH);
    String time, img, mdb;
    public String valute;
    Spinner in1sp, in2sp,in3sp, in4sp;
    Button butsave, butcancel;
    LinearLayout savecard;
    /**
     * Set to 1 only after a complete metric result; datasave opens the save card only in that
     * state.
     */
    int scview;
    NumberFormat NK, SK;
    CustomKeyboard mCustomKeyboard;
    ClipboardManager clipboardManager;
    ClipData clipData;

    // Коэффициент перевода массы Фунтов в килограммы
    float lbkg = 0.45359236f;

    /**
     * Gates copytoclip and is passed to sharefc, so both act only after a successful metric solve.
     */
    Boolean SAVE= false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fund_lenta_x4);

        // Делаем стрелку Up;
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The activity starts in metric mode with no result to save.
        scview = 0;
        FOOTRUN = false;

        // Инициируем вспомогательные классы
        hp = new Helpfull();
        ac = new AmericanConverter();

        // Clipboard
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        //Keyboard Init
        // Create the Keyboard
        mCustomKeyboard= new CustomKeyboard(this, R.id.keyboardview, R.xml.ftkbd);
        // Register EditText
        mCustomKeyboard.registerEditText(R.id.fin1);
        mCustomKeyboard.registerEditText(R.id.fin2);
        mCustomKeyboard.registerEditText(R.id.fin3);
        mCustomKeyboard.registerEditText(R.id.fin4);
        mCustomKeyboard.registerEditText(R.id.fin5);

        // Image working
        impwork = (ImageView) findViewById(R.id.impwork);
        iconcoat1 = (ImageView) findViewById(R.id.iconcoat1);
        iconcoat2 = (ImageView) findViewById(R.id.iconcoat2);
        iconcoat3 = (ImageView) findViewById(R.id.iconcoat3);
        btbc = (ImageView) findViewById(R.id.btbc);
        btsh = (ImageView) findViewById(R.id.btsh);
        btsave = (ImageView) findViewById(R.id.btsave);
        animRotate = AnimationUtils.loadAnimation(this, R.anim.coat_rotation);
        animImp = AnimationUtils.loadAnimation(this, R.anim.slow_rotation);

        //Tabs
        usbutton = (LinearLayout) findViewById(R.id.usbutton);
        stdlay = (TableLayout) findViewById(R.id.stdlay);
        footlay = (TableLayout) findViewById(R.id.footlay);

        Typeface typeFace=Typeface.createFromAsset(getAssets(),"fonts/helvthin.otf");
        share="";
        // Подключаем EditText ввода
        in1 = (EditText) findViewById(R.id.in1);
        in2 = (EditText) findViewById(R.id.in2);
        in3 = (EditText) findViewById(R.id.in3);
        in4 = (EditText) findViewById(R.id.in4);
        in5 = (EditText) findViewById(R.id.in5);

        // Поле с фильтром и функциональный контроль введенного текста
        in1.addTextChangedListener(new EdtextFil1(in1));
        in1.addTextChangedListener(this);
        in2.addTextChangedListener(new EdtextFil1(in2));
        in2.addTextChangedListener(this);
        in3.addTextChangedListener(new EdtextFil1(in3));
        in3.addTextChangedListener(this);
        in4.addTextChangedListener(new EdtextFil1(in4));
        in4.addTextChangedListener(this);
        in5.addTextChangedListener(new EdtextFil1(in5));
        in5.addTextChangedListener(this);

        // Таблица Дюймы-Футы
        fin1 = (EditText) findViewById(R.id.fin1);
        fin1.setTypeface(typeFace);
        fin2 = (EditText) findViewById(R.id.fin2);
        fin2.setTypeface(typeFace);
        fin3 = (EditText) findViewById(R.id.fin3);
        fin3.setTypeface(typeFace);
        fin4 = (EditText) findViewById(R.id.fin4);
        fin4.setTypeface(typeFace);
        fin5 = (EditText) findViewById(R.id.fin5);
        fin5.setTypeface(typeFace);

        // Форматирование результатов
        this.SK = NumberFormat.getInstance();
        this.SK.setMaximumFractionDigits(3);
        this.NK=NumberFormat.getInstance();
        this.NK.setMaximumFractionDigits(1);
        result = (TextView) findViewById(R.id.result);

        // Выбор валюты из настроек
        mon = (TextView) findViewById(R.id.mon);
        mon2 = (TextView) findViewById(R.id.mon2);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // "руб" is used when the currency preference has never been set; the value is shown next
        // to both price fields and added to results and saved records.
        valute = pref.getString("valute","руб");
        mon.setText(valute);
        mon2.setText(valute);

        // Имя файла для сохранения
        name =(EditText) findViewById(R.id.input_name);
        name.setTypeface(typeFace);
        database =new DBResSave(this);
        // Окно сохранения

        savecard = (LinearLayout) findViewById(R.id.savecard);
        butsave = (Button) findViewById(R.id.butsave);
        butsave.setTypeface(typeFace);
        butcancel = (Button) findViewById(R.id.butcancel);
        butcancel.setTypeface(typeFace);

        // Данные для сохранения
        input_value = (TextView) findViewById(R.id.input_value);
        image_value = (TextView) findViewById(R.id.image_value);
        money_value = (TextView) findViewById(R.id.money_value);
        valute_value = (TextView) findViewById(R.id.valute_value);
        title = (TextView) findViewById(R.id.title);
        title.setText(R.string.lent_title4);
        img = "fundlentax4";

       // Подключаем Spinner для In1-In4
        in1sp = (Spinner) findViewById(R.id.in1sp);
        in2sp = (Spinner) findViewById(R.id.in2sp);
        in3sp = (Spinner) findViewById(R.id.in3sp);
        in4sp = (Spinner) findViewById(R.id.in4sp);
        // Создаем адаптер
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.mat_lg_type, R.layout.helvspinner);
        // Назначаем layout
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Соединяем адаптер с Спинером
        in2sp.setAdapter(adapter);
        // Вешаем слушателя на In2sp
        in2sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // The selected label is kept as the hint that solve writes after each value in the
            // input summary.
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String [] LGTypes = getResources().getStringArray(R.array.mat_lg_type);
                in2hint = LGTypes[position];
                // Only positions 0–2 are handled; any further position would leave the code
                // unchanged and skip the recalculation.
                switch (position) {
                    case 0:in2S = 1;
                        solve();
                        break;
                    case 1:in2S = 2;
                        solve();
                        break;
                    case 2:in2S = 3;
                        solve();
                        break;

                }
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Соединяем адаптер с Спинером
        in1sp.setAdapter(adapter);
        // Вешаем слушателя на In1sp
        in1sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String [] LGTypes = getResources().getStringArray(R.array.mat_lg_type);
                in1hint = LGTypes[position];
                switch (position) {
                    case 0:in1S = 1;
                        solve();
                        break;
                    case 1:in1S = 2;
                        solve();
                        break;
                    case 2:in1S = 3;
                        solve();
                        break;

                }
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Соединяем адаптер с Спинером
        in3sp.setAdapter(adapter);
        // Depth and wall start at the second option, code 2, so their values are divided by 100
        // unless the user picks another unit.
        in3sp.setSelection(1);
        // Вешаем слушателя на In3sp
        in3sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String [] LGTypes = getResources().getStringArray(R.array.mat_lg_type);
                in3hint = LGTypes[position];
                switch (position) {
                    case 0:in3S = 1;
                        solve();
                        break;
                    case 1:in3S = 2;
                        solve();
                        break;
                    case 2:in3S = 3;
                        solve();
                        break;

                }
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Соединяем адаптер с Спинером
        in4sp.setAdapter(adapter);
        in4sp.setSelection(1);
        // Вешаем слушателя на In4sp
        in4sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String [] LGTypes = getResources().getStringArray(R.array.mat_lg_type);
                in4hint = LGTypes[position];
                switch (position) {
                    case 0:in4S = 1;
                        solve();
                        break;
                    case 1:in4S = 2;
                        solve();
                        break;
                    case 2:in4S = 3;
                        solve();
                        break;

                }
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    /**
     * Recalculates the metric result from in1–in5; when it returns early it also turns the action
     * buttons off and clears SAVE and scview.
     */
    public void solve() {

        result.setText("");
        input_value.setText("");
        share="";

            // Проверка на пустой ввод
            Boolean err = false;
            // In feet mode the text watcher still calls this method, but it only clears the
            // outputs, so solveft's result is not rebuilt here.
            if (FOOTRUN==false) {
                result.setText("");
                input_value.setText("");
                share="";
                // Проверка на пустой ввод =========================================================
                err = (in1.length() == 0) | (in2.length() == 0) | (in3.length() == 0) | (in4.length() == 0);
                if (err) {
                    result.setText("");
                    scview = 0;
                    SAVE = false;
                    dopbuttons(false);
                    return;
                }
                // Проверка на пустой ввод END =========================================================

                lenA = Float.parseFloat(in1.getText().toString());
                lenB = Float.parseFloat(in2.getText().toString());
                depth = Float.parseFloat(in3.getText().toString());
                wall = Float.parseFloat(in4.getText().toString());
                // Конвертация и масштабирование ========================================
                conversion();
                // Конвертация и масштабирование END ====================================
                // Вспомогательные цифры, куб/см
                // Площадь внутреннего контура
                iin=(lenA-2*wall) *(lenB-2*wall);
                iout = lenA * lenB;
                ipr = (lenA-2*wall)*wall;
                iz = (lenB-3*wall)*wall;

                // Периметр
                perimeter = 2*lenA + 2*lenB;
                //Площадь сечения блока
                double vol = iout-iin+ipr+iz;
                //Объем в бетоне кубическиз сантиметрах
                double concreteVolume = (depth) *vol;
                double sideArea = perimeter * depth;
                // Вес бетона в кг
                double concreteWeight = concreteVolume * 2400;
                // Because weight is depth·vol·2400, this reduces to 0.24·depth whatever the plan
                // is; depth 1 gives 0.24. If vol is 0, weight is 0 too and the quotient is NaN.
                ratio = (float) (concreteWeight / (vol * 10000));

                result.setText(getString(R.string.lent_result,
                        NK.format(vol),
                        NK.format(sideArea),
                        NK.format(concreteVolume),
                        NK.format(perimeter),
                        NK.format(concreteWeight),
                        SK.format(ratio)));

                // Cost is the unit price times the concrete volume, for example 50 × 24.75 =
                // 1237.5. An empty price stores 0 and adds no cost line.
                if (in5.length() != 0) {
                    cn = ( Float.parseFloat(in5.getText().toString())) * concreteVolume;
                    result.append(getString(R.string.lent_valute_result,
                            NK.format(cn),
                            valute));

                }
                else {
                    cn =  0.0;
                }
                // Marks the result as valid, which enables the save card, copying and sharing and
                // switches the button icons on.
                scview = 1;
                SAVE = true;
                dopbuttons(true);
                input_value.setText(getString(R.string.lent_input,
                        in1.getText().toString(), in1hint,
                        in2.getText().toString(), in2hint,
                        in3.getText().toString(), in3hint,
                        in4.getText().toString(), in4hint,
                        in5.getText().toString(),
                        valute));
                // The shared and copied text is the input summary followed by the results.
                share= input_value.getText().toString()+"\n"+result.getText().toString();
            }
        }

    /**
     * Imperial calculation, run from a view click and only while FOOTRUN is true. The first four
     * fields are required and an empty price is written back as 0. It leaves SAVE, scview, share
     * and cn as they are.
     */
    public void solveft(View view) {
        if (FOOTRUN==true) {
            input_value.setText("");
            share = "";
            // Проверки
            if (fin1.getText().toString().equals("") || fin2.getText().toString().equals("")
                    || fin3.getText().toString().equals("") || fin4.getText().toString().equals("")) {

                hp.snackbarshow(view, R.string.error_empty_fields);
                return;
            }
            if (fin5.getText().toString().equals("")) {
                fin5.setText("0");
            }
            // The converted values are used as inches: every term below divides them by 12 to work
            // in feet.
            lenA = ac.converter(view, fin1.getText().toString());
            lenB = ac.converter(view, fin2.getText().toString());
            depth = ac.converter(view,fin3.getText().toString());
            wall = ac.converter(view, fin4.getText().toString());
            price = Float.parseFloat(fin5.getText().toString());

        // Площадь общая
        area = lenA/12*lenB/12 -
                (lenA/12 - wall*2/12)*(lenB/12 - wall*2/12) +
                (lenA/12 - 2*wall/12)*wall/12 +
                (lenB/12 - 3*wall/12)*wall/12;
        // Площадь обложки
        outperim = (lenA + lenB)/6;
        sidearea = outperim*depth/12;
        // Объем в футах
        ftvol = area * (depth/12);
        // Объем в ярдах
        ydvol = ftvol/27;
        //Стоимость бетона
        bcost = (price * ydvol);
        // Вес бетона в пунтах
        bweig = 4057*ydvol;
        // Вес бетона в кг
        kg = bweig * lbkg;
        // Нагрузка на грунт
        earth = bweig / (144 * area);
        result.setText(getString(R.string.lent_result_amer,
                NK.format(area),
                NK.format(sidearea),
                NK.format(ydvol),
                NK.format(ftvol),
                NK.format(ydvol/1.308),
                NK.format(outperim),
                NK.format(bweig),
                NK.format(kg),
                SK.format(earth)
        ));
        result.append(getString(R.string.lent_valute_result,
                NK.format(bcost),
                valute));

    }
    }

    /**
     * Starts or clears the rotation on the three icon backdrops and swaps the copy, share and save
     * icons between their on and off images.
     */
    public void dopbuttons(Boolean set){
        if (set){
            iconcoat1.startAnimation(animRotate);
            iconcoat2.startAnimation(animRotate);
            iconcoat3.startAnimation(animRotate);
            btbc.setImageResource(R.drawable.icon_copy);
            btsh.setImageResource(R.drawable.icon_share);
            btsave.setImageResource(R.drawable.icon_save);
        }
        if (!set) {
            iconcoat1.clearAnimation();
            iconcoat2.clearAnimation();
            iconcoat3.clearAnimation();
            btbc.setImageResource(R.drawable.icon_copy_off);
            btsh.setImageResource(R.drawable.icon_share_off);
            btsave.setImageResource(R.drawable.icon_save_off);
        }
    }

    /**
     * Divides each dimension by 100 for code 2 or by 1000 for code 3; codes 0 and 1 leave it as
     * typed. Example: lenA 250 with code 2 becomes 2.5. It must run after parsing and before the
     * geometry.
     */
    public void conversion(){

        // A
        if (in1S == 2) {lenA = lenA / 100;}
        if (in1S == 3) {lenA = lenA / 1000;}
        // B
        if (in2S == 2) {lenB = lenB / 100;}
        if (in2S == 3) {lenB = lenB / 1000;}
        // Depth
        if (in3S == 2) {depth = depth / 100;}
        if (in3S == 3) {depth = depth / 1000;}
        // Wall
        if (in4S == 2) {wall = wall/ 100;}
        if (in4S == 3) {wall = wall / 1000;}
    }

    public void butreson(View v)
    {
        clean();}

    /**
     * Clearing in1–in5 fires afterTextChanged for each field, so in metric mode solve runs and
     * returns through its empty-field branch. The save card is also hidden and the saved state
     * reset.
     */
    private void clean(){
        result.setText("");
        dopbuttons(false);
        in1.setText("");
        in2.setText("");
        in3.setText("");
        in4.setText("");
        in5.setText("");
        fin1.setText("");
        fin2.setText("");
        fin3.setText("");
        fin4.setText("");
        fin5.setText("");
        hp.fadeout(this,savecard);
        share = "";
        scview = 0;
        SAVE = false;
    }

    /**
     * clean runs before FOOTRUN changes, so the solve calls it triggers still see the previous
     * mode.
     */
    public void ramchoose(View view){

        ToggleButton useft = (ToggleButton) view;
        if (useft.isChecked()){
            clean();
            hp.tabchange(this,true,footlay,stdlay,usbutton);
            impwork.startAnimation(animImp);
            FOOTRUN = true;
            hp.footsolve_show(this);
        }
        else {
            clean();
            hp.tabchange(this,false,footlay,stdlay,usbutton);
            impwork.clearAnimation();
            FOOTRUN = false;
        }
    }
    // Clipboard

    public void copytoclip(View v){
        // Copies only after a valid metric result; otherwise share would be empty.
        if (SAVE) {hp.copybuff(this, share);}
    }

    // Share

    public void share(View v) {
        hp.sharefc(SAVE, share,this);
    }

    // ================ Save ============================

    public void save(View v){
        // The money value is cn rounded to two places, half up; for example 1237.5 is stored as
        // 1237.50 and 1234.5678 as 1234.57.
        image_value.setText(img);
        mdb = String.valueOf(cn);
        money_value.setText(String.valueOf(roundUp (mdb, 2)));
        valute_value.setText(valute);

        // A name is required. If a name is given but there is no result, nothing is saved and no
        // message is shown.
        if (name.length() != 0) {
            if (result.length() != 0) {
                time = dateFormat.format(new Date(System.currentTimeMillis()));
                // -1L is passed as the id of the new record; the remaining arguments are the name,
                // title, input summary, result, image key, money value, currency, timestamp, a
                // colour string and an empty string.
                ResDBData data = new ResDBData(
                        -1L,
                        name.getText().toString(),
                        title.getText().toString(),
                        input_value.getText().toString(),
                        result.getText().toString(),
                        image_value.getText().toString(),
                        money_value.getText().toString(),
                        valute_value.getText().toString(),
                        time,
                        "#2a2828",""
                );
                database.insert(data);
                hp.snackbarshow(v,R.string.saved);
                hp.fadeout(this,savecard);
            }
        } else {
            hp.snackbarshow(v,R.string.put_name);}
    }
    // Отобразить окно сохранения

    public void datasave(View v){
        // The save card opens only after solve has produced a complete metric result.
        if (scview == 1) {
            hp.fadein(this, savecard);
        }
    }

    //Cancel
    public void cancel(View v){
        hp.fadeout(this, savecard);
    }

    // Отладочные функции
    private void toast(String string){
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
      }

    /**
     * Parses the decimal string and sets the requested scale with half-up rounding; a string such
     * as "1.0E7" from String.valueOf is also accepted and becomes 10000000.00.
     */
    public BigDecimal roundUp(String value, int places) {

        return new BigDecimal(""+value).setScale(places, BigDecimal.ROUND_HALF_UP);
    }
    // Activity menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_auto, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each menu id is checked in turn, and the item is still passed to the superclass
        // afterwards.
        int id = item.getItemId();

        if (id == R.id.menu_calc) {
            Intent intent = new Intent(this, Calculator.class);
            startActivity(intent);
        }
        if (id == R.id.menu_ft) {
            hp.footsolve_show(this);
        }
        if (id == R.id.menu_del) {
            clean();
        }
        if (id == R.id.menu_message) {
            hp.dev_message(this);
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * The Up arrow goes through onBackPressed, so an open custom keyboard is closed before the
     * activity finishes.
     */
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

// Слушатель автоматически пересчитывает результаты
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
   /**
    * Every edit to a metric field recalculates the result straight away.
    */
   public void afterTextChanged(Editable s) {
        solve();
    }
    /**
     * The first back press closes the custom keyboard if it is open; otherwise the activity
     * finishes.
     */
    public void onBackPressed() {
        if( mCustomKeyboard.isCustomKeyboardVisible() ) mCustomKeyboard.hideCustomKeyboard(); else this.finish();
    }

}
