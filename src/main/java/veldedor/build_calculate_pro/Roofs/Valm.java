/*
 * Computes the surfaces of a four-slope roof from four dimensions typed by the user: two
 * triangular end slopes and two trapezoidal side slopes. It shows their areas, slope lengths,
 * angles and gradients, plus an optional price. The activity registers itself as a TextWatcher on
 * every input, so any edit runs solve(). solve() reads the fields, converts them, fills the result
 * views and refreshes the price tables. Toggles and spinners change shared fields such as COSTS or
 * COSTSTR and then call solve() directly; the radio buttons instead clear a field, which reaches
 * solve() through the watcher. Most intermediate values are activity fields that each pass of
 * solve() overwrites.
 */
package veldedor.build_calculate_pro.Roofs;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.text.NumberFormat;

import veldedor.build_calculate_pro.Oprogramme;
import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.calculator.Calculator;
import veldedor.build_calculate_pro.plugins.EdtextFil1;
import veldedor.build_calculate_pro.plugins.Helpfull;
import veldedor.build_calculate_pro.plugins.PreferenceMain;
import veldedor.build_calculate_pro.plugins.SolveSupport;

/**
 * Valm Roof activity
 */

public class Valm extends AppCompatActivity implements TextWatcher {

    /**
     * Text inputs. in11 to in14 feed solve() as roofA (the side containing the ridge), roofB (the
     * other side), the height and the mode-dependent fourth size. The str*, obr* and sv* fields
     * belong to the optional sections, and the three *costinput fields hold unit prices.
     */
    EditText in11, in12, in13, in14, sva, svb, svc, stra, strb, strc, strd, strOver, obrA, obrB, obrC, obrD,
            roofcostinput, strcostinput, obrcostinput, ra, raa, rb, rc, rh, lg;
    /**
     * result receives the total area and any price line, result2 the per-slope breakdown, and mon,
     * mon2 and mon3 the currency label.
     */
    TextView result, result2, mon, mon2, mon3, txstr, txobr, txsv;
    ImageView result_image;

    RadioButton size_a, size_b;
    Spinner spstrcost;
    Spinner spobrcost;


    ToggleButton svesuse, struse, obruse, costuse;

    Helpfull helper;
    SolveSupport ss;

    /**
     * COSTSTR and COSTOBR are set to 1 or 2 by the spinners and reset to 0 when their section is
     * switched off. strBy and obrBy are 1 or 2 from the radio buttons. OVRC is written by
     * overCount().
     */
    double COSTROOF = 0, COSTSTR = 0, COSTOBR = 0, SV = 1, strBy = 1, obrBy = 1, OVRC = 0;
    /**
     * Selects how in14 is read: 1 means the horizontal run of each end slope, 2 means the ridge
     * length. Only onRadioButtonClicked changes it.
     */
    int mSize = 1;
    /**
     * Working values shared between solve() and the helpers. FCAT and SCAT are the horizontal runs
     * of the end and side slopes, and FH and SH are their slope lengths. FSCarea and SSCarea are
     * the areas of one end slope and one side slope, and Conec is the ridge length.
     */
    float roofA, roofB, roofC, roofH, roofWT, Conec, roofArea, FCAT, FH, SCAT, SH, FSCarea, SSCarea, rAngle, rAngle1, rAngle2, rPerc, rPerc1, rPerc2,
            svA, svB, svC, svArea, solveStrCount, strCount, strL, strW, strWhat, strOneV, obrL, obrW, obrWhat, obrOneV,
            costSTR, costOBR, costRR, strT, strStep,
            strVolume, strOv, strOvss, lgLeng, frontS, fullcost, obrLeng, obrT, obrStep, obrLineCount, obrCount,
            obrVolume;

    TextInputLayout msize_wt, strdinp, obrdinp, overlapt;
    LinearLayout solve1, sveslay, strlay, obrlay, costlay;
    TableLayout costroof, coststr, costobr;
    /**
     * Flags mirroring the section and price toggles; all start false, matching the unchecked
     * toggles set up in onCreate.
     */
    boolean COSTS = false, SVES = false, STR = false, STROV = false, OBR = false,
            OBRCOST = false, STRCOST = false;
    public String valute;
    /**
     * OO and K1 drop all decimals, K2 keeps up to two and K3 up to three. All use the device's
     * default locale, so separators and grouping follow it.
     */
    NumberFormat OO, K1, K2, K3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below; otherwise each lookup
        // returns null.
        setContentView(R.layout.roof_valm);

