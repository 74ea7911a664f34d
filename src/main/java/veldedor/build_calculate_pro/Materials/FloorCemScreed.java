/*
 * Runs a screed material calculator screen: it turns the user's inputs into a material amount and,
 * optionally, a pack count and cost, then lets the result be copied, shared or saved. Every input
 * change reaches solve(), through the text watcher, the spinners, the radio buttons or the cost
 * toggle. solve() starts by resetting the result, the share text and the button state, so an early
 * return leaves no stale result. The mode held in chek picks the area source: entered sizes, an
 * entered area, or the static totals gr, areavol and svol filled by the surface-list screens.
 * Those statics are reset only when the screen is left with back.
 */
package veldedor.build_calculate_pro.Materials;

import android.content.ClipData;
import android.content.ClipboardManager;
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
import android.util.Log;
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
 * Implements TextWatcher so that one afterTextChanged handler recalculates for all seven input
 * fields it is registered on.
 */
public class FloorCemScreed extends AppCompatActivity implements TextWatcher{

    Animation animRotate, animImp;
    ImageView iconcoat1,iconcoat2,iconcoat3,impwork;
    ImageView shareButton, calculateButton,btsave;

    NumberFormat formatThreeDecimal,formatOneDecimal,formatInteger; // округление

    String d;
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy  HH:mm:ss", Locale.ENGLISH); //форма даты для БД

    /**
     * Set only by costchoose(); while true, solve() appends the pack count and cost once a result
     * exists and the pack fields are filled.
     */
    boolean COSTS=false;
    /**
     * Indexed by the position in the spinsize spinner, so it must stay in the same order as the
     * floorcemscreed array and have an entry for every item; the chosen entry is parsed into mass
     * and dumass.
     */
    String[] weigth = {"1.9","1.8","2","1.86","1.74","2.2","0.45","2","2","1.6","0.74","1.9","1.8","2","1.8","0.73","2","1.85","1.75","1.65","1.85","1.85","1.95","1.9","1.05","1.8","1.8","2","1.2","1.75","2.2"};

    Spinner lgsp,wdsp,ltsp, spinsize;
    String lghint,wdhint,lthint;

    TextView kpv,mon,valute_value,money_value,image_value,input_value;
    RadioButton Byarea,Bymy,Bysize,BymyVol,mat_spisok,mat_svoi;
    TextView text_bybutton,mat_cons_info,title;
    EditText mat_cons,lg,wd,lt,inV,inVC, area;
    /**
     * length, width and layth hold the parsed inputs and are then rescaled in place by the
     * conversion methods; rashod is the material total, brashod the pack count and cost their
     * price.
     */
    float length,width,layth,mass,rashod,dumass,cost,bmass,bcost,brashod,m2rashod,m2cost, solvearea;
    // общие с экранами списков поверхностей
    public static float gr, ftgr, areavol, svol;
    /**
     * Unit codes 1, 2 or 3 taken from spinner positions 0, 1 and 2; the conversion methods scale
     * by 1000, 10 or 1 accordingly.
     */
    double lgS,wdS,ltS;
    /**
     * Input mode: 1 by length and width, 2 by entered area, 3 by the surface-list area gr, 4 by
     * the volume list (svol, areavol); solve() and add_surface() branch on it.
     */
    double chek;
    /**
     * n keeps the cost of the last result that had one, or 0, and save() stores it as the money
     * value.
     */
    double cn, n;

    TextView result;
    int scview; //состояние окна расчёт - сбросил
    /**
     * share is rebuilt at the end of every successful solve() and is emptied on each reset; img
     * stays empty and is copied into image_value when saving.
     */
    String img, share, mdb;

    LinearLayout lay_bysize,lay_byarea, latout_mat_list,latout_mat_new;
    LinearLayout surfbutton,thrickness,costlayout;
    ToggleButton costchoose; //переключатель с ценой
    /**
     * 1 takes the mass from the material list (dumass), 2 takes it from the user's own consumption
     * field mat_cons.
     */
    int solve_by=1;

    EditText name; //имя для сохранения
    public String valute; // валюта цены из настроек
    Button butsave, butcancel;
    LinearLayout savecard;
    DBResSave database; //БД созданное под проект

