/*
 * Computes the weight of round wire or rod from its diameter and length, or its length from
 * diameter and weight, scaled by a per-metal factor picked in a spinner, with optional rod-count
 * and price totals. Every edit, mode toggle and spinner pick funnels into solve(), which rebuilds
 * the result text from scratch. When solve() produces a result, it also fills the shared ResObject
 * and the share string. The SAVE flag it sets gates copying, sharing and the save card, so those
 * actions only use the latest successful result. The chek, mass and costPos fields carry the mode,
 * metal factor and price unit between callbacks.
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

/**
 * Implements TextWatcher so that afterTextChanged can rerun solve() after edits to any field this
 * watcher is attached to.
 */
public class Provoloka_random extends AppCompatActivity implements TextWatcher {

    //Типы расчета
    double chek;
    // Поля для ввода
    EditText in1, in7, in8, in9, in10;
    /**
     * Text for the share and clipboard actions; solve() rebuilds it only when SAVE becomes true.
     */
    String share;
    /**
     * Currency label read from preferences in onCreate and placed after every price in the result
     * text.
     */
    public String valute;

    /**
     * One record is reused for every calculation: solve() wipes it with cleanObject() before
     * refilling it, and save() only adds the name before handing it on.
     */
    ResObject resultObject;
    TextView result, costvalute, inputName;
    /**
     * Input rows toggled by the radio buttons: dlina holds the length field for mode 1, ves the
     * weight field for mode 2.
     */
    TableRow dlina, ves;
    //Боковое меню
    ImageView iconcoat1,iconcoat2,iconcoat3;
    ImageView calculateButton;
    ImageView shareButton;
    ImageView btsave;
    Button butCancel, butSave;
    CardView saveCard;
    /**
     * True only when the latest solve() produced non-empty result text; share(), copytoclip() and
     * showSaveCard() all check it.
     */
    Boolean SAVE;
    Spinner metallcosts, spinMetall;
    /**
     * Labels of the currently selected spinner items, copied into saveInput so the stored record
     * names the metal and price unit.
     */
    String costType,metalType;
    /**
     * rodCount is reset to 0 at the start of each solve(), so with no count entered every total is
     * 0.
     */
    float rodLeng, rodCount;
    /**
     * allcost is the total price of the latest solve(); costPos is the price unit index, 0 per
     * tonne, 1 per kilogram, 2 per rod.
     */
    float allcost, costValue, alllength, costPos, allmass;
    /**
     * Mode 2 writes the oneLg and onecost fields, while mode 1 computes its piece price in a local
     * onecost instead.
     */
    float oneLg, onemass, onecost;
    /**
     * Per-metal factor set by the metal spinner; it stays at its default 0.0 until the spinner
     * reports a selection.
     */
    double mass;
    Helpfull helpful;
    CalcSaveHelper calcSaveHelper;
    /**
     * One-line-per-field summary of the inputs, rebuilt on each successful solve() and stored as
     * the record's input and as the body of the share text.
     */
    String saveInput,sizeName;
    MainSolve mainSolver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.metal_provoloka_random);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        chek = 1;

        helpful = new Helpfull();
        calcSaveHelper = new CalcSaveHelper();
        mainSolver= new MainSolve();
        resultObject=new ResObject();

        // findView() must run before addListeners(), which attaches click handlers to the icon
        // views it looks up, and before costvalute and both spinners are used below.
        findView();
        addListeners();

        in1 = findViewById(R.id.in1);
        mainSolver.tpfc(in1,this);
        mainSolver.tw(in1,this);
        in7 = findViewById(R.id.in7);
        mainSolver.tpfc(in7,this);
        mainSolver.tw(in7,this);
        in8 = findViewById(R.id.in8);
        mainSolver.tpfc(in8,this);
        mainSolver.tw(in8,this);
        in9 = findViewById(R.id.in9);
        mainSolver.tpfc(in9,this);
        mainSolver.tw(in9,this);
        in10 = findViewById(R.id.in10);
        mainSolver.tpfc(in10,this);
        mainSolver.tw(in10,this);

        SharedPreferences Pref = PreferenceManager.getDefaultSharedPreferences(this);
        // Fallback currency label used when the "valute" preference has never been set.
        String defaultValute = "\u0440\u0443\u0431";
        valute = Pref.getString("valute", defaultValute);
        // append adds the label to whatever text costvalute already holds; that combined text is
        // later copied into saveInput in front of the price.
        costvalute.append(getString(R.string.cost_valute,valute));

        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this,
                R.array.metallcosts, R.layout.helvspinner);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        metallcosts.setAdapter(adapter2);
        // Any pick stores the label in costType, maps the position straight to costPos and reruns
        // solve(); a position outside 0 to 2 would keep the previous costPos and skip the
        // recalculation.
        metallcosts.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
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
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(this,
                R.array.metallist, R.layout.spinlight);
        adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinMetall.setAdapter(adapter3);
        // Positions 0 to 14 each set a fixed factor in mass; a position outside that range leaves
        // mass unchanged. solve() runs after every pick, so results follow the chosen metal at
        // once.
        spinMetall.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                metalType = getResources().getStringArray(R.array.metallist)[position];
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
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Click handler for the two mode buttons: chek becomes 1 (weight from length) or 2 (length
     * from weight). The matching input row is shown and the other is hidden.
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
                // All five fields are cleared so values typed for one mode are never read by the
                // other. The closing solve() call sees empty required fields and leaves SAVE
                // false.
                in1.setText("");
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
     * Reads only the current field text plus chek, mass, costPos, metalType and costType, so each
     * run depends only on the present state.
     */
    public void solve() {
        // Resetting the output, SAVE, the record, rodCount and allcost first means a run with
        // missing inputs leaves no stale result, cost or save permission behind.
        result.setText("");
        SAVE = false;
        resultObject.cleanObject();
        rodCount = 0;
        allcost = 0;
        //ввод по длине и диаметру, расчет массы
        if (chek == 1) {
            // Mode 1 needs both diameter and length; with either one empty it only refreshes the
            // side buttons, with SAVE still false. Text that Float.parseFloat cannot read, such as
            // a lone decimal point, throws NumberFormatException.
            if (in1.length() == 0 || in7.length() == 0) {
                result.setText("");
                helpful.dopbuttons(SAVE, this,iconcoat1,iconcoat2,iconcoat3,calculateButton,shareButton, btsave);
            } else {
                //Диаметр прутка
                float dia = Float.parseFloat(in1.getText().toString());
                //Длина
                float lg = Float.parseFloat(in7.getText().toString());
                //площадь сечения
                float area = (float) (dia * dia * 0.785375);
                //масса всего
                float itog1 = (float) (area * lg * mass / 1000.0);

                // Example with the mm and m units named in saveInput: diameter 2, length 10 and
                // factor 7.8 give area 4 * 0.785375 = 3.1415. Then itog1 = 3.1415 * 10 * 7.8 /
                // 1000 = 0.245037, shown as 0.245.
                result.setText(Html.fromHtml(getString(R.string.metal_itog1,
                        mainSolver.nF(itog1,3))));

                saveInput = metalType;
                saveInput = saveInput + "\n" + getString(R.string.tubeA) + " " + in1.getText().toString() +getString(R.string.hint_mm);
                saveInput = saveInput + "\n" + getString(R.string.metal_input2, in7.getText().toString(),getString(R.string.hint_m));
                // A count of 4 turns the example into a total weight of 0.980 and a total length
                // of 40.
                if (in9.length() != 0) {
                    rodCount = Float.parseFloat(in9.getText().toString());
                    //Общая масса
                    float allmass = itog1 * rodCount;
                    //Общая длина
                    float alllength = rodCount * lg;

                    result.append(getString(R.string.metal_itog2, mainSolver.nF(allmass,3),
                            mainSolver.nF(alllength,3)));
                    saveInput = saveInput + "\n" + getString(R.string.metal_input3, in9.getText().toString());
                }
                if (in10.length() != 0) {
                    //цена за единицу - т, кг, шт
                    float costValue = Float.parseFloat(in10.getText().toString());
                    // The piece price depends on costPos. Per tonne, the price is divided by 1000
                    // and scaled by the piece weight, so 50000 / 1000 * 0.245037 = 12.25. Per
                    // kilogram, it multiplies directly, and per rod it is taken as is. allcost
                    // then multiplies by rodCount, so it is 0 when no count was entered.
                    float onecost = 0;
                    //за тонну
                    if (costPos == 0) {
                        onecost = (costValue / 1000) * itog1;
                    }
                    //за килограмм
                    if (costPos == 1) {
                        onecost = costValue * itog1;
                    }
                    //за прут
                    if (costPos == 2) {
                        onecost = costValue;
                    }
                    //общая
                    allcost = rodCount * onecost;

                    result.append(getString(R.string.metal_valute_result, mainSolver.nF(onecost,2), valute,
                            mainSolver.nF(allcost,2),valute));
                    saveInput = saveInput + "\n" + costvalute.getText().toString() + " " +
                            in10.getText().toString() + " " + costType;
                }

                // Both branches above always write text, so SAVE ends up true whenever the two
                // required fields were filled. The call below then enables or disables the extra
                // buttons.
                if (result.getText().toString().length() != 0) {
                    SAVE = true;
                }
                if (SAVE) {
                    helpful.dopbuttons(true, this,iconcoat1,iconcoat2,iconcoat3,calculateButton,shareButton, btsave);
                } else {
                    helpful.dopbuttons(false, this,iconcoat1,iconcoat2,iconcoat3,calculateButton,shareButton, btsave);
                }
            }
        }
        //ввод по массе и диаметру, расчет длины
        if (chek == 2) {
            // Mode 2 turns the weight into grams and divides it by factor times area. For example,
            // 0.245037 with diameter 2 and factor 7.8 gives 245.037 / (7.8 * 3.1415) = 10.00. A
            // zero diameter or factor makes the float division give Infinity or NaN instead of
            // throwing.
            if (in1.length() == 0 || in8.length() == 0) {
                result.setText("");
                helpful.dopbuttons(SAVE, this,iconcoat1,iconcoat2,iconcoat3,calculateButton,shareButton, btsave);
            } else {
                //Диаметр прутка
                float dia = Float.parseFloat(in1.getText().toString());
                //Масса, г
                float ves = Float.parseFloat(in8.getText().toString()) * 1000;
                //Длина
                oneLg = (float) (ves / (mass * (float) (dia * dia * 0.785375)));

                result.setText(Html.fromHtml(getString(R.string.metal_itog3,
                        mainSolver.nF(oneLg,2))));

                saveInput = metalType;
                saveInput = saveInput + "\n" + getString(R.string.tubeA) + " " + in1.getText().toString() +getString(R.string.hint_mm);
                saveInput = saveInput + "\n" + getString(R.string.tubeVes) + " " + in8.getText().toString() +getString(R.string.hint_kg);

                // Totals multiply the single length and the typed weight by the count, so 10.00
                // and 0.245037 with 4 rods give 40.000 and 0.98.
                if (in9.length() != 0) {
                    rodCount = Float.parseFloat(in9.getText().toString());

                    float alllength = oneLg * rodCount;
                    //Общая масса
                    float allmass = rodCount * Float.parseFloat(in8.getText().toString());

                    result.append(getString(R.string.metal_itog4, mainSolver.nF(alllength,3),
                            mainSolver.nF(allmass,2)));
                    saveInput = saveInput + "\n" + getString(R.string.tubeKolvo) + " " + in9.getText().toString();
                }
                if (in10.length() != 0) {
                    //цена за единицу - т, кг, шт
                    float costV = Float.parseFloat(in10.getText().toString());

                    // Unlike mode 1, the piece price here uses the typed weight, not a computed
                    // one. costPos only ever holds 0, 1 or 2, so exactly one branch sets the
                    // onecost field.
                    if (costPos == 0) {
                        onecost = (costV / 1000) * Float.parseFloat(in8.getText().toString());
                    }

                    if (costPos == 1) {
                        onecost = costV * Float.parseFloat(in8.getText().toString());
                    }

                    if (costPos == 2) {
                        onecost = costV;
                    }
                    //общая
                    allcost = rodCount * onecost;

                    result.append(getString(R.string.metal_valute_result, mainSolver.nF(onecost,2), valute,
                            mainSolver.nF(allcost,2), valute));
                    saveInput = saveInput + "\n" + costvalute.getText().toString() + " " +
                            in10.getText().toString() + " " + costType;
                }

                if (result.getText().toString().length() != 0) {
                    SAVE = true;
                }
                if (SAVE) {
                    helpful.dopbuttons(true, this,iconcoat1,iconcoat2,iconcoat3,calculateButton,shareButton, btsave);
                } else {
                    helpful.dopbuttons(false, this,iconcoat1,iconcoat2,iconcoat3,calculateButton,shareButton, btsave);
                }
            }
        }

        // Only a run that produced text fills the record and the share string. The cost is stored
        // only when non-zero, so a missing count or price leaves it unset after cleanObject().
        if (SAVE) {
            resultObject.setObjTitle(getString(R.string.title_metall_provoloka));
            resultObject.setObjImage("metal_provol_rnd");
            resultObject.setObjInput(saveInput);
            resultObject.setObjResult(result.getText().toString());
            if(allcost!=0) {
                resultObject.setObjCost(mainSolver.nF(allcost,2));
            }
            // The shared text is the screen title, then the input summary, then the result text
            // exactly as displayed.
            share = getString(R.string.title_metall_provoloka) + "\n" + saveInput + "\n" + result.getText().toString();
        }
    }

    /**
     * SAVE goes false first so the extra buttons switch off even if the cleared fields do not
     * trigger a new solve().
     */
    public void clean() {
        SAVE = false;
        helpful.dopbuttons(SAVE, this,iconcoat1,iconcoat2,iconcoat3,calculateButton,shareButton, btsave);
        in1.setText("");
        in7.setText("");
        in8.setText("");
        in9.setText("");
        in10.setText("");

        result.setText("");
    }

    /**
     * share() and copytoclip() send the text built by the latest successful solve() and do nothing
     * while SAVE is false.
     */
    public void share() {
        if (SAVE) {
            helpful.sharefc(true, share,this);
        }
    }

    public void copytoclip() {
        if (SAVE) {
            helpful.copybuff(this, share);
        }
    }

    /**
     * The naming card can only be opened while a result is present.
     */
    public void showSaveCard() {
        if (SAVE) {
            helpful.fadein(this, saveCard);
        }
    }

    /**
     * Stores the record built by the latest solve() under the typed name; with an empty name
     * nothing happens.
     */
    public void save(View view) {
        if (inputName.length() != 0) {
            resultObject.setObjName(inputName.getText().toString());
            calcSaveHelper.SaveMetalObjects(resultObject,this,view,saveCard);
        }
    }

    /**
     * Hides the naming card without touching the record, so a later save still uses the current
     * result.
     */
    public void cancel(View view) {
        helpful.fadeout(this,saveCard);
    }

    /**
     * Looks up every view the other methods use, except the five number fields, which onCreate
     * looks up afterwards.
     */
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

        result = (TextView) findViewById(R.id.result);

        metallcosts = (Spinner) findViewById(R.id.metallcosts);

        iconcoat1 = (ImageView) findViewById(R.id.iconcoat1);
        iconcoat2 = (ImageView) findViewById(R.id.iconcoat2);
        iconcoat3 = (ImageView) findViewById(R.id.iconcoat3);
        calculateButton = (ImageView) findViewById(R.id.btbc);
        shareButton = (ImageView) findViewById(R.id.btsh);
        btsave = (ImageView) findViewById(R.id.btsave);

        mainSolver.tpfc(inputName,this);
        mainSolver.tpfc(butSave,this);
        mainSolver.tpfc(butCancel, this);

    }

    /**
     * The three icons act as copy, share and open-save; each handler re-checks SAVE itself, so
     * taps made before a result exists are ignored.
     */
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

    /**
     * Each menu id is tested on its own, and the call always ends in the superclass method and
     * returns its result.
     */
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

        if(id == R.id.menurate){
            helpful.rate_app_do(this);
        }

        if(id == R.id.menucalc){
            startActivity(new Intent(this, Calculator.class));
        }

        if(id == R.id.menumessage) {
            helpful.dev_message(this);
        }

        if(id == R.id.menuprog){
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
     * Every change to a watched field triggers a full solve(), so results update as the user
     * types.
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
     * Routes the action-bar up arrow through onBackPressed, so it closes the screen the same way
     * as the back key.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
