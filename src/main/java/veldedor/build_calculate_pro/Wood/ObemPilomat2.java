/*
 * An activity that computes the volume of one piece of lumber from three dimensions, how many
 * pieces fit in one cubic unit, what a given amount comes to, and optional costs. A toggle
 * switches between two modes. In metric mode every edit of in1–in5 reruns solve(), which scales
 * each dimension to metres using its unit spinner. In imperial mode the fin fields, typed on a
 * custom keyboard, are calculated only when solveft() is invoked. Both modes write into the same
 * result view. After a successful metric run, solve() sets share, costTotal, scview and SAVE,
 * which the copy, share and save handlers then read.
 */
package veldedor.build_calculate_pro.Wood;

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
 * + сохранение +
 * Расчет объема пиломатериалов
 */
public class ObemPilomat2 extends AppCompatActivity implements TextWatcher {

    /**
     * Unit labels taken from the spinners' string array at the selected position; solve() inserts
     * them into the input summary next to each dimension.
     */
    String in1hint,in2hint,in3hint;
    TextView result,input_value,image_value,money_value,valute_value,title;
    TextView mon, mon2;

    Animation animRotate,animImp;
    EditText in1,in2,in3,in4,in5;

    EditText name;

    TableLayout stdlay;
    TableLayout footlay;

    EditText fin1,fin2,fin3,fin4,fin5;
    LinearLayout usbutton;
    ImageView iconcoat1,iconcoat2,iconcoat3;
    ImageView calculateButton, shareButton, btsave;
    ImageView impwork;

    Button butsave;
    Button butcancel;

    LinearLayout savecard;

    public String valute;

    DBResSave database;
    /**
     * The timestamp is formatted in save(). Every record saved from this screen therefore
     * carries the time it was saved.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy  HH:mm:ss", Locale.ENGLISH);
    String time;
    NumberFormat formatThreeDecimal;
    NumberFormat formatOneDecimal;
    NumberFormat formatInteger;

    AmericanConverter ac;

    Helpfull helper;

    CustomKeyboard mCustomKeyboard;

    String share;
    String img;

    String mdb;
    /**
     * Amount times unit price from the last calculation, or 0 when no price was entered; save()
     * rounds it to two places for the stored record.
     */
    double costTotal;

    /**
     * Raw numbers parsed from in1–in4; conversion() rescales value1–value3 in place before the
     * volume is computed.
     */
    float value1,value2,value3,value4;
    /**
     * Unit codes set by the spinners: 1 leaves a dimension as typed, 2 divides it by 100, 3
     * divides it by 1000. They stay 0 until a spinner reports a selection, and 0 also means no
     * scaling.
     */
    double in1S,in2S,in3S;
    float spare;

    Spinner in1sp,in2sp,in3sp;

    /**
     * True only after solve() produced a full metric result; it is passed to the share helper.
     */
    Boolean SAVE = false;

    ClipboardManager clipboardManager;
    ClipData clipData;

    /**
     * Set to 1 by a successful solve() and reset to 0 when fields are empty or cleared; datasave()
     * opens the save card only while it is 1.
     */
    int scview; // проверка при нажатии на сохранение

