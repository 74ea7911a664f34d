/*
 * Computes the concrete for a strip foundation with a rectangular section. Input comes either from
 * metric fields or from feet-and-inch fields, chosen by a toggle. In metric mode every edit of in1
 * to in5 and every unit spinner change reruns solve, which scales each dimension to metres through
 * conversion and fills the result text; in foot mode solveft runs only when a view calls it.
 * Shared fields tie the steps together: FOOTRUN selects the mode, SAVE and scview record that
 * solve produced a result, and share and cn carry the text and cost that the copy, share and save
 * handlers read. clean and ramchoose reset that state and the inputs.
 */
package veldedor.build_calculate_pro.Fundaments;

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
 * Acts as the TextWatcher for the five metric fields, so any edit there ends in solve.
 */
public class FundLentaX2 extends AppCompatActivity implements TextWatcher {
    Helpfull helper;
    MainSolve ms;
    AmericanConverter ac;
    TextView result;
    TextView mon, mon2;
    String mdb;
    EditText in1;
    EditText in2;
    EditText in3;
    EditText in4;
    EditText fin1;
    EditText fin2;
    EditText fin3;
    EditText fin4;
    EditText fin5;
    EditText in5;
    public String valute;
    ImageView iconcoat1, iconcoat2, iconcoat3,calculateButton,shareButton,btsave;
    /**
     * Unit codes from the four spinners: 1 metres, 2 centimetres, 3 millimetres. conversion
     * divides by 100 for 2 and by 1000 for 3, and any other value, including the initial 0, leaves
     * the number unscaled.
     */
    double in1S,in2S,in3S,in4S;
    /**
     * Labels of the chosen units, copied into the input summary text next to each raw value.
     */
    String in1hint,in2hint,in3hint,in4hint;
    /**
     * Working dimensions: in metric mode they hold metres after conversion, in foot mode the
     * converter's output, which is used as inches.
     */
    float outerWidth, outerHeight, wallThickness, length, pricePerVolume;
    /**
     * iin, iout, ipr and perimeter come from solve; the other values come from solveft.
     */
    float iin, iout,ipr,area, areain, areafull, perimeter, outperim, ftvol, ydvol, sidearea;
    float bcost,bweig,kg,earth;
    /**
     * Metric cost, cube times the in5 price, or 0 when no price is given; save stores it as the
     * money value.
     */
    double cn;
    String img,time;
    TextView title;
    /**
     * Summary and result text of the last metric run, read by copy and share; cleared at the start
     * of each solve and solveft.
     */
    String share;
    Animation animRotate,animImp;
    LinearLayout usbutton,savecard;
    ImageView impwork;
    Spinner in1sp, in2sp, in3sp, in4sp;
    CustomKeyboard mCustomKeyboard;
    EditText name;
    DBResSave database;
    Button butcancel, butsave;
    float percentRate;
    TextView image_value, input_value, money_value,valute_value;
    /**
     * Set to 1 only after solve produced a result; datasave opens the save card only then.
     */
    int scview;
    TableLayout stdlay, footlay;
    Boolean SAVE = false;
    ToggleButton footchoose;
    /**
     * Kilograms per pound, used to turn the foot-mode weight into kilograms.
     */
    float lbkg = 0.45359236f;
    /**
     * True while the feet-and-inch layout is active; solve does nothing then, and solveft does
     * nothing otherwise.
     */
    Boolean FOOTRUN = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fund_lenta_x2);
        getSupportActionBar().setDisplayShowHomeEnabled(true); //show icon
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        helper = new Helpfull();
        ms = new MainSolve();
        ac = new AmericanConverter();
        share = "";
        impwork = (ImageView) findViewById(R.id.impwork);
        iconcoat1 = (ImageView) findViewById(R.id.iconcoat1);
        iconcoat2 = (ImageView) findViewById(R.id.iconcoat2);
        iconcoat3 = (ImageView) findViewById(R.id.iconcoat3);
        calculateButton = (ImageView) findViewById(R.id.btbc);
        shareButton = (ImageView) findViewById(R.id.btsh);
        btsave = (ImageView) findViewById(R.id.btsave);
        animRotate = AnimationUtils.loadAnimation(this,R.anim.coat_rotation);
        animImp = AnimationUtils.loadAnimation(this,R.anim.slow_rotation);
        usbutton = (LinearLayout) findViewById(R.id.usbutton);
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/helvthin.otf");
        // Only the foot fields use the custom keyboard layout; the metric fields keep the system
        // input.
        mCustomKeyboard = new CustomKeyboard(this, R.id.keyboardview, R.xml.ftkbd);
        mCustomKeyboard.registerEditText(R.id.fin1);
        mCustomKeyboard.registerEditText(R.id.fin2);
        mCustomKeyboard.registerEditText(R.id.fin3);
        mCustomKeyboard.registerEditText(R.id.fin4);
        mCustomKeyboard.registerEditText(R.id.fin5);
        stdlay = (TableLayout) findViewById(R.id.stdlay);
        footlay = (TableLayout) findViewById(R.id.footlay);
        in1 = (EditText) findViewById(R.id.in1);
        in2 = (EditText) findViewById(R.id.in2);
        in3 = (EditText) findViewById(R.id.in3);
        in4 = (EditText) findViewById(R.id.in4);
        in5 = (EditText) findViewById(R.id.in5);
        // Each metric field gets its EdtextFil1 watcher first and then this activity, so typing in
        // any of them reruns solve.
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
        fin1 = (EditText) findViewById(R.id.fin1);
        fin1.setTypeface(custom_font);
        fin2 = (EditText) findViewById(R.id.fin2);
        fin2.setTypeface(custom_font);
        fin3 = (EditText) findViewById(R.id.fin3);
        fin3.setTypeface(custom_font);
        fin4 = (EditText) findViewById(R.id.fin4);
        fin4.setTypeface(custom_font);
        fin5 = (EditText) findViewById(R.id.fin5);
        fin5.setTypeface(custom_font);
        result = (TextView) findViewById(R.id.result);
        mon = (TextView) findViewById(R.id.mon);
        mon2 = (TextView) findViewById(R.id.mon2);
        SharedPreferences prefval = PreferenceManager.getDefaultSharedPreferences(this);
        // Currency label shown next to prices and saved with results; "руб" when no preference was
        // stored.
        valute = prefval.getString("valute", "руб");
        mon.setText(valute);
        mon2.setText(valute);
        scview = 0;
        name = (EditText) findViewById(R.id.input_name);
        name.setTypeface(custom_font);
        database = new DBResSave(this);
        savecard = (LinearLayout) findViewById(R.id.savecard);
        butsave = (Button) findViewById(R.id.butsave);
        butsave.setTypeface(custom_font);
        butcancel = (Button) findViewById(R.id.butcancel);
        butcancel.setTypeface(custom_font);
        input_value = (TextView) findViewById(R.id.input_value);
        image_value = (TextView) findViewById(R.id.image_value);
        money_value = (TextView) findViewById(R.id.money_value);
        valute_value = (TextView) findViewById(R.id.valute_value);
        title = (TextView) findViewById(R.id.title);
        title.setText(R.string.lent_title2);
        // Key stored as the image value with each saved result.
        img = "fundlentax2";

        //Сдесь начинается переключение единиц
        in1sp = (Spinner) findViewById(R.id.in1sp);
        in2sp = (Spinner) findViewById(R.id.in2sp);
        in3sp = (Spinner) findViewById(R.id.in3sp);
        in4sp = (Spinner) findViewById(R.id.in4sp);
        // One adapter built from the unit array serves all four spinners; its positions 0, 1 and 2
        // map to the unit codes 1, 2 and 3.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.mat_lg_type, R.layout.helvspinner);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        in2sp.setAdapter(adapter);
        in2sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                String[] wtypes = getResources().getStringArray(R.array.mat_lg_type);
                // Selecting a unit stores its label and code and recomputes at once, so the result
                // follows the spinner without any new typing.
                in2hint = wtypes[pos];
                switch (pos) {
                    case 0:
                        in2S = 1;//м
                        solve();
                        break;
                    case 1:
                        in2S = 2;//см
                        solve();
                        break;
                    case 2:
                        in2S = 3;//мм
                        solve();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        in1sp.setAdapter(adapter);
        in1sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                String[] wtypes = getResources().getStringArray(R.array.mat_lg_type);
                in1hint = wtypes[pos];
                switch (pos) {
                    case 0:
                        in1S = 1;//м
                        solve();
                        break;
                    case 1:
                        in1S = 2;//см
                        solve();
                        break;
                    case 2:
                        in1S = 3;//мм
                        solve();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        in3sp.setAdapter(adapter);
        // Length and wall thickness start on the second unit entry, while width and height start
        // on the first.
        in3sp.setSelection(1);
        in3sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                String[] wtypes = getResources().getStringArray(R.array.mat_lg_type);
                in3hint = wtypes[pos];
                switch (pos) {
                    case 0:
                        in3S = 1;//м
                        solve();
                        break;
                    case 1:
                        in3S = 2;//см
                        solve();
                        break;
                    case 2:
                        in3S = 3;//мм
                        solve();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        in4sp.setAdapter(adapter);
        in4sp.setSelection(1);
        in4sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                String[] wtypes = getResources().getStringArray(R.array.mat_lg_type);
                in4hint = wtypes[pos];
                switch (pos) {
                    case 0:
                        in4S = 1;//м
                        solve();
                        break;
                    case 1:
                        in4S = 2;//см
                        solve();
                        break;
                    case 2:
                        in4S = 3;//мм
                        solve();
                        break;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    //расчёт в метрических единицах при каждом изменении ввода
    public void solve() {
        // Outputs and share are cleared first, so a skipped or incomplete run leaves no stale
        // result on screen.
        result.setText("");
        input_value.setText("");
        share = "";
        // In foot mode the metric fields are ignored; solveft handles that layout.
        if ((!FOOTRUN)){
            result.setText("");
            input_value.setText("");
            share = "";
            // Any of the four dimensions empty turns the result controls off and blocks saving;
            // in5, the price, is optional.
            if (((in1.length() == 0) | (in2.length() == 0) | (in3.length() == 0) | (in4.length() == 0))) {
                result.setText("");
                scview = 0;
                SAVE=false;
                dopbuttons(SAVE);
                return;
            }
            else {
                // Parsing comes before conversion, which scales these four fields in place to
                // metres.
                outerWidth = Float.parseFloat(in1.getText().toString());
                outerHeight = Float.parseFloat(in2.getText().toString());
                length = Float.parseFloat(in3.getText().toString());
                wallThickness = Float.parseFloat(in4.getText().toString());
                conversion();//конвертнуть величенотку
                // Section area: outer rectangle, minus the inner rectangle left after taking the
                // wall thickness off each side, plus one strip of inner width by wall thickness.
                // Example: width 0.4, height 1.0 and thickness 0.1 give iin 0.2*0.8=0.16, iout 0.4
                // and ipr 0.2*0.1=0.02, so cubeper is 0.26.
                iin = (outerWidth-(wallThickness*2))*(outerHeight-(wallThickness*2));
                iout = outerWidth*outerHeight;
                ipr = (outerWidth-(wallThickness*2))*wallThickness;
                perimeter = (outerWidth*2)+(outerHeight*2);
                double cubeper = iout-iin+ipr;//площадь
                // With length 10, the example gives cube 2.6, and cubesize, the perimeter 2.8
                // times length, gives 28.
                double cube = cubeper*length;//обьем
                double cubesize= perimeter * length;
                // cube*2400 is also shown. percentRate divides it by cubeper*10000, which reduces
                // to length*0.24, so the example gives 6240 and 2.4.
                percentRate = (float) ((cube*2400)/(cubeper*10000));
                result.setText(getString(R.string.lent_result, ms.nF(cubeper, 1), ms.nF(cubesize, 1), ms.nF(cube, 1),
                        ms.nF(perimeter, 1), ms.nF(cube*2400, 1), ms.nF(percentRate, 3)));
                if (!(in5.length() == 0)) {
                    // The price applies per cubic metre of cube: with cube 2.6 and price 100, cn
                    // is 260.
                    cn = cube * Float.parseFloat(in5.getText().toString());
                    result.append(getString(R.string.lent_valute_result, ms.nF(cn, 1), valute));
                } else {
                    cn = 0;
                }
                // scview lets the save card open, and SAVE enables copy and share. Both are set
                // to true only here.
                scview = 1;
                SAVE=true;
                dopbuttons(SAVE);
                // The summary repeats each raw field with its unit label, and share joins it with
                // the result text.
                input_value.setText(getString(R.string.lent_input, in1.getText().toString(), in1hint,in2.getText().toString(),
                        in2hint,in3.getText().toString(),in3hint,in4.getText().toString(),in4hint,
                        in5.getText().toString(),valute));
                share = input_value.getText().toString()+"\n"+result.getText().toString();
            }
        }
    }

    //тут она считает в футах и дюймах
    public void solveft(View view) {
        // Runs only in foot mode. It is called from a view rather than from the text watchers, so
        // edits of the fin fields alone do not recompute.
        if ((FOOTRUN)) {
            input_value.setText("");
            share = "";
            // All four dimension fields must be filled; an empty price field is set to 0 so that
            // parsing it succeeds.
            if (!fin1.getText().toString().equals("") && !fin2.getText().toString().equals("") && !fin3.getText().toString().equals("") && !fin4.getText().toString().equals("")) {
                if (fin5.getText().toString().equals("")) {
                    fin5.setText("0");
                }
                // The converter results are divided by 12 below, so they are treated as inches and
                // the areas come out in square feet.
                outerWidth = ac.converter(view, fin1.getText().toString());
                outerHeight = ac.converter(view, fin2.getText().toString());
                length = ac.converter(view, fin3.getText().toString());
                wallThickness = ac.converter(view, fin4.getText().toString());
                pricePerVolume = Float.parseFloat(fin5.getText().toString());
                // Uses the same section shape as solve, in feet: areain is the inner rectangle
                // minus the strip, and area is areafull minus areain. Example: 12, 36 and 3 inches
                // give an inner rectangle of 0.5*2.5=1.25 and a strip of 0.5*0.25=0.125, so areain
                // is 1.125, areafull is 3 and area is 1.875.
                areain = (outerWidth/12 - wallThickness*2/12) * (outerHeight/12 - wallThickness*2/12) - (outerWidth/12 - wallThickness*2/12)*wallThickness/12;
                areafull = outerWidth/12 * outerHeight/12;
                area = areafull - areain;
                // (W+H)/6 equals twice their sum over 12, the perimeter in feet; sidearea
                // multiplies it by the length in feet.
                outperim = (outerWidth + outerHeight)/6;
                sidearea = outperim*length/12;
                // Gives volume in cubic feet, then divides by 27 for cubic yards; the fin5 price
                // applies per cubic yard, and the weight is ydvol times 4057, turned into
                // kilograms with lbkg. Example: the section above with 120 inches of length gives
                // 18.75 cubic feet and about 0.694 cubic yards.
                ftvol = area * (length/12);
                ydvol = ftvol / 27;
                bcost = ydvol*pricePerVolume;
                bweig = ydvol*4057;
                kg = bweig*lbkg;//кг
                // Divides the weight by the section in square inches, which is area times 144.
                earth = bweig/(area*144);
                // кубические ярды в кубические метры
                result.setText(getString(R.string.lent_result_amer, ms.nF(area,1), ms.nF(sidearea,1), ms.nF(ydvol,1),
                        ms.nF(ftvol,1), ms.nF(ydvol / 1.308,1), ms.nF(outperim,1), ms.nF(bweig,1),
                        ms.nF(kg,1), ms.nF(earth,3)));
                result.append(getString(R.string.lent_valute_result, ms.nF(bcost,1), valute));
            } else {
                // Missing dimensions show a message and leave the last result text in place.
                helper.snackbarshow(view,R.string.error_empty_fields);
            }
        }
    }

    /**
     * Switches the copy, share and save icons between active and off images, and starts or stops
     * their rotation; exactly one branch runs for a non-null flag.
     */
    public void dopbuttons(Boolean enabled){//кнопки управления результатом
        if (enabled){
            iconcoat1.startAnimation(animRotate);
            iconcoat2.startAnimation(animRotate);
            iconcoat3.startAnimation(animRotate);
            calculateButton.setImageResource(R.drawable.icon_copy);
            shareButton.setImageResource(R.drawable.icon_share);
            btsave.setImageResource(R.drawable.icon_save);
        }
        if(!enabled) {
            iconcoat1.clearAnimation();
            iconcoat2.clearAnimation();
            iconcoat3.clearAnimation();
            calculateButton.setImageResource(R.drawable.icon_copy_off);
            shareButton.setImageResource(R.drawable.icon_share_off);
            btsave.setImageResource(R.drawable.icon_save_off);
        }
    }
    /**
     * Scales the four parsed dimensions in place to metres by their unit codes, so it must run
     * once per parse, since a second call would divide again. Example: 40 with code 2 becomes 0.4.
     */
    public void conversion(){
        if (in1S ==2) {
            outerWidth = outerWidth / 100;
        }
        if (in1S ==3) {
            outerWidth = outerWidth / 1000;
        }
        if (in2S ==2) {
            outerHeight = outerHeight / 100;
        }
        if (in2S ==3) {
            outerHeight = outerHeight / 1000;
        }
        if (in3S ==2) {
            length = length / 100;
        }
        if (in3S ==3) {
            length = length / 1000;
        }
        if (in4S ==2) {
            wallThickness = wallThickness / 100;
        }
        if (in4S ==3) {
            wallThickness = wallThickness / 1000;
        }
    }

    /**
     * Clearing in1 to in5 fires afterTextChanged for each, so solve runs on empty input and turns
     * the controls off again; the fin fields have no such watcher.
     */
    public void clean() {
        Boolean enabled = false;
        dopbuttons(enabled);
        result.setText("");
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
        helper.fadeout(this,savecard);
        share = "";
        scview = 0;
        SAVE=false;
    }


    public void butreson(View view) {//Кнопкачеркать
        clean();
    }

    /**
     * clean runs before FOOTRUN changes, so the solve calls it triggers still see the old mode.
     * When switching to foot mode, the metric fields are therefore already emptied and the
     * controls turned off.
     */
    public void ramchoose(View view){
        if (((ToggleButton) view).isChecked())
        { clean();
            helper.tabchange(this,true,footlay,stdlay,usbutton);
            impwork.startAnimation(animImp);
            FOOTRUN=true;
            helper.footsolve_show(this);
        }
        else {clean();
            helper.tabchange(this,false,footlay,stdlay,usbutton);
            impwork.clearAnimation();
            FOOTRUN=false;
        }
    }

    /**
     * Copies only after a successful solve; otherwise the tap does nothing.
     */
    public void copytoclip(View view) {
        if (SAVE){
            helper.copybuff(this,share);
        }
    }

    public void share(View view){
        // SAVE goes to the helper together with the text, which decides whether anything is
        // shared.
        helper.sharefc(SAVE, share, this);
    }

    /**
     * The value fields are filled before the checks, so they reflect the current cn even when
     * nothing gets saved. cn goes through String and then Float so that it can be formatted with
     * two decimals.
     */
    public void save(View view) {
        image_value.setText(img);
        mdb=String.valueOf(cn);
        money_value.setText(ms.nF(Float.valueOf(mdb),2));
        valute_value.setText(valute);
        // A name is required. With a name but an empty result, the tap does nothing.
        if (name.length() == 0) {
            helper.snackbarshow(view,R.string.put_name);
        } else if (result.length() != 0) {
            // The row takes id -1, the title, the summary, the result, the image key, the cost,
            // the currency, the helper's time and a colour string.
            database.insert(new ResDBData(-1, name.getText().toString(),title.getText().toString(),
                    input_value.getText().toString(),result.getText().toString(),
                    image_value.getText().toString(),money_value.getText().toString(),
                    valute_value.getText().toString(),helper.time(),"#2a2828",""));
            helper.snackbarshow(view,R.string.saved);
            helper.fadeout(this,savecard);
        }
    }

    public void datasave(View view){
        // Only solve sets scview to 1, so the save card opens only after a metric result.
        if (scview ==1) {
            helper.fadein(this, savecard);
        }
    }
    public void cancel(View view){
        helper.fadeout(this,savecard);
    }

    private void toast (String str){Toast.makeText(this,str, Toast.LENGTH_SHORT).show();}

    /**
     * Rounds the decimal text to scale places with mode 4, BigDecimal.ROUND_HALF_UP, so "2.345" at
     * scale 2 gives 2.35. A null argument becomes the text "null", and the constructor throws
     * NumberFormatException.
     */
    public BigDecimal roundUp(String unrounded, int scale) {//округление
        BigDecimal bd = new BigDecimal(""+unrounded);
        bd = bd.setScale(scale, 4);
        return bd;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_auto, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each menu id is tested on its own, and the item is always passed on to the superclass,
        // whose result is returned.
        int id = item.getItemId();
        if (id == R.id.menu_calc) {//Calc
            Intent calculatorIntent = new Intent(this, Calculator.class);
            startActivity(calculatorIntent);
        }
        if (id == R.id.menu_ft ) {// FOOT - INCH
            helper.footsolve_show(this);
        }
        if (id == R.id.menu_del ) {// clean - Очистить
            clean();
        }
        if (id == R.id.menu_message ) {// OPEN_MESSAGE - Отправить сообщение
            helper.dev_message(this);
        }
        return super.onOptionsItemSelected(item);
    }



    @Override
    public boolean onSupportNavigateUp() {
        // Makes the action bar's up arrow behave like back.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back first closes the custom keyboard if it is showing; only a back with the keyboard
        // hidden finishes the activity.
        if (mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard.hideCustomKeyboard();
        else this.finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Fires after any edit of in1 to in5, and this watcher was registered after the EdtextFil1
        // watcher on each field.
        solve();
    }
}
