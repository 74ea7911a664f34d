/*
 * An Android activity that converts between the length and the weight of a tube picked from a
 * fixed size table. In length mode it multiplies the entered length by the table's per-length
 * mass, and in weight mode it divides instead. Optional count and price fields extend the result
 * to totals and cost. Every text edit or spinner change calls solve(), which rebuilds the result
 * text, the share string and a ResObject from scratch. A SAVE flag set there gates copying,
 * sharing and the save card.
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

public class Truba_GOST_8639 extends AppCompatActivity implements TextWatcher {

    /**
     * Views for input, output and saving; all are looked up in onCreate and findView, so none can
     * be used before onCreate has run.
     */
    TextView inputName,costvalute,result;
    EditText inputLength,inputWeight,inputCount,inputCost;
    TableRow ldlina,lves;
    RadioButton length,massa;
    Spinner spinsize,metallcosts;
    ImageView iconcoat1,iconcoat2,iconcoat3,buttonCopy,buttonShare,btsave;
    CardView saveCard;
    Helpfull helpfull;
    CalcSaveHelper saveHelper;
    MainSolve solver;
    ResObject resultObject;
    Button butCancel,butSave;
    String share,saveInput,sizeName,costType;

    /**
     * Display labels for the size spinner; position i here must match position i in weigth,
     * because both arrays are indexed by the same spinner position.
     */
    String[] size={"10 * 1","15 * 1","15 * 1.5","20 * 1","20 * 1.5","20 * 2","25 * 1","25 * 1.5","25 * 2","25 * 2.5","25 * 3","30 * 2","30 * 2.5","30 * 3","30 * 3.5",
            "30 * 4","35 * 2","35 * 2.5","35 * 3","35 * 3.5","35 * 4","35 * 5","40 * 2","40 * 2.5","40 * 3","40 * 3.5","40 * 4","40 * 5","40 * 6",
            "42 * 3","42 * 3.5","42 * 4","42 * 5","42 * 6","45 * 3","45 * 3.5","45 * 4","45 * 5","45 * 6","45 * 7","45 * 8","50 * 3",
            "50 * 3.5","50 * 4","50 * 5","50 * 6","50 * 7","50 * 8","60 * 3.5","60 * 4","60 * 5","60 * 6","60 * 7","60 * 8","70 * 4",
            "70 * 5","70 * 6","70 * 7","70 * 8","80 * 4","80 * 5","80 * 6","80 * 7","80 * 8","90 * 5","90 * 6","90 * 7",
            "90 * 8","100 * 6","100 * 7","100 * 8","100 * 9","110 * 6","110 * 7","110 * 8","110 * 9","120 * 6","120 * 7","120 * 8","120 * 9",
            "140 * 6","140 * 7","140 * 8","140 * 9","150 * 7","150 * 8","150 * 9","150 * 10","180 * 8","180 * 9","180 * 10","180 * 12","180 * 14"};

    /**
     * Per-length mass for each entry of size, as parseable strings. Entry 0 ("10 * 1") is 0.269,
     * so a 2 length unit piece weighs 0.538.
     */
    String[] weigth={"0.269","0.426","0.605","0.583","0.841","1.075","0.740","1.07","1.39","1.68","1.95","1.7","2.07","2.42","2.75","3.04","2.02","2.46",
            "2.89","3.3","3.67","4.37","2.33","2.85","3.36","3.85","4.3","5.16","5.92","3.55","4.07","4.56","5.47","6.3","3.83","4.4",
            "4.93","5.94","6.86","7.69","8.43","4.31","4.94","5.56","6.73","7.8","8.79","9.69","6.04",
            "6.82","8.3","9.69","11","12.2","8.07","9.87","11.57","13.19","14.71","9.33","11.44","13.46",
            "15.38","17.22","13","15.34","17.58","19.73","17.22","19.78","22.25","24.62","19.11","21.98","24.76","27.45",
            "20.99","24.18","27.27","30.28","24.76","28.57","32.29","35.93","30.77","34.81","38.75","42.61","42.34","47.23","52.03","61.36","70.33"};

    /**
     * Per-length mass of the selected size, set only by the size spinner's listener.
     */
    float mass;
    /**
     * chek holds the mode: 1 means length is entered, 2 means weight is entered. The other fields
     * hold intermediate results that solve() recomputes on each call.
     */
    double rodCount,l,m,n,chek=1,oneLg,allcost,costValue,onecost,weight,onemass;
    /**
     * True only while result holds a computed value; the share, copy and save actions check it
     * before acting.
     */
    Boolean SAVE=false;
    /**
     * Index of the chosen price basis in the metallcosts spinner, read by solve() when it computes
     * cost.
     */
    int costPos =0;
    public String valute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.metall_truba__gost_8639);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        chek=1;
        helpfull = new Helpfull();
        saveHelper = new CalcSaveHelper();
        solver = new MainSolve();
        resultObject = new ResObject();

        findView();
        addListeners();

        inputLength = findViewById(R.id.in7);
        solver.tpfc(inputLength, this);
        solver.tw(inputLength,this);
        inputWeight = findViewById(R.id.in8);
        solver.tpfc(inputWeight, this);
        solver.tw(inputWeight,this);
        inputCount = findViewById(R.id.in9);
        solver.tpfc(inputCount, this);
        solver.tw(inputCount,this);
        inputCost = findViewById(R.id.in10);
        solver.tpfc(inputCost, this);
        solver.tw(inputCost,this);
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Currency label taken from the default shared preferences under the key "valute", with
        // the literal shown as the fallback when the key is absent.
        valute = sharedPrefs.getString("valute","руб");
       
        costvalute.append(getString(R.string.cost_valute,valute));

        // Spinner adapter

        ArrayAdapter spinadapter = new ArrayAdapter(this,R.layout.helvspinner,size);
        spinadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinsize = findViewById(R.id.spinsize);
        spinsize.setAdapter(spinadapter);
        spinsize.setSelection(0);
        spinsize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The size and weight arrays are looked up with the same index, so mass and
                // sizeName always describe the same row.
                String selectitem=weigth[position];
                mass=Float.parseFloat(selectitem);
                sizeName=size[position];
                // Recalculates at once so the shown result follows the new size; solve() returns
                // early if the active input field is empty.
                solve();




            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ArrayAdapter costsadapter=ArrayAdapter.createFromResource(this,R.array.metallcosts,R.layout.helvspinner);
        costsadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        metallcosts.setAdapter(costsadapter);
        metallcosts.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // costType stores the label of the chosen basis so solve() can append it to the
                // saved input text.
                String[] numbers = getResources().getStringArray(R.array.metallcosts);
                costType=numbers[position];
                switch (position) {
                    case 0:
                        costPos=0;
                        solve();

                        break;
                    case 1:
                        costPos=1;
                        solve();
                        break;
                    // Last case, so it needs no break. Any position outside 0 to 2 leaves costPos
                    // unchanged.
                    case 2:
                        costPos=2;
                        solve();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

    }


    /**
     * Switches between length mode and weight mode. chek changes only when the clicked button is
     * checked, but the layout swap and the clearing of inputs and result happen on every click.
     * The clearing stops values typed for one mode from being read in the other.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        switch(view.getId()) {
            case R.id.length:
                if (checked) {
                    chek=1;
                }
                        ldlina.setVisibility(View.VISIBLE);
                        lves.setVisibility(View.GONE);
                        inputLength.setText("");
                        inputWeight.setText("");
                        inputCount.setText("");
                        inputCost.setText("");
                        result.setText(""); 

                break;
            case R.id.massa:
                if (checked) {
                    chek=2;
                }

                        ldlina.setVisibility(View.GONE);
                        lves.setVisibility(View.VISIBLE);
                        inputLength.setText("");
                        inputWeight.setText("");
                        inputCount.setText("");
                        inputCost.setText("");
                        result.setText(""); 

                break;
        }
    }


    /**
     * Rebuilds the whole result for the current mode. Everything it fills (result, resultObject,
     * rodCount, allcost) is reset first, so each call starts fresh and leftovers from earlier
     * input never carry over. Mode 1 derives weight from length and mode 2 derives length from
     * weight. The count and price parts are added only when their fields are filled.
     */
    public void solve(){
        SAVE = false;
        result.setText("");
        resultObject.cleanObject();
        rodCount = 0;
        allcost = 0;
        if (chek==1){
            Boolean t =(inputLength.length() == 0);
            // With no length the result stays empty and SAVE stays false, so the share, copy and
            // save actions do nothing.
            if (t){result.setText(""); return;}


            oneLg = Float.parseFloat(inputLength.getText().toString());


            // Weight of one piece as per-length mass times length. With 0.269 and a length of 2
            // this gives 0.538.
            double oneMass = mass * oneLg;

            result.setText(Html.fromHtml(getString(R.string.metal_itog1, solver.nF(oneMass, 3))));
            saveInput = getString(R.string.tubeAS) + " "+ sizeName;
            // saveInput collects a readable echo of the inputs, later stored in resultObject and
            // put in front of the result in the share text.
            saveInput += "\n" + getString(R.string.metal_input2, inputLength.getText().toString(),getString(R.string.hint_m));

            if (inputCount.length() != 0) {
                // Count comes from the text field and may be fractional, since it is parsed as a
                // float.
                rodCount = Float.parseFloat(inputCount.getText().toString());

                double allLg = rodCount * oneLg;
                result.append(getString(R.string.metal_itog2, solver.nF(oneMass * rodCount, 3), solver.nF(allLg, 3)));
                saveInput += "\n" + getString(R.string.metal_input3, inputCount.getText().toString());
            }
            if (inputCost.length() != 0) {
                costValue = Float.parseFloat(inputCost.getText().toString());
                // costPos: 0 - price per tonne, 1 - price per kilogram, 2 - price per piece
                if (costPos == 0){
                    // For a price of 50000 per tonne and a piece of 0.538, the unit cost is 50 ×
                    // 0.538 = 26.9.
                    onecost= (costValue/1000)*oneMass;
                }
                if (costPos == 1) {
                    onecost=costValue*oneMass;

                }
                if (costPos == 2){
                    onecost=costValue;
                }
                // Total cost for the whole count. rodCount is reset to 0 at the start of solve(),
                // so with the count field empty the total is 0.
                allcost=rodCount*onecost;
                result.append(getString(R.string.metal_valute_result,solver.nF(onecost,2),valute,solver.nF(allcost,2),valute));
                saveInput+="\n"+costvalute.getText().toString() + " " +inputCost.getText().toString()+" "+costType;
            }

            // Any non-empty result enables saving. In this branch the single-piece line is always
            // written once the length is present, so reaching here means SAVE becomes true.
            if (result.getText().toString().length() != 0) SAVE=true;

            if (SAVE) {helpfull.dopbuttons(true,this,iconcoat1,iconcoat2,iconcoat3,buttonCopy,buttonShare,btsave);}
                else {helpfull.dopbuttons(false,this,iconcoat1,iconcoat2,iconcoat3,buttonCopy,buttonShare,btsave);}

        }

        if (chek==2){
            Boolean t =(inputWeight.length() == 0);
            if (t){result.setText(""); return;}

            onemass = Float.parseFloat(inputWeight.getText().toString());
           // Reverse conversion: length equals weight divided by per-length mass. A weight of
           // 0.538 on the 0.269 row gives 2. The quotient is cast to float before being stored.
           oneLg = (float) (onemass/mass);

            result.setText(Html.fromHtml(getString(R.string.metal_itog3, solver.nF(oneLg, 2))));
            saveInput = getString(R.string.tubeAS) + " "+ sizeName;
            // Weight is echoed with the kilogram hint string while length earlier used the metre
            // hint, so the saved input shows the units.
            saveInput += "\n" + getString(R.string.tubeVes) + " "+ inputWeight.getText().toString() + getString(R.string.hint_kg);

            if (inputCount.length() != 0) {
                rodCount = Float.parseFloat(inputCount.getText().toString());

                double allLg = rodCount * oneLg;
                result.append(getString(R.string.metal_itog4, solver.nF(allLg, 3), solver.nF(onemass * rodCount, 2)));
                saveInput += "\n" + getString(R.string.tubeKolvo) +" "+ inputCount.getText().toString();
            }
            if (inputCost.length() != 0) {
                costValue = Float.parseFloat(inputCost.getText().toString());
                if (costPos == 0){
                    // In weight mode the cost uses the entered weight onemass, not a computed one,
                    // since here the weight is the input.
                    onecost= (costValue/1000)*onemass;
                }
                if (costPos == 1) {
                    onecost=costValue*onemass;

                }
                if (costPos == 2){
                    onecost=costValue;
                }
                // As in length mode, rodCount was reset to 0 at the top of solve(), so an empty
                // count field gives a total of 0.
                allcost=rodCount*onecost;
                result.append(getString(R.string.metal_valute_result,solver.nF(onecost,2),valute,solver.nF(allcost,2),valute));
                saveInput+="\n"+costvalute.getText().toString() + " " +inputCost.getText().toString()+" "+costType;
            }

            if (result.getText().toString().length() != 0) SAVE=true;

            if (SAVE) {helpfull.dopbuttons(true,this,iconcoat1,iconcoat2,iconcoat3,buttonCopy,buttonShare,btsave);}
                else {helpfull.dopbuttons(false,this,iconcoat1,iconcoat2,iconcoat3,buttonCopy,buttonShare,btsave);}
        }

// add to share & save

        if (SAVE) {
            // Filled only after a successful calculation. cleanObject() at the top of solve() has
            // already cleared resultObject, so a failed calculation leaves it empty.
            resultObject.setObjTitle(getString(R.string.title_metall_truba_profil) +" "+ getString(R.string.title_metall_truba_profil_863982));
            resultObject.setObjImage("metaltube_aa");
            resultObject.setObjInput(saveInput);
            resultObject.setObjResult(result.getText().toString());
            // Cost is recorded only when it is non-zero, so results without a price or without a
            // count carry no cost value.
            if (allcost != 0) resultObject.setObjCost(solver.nF(allcost,2));
            // The share text is title, then the input echo, then the result text; copytoclip() and
            // share() both send this same string.
            share = getString(R.string.title_metall_truba_profil) +" "+ getString(R.string.title_metall_truba_profil_863982) + "\n"+ saveInput + "\n" + result.getText().toString();
        }
    }
    /**
     * Resets the screen. It turns the extra buttons off and clears every input and the result. The
     * mode and the selected size are left as they are.
     */
    public void clean(){
        SAVE=false;
        helpfull.dopbuttons(false,this,iconcoat1,iconcoat2,iconcoat3,buttonCopy,buttonShare,btsave);
        inputLength.setText("");
        inputWeight.setText("");
        inputCount.setText("");
        inputCost.setText("");

        result.setText(""); 
    }
    public void share(){
        if (SAVE) {helpfull.sharefc(true,share,this);}
    }
    public void copytoclip(){
        if (SAVE) {helpfull.copybuff(this,share);}
    }
    /**
     * Fades in the naming card only when a result exists.
     */
    public void showSaveCard(){

        if (SAVE)helpfull.fadein(this,saveCard);

    }
    /**
     * Saves only when the user has typed a name. resultObject must already hold the latest result,
     * which solve() keeps up to date on every change.
     */
    public void save(View view){
    if (inputName.length() != 0 ){
        resultObject.setObjName(inputName.getText().toString());
        saveHelper.SaveMetalObjects(resultObject,this,view,saveCard);

    }
    }
    public void cancel(View view) {helpfull.fadeout(this,saveCard);}

    /**
     * Looks up the views that onCreate does not look up itself; it must run before addListeners(),
     * which uses the icon views.
     */
    public void findView(){
        length = findViewById(R.id.length);
        massa = findViewById(R.id.massa);
        ldlina = findViewById(R.id.lay_dlina);
        lves = findViewById(R.id.lay_ves);
        result = findViewById(R.id.result);
        metallcosts = findViewById(R.id.metallcosts);
        iconcoat1 = findViewById(R.id.iconcoat1);
        iconcoat2 = findViewById(R.id.iconcoat2);
        iconcoat3 = findViewById(R.id.iconcoat3);
        buttonCopy = findViewById(R.id.btbc);
        buttonShare = findViewById(R.id.btsh);
        btsave = findViewById(R.id.btsave);
        costvalute = findViewById(R.id.costvalute);
        inputName = findViewById(R.id.input_name);
        saveCard = findViewById(R.id.savecard);
        butSave= findViewById(R.id.butsave);
        butCancel = findViewById(R.id.butcancel);

        solver.tpfc(inputName,this);
        solver.tpfc(butSave,this);
        solver.tpfc(butCancel,this);
        solver.tpfc(length,this);
        solver.tpfc(massa,this);
    }
    private void addListeners()
    {
        // The three icons map in order to copy, share and open the save card; each of these
        // actions checks SAVE itself.
        iconcoat1.setOnClickListener(view -> copytoclip());
        iconcoat2.setOnClickListener(view -> share());
        iconcoat3.setOnClickListener(view -> showSaveCard());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_for_tw, menu);

        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Each menu id is tested separately instead of with else-if, and the call always falls
        // through to the superclass at the end.
        if (id == R.id.menusettings){
            Intent intents= new Intent(this,PreferenceMain.class);
            startActivity(intents);
        }
        if (id == R.id.del) {
            // Runs the same reset as clean(), clearing inputs and the result.
            clean();
        }

        if (id==R.id.home){ onBackPressed();}

        if (id==R.id.menurate){helpfull.rate_app_do(this);}
        if (id==R.id.menucalc){
            Intent intentc = new Intent(this,Calculator.class);
            startActivity(intentc);
        }
        if (id==R.id.menumessage) {helpfull.dev_message(this);}
        if (id==R.id.menuprog){
            Intent intentp=new Intent(this,Oprogramme.class);
            startActivity(intentp);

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
     * Every change to a text field this watcher is attached to recalculates the whole result; the
     * before and on callbacks are intentionally empty.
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
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
