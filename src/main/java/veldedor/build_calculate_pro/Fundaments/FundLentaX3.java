/*
 * Calculates foundation figures from typed dimensions in two modes, then shows, copies, shares or
 * stores the result. In the standard mode every text change in in1–in6 and every unit spinner
 * selection calls solve(), which parses the fields, scales them through conversion() using the
 * in1S–in5S codes, and writes areas, volume, weight, load and an optional cost to result and
 * input_value. The other mode is chosen by the toggle in ramchoose() and is computed only when
 * solveft() is invoked from a view; it reads fin1–fin6 through AmericanConverter. FOOTRUN decides
 * which path runs, and SAVE and scview, which only solve() sets to true, gate sharing and the save
 * card whose save() writes a record to DBResSave.
 */
package veldedor.build_calculate_pro.Fundaments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import veldedor.build_calculate_pro.Asolve.MainSolve;
import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.ResultSave.DBResSave;
import veldedor.build_calculate_pro.ResultSave.ResDBData;
import veldedor.build_calculate_pro.calculator.Calculator;
import veldedor.build_calculate_pro.plugins.AmericanConverter;
import veldedor.build_calculate_pro.plugins.CustomKeyboard;
import veldedor.build_calculate_pro.plugins.EdtextFil1;
import veldedor.build_calculate_pro.plugins.Helpfull;

/**
 * Registers itself as the TextWatcher on each standard input; of the three callbacks only
 * afterTextChanged does work.
 */
public class FundLentaX3 extends AppCompatActivity implements TextWatcher {

