/*
 * Computes, for a profile made of two flanges joined by a web, either the mass of one piece from
 * its length (mode 1) or its length from its mass (mode 2), plus optional totals for a piece count
 * and a price. The eight EditTexts feed solve(), which reruns from afterTextChanged, from either
 * spinner selection and from a mode switch. Each run of solve() rebuilds the result text, the
 * saveInput summary, the share string and the ResObject rO together, and sets SAVE when a result
 * exists. copytoclip(), share() and showSaveCard() act only while SAVE is true, and save() stores
 * the prepared rO under the typed name.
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

public class Balka_random extends AppCompatActivity implements TextWatcher {
    /**
     * Currency label read from preferences in onCreate and inserted after every cost figure in the
     * result.
     */
    public String valute;
    TextView costvalute;
    EditText in1, in2, in3, in4, in7, in8, in9, in10;
    /**
     * Parsed inputs: the first four come from in1 to in4 in that order, rodLeng from in7; they are
     * overwritten on each solve().
     */
    float profileHeight, profileWidth, webThickness, flangeThickness, rodLeng;
    TextView inputName;
    CardView saveCard;
    Button butSave, butCancel;
    ImageView calculateButton, btsave, shareButton;
    String share;
    ImageView iconcoat1, iconcoat2, iconcoat3;
    Helpfull helper;
    TextView result;
    RadioButton btnDlina, btnMassa;
    Boolean SAVE;
    CalcSaveHelper cSh;
    Spinner spinMetall, metallcosts;
    TableRow dlina, ves;
    /**
     * mass is not a computed weight but the per-metal factor picked in spinMetall; onemass is the
     * weight of one piece, onecost its price, and rodCount the count from in9 (0 when in9 is
     * empty).
     */
    float mass, sectionArea, secob, onemass, onecost, allcost, rodCount, oneLg, allmass, alllength;
    /**
     * Index of the metallcosts selection, 0 to 2, choosing one of the three price formulas in
     * solve().
     */
    int costPos = 0;
    String saveInput, metalType, costType;
    MainSolve ms;
    ResObject rO;
    /**
     * 1 means length-to-mass mode (row dlina shown, in7 read); 2 means mass-to-length mode (row
     * ves shown, in8 read).
     */
    int chek = 1;

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.metal_balka_random);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        chek = 1;
        helper = new Helpfull();
        cSh = new CalcSaveHelper();
        // ms must exist before findView(), which calls ms.tpfc on its views, and findView() must
        // run before addListeners(), whose click handlers attach to the icons it looks up.
        ms = new MainSolve();
        rO = new ResObject();
        findView();
        addListeners();
        // Each input is passed to tpfc and, with this activity as the TextWatcher, to tw;
        // afterTextChanged below is what reruns solve().
        in1 = (EditText) findViewById(R.id.in1);
        ms.tpfc(in1, this);
        ms.tw(in1, this);
        in2 = (EditText) findViewById(R.id.in2);
        ms.tpfc(in2, this);
        ms.tw(in2, this);
        in3 = (EditText) findViewById(R.id.in3);
        ms.tpfc(in3, this);
        ms.tw(in3, this);
        in4 = (EditText) findViewById(R.id.in4);
        ms.tpfc(in4, this);
        ms.tw(in4, this);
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
        // Falls back to "руб" when no currency was saved; the label is appended to the text
        // costvalute already has from the layout.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        valute = sharedPref.getString("valute", "руб");
        costvalute.append(getString(R.string.cost_valute, valute));
        ArrayAdapter<CharSequence> adapterForSpinner;
        adapterForSpinner = ArrayAdapter.createFromResource(this, R.array.metallist, R.layout.spinlight);
        adapterForSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinMetall.setAdapter(adapterForSpinner);
        // A Spinner reports its initial selection once laid out, so mass receives the index-0
        // factor before any input is typed; every later pick reruns solve() with the new factor.
        spinMetall.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
                String[] choose = getResources().getStringArray(R.array.metallist);
                metalType = choose[selectedItemPosition];
                // Indexes outside 0 to 14 match no case and leave mass at its previous value.
                switch (selectedItemPosition) {
                    case (0):
                        mass = 7.800f;
                        break;
                    case (1):
                        mass = 7.300f;
                        break;
                    case (2):
                        mass = 2.700f;
                        break;
                    case (3):
                        mass = 8.300f;
                        break;
                    case (4):
                        mass = 8.550f;
                        break;
                    case (5):
                        mass = 1.738f;
                        break;
                    case (6):
                        mass = 8.930f;
                        break;
                    case (7):
                        mass = 8.800f;
                        break;
                    case (8):
                        mass = 7.280f;
                        break;
                    case (9):
                        mass = 11.34f;
                        break;
                    case (10):
                        mass = 4.500f;
                        break;
                    case (11):
                        mass = 7.135f;
                        break;
                    case (12):
                        mass = 2.790f;
                        break;
                    case (13):
                        mass = 7.200f;
                        break;
                    case (14):
                        mass = 7.750f;
                        break;
                }
                solve();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        ArrayAdapter<CharSequence> adapterForSpinn;
        adapterForSpinn = ArrayAdapter.createFromResource(this, R.array.metallcosts, R.layout.helvspinner);
        adapterForSpinn.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        metallcosts.setAdapter(adapterForSpinn);
        metallcosts.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // costType is the shown text of the selection and ends up in saveInput; costPos only
            // selects the price formula in solve().
            public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
                String[] choose = getResources().getStringArray(R.array.metallcosts);
                costType = choose[selectedItemPosition];
                switch (selectedItemPosition) {
                    case (0):
                        costPos = 0;
                        solve();
                        break;
                    case (1):
                        costPos = 1;
                        solve();
                        break;
                    case (2):
                        costPos = 2;
                        solve();
                        break;
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Mode-1 totals for rodCount pieces: weight and combined length.
     */
    float sall, lengthSum, weigthSum;

    /**
     * chek changes only when the clicked button is checked, but the rows toggle and in7 to in10
     * are cleared in any case, so a value typed for one mode is not read by the other; solve()
     * then recomputes from what is left.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.dlina:
                if (checked)
                    chek = 1;
                dlina.setVisibility(View.VISIBLE);
                ves.setVisibility(View.GONE);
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
     * Recomputes everything from the current field texts; it requires the four profile inputs plus
     * in7 (mode 1) or in8 (mode 2), and treats in9 and in10 as optional extras appended to the
     * result.
     */
    public void solve() {
        // These resets keep values from an earlier call from leaking in: without them a cleared
        // count or price would still feed allcost, SAVE and the saved object.
        result.setText("");
        SAVE = false;
        rO.cleanObject();
        rodCount = 0;
        allcost = 0;
        // Only one of the two mode blocks runs, since chek is set only to 1 or 2.
        if (chek == 1) {
            if (in1.length() != 0 && in2.length() != 0 &&
                    in3.length() != 0 && in4.length() != 0 && in7.length() != 0) {
                profileHeight = Float.parseFloat(in1.getText().toString());
                profileWidth = Float.parseFloat(in2.getText().toString());
                webThickness = Float.parseFloat(in3.getText().toString());
                flangeThickness = Float.parseFloat(in4.getText().toString());
                rodLeng = Float.parseFloat(in7.getText().toString());
                // Cross-section area: two flanges plus the web between them
                sectionArea = profileWidth * flangeThickness * 2 + (profileHeight - 2 * flangeThickness) * webThickness;
                // Example: height 100, width 50, web 5, flange 8 give an area of 50·8·2 +
                // (100−16)·5 = 1220; length 6 gives secob 7320, and with factor 7.8 onemass =
                // 7320·7.8/1000 = 57.096.
                secob = rodLeng * sectionArea;
                onemass = secob * mass / 1000;
                result.setText(Html.fromHtml(getString(R.string.metal_itog1,
                        ms.nF(onemass, 3))));
                saveInput = metalType;
                saveInput += "\n" + getString(R.string.tubeA) + " " + in1.getText().toString() + getString(R.string.hint_mm);
                saveInput += "\n" + getString(R.string.tubeB) + " " + in2.getText().toString() + getString(R.string.hint_mm);
                saveInput += "\n" + getString(R.string.tubeC) + " " + in3.getText().toString() + getString(R.string.hint_mm);
                saveInput += "\n" + getString(R.string.tubeD) + " " + in4.getText().toString() + getString(R.string.hint_mm);
                saveInput += "\n" + getString(R.string.metal_input2,
                        in7.getText().toString(), getString(R.string.hint_m));
                // With a count of 4 in the example above, the totals are 57.096·4 = 228.384 and
                // 6·4 = 24.
                if (in9.length() != 0) {
                    rodCount = Float.parseFloat(in9.getText().toString());
                    weigthSum = onemass * rodCount;
                    lengthSum = rodLeng * rodCount;
                    result.append(getString(R.string.metal_itog2,
                            ms.nF(weigthSum, 3),
                            ms.nF(lengthSum, 3)));
                    saveInput += "\n" + getString(R.string.metal_input3, in9.getText().toString());
                }
                if (in10.length() != 0) {
                    float cost = Float.parseFloat(in10.getText().toString());
                    // costPos 0 divides the price by 1000 before scaling by onemass (50000 gives
                    // 2854.8 for onemass 57.096), 1 multiplies the price by onemass directly, and
                    // 2 takes the price per piece as entered.
                    if (costPos == 0)
                        onecost = cost / 1000 * onemass;
                    if (costPos == 1)
                        onecost = cost * onemass;
                    if (costPos == 2)
                        onecost = cost;
                    // rodCount is reset to 0 at the start of solve() and taken from in9 when it is
                    // filled. With in9 empty it stays 0, and so does the total.
                    allcost = rodCount * onecost;
                    result.append(getString(R.string.metal_valute_result,
                            ms.nF(onecost, 2), valute,
                            ms.nF(allcost, 2), valute));
                    saveInput += "\n" + costvalute.getText().toString() + " " + in10.getText().toString() + " " + costType;
                }
                // SAVE follows whether result holds text, and dopbuttons is told the same flag to
                // switch the action icons.
                if (result.getText().toString().length() != 0)
                    SAVE = true;
                if (SAVE)
                    helper.dopbuttons(true, this, iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave);
                else
                    helper.dopbuttons(false, this, iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave);
            } else result.setText("");
        }
        // Inverse of mode 1: the weight of one piece is typed in in8 and the length is derived
        // from it.
        if (chek == 2) {
            if (in1.length() != 0 && in2.length() != 0 &&
                    in3.length() != 0 && in4.length() != 0 && in8.length() != 0) {
                profileHeight = Float.parseFloat(in1.getText().toString());
                profileWidth = Float.parseFloat(in2.getText().toString());
                webThickness = Float.parseFloat(in3.getText().toString());
                flangeThickness = Float.parseFloat(in4.getText().toString());
                onemass = Float.parseFloat(in8.getText().toString());
                sectionArea = profileWidth * flangeThickness * 2 + (profileHeight - 2 * flangeThickness) * webThickness;
                // With the same profile and factor, weight 57.096 gives 57.096·1000/(7.8·1220) =
                // 6.0, the length that mode 1 started from.
                oneLg = onemass * 1000 / (mass * sectionArea);
                result.setText(Html.fromHtml(getString(R.string.metal_itog3,
                        ms.nF(oneLg, 2))));
                saveInput = metalType;
                saveInput += "\n" + getString(R.string.tubeA) + " " + in1.getText().toString() + getString(R.string.hint_mm);
                saveInput += "\n" + getString(R.string.tubeB) + " " + in2.getText().toString() + getString(R.string.hint_mm);
                saveInput += "\n" + getString(R.string.tubeC) + " " + in3.getText().toString() + getString(R.string.hint_mm);
                saveInput += "\n" + getString(R.string.tubeD) + " " + in4.getText().toString() + getString(R.string.hint_mm);
                saveInput += "\n";
                saveInput += "\n" + getString(R.string.tubeVes) + " " + in8.getText().toString() + getString(R.string.hint_kg);
                // Totals for the count: weight by onemass·rodCount and length by oneLg·rodCount.
                if (in9.length() != 0) {
                    rodCount = Float.parseFloat(in9.getText().toString());
                    allmass = onemass * rodCount;
                    alllength = oneLg * rodCount;
                    result.append(getString(R.string.metal_itog4,
                            ms.nF(alllength, 3),
                            ms.nF(allmass, 2)));
                    saveInput += "\n" + getString(R.string.tubeKolvo) + " " + in9.getText().toString();
                }
                // Same three price formulas as mode 1, but onemass here is the weight typed in
                // in8.
                if (in10.length() != 0) {
                    float cost = Float.parseFloat(in10.getText().toString());
                    if (costPos == 0)
                        onecost = cost / 1000 * onemass;
                    if (costPos == 1)
                        onecost = cost * onemass;
                    if (costPos == 2)
                        onecost = cost;
                    allcost = rodCount * onecost;
                    result.append(getString(R.string.metal_valute_result,
                            ms.nF(onecost, 2), valute,
                            ms.nF(allcost, 2), valute));
                    saveInput += "\n" + costvalute.getText().toString() + " " + in10.getText().toString() + " " + costType;
                }
                if (result.getText().toString().length() != 0)
                    SAVE = true;
                if (SAVE)
                    helper.dopbuttons(true, this, iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave);
                else
                    helper.dopbuttons(false, this, iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave);
            } else result.setText("");
        }
        // rO was emptied at the top of this call, so it is filled only from inputs that produced a
        // result just now.
        if (SAVE) {
            rO.setObjTitle(getString(R.string.title_metall_balka));
            rO.setObjImage("metal_balka_rnd");
            rO.setObjInput(saveInput);
            rO.setObjResult(result.getText().toString());
            // allcost is reset at the start of every call, so it is nonzero here only when in10
            // produced a cost in this call.
            if (allcost != 0)
                rO.setObjCost(ms.nF(allcost, 2));
            // Text used by share() and copytoclip(): title, then the input summary, then the
            // result lines.
            share = getString(R.string.title_metall_balka) + "\n" + saveInput + "\n" + result.getText().toString();
        }
    }

    /**
     * SAVE and the icons are switched off directly here, so they are off whatever solve() does
     * when the cleared fields report their change.
     */
    public void clean() {
        SAVE = false;
        helper.dopbuttons(false, this, iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave);
        in1.setText("");
        in2.setText("");
        in3.setText("");
        in4.setText("");
        in7.setText("");
        in8.setText("");
        in9.setText("");
        in10.setText("");
        result.setText("");
    }

    /**
     * Shares only while SAVE is true, so the share text always belongs to the last call of solve()
     * that produced a result.
     */
    public void share() {
        if (SAVE)
            helper.sharefc(true, share, this);
    }

    /**
     * Same SAVE condition as share(); the clipboard receives the share string.
     */
    public void copytoclip() {
        if (SAVE)
            helper.copybuff(this, share);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_for_tw, menu);
        return true;
    }

    /**
     * The save card fades in only when there is a result to store.
     */
    public void showSaveCard() {
        if (SAVE)
            helper.fadein(this, saveCard);
    }

    /**
     * Saving needs a non-empty name; the object saved is the rO that solve() last filled, with
     * only the name added here.
     */
    public void save(View view) {
        if (inputName.length() != 0) {
            rO.setObjName(inputName.getText().toString());
            cSh.SaveMetalObjects(rO, this, view, saveCard);
        }
    }

    /**
     * Hides the save card without storing anything.
     */
    public void cancel(View view) {
        helper.fadeout(this, saveCard);

    }

    /**
     * Looks up the views that solve(), the mode switch and the save card use; it must run before
     * any of them is touched.
     */
    public void findView() {
        inputName = (TextView) findViewById(R.id.input_name);
        saveCard = (CardView) findViewById(R.id.savecard);
        butSave = (Button) findViewById(R.id.butsave);
        butCancel = (Button) findViewById(R.id.butcancel);
        btnDlina = (RadioButton) findViewById(R.id.dlina);
        btnMassa = (RadioButton) findViewById(R.id.massa);
        costvalute = (TextView) findViewById(R.id.costvalute);
        result = (TextView) findViewById(R.id.result);
        metallcosts = (Spinner) findViewById(R.id.metallcosts);
        dlina = (TableRow) findViewById(R.id.lay_dlina);
        ves = (TableRow) findViewById(R.id.lay_ves);
        spinMetall = (Spinner) findViewById(R.id.spinMetall);
        iconcoat1 = (ImageView) findViewById(R.id.iconcoat1);
        iconcoat2 = (ImageView) findViewById(R.id.iconcoat2);
        iconcoat3 = (ImageView) findViewById(R.id.iconcoat3);
        calculateButton = (ImageView) findViewById(R.id.btbc);
        shareButton = (ImageView) findViewById(R.id.btsh);
        btsave = (ImageView) findViewById(R.id.btsave);
        ms.tpfc(inputName, this);
        ms.tpfc(butSave, this);
        ms.tpfc(butCancel, this);
        ms.tpfc(btnDlina, this);
        ms.tpfc(btnMassa, this);
    }

    /**
     * Three icons map to copy, share and opening the save card; each checks SAVE itself.
     */
    private void addListeners() {
        iconcoat1.setOnClickListener((View v) -> copytoclip());
        iconcoat2.setOnClickListener((View v) -> share());
        iconcoat3.setOnClickListener((View v) -> showSaveCard());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
            Intent intent1 = new Intent(this, Calculator.class);
            startActivity(intent1);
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
     * Every edit in a watched field recomputes the whole result.
     */
    @Override
    public void afterTextChanged(Editable s) {
        solve();
    }

    /**
     * Calls finish() after the superclass handling so this activity closes.
     */
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * The action-bar up arrow behaves like the back button and reports the event as handled.
     */
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
