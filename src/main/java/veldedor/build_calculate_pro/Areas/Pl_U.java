/*
 * Computes the area and perimeter of a five-sided plate outline from five lengths, in either a
 * metric mode or a foot mode. In metric mode, each edit to one of the five side fields triggers
 * solve() through afterTextChanged. solve() hands the texts and their unit selectors to
 * MainSolve.USolve and shows the returned text. In foot mode, the user presses a button that calls
 * solveft(), which converts the five foot texts with AmericanConverter and computes area and
 * perimeter locally. FOOTRUN decides which path may run, and ramchoose() clears every field before
 * flipping it and swapping the two pairs of metric and foot layouts.
 */
package veldedor.build_calculate_pro.Areas;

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
import veldedor.build_calculate_pro.UI.Clickers.clk1_u_pl;
import veldedor.build_calculate_pro.UI.Clickers.clk2_u_pl;
import veldedor.build_calculate_pro.UI.Clickers.clk3_u_pl;
import veldedor.build_calculate_pro.UI.Clickers.clk4_u_pl;
import veldedor.build_calculate_pro.UI.Clickers.clk5_u_pl;
import veldedor.build_calculate_pro.calculator.Calculator;
import veldedor.build_calculate_pro.plugins.AmericanConverter;
import veldedor.build_calculate_pro.plugins.CustomKeyboard;
import veldedor.build_calculate_pro.plugins.EdtextFil1;
import veldedor.build_calculate_pro.plugins.Helpfull;

public class Pl_U extends AppCompatActivity implements TextWatcher {

