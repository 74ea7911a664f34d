/*
 * Activity that works out, for a bar of square cross-section with side a, either the mass from the
 * side and the length or the length from the side and the mass. It can then give totals for
 * several bars and their cost. Each spinner choice, each mode radio button and each edit that
 * reaches afterTextChanged leads to solve(). solve() reads the current fields, writes formatted
 * text to result and refills resultObject and the share string. It relies on state the listeners
 * set first: mass from the metal spinner, costPos from the price-unit spinner and chek from the
 * radio buttons. The SAVE flag that solve() sets gates copying, sharing and the save card, and
 * save() stores whatever resultObject the last solve() left.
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

public class Kvadrat_random extends AppCompatActivity implements TextWatcher {

    TextView result, costvalute, inputName;
    /**
     * in1 is the side in mm and in7 the length in m (mode 1). in8 is the weight of one bar in kg
     * (mode 2). in9 is the bar count and in10 the price; these units match the hint strings that
     * solve() appends to saveInput.
     */
    EditText in1,in7,in8,in9,in10;
    TableRow dlina, ves;
    Spinner spinMetall, metallcosts;
    ImageView iconcoat1,iconcoat2,iconcoat3,calculateButton,shareButton,btsave;
    Button butSave,butCancel;
    CardView saveCard;

    /**
     * Mode selector: 1 computes mass from length, 2 computes length from weight; solve() compares
     * it with exactly these two values.
     */
    double chek;
    /**
     * mass holds the density in g/cm3 chosen in the metal spinner. rodCount is zeroed on every
     * solve() and set only when in9 is filled. oneLg is the bar length in mode 2; onecost is the
     * unit price, used only by mode 2.
     */
    float  mass,s, a, oneLg,rodCount,onecost,allcost,count;
    public String  valute;
    String  sizeName, metalType,costType, share, saveInput;
    Helpfull helper;
    CalcSaveHelper calcSaveHelper;
    MainSolve mainSolver;
    /**
     * Price unit picked in metallcosts: 0 per tonne, 1 per kg, 2 per piece.
     */
    int  costPos= 0;
    ResObject resultObject;
    /**
     * True only after a solve() that produced text; share, copy and showSaveCard do nothing
     * otherwise.
     */
    Boolean SAVE;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.metal_kvadrat_random);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Starts in length mode, so solve() reads in1 and in7 until a radio button changes chek.
        chek = 1;
        helper = new Helpfull();
        calcSaveHelper = new CalcSaveHelper();
        mainSolver = new MainSolve();
        resultObject = new ResObject();
        // findView must run before addListeners, which attaches click handlers to the icons it
        // looks up.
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
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // Currency label read from default preferences, falling back to "руб"; it is shown next to
        // every cost in the result.
        valute = sp.getString("valute", "руб");
        costvalute.append(this.getString(R.string.cost_valute,valute));
        
        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this, R.array.metallcosts, R.layout.helvspinner);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        metallcosts.setAdapter(adapter2);
        metallcosts.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // costType is the visible label of the chosen unit; it is only appended to
                // saveInput, while the maths uses costPos.
                costType = getResources().getStringArray(R.array.metallcosts)[position];

                // Every known unit sets costPos and reruns solve() so the shown cost is recomputed
                // at once in the new unit.
                switch(position) {
                    case 0:
                        costPos = 0; // за тонну
                        solve();
                        break;
                    case 1:
                        costPos = 1; // за кг
                        solve();
                        break;
                    case 2:
                        costPos = 2; // за штуку
                        solve();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(this, R.array.metallist, R.layout.spinlight);
        adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinMetall.setAdapter(adapter3);
        spinMetall.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // metalType is the first line of saveInput in both modes.
                metalType   = getResources().getStringArray(R.array.metallist)[position];

                // плотность металла, г/см3
                switch(position) {
                    // Each case stores one density and reruns solve(); the default case keeps the
                    // previous density and still recomputes.
                    case 0:
                        mass = 7.8f;
                        solve();
                        break;
                    case 1:
                        mass = 7.3f;
                        solve();
                        break;
                    case 2:
                        mass = 2.7f;
                        solve();
                        break;
                    case 3:
                        mass = 8.3f;
                        solve();
                        break;
                    case 4:
                        mass = 8.55f;
                        solve();
                        break;
                    case 5:
                        mass = 1.738f;
                        solve();
                        break;
                    case 6:
                        mass = 8.93f;
                        solve();
                        break;
                    case 7:
                        mass = 8.8f;
                        solve();
                        break;
                    case 8:
                        mass = 7.28f;
                        solve();
                        break;
                    case 9:
                        mass = 11.34f;
                        solve();
                        break;
                    case 10:
                        mass = 4.5f;
                        solve();
                        break;
                    case 11:
                        mass = 7.135f;
                        solve();
                        break;
                    case 12:
                        mass = 2.79f;
                        solve();
                        break;
                    case 13:
                        mass = 7.2f;
                        solve();
                        break;
                    case 14:
                        mass = 7.75f;
                        solve();
                        break;
                    default:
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
     * Sets chek only for a checked button, shows the matching input row and hides the other. It
     * clears in7–in10 but keeps the side in in1, so values typed for the other mode are not
     * reused, then recomputes.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();

        switch(view.getId()) {
            case R.id.dlina:
                if (checked) {
                    chek = 1;
                }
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
                if (checked) {
                    chek = 2;
                }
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
    
    public void solve(){
        // Each run starts from a blank result, SAVE false, an emptied resultObject and zero count
        // and cost. A run that returns early therefore leaves nothing to share or save.
        result.setText("");
        SAVE = false;
        resultObject.cleanObject();
        rodCount = 0;
        allcost = 0;
 if(chek == 1) {

     // Side and length are both required; without them the icons are updated with SAVE still false
     // and nothing else is computed.
     if(in1.length() == 0 || in7.length() == 0 ){
         result.setText("");
         helper.dopbuttons(SAVE,this, iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave);
         return;
     }
     float a = Float.parseFloat(in1.getText().toString());
     float length = Float.parseFloat(in7.getText().toString());

     // масса одного прутка, кг
     float v = a * a * length * mass/1000;
     result.setText(Html.fromHtml(this.getString(R.string.metal_itog1, mainSolver.nF(v,3))));
     // saveInput collects the inputs as text lines; it is later stored in resultObject and
     // prefixed to the share text.
     saveInput = metalType;
     saveInput = saveInput + "\n" + this.getString(R.string.tubeA)+ " " + in1.getText().toString() + this.getString(R.string.hint_mm);
     saveInput = saveInput + "\n" + this.getString(R.string.metal_input2 ,in7.getText().toString(), this.getString(R.string.hint_m));
          if(in9.length() != 0) {
              rodCount = Float.parseFloat(in9.getText().toString());

              // Total mass and total length for the bar count, e.g. 10 bars of 18.72 kg at 6 m
              // give 187.2 kg and 60 m.
              float mRes = rodCount * v;
              result.append(this.getString(R.string.metal_itog2, mainSolver.nF(mRes,3),mainSolver.nF(length * rodCount,3)));
              saveInput = saveInput + "\n" + this.getString(R.string.metal_input3, in9.getText().toString());
       }
 if(in10.length() != 0) {
     float count = Float.parseFloat(in10.getText().toString());
     // Unit price of one bar: per tonne, the price is divided by 1000 and multiplied by the bar
     // mass; per kg, it is multiplied by the mass; per piece, the price is taken as is. For
     // example, 50000 per tonne and 18.72 kg give 936, and 10 bars give 9360.
     float onecostlocal = costPos == 0 ? count / 1000 * v : 0;
     if (costPos == 1) onecostlocal = v * count;
     if (costPos == 2) onecostlocal = count;

     // rodCount is a field. It is reset to 0 on every solve(), so with in9 empty the total is 0.
     this.allcost = rodCount * onecostlocal;
     result.append(this.getString(R.string.metal_valute_result, mainSolver.nF(onecostlocal,2), valute, mainSolver.nF(allcost,2), valute));
     saveInput = saveInput + "\n" + costvalute.getText().toString() + " " + in10.getText().toString() + " " + costType;
 }

// Any non-empty result text marks the run as savable.
if (result.getText().toString().length() != 0) {
    SAVE = true;
}
if (SAVE == true) {
    helper.dopbuttons(true, this, iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave);
} else {
    helper.dopbuttons(false, this, iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave);
}
 }
 // Mode 2 inverts the mass formula; it needs the side and the weight of one bar.
 if (chek == 2) {
  if(in1.length() == 0 || in8.length() == 0 ){
      result.setText("");
      helper.dopbuttons(SAVE,this, iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave);
      return;
  }
    float a = Float.parseFloat(in1.getText().toString());
                float weight  = Float.parseFloat(in8.getText().toString());
                // L = 1000*W/(density*a*a) in metres; a=20, W=18.72, mass=7.8 gives 18720/3120 = 6
                // m.
                oneLg = 1000 *  weight / (mass * (a * a)); // in meters
    result.setText(Html.fromHtml(this.getString(R.string.metal_itog3, mainSolver.nF(oneLg,  2))));
    saveInput = metalType;
    saveInput = saveInput + "\n" + this.getString(R.string.tubeA)+ " " + in1.getText().toString() + this.getString(R.string.hint_mm);
    saveInput = saveInput + "\n" + this.getString(R.string.tubeVes) + " " + in8.getText().toString() + this.getString(R.string.hint_kg);
 if(in9.length() != 0) {
            rodCount = Float.parseFloat(in9.getText().toString());
            // The bar count multiplies both the length and the entered weight, giving total length
            // and total weight.
            float res = rodCount * oneLg;
            result.append(this.getString(R.string.metal_itog4, mainSolver.nF(res,  3), mainSolver.nF(rodCount * weight, 2)));
            saveInput = saveInput + "\n" + this.getString(R.string.tubeKolvo) + " " + in9.getText().toString();
 	}
if(in10.length() != 0) {
        float count = Float.parseFloat(in10.getText().toString());

        // The per-bar price here is based on the entered weight rather than a computed mass, using
        // the same three unit rules as mode 1.
        if (costPos == 0) {
            onecost = (count / 1000 * weight) ;
        }
         if (costPos == 1) { onecost = count * weight;}
         if (costPos == 2) {onecost = count;}
            allcost = rodCount * onecost; // цена общая
                    result.append(this.getString(R.string.metal_valute_result, mainSolver.nF(onecost,2), valute, mainSolver.nF(allcost, 2), valute));
                                 saveInput = saveInput + "\n" + costvalute.getText().toString() + " " + in10.getText().toString() + " " + costType;
}
if (result.getText().toString().length() != 0) {
    SAVE = true;
}
if (SAVE == true) {
    helper.dopbuttons(true, this, iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave);
} else {
    helper.dopbuttons(false, this, iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave);
}
 }

        // Only a savable run fills resultObject and share, so save and share never pick up a
        // half-built result.
        if (SAVE == true) {
            resultObject.setObjTitle(this.getString(R.string.title_metall_kvadrat));
            resultObject.setObjImage("metal_square");
            resultObject.setObjInput(saveInput);
            resultObject.setObjResult(result.getText().toString());
            // A cost is attached only when a nonzero total came out, which needs both in9 and
            // in10.
            if (allcost != 0) {
                resultObject.setObjCost(mainSolver.nF(allcost,2));
            }

            // The share text is the calculator title, then the input lines, then the result text.
            share = getString(R.string.title_metall_kvadrat) + "\n" + saveInput + "\n" + result.getText().toString();
        }
    }

    /**
     * Resets SAVE before clearing every input, including the side in in1, and the result, so the
     * icons are updated for the empty state.
     */
    public void clean(){

       SAVE = false;
       helper.dopbuttons(SAVE,this, iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave);
       in1.setText("");
       in7.setText("");
       in8.setText("");
       in9.setText("");
       in10.setText("");
       result.setText("");

    }
    public void share() {
        if (SAVE == true) {
            // mPlain is passed to helper.sharefc as true together with the text built in solve().
            Boolean mPlain = true;
            helper.sharefc(mPlain, share, this);
        }
    }

    public void copytoclip() {
        if (SAVE == true) {
            helper.copybuff(this, share);
        }
    }

    public void showSaveCard() {
        if (SAVE == true) {
            helper.fadein(this, saveCard);
        }
    }

    public void save(View view) {

        // Saving needs a non-empty name; the object stored is the one filled by the last savable
        // solve().
        if (inputName.length() != 0) {
            resultObject.setObjName(inputName.getText().toString());
            calcSaveHelper.SaveMetalObjects(resultObject, this, view, saveCard);
        }
    }

    public void cancel(View view) {
         helper.fadeout(this, saveCard);
    }
    
    /**
     * Looks up the views that solve() and the click handlers use; tpfc is applied to the name
     * field and both save-card buttons.
     */
    public void findView(){
        costvalute = findViewById(R.id.costvalute);
        result = findViewById(R.id.result);
        dlina = findViewById(R.id.lay_dlina);
        ves = findViewById(R.id.lay_ves);
        spinMetall = findViewById(R.id.spinMetall);
        metallcosts = findViewById(R.id.metallcosts);
        iconcoat1 = findViewById(R.id.iconcoat1);
        iconcoat2 = findViewById(R.id.iconcoat2);
        iconcoat3 = findViewById(R.id.iconcoat3);
        calculateButton = findViewById(R.id.btbc);
        shareButton = findViewById(R.id.btsh);
        btsave = findViewById(R.id.btsave);
        inputName = findViewById(R.id.input_name);
        saveCard = findViewById(R.id.savecard);
        butSave = findViewById(R.id.butsave);
        butCancel = findViewById(R.id.butcancel);
        mainSolver.tpfc(inputName,this);
        mainSolver.tpfc(butSave,this);
        mainSolver.tpfc(butCancel,this);
    }

    private void addListeners() {

        // The three icons copy, share or open the save card; each target method checks SAVE
        // itself.
        iconcoat1.setOnClickListener(view -> copytoclip());
        iconcoat2.setOnClickListener(view -> share());
        iconcoat3.setOnClickListener(view -> showSaveCard());
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_for_tw, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items are tested one by one against known ids; the call always ends by returning the
        // superclass result.
        int id = item.getItemId();

        if (id == R.id.menusettings) {
            startActivity(new Intent(this, PreferenceMain.class)); //прописываем куда переключиться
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
            startActivity(new Intent(this, Oprogramme.class)); //прописываем куда переключиться
        }
        
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        
    }
    
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        
    }
    
    @Override
    public void afterTextChanged(Editable editable) {
        // Any change to an input that reports to this watcher triggers a full recomputation, so
        // the result always reflects the current fields.
        solve();
    }



    @Override
    public void onBackPressed() {
        // After the default back handling, finish() is called to close this screen.
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The action-bar up arrow goes through the same back handling and reports the event as
        // handled.
        onBackPressed();
        return true;
    }
}
