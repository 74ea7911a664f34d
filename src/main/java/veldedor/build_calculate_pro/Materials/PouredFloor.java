/*
 * A poured-floor material calculator screen: it reads the area (from sizes, a typed area, or
 * shared surface totals) plus layer thickness, and multiplies them by a per-unit consumption
 * figure to get the amount of mix. Every text field, spinner, radio button and the cost toggle
 * ends up calling solve(), which clears the previous output, recomputes for the current mode and
 * rebuilds the share text. Mode is kept in chek and the consumption source in solve_by; both must
 * be set before solve() runs. The copy, share and save actions only work after solve() completes
 * and sets tr and scview. Leaving with Back zeroes the static surface totals.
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

public class PouredFloor extends AppCompatActivity implements TextWatcher {
    /**
     * Public static so they outlive this activity; this class only reads gr, areavol, svol,
     * hollows and volhollows, and zeroes the numeric totals in onBackPressed.
     */
    public static float gr, ftgr;
    public static float areavol, svol;
    public static String fthollows = "", hollows = "", volhollows = "";
    /**
     * mass is the consumption value solve() uses; dumass keeps the last value picked from the
     * spinner so that switching back to list mode restores it after mass was overwritten by a
     * typed value.
     */
    float mass, dumass;
    TextView kpv;
    float length ;
    float width;
    float layth;
    float solvearea;
    float cost;
    float m2cost, m2rashod;
    float rashod;
    EditText mat_cons,lt, lg, wd, area, inV, inVC;
    DBResSave resSave;
    Helpfull helper;
    Button butcancel, butsave;
    ImageView iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave,impwork;
    Animation animRotate, animImp;
    TextView input_value, image_value, money_value, valute_value, addsurface, surfaceftlist, surfacelist,title,mat_cons_info;
    Spinner spinsize, wdsp, ltsp, lgsp;
    EditText name;
    LinearLayout savecard;
    LinearLayout lay_bysize, lay_byarea, thrickness, costlayout, surfbutton,latout_mat_list, latout_mat_new;
    RadioButton Bymy, Bysize, Byarea, BymyVol,mat_spisok, mat_svoi;
    /**
     * Set only by costchoose(); when false solve() skips the package and price block and leaves n
     * at 0.
     */
    boolean COSTS = false;
    float bmass, bcost, brashod;
    NumberFormat formatOneDecimal, formatThreeDecimal, formatTwoDecimal;
    TextView mon;
    public String valute;
    //для даты
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy  HH:mm:ss", Locale.ENGLISH);
    String d, share, img;
    /**
     * tr becomes 1 only after solve() reaches its end, and share() sends nothing while it is 0.
     */
    double mc = 0, tr = 0;
    ClipboardManager clipboardManager;
    ClipData clipData;
    int solve_by = 1; // 1 - список; 2 - свои данные

    /**
     * Read by the same index as the entries of R.array.pouredfloor, so both lists must keep the
     * same order and length; each string is parsed as the consumption for the chosen mix.
     */
    String[] weigth = new String[]{"1.3", "1.6", "1.6", "2", "1.6", "2", "1.5", "2", "1.9", "1.7", "1.5", "1.5", "1.9", "1.9", "1.9", "1.7", "1.5", "1.5", "1.7", "1.9", "1.9", "1.5", "1.5", "1.8", "1.3", "1.3", "1.3", "2", "1.7", "1.9", "1.6", "1.75", "1.25", "1.6", "1.4", "1.85", "1.8", "1.35", "1.3", "1.35", "1.25", "1.8", "1.5", "1.6", "1.6", "1.7", "1.6", "1.8", "1.6", "1.8", "1.6", "1.7", "1.5", "1.6", "1.7", "1.7", "1.7", "1.9", "1.8", "1.5", "1.5", "1.6", "1.6", "1.6", "1.25", "1.55", "1.6", "1.2", "1.9", "1.4", "1.7", "1.45", "1.7", "1.45", "1.7", "1.65", "1.6", "1.7", "1.8", "1.45"};
    /**
     * Calculation mode set by the first radio group: 1 uses length and width, 2 a typed area, 3
     * the surface total gr with thickness, 4 the volume totals areavol and svol with no thickness.
     */
    double chek;

    TextView result, text_bybutton;
    ToggleButton costchoose;
    /**
     * n holds the last computed cost for save(); ltS, lgS and wdS hold the unit choice as 1, 2 or
     * 3 from the unit spinners. They start at 0, which the conversion methods treat the same as 3,
     * leaving values unchanged.
     */
    double n, ltS, wdS, lgS;
    String mdb, lthint, wdhint, lghint;
    int scview;
    double cn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mat_poured_floor);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        //выбор состояние для кнопок
        chek = 1;
        // Empty share text means copy puts an empty string on the clipboard until a calculation
        // succeeds.
        share = "";
        //подключение класса с функциями
        helper = new Helpfull();
        //копировать в буфер
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        iconcoat1 = (ImageView) findViewById(R.id.iconcoat1);
        iconcoat2 = (ImageView) findViewById(R.id.iconcoat2);
        iconcoat3 = (ImageView) findViewById(R.id.iconcoat3);


        calculateButton = (ImageView) findViewById(R.id.btbc);
        shareButton = (ImageView) findViewById(R.id.btsh);
        btsave = (ImageView) findViewById(R.id.btsave);

