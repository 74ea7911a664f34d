/*
 * Activity that works out how much plaster a job needs, and optionally its cost, from one of four
 * inputs: length and width, a typed area, a surface-list area, or a volume-list total. Consumption
 * per unit comes either from the spinner-indexed weigth table or from a typed value. Every edit,
 * spinner pick, radio click, cost toggle and resume funnels into solve(). solve() rebuilds the
 * result text, the input summary and the share string, and sets the scview/tr flags that unlock
 * the save card and sharing. The public static totals gr, svol and areavol persist across
 * instances until onBackPressed zeroes them together with the surface lists.
 */
package veldedor.build_calculate_pro.Materials;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import veldedor.build_calculate_pro.Oprogramme;
import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.ResultSave.DBResSave;
import veldedor.build_calculate_pro.ResultSave.ResDBData;
import veldedor.build_calculate_pro.Surfaces.Surface_list;
import veldedor.build_calculate_pro.Surfaces.Surface_vollist;
import veldedor.build_calculate_pro.calculator.Calculator;
import veldedor.build_calculate_pro.plugins.EdtextFil1;
import veldedor.build_calculate_pro.plugins.Helpfull;
import veldedor.build_calculate_pro.plugins.PreferenceMain;

public class Plaster extends AppCompatActivity implements TextWatcher {

