/*
 * Calculates the weight of a rectangular hollow profile tube from its outer sides, wall thickness
 * and rod length, or the rod length from a given weight, plus totals for a rod count and a cost
 * from a price. onCreate binds the views, reads the currency preference and wires two spinners.
 * Every finished text edit, spinner pick or mode switch reruns solve(), which rebuilds the result
 * text, the saved-input summary and the share string from scratch. The fields chek (mode), mass
 * (density factor) and costPos (price basis) are shared state that solve() reads. SAVE keeps copy,
 * share and the save card idle until solve() has produced a result.
 */
package veldedor.build_calculate_pro.metall_calc;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import veldedor.build_calculate_pro.Asolve.MainSolve;
import veldedor.build_calculate_pro.Oprogramme;
import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.ResultSave.SaveObjects.ResObject;
import veldedor.build_calculate_pro.calculator.Calculator;
import veldedor.build_calculate_pro.plugins.CalcSaveHelper;
import veldedor.build_calculate_pro.plugins.Helpfull;
import veldedor.build_calculate_pro.plugins.PreferenceMain;

public class TubeProfRandom extends AppCompatActivity implements TextWatcher {

    /**
     * Currency label read from the default shared preferences key "valute", with "руб" when the
     * key is absent; it is appended to the cost label and to every cost line in the result.
     */
    public String valute;

    TableRow dlina, ves;
    TextView result, inputName, costvalute;
    Spinner metallcosts, spinMetall;
    EditText in1, in2, in3, in7, in8, in9, in10;

    ImageView iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave;
    CardView saveCard;
    Button butSave, butCancel;

    String metalType, costType, saveInput, share, sizeName;

    /**
     * Calculation mode: 1 derives weight from the rod length in in7, 2 derives the rod length from
     * the weight in in8; onRadioButtonClicked sets it.
     */
    int chek = 1;
    /**
     * Boxed flag set by solve() once result text exists; share, copy and the save card do nothing
     * while it is false.
     */
    Boolean SAVE;

    /**
     * Per-rod and total figures that live between solve() runs; solve() resets only rodCount and
     * allcost at its start, so a blank count yields a total cost of 0.
     */
    float rodLeng, rodCount, onemass, onecost, allcost, allmass, oneLg, alllength, costPos, costValue;
    /**
     * Density factor picked by the metal spinner; it is 0 until the first selection arrives, so
     * weight results are 0 until then.
     */
    double mass;

