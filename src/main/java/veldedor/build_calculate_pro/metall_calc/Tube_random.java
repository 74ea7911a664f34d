/*
 * Calculates the weight of a round metal tube from its outer size and wall thickness, or the
 * length that a given weight of such tube makes, with optional totals for a rod count and a price.
 * Spinner picks, radio buttons and every text edit all lead into solve(). solve() reads the
 * inputs, writes the result text, builds the saveInput and share strings and fills resultObject.
 * The SAVE flag that solve() sets gates the copy, share and save-card actions, so they act only on
 * the latest non-empty result. findView() must run before listeners and spinners are wired,
 * because their callbacks call solve(), which uses those views.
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
import android.view.MenuInflater;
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
 * The activity is its own TextWatcher: afterTextChanged re-runs solve(), so results follow each
 * edit with no separate calculate step.
 */
public class Tube_random extends AppCompatActivity implements TextWatcher {

    Helpfull helper;
    CalcSaveHelper saveHelper;
    MainSolve mainSolve;
    ResObject resultObject;

    Spinner spinMetall;
    TableRow dlina;
    TableRow ves;
    EditText in1;
    EditText in2;
    EditText in7;
    EditText in8;
    EditText in9;
    EditText in10;
    TextView result;
    public String valute;
    TextView costvalute;
    Spinner metallcosts;

    ImageView iconcoat1;
    ImageView iconcoat2;
    ImageView iconcoat3;
    ImageView calculateButton;
    ImageView shareButton;
    ImageView saveButton;

    /**
     * metalType and costType hold the labels picked in the two spinners; they are only used to
     * build the saved input text.
     */
    String metalType;
    String costType;
    String share;
    String sizeName;
    String saveInput;
    float oneLg;
    float onecost;
    float allcost;
    /**
     * SAVE is true only after a solve() pass that wrote result text, and every share, copy and
     * save-card action checks it first.
     */
    Boolean SAVE;
    float costValue;
    /**
     * costPos picks the pricing rule in solve(): 0 divides the price by 1000 and multiplies by
     * unit weight, 1 multiplies the price by unit weight, and 2 takes the price as the cost of one
     * piece.
     */
    float costPos;
    float rodCount;
    /**
     * chek selects the mode: 1 means length in7 is given and weight is computed, 2 means weight
     * in8 is given and length is computed.
     */
    int chek = 1;
    float onemass;
    float allmass;
    float rodLeng;
    float alllength;
    /**
     * The per-metal factor set by the metal spinner and multiplied into both formulas; it stays
     * 0.0 until a selection arrives.
     */
    double mass;