//анимация вращения
        animRotate = AnimationUtils.loadAnimation(this, R.anim.coat_rotation);
        animImp = AnimationUtils.loadAnimation(this, R.anim.slow_rotation);
        Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/helvthin.otf");
        mat_cons_info = (TextView) findViewById(R.id.mat_cons_info);
        addsurface = (TextView) findViewById(R.id.addsurface);
//costs
        costchoose = (ToggleButton) findViewById(R.id.costchoose);
        costchoose.setChecked(false);


//скрываемые слои
        thrickness = (LinearLayout) findViewById(R.id.thrickness);
        costlayout = (LinearLayout) findViewById(R.id.costlayout);
        surfacelist = (TextView) findViewById(R.id.surfacelist);
        surfbutton = (LinearLayout) findViewById(R.id.surfbutton);

        //Радио кнопки
        Bymy = (RadioButton) findViewById(R.id.Bymy);
        Bymy.setTypeface(font1);
        Bysize = (RadioButton) findViewById(R.id.Bysize);
        Bysize.setTypeface(font1);
        Byarea = (RadioButton) findViewById(R.id.Byarea);
        Byarea.setTypeface(font1);
        BymyVol = (RadioButton) findViewById(R.id.BymyVol);
        BymyVol.setTypeface(font1);

        mat_spisok = (RadioButton) findViewById(R.id.mat_spisok);
        mat_spisok.setTypeface(font1);
        mat_svoi = (RadioButton) findViewById(R.id.mat_svoi);
        mat_svoi.setTypeface(font1);

        latout_mat_list = (LinearLayout) findViewById(R.id.latout_mat_list);
        latout_mat_new = (LinearLayout) findViewById(R.id.latout_mat_new);

        lay_bysize = (LinearLayout) findViewById(R.id.lay_bysize);
        lay_byarea = (LinearLayout) findViewById(R.id.lay_byarea);

//EDITTEXT
        mat_cons = (EditText) findViewById(R.id.mat_cons);



        lg = (EditText) findViewById(R.id.lg);
        wd = (EditText) findViewById(R.id.wd);
        area = (EditText) findViewById(R.id.area);
        lt = (EditText) findViewById(R.id.lt);
        inV = (EditText) findViewById(R.id.inV);
        inVC = (EditText) findViewById(R.id.inVC);

        //валюта
        mon = (TextView) findViewById(R.id.mon);
        // The currency label comes from the default shared preferences and is read once here, so a
        // change made in settings shows only after this screen is created again.
        SharedPreferences preferences= PreferenceManager.getDefaultSharedPreferences(this);
        valute = preferences.getString("valute", "руб");
        mon.setText(valute);


