/*
 * Computes a circle's area and perimeter from a diameter, in either a normal mode or a foot mode.
 * In normal mode each edit of the diameter field reaches afterTextChanged, which calls solve.
 * solve passes the text and the selector in1S to MainSolve.CircleSolve and shows the returned
 * text. The toggle handled by ramchoose flips FOOTRUN, swaps the layouts and clears every field.
 * In foot mode only solveft computes, on demand, from the value AmericanConverter reads out of
 * fin1. After a normal-mode result, the gf button sends the area and perimeter strings on to
 * RandomFundPlate.
 */
package veldedor.build_calculate_pro.Areas;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import veldedor.build_calculate_pro.Asolve.MainSolve;
import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.Random_Calc.RandomFundPlate;
import veldedor.build_calculate_pro.UI.Clickers.clk1_circle_pl;
import veldedor.build_calculate_pro.calculator.Calculator;
import veldedor.build_calculate_pro.plugins.AmericanConverter;
import veldedor.build_calculate_pro.plugins.CustomKeyboard;
import veldedor.build_calculate_pro.plugins.EdtextFil1;
import veldedor.build_calculate_pro.plugins.Helpfull;
import veldedor.build_calculate_pro.plugins.SolveSupport;

public class Circle_pl extends AppCompatActivity implements TextWatcher {
    //Обычные переменные
    Button gf;
    ImageView impwork;
    EditText diameterField, fin1;
    LinearLayout usbutton, stdlay, footlay;
    ToggleButton footchoose;
    TextView result;
    Spinner in1sp;
    /**
     * pi is MainSolve.pi narrowed to float, and pi2 is twice that; solveft uses pi2 as the
     * circumference factor.
     */
    float pi = (float) MainSolve.pi, pi2 = 2 * pi;
    /**
     * Area and perimeter strings from the last normal-mode result, handed to RandomFundPlate by
     * gf; clean resets both to empty.
     */
    String Val_area, Val_per;
    public String in1hint;
    double perim, area, res1, rR, dR;
    AmericanConverter ac;
    Animation animImp;
    Helpfull helper;
    MainSolve ms;
    SolveSupport ss;
    CustomKeyboard mCustomKeyboard;
    ClipboardManager clipboardManager;
    ClipData clipData;
    /**
     * True while the foot layout is active; solve does nothing then, and solveft does nothing
     * otherwise. Only ramchoose changes it.
     */
    Boolean FOOTRUN = false;
    /**
     * Selector passed along with the diameter text to CircleSolve; it is public and starts at 1.
     */
    public int in1S = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pl_circle);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        helper = new Helpfull();
        ac = new AmericanConverter();
        ms = new MainSolve();
        ss = new SolveSupport();
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        //-----------------KEYBOARD GROUP--------------------//
        mCustomKeyboard = new CustomKeyboard(this, R.id.keyboardview, R.xml.ftkbd);
        // Only the foot-mode field is bound to the custom keyboard, and onBackPressed checks this
        // keyboard before leaving.
        mCustomKeyboard.registerEditText(R.id.fin1);
        //----------------------ANIMATION GROUP--------------//
        impwork = (ImageView) findViewById(R.id.impwork);
        animImp = AnimationUtils.loadAnimation(this, R.anim.slow_rotation);

        //----------------------TYPEFACE GROUP-------------//
        Typeface helveticaThin = Typeface.createFromAsset(getAssets(), "fonts/helvthin.otf");

        //----------------------LAYOUT GROUP-----------------------//
        usbutton = (LinearLayout) findViewById(R.id.usbutton);
        stdlay = (LinearLayout) findViewById(R.id.stdlay);
        footlay = (LinearLayout) findViewById(R.id.footlay);
        //--!!---------EDITTEXTGROUP----------------------!!--//
        diameterField = (EditText) findViewById(R.id.in1);
        diameterField.setTypeface(helveticaThin);
        // The filter watcher is added before the activity itself, and watchers are notified in the
        // order added, so it handles each edit before solve runs.
        diameterField.addTextChangedListener(new EdtextFil1(diameterField));
        //СЛУШАТЕЛЬ ТЕКСТА AFTERTEXTCHANGED
        diameterField.addTextChangedListener(this);
        //FOOT
        fin1 = (EditText) findViewById(R.id.fin1);
        fin1.setTypeface(helveticaThin);
        //----------------------BUTTON GROUP-----------------------//
        gf = (Button) findViewById(R.id.gf);
        gf.setTypeface(helveticaThin);
        //----------------------TEXTVIEW GROUP-----------------------//
        result = (TextView) findViewById(R.id.result);
        //----------------------SPINNER GROUP-----------------------//
        in1sp = (Spinner) findViewById(R.id.in1sp);
        ArrayAdapter<CharSequence> CoverTypeArray = ArrayAdapter.createFromResource(
                this, R.array.mat_lg_type, R.layout.helvspinner
        );
        CoverTypeArray.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        in1sp.setAdapter(CoverTypeArray);
        in1sp.setOnItemSelectedListener(new clk1_circle_pl(this));
    }

    //МЕТОД РАСЧЕТА
    public void solve() {
        // The old result and the gf button are cleared first, so an empty field or foot mode
        // leaves nothing stale on screen.
        result.setText("");
        gf.setVisibility(View.GONE);
        if (!FOOTRUN) {
            if (diameterField.getText().toString().equals("")) return;
            else {
                // res[0] is the text to show, while res[1] and res[2] are kept as the area and
                // perimeter that gf hands on.
                String[] res = ms.CircleSolve(this, diameterField.getText().toString(), in1S);
                result.setText(res[0]);
                Val_area = res[1];
                Val_per = res[2];
                gf.setVisibility(View.VISIBLE);
            }
        }
    }

    //МЕТОД РАСЧЕТА В ФУТАХ
    public void solveft(View view) {
        result.setText("");
        if (FOOTRUN) {
            boolean cancel = false;
            // An empty foot field only shows a snackbar, and no calculation follows.
            if (fin1.length() == 0)
                cancel = true;
            if (cancel)
                helper.snackbarshow(view, R.string.error_empty_fields);
            else {
                String fin1val = fin1.getText().toString();
                res1 = ac.converter(view, fin1val);
                // The converted value is divided by 12 and taken as the diameter. For example, a
                // converter result of 24 gives res1 2 and rR 1, so area is pi ≈ 3.14 and perimeter
                // is 2·pi ≈ 6.28, both shown to two places through nF.
                res1 /= 12;
                rR = res1 / 2;
                area = pi * Math.pow(rR, 2);
                //------PerimCALC------//
                perim = pi2 * rR;
                // Only the text is set here, so Val_area and Val_per stay as clean left them and
                // gf stays hidden; foot results are not passed on.
                result.setText(getString(R.string.pl_itog_ft, ms.nF(area, 2), ms.nF(perim, 2)));
            }
        }
    }


    //Технологические методы
    public void clean() {
        // Emptying the diameter text fires afterTextChanged, so solve runs once more and returns
        // at its empty-field check.
        diameterField.setText("");
        fin1.setText("");
        result.setText("");
        Val_area = "";
        Val_per = "";
        gf.setVisibility(View.GONE);
    }

    public void ramchoose(View v) {
        // Both branches clear everything first, so values typed in one mode never feed the other.
        // FOOTRUN is set after clean, so the solve fired by clean still sees the previous mode.
        if (((ToggleButton) v).isChecked()) {
            clean();
            helper.tabchange(Circle_pl.this, true, footlay, stdlay, usbutton);
            impwork.startAnimation(animImp);
            FOOTRUN = true;
            helper.footsolve_show(this);
        } else {
            clean();
            helper.tabchange(Circle_pl.this, false, footlay, stdlay, usbutton);
            impwork.clearAnimation();
            FOOTRUN = false;
        }
    }

    public void gf(View view) {
        // Reachable only after solve has shown gf, so the extras carry the latest normal-mode area
        // and perimeter.
        Intent myintent2 = new Intent(Circle_pl.this, RandomFundPlate.class);
        myintent2.putExtra("Avalue", Val_area);
        myintent2.putExtra("Bvalue", Val_per);
        startActivity(myintent2);
    }

    //Меню
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_auto, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The checks are independent ifs, and super's result is returned for every item, including
        // the ones handled here.
        int id = item.getItemId();
        if (id == R.id.menu_calc)
            startActivity(new Intent(this, Calculator.class));
        if (id == R.id.menu_ft)
            helper.footsolve_show(this);
        if (id == R.id.menu_del)
            clean();
        if (id == R.id.menu_message)
            helper.dev_message(this);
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
        // Fired only by edits of the diameter field, the one field this watcher is added to.
        solve();
    }

    @Override
    public void onBackPressed() {
        // A first back press closes the custom keyboard if it is open; only a press with the
        // keyboard closed ends the activity.
        if (mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard.hideCustomKeyboard();
        else finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow goes through the same keyboard check as the back key.
        onBackPressed();
        return true;
    }
}
