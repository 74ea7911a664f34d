/*
 * Computes material figures for a strip foundation in two modes: metric inputs and imperial
 * inputs. In metric mode every edit of the in1–in4 fields re-runs solve(), and unit spinners scale
 * each length before the formulas run. In imperial mode the calculation waits for a button tap and
 * reads the fin fields, which use a custom keyboard. The FOOTRUN flag picks the active mode. Both
 * modes leave their text in result. Metric mode also fills input_value and share, and its SAVE and
 * scview flags gate copying, sharing and the card that stores a result row in the database.
 */
package veldedor.build_calculate_pro.Fundaments;

import android.content.Intent;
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
import android.widget.ToggleButton;

import java.text.NumberFormat;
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

public class FundLenta extends AppCompatActivity implements TextWatcher {

    AmericanConverter ac;
    Helpfull helper;
    DBResSave database;
    EdtextFil1 ifil;
    MainSolve ms;
    CustomKeyboard mCustomKeyboard;

    Button butcancel, butsave;
    TableLayout footlay, stdlay;
    LinearLayout usbutton, savecard;
    Spinner in1sp, in2sp, in3sp, in4sp;

    ImageView impwork, iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave;
    TextView result, mon, mon2, input_value, image_value, money_value, valute_value, title, color;
    EditText name, in1, in2, in3, in4, in5, fin1, fin2, fin3, fin4, fin5;

    String share, img, time, mdb, in1hint, in2hint, in3hint, in4hint;
    public String valute;

    /**
     * True while the imperial tab is active; solve() does nothing then, and solveft(View) works
     * only then.
     */
    Boolean FOOTRUN = false;
    /**
     * Set by solve() after a full metric calculation and cleared on empty input or clean();
     * copytoclip and share use it to decide whether share holds a usable result.
     */
    Boolean SAVE = false;

    /**
     * 1 after a successful metric calculation, otherwise 0; datasave(View) opens the save card
     * only when it is 1.
     */
    int scview;

    /**
     * in1S–in4S hold the unit code (1, 2 or 3) chosen in each spinner and read by conversion(); cn
     * holds the metric cost, stored by save(View) as the money value.
     */
    double in1S, in2S, in3S, in4S, cn;

    float lenA, lenB, lenC, thick, area, perimeter, volumeM3, areain, areafull, sidearea, outperim, ydvol, ftvol, iin, iout, price, bcost,
            bweig, kg, earth, percent, as, bs, spareF, spareG, spareH, spareI, spareJ;

    Animation animRotate, animImp ;


