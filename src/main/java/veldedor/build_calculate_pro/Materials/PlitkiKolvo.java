/*
 * Computes how many rectangular pieces cover a rectangular surface, in a metric mode or a
 * foot-and-inch mode chosen by ramchoose, with optional spacing, an extra percentage, reuse of
 * partly used pieces and a price. In metric mode every edit of a watched field and every toggle
 * calls solve, which parses in1 to in4, scales them with conversion, counts pieces per direction
 * and writes the result, an input summary and the share text. Foot mode runs solveft only when its
 * view action fires. The scview, SAVE, share and costtobd fields carry a finished result to the
 * copy, share and save actions.
 */
package veldedor.build_calculate_pro.Materials;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import android.widget.TableRow;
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
 * The activity is itself the TextWatcher for in1 to in7, so every edit of a metric size, the
 * spacing, the percentage or the price calls solve through afterTextChanged. The foot-mode fields
 * fin1 to fin5 are not watched and are computed only when solveft is invoked with a view.
 */
public class PlitkiKolvo extends AppCompatActivity implements TextWatcher {

    //db
    DBResSave database;
    /**
     * Serves fin1 to fin5, the fields registered with it in onCreate; onBackPressed hides it
     * before the activity may finish.
     */
    CustomKeyboard mCustomKeyboard;
    Helpfull hp;
    AmericanConverter ac;

    //buttons

    Button butcancel, butsave;
    ToggleButton zazorchoose;
    ToggleButton cutchoose;
    ToggleButton costchoose;
    ToggleButton useobres;
    ImageView impwork, iconcoat1, iconcoat2, iconcoat3;
    /**
     * Passed to Helpfull.sharefc by share. It is true only after solve has built a complete metric
     * result, and solve and clean reset it.
     */
    Boolean SAVE = false;
    Animation work_rotate;
    ImageView btbc;
    ImageView btsh;
    ImageView btsave;
    Animation animRotate;
    Animation animImp;
    ClipboardManager clipboardManager;
    ClipData clipData;
    //layout
    TableLayout costlayout, zazorlay, cutlay;
    LinearLayout usbutton;
    TableLayout stdlay, stdlay2, footlay, footlay2;
    TableRow stdlay3, footlay3, ftcostchooselayout, costchooselayout;
    //Cost
    Spinner spinnercost, ftspinnercost;
    /**
     * Selects the pricing rule. Values 1 and 2 are the metric spinner's position plus one, and 3
     * and 4 the foot spinner's position plus three. Odd values price the covered area rounded up,
     * and even values price the piece count rounded up.
     */
    double COSTTYPE = 1;
    //Save
    EditText name;
    LinearLayout savecard, useobrlay;
    //StandartData
    TextView result, mon, mon2, input_value;
    public String valute;
    /**
     * in1 and in2 are the sides of one piece, in3 and in4 the sides of the surface, in5 the
     * spacing added to each piece side, in6 the extra percentage and in7 the price. fin1 to fin5
     * hold the first five values as text for AmericanConverter.
     */
    EditText in1, in2, in3, in4, in5, in6, in7, fin1, fin2, fin3, fin4, fin5, fin6, fin7;
    /**
     * Working values shared by solve, solveft and conversion: a and b are the piece sides, c and x
     * the surface sides, e the spacing, j the percentage and f the price. countL and countW are
     * the pieces needed along c and x, count is their adjusted total, and unitarea is the area
     * those pieces cover.
     */
    double a, b, c, x, e, f, g, h, j, k, n, area, unitarea, countL, countW, count, count1, count2, volume, mil, cn, cost1, cost2;
    float ftarea;
    boolean COSTS = false;
    Spinner in1sp, in2sp, in3sp, in4sp;
    /**
     * Unit scale chosen in in1sp to in4sp: 1 multiplies the entered value by 1000, 2 multiplies it
     * by 10, and 3 leaves it as entered. While a scale is still 0 because no selection has been
     * reported, conversion also leaves the value as entered.
     */
    double in1S, in2S, in3S, in4S;
    boolean ZAZORS = false;
    boolean CUTS = false;
    boolean USEOBR = false;
    boolean FOOTRUN = false;
    String in1hint, in2hint, in3hint, in4hint;
    /**
     * koffL and koffW are the unused part of the last piece in each direction, ceil(n) − n; a
     * countL of 6.3 gives a koffL of 0.7. They drive the reuse formulas and the extra line under
     * the result. procent is how far the covered area exceeds the surface area, in percent.
     */
    double procent, koffL, koffW;

