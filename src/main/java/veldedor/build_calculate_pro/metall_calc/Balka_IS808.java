/*
 * Computes the weight, length and cost of a rolled steel profile picked from a fixed size table,
 * and offers the result for sharing, copying and saving. Picking a size, picking a price unit, or
 * editing any of the four inputs re-runs solve. solve works in one of two modes chosen by the
 * radio buttons: length to mass when chek is 1, or mass to length when chek is 2. Either mode can
 * be multiplied by a piece count and priced per tonne, per kilogram or per piece. A shown result
 * fills resultObject and the share text, which the share, clipboard and save handlers use only
 * while SAVE is true.
 */
package veldedor.build_calculate_pro.metall_calc;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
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
import veldedor.build_calculate_pro.plugins.EdtextFil1;
import veldedor.build_calculate_pro.plugins.Helpfull;
import veldedor.build_calculate_pro.plugins.PreferenceMain;

public class Balka_IS808 extends AppCompatActivity implements TextWatcher {

    /**
     * Shared by solve, clean and the share, clipboard and save card handlers.
     */
    Helpfull helper;
    CalcSaveHelper saveHelper;

    EditText in7;
    EditText in8;
    EditText in9;
    EditText in10;

    ImageView btsave;
    ImageView iconcoat1;
    ImageView iconcoat2;
    ImageView iconcoat3;

    ImageView calculateButton;
    ImageView shareButton;

    RadioButton length;
    RadioButton massa;

    Button butSave;
    Button butCancel;

    TextView inputName;
    TextView costvalute;
    TextView result;
    TextView mon;

    TableRow ldlina;
    TableRow lves;

    CardView saveCard;
    Typeface helvetica;
    MainSolve mainSolver;
    ResObject resultObject;
    Spinner spinsize;
    Spinner metallcosts;


    /**
     * saveInput is rebuilt by solve as a text list of the entered values, and share joins the
     * title, saveInput and the result text.
     */
    String saveInput;
    String share;
    String costType;
    String sizeName;

    public String valute;

    /**
     * Mode flag compared with == against 1 and 2: 1 reads the length from in7, 2 reads the mass
     * from in8. onCreate sets it to 1 and onRadioButtonClicked changes it.
     */
    double chek;
    /**
     * Kilograms per metre for the selected size, copied from weigth by the size spinner listener.
     */
    float mass;
    float oneLg;
    double ves;
    double onemass;
    double onecost;
    double allcost;
    /**
     * Mirrors the price spinner position: 0 is price per tonne, 1 per kilogram, 2 per piece.
     */
    double costMode = 0;

    float costValue;
    /**
     * solve resets this to 0 on every run, so with in9 empty the total cost works out to onecost *
     * 0 = 0.
     */
    float rodCount;

    /**
     * Set to false at the start of solve and by clean. It becomes true only when solve leaves text
     * in result.
     */
    Boolean SAVE;

    /**
     * Spinner labels that run parallel to weigth by index; both arrays hold 93 entries, so index 0
     * pairs "10 * 1" with 0.269.
     */
    String[] size = {"10 * 1", "15 * 1", "15 * 1.5", "20 * 1", "20 * 1.5", "20 * 2", "25 * 1", "25 * 1.5", "25 * 2", "25 * 2.5", "25 * 3",
            "30 * 2", "30 * 2.5", "30 * 3", "30 * 3.5", "30 * 4", "35 * 2", "35 * 2.5", "35 * 3", "35 * 3.5", "35 * 4", "35 * 5",
            "40 * 2", "40 * 2.5", "40 * 3", "40 * 3.5", "40 * 4", "40 * 5", "40 * 6", "42 * 3", "42 * 3.5", "42 * 4",
            "42 * 5", "42 * 6", "45 * 3", "45 * 3.5", "45 * 4", "45 * 5", "45 * 6", "45 * 7", "45 * 8", "50 * 3",
            "50 * 3.5", "50 * 4", "50 * 5", "50 * 6", "50 * 7", "50 * 8", "60 * 3.5", "60 * 4", "60 * 5", "60 * 6",
            "60 * 7", "60 * 8", "70 * 4", "70 * 5", "70 * 6", "70 * 7", "70 * 8", "80 * 4", "80 * 5", "80 * 6",
            "80 * 7", "80 * 8", "90 * 5", "90 * 6", "90 * 7", "90 * 8", "100 * 6", "100 * 7", "100 * 8", "100 * 9",
            "110 * 6", "110 * 7", "110 * 8", "110 * 9", "120 * 6", "120 * 7", "120 * 8", "120 * 9", "140 * 6", "140 * 7",
            "140 * 8", "140 * 9", "150 * 7", "150 * 8", "150 * 9", "150 * 10", "180 * 8", "180 * 9", "180 * 10", "180 * 12", "180 * 14"};

