/*
 * Calculates the weight, length and price of unequal-leg angle sections picked from a fixed size
 * table, and lets the user copy, share or save the result. Choosing a size or a price mode, or
 * editing any input field, reruns solve(), which reads the current mode (chek), the per-size
 * multiplier (mass) and the price mode (costPos). solve() rebuilds the result text, the saveInput
 * summary, the share text and resultObject, and sets SAVE when it produced output. share(),
 * copytoclip() and showSaveCard() act only while SAVE is true, and save() stores resultObject
 * under the name typed in the save card.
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
 * Acts as the TextWatcher for its own input fields, so afterTextChanged can recalculate on every
 * edit.
 */
public class Ugolok_GOST_851086 extends AppCompatActivity implements TextWatcher {
/**
 * The two radio buttons switch between entering a length (row ldlina, field in7) and entering a
 * weight (row lves, field in8).
 */
RadioButton length,massa;
    EditText in7,in8,in9,in10;
    Spinner spinsize,metallcosts;
    double l,m,n;
    public String valute;
    /**
     * chek is the input mode (1 = length given, 2 = weight given), and onemass holds the weight
     * typed in weight mode.
     */
    double ves,onemass,chek;
    /**
     * mass is the weigth entry for the selected size and stays 0 until the size spinner first
     * reports a selection; oneLg is the length of one piece, typed in length mode or derived in
     * weight mode.
     */
    float mass,oneLg;
    /**
     * rodCount is the piece count from in9, reset to 0 on every solve so that an empty count gives
     * a total cost of 0.
     */
    double onecost;float rodCount;
    float costValue;
    double allcost;
    TextView result;
    TextView costvalute;
    TableRow ldlina,lves;
    ImageView copyButton, shareButton;
    /**
     * SAVE is true only after solve produced output, and it gates copy, share and the save card.
     */
    Boolean SAVE;
    /**
     * share is built only when SAVE is true, so it keeps the text of the last successful
     * calculation.
     */
    String share;
    Helpfull helper;
    MainSolve solver;
    /**
     * The size labels shown in the size spinner, whose position is also used to index weigth.
     */
    String[] size = { "2.5/1.6 x 3", "3/2 x 3", "3/2 x 4", "3.2/2 x 3", "3.2/2 x 4", "4/2.5 x 3", "4/2.5 x 4", "4/2.5 x 5", "4/3 x 4", "4/3 x 5", "4.5/2.8 x 3", "4.5/2.8 x 4", "5/3.2 x 3", "5/3.2 x 4", "5.6/3.6 x 4", "5.6/3.6 x 5", "6.3/4 x 4", "6.3/4 x 5", "6.3/4 x 6", "6.3/4 x 8", "6.5/5 x 5", "6.5/5 x 6", "6.5/5 x 7", "6.5/5 x 8", "7/4.5 x 5", "7.5/5 x 5", "7.5/5 x 6", "7.5/5 x 7", "7.5/5 x 8", "8/5 x 5", "8/5 x 6", "8/6 x 6", "8/6 x 7", "8/6 x 8", "9/5.6 x 5.5", "9/5.6 x 6", "9/5.6 x 8", "10/6.3 x 6", "10/6.3 x 7", "10/6.3 x 8", "10/6.3 x 10", "10/6.5 x 7", "10/6.5 x 8", "10/6.5 x 10", "11/7 x 6.5", "11/7 x 8", "12.5/8 x 7", "12.5/8 x 8", "12.5/8 x 10", "12.5/8 x 12", "14/9 x 8", "14/9 x 10", "16/10 x 9", "16/10 x 10", "16/10 x 12", "16/10 x 14", "18/11 x 10", "18/11 x 12", "20/12.5 x 11", "20/12.5 x 12", "20/12.5 x 14", "20/12.5 x 16"};
    /**
     * Parallel to size: both arrays hold 62 entries, and entry i is the factor multiplied by the
     * length for size i. For example, "4/2.5 x 4" at index 6 maps to "1.94".
     */
    String[] weigth = { "0.91", "1.12", "1.46", "1.17", "1.52", "1.48", "1.94", "2.37", "2.26", "2.46", "1.68", "2.20", "1.9", "2.4", "2.81", "3.46", "3.17", "3.91", "4.63", "6.03", "4.36", "5.18", "5.98", "6.77", "4.39", "4.79", "5.69", "6.57", "7.43", "4.49", "5.92", "6.39", "7.39", "8.37", "6.17", "6.70", "8.77", "7.53", "8.70", "9.87", "12.14", "8.81", "9.99", "12.30", "8.98", "10.93", "11.04", "12.58", "15.47", "18.34", "14.13", "17.46", "17.96", "19.85", "23.58", "27.26", "22.20", "26.40", "27.37", "29.74", "34.43", "39.07"};
    Button butSave, butCancel;