    /**
     * Set to 1 once solve has produced a metric result and to 0 otherwise; datasave opens the save
     * card only at 1.
     */
    int scview;
    /**
     * share is the copied or shared text, the input summary followed by the result. costtobd is
     * the displayed cost as a decimal string, or "0" when no price applies, and roundUp parses it
     * on save.
     */
    String time, img = "", mdb, share, costtobd;
    /**
     * Formats the save timestamp as day, month, year and 24-hour time under English locale rules.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy  HH:mm:ss", Locale.ENGLISH);

    /**
     * Default-locale formats with at most two (OK), zero (NK) and one (SK) fractional digits. OK
     * is used for counts because reuse can leave a half piece.
     */
    NumberFormat OK, SK, NK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mat_plitki_kolvo);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        scview = 0;
        share = "";
        costtobd = "0";
        hp = new Helpfull();
        ac = new AmericanConverter();

        clipboardManager = (ClipboardManager)
                getSystemService(Context.CLIPBOARD_SERVICE);
        //ImageView
        impwork = (ImageView) findViewById(R.id.impwork);
        iconcoat1 = (ImageView) findViewById(R.id.iconcoat1);
        iconcoat2 = (ImageView) findViewById(R.id.iconcoat2);
        iconcoat3 = (ImageView) findViewById(R.id.iconcoat3);
        btbc = (ImageView) findViewById(R.id.btbc);
        btsh = (ImageView) findViewById(R.id.btsh);
        btsave = (ImageView) findViewById(R.id.btsave);

        animRotate = AnimationUtils.loadAnimation(this, R.anim.coat_rotation);
        animImp = AnimationUtils.loadAnimation(this, R.anim.slow_rotation);

        //LinerLayout
        usbutton = (LinearLayout) findViewById(R.id.usbutton);

        Typeface helv = Typeface.createFromAsset(getAssets(), "fonts/helvthin.otf");

        //Keyboard, ToggleButton
        mCustomKeyboard = new CustomKeyboard(this, R.id.keyboardview, R.xml.ftkbd);

        // Only the five foot-mode fields are tied to the custom keyboard view.
        mCustomKeyboard.registerEditText(R.id.fin1);
        mCustomKeyboard.registerEditText(R.id.fin2);
        mCustomKeyboard.registerEditText(R.id.fin3);
        mCustomKeyboard.registerEditText(R.id.fin4);
        mCustomKeyboard.registerEditText(R.id.fin5);

        // The toggles start unchecked, so they agree with ZAZORS, CUTS, COSTS and USEOBR, which
        // start false.
        zazorchoose = (ToggleButton) findViewById(R.id.zazorchoose);
        zazorchoose.setChecked(false);
        cutchoose = (ToggleButton) findViewById(R.id.cutchoose);
        cutchoose.setChecked(false);
        costchoose = (ToggleButton) findViewById(R.id.costchoose);
        costchoose.setChecked(false);
        useobres = (ToggleButton) findViewById(R.id.useobres);
        useobres.setChecked(false);

        //Tablelayout
        zazorlay = (TableLayout) findViewById(R.id.zazorlay);
        cutlay = (TableLayout) findViewById(R.id.cutlay);
        costlayout = (TableLayout) findViewById(R.id.costlayout);
        //Spinner
        spinnercost = (Spinner) findViewById(R.id.spinnercost);
        ftspinnercost = (Spinner) findViewById(R.id.ftspinnercost);
        //LInear
        useobrlay = (LinearLayout) findViewById(R.id.useobrlay);

        //Table/Tablerow
        stdlay = (TableLayout) findViewById(R.id.stdlay);
        stdlay2 = (TableLayout) findViewById(R.id.stdlay2);
        stdlay3 = (TableRow) findViewById(R.id.stdlay3);
        footlay = (TableLayout) findViewById(R.id.footlay);
        footlay2 = (TableLayout) findViewById(R.id.footlay2);
        footlay3 = (TableRow) findViewById(R.id.footlay3);

        ftcostchooselayout = (TableRow) findViewById(R.id.ftcostchooselayout);
        costchooselayout = (TableRow) findViewById(R.id.costchooselayout);


        //EditText
        fin1 = (EditText) findViewById(R.id.fin1);
        fin1.setTypeface(helv);
        fin2 = (EditText) findViewById(R.id.fin2);
        fin2.setTypeface(helv);
        fin3 = (EditText) findViewById(R.id.fin3);
        fin3.setTypeface(helv);
        fin4 = (EditText) findViewById(R.id.fin4);
        fin4.setTypeface(helv);
        fin5 = (EditText) findViewById(R.id.fin5);
        fin5.setTypeface(helv);


        // Each metric field gets an EdtextFil1 watcher registered ahead of this activity's own
        // watcher, which recomputes on every change.
        in1 = (EditText) findViewById(R.id.in1);
        in1.addTextChangedListener(new EdtextFil1(in1));
        in1.addTextChangedListener(this);

        in2 = (EditText) findViewById(R.id.in2);
        in2.addTextChangedListener(new EdtextFil1(in2));
        in2.addTextChangedListener(this);

        in3 = (EditText) findViewById(R.id.in3);
        in3.addTextChangedListener(new EdtextFil1(in3));
        in3.addTextChangedListener(this);

        in4 = (EditText) findViewById(R.id.in4);
        in4.addTextChangedListener(new EdtextFil1(in4));
        in4.addTextChangedListener(this);

        in5 = (EditText) findViewById(R.id.in5);
        in5.addTextChangedListener(new EdtextFil1(in5));
        in5.addTextChangedListener(this);

        in6 = (EditText) findViewById(R.id.in6);
        in6.addTextChangedListener(new EdtextFil1(in6));
        in6.addTextChangedListener(this);

        in7 = (EditText) findViewById(R.id.in7);
        in7.addTextChangedListener(new EdtextFil1(in7));
        in7.addTextChangedListener(this);


        //StandartData
        SK = NumberFormat.getInstance();
        SK.setMaximumFractionDigits(1);

        NK = NumberFormat.getInstance();
        NK.setMaximumFractionDigits(0);

        OK = NumberFormat.getInstance();
        OK.setMaximumFractionDigits(2);

        result = (TextView) findViewById(R.id.result);
        mon = (TextView) findViewById(R.id.mon);
        // The currency label comes from the shared preference "valute", with a fallback. It is
        // shown by the price field and written into the cost lines and saved records.
        valute = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("valute", "руб");
        mon.setText(valute);

        ArrayAdapter<CharSequence> psave = ArrayAdapter.createFromResource(this, R.array.sp_costtype_small, R.layout.helvspinner);
        psave.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnercost.setAdapter(psave);

        // Metric price spinner: position 0 prices by area and position 1 by piece. in7 is cleared
        // so that no price entered under the other rule carries over. The clear already runs solve
        // through the watcher, and the explicit call runs it again.
        spinnercost.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        COSTTYPE = 1;
                        in7.setText("");
                        solve();
                        break;
                    case 1:
                        COSTTYPE = 2;
                        in7.setText("");
                        solve();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ArrayAdapter<CharSequence> ftcost = ArrayAdapter.createFromResource(this, R.array.sp_costtype_ft, R.layout.helvspinner);
        ftcost.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ftspinnercost.setAdapter(ftcost);

        // The foot price spinner maps its positions to 3 and 4 and computes nothing itself.
        // Clearing in7 still runs solve through the watcher, and in foot mode that only empties
        // the shown result until solveft runs again.
        ftspinnercost.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        COSTTYPE = 3;
                        in7.setText("");
                        break;
                    case 1:
                        COSTTYPE = 4;
                        in7.setText("");
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        //Save
        scview = 0;
        name = (EditText) findViewById(R.id.input_name);
        name.setTypeface(helv);
        database = new DBResSave(this);
        savecard = (LinearLayout) findViewById(R.id.savecard);
        butsave = (Button) findViewById(R.id.butsave);
        butsave.setTypeface(helv);
        butcancel = (Button) findViewById(R.id.butcancel);
        butcancel.setTypeface(helv);
        input_value = (TextView) findViewById(R.id.input_value);
        in1sp = (Spinner) findViewById(R.id.in1sp);
        in2sp = (Spinner) findViewById(R.id.in2sp);
        in3sp = (Spinner) findViewById(R.id.in3sp);
        in4sp = (Spinner) findViewById(R.id.in4sp);

        // One adapter serves all four unit spinners, and each starts at position 2, which leaves
        // values unscaled.
        ArrayAdapter<CharSequence> lwsp = ArrayAdapter.createFromResource(this, R.array.mat_lg_type, R.layout.helvspinner);
        lwsp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        in1sp.setAdapter(lwsp);
        in1sp.setSelection(2);
        in1sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The chosen unit name becomes in1hint and is written after the value in the input
                // summary; the resource array is read again on each selection.
                String[] NameOfWeightType = getResources().getStringArray(R.array.mat_lg_type);
                in1hint = NameOfWeightType[position];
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

        in2sp.setAdapter(lwsp);
        in2sp.setSelection(2);
        in2sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String[] NameOfWeightType = getResources().getStringArray(R.array.mat_lg_type);
                in2hint = NameOfWeightType[position];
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

        in3sp.setAdapter(lwsp);
        in3sp.setSelection(2);
        in3sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String[] NameOfWeightType = getResources().getStringArray(R.array.mat_lg_type);
                in3hint = NameOfWeightType[position];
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
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        in4sp.setAdapter(lwsp);
        in4sp.setSelection(2);
        in4sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String[] NameOfWeightType = getResources().getStringArray(R.array.mat_lg_type);
                in4hint = NameOfWeightType[position];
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
     * When switched on, shows the spacing row and fills a default spacing into the active mode's
     * field; when switched off, clears that field. In metric mode, setting in5 already runs solve
     * through the watcher. In foot mode, solve only empties the shown result, and solveft must run
     * to give new numbers.
     */
    public void zazorchoose(View view) {
        if (((ToggleButton) view).isChecked()) {
            ZAZORS = true;
            zazorlay.setVisibility(View.VISIBLE);
            if (FOOTRUN) {
                fin5.setText("0.08\"");
            } else {
                in5.setText("2");
            }
        } else {
            ZAZORS = false;
            zazorlay.setVisibility(View.GONE);
            if (FOOTRUN) {
                fin5.setText("");
            } else {
                in5.setText("");
            }
        }
        solve();
    }

    /**
     * Only sets the flag; the reuse formulas in solve and solveft read it.
     */
    public void useobres(View view) {
        if (((ToggleButton) view).isChecked()) {
            USEOBR = true;
        } else {
            USEOBR = false;
        }
        solve();
    }

    /**
     * Switching on fills in6 with 10, which recomputes through the watcher. Switching off hides
     * the row but keeps in6's text, so the input summary still lists it while the extra percentage
     * is no longer applied.
     */
    public void cutchoose(View view) {
        if (((ToggleButton) view).isChecked()) {
            CUTS = true;
            cutlay.setVisibility(View.VISIBLE);
            in6.setText("10");
        } else {
            CUTS = false;
            cutlay.setVisibility(View.GONE);
        }
        solve();
    }

    /**
     * The price rows follow the toggle. in7 keeps its text while hidden and counts again once the
     * toggle is back on.
     */
    public void costchoose(View view) {
        if (((ToggleButton) view).isChecked()) {
            COSTS = true;
            costlayout.setVisibility(View.VISIBLE);
        } else {
            COSTS = false;
            costlayout.setVisibility(View.GONE);
        }
        solve();
    }

    /**
     * Metric computation, run on every watched edit and every toggle. It first clears the result,
     * the summary, the share text and the flags, so they stay empty whenever a size is missing or
     * foot mode is active. Only a complete run refills them and turns the action icons back on.
     */
    public void solve() {
        result.setText("");
        input_value.setText("");
        share = "";
        scview = 0;
        SAVE = false;
        dopbuttons(false);
        if (!FOOTRUN) {
            boolean error = false;
            result.setText("");

            // All four sizes are required. The spacing, percentage and price are optional, and
            // each only adds its own step and lines.
            if (in1.length() == 0) error = true;
            if (in2.length() == 0) error = true;
            if (in3.length() == 0) error = true;
            if (in4.length() == 0) error = true;

            if (!error) {

                // After conversion the sizes share one unit, and dividing by 1,000,000 gives area
                // and unitarea in the matching square unit.
                mil = 1 * 1000 * 1000;
                a = Double.parseDouble(in1.getText().toString());
                b = Double.parseDouble(in2.getText().toString());
                c = Double.parseDouble(in3.getText().toString());
                x = Double.parseDouble(in4.getText().toString());


                conversion();
                // Example with every spinner at position 2: a 300, b 300, c 3000 and x 2000 give
                // area 6, countL 10 and countW 6.67, so count is 10 × 7 = 70.
                area = (c * x) / mil;
                countL = c / a;
                countW = x / b;
                count = Math.ceil(countL) * Math.ceil(countW);

                // Recomputed after the spacing and reuse steps below; only the later value is
                // shown.
                unitarea = ((a * b) / mil) * count;

                // With spacing, each piece takes its side plus e. In the example, e 2 gives 3000 /
                // 302 = 9.93 and 2000 / 302 = 6.62, still 10 × 7 = 70. An empty in5 keeps the
                // count without spacing.
                if (ZAZORS && in5.length() != 0) {
                    e = Double.parseDouble(in5.getText().toString());

                    countL = c / (a + e);
                    countW = x / (b + e);
                    count = Math.ceil(countL) * Math.ceil(countW);
                }

                // Taken after the spacing step, so they describe the rows actually laid.
                koffL = Math.ceil(countL) - countL;
                koffW = Math.ceil(countW) - countW;

                // For a direction whose last piece is less than half used (unused part over 0.5),
                // full rows are counted with floor and the partial row at half a piece each.
                // countL 4.3 and countW 2.4 leave 0.7 and 0.6, so count is 4 × 2 + 3 / 2 + 5 / 2 =
                // 12 instead of 15. An unused part of exactly 0.5, or below 0.5 in both
                // directions, leaves count unchanged.
                if (USEOBR) {
                    if (koffL > 0.5 & koffW > 0.5) {
                        count = Math.floor(countL) * Math.floor(countW) + (Math.ceil(countW)) / 2 + (Math.ceil(countL)) / 2;
                    }
                    // Example: countL 4.3 and countW 2.8 give 4 × 3 + 2 / 2 = 13.
                    if (koffL > 0.5 & koffW < 0.5) {
                        count = Math.floor(countL) * Math.ceil(countW) + (Math.floor(countW)) / 2;
                    }
                    if (koffW > 0.5 & koffL < 0.5) {
                        count = Math.floor(countW) * Math.ceil(countL) + (Math.floor(countL)) / 2;
                    }

                }

                // The covered area follows the final count; in the first example it is 0.09 × 70 =
                // 6.3.
                unitarea = ((a * b) / mil) * count;

                // An empty in6 with the toggle on falls through to the plain result, as if the
                // toggle were off.
                if (CUTS && in6.length() != 0) {
                    j = Double.parseDouble(in6.getText().toString());
                    result.setText( getString(R.string.kolvoplitki_result1, SK.format(area), OK.format(count), OK.format(Math.ceil(unitarea)), OK.format(unitarea))
                    );
                    // The cut margin is a percentage that is added and then rounded up to
                    // whole tiles. Example: j 10 and count 105 give ceil(115.5) = 116. The
                    // first line is written before this step, so the result shows counts both
                    // without and with the margin. (100 + j) × count / 100 keeps 10 % of 110
                    // at 121, where 1.1 × 110 comes out a hair above 121 and rounds up to 122.
                    count = Math.ceil((j + 100) * count / 100);

                    unitarea = ((a * b) / mil) * count;
                    result.append( getString(R.string.kolvoplitki_result2,NK.format(count), SK.format(unitarea))
                    );
                } else {
                    result.setText( getString(R.string.kolvoplitki_result1, SK.format(area), OK.format(count), OK.format(Math.ceil(unitarea)), OK.format(unitarea))
                    );
                }

                // costtobd is reset so that a price from an earlier run is not stored when in7 is
                // now empty. Per area, a unitarea of 6.3 rounds up to 7, so a price of 500 gives
                // 3500. Per piece uses ceil(count), which rounds up a half piece left by reuse.
                if (COSTS) {
                    costtobd = "0";
                    if (COSTTYPE == 1 && in7.length() != 0) {
                        f = Double.parseDouble(in7.getText().toString());
                        cost1 = Math.ceil(unitarea) * f;
                        costtobd = String.valueOf(cost1);
                        result.append( getString(R.string.kolvoplitki_result4, SK.format(cost1), valute, Math.ceil(unitarea))
                        );
                    }
                    if (COSTTYPE == 2 && in7.length() != 0) {
                        f = Double.parseDouble(in7.getText().toString());
                        cost2 = Math.ceil(count) * f;
                        costtobd = String.valueOf(cost2);
                        result.append( getString(R.string.kolvoplitki_result5, NK.format(cost2), valute, Math.ceil(count))
                        );
                    }
                } else {
                    costtobd = "0";
                }


                // Excess over the surface in percent; the example gives 6.3 / 6 × 100 − 100 = 5. A
                // negative value is not shown.
                procent = ((unitarea / area) * 100 - 100);
                if (procent >= 0) {
                    result.append( getString(R.string.kolvoplitki_result3, SK.format(procent)+ "%")
                    );
                }

                // The kolvoplitki_obresuse line is added when either direction leaves more than
                // half of its last piece unused and reuse is off.
                if (koffL > 0.5 | koffW > 0.5) {
                    if (!USEOBR) {
                        result.append( getString(R.string.kolvoplitki_obresuse)
                        );
                    }
                }

                // The summary repeats the four sizes with their unit names. The spacing and
                // percentage lines follow whenever those fields hold text, regardless of their
                // toggles, and the price line follows only for an active metric cost type.
                input_value.setText(
                        getString(R.string.kolvoplitki_input, in1.getText().toString(), in1hint, in2.getText().toString(), in2hint, in3.getText().toString(), in3hint, in4.getText().toString(), in4hint)
                );
                if (in5.length() != 0) {
                    input_value.append( getString(R.string.kolvoplitki_input2, in5.getText().toString())
                    );
                }

                if (in6.length() != 0) {
                    input_value.append( getString(R.string.kolvoplitki_input3, in6.getText().toString()+ "%")
                    );
                }

                if (COSTS & COSTTYPE == 1 & in7.length() != 0) {
                    input_value.append( getString(R.string.kolvoplitki_input4, in7.getText().toString(),valute)
                    );
                }

                if (COSTS & COSTTYPE == 2 & in7.length() != 0) {
                    input_value.append( getString(R.string.kolvoplitki_input5, in7.getText().toString(),valute)
                    );
                }

                // Set last, so share, SAVE and scview describe only a fully built result.
                share = input_value.getText().toString() + "\n" + result.getText().toString();
                dopbuttons(true);
                scview = 1;
                SAVE = true;
            }
        }
    }


    /**
     * Foot-and-inch computation, run from a view action while FOOTRUN is set. Lengths pass through
     * AmericanConverter, and the steps match solve, with 144 turning square inches into square
     * feet. An empty optional field shows a snackbar, and the run continues without it. Unlike
     * solve, it writes only result and does not set input_value, share, scview or SAVE.
     */
    public void solveft(View view) {
        if (FOOTRUN) {
            boolean error = false;

            if (fin1.getText().toString().equals("")) error = true;
            if (fin2.getText().toString().equals("")) error = true;
            if (fin3.getText().toString().equals("")) error = true;
            if (fin4.getText().toString().equals("")) error = true;

            if (!error) {

                // The view is handed to the converter along with the text.
                a = ac.converter(view, fin1.getText().toString());
                b = ac.converter(view, fin2.getText().toString());
                c = ac.converter(view, fin3.getText().toString());
                x = ac.converter(view, fin4.getText().toString());

                area = (c * x);
                // area stays in square inches while ftarea is in square feet; c 120 and x 96 give
                // 11520 / 144 = 80.
                ftarea = (float) (c * x / (12 * 12));
                countL = c / a;
                countW = x / b;
                count = Math.ceil(countL) * Math.ceil(countW);
                unitarea = (a * b * count) / (12 * 12);

                // With spacing on and fin5 empty, a snackbar is shown and the count without
                // spacing is kept.
                if (ZAZORS) {
                    if (fin5.length() != 0) {
                        e = ac.converter(view, fin5.getText().toString());

                        countL = (c) / (a + e);
                        countW = x / (b + e);

                        count = Math.ceil(countL) * Math.ceil(countW);
                    } else {
                        hp.snackbarshow(view, R.string.error_empty_fields);
                    }
                }

                koffL = Math.ceil(countL) - countL;
                koffW = Math.ceil(countW) - countW;

                if (USEOBR) {
                    if (koffL > 0.5 & koffW > 0.5) {
                        count = Math.floor(countL) * Math.floor(countW) + (Math.ceil(countW)) / 2 + (Math.ceil(countL)) / 2;
                    }
                    if (koffL > 0.5 & koffW < 0.5) {
                        count = Math.floor(countL) * Math.ceil(countW) + (Math.floor(countW)) / 2;
                    }
                    if (koffW > 0.5 & koffL < 0.5) {
                        count = Math.floor(countW) * Math.ceil(countL) + (Math.floor(countL)) / 2;
                    }

                }

                unitarea = (a * b * count) / (12 * 12);


                // in6 is the same field that metric mode uses for the percentage, and the rounding
                // step is the same as in solve.
                if (CUTS) {
                    if (in6.length() != 0) {
                        j = Double.parseDouble(in6.getText().toString());
                        result.setText( getString(R.string.kolvoplitki_result1_amer, SK.format(ftarea), OK.format(count), Math.ceil(unitarea), OK.format(unitarea))
                        );
                        count = Math.ceil((j + 100) * count / 100);

                        unitarea = (a * b * count) / (12 * 12);

                        result.append( getString(R.string.kolvoplitki_result2_amer, NK.format(count), SK.format(unitarea))
                        );
                    } else {
                        hp.snackbarshow(view, R.string.error_empty_fields);
                        result.setText( getString(R.string.kolvoplitki_result1_amer, SK.format(ftarea), OK.format(count), Math.ceil(unitarea), OK.format(unitarea))
                        );
                    }
                } else {
                    result.setText( getString(R.string.kolvoplitki_result1_amer, SK.format(ftarea), OK.format(count), Math.ceil(unitarea), OK.format(unitarea))
                    );
                }


                // Types 3 and 4 mirror 1 and 2: the square-foot area rounded up, or the piece
                // count rounded up, times the price.
                if (COSTS) {
                    if (COSTTYPE == 3) {
                        if (in7.length() != 0) {
                            f = Double.parseDouble(in7.getText().toString());
                            cost1 = (Math.ceil(unitarea) * f);
                            costtobd = String.valueOf(cost1);
                            result.append( getString(R.string.kolvoplitki_result4_amer, SK.format(cost1), valute, Math.ceil(unitarea))
                            );
                        } else {
                            hp.snackbarshow(view, R.string.error_empty_fields);
                        }
                    }
                    if (COSTTYPE == 4) {
                        if (in7.length() != 0) {
                            f = Double.parseDouble(in7.getText().toString());
                            cost2 = Math.ceil(count) * f;
                            costtobd = String.valueOf(cost2);
                            result.append( getString(R.string.kolvoplitki_result5, NK.format(cost2), valute, Math.ceil(count))
                            );
                        } else {
                            hp.snackbarshow(view, R.string.error_empty_fields);
                        }
                    }
                } else {
                    costtobd = "0";
                }

                // both areas in square feet
                procent = ((unitarea / ftarea) * 100 - 100);

                if (procent >= 0) {
                    result.append( getString(R.string.kolvoplitki_result3, SK.format(procent)+"%")
                    );
                }

                if (koffL > 0.5 | koffW > 0.5) {
                    if (!USEOBR) {
                        result.append( getString(R.string.kolvoplitki_obresuse)
                        );
                    }
                }
            } else {
                // If any of the four sizes is empty, the run only shows a snackbar and leaves
                // result as it was.
                hp.snackbarshow(view, R.string.error_empty_fields);
            }

        }
    }

    /**
     * Clears the four sizes of both modes and the result, hides the save card and resets the save
     * state. The spacing, percentage and price fields keep their text. Each clear of in1 to in4
     * fires the watcher, so solve runs here as well.
     */
    public void clean() {
        in1.setText("");
        in2.setText("");
        in3.setText("");
        in4.setText("");

        fin1.setText("");
        fin2.setText("");
        fin3.setText("");
        fin4.setText("");

        result.setText("");
        dopbuttons(false);
        hp.fadeout(this, savecard);
        costtobd = "0";
        share = "";
        scview = 0;
        SAVE = false;
    }

    /**
     * Changes only the icons and animations. The actions themselves check share, SAVE and scview,
     * not these images.
     */
    public void dopbuttons(Boolean show) {
        if (show) {
            iconcoat1.startAnimation(animRotate);
            iconcoat2.startAnimation(animRotate);
            iconcoat3.startAnimation(animRotate);
            btbc.setImageResource(R.drawable.icon_copy);
            btsh.setImageResource(R.drawable.icon_share);
            btsave.setImageResource(R.drawable.icon_save);
        }
        if (!show) {
            iconcoat1.clearAnimation();
            iconcoat2.clearAnimation();
            iconcoat3.clearAnimation();
            btbc.setImageResource(R.drawable.icon_copy_off);
            btsh.setImageResource(R.drawable.icon_share_off);
            btsave.setImageResource(R.drawable.icon_save_off);
        }
    }

    /**
     * Scales a, b, c and x in place by their spinners, so it must run right after parsing and
     * before any other use. For example, 30 at scale 2 becomes 300, and 0.3 at scale 1 becomes
     * 300; scale 3 or an unset 0 leaves the value unchanged.
     */
    public void conversion() {
        if (in1S == 1) {
            a = a * 1000;
        }
        if (in1S == 2) {
            a = a * 10;
        }

        if (in2S == 1) {
            b = b * 1000;
        }
        if (in2S == 2) {
            b = b * 10;
        }

        if (in3S == 1) {
            c = c * 1000;
        }
        if (in3S == 2) {
            c = c * 10;
        }

        if (in4S == 1) {
            x = x * 1000;
        }
        if (in4S == 2) {
            x = x * 10;
        }
    }


    /**
     * Switches between metric and foot mode. clean runs first, while FOOTRUN still holds the old
     * mode; then the layouts swap. COSTTYPE is taken from the position of the spinner now shown,
     * so it matches the rule that spinner displays.
     */
    public void ramchoose(View view) {
        if (((ToggleButton) view).isChecked()) {
            clean();

            hp.tabchange(this, true, footlay, stdlay, usbutton);

            impwork.startAnimation(animImp);
            hp.fadeout(this, stdlay2);
            hp.fadeout(this, stdlay3);
            hp.fadein(this, footlay2);
            hp.fadein(this, footlay3);

            costchooselayout.setVisibility(View.GONE);
            ftcostchooselayout.setVisibility(View.VISIBLE);
            COSTTYPE = ftspinnercost.getSelectedItemPosition() + 3;

            FOOTRUN = true;
            hp.footsolve_show(this);
            dopbuttons(false);

        } else {
            clean();
            hp.tabchange(this, false, footlay, stdlay, usbutton);
            hp.fadeout(this, footlay2);
            hp.fadeout(this, footlay3);
            hp.fadein(this, stdlay2);
            hp.fadein(this, stdlay3);

            ftcostchooselayout.setVisibility(View.GONE);
            costchooselayout.setVisibility(View.VISIBLE);
            COSTTYPE = spinnercost.getSelectedItemPosition() + 1;

            impwork.clearAnimation();
            FOOTRUN = false;
            dopbuttons(false);
        }
    }

    /**
     * Copies share as it stands, which is empty until a complete metric result exists.
     */
    public void copytoclip(View view){
        clipData = ClipData.newPlainText("text", share);
        clipboardManager.setPrimaryClip(clipData);      // method to copy the data
        Toast.makeText(getApplicationContext(), "Text Copied ", Toast.LENGTH_SHORT).show();
    }

    /**
     * Saves only when a name is given and the result is not empty; a missing name shows a prompt
     * instead.
     */
    public void save(View view) {
        if (name.length() != 0) {
            if (result.length() != 0) {
                // The cost is stored rounded half-up to two decimals, or as "0" when no price was
                // shown. time is taken just before the insert, so each save gets its own
                // timestamp.
                time = dateFormat.format(new Date(System.currentTimeMillis()));
                database.insert(new ResDBData(-1L, name.getText().toString(), getString(R.string.plitki_title), input_value.getText().toString(), result.getText().toString(), img, String.valueOf(roundUp(costtobd, 2)), valute, time,"#2a2828",""));
                hp.snackbarshow(view, R.string.saved);
                hp.fadeout(this, savecard);
            }
        } else {
            hp.snackbarshow(view, R.string.put_name);
        }
    }

    public void share(View view) {

        hp.sharefc(SAVE,share,this);

    }
    /**
     * The save card opens only after a complete metric run.
     */
    public void datasave(View view) {
        if (scview == 1) {
            hp.fadein(this, savecard);
        }
    }
    public void cancel(View view) {
        hp.fadeout(this, savecard);
    }

    private void toast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }
    /**
     * Parses num exactly as written and rounds half away from zero at dec places: "1234.565" gives
     * 1234.57 and "3500.0" gives 3500.00. costtobd is passed here, so it must stay a plain decimal
     * string.
     */
    public BigDecimal roundUp(String num, int dec) {
        return new BigDecimal("" + num).setScale(dec, BigDecimal.ROUND_HALF_UP);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_auto, menu);
        return true;
    }

    /**
     * Each matched item is handled, then the call still reaches super, whose value is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_calc) {
            Intent i = new Intent(this, Calculator.class);
            startActivity(i);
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

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs after every edit of in1 to in7. solve rereads all fields each time, so it does not
     * matter which field changed.
     */
    @Override
    public void afterTextChanged(Editable s) {
        solve();
    }

    /**
     * Back first closes the custom keyboard if it is shown; only the next press finishes the
     * activity.
     */
    @Override
    public void onBackPressed() {
        if (mCustomKeyboard.isCustomKeyboardVisible()) {
            mCustomKeyboard.hideCustomKeyboard();
        } else finish();
    }

    /**
     * Up behaves like back, so it also closes the custom keyboard first.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
