/*
 * An activity that computes beam mass from a length, or length from a mass, and optionally a
 * per-rod and total price. A size spinner fixes the per-length mass factor. The cost-type spinner,
 * the radio buttons and edits to any of the four inputs all funnel into solve(). solve() rewrites
 * the result text, builds the save record and share text, and sets canSave. canSave gates the
 * copy, share and save-card actions. The currency label comes from default shared preferences.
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

public class Balka_GOST_8239 extends AppCompatActivity implements TextWatcher {

    //Radiobuttons
    RadioButton length, massa;
    //TableRows
    TableRow ldlina, lves;
    //EditText
    EditText in7, in8, in9, in10;
    //Spinners
    Spinner spinsize;
    Spinner metallcosts;
    //Strings
    String sizeName;
    //Textview's
    TextView result;
    TextView costvalute;
    TextView inputName;
    //ImageViews
    ImageView calculateButton, shareButton, btsave;
    ImageView iconcoat1;
    ImageView iconcoat2;
    ImageView iconcoat3;
    //Float's
    float mass;
    float oneLg;
    float costValue;
    float rodCount;


    //Double's
    double chek;
    double allcost;
    double onecost;
    double m;
    double onemass;
    double ves;
    //Buttons
    Button butSave;
    Button butCancel;

    //Card's
    CardView saveCard;
    //Classes

    Helpfull helper;
    CalcSaveHelper calcSaveHelper;
    ResObject resultObject;
    String share;
    MainSolve mainSolve;
    //Boolean

    Boolean canSave;
    /**
     * Text listing the entered values, rebuilt by solve() on each run and stored in the save
     * record and the share text.
     */
    String saveInput;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.metal_balka__gost_8239);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Starts in length mode to match the row that onRadioButtonClicked shows for that mode.
        chek = 1;
        helper = new Helpfull();
        calcSaveHelper = new CalcSaveHelper();
        // Must exist before findView(), which passes views to mainSolve.tpfc.
        mainSolve = new MainSolve();
        resultObject = new ResObject();
        // findView() has to run before addListeners(), because the click listeners are set on the
        // icon views it looks up.
        findView();
        addListeners();
        in7 = (EditText) findViewById(R.id.in7);
        mainSolve.tpfc(in7,this);
        mainSolve.tw(in7, this);
        in8 = (EditText) findViewById(R.id.in8);
        mainSolve.tpfc(in8,this);
        mainSolve.tw(in8, this);
        in9 = (EditText) findViewById(R.id.in9);
        mainSolve.tpfc(in9,this);
        mainSolve.tw(in9, this);
        in10 = (EditText) findViewById(R.id.in10);
        mainSolve.tpfc(in10,this);
        mainSolve.tw(in10,this);
        //Valute from pref
        SharedPreferences sppref = PreferenceManager.getDefaultSharedPreferences(this);
        // Falls back to "руб" when no currency preference has been stored.
        valute = sppref.getString("valute", "руб");
        costvalute.append(this.getString(R.string.cost_valute, valute));

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.helvspinner, size);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinsize = (Spinner) findViewById(R.id.spinsize);
        spinsize.setAdapter(adapter);
        spinsize.setSelection(0);
        spinsize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                String thismass;
                // size and weigth are parallel 17-entry arrays, so the spinner position indexes
                // both: position 0 gives sizeName "10" and mass 9.46.
                thismass = weigth[pos];
                sizeName = size[pos];
                mass = Float.parseFloat(thismass);
                // Recalculates at once so existing inputs reflect the new size.
                solve();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

