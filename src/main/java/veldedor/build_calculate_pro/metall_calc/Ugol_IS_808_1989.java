/*
 * An Android screen that turns a length into a mass, or a mass into a length, for a profile size
 * picked from one of two fixed tables, then multiplies by an optional piece count and price. Two
 * spinners pick the size, a third picks how the price is applied, and radio buttons pick the table
 * and which way to convert. Each spinner pick, radio click or afterTextChanged call runs solve,
 * which rebuilds the result text from scratch. solve also fills the shared ResObject and share
 * text and sets SAVE, which gates copy, share and the save card.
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

/**
 * The activity is its own TextWatcher, and of the three callbacks only afterTextChanged does any
 * work.
 */
public class Ugol_IS_808_1989 extends AppCompatActivity implements TextWatcher {
    MainSolve ms;
    Helpfull helper;
    ResObject rO;
    CalcSaveHelper cSh;
    /**
     * onemass is the mass typed in mass mode, onecost is the price of one piece and allcost is
     * onecost times the piece count, all from the last solve.
     */
    double ves, allcost, onecost, onemass;
    /**
     * massf and masss hold the per-length weight from the first and second size spinner. mass is
     * whichever one the current table uses, and rodCount is the parsed piece count, or 0 when none
     * is entered.
     */
    float rodCount, mass, costValue, massf, masss;
    /**
     * 1 makes solve use the first table (size/weigth, row first), and 2 makes it use the second
     * (sizesecond/weigthsecond, row second).
     */
    int tptype;
    /**
     * 1 means the length in in7 is converted to mass, and 2 means the mass in in8 is converted to
     * length. Any other value makes solve do nothing.
     */
    double chek;
    /**
     * Set true by solve only when the result view ends up with text. Copy, share and the save card
     * all check it.
     */
    Boolean SAVE;
    public String valute, costType;
    Spinner spinsize, secondspinsize, metallcosts;
    TextView costvalute, result, textsize, inputName;
    EditText in7, in8, in9, in10;
    Button  butCancel, butSave;
    RadioButton kvadrat, pryamoug, length, massa;
    TableRow first, second, ldlina, lves;
    ImageView image, iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave;
    CardView saveCard;
    /**
     * saveInput collects the echoed inputs for the saved record, and share is the title, inputs
     * and result joined by newlines.
     */
    String sizeTitle, sizeName, sizeNameF, sizeNameS, saveInput,share;
    /**
     * Picks the price formula in solve: 0 applies the price per 1000 mass units, 1 per mass unit,
     * 2 per piece.
     */
    int costPos = 0;
    /**
     * 72 labels for the first spinner, index-aligned with the 72 entries of weigth, so position i
     * in the spinner picks both.
     */
    String[] size = {"20 * 3", "20 * 4", "25 * 3", "25 * 4", "25 * 5", "30 * 3", "30 * 4", "30 * 5", "35 * 3",
            "35 * 4", "35 * 5", "35 * 6", "40 * 3", "40 * 4", "40 * 5", "40 * 6", "45 * 3", "45 * 4", "45 * 5",
            "45 * 6", "50 * 3", "50 * 4", "50 * 5", "50 * 6", "55 * 4", "55 * 5", "55 * 6", "55 * 8", "60 * 4",
            "60 * 5", "60 * 6", "60 * 8", "65 * 4", "65 * 5", "65 * 6", "65 * 8", "70 * 5", "70 * 6", "70 * 8",
            "70 * 10", "75 * 5", "75 * 6", "75 * 8", "75 * 10", "80 * 6", "80 * 8", "80 * 10", "80 * 12", "90 * 6",
            "90 * 8", "90 * 10", "90 * 12", "100 * 6", "100 * 8", "100 * 10", "100 * 12", "110 * 8", "110 * 10",
            "110 * 12", "110 * 16", "130 * 8", "130 * 10", "130 * 12", "130 * 16", "150 * 10", "150 * 12", "150 * 16",
            "150 * 20", "200 * 12", "200 * 16", "200 * 20", "200 * 25"};