    TextView inputName;
    CardView saveCard;
    Button butSave;
    Button butCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.metal_tube_random);
        ActionBar bar = getSupportActionBar();
        bar.setDisplayShowHomeEnabled(true);
        bar.setDisplayHomeAsUpEnabled(true);

        // Starts in mode 1, where length is an input and weight is the result.
        chek = 1;
        helper = new Helpfull();
        saveHelper = new CalcSaveHelper();
        mainSolve = new MainSolve();
        resultObject = new ResObject();

        // addListeners() attaches handlers to the icons that findView() looks up, so this order is
        // required.
        findView();
        addListeners();

        // In both modes in1 and in2 are read as a and b. in7 is the length in mode 1, in8 is the
        // weight of one piece in mode 2, in9 is the count and in10 is the price.
        in1 = findViewById(R.id.in1);
        mainSolve.tpfc(in1, this);
        mainSolve.tw(in1, this);
        in2 = findViewById(R.id.in2);
        mainSolve.tpfc(in2, this);
        mainSolve.tw(in2, this);
        in7 = findViewById(R.id.in7);
        mainSolve.tpfc(in7, this);
        mainSolve.tw(in7, this);
        in8 = findViewById(R.id.in8);
        mainSolve.tpfc(in8, this);
        mainSolve.tw(in8, this);
        in9 = findViewById(R.id.in9);
        mainSolve.tpfc(in9, this);
        mainSolve.tw(in9, this);
        in10 = findViewById(R.id.in10);
        mainSolve.tpfc(in10, this);
        mainSolve.tw(in10, this);

        // The currency label comes from default preferences, falling back to the literal shown. It
        // is appended to costvalute, whose text is later reused as the price label in saveInput.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        valute = sharedPref.getString("valute", "руб");
        costvalute.append(getString(R.string.cost_valute, valute));


        ArrayAdapter<CharSequence> adaptercost = ArrayAdapter.createFromResource(this,
                R.array.metallcosts, R.layout.helvspinner);
        adaptercost.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        metallcosts.setAdapter(adaptercost);
        AdapterView.OnItemSelectedListener itemSelectedListenercost = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
                // The label is read from the same array the adapter shows, so the index matches
                // the displayed item.
                costType = getResources().getStringArray(R.array.metallcosts) [selectedItemPosition];
                // Each known position stores its pricing rule and recomputes at once. A position
                // past 2 leaves costPos unchanged and does not recompute.
                switch (selectedItemPosition) {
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
                    default:break;

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        metallcosts.setOnItemSelectedListener(itemSelectedListenercost);

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.metallist, R.layout.spinlight);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinMetall.setAdapter(adapter);
        AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
                // metalType is the displayed metal name, which becomes the first line of
                // saveInput.
                metalType = getResources().getStringArray(R.array.metallist)[selectedItemPosition];
                // Each position sets the factor used by both formulas. A position past 14 keeps
                // the previous factor, though solve() still runs.
                switch (selectedItemPosition) {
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
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        spinMetall.setOnItemSelectedListener(itemSelectedListener);
    }

    /**
     * chek changes only when the clicked button is checked, but the layout swap and the clearing
     * run either way. Emptying six watched fields fires afterTextChanged for each one, so solve()
     * runs several times before the explicit call.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.dlina:
                if (checked)
                    chek = 1;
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
                if (checked)
                    chek = 2;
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
     * Resets SAVE, rodCount, allcost and resultObject so nothing from the previous pass leaks in.
     * Other fields such as onecost and allmass keep old values, but they are only read after being
     * reassigned in the same pass.
     */
    public void solve() {
        result.setText("");
        SAVE = false;
        rodCount = 0;
        allcost = 0;
        resultObject.cleanObject();
        float a;
        float b;
        if (chek == 1) {

            // Without a, b or length, the result and saveInput are blanked and the extra buttons
            // are set with SAVE still false; count and price are optional.
            if (in1.length() == 0 || in2.length() == 0 || in7.length() == 0) {
                result.setText("");
                saveInput = "";
                helper.dopbuttons(SAVE, this, iconcoat1, iconcoat2, iconcoat3,
                        calculateButton, shareButton, saveButton);

            } else {
                a = Float.parseFloat(in1.getText().toString());
                b = Float.parseFloat(in2.getText().toString());
                rodLeng = Float.parseFloat(in7.getText().toString());

                // Worked case: a=20, b=2 gives c=16, a²=400 and c²=256. The difference is 144,
                // times 0.785375 is 113.094, times length 6 and factor 7.8 is 5292.8, and divided
                // by 1000 gives onemass of about 5.293.
                double outerSquare = (a * a);
                float bothWalls = (b) * 2;
                float c = a - bothWalls;
                double innerSquare = (c * c);
                onemass = (float) ((((float) (0.785375 * outerSquare) - (float) (0.785375 * innerSquare)) * rodLeng * mass) / 1000);
                result.setText(Html.fromHtml(getString(R.string.metal_itog1, mainSolve.nF(onemass, 3))));

                saveInput = metalType;
                saveInput += "\n" + getString(R.string.tubeA) + " " + in1.getText().toString() + getString(R.string.hint_mm) +
                        "\n" + getString(R.string.tubeB) + " " + in2.getText().toString() + getString(R.string.hint_mm);
                saveInput += "\n" + getString(R.string.metal_input2, in7.getText().toString(),
                        getString(R.string.hint_m));

                // rodCount is set only here, so the totals and the total cost depend on in9 being
                // filled.
                if (in9.length() != 0) {
                    rodCount = Float.parseFloat(in9.getText().toString());
                    allmass = onemass * rodCount;
                    alllength = rodLeng * rodCount;
                    result.append(getString(R.string.metal_itog2, mainSolve.nF(allmass, 3),
                            mainSolve.nF(alllength, 3)));
                    saveInput += "\n" + getString(R.string.metal_input3, in9.getText().toString());
                }

                // Worked case with onemass 5.293 and price 90000: rule 0 gives 90 × 5.293 =
                // 476.37, rule 1 gives 90000 × 5.293, and rule 2 gives 90000.
                if (in10.length() != 0) {
                    costValue = Float.parseFloat(in10.getText().toString());
                    if (costPos == 0.0f) {
                        onecost = (costValue / 1000) * onemass;
                    }
                    if (costPos == 1.0f) {
                        onecost = costValue * onemass;
                    }
                    if (costPos == 2.0f) {
                        onecost = costValue;
                    }
                    // rodCount is reset to 0 at the start of solve(), so with in9 empty the total is 0.
                    allcost = onecost * rodCount;
                    result.append(getString(R.string.metal_valute_result, mainSolve.nF(onecost, 2), valute,
                            mainSolve.nF(allcost, 2), valute));

                    saveInput += "\n" + costvalute.getText().toString() + " " + in10.getText().toString() + " " + costType;
                }

                // SAVE follows whether any result text was produced in this pass.
                if (result.getText().toString().length() != 0) SAVE = true;

                // Both branches pass the value SAVE already holds; they differ only in writing it
                // as a literal.
                if (SAVE) {
                    helper.dopbuttons(true, this, iconcoat1, iconcoat2, iconcoat3,
                            calculateButton, shareButton, saveButton);
                } else {
                    helper.dopbuttons(false, this, iconcoat1, iconcoat2, iconcoat3,
                            calculateButton, shareButton, saveButton);
                }
            }
        }

        // This is a separate if rather than an else. Since chek is only ever set to 1 or 2, one
        // branch runs per pass.
        if (chek == 2) {

            // Mode 2 requires a, b and the weight of one piece in in8.
            if (in1.length() == 0 || in2.length() == 0 || in8.length() == 0) {
                result.setText("");
                saveInput = "";
                helper.dopbuttons(SAVE, this, iconcoat1, iconcoat2, iconcoat3,
                        calculateButton, shareButton, saveButton);

            } else {
                a = Float.parseFloat(in1.getText().toString());
                b = Float.parseFloat(in2.getText().toString());
                onemass = Float.parseFloat(in8.getText().toString());

                double outerSquare = (a * a);
                float bothWalls = (b) * 2;
                float c = a - bothWalls;
                double innerSquare = (c * c);
                // Inverts the mode-1 formula. With a=20, b=2 and factor 7.8, s is 113.094 × 7.8 =
                // 882.13, so a weight of 5.293 gives 5293 / 882.13, which is about 6.0.
                double ves1 = (onemass * 1000);
                double s = ((float) (0.785375 * outerSquare) - (float) (0.785375 * innerSquare)) * mass;
                oneLg = (float) (ves1 / s);
                result.setText(Html.fromHtml(getString(R.string.metal_itog3, mainSolve.nF(oneLg, 2))));

                saveInput = metalType;
                saveInput += "\n" + getString(R.string.tubeA) + " " + in1.getText().toString() + getString(R.string.hint_mm) +
                        "\n" + getString(R.string.tubeB) + " " + in2.getText().toString() + getString(R.string.hint_mm);

                saveInput += "\n" + getString(R.string.tubeVes) + " " + in8.getText().toString() + getString(R.string.hint_kg);


                // The total length here is the count times the computed length of one piece, and
                // the total weight is the count times the entered weight.
                if (in9.length() != 0) {
                    rodCount = Float.parseFloat(in9.getText().toString());
                    allmass = onemass * rodCount;
                    alllength = rodCount * oneLg;
                    result.append(getString(R.string.metal_itog4, mainSolve.nF(alllength, 3),
                            mainSolve.nF(allmass, 2)));
                    saveInput += "\n" + getString(R.string.tubeKolvo) + " " + in9.getText().toString();
                }

                // The same three pricing rules apply, with onemass now being the entered weight
                // rather than a computed one.
                if (in10.length() != 0) {
                    costValue = Float.parseFloat(in10.getText().toString());
                    if (costPos == 0.0f) {
                        onecost = (costValue / 1000) * onemass;
                    }
                    if (costPos == 1.0f) {
                        onecost = costValue * onemass;
                    }
                    if (costPos == 2.0f) {
                        onecost = costValue;
                    }
                    allcost = onecost * rodCount;
                    result.append(getString(R.string.metal_valute_result, mainSolve.nF(onecost, 2), valute,
                            mainSolve.nF(allcost, 2), valute));

                    saveInput += "\n" + costvalute.getText().toString() + " " + in10.getText().toString() + " " + costType;

                }

                if (result.getText().toString().length() != 0) SAVE = true;

                if (SAVE) {
                    helper.dopbuttons(true, this, iconcoat1, iconcoat2, iconcoat3,
                            calculateButton, shareButton, saveButton);
                } else {
                    helper.dopbuttons(false, this, iconcoat1, iconcoat2, iconcoat3,
                            calculateButton, shareButton, saveButton);
                }
            }
        }

        // Only a pass with a result refreshes resultObject and share. After a blank pass, share
        // still holds older text, but SAVE being false blocks its use.
        if (SAVE) {
            resultObject.setObjTitle(getString(R.string.title_metall_tube));
            resultObject.setObjImage("metal_tube_rnd");
            resultObject.setObjInput(saveInput);
            resultObject.setObjResult(result.getText().toString());
            // Cost is stored only when non-zero, which in either mode requires both a count and a
            // price.
            if (allcost != 0) resultObject.setObjCost(mainSolve.nF(allcost, 2));

            share = getString(R.string.title_metall_tube) + "\n" + saveInput + "\n"
                    + result.getText().toString();
        }
    }

    /**
     * Each setText("") fires afterTextChanged and so solve(); the final pass sees blank inputs and
     * leaves SAVE false.
     */
    public void clean() {
        SAVE = false;
        helper.dopbuttons(SAVE, this, iconcoat1, iconcoat2, iconcoat3,
                calculateButton, shareButton, saveButton);
        in1.setText("");
        in2.setText("");
        in7.setText("");
        in8.setText("");
        in9.setText("");
        in10.setText("");
        result.setText("");
    }

    /**
     * Does nothing unless the last solve() produced a result.
     */
    public void share() {
        if (SAVE) {
            helper.sharefc(true, share, this);
        }
    }

    /**
     * Copies the same combined title, input and result text that share() sends.
     */
    public void copytoclip() {
        if (SAVE) {
            helper.copybuff(this, share);
        }
    }

    /**
     * The save card is shown only for a current result, so resultObject always holds filled data
     * when save() is reachable.
     */
    public void showSaveCard() {
        if (SAVE) {
            helper.fadein(this, saveCard);
        }
    }

    /**
     * Nothing is saved without a name. The stored object is whatever the last successful solve()
     * put into resultObject, now with the entered name.
     */
    public void save(View view) {
        if (inputName.length() != 0) {
            resultObject.setObjName(inputName.getText().toString());
            saveHelper.SaveMetalObjects(resultObject, this, view, saveCard);
        }
    }

    /**
     * Hides the card without saving; resultObject keeps its data for a later save.
     */
    public void cancel(View view) {
        helper.fadeout(this, saveCard);
    }

    /**
     * Looks up every view that solve(), addListeners() and the save card use. result is looked up
     * twice with the same id, which has no added effect.
     */
    public void findView() {
        dlina = findViewById(R.id.lay_dlina);
        ves = findViewById(R.id.lay_ves);
        spinMetall = findViewById(R.id.spinMetall);
        result = findViewById(R.id.result);
        result = findViewById(R.id.result);
        costvalute = findViewById(R.id.costvalute);
        metallcosts = findViewById(R.id.metallcosts);
        iconcoat1 = findViewById(R.id.iconcoat1);
        iconcoat2 = findViewById(R.id.iconcoat2);
        iconcoat3 = findViewById(R.id.iconcoat3);
        calculateButton = findViewById(R.id.btbc);
        shareButton = findViewById(R.id.btsh);
        saveButton = findViewById(R.id.btsave);

        inputName = findViewById(R.id.input_name);
        saveCard = findViewById(R.id.savecard);
        butSave = findViewById(R.id.butsave);
        butCancel = findViewById(R.id.butcancel);

        mainSolve.tpfc(inputName, this);
        mainSolve.tpfc(butSave, this);
        mainSolve.tpfc(butCancel, this);
    }

    /**
     * The three icons map to copy, share and open the save card, each of which checks SAVE itself.
     */
    private void addListeners() {
        iconcoat1.setOnClickListener(view -> copytoclip());
        iconcoat2.setOnClickListener(view -> share());
        iconcoat3.setOnClickListener(view -> showSaveCard());
    }

    // Option menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_for_tw, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each id is tested independently, and the call always falls through to the superclass
        // handler.
        int id = item.getItemId();

        if (id == R.id.menusettings) {
            startActivity(new Intent(this, PreferenceMain.class));
        }
        if (id == R.id.del) {
            clean();
        }
        if (id == R.id.home) {
            onBackPressed();
        }
        if (id == R.id.menurate) {
            helper.rate_app_do(this);
        }
        if (id == R.id.menucalc) {
            startActivity(new Intent(this, Calculator.class));
        }
        if (id == R.id.menumessage) {
            helper.dev_message(this);
        }
        if (id == R.id.menuprog) {
            startActivity(new Intent(this, Oprogramme.class));
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * The only watcher callback with work; it recomputes after any change to a watched field.
     */
    @Override
    public void afterTextChanged(Editable s) {
        solve();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Up navigation goes through onBackPressed, and returning true reports the event as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

}