    /**
     * Factor that solveft multiplies bweig by to get kg.
     */
    float lbkg = 0.45359236f;
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy  HH:mm:ss", Locale.ENGLISH);
    NumberFormat formatOneDecimal;
    NumberFormat formatThreeDecimal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fund_lenta);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        scview = 0;
        share = "";
        helper = new Helpfull();
        ms = new MainSolve();
        ac = new AmericanConverter();
        impwork = (ImageView) findViewById(R.id.impwork);
        iconcoat1 = (ImageView) findViewById(R.id.iconcoat1);
        iconcoat2 = (ImageView) findViewById(R.id.iconcoat2);
        iconcoat3 = (ImageView) findViewById(R.id.iconcoat3);
        calculateButton = (ImageView) findViewById(R.id.btbc);
        shareButton = (ImageView) findViewById(R.id.btsh);
        btsave = (ImageView) findViewById(R.id.btsave);
        animRotate = AnimationUtils.loadAnimation(this, R.anim.coat_rotation);
        animImp = AnimationUtils.loadAnimation(this, R.anim.slow_rotation);
        usbutton = (LinearLayout) findViewById(R.id.usbutton);

        // One typeface loaded from assets is applied to the fin fields, the name field and both
        // save-card buttons.
        Typeface helvfont = Typeface.createFromAsset(getAssets(), "fonts/helvthin.otf");

        //support custom keyboard
        mCustomKeyboard = new CustomKeyboard(this, R.id.keyboardview, R.xml.ftkbd);
        // Only the fin fields use the custom keyboard; the metric in fields keep the system
        // keyboard.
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


        //validation on input data
        ifil = new EdtextFil1(in1);
        // Each metric field gets two watchers, the EdtextFil1 filter first and then this activity,
        // so every edit ends in afterTextChanged and a fresh solve().
        in1.addTextChangedListener(ifil);
        in1.addTextChangedListener(this);

        ifil = new EdtextFil1(in2);
        in2.addTextChangedListener(ifil);
        in2.addTextChangedListener(this);

        ifil = new EdtextFil1(in3);
        in3.addTextChangedListener(ifil);
        in3.addTextChangedListener(this);

        ifil = new EdtextFil1(in4);
        in4.addTextChangedListener(ifil);
        in4.addTextChangedListener(this);

        ifil = new EdtextFil1(in5);
        in5.addTextChangedListener(ifil);
        in5.addTextChangedListener(this);

        fin1 = (EditText) findViewById(R.id.fin1);
        fin1.setTypeface(helvfont);

        fin2 = (EditText) findViewById(R.id.fin2);
        fin2.setTypeface(helvfont);

        fin3 = (EditText) findViewById(R.id.fin3);
        fin3.setTypeface(helvfont);

        fin4 = (EditText) findViewById(R.id.fin4);
        fin4.setTypeface(helvfont);

        fin5 = (EditText) findViewById(R.id.fin5);
        fin5.setTypeface(helvfont);

        result = (TextView) findViewById(R.id.result);
        mon = (TextView) findViewById(R.id.mon);
        mon2 = (TextView) findViewById(R.id.mon2);

        // Currency label read from default shared preferences under "valute", with the literal
        // fallback when the key is unset; it is shown next to the price and appended to cost
        // results.
        valute = PreferenceManager.getDefaultSharedPreferences(this).getString("valute", "руб");
        mon.setText(valute);
        mon2.setText(valute);

        name = (EditText) findViewById(R.id.input_name);
        name.setTypeface(helvfont);

        //data save part
        database = new DBResSave(this);

        time = dateFormat.format(new Date(System.currentTimeMillis()));
        savecard = (LinearLayout) findViewById(R.id.savecard);

        butsave = (Button) findViewById(R.id.butsave);
        butsave.setTypeface(helvfont);
        butcancel = (Button) findViewById(R.id.butcancel);
        butcancel.setTypeface(helvfont);

        input_value = (TextView) findViewById(R.id.input_value);
        image_value = (TextView) findViewById(R.id.image_value);
        money_value = (TextView) findViewById(R.id.money_value);
        valute_value = (TextView) findViewById(R.id.valute_value);
        title = (TextView) findViewById(R.id.title);
        color = (TextView) findViewById(R.id.tcolor);

        title.setText(R.string.lent_title);
        img = "fundlentax1";


        // part for adapter DropDownList
        in1sp = (Spinner) findViewById(R.id.in1sp);
        in2sp = (Spinner) findViewById(R.id.in2sp);
        in3sp = (Spinner) findViewById(R.id.in3sp);
        in4sp = (Spinner) findViewById(R.id.in4sp);
        // The four spinners share one adapter over the same string array, so a position means the
        // same unit in every spinner.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.mat_lg_type, R.layout.helvspinner);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        in2sp.setAdapter(adapter);
        in2sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                String[] el_type = FundLenta.this.getResources().getStringArray(R.array.mat_lg_type);
                in2hint = el_type[position];

                // Positions 0, 1 and 2 map to unit codes 1, 2 and 3, which conversion() turns into
                // divisors of 1, 100 and 1000; any other position leaves in2S unchanged and skips
                // solve().
                switch (position) {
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


            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        in1sp.setAdapter(adapter);
        in1sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                String[] el_type = FundLenta.this.getResources().getStringArray(R.array.mat_lg_type);
                in1hint = el_type[position];

                switch (position) {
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

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        in3sp.setAdapter(adapter);
        // in3sp and in4sp are preset to position 1, so when they report this selection lenC and
        // thick are divided by 100 unless the user picks another unit.
        in3sp.setSelection(1);
        in3sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                String[] el_type = FundLenta.this.getResources().getStringArray(R.array.mat_lg_type);
                in3hint = el_type[position];

                switch (position) {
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


            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        in4sp.setAdapter(adapter);
        in4sp.setSelection(1);
        in4sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                String[] el_type = FundLenta.this.getResources().getStringArray(R.array.mat_lg_type);
                in4hint = el_type[position];

                switch (position) {
                    case 0:
                        in4S = 1;
                        solve();
                        break;
                    case 1:
                        in4S = 2;
                        solve();
                        break;
                    case 2:
                        in4S = 3;
                        solve();
                        break;
                }
            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Recomputes the metric result from in1–in4 and optional price in5, filling result,
     * input_value and share and setting scview, SAVE and cn. It is called from every text change
     * and spinner change, so it has to tolerate partial input.
     */
    public void solve() {
        result.setText("");
        input_value.setText("");
        share = "";

        if (!FOOTRUN) {

            result.setText("");
            input_value.setText("");
            share = "";

            // Any of the four required fields being empty clears the outputs and turns the action
            // buttons off instead of parsing; clean() relies on this when it empties the fields.
            if ((in1.length() == 0) | (in2.length() == 0) | (in3.length() == 0) | (in4.length() == 0)) {
                result.setText("");
                scview = 0;
                SAVE = false;
                dopbuttons(false);
                return;
            }

            lenA = Float.parseFloat(in1.getText().toString());
            lenB = Float.parseFloat(in2.getText().toString());
            lenC = Float.parseFloat(in3.getText().toString());
            thick = Float.parseFloat(in4.getText().toString());

            // Lengths are scaled to the base unit before any formula below uses them.
            conversion();

            // The strip is treated as a rectangular ring: the outer rectangle lenA×lenB minus the
            // inner one shrunk by thick on every side. Example: lenA=10, lenB=6, thick=0.3 gives
            // iin=9.4×5.4=50.76, iout=60, s=9.24; with lenC=0.5 the volume is 4.62 and perimeter
            // is 32.
            iin = (lenA - 2 * thick) * (lenB - 2 * thick);
            iout = (lenA * lenB);
            perimeter=2*lenA+2*lenB;
            double s= (iout - iin);
            double volumeM3=(s * lenC);
            double volumeOne=perimeter * lenC;
            // massa is the volume times 2400, and per divides it by 10000×s. Continuing the
            // example, massa=11088 and per=11088/92400=0.12, shown with three decimals.
            double massa=volumeM3*2400.0;
            double per=massa/(10000.0*s);
            percent=((float)(per));
            result.setText(getString(R.string.lent_result,ms.nF(s,1),ms.nF(volumeOne,1),ms.nF(volumeM3,1),ms.nF(perimeter,1),ms.nF(massa,1),ms.nF(percent,3)));
            // Price is optional: when given, cost is volume times price (4.62×1000=4620 in the
            // example); when empty, cn is zeroed so save(View) does not store a stale cost.
            if (in5.length()!=0) {
                double priceIn = Float.parseFloat(in5.getText().toString());
                cn = volumeM3 * priceIn;
                result.append(getString(R.string.lent_valute_result,ms.nF(cn,1),valute));
            } else {
                cn = 0;
            }
            scview = 1;
            SAVE = true;
            dopbuttons(true);
            // The echoed inputs pair each value with the unit label of its spinner, and share
            // joins them with the result for copy and share.
            input_value.setText(getString(R.string.lent_input,in1.getText().toString(),in1hint,in2.getText().toString(),in2hint,in3.getText().toString(),in3hint,in4.getText().toString(),in4hint,in5.getText().toString(),valute));
            share = input_value.getText().toString()+"\n"+result.getText().toString();
        }
    }

    /**
     * Imperial calculation, run from a button tap and only while FOOTRUN is set. The four size
     * fields are required, and an empty price becomes "0" so parsing succeeds and the cost is
     * zero. Each size goes through ac.converter, and the /12, /144 and /27 steps rescale them.
     * Example: if the converter returns 120, 72, 12 and 6, then areain=(10−1)×(6−1)=45,
     * areafull=60, area=15, outperim=32, sidearea=32, ftvol=15, ydvol≈0.556, bweig≈2253.9,
     * kg≈1022.3 and earth≈2253.9/2160≈1.043.
     */
    public void solveft(View v) {
        if (FOOTRUN) {

            if (fin1.getText().toString().equals("") || fin2.getText().toString().equals("") || fin3.getText().toString().equals("") || fin4.getText().toString().equals("")) {
                helper.snackbarshow(v, R.string.error_empty_fields);
                return;
            }
            if (fin5.getText().toString().equals("")) {
                fin5.setText("0");
            }

            input_value.setText("");
            share = "";
            lenA = ac.converter(v, fin1.getText().toString());
            lenB = ac.converter(v, fin2.getText().toString());
            lenC = ac.converter(v, fin3.getText().toString());
            thick = ac.converter(v, fin4.getText().toString());
            price = Float.parseFloat(fin5.getText().toString());
            areain = ((lenA / 12) - 2* thick / 12) * ((lenB / 12) - 2 * thick / 12);
            areafull = (lenA * lenB) / 144;
            area= areafull - areain;
            // (lenA+lenB)/6 equals twice the sum divided by 12, so it is the outer perimeter
            // scaled by 12.
            outperim = (lenA + lenB) / 6;
            sidearea=((outperim) * (lenC)/12);
            ftvol=(lenC/12*area);
            ydvol = ftvol / 27;
            bcost = price * ydvol;
            bweig = ydvol * 4057;
            kg = lbkg * bweig;
            earth=bweig/(144*area);
            result.setText(getString(R.string.lent_result_amer,ms.nF(area,1),ms.nF(sidearea,1),ms.nF(ydvol,1), ms.nF(ftvol,1), ms.nF((double) ydvol / 1.308,1), ms.nF(outperim,1), ms.nF(bweig,1), ms.nF(kg,1), ms.nF(earth,3)));
            result.append(getString(R.string.lent_valute_result,ms.nF(bcost,1),valute));
        }
    }

    /**
     * Switches the action icons between active (rotating coat icons, normal drawables) and
     * inactive (animations cleared, "off" drawables); solve, clean and the mode toggle call it so
     * the icons track whether a metric result exists.
     */
    public void dopbuttons(Boolean v) {
        if (v) {
            iconcoat1.startAnimation(animRotate);
            iconcoat2.startAnimation(animRotate);
            iconcoat3.startAnimation(animRotate);
            calculateButton.setImageResource(R.drawable.icon_copy);
            shareButton.setImageResource(R.drawable.icon_share);
            btsave.setImageResource(R.drawable.icon_save);
        }
        if (!v) {
            iconcoat1.clearAnimation();
            iconcoat2.clearAnimation();
            iconcoat3.clearAnimation();
            calculateButton.setImageResource(R.drawable.icon_copy_off);
            shareButton.setImageResource(R.drawable.icon_share_off);
            btsave.setImageResource(R.drawable.icon_save_off);
        }
    }

    /**
     * Resets both modes. Emptying in1–in5 fires the text watchers, so solve() also runs and, in
     * metric mode, clears its outputs through the empty-field branch. The save card is hidden and
     * the share state is dropped, so old results cannot be copied or saved.
     */
    public void clean() {
        dopbuttons(false);// stop the button animation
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
        helper.fadeout(this,savecard);// hide data save card
        share = "";
        scview = 0;
        SAVE = false;
    }

    /**
     * Divides each length in place by 100 or 1000 according to its spinner code, and leaves it as
     * typed for code 1. Example: lenA=250 with in1S=2 becomes 2.5. It must run once per parse,
     * because a second call would divide again.
     */
    public void conversion() {
        if (in1S == 2) {
            lenA /= 100;
        }
        if (in1S == 3) {
            lenA /= 1000;
        }
        if (in2S == 2) {
            lenB /= 100;
        }
        if (in2S == 3) {
            lenB /= 1000;
        }
        if (in3S == 2) {
            lenC /= 100;
        }
        if (in3S == 3) {
            lenC /= 1000;
        }
        if (in4S == 2) {
            thick /= 100;
        }
        if (in4S == 3) {
            thick /= 1000;
        }
    }

    /**
     * Mode toggle: both branches call clean() first, so no result from the old mode survives, then
     * swap the visible table, start or stop the impwork animation and set FOOTRUN. Entering
     * imperial mode also shows the helper's footsolve screen.
     */
    public void ramchoose(View v) {
        if (((ToggleButton) v).isChecked()) {
            clean();
            helper.tabchange(this, true, footlay, stdlay, usbutton);
            impwork.startAnimation(animImp);
            FOOTRUN = true;
            helper.footsolve_show(this);
            dopbuttons(false);
        } else {
            clean();
            helper.tabchange(this, false, footlay, stdlay, usbutton);
            impwork.clearAnimation();
            FOOTRUN = false;
            dopbuttons(false);
        }
    }

    /**
     * Copies only when SAVE is set; share is empty otherwise.
     */
    public void copytoclip(View v) {
        if (SAVE) {
            helper.copybuff(this, share);
        }
    }

    /**
     * The SAVE flag is passed along, and the helper decides whether to share share.
     */
    public void share(View v) {
        helper.sharefc(SAVE, share, this);
    }

    /**
     * Stores the current calculation as a database row built from the text of the title, input,
     * result and hidden value views. The money value comes from cn through its string form,
     * formatted with two decimals. A missing name shows a prompt and aborts, and an empty result
     * aborts silently. The row is created with id −1L, the helper's time string and a fixed colour
     * string.
     */
    public void save(View v) {
        image_value.setText(img);
        mdb = String.valueOf(cn);
        money_value.setText(ms.nF(Float.valueOf(mdb),2));
        valute_value.setText(valute);


        if (name.length() == 0) {
            helper.snackbarshow(v, R.string.put_name);
            return;
        }
        if (result.length() == 0) {
            return;
        }
        database.insert(new ResDBData(-1L, name.getText().toString(), title.getText().toString(), input_value.getText().toString(), result.getText().toString(), image_value.getText().toString(), money_value.getText().toString(), valute_value.getText().toString(), helper.time(), "#2a2828", ""));
        helper.snackbarshow(v, R.string.saved);
        helper.fadeout(this,savecard);
    }

    /**
     * Opens the save card only after a successful metric calculation.
     */
    public void datasave(View v) {
        if (scview ==1) {
            helper.fadein(this,savecard);
        }
    }

    public void cancel(View v) {
        helper.fadeout(this,savecard);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_auto, menu);
        return true;
    }

    /**
     * Menu actions: open the calculator, show the footsolve screen, clear all inputs through
     * clean(), or show the developer message. The super call still runs for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_calc) {
            startActivity(new Intent(this, Calculator.class));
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

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Fired after every edit of in1–in5, since this activity is registered as their watcher; it
     * recomputes right away.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        solve();
    }

    /**
     * Back closes the custom keyboard first when it is showing, and only finishes the activity
     * when it is not.
     */
    @Override
    public void onBackPressed() {
        // handle backbutton on custom keyboard
        if( mCustomKeyboard.isCustomKeyboardVisible() ) mCustomKeyboard.hideCustomKeyboard(); else this.finish();
    }

    @Override
    public boolean onSupportNavigateUp(){
        // The action-bar up arrow takes the same path as Back, so an open custom keyboard is
        // closed before the screen is left.
        onBackPressed();
        return true;
    }



}