    /**
     * Unit codes 1.0, 2.0 or 3.0 written by the spinners; conversion() divides by 100 for 2.0 and
     * by 1000 for 3.0. Before a listener writes them they hold 0.0, which conversion() leaves
     * unscaled. in5S scales extraFactor, the value typed in in6.
     */
    double in1S, in2S, in3S, in4S,in5S;
    /**
     * Labels of the selected spinner entries, inserted into the input_value text; in5hint is
     * printed next to the in6 value.
     */
    String in1hint, in2hint, in3hint, in4hint,in5hint;
    float length, width, height, thickness,area, weight, specificLoad;
    float unitPrice, extraFactor,iin, iout, bcost, surfaceArea, ftvol;
    /**
     * Set by solve() to volume times the in5 price, or 0 when in5 is empty; save() rounds and
     * stores it.
     */
    double cost;
    float perimeter, sectionArea, volume, ipr, iz, earth;
    Spinner in1sp,in2sp,in3sp,in4sp,in5sp;
    DBResSave resultStore;
    EditText in1,in2,in3,in4,in5,in6,name;
    /**
     * Timestamp pattern for saved records, day.month.year then time; the fixed English locale
     * keeps the digits independent of the device language.
     */
    SimpleDateFormat dateFormat= new SimpleDateFormat("dd.MM.yyyy  HH:mm:ss", Locale.ENGLISH);
    String mdb, time;
    EditText fin1, fin2, fin3, fin4, fin5, fin6;
    MainSolve ms;
    ClipboardManager clipboardManager;
    ClipData clipData;
    Button butsave,butcancel;
    CustomKeyboard mCustomKeyboard;
    ImageView iconcoat1, calculateButton, shareButton,btsave,iconcoat3, iconcoat2, impwork;
    Helpfull helper;
    TableLayout stdlay,footlay;
    Animation animRotate,animImp;
    TextView mon,mon2,result,title,input_value,image_value,money_value,valute_value;
    public String valute;
    LinearLayout savecard,usbutton;
    String img;
    int scview;
    /**
     * Text for the clipboard and the share action; solve() rebuilds it after a complete standard
     * calculation, and the other paths reset it to empty.
     */
    String share;
    AmericanConverter ac;
    float areain, areafull, outperim, sidearea, ydvol, bweig;
    /**
     * True only after solve() finishes a standard calculation; it is handed to helper.sharefc.
     */
    Boolean SAVE = false;
    /**
     * Selects the mode: false lets solve() calculate, true lets solveft() calculate and makes
     * solve() only clear the outputs.
     */
    Boolean FOOTRUN=false;
    /**
     * Pounds-to-kilograms factor, used to turn the foot-mode weight into kg.
     */
    float kg,lbkg = 0.45359236f;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fund_lenta_x3);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ms= new MainSolve();
        helper= new Helpfull();
        ac = new AmericanConverter();
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        //Button
        impwork=(ImageView) findViewById(R.id.impwork);
        //Кнопка копирования
        iconcoat1 = (ImageView)findViewById(R.id.iconcoat1);
        iconcoat2 = (ImageView)findViewById(R.id.iconcoat2);
        iconcoat3 = (ImageView)findViewById(R.id.iconcoat3);
        calculateButton =(ImageView) findViewById(R.id.btbc);
        shareButton = (ImageView)findViewById(R.id.btsh);
        btsave = (ImageView)findViewById(R.id.btsave);
        animRotate = AnimationUtils.loadAnimation(this, R.anim.coat_rotation);
        animImp = AnimationUtils.loadAnimation(this, R.anim.slow_rotation);

        usbutton=(LinearLayout)findViewById(R.id.usbutton);


        Typeface face1 = Typeface.createFromAsset(getAssets(),"fonts/helvthin.otf");

        // Only the foot-mode fields fin1–fin6 are registered with the custom keyboard;
        // onBackPressed hides that keyboard before it finishes the activity.
        mCustomKeyboard= new CustomKeyboard(this, R.id.keyboardview, R.xml.ftkbd);
        mCustomKeyboard.registerEditText(R.id.fin1);
        mCustomKeyboard.registerEditText(R.id.fin2);
        mCustomKeyboard.registerEditText(R.id.fin3);
        mCustomKeyboard.registerEditText(R.id.fin4);
        mCustomKeyboard.registerEditText(R.id.fin5);
        mCustomKeyboard.registerEditText(R.id.fin6);

        stdlay=(TableLayout)findViewById(R.id.stdlay);
        footlay=(TableLayout)findViewById(R.id.footlay);

        in1= (EditText) findViewById(R.id.in1);
        in2= (EditText) findViewById(R.id.in2);
        in3= (EditText) findViewById(R.id.in3);
        in4= (EditText) findViewById(R.id.in4);
        in5= (EditText) findViewById(R.id.in5);
        in6= (EditText) findViewById(R.id.in6);
        // EdtextFil1 is added before the activity. TextWatchers are notified in the order they
        // were added, so it sees each change before solve() reads the text.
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
        in6.addTextChangedListener(new EdtextFil1(in6));
        in6.addTextChangedListener(this);


        fin1= (EditText) findViewById(R.id.fin1);
        fin1.setTypeface(face1);
        fin2= (EditText) findViewById(R.id.fin2);
        fin2.setTypeface(face1);
        fin3= (EditText) findViewById(R.id.fin3);
        fin3.setTypeface(face1);
        fin4= (EditText) findViewById(R.id.fin4);
        fin4.setTypeface(face1);
        fin5= (EditText) findViewById(R.id.fin5);
        fin5.setTypeface(face1);
        fin6= (EditText) findViewById(R.id.fin6);
        fin6.setTypeface(face1);


        //Валюта
        result=(TextView)findViewById(R.id.result);
        mon=(TextView) findViewById(R.id.mon);
        mon2=(TextView) findViewById(R.id.mon2);

        // Uses the stored "valute" preference, falling back to the shown default; the same string
        // labels both price rows, the cost line and saved records.
        SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(FundLentaX3.this);
        valute =	setting.getString("valute", "руб");
        mon.setText(valute);
        mon2.setText(valute);

        // 0 keeps datasave() from opening the save card until a standard calculation completes.
        scview=0;

        //Сохранение результатов
        name = (EditText) findViewById(R.id.input_name);
        name.setTypeface(face1);
        resultStore = new DBResSave(this);
        savecard = (LinearLayout)findViewById(R.id.savecard);
        butsave = (Button)findViewById(R.id.butsave);
        butsave.setTypeface(face1);
        butcancel = (Button)findViewById(R.id.butcancel);
        butcancel.setTypeface(face1);
        input_value=(TextView)findViewById(R.id.input_value);
        image_value=(TextView)findViewById(R.id.image_value);
        money_value=(TextView)findViewById(R.id.money_value);
        valute_value=(TextView)findViewById(R.id.valute_value);
        title=(TextView)findViewById(R.id.title);
        title.setText(R.string.lent_title3);
        // Key stored as image_value in each saved record.
        img = "fundlentax3";


        in1sp = (Spinner)findViewById(R.id.in1sp);
        in2sp = (Spinner)findViewById(R.id.in2sp);
        in3sp = (Spinner)findViewById(R.id.in3sp);
        in4sp = (Spinner)findViewById(R.id.in4sp);
        in5sp = (Spinner)findViewById(R.id.in5sp);
        // One adapter serves all five spinners. Positions 0, 1 and 2 map to codes 1.0, 2.0 and
        // 3.0, and every listener calls solve(), so a unit change recalculates at once.
        ArrayAdapter<CharSequence> spinnerAdapter1 = ArrayAdapter.createFromResource(this,R.array.mat_lg_type,R.layout.helvspinner);
        spinnerAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        in2sp.setAdapter (spinnerAdapter1);
        in2sp.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        String[] array = getResources().getStringArray(R.array.mat_lg_type);
                        in2hint = array[position];

                        // A position above 2 leaves the code unchanged and skips solve().
                        switch (position) {
                            case 0:
                                in2S = 1.0;
                                solve();
                                break;
                            case 1:
                                in2S = 2.0;
                                solve();
                                break;
                            case 2:
                                in2S = 3.0;
                                solve();
                                break;
                        }
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                }
        );

        in1sp.setAdapter (spinnerAdapter1);
        in1sp.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        String[] array = getResources().getStringArray(R.array.mat_lg_type);
                        in1hint = array[position];
                        switch (position) {
                            case 0:
                                in1S = 1.0;
                                solve();
                                break;
                            case 1:
                                in1S = 2.0;
                                solve();
                                break;
                            case 2:
                                in1S = 3.0;
                                solve();
                                break;
                        }
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                }
        );

        in3sp.setAdapter (spinnerAdapter1);
        // in3sp and in4sp start on the second entry rather than the first.
        in3sp.setSelection(1);

        in3sp.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        String[] array = getResources().getStringArray(R.array.mat_lg_type);

                        in3hint = array[position];

                        switch (position) {
                            case 0:
                                in3S = 1.0;
                                solve();
                                break;
                            case 1:
                                in3S = 2.0;
                                solve();
                                break;
                            case 2:
                                in3S = 3.0;
                                solve();
                                break;
                        }
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                }
        );

        in4sp.setAdapter (spinnerAdapter1);
        in4sp.setSelection(1);
        in4sp.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        String[] array = getResources().getStringArray(R.array.mat_lg_type);

                        in4hint = array[position];

                        switch (position) {
                            case 0:
                                in4S = 1.0;
                                solve();
                                break;
                            case 1:
                                in4S = 2.0;
                                solve();
                                break;
                            case 2:
                                in4S = 3.0;
                                solve();
                                break;
                        }
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                }
        );
        in5sp.setAdapter (spinnerAdapter1);
        // This spinner's code scales extraFactor, which solve() reads from in6, not the in5 price.
        in5sp.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        String[] array = getResources().getStringArray(R.array.mat_lg_type);

                        in5hint = array[position];

                        switch (position) {
                            case 0:
                                in5S = 1.0;
                                solve();
                                break;
                            case 1:
                                in5S = 2.0;
                                solve();
                                break;
                            case 2:
                                in5S = 3.0;
                                solve();
                                break;
                        }
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                }
        );

    }

    /**
     * Standard-mode calculation, run on every edit and spinner change. With all units at code 1
     * and length 10, width 8, height 1.5, thickness 0.4, in6 = 2: iin = 9.2*7.2 = 66.24, iout =
     * 80, ipr = 3.68, iz = 0.8, sectionArea = 18.24, volume = 27.36, perimeter = 36, surfaceArea =
     * 54, weight = 65664, specificLoad = 0.36.
     */
    public void solve(){

        result.setText("");
        input_value.setText("");
        share="";

        // In foot mode only the clearing above runs, so a spinner change there empties the
        // displayed result.
        if (!FOOTRUN) {

            result.setText("");
            input_value.setText("");
            share="";
            // Если поле не заполнено то кнопка не активируется
            boolean done = (in1.length() == 0) | (in2.length() == 0) | (in3.length() == 0) | (in4.length() == 0) | (in6.length() == 0);
            // Any empty required field turns the action icons off and closes the gates for saving
            // and sharing.
            if (done) {
                result.setText("");
                scview = 0;
                SAVE = false;
                dopbuttons(false);
            } else {

                //стандартный режим
                length = Float.parseFloat(in1.getText().toString());
                width = Float.parseFloat(in2.getText().toString());
                height = Float.parseFloat(in3.getText().toString());
                thickness = Float.parseFloat(in4.getText().toString());
                extraFactor = Float.parseFloat(in6.getText().toString());


                //Конвертация единиц измерения
                conversion();

                //Расчет
                //Площадь кольца

                iin=(length-(2 * thickness)) * (width - (2 * thickness));
                iout=length*width;
                ipr= (length - (2 * thickness)) * thickness ;
                iz = thickness*extraFactor;
                perimeter =length*2+width*2;//Периметр кольца
                sectionArea = iout-iin + ipr + iz;//площадь поперечного сечения
                volume = sectionArea * height; //Объем блока
                // Provisional value; before anything reads cost it is replaced below by volume
                // times the in5 price, or 0.
                cost = unitPrice* volume; //Стоимость блока
                surfaceArea =perimeter*height;//Площадь боковой поверхности
                weight = volume*2400; //Масса блоков
                // Weight divided by the section area times 10000; in the example above 65664 /
                // 182400 = 0.36.
                specificLoad =  (weight/(sectionArea*10000)); //Удельная нагрузка

                // The specific load is passed to ms.nF with 3, the other figures with 1.
                result.setText(getString(R.string.lent_result,ms.nF(sectionArea,1),ms.nF(surfaceArea,1),ms.nF(volume,1),ms.nF(perimeter,1),ms.nF(weight,1),ms.nF(specificLoad,3)));

                if (in5.length() != 0) {
                    unitPrice = Float.parseFloat(in5.getText().toString());
                    cost = volume * unitPrice;
                    result.append(getString(R.string.lent_valute_result, ms.nF(cost,1),valute));
                }else{
                    cost=0;
                }

                dopbuttons(true);
                // scview 1 lets datasave() open the save card, and SAVE true lets share() proceed.
                scview = 1;
                SAVE = true;
                // Arguments follow the string's placeholder order; in5hint is paired with the in6
                // value, and the price comes last with the currency.
                input_value.setText(getString(R.string.lent_input_per, in1.getText().toString(),in1hint,in2.getText().toString(),in2hint,in3.getText().toString(),in3hint,in4.getText().toString(),in4hint,in6.getText().toString(),in5hint,in5.getText().toString(),valute));

                // The shared text is the echoed inputs followed by the results.
                share = input_value.getText().toString() + "\n" + result.getText().toString();


            }
        }

    }


    /**
     * Foot-mode calculation, invoked from a view and active only while FOOTRUN is true. With
     * converted values length 120, width 96, thickness 12, in6-equivalent 12 and height 24:
     * areafull = 80, area = 80 - 8*4 - 1*7 = 41, outperim = 36, sidearea = 72, ftvol = 82, ydvol =
     * 82 / 27.
     */
    public void solveft(View v) {

        if (FOOTRUN) {
            input_value.setText("");
            // share is reset here and this method does not set SAVE or scview, so they keep what
            // clean() left when the mode was switched.
            share = "";

            // Если поле не заполнено то кнопка не активируется
            boolean done = ((fin1.getText().toString().equals(""))) | (fin2.getText().toString().equals("")) | (fin3.getText().toString().equals("")) | (fin4.getText().toString().equals("")) | (fin6.getText().toString().equals(""));
            // Empty required fields show a snackbar and leave the previous result text in place.
            if (done) {
                // Какое-нибудь действие, например высвечиваем сообщение
                helper.snackbarshow(v,R.string.error_empty_fields);
            } else {

                // An empty price becomes "0", so parseFloat succeeds and the cost line shows 0.
                if (fin5.getText().toString().equals("")) {
                    fin5.setText("0");
                }
                //американский режим
                length = ac.converter(v, fin1.getText().toString());
                width = ac.converter(v, fin2.getText().toString());
                height = ac.converter(v, fin3.getText().toString());
                thickness = ac.converter(v,fin4.getText().toString());
                unitPrice = Float.parseFloat(fin5.getText().toString());
                // extraFactor goes through the same converter as the dimensions, but the price is
                // parsed directly as a number.
                extraFactor = ac.converter(v, fin6.getText().toString());

                //Площадь кольца
                areain = (length/12-2*thickness/12)*(width/12-2*thickness/12)-(length/12-6*thickness)*thickness/12-extraFactor/12*thickness/12;
                areafull = length*width/144;
                area = areafull- (length/12-2*thickness/12)*(width/12-3*thickness/12-extraFactor/12)- extraFactor/12*(length/12-3*thickness/12);
                outperim = (length+width)/6; //Периметр кольца
                sidearea = outperim*height/12; //Площадь боковой поверхности
                ftvol = height/12*area; //Объем блока
                // ydvol drives both the cost and the weight below.
                ydvol = ftvol / 27;
                bcost = unitPrice * ydvol;
                bweig = ydvol * 4057;
                // Pounds converted with lbkg, so 1000 lb gives about 453.6 kg.
                kg = bweig*lbkg; //фунты в кг
                // Weight divided by area times 144.
                earth = bweig / (area * 144); //Удельная нагрузка
                result.setText(getString(R.string.lent_result_amer,ms.nF(area,1),ms.nF(sidearea,1),ms.nF(ydvol,1),ms.nF(ftvol,1),ms.nF(ydvol/1.308,1),ms.nF(outperim,1)
                        , ms.nF(bweig, 1), ms.nF(kg, 1), ms.nF(earth, 3)));
                // Unlike solve(), the cost line is always appended, since an empty price was
                // already replaced by 0.
                result.append(getString(R.string.lent_valute_result, ms.nF(bcost, 1),valute));

            }
        }

    }

    /**
     * true starts the rotation on the three icons and shows the active copy, share and save
     * drawables; false stops the rotation and shows the "off" drawables. Exactly one branch runs.
     */
    public void dopbuttons( Boolean b ) {

        if( b ) {
            iconcoat1.startAnimation(animRotate);
            iconcoat2.startAnimation(animRotate);
            iconcoat3.startAnimation(animRotate);
            calculateButton.setImageResource(R.drawable.icon_copy);
            shareButton.setImageResource(R.drawable.icon_share);
            btsave.setImageResource(R.drawable.icon_save);
        }

        if( !b ) {
            iconcoat1.clearAnimation();
            iconcoat2.clearAnimation();
            iconcoat3.clearAnimation();
            calculateButton.setImageResource(R.drawable.icon_copy_off);
            shareButton.setImageResource(R.drawable.icon_share_off);
            btsave.setImageResource(R.drawable.icon_save_off);
        }

    }

    //Конвертация
    public void conversion() {

        // Rescales the parsed values in place according to the unit codes; code 1.0 or 0.0 leaves
        // a value unchanged. It must run once per parse, because a second call would divide again.
        if (in1S == 2) {
            length = length / 100;
        }
        if (in1S == 3) {
            length = length / 1000;
        }

        if (in2S == 2) {
            width = width / 100;
        }
        if (in2S == 3) {
            width = width / 1000;
        }

        if (in3S == 2) {
            height = height / 100;
        }
        if (in3S == 3) {
            height = height / 1000;
        }

        if (in4S == 2) {
            thickness = thickness / 100;
        }
        if (in4S == 3) {
            thickness = thickness / 1000;
        }

        if (in5S == 2) {
            extraFactor = extraFactor / 100;
        }
        if (in5S == 3) {
            extraFactor = extraFactor / 1000;
        }

    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Fires for every edit of in1–in6, so each keystroke triggers a full solve().
     */
    @Override
    public void afterTextChanged(Editable s) {
        solve();
    }

    //Clean
    public void clean(){

        // Each setText("") on in1–in6 fires afterTextChanged and so calls solve(); in standard
        // mode that finds empty fields. scview and SAVE are reset at the end regardless of mode.
        dopbuttons(false);
        result.setText("");
        in1.setText("");
        in2.setText("");
        in3.setText("");
        in4.setText("");
        in5.setText("");
        in6.setText("");
        fin1.setText("");
        fin2.setText("");
        fin3.setText("");
        fin4.setText("");
        fin5.setText("");
        fin6.setText("");
        helper.fadeout(this,savecard);
        share = "";
        scview=0;
        SAVE=false;
    }

    /**
     * clean() runs before FOOTRUN changes, so the solve() calls it triggers still run under the
     * old mode. helper.footsolve_show is called only when entering foot mode.
     */
    public void ramchoose(View v) {
        boolean checked = ((ToggleButton) v).isChecked();

        if (checked) {
            clean();
            helper.tabchange(this,true,footlay,stdlay,usbutton);
            impwork.startAnimation(animImp);
            FOOTRUN=true;
            helper.footsolve_show(this);
        } else {
            clean();
            helper.tabchange(this,false,footlay,stdlay,usbutton);
            impwork.clearAnimation();
            FOOTRUN=false;
        }
    }

    public void copytoclip(View v) {
        // When nothing has been calculated share is empty, and an empty text is copied.
        clipData = ClipData.newPlainText("text", share);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(getApplicationContext(),"Text Copied ",Toast.LENGTH_SHORT).show();

    }

    //Share result data
    public void share(View v) {

        // sharefc receives SAVE together with the text, so it can tell whether a calculation is
        // complete.
        helper.sharefc(SAVE,share,this);
    }

    //save result
    public void save(View v) {

        // The display fields are filled before the checks, even when nothing ends up being saved.
        image_value.setText(img);
        // The cost passes through float text and is rounded half up to two places; for example
        // 123.456 is stored as "123.46".
        mdb = String.valueOf((float) cost);
        money_value.setText(String.valueOf(roundUp(mdb,2)));
        valute_value.setText(valute);
        // Both a name and a result are required. A missing name shows a prompt, while a name with
        // no result does nothing.
        if (name.length() != 0 ) {
            if( result.length()!=0) {
                time = dateFormat.format(new Date(System.currentTimeMillis()));
                // Fields are stored in the shown order, with -1L as the id, a fixed colour string
                // and an empty final field; the card closes after the insert.
                resultStore.insert(new ResDBData(-1L, name.getText().toString(), title.getText().toString(), input_value.getText().toString(), result.getText().toString(), image_value.getText().toString(), money_value.getText().toString(), valute_value.getText().toString(), time,"#2a2828",""));
                helper.snackbarshow(v,R.string.saved);
                helper.fadeout(this,savecard);
            }
        } else {
            helper.snackbarshow(v,R.string.put_name);
        }
    }

    public void datasave(View v){

        // The save card opens only after a completed standard calculation, when scview is 1.
        if (scview==1){
            helper.fadein(this,savecard);
        }
    }

    public void cancel(View v){
        // Hides the save card without saving or clearing anything.
        helper.fadeout(this,savecard);
    }

    private void toast(String s) {
        Toast.makeText(FundLentaX3.this, s, Toast.LENGTH_SHORT).show();
    }

    public BigDecimal roundUp(String x, int r) {
        // Builds the BigDecimal from the text, so the value is not converted again through binary
        // floating point; ROUND_HALF_UP turns 2.345 into 2.35 at scale 2.
        BigDecimal d = new BigDecimal("" + x);
        return (d.setScale(r, BigDecimal.ROUND_HALF_UP));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_auto, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each item is tested separately, and every path falls through to the superclass call.
        if(id == R.id.menu_calc) {
            startActivity(new Intent(FundLentaX3.this, Calculator.class));
        }

        if(id == R.id.menu_ft) {
            helper.footsolve_show(this);

        }

        if(id == R.id.menu_del) {
            clean();
        }

        if(id == R.id.menu_message) {
            helper.dev_message(this);
        }

        // Its return value decides whether the selection counts as handled.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The first back press only hides a visible custom keyboard; the next one finishes the
        // activity.
        if (mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard.hideCustomKeyboard();
        else finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves exactly like the back key.
        onBackPressed();
        return true;
    }

}
