/*
 * Computes the weight of a metal profile from its length, or its length from a weight, for a size
 * picked from one of two tables. Selecting a size stores its per-metre mass and label in fields.
 * Every change to the spinners, radio buttons or typed inputs then calls solve(). solve() rebuilds
 * the result text, the input summary and the ResObject on each call, and raises the SAVE flag.
 * That flag gates the copy, share and save-card actions. Saving also needs a name typed on the
 * save card before CalcSaveHelper stores the object.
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

public class Shveler_GOST_824089 extends AppCompatActivity implements TextWatcher {

    /**
     * Set to true only when the latest solve() left text in the result view; share, copytoclip and
     * showSaveCard do nothing while it is false.
     */
    Boolean SAVE;

    Helpfull helper;
    CalcSaveHelper cSh;
    MainSolve ms;
    ResObject rO;
    /**
     * saveInput is the human-readable summary of the inputs, and share is the title, summary and
     * result joined by newlines; both are rebuilt by solve().
     */
    String saveInput, share;

    /**
     * Calculation mode set by the radio buttons: 1 turns a length (in7) into a mass, 2 turns a
     * mass (in8) into a length; solve() computes nothing for any other value.
     */
    double chek;
    /**
     * Selects which size table solve() reads: 1 uses massf/sizeNameF from spinsize, 2 uses
     * masss/sizeNameS from secondspinsize.
     */
    int tptype;
    /**
     * Index of the chosen price unit: 0 divides the price by 1000 before multiplying by mass, 1
     * multiplies it by mass directly, 2 takes it as a price per piece.
     */
    int costPos;

    public String valute;

    TextView inputName;
    ImageView image;
    CardView saveCard;
    Button butSave, butCancel;
    RadioButton length, massa, kvadrat, pryamoug;
    TableRow first, second, ldlina, lves;
    Spinner spinsize, secondspinsize, metallcosts;
    /**
     * Parallel arrays: the label at index i in size or sizesecond has its per-metre mass at index
     * i of weigth or weigthsecond, so each pair must keep the same length and order; masses are
     * strings parsed with Float.parseFloat on selection.
     */
    String[]
            size =            {"5", "6,5", "8", "10", "12", "14", "16", "16a", "18", "18a", "20", "22", "24", "27", "30", "33", "36", "40"},
            sizesecond =      {"5П", "6,5П", "8П", "10П", "12П", "14П", "16П", "16aП", "18П", "18aП", "20П", "22П", "24П", "27П", "30П", "33П", "36П", "40П"},
            weigth =          {"4.84", "5.9", "7.05", "8.59", "10.4", "12.3", "14.2", "15.3", "16.3", "17.4", "18.4", "21", "24", "27.7", "31.8", "36.5", "41.9", "48.3"},
            weigthsecond =    {"4.84", "5.9", "7.05", "8.59", "10.4", "12.3", "14.2", "15.3", "16.3", "17.4", "18.4", "21", "24", "27.7", "31.8", "36.5", "41.9", "48.3"};
    ImageView calculateButton, shareButton, btsave;
    ImageView iconcoat1, iconcoat2, iconcoat3;
    EditText in7, in8, in9, in10;
    TextView result, costvalute;

    String  sizeTitle, sizeName, costType, sizeNameF, sizeNameS;
    /**
     * massf and masss keep the mass of the current selection in each table, and mass is whichever
     * one tptype picked in the last solve().
     */
    float mass, oneLg, rodCount, costValue, massf, masss;
    double l, n, m, onecost, allcost, ves, onemass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.metal_shveler__gost_824089);
        tptype = 1;
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        chek = 1;

        helper = new Helpfull();
        cSh = new CalcSaveHelper();
        // ms must exist before findView(), which calls ms.tpfc on several views.
        ms = new MainSolve();
        rO = new ResObject();
        costPos = 0;

        findView();
        // addListeners() runs after findView() because it attaches click handlers to the icon
        // views that findView() looks up.
        addListeners();

        in7 = findViewById(R.id.in7);
        ms.tpfc(in7, Shveler_GOST_824089.this);
        ms.tw(in7, Shveler_GOST_824089.this);
        in8 = findViewById(R.id.in8);
        ms.tpfc(in8, Shveler_GOST_824089.this);
        ms.tw(in8, Shveler_GOST_824089.this);
        in9 = findViewById(R.id.in9);
        ms.tpfc(in9, Shveler_GOST_824089.this);
        ms.tw(in9, Shveler_GOST_824089.this);
        in10 = findViewById(R.id.in10);
        ms.tpfc(in10, Shveler_GOST_824089.this);
        ms.tw(in10, Shveler_GOST_824089.this);
        SharedPreferences prefs_main = PreferenceManager.getDefaultSharedPreferences(this);

        // The currency label comes from default shared preferences under "valute", with a built-in
        // fallback; it fills the cost label and every cost line in the results.
        valute = prefs_main.getString("valute", "\u0440\u0443\u0431");
        costvalute.append(getString(R.string.cost_valute, valute));
        final ArrayAdapter<String> size_adapter = new ArrayAdapter<>(this, R.layout.helvspinner, size);
        size_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinsize = findViewById(R.id.spinsize);
        spinsize.setAdapter(size_adapter);
        spinsize.setSelection(0);
        // Stores the mass and label at the chosen index for table 1, then recalculates. For
        // example, position 3 gives sizeNameF "10" and massf 8.59.
        spinsize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String weigthsize = weigth[position];
                sizeNameF = size[position];
                massf = Float.parseFloat(weigthsize);
                solve();
            }
            @Override public void onNothingSelected(AdapterView<?> parent) {}
        });


        final ArrayAdapter<String> size_second = new ArrayAdapter<>(this, R.layout.helvspinner, sizesecond);
        size_second.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        secondspinsize = findViewById(R.id.secondspinsize);
        secondspinsize.setAdapter(size_second);
        secondspinsize.setSelection(0);
        // Same as the first spinner but for the second table, feeding masss and sizeNameS, which
        // solve() reads when tptype is 2.
        secondspinsize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String weigthsize = weigthsecond[position];
                sizeNameS = sizesecond[position];
                masss = Float.parseFloat(weigthsize);
                solve();
            }
            @Override public void onNothingSelected(AdapterView<?> parent) {}
        });

        ArrayAdapter<CharSequence> cost_adapter = ArrayAdapter.createFromResource(this,
                R.array.metallcosts, R.layout.helvspinner);
        cost_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        metallcosts.setAdapter(cost_adapter);

        metallcosts.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                costType = getResources().getStringArray(R.array.metallcosts)[pos];
                switch (pos) {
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
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });
    }


    /**
     * Switching between length and mass mode clears all four inputs and the result, because each
     * mode reads a different field. Switching tables only swaps the image and the visible size
     * row, keeping the inputs, then recalculates. The checked test guards only the mode
     * assignment.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch(view.getId()) {
            case R.id.length:
                if (checked) chek = 1;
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
                if (checked) chek = 2;
                ldlina.setVisibility(View.GONE);
                lves.setVisibility(View.VISIBLE);
                in7.setText("");
                in8.setText("");
                in9.setText("");
                in10.setText("");
                result.setText("");
                solve();
                break;
            case R.id.kvadrat:
                if (checked)
                    tptype = 1;
                image.setImageResource(R.drawable.metalshv_slop);
                first.setVisibility(View.VISIBLE);
                second.setVisibility(View.GONE);
                solve();
                break;
            case R.id.pryamoug:
                if (checked)
                    tptype = 2;
                image.setImageResource(R.drawable.metalshv_paral);
                first.setVisibility(View.GONE);
                second.setVisibility(View.VISIBLE);
                solve();
                break;
        }
    }


    /**
     * Resets the save state, result text, ResObject, rod count and total cost, then computes for
     * the current mode. It returns early with the action icons disabled when the main input of
     * that mode is empty. The count (in9) and price (in10) add result lines only when filled.
     */
    public void solve () {

        SAVE = false;
        result.setText("");
        rO.cleanObject();
        // rodCount is zeroed on every pass, so with no count entered the total cost below is
        // onecost * 0 = 0.
        rodCount = 0;
        allcost = 0;
        if (chek == 1) {
            Boolean checkSet;
            checkSet = in7.length() == 0;
            if(checkSet) {
                result.setText("");
                saveInput = "";
                helper.dopbuttons(false, Shveler_GOST_824089.this, iconcoat1, iconcoat2, iconcoat3,
                        calculateButton, shareButton, btsave);
                return;
            }
            // If tptype is neither 1 nor 2, mass and sizeName keep their values from the previous
            // call.
            if (tptype == 1) {
                mass = massf;
                sizeName = sizeNameF;
                sizeTitle = getString(R.string.metal_num);
            }
            if (tptype == 2) {
                mass = masss;
                sizeName = sizeNameS;
                sizeTitle = getString(R.string.metal_num);
            }
            oneLg = Float.parseFloat(in7.getText().toString());
            // Mass of one piece is per-metre mass times length, e.g. size "10" (8.59) and 6 m
            // gives m = 51.54, shown with three decimals.
            m = mass * oneLg;
            result.setText(Html.fromHtml(getString(R.string.metal_itog1, ms.nF(m,3))));
            saveInput = sizeTitle + " " + sizeName;
            saveInput = saveInput + "\n" + getString(R.string.metal_input2, in7.getText().toString(), getString(R.string.hint_m));
            if(in9.length() != 0) {
                rodCount = Float.parseFloat(in9.getText().toString());
                // n is the total mass and ves the total length, e.g. 3 pieces of 51.54 at 6 m give
                // n = 154.62 and ves = 18.
                n = m * rodCount;
                ves = rodCount * oneLg;
                result.append(getString(R.string.metal_itog2, ms.nF(n,3), ms.nF(ves,3)));
                saveInput += "\n" + getString(R.string.metal_input3, in9.getText().toString());
            }
            if(in10.length() != 0) {
                costValue = Float.parseFloat(in10.getText().toString());
                // Price per piece from the chosen unit, e.g. with costPos 0, a price of 60000 and
                // m = 51.54 gives (60000/1000) * 51.54 = 3092.4.
                if (costPos == 0) onecost = (costValue/1000) * m;
                if (costPos == 1) onecost = costValue * m;
                if (costPos == 2) onecost = costValue;
                allcost = onecost * rodCount;
                result.append(getString(R.string.metal_valute_result, ms.nF(onecost, 2), valute, ms.nF(allcost, 2), valute));
                saveInput += "\n" + costvalute.getText().toString() + " " + in10.getText().toString() + " " + costType;
            }
        }
        if (chek == 2) {
            Boolean checkSet;
            checkSet = in8.length() == 0;
            if(checkSet) {
                result.setText("");
                saveInput = "";
                helper.dopbuttons(false, Shveler_GOST_824089.this, iconcoat1, iconcoat2, iconcoat3,
                        calculateButton, shareButton, btsave);
                return;
            }
            if (tptype == 1) {
                mass = massf;
                sizeName = sizeNameF;
                sizeTitle = getString(R.string.metal_num);
            }
            if (tptype == 2) {
                mass = masss;
                sizeName = sizeNameS;
                sizeTitle = getString(R.string.metal_num);
            }
            onemass = Float.parseFloat(in8.getText().toString());
            // Length of one piece is mass divided by per-metre mass, e.g. 100 with size "10"
            // (8.59) gives about 11.64 m, shown with two decimals.
            oneLg = (float) (onemass / mass);
            result.setText(Html.fromHtml(getString(R.string.metal_itog3, ms.nF(oneLg,2))));
            saveInput = sizeTitle + " " + sizeName;
            saveInput = saveInput + "\n" + getString(R.string.tubeVes) + " " + in8.getText().toString() + getString(R.string.hint_kg);
            if(in9.length() != 0) {
                rodCount = Float.parseFloat(in9.getText().toString());
                // In this mode n is the total length and ves the total mass, the reverse of the
                // length mode.
                n = oneLg * rodCount;
                ves = onemass * rodCount;
                result.append(getString(R.string.metal_itog4, ms.nF(n,3), ms.nF(ves,2)));
                saveInput += "\n" + getString(R.string.tubeKolvo) + " " + in9.getText().toString();
            }
            if(in10.length() != 0) {
                costValue = Float.parseFloat(in10.getText().toString());
                // Same price rules as the length mode, applied to the typed mass onemass instead
                // of a computed mass.
                if (costPos == 0) onecost = (costValue/1000) * onemass;
                if (costPos == 1) onecost = costValue * onemass;
                if (costPos == 2) onecost = costValue;
                allcost = onecost * rodCount;
                result.append(getString(R.string.metal_valute_result, ms.nF(onecost, 2), valute, ms.nF(allcost, 2), valute));
                saveInput += "\n" + costvalute.getText().toString() + " " + in10.getText().toString() + " " + costType;
            }
        }
        // The result text, not a flag from the branches above, decides whether saving is possible;
        // with chek outside 1 and 2 the text stays empty and the icons are disabled.
        if (result.getText().toString().length() != 0) {
            SAVE = true;
            helper.dopbuttons(true, Shveler_GOST_824089.this, iconcoat1, iconcoat2, iconcoat3,
                    calculateButton, shareButton, btsave);
        }
        else {
            SAVE = false;
            helper.dopbuttons(false, Shveler_GOST_824089.this, iconcoat1, iconcoat2, iconcoat3,
                    calculateButton, shareButton, btsave);
        }
        // The ResObject is filled only on a successful pass, and it was already cleared at the
        // top, so a save always holds the latest calculation.
        if(SAVE) {
            rO.setObjTitle(getString(R.string.title_metall_shveler) + " " + getString(R.string.title_metall_shveler_8240));
            rO.setObjImage("metalshv_slop");
            rO.setObjInput(saveInput);
            rO.setObjResult(result.getText().toString());
            // A cost is recorded only when it is non-zero, which needs both a price and a count.
            if(allcost != 0) {
                rO.setObjCost(ms.nF(allcost, 2));
            }
            share = getString(R.string.title_metall_shveler) + " " + getString(R.string.title_metall_shveler_8240) + "\n" + saveInput + "\n" + result.getText().toString();
        }
    }



    @Override
    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence s, int i, int i1, int i2) {

    }

    /**
     * Every edit to a watched field recalculates from scratch, so the result always mirrors the
     * current text of all four inputs.
     */
    @Override
    public void afterTextChanged(Editable s) {
        solve();
    }

    /**
     * Disables the action icons and sets SAVE to false before clearing the fields.
     */
    public void clean() {
        SAVE = false;
        helper.dopbuttons(false, Shveler_GOST_824089.this, iconcoat1, iconcoat2, iconcoat3,
                calculateButton, shareButton, btsave);
        in7.setText("");
        in8.setText("");
        in9.setText("");
        in10.setText("");
        result.setText("");
    }

    public void share () {
        // Sends the text last built by solve(); does nothing unless the last calculation produced
        // a result.
        if(SAVE) helper.sharefc(true, share, Shveler_GOST_824089.this);
    }

    public void copytoclip() {
        if(SAVE) helper.copybuff(Shveler_GOST_824089.this, share);
    }

    /**
     * Shows the name-entry card only when there is a result to store.
     */
    public void showSaveCard() {
        if(SAVE) helper.fadein(Shveler_GOST_824089.this, saveCard);
    }

    /**
     * Requires a non-empty name; the name is added to the ResObject built by the last successful
     * solve() before CalcSaveHelper stores it.
     */
    public void save (View view) {
        if(inputName.length() != 0) {
            rO.setObjName(inputName.getText().toString());
            cSh.SaveMetalObjects(rO, Shveler_GOST_824089.this, view, saveCard);
        }
    }

    public void cancel(View view) {
        helper.fadeout(Shveler_GOST_824089.this, saveCard);
    }

    /**
     * Looks up the views used outside onCreate and passes the text and button views to ms.tpfc;
     * the four number inputs and spinsize/secondspinsize are looked up in onCreate instead.
     */
    public void findView() {
        image = findViewById(R.id.image);
        inputName = findViewById(R.id.input_name);
        saveCard = findViewById(R.id.savecard);
        butSave = findViewById(R.id.butsave);
        butCancel = findViewById(R.id.butcancel);
        length = findViewById(R.id.length);
        massa = findViewById(R.id.massa);
        kvadrat = findViewById(R.id.kvadrat);
        pryamoug = findViewById(R.id.pryamoug);
        first = findViewById(R.id.first);
        second = findViewById(R.id.second);
        ldlina = findViewById(R.id.lay_dlina);
        lves = findViewById(R.id.lay_ves);
        costvalute = findViewById(R.id.costvalute);
        result = findViewById(R.id.result);
        metallcosts = findViewById(R.id.metallcosts);
        iconcoat1 = findViewById(R.id.iconcoat1);
        iconcoat2 = findViewById(R.id.iconcoat2);
        iconcoat3 = findViewById(R.id.iconcoat3);
        calculateButton = findViewById(R.id.btbc);
        shareButton = findViewById(R.id.btsh);
        btsave = findViewById(R.id.btsave);

        ms.tpfc(inputName, Shveler_GOST_824089.this);
        ms.tpfc(butSave, Shveler_GOST_824089.this);
        ms.tpfc(butCancel, Shveler_GOST_824089.this);
        ms.tpfc(length, Shveler_GOST_824089.this);
        ms.tpfc(massa, Shveler_GOST_824089.this);
        ms.tpfc(kvadrat, Shveler_GOST_824089.this);
        ms.tpfc(pryamoug, Shveler_GOST_824089.this);
    }

    /**
     * Icon 1 copies, icon 2 shares, icon 3 opens the save card; each target method checks SAVE
     * itself.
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each item id is tested in turn with no early return, so the superclass handler runs for
        // every item, including those handled here.
        int id = item.getItemId();
        if (id == R.id.menusettings) {
            Intent intent = new Intent(Shveler_GOST_824089.this, PreferenceMain.class);
            startActivity(intent);
        }
        if (id == R.id.del) {
            clean();
        }
        if (id == R.id.home) {
            onBackPressed();
        }
        if (id == R.id.menurate) {
            helper.rate_app_do(Shveler_GOST_824089.this);
        }
        if (id == R.id.menucalc) {
            Intent intent = new Intent(Shveler_GOST_824089.this, Calculator.class);
            startActivity(intent);
        }
        if (id == R.id.menumessage) {
            helper.dev_message(Shveler_GOST_824089.this);
        }
        if (id == R.id.menuprog) {
            Intent intent = new Intent(Shveler_GOST_824089.this, Oprogramme.class);
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs the default back handling, then finishes the activity explicitly.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    @Override
    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }

}
