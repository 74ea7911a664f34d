/*
 * Calculates timber for a wooden floor from room sides in millimetres: floor area, number and
 * volume of floor boards, optionally the supporting lags and a second board layer, and optionally
 * their cost. Every input field and spinner or radio change funnels into solve(), usually after
 * laglength() has refreshed the lag length in lglengsolve. solve() clears the result text and
 * appends one block per section in the order floor, lags, second layer, costs. The sections share
 * state through fields: the room sides, lagleng and lagwidth chosen by WORKSIDE, the lag mode pair
 * LGRBUT/LGSPIN, the counts and volumes each section leaves for the cost pass, and the
 * COSTF/COSTL/COSTD flags marking which sections produced results. Missing input or an invalid lag
 * step makes solve() return early, so later sections and the cost totals are skipped for that
 * pass.
 */
package veldedor.build_calculate_pro.Materials;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.text.NumberFormat;

import veldedor.build_calculate_pro.Oprogramme;
import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.calculator.Calculator;
import veldedor.build_calculate_pro.plugins.EdtextFil1;
import veldedor.build_calculate_pro.plugins.Helpfull;
import veldedor.build_calculate_pro.plugins.PreferenceMain;

/**
 * One instance is the TextWatcher for all editable fields, so any edit reruns the whole
 * calculation through afterTextChanged(). Results are rebuilt from scratch in the result view on
 * each pass rather than updated piecemeal.
 */
public class WoodOverlap extends AppCompatActivity implements TextWatcher {

