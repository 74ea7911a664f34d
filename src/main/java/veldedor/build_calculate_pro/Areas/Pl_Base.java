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
import android.widget.AdapterView;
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
import veldedor.build_calculate_pro.calculator.Calculator;
import veldedor.build_calculate_pro.plugins.AmericanConverter;
import veldedor.build_calculate_pro.plugins.CustomKeyboard;
import veldedor.build_calculate_pro.plugins.EdtextFil1;
import veldedor.build_calculate_pro.plugins.Helpfull;

/**
 * Shared scaffolding of the simple area screens: metric fields in1..inN solved by a MainSolve
 * call as the user types, foot fields fin1..finN solved on request while FOOTRUN is true, the
 * unit spinners, the ruler switch, gf, the menu and Back. Each screen gives its layout, the
 * number of fields, its spinner listeners, its solver call and its foot formula.
 */
public abstract class Pl_Base extends AppCompatActivity implements TextWatcher {

    private static final int[] IN = {R.id.in1, R.id.in2, R.id.in3, R.id.in4};
    private static final int[] FIN = {R.id.fin1, R.id.fin2, R.id.fin3, R.id.fin4};
    private static final int[] SP = {R.id.in1sp, R.id.in2sp};

    private final int layout;
    /** Metric fields in1..inN and foot fields fin1..finN, in order. */
    EditText[] inputFields, footInputFields;
    float perim, area;
    Animation animImp;
    public String in1hint;
    /**
     * Unit selection set by the first spinner's listener; later groups keep their own in2S.
     */
    public int in1S = 1;
    String Val_area, Val_per;
    Boolean FOOTRUN = false;
    TextView result;
    CustomKeyboard mCustomKeyboard;
    AmericanConverter ac;
    Helpfull helper;
    MainSolve ms;
    LinearLayout footlay, usbutton, stdlay;
    ImageView impwork;
    Spinner[] spinners;
    Button gf;

    Pl_Base(int layout, int fields) {
        this.layout = layout;
        inputFields = new EditText[fields];
        footInputFields = new EditText[fields];
    }

    /** Listeners for in1sp, in2sp … in that order; one per unit spinner of the layout. */
    abstract AdapterView.OnItemSelectedListener[] spinnerListeners();

    /**
     * The MainSolve call for the metric field texts; returns the display text at 0 and the area
     * and perimeter at 1 and 2, which gf() forwards.
     */
    abstract String[] metricSolve(String[] in);

    /** Sets area and perim from the foot fields, already in feet. */
    abstract void footSolve(float[] fin);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        helper = new Helpfull();
        ac = new AmericanConverter();
        ms = new MainSolve();
        // Only the foot fields get the custom keyboard.
        mCustomKeyboard = new CustomKeyboard(this, R.id.keyboardview, R.xml.ftkbd);
        for (int i = 0; i < footInputFields.length; i++) mCustomKeyboard.registerEditText(FIN[i]);
        usbutton = (LinearLayout) findViewById(R.id.usbutton);
        impwork = (ImageView) findViewById(R.id.impwork);
        animImp = AnimationUtils.loadAnimation(this, R.anim.slow_rotation);
        Typeface ButtonFont = Typeface.createFromAsset(getAssets(), "fonts/helvthin.otf");
        stdlay = (LinearLayout) findViewById(R.id.stdlay);
        footlay = (LinearLayout) findViewById(R.id.footlay);
        // Metric fields: EdtextFil1 caps the decimals before this activity's watcher solves.
        for (int i = 0; i < inputFields.length; i++) {
            inputFields[i] = (EditText) findViewById(IN[i]);
            inputFields[i].setTypeface(ButtonFont);
            inputFields[i].addTextChangedListener(new EdtextFil1(inputFields[i]));
            inputFields[i].addTextChangedListener(this);
        }
        for (int i = 0; i < footInputFields.length; i++) {
            footInputFields[i] = (EditText) findViewById(FIN[i]);
            footInputFields[i].setTypeface(ButtonFont);
        }

        gf = (Button) findViewById(R.id.gf);
        gf.setTypeface(ButtonFont);
        result = (TextView) findViewById(R.id.result);

        // спинер настройка:
        AdapterView.OnItemSelectedListener[] listeners = spinnerListeners();
        spinners = new Spinner[listeners.length];
        final ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.mat_lg_type, R.layout.helvspinner);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        for (int i = 0; i < spinners.length; i++) {
            spinners[i] = (Spinner) findViewById(SP[i]);
            spinners[i].setAdapter(adapter);
        }
        for (int i = 0; i < spinners.length; i++) spinners[i].setOnItemSelectedListener(listeners[i]);
    }

    /** The texts of the fields, or null if any of them is empty. */
    private static String[] texts(EditText[] fields) {
        String[] texts = new String[fields.length];
        for (int i = 0; i < fields.length; i++) {
            texts[i] = fields[i].getText().toString();
            if (texts[i].equals("")) return null;
        }
        return texts;
    }

    /**
     * Runs after every edit of a metric field; the result stays blank until all fields hold text.
     */
    public void solve() {
        result.setText("");
        gf.setVisibility(View.GONE);
        String[] in = texts(inputFields);
        if (FOOTRUN != true && in != null) {
            String[] AnsArray = metricSolve(in);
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
            String[] ft = texts(footInputFields);
            if (ft != null) {
                float[] fin = new float[ft.length];
                for (int i = 0; i < ft.length; i++) fin[i] = ac.converter(view, ft[i]) / 12;
                // вычисление площади:
                footSolve(fin);
                result.setText(getString(R.string.pl_itog_ft, ms.nF(area, 2), ms.nF(perim, 2)));
            } else {
                helper.snackbarshow(view, R.string.error_empty_fields);
            }
        }
    }

    public void clean() {
        for (EditText field : inputFields) field.setText("");
        for (EditText field : footInputFields) field.setText("");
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