    /**
     * fin1..fin5, dp, perim and area are working values for solveft, rewritten on every foot-mode
     * calculation.
     */
    float in1, in2, in3, in4, in5, fin1, fin2, fin3, fin4, fin5,
    perim, area, dp;
    EditText input1Field, input2Field, input3Field, input4Field, input5Field,
            footInput1Field, footInput2Field, footInput3Field, footInput4Field, footInput5Field;
    Animation animImp;
    public String in1hint, in2hint, in3hint, in4hint, in5hint;
    /**
     * Unit selector for each of the five sides, starting at 1, passed to USolve beside the
     * matching text.
     */
    public int in1S = 1, in2S = 1, in3S = 1, in4S = 1, in5S =1;
    /**
     * Area and perimeter strings from the last metric solve, sent to RandomFundPlate by gf(); null
     * until solve() succeeds or clean() runs.
     */
    String Val_area, Val_per;
    /**
     * Mode flag: solve() computes only while it is false, and solveft() only while it is true.
     */
    Boolean FOOTRUN = false;
    TextView result;
    CustomKeyboard mCustomKeyboard;
    ToggleButton footchoose;
    AmericanConverter ac;
    Helpfull helper;
    MainSolve ms;
    LinearLayout footlay1, footlay2, usbutton, stdlay1, stdlay2;
    ImageView impwork;
    Spinner in1sp, in2sp, in3sp, in4sp, in5sp;
    Button gf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pl__u);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        helper = new Helpfull();
        ac = new AmericanConverter();
        ms = new MainSolve();
        // The custom keyboard is registered only for the five foot fields.
        mCustomKeyboard= new CustomKeyboard(this, R.id.keyboardview, R.xml.ftkbd ) ;
        mCustomKeyboard.registerEditText(R.id.fin1);
        mCustomKeyboard.registerEditText(R.id.fin2);
        mCustomKeyboard.registerEditText(R.id.fin3);
        mCustomKeyboard.registerEditText(R.id.fin4);
        mCustomKeyboard.registerEditText(R.id.fin5);
        impwork = (ImageView) findViewById(R.id.impwork);
        animImp = AnimationUtils.loadAnimation(this, R.anim.slow_rotation);
        Typeface ButtonFont = Typeface.createFromAsset(getAssets(), "fonts/helvthin.otf");
        usbutton = (LinearLayout)findViewById(R.id.usbutton);
        stdlay1 = (LinearLayout) findViewById(R.id.stdlay1);
        stdlay2 = (LinearLayout) findViewById(R.id.stdlay2);
        footlay1 = (LinearLayout) findViewById(R.id.footlay1);
        footlay2 = (LinearLayout) findViewById(R.id.footlay2);
        input1Field = (EditText) findViewById(R.id.in1);
        input1Field.setTypeface(ButtonFont);
        input2Field = (EditText) findViewById(R.id.in2);
        input2Field.setTypeface(ButtonFont);
        input3Field = (EditText) findViewById(R.id.in3);
        input3Field.setTypeface(ButtonFont);
        input4Field = (EditText) findViewById(R.id.in4);
        input4Field.setTypeface(ButtonFont);
        input5Field = (EditText) findViewById(R.id.in5);
        input5Field.setTypeface(ButtonFont);
        // поля отслеживаются и ограничиваются
        input1Field.addTextChangedListener(new EdtextFil1(input1Field)); input1Field.addTextChangedListener(this);
        // Each metric field gets the EdtextFil1 watcher and then this activity, so every edit runs
        // solve(); the foot fields have no watcher and wait for solveft.
        input2Field.addTextChangedListener(new EdtextFil1(input2Field)); input2Field.addTextChangedListener(this);
        input3Field.addTextChangedListener(new EdtextFil1(input3Field)); input3Field.addTextChangedListener(this);
        input4Field.addTextChangedListener(new EdtextFil1(input4Field)); input4Field.addTextChangedListener(this);
        input5Field.addTextChangedListener(new EdtextFil1(input5Field)); input5Field.addTextChangedListener(this);

        footInput1Field = (EditText) findViewById(R.id.fin1);
        footInput1Field.setTypeface(ButtonFont);
        footInput2Field = (EditText) findViewById(R.id.fin2);
        footInput2Field.setTypeface(ButtonFont);
        footInput3Field = (EditText) findViewById(R.id.fin3);
        footInput3Field.setTypeface(ButtonFont);
        footInput4Field = (EditText) findViewById(R.id.fin4);
        footInput4Field.setTypeface(ButtonFont);
        footInput5Field = (EditText) findViewById(R.id.fin5);
        footInput5Field.setTypeface(ButtonFont);

        gf= (Button) findViewById(R.id.gf);
        gf.setTypeface(ButtonFont);
        result = (TextView) findViewById(R.id.result);

        // спинер настройка:
        in1sp = (Spinner) findViewById(R.id.in1sp);
        in2sp = (Spinner) findViewById(R.id.in2sp);
        in3sp = (Spinner) findViewById(R.id.in3sp);
        in4sp = (Spinner) findViewById(R.id.in4sp);
        in5sp = (Spinner) findViewById(R.id.in5sp);
        // One adapter built from mat_lg_type is shared by all five unit spinners.
        final ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.mat_lg_type, R.layout.helvspinner);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        in1sp.setAdapter(adapter);
        in2sp.setAdapter(adapter);
        in3sp.setAdapter(adapter);
        in4sp.setAdapter(adapter);
        in5sp.setAdapter(adapter);

        // Each spinner gets its own listener class, built with this activity.
        in1sp.setOnItemSelectedListener(new clk1_u_pl(this));
        in2sp.setOnItemSelectedListener(new clk2_u_pl(this));
        in3sp.setOnItemSelectedListener(new clk3_u_pl(this));
        in4sp.setOnItemSelectedListener(new clk4_u_pl(this));
        in5sp.setOnItemSelectedListener(new clk5_u_pl(this));
    }

    /**
     * Clearing the result and hiding gf up front means an edit that empties any field also removes
     * the old answer.
     */
    public void solve() {
        result.setText("");
        gf.setVisibility(View.GONE);
        if (FOOTRUN != true && !input1Field.getText().toString().equals("")
                && !input2Field.getText().toString().equals("") && !input3Field.getText().toString().equals("")
                && !input4Field.getText().toString().equals("") && !input5Field.getText().toString().equals("")){
            // USolve returns display text at index 0, area at 1 and perimeter at 2, in the same
            // layout as the triangle screen uses.
            String[] AnsArray = ms.USolve(this,input1Field.getText().toString(),in1S,
                    input2Field.getText().toString(), in2S, input3Field.getText().toString(),in3S,
                    input4Field.getText().toString(),in4S, input5Field.getText().toString(),in5S);
            result.setText(AnsArray[0]);
            Val_area=AnsArray[1];
            Val_per=AnsArray[2];
            gf.setVisibility(View.VISIBLE);
        }
    }

    /**
     * All five foot fields must be filled; otherwise a snackbar reports empty fields and nothing
     * is computed.
     */
    public void solveft(View view) {
        result.setText("");
        if (FOOTRUN == true) {
            if (!footInput1Field.getText().toString().equals("")
                    && !footInput2Field.getText().toString().equals("")
                    && !footInput3Field.getText().toString().equals("")
                    && !footInput4Field.getText().toString().equals("")
                    && !footInput5Field.getText().toString().equals("")){

                fin1 = ac.converter(view,footInput1Field.getText().toString());
                fin2 = ac.converter(view,footInput2Field.getText().toString());
                fin3 = ac.converter(view,footInput3Field.getText().toString());
                fin4 = ac.converter(view,footInput4Field.getText().toString());
                fin5 = ac.converter(view,footInput5Field.getText().toString());

                // Each converted length is divided by 12, so a converter result of 72 becomes 6.
                fin1 = fin1/12;
                fin2 = fin2/12;
                fin3 = fin3/12;
                fin4 = fin4/12;
                fin5 = fin5/12;
                // вычисление площади:
                dp = (fin4-fin1)/2;
                area = dp * fin2 + (fin4 * fin3 +dp * fin5 ); // общая площадь
                perim = (fin4+fin3)*2 + fin5*2 + fin2*2;
                //вывод для результатов
                result.setText(getString(R.string.pl_itog_ft, ms.nF(area, 2),
                        ms.nF(perim, 2)));
            } else {
                // Reached when any foot field is empty; the result text stays cleared.
                helper.snackbarshow(view,R.string.error_empty_fields);
            }
        }
    }

    /**
     * Setting the five metric fields to "" fires afterTextChanged each time, but solve() finds
     * empty fields and only clears the result.
     */
    public void clean() {
        input1Field.setText("");
        input2Field.setText("");
        input3Field.setText("");
        input4Field.setText("");
        input5Field.setText("");
        footInput1Field.setText("");
        footInput2Field.setText("");
        footInput3Field.setText("");
        footInput4Field.setText("");
        footInput5Field.setText("");
        result.setText("");
        Val_area = "";
        Val_per = "";
        gf.setVisibility(View.GONE);
    }
    // переключатель линейок
    public void ramchoose(View view) {
        // clean() runs before FOOTRUN changes, so no typed value crosses modes.
        if (((ToggleButton) view).isChecked()) {
            clean();
            // tabchangetwoBtn receives both foot/metric layout pairs plus usbutton, while the
            // triangle screen toggles a single pair.
            helper.tabchangetwoBtn(this,true,footlay1,stdlay1,footlay2,stdlay2,usbutton);
            impwork.startAnimation(animImp);
            FOOTRUN = true;
            helper.footsolve_show(this);
        } else {
            clean();
            helper.tabchangetwoBtn(this,false,footlay1,stdlay1,footlay2,stdlay2,usbutton);
            impwork.clearAnimation();
            FOOTRUN = false;
        }
    }

    /**
     * solveft never fills Val_area or Val_per, so after switching modes these extras are the empty
     * strings set by clean().
     */
    public void gf(View view) {
        Intent intent = new Intent (this,RandomFundPlate.class);
        intent.putExtra("Avalue",Val_area);
        intent.putExtra("Bvalue", Val_per);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_auto, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Each menu id is tested on its own, and super.onOptionsItemSelected always runs
        // afterwards.
        if (id == R.id.menu_calc) {
            startActivity(new Intent(this, Calculator.class));}
        if (id == R.id.menu_ft) {
            helper.footsolve_show(this);}
        if (id == R.id.menu_del) {
            clean();}
        if (id == R.id.menu_message) {
            helper.dev_message(this);}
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
        solve();
    }
    @Override
    public void onBackPressed() {
        // A visible custom keyboard is hidden first, so closing the activity takes a second back
        // press.
        if( mCustomKeyboard.isCustomKeyboardVisible() )
            mCustomKeyboard.hideCustomKeyboard();
        else finish();
    }
    @Override
    public boolean onSupportNavigateUp() {
        // The action-bar up arrow reuses the back-key logic, including the keyboard check.
        onBackPressed();
        return true;
    }
}