    /**
     * SK, NK and OK format in the default locale with at most 3, 1 and 0 fraction digits. SK is
     * used for volumes in m³, NK for area, counts, lengths and money, and OK for the spacing
     * figure in laginfo.
     */
    NumberFormat SK, NK, OK;
    public String valute;
    TextView result;
    EditText in1, in2, fl, fls, fw, ft, lagl, lagw, lagt, lagstep, dfl, dfw, dft, dfstep;
    /**
     * Section flags: COSTF, COSTL and COSTD become 1.0 once the floor, lag or second-layer section
     * has produced a result, and only then does the cost pass price that section. lagchoose(),
     * dfchoose() and clear() set them back to 0.0.
     */
    double COSTF = 0.0, COSTL = 0.0, COSTD = 0.0;
    /**
     * True while the cost toggle is on; solve() only builds the cost lines and the total when it
     * is set.
     */
    boolean COSTS = false;
    //switch costs calculate function
    double COSTFS = 1.0, COSTLS = 1.0, COSTDS = 1.0, WORKSIDE=1;
    //1 - price per cubic meter, 2 - price per piece
    Spinner lagspin;
    TextView lagspintext;
    ToggleButton laguse, dfuse, costuse;
    LinearLayout laglay, dflay;
    RadioButton LagT, LagR;
    TextView laginfo;
    /**
     * lcount holds the centre spacing in the count modes but the computed lag count in the LagT
     * millimetre mode. lags is the parsed step field, and lccost is the lag count handed to the
     * cost pass.
     */
    float lcount, lagsolvestep, lags, lagwidth, floorvolumeone, lccost;
    /**
     * LGSPIN is 1 when the lag step is a number of lags and 2 when it is a spacing in mm (set from
     * lagspin); LGRBUT is 1 for LagT and 2 for LagR. solve() picks one of four formula branches
     * from the pair.
     */
    double LGSPIN = 1, LGRBUT = 1;
    /**
     * lagleng and lagwidth are the room sides along and across the lags, swapped by WORKSIDE.
     * Floor board sizes are in mm.
     */
    float lagleng, floorLength, floorWidth, floorThickness;
    float fvolume, mil, fcount, utvolume, volume;
    TextView lgsolve;
    Helpfull helper;
    boolean LAG = false, DFLOOR=false;
    TextView costfloortext, costlagtext, costdftext;
    TableLayout costlaglay, costfloorlay, costdflay;
    TableRow costchooselayout, baglayouttwo, baglayoutone, volcostlayout;
    Animation animImp, animRotate;
    ImageView impwork, iconcoat1, iconcoat2, iconcoat3;
    ImageView calculateButton, btsave, shareButton;
    Spinner spfloorcost, splagcost, spdfcost;
    float sideA, sideB, areafl;
    ToggleButton footchoose;
    EditText lagcostinput, fcostinput, dfcostinput;
    /**
     * lglengsolve is the lag length in mm, written by laglength() and read by solve() for the
     * per-lag volume. costff, costll and costdd are the per-section costs summed into fullcost.
     */
    float costff, costll, costdd, fullcost, dd, lglengsolve;
    Spinner spintype;
    /**
     * dfa, dfb and dfc are the three second-layer board dimensions in mm, and dfs is the gap added
     * to dfb. The other fields hold the intermediate volumes and counts computed in solve().
     */
    float dfa, dfb, dfc,dfs, lagutep, dfcount, dfcountlength, dfvolume, dfvoldirt, dfvolone;
    /**
     * lagb and lagc enter the lag volumes; lagvolume is the volume of one lag in m³.
     */
    float laga, lagb, lagc, lagvolume;
    TextView mon, mon2, mon3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mat_wood_overlap);
        // The helper's fadein/fadeout animate the lag and second-layer panels when their toggles
        // change.
        helper=new Helpfull();
        // The thin font from assets is applied to the size inputs and the two lag radio buttons.
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/helvthin.otf");

        // Divisor that turns mm² into m²: 5000 × 4000 / 1,000,000 = 20 m².
        mil = 1000000F;

        laguse = (ToggleButton) findViewById(R.id.laguse);
        laguse.setChecked(false);
        dfuse = (ToggleButton) findViewById(R.id.dfuse);
        dfuse.setChecked(false);
        costuse = (ToggleButton) findViewById(R.id.costuse);
        costuse.setChecked(false);
        laglay = (LinearLayout) findViewById(R.id.laglay);
        dflay = (LinearLayout) findViewById(R.id.dflay);
        costfloorlay = (TableLayout) findViewById(R.id.costfloorlay);
        costdflay = (TableLayout) findViewById(R.id.costdflay);
        costlaglay = (TableLayout) findViewById(R.id.costlaglay);
        costchooselayout = (TableRow) findViewById(R.id.costchooselayout);
        baglayoutone = (TableRow) findViewById(R.id.baglayoutone);
        baglayouttwo = (TableRow) findViewById(R.id.baglayouttwo);
        volcostlayout = (TableRow) findViewById(R.id.volcostlayout);
        spfloorcost = (Spinner) findViewById(R.id.spfloorcost);
        splagcost = (Spinner) findViewById(R.id.splagcost);
        spdfcost = (Spinner) findViewById(R.id.spdfcost);
        lagspin = (Spinner) findViewById(R.id.lagspin);
        LagT = (RadioButton) findViewById(R.id.LagT);
        LagR = (RadioButton) findViewById(R.id.LagR);

        costfloortext = (TextView) findViewById(R.id.costfloortext);
        costlagtext = (TextView) findViewById(R.id.costlagtext);
        costdftext = (TextView) findViewById(R.id.costdftext);
        lgsolve = (TextView) findViewById(R.id.lgsolve);
        result = (TextView) findViewById(R.id.result);
        lagspintext = (TextView) findViewById(R.id.lagspintext);
        laginfo = (TextView) findViewById(R.id.laginfo);

        in1 = (EditText) findViewById(R.id.in1);
        in2 = (EditText) findViewById(R.id.in2);
        fl = (EditText) findViewById(R.id.fl);
        fls = (EditText) findViewById(R.id.fls);
        fw = (EditText) findViewById(R.id.fw);
        ft = (EditText) findViewById(R.id.ft);
        lagl = (EditText) findViewById(R.id.lagl);
        lagw = (EditText) findViewById(R.id.lagw);
        lagt = (EditText) findViewById(R.id.lagt);
        lagstep = (EditText) findViewById(R.id.lagstep);
        // Default step of 6 lags matches the initial count mode. It is set before any watcher is
        // attached, so it triggers no calculation.
        lagstep.setText("6");
        dfl = (EditText) findViewById(R.id.dfl);
        dfw = (EditText) findViewById(R.id.dfw);
        dft = (EditText) findViewById(R.id.dft);
        dfstep = (EditText) findViewById(R.id.dfstep);

        lagcostinput = (EditText) findViewById(R.id.lagcostinput);
        fcostinput = (EditText) findViewById(R.id.fcostinput);
        dfcostinput = (EditText) findViewById(R.id.dfcostinput);

        //number formats
        SK = NumberFormat.getInstance();
        SK.setMaximumFractionDigits(3);
        NK = NumberFormat.getInstance();
        NK.setMaximumFractionDigits(1);
        OK = NumberFormat.getInstance();
        OK.setMaximumFractionDigits(0);

         mon = (TextView) findViewById(R.id.mon);
         mon2 = (TextView) findViewById(R.id.mon2);
         mon3 = (TextView) findViewById(R.id.mon3);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Currency label read from the default shared preferences, with a fallback when none is
        // stored. It is shown beside each cost field and appended to every cost line.
        valute = preferences.getString("valute", "руб");
        mon.setText(valute);
        mon2.setText(valute);
        mon3.setText(valute);

        // Each field gets its EdtextFil1 watcher before this activity's own watcher. That watcher
        // is therefore notified first on every edit, and the calculation runs after it.
        in1.addTextChangedListener(new EdtextFil1(in1));
        in1.addTextChangedListener(this);
        in2.addTextChangedListener(new EdtextFil1(in2));
        in2.addTextChangedListener(this);
        fl.addTextChangedListener(new EdtextFil1(fl));
        fl.addTextChangedListener(this);
        fls.addTextChangedListener(new EdtextFil1(fls));
        fls.addTextChangedListener(this);
        fw.addTextChangedListener(new EdtextFil1(fw));
        fw.addTextChangedListener(this);
        ft.addTextChangedListener(new EdtextFil1(ft));
        ft.addTextChangedListener(this);
        lagl.addTextChangedListener(new EdtextFil1(lagl));
        lagl.addTextChangedListener(this);
        lagw.addTextChangedListener(new EdtextFil1(lagw));
        lagw.addTextChangedListener(this);
        lagt.addTextChangedListener(new EdtextFil1(lagt));
        lagt.addTextChangedListener(this);
        lagstep.addTextChangedListener(new EdtextFil1(lagstep));
        lagstep.addTextChangedListener(this);
        dfl.addTextChangedListener(new EdtextFil1(dfl));
        dfl.addTextChangedListener(this);
        dfw.addTextChangedListener(new EdtextFil1(dfw));
        dfw.addTextChangedListener(this);
        dft.addTextChangedListener(new EdtextFil1(dft));
        dft.addTextChangedListener(this);
        dfstep.addTextChangedListener(new EdtextFil1(dfstep));
        dfstep.addTextChangedListener(this);

        // Price fields are watched too, so changing a price re-prices at once.
        lagcostinput.addTextChangedListener(new EdtextFil1(lagcostinput));
        lagcostinput.addTextChangedListener(this);
        fcostinput.addTextChangedListener(new EdtextFil1(fcostinput));
        fcostinput.addTextChangedListener(this);
        dfcostinput.addTextChangedListener(new EdtextFil1(dfcostinput));
        dfcostinput.addTextChangedListener(this);

        in1.setTypeface(typeFace);
        in2.setTypeface(typeFace);
        fl.setTypeface(typeFace);
        fw.setTypeface(typeFace);
        ft.setTypeface(typeFace);
        lagl.setTypeface(typeFace);
        lagw.setTypeface(typeFace);
        lagt.setTypeface(typeFace);
        lagstep.setTypeface(typeFace);
        dfl.setTypeface(typeFace);
        dfw.setTypeface(typeFace);
        dft.setTypeface(typeFace);
        dfstep.setTypeface(typeFace);

        LagT.setTypeface(typeFace);
        LagR.setTypeface(typeFace);



        // All three cost spinners share the sp_lumbercosttype entries. Position 0 sets the flag to
        // 1.0 and position 1 to 2.0; any other position leaves it unchanged. These handlers call
        // only solve(), not laglength().
        ArrayAdapter<CharSequence> costadapter = ArrayAdapter.createFromResource(this,
                R.array.sp_lumbercosttype, R.layout.helvspinner);
        costadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spfloorcost.setAdapter(costadapter);
        spfloorcost.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                switch (position) {
                    case 0:
                        COSTFS = 1.0;
                        solve();
                        break;

                    case 1:
                        COSTFS = 2.0;
                        solve();
                        break;

                    default:
                        break;
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ArrayAdapter<CharSequence> spintypecostadapter = ArrayAdapter.createFromResource(this,
                R.array.sp_lumbercosttype, R.layout.helvspinner);
        spintypecostadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        splagcost.setAdapter(spintypecostadapter);
        splagcost.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                switch (position) {
                    case 0:
                        COSTLS = 1.0;
                        solve();
                        break;

                    case 1:
                        COSTLS = 2.0;
                        solve();
                        break;

                    default:
                        break;
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



        //Слушатель для выбора типа ценообразования при расчете стоимости
        ArrayAdapter<CharSequence> spintypecostadapter2 = ArrayAdapter.createFromResource(this,
                R.array.sp_lumbercosttype, R.layout.helvspinner);
        spintypecostadapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spdfcost.setAdapter(spintypecostadapter2);
        spdfcost.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        COSTDS = 1.0;
                        solve();
                        break;

                    case 1:
                        COSTDS = 2.0;
                        solve();
                        break;

                    default:
                        break;
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //spin adapter - lag step type
        ArrayAdapter<CharSequence> spadlag = ArrayAdapter.createFromResource(this, R.array.wood_lags, R.layout.helvspinner);
        spadlag.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        lagspin.setAdapter(spadlag);
        // Switching mode also replaces the step text with that mode's default (6 lags or 450 mm).
        // That setText fires afterTextChanged, so laglength() and solve() run once from the
        // watcher and once more here.
        lagspin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                switch (position) {
                    case 0:
                        lagspintext.setText(R.string.hint_edinic);
                        LGSPIN = 1.0;
                        lagstep.setText("6");
                        laglength();
                        solve();
                        break;
                    case 1:
                        lagspintext.setText(R.string.hint_mm);
                        LGSPIN = 2.0;
                        lagstep.setText("450");
                        laglength();
                        solve();
                        break;

                    default:
                        break;
                }
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    // Найдем выбранную радиокнопку
    public void onRadioButtonClicked(View view) {
        // WORKSIDE and LGRBUT change only for a checked button. Either way the lag length is
        // refreshed before solve(), the same order as in afterTextChanged().
        boolean checked = ((RadioButton) view).isChecked();

        // проверяем id нажатой радиокнокпи
        switch (view.getId()) {
            case R.id.A:

                if (checked) {
                    WORKSIDE = 1.0;
                    laglength();
                    solve();
                    break;
                }
                laglength();
                solve();
                break;
            case R.id.B:
                if (checked) {
                    WORKSIDE = 2.0;
                    laglength();
                    solve();
                    break;
                }
                laglength();
                solve();
                break;
            // LagT and LagR choose between lags placed from edge to edge and lags set with equal
            // gaps at both edges, as the formulas in solve() show.
            case R.id.LagT:
                if (checked) {
                    LGRBUT = 1;
                    laglength();
                    solve();
                    break;
                }
                laglength();
                solve();
                break;
            case R.id.LagR:
                if (checked) {
                    LGRBUT = 2;
                    laglength();
                    solve();
                    break;
                }
                laglength();
                solve();
                break;
        }
    }

    /**
     * Showing the lag panel only sets LAG; the lags are calculated on the next edit or selection.
     * Hiding it also clears COSTL, so the cost pass stops pricing lags.
     */
    public void lagchoose(View view) {
         if (((ToggleButton) view).isChecked()) {
            LAG = true;
             helper.fadein(this, laglay);
        } else {
            LAG = false;
             helper.fadeout(this, laglay);
             COSTL = 0.0;
             costsvisibility();
         }
    }

    /**
     * Same pattern for the second layer. Clearing COSTD on hide keeps its cost out of the total.
     */
    public void dfchoose(View view) {
         if (((ToggleButton) view).isChecked()) {
            DFLOOR = true;
             helper.fadein(this, dflay);
         } else {
             DFLOOR = false;
             helper.fadeout(this, dflay);
             COSTD = 0.0;
             costsvisibility();
         }
    }

    /**
     * Only switches COSTS and the cost field visibility; the cost lines appear or disappear at the
     * next solve().
     */
    public void costchoose(View view) {
        if (((ToggleButton) view).isChecked()) {
            COSTS = true;
            costsvisibility();
        } else {
            COSTS = false;
            costsvisibility();
        }
    }

    /**
     * Each stage returns early when its inputs are missing or invalid, which also skips every
     * later stage and the costs for that pass.
     */
    public void solve() {

        // Messages from the previous pass are cleared first; the lag branches set a new one when
        // they apply.
        laginfo.setText("");

        // The lag length label stays hidden while either room side is empty; laglength() makes it
        // visible again.
        if (in1.length() == 0 | in2.length() == 0) {
            lgsolve.setVisibility(View.INVISIBLE);
        }

        result.setText("");
        //Расчет площади пола
        if (in1.length() == 0 | in2.length() == 0) {
            result.setText("");
            return;
        } else {
            // Room sides are in mm. With in1 = 5000 and in2 = 4000, the area is 20 m².
            sideA = Float.parseFloat(in1.getText().toString());
            sideB = Float.parseFloat(in2.getText().toString());
            areafl = (sideA * sideB) / mil;
            result.setText(Html.fromHtml(getString(R.string.woodov_res1, NK.format(areafl))));

            // WORKSIDE 1 runs the lags along in2 and spaces them across in1; WORKSIDE 2 swaps the
            // two sides.
            if (WORKSIDE==1){
                    lagleng=sideB;
                lagwidth=sideA;
            }
            if (WORKSIDE == 2) {
                lagleng=sideA;
                lagwidth=sideB;
            }
        }

        // Расчет количества досок для настила
        //floorLength - длина доски, floorWidth = ширина доски, floorThickness = толщина доски, mil = 1млн
        if (fl.length() == 0 | fw.length() == 0 | ft.length() == 0 | fls.length() == 0) {
            // Without all four board inputs only the area is shown. Lags, second layer and costs
            // are skipped as well.
            return;
        } else {
            floorLength = Float.parseFloat(fl.getText().toString());
            floorWidth = Float.parseFloat(fw.getText().toString());
            floorThickness = Float.parseFloat(ft.getText().toString());
            dd = Float.parseFloat(fls.getText().toString());

            // Толщина от мм в м для расчета
            int t = 1000;
            //Расчет количества и кубатуры пола

                if (WORKSIDE==1){
                    lagleng=sideB;
                    lagwidth=sideA;
                }
                if (WORKSIDE==2){
                    lagleng=sideA;
                    lagwidth=sideB;
                }
            // Board count is the room area divided by the area one board covers including its gap
            // dd, rounded up: 5000 × 4000 / (6000 × (100 + 5)) = 31.7, so 32 boards.
            fcount = (float) Math.ceil((sideA * sideB) / (floorLength * (floorWidth + dd)));

            // Thickness is divided by 1000 here and the product by a million below, so the mm³
            // product ends up in m³. Example: 6000 × 100 × 0.025 / 1,000,000 = 0.015 m³ per board,
            // or 0.48 m³ for 32 boards.
            floorThickness = floorThickness / t;
            floorvolumeone = (floorLength * floorWidth * floorThickness) / mil;
            fvolume = floorvolumeone * fcount;
            result.append(getString(R.string.woodov_res2, NK.format(fcount), SK.format(fvolume)));
            // Marks the floor as computed so its cost fields can show and it gets priced.
            COSTF = 1.0;
        }

        //Расчет обрешетки если включена кнопка
        if (LAG) {
            // Any empty lag field ends the pass here, so the second layer and costs are not shown
            // until the lag inputs are complete.
            if (lagl.length() == 0 | lagw.length() == 0 | lagt.length() == 0) {
                return;
            } else if ((lagstep.length()==0)) {
                return;
            } else {
                laga = Float.parseFloat(lagl.getText().toString());
                lagb = Float.parseFloat(lagw.getText().toString());
                lagc = Float.parseFloat(lagt.getText().toString());
                lags = Float.parseFloat(lagstep.getText().toString());
                // Per-lag volume uses lglengsolve from laglength(), not the lagl field directly:
                // 4100 × 100 × 50 mm gives 0.0205 m³. The cost-type spinners call solve() without
                // laglength(), so they reuse the last length.
                lagvolume = ((lglengsolve / 1000) * (lagb / 1000) * (lagc / 1000));


                if (lagl.length() == 0) {
                    Toast.makeText(getApplicationContext(), R.string.woodov_infoLagl,
                            Toast.LENGTH_SHORT).show();
                }

                //Расчет обрешетки: LagT, шаг задан в единицах
                if (LGRBUT == 1 & LGSPIN == 1) {
                    // Restores the step field colour that the LagR millimetre branch changes.
                    lagstep.setTextColor(Color.parseColor("#FFFFFF"));

                    // Edge-to-edge placement needs at least two lags. Fewer shows an error and
                    // skips the rest of the pass.
                    if (lags < 2) {
                        laginfo.setText(R.string.woodov_error1);
                        return;
                    } else if (lags == 2) {
                        // With exactly two lags both sit on the edges, as in the rule below: lcount
                        // is the width minus one lag width and the gap one more: 3900, then 3800.
                        lcount = lagwidth - lagb;
                        lagsolvestep = lcount - lagb;
                        result.append(getString(R.string.woodov_res3, NK.format(lags), NK.format(lglengsolve),
                                NK.format(lcount), NK.format(lagsolvestep), SK.format(lagvolume*lags)));
                        laginfo.setText(Html.fromHtml(getString(R.string.woodov_info1, OK.format(lcount))));
                        COSTL = 1.0;
                        lagsolveddata();
                        // The count of lags is handed on to the cost pass.
                        lccost = lags;
                    }
                    // Two lags sit on the edges and the rest share the span. lcount is the centre
                    // spacing, (5000 − 100) / (6 − 1) = 980 mm, and the clear gap is 880 mm.
                    if (lags > 2) {
                        lcount = ((lagwidth - lagb) / (lags - 1));
                        lagsolvestep = lcount - lagb;
                        result.append(getString(R.string.woodov_res3, NK.format(lags), NK.format(lglengsolve), NK.format(lcount),
                                NK.format(lagsolvestep), SK.format(lagvolume*lags)));
                        laginfo.setText(Html.fromHtml(getString(R.string.woodov_info1, OK.format(lcount))));

                        COSTL = 1.0;
                        lagsolveddata();
                        lccost = lags;
                    }
                }

                //Расчет обрешетки: LagT, шаг задан в мм
                if (LGRBUT == 1 & LGSPIN == 2) {
                    lagstep.setTextColor(Color.parseColor("#FFFFFF"));
                    // A spacing smaller than one lag width cannot be laid out, so it stops the
                    // pass.
                    if (lags < lagb) {
                        laginfo.setText(R.string.woodov_error2);
                        return;
                    } else if (lags >= lagb) {
                        // Lag count from the spacing, which simplifies to ceil((lagwidth − lagb −
                        // lags) / lags). Example: (5000 − 200 − 350) / 450 = 9.9, so 10 lags with
                        // a 350 mm clear gap.
                        lcount = (float) Math.ceil((lagwidth - lagb * 2 - (lags - lagb)) / (lagb + (lags - lagb)));
                        lagsolvestep = lags - lagb;
                        // Here lcount is the number of lags and lags the step.
                        result.append(getString(R.string.woodov_res3, NK.format(lcount), NK.format(lglengsolve),
                                NK.format(lags), NK.format(lagsolvestep), SK.format(lagvolume*lcount)));
                        COSTL = 1.0;
                        // In this mode the cost pass counts the computed lcount, not the step
                        // value.
                        lccost = lcount;
                        laginfo.setText(Html.fromHtml(getString(R.string.woodov_info4,OK.format(lcount))));
                        lagsolveddata();
                    }
                    // A spacing wider than the span still leaves the results appended above; only
                    // the info message is replaced.
                    if (lags > lagwidth){
                        laginfo.setText(R.string.woodov_error4);
                    }
                }

                //LagR с шагом в мм не рассчитывается
                if (LGRBUT ==2 & LGSPIN == 2) {
                    // No LagR result in millimetre mode: the step field is recoloured, an error is
                    // shown, and COSTL is not set on this pass.
                    lagstep.setTextColor(Color.parseColor("#424953"));
                    laginfo.setText(R.string.woodov_error3);
                }

                //Расчет обрешетки: LagR, шаг задан в единицах
                if (LGRBUT == 2 & LGSPIN == 1) {
                    lagstep.setTextColor(Color.parseColor("#FFFFFF"));
                    // LagR needs at least one lag.
                    if (lags < 1) {
                        laginfo.setText(R.string.woodov_error1);
                        return;
                    } else if (lags >= 1) {
                        // lags + 1 equal spaces across the span, with no lag at the edges: 5000 /
                        // (4 + 1) = 1000 mm centre spacing, 900 mm clear.
                        lcount = lagwidth / (lags + 1);
                        lagsolvestep = lcount - lagb;
                        result.append(getString(R.string.woodov_res3, NK.format(lags), NK.format(lglengsolve),
                                NK.format(lcount), NK.format(lagsolvestep), SK.format(lagvolume*lags)));
                        COSTL = 1.0;
                        lccost = lags;
                        laginfo.setText("");
                        lagsolveddata();
                    }
                }
            }
        }

        if (DFLOOR) {
            // The second layer needs the three board fields. An empty step only shows a toast, and
            // it also stops the pass before the costs.
            if (dfl.length() == 0 | dfw.length() == 0 | dft.length() == 0) {
                return;
            } else if ((dfstep.length()==0)) {
                Toast.makeText(getApplicationContext(), R.string.woodov_infoDF, Toast.LENGTH_SHORT).show();
                return;
            } else {
                dfa = Float.parseFloat(dfl.getText().toString());
                dfb = Float.parseFloat(dfw.getText().toString());
                dfc = Float.parseFloat(dft.getText().toString());
                dfs = Float.parseFloat(dfstep.getText().toString());


                    // Computes one board's volume and the volume of one run across lagwidth, from
                    // mm to m³. Runs fit lagleng / (dfb + dfs) times, unrounded; boards are the
                    // total run volume over one board's volume, rounded up. Example: boards 3000 ×
                    // 100 × 20 with a 300 gap, lagwidth 5000 and lagleng 4000 give 0.006 and 0.01
                    // m³, 10 runs, 0.1 m³ and ceil(16.7) = 17 boards.
                    dfvolone = (dfa / 1000) * (dfb / 1000) * (dfc / 1000);
                    dfvoldirt = (lagwidth / 1000) * (dfb / 1000) * (dfc / 1000);
                    dfcountlength = lagleng / (dfb + dfs);
                    dfvolume = dfcountlength * dfvoldirt;
                    dfcount = (float) Math.ceil(dfvolume / dfvolone);

                    result.append(getString(R.string.woodov_res5,  NK.format(dfcount), SK.format(dfvolume)));
                    COSTD = 1.0;
                }
            }

        //Расчет стоимости
        costsvisibility();

            // Per-section costs start at zero each pass, so a section without a flag or a price
            // adds nothing to the total.
            if (COSTS) {
                costff = 0;
                costll = 0;
                costdd = 0;
                //расчет стоимости в зависимости от выбранного типа стоимости
                if (COSTF == 1.0) {
                    // Flag 1 prices the volume and flag 2 the board count: 0.48 m³ at 10000 gives
                    // 4800.
                    if (fcostinput.length() != 0) {
                        float difswitch = Float.parseFloat(fcostinput.getText().toString());
                        if (COSTFS == 1) {
                            costff = fvolume * difswitch;
                            result.append(getString(R.string.woodov_res7,  NK.format(costff), valute));
                        }
                        if (COSTFS == 2) {
                            costff = fcount * difswitch;
                            result.append(getString(R.string.woodov_res7,  NK.format(costff), valute));
                        }
                    }
                }

                // Lag cost uses lccost, the count from the lag branch. By volume it is count × one
                // lag's volume × price, e.g. 6 × 0.0205 × 10000 = 1230; by piece it is count ×
                // price.
                if (COSTL == 1.0) {

                    if (lagcostinput.length() != 0) {
                        float difswitch = Float.parseFloat(lagcostinput.getText().toString());

                        if (COSTLS == 1) {
                            costll = ((lccost*lagvolume)*difswitch);
                            result.append(getString(R.string.woodov_res8,  NK.format(costll), valute));
                        }
                        if (COSTLS == 2) {
                            costll = lccost*difswitch;
                            result.append(getString(R.string.woodov_res8,  NK.format(costll), valute));
                        }
                    }
                }
                // The second layer is priced by total volume dfvolume or by the rounded board
                // count dfcount.
                if (COSTD==1.0) {

                    if (dfcostinput.length()!=0) {
                    float difswitch = Float.parseFloat(dfcostinput.getText().toString());
                    if (COSTDS == 1) {
                        costdd = dfvolume * difswitch;
                            result.append(getString(R.string.woodov_res9,  NK.format(costdd), valute));
                        }
                        if (COSTDS == 2) {
                        costdd = dfcount * difswitch;
                            result.append(getString(R.string.woodov_res9,  NK.format(costdd), valute));
                        }
                    }
                }
                //Итоговая стоимость
                fullcost = costff + costll + costdd;
                // The total is appended whenever costs are on, as 0 when no price is entered.
                result.append(getString(R.string.woodov_resF,  NK.format(fullcost), valute));
            }
        }

    /**
     * Shows or hides each cost table according to COSTS, but only for sections whose flag is 1.0.
     * A section with a 0.0 flag keeps whatever visibility it had.
     */
    public void costsvisibility() {
        //видимость полей стоимости настила
        if (COSTF == 1.0 & COSTS) {
            costfloorlay.setVisibility(View.VISIBLE);
        }
        if (COSTF == 1.0 & !COSTS) {
            costfloorlay.setVisibility(View.GONE);
        }

        //видимость полей стоимости обрешетки
        if (COSTL == 1.0 & COSTS) {
            costlaglay.setVisibility(View.VISIBLE);
        }
        if (COSTL == 1.0 & !COSTS) {
            costlaglay.setVisibility(View.GONE);
        }

        if (COSTD == 1.0 & COSTS) {
            costdflay.setVisibility(View.VISIBLE);
        }
        if (COSTD == 1.0 & !COSTS) {
            costdflay.setVisibility(View.GONE);
        }

    }

    /**
     * Lag length is the room side the lags run along, plus twice the lagl value when that field is
     * filled: 4000 + 2 × 50 = 4100 mm. If that side is empty nothing changes, so lglengsolve keeps
     * its last value and the label its last text.
     */
    public void laglength() {
        if (WORKSIDE==1 ) {
            if  (in2.length() != 0 ) {
                lglengsolve = Float.parseFloat(in2.getText().toString());
                if  (lagl.length() != 0 ) {
                    lglengsolve = lglengsolve + (Float.parseFloat(lagl.getText().toString()) * 2);
                }

                lgsolve.setVisibility(View.VISIBLE);
                lgsolve.setText(getString(R.string.woodov_lagsizesolve, lglengsolve));
            }
        }
        if (WORKSIDE==2) {
            if (in1.length() != 0 ) {
                lglengsolve = Float.parseFloat(in1.getText().toString());
                if  (lagl.length() != 0 ) {
                    lglengsolve = lglengsolve + (Float.parseFloat(lagl.getText().toString()) * 2);
                }
                lgsolve.setVisibility(View.VISIBLE);
                lgsolve.setText(getString(R.string.woodov_lagsizesolve, lglengsolve));
            }
        }
    }

    /**
     * Volume in m³ of the space between lags, which runs along them: lagleng × (lagwidth − lag
     * count × lag width) × lag thickness, in metres. The count is lags, or lcount when the step is
     * given in mm. It reads lagb, lagc, lags and lcount, so call it only after they are set.
     * Example: 4 × (5 − 6 × 0.1) × 0.05 = 0.88.
     */
    public void lagsolveddata(){
        lagutep = (lagleng / 1000) * ((lagwidth - lagb * (LGSPIN == 2 ? lcount : lags)) / 1000) * (lagc / 1000);
        result.append(getString(R.string.woodov_res6,  NK.format(lagutep)));
    }

    /**
     * Each setText fires afterTextChanged, so solve() runs once per field; with in1 already empty,
     * every run stops after clearing the result. The step default is cleared too, while toggles
     * and spinner modes stay as they were.
     */
    public void clear() {

        in1.setText("");
        in2.setText("");
        fl.setText("");
        fw.setText("");
        ft.setText("");
        fls.setText("");
        lagl.setText("");
        lagw.setText("");
        lagt.setText("");
        lagstep.setText("");
        dfl.setText("");
        dfw.setText("");
        dft.setText("");
        dfstep.setText("");

        // Flags are reset after the fields, so no section is priced again until it is
        // recalculated.
        COSTF = 0.0;
        COSTL = 0.0;
        COSTD = 0.0;

        costsvisibility();
    }

    /**
     * Only afterTextChanged() drives the calculation.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * laglength() runs before solve(), so in this pass the lag volume uses the lag length from
     * the current edit.
     */
    @Override
    public void afterTextChanged(Editable s) {
        laglength();
        solve();
    }

    /**
     * Inflates the shared menu_for_tw menu; returning true shows it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_for_tw, menu);
        return true;
    }

    /**
     * Items are checked independently, each starting an activity or action, and the call to super
     * is made for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menusettings) {
            Intent set = new Intent(WoodOverlap.this, PreferenceMain.class);
            startActivity(set);
        }
        // Empties the inputs and resets the cost flags through clear().
        if (id == R.id.del) {
            clear();
        }

        if (id == R.id.home) {
            onBackPressed();
        }
        // The rate and geometry items open a store page through an ACTION_VIEW intent.
        if (id == R.id.menurate) {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.buildcalc"));
            startActivity(marketIntent);
        }
        if (id == R.id.menucalc) {
            Intent calculator = new Intent(WoodOverlap.this, Calculator.class);
            startActivity(calculator);
        }
        if (id == R.id.menugeometry) {
            Intent geometry = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.geometry"));
            startActivity(geometry);
        }
        // Feedback mail goes through ACTION_SEND and a chooser, with the recipient and subject
        // preset.
        if (id == R.id.menumessage) {
            final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,"Строительный калькулятор [PRO V1.0.5]. Отзыв");
            emailIntent.setType("application/octet-stream");

            startActivity(Intent.createChooser(emailIntent, "Send Email"));

        }
        if (id == R.id.menuprog) {
            startActivity(new Intent(WoodOverlap.this,
                    Oprogramme.class));
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * finish() after the default back handling ends this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


}