    /**
     * 65 labels for the second spinner, index-aligned with the 65 entries of weigthsecond.
     */
    String[] sizesecond = {"30 * 20 * 3", "30 * 20 * 4", "30 * 20 * 5", "40 * 25 * 3", "40 * 25 * 4", "40 * 25 * 5",
            "40 * 25 * 6", "45 * 30 * 3", "45 * 30 * 4", "45 * 30 * 5", "45 * 30 * 6", "50 * 30 * 3", "50 * 30 * 4",
            "50 * 30 * 5", "50 * 30 * 6", "60 * 40 * 5", "60 * 40 * 6","60 * 40 * 8", "65 * 45 * 5", "65 * 45 * 6",
            "65 * 45 * 8", "70 * 45 * 5", "70 * 45 * 6", "70 * 45 * 8", "70 * 45 * 10", "75 * 50 * 5", "75 * 50 * 6",
            "75 * 50 * 8", "75 * 50 * 10", "80 * 50 * 5", "80 * 50 * 6", "80 * 50 * 8", "80 * 50 * 10", "90 * 60 * 6",
            "90 * 60 * 8", "90 * 60 * 10", "90 * 60 * 12", "100 * 65 * 6", "100 * 65 * 8", "100 * 65 * 10",
            "100 * 75 * 6", "100 * 75 * 8", "100 * 75 * 10", "100 * 75 * 12", "125 * 75 * 6", "125 * 75 * 8",
            "125 * 75 * 10", "125 * 95 * 6", "125 * 95 * 8", "125 * 95 * 10", "125 * 95 * 12", "150 * 75 * 8",
            "150 * 75 * 10", "150 * 75 * 12", "150 * 115 * 8", "150 * 115 * 10", "150 * 115 * 12", "150 * 115 * 16",
            "200 * 100 * 10", "200 * 100 * 12", "200 * 100 * 16", "200 * 150 * 10",
            "200 * 150 * 12", "200 * 150 * 16", "200 * 150 * 20"};

    /**
     * Weight per unit of length for each entry of size, kept as strings and parsed with
     * Float.parseFloat on selection. For example, index 0 ("20 * 3") gives 0.9.
     */
    String[] weigth = {"0.9", "1.1",
            "1.1", "1.4", "1.8", "1.4", "1.8", "2.2", "1.6", "2.1", "2.6", "3", "1.8", "2.4", "3", "3.5", "2.1", "2.7", "3.4", "4",
            "2.3", "3", "3.8", "4.5", "3.3", "4.1", "4.9", "6.4", "3.7", "4.5", "5.4", "7", "4", "4.9", "5.8", "7.7", "5.3", "6.3",
            "8.3", "10.2", "5.7", "6.8", "8.9", "11", "7.3", "9.6", "11.8", "14", "8.2", "10.8", "13.4", "15.8", "9.2", "12.1", "14.9", "17.7",
            "13.4", "16.6", "19.7", "25.7", "15.9", "19.7", "23.5", "30.7", "22.9", "27.3", "35.8", "44.1", "36.9", "48.5", "60", "73.9"};

    /**
     * Weight per unit of length for each entry of sizesecond. For example, index 0 ("30 * 20 * 3")
     * gives 1.1.
     */
    String[] weigthsecond = {"1.1",  "1.4", "1.8", "1.5", "1.9", "2.4", "2.8",
            "1.7", "2.2", "2.8", "3.3", "1.8", "2.4", "3", "3.5", "3.7", "4.4",
            "5.8", "4.1", "4.9", "6.4", "4.3", "5.2", "6.7", "8.3", "4.7", "5.6", "7.4", "9", "4.9", "5.9", "7.7", "9.4", "6.8",
            "8.9", "11", "13", "7.5", "9.9", "12.2", "8", "10.5", "13", "15.4", "9.2", "12.1",
            "14.9", "10.1", "13.4", "16.5", "19.7", "13.7", "17", "20.2", "16.3",
            "20.1", "24", "31.4", "22.9", "27.3", "35.8", "26.9", "32.1", "42.2", "52"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.metal_ugol__is_808_1989);
        // The screen starts on the first table and in length mode (chek = 1), so solve reads in7
        // and massf until a radio button changes them.
        tptype = 1;

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        chek = 1;
        helper = new Helpfull();
        cSh = new CalcSaveHelper();
        // ms must exist before findView, because findView passes views to ms.tpfc. findView must
        // also run before the spinner setup, which uses metallcosts and whose listeners call
        // solve, and solve writes to result.
        ms = new MainSolve();
        rO = new ResObject();
        findView();
        addListeners();

