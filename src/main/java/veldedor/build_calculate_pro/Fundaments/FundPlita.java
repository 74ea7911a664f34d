/*
 * Computes slab figures from two plan sizes and a thickness, shows them with an optional cost, and
 * lets the user copy, share, save or pass them on. Every edit of in1–in4 and every spinner choice
 * calls solve, which parses the fields, scales them in conversion, and fills result, input_value
 * and share. A second mode, switched by ramchoose through FOOTRUN, takes fin1–fin4 through
 * AmericanConverter and runs only when solveft is called from a view. SAVE and scview record
 * whether solve last produced a result, and the copy, share, save and dop_pillow actions check
 * them first.
 */
package veldedor.build_calculate_pro.Fundaments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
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
import android.widget.ToggleButton;

import veldedor.build_calculate_pro.Asolve.MainSolve;
import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.ResultSave.DBResSave;
import veldedor.build_calculate_pro.ResultSave.ResDBData;
import veldedor.build_calculate_pro.calculator.Calculator;
import veldedor.build_calculate_pro.plugins.AmericanConverter;
import veldedor.build_calculate_pro.plugins.CustomKeyboard;
import veldedor.build_calculate_pro.plugins.DopTransaction;
import veldedor.build_calculate_pro.plugins.EdtextFil1;
import veldedor.build_calculate_pro.plugins.Helpfull;

public class FundPlita extends AppCompatActivity implements TextWatcher {

    /**
     * img names the scheme image stored with a saved result; the ex fields hold the last solve
     * results as strings for dop_pillow to hand on.
     */
    String img,exarea,explperim,explh,exboardarea,exresultvalue,exinputvalue, eximage;
    LinearLayout dops, usbutton;
    TableLayout stdlay, footlay;
    Spinner in1sp, in2sp, in3sp;
    String in1hint, in2hint, in3hint,share, mdb;
    public String valute;
    /**
     * in1S–in3S hold the unit code of each spinner: 1, 2 or 3. They start at 0, which conversion
     * treats like 1 (no scaling). money is the cost that save stores, or 0 when no price was
     * entered.
     */
    double in1S, in2S, in3S, money;
    EditText in1,in2,in3, fin1, fin2, fin3, in4,fin4, name;
    Helpfull helper;
    Animation animRotate, animImp;
    TextView result,title,input_value,image_value;
    TextView money_value, valute_value, mon, mon2;
    Button butsave,butcancel;
    DBResSave r;
    CardView savecard;
    AmericanConverter ac;
    DopTransaction dt;
    MainSolve ms;
    /**
     * SAVE gates copying and sharing, and FOOTRUN selects the second input mode. While FOOTRUN is
     * true, solve only clears its outputs.
     */
    Boolean SAVE = false, FOOTRUN = false;
    float value1, value2, value3, earea, eplperim,
            eplh, eboardarea, value4, res1, res2, res3, res4;
    /**
     * scview is 1 after solve produced a result and 0 otherwise; dop_pillow and datasave act only
     * on 1.
     */
    int scview;

    ImageView calculateButton,shareButton,btsave,iconcoat1,iconcoat2,iconcoat3,impwork;

