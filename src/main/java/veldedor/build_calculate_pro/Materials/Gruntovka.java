/*
 * Computes how much primer a surface needs and, optionally, how many packages to buy and what they
 * cost, recomputing as the inputs change. Text edits, spinner choices, radio buttons and the cost
 * toggle all lead to solve(). solve() picks a rate, either from the weigth table by spinner
 * position or typed into mat_cons. It multiplies that rate by the layth value and an area, which
 * comes from converted length and width, a typed area, or the static gr. A completed solve() fills
 * result, builds the share text and sets scview and tr to 1, which share() and datasave() check;
 * an early return leaves both at 0. save() stores the shown text and the rounded cost n through
 * DBResSave, and onBackPressed() resets the shared surface data.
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
import veldedor.build_calculate_pro.calculator.Calculator;
import veldedor.build_calculate_pro.plugins.EdtextFil1;
import veldedor.build_calculate_pro.plugins.Helpfull;
import veldedor.build_calculate_pro.plugins.PreferenceMain;

/**
 * The activity is its own TextWatcher, so any of the seven numeric fields re-runs solve() after
 * each edit through afterTextChanged.
 */
public class Gruntovka extends AppCompatActivity implements TextWatcher {
    String d, mdb, img;
    EditText mat_cons,lg,wd,area,lt,inV,inVC,name;
    public String valute;

    LinearLayout lay_bysize,lay_byarea,costlayout,surfbutton,thrickness,latout_mat_list,latout_mat_new;
    RadioButton Byarea,Bysize,Bymy,mat_spisok,mat_svoi;
    ToggleButton costchoose;
    Animation animRotate,animImp;
    ImageView calculateButton,shareButton,btsave,iconcoat1,iconcoat2,iconcoat3,impwork;

    TextView result,mon,kpv,title,input_value,image_value,money_value,valute_value,mat_cons_info,addsurface,surfacelist;
    EditText inputName;
    LinearLayout savecard;
    Button butsave,butcancel;
    DBResSave database;
    SimpleDateFormat dateFormat;

    NumberFormat formatThreeDecimal,formatOneDecimal,formatInteger;
    /**
     * chek selects the area mode (1 length and width, 2 typed area, 3 surface list); lgS and wdS
     * hold the unit choice 1 to 3 of the two size spinners; n is the last cost, or 0, and is what
     * save() stores.
     */
    double lgS,wdS,n,chek,cn;
    float length,width,layth,area1,rashod,cost;
    /**
     * tr is 1 only after solve() ran to its end; share() sends nothing otherwise.
     */
    double mc = 0.0;
    double tr = 0.0;
    String share;
    String lghint,wdhint;

    Spinner spinsize,wdsp,lgsp;
    /**
     * scview is 1 only after a completed solve(); datasave() opens the save card only then.
     */
    int scview = 0;
    /**
     * COSTS mirrors the cost toggle; when false, solve() skips the package and price lines and
     * leaves n at 0.
     */
    boolean COSTS = false;
    /**
     * dumass keeps the rate of the chosen list material, so switching back from a typed rate
     * restores it; mass is the rate solve() actually uses.
     */
    float mass,bmass,dumass,bcost,brashod,m2cost,m2rashod;
    /**
     * solve_by is 1 when the rate comes from the material list and 2 when it is typed into
     * mat_cons.
     */
    int solve_by=1;
    /**
     * Per-material rate, indexed by the position in the gruntname spinner, so that array must not
     * have more entries than this one (34) or the lookup throws.
     */
    String [] weigth = new String[]{"0.225","0.125","0.175","0.2","0.225","0.2","0.225",
            "0.35","0.15","0.35","0.2","0.15","0.1","0.2","0.05","0.2","0.35","0.2","0.1","0.11","0.14","0.1","0.1",
            "0.12","0.08","0.1","0.08","0.275","0.2","0.09","0.08","0.125","0.25","0.125"};

    /**
     * Static, so these values are shared across instances and outlive a single activity; solve()
     * reads gr as the area in mode 3 and appends hollows to that result.
     */
    public static String hollows = "", fthollows = "";
    public static float gr,ftgr;
    Helpfull helper;

