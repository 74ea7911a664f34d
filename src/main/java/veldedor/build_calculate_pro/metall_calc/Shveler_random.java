/*
 * Computes the weight of a bar from three section sizes and a length, or the length that matches a
 * given weight, with optional totals for a rod count and a price. Text edits (through the
 * TextWatcher callbacks), spinner picks and mode switches all lead to solve. solve reads the
 * fields, writes the result text, and refills the shared ResObject and share string that copy,
 * share and save use later. Shared state: chek selects length mode (1) or weight mode (2), mass
 * holds the multiplier for the chosen metal, and costPos holds the pricing basis. The SAVE flag
 * set by solve gates copying, sharing and opening the save card.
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
 * Implements TextWatcher so the activity itself can be attached to its inputs; only
 * afterTextChanged does any work.
 */
public class Shveler_random extends AppCompatActivity implements TextWatcher {
    /**
     * 1 means length mode, where a rod length gives the weight; 2 means weight mode, where a rod
     * weight gives the length. solve runs only the matching branch, so any other value leaves the
     * result empty.
     */
    int chek = 1;
    /**
     * in1 to in3 hold section sizes A, B and C. in7 is the rod length used in length mode, in8 the
     * rod weight used in weight mode, in9 the rod count and in10 the price.
     */
    EditText in1, in2, in3, in7, in8, in9, in10;
    /**
     * Input rows for length mode and weight mode; onRadioButtonClicked shows one and hides the
     * other.
     */
    TableRow dlina, ves;
    TextView result, costvalute, inputName;
    Spinner spinMetall, metallcosts;
    CardView saveCard;
    Button butSave, butCancel;
    ImageView iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton,
            btsave;
    MainSolve ms;
    Helpfull helper;
    CalcSaveHelper cSh;
    /**
     * rO is created once and reused: solve empties it on every run and refills it only when there
     * is a result, so save stores the latest result.
     */
    ResObject rO;
    public String valute;
    String share, saveInput, metalType, costType, sizeName;
    /**
     * Working values written by solve. Each run resets rodCount and allcost to zero; the others
     * keep their last value until overwritten.
     */
    float rodLeng, rodCount, allmass, alllength, onemass, allcost, onecost, costValue, oneLg, costPos;
    /**
     * Per-metal multiplier set by the metal spinner; it turns section area times length into the
     * weight.
     */
    double mass;

    /**
     * Boxed flag that solve sets when the result text is non-empty; copy, share and the save card
     * act only while it is true.
     */
    Boolean SAVE;