        // кнопка нвзад в ации
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The up arrow arrives in onOptionsItemSelected as android.R.id.home, which closes the
        // activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        helper = new Helpfull();
        ss = new SolveSupport();
        // шрифты
        Typeface.createFromAsset(getAssets(), "fonts/helvthin.otf");

        svesuse = (ToggleButton) findViewById(R.id.svesuse);
        // The toggles start unchecked so their visual state agrees with the false defaults of
        // SVES, STR, OBR and COSTS.
        svesuse.setChecked(false);
        struse = (ToggleButton) findViewById(R.id.struse);
        struse.setChecked(false);
        obruse = (ToggleButton) findViewById(R.id.obruse);
        obruse.setChecked(false);
        costuse = (ToggleButton) findViewById(R.id.costuse);
        costuse.setChecked(false);

        OO = NumberFormat.getInstance();
        OO.setMaximumFractionDigits(0);
        K1 = NumberFormat.getInstance();
        K1.setMaximumFractionDigits(0);
        K2 = NumberFormat.getInstance();
        K2.setMaximumFractionDigits(2);
        K3 = NumberFormat.getInstance();
        K3.setMaximumFractionDigits(3);

        in11 = (EditText) findViewById(R.id.in11);
        in12 = (EditText) findViewById(R.id.in12);
        in13 = (EditText) findViewById(R.id.in13);
        in14 = (EditText) findViewById(R.id.in14);
        svc = (EditText) findViewById(R.id.svc);
        stra = (EditText) findViewById(R.id.stra);
        strb = (EditText) findViewById(R.id.strb);
        strc = (EditText) findViewById(R.id.strc);
        strd = (EditText) findViewById(R.id.strd);
        obrA = (EditText) findViewById(R.id.obrA);
        obrB = (EditText) findViewById(R.id.obrB);
        obrC = (EditText) findViewById(R.id.obrC);
        obrD = (EditText) findViewById(R.id.obrD);
        overlapt = (TextInputLayout) findViewById(R.id.overlapt);
        costroof = (TableLayout) findViewById(R.id.costroof);
        coststr = (TableLayout) findViewById(R.id.coststr);
        costobr = (TableLayout) findViewById(R.id.costobr);

        size_a = (RadioButton) findViewById(R.id.size_a);
        size_b = (RadioButton) findViewById(R.id.size_b);
        msize_wt = (TextInputLayout) findViewById(R.id.msize_wt);
        // The fourth field starts with the hint for mSize 1; onRadioButtonClicked swaps it when
        // the mode changes.
        msize_wt.setHint(getResources().getString(R.string.unia));
        strdinp = (TextInputLayout) findViewById(R.id.strdinp);
        strdinp.setHint(getResources().getString(R.string.unid));
        obrdinp = (TextInputLayout) findViewById(R.id.obrdinp);
        obrdinp.setHint(getResources().getString(R.string.unid));

        solve1 = (LinearLayout) findViewById(R.id.solve1);
        sveslay = (LinearLayout) findViewById(R.id.sveslay);
        strlay = (LinearLayout) findViewById(R.id.strlay);
        obrlay = (LinearLayout) findViewById(R.id.obrlay);

        result = (TextView) findViewById(R.id.result);
        result2 = (TextView) findViewById(R.id.result2);
        result_image = (ImageView) findViewById(R.id.result_image);
        mon = (TextView) findViewById(R.id.mon);
        mon2 = (TextView) findViewById(R.id.mon2);
        mon3 = (TextView) findViewById(R.id.mon3);

        // The currency label is read from the default shared preferences under the key valute,
        // with a fixed fallback when nothing was saved. It is read only here, so a change made in
        // settings shows once the activity is created again.
        valute = PreferenceManager.getDefaultSharedPreferences(this).getString("valute", "руб");
        mon.setText(valute);
        mon2.setText(valute);
        mon3.setText(valute);

        txstr = (TextView) findViewById(R.id.txstr);
        txobr = (TextView) findViewById(R.id.txobr);

