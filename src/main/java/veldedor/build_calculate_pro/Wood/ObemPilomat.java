/*
 * Computes lumber volume and cost in two modes: a metric one and an inch-based one, switched by
 * ramchoose through the FOOTRUN flag. In metric mode, every edit of in1–in5 and every unit spinner
 * choice reruns solve. solve rescales dimensions with conversion and writes result, input_value
 * and the share text. The inch mode runs only when solveft is invoked from the view. A complete
 * metric solve lights the copy, share and save icons via dopbuttons and sets scview, so datasave
 * can open the save card, whose save writes one row to DBResSave. clean resets fields, icons and
 * the card, and ramchoose runs it on every mode switch.
 */
package veldedor.build_calculate_pro.Wood;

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

public class ObemPilomat extends AppCompatActivity implements TextWatcher {

    TextView mon, mon2;
    NumberFormat threeDigitFormat, oneDigitFormat, twoDigitFormat;
    /**
     * The metric dimensions are overwritten in place by conversion; volumeCubicFeet is per piece,
     * and totalVolumeFeet multiplies it by the fin4 count.
     */
    float inputWidth, inputHeight, inputLength, inputCount, footWidth, footHeight, footLength, footCountValue, footPieces, volumeCubicFeet, cubicYardsPerPiece, totalVolumeFeet, footValuteCost;
    /**
     * in1S–in3S hold the unit code 1, 2 or 3 picked in each spinner and stay 0 until a listener
     * fires. totalValuteCost is the last computed total cost and is what save stores.
     */
    double in1S, in2S, in3S, totalValuteCost;
    ImageView impwork, iconcoat1, iconcoat2, iconcoat3, calculateButton, btsave, shareButton;
    TableLayout stdlay, footlay;
    float footCount;
    String in1hint, in2hint, in3hint,share;
    /**
     * SAVE turns true after a complete metric result and is handed to sharefc; FOOTRUN selects
     * which calculation is live and makes solve a no-op in inch mode.
     */
    Boolean SAVE = false, FOOTRUN = false;
    EditText in1, in2, in3, in4, in5, name, fin1, fin2, fin3, fin4, fin5;
    TextView title, image_value, money_value, valute_value,input_value ;
    CustomKeyboard mCustomKeyboard;
    Spinner in2sp, in1sp, in3sp;
    TextView result;
    LinearLayout usbutton, savecard;
    Button butsave, butcancel;
    Helpfull helper;
    public String valute, img, time, mdb;
    DBResSave database;
    /**
     * scview is 1 once solve has produced a result and 0 after clean; datasave opens the save card
     * only at 1.
     */
    int scview;
    ClipboardManager clipboardManager;
    ClipData clipData;
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy  HH:mm:ss", Locale.ENGLISH);
    AmericanConverter ac;
    Animation animRotate, animImp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.obem_pilomat);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        helper = new Helpfull();
        ac = new AmericanConverter();
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Only fin1–fin5 use the custom keyboard built from R.xml.ftkbd; the metric fields keep
        // the normal input.
        mCustomKeyboard = new CustomKeyboard(this, R.id.keyboardview, R.xml.ftkbd);
        mCustomKeyboard.registerEditText(R.id.fin1);
        mCustomKeyboard.registerEditText(R.id.fin2);
        mCustomKeyboard.registerEditText(R.id.fin3);
        mCustomKeyboard.registerEditText(R.id.fin4);
        mCustomKeyboard.registerEditText(R.id.fin5);
        impwork = (ImageView) findViewById(R.id.impwork);
        iconcoat1 = (ImageView) findViewById(R.id.iconcoat1);
        iconcoat2 = (ImageView) findViewById(R.id.iconcoat2);
        iconcoat3 = (ImageView) findViewById(R.id.iconcoat3);
        calculateButton = (ImageView) findViewById(R.id.btbc);
        shareButton = (ImageView) findViewById(R.id.btsh);
        btsave =(ImageView)findViewById(R.id.btsave);
        animRotate = AnimationUtils.loadAnimation(this, R.anim.coat_rotation);
        animImp = AnimationUtils.loadAnimation(this, R.anim.slow_rotation);
        usbutton = (LinearLayout) findViewById(R.id.usbutton);
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/helvthin.otf");//шрифт ссылка
        stdlay = (TableLayout) findViewById(R.id.stdlay);
        footlay = (TableLayout) findViewById(R.id.footlay);
        in1 = (EditText) findViewById(R.id.in1);
        in2 = (EditText) findViewById(R.id.in2);
        in3 = (EditText) findViewById(R.id.in3);
        in4 = (EditText) findViewById(R.id.in4);
        in5 = (EditText) findViewById(R.id.in5);
        // Each metric field gets EdtextFil1 first and then this activity as a watcher, so
        // afterTextChanged reruns solve on every edit, including the clearing done by clean.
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
        fin1.setTypeface(font);
        fin2 = (EditText) findViewById(R.id.fin2);
        fin2.setTypeface(font);
        fin3 = (EditText) findViewById(R.id.fin3);
        fin3.setTypeface(font);
        fin4 = (EditText) findViewById(R.id.fin4);
        fin4.setTypeface(font);
        fin5 = (EditText) findViewById(R.id.fin5);
        fin5.setTypeface(font);
        // Three formatters cap fraction digits at 3, 1 and 2 and use the default locale, so
        // separators follow the device settings.
        threeDigitFormat = NumberFormat.getInstance();
        threeDigitFormat.setMaximumFractionDigits(3);
        oneDigitFormat = NumberFormat.getInstance();
        oneDigitFormat.setMaximumFractionDigits(1);
        twoDigitFormat = NumberFormat.getInstance();
        twoDigitFormat.setMaximumFractionDigits(2);
        result = (TextView) findViewById(R.id.result);
        mon = (TextView) findViewById(R.id.mon);
        mon2 = (TextView) findViewById(R.id.mon2);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The currency label falls back to "руб" when no valute preference exists; it is shown
        // beside both money fields and appended to every cost line.
        valute = preferences.getString("valute", "руб");
        mon.setText(valute);
        mon2.setText(valute);
        scview = 0;
        name = (EditText) findViewById(R.id.input_name);
        name.setTypeface(font);
        database = new DBResSave(this);
        savecard = (LinearLayout) findViewById(R.id.savecard);
        butsave = (Button) findViewById(R.id.butsave);
        butsave.setTypeface(font);
        butcancel = (Button) findViewById(R.id.butcancel);
        butcancel.setTypeface(font);
        input_value = (TextView) findViewById(R.id.input_value);
        image_value = (TextView) findViewById(R.id.image_value);
        money_value = (TextView) findViewById(R.id.money_value);
        valute_value = (TextView) findViewById(R.id.valute_value);
        title = (TextView) findViewById(R.id.title);
        title.setText(R.string.pilomat_title1);
        img = "";
        in1sp = (Spinner) findViewById(R.id.in1sp);
        in2sp = (Spinner) findViewById(R.id.in2sp);
        in3sp = (Spinner) findViewById(R.id.in3sp);
        // One adapter over R.array.mat_lg_type feeds all three spinners, so the entry at a
        // position is also the hint text recorded for that dimension.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.mat_lg_type, R.layout.helvspinner);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        in2sp.setAdapter(adapter);
        // The selection is set before the listener is attached; Android still delivers the initial
        // selection to the listener on layout, which is what first fills in2S and in2hint.
        in2sp.setSelection(2);//default position
        in2sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String[] spinnerentries = getResources().getStringArray(R.array.mat_lg_type);
                in2hint = spinnerentries[position];
                // Positions 0, 1 and 2 map to unit codes 1, 2 and 3; any other position only
                // updates the hint and skips solve.
                switch (position){
                    case 0 :in2S = 1; solve();
                        break;
                    case  1 : in2S = 2; solve();
                        break;
                    case 2 : in2S = 3; solve();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { //NOTHING
            }
        });
        in1sp.setAdapter(adapter);
        in1sp.setSelection(2);//default position
        in1sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String[] spinnerentries = getResources().getStringArray(R.array.mat_lg_type);
                in1hint = spinnerentries[position];
                // Same mapping as the height spinner, applied to the width code in1S.
                switch (position){
                    case 0 :in1S = 1; solve();
                        break;
                    case  1 : in1S = 2; solve();
                        break;
                    case 2 : in1S = 3; solve();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { //NOTHING
            }
        });
        in3sp.setAdapter(adapter);
        in3sp.setSelection(2);//default position
        in3sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String[] spinnerentries = getResources().getStringArray(R.array.mat_lg_type);
                in3hint = spinnerentries[position];
                // Same mapping again, for the length code in3S.
                switch (position){
                    case 0 :in3S = 1; solve();
                        break;
                    case  1 : in3S = 2; solve();
                        break;
                    case 2 : in3S = 3; solve();
                        break;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { //NOTHING
            }
        });
    }
    /**
     * Recomputes the metric result from in1–in4 and the optional price in5; in inch mode it only
     * clears the output. An empty required field blanks the result but leaves the action icons and
     * SAVE as they were.
     */
    public void solve() {
        result.setText("");
        input_value.setText("");
        share = "";
        if (!FOOTRUN) {
            result.setText("");
            input_value.setText("");
            share = "";
            // The non-short-circuit | still tests all four lengths; any single empty field aborts.
            if (in1.length() == 0 | in2.length() == 0 |in3.length() == 0| in4.length() == 0 ) {
                result.setText("");
                return;
            }
            inputWidth = Float.parseFloat(in1.getText().toString());
            inputHeight = Float.parseFloat(in2.getText().toString());
            inputLength = Float.parseFloat(in3.getText().toString());
            inputCount = Float.parseFloat(in4.getText().toString());
            // Must run after parsing and before the product, because it rescales the parsed fields
            // in place.
            conversion();
            // Example: 150 × 50 × 6000 with every spinner at code 3 becomes 0.15 × 0.05 × 6, so
            // single = 0.045; with a count of 10, sum = 0.45.
            double single = inputWidth * inputHeight * inputLength;
            double count = inputCount;
            double sum = single*count;
            // 1/single is how many pieces fill one unit of volume: 1/0.045 ≈ 22.22.
            result.setText(getString(R.string.pilomat1_all_result, twoDigitFormat.format((1/single)), threeDigitFormat.format(single), threeDigitFormat.format(sum)));
            if (in5.length() != 0) {
                // The price applies per unit of volume: at 5000, one piece costs 5000 × 0.045 =
                // 225 and the whole batch 5000 × 0.45 = 2250.
                double price = Float.parseFloat(in5.getText().toString());
                double total = sum*price;
                result.append(getString(R.string.pilomat_valute_result, twoDigitFormat.format(price*single), valute, twoDigitFormat.format(total), valute));
                // Kept for save; without a price it is set to 0, so an earlier cost is not carried
                // into a new save.
                totalValuteCost =total;
            }else {totalValuteCost = 0;}
            input_value.setText(getString(R.string.pilomat_input1, in1.getText().toString(),in1hint,in2.getText().toString(),
                    in2hint, in3.getText().toString(),in3hint, in4.getText().toString(),in5.getText().toString(), valute));
            // The copy and share actions use this combined inputs-plus-result text.
            share = input_value.getText().toString() + "\n" + result.getText().toString(); //for sharebutton
            // Only a complete result enables the action icons and the scview gate for the save
            // card.
            dopbuttons(true);
            scview = 1;
            SAVE = true;
        }
    }


    /**
     * Inch-mode calculation bound to a view click; it does nothing unless FOOTRUN is set.
     * fin1–fin3 go through AmericanConverter, whose output is treated as inches, fin4 is a count
     * and fin5 a price per cubic yard. If any of the first four fields is empty, an error snackbar
     * is shown instead.
     */
    public void solveft(View view) {
        if (FOOTRUN) {
            if (!fin1.getText().toString().equals("")
                    && !fin2.getText().toString().equals("")
                    && !fin3.getText().toString().equals("")
                    && !fin4.getText().toString().equals("")) {
                // An empty price becomes "0", so the parse below succeeds and the cost lines show
                // zero.
                if (fin5.getText().toString().equals("")) {
                    fin5.setText("0");
                }
                footWidth = ac.converter(view, fin1.getText().toString());
                footHeight = ac.converter(view, fin2.getText().toString());
                footLength = ac.converter(view, fin3.getText().toString());
                footCountValue  = Float.parseFloat(fin4.getText().toString());
                footPieces = Float.parseFloat(fin5.getText().toString());
                // 1728 = 12³ converts cubic inches to cubic feet; for example, 6 × 2 × 96 in gives
                // 1152/1728 ≈ 0.667 ft³.
                volumeCubicFeet = footWidth * footHeight * footLength / 1728F;//дюймы в футы
                // Pieces per cubic yard, since one yd³ is 27 ft³: 1/(0.667/27) ≈ 40.5.
                cubicYardsPerPiece = 1 / (volumeCubicFeet / 27);
                totalVolumeFeet = volumeCubicFeet * footCountValue;//qty
                // Per-piece cost is the yard volume times fin5, e.g. 0.02469 × 200 ≈ 4.94;
                // totalValuteCost then multiplies that by the count.
                footValuteCost = (volumeCubicFeet / 27) * footPieces;
                totalValuteCost = footValuteCost * footCountValue;
                //0 piece,ic piece,cy piece,ic am,cy am
                result.setText(getString(R.string.pilomat1_all_result_amer,
                        oneDigitFormat.format(cubicYardsPerPiece),
                        twoDigitFormat.format(volumeCubicFeet),
                        threeDigitFormat.format(volumeCubicFeet/27),
                        twoDigitFormat.format(totalVolumeFeet),
                        threeDigitFormat.format(totalVolumeFeet/27)));
                result.append(getString(R.string.pilomat_valute_result, twoDigitFormat.format(footValuteCost),
                        valute,
                        twoDigitFormat.format(totalValuteCost),
                        valute));
            } else {helper.snackbarshow(view, R.string.error_empty_fields);}}}

    /**
     * Switches the three action icons and their rotating backgrounds between the active look
     * (true) and the off look (false).
     */
    public void dopbuttons(Boolean t) {
        if (t) {
            iconcoat1.startAnimation(animRotate);
            iconcoat2.startAnimation(animRotate);
            iconcoat3.startAnimation(animRotate);
            calculateButton.setImageResource(R.drawable.icon_copy);
            shareButton.setImageResource(R.drawable.icon_share);
            btsave.setImageResource(R.drawable.icon_save);
        }
        if (!t) {
            iconcoat1.clearAnimation();
            iconcoat2.clearAnimation();
            iconcoat3.clearAnimation();
            calculateButton.setImageResource(R.drawable.icon_copy_off);
            shareButton.setImageResource(R.drawable.icon_share_off);
            btsave.setImageResource(R.drawable.icon_save_off);
        }
    }


    public void butreson(View view) {clean();}

    /**
     * Resets every input in both modes, the result, the icons and the save card, and drops scview
     * so datasave no longer opens the card.
     */
    public void clean() {
        dopbuttons(false);
        // Each of these setText calls triggers solve through the watcher, which returns early on
        // the now-empty fields.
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
     * Scales each metric dimension by its spinner code: 2 divides by 100, 3 divides by 1000, and 1
     * or an unset 0 leaves it as typed; e.g. 150 at code 3 becomes 0.15.
     */
    public void conversion() {
        if (in1S == 2) {
            inputWidth = inputWidth / 100;}
        if (in1S == 3) {
            inputWidth = inputWidth / 1000;}
        if (in2S == 2) {
            inputHeight = inputHeight / 100;}
        if (in2S == 3) {
            inputHeight = inputHeight / 1000;}
        if (in3S == 2) {
            inputLength = inputLength / 100;}
        if (in3S == 3) {
            inputLength = inputLength / 1000;}
        }


    /**
     * Toggle handler for the mode switch. clean runs first in both directions so values from one
     * mode never carry into the other, then the layouts swap and FOOTRUN follows the toggle state.
     */
    public void ramchoose(View view) {
        boolean on = ((ToggleButton) view).isChecked();
        if (on) {
            clean();
            helper.tabchange(this, true, footlay, stdlay,usbutton);
            impwork.startAnimation(animImp);
            FOOTRUN = true;
            helper.footsolve_show(this);
        } else {
            clean();
            helper.tabchange(this, false, footlay, stdlay,usbutton);
            impwork.clearAnimation();
            FOOTRUN = false;
        }
    }


    /**
     * Copies the last share text, which solve empties at its start, so it is blank when no metric
     * result is showing.
     */
    public void copytoclip(View view) {
        clipData = ClipData.newPlainText("text", share);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(getApplicationContext(), "Text Copied ", Toast.LENGTH_SHORT).show();
    }

    public void share(View view) {
        helper.sharefc(SAVE, share,this);
    }

    /**
     * Fills the hidden value fields from the current state, then inserts a row only if both a name
     * and a result exist. A missing name shows a hint, while a missing result does nothing.
     */
    public void save(View view) {
        image_value.setText(img);
        mdb = String.valueOf(totalValuteCost);
        // The cost is rounded half-up to two places, e.g. "1.005" gives 1.01.
        money_value.setText(String.valueOf(roundUp(mdb, 2)));
        valute_value.setText(valute);
        if (name.length() != 0) {
            if (result.length() != 0) {
                time = dateFormat.format(new Date(System.currentTimeMillis()));
                database.insert(new ResDBData(-1L,
                        name.getText().toString(),
                        title.getText().toString(),
                        input_value.getText().toString(),
                        result.getText().toString(),
                        image_value.getText().toString(),
                        money_value.getText().toString(),
                        valute_value.getText().toString(),
                        time, "#2a2828",""));
                Toast.makeText(this, R.string.saved, 1).show();
                helper.fadeout(this, savecard);}
        } else {
            helper.snackbarshow(view, R.string.put_name);
        }
    }

    public void datasave(View view) {
        // The card opens only after a complete metric result.
        if (scview == 1) {
            helper.fadein(this, savecard);}
    }

    public void cancel(View view) { helper.fadeout(this, savecard);}

    private void toast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();}

    /**
     * The BigDecimal is built from the text form, so the decimal digits as printed are the ones
     * that get rounded.
     */
    public BigDecimal roundUp(String value, int decimalPlace) {
        return new BigDecimal("" + value).setScale(decimalPlace, BigDecimal.ROUND_HALF_UP);
    }

    /***   MENU       ***/
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_auto, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The checks are independent ifs and control always reaches super, so the return value is
        // whatever the base class reports.
        int id = item.getItemId();
        if (id == R.id.menu_calc) {
            Intent intent = new Intent(this, Calculator.class);
            startActivity(intent);}
        if (id == R.id.menu_ft) {
            helper.footsolve_show(this);}
        if (id == R.id.menu_del) {
            clean();}
        if (id == R.id.menu_message) {
            helper.dev_message(this);
        }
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
        // Fires for any of in1–in5, so every keystroke recomputes the metric result.
        solve();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the custom keyboard if it is shown
        if (mCustomKeyboard.isCustomKeyboardVisible()) {
            mCustomKeyboard.hideCustomKeyboard();
        } else {
            finish();}
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation reuses the back handling, so it also closes the custom keyboard before
        // leaving.
        onBackPressed();
        return true;}
}