    CustomKeyboard mCustomKeyboard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fund_plita);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        scview = 0;
        share = "";
        helper = new Helpfull();
        ms = new MainSolve();
        dt = new DopTransaction();
        ac = new AmericanConverter();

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
        Typeface font = Typeface.createFromAsset(this.getAssets(), "fonts/helvthin.otf");

        // Only the fin fields use the custom key layout; in1–in4 keep the normal input.
        mCustomKeyboard = new CustomKeyboard(this, R.id.keyboardview, R.xml.ftkbd );
        mCustomKeyboard.registerEditText(R.id.fin1);
        mCustomKeyboard.registerEditText(R.id.fin2);
        mCustomKeyboard.registerEditText(R.id.fin3);
        mCustomKeyboard.registerEditText(R.id.fin4);

        stdlay = (TableLayout) findViewById(R.id.stdlay);
        footlay = (TableLayout) findViewById(R.id.footlay);

        dops = (LinearLayout) findViewById(R.id.dops);
        in1 = (EditText) findViewById(R.id.in1);
        in1.setTypeface(font);
        in2 = (EditText) findViewById(R.id.in2);
        in2.setTypeface(font);
        in3 = (EditText) findViewById(R.id.in3);
        in3.setTypeface(font);
        in4 = (EditText) findViewById(R.id.in4);
        in4.setTypeface(font);

        // Listeners run in the order they are added, so the EdtextFil1 filter sees each change
        // before this activity's afterTextChanged calls solve.
        in1.addTextChangedListener(new EdtextFil1(in1));
        in1.addTextChangedListener(this);
        in2.addTextChangedListener(new EdtextFil1(in2));
        in2.addTextChangedListener(this);
        in3.addTextChangedListener(new EdtextFil1(in3));
        in3.addTextChangedListener(this);
        in4.addTextChangedListener(new EdtextFil1(in4));
        in4.addTextChangedListener(this);

        fin1 = (EditText) findViewById(R.id.fin1);
        fin1.setTypeface(font);
        fin2 = (EditText) findViewById(R.id.fin2);
        fin2.setTypeface(font);
        fin3 = (EditText) findViewById(R.id.fin3);
        fin3.setTypeface(font);
        fin4 = (EditText) findViewById(R.id.fin4);
        fin4.setTypeface(font);

        result = (TextView) findViewById(R.id.result);
        mon = (TextView) findViewById(R.id.mon);
        mon2 = (TextView) findViewById(R.id.mon2);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The currency label comes from the shared preference "valute", with "руб" when it is
        // unset. The same text is appended to cost lines and stored with saved results.
        valute = prefs.getString("valute", "руб");
        mon.setText(valute);
        mon2.setText(valute);
        name = (EditText) findViewById(R.id.input_name);
        name.setTypeface(font);
        r = new DBResSave(this);
        savecard = (CardView) findViewById(R.id.savecard);
        butsave = (Button) findViewById(R.id.butsave);
        butcancel = (Button) findViewById(R.id.butcancel);
        butcancel.setTypeface(font);
        input_value = (TextView) findViewById(R.id.input_value);
        image_value = (TextView) findViewById(R.id.image_value);
        money_value = (TextView) findViewById(R.id.money_value);
        valute_value = (TextView) findViewById(R.id.valute_value);
        title = (TextView) findViewById(R.id.title);
        title.setText(R.string.plita_title);
        img = "fund_plita_scheme";

        in1sp = (Spinner) findViewById(R.id.in1sp);
        in2sp = (Spinner) findViewById(R.id.in2sp);
        in3sp = (Spinner) findViewById(R.id.in3sp);


        // One adapter from mat_lg_type backs all three spinners. Each listener maps positions 0, 1
        // and 2 to unit codes 1, 2 and 3, keeps the item text as the unit hint for input_value,
        // and recomputes.
        final ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.mat_lg_type, R.layout.helvspinner);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        in2sp.setAdapter(adapter);
        in2sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                String[] items = getResources().getStringArray(R.array.mat_lg_type);
                in2hint = items[position];
                switch (position){
                    case 0:
                        in2S = 1;
                        solve();
                        break;
                    case 1:
                        in2S = 2;
                        solve();
                        break;
                    case 2:
                        in2S = 3;
                        solve();
                        break;

                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        in1sp.setAdapter(adapter);
        in1sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                String[] items = getResources().getStringArray(R.array.mat_lg_type);
                in1hint = items[position];
                switch (position){
                    case 0:
                        in1S = 1;
                        solve();
                        break;
                    case 1:
                        in1S = 2;
                        solve();
                        break;
                    case 2:
                        in1S = 3;
                        solve();
                        break;

                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        in3sp.setAdapter(adapter);
        // This preselects the second unit for the thickness before the listener is attached. The
        // other two spinners start on the first item.
        in3sp.setSelection(1);
        in3sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                String[] items = getResources().getStringArray(R.array.mat_lg_type);
                in3hint = items[position];
                switch (position){
                    case 0:
                        in3S = 1;
                        solve();
                        break;
                    case 1:
                        in3S = 2;
                        solve();
                        break;
                    case 2:
                        in3S = 3;
                        solve();
                        break;

                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

    }

    /**
     * Clears the outputs first, so in the second mode a stray edit of in1–in4 still blanks the
     * shown result. It returns early with SAVE false, scview 0 and icons off when any of in1–in3
     * is empty. in4 is optional and only adds the cost line.
     */
    public void solve() {
        result.setText("");
        input_value.setText("");
        share = "";
        if (!FOOTRUN) {
            result.setText("");
            input_value.setText("");
            share = "";

            // A single "|" evaluates all three length checks. Any empty field stops the
            // calculation.
            if (in1.length() == 0 | in2.length() == 0 | in3.length() == 0) {
                result.setText("");
                scview = 0;
                SAVE = false;
                dopbuttons(false);
                return;
            }

            value1 = Float.parseFloat(in1.getText().toString());
            value2 = Float.parseFloat(in2.getText().toString());
            value3 = Float.parseFloat(in3.getText().toString());

            // conversion must run after parsing and before any product, because it rescales
            // value1–value3 in place.
            conversion();

            eplh = value3;
            // Example: value1 6, value2 4 and value3 0.3 after conversion give earea 24, eplperim
            // 20, boardArea 0.3 × 20 = 6 and v 0.3 × 24 = 7.2.
            earea = value1 * value2;
            eplperim = value1 * 2 + value2 * 2;
            double boardArea = (double) value3 * eplperim;
            eboardarea = (float) boardArea;

            double v = (double) value3 * earea;
            // w is the volume times 2400; with v 7.2 that is 17280. The last figure passed to the
            // result divides by 10000 × earea: 17280 / 240000 = 0.072.
            double w = v * 2400;

            result.setText(getString(R.string.fp_all_result,
                    ms.nF(Double.valueOf(earea), 1),
                    ms.nF(Double.valueOf(v), 1),
                    ms.nF(Double.valueOf(eplperim), 1),
                    ms.nF(Double.valueOf(boardArea), 1),
                    ms.nF(Double.valueOf(w), 1),
                    ms.nF(Double.valueOf(w / (10000.0 * earea)), 3)));

            if (in4.length() != 0) {
                value4 = Float.parseFloat(in4.getText().toString());
                // The cost is the volume times the entered unit price, so with v 7.2 and a price
                // of 100, money is 720.
                money = v * value4;

                result.append(getString(R.string.fp_valute_result,
                        ms.nF(Double.valueOf(money), 1),
                        valute));

            } else {
                money = 0;
            }

            scview = 1;
            SAVE = true;
            dopbuttons(true);
            input_value.setText(
                    getString(R.string.plita_input,
                            in2.getText().toString(),
                            in2hint,
                            in1.getText().toString(),
                            in1hint,
                            in3.getText().toString(),
                            in3hint,
                            in4.getText().toString(),
                            valute));
            // share joins the input summary and result with a newline; copytoclip and share send
            // this text.
            share = input_value.getText().toString() + "\n" + result.getText().toString();
            // The figures dop_pillow hands to DopPillow, which parses the first four as numbers.
            exarea = String.valueOf(earea);
            explperim = String.valueOf(eplperim);
            explh = String.valueOf(eplh);
            exboardarea = String.valueOf(eboardarea);
            exinputvalue = input_value.getText().toString();
            exresultvalue = result.getText().toString();
        }
    }

    /**
     * Runs the second mode from a view click, and only while FOOTRUN is true. fin1–fin3 must all
     * be filled, otherwise a snackbar asks for them. An empty fin4 is written back as "0", so the
     * cost line is always shown.
     */
    public void solveft(View v) {
        input_value.setText("");
        share = "";
        if (FOOTRUN) {
            if (!fin1.getText().toString().equals("") &
                    !fin2.getText().toString().equals("") &
                    !fin3.getText().toString().equals("")) {

                if (fin4.getText().toString().equals("")) {
                    fin4.setText("0");
                }

                String fin1 = this.fin1.getText().toString();
                String fin2 = this.fin2.getText().toString();
                String fin3 = this.fin3.getText().toString();
                // The local Strings shadow the EditText fields, hence this.fin1 above. Only the
                // price has commas turned into dots, because it is parsed with Float.parseFloat.
                // The sizes go through ac.converter with the clicked view.
                String fin4 = this.fin4.getText().toString().replace(",", ".");

                res1 = ac.converter(v, fin1);
                res2 = ac.converter(v, fin2);
                res3 = ac.converter(v, fin3);
                res4 = Float.parseFloat(fin4);

                // The converted thickness is divided by 12 and the plan product by 144 (12
                // squared). Example: converter results 240, 120 and 6 give eplh 0.5, earea 200,
                // volume 100 and perimeter (480 + 240) / 12 = 60.
                eplh = res3 / 12;
                earea = (res1 * res2) / 144;

                double volume = (double) (res3 / 12) * earea;
                // The volume divided by 27 (3 cubed) gives vol3d; the previous example gives about
                // 3.7. The cost uses vol3d, not volume.
                double vol3d = volume / 27;

                double massa = vol3d * 4057;
                // 0.45359236 is the pound-to-kilogram factor, applied to massa, which is vol3d
                // times 4057.
                double massakg = massa * 0.45359236F;
                eplperim = (res1 * 2 + res2 * 2) / 12;
                double boardArea = (double) (res3 / 12) * eplperim;
                eboardarea = (float) boardArea;

                money = vol3d * res4;

                result.setText(getString(R.string.fp_all_result_amer,
                        ms.nF(Double.valueOf(earea), 1),
                        ms.nF(Double.valueOf(volume), 1),
                        ms.nF(Double.valueOf(vol3d), 1),
                        ms.nF(Double.valueOf(eplperim), 1),
                        ms.nF(Double.valueOf(boardArea), 1),
                        ms.nF(Double.valueOf(massa), 1),
                        ms.nF(Double.valueOf(massakg), 0),
                        ms.nF(Double.valueOf(massa / (144.0 * earea)), 3)));

                result.append(
                        getString(R.string.fp_valute_result,
                                ms.nF(Double.valueOf(money), 1),
                                valute));

            } else {
                helper.snackbarshow(v, R.string.error_empty_fields);
            }
        }
    }

    /**
     * The true branch starts the rotation on the three coat icons and shows the active copy, share
     * and save images. The false branch stops the rotation and shows the "_off" images.
     */
    public void dopbuttons(Boolean on) {

        if (on) {

            iconcoat1.startAnimation(animRotate);
            iconcoat2.startAnimation(animRotate);
            iconcoat3.startAnimation(animRotate);

            calculateButton.setImageResource(R.drawable.icon_copy);
            shareButton.setImageResource(R.drawable.icon_share);
            btsave.setImageResource(R.drawable.icon_save);

        }
        if (!on) {
            iconcoat1.clearAnimation();
            iconcoat2.clearAnimation();
            iconcoat3.clearAnimation();

            calculateButton.setImageResource(R.drawable.icon_copy_off);
            shareButton.setImageResource(R.drawable.icon_share_off);
            btsave.setImageResource(R.drawable.icon_save_off);
        }
    }

    /**
     * Each setText("") on in1–in4 fires afterTextChanged, and solve exits early on the empty
     * fields. Every input, the result, share and the save state are reset, and the save card is
     * hidden.
     */
    public void clean() {
        dopbuttons(false);

        in1.setText("");
        in2.setText("");
        in3.setText("");
        in4.setText("");

        fin1.setText("");
        fin2.setText("");
        fin3.setText("");
        fin4.setText("");

        result.setText("");
        helper.fadeout(this, savecard);

        share = "";
        scview = 0;
        SAVE = false;


    }

    /**
     * Passes the stored ex strings only after a successful solve, when scview is 1 and a result is
     * shown.
     */
    public void dop_pillow(View view) {
        if (scview == 1 && result.length() != 0) {
            dt.fpltopillow(this, img, exarea, explperim, explh, exboardarea, exinputvalue, exresultvalue);
        }
    }

    /**
     * clean runs before FOOTRUN changes, so the solve calls it fires still follow the mode being
     * left. tabchange swaps footlay and stdlay with the toggle state, and the impwork icon spins
     * while the second mode is on.
     */
    public void ramchoose(View view) {
        boolean on = ((ToggleButton) view).isChecked();
        if (on) {
            clean();
            helper.tabchange(this, true, footlay, stdlay, usbutton);
            impwork.startAnimation(animImp);
            FOOTRUN = true;
            helper.footsolve_show(this);
        } else {
            clean();
            helper.tabchange(this, false, footlay, stdlay, usbutton);
            impwork.clearAnimation();
            FOOTRUN = false;
        }
    }

    /**
     * Scales each value by its unit code: code 2 divides by 100 and code 3 by 1000; 1 or 0 leaves
     * it as entered. Example: in1 600 with in1S 2 becomes 6.
     */
    public void conversion() {

        if (in1S == 2) {
            value1 = (value1 / 100);
        }
        if (in1S == 3) {
            value1 = (value1 / 1000);
        }
        if (in2S == 2) {
            value2 = (value2 / 100);
        }
        if (in2S == 3) {
            value2 = (value2 / 1000);
        }
        if (in3S == 2) {
            value3 = (value3 / 100);
        }
        if (in3S == 3) {
            value3 = (value3 / 1000);
        }
    }

    /**
     * Copies only after solve has set SAVE, so an empty or stale share is not copied.
     */
    public void copytoclip(View view) {
        if (SAVE) {
            helper.copybuff(this, share);
        }
    }

    /**
     * image_value, money_value and valute_value are filled first, because their text becomes the
     * columns of the saved row. money is formatted with two decimals. A name is required, and a
     * snackbar asks for it otherwise. With a name but an empty result nothing is stored and no
     * message appears.
     */
    public void save(View view) {
        image_value.setText(img);
        mdb = String.valueOf(money);
        money_value.setText(ms.nF(Float.valueOf(mdb), 2));
        valute_value.setText(valute);
        if (name.length() != 0) {
            if (result.length() != 0) {
                r.insert(new ResDBData(
                        -1L,
                        name.getText().toString(),
                        title.getText().toString(),
                        input_value.getText().toString(),
                        result.getText().toString(),
                        image_value.getText().toString(),
                        money_value.getText().toString(),
                        valute_value.getText().toString(),
                        helper.time(), "#2a2828", ""));
                helper.snackbarshow(view, R.string.saved);
                helper.fadeout(this, savecard);
            }
        } else {
            helper.snackbarshow(view, R.string.put_name);
        }
    }

    /**
     * Passes SAVE along, so the helper can refuse to share when no result exists.
     */
    public void share(View view) {
        helper.sharefc(SAVE, share, this);
    }

    /**
     * Shows the save card only after solve produced a result, when scview is 1.
     */
    public void datasave(View view) {
        if (scview == 1) {
            helper.fadein(this, savecard);
        }
    }

    public void cancel(View view) {
        helper.fadeout(this, savecard);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_auto, menu);
        return true;
    }

    /**
     * The checks are independent if statements. Each known item triggers its action, and the
     * result of super is returned for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        if (id == R.id.menu_calc) {
            Intent intent = new Intent(this, Calculator.class);
            startActivity(intent);
        }

        if (id == R.id.menu_ft) {
            helper.footsolve_show(this);
        }
        if (id == R.id.menu_del) {
            clean();
        }
        if (id == R.id.menu_message) {
            helper.dev_message(this);
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Shared by the four inputs in1–in4: any change to any of them recomputes the whole result.
     */
    @Override
    public void afterTextChanged(Editable arg0) {
        solve();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {

    }

    /**
     * The first Back press closes the custom keyboard if it is open; otherwise the activity
     * finishes.
     */
    @Override
    public void onBackPressed() {
        if (mCustomKeyboard.isCustomKeyboardVisible()){
            mCustomKeyboard.hideCustomKeyboard();
        }
        else {
            this.finish();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