    /**
     * Order matters. The helpers are built before findView, which passes views to ms.tpfc.
     * findView runs before addListeners, which attaches to the icons it finds. The EditTexts are
     * bound before the spinner adapters, because the selection callbacks call solve, and solve
     * reads those fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.metal_shveler_random);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        chek = 1;
        helper = new Helpfull();
        cSh = new CalcSaveHelper();
        ms = new MainSolve();
        rO = new ResObject();
        findView();
        addListeners();

        in1 = (EditText) findViewById(R.id.in1);
        // Each of the seven inputs gets the same pair of MainSolve calls with this activity, which
        // is also the TextWatcher whose afterTextChanged reruns solve.
        ms.tpfc(in1, Shveler_random.this);
        ms.tw(in1, Shveler_random.this);

        in2 = (EditText) findViewById(R.id.in2);
        ms.tpfc(in2, Shveler_random.this);
        ms.tw(in2, Shveler_random.this);

        in3 = (EditText) findViewById(R.id.in3);
        ms.tpfc(in3, Shveler_random.this);
        ms.tw(in3, Shveler_random.this);

        in7 = (EditText) findViewById(R.id.in7);
        ms.tpfc(in7, Shveler_random.this);
        ms.tw(in7, Shveler_random.this);

        in8 = (EditText) findViewById(R.id.in8);

        ms.tpfc(in8, Shveler_random.this);
        ms.tw(in8, Shveler_random.this);

        in9 = (EditText) findViewById(R.id.in9);
        ms.tpfc(in9, Shveler_random.this);
        ms.tw(in9, Shveler_random.this);

        in10 = (EditText) findViewById(R.id.in10);
        ms.tpfc(in10, Shveler_random.this);
        ms.tw(in10, Shveler_random.this);

        SharedPreferences valut = PreferenceManager
                .getDefaultSharedPreferences(this);
        // Falls back to the literal default when the "valute" preference has never been set. The
        // label appears in the price caption and after each cost in the result.
        valute = valut.getString("valute", "руб");
        // append rather than setText, so the formatted label is added after any text the layout
        // already holds; solve later copies this whole caption into the saved input text.
        costvalute.append(getString(R.string.cost_valute, valute));
        // The cost spinner's options come from the metallcosts array, and its selection drives
        // costPos.
        ArrayAdapter<CharSequence> statListAdapter = ArrayAdapter
                .createFromResource(this, R.array.metallcosts,
                        R.layout.helvspinner);
        statListAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        metallcosts.setAdapter(statListAdapter);
        metallcosts
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1,
                                               int arg2, long arg3) {
                        // The label of the chosen pricing option, written into the saved input
                        // text next to the price.
                        costType = getResources().getStringArray(
                                R.array.metallcosts)[arg2];

                        // Positions 0 to 2 map straight to costPos, which solve reads as: 0 =
                        // price per 1000 weight units, 1 = per weight unit, 2 = per rod. Any other
                        // position leaves costPos unchanged and does not recompute.
                        switch (arg2) {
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

        // The metal spinner's position selects the multiplier stored in mass.
        ArrayAdapter<CharSequence> metallListAdapter = ArrayAdapter
                .createFromResource(this, R.array.metallist,
                        R.layout.spinlight);
        metallListAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinMetall.setAdapter(metallListAdapter);
        spinMetall
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1,
                                               int arg2, long arg3) {
                        // The chosen metal's label; solve starts the saved input text with it.
                        metalType = getResources().getStringArray(
                                R.array.metallist)[arg2];
                        // Positions 0 to 14 each set their own multiplier; a later position keeps
                        // the previous value. solve runs in both cases, so the result follows the
                        // new selection.
                        switch (arg2) {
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
    }

    /**
     * Switches between the two modes. Only the chek assignment depends on checked; the row
     * visibility, the clearing of all inputs and the result, and the call to solve run on every
     * click of either button. Values typed for one mode are therefore not carried into the other.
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
     * Recomputes everything from the current fields. It first blanks the result, clears SAVE and
     * rO, and zeroes rodCount and allcost, so a run with missing inputs leaves nothing stale to
     * copy, share or save. The branch for chek then builds the result text and saveInput, and the
     * final block fills rO and the share text only when SAVE was set.
     */
    public void solve() {
        result.setText("");
        SAVE = false;
        rO.cleanObject();
        rodCount = 0;
        allcost = 0;

        if (chek == 1) {
            // Length mode requires A, B, C and the rod length; the count and price are optional.
            // If any required field is empty the result stays blank and dopbuttons is not called
            // in this run.
            if (in1.length() == 0 || in2.length() == 0 || in3.length() == 0
                    || in7.length() == 0)
                result.setText("");
            else {
                // Float.parseFloat throws NumberFormatException if a field holds text that is not
                // a number.
                float valA = Float.parseFloat(in1.getText().toString());
                float valB = Float.parseFloat(in2.getText().toString());
                float valC = Float.parseFloat(in3.getText().toString());
                rodLeng = Float.parseFloat(in7.getText().toString());
                // Section area is two parts of (A − C)·C plus B·C; this is multiplied by the
                // length and the metal multiplier, then divided by 1000. Example: A=50, B=100,
                // C=5, length 6, multiplier 7.8 gives 45·2·5 + 500 = 950, then 6·950·7.8/1000 =
                // 44.46.
                onemass = (float) (rodLeng * ((valA - valC) * 2 * valC + valB
                        * valC) * mass / (float) 1000);
                // setText puts the single-rod weight first; every later line in this branch only
                // appends to it.
                result.setText(Html.fromHtml(getString(R.string.metal_itog1,
                        ms.nF(onemass, 3))));
                // saveInput restarts from the metal label on every run and gains one line per
                // entered value with its unit hint. It becomes the saved input and the body of the
                // share text.
                saveInput = metalType;
                saveInput = saveInput + "\n" + getString(R.string.tubeA) + " "
                        + in1.getText().toString() + getString(R.string.hint_mm);
                saveInput = saveInput + "\n" + getString(R.string.tubeB) + " "
                        + in2.getText().toString() + getString(R.string.hint_mm);
                saveInput = saveInput + "\n" + getString(R.string.tubeC) + " "
                        + in3.getText().toString() + getString(R.string.hint_mm);
                saveInput = saveInput
                        + "\n"
                        + getString(R.string.metal_input2,
                        in7.getText().toString(), getString(R.string.hint_m));
                // A rod count scales both weight and length: with 44.46 and 6 per rod, a count of
                // 10 gives 444.6 and 60.
                if (in9.length() != 0) {
                    rodCount = Float.parseFloat(in9.getText().toString());
                    allmass = onemass * rodCount;
                    alllength = rodLeng * rodCount;
                    result.append(getString(R.string.metal_itog2,
                            ms.nF(allmass, 3),
                            ms.nF(alllength, 3)));
                    saveInput = saveInput
                            + "\n"
                            + getString(R.string.metal_input3, in9.getText()
                            .toString());
                }

                if (in10.length() != 0) {
                    costValue = Float.parseFloat(in10.getText().toString());
                    // costPos chooses how the price is read. Position 0 divides by 1000 and then
                    // multiplies by one rod's weight, position 1 multiplies by that weight
                    // directly, and position 2 takes the price as the cost of one rod. Example: a
                    // price of 50000 at position 0 with 44.46 per rod gives 50000/1000·44.46 =
                    // 2223.
                    if (costPos == 0)
                        onecost = (float) (costValue / (float) 1000 * onemass);
                    if (costPos == 1)
                        onecost = (float) (costValue * onemass);
                    if (costPos == 2)
                        onecost = costValue;
                    // The total multiplies by rodCount, taken from in9, or 0 when no count is entered.
                    allcost = onecost * rodCount;
                    result.append(getString(R.string.metal_valute_result,
                            ms.nF(onecost, 2), valute,
                            ms.nF(allcost, 2), valute));
                    // The price line reuses the on-screen price caption, followed by the typed
                    // price and the chosen pricing label.
                    saveInput = saveInput + "\n" + costvalute.getText().toString() + " "
                            + in10.getText().toString() + " " + costType;
                }


                // SAVE depends only on whether this run produced any result text.
                if (result.getText().toString().length() != 0){
                    SAVE = true;
                }

                // Both branches pass the same views to dopbuttons and differ only in the flag,
                // which equals SAVE.
                if (SAVE) {
                    helper.dopbuttons(true, Shveler_random.this,
                            iconcoat1, iconcoat2, iconcoat3,
                            calculateButton, shareButton,
                            btsave);
                } else {
                    helper.dopbuttons(false, Shveler_random.this,
                            iconcoat1, iconcoat2, iconcoat3,
                            calculateButton, shareButton,
                            btsave);
                }

            }
        }

        // Weight mode requires A, B, C and one rod's weight in in8, and solves the same area
        // formula for length instead of weight.
        if (chek == 2) {
            if (in1.length() == 0 || in2.length() == 0 || in3.length() == 0
                    || in8.length() == 0)
                result.setText("");
            else {
                float valA = Float.parseFloat(in1.getText().toString());
                float valB = Float.parseFloat(in2.getText().toString());
                float valC = Float.parseFloat(in3.getText().toString());
                onemass = Float.parseFloat(in8.getText().toString());
                // Inverse of the length-mode formula: length = weight·1000 / (multiplier · area).
                // With 44.46, multiplier 7.8 and area 950 it gives 44460/7410 = 6.00. A zero area
                // or multiplier gives a zero divisor, which in double arithmetic yields Infinity
                // or NaN rather than an exception.
                oneLg = (float) (onemass * (float) 1000 / (mass * ((valA - valC) * 2
                        * valC + valB * valC)));
                result.setText(Html.fromHtml(getString(R.string.metal_itog3,
                        ms.nF(oneLg, 2))));
                saveInput = metalType;
                saveInput = saveInput + "\n" + getString(R.string.tubeA) + " "
                        + in1.getText().toString() + getString(R.string.hint_mm);
                saveInput = saveInput + "\n" + getString(R.string.tubeB) + " "
                        + in2.getText().toString() + getString(R.string.hint_mm);
                saveInput = saveInput + "\n" + getString(R.string.tubeC) + " "
                        + in3.getText().toString() + getString(R.string.hint_mm);
                saveInput = saveInput
                        + "\n"
                        + getString(R.string.tubeVes) + " " + in8.getText().toString()
                        + getString(R.string.hint_kg);

                // Total length is the count times the computed length, and total weight is the
                // count times the entered weight. The result string lists length before weight,
                // the reverse of length mode.
                if (in9.length() != 0) {
                    rodCount = Float.parseFloat(in9.getText().toString());
                    allmass = onemass * rodCount;
                    alllength = rodCount * oneLg;
                    result.append(getString(R.string.metal_itog4,
                            ms.nF(alllength, 3),
                            ms.nF(allmass, 2)));
                    saveInput = saveInput
                            + "\n"
                            + getString(R.string.tubeKolvo) + " " + in9.getText().toString();
                }


                // Pricing works as in length mode, based on the entered rod weight.
                if (in10.length() != 0) {
                    costValue = Float.parseFloat(in10.getText().toString());
                    if (costPos == 0)
                        onecost = (float) (costValue / (float) 1000 * onemass);
                    if (costPos == 1)
                        onecost = (float) (costValue * onemass);
                    if (costPos == 2)
                        onecost = costValue;
                    allcost = onecost * rodCount;
                    result.append(getString(R.string.metal_valute_result,
                            ms.nF(onecost, 2), valute,
                            ms.nF(allcost, 2), valute));
                    saveInput = saveInput + "\n" + costvalute.getText().toString() + " "
                            + in10.getText().toString() + " " + costType;
                }

                if (result.getText().toString().length() != 0){
                    SAVE = true;
                }

                if (SAVE) {
                    helper.dopbuttons(true, Shveler_random.this,
                            iconcoat1, iconcoat2, iconcoat3,
                            calculateButton, shareButton,
                            btsave);
                } else {
                    helper.dopbuttons(false, Shveler_random.this,
                            iconcoat1, iconcoat2, iconcoat3,
                            calculateButton, shareButton,
                            btsave);
                }

            }
        }



        // Fills rO for saving with the title, an image key, the input lines and the result text.
        // The cost is set only when allcost is non-zero, which needs both a price and a rod count.
        // The share text joins the title, the inputs and the result.
        if (SAVE) {
            rO.setObjTitle(getString(R.string.title_metall_shveler));
            rO.setObjImage("metal_shvel_rnd");
            rO.setObjInput(saveInput);
            rO.setObjResult(result.getText().toString());
            if (allcost != 0) {
                rO.setObjCost(String.valueOf(
                        ms.nF(allcost, 2)));
            }
            share = getString(R.string.title_metall_shveler) + "\n" + saveInput
                    + "\n" + result.getText().toString();
        }
    }