    String[] weigth = {"0.269", "0.426", "0.605", "0.583", "0.841", "1.075", "0.740", "1.07", "1.39", "1.68", "1.95",
            "1.7", "2.07", "2.42", "2.75", "3.04", "2.02", "2.46", "2.89", "3.3", "3.67", "4.37", "2.33", "2.85", "3.36",
            "3.85", "4.3", "5.16", "5.92", "3.55", "4.07", "4.56", "5.47", "6.3", "3.83", "4.4", "4.93", "5.94", "6.86", "7.69",
            "8.43", "4.31", "4.94", "5.56", "6.73", "7.8", "8.79", "9.69", "6.04", "6.82", "8.3", "9.69", "11", "12.2",
            "8.07", "9.87", "11.57", "13.19", "14.71", "9.33", "11.44", "13.46", "15.38", "17.22", "13", "15.34", "17.58",
            "19.73", "17.22", "19.78", "22.25", "24.62", "19.11", "21.98", "24.76", "27.45", "20.99", "24.18", "27.27", "30.28",
            "24.76", "28.57", "32.29", "35.93", "30.77", "34.81", "38.75", "42.61", "42.34", "47.23", "52.03", "61.36", "70.33"};

    /**
     * Wires up the views and listeners, so that every input change ends in a call to solve.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.metal_balka__is808);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Starts in length mode, so solve reads in7 until the mass radio button is picked.
        chek = 1;

        helper = new Helpfull();
        saveHelper = new CalcSaveHelper();
        mainSolver = new MainSolve();
        resultObject = new ResObject();

        iconcoat1 = (ImageView) findViewById(R.id.iconcoat1);
        iconcoat2 = (ImageView) findViewById(R.id.iconcoat2);
        iconcoat3 = (ImageView) findViewById(R.id.iconcoat3);

        calculateButton = (ImageView) findViewById(R.id.btbc);
        shareButton = (ImageView) findViewById(R.id.btsh);
        btsave = (ImageView) findViewById(R.id.btsave);

        // The font has to load before findView, because findView applies it to the save card
        // views.
        helvetica = Typeface.createFromAsset(getAssets(), "fonts/helvthin.otf");

        findView();

        length = (RadioButton) findViewById(R.id.length);

        length.setTypeface(helvetica);
        massa = (RadioButton) findViewById(R.id.massa);
        massa.setTypeface(helvetica);

        ldlina = (TableRow) findViewById(R.id.lay_dlina);
        lves = (TableRow) findViewById(R.id.lay_ves);

        in7 = (EditText) findViewById(R.id.in7);
        in7.setTypeface(helvetica);
        in8 = (EditText) findViewById(R.id.in8);
        in8.setTypeface(helvetica);
        in9 = (EditText) findViewById(R.id.in9);
        in9.setTypeface(helvetica);
        in10 = (EditText) findViewById(R.id.in10);
        in10.setTypeface(helvetica);

        mon = (TextView) findViewById(R.id.mon);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Currency label read from the default preferences, with a fallback used when the key is
        // absent. It is shown next to the price field and inside cost results.
        valute = prefs.getString("valute", "руб");

        costvalute = (TextView) findViewById(R.id.costvalute);
        costvalute.append(getString(R.string.cost_valute, valute));
        result = (TextView) findViewById(R.id.result);
        metallcosts = (Spinner) findViewById(R.id.metallcosts);

        // Each field gets its EdtextFil1 watcher first and then this activity, whose
        // afterTextChanged calls solve on every edit.
        in7.addTextChangedListener(new EdtextFil1(in7));
        in7.addTextChangedListener(this);
        in8.addTextChangedListener(new EdtextFil1(in8));
        in8.addTextChangedListener(this);
        in9.addTextChangedListener(new EdtextFil1(in9));
        in9.addTextChangedListener(this);
        in10.addTextChangedListener(new EdtextFil1(in10));
        in10.addTextChangedListener(this);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.helvspinner, size);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinsize = (Spinner) findViewById(R.id.spinsize);
        spinsize.setAdapter(adapter);
        // Android reports this initial selection to the listener after layout, which loads mass
        // and sizeName before any input is typed.
        spinsize.setSelection(0);
        spinsize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position indexes both arrays; for example, position 5 gives "20 * 2"
                // and a mass of 1.075 kg per metre.
                String massg = weigth[position];

                sizeName = size[position];

                mass = Float.parseFloat(massg);

                solve();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this, R.array.metallcosts, R.layout.helvspinner);

        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        metallcosts.setAdapter(adapter1);
        metallcosts.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int item, long id) {
                // Keeps the spinner text so that solve can append the price unit to saveInput.
                costType = getResources().getStringArray(R.array.metallcosts)[item];

                // Positions other than 0 to 2 leave costMode unchanged and do not recompute.
                switch (item) {
                    case 0:
                        costMode = 0; //тонн
                        solve();
                        break;

                    case 1:
                        costMode = 1; //Килограм
                        solve();
                        break;

                    case 2:
                        costMode = 2; //штука
                        solve();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

    }


    /**
     * Switches the mode, shows only the row for the active input, and clears all four fields and
     * the result. Each cleared field fires afterTextChanged, and solve then returns early because
     * the new primary field is empty. The rows are swapped even when checked is false, but chek
     * changes only when the button is checked.
     */
    public void onRadioButtonClicked(View view) {
// Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

// Check which radio button was clicked.
        switch (view.getId()) {
            case R.id.length:
                if (checked) {
                    chek = 1;
                }

                ldlina.setVisibility(View.VISIBLE);
                lves.setVisibility(View.GONE);

                in7.setText("");
                in8.setText("");
                in9.setText("");
                in10.setText("");
                result.setText("");

                break;

            case R.id.massa:
                if (checked) {
                    chek = 2;
                }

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
     * Recomputes everything from the current fields. It resets the result, the saved object, the
     * count and the total first, so nothing from an earlier run remains when a field is now empty.
     * The count and price steps run only when their fields have text, and each appends its own
     * line to both result and saveInput.
     */
    public void solve() {

        SAVE = false;

        result.setText("");
        resultObject.cleanObject();
        rodCount = 0;
        allcost = 0;

        // Length mode: mass = kg per metre * length. For "20 * 2" (1.075) and 6 m, this gives 6.45
        // kg.
        if (chek == 1) {
            boolean empty7 = in7.length() == 0;

            // Without a length there is nothing to compute, so the buttons and the saved object
            // keep their earlier state.
            if (empty7) {
                result.setText("");
                return;
            }

            oneLg = Float.parseFloat(in7.getText().toString());

            double massOne = mass * oneLg;
            result.setText(Html.fromHtml(getString(R.string.metal_itog1, mainSolver.nF(massOne, 3))));

            saveInput = getString(R.string.metal_input1, sizeName);
            saveInput += "\n" + getString(R.string.metal_input2, in7.getText().toString(), getString(R.string.hint_m));

            if (in9.length() != 0) {
                rodCount = Float.parseFloat(in9.getText().toString());

                // With 10 pieces, the totals are 10 * 6.45 = 64.5 kg and 10 * 6 = 60 m.
                double massAll = rodCount * massOne;
                double lengthAll = rodCount * oneLg;

                result.append(getString(R.string.metal_itog2, mainSolver.nF(massAll, 3), mainSolver.nF(lengthAll, 3)));


                saveInput += "\n" + getString(R.string.metal_input3, in9.getText().toString());
            }

            if (in10.length() != 0) {
                costValue = Float.parseFloat(in10.getText().toString());

                // The price per tonne is divided by 1000 to give a price per kilogram, then
                // multiplied by the piece mass. For example, 50000 / 1000 * 6.45 = 322.5 per
                // piece.
                if (costMode == 0) {
                    onecost = (double) (costValue / 1000F) * massOne;
                }
                if (costMode == 1) {
                    onecost = (double) costValue * massOne;
                }
                // In per-piece mode the entered price is already the cost of one piece, so mass
                // plays no part.
                if (costMode == 2) {
                    onecost = (double) costValue;

                }

                // The total multiplies by rodCount, so it stays 0 when no count was entered. In
                // the example above, 322.5 * 10 = 3225.
                allcost = onecost * (double) rodCount;

                result.append(getString(R.string.metal_valute_result, mainSolver.nF(onecost, 2), valute, mainSolver.nF(allcost, 2), valute));
                saveInput += "\n" + costvalute.getText().toString() + " " + in10.getText().toString() + " " + costType;
            }
            // The extra buttons are enabled or disabled from the same flag that gates saving and
            // sharing.
            if (result.getText().toString().length() != 0) {
                SAVE = true;
            }

            if (SAVE) {
                helper.dopbuttons(true, this, iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave);
            } else {
                helper.dopbuttons(false, this, iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave);
            }
        }

        // Mass mode: length = entered mass / kg per metre. For 10.75 kg at 1.075 kg per metre,
        // this gives 10 m.
        if (chek == 2) {
            boolean empty8 = in8.length() == 0;

            if (empty8) {
                result.setText("");
                return;
            }

            onemass = Float.parseFloat(in8.getText().toString());
            // The result is kept in oneLg so that the count step can multiply it; it is shown with
            // two decimals.
            oneLg = (float) (onemass / mass);

            result.setText(Html.fromHtml(getString(R.string.metal_itog3, mainSolver.nF(oneLg, 2))));

            saveInput = getString(R.string.metal_input1, sizeName);
            saveInput += "\n" + getString(R.string.tubeVes) + " " + in8.getText().toString() + getString(R.string.hint_kg);

            if (in9.length() != 0) {
                rodCount = Float.parseFloat(in9.getText().toString());

                double lengthAll = rodCount * oneLg;
                // With a count, the total length is rodCount * oneLg and the total mass is
                // rodCount * the entered mass.
                double massAll = (double) onemass * rodCount;

                result.append(getString(R.string.metal_itog4, mainSolver.nF(lengthAll, 3), mainSolver.nF(massAll, 2)));
                saveInput += "\n" + getString(R.string.tubeKolvo) + " " + in9.getText().toString();
            }

            if (in10.length() != 0) {
                costValue = Float.parseFloat(in10.getText().toString());

                if (costMode == 0) {
                    // Same price rules as length mode, applied to the mass typed by the user
                    // instead of the computed one.
                    onecost = (double) (costValue / 1000F) * (double) onemass;
                }
                if (costMode == 1) {
                    onecost = (double) costValue * (double) onemass;
                }
                if (costMode == 2) {
                    onecost = (double) costValue;

                }

                allcost = onecost * rodCount;

                result.append(getString(R.string.metal_valute_result, mainSolver.nF(onecost, 2), valute, mainSolver.nF(allcost, 2), valute));
                saveInput += "\n" + costvalute.getText().toString() + " " + in10.getText().toString() + " " + costType;
            }
            if (result.getText().toString().length() != 0) {
                SAVE = true;
            }

            if (SAVE) {
                helper.dopbuttons(true, this, iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave);
            } else {
                helper.dopbuttons(false, this, iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave);
            }
        }

        // The saved object and the share text are only refreshed when a result exists, so the
        // handlers below never see an empty record.
        if (SAVE) {
            resultObject.setObjTitle(getString(R.string.title_metall_balka) + " " + getString(R.string.title_metall_balka_808));
            resultObject.setObjImage("metalbalkaclear");
            resultObject.setObjInput(saveInput);
            resultObject.setObjResult(result.getText().toString());

            // A zero total, which includes the case of no count or no price, leaves the cost unset
            // on the saved object.
            if (allcost != 0D) {
                resultObject.setObjCost(mainSolver.nF(allcost, 2));
            }

            share = getString(R.string.title_metall_balka) + " " + getString(R.string.title_metall_balka_808)
                    + "\n" + saveInput
                    + "\n" + result.getText().toString();
        }
    }


    /**
     * Clears every input and the result and disables the extra buttons. Each cleared field also
     * triggers solve, which returns at the empty-field check.
     */
    public void clean() {

        SAVE = false;

        helper.dopbuttons(false, this, iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave);
        in7.setText("");
        in8.setText("");
        in9.setText("");
        in10.setText("");
        result.setText("");
    }

    /**
     * Sends the text assembled by the last successful solve; the call does nothing while SAVE is
     * false.
     */
    public void share(View view) {
        if (SAVE) {
            helper.sharefc(true, share, this);
        }
    }

    /**
     * Copies the same share text as share, under the same SAVE check.
     */
    public void copytoclip(View view) {
        if (SAVE) {
            helper.copybuff(this, share);
        }
    }

    /**
     * The save card is only faded in once there is a result to store.
     */
    public void showSaveCard(View view) {
        if (SAVE) {
            helper.fadein(this, saveCard);
        }
    }

    /**
     * An empty name leaves the card open and saves nothing. Otherwise the name is added to the
     * object built by solve, and that object is passed to saveHelper.
     */
    public void saveResult(View view) {

        if (inputName.length() == 0) {
        } else {
            resultObject.setObjName(inputName.getText().toString());

            saveHelper.SaveMetalObjects(resultObject, this, view, saveCard);
        }
    }

    public void cancelSave(View view) {
        helper.fadeout(this, saveCard);
    }

    /**
     * Looks up the save card views and gives them the Helvetica font, so it needs helvetica to be
     * loaded first.
     */
    public void findView() {
        inputName = (TextView) findViewById(R.id.input_name);
        saveCard = (CardView) findViewById(R.id.savecard);

        butSave = (Button) findViewById(R.id.butsave);
        butCancel = (Button) findViewById(R.id.butcancel);

        inputName.setTypeface(helvetica);
        butSave.setTypeface(helvetica);
        butCancel.setTypeface(helvetica);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_for_tw, menu);

        return true;
    }

    /**
     * Every id is tested in turn without an early return, and super is always called at the end.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menusettings) {
            Intent intent = new Intent(this, PreferenceMain.class);
            startActivity(intent);
        }

        if (id == R.id.del) {
            // Clears the form through clean.
            clean();
        }

        if (id == R.id.home) {
            onBackPressed();
        }

        if (id == R.id.menurate) {
            helper.rate_app_do(this);
        }

        if (id == R.id.menucalc) {
            Intent intent = new Intent(this, Calculator.class);
            startActivity(intent);
        }

        if (id == R.id.menumessage) {
            helper.dev_message(this);
        }

        if (id == R.id.menuprog) {
            Intent intent = new Intent(this, Oprogramme.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    /**
     * Every change, typed or set from code, re-runs the full calculation.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        solve();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Sends the action bar arrow through onBackPressed, and returns true to mark the event as
     * handled.
     */
    @Override
    public boolean onSupportNavigateUp() {   //обработка нажатия кнопки "Назад" в ActionBar
        onBackPressed();
        return true;
    }
}
