/*
 * Computes the weight of steel pipes from a length, or the length from a weight, for a size picked
 * from one of two lookup tables, then optional totals for a count of pipes and a price. Spinner
 * picks, the shape radios and text edits lead into solve, which reads the mode flags chek and
 * tptype, the per-metre weight stored by the size spinners and the cost rule chosen by costPos.
 * solve also fills the ResObject rO and the share text and sets SAVE, which gates the copy, share
 * and save actions. onCreate builds mainSolve before findView and runs findView before any
 * listener or adapter uses the views it fetches.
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

public class Tube_GOST_326275 extends AppCompatActivity implements TextWatcher
{
    ImageView image, iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave;
    TextView costvalute, result;
    RadioButton length, massa, kvadrat, pryamoug;
    TableRow ldlina, lves, first, second;
    MainSolve mainSolve;
    Spinner spinsize, metallcosts;

    /**
     * Size labels of the first table; weigth holds the mass per metre at the same index, and both
     * arrays have 47 entries, so a spinner position indexes either.
     */
    String [] size = {"6 * 1.8", "6 * 2.0", "6 * 2.5", "8 * 2.0", "8 * 2.2", "8 * 2.8", "10 * 2.0", "10 * 2.2",
            "10 * 2.8", "15 * 2.35", "15 * 2.5", "15 * 2.8", "15 * 3.2", "20 * 2.35", "20 * 2.5", "20 * 2.8", "20 * 3.2",
            "25 * 2.8", "25 * 3.2", "25 * 4.0", "32 * 2.8", "32 * 3.2","32 * 4.0",
            "40 * 3.0", "40 * 3.5", "40 * 4.0", "50 * 3.0", "50 * 3.5", "50 * 4.0",
            "65 * 3.2", "65 * 4.0", "65 * 4.5", "80 * 3.5", "80 * 4.0","80 * 4.5",
            "90 * 3.5", "90 * 4.0", "90 * 4.5",
            "100 * 4.0", "100 * 4.5", "100 * 5.0" ,
            "125 * 4.0", "125 * 4.5", "125 * 5.5" ,
            "150 * 4.0", "150 * 4.5", "150 * 5.5"};

    Spinner secondspinsize;

    /**
     * Size labels of the second table, parallel by index to weigthsecond (8 entries each).
     */
    String [] sizesecond = {"10 * 2.0", "15 * 2.5", "20 * 2.5" ,
            "25 * 2.8","32 * 2.8", "40 * 3.0",
            "50 * 3.0", "65 * 3.2"};

    EditText in7, in8, in9, in10;
    CardView saveCard;
    TextView inputName;
    Button butSave, butCancel;
    /**
     * chek is the input mode (1 length given, 2 weight given); l is length, onemass the mass of
     * one pipe, n the count, m the entered price, onecost and allcost the price of one pipe and of
     * all.
     */
    double onecost, allcost, l, n, m, ves, onemass, chek;
    /**
     * massf and masss hold the per-metre mass last picked in each table; mass is the one solve
     * uses for the current tptype.
     */
    float mass, massf, masss;
    /**
     * True only while solve has produced a complete result; share, copytoclip and showSaveCard do
     * nothing otherwise.
     */
    Boolean SAVE;
    CalcSaveHelper cSh;
    String [] weigth = {"0.37", "0.4", "0.47", "0.57", "0.61", "0.74", "0.74", "0.8", "0.98", "1.1", "1.16", "1.28",
            "1.43", "1.42", "1.5", "1.66", "1.86", "2.12", "2.39", "2.91", "2.73", "3.09", "3.78",
            "3.33", "3.84", "4.34", "4.22", "4.88", "6.16",
            "5.71", "7.05", "7.88", "7.34", "8.34", "9.32",
            "8.44", "9.6", "10.74", "10.85", "12.15", "13.44",
            "13.42", "15.04", "18.24", "15.88", "17.81", "21.63"};
    String [] weigthsecond = {"0.69", "1.08", "1.45", "2.02", "2.64", "3.26", "4.14", "5.59"};
    ResObject rO;
    String saveInput, share, costType, sizeName;
    public String valute;
    Helpfull helper;
    /**
     * costPos picks the price rule in solve (0, 1 or 2); tptype picks the table (1 first, 2
     * second).
     */
    int costPos = 0, tptype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.metal_tube__gost_326275);
        // Start with the first table and, through chek below, in length mode.
        tptype = 1;
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        chek = 1;
        helper = new Helpfull();
        cSh = new CalcSaveHelper();
        mainSolve = new MainSolve(); rO = new ResObject();
        // findView passes views to mainSolve.tpfc, so mainSolve must already exist; it also
        // fetches metallcosts, which the cost adapter below needs.
        findView(); addListeners();
        in7 = (EditText) findViewById(R.id.in7);
        mainSolve.tpfc(in7, this); mainSolve.tw(in7, this);
        in8 = (EditText) findViewById(R.id.in8);
        mainSolve.tpfc(in8, this); mainSolve.tw(in8, this);
        in9 = (EditText) findViewById(R.id.in9);
        mainSolve.tpfc(in9, this); mainSolve.tw(in9, this);
        in10 = (EditText) findViewById(R.id.in10);
        mainSolve.tpfc(in10, this); mainSolve.tw(in10, this);

        // Falls back to a built-in currency string when the preference is unset; the label is
        // appended to costvalute and also shown in the price result.
        valute = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("valute", "\u0440\u0443\u0431");
        costvalute = (TextView) findViewById(R.id.costvalute);
        costvalute.append(getString(R.string.cost_valute, valute));

        //QUADRO
        ArrayAdapter adapter1 = new ArrayAdapter<String>(this, R.layout.helvspinner, size);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinsize = (Spinner) findViewById(R.id.spinsize);
        spinsize.setAdapter(adapter1); spinsize.setSelection(0);
        // Stores the per-metre mass at the picked position and recalculates; for example position
        // 11, "15 * 2.8", gives 1.28.
        spinsize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String s = weigth[position];
                massf =  Float.parseFloat(s);
                solve();
            }
            @Override public void onNothingSelected(AdapterView<?> parent) {}
        });

        //PRYAMOUG
        ArrayAdapter adapter2 = new ArrayAdapter<String>(this, R.layout.helvspinner, sizesecond);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        secondspinsize = (Spinner) findViewById(R.id.secondspinsize);
        secondspinsize.setAdapter(adapter2); secondspinsize.setSelection(0);
        // Same as the first spinner but for the second table, feeding masss.
        secondspinsize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String s = weigthsecond[position];
                masss =  Float.parseFloat(s);
                solve();
            }
            @Override public void onNothingSelected(AdapterView<?> parent) {}
        });

        //COST TYPE
        ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(this,
                R.array.metallcosts, R.layout.helvspinner);
        adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        metallcosts.setAdapter(adapter3);
        metallcosts.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The cost type label is kept for the saved input text; positions 0 to 2 set
                // costPos and recalculate, and any other position changes nothing.
                costType = getResources().getStringArray(R.array.metallcosts)[position];
                switch (position) {
                    case 0: costPos = 0; solve(); break;
                    case 1: costPos = 1; solve(); break;
                    case 2: costPos = 2; solve(); break;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }
    /**
     * The mode radios swap the visible input row and clear every field and the result, so a number
     * typed as a length is never read as a weight; the table radios keep the inputs and only swap
     * the visible size row and recalculate with the other table.
     */
    public void onRadioButtonClicked(View v){
        boolean checked = ((RadioButton) v).isChecked();
        switch(v.getId()) {
            case R.id.massa:
                if (checked) chek = 2 ;
                ldlina.setVisibility(View.GONE);
                lves.setVisibility(View.VISIBLE);
                in7.setText(""); in8.setText(""); in9.setText(""); in10.setText(""); result.setText("");;
                break;
            case R.id.length:
                if (checked) chek = 1;
                ldlina.setVisibility(View.VISIBLE);
                lves.setVisibility(View.GONE);
                in7.setText(""); in8.setText(""); in9.setText(""); in10.setText(""); result.setText("");;
                break;

            case R.id.kvadrat:
                if (checked) tptype  = 1;
                image.setImageResource(R.drawable.metaltube_gost);
                first.setVisibility(View.VISIBLE); second.setVisibility(View.GONE);
                solve();
                break;
            case R.id.pryamoug:
                if (checked) tptype = 2;
                image.setImageResource(R.drawable.metaltube_gost);
                first.setVisibility(View.GONE); second.setVisibility(View.VISIBLE);
                solve();
                break;

        }
    }

    /**
     * Resets the screen: turns off the result actions and empties all inputs and the result.
     */
    public void clean ()
    {
        SAVE = false;
        helper.dopbuttons(SAVE, this, iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave);
        in7.setText(""); in8.setText(""); in9.setText(""); in10.setText(""); result.setText("");
    }

    /**
     * Shares the text built by the last complete solve; without a result it does nothing.
     */
    public void share ()
    {
        if (SAVE) {
            helper.sharefc(true, share, this);
        }
    }

    public void copytoclip ()
    {
        if (SAVE) {
            helper.copybuff(this, share);
        }
    }

    public void showSaveCard () {
        if (SAVE) {
            helper.fadein(this, saveCard);
        }
    }

    /**
     * Saves rO under the typed name only when a name is entered; with an empty name nothing
     * happens and the card stays open.
     */
    public void save(View v)
    {
        if (inputName.length() != 0) {
            rO.setObjName(inputName.getText().toString());
            cSh.SaveMetalObjects(rO, this, v, saveCard);
        }
    }

    public void cancel (View v)
    {
        helper.fadeout(this, saveCard);
    }

    /**
     * Looks up the views shared by the other methods and hands the name field, card buttons and
     * radios to mainSolve.tpfc.
     */
    public void findView()
    {
        image = (ImageView) findViewById(R.id.image);
        length = (RadioButton) findViewById(R.id.length);
        massa = (RadioButton) findViewById(R.id.massa);
        kvadrat = (RadioButton) findViewById(R.id.kvadrat);
        pryamoug = (RadioButton) findViewById(R.id.pryamoug);
        first = (TableRow) findViewById(R.id.first); second = (TableRow) findViewById(R.id.second);
        ldlina = (TableRow) findViewById(R.id.lay_dlina); lves = (TableRow) findViewById(R.id.lay_ves);
        result = (TextView) findViewById(R.id.result);
        metallcosts = (Spinner) findViewById(R.id.metallcosts);
        iconcoat1 = (ImageView) findViewById(R.id.iconcoat1);
        iconcoat2 = (ImageView) findViewById(R.id.iconcoat2);
        iconcoat3 = (ImageView) findViewById(R.id.iconcoat3);
        calculateButton = (ImageView) findViewById(R.id.btbc);
        shareButton = (ImageView) findViewById(R.id.btsh);
        btsave = (ImageView) findViewById(R.id.btsave);
        inputName = (TextView) findViewById(R.id.input_name);
        saveCard = (CardView) findViewById(R.id.savecard);
        butSave = (Button) findViewById(R.id.butsave);
        butCancel = (Button) findViewById(R.id.butcancel);
        mainSolve.tpfc(inputName, this);
        mainSolve.tpfc(butSave, this);
        mainSolve.tpfc(butCancel, this);
        mainSolve.tpfc(length, this);
        mainSolve.tpfc(massa, this);
        mainSolve.tpfc(kvadrat, this);
        mainSolve.tpfc(pryamoug, this);
    }

    /**
     * Wires the three result icons to copy, share and the save card, each of which checks SAVE
     * itself.
     */
    private void addListeners() {
        iconcoat1.setOnClickListener(view -> copytoclip());
        iconcoat2.setOnClickListener(view -> share());
        iconcoat3.setOnClickListener(view -> showSaveCard());
    }

    /**
     * Weight of one pipe from its length (chek 1), or its length from its weight (chek 2), for the
     * size picked in the table that tptype selects; then the count totals and the price, as in the
     * other metal screens. Example: 6 m of "15 * 2.8" (1.28 kg/m) weigh 7.68 kg.
     */
    public void solve()
    {
        // Results, the saved object and SAVE are reset first, so an empty or partial input never
        // leaves a stale result that could be shared or saved.
        SAVE = false;
        result.setText("");
        rO.cleanObject();
        // Only the field of the current mode is required; when it is empty the result actions are
        // switched off and nothing else is computed.
        EditText main = chek == 1 ? in7 : in8;
        if (main.length() == 0) {
            helper.dopbuttons(false, this, iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave);
            return;
        }
        if (tptype == 1) {
            mass = massf;
            sizeName = size[spinsize.getSelectedItemPosition()];
        }
        if (tptype == 2) {
            mass = masss;
            sizeName = sizesecond[secondspinsize.getSelectedItemPosition()];
        }
        // The saved input text starts with the size name and gets one line per filled field below.
        saveInput = getString(R.string.metal_input1, sizeName);
        if (chek == 1) {
            l = Float.parseFloat(in7.getText().toString());
            // For example 6 m of a 1.28 size gives 7.68 kg.
            onemass = mass * l;
            result.setText(Html.fromHtml(getString(R.string.metal_itog1, mainSolve.nF(onemass, 3))));
            saveInput += "\n" + getString(R.string.metal_input2, in7.getText().toString(), getString(R.string.hint_m));
        } else {
            onemass = Float.parseFloat(in8.getText().toString());
            // For example 12.8 kg of a 1.28 size gives 10.0 m.
            l = (float) (onemass / mass);
            result.setText(Html.fromHtml(getString(R.string.metal_itog3, mainSolve.nF(l, 2))));
            saveInput += "\n" + getString(R.string.tubeVes) + " " + in8.getText().toString() + getString(R.string.hint_kg);
        }
        // Without a count one pipe is priced.
        n = 1;
        // With a count, totals are appended; for 6 m of 1.28 and 5 pipes that is 38.4 kg and 30 m.
        if (in9.length() != 0) {
            n = Float.parseFloat(in9.getText().toString());
            if (chek == 1)
                result.append(getString(R.string.metal_itog2, mainSolve.nF(onemass * n, 3), mainSolve.nF(l * n, 3)));
            else
                result.append(getString(R.string.metal_itog4, mainSolve.nF(l * n, 3), mainSolve.nF(onemass * n, 2)));
            saveInput += "\n" + getString(R.string.metal_input3, in9.getText().toString());
        }
        // Reset so the cost is stored on rO only when a price was entered this time.
        allcost = 0;
        if (in10.length() != 0) {
            m = Float.parseFloat(in10.getText().toString());
            // Position 0 scales the price by the mass over 1000, position 1 by the mass, position
            // 2 takes it as the price of one pipe; with 7.68 kg, a price of 50000 at position 0
            // gives 384 per pipe and 1920 for 5.
            if (costPos == 0) onecost = (m / 1000) * onemass;
            if (costPos == 1) onecost = m * onemass;
            if (costPos == 2) onecost = m;
            allcost = onecost * n;
            result.append(getString(R.string.metal_valute_result, mainSolve.nF(onecost, 2), valute, mainSolve.nF(allcost, 2), valute));
            saveInput += "\n" + costvalute.getText().toString() + " " + in10.getText().toString() + " " + costType;
        }
        // Only now is the result marked complete, enabling the icons and filling rO for saving.
        SAVE = true;
        helper.dopbuttons(true, this, iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave);
        rO.setObjTitle(getString(R.string.title_metall_tube) + " " + getString(R.string.title_metall_tube_3262));
        rO.setObjImage("metaltube_gost");
        rO.setObjInput(saveInput);
        rO.setObjResult(result.getText().toString());
        if (allcost != 0) rO.setObjCost(mainSolve.nF(allcost, 2));
        // The share text combines the title, the input lines and the result shown on screen.
        share = getString(R.string.title_metall_tube) + " " + getString(R.string.title_metall_tube_3262) + "\n" + saveInput + "\n" + result.getText().toString();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_for_tw, menu);
        return true;
    }

    /**
     * The checks are independent ifs, and every item still reaches the superclass handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menusettings) {
            Intent pref = new Intent(this, PreferenceMain.class);
            startActivity(pref);
        }
        if (itemId == R.id.del) {
            clean();
        }
        if (itemId == R.id.home) {
            onBackPressed();
        }
        if (itemId == R.id.menurate) {
            helper.rate_app_do(this);
        }
        if (itemId == R.id.menucalc) {
            Intent tw = new Intent(this, Calculator.class);
            startActivity(tw);
        }
        if (itemId == R.id.menumessage) {
            helper.dev_message(this);
        }
        if (itemId == R.id.menuprog) {
            Intent o = new Intent(this, Oprogramme.class);
            startActivity(o);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each finished edit of a watched field recalculates from all current inputs.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        solve();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Ends the activity after the default back handling.
     */
    @Override
    public void onBackPressed ()
    {
        super.onBackPressed();
        finish();
    }

    /**
     * The action bar up arrow behaves like the back button.
     */
    @Override
    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }
}