    TextView surfacelist,surfaceftlist, addsurface;
    /**
     * Text appended below the result in mode 3 (hollows) and mode 4 (volhollows); being public
     * static, the surface screens can fill them.
     */
    public static String fthollows = "", hollows = "", volhollows = "";

    Helpfull helper;
    /**
     * tr becomes 1 only when solve() reaches its end with a result; share() acts only then.
     */
    double tr, mc; //true or false
    ClipboardManager clipboardManager;
    ClipData clipData;


    @Override
    protected void onCreate(Bundle s) {
        super.onCreate(s);
        // Must come before any findViewById call, because every view lookup below depends on this
        // layout.
        setContentView(R.layout.mat_floor_cem_screed);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Starts in the size mode, so solve() reads lg, wd and lt until a mode radio button is
        // clicked.
        chek = 1;
        share = "";

        helper=new Helpfull(); //класс помошиник при анимации
        //Clip BOARD Manager
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        //==================================== Начало Иконки с анимацией=======================================
        iconcoat1=(ImageView)findViewById(R.id.iconcoat1); //лева иконка дополнительная
        iconcoat2=(ImageView)findViewById(R.id.iconcoat2); //центр иконка дополнительной картинки анимация
        iconcoat3=(ImageView)findViewById(R.id.iconcoat3); // правая иконка дополнительная

        //===================================Начало кнопок Калькуляции=====================================
        calculateButton=(ImageView)findViewById(R.id.btbc);
        shareButton=(ImageView)findViewById(R.id.btsh);
        btsave =(ImageView)findViewById(R.id.btsave);

        // Загрузка анимации
        animRotate = AnimationUtils.loadAnimation(this, R.anim.coat_rotation);
        animImp = AnimationUtils.loadAnimation(this, R.anim.slow_rotation);

        //============================================================================================

        Typeface myFont2 = Typeface.createFromAsset(getAssets(), "fonts/helvthin.otf"); // для шрифтов помошник

        mat_cons_info=(TextView)findViewById(R.id.mat_cons_info);
        addsurface=(TextView)findViewById(R.id.addsurface);
        costchoose=(ToggleButton)findViewById(R.id.costchoose);
        // Kept unchecked to match COSTS being false, so the cost block stays off until the user
        // turns it on.
        costchoose.setChecked(false);
        thrickness   =(LinearLayout)findViewById(R.id.thrickness);
        costlayout=(LinearLayout)findViewById(R.id.costlayout);
        surfacelist=(TextView)findViewById(R.id.surfacelist);

        surfbutton=(LinearLayout)findViewById(R.id.surfbutton); //кнопка добавить все поверхности для рассчета



        Bymy          =(RadioButton)findViewById(R.id.Bymy);
        Bymy.setTypeface(myFont2);
        Bysize        =(RadioButton)findViewById(R.id.Bysize);
        Bysize.setTypeface(myFont2);
        Byarea           =(RadioButton)findViewById(R.id.Byarea);
        Byarea.setTypeface(myFont2);
        BymyVol          =(RadioButton)findViewById(R.id.BymyVol);
        BymyVol.setTypeface(myFont2);
        mat_spisok=(RadioButton)findViewById(R.id.mat_spisok);
        mat_spisok.setTypeface(myFont2);
        mat_svoi=(RadioButton)findViewById(R.id.mat_svoi);
        mat_svoi.setTypeface(myFont2);

        latout_mat_list=(LinearLayout)findViewById(R.id.latout_mat_list);
        latout_mat_new=(LinearLayout)findViewById(R.id.latout_mat_new);
        lay_bysize=(LinearLayout)findViewById(R.id.lay_bysize);
        lay_byarea=(LinearLayout)findViewById(R.id.lay_byarea);


        mat_cons = (EditText)findViewById(R.id.mat_cons);
        lg = (EditText)findViewById(R.id.lg);
        wd = (EditText)findViewById(R.id.wd);
        area = (EditText)findViewById(R.id.area);
        lt = (EditText)findViewById(R.id.lt );
        inV = (EditText)findViewById(R.id.inV );
        inVC = (EditText)findViewById(R.id.inVC );


        mon =(TextView)findViewById(R.id.mon);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Falls back to the built-in currency label when the setting has never been stored.
        valute = prefs.getString("valute","руб");
        mon.setText(valute);

        formatThreeDecimal = NumberFormat.getInstance();
        formatThreeDecimal.setMaximumFractionDigits(3);
        formatOneDecimal = NumberFormat.getInstance();
        formatOneDecimal.setMaximumFractionDigits(1);
        formatInteger = NumberFormat.getInstance();
        // Allows up to two fraction digits.
        formatInteger.setMaximumFractionDigits(2);


        result=(TextView)findViewById(R.id.result);

        // Each field gets an EdtextFil1 watcher registered ahead of this activity, which calls
        // solve() after every edit.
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
//=============================Spiner Section=============================================================================
        spinsize=(Spinner)findViewById(R.id.spinsize);
        // Zero keeps datasave() from opening the save card before a result has been computed.
        scview=0;
        //save
        name=(EditText)findViewById(R.id.input_name);
        name.setTypeface(myFont2);
        database= new DBResSave(this);

        savecard =(LinearLayout)findViewById(R.id.savecard);

        butsave=(Button)findViewById(R.id.butsave);
        butsave.setTypeface(myFont2);

        butcancel=(Button)findViewById(R.id.butcancel);
        butcancel.setTypeface(myFont2);

        //fetch view for save
        input_value = (TextView) findViewById(R.id.input_value);
        image_value = (TextView) findViewById(R.id.image_value);
        money_value = (TextView) findViewById(R.id.money_value);
        valute_value = (TextView) findViewById(R.id.valute_value);
        title=(TextView)findViewById(R.id.title);
        kpv=(TextView)findViewById(R.id.kpv);
        title.setText(R.string.floor_cem_screed_title);
        img="";

        // Items of this array line up position by position with the weigth table.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.floorcemscreed,R.layout.helvspinner);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinsize.setAdapter(adapter);
        spinsize.setSelection(0);
        spinsize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Получаем выбранный объект и показываем его
                String[] inhint = getResources().getStringArray(R.array.floorcemscreed);
                // The material name shown in kpv is later copied into input_value by solve() for
                // the list-material mode.
                kpv.setText(inhint[pos] + "\n");
                String s= weigth[pos];
                // Both are set: mass is overwritten by solve() in own-consumption mode, while
                // dumass keeps the list value so that switching back restores it.
                mass = Float.parseFloat(s);
                dumass = Float.parseFloat(s);
                mat_cons_info.setText(getString(R.string.mat_average_consumpt,s));

                solve();
            }