        spstrcost = (Spinner) findViewById(R.id.spstrcost);
        spobrcost = (Spinner) findViewById(R.id.spobrcost);

        roofcostinput = (EditText) findViewById(R.id.roofcostinput);
        strcostinput = (EditText) findViewById(R.id.strcostinput);
        obrcostinput = (EditText) findViewById(R.id.obrcostinput);

        //проверка ввода в поля
        in11.addTextChangedListener(new EdtextFil1(in11));
        // Each field gets two watchers: an EdtextFil1 bound to that field, then the activity
        // itself. TextView notifies watchers in the order they were added, so the EdtextFil1 one
        // sees each change before solve() runs.
        in11.addTextChangedListener(this);
        in12.addTextChangedListener(new EdtextFil1(in12));
        in12.addTextChangedListener(this);
        in13.addTextChangedListener(new EdtextFil1(in13));
        in13.addTextChangedListener(this);
        in14.addTextChangedListener(new EdtextFil1(in14));
        in14.addTextChangedListener(this);

        svc.addTextChangedListener(new EdtextFil1(svc));
        svc.addTextChangedListener(this);

        stra.addTextChangedListener(new EdtextFil1(stra));
        stra.addTextChangedListener(this);
        strb.addTextChangedListener(new EdtextFil1(strb));
        strb.addTextChangedListener(this);
        strc.addTextChangedListener(new EdtextFil1(strc));
        strc.addTextChangedListener(this);
        strd.addTextChangedListener(new EdtextFil1(strd));
        strd.addTextChangedListener(this);

        obrA.addTextChangedListener(new EdtextFil1(obrA));
        obrA.addTextChangedListener(this);
        obrB.addTextChangedListener(new EdtextFil1(obrB));
        obrB.addTextChangedListener(this);
        obrC.addTextChangedListener(new EdtextFil1(obrC));
        obrC.addTextChangedListener(this);
        obrD.addTextChangedListener(new EdtextFil1(obrD));
        obrD.addTextChangedListener(this);

        roofcostinput.addTextChangedListener(new EdtextFil1(roofcostinput));
        roofcostinput.addTextChangedListener(this);
        strcostinput.addTextChangedListener(new EdtextFil1(strcostinput));
        strcostinput.addTextChangedListener(this);
        obrcostinput.addTextChangedListener(new EdtextFil1(obrcostinput));
        obrcostinput.addTextChangedListener(this);