    ClipData clipData;
    ClipboardManager clipboardManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mat_gruntovka);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Starts in mode 1, matching the by-size layout; solve() returns early until the needed
        // fields are filled.
        chek = 1;
        share = "";
        helper = new Helpfull();

        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        iconcoat1 = (ImageView)findViewById(R.id.iconcoat1);
        iconcoat2 = (ImageView)findViewById(R.id.iconcoat2);
        iconcoat3 = (ImageView)findViewById(R.id.iconcoat3);

        calculateButton = (ImageView) findViewById(R.id.btbc);
        shareButton = (ImageView) findViewById(R.id.btsh);
        btsave = (ImageView)findViewById(R.id.btsave);

        animRotate = AnimationUtils.loadAnimation(this, R.anim.coat_rotation);
        animImp = AnimationUtils.loadAnimation(this, R.anim.slow_rotation);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/helvthin.otf");

        mat_cons_info = (TextView) findViewById(R.id.mat_cons_info);
        addsurface = (TextView) findViewById(R.id.addsurface);

        costchoose = (ToggleButton)findViewById(R.id.costchoose);
        costchoose.setChecked(false);;
        costlayout = (LinearLayout)findViewById(R.id.costlayout);

        surfacelist = (TextView)findViewById(R.id.surfacelist);
        surfbutton = (LinearLayout)findViewById(R.id.surfbutton);

        Bymy = (RadioButton)findViewById(R.id.Bymy);
        Bymy.setTypeface(typeface);
        Bysize = (RadioButton)findViewById(R.id.Bysize);
        Bysize.setTypeface(typeface);
        Byarea = (RadioButton)findViewById(R.id.Byarea);
        Byarea.setTypeface(typeface);

        mat_spisok = (RadioButton)findViewById(R.id.mat_spisok);
        mat_spisok.setTypeface(typeface);
        mat_svoi = (RadioButton)findViewById(R.id.mat_svoi);
        mat_svoi.setTypeface(typeface);

        latout_mat_list = (LinearLayout)findViewById(R.id.latout_mat_list);
        latout_mat_new = (LinearLayout)findViewById(R.id.latout_mat_new);


        lay_bysize = (LinearLayout)findViewById(R.id.lay_bysize);
        lay_byarea = (LinearLayout)findViewById(R.id.lay_byarea);


        mat_cons = (EditText)findViewById(R.id.mat_cons);
        lg=(EditText)findViewById(R.id.lg);
        wd=(EditText)findViewById(R.id.wd);
        area = (EditText)findViewById(R.id.area);
        lt=(EditText)findViewById(R.id.lt);
        inV=(EditText)findViewById(R.id.inV);
        inVC=(EditText)findViewById(R.id.inVC);

        mon = (TextView) findViewById(R.id.mon);
        // The currency label comes from default preferences, with a fallback when none has been
        // saved, and is reused in the cost lines and in saved records.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        valute = sp.getString("valute","руб");
        mon.setText(valute);

        formatThreeDecimal = NumberFormat.getInstance();
        formatThreeDecimal.setMaximumFractionDigits(3);
        formatOneDecimal = NumberFormat.getInstance();
        formatOneDecimal.setMaximumFractionDigits(1);
        formatInteger = NumberFormat.getInstance();
        formatInteger.setMaximumFractionDigits(2);

        result = (TextView) findViewById(R.id.result);

        // Each field gets two watchers: EdtextFil1 is added before this activity, and this
        // activity triggers solve().
        mat_cons.addTextChangedListener(new EdtextFil1(mat_cons));
        mat_cons.addTextChangedListener((TextWatcher) this);
        lg.addTextChangedListener(new EdtextFil1(lg));
        lg.addTextChangedListener((TextWatcher) this);
        wd.addTextChangedListener(new EdtextFil1(wd));
        wd.addTextChangedListener((TextWatcher) this);
        area.addTextChangedListener(new EdtextFil1(area));
        area.addTextChangedListener((TextWatcher) this);
        lt.addTextChangedListener(new EdtextFil1(lt));
        lt.addTextChangedListener((TextWatcher) this);
        inV.addTextChangedListener(new EdtextFil1(inV));
        inV.addTextChangedListener((TextWatcher) this);
        inVC.addTextChangedListener(new EdtextFil1(inVC));
        inVC.addTextChangedListener((TextWatcher) this);

        spinsize = (Spinner)findViewById(R.id.spinsize);
        scview = 0;

        inputName = (EditText)findViewById(R.id.input_name);
        inputName.setTypeface(typeface);
        database = new DBResSave(this);

        dateFormat = new SimpleDateFormat("dd.MM.yyyy  HH:mm:ss", Locale.ENGLISH);
        savecard = (LinearLayout) findViewById(R.id.savecard);

        butsave = (Button)findViewById(R.id.butsave);
        butsave.setTypeface(typeface);
        butcancel = (Button)findViewById(R.id.butcancel);
        butcancel.setTypeface(typeface);

        input_value=(TextView) findViewById(R.id.input_value);
        image_value=(TextView) findViewById(R.id.image_value);
        money_value=(TextView) findViewById(R.id.money_value);
        valute_value=(TextView) findViewById(R.id.valute_value);
        title=(TextView) findViewById(R.id.title);
        kpv=(TextView) findViewById(R.id.kpv);

        title.setText(R.string.grunt_title);
        img = "";

        // Until a selection event reaches the listener below, mass and dumass stay 0, so any
        // rashod computed from them is 0.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.gruntname, R.layout.helvspinner);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinsize.setAdapter(adapter);

        spinsize.setSelection(0);

        spinsize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String[] names1 = getResources().getStringArray(R.array.gruntname);
                kpv.setText(names1[position]+"\n");
                // Both mass and dumass take the new rate, so a list choice also becomes the value
                // restored when solve_by returns to 1.
                String wt1 = weigth[position];
                mass = Float.parseFloat(wt1);
                dumass = Float.parseFloat(wt1);
                mat_cons_info.setText(getString(R.string.mat_average_consumpt, wt1));
                solve();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        wdsp = (Spinner)findViewById(R.id.wdsp);
        lgsp = (Spinner)findViewById(R.id.lgsp);

        ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this, R.array.mat_lg_type, R.layout.helvspinner);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        wdsp.setAdapter(adapter1);
        // The selection is set before the listener exists, so wdS stays 0 until a selection event
        // arrives; size_conversion treats 0 like 3 and leaves width unscaled.
        wdsp.setSelection(2);
        wdsp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String[] names1 = getResources().getStringArray(R.array.mat_lg_type);
                wdhint = names1[position];
                // Positions beyond 2 leave wdS unchanged and do not recompute.
                switch (position) {
                    case 0: wdS = 1; solve(); break;
                    case 1: wdS = 2; solve(); break;
                    case 2: wdS = 3; solve(); break;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) { }
        });

        lgsp.setAdapter(adapter1);
        lgsp.setSelection(2);
        lgsp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String[] names1 = getResources().getStringArray(R.array.mat_lg_type);
                lghint = names1[position];
                // Same mapping as the width spinner: position 0, 1, 2 give lgS 1, 2, 3, which
                // size_conversion reads as factors 1000, 10 and 1.
                switch (position) {
                    case 0: lgS = 1; solve(); break;
                    case 1: lgS = 2; solve(); break;
                    case 2: lgS = 3; solve(); break;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) { }
        });
    }

    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        // Mode buttons set chek, material buttons set solve_by; visibility changes run even when
        // the button ends unchecked, and each case recomputes at once.
        switch(view.getId()) {
            case R.id.Byarea:
                if (checked){
                    chek = 2;}
                lay_bysize.setVisibility(View.GONE);
                lay_byarea.setVisibility(View.VISIBLE);
                surfbutton.setVisibility(View.GONE);
                result.setText("");
                solve();
                break;
            case R.id.Bymy:
                if (checked){
                    chek = 3;}
                lay_bysize.setVisibility(View.GONE);
                lay_byarea.setVisibility(View.GONE);
                surfbutton.setVisibility(View.VISIBLE);
                result.setText("");
                solve();
                break;
            case R.id.Bysize:
                if (checked){
                    chek = 1;}
                lay_bysize.setVisibility(View.VISIBLE);
                lay_byarea.setVisibility(View.GONE);
                surfbutton.setVisibility(View.GONE);
                result.setText("");
                solve();
                break;
            case R.id.mat_spisok:
                if (checked){
                    solve_by = 1;}
                latout_mat_list.setVisibility(View.VISIBLE);
                mat_cons_info.setVisibility(View.VISIBLE);
                latout_mat_new.setVisibility(View.GONE);
                solve();
                break;
            case R.id.mat_svoi:
                if (checked){
                    solve_by = 2;}
                latout_mat_list.setVisibility(View.GONE);
                mat_cons_info.setVisibility(View.GONE);
                latout_mat_new.setVisibility(View.VISIBLE);

                solve();
                break;
        }
    }

    /**
     * Flips COSTS with the toggle and shows or hides the package fields before recomputing, so the
     * cost lines appear or vanish immediately.
     */
    public void costchoose(View view) {
        boolean checked = ((ToggleButton) view).isChecked();
        if (checked) { COSTS = true;
            costlayout.setVisibility(View.VISIBLE);
            solve();
        } else {
            COSTS = false;
            costlayout.setVisibility(View.GONE);
            solve();
        }
    }

    public void solve(){
        result.setText("");
        share = "";
        scview = 0;
        tr = 0;
        // Everything shown is reset first, so any early return below leaves an empty result,
        // disabled icons and scview and tr at 0.
        dopbuttons(false);
        addsurface.setText(Html.fromHtml(getString(R.string.grunt_button_area, formatThreeDecimal.format(gr))));

        if (solve_by == 1) {
            mass=dumass;
        }
        if (solve_by == 2){
            // With a typed rate and an empty mat_cons, no result is produced at all.
            if (mat_cons.length() == 0) return;
            mass=Float.parseFloat(mat_cons.getText().toString());
        }

        if (chek == 1) {
            // The non-short-circuit | still yields true when any field is empty, so all three
            // fields are required.
            if ((lt.length() == 0) | (lg.length() == 0) | (wd.length() == 0)) return;
            length = Float.parseFloat(lg.getText().toString());
            width = Float.parseFloat(wd.getText().toString());
            layth = Float.parseFloat(lt.getText().toString());
            size_conversion();
            // After size_conversion both sides are divided by 1000: length 2 with lgS 1 gives
            // 2000, width 1500 with wdS 3 stays 1500, so area1 = 2 * 1.5 = 3.
            area1 = length / 1000  * width / 1000;
            // Total = layers times area times rate; e.g. layth 2, area1 3, mass 0.2 gives rashod
            // 1.2. The second result value, mass * layth, is the amount per unit area.
            rashod = layth * area1 * mass;

            result.setText(Html.fromHtml (
                    getString(R.string.grunt_result, formatThreeDecimal.format(area1),
                    formatThreeDecimal.format(mass * layth), formatThreeDecimal.format(rashod))));
        }

        // Typed-area mode skips unit conversion; area is used as entered.
        if (chek == 2) {
            if (((lt.length() == 0 ) | (area.length() == 0))) return;
            area1 = Float.parseFloat(area.getText().toString());
            layth = Float.parseFloat(lt.getText().toString());
            rashod = layth * area1 * mass;

            result.setText(Html.fromHtml (
                    getString(R.string.grunt_result, formatThreeDecimal.format(area1),
                    formatThreeDecimal.format(mass * layth), formatThreeDecimal.format(rashod))));
        }

        if (chek == 3) {
            if (lt.length() == 0) return;
            // With no surfaces collected gr is 0 and the mode-3 result stays empty.
            if (gr == 0) return;
            layth = Float.parseFloat(lt.getText().toString());
            rashod = layth * gr * mass;

            result.setText(Html.fromHtml ( getString(R.string.grunt_result, formatThreeDecimal.format(gr),
                    formatThreeDecimal.format(mass * layth), formatThreeDecimal.format(rashod))));

            // addsurface was refreshed from gr at the top of solve(), so its current text can be
            // copied into the result here.
            result.append("\n\n" + addsurface.getText().toString()+"\n");
            result.append(getString(R.string.surface_array));
            result.append(hollows);
        }

        // Costs are only added once one of the modes above has produced a result, with both
        // package fields filled and a package size other than 0.
        if (COSTS && result.length() != 0 && inV.length() != 0 && inVC.length() != 0 && Float.parseFloat(inV.getText().toString()) != 0) {
            bmass=Float.parseFloat(inV.getText().toString());
            bcost=Float.parseFloat(inVC.getText().toString());
            // Rounds up to whole packages: rashod 1.2 with bmass 0.5 gives ceil(2.4) = 3.
            brashod = (float) Math.ceil(rashod/bmass);
            cost = brashod * bcost;
            // Price per unit area: package price over package size times per-area amount; bcost
            // 300, bmass 0.5, mass * layth 0.4 gives 600 * 0.4 = 240.
            m2rashod = bcost / bmass * (mass * layth);
            result.append(getString(R.string.grunt_result2, formatOneDecimal.format(brashod),  formatOneDecimal.format(cost), valute,
                    formatOneDecimal.format(m2rashod), valute));
            // n is 0 whenever the cost block was skipped, so a saved record then carries a cost of
            // 0.00.
            n = cost;}else{n = 0;}

        // Reached only when a mode produced a result, since every missing-input path returned
        // above.
        dopbuttons(true);
        scview = 1;
        tr = 1;

        // Builds the input summary that save() stores and that heads the share text; the list-mode
        // line uses the material name held in kpv.
        if (solve_by == 1){
            input_value.setText(Html.fromHtml(getString(R.string.grunt_input1, kpv.getText().toString(), lt.getText().toString())));
        }
        if (solve_by == 2){
            input_value.setText(getString(R.string.grunt_title)+"\n");
            input_value.append(getString(R.string.mat_consumption)+" "+mass+getString(R.string.hint_kgm2mm)+"\n");
            input_value.append(getString(R.string.layer_count)+" "+layth);
        }
        if (chek == 1)
            input_value.append(getString(R.string.grunt_input2, lg.getText().toString(), lghint, wd.getText().toString(), wdhint));
        if (chek == 2)
            input_value.append(getString(R.string.grunt_input3, area.getText().toString()));

        // share is rebuilt from the visible text, so copy and share send exactly what is on
        // screen.
        share = input_value.getText().toString() +"\n" + result.getText().toString();
    }

    // Scales length and width according to the unit chosen in the spinners
    public void size_conversion() {
        // lgS and wdS 3, or 0 before any spinner event, leave the value as typed; 1 scales by 1000
        // and 2 by 10.
        if (lgS == 1) {length = length*1000;}
        if (lgS == 2) {length = length*10;}
        if (wdS == 1) {width = width*1000; }
        if (wdS == 2) {width = width*10;}
    }

    /**
     * Each setText below fires afterTextChanged and so runs solve() again, which can rebuild a
     * volume-list result; result and the state are reset after the fields.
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
     * Only switches icons and animations; whether copy, share or save actually act is decided by
     * share, tr and scview.
     */
    public void dopbuttons(Boolean b){
        if (b) {
            iconcoat1.startAnimation(animRotate);
            iconcoat2.startAnimation(animRotate);
            iconcoat3.startAnimation(animRotate);

            calculateButton.setImageResource(R.drawable.icon_copy);
            shareButton.setImageResource(R.drawable.icon_share);
            btsave.setImageResource(R.drawable.icon_save);
        }if (!b) {
            iconcoat1.clearAnimation();
            iconcoat2.clearAnimation();
            iconcoat3.clearAnimation();

            calculateButton.setImageResource(R.drawable.icon_copy_off);
            shareButton.setImageResource(R.drawable.icon_share_off);
            btsave.setImageResource(R.drawable.icon_save_off); }
    }

    /**
     * Copies share as it stands, which is empty after a solve() that returned early.
     */
    public void copytoclip(View view) {
        clipData = ClipData.newPlainText("text",share);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(getApplicationContext(),"Text Copied ",Toast.LENGTH_SHORT).show();
    }

    public void share(View view) {
        // Nothing happens unless the last solve() ran to its end.
        if (tr == 1) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, share);
            startActivity(Intent.createChooser(sendIntent, "send"));
        }
    }

    /**
     * d is formatted just before the insert, so every save records the time of saving.
     */
    public void save(View view) {
        // The hidden image, money and currency views are filled first because the insert below
        // reads its values back from them.
        image_value.setText(img);
        mdb = String.valueOf(n);
        // String.valueOf(n) gives text such as "1800.0", which roundUp turns into 1800.00.
        money_value.setText(String.valueOf(roundUp(mdb, 2)));
        valute_value.setText(valute);
        // A record is written only with a name and a non-empty result; an empty result with a name
        // does nothing and shows no message.
        if (inputName.length() != 0) {
            if (result.length() != 0){
                d = dateFormat.format(new Date(System.currentTimeMillis()));
                database.insert(new ResDBData(-1L, inputName.getText().toString(), title.getText().toString(),
                        input_value.getText().toString(),result.getText().toString(),
                        image_value.getText().toString(), money_value.getText().toString(),
                        valute_value.getText().toString(), d, "#2a2828",""));
                helper.snackbarshow(view, R.string.saved);
                helper.fadeout(this, savecard);
            }
        }else {
            helper.snackbarshow(view, R.string.put_name);
        } }

    /**
     * Opens the save card only after a completed calculation, so save() is reached with a result
     * on screen.
     */
    public void datasave(View view) {
        if (scview == 1) {
            helper.fadein(this, savecard);
        }}

    public void cancel(View view) {
        helper.fadeout(this, savecard);
    }

    public void add_surface(View view) {
        Intent surface_list = new Intent(Gruntovka.this,Surface_list.class);
        startActivity(surface_list);
    }

    /**
     * Parses the decimal text and rounds half up to dec places: "12.345" with 2 gives 12.35.
     */
    public BigDecimal roundUp(String val, int dec) {
        return new BigDecimal("" + val).setScale(dec, BigDecimal.ROUND_HALF_UP);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_for_tw, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each id is tested separately; every item still goes on to the superclass handler at the
        // end.
        if (id == R.id.menusettings) {
            startActivity(new Intent(this, PreferenceMain.class));}

        if (id == R.id.del) {
            clear();
        }

        if (id == R.id.home){
            onBackPressed();
        }

        if (id == R.id.menurate){
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=veldedor.build_calculate_pro")));}

        if (id == R.id.menucalc){
            startActivity(new Intent(this, Calculator.class));}

        if (id == R.id.menugeometry) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=veldedor.geometryform")));}

        if (id == R.id.menumessage){
            Intent email = new Intent(Intent.ACTION_SEND);
            email.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
            email.putExtra(Intent.EXTRA_SUBJECT, "Строительный калькулятор [PRO]. Отзыв");
            email.setType("application/octet-stream");
            startActivity(Intent.createChooser(email, "Send Email"));}

        if(id == R.id.menuprog){
            Intent oprog = new Intent(this, Oprogramme.class);startActivity(oprog);}
        // Returning the superclass value lets the framework handle items not matched above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
    /**
     * Runs after each change in any watched field, including the programmatic setText calls in
     * clear().
     */
    @Override
    public void afterTextChanged(Editable s) { solve(); }

    @Override
    protected void onResume() {
        super.onResume();

        // solve() sets addsurface from gr first thing, so the label that stays is whichever is
        // written last: solve()'s own text when gr is nonzero, surface_null otherwise.
        if (gr != 0) {
            addsurface.setText(Html.fromHtml(getString(R.string.surface_area_button, formatThreeDecimal.format(gr))));
            solve();
        } else {solve(); addsurface.setText(R.string.surface_null);}
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The surface list and gr are static and shared, so they are cleared here to keep stale
        // surfaces from reaching the next calculation.
        Surface_list.surfacelist.clear();
        Surface_list.surfclean();
        // With gr back at 0, mode 3 produces no result until surfaces are added again.
        gr = 0;
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