    ResObject resultObject;
   CalcSaveHelper saveHelper;
    CardView saveCard;
    TextView inputName;
    ImageView iconcoat1;
    ImageView iconcoat2;
    ImageView iconcoat3;
    ImageView btsave;
    /**
     * saveInput is the human-readable list of inputs, rebuilt from scratch by solve on each run.
     */
    String saveInput;
    /**
     * costType is the label of the selected price mode, added to saveInput after the price.
     */
    String costType;

    String sizeName;
    /**
     * costPos is the price mode (0, 1 or 2) and stays 0 until the price spinner reports a
     * selection.
     */
    int costPos=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
setContentView(R.layout.metal_ugolok__gost_8510);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Starts in length mode, so solve reads in7 until a radio button changes chek.
        chek=1;


        helper=new Helpfull();
        saveHelper=new CalcSaveHelper();
        // solver has to exist before findView, because findView passes views to solver.tpfc.
        solver =new MainSolve();
        resultObject=new ResObject();
        // findView assigns metallcosts and result, which the adapter setup below and solve() both
        // use.
        findView();
        addListeners();




        in7=findViewById(R.id.in7);
        // Each input field gets the same two solver calls with this activity, whose
        // afterTextChanged reruns solve.
        solver.tpfc(in7,this);
        solver.tw(in7,this);
        in8=findViewById(R.id.in8);
        solver.tpfc(in8,this);
        solver.tw(in8,this);
        in9=findViewById(R.id.in9);
        solver.tpfc(in9,this);
        solver.tw(in9,this);
        in10=findViewById(R.id.in10);
        solver.tpfc(in10,this);
        solver.tw(in10,this);
        SharedPreferences valsharePrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The currency label defaults to "руб" when no "valute" preference is stored, and it is
        // used in the price line of the result.
        valute= valsharePrefs.getString("valute", "руб");
        costvalute=findViewById(R.id.costvalute);
        // The currency text is appended to the label's layout text, and solve later copies that
        // whole label into saveInput.
        costvalute.append(getString(R.string.cost_valute,valute));

        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.helvspinner, size);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinsize = findViewById(R.id.spinsize);
        spinsize.setAdapter(adapter);
        // Selecting position 0 sets up the first size, and the listener below loads its mass and
        // runs solve.
        spinsize.setSelection(0);




        spinsize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {

                // Reads the multiplier by the same position as the label, which depends on size
                // and weigth having the same order.
                final String item = weigth[selectedItemPosition];
                sizeName=size[selectedItemPosition];

                mass= Float.parseFloat(item);

                solve();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // The price-mode spinner is filled from the string array R.array.metallcosts, and its
        // positions map directly to costPos.
        ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(
                this,
                R.array.metallcosts,
                R.layout.helvspinner);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        metallcosts.setAdapter(adapter1);
        metallcosts.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Reads the same array as the adapter, so position gives the label that is shown.
                String[] values = getResources().getStringArray(R.array.metallcosts);
                costType=values[position];
                // Only positions 0 to 2 set costPos and recalculate. Any other position stores its
                // label in costType but leaves costPos and the result unchanged.
                switch (position){
                    case 0:
                        costPos=0;
                        solve();
                        break;
                    case 1:
                        costPos=1;
                        solve();
                        break;
                    case 2:
                        costPos=2;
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
     * Switching mode clears every input and the result, so values typed for one mode are never
     * read as the other.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();

        switch(view.getId()) {

            case R.id.length:
                // Only the chek assignment depends on checked. The visibility changes and field
                // clearing below always run for the clicked button.
                if (checked)
                    chek=1;
                ldlina.setVisibility(View.VISIBLE);
                lves.setVisibility(View.GONE);
                in7.setText("");
                in8.setText("");
                in9.setText("");
                in10.setText("");
                result.setText("");

                break;
            case R.id.massa:
                if (checked)
                    chek=2;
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
     * Works in two branches chosen by chek: length mode gives weight = mass * length, and weight
     * mode gives length = weight / mass. Both branches then add totals for the piece count and a
     * price line when those fields are filled.
     */
    public void solve() {

        SAVE=false;
        rodCount=0;
        allcost=0;
        result.setText("");
        // Clears the object first so that a save after a shorter calculation does not carry over
        // old fields.
        resultObject.cleanObject();
        if(chek==1) {
            // With no length, returns before updating the extra buttons, so SAVE stays false even
            // if the icons were enabled earlier.
            if (in7.length() == 0) {
                result.setText("");
                return;

            } else {
                oneLg = Float.parseFloat(in7.getText().toString());
                // Example: mass 1.94 and length 2.5 give a weight of about 4.85 for one piece.
                double weight=mass*oneLg;


                result.setText(Html.fromHtml(getString(R.string.metal_itog1, solver.nF(weight, 3))));

                saveInput = getString(R.string.ugolokBbt) + " " + sizeName;
                saveInput = saveInput +"\n" + getString(R.string.metal_input2,in7.getText().toString(), getString(R.string.hint_m));
                // With 10 pieces, the example gives a total weight of about 48.5 and a total
                // length of 25.
                if (in9.length() != 0) {
                    rodCount = Float.parseFloat(in9.getText().toString());
                    double allWeight = weight * rodCount;
                    double allLength = oneLg * rodCount;
                    result.append(getString(R.string.metal_itog2, solver.nF(allWeight, 3), solver.nF(allLength, 3)));
                    saveInput=saveInput + "\n" + getString(R.string.metal_input3,in9.getText().toString());
                }
                if (in10.length() != 0) {
                    costValue = Float.parseFloat(in10.getText().toString());
                    // Расчет стоимости единицы и общей стоимости весов
                    if(costPos==0){
                      // Price per 1000 weight units: a price of 50000 and a weight of 4.85 give
                      // 50000 / 1000 * 4.85 = 242.5 per piece.
                      onecost=costValue/1000f*weight;
                    }
                    if(costPos==1) {
                        // На единицу веса
                        onecost = costValue * weight;

                    }
                    if(costPos==2){
                        // На единицу измерения
                        onecost=costValue;
                    }
                    // rodCount is parsed from in9, or 0 when in9 is empty, and then allcost
                    // is 0.
                    allcost=onecost*rodCount;
                    // With the example's 10 pieces, allcost is 2425. The line shows the price of
                    // one piece and the total, each with the currency label.
                    result.append(getString(R.string.metal_valute_result,solver.nF(onecost,2),valute,solver.nF(allcost,2),valute));

                    saveInput=saveInput + "\n" + costvalute.getText().toString() + " " + in10.getText().toString() + " " + costType;
                }


                // SAVE becomes true only when the result view holds text, and the extra buttons
                // are enabled or disabled to match.
                if (result.getText().toString().length() != 0)
                    SAVE=true;

                if(SAVE){
                    helper.dopbuttons(true, this, iconcoat1, iconcoat2, iconcoat3, copyButton, shareButton, btsave);

                }else{
                    helper.dopbuttons(false, this, iconcoat1, iconcoat2, iconcoat3, copyButton, shareButton, btsave);
                }
            }
        }


        if(chek==2) {
            if (in8.length() == 0) {
                result.setText("");
                return;

            } else {
                // In weight mode the typed weight is divided by the size multiplier. For example,
                // 9.7 / 1.94 gives a length of 5.0, which is stored back into oneLg as a float.
                onemass = Float.parseFloat(in8.getText().toString());
                double recalc = onemass / mass;
               oneLg= (float)recalc;

                result.setText(Html.fromHtml(getString(R.string.metal_itog3, solver.nF(oneLg, 2))));

                saveInput = getString(R.string.ugolokBbt) + " " + sizeName;
                saveInput=saveInput + "\n" + getString(R.string.tubeVes) + " " + in8.getText().toString() + getString(R.string.hint_kg);

                if (in9.length() != 0) {
                    rodCount = Float.parseFloat(in9.getText().toString());
                    // The total length uses the derived oneLg, and the total weight multiplies the
                    // typed weight by the count.
                    double allLg = oneLg * rodCount;
                    double allweight=onemass*rodCount;

                    result.append(getString(R.string.metal_itog4, solver.nF(allLg, 3), solver.nF(allweight, 2)));
                    saveInput=saveInput + "\n" + getString(R.string.tubeKolvo) + " " + in9.getText().toString();
                }
                if (in10.length() != 0) {
                    costValue = Float.parseFloat(in10.getText().toString());
                    // Расчет стоимости единицы и общей стоимости весов
                    if(costPos==0){
                        // The three price modes match those in length mode but use the typed
                        // weight instead of the computed one.
                        onecost=costValue/1000f*onemass;
                    }
                    if(costPos==1) {
                        // На единицу веса
                        onecost=costValue*onemass;
                    }
                    if(costPos==2){
                        // На единицу измерения
                        onecost=costValue;
                    }
                    allcost=onecost*rodCount;
                    result.append(getString(R.string.metal_valute_result,solver.nF(onecost,2),valute,solver.nF(allcost,2),valute));

                    saveInput=saveInput + "\n" + costvalute.getText().toString() + " " + in10.getText().toString() + " " + costType;
                }

                if (result.getText().toString().length() != 0)
                    SAVE=true;

                if(SAVE){
                    helper.dopbuttons(true, this, iconcoat1, iconcoat2, iconcoat3, copyButton, shareButton, btsave);

                }else{
                    helper.dopbuttons(false, this, iconcoat1, iconcoat2, iconcoat3, copyButton, shareButton, btsave);
                }


            }
        }
        // Fills the object that save() stores and builds the text used by share() and
        // copytoclip().
        if(SAVE){
            resultObject.setObjTitle(getString(R.string.title_metall_ugolok)+" " + getString(R.string.title_metall_ugolok_8510));
            resultObject.setObjImage("metalcornbbt");
            resultObject.setObjInput(saveInput);
            resultObject.setObjResult(result.getText().toString());
            // The cost is stored only when it is nonzero, so a price entered without a piece count
            // saves no cost.
            if (allcost!=0) {
                resultObject.setObjCost(solver.nF(allcost, 2));
            }
            share=getString(R.string.title_metall_ugolok)+" "+ getString(R.string.title_metall_ugolok_8510)+"\n"+saveInput+"\n"+result.getText().toString();

        }
    }




    /**
     * Resets everything solve and the mode switch set on screen, and sets SAVE to false so copy,
     * share and the save card stop acting.
     */
    public void clean() {
        SAVE=false;
        helper.dopbuttons(false, this, iconcoat1, iconcoat2, iconcoat3, copyButton, shareButton, btsave);
        in7.setText("");
        in8.setText("");
        in9.setText("");
        in10.setText("");
        result.setText("");
    }

    public void share(){
        if (SAVE) {
            helper.sharefc(true,share,this);
        }
    }

    public void copytoclip(){
        if (SAVE) {

            helper.copybuff(this,share);
        }
    }
    public void showSaveCard(){
        if (SAVE) {
            helper.fadein(this, saveCard);
        }

    }
    /**
     * With an empty name nothing is saved and the card stays open.
     */
    public void save(View v) {
        if (inputName.length() != 0) {
            resultObject.setObjName(inputName.getText().toString());
            saveHelper.SaveMetalObjects(resultObject, this, v, saveCard);
        }
    }
    public void cancel(View v) {
        helper.fadeout(this, saveCard);
    }


    /**
     * Must run before any listener that calls solve, since solve writes to result and the extra
     * button views.
     */
    public void findView(){
        length=(RadioButton)findViewById(R.id.length);
        massa=(RadioButton)findViewById(R.id.massa);
        ldlina=(TableRow)findViewById(R.id.lay_dlina);
        lves=(TableRow)findViewById(R.id.lay_ves);
        result=findViewById(R.id.result);
        metallcosts=(Spinner)findViewById(R.id.metallcosts);
        iconcoat1=findViewById(R.id.iconcoat1);
        iconcoat2=findViewById(R.id.iconcoat2);
        iconcoat3=findViewById(R.id.iconcoat3);
        copyButton = findViewById(R.id.btbc);
        shareButton = findViewById(R.id.btsh);
        btsave = findViewById(R.id.btsave);
        inputName=findViewById(R.id.input_name);
        saveCard=findViewById(R.id.savecard);
        butSave = findViewById(R.id.butsave);
        butCancel = findViewById(R.id.butcancel);

        solver.tpfc(inputName,this);
        solver.tpfc(butSave,this);
        solver.tpfc(butCancel,this);
        solver.tpfc(length,this);
        solver.tpfc(massa,this);
    }
    private void addListeners() {
        // The three icons route to copy, share and the save card, and each of those checks SAVE
        // itself.
        iconcoat1.setOnClickListener((view) -> {
            copytoclip();
        });
        iconcoat2.setOnClickListener((view) -> {
            share();
        });
        iconcoat3.setOnClickListener((view) -> {
            showSaveCard();
        });
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_for_tw, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        if (id == R.id.menusettings) {


            startActivity(new Intent(this, PreferenceMain.class));
        }


        // The delete item clears inputs and results through clean().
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


        // Every item falls through to the superclass after its own action.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    @Override
    public void afterTextChanged(Editable s) {
        // Any edit in a watched field triggers a full recalculation from all current inputs.
        solve();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish() is called after the superclass handles back.
        finish();
    }

    @Override
    public boolean onSupportNavigateUp(){
        // Up navigation in the action bar behaves the same as the back button.
        onBackPressed();
        return true;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