    ResObject resObject;
    Helpfull helper;
    CalcSaveHelper calcSaveHelper;
    MainSolve mainSolver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.metal_tube_prof_random);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        chek = 1;

        helper = new Helpfull();
        calcSaveHelper = new CalcSaveHelper();
        mainSolver = new MainSolve();
        resObject = new ResObject();

        // findView must run before addListeners, which attaches click handlers to the icon views
        // that findView looks up.
        findView();
        addListeners();

        in1 = (EditText) findViewById(R.id.in1);
        mainSolver.tpfc(in1, this);
        mainSolver.tw(in1,this);
        in2 = (EditText) findViewById(R.id.in2);
        mainSolver.tpfc(in2, this);
        mainSolver.tw(in2,this);
        in3 = (EditText) findViewById(R.id.in3);
        mainSolver.tpfc(in3, this);
        mainSolver.tw(in3,this);
        in7 = (EditText) findViewById(R.id.in7);
        mainSolver.tpfc(in7, this);
        mainSolver.tw(in7,this);
        in8 = (EditText) findViewById(R.id.in8);
        mainSolver.tpfc(in8, this);
        mainSolver.tw(in8,this);
        in9 = (EditText) findViewById(R.id.in9);
        mainSolver.tpfc(in9, this);
        mainSolver.tw(in9,this);
        in10 = (EditText) findViewById(R.id.in10);
        mainSolver.tpfc(in10, this);
        mainSolver.tw(in10,this);

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        valute = sharedPref.getString("valute", "руб");
        costvalute.append(TubeProfRandom.this.getString(R.string.cost_valute, valute));

        //для определения стоимости в месте
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.metallcosts, R.layout.helvspinner);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        metallcosts.setAdapter(adapter);
        // Each cost-basis choice stores its index in costPos and recomputes at once, because the
        // index decides how solve() turns the price in in10 into a per-rod cost.
        metallcosts.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                costType = getResources().getStringArray(R.array.metallcosts)[position];
                switch (position) {
                    case 0:
                        costPos = 0;
                        solve();
                        break;
                    case 1:
                        costPos = 1;
                        solve();
                        break;
                    case 2:
                        costPos = 2;
                        solve();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        //для выбора типа металла
        ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this,
                R.array.metallist, R.layout.spinlight);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinMetall.setAdapter(adapter1);
        spinMetall.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                metalType = getResources().getStringArray(R.array.metallist)[position];
                // The position selects the density factor used in both formulas; a position not
                // listed keeps the previous value. solve() runs after the switch so the shown
                // result follows the new metal.
                switch (position) {
                    case 0:
                        mass = 7.8;
                        break;
                    case 1:
                        mass = 7.3;
                        break;
                    case 2:
                        mass = 2.7;
                        break;
                    case 3:
                        mass = 8.3;
                        break;
                    case 4:
                        mass = 8.55;
                        break;
                    case 5:
                        mass = 1.738;
                        break;
                    case 6:
                        mass = 8.93;
                        break;
                    case 7:
                        mass = 8.8;
                        break;
                    case 8:
                        mass = 7.28;
                        break;
                    case 9:
                        mass = 11.34;
                        break;
                    case 10:
                        mass = 4.5;
                        break;
                    case 11:
                        mass = 7.135;
                        break;
                    case 12:
                        mass = 2.79;
                        break;
                    case 13:
                        mass = 7.2;
                        break;
                    case 14:
                        mass = 7.75;
                        break;
                }
                solve();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Switches mode by showing the matching input row and hiding the other, then clears every
     * input and the result and recomputes. chek changes only when the button reports checked,
     * while the rows and fields change in either case.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.dlina:
                if (checked)
                    chek = 1;
                dlina.setVisibility(View.VISIBLE);
                ves.setVisibility(View.GONE);
                in1.setText("");
                in2.setText("");
                in3.setText("");
                in7.setText("");
                in8.setText("");
                in9.setText("");
                in10.setText("");
                result.setText("");
                solve();
                break;
            case R.id.massa:
                if (checked)
                    chek = 2;
                dlina.setVisibility(View.GONE);
                ves.setVisibility(View.VISIBLE);
                in1.setText("");
                in2.setText("");
                in3.setText("");
                in7.setText("");
                in8.setText("");
                in9.setText("");
                in10.setText("");
                result.setText("");
                solve();
                break;
        }
    }

    /**
     * Returns early with an empty result when a required field is blank: in1, in2 and in3 always,
     * plus in7 in mode 1 or in8 in mode 2. In that case SAVE stays false and the result object
     * stays cleared. Non-blank fields must hold text that Float.parseFloat accepts.
     */
    public void solve() {
        result.setText("");
        SAVE = false;
        resObject.cleanObject();
        rodCount = 0;
        allcost = 0;

        if (chek == 1) {
            if (in1.length() == 0 || in2.length() == 0 || in3.length() == 0 || in7.length() == 0) {
                result.setText("");
                return;
            }

            float a, b, c;
            a = Float.parseFloat(in1.getText().toString());
            b = Float.parseFloat(in2.getText().toString());
            c = Float.parseFloat(in3.getText().toString());
            rodLeng = Float.parseFloat(in7.getText().toString());

            // The wall cross-section is the outer rectangle minus the inner one, a*b-(a-2c)(b-2c).
            // Example a=40, b=20, c=2: 800-36*16=224; with length 6 and density 7.8,
            // 6*224*7.8/1000 = 10.4832, shown to 3 places as 10.483.
            onemass = (float) ((rodLeng * (a * b - (a - 2 * c) * (b - 2 * c)) * mass) / 1000);
            result.setText(Html.fromHtml(getString(R.string.metal_itog1,
                    mainSolver.nF(onemass, 3))));
            // saveInput gathers the entered values with their unit labels; it becomes the stored
            // input text and the middle part of the share string.
            saveInput = metalType;
            saveInput = saveInput + "\n" + getString(R.string.tubeA) + " " + in1.getText().toString() + getString(R.string.hint_mm)
                    + "\n" + getString(R.string.tubeB) + " " + in2.getText().toString() + getString(R.string.hint_mm)
                            + "\n" + getString(R.string.tubeS) + " " + in3.getText().toString() + getString(R.string.hint_mm);
            saveInput = saveInput + "\n" + getString(R.string.metal_input2,
                    in7.getText().toString(), getString(R.string.hint_m));

            // The rod count is optional; with it the totals are count times the per-rod figures.
            // Example with 5 rods: 5*10.4832 = 52.416 weight and 5*6 = 30 length.
            if (in9.length() != 0) {
                rodCount = Float.parseFloat(in9.getText().toString());
                allmass = rodCount * onemass;
                alllength = rodLeng * rodCount;

                result.append(getString(R.string.metal_itog2, mainSolver.nF(allmass, 3),
                        mainSolver.nF(alllength, 3)));
                saveInput = saveInput + "\n" + getString(R.string.metal_input3,
                        in9.getText().toString());
            }
            if (in10.length() != 0) {
                costValue = Float.parseFloat(in10.getText().toString());
                // The price basis comes from costPos: 0 treats the price as per 1000 weight units,
                // 1 as per single weight unit, and 2 as per rod. Example at basis 0: a price of
                // 50000 and a 10.4832 rod give 50000/1000*10.4832 = 524.16.
                if (costPos == 0) {
                    onecost = costValue / 1000 * onemass;
                }
                if (costPos == 1)
                    onecost = costValue * onemass;
                if (costPos == 2)
                    onecost = costValue;

                // Without a count rodCount stays 0 from the reset, so allcost is 0 and only the
                // per-rod cost carries a value.
                allcost = rodCount * onecost;
                result.append(getString(R.string.metal_valute_result,
                        mainSolver.nF(onecost, 2), valute,
                        mainSolver.nF(allcost, 2), valute));
                saveInput = saveInput + "\n" + costvalute.getText().toString()
                        + " " + in10.getText().toString() + " " + costType;
            }

            // The flag follows whether any result text exists, and dopbuttons receives the same
            // true or false to update the action icons.
            if (result.getText().toString().length() != 0)
                SAVE = true;
            if (SAVE)
                helper.dopbuttons(true, TubeProfRandom.this,
                        iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave);
            else
                helper.dopbuttons(false, TubeProfRandom.this,
                        iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave);

        }

        if (chek == 2) {
            if (in1.length() == 0 || in2.length() == 0 || in3.length() == 0 || in8.length() == 0) {
                result.setText("");
                return;
            }

            float a, b, c;
            a = Float.parseFloat(in1.getText().toString());
            b = Float.parseFloat(in2.getText().toString());
            c = Float.parseFloat(in3.getText().toString());
            onemass = Float.parseFloat(in8.getText().toString());

            // Inverse of the weight formula: length = weight*1000/(density*area). With weight
            // 10.4832, density 7.8 and area 224: 10483.2/1747.2 = 6.0. A zero wall thickness gives
            // zero area, and the float division then yields infinity or NaN rather than an
            // exception.
            oneLg = (float) ((onemass * 1000) / (mass * (a * b - (a -  2 * c) * (b - 2 * c))));
            result.setText(Html.fromHtml(getString(R.string.metal_itog3,
                    mainSolver.nF(oneLg, 2))));
            saveInput = metalType;
            saveInput = saveInput + "\n" + getString(R.string.tubeA) + " " + in1.getText().toString() + getString(R.string.hint_mm)
                    + "\n" + getString(R.string.tubeB) + " " + in2.getText().toString() + getString(R.string.hint_mm)
                    + "\n" + getString(R.string.tubeS) + " " + in3.getText().toString() + getString(R.string.hint_mm);
            saveInput = saveInput + "\n" + getString(R.string.tubeVes) + " " + in8.getText().toString() + getString(R.string.hint_kg);

            if (in9.length() != 0) {
                rodCount = Float.parseFloat(in9.getText().toString());
                allmass = onemass * rodCount;
                // Here the count multiplies the given weight and the derived length, in the
                // reverse roles to mode 1.
                alllength = rodCount * oneLg;

                result.append(getString(R.string.metal_itog4,
                        mainSolver.nF(alllength, 3),
                        mainSolver.nF(allmass, 2)));
                saveInput = saveInput + "\n" + getString(R.string.tubeKolvo) + " " + in9.getText().toString();
            }
            if (in10.length() != 0) {
                costValue = Float.parseFloat(in10.getText().toString());
                if (costPos == 0) {
                    onecost = costValue / 1000 * onemass;
                }
                if (costPos == 1)
                    onecost = costValue * onemass;
                if (costPos == 2)
                    onecost = costValue;

                // Same pricing as mode 1, but onemass here is the weight typed by the user rather
                // than a computed one.
                allcost = rodCount * onecost;
                result.append(getString(R.string.metal_valute_result,
                        mainSolver.nF(onecost, 2), valute,
                        mainSolver.nF(allcost, 2), valute));
                saveInput = saveInput + "\n" + costvalute.getText().toString()
                        + " " + in10.getText().toString() + " " + costType;
            }

            if (result.getText().toString().length() != 0)
                SAVE = true;
            if (SAVE)
                helper.dopbuttons(true, TubeProfRandom.this,
                        iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave);
            else
                helper.dopbuttons(false, TubeProfRandom.this,
                        iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave);
        }

        // Only with a result is the result object filled and the share string built. objCost is
        // set only when a total cost was computed, so with no rod count the object carries no
        // cost.
        if (SAVE) {
            resObject.setObjTitle(getString(R.string.title_metall_truba_profil));
            resObject.setObjImage("metaltube_ab");
            resObject.setObjInput(saveInput);
            resObject.setObjResult(result.getText().toString());
            if (allcost != 0)
                resObject.setObjCost(mainSolver.nF(allcost, 2));

            share = getString(R.string.title_metall_truba_profil) +
                    "\n" + saveInput + "\n" + result.getText().toString();
        }
    }


    /**
     * Disables the icons first, then empties every field and the result; unlike the mode switch,
     * it makes no direct call to solve().
     */
    public void clean() {
        SAVE = false;
        helper.dopbuttons(SAVE, TubeProfRandom.this,
                iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave);
        in1.setText("");
        in2.setText("");
        in3.setText("");
        in7.setText("");
        in8.setText("");
        in9.setText("");
        in10.setText("");
        result.setText("");
    }

    /**
     * Sends the text built by the last successful solve(); without a result it does nothing.
     */
    public void share() {
        if (SAVE)
            helper.sharefc(true, share, TubeProfRandom.this);
    }

    /**
     * Copies the same share text to the clipboard, likewise only after a result exists.
     */
    public void copytoclip() {
        if (SAVE)
            helper.copybuff(TubeProfRandom.this, share);
    }

    /**
     * The save card fades in only when there is a result worth storing.
     */
    public void showSaveCard() {
        if (SAVE)
            helper.fadein(TubeProfRandom.this, saveCard);
    }

    /**
     * Saving needs a non-empty name; the object filled by the last solve() is then passed, with
     * the view and the card, to SaveMetalObjects.
     */
    public void save(View view) {
        if (inputName.length() != 0) {
            resObject.setObjName(inputName.getText().toString());
            calcSaveHelper.SaveMetalObjects(resObject, this, view, saveCard);
        }
    }

    /**
     * Hides the save card without storing anything.
     */
    public void cancel(View view) {
        helper.fadeout(TubeProfRandom.this, saveCard);
    }

    /**
     * Looks up the views that onCreate and solve() rely on; the tube input fields are bound
     * separately in onCreate.
     */
    public void findView() {
        dlina = (TableRow) findViewById(R.id.lay_dlina);
        ves = (TableRow) findViewById(R.id.lay_ves);
        spinMetall = (Spinner) findViewById(R.id.spinMetall);
        result = (TextView) findViewById(R.id.result);
        costvalute = (TextView) findViewById(R.id.costvalute);
        metallcosts = (Spinner) findViewById(R.id.metallcosts);

        iconcoat1 = (ImageView) findViewById(R.id.iconcoat1);
        iconcoat2 = (ImageView) findViewById(R.id.iconcoat2);
        iconcoat3 = (ImageView) findViewById(R.id.iconcoat3);
        calculateButton = (ImageView) findViewById(R.id.btbc);
        shareButton = (ImageView) findViewById(R.id.btsh);
        btsave = (ImageView) findViewById(R.id.btsave);

        inputName = (TextView) findViewById(R.id.input_name);
        saveCard = (CardView) findViewById(R.id.savecard);
        butSave = (Button) findViewById(R.id.butsave);
        butCancel = (Button) findViewById(R.id.butcancel);

        mainSolver.tpfc(inputName, this);
        mainSolver.tpfc(butSave, this);
        mainSolver.tpfc(butCancel, this);
    }

    /**
     * The three icons map to copy, share and save, and each action checks SAVE itself.
     */
    private void addListeners() {
        iconcoat1.setOnClickListener(v -> copytoclip());
        iconcoat2.setOnClickListener(v -> share());
        iconcoat3.setOnClickListener(v -> showSaveCard());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_for_tw, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // Separate ifs test each menu id in turn, and the call always falls through to the
        // superclass at the end.
        if (id == R.id.menusettings) {
            // The local in1 here is a new Intent and hides the in1 input field only inside this
            // block.
            Intent in1 = new Intent(this, PreferenceMain.class);
            startActivity(in1);
        }
        if (id == R.id.del)
            clean();
        if (id == R.id.home)
            onBackPressed();
        if (id == R.id.menurate)
            helper.rate_app_do(this);
        if (id == R.id.menucalc) {
            Intent in1 = new Intent(this, Calculator.class);
            startActivity(in1);
        }
        if (id == R.id.menumessage)
            helper.dev_message(this);
        if (id == R.id.menuprog) {
            Intent in1 = new Intent(this, Oprogramme.class);
            startActivity(in1);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }

    @Override
    public void afterTextChanged(final Editable s) {
        // Every finished edit of a watched field recomputes the whole result.
        solve();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, finish() closes this activity.
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Called when the up button is pressed; goes back and closes this screen.
        onBackPressed();
        return true;
    }

}