    TextView result, input_value, image_value, money_value, valute_value, kpv, text_bybutton, mon, title, addsurface, mat_cons_info, costvalute;
    Button butsave, butcancel;
    Animation animRotate;
    Animation animImp;
    /**
     * Consumption per material, indexed by the position picked in R.array.plastername; the array
     * must have at least as many entries as that resource, or the spinner listener throws on a
     * later position.
     */
    String[] weigth = {"1.05", "1.4", "0.83", "0.85", "1", "1.2", "1.7", "1.05", "1.25", "1.25", "1.25", "1.6", "0.85",
            "0.75", "0.85", "1.15", "0.95", "1.05", "0.85", "1.4", "0.95", "1.05", "0.85", "0.95", "0.85", "0.95",
            "0.8", "1.2", "0.85", "1.45", "0.85", "1.2", "0.85", "0.85", "1", "0.85", "0.9", "0.85", "1", "1.6", "1.7",
            "0.5", "1.7", "1.25", "1.5", "1", "1.25", "1.05", "0.85", "1.5", "2", "0.95", "0.93", "0.95", "1.2", "1.7",
            "1.7", "0.95", "1.5", "0.95", "1.05", "1", "0.85", "1", "1.2", "1.35", "1.35", "1.4", "0.24", "0.85",
            "0.85", "0.7", "0.95", "0.95", "1", "0.65", "1.2", "0.85", "1.15", "1.45", "1.7", "0.85", "0.8", "1.15",
            "1.5", "1.3", "1.7", "1.05", "0.65", "0.85", "0.85", "0.55", "0.85", "1.15", "1.05", "0.65", "1.35", "1.45",
            "1.1", "1.6", "1.3", "1.65", "1.8", "1.7", "1.05", "0.9", "0.9", "0.9", "0.9"};
    public String valute;
    /**
     * Static, so these totals outlive this activity instance; solve treats gr == 0 (mode 3) and
     * svol/areavol both 0 (mode 4) as having nothing to compute.
     */
    public static float svol, areavol, gr, ftgr;
    /**
     * mass is the consumption used by solve; dumass keeps the last spinner value so switching back
     * to list mode restores it after a typed value overwrote mass.
     */
    float dumass, solvearea, bmass, bcost, m2rashod, brashod, mass, rashod, cost, length, width, layth, m2cost;
    /**
     * Text appended under the result in modes 3 (hollows) and 4 (volhollows).
     */
    public static String hollows = "", fthollows = "", volhollows = "";
    /**
     * n is the cost written to the database (0 when costs are off or incomplete); ltS, lgS and wdS
     * hold unit codes 1–3 set by the unit spinners.
     */
    double n, tr, mc, wdS, lgS, ltS;
    ImageView iconcoat1, iconcoat2, iconcoat3, btbc, btsh, btsave, impwork;
    LinearLayout latout_mat_list, latout_mat_new, lay_bysize, lay_byarea, thrickness, surfbutton, costlayout, savecard;
    NumberFormat formatOneDecimal, formatTwoDecimal, formatThreeDecimal;
    EditText lg, wd, area, lt, inV, inVC, name, mat_cons;
    /**
     * Unit labels taken from the unit spinners and inserted into the input summary text.
     */
    String lthint, wdhint, lghint, mdb, img, time;
    Spinner spinsize, lgsp, wdsp, ltsp;
    ToggleButton costchoose;
    /**
     * Mirrors the cost toggle; solve only runs the bag and cost block while this is true.
     */
    boolean COSTS = false;
    ClipData clipData;
    ClipboardManager clipboardManager;
    /**
     * Text for copy and share, rebuilt by solve; it stays empty whenever solve returns early.
     */
    String share;
    DBResSave database;
    Helpfull helper;
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy  HH:mm:ss", Locale.ENGLISH);
    RadioButton Bymy, Bysize, Byarea, BymyVol, mat_spisok, mat_svoi;
    TextView surfacelist, surfaceftlist;
    int solve_by = 1; //1 - by list, 2 - own value

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mat_plaster);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Starts in mode 1 (by size), so solve takes the length-and-width path before any mode
        // radio is clicked.
        chek = 1;
        share = "";
        helper = new Helpfull();
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        //VIEWS
        iconcoat1 = (ImageView) findViewById(R.id.iconcoat1);
        iconcoat2 = (ImageView) findViewById(R.id.iconcoat2);
        iconcoat3 = (ImageView) findViewById(R.id.iconcoat3);
        btbc = (ImageView) findViewById(R.id.btbc);
        btsh = (ImageView) findViewById(R.id.btsh);
        btsave = (ImageView) findViewById(R.id.btsave);

        //ANIMATION
        animRotate = AnimationUtils.loadAnimation(this, R.anim.coat_rotation);
        animImp = AnimationUtils.loadAnimation(this, R.anim.slow_rotation);

        //TYPEFACE
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/helvthin.otf");

        //View
        mat_cons_info = (TextView) findViewById(R.id.mat_cons_info);
        addsurface = (TextView) findViewById(R.id.addsurface);
        costchoose = (ToggleButton) findViewById(R.id.costchoose);
        costchoose.setChecked(false);
        thrickness = (LinearLayout) findViewById(R.id.thrickness);
        costlayout = (LinearLayout) findViewById(R.id.costlayout);
        surfacelist = (TextView) findViewById(R.id.surfacelist);
        surfbutton = (LinearLayout) findViewById(R.id.surfbutton);
        Bymy = (RadioButton) findViewById(R.id.Bymy);
        Bymy.setTypeface(typeface);
        Bysize = (RadioButton) findViewById(R.id.Bysize);
        Bysize.setTypeface(typeface);
        Byarea = (RadioButton) findViewById(R.id.Byarea);
        Byarea.setTypeface(typeface);
        BymyVol = (RadioButton) findViewById(R.id.BymyVol);
        BymyVol.setTypeface(typeface);
        mat_spisok = (RadioButton) findViewById(R.id.mat_spisok);
        mat_spisok.setTypeface(typeface);
        mat_svoi = (RadioButton) findViewById(R.id.mat_svoi);
        mat_svoi.setTypeface(typeface);
        latout_mat_list = (LinearLayout) findViewById(R.id.latout_mat_list);
        latout_mat_new = (LinearLayout) findViewById(R.id.latout_mat_new);
        lay_bysize = (LinearLayout) findViewById(R.id.lay_bysize);
        lay_byarea = (LinearLayout) findViewById(R.id.lay_byarea);
        mat_cons = (EditText) findViewById(R.id.mat_cons);
        lg = (EditText) findViewById(R.id.lg);
        wd = (EditText) findViewById(R.id.wd);
        area = (EditText) findViewById(R.id.area);
        lt = (EditText) findViewById(R.id.lt);
        inV = (EditText) findViewById(R.id.inV);
        inVC = (EditText) findViewById(R.id.inVC);
        mon = (TextView) findViewById(R.id.mon);
        SharedPreferences sp2 = PreferenceManager.getDefaultSharedPreferences(this);
        // Currency label comes from default preferences and is shown next to the price and stored
        // with saved results.
        valute = sp2.getString("valute", "руб");
        mon.setText(valute);
        formatThreeDecimal = NumberFormat.getInstance();
        formatThreeDecimal.setMaximumFractionDigits(3);
        formatOneDecimal = NumberFormat.getInstance();
        formatOneDecimal.setMaximumFractionDigits(1);
        formatTwoDecimal = NumberFormat.getInstance();
        formatTwoDecimal.setMaximumFractionDigits(2);
        result = (TextView) findViewById(R.id.result);
        // Each field gets the EdtextFil1 watcher first and this activity second, so every edit
        // ends in solve() through afterTextChanged.
        mat_cons.addTextChangedListener(new EdtextFil1(mat_cons));
        mat_cons.addTextChangedListener(this);
        lg.addTextChangedListener(new EdtextFil1(lg));
        lg.addTextChangedListener(this);
        wd.addTextChangedListener(new EdtextFil1(wd));
        wd.addTextChangedListener(this);
        area.addTextChangedListener(new EdtextFil1(area));
        area.addTextChangedListener(this);
        lt.addTextChangedListener(new EdtextFil1(lt));
        lt.addTextChangedListener(this);
        inV.addTextChangedListener(new EdtextFil1(inV));
        inV.addTextChangedListener(this);
        inVC.addTextChangedListener(new EdtextFil1(inVC));
        inVC.addTextChangedListener(this);
        spinsize = (Spinner) findViewById(R.id.spinsize);

        // No result yet, so datasave will not open the save card.
        scview = 0;

        //DATA BASE//
        name = (EditText) findViewById(R.id.input_name);
        name.setTypeface(typeface);
        database = new DBResSave(this);
        savecard = (LinearLayout) findViewById(R.id.savecard);
        butsave = (Button) findViewById(R.id.butsave);
        butsave.setTypeface(typeface);
        butcancel = (Button) findViewById(R.id.butcancel);
        butcancel.setTypeface(typeface);
        input_value = (TextView) findViewById(R.id.input_value);
        image_value = (TextView) findViewById(R.id.image_value);
        money_value = (TextView) findViewById(R.id.money_value);
        valute_value = (TextView) findViewById(R.id.valute_value);
        title = (TextView) findViewById(R.id.title);
        kpv = (TextView) findViewById(R.id.kpv);
        title.setText(R.string.plaster_title);
        // Always empty; saved rows store it in the image column.
        img = "";
        // DATA BASE //

        ArrayAdapter<CharSequence> plastadapter = ArrayAdapter.createFromResource(this, R.array.plastername,
                R.layout.helvspinner);
        plastadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinsize.setAdapter(plastadapter);
        spinsize.setSelection(0);
        // Android fires this for the initial selection too, so mass and dumass are set before the
        // first full calculation.
        spinsize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String[] kpvmaterial = getResources().getStringArray(R.array.plastername);
                kpv.setText(kpvmaterial[position] + "\n");
                // Same position indexes both the name array and weigth, so the two must stay in
                // the same order.
                String sa = weigth[position];
                mass = Float.parseFloat(sa);
                dumass = Float.parseFloat(sa);
                mat_cons_info.setText(getString(R.string.mat_average_consumpt, sa));
                solve();
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        wdsp = (Spinner) findViewById(R.id.wdsp);
        ltsp = (Spinner) findViewById(R.id.ltsp);
        lgsp = (Spinner) findViewById(R.id.lgsp);
        ArrayAdapter<CharSequence> sizeadapter;
        sizeadapter = ArrayAdapter.createFromResource(this, R.array.mat_lg_type,
                R.layout.helvspinner);
        sizeadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ltsp.setAdapter(sizeadapter);
        // Position 2 gives code 3, which thr_conversion leaves unscaled; positions 0 and 1 scale
        // by 1000 and 10.
        ltsp.setSelection(2);
        ltsp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String[] str = getResources().getStringArray(R.array.mat_lg_type);
                lthint = str[position];
                switch (position) {
                    case 0:
                        ltS = 1;
                        solve();
                        break;
                    case 1:
                        ltS = 2;
                        solve();
                        break;
                    case 2:
                        ltS = 3;
                        solve();
                        break;
                }
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        wdsp.setAdapter(sizeadapter);
        wdsp.setSelection(2);
        wdsp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String[] str = getResources().getStringArray(R.array.mat_lg_type);
                wdhint = str[position];
                switch (position) {
                    case 0:
                        wdS = 1;
                        solve();
                        break;
                    case 1:
                        wdS = 2;
                        solve();
                        break;
                    case 2:
                        wdS = 3;
                        solve();
                        break;
                }
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        lgsp.setAdapter(sizeadapter);
        lgsp.setSelection(2);
        lgsp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String[] str = getResources().getStringArray(R.array.mat_lg_type);
                lghint = str[position];
                switch (position) {
                    case 0:
                        lgS = 1;
                        solve();
                        break;
                    case 1:
                        lgS = 2;
                        solve();
                        break;
                    case 2:
                        lgS = 3;
                        solve();
                        break;
                }
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    //BY
    double chek;

    /**
     * Both radio groups share this handler; a clicked view's id matches at most one case across
     * the two switches, so only that group's state changes.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.Bymy:
                if (checked) {
                    chek = 3;
                }
                lay_bysize.setVisibility(View.GONE);
                lay_byarea.setVisibility(View.GONE);
                surfbutton.setVisibility(View.VISIBLE);
                thrickness.setVisibility(View.VISIBLE);
                result.setText("");
                // surfbutrefresh already calls solve for modes 3 and 4; the extra solve here
                // repeats the same calculation.
                surfbutrefresh();
                solve();
                break;

            case R.id.BymyVol:
                if (checked) {
                    chek = 4;
                }
                lay_bysize.setVisibility(View.GONE);
                lay_byarea.setVisibility(View.GONE);
                surfbutton.setVisibility(View.VISIBLE);
                thrickness.setVisibility(View.GONE);
                // Thickness is hidden and unused in volume mode; clearing it also fires the text
                // watcher and so another solve.
                lt.setText("");
                result.setText("");
                surfbutrefresh();
                solve();
                break;

            case R.id.Bysize:
                if (checked) {
                    chek = 1;
                }
                lay_bysize.setVisibility(View.VISIBLE);
                lay_byarea.setVisibility(View.GONE);
                surfbutton.setVisibility(View.GONE);
                thrickness.setVisibility(View.VISIBLE);
                result.setText("");
                solve();
                break;

            case R.id.Byarea:
                if (checked) {
                    chek = 2;
                }
                lay_bysize.setVisibility(View.GONE);
                lay_byarea.setVisibility(View.VISIBLE);
                surfbutton.setVisibility(View.GONE);
                thrickness.setVisibility(View.VISIBLE);
                result.setText("");
                solve();
                break;
        }

        switch (view.getId()) {
            case R.id.mat_spisok:
                if (checked) {
                    solve_by = 1;
                }
                latout_mat_list.setVisibility(View.VISIBLE);
                mat_cons_info.setVisibility(View.VISIBLE);
                latout_mat_new.setVisibility(View.GONE);
                solve();
                break;
            case R.id.mat_svoi:
                if (checked) {
                    solve_by = 2;
                }
                latout_mat_list.setVisibility(View.GONE);
                mat_cons_info.setVisibility(View.GONE);
                latout_mat_new.setVisibility(View.VISIBLE);
                solve();
                break;
        }
    }//BY END

    //TOGGLE BUTTON//
    public void costchoose(View v) {
        boolean on = ((ToggleButton) v).isChecked();
        if (on) {
            COSTS = true;
            costlayout.setVisibility(View.VISIBLE);
            solve();
        } else {
            COSTS = false;
            costlayout.setVisibility(View.GONE);
            solve();
        }
    }//END TOGGLE BUTTON//

    double cn;

    //CALCULATE//
    public void solve() {
        // Resetting output and flags first means any early return below leaves no result, an empty
        // share, and disabled copy/share/save icons.
        result.setText("");
        share = "";
        scview = 0;
        tr = 0;
        dopbuttons(false);

        if (solve_by == 1) {
            mass = dumass;
        }

        if (solve_by == 2) {
            // An empty own-consumption field stops the calculation; in list mode mass is restored
            // from dumass instead.
            if (mat_cons.length() == 0) {
                return;
            }
            String ssetcons = mat_cons.getText().toString();
            mass = Float.parseFloat(ssetcons);
        }

        if (chek == 1) {
            // Any empty field among the three stops the calculation, because each value is parsed
            // below.
            if (lg.length() == 0 | wd.length() == 0 | lt.length() == 0) {
                return;
            }
            String slg = lg.getText().toString();
            length = Float.parseFloat(slg);
            String swd = wd.getText().toString();
            width = Float.parseFloat(swd);
            String slt = lt.getText().toString();
            layth = Float.parseFloat(slt);
            // Conversions scale the freshly parsed fields in place, so a rerun never compounds
            // them; they must run after parsing and before the area is formed.
            thr_conversion();
            size_conversion();
            // Example: length 2 with lgS 1 becomes 2000, width 3 with wdS 1 becomes 3000, giving
            // 2000/1000*3000/1000 = 6; with layth 10 and mass 1.05, rashod = 6*10*1.05 = 63.
            solvearea = length / 1000 * width / 1000;
            rashod = solvearea * layth * mass;
            result.setText(Html.fromHtml(getString(R.string.grunt_result, formatThreeDecimal.format(solvearea),
                    formatThreeDecimal.format(layth * mass), formatThreeDecimal.format(rashod))));
        }
        if (chek == 2) {
            if (lt.length() == 0 | area.length() == 0) {
                return;
            }
            String sarea = area.getText().toString();
            // Typed area is used as is; only the thickness is unit-converted in this mode.
            solvearea = Float.parseFloat(sarea);
            String slt = lt.getText().toString();
            layth = Float.parseFloat(slt);
            thr_conversion();
            rashod = solvearea * layth * mass;
            result.setText(Html.fromHtml(getString(R.string.grunt_result, formatThreeDecimal.format(solvearea),
                    formatThreeDecimal.format(layth * mass), formatThreeDecimal.format(rashod))));
        }
        if (chek == 3) {
            if (lt.length() == 0) {
                return;
            }
            // Zero surface total means no surfaces were added, so nothing is shown.
            if (gr == 0) {
                return;
            }
            String slt = lt.getText().toString();
            layth = Float.parseFloat(slt);
            thr_conversion();
            // gr serves directly as the area, with no size conversion.
            rashod = layth * gr * mass;
            result.setText(Html.fromHtml(getString(R.string.grunt_result, formatThreeDecimal.format(gr),
                    formatThreeDecimal.format(layth * mass), formatThreeDecimal.format(rashod))));
            result.append("\n\n" + addsurface.getText().toString() + "\n");
            result.append(getString(R.string.surface_array));
            result.append(hollows);
        }
        if (chek == 4) {
            // Returns only when both totals are zero; the consumption uses svol alone and takes no
            // thickness.
            if (areavol == 0 && svol == 0) {
                return;
            }
            rashod = svol * mass;
            result.setText(Html.fromHtml(getString(R.string.plaster_result, formatThreeDecimal.format(areavol),
                    formatThreeDecimal.format(rashod))));
            result.append("\n\n" + addsurface.getText().toString() + "\n");
            result.append(getString(R.string.surface_array));
            result.append(volhollows);
        }

        // END RESULT


        //START COSTS//
        if (COSTS) {
            // A cost is added only with a non-empty result and both bag fields filled; the nonzero
            // check on bag size prevents dividing by zero.
            if (result.length() == 0) {
                n = 0;
            } else if (inV.length() == 0 | inVC.length() == 0 || Float.parseFloat(inV.getText().toString()) == 0) {
                n = 0;
            } else {
                String sbmass = inV.getText().toString();
                bmass = Float.parseFloat(sbmass);
                String sbcost = inVC.getText().toString();
                bcost = Float.parseFloat(sbcost);
                // Bags are rounded up: rashod 63 with bmass 25 gives ceil(2.52) = 3 bags, and
                // bcost 400 gives cost 1200.
                brashod = (float) (Math.ceil(rashod / bmass));
                cost = brashod * bcost;
                m2rashod = bcost / bmass * (mass * layth);
                result.append(getString(R.string.plaster_result2, formatOneDecimal.format(brashod),
                        bmass, formatOneDecimal.format(cost), valute));
                // The cost becomes the money value that save() rounds and stores.
                n = cost;
            }
        } else {
            n = 0;
        }

        // Reaching here means a full result exists, so icons animate and saving and sharing are
        // unlocked.
        dopbuttons(true);
        scview = 1;   //save
        tr = 1;

        //ВВОД ДАННЫХ ДЛЯ БД
        if (solve_by == 1) {
            input_value.setText(getString(R.string.plaster_input1, kpv.getText().toString()));
        }
        if (solve_by == 2) {
            input_value.setText(getString(R.string.plaster_title) + "\n");
            input_value.append(getString(R.string.mat_consumption)+ " " + mass + getString(R.string.hint_kgm2mm));
        }

        if (chek == 1) {
            input_value.append(getString(R.string.knifing_input2, lt.getText().toString(), lthint));
            input_value.append(getString(R.string.grunt_input2, lg.getText().toString(),
                    lghint, wd.getText().toString(), wdhint));
            share = input_value.getText().toString() + "\n" + result.getText().toString();
        }
        if (chek == 2) {
            input_value.append(getString(R.string.knifing_input2, lt.getText().toString(), lthint));
            input_value.append(getString(R.string.grunt_input3, area.getText().toString()));
            share = input_value.getText().toString() + "\n" + result.getText().toString();
        }
        if (chek == 3) {
            input_value.append(getString(R.string.knifing_input2, lt.getText().toString(), lthint));
            share = input_value.getText().toString() + "\n" + result.getText().toString();
        }
        if (chek == 4) {
            // Volume mode adds no thickness or size lines, only the material header.
            share = input_value.getText().toString() + "\n" + result.getText().toString();
        }
    }//END CALCULATE//

    /**
     * Each setText below fires afterTextChanged and therefore solve(). solve returns early once a
     * required field is empty; a volume-list result it rebuilds is cleared after the fields.
     */
    public void clear() {
        // Hides the save card first; each field cleared below fires solve through the watcher.
        helper.fadeout(this, savecard);
        mat_cons.setText("");
        inV.setText("");
        inVC.setText("");
        lt.setText("");
        lg.setText("");
        wd.setText("");
        area.setText("");
        input_value.setText("");
        result.setText("");
        share = "";
        scview = 0;
        tr = 0;
        dopbuttons(false);
    }

    /**
     * Scales layth in place by ltS: code 1 multiplies by 1000, code 2 by 10, and code 3 or an
     * unset 0 leaves it unchanged; e.g. 1.5 with code 2 becomes 15.
     */
    public void thr_conversion() {
        // конвертация толщины
        if (ltS == 1) {
            layth = layth * 1000;
        }
        if (ltS == 2) {
            layth = layth * 10;
        }
    }

    /**
     * Same scheme as thr_conversion, applied to length by lgS and to width by wdS independently.
     */
    public void size_conversion() {
        // конвертация в мм
        if (lgS == 1) {
            length = length * 1000;
        }
        if (lgS == 2) {
            length = length * 10;
        }
        if (wdS == 1) {
            width = width * 1000;
        }
        if (wdS == 2) {
            width = width * 10;
        }
    }

    /**
     * true starts the spin animation and shows active copy/share/save icons; false stops it and
     * shows the off icons.
     */
    public void dopbuttons(Boolean b) {
        if (b) {
            iconcoat1.startAnimation(animRotate); //Анимация вращения кнопок///
            iconcoat2.startAnimation(animRotate);
            iconcoat3.startAnimation(animRotate);
            btbc.setImageResource(R.drawable.icon_copy);
            btsh.setImageResource(R.drawable.icon_share);
            btsave.setImageResource(R.drawable.icon_save);
        }
        if (!b) {
            iconcoat1.clearAnimation();
            iconcoat2.clearAnimation();
            iconcoat3.clearAnimation();
            btbc.setImageResource(R.drawable.icon_copy_off);
            btsh.setImageResource(R.drawable.icon_share_off);
            btsave.setImageResource(R.drawable.icon_save_off);
        }//END Анимация вращения кнопок///
    }

    public void copytoclip(View view) {
        // Copies whatever share holds, which is empty unless the last solve completed.
        clipData = ClipData.newPlainText("text", share);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(getApplicationContext(), "Text Copied ", Toast.LENGTH_SHORT).show();
    }

    public void share(View view) {
        // tr is 1 only after a completed solve, so no chooser opens without a result.
        if (tr == 1) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, share);
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "send"));
        }
    }

    //DATA BASE SAVE//

    int scview;  //Переменная для присваивания ей значения , если было сделано вычисление//

    /**
     * n is stringified and rounded to two places, e.g. 1200.0 becomes 1200.00; a row is inserted
     * only when a name is given and the result is non-empty.
     */
    public void save(View view) {
        image_value.setText(img);
        mdb = String.valueOf(n);
        money_value.setText(String.valueOf(roundUp(mdb, 2)));
        valute_value.setText(valute);
        if (name.length() != 0) {
            if (result.length() != 0) {
                time = dateFormat.format(new Date(System.currentTimeMillis()));
                // -1 is passed as the id for a new record; the colour string is stored with the
                // row.
                database.insert(new ResDBData(-1, name.getText().toString(), title.getText().toString(),
                        input_value.getText().toString(), result.getText().toString(), image_value.getText().toString(),
                        money_value.getText().toString(), valute_value.getText().toString(), time, "#2a2828", ""));
                helper.snackbarshow(view, R.string.saved);
                helper.fadeout(this, savecard);
            }
        } else {
            helper.snackbarshow(view, R.string.put_name);
        }
    }

    public void datasave(View view) {
        // The save card opens only after solve has produced a full result.
        if (scview == 1) {
            helper.fadein(this, savecard);
        }
    }

    public void cancel(View view) {
        helper.fadeout(this, savecard);
    }

    public void add_surface(View view) {
        // Opens the area list in mode 3 or the volume list in mode 4; other modes do nothing.
        if (chek == 3) {
            startActivity(new Intent(this, Surface_list.class));
        }
        if (chek == 4) {
            startActivity(new Intent(this, Surface_vollist.class));
        }
    }

    // END DATA BASE //

    public BigDecimal roundUp(String number, int scale) {
        // The string form keeps the exact decimal digits of n, and HALF_UP rounds ties away from
        // zero, e.g. "2.345" becomes 2.35.
        BigDecimal bd = new BigDecimal("" + number);
        bd = bd.setScale(scale, BigDecimal.ROUND_HALF_UP);
        return bd;
    }

    //OPTIONS MENU
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_for_tw, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each id is checked separately, then the item is passed to the superclass.
        int id = item.getItemId();
        if (id == R.id.menusettings) {
            Intent open = new Intent(Plaster.this, PreferenceMain.class);
            startActivity(open);
        }
        if (id == R.id.del) {
            // Uses clear(), which resets all fields and hides the save card.
            clear();
        }
        if (id == R.id.home) {
            this.onBackPressed();
        }
        if (id == R.id.menurate) {
            Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=veldedor.build_calculate_pro"));
            startActivity(open);
        }
        if (id == R.id.menucalc) {
            startActivity(new Intent(this, Calculator.class));
        }
        if (id == R.id.menugeometry) {
            Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=veldedor.geometryform"));
            startActivity(open);
        }
        if (id == R.id.menumessage) {
            Intent send = new Intent(android.content.Intent.ACTION_SEND);
            send.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
            send.putExtra(android.content.Intent.EXTRA_SUBJECT, "Строительный калькулятор [PRO]. Отзыв");
            send.setType("application/octet-stream");
            startActivity(Intent.createChooser(send, "Send Email"));
        }
        if (id == R.id.menuprog) {
            startActivity(new Intent(this, Oprogramme.class));
        }
        return super.onOptionsItemSelected(item);
    }//END OPTION MANU

    //AFTER_TW//
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any change in any watched field reruns the whole calculation; the edited text itself is
        // ignored.
        solve();
    }//END AFTER_TW//

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the surface label and result on return, so static totals changed while another
        // screen was in front are shown.
        surfbutrefresh();

    }

    /**
     * In mode 3 the label shows gr; in mode 4 the zero test uses svol but the label shows areavol;
     * both branches then recalculate.
     */
    public void surfbutrefresh() {
        if (chek == 3) {
            if (gr == 0) {
                addsurface.setText(R.string.surface_null);
                solve();
            } else {
                addsurface.setText(Html.fromHtml(getString(R.string.surface_area_button, formatThreeDecimal.format(gr))));
                solve();
            }
        }
        if (chek == 4) {
            if (svol == 0) {
                addsurface.setText(R.string.surface_null);
                solve();
            } else {
                addsurface.setText(Html.fromHtml(getString(R.string.surface_area_button, formatThreeDecimal.format(areavol))));
                solve();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Empties the shared surface and volume lists and zeroes the static totals, so the next
        // opening of this screen starts without surfaces.
        Surface_list.surfacelist.clear();
        Surface_list.surfclean();
        gr = 0;
        Surface_vollist.surfacevollist.clear();
        Surface_vollist.surfclean();
        areavol = 0;
        svol = 0;

        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routes the up arrow through onBackPressed so it gets the same reset of shared totals.
        onBackPressed();
        return true;
    }
}//END
