/*
 * An Android screen that works out how much filler material a layer needs and, optionally, how
 * many packages to buy and what they cost. Every edit to an input field, spinner choice, radio
 * button or cost toggle runs solve(). solve() multiplies a layer thickness, an area (or a volume)
 * and a per-unit consumption, then writes both the result text and a description of the inputs.
 * The public static totals and surface strings are shared with the surface list screens, are read
 * in modes 3 and 4, and are reset when the user leaves. A completed calculation enables the copy,
 * share and save buttons, and save stores the texts as a row through DBResSave.
 */
package veldedor.build_calculate_pro.Materials;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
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

/**
 * Acts as the TextWatcher for all seven numeric inputs, so any keystroke in them triggers a full
 * recalculation.
 */
public class KnifingFiller extends AppCompatActivity implements TextWatcher {

    /**
     * solve_by is 1 when consumption comes from the material list and 2 when the user types it;
     * scview becomes 1 only after solve() completes, and datasave() checks it.
     */
    int solve_by = 1, scview;
    /**
     * mass is the consumption rate used in the formulas; dumass keeps the rate of the list entry
     * so that switching back from a typed rate restores it.
     */
    float cost,rashod,bmass,brashod,m2cost, m2rashod, dumass, bcost, mass, length, width, layth, solvearea;
    /**
     * Static so they outlive this instance and can be read by solve() after returning from the
     * surface screens: gr is the area for mode 3, svol the volume for mode 4, and areavol is what
     * mode 4 displays.
     */
    public static float ftgr, areavol, svol, gr;
    RadioButton Bysize, Byarea, Bymy, BymyVol, mat_spisok, mat_svoi;
    LinearLayout lay_bysize,lay_byarea,costlayout,latout_mat_list,latout_mat_new, thrickness, surfbutton, savecard;
    /**
     * Mirrors the cost toggle; when false, solve() skips the package and price step and
     * moneyAmount is set to 0.
     */
    boolean COSTS = false;
    EditText mat_cons, lt, lg, wd, inVC, inV, area, name;
    ToggleButton costchoose;
    ClipboardManager clipboardManager;
    ClipData clipData;
    ImageView iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave, impwork;
    Button butsave, butcancel;
    Spinner spinsize, wdsp, ltsp, lgsp;
    /**
     * mode selects the calculation: 1 by length and width, 2 by area, 3 by the summed surface area
     * gr, 4 by the volume svol. moneyAmount holds the cost that save() stores.
     */
    double mode, costTotal, moneyAmount;
    /**
     * Unit codes 1, 2 or 3 taken from spinner positions 0, 1 and 2; they stay 0, meaning no
     * conversion, until a unit spinner reports a selection.
     */
    double ltScale, lgScale, wdScale;
    TextView result, kpv, mat_cons_info, addsurface, title, input_value, image_value, money_value, valute_value, mon, surfacelist, surfaceftlist, text_bybutton;
    Helpfull helper;
    Animation animRotate, animImp;
    DBResSave database;
    /**
     * Surface description text appended below the result: hollows in mode 3, volhollows in mode 4.
     */
    public static String hollows ="", fthollows ="", volhollows ="";
    String img;
    /**
     * share is the text that copy and send use, built only at the end of a complete solve() and
     * emptied at its start.
     */
    String date, lthint, lghint, wdhint, moneyText, share;
    public String valute;
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy  HH:mm:ss", Locale.ENGLISH);
    /**
     * Average consumption per material, indexed by position in the material spinner, so its order
     * must match the knifingfiller string array entry for entry.
     */
    String[] weigth = {"1","0.9","1","1","1.3","1","1","1","1","1.3","1","1","1","1","1","1","1","1","1.25","1.7", "1.2","1.7","1.1","1.1","1.2","1.2","1.2","1.2","1.2","1.5", "1.2","1.15","1.5","1.3","1","1","0.95","0.9","0.95","1.05", "1.2","1.2","1.2","1.2","1.2","1.2","1.2","1.2","1.2","1.2","1.67","1.67","1","1","1","1.15","1","1.3","1.4","1.4","1.4","1.05", "1","1","1.3","1.2","0.5","0.9","0.85","1","1","1.1","1.6",};
    /**
     * shareReady is 1 only while share holds a completed calculation; share() does nothing
     * otherwise.
     */
    double minCost = 0, shareReady = 0;
    NumberFormat formatThreeDecimal, formatInteger, formatOneDecimal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mat_knifing_filler);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Starts in mode 1 (length and width) to match the initially shown layout.
        mode = 1;
        share = "";
        helper = new Helpfull();
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        iconcoat1 = findViewById(R.id.iconcoat1);
        iconcoat2 = findViewById(R.id.iconcoat2);
        iconcoat3 = findViewById(R.id.iconcoat3);
        calculateButton = findViewById(R.id.btbc);
        shareButton = findViewById(R.id.btsh);//поделиться
        btsave = findViewById(R.id.btsave);//сохранить
        animRotate = AnimationUtils.loadAnimation(this, R.anim.coat_rotation);
        animImp = AnimationUtils.loadAnimation(this, R.anim.slow_rotation);
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/helvthin.otf");
        mat_cons_info = findViewById(R.id.mat_cons_info);
        addsurface = findViewById(R.id.addsurface);
        costchoose = findViewById(R.id.costchoose);
        // Syncs the toggle with COSTS, which starts false, so the cost section starts off.
        costchoose.setChecked(COSTS);
        //thrickness  см, мм
        thrickness = findViewById(R.id.thrickness);
        costlayout = findViewById(R.id.costlayout);
        surfacelist = findViewById(R.id.surfacelist);
        surfbutton = findViewById(R.id.surfbutton);
        //секция выбора расчета
        Bymy = findViewById(R.id.Bymy);
        Bymy.setTypeface(font);
        Bysize =   findViewById(R.id.Bysize);
        Bysize.setTypeface(font);
        Byarea =   findViewById(R.id.Byarea);
        Byarea.setTypeface(font);
        BymyVol =   findViewById(R.id.BymyVol);
        BymyVol.setTypeface(font);
        // секция выбора материала
        mat_spisok =   findViewById(R.id.mat_spisok);
        mat_spisok.setTypeface(font);
        mat_svoi =  findViewById(R.id.mat_svoi);
        mat_svoi.setTypeface(font);
        latout_mat_list = findViewById(R.id.latout_mat_list);
        latout_mat_new = findViewById(R.id.latout_mat_new);
        // секция расчета по размерам
        lay_bysize = findViewById(R.id.lay_bysize);
        //секция расчета по площади
        lay_byarea = findViewById(R.id.lay_byarea);
        mat_cons = findViewById(R.id.mat_cons);//расход фактический
        lg = findViewById(R.id.lg);//длина
        wd = findViewById(R.id.wd);//ширина
        area = findViewById(R.id.area);//площадь
        lt = findViewById(R.id.lt);//толщина
        inV = findViewById(R.id.inV);//объем
        inVC = findViewById(R.id.inVC);//цена
        mon =   findViewById(R.id.mon);
        // Currency label read from the default preferences, with a fallback; it is shown next to
        // the price input and appended to cost lines and saved rows.
        valute = PreferenceManager.getDefaultSharedPreferences(this).getString("valute", "руб");
        mon.setText(valute);
        // The three-decimal formatter is used for areas and amounts, and the one-decimal formatter
        // for package counts and cost.
        formatThreeDecimal = NumberFormat.getInstance();
        formatThreeDecimal.setMaximumFractionDigits(3);
        formatOneDecimal = NumberFormat.getInstance();
        formatOneDecimal.setMaximumFractionDigits(1);
        formatInteger = NumberFormat.getInstance();
        formatInteger.setMaximumFractionDigits(2);
        result =   findViewById(R.id.result);
        // Every numeric field gets an EdtextFil1 watcher plus this activity, so any edit ends in
        // solve() via afterTextChanged.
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
        spinsize =   findViewById(R.id.spinsize);//выбор материала
        // Nothing is ready to save until a calculation completes.
        scview = 0;
        name = findViewById(R.id.input_name);
        name.setTypeface(font);
        database = new DBResSave(this);
        savecard = findViewById(R.id.savecard);
        butsave =   findViewById(R.id.butsave);
        butsave.setTypeface(font);
        butcancel =   findViewById(R.id.butcancel);
        butcancel.setTypeface(font);
        input_value =   findViewById(R.id.input_value);
        image_value =   findViewById(R.id.image_value);
        money_value =   findViewById(R.id.money_value);
        valute_value =   findViewById(R.id.valute_value);
        title =   findViewById(R.id.title);
        kpv =   findViewById(R.id.kpv);
        title.setText(R.string.knifing_filler_title);
        img = "";

        // Создаем адаптер ArrayAdapter с помощью массива строк и стандартной разметки элемента spinner
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.knifingfiller, R.layout.helvspinner);
        // Определяем разметку для использования при выборе элемента
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Применяем адаптер к элементу spinner
        spinsize.setAdapter(adapter);
        // Selecting position 0 makes the listener fire once the spinner is laid out, which loads
        // mass and dumass before any calculation uses them.
        spinsize.setSelection(0);
        spinsize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
                // Looks up the name and the weigth entry at the same position; kpv keeps the name
                // plus a newline for the saved description.
                String[] choose = getResources().getStringArray(R.array.knifingfiller);
                kpv.setText(choose[selectedItemPosition]+"\n");
                String ms = weigth[selectedItemPosition];
                mass = Float.parseFloat(ms);
                // Also stored in dumass so solve() can restore the list rate when solve_by returns
                // to 1.
                dumass = Float.parseFloat(ms);
                mat_cons_info.setText(getString(R.string.mat_average_consumpt, ms));
                // Recalculates immediately so the result reflects the new material.
                solve();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        //набор
        wdsp = findViewById(R.id.wdsp);
        ltsp = findViewById(R.id.ltsp);
        lgsp = findViewById(R.id.lgsp);
        // Создаем адаптер ArrayAdapter с помощью массива строк и стандартной разметки элемента spinner
        ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this,R.array.mat_lg_type, R.layout.helvspinner);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);// Определяем разметку для использования при выборе элемента
        ltsp.setAdapter(adapter1);// Применяем адаптер к элементу spinner
        // Default position 2 maps to code 3, which leaves the typed thickness unscaled.
        ltsp.setSelection(2);
        // --//толщина
        ltsp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
                String[] choose = getResources().getStringArray(R.array.mat_lg_type);
                lthint = choose[selectedItemPosition];
                // Position n maps to code n+1; thr_conversion() then applies ×1000, ×10 or
                // nothing.
                switch (selectedItemPosition) {
                    case 0:
                        ltScale=1;
                        solve();
                        break;
                    case 1:
                        ltScale=2;
                        solve();
                        break;
                    case 2:
                        ltScale=3;
                        solve();
                        break;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });
        // The same adapter backs all three unit spinners, so they offer identical unit choices.
        wdsp.setAdapter(adapter1);// Применяем адаптер к элементу spinner
        // Default position 2 gives wdScale 3, meaning width is used as typed.
        wdsp.setSelection(2);
        // -- //ширина
        wdsp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
                String[] choose = getResources().getStringArray(R.array.mat_lg_type);
                wdhint = choose[selectedItemPosition];
                switch (selectedItemPosition) {
                    case 0:
                        wdScale=1;
                        solve();
                        break;
                    case 1:
                        wdScale=2;
                        solve();
                        break;
                    case 2:
                        wdScale=3;
                        solve();
                        break;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });
        lgsp.setAdapter(adapter1);// Применяем адаптер к элементу spinner
        // Default position 2 gives lgScale 3, meaning length is used as typed.
        lgsp.setSelection(2);
        // -- //Длина
        lgsp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
                String[] choose = getResources().getStringArray(R.array.mat_lg_type);
                lghint = choose[selectedItemPosition];
                switch (selectedItemPosition) {
                    case 0:
                        lgScale=1;
                        solve();
                        break;
                    case 1:
                        lgScale=2;
                        solve();
                        break;
                    case 2:
                        lgScale=3;
                        solve();
                        break;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });
    }

    /**
     * Shared click handler for both radio groups: the first four ids set mode and which input
     * blocks are visible, the last two set solve_by and switch between list and typed consumption.
     * Each branch clears or recomputes the result.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        switch(view.getId()) {
            // выбор способа что рассчитывать
            case R.id.Bymy:
                // mode changes only when the button ends up checked; the visibility changes run
                // either way.
                if (checked)
                    mode = 3;
                lay_bysize.setVisibility(View.GONE);
                lay_byarea.setVisibility(View.GONE);
                surfbutton.setVisibility(View.VISIBLE);
                thrickness.setVisibility(View.VISIBLE);
                result.setText("");
                // Refreshes the surface button label from the shared totals; that method also
                // calls solve().
                surfbutrefresh();
                solve();
                break;
            case R.id.Bysize:
                if (checked)
                    mode = 1;
                lay_bysize.setVisibility(View.VISIBLE);
                lay_byarea.setVisibility(View.GONE);
                surfbutton.setVisibility(View.GONE);
                thrickness.setVisibility(View.VISIBLE);
                result.setText("");
                solve();
                break;
            case R.id.Byarea:
                if (checked)
                    mode = 2;
                lay_bysize.setVisibility(View.GONE);
                lay_byarea.setVisibility(View.VISIBLE);
                surfbutton.setVisibility(View.GONE);
                thrickness.setVisibility(View.VISIBLE);
                result.setText("");
                solve();
                break;
            case R.id.BymyVol:
                if (checked)
                    mode = 4;
                lay_bysize.setVisibility(View.GONE);
                lay_byarea.setVisibility(View.GONE);
                surfbutton.setVisibility(View.VISIBLE);
                thrickness.setVisibility(View.GONE);
                // Mode 4 does not use thickness, so the field is emptied; this edit triggers
                // solve() through the watcher.
                lt.setText("");
                result.setText("");
                surfbutrefresh();
                solve();
                break;
            case R.id.mat_spisok:
                // solve_by 1 takes mass from dumass, that is, from the selected list entry.
                if (checked)
                    solve_by = 1;
                latout_mat_list.setVisibility(View.VISIBLE);
                mat_cons_info.setVisibility(View.VISIBLE);
                latout_mat_new.setVisibility(View.GONE);
                solve();
                break;
            case R.id.mat_svoi:
                if (checked)
                    solve_by = 2;
                latout_mat_list.setVisibility(View.GONE);
                mat_cons_info.setVisibility(View.GONE);
                latout_mat_new.setVisibility(View.VISIBLE);
                solve();
                break;
        }
    }
    /**
     * Toggle handler: records the state in COSTS, shows or hides the package fields and
     * recalculates so the cost lines appear or vanish.
     */
    public void costchoose(View view) {
        if (((ToggleButton) view).isChecked()) {
            COSTS = true;
            costlayout.setVisibility(View.VISIBLE);
            solve();
        }
        else {
            COSTS = false;
            costlayout.setVisibility(View.GONE);
            solve();
        }
    }
    //метод расчета
    public void solve(){
        // Resets the result, share text and button states first, so any early return below leaves
        // the screen showing no result and nothing shareable.
        result.setText("");
        share="";
        scview = 0;
        shareReady = 0;
        dopbuttons(false);
        if (solve_by == 1) {
            // Restores the list rate in case a typed rate replaced mass earlier.
            mass = dumass;
        }
        if (solve_by == 2) {
            // With a typed rate required but empty, the calculation stops here.
            if (mat_cons.length() == 0) {
                return;
            }
            String s2 = mat_cons.getText().toString();
            mass = Float.parseFloat(s2);//расход
        }
        // Mode 1 needs thickness, length and width, and returns while any of them is empty.
        if (mode == 1) {
            boolean a = lt.length() == 0;
            boolean b = lg.length() == 0;
            boolean c = wd.length() == 0;
            boolean isfields = a| b| c;
            if(isfields)
                return;
            String s1 = lg.getText().toString();
            length = Float.parseFloat(s1);//длина
            s1 = wd.getText().toString();
            width = Float.parseFloat(s1);//ширина
            s1 = lt.getText().toString();
            layth = Float.parseFloat(s1);//толщина
            thr_conversion();
            size_conversion();//перевод форматов длины ширины
            // Dividing each side by 1000 gives the area, assuming the converted sides are in the
            // unit of the third spinner entry. Example: length 3 at code 1 becomes 3000 and width
            // 250 at code 2 becomes 2500, giving 3000/1000 × 2500/1000 = 7.5.
            solvearea = length/1000 * width/1000;
            // Amount is thickness × area × rate; with thickness 2 at code 3 and a rate of 1.2 over
            // 7.5 this is 2 × 7.5 × 1.2 = 18. The middle value shown is mass × layth, the amount
            // per unit of area.
            rashod = layth*solvearea*mass;
            //режим расчета по размерам
            result.setText(Html.fromHtml(getString(R.string.grunt_result, formatThreeDecimal.format(solvearea),
                    formatThreeDecimal.format(mass*layth), formatThreeDecimal.format(rashod))));
        }
        // Mode 2 takes the area directly and needs both area and thickness; only the thickness is
        // unit-converted.
        if (mode == 2) {
            boolean a = lt.length() == 0;
            boolean c = area.length() == 0;
            boolean isfields = a| c;
            if(isfields)
                return;
            String s2 = area.getText().toString();
            solvearea = Float.parseFloat(s2);//площадь
            s2 = lt.getText().toString();
            layth = Float.parseFloat(s2);//толщина
            thr_conversion();
            rashod = layth*solvearea*mass;
            //режим расчета по площади
            result.setText(Html.fromHtml(getString(R.string.grunt_result, formatThreeDecimal.format(solvearea),
                    formatThreeDecimal.format(mass*layth), formatThreeDecimal.format(rashod))));
        }
        // Mode 3 uses the shared total gr as the area, so it waits until at least one surface has
        // been added.
        if (mode == 3) {
            boolean a = lt.length() == 0;
            if(a)
                return;
            if(gr==0)
                return;
            String s1 = lt.getText().toString();
            layth = Float.parseFloat(s1);//толщина
            thr_conversion();
            // For example, gr 12.5 with thickness 3 and a rate of 1 gives 3 × 12.5 × 1 = 37.5.
            rashod = layth*gr*mass;
            result.setText(Html.fromHtml(getString(R.string.grunt_result, formatThreeDecimal.format(gr),
                    formatThreeDecimal.format(mass*layth), formatThreeDecimal.format(rashod))));
            // Appends the surface button label and the surface descriptions so the result text
            // lists what was summed.
            result.append("\n\n" + addsurface.getText().toString()+"\n");
            result.append(getString(R.string.surface_array));
            result.append(hollows);
        }
        // Mode 4 uses the volume collected on the volume list screen instead of thickness × area.
        if (mode == 4) {
            // Stops only when both shared totals are 0.
            if(areavol==0 && svol==0)
                return;
            // The amount is the volume times the rate; for example, svol 0.4 with a rate of 1.5
            // gives 0.6.
            rashod = svol*mass;
            result.setText(Html.fromHtml(getString(R.string.plaster_result,
                    formatThreeDecimal.format(areavol), formatThreeDecimal.format(rashod))));
            result.append("\n\n" + addsurface.getText().toString()+"\n");
            result.append(getString(R.string.surface_array));
            result.append(volhollows);
        }
        //расчет стоимости если включен
        // Only with both package fields filled and a package size other than 0.
        if(COSTS && result.length()!=0 && inV.length()!=0 && inVC.length()!=0 && Float.parseFloat(inV.getText().toString()) != 0) {
            // The condition requires a result from one of the modes above, both package fields
            // filled and a nonzero package size; parseFloat on inV runs only after the emptiness
            // check, thanks to short-circuit &&.
            String s = inV.getText().toString();
            bmass = Float.parseFloat(s);//объем одной тары
            s = inVC.getText().toString();
            bcost = Float.parseFloat(s);// цена
            // Rounds up to whole packages: 18 needed with packages of 5 gives ceil(3.6) = 4, and
            // at a price of 300 the cost is 4 × 300 = 1200.
            brashod = (float) Math.ceil(rashod / bmass);
            //внесена на стоимость за всю площадь
            cost = brashod*bcost;
            m2rashod = (bcost / bmass) * (mass * layth);
            result.append(getString(R.string.plaster_result2, formatOneDecimal.format(brashod), bmass,
                    formatOneDecimal.format(cost), valute));
            // Kept for save(); a result without cost data stores 0.
            moneyAmount = cost;
        } else {
            moneyAmount = 0;
        }
        //создание общего имени для сохранения
        dopbuttons(true);
        scview = 1;
        shareReady = 1;
        // The input description starts with the material name in list mode or with the typed rate
        // in own-rate mode; the mode blocks below append the dimensions used.
        if(solve_by == 1) {
            input_value.setText(getString(R.string.knifing_input1, kpv.getText().toString()));
        }
        if(solve_by == 2) {
            input_value.setText(getString(R.string.knifing_filler_title) + "\n");
            input_value.append(getString(R.string.mat_consumption) + " " + mass + getString(R.string.hint_kgm2mm));
        }
        if (mode == 1) {
            input_value.append(getString(R.string.knifing_input2, lt.getText().toString(), lthint));
            input_value.append(getString(R.string.grunt_input2, lg.getText().toString(), lghint, wd.getText().toString(), wdhint));
            // share joins the input description and the full result, including any cost lines, for
            // copying, sending or saving.
            share = input_value.getText().toString() + "\n" + result.getText().toString();
        }
        if (mode == 2) {
            input_value.append(getString(R.string.knifing_input2, lt.getText().toString(), lthint));
            input_value.append(getString(R.string.grunt_input3, area.getText().toString()));
            share = input_value.getText().toString() + "\n" + result.getText().toString();
        }
        if (mode == 3) {
            input_value.append(getString(R.string.knifing_input2, lt.getText().toString(), lthint));
            share = input_value.getText().toString() + "\n" + result.getText().toString();
        }
        if (mode == 4) {
            share = input_value.getText().toString() + "\n" + result.getText().toString();
        }
    }

    //отчитска полей ввода
    public void clear() {
        // Emptying each field fires solve() through the watcher; the resets after those calls make
        // the final state blank whatever those runs produced.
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
        shareReady = 0;
        dopbuttons(false);
    }


    //перевод единиц толщины
    public void thr_conversion() {
        //перевод толщины
        if(ltScale == 1) {
            // Scales the thickness to the unit of the third spinner entry: code 1 multiplies by
            // 1000, code 2 by 10 and code 3 leaves it, so 0.5 at code 2 becomes 5.
            layth = layth * 1000;
        }
        if(ltScale == 2) {
            layth = layth * 10;
        }
    }

    //перевод единиц длины и ширины
    public void size_conversion() {
        //перевод длинны
        if(lgScale == 1) {
            // Same scaling as the thickness, applied to length and width independently, each by
            // its own spinner code.
            length = length * 1000;
        }
        if(lgScale == 2) {
            length = length * 10;
        }
        //перевод ширины
        if(wdScale == 1) {
            width = width * 1000;
        }
        if(wdScale == 2) {
            width = width * 10;
        }
    }
    /**
     * With true, the three icons start rotating and the copy, share and save buttons get their
     * active images; with false, the animations stop and the disabled images return.
     */
    public  void dopbuttons(Boolean y) {
        if (y) {
            iconcoat1.startAnimation(animRotate);
            iconcoat2.startAnimation(animRotate);
            iconcoat3.startAnimation(animRotate);
            calculateButton.setImageResource(R.drawable.icon_copy);
            shareButton.setImageResource(R.drawable.icon_share);
            btsave.setImageResource(R.drawable.icon_save);
        }
        if (!y) {
            iconcoat1.clearAnimation();
            iconcoat2.clearAnimation();
            iconcoat3.clearAnimation();
            calculateButton.setImageResource(R.drawable.icon_copy_off);
            shareButton.setImageResource(R.drawable.icon_share_off);
            btsave.setImageResource(R.drawable.icon_save_off);
        }
    }

    //кнопка копирования

    public void copytoclip(View view) {
        // Copies whatever share holds, which is empty until a calculation completes.
        clipData = ClipData.newPlainText("text", share);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(getApplicationContext(),
                "Text Copied ", Toast.LENGTH_SHORT).show();
    }

    //кнопка отправки
    public void share(View view) {
        // Opens a chooser with the plain-text share only after a complete calculation.
        if (shareReady == 1) {
            Intent shareint = new Intent(Intent.ACTION_SEND);
            shareint.setType("text/plain");
            shareint.putExtra(Intent.EXTRA_TEXT, share);
            startActivity(Intent.createChooser(shareint, "send"));
        }
    }

    //кнопка сохранения
    public void save(View view) {
        // Fills the hidden fields whose texts go into the stored row: the image name (empty here),
        // the rounded cost and the currency label.
        image_value.setText(img);
        moneyText = String.valueOf(moneyAmount);
        // Rounds half-up to two decimals; for example, 1200.0 becomes 1200.00 and 12.345 becomes
        // 12.35.
        money_value .setText(String.valueOf(roundUp(moneyText, 2)));
        valute_value .setText(valute);
        // A name is required; without one, only a prompt is shown and nothing is stored.
        if(name.length()==0) {
            helper.snackbarshow(view, R.string.put_name);
        }
        else {
            // Stores a row only when a result is on screen, then hides the save card.
            if (result.length()!=0) {
                date = dateFormat.format(new java.util.Date(System.currentTimeMillis()));
                // Stores -1L as the id and a fixed colour string, with the title, input
                // description, result, cost, currency and timestamp.
                ResDBData data = new ResDBData(-1L, name.getText().toString(),
                        title.getText().toString(), input_value.getText().toString(),
                        result.getText().toString(), image_value.getText().toString(), money_value.getText().toString(), valute_value.getText().toString(), date, "#2a2828","");
                database.insert(data);
                helper.snackbarshow(view, R.string.saved);
                helper.fadeout(this, savecard);
            }
        }
    }
    public void datasave(View view) {
        // The save card opens only after a completed calculation, when scview is 1.
        if (scview == 1) {
            helper.fadein(this, savecard); // открываем кард с сохранением
        }
    }
    public void cancel(View view) {
        helper.fadeout(this, savecard); // закрываем кард с сохранением
    }

    public void add_surface(View view) {
        // Opens the area list for mode 3 or the volume list for mode 4; the other modes ignore the
        // button.
        if (mode == 3) {
            Intent intent = new Intent(this, Surface_list.class);
            startActivity(intent);
        }
        if (mode == 4) {
            Intent intent = new Intent(this, Surface_vollist.class);
            startActivity(intent);
        }
    }
    //округления
    public BigDecimal roundUp(String d, int i) {
        // Builds the value from the decimal string so no binary float rounding enters before
        // setScale.
        BigDecimal bd = new BigDecimal("" + d);
        bd = bd.setScale(i, BigDecimal.ROUND_HALF_UP);
        return bd;
    }
    //меню и его выборы
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_for_tw,menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each menu id is tested separately, then the call falls through to the superclass.
        if(id==R.id.menusettings) {
            Intent menu = new Intent(this, PreferenceMain.class);
            startActivity(menu);
        }
        if(id==R.id.del) {
            clear();
        }
        if(id==R.id.home) {
            this.onBackPressed();
        }
        if(id==R.id.menurate) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=veldedor.build_calculate_pro")));
        }
        if(id==R.id.menucalc) {
            Intent menu = new Intent(this, Calculator.class);
            startActivity(menu);
        }
        if(id==R.id.menugeometry) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=veldedor.geometryform")));
        }
        if(id==R.id.menumessage) {
            Intent menu = new Intent(Intent.ACTION_SEND);
            menu.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@mail.example" });
            menu.putExtra(Intent.EXTRA_SUBJECT, "Строительный калькулятор [PRO]. Отзыв");
            menu.setType("application/octet-stream");
            startActivity(Intent.createChooser(menu, "Send Email"));
        }
        if(id==R.id.menuprog) {
            Intent menu = new Intent(this, Oprogramme.class);
            startActivity(menu);
        }
        return super.onOptionsItemSelected(item);
    }

    //автоматическое отслеживание изменения поля и начало расчета
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
    @Override
    public void afterTextChanged(Editable s) {
        // Runs after each edit, so the result always matches the current field contents.
        solve();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs when coming back from a surface list, so the new totals in gr, svol and areavol are
        // shown and recalculated.
        surfbutrefresh();
    }
    public void surfbutrefresh() {
        // In mode 3 the button shows the area total gr, or the empty-list text when it is 0; both
        // branches recalculate.
        if (mode == 3) {
            if (gr != 0) {
                addsurface.setText(Html.fromHtml(getString(R.string.surface_area_button, formatThreeDecimal.format(gr))));
                solve();
            } else {
                addsurface.setText(R.string.surface_null);
                solve();
            }
        }
        if (mode == 4) {
            // Mode 4 tests svol but shows areavol on the button.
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
        super.onBackPressed();
        // Empties both surface lists and the shared totals so the next visit starts with no
        // surfaces.
        Surface_list.surfacelist.clear();
        Surface_list.surfclean();
        gr = 0;
        Surface_vollist.surfacevollist.clear();
        Surface_vollist.surfclean();
        areavol = 0;
        svol=0;
        // Ends the activity after the reset.
        this.finish();
    }
    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow takes the same path as Back, so the shared surfaces are cleared there too.
        this.onBackPressed();
        return true;
    }
}