            @SuppressWarnings("unused")
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

//=============================Spiner Section _END=====================================================

        wdsp=(Spinner)findViewById(R.id.wdsp);
        ltsp=(Spinner)findViewById(R.id.ltsp);
        lgsp=(Spinner)findViewById(R.id.lgsp);

        // One adapter serves the thickness, width and length unit spinners; each maps positions 0
        // to 2 to codes 1 to 3.
        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this, R.array.mat_lg_type,R.layout.helvspinner);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ltsp.setAdapter(adapter2);
        // Position 2 gives code 3, which leaves values unscaled; the listener also fires for this
        // initial selection and sets ltS.
        ltsp.setSelection(2);
        ltsp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Получаем выбранный объект и показываем его
                String[] inhint = getResources().getStringArray(R.array.mat_lg_type);
                lthint = inhint[pos];
                // Only positions 0 to 2 are handled; any other position keeps the previous code
                // and does not recalculate.
                switch (pos) {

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

            @SuppressWarnings("unused")
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        wdsp.setAdapter(adapter2);
        wdsp.setSelection(2);
        wdsp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Получаем выбранный объект и показываем его
                String[] inhint = getResources().getStringArray(R.array.mat_lg_type);
                wdhint = inhint[pos];
                switch (pos) {

                    case 0:
                        wdS = 1;
                        solve();
                        break;

                    case 1:
                        wdS= 2;
                        solve();
                        break;

                    case 2:
                        wdS= 3;
                        solve();
                        break;
                }
            }

            @SuppressWarnings("unused")
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        lgsp.setAdapter(adapter2);
        lgsp.setSelection(2);
        lgsp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Получаем выбранный объект и показываем его
                String[] inhint = getResources().getStringArray(R.array.mat_lg_type);
                lghint = inhint[pos];
                switch (pos) {

                    case 0:
                        lgS = 1;
                        solve();
                        break;

                    case 1:
                        lgS= 2;
                        solve();
                        break;

                    case 2:
                        lgS= 3;
                        solve();
                        break;
                }
            }

            @SuppressWarnings("unused")
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }


    /**
     * Mode buttons set chek, show the matching input group, clear the result and recalculate;
     * material buttons set solve_by and switch between the list and the own-consumption field.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();

        switch(view.getId()) {
            case R.id.Byarea:
                if (checked)
                    chek = 2;
                lay_bysize.setVisibility(View.GONE);
                lay_byarea.setVisibility(View.VISIBLE);
                surfbutton.setVisibility(View.GONE);
                thrickness.setVisibility(View.VISIBLE);
                result.setText("");

                solve();
                break;

            case R.id.Bymy:
                if (checked)
                    chek = 3;
                lay_bysize.setVisibility(View.GONE);
                lay_byarea.setVisibility(View.GONE);
                surfbutton.setVisibility(View.VISIBLE);
                thrickness.setVisibility(View.VISIBLE);
                result.setText("");

                // surfbutrefresh() already calls solve() for modes 3 and 4, so solve() runs twice
                // here with the same inputs and the same result.
                surfbutrefresh();
                solve();
                break;

            case R.id.BymyVol:
                if (checked)
                    chek = 4;
                lay_bysize.setVisibility(View.GONE);
                lay_byarea.setVisibility(View.GONE);
                surfbutton.setVisibility(View.VISIBLE);
                thrickness.setVisibility(View.GONE);
                // The volume mode does not use thickness, so the field is hidden and emptied;
                // clearing it also fires afterTextChanged and thus solve().
                lt.setText("");
                result.setText("");

                surfbutrefresh();
                solve();
                break;

            case R.id.Bysize:
                if (checked)
                    chek = 1;
                lay_bysize.setVisibility(View.VISIBLE);
                lay_byarea.setVisibility(View.GONE);
                surfbutton.setVisibility(View.GONE);
                thrickness.setVisibility(View.VISIBLE);
                result.setText("");

                solve();
                break;

            case R.id.mat_spisok:
                if (checked)
                    solve_by=1;
                    latout_mat_list.setVisibility(View.VISIBLE);
                    mat_cons_info.setVisibility(View.VISIBLE);
                    latout_mat_new.setVisibility(View.GONE);

                solve();
                break;

            case R.id.mat_svoi:
                if (checked)
                    solve_by=2;
                    latout_mat_list.setVisibility(View.GONE);
                    mat_cons_info.setVisibility(View.GONE);
                    latout_mat_new.setVisibility(View.VISIBLE);

                solve();
                break;

        }
    }

    /**
     * Shows or hides the pack fields and recalculates, so the cost lines appear or disappear at
     * once.
     */
    public void costchoose(View v) {
        boolean checked =((ToggleButton) v).isChecked();

        if (checked) {
            COSTS=true;
            costlayout.setVisibility(View.VISIBLE);

            solve();
        } else {
            COSTS = false;
            costlayout.setVisibility(View.GONE);

            solve();
        }
    }


    /**
     * Recalculates from scratch: reset, choose the mass, compute by mode, optionally add cost,
     * then rebuild input_value and share. Each early return happens after the reset, so an
     * incomplete input always leaves an empty result, grey buttons, scview 0 and tr 0.
     */
    public void solve(){
        result.setText("");
        share="";
        scview=0;
        tr=0;
        dopbuttons(false);
        if (solve_by == 1) {
            // Restores the list value in case own-consumption mode had overwritten mass.
            mass = dumass;
        }
        if (solve_by == 2) {
            // An empty own consumption field stops here, before any mode is computed.
            if (mat_cons.length() == 0) {
                return;
            }
            mass = Float.parseFloat(mat_cons.getText().toString());
        }

        if (chek == 1) {

            // The non-short-circuit | still yields true if any of the three fields is empty, so
            // parsing never sees an empty string.
            if ((lg.length() == 0) | ( wd.length() == 0) | ( lt.length() == 0))  {
                return;
            }

            length = Float.parseFloat(lg.getText().toString());
            width = Float.parseFloat(wd.getText().toString());
            layth = Float.parseFloat(lt.getText().toString());

            // Must follow the parsing and precede the area formula, because both methods rescale
            // the just-parsed fields in place.
            thr_conversion();
            size_conversion();


            // Example: 4 with code 1 becomes 4000 and 3 with code 1 becomes 3000, giving 4000 /
            // 1000 × 3000 / 1000 = 12.
            solvearea = length / 1000 * width / 1000;
            // Example: area 12, thickness 50 at code 3 and mass 1.8 give 12 × 50 × 1.8 = 1080.
            rashod = solvearea * layth * mass;
            result.setText(Html.fromHtml(getString(R.string.grunt_result
                    , formatThreeDecimal.format(solvearea)
                    , formatThreeDecimal.format(layth * mass)
                    , formatThreeDecimal.format(rashod))));
        }

        if (chek == 2) {

            if ((area.length() == 0) | (lt.length() == 0))  {
                return;
            }

            // The area is taken as entered; only the thickness is unit-converted, e.g. 20 × (5 at
            // code 2 → 50) × 1.8 = 1800.
            solvearea = Float.parseFloat(area.getText().toString());
            layth = Float.parseFloat(lt.getText().toString());

            thr_conversion();


            rashod = solvearea * layth * mass;
            result.setText(Html.fromHtml(getString(R.string.grunt_result
                    , formatThreeDecimal.format(solvearea)
                    , formatThreeDecimal.format(layth * mass)
                    , formatThreeDecimal.format(rashod))));
        }

        if (chek == 3) {

            if ((lt.length() == 0))  {
                return;
            }
            // A zero total means no surfaces have been added yet, so no result is shown.
            if (gr == 0) {
                return;
            }

            layth = Float.parseFloat(lt.getText().toString());

            thr_conversion();

            // Uses the surface-list total gr in place of a computed area.
            rashod = gr * layth * mass;
            result.setText(Html.fromHtml(getString(R.string.grunt_result
                    , formatThreeDecimal.format(gr)
                    , formatThreeDecimal.format(layth * mass)
                    , formatThreeDecimal.format(rashod))));

            // Appends the button's current label and the surface list text below the numeric
            // result.
            result.append("\n\n" + addsurface.getText().toString()+ "\n");
            result.append(getString(R.string.surface_array));
            result.append(hollows);

        }


        if (chek == 4) {

            // Stops only when both totals are zero; a nonzero areavol with zero svol still goes on
            // and gives a zero amount.
            if ((areavol == 0.0f) && (svol == 0.f)) {
                return;
            }

            // In the volume mode the amount is the listed volume times mass, with no thickness
            // factor.
            rashod = svol * mass;
            result.setText(Html.fromHtml(getString(R.string.plaster_result
                    , formatThreeDecimal.format(areavol)
                    , formatThreeDecimal.format(rashod))));

            result.append("\n\n" + addsurface.getText().toString() + "\n");
            result.append(getString(R.string.surface_array));
            result.append(volhollows);
        }

        // Runs only when a result was produced above, so costs are never shown on their own, and
        // only with both pack fields filled and a pack size other than 0.
        if ((COSTS)&&(result.length()!=0)&&(inV.length()!=0)&&(inVC.length()!=0)&&(Float.parseFloat(inV.getText().toString()) != 0)) {
            // bmass is known to be nonzero here, so the pack count below cannot divide by zero.
            bmass = Float.parseFloat(inV.getText().toString());
            bcost = Float.parseFloat(inVC.getText().toString());


            // Packs are rounded up to whole units, e.g. 1140 / 50 = 22.8 gives 23 packs and cost =
            // 23 × bcost.
            brashod = (float)Math.ceil((rashod / bmass));
            cost = brashod * bcost;
            m2rashod = bcost / bmass * (mass * layth);
            result.append(getString(R.string.plaster_result2
                    , formatOneDecimal.format(brashod)
                    ,bmass
                    , formatOneDecimal.format(cost)
                    , valute));

            // Kept for save(); whenever the cost block does not run, n is reset to 0 so an old
            // cost is never saved.
            n=cost;
        }else {n=0;}

        // Reaching this point means the active mode produced a result, so the icons are animated
        // and the save, share and copy actions turn on.
        dopbuttons(true);

        scview=1;
        tr=1;
        Log.d("myLogs", "daj zdes norm");

        // input_value is replaced here and only appended to afterwards, so the saved input text
        // always matches the current result.
        if (solve_by == 1) {
            input_value.setText(getString(R.string.floorscreed_input1,kpv.getText().toString()));
        }
        if (solve_by == 2) {
            input_value.setText(getString(R.string.floor_cem_screed_title)+"\n");
            // Shows the consumption actually used, i.e. the parsed mat_cons value.
            input_value.append(getString(R.string.mat_consumption)+" "+mass+getString(R.string.hint_kgm2mm));
        }

        if (chek==1) {
            input_value.append(getString(R.string.knifing_input2, lt.getText().toString(), lthint));
            input_value.append(getString(R.string.grunt_input2, lg.getText().toString(), lghint,wd.getText().toString(),wdhint));
            // The share text is the input summary followed by the result, and is what copytoclip()
            // and share() send.
            share=input_value.getText().toString()+"\n"+result.getText().toString();
        }

        if (chek==2) {
            input_value.append(getString(R.string.knifing_input2, lt.getText().toString(), lthint));
            input_value.append(getString(R.string.grunt_input3, area.getText().toString()));
            share=input_value.getText().toString()+"\n"+result.getText().toString();
        }
        if (chek==3) {
            input_value.append(getString(R.string.knifing_input2, lt.getText().toString(), lthint));
            share=input_value.getText().toString()+"\n"+result.getText().toString();
        }

        // The volume mode adds neither a thickness nor a size line, only the material line set
        // above.
        if (chek==4) {
            share=input_value.getText().toString()+"\n"+result.getText().toString();
        }


    }

    /**
     * Each setText("") fires afterTextChanged and so solve(), so result and the state are reset
     * again once the fields are empty.
     */
    public void clear(){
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
        share="";
        scview=0;
        tr=0;
        dopbuttons(false);

    }

    /**
     * Brings layth to the unit of code 3: code 1 multiplies by 1000, code 2 by 10, code 3 leaves
     * it, e.g. 5 at code 2 becomes 50.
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
     * Applies the same scaling as thr_conversion() to length and width, each with its own code, so
     * the area formula can divide both by 1000.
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
     * true starts the icon animations and shows the active action icons; false stops the
     * animations and shows the disabled icons.
     */
    public void dopbuttons(Boolean bb) {

        if (bb) {
            iconcoat1.startAnimation(animRotate);
            iconcoat2.startAnimation(animRotate);
            iconcoat3.startAnimation(animRotate);
            calculateButton.setImageResource(R.drawable.icon_copy);
            shareButton.setImageResource(R.drawable.icon_share);
            btsave.setImageResource(R.drawable.icon_save);
        }
        if (!bb) {
            iconcoat1.clearAnimation();
            iconcoat2.clearAnimation();
            iconcoat3.clearAnimation();
            calculateButton.setImageResource(R.drawable.icon_copy_off);
            shareButton.setImageResource(R.drawable.icon_share_off);
            btsave.setImageResource(R.drawable.icon_save_off);
        }

    }

    /**
     * Copies the current share text without checking tr, so with no result an empty string is
     * copied.
     */
    public void copytoclip (View v) {

        clipData= ClipData.newPlainText("text",share);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(getApplicationContext(), "Text Copied ", Toast.LENGTH_SHORT).show();


    }

    /**
     * Does nothing until solve() has produced a result.
     */
    public void share (View v) {
        if (tr==1){
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT,share);
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "send"));
        }
    }

    /**
     * Fills the hidden save fields first, then inserts a record only when a name is entered and a
     * result exists; a name with no result does nothing and shows no message.
     */
    public void save(View row){
        image_value.setText(img);
        // n is turned into text and rounded half-up to two places, e.g. 12.345 becomes 12.35 and 0
        // (costs off) becomes 0.00.
        mdb=String.valueOf(n);
        money_value.setText(String.valueOf(roundUp(mdb,2)));
        valute_value.setText(valute);


        if (name.length() != 0) {                            // Если заполнен введены данные

            if (result.length() != 0) {                      // Если в результатах расчёт проведён

                // Timestamp in the day.month.year hours:minutes:seconds form set up in the field
                // declaration.
                d=dateFormat.format(new Date(System.currentTimeMillis()));
                database.insert(new ResDBData(-1, name.getText().toString()
                        , title.getText().toString()
                        , input_value.getText().toString()
                        , result.getText().toString()
                        , image_value.getText().toString()
                        , money_value.getText().toString()
                        , valute_value.getText().toString()
                        , d
                        ,"#2a2828","")
                );
                // The save card is faded out only after a successful insert, so a missing name
                // leaves it open for correction.
                helper.snackbarshow(row, R.string.saved);
                helper.fadeout(this, savecard);
            }
        } else {
            helper.snackbarshow(row, R.string.put_name);
        }
    }

    /**
     * Opens the save card only after a successful calculation (scview is 1).
     */
    public void datasave(View v) {

        if (scview==1) {
            helper.fadein(this, savecard);
        }

    }

    public void cancel(View v) {
        helper.fadeout(this, savecard);
    }

    /**
     * Opens the area list in mode 3 and the volume list in mode 4; the other modes do nothing
     * here.
     */
    public void add_surface(View v) {

        if (chek==3) {
            Intent surf = new Intent(this, Surface_list.class);
            startActivity(surf);
        }
        if (chek==4) {
            Intent surf = new Intent(this, Surface_vollist.class);
            startActivity(surf);
        }
    }

    /**
     * Builds the BigDecimal from the text form of the value and rounds half-up to decimalPlace
     * digits, e.g. "2.005" with 2 gives 2.01.
     */
    public BigDecimal roundUp(String d, int decimalPlace) {
        BigDecimal bd = new BigDecimal("" + d);
        bd = bd.setScale(decimalPlace, BigDecimal.ROUND_HALF_UP);
        return bd;
    }


    public boolean onCreateOptionsMenu(Menu men) {
        getMenuInflater().inflate(R.menu.menu_for_tw, men);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem mi){

        int menuItem = mi.getItemId();

        if (menuItem== R.id.menusettings){

            Intent intent = new Intent(this,PreferenceMain.class);
            startActivity(intent);

        }

        if (menuItem== R.id.del){
            // Empties every input field; each emptied field triggers solve(), which then also
            // resets the result.
            clear();
        }

        if (menuItem==R.id.home) {
            onBackPressed();
        }

        if (menuItem== R.id.menurate){
            Intent prs_int = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=veldedor.build_calculate_pro"));
            startActivity(prs_int);
        }

        if (menuItem== R.id.menucalc){
            Intent int_calc = new Intent(this,Calculator.class);
            startActivity(int_calc);
        }

        if (menuItem== R.id.menugeometry){
            Intent prs_int = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=veldedor.geometryform"));
            startActivity(prs_int);
        }

        if (menuItem== R.id.menumessage) {
            // Opens a mail chooser with the feedback address and subject filled in.
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Строительный калькулятор [PRO]. Отзыв");
            emailIntent.setType("application/octet-stream");
            startActivity(Intent.createChooser(emailIntent, "Send Email"));
        }

        if (menuItem== R.id.menuprog){
            Intent intent = new Intent(this,Oprogramme.class);
            startActivity(intent);
        }

        return super.onOptionsItemSelected(mi);
    }

    /**
     * The action bar up arrow goes through onBackPressed(), so it also resets the shared surface
     * data.
     */
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {



    }


    @Override
    public void afterTextChanged(Editable e) {
        // Any edit in a watched field recalculates, so partial input simply yields an empty result
        // until complete.
        solve();
    }

    @Override
    protected void onResume() {
        // Runs again when returning from a surface-list screen, so new totals are shown and
        // recalculated at once.
        super.onResume();

        surfbutrefresh();

    }

    /**
     * Updates the button label with the current total and recalculates. With nothing listed it
     * shows the empty text instead, and the recalculation leaves no old result.
     */
    public void surfbutrefresh() {
        if (chek==3) {
            if (gr!=0) {
                addsurface.setText(Html.fromHtml(getString(R.string.surface_area_button
                        , formatThreeDecimal.format(gr))));
                solve();
            } else {
                addsurface.setText(R.string.surface_null);
                solve();
            }
        }
        if (chek==4) {
            // The test uses svol, but the label shows areavol.
            if (svol!=0) {
                addsurface.setText(Html.fromHtml(getString(R.string.surface_area_button
                        , formatThreeDecimal.format(areavol))));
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
        //При нажатии назад полностью уничтожаем массив
        Surface_list.surfacelist.clear();
        Surface_list.surfclean();
        gr=0;
        Surface_vollist.surfacevollist.clear();
        Surface_vollist.surfclean();
        areavol=0;

        svol=0;
        finish();
    }

}