    /**
     * Selects imperial mode. While it is true, solve() only clears the outputs and solveft() is
     * the sole calculator.
     */
    Boolean FOOTRUN = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.obem_pilomat2);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        helper = new Helpfull();
        ac = new AmericanConverter();

        clipboardManager = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);

        // Only the imperial fields fin1–fin5 use the custom keyboard; the metric fields keep the
        // system keyboard.
        mCustomKeyboard = new  CustomKeyboard(this, R.id.keyboardview, R.xml.ftkbd );

        mCustomKeyboard.registerEditText(R.id.fin1);
        mCustomKeyboard.registerEditText(R.id.fin2);
        mCustomKeyboard.registerEditText(R.id.fin3);
        mCustomKeyboard.registerEditText(R.id.fin4);
        mCustomKeyboard.registerEditText(R.id.fin5);

        impwork = (ImageView)findViewById(R.id.impwork);

        iconcoat1 = (ImageView)findViewById(R.id.iconcoat1);
        iconcoat2 = (ImageView)findViewById(R.id.iconcoat2);
        iconcoat3 = (ImageView)findViewById(R.id.iconcoat3);
        calculateButton = (ImageView)findViewById(R.id.btbc);
        shareButton = (ImageView)findViewById(R.id.btsh);
        btsave = (ImageView)findViewById(R.id.btsave);
        animRotate = AnimationUtils.loadAnimation(this, R.anim.coat_rotation);
        animImp = AnimationUtils.loadAnimation(this, R.anim.slow_rotation);

        usbutton = (LinearLayout)findViewById(R.id.usbutton);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/helvthin.otf");

        stdlay = (TableLayout)findViewById(R.id.stdlay);
        footlay = (TableLayout)findViewById(R.id.footlay);

        in1 = (EditText) findViewById(R.id.in1);
        in2 = (EditText) findViewById(R.id.in2);
        in3 = (EditText) findViewById(R.id.in3);
        in4 = (EditText) findViewById(R.id.in4);
        in5 = (EditText) findViewById(R.id.in5);

        // Each metric field gets two watchers: an EdtextFil1 bound to that field, and this
        // activity, whose afterTextChanged() reruns solve() on every change.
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


        fin1 = (EditText)findViewById(R.id.fin1);
        fin1.setTypeface(typeface);
        fin2 = (EditText)findViewById(R.id.fin2);
        fin2.setTypeface(typeface);
        fin3 = (EditText)findViewById(R.id.fin3);
        fin3.setTypeface(typeface);
        fin4 = (EditText)findViewById(R.id.fin4);
        fin4.setTypeface(typeface);
        fin5 = (EditText)findViewById(R.id.fin5);
        fin5.setTypeface(typeface);

        formatThreeDecimal = NumberFormat.getInstance();
        formatThreeDecimal.setMaximumFractionDigits(3);
        formatOneDecimal = NumberFormat.getInstance();
        formatOneDecimal.setMaximumFractionDigits(1);
        // Despite its name, this format keeps up to two fraction digits; it is used for counts and
        // money.
        formatInteger = NumberFormat.getInstance();
        formatInteger.setMaximumFractionDigits(2);

        result = (TextView) findViewById(R.id.result);
        mon = (TextView) findViewById(R.id.mon);
        mon2 = (TextView) findViewById(R.id.mon2);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The currency label is read once here; a preference changed later does not update this
        // screen until it is recreated.
        valute = prefs.getString("valute", "руб");
        mon.setText(valute);
        mon2.setText(valute);


        scview = 0;

        name = (EditText)findViewById(R.id.input_name);
        name.setTypeface(typeface);

        database = new DBResSave(this);

        savecard = (LinearLayout) findViewById(R.id.savecard);

        butsave = (Button)findViewById(R.id.butsave);
        butsave.setTypeface(typeface);
        butcancel = (Button)findViewById(R.id.butcancel);
        butcancel.setTypeface(typeface);

        input_value = (TextView)findViewById(R.id.input_value);
        image_value = (TextView)findViewById(R.id.image_value);
        money_value = (TextView)findViewById(R.id.money_value);
        valute_value = (TextView)findViewById(R.id.valute_value);
        title = (TextView)findViewById(R.id.title);

        title.setText(R.string.pilomat_title1);

        img = "";

        in1sp = (Spinner)findViewById(R.id.in1sp);
        in2sp = (Spinner)findViewById(R.id.in2sp);
        in3sp = (Spinner)findViewById(R.id.in3sp);

        ArrayAdapter<CharSequence> adapter;

        // A single adapter backed by the same unit array is shared by all three spinners. Each
        // listener looks up its label by position in that array.
        adapter = ArrayAdapter.createFromResource(this, R.array.mat_lg_type, R.layout.helvspinner);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        in2sp.setAdapter(adapter);
        // Position 2 is preselected, which maps to code 3, so by default every dimension is
        // divided by 1000.
        in2sp.setSelection(2);

        in2sp.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(
                            AdapterView<?> arg0, View arg1, int arg2, long arg3
                    ){
                        String[] dist0 = getResources().getStringArray(R.array.mat_lg_type);
                        in2hint = dist0[arg2];

                        // Only positions 0–2 are mapped. Any other position would update the label
                        // but leave in2S and the result unchanged.
                        switch (arg2) {
                            case 0:in2S = 1; solve();
                                break;
                            case 1:in2S = 2; solve();
                                break;
                            case 2:in2S = 3; solve();
                                break;
                        }
                    }

                    public void onNothingSelected(AdapterView<?> parent)
                    {
                    }
                }
        );

        in1sp.setAdapter(adapter);
        in1sp.setSelection(2);

        in1sp.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(
                            AdapterView<?> arg0, View arg1, int arg2, long arg3
                    ){
                        String[] dist0 = getResources().getStringArray(R.array.mat_lg_type);
                        in1hint = dist0[arg2];

                        switch (arg2) {
                            case 0:in1S = 1; solve();
                                break;
                            case 1:in1S = 2; solve();
                                break;
                            case 2:in1S = 3; solve();
                                break;
                        }
                    }

                    public void onNothingSelected(AdapterView<?> parent)
                    {
                    }
                }
        );


        in3sp.setAdapter(adapter);
        in3sp.setSelection(2);


        in3sp.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(
                            AdapterView<?> arg0, View arg1, int arg2, long arg3
                    ){
                        String[] dist0 = getResources().getStringArray(R.array.mat_lg_type);
                        in3hint = dist0[arg2];

                        switch (arg2) {
                            case 0:in3S = 1; solve();
                                break;
                            case 1:in3S = 2; solve();
                                break;
                            case 2:in3S = 3; solve();
                                break;
                        }
                    }

                    public void onNothingSelected(AdapterView<?> parent)
                    {
                    }
                }
        );
    }

    /**
     * Outputs are cleared first, so a failed or incomplete calculation never leaves a stale result
     * or share text behind.
     */
    public void solve(){
        result.setText("");
        input_value.setText("");
        share = "";
        if (FOOTRUN){} else {
            result.setText("");
            input_value.setText("");
            share = "";
            // The single `|` evaluates all four checks without short-circuiting; the price field
            // in5 is optional.
            Boolean anyFieldEmpty = in1.length() == 0 | in2.length() == 0 | in3.length() == 0 | in4.length() == 0;

            if (anyFieldEmpty) {
                result.setText("");
                dopbuttons(false);
                scview = 0;
                SAVE = false;
            } else {
                value1 = Float.parseFloat(in1.getText().toString());
                value2 = Float.parseFloat(in2.getText().toString());
                value3 = Float.parseFloat(in3.getText().toString());
                value4 = Float.parseFloat(in4.getText().toString());

                // Must run before the product below. Example with all units at code 3: 6000, 150,
                // 50 become 6, 0.15, 0.05, so vtotal is 0.045.
                conversion();

                double vtotal = value1*value2*value3;
                // With vtotal 0.045, vall is about 22.2 pieces per cubic unit. A zero dimension
                // makes vtotal 0, and the double division then yields Infinity rather than
                // throwing.
                double vall = 1d/vtotal;

                double quant = (double) value4;

                // Divides the fourth input by one piece's volume; for example, 10 / 0.045 gives
                // about 222.22.
                double pq = quant/vtotal;

                result.setText(getString(R.string.pilomat2_all_result, formatOneDecimal.format(vall), formatThreeDecimal.format(vtotal),formatInteger.format(pq)));
                if (in5.length() != 0) {
                    double cost = Float.parseFloat(in5.getText().toString());

                    // costM prices one piece's volume at the entered rate, while costQ multiplies
                    // the fourth input by the same rate. With cost 100 and the numbers above,
                    // these are 4.5 and 1000.
                    double costM = cost * vtotal;
                    double costQ = (double)quant * cost;
                    costTotal = costQ;

                    result.append(getString(R.string.pilomat_valute_result, formatInteger.format(costM), valute, formatInteger.format(costTotal), valute));
                } else {
                    costTotal = 0;
                }

                input_value.setText(getString(R.string.pilomat_input2, in1.getText().toString(), in1hint, in2.getText().toString(), in2hint, in3.getText().toString(), in3hint,in4.getText().toString(), in5.getText().toString(), valute));
                // The shared text is the input summary, a newline, and then the full result
                // including any cost lines.
                share = (input_value.getText().toString()) +  "\n" + (result.getText().toString());

                dopbuttons(true);
                scview = 1;
                SAVE = true;
            }
        }
    }

    /**
     * The imperial counterpart of solve(). It runs only in imperial mode and requires fin1–fin4.
     * It reads the converter's results as inches and leaves share, input_value, scview and SAVE
     * untouched.
     */
    public void solveft(View v) {
        if (FOOTRUN ) {
            if (!fin1.getText().toString().equals("") && !fin2.getText().toString().equals("") && !fin3.getText().toString().equals("") && !fin4.getText().toString().equals("")) {
                // An empty price becomes "0", so the cost lines are always appended in this mode,
                // showing zero.
                if (fin5.getText().toString().equals("")) {
                    fin5.setText("0");
                }
                double inch1 = ac.converter(v, fin1.getText().toString());
                double inch2 = ac.converter(v, fin2.getText().toString());
                double inch3 = ac.converter(v, fin3.getText().toString());
                double quant = Float.parseFloat(fin4.getText().toString());
                double cost = Float.parseFloat(fin5.getText().toString());

                // There are 1728 cubic inches per cubic foot and 27 cubic feet per cubic yard.
                // Example: 96 × 6 × 2 inches is 1152 cubic inches, or about 0.667 cubic feet and
                // 0.0247 cubic yards, which gives about 40.5 pieces per yard.
                double cubicFeet = (inch1*inch2*inch3)/1728d;
                double cubicYards = cubicFeet/27;

                double costQ = quant*cost;
                costTotal = costQ;

                double all = 1d/cubicYards;
                double pq = (double) ((quant/cubicYards));
                double costM = cost * cubicYards;

                result.setText(getString(R.string.pilomat2_all_result_amer, formatOneDecimal.format(all), formatInteger.format(cubicFeet), formatThreeDecimal.format(cubicYards), formatInteger.format(pq)));
                result.append(getString(R.string.pilomat_valute_result, formatInteger.format(costM), valute, formatInteger.format(costTotal), valute));
            } else {
                helper.snackbarshow(v, R.string.error_empty_fields);
            }
        }
    }

    /**
     * Two independent checks switch the action icons between their active and "off" images and
     * start or stop the spinning decorations.
     */
    public void dopbuttons(Boolean BOOL) {

        if (BOOL) {
            iconcoat1.startAnimation(animRotate);
            iconcoat2.startAnimation(animRotate);
            iconcoat3.startAnimation(animRotate);
            calculateButton.setImageResource(R.drawable.icon_copy);
            shareButton.setImageResource(R.drawable.icon_share);
            btsave.setImageResource(R.drawable.icon_save);
        }
        if (BOOL == false) {
            iconcoat1.clearAnimation();
            iconcoat2.clearAnimation();
            iconcoat3.clearAnimation();
            calculateButton.setImageResource(R.drawable.icon_copy_off);
            shareButton.setImageResource(R.drawable.icon_share_off);
            btsave.setImageResource(R.drawable.icon_save_off);
        }
    }

    /**
     * Applies the unit codes to value1–value3. It must run exactly once per parse; calling it
     * twice would divide again.
     */
    public void conversion() {

        if (in1S == 2){value1 = value1/100;} // см
        if (in1S == 3) {value1 = value1/1000;} // мм

        if (in2S == 2) {value2 = value2/100;}
        if (in2S == 3) {value2 = value2/1000;}

        if (in3S == 2) {value3 = value3/100;}
        if (in3S == 3) {value3 = value3/1000;}

    }

    public void butreson(View v) {
        clean();
    }

    /**
     * Resets both modes. Clearing in1–in5 fires afterTextChanged() for each field, so in metric
     * mode solve() also resets SAVE and the icon state. The share text keeps its last value until
     * the next solve() call.
     */
    public void clean() {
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

        result.setText("");

        helper.fadeout(this, savecard);
        scview = 0;
    }

    /**
     * Switching mode in either direction clears all inputs first, so values from one unit system
     * never carry over into the other.
     */
    public void ramchoose(View v) {

        boolean on = ((ToggleButton) v).isChecked();
        if (on) {
            clean();
            helper.tabchange(this, true, footlay, stdlay, usbutton);
            impwork.startAnimation(animImp);
            // The flag is set after clean(), so the solve() calls triggered by clearing still run
            // the metric reset path.
            FOOTRUN = true;
            helper.footsolve_show(this);
        } else {
            clean();
            helper.tabchange(this, false, footlay, stdlay, usbutton);
            impwork.clearAnimation();
            FOOTRUN = false;
        }
    }

    public void copytoclip(View v) {helper.copybuff(this, share);} // копировать в буфер обмена

    public void share(View v) {
        helper.sharefc(SAVE, share, this);
    } // поделиться

    /**
     * Fills hidden views with the image string, the rounded money value and the currency label,
     * then stores their text. For example, a costTotal of 1234.5678 is stored as "1234.57".
     */
    public void save(View v) {
        image_value.setText(img);
        mdb =  Double.toString(costTotal);
        money_value.setText(String.valueOf(roundUp(mdb, 2)));
        valute_value.setText(valute);
        // A record is written only when a name is given and a result exists. A named save with an
        // empty result does nothing and shows no message.
        if (name.length() != 0) {
            if (result.length()!=0) {
                time = dateFormat.format(new Date(System.currentTimeMillis()));
                // The id -1 is passed along with the current title, inputs, result and timestamp;
                // the colour string and the trailing empty string are fixed for every record from
                // this screen.
                database.insert(new ResDBData(-1L, name.getText().toString(), title.getText().toString(), input_value.getText().toString(), result.getText().toString(), image_value.getText().toString(), money_value.getText().toString(), valute_value.getText().toString(), time, "#2a2828", ""));
                Toast.makeText(this, R.string.saved, Toast.LENGTH_LONG).show();
                helper.fadeout(this, savecard);
            }
        } else {
            helper.snackbarshow(v, R.string.put_name);
        }
    }

    /**
     * The save card can be opened only after a successful metric calculation.
     */
    public void datasave(View v) {
        if (scview == 1) {
            helper.fadein(this, savecard);
        }
    }

    public void cancel(View v) {
        helper.fadeout(this, savecard);
    }

    private void toast(String a) {
        Toast.makeText(this, a, Toast.LENGTH_SHORT).show();
    }

    /**
     * Rounds half up to p places; for example, "2.345" becomes 2.35. BigDecimal also accepts
     * exponent forms such as the "1.0E10" that Double.toString can produce.
     */
    public BigDecimal roundUp(String d, int p) {
        BigDecimal bd = new BigDecimal("" + d);
        bd = bd.setScale(p, BigDecimal.ROUND_HALF_UP);
        return bd;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_auto, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        // The checks are independent ifs, and the item is always passed on to the superclass
        // afterwards.
        if (id == R.id.menu_calc) {
            startActivity(new Intent(this, Calculator.class));
        }

        if (id == R.id.menu_ft) {helper.footsolve_show(this);}

        // This menu entry performs the same full reset as the reset button.
        if (id == R.id.menu_del) {clean();}

        if (id == R.id.menu_message) {helper.dev_message(this);}

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit in any metric field recalculates the whole result; in imperial mode solve()
        // only clears the outputs.
        solve();
    }

    @Override
    public void onBackPressed() {
        // Back first hides the custom keyboard if it is showing. Only a second press leaves the
        // screen.
        if (mCustomKeyboard.isCustomKeyboardVisible() ) mCustomKeyboard.hideCustomKeyboard(); else { super.onBackPressed(); this.finish(); }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves exactly like Back, including the keyboard check.
        onBackPressed();
        return true;
    }
}
