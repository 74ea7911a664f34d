package veldedor.build_calculate_pro.Armature;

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
 * Rebar of GOST 5781-82 picked by its nominal diameter: the weight of one rod from its length
 * (in7), or its length from its weight (in8), with an optional rod count (in9) and price (in10,
 * per tonne, kg or rod), in the style of the metal screens.
 */
public class Armature_GOST_5781_82 extends AppCompatActivity implements TextWatcher {
    /** Nominal diameters, mm, and the weight of one metre, kg, from the table of GOST 5781-82. */
    String[] size = {"6", "8", "10", "12", "14", "16", "18", "20", "22", "25", "28", "32", "36", "40",
            "45", "50", "55", "60", "70", "80"};
    String[] weigth = {"0.222", "0.395", "0.617", "0.888", "1.208", "1.578", "1.998", "2.466", "2.984",
            "3.853", "4.834", "6.313", "7.990", "9.865", "12.48", "15.41", "18.65", "22.19", "30.21", "39.46"};
    double mass;
    String sizeName;
    /** 1 takes the length of one rod from in7, 2 its weight from in8. */
    int chek = 1;
    Spinner spinsize;
    TableRow ldlina, lves;

    EditText in7, in8, in9, in10;
    TextView result, costvalute, inputName;
    Spinner metallcosts;
    CardView saveCard;
    Button butSave, butCancel;
    ImageView iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave;

    Helpfull helper;
    CalcSaveHelper cSh;
    MainSolve ms;
    ResObject rO;

