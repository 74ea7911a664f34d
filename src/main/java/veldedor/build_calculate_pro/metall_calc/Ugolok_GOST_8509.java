/*
 * Computes figures for the angle size chosen in a spinner. In length mode it turns a rod length
 * into mass, and in mass mode it turns a mass into length; both modes can then multiply by a rod
 * count and a price. The size spinner picks an index into size and weigth and stores the parsed
 * weigth value in mass, while the cost spinner stores costPos. afterTextChanged, size picks and
 * the first three cost types all rerun solve, which writes the result, builds saveInput and share,
 * fills resObject and sets SAVE; the copy, share and save-card actions check SAVE before acting.
 * onCreate must run findView before wiring the cost spinner, since metallcosts is only assigned
 * there.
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
 * Serves as TextWatcher for its own inputs; of the three watcher methods only afterTextChanged has
 * a body.
 */
public class Ugolok_GOST_8509 extends AppCompatActivity implements TextWatcher {
    Helpfull helper;
    CalcSaveHelper calcSaveHelper;
    MainSolve mainSolve;
    ResObject resObject;

    /**
     * Reset to false at the start of each solve and in clean, and set true only when solve leaves
     * non-empty result text; share, copytoclip and showSaveCard do nothing while it is false.
     */
    Boolean SAVE;
    /**
     * Title, saveInput and result joined by newlines; rebuilt only when solve sets SAVE, so it
     * holds the last savable calculation.
     */
    String share;
    /**
     * Lines naming the size, the length or mass, the count and the price with its cost type, built
     * by solve and stored in resObject as the input text.
     */
    String saveInput;

    RadioButton length, massa;
    TableRow ldlina, lves;
    TextView result, costvalute;
    String sizeName;
    public String valute;
    /**
     * Value from weigth at the selected size index; solve multiplies a length by it in mode 1 and
     * divides a mass by it in mode 2.
     */
    float mass;
    /**
     * chek selects the mode: 1 reads a length from in7, 2 reads a mass from in8; onCreate starts
     * it at 1 and onRadioButtonClicked changes it.
     */
    double chek, l, ves, m, n;
    ImageView btsave, shareButton, calculateButton, iconcoat1, iconcoat2, iconcoat3;

    TextView inputName;
    Button butSave, butCancel;
    CardView saveCard;


    EditText in7, in8, in9, in10;
    Spinner spinsize;

    Spinner metallcosts;

    /**
     * Count from in9; zeroed at the start of each solve, so totals and allcost come out 0 when no
     * count is entered.
     */
    float rodCount;
    float oneLg;
    /**
     * Index of the chosen cost type, which decides how solve turns costValue into onecost.
     */
    int costPos =0;
    float costValue;
    double onemass;
    double onecost;
    double allcost;
    String costType;

    //массив для спинера размеров
    String size[] = {
            "2 * 3",
            "2 * 4",
            "2.5 * 3",
            "2.5 * 4",
            "2.8 * 3",
            "3 * 3",
            "3 * 4",
            "3.2 * 3",
            "3.2 * 4",
            "3.5 * 3",
            "3.5 * 4",
            "3.5 * 5",
            "4 * 3",
            "4 * 4",
            "4 * 5",
            "4.5 * 3",
            "4.5 * 4",
            "4.5 * 5",
            "5 * 3",
            "5 * 4",
            "5 * 5",
            "5 * 6",
            "5.6 * 4",
            "5.6 * 5",
            "6.3 * 4",
            "6.3 * 5",
            "6.3 * 6",
            "7 * 4.5",
            "7 * 5",
            "7 * 6",
            "7 * 7",
            "7 * 8",
            "7.5 * 5",
            "7.5 * 6",
            "7.5 * 7",
            "7.5 * 8",
            "7.5 * 9",
            "8 * 5.5",
            "8 * 6",
            "8 * 7",
            "8 * 8",
            "9 * 6",
            "9 * 7",
            "9 * 8",
            "9 * 9",
            "10 * 6.5",
            "10 * 7",
            "10 * 8",
            "10 * 10",
            "10 * 12",
            "10 * 14",
            "10 * 16",
            "11 * 7",
            "11 * 8",
            "12.5 * 8",
            "12.5 * 9",
            "12.5 * 10",
            "12.5 * 12",
            "12.5 * 14",
            "12.5 * 16",
            "14 * 9",
            "14 * 10",
            "14 * 12",
            "16 * 10",
            "16 * 11",
            "16 * 12",
            "16 * 14",
            "16 * 16",
            "16 * 18",
            "16 * 20",
            "18 * 11",
            "18 * 12",
            "20 * 12",
            "20 * 13",
            "20 * 14",
            "20 * 16",
            "20 * 20",
            "20 * 25",
            "20 * 30",
            "22 * 14",
            "22 * 16",
            "25 * 16",
            "25 * 18",
            "25 * 20",
            "25 * 22",
            "25 * 25",
            "25 * 28",
            "25 * 30",
            "25 * 35"
    };