//формат чисел
        formatThreeDecimal = NumberFormat.getInstance();
        formatThreeDecimal.setMaximumFractionDigits(3);
        formatOneDecimal = NumberFormat.getInstance();
        formatOneDecimal.setMaximumFractionDigits(1);
        formatTwoDecimal = NumberFormat.getInstance();
        formatTwoDecimal.setMaximumFractionDigits(2);
//results
        result = (TextView) findViewById(R.id.result);


        // Each field gets the EdtextFil1 watcher first and this activity second; TextView calls
        // watchers in the order they were added, so solve() runs after EdtextFil1 has handled the
        // edit.
        mat_cons.addTextChangedListener(new EdtextFil1(mat_cons));
        mat_cons.addTextChangedListener((TextWatcher) this);
        lg.addTextChangedListener(new EdtextFil1(lg));
        lg.addTextChangedListener((TextWatcher) this);
        wd.addTextChangedListener(new EdtextFil1(wd));
        wd.addTextChangedListener((TextWatcher) this);
        area.addTextChangedListener(new EdtextFil1(area));
        area.addTextChangedListener(this);
        lt.addTextChangedListener(new EdtextFil1(lt));
        lt.addTextChangedListener(this);

        inV.addTextChangedListener(new EdtextFil1(inV));
        inV.addTextChangedListener((TextWatcher) this);
        inVC.addTextChangedListener(new EdtextFil1(inVC));
        inVC.addTextChangedListener((TextWatcher) this);


//spinner вида смеси
        spinsize = (Spinner) findViewById(R.id.spinsize);
//1 - есть результат, можно открыть поле сохранения
        scview = 0;
        name = (EditText) findViewById(R.id.input_name);
        name.setTypeface(font1);
        resSave = new DBResSave(this);
//сохранение
        savecard = (LinearLayout) findViewById(R.id.savecard);
        butsave = (Button) findViewById(R.id.butsave);
        butsave.setTypeface(font1);
        butcancel = (Button) findViewById(R.id.butcancel);
        butcancel.setTypeface(font1);
        input_value = (TextView) findViewById(R.id.input_value);
        image_value = (TextView) findViewById(R.id.image_value);
//сумма
        money_value = (TextView) findViewById(R.id.money_value);
//валюта
        valute_value = (TextView) findViewById(R.id.valute_value);

//заголовок
        title = (TextView) findViewById(R.id.title);
//в каком виде
        kpv = (TextView) findViewById(R.id.kpv);
        title.setText(R.string.poured_floor_title);

        img = "";

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                this, R.array.pouredfloor, R.layout.helvspinner);
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        spinsize.setAdapter(adapter);
        // Selecting position 0 makes the listener fire once the layout is attached, which sets
        // mass and dumass before the user types anything.
        spinsize.setSelection(0);
        //при выборе значения из списка берём расход смеси и пересчитываем
        spinsize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int arg2, long arg3) {
                float cons;
                String[] kind = getResources().getStringArray(R.array.pouredfloor);
                kpv.setText(kind[arg2] + "\n");

                // arg2 is the spinner position, so it picks the matching entry of weigth;
                // Float.parseFloat works because every entry is a plain decimal string.
                String consumptionText = weigth[arg2];
                cons = Float.parseFloat(consumptionText);
                // Both are updated: mass for the immediate solve(), dumass so solve() can restore
                // the list value while solve_by is 1.
                mass = cons;
                dumass = cons;
                mat_cons_info.setText(getString(R.string.mat_average_consumpt,consumptionText));
                solve();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });


        //________________________ размеры __________________
