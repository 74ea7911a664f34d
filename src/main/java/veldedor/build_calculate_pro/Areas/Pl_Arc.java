/*
 * Computes the area and perimeter of a circular segment from its height and chord, in either a
 * normal mode or a foot mode. In normal mode each edit of either field reaches afterTextChanged
 * and then solve. solve passes both texts, with their selectors in1S and in2S, to
 * MainSolve.ArcSolve and shows the result. ramchoose toggles FOOTRUN, swaps the layouts and clears
 * every field. In foot mode, solveft converts fin1 (height) and fin2 (chord) with
 * AmericanConverter and derives the radius, the central angle, the arc plus chord, and the segment
 * area itself. gf forwards the normal-mode area and perimeter strings to RandomFundPlate.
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
import android.widget.Toast;
import android.widget.ToggleButton;

import veldedor.build_calculate_pro.Asolve.MainSolve;
import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.Random_Calc.RandomFundPlate;
import veldedor.build_calculate_pro.UI.Clickers.clk1_arc_pl;
import veldedor.build_calculate_pro.UI.Clickers.clk2_arc_pl;
import veldedor.build_calculate_pro.calculator.Calculator;
import veldedor.build_calculate_pro.plugins.AmericanConverter;
import veldedor.build_calculate_pro.plugins.CustomKeyboard;
import veldedor.build_calculate_pro.plugins.EdtextFil1;
import veldedor.build_calculate_pro.plugins.Helpfull;
import veldedor.build_calculate_pro.plugins.SolveSupport;

public class Pl_Arc extends AppCompatActivity implements TextWatcher {
    //Обычные переменные
    Button gf;
    ImageView impwork;
    /**
     * heightField (the segment height) is in1 and chordField is in2. They go to ArcSolve in that
     * order, each with its own selector.
     */
    EditText heightField, chordField, fin1, fin2;
    LinearLayout usbutton, stdlay, footlay;
    ToggleButton footchoose;
    TextView result;
    Spinner in1sp, in2sp;
    /**
     * Used only in solveft, where the central angle is replaced by pi2 minus that angle for tall
     * segments.
     */
    float pi2 = (float) MainSolve.pi2;
    /**
     * Area and perimeter strings from the last normal-mode result; gf sends them on, and clean
     * empties them.
     */
    String Val_area, Val_per;
    public String in1hint, in2hint;
    /**
     * Working values of solveft: res1 is the height and res2 the chord, first as converted and
     * then divided by 12. perim and area are its outputs.
     */
    float in1, in2, perim, area, res1, res2;
    AmericanConverter ac;
    Animation animImp, animRotate;
    Helpfull helper;
    MainSolve ms;
    SolveSupport ss;
    CustomKeyboard mCustomKeyboard;
    ClipboardManager clipboardManager;
    ClipData clipData;
    /**
     * True while the foot layout is active; solve does nothing then, and solveft does nothing
     * otherwise. Only ramchoose sets it.
     */
    Boolean FOOTRUN = false;
    /**
     * Selectors for the height and the chord, passed to ArcSolve; both are public and start at 1.
     */
    public int in1S = 1, in2S = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pl__arc);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        helper = new Helpfull();
        ac = new AmericanConverter();
        ms = new MainSolve();
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        //-----------------KEYBOARD GROUP--------------------//
        mCustomKeyboard = new CustomKeyboard(this, R.id.keyboardview, R.xml.ftkbd);
        mCustomKeyboard.registerEditText(R.id.fin1);
        // Only the two foot-mode fields use the custom keyboard.
        mCustomKeyboard.registerEditText(R.id.fin2);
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
        heightField = (EditText) findViewById(R.id.in1);
        heightField.setTypeface(helveticaThin);
        chordField = (EditText) findViewById(R.id.in2);
        chordField.setTypeface(helveticaThin);
        // Each field gets its filter first and this activity second, so the filter sees an edit
        // before solve runs.
        heightField.addTextChangedListener(new EdtextFil1(heightField));
        heightField.addTextChangedListener(this);
        chordField.addTextChangedListener(new EdtextFil1(chordField));
        chordField.addTextChangedListener(this);
        //FOOT
        fin1 = (EditText) findViewById(R.id.fin1);
        fin1.setTypeface(helveticaThin);
        fin2 = (EditText) findViewById(R.id.fin2);
        fin2.setTypeface(helveticaThin);
        //----------------------BUTTON GROUP-----------------------//
        gf = (Button) findViewById(R.id.gf);
        gf.setTypeface(helveticaThin);
        //----------------------TEXTVIEW GROUP-----------------------//
        result = (TextView) findViewById(R.id.result);
        //----------------------SPINNER GROUP-----------------------//
        in1sp = (Spinner) findViewById(R.id.in1sp);
        in2sp = (Spinner) findViewById(R.id.in2sp);
        ArrayAdapter<CharSequence> CoverTypeArray = ArrayAdapter.createFromResource(
                this, R.array.mat_lg_type, R.layout.helvspinner
        );
        CoverTypeArray.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        in1sp.setAdapter(CoverTypeArray);
        in2sp.setAdapter(CoverTypeArray);
        // Both spinners share one adapter and item list, but each has its own listener class.
        in1sp.setOnItemSelectedListener(new clk1_arc_pl(this));
        in2sp.setOnItemSelectedListener(new clk2_arc_pl(this));
    }

    //МЕТОД РАСЧЕТА
    public void solve() {
        // Clearing the result and hiding gf first means any early return below leaves nothing
        // stale.
        result.setText("");
        gf.setVisibility(View.GONE);
        if (!FOOTRUN) {
            // Both fields must be filled, and a height of 0 returns as an empty field does. The else
            // belongs only to the last check, but the ones above have already returned.
            if (heightField.getText().toString().equals("")) return;
            if (Float.parseFloat(heightField.getText().toString()) == 0) return;
            if (chordField.getText().toString().equals("")) return;
            else {
                // res[0] is the display text, while res[1] and res[2] become the area and
                // perimeter strings for gf.
                String[] res = ms.ArcSolve(this, heightField.getText().toString(), in1S,
                        chordField.getText().toString(), in2S);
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
            // The non-short-circuit | evaluates both length checks, but either empty field is
            // enough to cancel with a snackbar.
            if (fin1.length() == 0 |
                    fin2.length() == 0)
                cancel = true;
            if (cancel) {
                helper.snackbarshow(view, R.string.error_empty_fields);
                return;
            }
            String fin1val = fin1.getText().toString();
            String fin2val = fin2.getText().toString();
            res1 = ac.converter(view, fin1val);
            res2 = ac.converter(view, fin2val);
            // Checked on the converted values before the division by 12, which does not change the
            // comparison. A zero height would divide by zero in the radius formula, and a height
            // above the chord is refused with a toast.
            if (res1 > res2 || res1 == 0) {
                Toast.makeText(getApplicationContext(), "Неправильный размер [A]!", Toast.LENGTH_SHORT).show();
                return;
            }
            // From here on, h is res1 and c is res2. The radius is r = c²/(8h) + h/2 and the angle
            // is 2·asin((c/2)/r). For h 1 and c 4: r = 16/8 + 0.5 = 2.5, and m = 2·asin(0.8) ≈
            // 1.855.
            res1 = res1 / 12;
            res2 = res2 / 12;
            //радиус по высоте сегмента и хорде
            float radius = (float) (Math.pow(res2, 2) / ((res1 * 8.0)) + (res1 / 2));
            //Получили m угла
            float m = (float) (2 * Math.asin((float) (res2 / 2.0) / radius));
            // asin returns at most π/2, so m never exceeds π. When the height exceeds the radius
            // (h > c/2), the segment is more than half the circle and needs the larger angle. For
            // h 3 and c 4: r ≈ 2.167, and m = 2·asin(0.923) ≈ 2.352, which is replaced by pi2
            // minus it. With h 1 and c 4 the test fails, and m stays ≈ 1.855.
            if (res1 > radius) {
                m = (float) ((double) pi2 - (double) m);
            }
            //------PerimCALC------//
            perim = m * radius + res2;
            // perim above is the arc length m·r plus the chord, and the area is r²/2·(m − sin m).
            // For h 1 and c 4: perim ≈ 1.855·2.5 + 4 ≈ 8.64, and area ≈ 3.125·(1.855 − 0.960) ≈
            // 2.80.
            area = (float) ((Math.pow(radius, 2) / 2.0) * ((double) m - Math.sin(m)));
            // Only the text is set, so gf and the Val strings stay as clean left them; foot
            // results are not forwarded.
            result.setText(getString(R.string.pl_itog_ft, ms.nF(area, 2), ms.nF(perim, 2)));
        }
    }


    //Технологические методы
    public void clean() {
        // Emptying each normal field fires afterTextChanged, so solve runs twice and returns at
        // its empty-field checks.
        heightField.setText("");
        chordField.setText("");
        fin1.setText("");
        fin2.setText("");
        result.setText("");
        Val_area = "";
        Val_per = "";
        gf.setVisibility(View.GONE);
    }

    public void ramchoose(View v) {
        // Both branches clear everything first. FOOTRUN changes after clean, so the solve calls
        // fired by clean still see the old mode.
        if (((ToggleButton) v).isChecked()) {
            clean();
            helper.tabchange(Pl_Arc.this, true, footlay, stdlay, usbutton);
            impwork.startAnimation(animImp);
            FOOTRUN = true;
            helper.footsolve_show(this);
        } else {
            clean();
            helper.tabchange(Pl_Arc.this, false, footlay, stdlay, usbutton);
            impwork.clearAnimation();
            FOOTRUN = false;
        }
    }

    public void gf(View view) {
        // Reachable only after solve has shown gf, so the extras hold the latest normal-mode area
        // and perimeter.
        Intent myintent2 = new Intent(Pl_Arc.this, RandomFundPlate.class);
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
        // Independent ifs; super's result is returned for every item, including those handled
        // here.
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
        // Fired by edits of either heightField or chordField, so solve recomputes whenever either
        // one changes.
        solve();
    }

    @Override
    public void onBackPressed() {
        // A back press first closes an open custom keyboard; only with it closed does the activity
        // finish.
        if (mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard.hideCustomKeyboard();
        else finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation reuses the back logic, keyboard check included.
        onBackPressed();
        return true;
    }
}