    /**
     * Read at the same index as size, so the two arrays must stay in matching order; an entry is
     * parsed with Float.parseFloat only when its size is picked.
     */
    String weigth[] = {
            "0.89",
            "1.15",
            "1.12",
            "1.46",
            "1.27",
            "1.36",
            "1.78",
            "1.46",
            "1.91",
            "1.6",
            "2.1",
            "2.58",
            "1.85",
            "2.42",
            "2.98",
            "2.08",
            "2.73",
            "3.37",
            "2.32",
            "3.05",
            "3.77",
            "4.47",
            "3.44",
            "4.25",
            "3.9",
            "4.81",
            "5.72",
            "4.87",
            "5.38",
            "6.39",
            "7.39",
            "8.37",
            "5.8",
            "6.89",
            "7.96",
            "9.02",
            "10.07",
            "6.78",
            "7.36",
            "8.51",
            "9.65",
            "8.33",
            "9.64",
            "10.93",
            "12.2",
            "10.06",
            "10.79",
            "12.25",
            "15.1",
            "17.9",
            "20.63",
            "23.3",
            "11.89",
            "13.5",
            "15.46",
            "17.3",
            "19.1",
            "22.68",
            "26.2",
            "29.65",
            "19.41",
            "21.45",
            "25.5",
            "24.67",
            "27.02",
            "29.35",
            "34.20",
            "38.52",
            "43.01",
            "47.41",
            "30.47",
            "33.12",
            "36.97",
            "39.92",
            "42.80",
            "48.65",
            "60.08",
            "74.02",
            "87.56",
            "47.4",
            "53.83",
            "61.55",
            "68.86",
            "76.11",
            "83.31",
            "93.97",
            "104.5",
            "111.44",
            "128.51"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.metall_ugolok__gost_8509);
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Length mode by default, matching the length radio button.
        chek = 1;
        helper=new Helpfull();
        calcSaveHelper=new CalcSaveHelper();
        mainSolve=new MainSolve();
        resObject =new ResObject();

        // findView must come first, because addListeners and the cost spinner setup below use the
        // views it assigns and would hit null fields otherwise.
        findView();
        addListeners();

        in7 = (EditText) findViewById(R.id.in7); // находим наш EditText
        mainSolve.tpfc(in7, this);
        mainSolve.tw(in7, this);
        in8 = (EditText) findViewById(R.id.in8); // находим наш EditText
        mainSolve.tpfc(in8, this);
        mainSolve.tw(in8, this);
        in9 = (EditText) findViewById(R.id.in9); // находим наш EditText
        mainSolve.tpfc(in9, this);
        mainSolve.tw(in9, this);
        in10 = (EditText) findViewById(R.id.in10); // находим наш EditText
        mainSolve.tpfc(in10, this);
        mainSolve.tw(in10, this);

//вид стоимости
        SharedPreferences settings= PreferenceManager.getDefaultSharedPreferences(this); //обращаемся к окну настроек
        // Currency label from default preferences, falling back to руб; it is shown beside the
        // price field and inserted into each cost line of the result.
        valute=settings.getString("valute","руб"); // обращаемся к строке с валютой
        costvalute=(TextView)findViewById(R.id.costvalute);
        costvalute.append(getString(R.string.cost_valute,valute));
// конец вид стоимости