    Boolean SAVE = false;
    String saveInput, share, costType, valute;
    int costPos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.armature_gost_5781_82);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        helper = new Helpfull();
        cSh = new CalcSaveHelper();
        ms = new MainSolve();
        rO = new ResObject();
        findView();
        addListeners();
        in8 = findViewById(R.id.in8);
        ms.tw(in8, this);
        in7 = findViewById(R.id.in7);
        ms.tw(in7, this);
        in9 = findViewById(R.id.in9);
        ms.tw(in9, this);
        in10 = findViewById(R.id.in10);
        ms.tw(in10, this);
        valute = PreferenceManager.getDefaultSharedPreferences(this).getString("valute", "руб");
        costvalute.append(getString(R.string.cost_valute, valute));

        ArrayAdapter<String> sizeAdapter = new ArrayAdapter<>(this, R.layout.helvspinner, size);
        sizeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinsize.setAdapter(sizeAdapter);
        spinsize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                sizeName = size[position];
                mass = Double.parseDouble(weigth[position]);
                solve();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ArrayAdapter<CharSequence> costAdapter = ArrayAdapter.createFromResource(this, R.array.metallcosts, R.layout.helvspinner);
        costAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        metallcosts.setAdapter(costAdapter);
        metallcosts.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // 0 per tonne, 1 per kg, 2 per rod, in the order of R.array.metallcosts.
                costType = getResources().getStringArray(R.array.metallcosts)[position];
                costPos = position;
                solve();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /** Switching the mode clears the inputs, as in7 and in8 hold different quantities. */
    public void onRadioButtonClicked(View view) {
        if (!((RadioButton) view).isChecked()) return;
        chek = view.getId() == R.id.massa ? 2 : 1;
        ldlina.setVisibility(chek == 1 ? View.VISIBLE : View.GONE);
        lves.setVisibility(chek == 2 ? View.VISIBLE : View.GONE);
        clean();
    }

    public void solve() {
        SAVE = false;
        result.setText("");
        rO.cleanObject();
        EditText main = chek == 1 ? in7 : in8;
        if (main.length() == 0 || sizeName == null) {
            helper.dopbuttons(false, this, iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave);
            return;
        }
        double value = Double.parseDouble(main.getText().toString());
        // Length mode: 6 m of d = 12 (0.888 kg/m) weigh 5.328 kg. Weight mode: 5.328 kg of it is 6 m.
        double rodLeng = chek == 1 ? value : value / mass;
        double onemass = chek == 1 ? value * mass : value;
        saveInput = getString(R.string.metal_input1, sizeName) + getString(R.string.hint_mm);
        if (chek == 1) {
            result.setText(Html.fromHtml(getString(R.string.metal_itog1, ms.nF(onemass, 3))));
            saveInput += "\n" + getString(R.string.metal_input2, in7.getText().toString(), getString(R.string.hint_m));
        } else {
            result.setText(Html.fromHtml(getString(R.string.metal_itog3, ms.nF(rodLeng, 2))));
            saveInput += "\n" + getString(R.string.tubeVes) + " " + in8.getText().toString() + getString(R.string.hint_kg);
        }
        // Without a count one rod is priced.
        double rodCount = 1;
        if (in9.length() != 0) {
            rodCount = Double.parseDouble(in9.getText().toString());
            if (chek == 1)
                result.append(getString(R.string.metal_itog2, ms.nF(onemass * rodCount, 3), ms.nF(rodLeng * rodCount, 3)));
            else
                result.append(getString(R.string.metal_itog4, ms.nF(rodLeng * rodCount, 3), ms.nF(onemass * rodCount, 2)));
            saveInput += "\n" + getString(R.string.metal_input3, in9.getText().toString());
        }
        double allcost = 0;
        if (in10.length() != 0) {
            double cost = Double.parseDouble(in10.getText().toString());
            double onecost = cost;
            if (costPos == 0) onecost = cost / 1000 * onemass;
            if (costPos == 1) onecost = cost * onemass;
            allcost = onecost * rodCount;
            result.append(getString(R.string.metal_valute_result, ms.nF(onecost, 2), valute, ms.nF(allcost, 2), valute));
            saveInput += "\n" + costvalute.getText().toString() + " " + in10.getText().toString() + " " + costType;
        }
        SAVE = true;
        helper.dopbuttons(true, this, iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave);
        rO.setObjTitle(getString(R.string.title_armatura_5781));
        rO.setObjImage("armatura_ves_kolvo");
        rO.setObjInput(saveInput);
        rO.setObjResult(result.getText().toString());
        if (allcost != 0) rO.setObjCost(String.valueOf(ms.nF(allcost, 2)));
        share = getString(R.string.title_armatura_5781) + "\n" + saveInput + "\n" + result.getText().toString();
    }

    public void clean() {
        SAVE = false;
        helper.dopbuttons(false, this, iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave);
        in7.setText("");
        in8.setText("");
        in9.setText("");
        in10.setText("");
        result.setText("");
    }

    public void share() {
        if (SAVE) helper.sharefc(true, share, this);
    }

    public void copytoclip() {
        if (SAVE) helper.copybuff(this, share);
    }

    public void showSaveCard() {
        if (SAVE) helper.fadein(this, saveCard);
    }

    public void save(View view) {
        if (inputName.length() != 0) {
            rO.setObjName(inputName.getText().toString());
            cSh.SaveMetalObjects(rO, this, view, saveCard);
        }
    }

    public void cancel(View view) {
        helper.fadeout(this, saveCard);
    }

    public void findView() {
        result = findViewById(R.id.result);
        spinsize = findViewById(R.id.spinsize);
        ldlina = findViewById(R.id.lay_dlina);
        lves = findViewById(R.id.lay_ves);
        costvalute = findViewById(R.id.costvalute);
        metallcosts = findViewById(R.id.metallcosts);
        inputName = findViewById(R.id.input_name);
        saveCard = findViewById(R.id.savecard);
        butSave = findViewById(R.id.butsave);
        butCancel = findViewById(R.id.butcancel);
        iconcoat1 = findViewById(R.id.iconcoat1);
        iconcoat2 = findViewById(R.id.iconcoat2);
        iconcoat3 = findViewById(R.id.iconcoat3);
        calculateButton = findViewById(R.id.btbc);
        shareButton = findViewById(R.id.btsh);
        btsave = findViewById(R.id.btsave);
    }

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
        int id = item.getItemId();
        if (id == R.id.menusettings) startActivity(new Intent(this, PreferenceMain.class));
        if (id == R.id.del) clean();
        if (id == R.id.menurate) helper.rate_app_do(this);
        if (id == R.id.menucalc) startActivity(new Intent(this, Calculator.class));
        if (id == R.id.menumessage) helper.dev_message(this);
        if (id == R.id.menuprog) startActivity(new Intent(this, Oprogramme.class));
        return super.onOptionsItemSelected(item);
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

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