//spinner единиц измерения
        wdsp = (Spinner) findViewById(R.id.wdsp);

        ltsp = (Spinner) findViewById(R.id.ltsp);
        lgsp = (Spinner) findViewById(R.id.lgsp);
        ArrayAdapter<CharSequence> adapterwdlg = ArrayAdapter.createFromResource(
                this, R.array.mat_lg_type, R.layout.helvspinner);
        // Specify the layout to use when the list of choices appears
        adapterwdlg.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        ltsp.setAdapter(adapterwdlg);
        // Index 2 is the default, which makes thr_conversion() leave the thickness as typed; the
        // listener then sets ltS = 3 and recalculates.
        ltsp.setSelection(2);
        ltsp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int arg2, long arg3) {
                String[] size = getResources().getStringArray(R.array.mat_lg_type);
                lthint = size[arg2];
                // Each case also stores the unit label in lthint, which solve() later inserts into
                // the input summary text.
                switch (arg2) {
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
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
        // The three unit spinners share one adapter, and each keeps its own listener and its own
        // scale field.
        wdsp.setAdapter(adapterwdlg);
        wdsp.setSelection(2);
        wdsp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int arg2, long arg3) {
                String[] size = getResources().getStringArray(R.array.mat_lg_type);
                wdhint = size[arg2];

                switch (arg2) {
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
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
        lgsp.setAdapter(adapterwdlg);
        lgsp.setSelection(2);
        lgsp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int arg2, long arg3) {
                String[] size = getResources().getStringArray(R.array.mat_lg_type);
                lghint = size[arg2];
                switch (arg2) {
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
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
//____________________  конец размеры __________________




    }

    /**
     * Handles both radio groups through one onClick method: the mode group sets chek and shows
     * only the inputs for that mode, and the material group sets solve_by. Every branch
     * recalculates, and the surface modes first refresh the surface button text.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        // Проверяем, выбрана ли кнопка
        switch (view.getId()) {
            case R.id.Bysize:
                if (checked) {
                    chek = 1.0;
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
                    chek =2.0;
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
                // surfbutrefresh() already calls solve() when chek is 3, so this mode runs the
                // calculation twice; the result is the same both times.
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
                // Clearing the thickness fires afterTextChanged, so solve() runs here once with
                // chek already 4, because thickness is not used in volume mode.
                lt.setText("");
                result.setText("");
                surfbutrefresh();
                solve();
                break;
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

    /**
     * Runs from the toggle's onClick; it recalculates in both states so the cost lines are added
     * or removed from the result at once.
     */
    public void costchoose(View view) {
        ToggleButton tb = (ToggleButton) view;
        if (tb.isChecked()) {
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
     * Recomputes everything from the current fields. The start resets result, share, tr and scview
     * and greys out the buttons, so any early return (an empty field, or no surfaces) leaves
     * nothing stale to copy, share or save. On success it fills result, adds the cost lines if
     * enabled, writes input_value and builds share.
     */
    public void solve() {
        result.setText("");
        share = "";
        tr = 0;
        scview = 0;
        dopbuttons(false);
        if (solve_by == 1) {
            mass = dumass;
        }
        // In own-data mode an empty consumption field stops the calculation; otherwise the typed
        // number replaces mass.
        if (solve_by == 2) {
            if (mat_cons.length() == 0) {
                return;
            }
            mass = Float.parseFloat(mat_cons.getText().toString());
        }



        if (chek ==1) {
//масса 1м2 * нужные размеры
            if (lt.length() == 0 | lg.length() == 0 | wd.length() == 0) {
                return;
            }
            length = Float.parseFloat(lg.getText().toString());
            width = Float.parseFloat(wd.getText().toString());
            layth = Float.parseFloat(lt.getText().toString());
            thr_conversion();
            size_conversion();

            // Example with both units at index 2: length 5000 and width 4000 give 5000/1000 ×
            // 4000/1000 = 20. At index 0, 5 and 4 are first multiplied by 1000, so the result is
            // again 20.
            solvearea = (length /1000 * width /1000);
            // The amount is area × converted thickness × consumption; for example 20 × 10 × 1.5 =
            // 300. mass*layth shown in the result is the amount per unit of area.
            rashod = solvearea*layth*mass;
            result.setText(
                    Html.fromHtml(getString(R.string.grunt_result,
                            formatThreeDecimal.format(solvearea), formatThreeDecimal.format(mass*layth), formatThreeDecimal.format(rashod))
                    ));
        }
        if (chek == 2) {

            if (lt.length() == 0 | area.length() == 0) {
                return;
            }
            // The area is used as typed, with no unit conversion; only the thickness goes through
            // thr_conversion().
            solvearea = Float.parseFloat(area.getText().toString());
            layth = Float.parseFloat(lt.getText().toString());
            thr_conversion();
            rashod = solvearea*layth*mass;
            result.setText(
                    Html.fromHtml(getString(R.string.grunt_result,
                            formatThreeDecimal.format(solvearea), formatThreeDecimal.format(mass*layth), formatThreeDecimal.format(rashod))
                    ));
        }




        if (chek == 3) {
            if (lt.length() == 0) {
                return;
            }
            // A zero total from the surface list counts as missing input, so nothing is shown
            // until surfaces have been added.
            if (gr==0){
                return;
            }
            layth = Float.parseFloat(lt.getText().toString());
            thr_conversion();
            rashod = gr*layth*mass;
            result.setText(
                    Html.fromHtml(getString(R.string.grunt_result,
                            formatThreeDecimal.format(gr), formatThreeDecimal.format(mass*layth), formatThreeDecimal.format(rashod))
                    ));

            // The surface button text and the hollows list are appended below the formatted
            // result, so the saved and shared text also records which surfaces were used.
            result.append("\n\n" + addsurface.getText().toString() + "\n");
            result.append(getString(R.string.surface_array));
            result.append(hollows);
        }

        if (chek == 4) {
            // Returns only when both totals are zero. The amount uses svol alone with no
            // thickness, while the display shows areavol.
            if (areavol == 0 && svol == 0) {
                return;
            }
            rashod = svol*mass;
            result.setText(
                    Html.fromHtml(getString(R.string.plaster_result,
                            formatThreeDecimal.format(areavol), formatThreeDecimal.format(rashod))
                    ));

            result.append("\n\n" + addsurface.getText().toString() + "\n");
            result.append(getString(R.string.surface_array));
            result.append(volhollows);
        }


//costs
        if (COSTS && result.length() != 0 && inV.length() != 0 && inVC.length() != 0 && Float.parseFloat(inV.getText().toString()) != 0) {
//масса 1 упаковки смеси
            bmass = Float.parseFloat(inV.getText().toString());
//цена 1 упаковки смеси
            bcost = Float.parseFloat(inVC.getText().toString());
            // Packages are rounded up to whole units: a need of 37.5 with 25 per package gives
            // ceil(1.5) = 2 packages; at a price of 300 each, cost is 600.
            brashod = (float) Math.ceil(rashod / bmass);
            cost = brashod * bcost;
//________________________ Стоимость 1 м2 __________________________
            m2rashod = bcost / bmass * (mass*layth);
            result.append(
                    getString(R.string.plaster_result2,
                            formatOneDecimal.format(brashod), bmass,
                            formatOneDecimal.format(cost), valute));
            // Kept for save(); the else branch resets it so a saved record never carries a cost
            // from an earlier calculation.
            n = cost;
        } else {
            n = 0;
        }
        // Reached only when the selected mode's checks passed, so the icons, saving (scview) and
        // sharing (tr) are enabled only for a real result.
        dopbuttons(true);
        scview = 1;
        tr = 1;
        // In list mode the summary names the chosen mix from kpv; in own-data mode it states the
        // typed consumption value instead.
        if (solve_by == 1) {
            input_value.setText(Html.fromHtml(getString(R.string.pouredfloor_input1, kpv.getText().toString())));
        }
        if (solve_by == 2) {
            input_value.setText(getString(R.string.poured_floor_title) + "\n");
            input_value.append(getString(R.string.mat_consumption)+ " " + mass  + getString(R.string.hint_kgm2mm));
        }


        if (chek == 1) {
            input_value.append(getString(R.string.knifing_input2, lt.getText().toString(), lthint));
            input_value.append(getString(R.string.grunt_input2, lg.getText().toString(), lghint, wd.getText().toString(), wdhint));
            // The share text is the input summary followed by the result, and it is rebuilt on
            // every successful calculation for each of the four modes.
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
        if (chek ==4) {


            share = input_value.getText().toString() + "\n" + result.getText().toString();
        }

    }

    //очистка
    public void clear() {
        // Clearing the fields fires afterTextChanged for each one, so solve() runs several times
        // and returns early; the resets after that only repeat what solve() already does.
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
     * Changes layth in place, so it must run once per parse. Scale 1 multiplies by 1000, scale 2
     * by 10, and anything else leaves the value unchanged; for example, 0.5 at scale 2 becomes 5.
     */
    public void thr_conversion() {
        if (ltS == 1) {
            layth = layth * 1000;
        }
        if (ltS == 2) {
            layth = layth * 10;
        }
    }
    /**
     * Same scaling as thickness, applied to length and width separately from their own spinners;
     * solve() then divides each by 1000.
     */
    public void size_conversion() {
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
     * Switches between an active state (spinning icons and normal button images) and an idle state
     * (no animation and the "off" images); solve() calls it with false at the start and true on
     * success.
     */
    public void dopbuttons(Boolean p) {
//готово
        if (p) {
            iconcoat1.startAnimation(animRotate);
            iconcoat2.startAnimation(animRotate);
            iconcoat3.startAnimation(animRotate);
            //иконки кнопок
            calculateButton.setImageResource(R.drawable.icon_copy);
            shareButton.setImageResource(R.drawable.icon_share);
            btsave.setImageResource(R.drawable.icon_save);
        }
//нет данных
        if (!p) {
            iconcoat1.clearAnimation();
            iconcoat2.clearAnimation();
            iconcoat3.clearAnimation();
            calculateButton.setImageResource(R.drawable.icon_copy_off);
            shareButton.setImageResource(R.drawable.icon_share_off);
            btsave.setImageResource(R.drawable.icon_save_off);
        }
    }

    //копировать
    public void copytoclip(View v) {
        // Copies whatever share holds, so before any successful calculation it copies an empty
        // string and still shows the toast.
        clipData = ClipData.newPlainText("text", share);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(getApplicationContext(), "Text Copied ", Toast.LENGTH_SHORT).show();
    }

    //поделиться в мессенджер
    public void share(View v) {
        // Only sends when the last solve() succeeded; otherwise the tap does nothing.
        if (tr == 1) {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, share);
            startActivity(Intent.createChooser(send, "send"));
        }
    }

    //сохранение
    public void save(View v) {
        // img is always an empty string in this class, so records are saved with an empty image
        // field.
        image_value.setText(img);
        // Example: n = 600.0 gives "600.0", which roundUp turns into 600.00; with costs off it
        // stores 0.00.
        mdb = String.valueOf(n);
        money_value.setText(String.valueOf(roundUp(mdb, 2)));
        valute_value.setText(valute);
        // A name is required and an empty name shows a prompt. With a name but no result, nothing
        // is saved and no message appears.
        if (name.length() != 0) {

            if (result.length() != 0) {
                // The timestamp uses the dd.MM.yyyy HH:mm:ss pattern with the English locale, and
                // it is stored as the record's date text together with the title, inputs, result
                // and cost.
                d = dateFormat.format(new Date(System.currentTimeMillis()));
                resSave.insert(new ResDBData(-1L, name.getText().toString(), title.getText().toString(),
                        input_value.getText().toString(), result.getText().toString(),
                        image_value.getText().toString(), money_value.getText().toString(), valute_value.getText().toString(), d, "#2a2828", ""));
                helper.snackbarshow(v, R.string.saved);
                helper.fadeout(this, savecard);
            }
        } else {
            helper.snackbarshow(v, R.string.put_name);
        }
    }

    //показть поле с сохранения
    public void datasave(View v) {
        // The save panel opens only after a successful solve() has set scview to 1.
        if (scview == 1) {
            helper.fadein(this, savecard);
        }
    }

    //отмена
    public void cancel(View v) {
        helper.fadeout(this, savecard);
    }

    //добавление поверхностей
    public void add_surface(View v) {
        // Only the two surface modes have a list screen; in modes 1 and 2 the button does nothing.
        if (chek == 3){
            startActivity(new Intent(this, Surface_list.class));
        }
        if (chek == 4) {
            startActivity(new Intent(this,Surface_vollist.class));
        }
    }

    //округление

    public BigDecimal roundUp(String r, int places) {
        // Rounds half up to the given number of places, so 12.345 becomes 12.35 and 12.344 becomes
        // 12.34; a string that is not a number throws NumberFormatException.
        BigDecimal tr;
        tr = new BigDecimal("" + r);
        tr = tr.setScale(places, BigDecimal.ROUND_HALF_UP);
        return tr;
    }

    //__________  М Е Н Ю _________
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the shared menu; each item is handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_for_tw, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each item is checked with its own if, with no else between them, and every path falls
        // through to the superclass call.
        int id = item.getItemId();
        if (id == R.id.menusettings) {
            startActivity(new Intent(this, PreferenceMain.class));
        }
        if (id == R.id.del) {
            // Clears all fields and the output but keeps the mode, the units and the static
            // surface totals.
            clear();
        }
        if (id == R.id.home) {
            onBackPressed();
        }

        if (id == R.id.menurate) {
            Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse("https://play.google.com/store/apps/details?id=veldedor.build_calculate_pro"));
            startActivity(goToMarket);
        }
        if (id == R.id.menucalc) {
            startActivity(new Intent(this, Calculator.class));
        }
        if (id == R.id.menugeometry) {
            String ma = "https://play.google.com/store/apps/details?id=veldedor.geometryform";
            Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse(ma));
            startActivity(goToMarket);
        }
        if (id == R.id.menumessage) {
            Intent email = new Intent(Intent.ACTION_SEND);
            email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@example.com"});
            email.putExtra(Intent.EXTRA_SUBJECT, "Строительный калькулятор [PRO]. Отзыв");
            email.setType("application/octet-stream");
            startActivity(Intent.createChooser(email, "Send Email"));
        }
        if (id == R.id.menuprog) {
            startActivity(new Intent(this, Oprogramme.class));
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routes the action bar Up arrow through onBackPressed so the static surface totals are
        // reset the same way as with the Back key.
        onBackPressed();
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every change in any watched field triggers a full recalculation.
        solve();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and each time this screen comes back to the front, so the
        // surface totals read here are picked up again and solve() runs.
        surfbutrefresh();
    }

    /**
     * Updates the surface button text from the shared totals and recalculates. Mode 4 tests svol
     * but shows areavol.
     */
    public void surfbutrefresh(){
        // In modes 1 and 2 neither branch runs, so no recalculation happens from here; in modes 3
        // and 4 solve() is called whether or not a total exists.
        if (chek == 3){
            if(gr!=0){
                addsurface.setText(Html.fromHtml(getString(R.string.surface_area_button,formatThreeDecimal.format(gr))));
                solve();
            } else {
                addsurface.setText(R.string.surface_null);
                solve();
            }
        }
        if (chek == 4){
            if(svol!=0){
                addsurface.setText(Html.fromHtml(getString(R.string.surface_area_button,formatThreeDecimal.format(areavol))));
                solve();
            } else {
                addsurface.setText(R.string.surface_null);
                solve();
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The surface lists and totals are static, so they are emptied when leaving to keep old
        // surfaces out of the next calculation that reads them.
        Surface_list.surfacelist.clear();
        Surface_list.surfclean();
        gr = 0;
        Surface_vollist.surfacevollist.clear();
        Surface_vollist.surfclean();
        areavol = 0;
        svol = 0;
        // Called after super.onBackPressed(), which already finishes the activity in the usual
        // case.
        finish();

    }
}