//Metalics costs spinner layout
        ArrayAdapter<CharSequence> costadapter = ArrayAdapter.createFromResource(this, R.array.metallcosts, R.layout.helvspinner);
        costadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        metallcosts.setAdapter(costadapter);
        metallcosts.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                // Keeps the label of the chosen cost type so solve() can append it to saveInput.
                costType = getResources().getStringArray(R.array.metallcosts)[pos];
                switch (pos) {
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
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Currency label, set in onCreate and shown after each computed cost.
     */
    public String valute;
    String[] size = {"10", "12", "14", "16", "18", "20", "22", "24", "27", "30", "33", "36", "40", "45", "50", "55", "60"};
    /**
     * Per-length mass factors, parsed with Float.parseFloat on selection; solve() multiplies by a
     * length or divides a mass by them.
     */
    String[] weigth = {"9.46", "11.5", "13.7", "15.9", "18.4", "21", "24", "27.3", "31.5", "36.5", "42.2", "48.6", "57", "66.5", "78.5", "92.6", "108"};
    /**
     * Pricing rule read by solve(): 0 scales the price by mass divided by 1000, 1 multiplies it by
     * mass, 2 takes it as the price per rod.
     */
    int costPos = 0;
    String costType;

    /**
     * Switches between length and mass input by swapping the visible row and clearing every input
     * and the result, so values from one mode never carry into the other.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.length:
                if (checked) {
                    chek = 1;
                }
                ldlina.setVisibility(View.VISIBLE);
                lves.setVisibility(View.GONE);
                in7.setText("");
                in8.setText("");
                in9.setText("");
                in10.setText("");
                result.setText("");
                break;
            case R.id.massa:
                if (checked) {
                    chek = 2;
                }
                ldlina.setVisibility(View.GONE);
                lves.setVisibility(View.VISIBLE);
                in7.setText("");
                in8.setText("");
                in9.setText("");
                in10.setText("");
                result.setText("");
                break;
        }
    }

    /**
     * Recomputes everything from current fields, resetting canSave, rodCount, allcost, the result
     * text and resultObject first so stale values cannot leak when an input is empty. With no size
     * selected yet, mass stays 0.
     */
    public void solve() {
        canSave = false;
        rodCount = 0;
        allcost = 0;
        result.setText("");
        resultObject.cleanObject();
        if (chek == 1) {
            // An empty length leaves the result blank and returns early, so canSave stays false
            // and the block that fills the save record is skipped.
            boolean nolg = in7.length() == 0;
            if (nolg) {
                result.setText("");
                return;
            } else {
                oneLg = Float.parseFloat(in7.getText().toString());
                // Mass of one rod: length times factor; e.g. length 2 with size "10" gives 2 ×
                // 9.46 = 18.92.
                double itog = oneLg * mass;
                result.setText(Html.fromHtml(this.getString(R.string.metal_itog1, mainSolve.nF(itog,3))));
                saveInput = this.getString(R.string.metal_input1, sizeName);
                saveInput += "\n" + this.getString(R.string.metal_input2, in7.getText().toString(), getString(R.string.hint_m));
                if (in9.length() != 0) {
                    rodCount = Float.parseFloat(in9.getText().toString());
                    // Total mass is the single-rod mass times the count; the second value is total
                    // length, e.g. 18.92 × 3 = 56.76 and 2 × 3 = 6.
                    double summ = itog * rodCount;
                    double summves = oneLg * rodCount;
                    result.append(this.getString(R.string.metal_itog2, mainSolve.nF(summ, 3), mainSolve.nF(summves, 3)));
                    saveInput += "\n" + this.getString(R.string.metal_input3, in9.getText().toString());
                }
                if (in10.length() != 0) {
                    costValue = Float.parseFloat(in10.getText().toString());
                    if (costPos == 0) {
                        // Per-rod cost with the price divided by 1000: price 50000 and mass 18.92
                        // give 50 × 18.92 = 946.
                        onecost = (costValue / 1000) * itog;
                    }
                    if (costPos == 1) {
                        onecost = costValue * itog;
                    }
                    if (costPos == 2) {
                        onecost = costValue;
                    }
                    // The total is the per-rod cost times the count parsed from in9; with no
                    // count entered, rodCount is 0 and so is the total.
                    allcost = rodCount * onecost;
                    result.append(getString(R.string.metal_valute_result, mainSolve.nF(onecost, 2), valute, mainSolve.nF(allcost, 2), valute));
                    saveInput += "\n" + costvalute.getText().toString() + " " + in10.getText().toString() + " " + costType;
                }
                // The result line is always set before this check, so it mainly guards against an
                // empty formatted string.
                if (result.getText().toString().length() != 0) {
                    canSave = true;
                }
                if (canSave) {
                    // Passes every icon and button view so the helper can switch them together
                    // according to whether a result exists.
                    helper.dopbuttons(true, this, iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave);
                } else {
                    helper.dopbuttons(false, this, iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave);
                }
            }
        }
        if (chek == 2) {
            boolean noves = in8.length() == 0;
            if (noves) {
                result.setText("");
                return;
            } else {
                // Mass mode: the entered mass of one rod is divided by the size factor to get its
                // length.
                onemass = Float.parseFloat(in8.getText().toString());
                // E.g. mass 100 with factor 9.46 gives about 10.57, shown with two decimals.
                oneLg = (float) (onemass / mass);
                result.setText(Html.fromHtml(this.getString(R.string.metal_itog3, mainSolve.nF(oneLg, 2))));
                saveInput = this.getString(R.string.metal_input1, sizeName);
                saveInput += "\n" + getString(R.string.tubeVes) + " " + in8.getText().toString() + getString(R.string.hint_kg);
                if (in9.length() != 0) {
                    rodCount = Float.parseFloat(in9.getText().toString());
                    // Here summ is total mass (entered mass times count) and summves is total
                    // length.
                    double summ = onemass * rodCount;
                    double summves = oneLg * rodCount;
                    result.append(getString(R.string.metal_itog4, mainSolve.nF(summves,3), mainSolve.nF(summ, 2)));
                    saveInput += "\n" + getString(R.string.tubeKolvo) + " " + in9.getText().toString();
                }
                if (in10.length() != 0) {
                    costValue = Float.parseFloat(in10.getText().toString());
                    if (costPos == 0) {
                        // Same pricing rules as length mode, but based on the entered mass rather
                        // than a computed one.
                        onecost = (costValue / 1000) * onemass;
                    }
                    if (costPos == 1) {
                        onecost = costValue * onemass;
                    }
                    if (costPos == 2) {
                        onecost = costValue;
                    }
                    // As in length mode, a missing count leaves rodCount at 0 and the total at 0.
                    allcost = rodCount * onecost;
                    result.append(getString(R.string.metal_valute_result, mainSolve.nF(onecost, 2), valute, mainSolve.nF(allcost, 2), valute));
                    saveInput += "\n" + costvalute.getText().toString() + " " + in10.getText().toString() + " " + costType;
                }
                if (result.getText().toString().length() != 0) {
                    canSave = true;
                }
                if (canSave) {
                    helper.dopbuttons(true, this, iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave);
                } else {
                    helper.dopbuttons(false, this, iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave);
                }
            }
        }
        // Fills the save record and share text only after a successful computation, reusing the
        // result text exactly as shown on screen.
        if (canSave) {
            resultObject.setObjTitle(getString(R.string.title_metall_balka) + " " + getString(R.string.title_metall_balka_8239));
            resultObject.setObjImage("metalbalkaclear");
            resultObject.setObjInput(saveInput);
            resultObject.setObjResult(result.getText().toString());
            // A zero total, such as when no count was entered, leaves no cost on the record.
            if (allcost != 0) {
                resultObject.setObjCost(mainSolve.nF(allcost, 2));
            }
            share = getString(R.string.title_metall_balka) + " " + getString(R.string.title_metall_balka_8239) + "\n" +
                    saveInput + "\n" + result.getText().toString();
        }

    }

    /**
     * Sets canSave false and disables the action buttons before clearing the fields.
     */
    public void clean() {
        canSave = false;
        helper.dopbuttons(false,this,iconcoat1,iconcoat2,iconcoat3,calculateButton,shareButton,btsave);
        in7.setText("");
        in8.setText("");
        in9.setText("");
        in10.setText("");
        result.setText("");
    }

    /**
     * Sends the text assembled at the end of solve(); ignored until a result exists.
     */
    public void share() {
        if (canSave) {
            helper.sharefc(true,share, this);
        }
    }

    public void copytoclip() {
        if (canSave) {
            helper.copybuff(this,share);
        }
    }

    /**
     * Fades in the naming card that save() and cancel() work with.
     */
    public void showSaveCard() {
        if (canSave) {
            helper.fadein(this,saveCard);
        }
    }

    /**
     * Saves only when a name was typed; the record must already hold the inputs and result written
     * by solve().
     */
    public void save(View v) {
        if (inputName.length() != 0) {
            resultObject.setObjName(inputName.getText().toString());
            calcSaveHelper.SaveMetalObjects(resultObject, this, v, saveCard);
        }
    }

    /**
     * Hides the naming card without touching the stored record.
     */
    public void cancel(View v) {
        helper.fadeout(this,saveCard);
    }

    /**
     * Looks up the views used throughout the class and passes the name field, save and cancel
     * buttons and both radio buttons to mainSolve.tpfc; needs mainSolve already created.
     */
    public void findView() {
        iconcoat1 = (ImageView) findViewById(R.id.iconcoat1);
        iconcoat2 = (ImageView) findViewById(R.id.iconcoat2);
        iconcoat3 = (ImageView) findViewById(R.id.iconcoat3);
        calculateButton = (ImageView) findViewById(R.id.btbc);
        shareButton = (ImageView) findViewById(R.id.btsh);
        btsave = (ImageView) findViewById(R.id.btsave);
        length = (RadioButton) findViewById(R.id.length);
        massa = (RadioButton) findViewById(R.id.massa);
        ldlina = (TableRow) findViewById(R.id.lay_dlina);
        lves = (TableRow) findViewById(R.id.lay_ves);
        result = (TextView) findViewById(R.id.result);
        metallcosts = (Spinner) findViewById(R.id.metallcosts);
        costvalute = (TextView) findViewById(R.id.costvalute);
        inputName = (TextView) findViewById(R.id.input_name);
        saveCard = (CardView) findViewById(R.id.savecard);
        butSave = (Button) findViewById(R.id.butsave);
        butCancel = (Button) findViewById(R.id.butcancel);
        mainSolve.tpfc(inputName,this);
        mainSolve.tpfc(butSave,this);
        mainSolve.tpfc(butCancel,this);
        mainSolve.tpfc(length,this);
        mainSolve.tpfc(massa,this);
    }

    /**
     * Wires the three icons to copy, share and the save card; each action checks canSave itself,
     * so taps before a result do nothing.
     */
    private void addListeners(){//добавляем слушатели
        iconcoat1.setOnClickListener(
                (View v) -> {
                    copytoclip();
                }
        );
        iconcoat2.setOnClickListener(
                (View v) -> {
                    share();
                }
        );
        iconcoat3.setOnClickListener(
                (View v) -> {
                    showSaveCard();
                }
        );
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_for_tw, menu);
        return true;
    }

    /**
     * Each item id is checked independently and the call always ends with the superclass handler,
     * whatever matched.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menusettings) {
            Intent intent = new Intent(this, PreferenceMain.class);
            startActivity(intent);
        }
        if (id == R.id.del) {
            clean();
        }
        if (id == R.id.home) {
            this.onBackPressed();
        }
        if (id == R.id.menurate) {
            helper.rate_app_do(this);
        }
        if (id == R.id.menucalc) {
            Intent intent = new Intent(this, Calculator.class);
            this.startActivity(intent);
        }
        if (id == R.id.menumessage) {
            helper.dev_message(this);
        }
        if (id == R.id.menuprog) {
            Intent intent = new Intent(this, Oprogramme.class);
            this.startActivity(intent);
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
     * Any edit to a watched field recomputes the full result, so the display follows the inputs
     * without a separate calculate step.
     */
    @Override
    public void afterTextChanged(Editable s) {
        solve();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        this.onBackPressed();
        return true;
    }
}