        // The four inputs are in7 length, in8 mass, in9 piece count and in10 price. Each is handed
        // to ms.tpfc and ms.tw together with this activity.
        in7 = (EditText) findViewById(R.id.in7);
        ms.tpfc(in7, this);
        ms.tw(in7, this);
        in8 = (EditText) findViewById(R.id.in8);
        ms.tpfc(in8, this);
        ms.tw(in8, this);
        in9 = (EditText) findViewById(R.id.in9);
        ms.tpfc(in9, this);
        ms.tw(in9, this);
        in10 = (EditText) findViewById(R.id.in10);
        ms.tpfc(in10, this);
        ms.tw(in10, this);

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Falls back to the literal default when no "valute" preference is stored. The same
        // currency text is used in every price line solve writes.
        valute = sharedPref.getString("valute", "руб");
        costvalute = findViewById(R.id.costvalute);
        // The text is appended to the label, and solve later copies this label into saveInput next
        // to the price.
        costvalute.append(getString(R.string.cost_valute, valute));


        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, R.layout.helvspinner, size);

        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinsize = (Spinner) findViewById(R.id.spinsize);
        spinsize.setAdapter(spinnerArrayAdapter);
        spinsize.setSelection(0);
        spinsize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes both parallel arrays. The label is kept for the saved text, the
                // weight is parsed into massf, and solve reruns so the result follows the new
                // size.
                String buf = weigth[position];
                sizeNameF = size[position];
                massf = Float.parseFloat(buf);
                solve();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ArrayAdapter<String> spinnerArrayAdapter1 = new ArrayAdapter<String>(this, R.layout.helvspinner, sizesecond);

        spinnerArrayAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        secondspinsize = (Spinner) findViewById(R.id.secondspinsize);
        secondspinsize.setAdapter(spinnerArrayAdapter1);
        secondspinsize.setSelection(0);
        secondspinsize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same as the first spinner, but for the second table, filling sizeNameS and
                // masss.
                String buf = weigthsecond[position];
                sizeNameS = sizesecond[position];
                masss = Float.parseFloat(buf);
                solve();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ArrayAdapter<CharSequence> spinnerArrayAdapter2 = ArrayAdapter.createFromResource(this, R.array.metallcosts, R.layout.helvspinner);
        spinnerArrayAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        metallcosts.setAdapter(spinnerArrayAdapter2);
        metallcosts.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // costType is the chosen label, echoed after the price in saveInput. Each of
                // positions 0 to 2 sets costPos to the same number and recomputes, while any other
                // position leaves costPos unchanged and does not call solve.
                costType = getResources().getStringArray(R.array.metallcosts)[position];
                switch (position) {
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
    }

    public void onRadioButtonClicked(View view) {
        // Only the tptype or chek assignment depends on checked. The picture, row visibility and
        // clearing run on every click of that button.
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            // Switching the table only swaps the picture and size row and recomputes, so the typed
            // inputs are kept.
            case R.id.kvadrat:
                if (checked)
                    tptype = 1;
                image.setImageResource(R.drawable.metalcornaat);
                first.setVisibility(View.VISIBLE);
                second.setVisibility(View.GONE);
                solve();
                break;
            case R.id.pryamoug:
                if (checked)
                    tptype = 2;
                image.setImageResource(R.drawable.metalcornabt);
                first.setVisibility(View.GONE);
                second.setVisibility(View.VISIBLE);
                solve();
                break;
            // Switching the direction clears all four inputs and the result, since in7 and in8
            // feed different formulas.
            case R.id.length:
                if (checked)
                    chek = 1;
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
                if (checked)
                    chek = 2;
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

    /**
     * Recomputes everything from the current fields. It resets the state, picks mass and labels by
     * tptype, and branches on chek for the conversion. It then adds the count and price lines when
     * in9 and in10 are filled, and finally stores the record and share text if anything was
     * produced.
     */
    public void solve() {
        // SAVE, rodCount, allcost, the result view and rO are cleared first, so nothing from an
        // earlier run carries over. onecost is not reset here.
        SAVE = false;
        rodCount = 0;
        allcost = 0;
        result.setText("");
        rO.cleanObject();
        if (chek == 1) {
            Boolean emptyinput7 = false;
            emptyinput7 = in7.length() == 0;
            if (emptyinput7) {
                result.setText("");
            } else {
                // tptype selects which spinner's weight and label the calculation uses.
                if (tptype == 1) {
                    mass = massf;
                    sizeName = sizeNameF;
                    sizeTitle = getString(R.string.metalcornat);
                }
                if (tptype == 2) {
                    mass = masss;
                    sizeName = sizeNameS;
                    sizeTitle = getString(R.string.metalcornabt);
                }
                // Length mode example: weight 0.9 and length 6 give massTotal 5.4.
                double length = Float.parseFloat(in7.getText().toString());
                double massTotal = (double) mass * length;
                // The first line is rendered through Html.fromHtml, and the lines added after it
                // are appended as plain strings.
                result.setText(Html.fromHtml(getString(R.string.metal_itog1, ms.nF(massTotal, 3))));

                saveInput = sizeTitle + " " + sizeName;
                saveInput += "\n" + getString(R.string.metal_input2, in7.getText().toString(), getString(R.string.hint_m));

                // With 10 pieces, the example gives countTotal 10 × 5.4 = 54 and lengthTotal 10 ×
                // 6 = 60.
                if (in9.length() != 0) {
                    rodCount = Float.parseFloat(in9.getText().toString());
                    double countTotal = (double) rodCount * massTotal;
                    double lengthTotal = (double) rodCount * length;
                    result.append(getString(R.string.metal_itog2, ms.nF(countTotal, 3), ms.nF(lengthTotal, 3)));

                    saveInput += "\n" + getString(R.string.metal_input3, in9.getText().toString());
                }

                if (in10.length() != 0) {
                    costValue = Float.parseFloat(in10.getText().toString());
                    // Example with price 50000: costPos 0 gives 50 × 5.4 = 270 per piece, costPos
                    // 1 gives 50000 × 5.4, and costPos 2 takes 50000 as the price of one piece.
                    if (costPos == 0)
                        onecost = (double) (costValue / 1000) * massTotal;
                    if (costPos == 1)
                        onecost = (double) costValue * massTotal;
                    if (costPos == 2)
                        onecost = costValue;
                    // rodCount is 0 unless in9 was filled, so allcost only becomes nonzero when a
                    // count is given. With the example, 10 × 270 = 2700.
                    allcost = rodCount * onecost;

                    result.append(getString(R.string.metal_valute_result, ms.nF(onecost, 2), valute, ms.nF(allcost, 2), valute));
                    saveInput += "\n" + costvalute.getText().toString() + " " + in10.getText().toString() + " " + costType;
                }
                // SAVE follows whether the result has text, and dopbuttons receives the same flag.
                if (result.getText().toString().length() != 0) SAVE = true;
                if (SAVE)
                    helper.dopbuttons(true, this, iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave);
                else
                    helper.dopbuttons(false, this, iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave);
            }
        }
        // Mass mode mirrors length mode but reads in8 as the mass of one piece.
        if (chek == 2) {
            Boolean emptyinput8 = false;
            emptyinput8 = in8.length() == 0;
            if (emptyinput8) {
                result.setText("");
            } else {
                if (tptype == 1) {
                    mass = massf;
                    sizeName = sizeNameF;
                    sizeTitle = getString(R.string.metalcornat);
                }
                if (tptype == 2) {
                    mass = masss;
                    sizeName = sizeNameS;
                    sizeTitle = getString(R.string.metalcornabt);
                }

                onemass = Float.parseFloat(in8.getText().toString());
                // Length is the mass divided by the weight per length, and the quotient is
                // narrowed to float. For example, 5.4 / 0.9 gives 6.
                double lengthTotal = (float) (onemass / mass);
                result.setText(Html.fromHtml(getString(R.string.metal_itog3, ms.nF(lengthTotal, 2))));
                saveInput = sizeTitle + " " + sizeName;
                saveInput += "\n" + getString(R.string.tubeVes) + " " + in8.getText().toString() + getString(R.string.hint_kg);

                if (in9.length() != 0) {
                    rodCount = Float.parseFloat(in9.getText().toString());
                    // With 10 pieces, massTotal is 5.4 × 10 = 54 and countTotal is 10 × 6 = 60.
                    double massTotal = onemass * rodCount;
                    double countTotal = (double) rodCount * lengthTotal;
                    result.append(getString(R.string.metal_itog4, ms.nF(countTotal, 3), ms.nF(massTotal, 2)));

                    saveInput += "\n" + getString(R.string.tubeKolvo) + " " + in9.getText().toString();
                }
                if (in10.length() != 0) {
                    costValue = Float.parseFloat(in10.getText().toString());
                    // In this mode the price formulas use the typed mass onemass in place of a
                    // computed total.
                    if (costPos == 0)
                        onecost = (double) (costValue / 1000) * onemass;
                    if (costPos == 1)
                        onecost = (double) costValue * onemass;
                    if (costPos == 2)
                        onecost = costValue;
                    allcost = rodCount * onecost;

                    result.append(getString(R.string.metal_valute_result, ms.nF(onecost, 2), valute, ms.nF(allcost, 2), valute));
                    saveInput += "\n" + costvalute.getText().toString() + " " + in10.getText().toString() + " " + costType;
                }
                if (result.getText().toString().length() != 0) SAVE = true;
                if (SAVE)
                    helper.dopbuttons(true, this, iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave);
                else
                    helper.dopbuttons(false, this, iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave);
            }
        }
        // The record's title, image key, input echo and result text are set only when solve
        // produced output, and share is built from the same strings.
        if (SAVE) {
            rO.setObjTitle(getString(R.string.title_metall_ugolok)+ " " + getString(R.string.title_metall_ugolok_808));
            rO.setObjImage("metalcorn_aat");
            rO.setObjInput(saveInput);
            rO.setObjResult(result.getText().toString());
            // A cost is stored only when it is nonzero, which requires both a count and a price.
            if (allcost != 0) {
                rO.setObjCost(ms.nF(allcost, 2));
            }
            share = getString(R.string.title_metall_ugolok)+ " " + getString(R.string.title_metall_ugolok_808) + "\n" + saveInput + "\n" + result.getText().toString();
        }
    }

    /**
     * Resets SAVE, hides the extra buttons through dopbuttons and empties the four inputs and the
     * result.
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
     * share, copytoclip and showSaveCard act only after a successful solve, and all three use the
     * text it built.
     */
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

    public void showSaveCard() {
        if (SAVE) {
            helper.fadein(this, saveCard);
        }
    }

    /**
     * Saving needs a non-empty name. The name is set on the same rO that solve filled, and then
     * passed on to cSh.SaveMetalObjects.
     */
    public void save(View v) {
        if (inputName.length() != 0) {
            rO.setObjName(inputName.getText().toString());
            cSh.SaveMetalObjects(rO, this, v, saveCard);
        }
    }

    /**
     * Hides the save card through helper.fadeout and leaves the record unchanged.
     */
    public void cancel(View v) {
        helper.fadeout(this, saveCard);
    }

    /**
     * Binds the views used elsewhere, then hands the name field, the save and cancel buttons and
     * the four radio buttons to ms.tpfc.
     */
    public void findView() {
        image = findViewById(R.id.image);
        textsize = findViewById(R.id.textsize);

        length = findViewById(R.id.length);
        massa = findViewById(R.id.massa);
        kvadrat = findViewById(R.id.kvadrat);
        pryamoug = findViewById(R.id.pryamoug);

        first = findViewById(R.id.first);
        second = findViewById(R.id.second);
        ldlina = findViewById(R.id.lay_dlina);
        lves = findViewById(R.id.lay_ves);


        result = findViewById(R.id.result);
        metallcosts = (Spinner) findViewById(R.id.metallcosts);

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

        ms.tpfc(inputName, this);
        ms.tpfc(butSave, this);
        ms.tpfc(butCancel, this);

        ms.tpfc(length, this);
        ms.tpfc(massa, this);
        ms.tpfc(kvadrat, this);
        ms.tpfc(pryamoug, this);
    }

    /**
     * The three icons map to copy, share and showing the save card, and each of those checks SAVE
     * before doing anything.
     */
    private void addListeners() {
        iconcoat1.setOnClickListener(view -> copytoclip());
        iconcoat2.setOnClickListener(view -> share());
        iconcoat3.setOnClickListener(view -> showSaveCard());


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_for_tw, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection

        int id = item.getItemId();
        if (id == R.id.menusettings) {
            Intent intent = new Intent(this, PreferenceMain.class);
            startActivity(intent);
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
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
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