        ArrayAdapter<String> sizes = new ArrayAdapter<String>(
                this, R.layout.helvspinner,size);
        sizes.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinsize = (Spinner)findViewById(R.id.spinsize);
        spinsize.setAdapter(sizes);
        spinsize.setSelection(0); //выбор значения спиннера при открытии
        spinsize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       View itemSelected, int selectedItemPosition, long selectedId) {




                // One spinner index addresses both arrays; a new size reruns solve so the shown
                // result follows it.
                String masvremmen = weigth[selectedItemPosition];
                sizeName=size[selectedItemPosition];
                mass = Float.parseFloat(masvremmen);

                solve();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });




//Спинер стоимости
        ArrayAdapter<CharSequence> metal = ArrayAdapter.createFromResource(
                this, R.array.metallcosts, R.layout.helvspinner);
        metal.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        metallcosts.setAdapter(metal);
        metallcosts.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       View itemSelected, int selectedItemPosition, long selectedId) {
                // costType is read for any position and later appended to saveInput, but only
                // positions 0 to 2 update costPos and rerun solve.
                costType = getResources().getStringArray(R.array.metallcosts)[selectedItemPosition];
                switch (selectedItemPosition) {
                    case 0:costPos=0; solve();
                        break;
                    case 1:costPos=1; solve();
                        break;
                    case 2: costPos=2; solve();
                        break;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        //конец спинера стоимости
    }







    /**
     * The mode changes only when the clicked button is checked, but the rows are toggled and all
     * inputs and the result are cleared on every click, so values typed in one mode are not
     * carried into the other.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        switch(view.getId()) {
            case R.id.length:
                if (checked)
                    chek = 1;
                ldlina.setVisibility(view.VISIBLE);
                lves.setVisibility(view.GONE);
                in7.setText("");
                in8.setText("");
                in9.setText("");
                in10.setText("");
                result.setText("");
                break;
            case R.id.massa:
                if (checked)
                    chek = 2;
                ldlina.setVisibility(view.GONE);
                lves.setVisibility(view.VISIBLE);
                in7.setText("");
                in8.setText("");
                in9.setText("");
                in10.setText("");
                result.setText("");
                break;
        }
    }



    /**
     * Clears the old output, resObject and totals first so a run with fewer inputs never reuses
     * earlier numbers, then runs the branch for chek; with an empty main field the result stays
     * empty and SAVE stays false.
     */
    public void solve (){
        Boolean noResult;
        SAVE=false;

        result.setText("");
        resObject.cleanObject();
        rodCount=0;
        allcost=0;


//начал
        if (chek == 1) {
            // Length mode needs in7; in9 and in10 only add lines when filled.
            noResult = in7.length() == 0;
            if (noResult){
                result.setText("");
            }
            else {
                oneLg = Float.parseFloat(in7.getText().toString());

                // Example: size 2 * 3 gives mass 0.89, so in7 = 6 gives rodMass 5.34.
                double rodMass = oneLg * mass;
                result.setText((Html.fromHtml(getString(R.string.metal_itog1, mainSolve.nF(rodMass, 3)))));

                saveInput=getString(R.string.ugolokbt)+" "+sizeName;
                saveInput=saveInput+"\n"+getString(
                        R.string.metal_input2, in7.getText().toString(),getString(R.string.hint_m));

                // With in9 = 10 and rodMass 5.34, totalMass is 53.4 and totalLength is 60.
                if (in9.length() != 0) {
                    rodCount = Float.parseFloat(in9.getText().toString());
                    double totalMass = rodCount * rodMass;
                    double totalLength = rodCount * oneLg;
                    result.append(getString(R.string.metal_itog2, mainSolve.nF(totalMass, 3), mainSolve.nF(totalLength, 3)));
                    saveInput = saveInput + "\n" + getString(R.string.metal_input3, in9.getText().toString());
                }
                //стоимость начало
                if (in10.length() != 0) {
                    costValue = Float.parseFloat(in10.getText().toString());
                    // Position 0 divides the price by 1000 before multiplying by rodMass, position
                    // 1 multiplies by the price as given, and position 2 takes the price as the
                    // cost of one rod. With rodMass 5.34 and price 50000 at position 0, onecost is
                    // 267, and with 10 rods allcost is 2670.
                    if (costPos==0){onecost= rodMass * (costValue/1000);}
                    if (costPos==1){onecost= rodMass * (costValue);}
                    if (costPos==2){onecost= (costValue);}
                    // rodCount is reset on every pass and set only when in9 holds text, so the
                    // total is 0 when no count is entered.
                    allcost=onecost*rodCount;
                    result.append(getString(R.string.metal_valute_result, mainSolve.nF(onecost, 2), valute,
                                    mainSolve.nF(allcost, 2), valute));
                    saveInput = saveInput + "\n" + costvalute.getText().toString() + " " + in10.getText().toString() + " " +costType;
                }

//стоимость конец



                if (result.getText().toString().length()!=0){
                    SAVE=true;
                }

                // helper.dopbuttons gets the same flag that later gates saving and sharing, so the
                // action icons match what share, copy and save will do.
                if (SAVE){
                    helper.dopbuttons(true, this,iconcoat1,iconcoat2,iconcoat3, calculateButton, shareButton, btsave);
                }
                else {
                    helper.dopbuttons(false, this,iconcoat1,iconcoat2,iconcoat3, calculateButton, shareButton, btsave);
                }
                //конец

            }
        }

// второе начало
        if (chek == 2) {
            noResult = in8.length() == 0;
            if (noResult){
                result.setText("");
            }
            else {
                // Mass mode needs in8; the length of one rod is this mass divided by mass.
                // Example: in8 = 10 with mass 0.89 gives oneLg of about 11.236.
                onemass = Float.parseFloat(in8.getText().toString());

                oneLg = (float) (onemass/mass);
                result.setText((Html.fromHtml(getString(R.string.metal_itog3, mainSolve.nF(oneLg,2)))));

                saveInput=getString(R.string.ugolokbt)+" "+sizeName;
                saveInput=saveInput+"\n"+ getString(
                        R.string.tubeVes)+" "+in8.getText().toString()+getString(R.string.hint_kg);

                // With in9 = 3 and the values above, totalLength is about 33.71 and the total mass
                // is 3 * 10 = 30.
                if (in9.length() != 0) {
                    rodCount = Float.parseFloat(in9.getText().toString());
                    double totalLength = rodCount * oneLg;

                    result.append(getString(R.string.metal_itog4, mainSolve.nF(totalLength, 3), mainSolve.nF(rodCount*onemass, 2)));
                    saveInput = saveInput + "\n" + getString(R.string.tubeKolvo) + " " + in9.getText().toString();
                }

                //стоимость начало
                if (in10.length() != 0) {
                    costValue = Float.parseFloat(in10.getText().toString());
                    // Same cost rule as length mode, but applied to the entered mass onemass
                    // instead of a computed rodMass; position 2 again uses the price unchanged.
                    if (costPos==0){onecost= (costValue/1000)*onemass;}
                    if (costPos==1){onecost= (costValue)*onemass;}
                    if (costPos==2){onecost=costValue;}
                    allcost=onecost*rodCount;
                    result.append(getString(R.string.metal_valute_result, mainSolve.nF(onecost, 2), valute,
                            mainSolve.nF(allcost, 2), valute));
                    saveInput = saveInput + "\n" + costvalute.getText().toString() + " " + in10.getText().toString() + " " +costType;
                }
//стоимость конец



                if (result.getText().toString().length()!=0){
                    SAVE=true;
                }

                if (SAVE){
                    helper.dopbuttons(true, this,iconcoat1,iconcoat2,iconcoat3, calculateButton, shareButton, btsave);
                }
                else {
                    helper.dopbuttons(false, this,iconcoat1,iconcoat2,iconcoat3, calculateButton, shareButton, btsave);
                }
                //конец


            }
        }



        //cохраняем
        if(SAVE){
            // resObject was cleared at the start of solve and is filled only here, so save stores
            // the last savable calculation.
            resObject.setObjTitle(getString(R.string.title_metall_ugolok)+" "+getString(R.string.title_metall_ugolok_8509));
            resObject.setObjImage("metalcornb_bt");
            resObject.setObjInput(saveInput);
            resObject.setObjResult(result.getText().toString());
            // Cost is stored only when nonzero, which needs both a count in in9 and a price in
            // in10.
            if (allcost!=0){
                resObject.setObjCost(mainSolve.nF(allcost, 2));
            }


            share=getString(R.string.title_metall_ugolok)+" "+getString(R.string.title_metall_ugolok_8509)+"\n"+saveInput+"\n"+result.getText().toString();
        }
    }
    //очистка

    public void clean() {
        // Resets SAVE and the action icons along with the inputs, so copy, share and the save card
        // stay inactive until solve produces a new result.
        SAVE = false;
        helper.dopbuttons(false, this,iconcoat1,iconcoat2,iconcoat3, calculateButton, shareButton, btsave);

        in7.setText("");
        in8.setText("");
        in9.setText("");
        in10.setText("");
        result.setText("");
    }

    //кнопки шары


    public void share() {
        // share holds text only from a run where SAVE was true, and this check keeps older text
        // from being sent after a reset.
        if (SAVE){helper.sharefc(true,share, this);}
    }

    public void copytoclip() {
        if (SAVE){helper.copybuff(this,share);}
    }

    public void showSaveCard(){
        if (SAVE){helper.fadein(this,saveCard);}
    }


    public void save(View v) {
        // Nothing is saved without a name; resObject goes to calcSaveHelper as solve last filled
        // it, together with the view and the card.
        if (inputName.length() != 0) {
            resObject.setObjName(inputName.getText().toString());
            calcSaveHelper.SaveMetalObjects( resObject, this, v, saveCard);
        }
    }

    public void cancel(View v){
        helper.fadeout( this, saveCard);
    }






//Обьекты

    public void findView(){


        length=(RadioButton) findViewById(R.id.length);
        massa = (RadioButton) findViewById(R.id.massa);

        ldlina = (TableRow) findViewById(R.id.lay_dlina);
        lves = (TableRow) findViewById(R.id.lay_ves);

        result=(TextView)findViewById(R.id.result);

        metallcosts= (Spinner)findViewById(R.id.metallcosts);



        iconcoat1=(ImageView)findViewById(R.id.iconcoat1);
        iconcoat2=(ImageView)findViewById(R.id.iconcoat2);
        iconcoat3=(ImageView)findViewById(R.id.iconcoat3);
        calculateButton =(ImageView)findViewById(R.id.btbc);
        shareButton =(ImageView)findViewById(R.id.btsh);
        btsave=(ImageView)findViewById(R.id.btsave);

        inputName = (TextView) findViewById(R.id.input_name);
        saveCard=(CardView)findViewById(R.id.savecard);
        butSave=(Button)findViewById(R.id.butsave);
        butCancel=(Button)findViewById(R.id.butcancel);

        mainSolve.tpfc(inputName, this);
        mainSolve.tpfc(butSave, this);
        mainSolve.tpfc(butCancel, this);
        mainSolve.tpfc(length, this);
        mainSolve.tpfc(massa, this);


    }

    private void addListeners() {
        // The three icons lead to copy, share and the save card, each of which checks SAVE first.
        iconcoat1.setOnClickListener(v -> copytoclip());
        iconcoat2.setOnClickListener(v -> share());
        iconcoat3.setOnClickListener(v -> showSaveCard());
    }


// кнопка меню

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_for_tw,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Each id is tested on its own, and every item is passed on to super afterwards.
        if (id == R.id.menusettings) {
            startActivity(new Intent(this, PreferenceMain.class));
        }
        if (id == R.id.del) {
            clean();
        }
        if(id==R.id.home){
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

//все дла формул

    @Override
    public void afterTextChanged(Editable s) {
        // A finished edit to any watched field recalculates the whole result.
        solve();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
