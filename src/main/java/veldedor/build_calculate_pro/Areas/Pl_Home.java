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
import veldedor.build_calculate_pro.UI.Clickers.clk1_home_pl;
import veldedor.build_calculate_pro.UI.Clickers.clk2_home_pl;
import veldedor.build_calculate_pro.calculator.Calculator;
import veldedor.build_calculate_pro.plugins.AmericanConverter;
import veldedor.build_calculate_pro.plugins.CustomKeyboard;
import veldedor.build_calculate_pro.plugins.EdtextFil1;
import veldedor.build_calculate_pro.plugins.Helpfull;

/**
 * House front: a wall rectangle (height in3, width in4) under a roof triangle with slopes in1
 * and in2. The first spinner sets the roof units, the second the wall units.
 * Metric fields are solved by HomeSolve as the user types; foot fields are solved on request while
 * FOOTRUN is true.
 */
public class Pl_Home extends AppCompatActivity implements TextWatcher {

    float fin1, fin2, fin3, fin4, k, perim, area;
    EditText input1Field, input2Field, input3Field, input4Field, footInput1Field, footInput2Field, footInput3Field, footInput4Field;
    Animation animImp;
    public String in1hint, in2hint;
    /**
     * Unit selections set by the spinner listeners; each field goes to HomeSolve with the selection
     * of the spinner that heads its group.
     */
    public int in1S = 1, in2S = 1;
    String Val_area, Val_per;
    Boolean FOOTRUN = false;
    TextView result;
    CustomKeyboard mCustomKeyboard;
    AmericanConverter ac;
    Helpfull helper;
    MainSolve ms;
    LinearLayout footlay, usbutton, stdlay;
    ImageView impwork;
    Spinner in1sp, in2sp;
    Button gf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pl__home);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        helper = new Helpfull();
        ac = new AmericanConverter();
        ms = new MainSolve();
        // Only the foot fields get the custom keyboard.
        mCustomKeyboard = new CustomKeyboard(this, R.id.keyboardview, R.xml.ftkbd);
        mCustomKeyboard.registerEditText(R.id.fin1);
        mCustomKeyboard.registerEditText(R.id.fin2);
        mCustomKeyboard.registerEditText(R.id.fin3);
        mCustomKeyboard.registerEditText(R.id.fin4);
        usbutton = (LinearLayout) findViewById(R.id.usbutton);
        impwork = (ImageView) findViewById(R.id.impwork);
        animImp = AnimationUtils.loadAnimation(this, R.anim.slow_rotation);
        Typeface ButtonFont = Typeface.createFromAsset(getAssets(), "fonts/helvthin.otf");
        stdlay = (LinearLayout) findViewById(R.id.stdlay);
        footlay = (LinearLayout) findViewById(R.id.footlay);
        // Metric fields: EdtextFil1 caps the decimals before this activity's watcher solves.
        input1Field = (EditText) findViewById(R.id.in1);
        input1Field.setTypeface(ButtonFont);
        input1Field.addTextChangedListener(new EdtextFil1(input1Field)); input1Field.addTextChangedListener(this);
        input2Field = (EditText) findViewById(R.id.in2);
        input2Field.setTypeface(ButtonFont);
        input2Field.addTextChangedListener(new EdtextFil1(input2Field)); input2Field.addTextChangedListener(this);
        input3Field = (EditText) findViewById(R.id.in3);
        input3Field.setTypeface(ButtonFont);
        input3Field.addTextChangedListener(new EdtextFil1(input3Field)); input3Field.addTextChangedListener(this);
        input4Field = (EditText) findViewById(R.id.in4);
        input4Field.setTypeface(ButtonFont);
        input4Field.addTextChangedListener(new EdtextFil1(input4Field)); input4Field.addTextChangedListener(this);
        footInput1Field = (EditText) findViewById(R.id.fin1);
        footInput1Field.setTypeface(ButtonFont);
        footInput2Field = (EditText) findViewById(R.id.fin2);
        footInput2Field.setTypeface(ButtonFont);
        footInput3Field = (EditText) findViewById(R.id.fin3);
        footInput3Field.setTypeface(ButtonFont);
        footInput4Field = (EditText) findViewById(R.id.fin4);
        footInput4Field.setTypeface(ButtonFont);

        gf = (Button) findViewById(R.id.gf);
        gf.setTypeface(ButtonFont);
        result = (TextView) findViewById(R.id.result);

        // спинер настройка:
        in1sp = (Spinner) findViewById(R.id.in1sp);
        in2sp = (Spinner) findViewById(R.id.in2sp);
        final ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.mat_lg_type, R.layout.helvspinner);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        in1sp.setAdapter(adapter);
        in2sp.setAdapter(adapter);
        in1sp.setOnItemSelectedListener(new clk1_home_pl(this));
        in2sp.setOnItemSelectedListener(new clk2_home_pl(this));
    }

    /**
     * Runs after every edit of a metric field; the result stays blank until all fields hold text.
     */
    public void solve() {
        result.setText("");
        if (FOOTRUN != true && !input1Field.getText().toString().equals("")
                && !input2Field.getText().toString().equals("")
                && !input3Field.getText().toString().equals("")
                && !input4Field.getText().toString().equals("")) {
            // The solver returns the display text at 0 and the area and perimeter at 1 and 2,
            // which gf() forwards.
            String[] AnsArray = ms.HomeSolve(this,
                    input1Field.getText().toString(), in1S,
                    input2Field.getText().toString(), in1S,
                    input3Field.getText().toString(), in2S,
                    input4Field.getText().toString(), in2S);
            result.setText(AnsArray[0]);
            Val_area = AnsArray[1];
            Val_per = AnsArray[2];
            gf.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Foot mode: each field is converted to inches and divided by 12 into feet. A field left
     * empty shows a snackbar instead of a result.
     */
    public void solveft(View view) {
        result.setText("");
        if (FOOTRUN == true) {
            if (!footInput1Field.getText().toString().equals("")
                    && !footInput2Field.getText().toString().equals("")
                    && !footInput3Field.getText().toString().equals("")
                    && !footInput4Field.getText().toString().equals("")) {
                fin1 = ac.converter(view, footInput1Field.getText().toString()) / 12;
                fin2 = ac.converter(view, footInput2Field.getText().toString()) / 12;
                fin3 = ac.converter(view, footInput3Field.getText().toString()) / 12;
                fin4 = ac.converter(view, footInput4Field.getText().toString()) / 12;
                // вычисление площади:
                // Heron's formula for the roof over the wall width, plus the wall rectangle.
                k = (fin4 + fin1 + fin2) / 2;
                area = (float) Math.pow(k * (k - fin4) * (k - fin1) * (k - fin2), 0.5) + fin3 * fin4;
                perim = fin4 + fin3 * 2 + fin1 + fin2;
                result.setText(getString(R.string.pl_itog_ft, ms.nF(area, 2), ms.nF(perim, 2)));
            } else {
                helper.snackbarshow(view, R.string.error_empty_fields);
            }
        }
    }

    public void clean() {
        input1Field.setText("");
        input2Field.setText("");
        input3Field.setText("");
        input4Field.setText("");
        footInput1Field.setText("");
        footInput2Field.setText("");
        footInput3Field.setText("");
        footInput4Field.setText("");
        result.setText("");
        Val_area = "";
        Val_per = "";
        gf.setVisibility(View.GONE);
    }

    // переключатель линейок
    public void ramchoose(View view) {
        // clean() runs before FOOTRUN changes, so values typed in one mode never carry into the
        // other.
        if (((ToggleButton) view).isChecked()) {
            clean();
            helper.tabchange(this, true, footlay, stdlay, usbutton);
            impwork.startAnimation(animImp);
            FOOTRUN = true;
            helper.footsolve_show(this);
        } else {
            clean();
            helper.tabchange(this, false, footlay, stdlay, usbutton);
            impwork.clearAnimation();
            FOOTRUN = false;
        }
    }

    /**
     * Opens the slab calculator with the last metric area and perimeter.
     */
    public void gf(View view) {
        Intent intent = new Intent(this, RandomFundPlate.class);
        intent.putExtra("Avalue", Val_area);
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
        // Back first closes the custom keyboard if it is shown; only a later press finishes.
        if (mCustomKeyboard.isCustomKeyboardVisible())
            mCustomKeyboard.hideCustomKeyboard();
        else finish();
    }
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
