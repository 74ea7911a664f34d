/*
 * Calculates how much brick glue a job needs, and optionally what it costs. It can work from
 * length and width, from a typed area, from a stored list of surfaces, or from a stored volume.
 * Every change to a text field, spinner, radio button or cost toggle calls solve(). solve() clears
 * the output, reads the inputs for the current mode (chek) and material source (solve_by), and
 * rebuilds the result text, the input summary and the share text. It also sets scview and tr,
 * which the save, share and copy handlers check. The static surface values are zeroed when the
 * screen is left through onBackPressed.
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

public class BrickGlue extends AppCompatActivity implements TextWatcher {
    TextView surfaceftlist;
    TextView surfacelist;
    /**
     * Material source: 1 uses the consumption of the glue picked in the spinner, 2 uses the value
     * typed into mat_cons.
     */
    int solve_by = 1;
    LinearLayout surfbutton;
    /**
     * These public statics keep their values across activity instances. Here they are only read in
     * solve() and surfbutrefresh(), and gr, areavol and svol are zeroed in onBackPressed().
     */
    public static String hollows = "";
    public static String volhollows = "";
    public static String fthollows = "";
    public static float gr;
    public static float areavol;
    public static float svol;
    public static float ftgr;

    ToggleButton costchoose;
    LinearLayout costlayout;
    /**
     * Mirrors the costchoose toggle; when true, solve() adds package count and cost to the result.
     */
    boolean COSTS = false;
    LinearLayout thrickness;
    TextView kpv;
    TextView text_bybutton;
    NumberFormat formatThreeDecimal;
    NumberFormat formatTwoDecimal;
    NumberFormat formatOneDecimal;
    TextView addsurface;
    RadioButton Bymy, Bysize, Byarea, BymyVol;
    RadioButton mat_spisok, mat_svoi;
    LinearLayout lay_bysize, lay_byarea;
    LinearLayout latout_mat_list, latout_mat_new;
    /**
     * mass is the consumption rate used in the formulas. dumass keeps the rate of the last glue
     * picked from the list, so mass can be restored after the user switches back from an own
     * value.
     */
    float dumass, mass;
    EditText mat_cons, lg, wd, area, lt, inV, inVC;
    /**
     * Indexed by the position in the R.array.brickglue spinner, so it needs at least as many
     * entries as that resource array, in the same order. Otherwise the item listener's index goes
     * out of bounds.
     */
    String[] weigth = {"0.83", "0.92", "0.83", "0.83", "0.83", "0.77",
            "0.83", "1.4", "1.4", "1.5", "1.4", "1.3", "1.3", "1.3", "1.18", "1.33", "1.4", "1.4", "1.3",
            "1.4", "1.28", "1.25", "1.25", "1.35", "1.18", "1.29", "1.29", "1.3", "1.3",
            "1.35", "1.29", "1.29", "1.29", "1.29", "1.3", "1.3", "1.3", "1.3", "1.3", "1.3", "1.4",
            "1.2", "1.4", "1.05", "1.2", "1.05", "1.05", "1.05", "1.05", "1.05", "1.2", "1.05",
            "0.6", "1.05", "1.1", "0.6"};
    float length, width, layth;
    /**
     * Unit codes 1, 2 or 3, taken from spinner positions 0, 1 and 2. thr_conversion() and
     * size_conversion() scale the raw inputs by these codes.
     */
    double lgS, wdS, ltS;
    /**
     * Calculation mode: 1 by length and width, 2 by area, 3 by surface list, 4 by volume list.
     */
    double chek;
    TextView result;
    Spinner spinsize, wdsp, ltsp, lgsp;
    TextView mon;
    public String valute;
    DBResSave database;
    LinearLayout savecard;
    EditText name;
    String lghint, wdhint, lthint;
    Button butsave;
    Button butcancel;
    ClipboardManager clipboardManager;
    ClipData clipData;
    ImageView iconcoat1;
    ImageView iconcoat2;
    ImageView iconcoat3;
    TextView input_value;
    TextView image_value;
    TextView money_value;
    TextView valute_value;
    String img;
    TextView title;
    Animation animRotate;
    Animation animImp;
    TextView mat_cons_info;
    String d;
    /**
     * Cost from the last solve(), or 0 when no cost was added. save() stores it as the money
     * value.
     */
    double n;
    double cn;
    /**
     * Set to 1 only after solve() finishes a result; share() refuses to send unless it is 1.
     */
    double mc = 0, tr = 0;
    /**
     * Text sent by share() and copied by copytoclip(): the input summary, a blank line, then the
     * result.
     */
    String share;

    SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy  HH:mm:ss", Locale.ENGLISH);
    ImageView copyButton, shareButton, btsave;
    String mdb;
    /**
     * 1 after a completed solve(), 0 otherwise; datasave() opens the save card only when it is 1.
     */
    int scview;
    float bmass, bcost, brashod, rashod, m2cost, m2rashod, cost;
    float solvearea;
    Helpfull helper;

    /**
     * Wires up all views and listeners. The three unit spinners start at position 2 and the glue
     * spinner at position 0, and their item listeners each call solve() once the selection is
     * delivered.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mat_brick_glue);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Проверка состояния RadioButtons

        chek = 1;
        // Starts empty so copying before the first result puts an empty string on the clipboard.
        share = "";
        helper = new Helpfull();

        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Иконки кельмы
        iconcoat1 = (ImageView) findViewById(R.id.iconcoat1);
        iconcoat2 = (ImageView) findViewById(R.id.iconcoat2);
        iconcoat3 = (ImageView) findViewById(R.id.iconcoat3);
        copyButton = (ImageView) findViewById(R.id.btbc);
        shareButton = (ImageView) findViewById(R.id.btsh);
        btsave = (ImageView) findViewById(R.id.btsave);
// Остальные анимации
        animRotate = AnimationUtils.loadAnimation(this, R.anim.coat_rotation);
        animImp = AnimationUtils.loadAnimation(this, R.anim.slow_rotation);

        final Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/helvthin.otf");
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
        // мониторинг текущей валюты
        SharedPreferences shprefsv = PreferenceManager.getDefaultSharedPreferences(this);
        // Currency label read from the default preferences, with a fallback when the key is
        // missing. It is shown beside the price field and written into the cost text.
        valute = shprefsv.getString("valute", "руб");
        mon.setText(valute);

        // Three formatters from the default locale, capped at three, one and two fraction digits.
        // Their grouping and decimal marks follow the device locale.
        formatThreeDecimal = NumberFormat.getInstance();
        formatThreeDecimal.setMaximumFractionDigits(3);
        formatOneDecimal = NumberFormat.getInstance();
        formatOneDecimal.setMaximumFractionDigits(1);
        formatTwoDecimal = NumberFormat.getInstance();
        formatTwoDecimal.setMaximumFractionDigits(2);
        result = (TextView) findViewById(R.id.result);

        mat_cons.addTextChangedListener(new EdtextFil1(mat_cons));
        // Each input gets an EdtextFil1 watcher and this activity as a watcher, so every edit also
        // runs afterTextChanged() and therefore solve().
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
        scview = 0;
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
        title.setText(R.string.brick_glue_title);
        img = "";
        // список видов клея
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.brickglue,
                R.layout.helvspinner);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinsize.setAdapter(adapter);
        spinsize.setSelection(0);
        spinsize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Shows the picked glue name in kpv. solve() later copies kpv into the input
                // summary when solve_by is 1.
                String[] groundsize = getResources().getStringArray(R.array.brickglue);
                kpv.setText(groundsize[position] + "\n");

                mass = Float.parseFloat(weigth[position]);
                dumass = Float.parseFloat(weigth[position]);
                mat_cons_info.setText(getString(R.string.mat_average_consumpt, weigth[position]));
                solve();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        wdsp = (Spinner) findViewById(R.id.wdsp);
        ltsp = (Spinner) findViewById(R.id.ltsp);
        lgsp = (Spinner) findViewById(R.id.lgsp);

        ArrayAdapter<CharSequence> adapterV = ArrayAdapter.createFromResource(this, R.array.mat_lg_type,
                R.layout.helvspinner);
        adapterV.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ltsp.setAdapter(adapterV);
        // Position 2 maps to code 3, which the conversion methods leave unscaled.
        ltsp.setSelection(2);
        ltsp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                String[] groundsize = getResources().getStringArray(R.array.mat_lg_type);
                lthint = groundsize[position];
                // Only positions 0 to 2 are handled. Any other position would update the hint but
                // leave ltS unchanged and skip solve().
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

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The width and length spinners share the thickness spinner's adapter, so all three offer
        // the same unit list and map positions to the same codes.
        wdsp.setAdapter(adapterV);
        wdsp.setSelection(2);
        wdsp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                String[] groundsize = getResources().getStringArray(R.array.mat_lg_type);
                wdhint = groundsize[position];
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

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        lgsp.setAdapter(adapterV);
        lgsp.setSelection(2);
        lgsp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                String[] groundsize = getResources().getStringArray(R.array.mat_lg_type);
                lghint = groundsize[position];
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

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    // При нажатии на переключатели радиогруппы

    public void onRadioButtonClicked(View view) {
        // Handles both radio groups in one method. Calculation-mode buttons set chek and show the
        // matching input block; material buttons set solve_by. Every branch clears or recomputes
        // through solve().
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.Bysize:
                if (checked) {
                    // chek changes only when the button ends up checked, but the layout switch and
                    // solve() run either way.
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
            case R.id.Bymy:
                if (checked) {
                    chek = 3;
                }
                lay_bysize.setVisibility(View.GONE);
                lay_byarea.setVisibility(View.GONE);
                surfbutton.setVisibility(View.VISIBLE);
                thrickness.setVisibility(View.VISIBLE);
                result.setText("");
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
                // Volume mode needs no thickness, so that block is hidden. Clearing lt also fires
                // the watcher, which runs solve() one more time.
                thrickness.setVisibility(View.GONE);
                lt.setText("");
                result.setText("");
                surfbutrefresh();
                solve();
                break;

            // Material-source group: list mode shows the spinner and its average-consumption note,
            // own-value mode shows the mat_cons field.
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
    }

    // При нажатии на кнопку расчета стоимости

    public void costchoose(View view) {
        ToggleButton ch = (ToggleButton) view;

        if (ch.isChecked()) {
            COSTS = true;
            costlayout.setVisibility(View.VISIBLE);
            solve();
        } else {
            COSTS = false;
            costlayout.setVisibility(View.GONE);
            solve();
        }
    }

    /**
     * Rebuilds the whole output from the current fields. Any missing input returns early and
     * leaves the result empty, the icons off, and scview and tr at 0. That way stale results can
     * never be copied, shared or saved.
     */
    public void solve() {
        result.setText("");
        share = "";
        scview = 0;
        tr = 0;
        dopbuttons(false);
        if (solve_by == 1) {
            // Restores the list rate, since a previous own-value run may have replaced mass.
            mass = dumass;
        }
        if (solve_by == 2) {
            // An empty own-value field stops the calculation instead of throwing on
            // parseFloat("").
            if (mat_cons.length() == 0) return;
            mass = Float.parseFloat(mat_cons.getText().toString());
        }
        if (chek == 1) {//by size

            // The non-short-circuit | evaluates all three length checks; any empty field ends the
            // calculation.
            if (lt.length() == 0 | lg.length() == 0 | wd.length() == 0)
                return;
            length = Float.parseFloat(lg.getText().toString());
            width = Float.parseFloat(wd.getText().toString());
            layth = Float.parseFloat(lt.getText().toString());
            // Conversions must run right after parsing, because they scale the fields in place. A
            // second call on the same values would scale them twice.
            thr_conversion();
            size_conversion();
            // Example: with unit code 1 for both sides, inputs 2 and 3 become 2000 and 3000, so
            // solvearea = 2000/1000 × 3000/1000 = 6. With code 3, entering 2000 and 3000 gives the
            // same 6.
            solvearea = length / 1000 * width / 1000;

            // Need = area × thickness × rate. Example: area 6, thickness 5 with code 3 (unscaled),
            // rate 1.4 gives 6 × 5 × 1.4 = 42. The middle figure shown, layth × mass, is the need
            // per unit of area: 7 here.
            rashod = solvearea * layth * mass;
            result.setText(Html.fromHtml(getString(R.string.grunt_result,
                    formatThreeDecimal.format(solvearea), formatThreeDecimal.format(layth * mass),
                    formatThreeDecimal.format(rashod))));
        }

        if (chek == 2) {//by area

            if (lt.length() == 0 | area.length() == 0)
                return;

            // In this mode the area is taken as typed; only thickness is unit-scaled.
            solvearea = Float.parseFloat(area.getText().toString());

            layth = Float.parseFloat(lt.getText().toString());
            thr_conversion();
            rashod = solvearea * layth * mass;
            result.setText(Html.fromHtml(getString(R.string.grunt_result,
                    formatThreeDecimal.format(solvearea), formatThreeDecimal.format(layth * mass),
                    formatThreeDecimal.format(rashod))));

        }

        if (chek == 3) {//by my surface

            if (lt.length() == 0)
                return;
            // A zero total surface, such as an empty list, ends the calculation without a result.
            if (gr == 0)
                return;

            layth = Float.parseFloat(lt.getText().toString());
            thr_conversion();
            rashod = gr * layth * mass;
            result.setText(Html.fromHtml(getString(R.string.grunt_result,
                    formatThreeDecimal.format(gr), formatThreeDecimal.format(layth * mass),
                    formatThreeDecimal.format(rashod))));
            // Appends the surface button's text and the list text in hollows, so the result shows
            // which surfaces were counted.
            result.append("\n\n" + addsurface.getText().toString() + "\n");
            result.append(getString(R.string.surface_array));
            result.append(hollows);
        }
        if (chek == 4) {//by my volume


            // Returns only when both stored values are zero. If just one is non-zero, the
            // calculation goes on with it.
            if (areavol == 0 && svol == 0)
                return;

            // Volume already includes thickness, so need is simply volume × rate. Example: svol
            // 0.5 and rate 1.4 give 0.7.
            rashod = svol * mass;
            result.setText(Html.fromHtml(getString(R.string.plaster_result,
                    formatThreeDecimal.format(areavol),
                    formatThreeDecimal.format(rashod))));
            result.append("\n\n" + addsurface.getText().toString() + "\n");
            result.append(getString(R.string.surface_array));
            result.append(volhollows);
        }

        // Cost is only appended when one of the modes above produced a result and both package
        // fields hold a package size other than 0; otherwise the result goes on without cost.
        if (COSTS == true & result.length() != 0 && inV.length() != 0 && inVC.length() != 0 && Float.parseFloat(inV.getText().toString()) != 0) {

            bmass = Float.parseFloat(inV.getText().toString());
            bcost = Float.parseFloat(inVC.getText().toString());
            // Rounded up to whole packages. Example: 52.5 / 25 = 2.1, so 3 packages and cost = 3 ×
            // bcost.
            brashod = (float) Math.ceil(rashod / bmass);
            cost = brashod * bcost;
            // Keeps the cost for save(); the else branch below resets it to 0 so a save without
            // cost stores 0.
            n = cost;
            // Cost per unit of area: package price ÷ package size × need per unit of area.
            // Example: price 500, size 25, rate 1.4, thickness 5 gives 20 × 7 = 140. The value is
            // computed here but not shown.
            m2rashod = bcost / bmass * (mass * layth);
            // bmass is passed as a raw float while the other numbers go through the one-decimal
            // formatter, so the resource string must accept both.
            result.append(getString(R.string.plaster_result2,
                    formatOneDecimal.format(brashod),
                    bmass,
                    formatOneDecimal.format(cost),
                    valute));

        } else {
            n = 0;
        }
        // Reached only after a mode filled the result. It turns the action icons on and enables
        // saving and sharing.
        dopbuttons(true);
        scview = 1;
        tr = 1;
        // The summary starts with the glue name in list mode, or with the title and the typed rate
        // in own-value mode. Each calculation mode then adds its own inputs with their unit hints.
        if (solve_by == 1) {
            input_value.setText((getString(R.string.brickglue_input1, kpv.getText().toString())));
        }
        if (solve_by == 2) {
            input_value.setText((getString(R.string.brick_glue_title) + "\n"));
            input_value.append(getString(R.string.mat_consumption) + " " + mass + getString(R.string.hint_kgm2mm));
        }
        if (chek == 1) {
            input_value.append(getString(R.string.knifing_input2, lt.getText().toString(), lthint));
            input_value.append(getString(R.string.grunt_input2, lg.getText().toString(), lghint, wd.getText().toString(), wdhint));
            // share is built only after input_value is complete, so the shared text matches what
            // is on screen.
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
            // Volume mode adds no thickness or size lines, because those fields do not take part
            // in this mode.
            share = input_value.getText().toString() + "\n" + result.getText().toString();

        }

    }

    /**
     * Scales layth in place by unit code: 1 multiplies by 1000, 2 by 10, 3 leaves it unchanged.
     * Example: 0.005 with code 1 becomes 5, and 0.5 with code 2 becomes 5.
     */
    public void thr_conversion() {
        if (ltS == 1) {
            layth = (layth * 1000);
        }
        if (ltS == 2) {
            layth = (layth * 10);
        }
    }

    /**
     * Scales length and width independently with the same rule as thickness, so the two sides may
     * be entered in different units.
     */
    public void size_conversion() {
        if (lgS == 1) {
            length = (length * 1000);
        }
        if (lgS == 2) {
            length = (length * 10);
        }
        if (wdS == 1) {
            width = (width * 1000);
        }
        if (wdS == 2) {
            width = (width * 10);
        }
    }

    /**
     * true starts the rotation on the three trowel icons and shows the active copy, share and save
     * icons. false stops the animations and shows the inactive icons.
     */
    public void dopbuttons(Boolean opt) {
        if (opt == true) {
            iconcoat1.startAnimation(animRotate);
            iconcoat2.startAnimation(animRotate);
            iconcoat3.startAnimation(animRotate);
            copyButton.setImageResource(R.drawable.icon_copy);
            shareButton.setImageResource(R.drawable.icon_share);
            btsave.setImageResource(R.drawable.icon_save);

        }
        if (opt == false) {
            iconcoat1.clearAnimation();
            iconcoat2.clearAnimation();
            iconcoat3.clearAnimation();
            copyButton.setImageResource(R.drawable.icon_copy_off);
            shareButton.setImageResource(R.drawable.icon_share_off);
            btsave.setImageResource(R.drawable.icon_save_off);

        }
    }

    public void copytoclip(View view) {
        // Copies whatever share holds, without checking tr, so after an early return this is the
        // empty string set by solve().
        clipData = ClipData.newPlainText("text", share);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(getApplicationContext(), "Text Copied ",
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Each setText below fires afterTextChanged and so solve(). In mode 4 with the list material
     * and a stored volume, solve() does not read these fields and rebuilds the result, so result
     * and the state are reset after the fields.
     */
    public void clear() {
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
     * Share
     */
    public void share(View view) {
        // Sends the text only after a completed calculation; otherwise the tap does nothing.
        if (tr == 1) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, share);
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "send"));
        }
    }

    /**
     * Fills the hidden fields for the stored row and inserts it when a name is given and a result
     * exists. If the name is empty, a prompt is shown instead.
     */
    public void save(View view) {

        image_value.setText(img);
        // String.valueOf may give exponent form for very large or very small values; the
        // BigDecimal(String) constructor in roundUp() accepts that form.
        mdb = String.valueOf(n);

        // The money field is refreshed on every tap, even when the save itself is refused below.
        money_value.setText(String.valueOf(roundUp(mdb, 2)));
        valute_value.setText(valute);
        if (name.length() == 0) {
            helper.snackbarshow(view, R.string.put_name);

        } else if (result.length() != 0) {
            d = dateFormat.format(new Date(System.currentTimeMillis()));
            // Row contents in order: id -1, name, screen title, input summary, result, image text,
            // money, currency, timestamp from dateFormat, a fixed color string and an empty last
            // field.
            database.insert(new ResDBData(-1L, name.getText().toString(), title.getText().toString(), input_value.getText().toString(), result.getText().toString(), image_value.getText().toString(), money_value.getText().toString(), valute_value.getText().toString(), d, "#2a2828", ""));
            helper.snackbarshow(view, R.string.saved);
            // The card hides only after a successful insert; a refused save keeps it open.
            helper.fadeout(this, savecard);
        }
    }

    public void datasave(View view) {
        // The save card opens only while a finished result is on screen.
        if (scview == 1) {
            helper.fadein(this, savecard);
        }
    }

    public void cancel(View view) {
        helper.fadeout(this, savecard);
    }

    /**
     * Opens the surface list for mode 3 or the volume list for mode 4. In the other modes the tap
     * does nothing.
     */
    public void add_surface(View view) {
        if (chek == 3) {
            Intent intent = new Intent(this, Surface_list.class);
            startActivity(intent);
        }
        if (chek == 4) {
            Intent intent = new Intent(this, Surface_vollist.class);
            startActivity(intent);
        }

    }

    /**
     * Rounds a decimal string to x places. Rounding mode 4 is BigDecimal.ROUND_HALF_UP, so
     * "1234.565" gives 1234.57 and "3.0" gives 3.00. A string that is not a number throws
     * NumberFormatException.
     */
    public BigDecimal roundUp(String dd, int x) {

        // Перезаписали dd в bigdecimal
        BigDecimal bigDecimal = new BigDecimal("" + dd);

        // округление
        bigDecimal = bigDecimal.setScale(x, 4);

        return bigDecimal;
    }

    // Наполняем меню из menu_for_tw для данной Activity
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_for_tw, menu);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each menu id is tested on its own, and the method always ends by passing the item to the
        // superclass.
        int id = item.getItemId();
        //Обрабатываем нажатие на кнопки в меню
        if (id == R.id.menusettings) {
            Intent intent = new Intent(this, PreferenceMain.class);
            startActivity(intent);
        }

        if (id == R.id.del) {
            // Clearing fires solve() for each field, then resets the output; see clear().
            clear();
        }
        if (id == R.id.home) {
            onBackPressed();
        }

        if (id == R.id.menurate) {
            Intent goMarket = new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse("https://play.google.com/store/apps/details?id=veldedor.build_calculate_pro"));
            startActivity(goMarket);
        }
        if (id == R.id.menucalc) {
            Intent goCalc = new Intent(this, Calculator.class);
            startActivity(goCalc);
        }
        if (id == R.id.menugeometry) {
            Intent goGeom = new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse("https://play.google.com/store/apps/details?id=veldedor.geometryform"));
            startActivity(goGeom);
        }
        if (id == R.id.menumessage) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"}); //кому
            intent.putExtra(Intent.EXTRA_SUBJECT, "Строительный калькулятор [PRO]. Отзыв"); //тема письма

            intent.setType("application/octet-stream");    //тип вложения
            startActivity(Intent.createChooser(intent, "Send Email"));

        }
        if (id == R.id.menuprog) {
            Intent intent = new Intent(this, Oprogramme.class);
            startActivity(intent);
        }

        // Returns the superclass result even for items handled above.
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
        // The only watcher callback with work: any finished edit in the seven registered fields
        // recalculates.
        solve();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including coming back from a surface list, so the
        // button text and result follow the stored totals.
        surfbutrefresh();
    }

    /**
     * Mode 3 tests gr and shows it; mode 4 tests svol but shows areavol. Both call solve(), so an
     * emptied list leaves no old result.
     */
    public void surfbutrefresh() {
        if (chek == 3) {
            if (gr != 0) {
                addsurface.setText(Html.fromHtml(getString(R.string.surface_area_button, formatThreeDecimal.format(gr))));
                solve();
            } else {
                addsurface.setText(R.string.surface_null);
                solve();
            }
        }
        if (chek == 4) {
            if (svol != 0) {
                addsurface.setText(Html.fromHtml(getString(R.string.surface_area_button, formatThreeDecimal.format(areavol))));
                solve();
            } else {
                addsurface.setText(R.string.surface_null);
                solve();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving through back or up clears both surface lists and zeroes the stored totals, so
        // the next time this screen opens it starts without old surfaces.
        super.onBackPressed();
        Surface_list.surfacelist.clear();
        Surface_list.surfclean();
        gr = 0;
        Surface_vollist.surfacevollist.clear();
        Surface_vollist.surfclean();
        areavol = 0;
        svol = 0;
        this.finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Sends the action bar's up arrow through the same cleanup as the back button.
        onBackPressed();
        return true;
    }
}
