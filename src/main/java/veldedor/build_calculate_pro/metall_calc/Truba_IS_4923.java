/*
 * Computes the weight of a square or rectangular steel profile tube from its length, or its length
 * from a weight, and optionally totals for a number of rods and a cost. Two parallel pairs of
 * arrays map each listed size to a mass figure; the spinner callbacks store the chosen pair in
 * fields. Every input event (spinner selection, radio button, text change) ends in solve(), which
 * rebuilds the result text, the saved-input summary, the share string and the result object.
 * Copying, sharing and the save card all depend on the SAVE flag that solve() sets.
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
 * One activity serves as its own TextWatcher, so any edit of a registered field triggers a full
 * recalculation through afterTextChanged.
 */
public class Truba_IS_4923 extends AppCompatActivity implements TextWatcher {
ImageView calculateButton,shareButton,btsave,iconcoat1,iconcoat2,iconcoat3;
RadioButton length,massa,kvadrat,pryamoug;
Spinner spinsize,secondspinsize,metallcosts;
TextView result,inputName,costvalute;
TableRow ldlina,lves,first,second;
EditText in7,in8,in9,in10;
/**
 * Labels for the square tubes; entry i pairs with weigth[i], and both arrays hold 53 entries, so
 * their order must be kept in step when editing either one.
 */
String[] size={"25.0 * 25.0 * 2.6", "25.0 * 25.0 * 3.2", "30.0 * 30.0 * 2.6", "30.0 * 30.0 * 3.2", "30.0 * 30.0 * 4.0", "32.0 * 32.0 * 2.6", "32.0 * 32.0 * 3.2", "32.0 * 32.0 * 4.0", "35.0 * 35.0 * 2.6", "35.0 * 35.0 * 3.2", "35.0 * 35.0 * 4.0", "38.0 * 38.0 * 2.6", "38.0 * 38.0 * 2.9", "38.0 * 38.0 * 3.2", "38.0 * 38.0 * 3.6", "38.0 * 38.0 * 4.0", "40.0 * 40.0 * 2.6", "40.0 * 40.0 * 3.2", "40.0 * 40.0 * 3.6", "40.0 * 40.0 * 4.0", "45.0 * 45.0 * 2.6", "45.0 * 45.0 * 2.9", "45.0 * 45.0 * 3.2", "45.0 * 45.0 * 3.6", "45.0 * 45.0 * 4.5", "49.5 * 49.5 * 2.9", "49.5 * 49.5 * 3.6", "49.5 * 49.5 * 4.5", "60 * 60 * 2.6", "60 * 60 * 2.9", "60 * 60 * 3.2", "60 * 60 * 4", "60 * 60 * 4.8", "72 * 72 * 3.2", "72 * 72 * 4", "72 * 72 * 4.8", "80 * 80 * 3.2", "80 * 80 * 4", "80 * 80 * 4.8", "91.5 * 91.5 * 3.6", "91.5 * 91.5 * 4.5", "91.5 * 91.5 * 5.4", "100 * 100 * 4", "100 * 100 * 5", "100 * 100 * 6", "113.5 * 113.5 * 5.4", "132 * 132 * 4.8", "132 * 132 * 5.4", "150 * 150 * 4", "150 * 150 * 5", "150 * 150 * 6", "150 * 150 * 7", "150 * 150 * 8"};
/**
 * Labels for the rectangular tubes; entry i pairs with weigthsecond[i], and both arrays hold 39
 * entries.
 */
String[] sizesecond={"50.0 * 25.0 * 2.0","50.0 * 25.0 * 2.6","50.0 * 25.0 * 2.9","50.0 * 25.0 * 3.0","50.0 * 25.0 * 3.2","50.0 * 25.0 * 4.0","60.0 * 40.0 * 2.6","60.0 * 40.0 * 2.9","60.0 * 40.0 * 3.0","60.0 * 40.0 * 3.2","60.0 * 40.0 * 3.6","60.0 * 40.0 * 4.5","66.0 * 33.0 * 2.6","66.0 * 33.0 * 2.9","66.0 * 33.0 * 3.0","66.0 * 33.0 * 3.2","66.0 * 33.0 * 3.6","66.0 * 33.0 * 4.0","75 * 25 * 2.6","75 * 25 * 2.9","75 * 25 * 3.2","75 * 25 * 3.6","75 * 25 * 4.5","80 * 40 * 2.6","80 * 40 * 2.9","80 * 40 * 3.2","80 * 40 * 4","80 * 40 * 4.8","96 * 48 * 3.2","96 * 48 * 4","96 * 48 * 4.5","100 * 50 * 3.2","100 * 50 * 4","122 * 61 * 3.6","122 * 61 * 4.5","122 * 61 * 5.4","145 * 82 * 4.0","145 * 82 * 4.8","145 * 82 * 5.4"};
/**
 * Mass figures kept as strings and parsed with Float.parseFloat when a size is picked; solve()
 * multiplies them by a length or divides a weight by them.
 */
String[] weigth={"1.69", "1.98", "2.1", "2.49", "2.94", "2.26", "2.69", "3.19", "2.51", "2.99", "3.57", "2.75", "3.03", "3.29", "3.63", "3.95", "2.92", "3.49", "3.85", "4.2", "3.32", "3.66", "3.99", "4.42", "5.31", "4.07", "4.93", "5.95", "4.55", "5.03", "5.5", "6.71", "7.85", "6.71", "8.22", "9.66", "7.51", "9.22", "10.87", "9.67", "11.88", "14.01", "11.73", "14.41", "16.98", "17.74", "18.7", "20.88", "18.01", "22.26", "26.4", "30.44", "34.37"};
String[] weigthsecond={"2.15","2.71","2.98","3.07","3.24","3.88","3.73","4.12","4.25","4.5","4.98","5.45","3.69","4.07","4.2","4.44","4.93","5.39","3.73","4.12","4.5","4.98","6.02","4.55","5.03","5.5","6.71","7.85","6.71","8.22","9.66","7.01","8.59","9.67","11.88","14.01","13.4","15.92","17.74"};
String sizeName,sizeNameF,sizeNameS,saveInput,share,imageTitle,sizeTitle,costType;
/**
 * massf and masss hold the current selection of each spinner, so switching shape reuses the last
 * choice without reselecting; mass is whichever of them solve() is using.
 */
float mass,massf,masss,rodCount,costValue;
CardView saveCard;
Button butSave,butCancel;
Helpfull helper;
CalcSaveHelper cSh;
ImageView image;
MainSolve ms;
public String valute;
ResObject rO;
/**
 * Cost basis from the metallcosts spinner: 0 divides the entered price by 1000 and scales by
 * weight, 1 scales the price by weight directly, and 2 takes the price as the cost of one rod.
 */
int costPos=0;
/**
 * Shape selector: 1 uses the square arrays and 2 the rectangular ones; solve() assigns mass only
 * for these two values.
 */
int tptype;
/**
 * Set only by solve() and clean(); it gates share(), copytoclip() and showSaveCard(), so those act
 * only after a calculation that produced text.
 */
Boolean SAVE;
/**
 * chek selects the mode: 1 takes a length and computes weight, 2 takes a weight and computes
 * length.
 */
double chek,weightValue,lengthValue,countValue,allcost,onemass,onecost;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.metal_truba__is_4923);
        // The screen starts in square-tube, length-to-weight mode, which matches the initial
        // tptype and chek values.
        tptype=1;
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        chek=1;
        helper=new Helpfull();
        cSh = new CalcSaveHelper();
        ms=new MainSolve();
        rO=new ResObject();
        // findView() must run before addListeners(), because the listeners are attached to the
        // icon views that findView() looks up.
        findView();
        addListeners();
        in7= findViewById(R.id.in7);
        ms.tpfc(in7,this);
        ms.tw(in7,this);
        in8= findViewById(R.id.in8);
        ms.tpfc(in8,this);
        ms.tw(in8,this);
        in9= findViewById(R.id.in9);
        ms.tpfc(in9,this);
        ms.tw(in9,this);
        in10= findViewById(R.id.in10);
        ms.tpfc(in10,this);
        ms.tw(in10,this);
        // The currency label falls back to the default given here when the preference has never
        // been set.
        valute = PreferenceManager.getDefaultSharedPreferences(this).getString("valute", "руб");
        costvalute=findViewById(R.id.costvalute);
        // append adds to whatever text the layout already gives costvalute, rather than replacing
        // it.
        costvalute.append(getString(R.string.cost_valute,valute));
        // imageTitle is stored in the result object on save and changes together with the picture
        // when the shape changes.
        imageTitle = "metaltube_aa";
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.helvspinner,size);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinsize =findViewById(R.id.spinsize);
        spinsize.setAdapter(adapter);
        spinsize.setSelection(0);
        // Each selection stores the label and parsed mass at the same index, then recalculates so
        // the result follows the new size at once.
        spinsize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                String mas=weigth[pos];
                sizeNameF=size[pos];
                massf=Float.parseFloat(mas);
                solve();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // second spinner
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, R.layout.helvspinner,sizesecond);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        secondspinsize =findViewById(R.id.secondspinsize);
        secondspinsize.setAdapter(adapter2);
        secondspinsize.setSelection(0);
        // Mirrors the square spinner but writes sizeNameS and masss, so the two selections stay
        // independent.
        secondspinsize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                String mas=weigthsecond[pos];
                sizeNameS=sizesecond[pos];
                masss=Float.parseFloat(mas);
                solve();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(
                this, R.array.metallcosts, R.layout.helvspinner);
        adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        metallcosts.setAdapter(adapter3);
        metallcosts.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                       long id) {
                // costType is the visible label of the chosen basis; solve() appends it after the
                // price in the saved input.
                costType = getResources().getStringArray(R.array.metallcosts)[pos];
                // Only positions 0 to 2 update costPos and recalculate; any other position leaves
                // costPos and the result as they were.
                switch (pos){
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
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu1) {
        getMenuInflater().inflate(R.menu.menu_for_tw, menu1);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        if(id== R.id.menusettings){
            startActivity(new Intent(this, PreferenceMain.class));
        }
        if(id== R.id.del){
            clean();
        }
        if(id== R.id.home){
            onBackPressed();
        }
        if(id== R.id.menurate){
            helper.rate_app_do(this);
        }
        if(id== R.id.menucalc){
            startActivity(new Intent(this, Calculator.class));
        }
        if(id== R.id.menumessage){
            helper.dev_message(this);
        }
        if(id== R.id.menuprog){
            startActivity(new Intent(this, Oprogramme.class));
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Wired from the layout; the shape buttons swap the picture and the visible size row, while
     * the mode buttons swap the input row and blank all four fields and the result before
     * recalculating.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        switch(view.getId()) {
            case R.id.pryamoug:
                if (checked){
                    tptype = 2;
                }
                image.setImageResource(R.drawable.tube_prof_random);
                first.setVisibility(View.GONE);
                second.setVisibility(View.VISIBLE);
                imageTitle = "metaltube_ab";
                solve();
                break;
            case R.id.kvadrat:
                if (checked){
                    tptype = 1;
                }
                image.setImageResource(R.drawable.tube_prof_gost_8639);
                first.setVisibility(View.VISIBLE);
                second.setVisibility(View.GONE);
                imageTitle = "metaltube_aa";
                solve();
                break;
            // Clearing the inputs here means a mode switch never reuses a length as a weight or
            // the reverse.
            case R.id.length:
                if (checked){
                    chek=1;
                }
                ldlina.setVisibility(View.VISIBLE);
                lves.setVisibility(View.GONE);
                in7.setText("");
                in8.setText("");
                in9.setText("");
                in10.setText("");
                result.setText("");
                solve();
                break;
            case R.id.massa:
                if (checked){
                    chek=2;
                }
                ldlina.setVisibility(View.GONE);
                lves.setVisibility(View.VISIBLE);
                in7.setText("");
                in8.setText("");
                in9.setText("");
                in10.setText("");
                result.setText("");
                solve();
                break;
        }
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
    @Override
    public void afterTextChanged(Editable s) {
        solve();
    }
    /**
     * Rebuilds everything from the current fields: result text, saveInput, share and the result
     * object. Any earlier cost and rod count are reset first, so a cleared field drops its part of
     * the output.
     */
    public void solve(){
        SAVE = false;
        result.setText("");
        rO.cleanObject();
        rodCount = 0;
        allcost = 0;
        // Length mode needs in7; without it the result is blanked, the extra buttons are passed
        // false and the method returns before any parsing.
        if (chek==1) {
            if (in7.length()==0){
                result.setText("");
                saveInput = "";
                helper.dopbuttons(false,Truba_IS_4923.this,iconcoat1,iconcoat2,iconcoat3,calculateButton,shareButton,btsave);
                return;
            } else {
                // Picks the mass and label of the active shape, so the stored spinner choice of
                // the other shape is ignored.
                if (tptype == 1) {
                    mass = massf;
                    sizeName = sizeNameF;
                    sizeTitle = getString(R.string.tubeAAS);
                }
                if (tptype == 2) {
                    mass = masss;
                    sizeName = sizeNameS;
                    sizeTitle = getString(R.string.tubeABS);
                }
                lengthValue = Float.parseFloat(in7.getText().toString());
                // Weight of one rod; for example the first square size (1.69) with a length of 6
                // gives about 10.14.
                weightValue = mass * lengthValue;
                result.setText(Html.fromHtml(getString(R.string.metal_itog1
                                        , ms.nF(weightValue, 3))));
                    saveInput = sizeTitle + " " + sizeName;
                    saveInput += "\n" + getString(R.string.metal_input2,in7.getText().toString(),
                            getString(R.string.hint_m));
                // The rod count is optional; with 3 rods and the example above the totals are
                // about 30.42 in weight and 18 in length.
                if (in9.length()!=0){
                    rodCount= Float.parseFloat(in9.getText().toString());
                    result.append(getString(R.string.metal_itog2
                                            ,ms.nF((rodCount * weightValue), 3)
                                            ,ms.nF((rodCount * lengthValue), 3)));
                    saveInput += "\n" + getString(R.string.metal_input3,in9.getText().toString());
                }
                // Cost is worked from weightValue; with basis 0 and a price of 50000, the cost of
                // one rod is 50000 / 1000 × 10.14 ≈ 507, and with 3 rods the total is about 1521.
                if (in10.length() != 0) {
                    costValue = Float.parseFloat(in10.getText().toString());
                    if (costPos == 0) {
                        onecost = (costValue / 1000) * weightValue;
                    }
                    if (costPos == 1) {
                        onecost = costValue * weightValue;
                    }
                    if (costPos == 2) {
                        onecost = costValue;
                    }
                    // The total uses rodCount, which is 0 while in9 is empty.
                    allcost = rodCount * onecost;
                    result.append(getString(R.string.metal_valute_result
                                            ,ms.nF(onecost, 2),
                                                            valute,
                                                            ms.nF(allcost, 2),
                                                            valute));

                        saveInput += "\n" + costvalute.getText().toString() + " " + in10.getText().toString() + " " + costType;
                }
            }
        }
        // Weight mode is the inverse: in8 holds the weight of one rod and the length is derived
        // from it.
        if (chek==2) {
            if (in8.length()==0){
                    result.setText("");
                    saveInput = "";
                    helper.dopbuttons(false,Truba_IS_4923.this,iconcoat1,iconcoat2,iconcoat3,calculateButton,shareButton,btsave);
                    return;
            } else {
                if (tptype == 1) {
                    mass = massf;
                    sizeName = sizeNameF;
                    sizeTitle = getString(R.string.tubeAAS);
                }
                if (tptype == 2) {
                    mass = masss;
                    sizeName = sizeNameS;
                    sizeTitle = getString(R.string.tubeABS);
                }
                // onemass is taken as the weight of one rod, and later lines use it both for the
                // rod count totals and for the cost.
                onemass = Float.parseFloat(in8.getText().toString());
                // Length per rod is weight divided by mass; 10 with the first square size (1.69)
                // gives about 5.917.
                lengthValue = (float) (onemass / mass);
                    result.setText(Html.fromHtml(getString(R.string.metal_itog3
                                    ,ms.nF(lengthValue, 2))));
                    saveInput = sizeTitle + " " + sizeName;
                        saveInput += "\n" + getString(R.string.tubeVes)
                            + " " + in8.getText().toString() + getString(R.string.hint_kg);
                if (in9.length()!=0){
                    rodCount = Float.parseFloat(in9.getText().toString());
                    result.append(getString(R.string.metal_itog4
                            ,ms.nF((rodCount * lengthValue), 3)
                            ,ms.nF((onemass * rodCount), 2)));
                    saveInput += "\n" + getString(R.string.tubeKolvo) + " " + in9.getText().toString();
                 }
                // Unlike length mode, cost here scales onemass, the entered weight, so basis 0
                // with a price of 50000 and a weight of 10 gives 500 per rod.
                if (in10.length() != 0) {
                    costValue = Float.parseFloat(in10.getText().toString());
                    if (costPos == 0) {
                        onecost = (costValue / 1000) * onemass;
                    }
                    if (costPos == 1) {
                        onecost = costValue * onemass;
                    }
                    if (costPos == 2) {
                        onecost = costValue;
                    }
                    // As in length mode, the total is zero until a rod count is entered.
                    allcost = rodCount * onecost;
                    result.append(getString(R.string.metal_valute_result
                                    ,ms.nF(onecost, 2),
                                        valute,
                                        ms.nF(allcost, 2),
                                        valute));
                        saveInput += "\n" + costvalute.getText().toString() + " " + in10.getText().toString() + " " + costType;
                    }
                 }
             }
        // Whether anything can be saved or shared is decided only from whether result text exists,
        // not from which fields were filled.
        if(result.getText().toString().length()!=0){
            SAVE=true;
            helper.dopbuttons(true,Truba_IS_4923.this,iconcoat1,iconcoat2,iconcoat3,calculateButton,shareButton,btsave);
        }else {
           SAVE=false;
            helper.dopbuttons(false,Truba_IS_4923.this,iconcoat1,iconcoat2,iconcoat3,calculateButton,shareButton,btsave);
        }
        // The result object and share string are filled only on success; otherwise share keeps its
        // previous text, but SAVE stays false, so nothing uses it.
        if(SAVE){
            rO.setObjTitle(getString(R.string.title_metall_truba_profil)+" "+getString(R.string.title_metall_truba_profil_4923));
            rO.setObjImage(imageTitle);
            rO.setObjInput(saveInput);
            rO.setObjResult(result.getText().toString());
            // A cost is stored only when a non-zero total was computed, so a price without a rod
            // count is not saved as a cost.
            if (allcost != 0) {
                rO.setObjCost(ms.nF(allcost, 2));
            }
            // The share text joins the title, the input summary and the result on separate lines.
            share = getString(R.string.title_metall_truba_profil)+" "+getString(R.string.title_metall_truba_profil_4923) + "\n" + saveInput + "\n" + result.getText().toString();
        }
    }
    /**
     * Resets the flag and buttons first, then blanks the inputs and the result; blanking the
     * inputs can trigger solve() again through the text watcher.
     */
    public void clean(){
        SAVE=false;
        helper.dopbuttons(false,Truba_IS_4923.this,iconcoat1,iconcoat2,iconcoat3,calculateButton,shareButton,btsave);
        in7.setText("");
        in8.setText("");
        in9.setText("");
        in10.setText("");
        result.setText("");
    }
    /**
     * Does nothing unless the last calculation succeeded, which guards against sharing a stale or
     * unset string.
     */
    public void share(){
        if(SAVE){
            helper.sharefc(true,share,Truba_IS_4923.this);
        }
    }
    public void copytoclip(){
        if(SAVE){
            helper.copybuff(this,share);
        }
    }
    /**
     * The save card is shown only when there is a result; the object to save was already filled by
     * solve().
     */
    public void showSaveCard(){
        if(SAVE){
            helper.fadein(this,saveCard);
        }
    }
    /**
     * An empty name silently skips saving and leaves the card open; otherwise the name is set on
     * the prepared object before it is passed on.
     */
    public void save(View v){
        if(inputName.length()!=0){
            rO.setObjName(inputName.getText().toString());
            cSh.SaveMetalObjects(rO,Truba_IS_4923.this,v,saveCard);
        }
    }
    public void cancel(View v){
        helper.fadeout(this,saveCard);
    }
    /**
     * Looks up views that onCreate does not fetch itself, including metallcosts, which onCreate
     * uses right after this call.
     */
    public void findView(){
        image=  findViewById(R.id.image);
        length=  findViewById(R.id.length);
        massa=  findViewById(R.id.massa);
        kvadrat=  findViewById(R.id.kvadrat);
        pryamoug=  findViewById(R.id.pryamoug);
        first= findViewById(R.id.first);
        second= findViewById(R.id.second);
        ldlina= findViewById(R.id.lay_dlina);
        lves=  findViewById(R.id.lay_ves);
        result= findViewById(R.id.result);
        metallcosts= findViewById(R.id.metallcosts);
        iconcoat1= findViewById(R.id.iconcoat1);
        iconcoat2=  findViewById(R.id.iconcoat2);
        iconcoat3= findViewById(R.id.iconcoat3);
        calculateButton= findViewById(R.id.btbc);
        shareButton=  findViewById(R.id.btsh);
        btsave= findViewById(R.id.btsave);
        inputName =  findViewById(R.id.input_name);
        saveCard= findViewById(R.id.savecard);
        butSave= findViewById(R.id.butsave);
        butCancel= findViewById(R.id.butcancel);

        // The same ms.tpfc call is applied here to the name field, the save card buttons and the
        // four radio buttons as onCreate applies to the input fields.
        ms.tpfc(inputName,this);
        ms.tpfc(butSave,this);
        ms.tpfc(butCancel,this);

        ms.tpfc(length,this);
        ms.tpfc(massa,this);
        ms.tpfc(kvadrat,this);
        ms.tpfc(pryamoug,this);

    }
     /**
      * The three icons act on the current share text and result object, which are all gated inside
      * their handlers by SAVE.
      */
     private void addListeners(){
         iconcoat1.setOnClickListener(v -> copytoclip());
         iconcoat2.setOnClickListener(v -> share());
         iconcoat3.setOnClickListener(v -> showSaveCard());
     }
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    /**
     * finish() after the superclass call makes sure the activity is closed, and both the up arrow
     * and the home menu item take this path.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }
}
