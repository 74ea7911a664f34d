/*
 * Calculates a metal angle profile from three side inputs. It either turns a length into a mass or
 * a mass into a length, then adds totals for a piece count and a cost. Each text change, mode
 * switch and spinner pick calls solve, which rereads every input and rewrites the result text, the
 * saveInput summary, the share text and resultObject. The SAVE flag set by solve decides whether
 * copying, sharing and opening the save card do anything, and save stores the last filled
 * resultObject under the typed name. onCreate binds all views before the spinner listeners can run
 * solve.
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
 * Registered as the text watcher for its inputs, so afterTextChanged reruns solve on each edit.
 */
public class Ugolok_random extends AppCompatActivity implements
        TextWatcher {

    /**
     * in1–in3 hold the sides used in the area formula; in7 holds the length, in8 the mass, in9 the
     * piece count and in10 the price, and each mode reads only some of them.
     */
    EditText in1, in2, in3, in7, in8, in9, in10;

    TextView result, inputName;
    /**
     * Rows switched by the radio buttons so that only the length input or only the mass input is
     * shown.
     */
    TableRow dlina, ves;

    ImageView calculateButton, shareButton, btsave;

    Spinner spinMetall;
    /**
     * Spinner label written at the top of saveInput.
     */
    String metalType;

    ImageView iconcoat1, iconcoat2, iconcoat3;

    TextView costvalute;
    Spinner metallcosts;
    /**
     * Label of the chosen price basis, appended after the price in saveInput.
     */
    String costType;

    CardView saveCard;
    Button butSave, butCancel;

    /**
     * Set true only when solve produced result text; share, copytoclip and showSaveCard return
     * without doing anything while it is false.
     */
    Boolean SAVE;
    Helpfull helper;
    CalcSaveHelper saveHelper;
    /**
     * share is the text that is copied or shared; saveInput is the summary of inputs that is
     * stored with the result.
     */
    String share , saveInput;

    /**
     * Currency label read from the "valute" preference, with a default when it is unset, and shown
     * in the cost line.
     */
    public String valute;
    /**
     * costPos is 0, 1 or 2 from the price spinner and picks how the price in in10 turns into the
     * cost of one piece.
     */
    float costPos, costValue;
    float onecost, allcost,allmass,onemass,alllength,oneLg,rodLeng,rodCount;

    MainSolve mainSolve;
    ResObject resultObject;
    /**
     * Mode flag: 1 computes mass from length, 2 computes length from mass; solve ignores any other
     * value.
     */
    double chek;
    String sizeName;
    /**
     * Factor per unit volume taken from the metal spinner; it stays 0.0 until a spinner item is
     * selected.
     */
    double mass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.metal_ugolok_random);
        // toolbar
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // Starts in length mode, matching the initial branch solve takes.
        chek = 1;
        helper = new Helpfull();
        saveHelper = new CalcSaveHelper();

        mainSolve = new MainSolve();
        resultObject = new ResObject();

        // findView must run before addListeners, because addListeners attaches click handlers to
        // the icons that findView looks up.
        findView();
        addListeners();

        in1 = (EditText) findViewById(R.id.in1);
        mainSolve.tpfc(in1,this);
        mainSolve.tw(in1,this);

        in2 = (EditText) findViewById(R.id.in2);
        mainSolve.tpfc(in2,this);
        mainSolve.tw(in2,this);

        in3 = (EditText) findViewById(R.id.in3);
        mainSolve.tpfc(in3,this);
        mainSolve.tw(in3,this);

        in7 = (EditText) findViewById(R.id.in7);
        mainSolve.tpfc(in7,this);
        mainSolve.tw(in7,this);

        in8 = (EditText) findViewById(R.id.in8);
        mainSolve.tpfc(in8,this);
        mainSolve.tw(in8,this);

        in9 = (EditText) findViewById(R.id.in9);
        mainSolve.tpfc(in9,this);
        mainSolve.tw(in9,this);

        in10 = (EditText) findViewById(R.id.in10);
        mainSolve.tpfc(in10,this);
        mainSolve.tw(in10,this);

        // Read once here, so changing the currency in settings shows here only after the activity
        // is created again.
        SharedPreferences sharedPref1 = PreferenceManager.getDefaultSharedPreferences(this);
        valute = sharedPref1.getString("valute", "руб");
        // append adds to any text the view already has instead of replacing it.
        costvalute.append(getString(R.string.cost_valute, valute));

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                this, R.array.metallcosts, R.layout.helvspinner);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        metallcosts.setAdapter(adapter);
        metallcosts
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // The label is read from the same array the adapter uses, so positions
                        // match labels.
                        costType = getResources().getStringArray(R.array.metallcosts)[i];
                        // Only positions 0–2 set costPos and run solve; any other position leaves
                        // both unchanged.
                        switch (i) {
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
        ArrayAdapter<CharSequence> adapter4 = ArrayAdapter.createFromResource(this,
                R.array.metallist, R.layout.spinlight);
        adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinMetall.setAdapter(adapter4);
        spinMetall
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view,
                                               int position, long id) {
                        // Each branch below sets mass by its position in R.array.metallist, so
                        // reordering that array changes which factor each label gets. A position
                        // past 14 keeps the previous factor.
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

                        // solve runs after mass is set, so the result shown always uses the new
                        // metal.
                        solve();

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
    }

    /**
     * Both branches set the mode, hide the other input row, clear every input and the result, and
     * rerun solve. The clearing runs even when the button is not checked; only the chek update
     * depends on checked.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.dlina:
                if (checked)
                    chek = 1;
                dlina.setVisibility(android.view.View.VISIBLE);
                ves.setVisibility(android.view.View.GONE);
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
                dlina.setVisibility(android.view.View.GONE);
                ves.setVisibility(android.view.View.VISIBLE);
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
     * Recomputes everything from the current inputs. The mode is chosen by chek. When a required
     * field is empty, the result is cleared and the method returns, so the totals, share text and
     * resultObject are not filled.
     */
    public void solve() {
        result.setText("");
        // Resets the flag, the stored object and the running totals so nothing from an earlier
        // input set survives.
        SAVE = false;
        resultObject.cleanObject();
        rodCount = 0;
        allcost = 0;
        // Проверка ввода данных
        if (chek == 1) {
            // Length mode needs the three sides and the length; count and price are optional.
            if (in1.length() == 0 || in2.length() == 0 || in3.length() == 0 || in7.length() == 0) {
                result.setText("");
                return;
            }

            float a1 = Float.parseFloat(in1.getText().toString());
            float b1 = Float.parseFloat(in2.getText().toString());
            float c1 = Float.parseFloat(in3.getText().toString());
            rodLeng = Float.parseFloat(in7.getText().toString());

            //Вычисление одного уголка
            float square;
            // Angle cross-section as b·c plus (a−c)·c: the two legs without counting the corner
            // square twice. Example a=50, b=50, c=5: 250 + 225 = 475.
            square = (b1 * c1 + ((a1-c1) * c1));

            double mm = rodLeng * square;
            // Area times length times the metal factor, divided by 1000. Example: 475 × 6 = 2850,
            // then 7.8 × 2850 / 1000 = 22.23, shown with three decimals.
            onemass = (float) ((mass * mm) / 1000);

            result.setText(Html.fromHtml(getString(R.string.metal_itog1, mainSolve.nF(onemass,3))));
            saveInput = metalType;
            // Side inputs are recorded with the millimetre hint label; the same text block is
            // built in both modes.
            saveInput = saveInput+"\n"+
                    getString(R.string.tubeA)+" "+in1.getText().toString()+getString(R.string.hint_mm)+"\n"+
                    getString(R.string.tubeB)+" "+in2.getText().toString()+getString(R.string.hint_mm)+"\n"+
                    getString(R.string.tubeC)+" "+in3.getText().toString()+getString(R.string.hint_mm);
            saveInput = saveInput+"\n"+getString(R.string.metal_input2,in7.getText().toString(),getString(R.string.hint_m));

            if (in9.length() != 0) {
                rodCount = Float.parseFloat(in9.getText().toString());
                // Totals scale linearly with the count. Example: 22.23 × 10 = 222.3 and 6 × 10 =
                // 60.
                allmass = onemass * rodCount;
                alllength = rodLeng * rodCount;
                result.append(getString(R.string.metal_itog2, mainSolve.nF(allmass,3), mainSolve.nF(alllength,3)));
                saveInput = saveInput+"\n"+getString(R.string.metal_input3,in9.getText().toString());
            }
            if (in10.length() != 0) {
                costValue = Float.parseFloat(in10.getText().toString());
                // Price basis 0 divides the price by 1000 before multiplying by the single mass.
                // Basis 1 multiplies it directly. Basis 2 treats it as the price of one piece.
                // Example with 50000 and 22.23: basis 0 gives 1111.5, basis 1 gives 1111500.
                if (costPos == 0) {
                    onecost = (costValue / 1000) * onemass;
                }
                if (costPos == 1) {
                    onecost = costValue * onemass;
                }
                if (costPos == 2) {
                    onecost = costValue;
                }
                // rodCount is reset to 0 at the start of solve and changes only when in9 is
                // non-empty, so without a count allcost is 0.
                allcost = onecost * rodCount;
                result.append(getString(R.string.metal_valute_result, mainSolve.nF(onecost,2), valute,mainSolve.nF(allcost,2), valute));
                saveInput = saveInput+"\n"+costvalute.getText().toString()+" "+in10.getText().toString()+" "+costType;
            }


            //показ кнопок
            if (result.getText().toString().length() != 0) {
                SAVE = true;
            }

            if (SAVE) {

                helper.dopbuttons(true, this, iconcoat1, iconcoat2,
                        iconcoat3, calculateButton, shareButton, btsave);

            } else {
                helper.dopbuttons(false, this, iconcoat1, iconcoat2,
                        iconcoat3, calculateButton, shareButton, btsave
                );
            }

        }
        if (chek == 2) {
            // Mass mode needs the three sides and the mass of one piece.
            if (in1.length() == 0 || in2.length() == 0 || in3.length() == 0 || in8.length() == 0 ) {
                result.setText("");
                return;
            }
            float a1 = Float.parseFloat(in1.getText().toString());
            float b1 = Float.parseFloat(in2.getText().toString());
            float c1 = Float.parseFloat(in3.getText().toString());
            onemass = Float.parseFloat(in8.getText().toString());

            //Вычисление длины одного уголка
            double kg = onemass * 1000;
            double square = (b1 * c1 + ((a1-c1) * c1));
            double kilogramms = mass * square;
            // Inverts the length formula: mass × 1000 divided by factor × area. Example: 22.23 ×
            // 1000 / (7.8 × 475) = 22230 / 3705 = 6.0, shown with two decimals.
            oneLg = (float) (kg / kilogramms);
            result.setText(Html.fromHtml(getString(R.string.metal_itog3, mainSolve.nF(oneLg,2))));

            saveInput = metalType;
            saveInput = saveInput+"\n"+
                    getString(R.string.tubeA)+" "+in1.getText().toString()+getString(R.string.hint_mm)+"\n"+
                    getString(R.string.tubeB)+" "+in2.getText().toString()+getString(R.string.hint_mm)+"\n"+
                    getString(R.string.tubeC)+" "+in3.getText().toString()+getString(R.string.hint_mm);
            saveInput = saveInput+"\n"+
                    getString(R.string.tubeVes)+" "+
                    in8.getText().toString()+getString(R.string.hint_kg);

            if (in9.length() != 0) {
                rodCount = Float.parseFloat(in9.getText().toString());
                allmass = onemass * rodCount;
                // Total length is the count times the computed single length.
                alllength = rodCount * oneLg;
                result.append(getString(R.string.metal_itog4, mainSolve.nF(alllength,3), mainSolve.nF(allmass,2)));
                saveInput = saveInput+"\n"+getString(R.string.tubeKolvo)+" "+in9.getText().toString();
            }

            if (in10.length() != 0) {
                costValue = Float.parseFloat(in10.getText().toString());
                // Same three price bases as in length mode, applied to the mass typed in in8.
                if (costPos == 0) {
                    onecost = (costValue / 1000) * onemass;
                }
                if (costPos == 1) {
                    onecost = costValue * onemass;
                }
                if (costPos == 2) {
                    onecost = costValue;
                }
                // As in length mode, allcost is 0 when no count was entered.
                allcost = onecost * rodCount;
                result.append(getString(R.string.metal_valute_result, mainSolve.nF(onecost,2), valute,mainSolve.nF(allcost,2), valute)
                );
                saveInput = saveInput+"\n"+costvalute.getText().toString()+" "+in10.getText().toString()+" "+costType;
            }


            //показ кнопок
            if (result.getText().toString().length() != 0) {
                SAVE = true;
            }

            if (SAVE) {

                helper.dopbuttons(true, this, iconcoat1, iconcoat2,
                        iconcoat3, calculateButton, shareButton, btsave);

            } else {
                helper.dopbuttons(false, this, iconcoat1, iconcoat2,
                        iconcoat3, calculateButton, shareButton, btsave
                );
            }

        }
        // Filled only after a branch succeeded. This object and the share text are what save,
        // share and copytoclip later use.
        if (SAVE) {
            resultObject.setObjTitle(getString(R.string.title_metall_ugolok));
            // Image is passed as a string key for the stored entry.
            resultObject.setObjImage("metal_corn_rnd");
            resultObject.setObjInput(saveInput);
            resultObject.setObjResult(result.getText().toString());
            // allcost is reset at the start of solve, so only a total from this calculation
            // passes this check.
            if(allcost!=0){
                resultObject.setObjCost(mainSolve.nF(allcost,2));
            }
            share = getString(R.string.title_metall_ugolok)+"\n" +
                    saveInput +"\n"+
                    result.getText().toString();
        }

    }




    /**
     * Resets the flag and hides the extra buttons before clearing the inputs. Clearing the inputs
     * can trigger solve again through the text watcher, and with empty inputs solve returns early.
     */
    public void clean() {
        SAVE = false;
        helper.dopbuttons(false, this, iconcoat1, iconcoat2,
                iconcoat3, calculateButton, shareButton, btsave);
        in1.setText("");
        in2.setText("");
        in3.setText("");
        in7.setText("");
        in8.setText("");
        in9.setText("");
        in10.setText("");
        result.setText("");
    }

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
     * The save card only fades in when there is a result to store.
     */
    public void showSaveCard() {
        if (SAVE) {
            helper.fadein(this, saveCard);
        }

    }

    /**
     * Saves only with a non-empty name. It stores resultObject as filled by the last successful
     * solve, so the saved entry matches the result shown.
     */
    public void save(View view) {
        if (inputName.length() != 0) {
            resultObject.setObjName(inputName.getText().toString());
            saveHelper.SaveMetalObjects(resultObject,this,view,saveCard);
        }
    }

    /**
     * Only hides the card; the result and resultObject stay as they were.
     */
    public void cancel(View view) {
        helper.fadeout(this,saveCard);
    }

    /**
     * Looks up every view except in1–in10, which onCreate binds separately.
     */
    public void findView(){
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
        costvalute = (TextView) findViewById(R.id.costvalute);
        inputName = (TextView) findViewById(R.id.input_name);
        saveCard = (CardView) findViewById(R.id.savecard);
        butSave = (Button) findViewById(R.id.butsave);
        butCancel = (Button) findViewById(R.id.butcancel);

        mainSolve.tpfc(inputName,this);
        mainSolve.tpfc(butSave,this);
        mainSolve.tpfc(butCancel,this);
    }

    private void addListeners() {

        // Icon 1 copies, icon 2 shares, icon 3 opens the save card; all three depend on SAVE.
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
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Each id is tested in turn without else, and every path still reaches the superclass call
        // at the end.
        if (id == R.id.menusettings) {
            startActivity(new Intent(this, PreferenceMain.class));
        }
        if (id == R.id.del) {
            // Clears inputs and result without leaving the screen.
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
    /**
     * The only text-watcher hook that does work; it reruns the whole calculation once the edit is
     * applied.
     */
    @Override
    public void afterTextChanged(Editable s) {
        solve();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * finish is called after the superclass handling, so the activity ends even when back is
     * handled elsewhere.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Routes the toolbar up arrow through onBackPressed and reports it as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

}