        // Both spinners load the same string-array resource but get separate adapters and
        // listeners, so each keeps its own selection.
        ArrayAdapter<CharSequence> adapter =
                ArrayAdapter.createFromResource(this,
                        R.array.sp_lumbercosttype, R.layout.helvspinner);
        adapter.setDropDownViewResource(android.R.layout
                .simple_spinner_dropdown_item);
        spstrcost.setAdapter(adapter);
        spstrcost.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(
                            AdapterView<?> parent, View view,
                            int position, long id) {
                        // Position 0 maps to COSTSTR 1 and position 1 to 2; any other position
                        // leaves the value unchanged. solve() runs right after the field is set.
                        if (position == 0) {
                            COSTSTR = 1;
                            solve();
                        }
                        if (position == 1) {
                            COSTSTR = 2;
                            solve();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

        ArrayAdapter<CharSequence> adapter2 =
                ArrayAdapter.createFromResource(this,
                        R.array.sp_lumbercosttype, R.layout.helvspinner);
        adapter2.setDropDownViewResource(android.R.layout
                .simple_spinner_dropdown_item);
        spobrcost.setAdapter(adapter2);
        spobrcost.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(
                            AdapterView<?> parent, View view,
                            int position, long id) {
                        // Same mapping as the first spinner, applied to COSTOBR.
                        if (position == 0) {
                            COSTOBR = 1;
                            solve();
                        }
                        if (position == 1) {
                            COSTOBR = 2;
                            solve();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

    }


    /**
     * Recomputes everything from the four roof fields. The worked numbers in the comments below
     * use mode 1 with inputs 6000, 4000, 1500 and 1500.
     */
    public void solve() {
        // The non-short-circuit | evaluates all four length checks; the result equals that of ||.
        boolean roofFieldsEmpty = (in11.length() == 0) | (in12.length() == 0) | (in13.length() == 0) |
                (in14.length() == 0);

        result.setText("");
        result2.setText("");

        // Both result views were already cleared, so an empty roof field leaves them blank and
        // skips the price block entirely.
        if (roofFieldsEmpty) {
            return;
        }
        roofA = Float.parseFloat(in11.getText().toString());
        roofB = Float.parseFloat(in12.getText().toString());
        roofH = Float.parseFloat(in13.getText().toString());
        roofWT = Float.parseFloat(in14.getText().toString());
//----------------------------------------------------------------------
//        перевод единиц измерения
        roofA /= 1000;
        // All four inputs are divided by 1000, so 6000 becomes 6. Slope lengths are multiplied
        // back by 1000 for display, while areas are shown in the divided units.
        roofB /= 1000;
        roofH /= 1000;
        roofWT /= 1000;
//----------------------------------------------------------------------
        if (mSize == 1) {
            // In mode 1 the fourth value is the run of each end slope, and the ridge is what
            // remains of roofA after both runs: 6 − 2 × 1.5 = 3.
            FCAT = roofWT;
            Conec = roofA - 2 * FCAT;
        }
        if (mSize == 2) {
            // In mode 2 the fourth value is the ridge, and each run is half of the rest: (6 − 3) /
            // 2 = 1.5, which gives the same roof as the mode 1 example.
            Conec = roofWT;
            FCAT = (roofA - Conec) / 2;
        }

        Log.d("myLogs", "Conec = " + String.valueOf(Conec));
//переднний скат
        FH = (float) Math.sqrt((FCAT * FCAT) + (roofH * roofH));
//боковой скат
        SH = (float) Math.sqrt(((roofB / 2) * (roofB / 2)) + (roofH * roofH));
// площади
        FSCarea = roofB * FH / 2;
        // The end slope is a triangle with base roofB and height FH = √(1.5² + 1.5²) ≈ 2.121, so 4
        // × 2.121 / 2 ≈ 4.243. The side slope is a trapezoid between ridge and roofA with height
        // SH = √(2² + 1.5²) = 2.5, so (3 + 6) / 2 × 2.5 = 11.25.
        SSCarea = (Conec + roofA) / 2 * SH;

        Log.d("myLogs", "FCarea = " + String.valueOf(FSCarea));
        Log.d("myLogs", "SCarea = " + String.valueOf(SSCarea));
//        обозначения катетов уклона
        SCAT = roofB / 2;
//углы между катетом и гипотенузой
        rAngle1 = (float) Math.toDegrees(Math.acos((FCAT * FCAT + FH * FH - roofH * roofH) / (FCAT * 2 * FH)));
        // The law of cosines on the triangle formed by run, height and slope length gives the
        // angle between run and slope. For the end slope, acos(4.5 / 6.364) = 45°. For the side
        // slope, with SCAT = 2, acos(8 / 10) ≈ 36.9°. A zero run makes both numerator and
        // denominator zero, so the angle becomes NaN.
        rAngle2 = (float) Math.toDegrees(Math.acos((SCAT * SCAT + SH * SH - roofH * roofH) / (SCAT * 2 * SH)));
// Проценты уклона относительно нач/конечной точек
        rPerc1 = roofH / FCAT * 100;
        // Gradient is rise over run in percent: 1.5 / 1.5 × 100 = 100 for the end slope and 1.5 /
        // 2 × 100 = 75 for the side slope.
        rPerc2 = roofH / SCAT * 100;

        // Two slopes of each kind: 2 × 4.243 + 2 × 11.25 ≈ 30.99.
        roofArea = (2 * FSCarea) + (2 * SSCarea);
        Log.d("myLogs", "fullarea = " + String.valueOf(roofArea));

        svArea = roofArea;

        lgLeng = roofC;
        obrLeng = roofA;

        // result shows the total with up to two decimals. result2 shows each slope type's area,
        // its slope length scaled back by 1000, its angle without decimals and its gradient.
        result.setText(getString(R.string.roof_result12, K2.format(svArea)));
        result2.setText(getString(R.string.roof_result13, K2.format(FSCarea), K1.format(FH * 1000), OO.format(rAngle1), K1.format(rPerc1),
                K2.format(SSCarea), K1.format(SH * 1000), OO.format(rAngle2), K1.format(rPerc2)));

        // Runs on every full pass, so the price tables follow COSTS even when solve() was
        // triggered by a text edit.
        costsvisibility();
        if (COSTS) {
            if (roofcostinput.length() != 0) {
                // The price applies to the total area rounded up to whole units: 30.99 becomes 31,
                // and at 250 per unit the cost is 7750. The line is appended after the area text;
                // an empty price field adds nothing.
                float ROOFCOST = Float.parseFloat(roofcostinput.getText().toString());
                costRR = (float) (Math.ceil(roofArea) * ROOFCOST);
                result.append(getString(R.string.roof_res_cost1, K2.format(costRR), valute));

            }
        }
    }

    /**
     * Returns 1 when strL is at most twice lastlen minus rOver, otherwise 2, and also stores the
     * value in OVRC. With lastlen 3 and rOver 0.5 the limit is 5.5, so strL 5 gives 1 and strL 6
     * gives 2.
     */
    private double overCount(float lastlen, float strL, float rOver) {
        if (strL <= lastlen * 2 - rOver) {
            OVRC = 1;
        } else {
            OVRC = 2;
        }
        return OVRC;
    }

    /**
     * Shows or hides the overlap input together with its label, so the two always share one
     * visibility.
     */
    private void overlap(Boolean var) {
        if (var) {
            overlapt.setVisibility(View.VISIBLE);
            txstr.setVisibility(View.VISIBLE);
        } else {
            overlapt.setVisibility(View.GONE);
            txstr.setVisibility(View.GONE);
        }
    }


    /**
     * Dispatches all six radio buttons by view id. The mode value changes only when the button is
     * checked, but the linked field is cleared and its hint swapped either way. Clearing in14
     * fires afterTextChanged; solve() then finds in14 empty and leaves the results blank until a
     * value matching the new mode is typed.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();

        switch (view.getId()) {
            case R.id.size_a:
                if (checked)
                    mSize = 1;
                in14.setText("");
                msize_wt.setHint(getResources().getString(R.string.unia));
                break;
            case R.id.size_b:
                if (checked)
                    mSize = 2;
                in14.setText("");
                msize_wt.setHint(getResources().getString(R.string.unib));
                break;
            // obrN and strN set their value to 2 with the uniN hint. obrS and strS restore 1, the
            // declared default, with the unid hint.
            case R.id.obrN:
                if (checked) {
                    obrBy = 2;
                }
                obrD.setText("");
                obrdinp.setHint(getResources().getString(R.string.uniN));
                break;
            case R.id.obrS:
                if (checked) {
                    obrBy = 1;
                }
                obrD.setText("");
                obrdinp.setHint(getResources().getString(R.string.unid));
                break;
            case R.id.strN:
                if (checked) {
                    strBy = 2;
                }
                strd.setText("");
                strdinp.setHint(getResources().getString(R.string.uniN));
                break;
            case R.id.strS:
                if (checked) {
                    strBy = 1;
                }
                strd.setText("");
                strdinp.setHint(getResources().getString(R.string.unid));
                break;
        }
    }

    /**
     * costroof follows COSTS alone. coststr and costobr are shown only when their own flag and
     * COSTS are both true, and hidden only when both are false. With one flag set and the other
     * not, they keep whatever visibility they already had.
     */
    public void costsvisibility() {
// 1. Поле ввода стоимости крыши - общая видимость блока
        if (COSTS) {
            costroof.setVisibility(View.VISIBLE);
        }
        if (!COSTS) {
            costroof.setVisibility(View.GONE);
        }
// 2. Поле ввода стоимости стропил - видимость вместе с главной функцией и видимостью самих стропил
        if (STRCOST & COSTS) {
            coststr.setVisibility(View.VISIBLE);
        }
        if (!STRCOST & !COSTS) {
            coststr.setVisibility(View.GONE);
        }
// 3. Поле ввода стоимости обрешетки - видимость вместе с главной функцией и видимостью самой обрешетки
        if (OBRCOST & COSTS) {
            costobr.setVisibility(View.VISIBLE);
        }
        if (!OBRCOST & !COSTS) {
            costobr.setVisibility(View.GONE);
        }

    }

    /**
     * Empties every input and both results. Each setText on a watched field calls solve(), which
     * returns early once a roof field is empty. COSTS and the toggles are not reset, so the roof
     * price table keeps its state, while overlap(false) hides the overlap input.
     */
    public void clear() {
        in11.setText("");
        in12.setText("");
        in13.setText("");
        in14.setText("");
        svc.setText("");
        stra.setText("");
        strb.setText("");
        strc.setText("");
        strd.setText("");
        obrA.setText("");
        obrB.setText("");
        obrC.setText("");
        obrD.setText("");
        result.setText("");
        result2.setText("");
        roofcostinput.setText("");
        strcostinput.setText("");
        obrcostinput.setText("");
        costsvisibility();
        overlap(false);
    }

    /**
     * Each section toggle stores its state in a flag, shows or hides its layout and reruns
     * solve(). The state is read from the View passed in, not from the stored toggle field.
     */
    public void sveschoose(View v) {
        if (((ToggleButton) v).isChecked()) {
            SVES = true;
            sveslay.setVisibility(View.VISIBLE);
            solve();
        } else {
            SVES = false;
            sveslay.setVisibility(View.GONE);
            solve();
        }
    }

    public void strchoose(View v) {
        if (((ToggleButton) v).isChecked()) {
            STR = true;
            strlay.setVisibility(View.VISIBLE);
            solve();
        } else {
            // Turning the str section off also drops its price mode to 0. It becomes 1 or 2 again
            // only when the spinner reports a new selection.
            STR = false;
            strlay.setVisibility(View.GONE);
            COSTSTR = 0;
            solve();
        }
    }

    public void obrchoose(View v) {
        if (((ToggleButton) v).isChecked()) {
            OBR = true;
            obrlay.setVisibility(View.VISIBLE);
            solve();
        } else {
            // Same reset as the str section, applied to COSTOBR.
            OBR = false;
            obrlay.setVisibility(View.GONE);
            COSTOBR = 0;
            solve();
        }
    }

    public void costchoose(View v) {
        if (((ToggleButton) v).isChecked()) {
            // Visibility is updated here, then solve() adds or drops the cost line in result.
            COSTS = true;
            costsvisibility();
        } else {
            COSTS = false;
            costsvisibility();
        }
        solve();
    }


    // ------------------------------------------------------
    // - - - - - - - - - - - menu - - - - - - - - - - - -
    // ------------------------------------------------------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu supplies the item ids tested in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_for_tw, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each id is tested in its own if. The method returns false for every item, handled or
        // not, which lets normal menu processing continue.
        int id = item.getItemId();

        //при нажатии кнопки
        if (id == R.id.menusettings) {
            // Opens the settings screen; the currency chosen there is read only in onCreate.
            Intent intent = new Intent(Valm.this, PreferenceMain.class);
            startActivity(intent);
        }
        if (id == R.id.del) {
            clear();
        }
        if (id == android.R.id.home) {
            finish();
        }

        // Opens a store page through ACTION_VIEW, handled by whichever app accepts the link.
        if (id == R.id.menurate) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=veldedor.build_calculate_pro")));
        }
        if (id == R.id.menucalc) {
            startActivity(new Intent(this, Calculator.class));
        }
        if (id == R.id.menugeometry) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=veldedor.geometryform")));
        }
        // Builds a send intent with a fixed recipient and subject, and lets the user pick the
        // sending app through a chooser.
        if (id == R.id.menumessage) {
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            //Способы заполнения поля Кому: одного получателя или нескольких
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                    new String[]{"feedback@mail.example"});
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Строительный калькулятор [PRO]. Отзыв");
            emailIntent.setType("application/octet-stream");
            startActivity(Intent.createChooser(emailIntent, "Send Email"));

        }
        if (id == R.id.menuprog) {
            startActivity(new Intent(this, Oprogramme.class));
        }
        return false;
    }
    // ------------------------------------------------------
    // - - - - - - - - - - - menu - - - - - - - - - - - -
    // ------------------------------------------------------


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every watched field ends here, so each keystroke recomputes the whole roof; the other
        // two TextWatcher callbacks are left empty.
        solve();
    }
}