    /**
     * Used by the delete menu item: clears SAVE and switches the buttons off before emptying every
     * input and the result.
     */
    public void clean() {
        SAVE = false;
        helper.dopbuttons(false, Shveler_random.this, iconcoat1,
                iconcoat2, iconcoat3, calculateButton,
                shareButton, btsave);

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
     * Shares the text prepared by the last solve that produced a result; does nothing while SAVE
     * is false.
     */
    public void share() {
        if (SAVE) {
            helper.sharefc(true, share, Shveler_random.this);
        }
    }

    /**
     * Copies the same share text to the clipboard, again only while SAVE is true.
     */
    public void copytoclip() {
        if (SAVE) {
            helper.copybuff(Shveler_random.this, share);
        }
    }

    /**
     * Fades in the naming card only when there is a result to save.
     */
    public void showSaveCard(){
        if (SAVE) {
            helper.fadein(Shveler_random.this, saveCard);
        }
    }

    /**
     * Stores rO, as last filled by solve, under the typed name; an empty name does nothing. The
     * clicked view and the card are passed on to CalcSaveHelper.SaveMetalObjects.
     */
    public void save(View view) {
        if (inputName.length() != 0){
            rO.setObjName(inputName.getText().toString());
            cSh.SaveMetalObjects(rO, Shveler_random.this, view, saveCard);
        }
    }

    /**
     * Hides the card without saving; rO keeps its content for a later attempt.
     */
    public void cancel(View view) {
        helper.fadeout(Shveler_random.this, saveCard);
    }

    /**
     * Binds the rows, spinners, icons, result and save-card views; the seven EditTexts are bound
     * separately in onCreate. The name field and both card buttons also go through ms.tpfc.
     */
    public void findView() {
        dlina = (TableRow) findViewById(R.id.lay_dlina);
        ves = (TableRow) findViewById(R.id.lay_ves);
        spinMetall = (Spinner) findViewById(R.id.spinMetall);
        iconcoat1 = (ImageView) findViewById(R.id.iconcoat1);
        iconcoat2 = (ImageView) findViewById(R.id.iconcoat2);
        iconcoat3 = (ImageView) findViewById(R.id.iconcoat3);
        calculateButton = (ImageView) findViewById(R.id.btbc);
        shareButton = (ImageView) findViewById(R.id.btsh);
        btsave = (ImageView) findViewById(R.id.btsave);
        result = (TextView) findViewById(R.id.result);
        metallcosts = (Spinner) findViewById(R.id.metallcosts);
        costvalute = (TextView) findViewById(R.id.costvalute);
        inputName = (TextView) findViewById(R.id.input_name);
        saveCard = (CardView) findViewById(R.id.savecard);
        butSave = (Button) findViewById(R.id.butsave);
        butCancel = (Button) findViewById(R.id.butcancel);
        ms.tpfc(inputName, this);
        ms.tpfc(butSave, this);
        ms.tpfc(butCancel, this);
    }
    /**
     * Maps the three icons to copy, share and opening the save card; each of those actions checks
     * SAVE itself.
     */
    private void addListeners(){
        iconcoat1.setOnClickListener(view ->
                copytoclip());

        iconcoat2.setOnClickListener(view ->
                share());

        iconcoat3.setOnClickListener(view ->
                showSaveCard());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_for_tw, menu);
        return true;
    }

    /**
     * Each menu id is tested separately, and the method then returns the superclass result in
     * every case.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();

        if (i == R.id.menusettings) {
            startActivity(new Intent(this, PreferenceMain.class));
        }
        if (i == R.id.del) {
            clean();
        }
        if (i == R.id.home) {
            onBackPressed();
        }
        if (i == R.id.menurate) {
            helper.rate_app_do(this);
        }
        if (i == R.id.menucalc) {
            startActivity(new Intent(this, Calculator.class));
        }
        if (i == R.id.menumessage) {
            helper.dev_message(this);
        }
        if (i == R.id.menuprog) {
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
     * Any finished edit in a field this activity watches reruns solve, keeping the result in step
     * with the inputs.
     */
    @Override
    public void afterTextChanged(Editable s) {
        solve();
    }

    /**
     * Calls finish() after super so this activity is explicitly ended.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    /**
     * The action bar's up arrow behaves exactly like the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

}
