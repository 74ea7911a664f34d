/*
 * Calculates sheet metal from the selected metal's density in one of two modes: weight from width,
 * thickness and length, or length from width, thickness and weight. Counts and prices can be added
 * to either. Spinner selections, radio-button clicks and every afterTextChanged callback all run
 * solve(). solve() rebuilds the result text, the saved-input summary, the ResObject record and the
 * share string from scratch each time. The copy, share and save actions then reuse whatever the
 * last solve() left in those shared fields, and only when the SAVE flag says a result exists.
 */
package veldedor.build_calculate_pro.metall_calc;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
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

/**
 * The activity is its own TextWatcher, so the input fields can point their text-change callbacks
 * at it. Only afterTextChanged does any work.
 */
public class Prokatlist_random extends AppCompatActivity implements TextWatcher {

    /**
     * in1 and in2 are width and thickness in both modes. in7 is the length input for mode 1, in8
     * the weight input for mode 2, in9 the piece count and in10 the price.
     */
    EditText in1, in2, in7, in8, in9, in10;
    Button butSave, butCancel;
    TextView costvalute, result, inputName;
    float allcost, alllength, rodLeng;
    public String valute;
    float costValue, costPos, onecost, onemass, allmass, rodCount, oneLg;
    TableRow dlina, ves;
    /**
     * Calculation mode: 1 computes weight from length and 2 computes length from weight. It starts
     * at 1 to match the length row that is shown first.
     */
    int chek = 1;
    Helpfull helper;
    CalcSaveHelper cSh;
    Spinner metallcosts, spinMetall;
    MainSolve ms;
    ResObject rO;
    /**
     * Set only inside solve(). share(), copytoclip() and showSaveCard() check it before acting, so
     * they do nothing until a result has been produced.
     */
    Boolean SAVE;
    String share, costType, sizeName, metalType, saveInput;
    /**
     * Density taken from the metal spinner. It stays 0 until the first selection arrives.
     */
    double mass;
    CardView saveCard;
    ImageView iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.metal_prokatlist_random);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        chek = 1;
        helper = new Helpfull();
        cSh = new CalcSaveHelper();
        ms = new MainSolve();
        rO = new ResObject();
        // findView() must run after ms is created, because it calls ms.tpfc, and before
        // addListeners(), which attaches clicks to the icons that findView() looks up.
        findView();
        addListeners();
        in1 = (EditText) findViewById(R.id.in1);
        ms.tpfc(in1, this);
        ms.tw(in1, this);
        in2 = (EditText) findViewById(R.id.in2);
        ms.tpfc(in2, this);
        ms.tw(in2, this);
        in7 = (EditText) findViewById(R.id.in7);
        ms.tpfc(in7, this);
        ms.tw(in7, this);
        in8 = (EditText) findViewById(R.id.in8);
        ms.tpfc(in8, this);
        ms.tw(in8, this);
        in9 = (EditText) findViewById(R.id.in9);
        ms.tpfc(in9, this);
        ms.tw(in9, this);
        in10 = (EditText) findViewById(R.id.in10);
        ms.tpfc(in10, this);
        ms.tw(in10, this);
        // The currency label falls back to a built-in default when no "valute" preference is
        // stored. The same string is appended to every cost line that solve() prints.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        valute = sharedPref.getString("valute", "руб");
        costvalute.append(getString(R.string.cost_valute, valute));
        final ArrayAdapter<CharSequence> metaltype = ArrayAdapter.createFromResource(this, R.array.metallist, R.layout.spinlight);
        metaltype.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinMetall.setAdapter(metaltype);
        // Spinner selections call solve(), which reads in1–in10 and result. Those views are
        // already assigned above, so the listeners are only attached after them.
        spinMetall.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The display name is kept in metalType so solve() can put it at the head of
                // saveInput.
                metalType = getResources().getStringArray(R.array.metallist)[position];
                // density of the selected metal, g/cm3
                switch (position) {
                    // A position that none of these cases cover leaves the previous density in
                    // place.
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
            public void onNothingSelected(AdapterView<?> arg0) {

            }

        });
        final ArrayAdapter<CharSequence> metalcosttype = ArrayAdapter.createFromResource(this, R.array.metallcosts, R.layout.helvspinner);
        metalcosttype.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        metallcosts.setAdapter(metalcosttype);
        metallcosts.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // costPos picks the pricing formula in solve(). 0 treats the price as per thousand
                // mass units, 1 as per mass unit and 2 as per piece.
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
            public void onNothingSelected(AdapterView<?> arg0) {

            }

        });
    }

    /**
     * Both branches reset the whole form, so no value typed for one mode carries over into the
     * other's formula. The row swap happens even when the clicked button reports unchecked, and
     * only chek depends on the checked state.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.dlina:
                if (checked) {
                    chek = 1;
                }
                dlina.setVisibility(View.VISIBLE);
                ves.setVisibility(View.GONE);
                in1.setText("");
                in2.setText("");
                in7.setText("");
                in8.setText("");
                in9.setText("");
                in10.setText("");
                result.setText("");
                solve();
                break;
            case R.id.massa:
                if (checked) {
                    chek = 2;
                }
                dlina.setVisibility(View.GONE);
                ves.setVisibility(View.VISIBLE);
                in1.setText("");
                in2.setText("");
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
     * Every output is rebuilt on each call. The result text is cleared, SAVE is false, rO is
     * emptied and rodCount and allcost are zero, so nothing from an earlier calculation can leak
     * into the new result or the saved record.
     */
    public void solve() {
        result.setText("");
        SAVE = false;
        rO.cleanObject();
        rodCount = 0;
        allcost = 0;
        if (chek == 1) {
            // Width, thickness and length are all required in mode 1. Count and price are optional
            // additions.
            if (in1.length() == 0 || in2.length() == 0 || in7.length() == 0) {
                result.setText("");
            } else {
                float sher = Float.parseFloat(in1.getText().toString());
                float tolsh = Float.parseFloat(in2.getText().toString());
                rodLeng = Float.parseFloat(in7.getText().toString());
                // Weight of one piece is width × thickness × length × density / 1000. For example,
                // 1000 × 2 × 1 × 7.8 / 1000 = 15.6.
                onemass = (float) ((sher * tolsh * rodLeng) * mass / 1000);
                result.setText(Html.fromHtml(getString(R.string.metal_itog1, ms.nF(onemass, 3))));
                saveInput = metalType;
                // saveInput echoes the raw field text rather than the parsed numbers, so the saved
                // and shared summary shows the values exactly as they were typed.
                saveInput += "\n" + getString(R.string.prokatlistShirina) + " " + in1.getText().toString() + getString(R.string.hint_mm) + "\n" + getString(R.string.prokatlistTolshina) + " " + in2.getText().toString() + getString(R.string.hint_mm);
                saveInput += "\n" + getString(R.string.metal_input2, in7.getText().toString(), getString(R.string.hint_m));
                if (in9.length() != 0) {
                    rodCount = Float.parseFloat(in9.getText().toString());
                    allmass = rodCount * onemass;
                    // With a count of 3 and the 15.6 example above, the total weight is 46.8 and
                    // the total length is three times in7.
                    alllength = rodCount * rodLeng;
                    result.append(getString(R.string.metal_itog2, ms.nF(allmass, 3), ms.nF(alllength, 3)));
                    saveInput += "\n" + getString(R.string.metal_input3, in9.getText().toString());
                }
                if (in10.length() != 0) {
                    costValue = Float.parseFloat(in10.getText().toString());
                    if (costPos == 0) {
                        // The price is treated as per thousand mass units. A price of 50000 and a
                        // piece weight of 15.6 gives 50000 / 1000 × 15.6 = 780 per piece.
                        onecost = (costValue / 1000) * onemass;
                    }
                    if (costPos == 1) {
                        onecost = costValue * onemass;
                    }
                    if (costPos == 2) {
                        onecost = costValue;
                    }
                    // rodCount is reset at the start of each solve. While in9 is empty it is 0,
                    // so the total cost comes out 0.
                    allcost = onecost * rodCount;
                    result.append(getString(R.string.metal_valute_result, ms.nF(onecost, 2), valute, ms.nF(allcost, 2), valute));
                    saveInput += "\n" + costvalute.getText().toString() + " " + in10.getText().toString() + " " + costType;
                }
                // The weight line set above is never empty, so in practice SAVE becomes true
                // whenever the three required fields are filled. helper.dopbuttons then switches
                // the extra action icons to match.
                if (result.getText().toString().length() != 0) {
                    SAVE = true;
                }
                if (SAVE) {
                    helper.dopbuttons(true, this, iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave);
                } else {
                    helper.dopbuttons(false, this, iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave);
                }
            }

        }

        if (chek == 2) {
            // Mode 2 needs width, thickness and a weight in in8 in place of a length.
            if (in1.length() == 0 || in2.length() == 0 || in8.length() == 0) {
                result.setText("");
            } else {

                float sher = Float.parseFloat(in1.getText().toString());
                float tolsh = Float.parseFloat(in2.getText().toString());
                onemass = Float.parseFloat(in8.getText().toString());
                // This inverts the mode 1 formula: length = weight × 1000 / (width × thickness ×
                // density). For example, 15.6 × 1000 / (1000 × 2 × 7.8) = 1.
                oneLg = (float) ((onemass * 1000) / ((sher * tolsh) * mass));
                result.setText(Html.fromHtml(getString(R.string.metal_itog3, ms.nF(oneLg, 2))));
                saveInput = metalType;
                saveInput += "\n" + getString(R.string.prokatlistShirina) + " " + in1.getText().toString() + getString(R.string.hint_mm) + "\n" + getString(R.string.prokatlistTolshina) + " " + in2.getText().toString() + getString(R.string.hint_mm);
                saveInput += "\n" + getString(R.string.tubeVes) + " " + in8.getText().toString() + getString(R.string.hint_kg);
                if (in9.length() != 0) {
                    rodCount = Float.parseFloat(in9.getText().toString());
                    allmass = (onemass * rodCount);
                    // In this mode the count multiplies both the entered weight and the derived
                    // length.
                    alllength = (rodCount * oneLg);
                    result.append(getString(R.string.metal_itog4, ms.nF(alllength, 3), ms.nF(allmass, 2)));
                    saveInput += "\n" + getString(R.string.tubeKolvo) + " " + in9.getText().toString();

                }
                if (in10.length() != 0) {
                    costValue = Float.parseFloat(in10.getText().toString());
                    if (costPos == 0) {
                        onecost = (costValue / 1000) * onemass;
                    }
                    if (costPos == 1) {
                        onecost = costValue * onemass;
                    }
                    if (costPos == 2) {
                        onecost = costValue;
                    }
                    // As in mode 1, the total cost stays 0 unless in9 holds a count, because
                    // rodCount was zeroed at the start.
                    allcost = onecost * rodCount;
                    result.append(getString(R.string.metal_valute_result, ms.nF(onecost, 2), valute, ms.nF(allcost, 2), valute));
                    saveInput += "\n" + costvalute.getText().toString() + " " + in10.getText().toString() + " " + costType;
                }
                if (result.getText().toString().length() != 0) {
                    SAVE = true;
                }
                if (SAVE) {
                    helper.dopbuttons(true, this, iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave);
                } else {
                    helper.dopbuttons(false, this, iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave);
                }
            }
        }
        // The record and share text are filled only when a result exists. Otherwise rO stays in
        // the state cleanObject() left it.
        if (SAVE) {
            rO.setObjTitle(getString(R.string.title_metall_prokatlist));
            rO.setObjImage("metal_sheet_rnd");
            rO.setObjInput(saveInput);
            rO.setObjResult(result.getText().toString());
            // A zero total, for example when no count was entered, leaves the record's cost unset
            // instead of storing 0.
            if (allcost != 0) {
                rO.setObjCost(ms.nF(allcost, 2));
            }
            // share bundles the title, the input summary and the displayed result. share() and
            // copytoclip() send this string as it is.
            share = getString(R.string.title_metall_prokatlist) + "\n" + saveInput + "\n" + result.getText().toString();
        }
    }

    /**
     * Turns the action icons off first. It then empties every field, which may fire
     * afterTextChanged and so solve() for each field, and ends with a blank result.
     */
    public void clean() {
        SAVE = false;
        helper.dopbuttons(false, this, iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave);
        in1.setText("");
        in2.setText("");
        in7.setText("");
        in8.setText("");
        in9.setText("");
        in10.setText("");
        result.setText("");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Without a result nothing is shared, so a share string left over from an earlier calculation
     * is never sent.
     */
    public void share() {
        if (SAVE) {
            helper.sharefc(true, share, this);
        }
    }

    public void copytoclip() {
        if (SAVE) {
            helper.copybuff(this, share);
        }
    }

    /**
     * The save card appears only when there is a record worth naming.
     */
    public void showSaveCard() {
        if (SAVE) {
            helper.fadein(this, saveCard);
        }
    }

    /**
     * The name from the save card is attached to rO, which already holds the data from the last
     * solve(). An empty name makes the tap do nothing.
     */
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
        inputName = (TextView) findViewById(R.id.input_name);
        saveCard = (CardView) findViewById(R.id.savecard);
        butSave = (Button) findViewById(R.id.butsave);
        butCancel = (Button) findViewById(R.id.butcancel);
        costvalute = (TextView) findViewById(R.id.costvalute);
        result = (TextView) findViewById(R.id.result);
        dlina = (TableRow) findViewById(R.id.lay_dlina);
        ves = (TableRow) findViewById(R.id.lay_ves);
        spinMetall = (Spinner) findViewById(R.id.spinMetall);
        iconcoat1 = (ImageView) findViewById(R.id.iconcoat1);
        iconcoat2 = (ImageView) findViewById(R.id.iconcoat2);
        iconcoat3 = (ImageView) findViewById(R.id.iconcoat3);
        calculateButton = (ImageView) findViewById(R.id.btbc);
        shareButton = (ImageView) findViewById(R.id.btsh);
        btsave = (ImageView) findViewById(R.id.btsave);
        metallcosts = (Spinner) findViewById(R.id.metallcosts);
        // Passes the save card's name field and both buttons to ms.tpfc, the same call the numeric
        // inputs receive in onCreate.
        ms.tpfc(inputName, this);
        ms.tpfc(butSave, this);
        ms.tpfc(butCancel, this);
    }

    /**
     * The three extra icons map to copy, share and save. Each action checks SAVE itself.
     */
    private void addListeners() {
        iconcoat1.setOnClickListener(view -> copytoclip());
        iconcoat2.setOnClickListener(view -> share());
        iconcoat3.setOnClickListener(view -> showSaveCard());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_for_tw, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        // Each menu id is checked on its own. Every tap still reaches super.onOptionsItemSelected
        // at the end.
        if (id == R.id.menusettings) {
            Intent i = new Intent(this, PreferenceMain.class);
            startActivity(i);
        }

        if (id == R.id.del) {
            // Clearing the form from the menu goes through clean(), which also hides the action
            // icons.
            clean();
        }

        if (id == R.id.home) {
            onBackPressed();
        }

        if (id == R.id.menurate) {
            helper.rate_app_do(this);
        }
        if (id == R.id.menucalc) {

            Intent intent = new Intent(this, Calculator.class);
            startActivity(intent);
        }
        if (id == R.id.menumessage) {
            helper.dev_message(this);
        }
        if (id == R.id.menuprog) {
            Intent i = new Intent(this, Oprogramme.class);
            startActivity(i);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit in a watched field recomputes the whole result, so the output always reflects
        // the current field contents.
        solve();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish() follows the default back handling so the activity is closed after back
        // navigation.
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The action-bar up arrow behaves the same as the back button.
        onBackPressed();
        return true;
    }
}
