package veldedor.build_calculate_pro.Armature;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import veldedor.build_calculate_pro.Asolve.MainSolve;
import veldedor.build_calculate_pro.Oprogramme;
import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.ResultSave.SaveObjects.ResObject;
import veldedor.build_calculate_pro.calculator.Calculator;
import veldedor.build_calculate_pro.plugins.CalcSaveHelper;
import veldedor.build_calculate_pro.plugins.Helpfull;
import veldedor.build_calculate_pro.plugins.PreferenceMain;

/**
 * What the rebar screens share, in the style of the metal screens: the price field (in10, per
 * tonne, kg or rod) and its spinner, the copy, share and save buttons with the save card, the menu
 * and the text watcher. Each screen sets its layout, finds its own fields in findInputs, clears them
 * in cleanInputs and works out its rods in solve, which ends with price().
 */
public abstract class RebarScreen extends AppCompatActivity implements TextWatcher {
    /** Density of rebar steel in kg per mm² of section and metre of length (7850 kg/m³). */
    static final double STEEL = 0.00785;

    EditText in10;
    TextView result, costvalute, inputName;
    Spinner metallcosts;
    CardView saveCard;
    Button butSave, butCancel;
    ImageView iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave;

    Helpfull helper;
    CalcSaveHelper cSh;
    MainSolve ms;
    ResObject rO;

    Boolean SAVE = false;
    String saveInput, share, costType, valute;
    int costPos = 0;

    /** The screen's layout. */
    abstract int layout();

    /** Finds the screen's own fields and views, watching the fields with ms.tw. */
    abstract void findInputs();

    /** Empties the screen's own fields. */
    abstract void cleanInputs();

    public abstract void solve();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        helper = new Helpfull();
        cSh = new CalcSaveHelper();
        ms = new MainSolve();
        rO = new ResObject();
        findView();
        addListeners();
        findInputs();
        in10 = findViewById(R.id.in10);
        ms.tw(in10, this);
        valute = PreferenceManager.getDefaultSharedPreferences(this).getString("valute", "руб");
        costvalute.append(getString(R.string.cost_valute, valute));

        ArrayAdapter<CharSequence> costAdapter = ArrayAdapter.createFromResource(this, R.array.metallcosts, R.layout.helvspinner);
        costAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        metallcosts.setAdapter(costAdapter);
        metallcosts.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // 0 per tonne, 1 per kg, 2 per rod, in the order of R.array.metallcosts.
                costType = getResources().getStringArray(R.array.metallcosts)[position];
                costPos = position;
                solve();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /** Start of solve: no result and nothing to save yet. */
    void startSolve() {
        SAVE = false;
        result.setText("");
        rO.cleanObject();
    }

    /** Ends solve without a result. */
    void noResult() {
        helper.dopbuttons(false, this, iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave);
    }

    /**
     * Ends solve with a result: the price of one rod of onemass kg and of rodCount rods when in10
     * is given, then the record to save or share under the title.
     */
    void price(double onemass, double rodCount, int title) {
        double allcost = 0;
        if (in10.length() != 0) {
            double cost = Double.parseDouble(in10.getText().toString());
            double onecost = cost;
            if (costPos == 0) onecost = cost / 1000 * onemass;
            if (costPos == 1) onecost = cost * onemass;
            allcost = onecost * rodCount;
            result.append(getString(R.string.metal_valute_result, ms.nF(onecost, 2), valute, ms.nF(allcost, 2), valute));
            saveInput += "\n" + costvalute.getText().toString() + " " + in10.getText().toString() + " " + costType;
        }
        SAVE = true;
        helper.dopbuttons(true, this, iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave);
        rO.setObjTitle(getString(title));
        rO.setObjImage("armatura_ves_kolvo");
        rO.setObjInput(saveInput);
        rO.setObjResult(result.getText().toString());
        if (allcost != 0) rO.setObjCost(ms.nF(allcost, 2));
        share = getString(title) + "\n" + saveInput + "\n" + result.getText().toString();
    }

    public void clean() {
        SAVE = false;
        helper.dopbuttons(false, this, iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave);
        cleanInputs();
        in10.setText("");
        result.setText("");
    }

    public void share() {
        if (SAVE) helper.sharefc(true, share, this);
    }

    public void copytoclip() {
        if (SAVE) helper.copybuff(this, share);
    }

    public void showSaveCard() {
        if (SAVE) helper.fadein(this, saveCard);
    }

    public void save(View view) {
        if (inputName.length() != 0) {
            rO.setObjName(inputName.getText().toString());
            cSh.SaveMetalObjects(rO, this, view, saveCard);
        }
    }

    public void cancel(View view) {
        helper.fadeout(this, saveCard);
    }

    public void findView() {
        result = findViewById(R.id.result);
        costvalute = findViewById(R.id.costvalute);
        metallcosts = findViewById(R.id.metallcosts);
        inputName = findViewById(R.id.input_name);
        saveCard = findViewById(R.id.savecard);
        butSave = findViewById(R.id.butsave);
        butCancel = findViewById(R.id.butcancel);
        iconcoat1 = findViewById(R.id.iconcoat1);
        iconcoat2 = findViewById(R.id.iconcoat2);
        iconcoat3 = findViewById(R.id.iconcoat3);
        calculateButton = findViewById(R.id.btbc);
        shareButton = findViewById(R.id.btsh);
        btsave = findViewById(R.id.btsave);
    }

    private void addListeners() {
        iconcoat1.setOnClickListener(view -> copytoclip());
        iconcoat2.setOnClickListener(view -> share());
        iconcoat3.setOnClickListener(view -> showSaveCard());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_for_tw, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menusettings) startActivity(new Intent(this, PreferenceMain.class));
        if (id == R.id.del) clean();
        if (id == R.id.menurate) helper.rate_app_do(this);
        if (id == R.id.menucalc) startActivity(new Intent(this, Calculator.class));
        if (id == R.id.menumessage) helper.dev_message(this);
        if (id == R.id.menuprog) startActivity(new Intent(this, Oprogramme.class));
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
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
