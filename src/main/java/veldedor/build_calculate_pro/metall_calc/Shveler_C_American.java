/*
 * Computes the mass, length and cost of a rolled steel section that the user picks from a size
 * list, and shows the result on screen. It has two modes: in length mode the entered length is
 * multiplied by the size's value from the weigth table, and in weight mode the entered weight is
 * divided by that value. Spinner selections, radio buttons and text edits all lead into solve().
 * solve() rebuilds the result text, the saved-input summary and the share string, and sets the
 * SAVE flag. The copy, share and save actions read that flag and the strings solve() left behind,
 * so they only act after a calculation has produced some output.
 */
package veldedor.build_calculate_pro.metall_calc;

import android.content.Intent;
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
 * Receives text-change callbacks itself, and afterTextChanged reruns the whole calculation on
 * every edit.
 */
public class Shveler_C_American extends AppCompatActivity
        implements TextWatcher {

    /**
     * chek holds the mode as a double, 1 for length and 2 for weight, and solve compares it with
     * exactly those two values. rodCount and allcost are reset on every solve, while onecost keeps
     * its last value when no price is entered.
     */
    double chek, onemass, weightValue, lengthTotal, massTotal,
            countTotal, onecost, allcost,costValue, rodCount;
    /**
     * This is the table value for the selected size. It is set only by the size spinner's
     * listener, so solve depends on that listener having run first.
     */
    float mass;
    /**
     * saveInput and share are rebuilt by solve; share() and copytoclip() send whatever share held
     * after the last successful solve.
     */
    String sizeName, costType, share, saveInput;
    public String valute;
    /**
     * Selects the price formula in solve: 0 divides the price by 1000 and multiplies by the mass,
     * 1 multiplies the price by the mass, and 2 takes the price as the cost of one piece.
     */
    int costPos = 0;
    Helpfull helper;
    CalcSaveHelper saveHelper;
    MainSolve solver;
    ResObject resultObject;
    ImageView iconcoat1, iconcoat2, iconcoat3, buttonCopy, buttonShare, btsave;
    EditText inputLength, inputWeight, inputCount, inputPrice;
    TextView inputName, costvalute, moneyLabel, result;
    TableRow ldlina, lves;
    Spinner spinsize, metallcosts;
    RadioButton length, massa;
    Button butSave, butCancel;
    CardView saveCard;
    /**
     * This is true only when the last solve left non-empty result text. It gates copy, share and
     * the save card.
     */
    Boolean SAVE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.metal_shveler__c__american);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Starts in length mode, so the first calculations use the length branch of solve.
        chek = 1;

        helper = new Helpfull();
        saveHelper = new CalcSaveHelper();
        solver = new MainSolve();
        resultObject = new ResObject();

        //initial kod
        findView();
        addListeners();

        //style
        inputLength = findViewById(R.id.in7);
        solver.tpfc(inputLength,this);
        solver.tw(inputLength,this);

        inputWeight = findViewById(R.id.in8);
        solver.tpfc(inputWeight,this);
        solver.tw(inputWeight,this);

        inputCount = findViewById(R.id.in9);
        solver.tpfc(inputCount,this);
        solver.tw(inputCount,this);

        inputPrice = findViewById(R.id.in10);
        solver.tpfc(inputPrice,this);
        solver.tw(inputPrice,this);

        // Falls back to "руб" when no currency preference is stored. append adds the formatted
        // label after any text the view already holds.
        valute = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("valute", "руб");
        costvalute.append(getString(R.string.cost_valute, valute));

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                R.layout.helvspinner, size);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinsize = findViewById(R.id.spinsize);
        spinsize.setAdapter(adapter);
        // The listener below is attached after setSelection(0). Android still reports the initial
        // selection once layout is done, which fills mass and sizeName before any input is typed.
        spinsize.setSelection(0);
        spinsize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View v,
                                       int position, long id) {
                // The same index is read from both size and weigth, so the two arrays must stay
                // aligned entry for entry. Position 0, for example, gives sizeName "10Б1" and mass
                // 8.1.
                String weightString = weigth[position];
                sizeName = size[position];
                mass = Float.parseFloat(weightString);
                solve();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ArrayAdapter<CharSequence> costAdapter = ArrayAdapter.createFromResource(this,
                R.array.metallcosts, R.layout.helvspinner);
        costAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        metallcosts.setAdapter(costAdapter);
        metallcosts.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View v,
                                       int position, long id) {
                // The selected label is kept so it can be appended after the price in the
                // saved-input text.
                costType = getResources().getStringArray(R.array.metallcosts)[position];
                // Each case stores the position and recalculates. A position above 2 would leave
                // costPos unchanged and skip the recalculation.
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
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void onRadioButtonClicked(View view) {
        // The checked test guards only the mode change. Visibility switching and clearing run on
        // every click. Clearing the fields fires afterTextChanged, so solve runs on the emptied
        // inputs and blanks the result.
        boolean checked = ((RadioButton) view).isChecked();
        switch(view.getId()) {
            case R.id.length:
                if (checked)
                    chek = 1;
                ldlina.setVisibility(View.VISIBLE);
                lves.setVisibility(View.GONE);
                inputLength.setText("");
                inputWeight.setText("");
                inputCount.setText("");
                inputPrice.setText("");
                result.setText("");
                break;
            case R.id.massa:
                if (checked)
                    chek = 2;
                ldlina.setVisibility(View.GONE);
                lves.setVisibility(View.VISIBLE);
                inputLength.setText("");
                inputWeight.setText("");
                inputCount.setText("");
                inputPrice.setText("");
                result.setText("");
                break;
        }
    }

    /**
     * Recomputes everything from the current fields. It exits early when the field its mode needs
     * is empty, and in that case the action icons are not updated.
     */
    public void solve() {
        SAVE = false;
        result.setText("");
        // The result object is cleared first, so a calculation that ends early never keeps values
        // from an earlier one.
        resultObject.cleanObject();
        rodCount = 0;
        allcost = 0;

        if (chek == 1) {
            if (inputLength.length() == 0) {
                result.setText("");
                return;
            }
            // Example: with mass 8.1 and a length of 6, l = 48.6. A count of 3 then gives 145.8 in
            // total and 18 as the combined length.
            double masss= Float.parseFloat(inputLength.getText().toString());
            double l = mass * masss;
            result.setText(Html.fromHtml(getString(R.string.metal_itog1,
                    solver.nF(l,3))));
            saveInput = getString(R.string.metal_input1, sizeName);
            saveInput += "\n" + getString(R.string.metal_input2, inputLength.getText().toString(),
                    getString(R.string.hint_m));
            if (inputCount.length() != 0) {
                rodCount = Float.parseFloat(inputCount.getText().toString());
                result.append(getString(R.string.metal_itog2,
                        solver.nF(l * rodCount,3),
                        solver.nF(rodCount*masss,3)));
                saveInput += "\n" + getString(R.string.metal_input3, inputCount.getText().toString());
            }
            // Worked cost for l = 48.6 and 3 rods: a price of 50000 with costPos 0 gives onecost =
            // 50000 / 1000 × 48.6 = 2430 and allcost = 7290. With costPos 1 and a price of 50,
            // onecost = 50 × 48.6 = 2430.
            if (inputPrice.length() != 0) {
                costValue = Float.parseFloat(inputPrice.getText().toString());
                if (costPos == 0) {
                    onecost = costValue/1000 * l;
                }
                if (costPos == 1) {
                    onecost = costValue * l;
                }
                if (costPos == 2) {
                    onecost = costValue;
                }
                // rodCount is reset at the start of solve() and set only in the count branch. When
                // no count is entered it is 0, so the total cost is 0.
                allcost = onecost * rodCount;
                result.append(getString(R.string.metal_valute_result, solver.nF(onecost, 2),
                        valute, solver.nF(allcost, 2), valute));
                saveInput += "\n" + costvalute.getText().toString() + " " + inputPrice.getText().toString() + " "
                        + costType;
            }
            // SAVE is set from the text actually shown, so any output produced by this branch
            // enables the buttons.
            if(result.getText().toString().length()!=0) SAVE = true;
            if(SAVE){
                helper.dopbuttons(true,this, iconcoat1,iconcoat2,iconcoat3, buttonCopy,buttonShare, btsave);
            }
            else helper.dopbuttons(false,this, iconcoat1,iconcoat2,iconcoat3, buttonCopy,buttonShare, btsave);
        }
        // The weight branch. Example: a weight of 100 with mass 8.1 gives ll = 100 / 8.1 ≈ 12.35.
        if (chek == 2) {
            if (inputWeight.length() == 0) {
                result.setText("");
                return;
            }
            onemass = Float.parseFloat(inputWeight.getText().toString());
            // The quotient is narrowed to float before being widened back to double, so ll carries
            // only float precision.
            double ll = (float) (onemass / mass);
            result.setText(Html.fromHtml(getString(R.string.metal_itog3,
                    solver.nF(ll, 2))));
            saveInput = getString(R.string.metal_input1, sizeName);
            saveInput += "\n" + getString(R.string.tubeVes) + " " +inputWeight.getText().toString()+ getString(R.string.hint_kg);
            if (inputCount.length() != 0) {
                rodCount = Float.parseFloat(inputCount.getText().toString());
                result.append(getString(R.string.metal_itog4,
                        solver.nF(ll * rodCount, 3),
                        solver.nF(onemass*rodCount, 2)));
                saveInput += "\n" + getString(R.string.tubeKolvo) + " " + inputCount.getText().toString();
            }
            if (inputPrice.length() != 0) {
                // Here the cost formulas use the entered weight onemass in place of l. With
                // costPos 0, a weight of 100 and a price of 50000 give onecost = 5000.
                costValue = Float.parseFloat(inputPrice.getText().toString());
                if (costPos == 0) {
                    onecost = costValue/1000 * onemass;
                }
                if (costPos == 1) {
                    onecost = costValue * onemass;
                }
                if (costPos == 2) {
                    onecost = costValue;
                }
                allcost = onecost * rodCount;
                result.append(getString(R.string.metal_valute_result, solver.nF(onecost,2),
                        valute, solver.nF(allcost, 2), valute));
                saveInput+= "\n"+costvalute.getText().toString()+" "+inputPrice.getText().toString()+" "
                        +costType;
            }
            if(result.getText().toString().length()!=0) SAVE = true;
            if(SAVE){
                helper.dopbuttons(true,this, iconcoat1,iconcoat2,iconcoat3, buttonCopy,buttonShare, btsave);
            }
            else helper.dopbuttons(false,this, iconcoat1,iconcoat2,iconcoat3, buttonCopy,buttonShare, btsave);
        }

        // The result object is filled only when this run produced output. It takes the title, the
        // image key, the input summary and the displayed result text.
        if (SAVE) {
            resultObject.setObjTitle(getString(R.string.title_metall_shveler)+" "+
                    getString(R.string.title_metall_balka_8239));
            resultObject.setObjImage("metall_shveler");
            resultObject.setObjInput(saveInput);
            resultObject.setObjResult(result.getText().toString());
            // A cost is stored only when the total is non-zero, which requires both a price and a
            // count.
            if (allcost != 0) {
                resultObject.setObjCost(solver.nF(allcost,2));
            }
            share = getString(R.string.title_metall_balka)+" "+getString(R.string.title_metall_balka_8239)+"\n"+ saveInput + "\n" + result.getText().toString();
        }
    }

    /**
     * Resets the flag and the icons before clearing the fields. Each cleared field still triggers
     * afterTextChanged and a solve on empty input.
     */
    public void clean() {
        SAVE = false;
        helper.dopbuttons(false,this, iconcoat1,iconcoat2,iconcoat3, buttonCopy,buttonShare, btsave);
        inputLength.setText("");
        inputWeight.setText("");
        inputCount.setText("");
        inputPrice.setText("");
        result.setText("");
    }

    /**
     * Does nothing until a solve has produced output. The share string sent is the one the last
     * successful solve built.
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
     * The save card opens only when there is a result to save.
     */
    public void showSaveCard() {
        if(SAVE){
            helper.fadein(this,saveCard);
        }
    }

    /**
     * Saving needs a non-empty name. Without one, the tap does nothing and the card stays open.
     */
    public void save(View v){
        if (inputName.length()!=0) {
            resultObject.setObjName(inputName.getText().toString());
            saveHelper.SaveMetalObjects(resultObject, this, v, saveCard);
        }
    }

    /**
     * Hides the save card without changing the result object or the entered name.
     */
    public void cancel(View v){
        helper.fadeout(this, saveCard);
    }

    /**
     * Looks up every view except the four numeric inputs and the size spinner, which onCreate
     * finds itself.
     */
    public void findView(){
        inputName = findViewById(R.id.input_name);
        saveCard = findViewById(R.id.savecard);
        butSave = findViewById(R.id.butsave);
        butCancel = findViewById(R.id.butcancel);
        length = findViewById(R.id.length);
        massa = findViewById(R.id.massa);
        ldlina = findViewById(R.id.lay_dlina);
        lves = findViewById(R.id.lay_ves);
        costvalute = findViewById(R.id.costvalute);
        result = findViewById(R.id.result);
        metallcosts = findViewById(R.id.metallcosts);
        iconcoat1 = findViewById(R.id.iconcoat1);
        iconcoat2 = findViewById(R.id.iconcoat2);
        iconcoat3 = findViewById(R.id.iconcoat3);
        buttonCopy = findViewById(R.id.btbc);
        buttonShare = findViewById(R.id.btsh);
        btsave = findViewById(R.id.btsave);
        //style
        solver.tpfc(inputName,this);
        solver.tpfc(butSave,this);
        solver.tpfc(butCancel,this);
        solver.tpfc(length,this);
        solver.tpfc(massa,this);
    }

    /**
     * Maps the three icons to copy, share and open-save-card. Each of those actions checks SAVE
     * itself.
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

    /**
     * The ids are tested one after another with no early return, so every selection also reaches
     * the superclass handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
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
     * Every edit recalculates from all fields, not only from the one that changed.
     */
    @Override
    public void afterTextChanged(Editable s) {
        solve();
    }


    // Обработка системной кнопки
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    //обработка кнопки домой в акшнбаре
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * The display names for the size spinner. Index i pairs with weigth[i], and the names are also
     * written into the saved input.
     */
    String[] size = {"10Б1", "12Б1", "12Б2", "14Б1", "14Б2", "16Б1", "16Б2", "18Б1", "18Б2", "20Б1", "23Б1",
            "26Б1", "26Б2", "30Б1", "30Б2", "35Б1", "35Б2", "40Б1", "40Б2", "45Б1", "45Б2", "50Б1", "50Б2",
            "55Б1", "55Б2", "60Б1", "60Б2", "70Б1", "70Б2", "80Б1", "80Б2", "90Б1", "90Б2", "100Б1",
            "100Б2", "100Б3", "100Б4",

            "20Ш1", "23Ш1", "26Ш1", "26Ш2", "30Ш1", "30Ш2", "30Ш3", "35Ш1", "35Ш2",
            "35Ш3", "40Ш1", "40Ш2", "40Ш3", "50Ш1", "50Ш2", "50Ш3", "50Ш4", "60Ш1", "60Ш2", "60Ш3", "60Ш4",
            "70Ш1", "70Ш2", "70Ш3", "70Ш4", "70Ш5",

            "20К1", "20К2", "23К1", "23К2", "26К1", "26К2", "26К3", "30К1", "30К2", "30К3", "35К1",
            "35К2", "35К3", "40К1", "40К2", "40К3", "40К4", "40К5",

            "24ДБ1", "27ДБ1", "36ДБ1", "35ДБ1", "40ДБ1", "45ДБ1", "45ДБ2", "30ДБ1", "40ДБ1", "50ДБ1",};

    /**
     * Each string is parsed with Float.parseFloat on selection, so every entry must be a plain
     * decimal number. Its order must follow size exactly.
     */
    String[] weigth = {"8.1", "8.7", "10.4", "10.5", "12.9", "12.7", "15.8", "15.4", "18.8", "22.4",
            "25.8", "28", "31.2", "32.9", "36.6", "38.9", "43.3", "48.1", "54.7", "59.8", "67.5", "73",
            "80.7", "89", "97.9", "106.2", "115.6", "129.3", "144.2", "159.5", "177.9", "194", "213.8",
            "230.6", "258.2", "285.7", "314.5",

            "30.6", "36.2", "42.7",
            "49.2", "53.6", "61", "68.3", "75.1", "82.2", "91.3", "96.1", "111.1", "123.4", "114.4", "138.7",
            "156.4", "174.1", "142.1", "176.9", "205.5", "234.2", "169.9", "197.6", "235.4", "261.1", "305.9",

            "41.5", "46.9", "52.2", "59.5", "65.2", "73.2", "83.1", "84.8", "96.3",
            "108.9", "109.7", "125.9", "144.5", "138", "165.6", "202.3", "242.2", "291.2",

            "35.45", "40.68", "62.6",
            "42.78", "50.58", "67.05", "82.8", "92.6", "159", "198"};
}
