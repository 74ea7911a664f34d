/*
 * Computes, for a tube size picked from a fixed table, either the mass of one piece from its
 * length or the length from its mass, and adds totals for a piece count and a cost for the chosen
 * price basis. onCreate binds the views, fills the size and price-basis spinners and prepares the
 * four input fields. Every spinner choice and every edit that reaches afterTextChanged reruns
 * solve. solve reads the shared fields chek, costPos and mass and rebuilds the result text. When
 * solve produces output it sets SAVE, fills resultObject and builds the share text, which copy,
 * share and save then use. solver must be created before findView runs, and findView must run
 * before the price-basis spinner is set up.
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
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Implements TextWatcher so that afterTextChanged can rerun solve whenever a field it watches
 * changes.
 */
public class Truba_GOST_8645 extends AppCompatActivity implements TextWatcher {

    /**
     * Currency label read in onCreate from the default shared preferences under key "valute"
     * (default "руб"); it goes into the cost label and both cost figures of the result.
     */
    public String valute;
    EditText in7, in8, in9, in10;
    TextView costvalute;
    ImageView iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave;
    TextView result, inputName;
    /**
     * chek selects the mode: 1 computes mass from length and is set in onCreate, 2 computes length
     * from mass. onecost is the cost of one piece, and allcost is that cost times the count.
     */
    double allcost, chek, onecost;
    /**
     * mass is the table value for the selected size, taken per unit of length, and is set by the
     * size spinner. rodCount stays 0 unless a count is entered.
     */
    float rodCount, oneLg, costValue, mass;
    double onemass;
    /**
     * Reset to false at the start of each solve and set true only when the result text is
     * non-empty; share, copy and the save card check it before acting.
     */
    Boolean SAVE;   //Для системы отправки результата вовне
    String sizeName;
    /**
     * saveInput is rebuilt by each successful solve as newline-separated lines describing the
     * inputs. costType holds the label of the chosen price basis.
     */
    String saveInput, costType;
    /**
     * Text for sharing and copying: the two title strings, then saveInput, then the result text.
     */
    String share;
    TableRow ldlina, lves;
    RadioButton length, massa;

    private Helpfull helper;
    CalcSaveHelper saveHelper;
    CardView saveCard;
    Button butSave, butCancel;
    Spinner spinsize, metallcosts;
    MainSolve solver;
    ResObject resultObject;

    /**
     * Mass per unit length for each size. Entry i belongs to size[i], so both arrays must keep the
     * same order and the same length. An entry is parsed with Float.parseFloat only when its size
     * is picked.
     */
    String weigth[] = {"0.348", "0.488", "0.605", "0.426", "0.605", "0.762", "0.505", "0.723", "0.919", "1.09",
            "0.505", "0.723", "0.919", "1.09", "0.583", "0.841", "1.08", "1.29", "0.583", "0.841", "1.08", "1.29",
            "1.48", "0.661", "0.959", "1.23", "1.48", "1.71", "0.740", "1.08", "1.39", "1.68", "1.95", "1.08", "1.39",
            "1.68", "1.95", "2.20", "1.19", "1.55", "1.88", "2.193", "2.47", "1.31", "1.7", "2.07", "2.42", "2.75",
            "1.55", "1.88", "2.19", "2.47", "2.73", "1.7", "2.07", "2.42", "2.75", "3.05", "1.86", "2.27", "2.66",
            "3.02", "3.36", "2.02", "2.47", "2.89", "3.30", "3.68", "1.77", "2.15", "2.52", "2.86", "3.17", "2.08",
            "2.54", "2.99", "3.41", "3.80", "1.86", "2.27", "2.66", "3.02", "3.36", "2.17", "2.66", "3.13", "3.57",
            "3.99", "2.17", "2.66", "3.13", "3.57", "3.99", "2.32", "2.86", "3.36", "3.85", "4.30", "2.49", "3.09",
            "3.60", "4.12", "4.62", "2.65", "3.25", "3.83", "4.39", "4.93", "3.05", "3.60", "4.12", "4.62", "5.55",
            "3.25", "3.83", "4.39", "4.93", "5.94", "4.30", "4.94", "5.56", "6.73", "4.30", "4.94", "5.56", "6.73",
            "7.80", "4.78", "5.49", "6.19", "7.51", "8.75", "5.25", "6.04", "6.82", "8.3", "9.69", "5.25", "6.04",
            "6.82", "8.3", "9.69", "10.99", "5.72", "6.59", "7.44", "7.14", "8.07", "9.87", "11.57", "13.19", "6.59",
            "7.14", "9.08", "10.63", "12.09", "8.7", "10.65", "12.51", "14.29", "8.07", "9.87", "11.57", "13.19", "8.7",
            "10.65", "12.51", "14.29", "9.96", "12.22", "14.4", "16.48", "8.7", "10.65", "12.51", "14.29", "9.33",
            "11.44", "13.46", "15.38", "9.96", "12.22", "14.4", "16.48", "11.44", "13.46", "15.38", "17.22", "13",
            "15.34", "17.58", "19.73", "14.58", "17.22", "19.78", "22.25", "14.58", "17.22", "19.78", "22.25",
            "16.15", "19.11", "21.98", "24.76", "22.88", "26.37", "29.78", "33.1", "20.05", "23.08", "26.01", "28.86",
            "31.62", "21.93", "25.28", "28.53", "31.69", "34.76", "26.37", "29.78", "33.1", "36.33", "42.52", "32.29",
            "35.93", "39.47", "46.29", "38.57", "42.99", "47.32", "55.71"};

    /**
     * Size labels shown in the size spinner and written into saveInput; the spinner position also
     * selects the matching weigth entry.
     */
    String size[] = {"15 * 10 * 1", "15 * 10 * 1.5", "15 * 10 * 2", "20 * 10 * 1", "20 * 10 * 1.5", "20 * 10 * 2",
            "20 * 15 * 1", "20 * 15 * 1.5", "20 * 15 * 2", "20 * 15 * 2.5", "25 * 10 * 1", "25 * 10 * 1.5", "25 * 10 * 2",
            "25 * 10 * 2.5", "25 * 15 * 1", "25 * 15 * 1.5", "25 * 15 * 2", "25 * 15 * 2.5", "30 * 10 * 1", "30 * 10 * 1.5",
            "30 * 10 * 2", "30 * 10 * 2.5", "30 * 10 * 3", "30 * 15 * 1", "30 * 15 * 1.5", "30 * 15 * 2", "30 * 15 * 2.5",
            "30 * 15 * 3", "30 * 20 * 1", "30 * 20 * 1.5", "30 * 20 * 2", "30 * 20 * 2.5", "30 * 20 * 3", "35 * 15 * 1.5",
            "35 * 15 * 2", "35 * 15 * 2.5", "35 * 15 * 3", "35 * 15 * 3.5", "35 * 20 * 1.5", "35 * 20 * 2", "35 * 20 * 2.5",
            "35 * 20 * 3", "35 * 20 * 3.5", "35 * 25 * 1.5", "35 * 25 * 2", "35 * 25 * 2.5", "35 * 25 * 3", "35 * 25 * 3.5",
            "40 * 15 * 2", "40 * 15 * 2.5", "40 * 15 * 3", "40 * 15 * 3.5", "40 * 15 * 4", "40 * 20 * 2", "40 * 20 * 2.5",
            "40 * 20 * 3", "40 * 20 * 3.5", "40 * 20 * 4", "40 * 25 * 2", "40 * 25 * 2.5", "40 * 25 * 3", "40 * 25 * 3.5",
            "40 * 25 * 4", "40 * 30 * 2", "40 * 30 * 2.5", "40 * 30 * 3", "40 * 30 * 3.5", "40 * 30 * 4", "42 * 20 * 2",
            "42 * 20 * 2.5", "42 * 20 * 3", "42 * 20 * 3.5", "42 * 20 * 4", "42 * 30 * 2", "42 * 30 * 2.5", "42 * 30 * 3",
            "42 * 30 * 3.5", "42 * 30 * 4", "45 * 20 * 2", "45 * 20 * 2.5", "45 * 20 * 3", "45 * 20 * 3.5", "45 * 20 * 4",
            "45 * 30 * 2", "45 * 30 * 2.5", "45 * 30 * 3", "45 * 30 * 3.5", "45 * 30 * 4", "50 * 25 * 2", "50 * 25 * 2.5",
            "50 * 25 * 3", "50 * 25 * 3.5", "50 * 25 * 4", "50 * 30 * 2", "50 * 30 * 2.5", "50 * 30 * 3", "50 * 30 * 3.5",
            "50 * 30 * 4", "50 * 35 * 2", "50 * 35 * 2.5", "50 * 35 * 3", "50 * 35 * 3.5", "50 * 35 * 4", "50 * 40 * 2",
            "50 * 40 * 2.5", "50 * 40 * 3", "50 * 40 * 3.5", "50 * 40 * 4", "60 * 25 * 2.5", "60 * 25 * 3", "60 * 25 * 3.5",
            "60 * 25 * 4", "60 * 25 * 5", "60 * 30 * 2.5", "60 * 30 * 3", "60 * 30 * 3.5", "60 * 30 * 4", "60 * 30 * 5",
            "60 * 40 * 3", "60 * 40 * 3.5", "60 * 40 * 4", "60 * 40 * 5", "70 * 30 * 3", "70 * 30 * 3.5", "70 * 30 * 4",
            "70 * 30 * 5", "70 * 30 * 6", "70 * 40 * 3", "70 * 40 * 3.5", "70 * 40 * 4", "70 * 40 * 5", "70 * 40 * 6",
            "70 * 50 * 3", "70 * 50 * 3.5", "70 * 50 * 4", "70 * 50 * 5", "70 * 50 * 6", "80 * 40 * 3", "80 * 40 * 3.5",
            "80 * 40 * 4", "80 * 40 * 5", "80 * 40 * 6", "80 * 40 * 7", "80 * 50 * 3", "80 * 50 * 3.5", "80 * 50 * 4",
            "80 * 60 * 3.5", "80 * 60 * 4", "80 * 60 * 5", "80 * 60 * 6", "80 * 60 * 7", "90 * 40 * 3.5", "90 * 40 * 4",
            "90 * 40 * 5", "90 * 40 * 6", "90 * 40 * 7", "90 * 60 * 4", "90 * 60 * 5", "90 * 60 * 6", "90 * 60 * 7",
            "100 * 40 * 4", "100 * 40 * 5", "100 * 40 * 6", "100 * 40 * 7", "100 * 50 * 4", "100 * 50 * 5", "100 * 50 * 6",
            "100 * 50 * 7", "100 * 70 * 4", "100 * 70 * 5", "100 * 70 * 6", "100 * 70 * 7", "110 * 40 * 4", "110 * 40 * 5",
            "110 * 40 * 6", "110 * 40 * 7", "110 * 50 * 4", "110 * 50 * 5", "110 * 50 * 6", "110 * 50 * 7", "110 * 60 * 4",
            "110 * 60 * 5", "110 * 60 * 6", "110 * 60 * 7", "120 * 40 * 5", "120 * 40 * 6", "120 * 40 * 7", "120 * 40 * 8",
            "120 * 60 * 5", "120 * 60 * 6", "120 * 60 * 7", "120 * 60 * 8", "120 * 80 * 5", "120 * 80 * 6", "120 * 80 * 7",
            "120 * 80 * 8", "140 * 60 * 5", "140 * 60 * 6", "140 * 60 * 7", "140 * 60 * 8", "140 * 80 * 5", "140 * 80 * 6",
            "140 * 80 * 7", "140 * 80 * 8", "140 * 120 * 6", "140 * 120 * 7", "140 * 120 * 8", "140 * 120 * 9", "150 * 80 * 6",
            "150 * 80 * 7", "150 * 80 * 8", "150 * 80 * 9", "150 * 80 * 10", "150 * 100 * 6", "150 * 100 * 7",
            "150 * 100 * 8", "150 * 100 * 9", "150 * 100 * 10", "180 * 80 * 7", "180 * 80 * 8", "180 * 80 * 9",
            "180 * 80 * 10", "180 * 80 * 12", "180 * 100 * 8", "180 * 100 * 9", "180 * 100 * 10", "180 * 100 * 12",
            "180 * 150 * 8", "180 * 150 * 9", "180 * 150 * 10", "180 * 150 * 12"};

    /**
     * Order matters here: solver is created before findView, which hands views to solver.tpfc.
     * findView must also run before the price-basis spinner code, because that code uses
     * metallcosts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.metall_truba__gost_8645);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Starts in mode 1, mass from length, with no radio button click needed.
        chek = 1;
        helper = new Helpfull();
        saveHelper = new CalcSaveHelper();
        solver = new MainSolve();
        resultObject = new ResObject();
        findView();     //связываем кнопки, радиобаттоны и текстовые поля с их элементами
        addListeners(); //Все листнеры на кнопки тут


        in7 = findViewById(R.id.in7);
        // Each input field is passed to tpfc and tw together with this activity, whose
        // afterTextChanged reruns solve.
        solver.tpfc(in7, this);
        solver.tw(in7, this);//Стилизация поля ввода

        in8 = findViewById(R.id.in8);
        solver.tpfc(in8, this);
        solver.tw(in8, this);

        in9 = findViewById(R.id.in9);
        solver.tpfc(in9, this);
        solver.tw(in9, this);

        in10 = findViewById(R.id.in10);
        solver.tpfc(in10, this);
        solver.tw(in10, this);

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        valute = sharedPref.getString("valute", "руб");
        costvalute = findViewById(R.id.costvalute);
        // append keeps the layout's existing text and adds the formatted currency. solve later
        // copies this label into saveInput whenever a price is entered.
        costvalute.append(getString(R.string.cost_valute, valute));


        ArrayAdapter<String> adapt = new ArrayAdapter<>(this, R.layout.helvspinner, size);
        adapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinsize = findViewById(R.id.spinsize);
        spinsize.setAdapter(adapt);
        // Position 0 pairs the first size label with the first weigth entry. mass and sizeName are
        // set only inside the listener, so they keep their defaults until it fires.
        spinsize.setSelection(0);
        spinsize.setOnItemSelectedListener(new OnItemSelectedListener() {
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                // Weight and label are looked up by the same position. For example, position 2
                // gives size "15 * 10 * 2" and weight "0.605". solve then runs again with the new
                // mass.
                final String valueType = Truba_GOST_8645.this.weigth[position];
                Truba_GOST_8645.this.sizeName = Truba_GOST_8645.this.size[position];
                Truba_GOST_8645.this.mass = Float.parseFloat(valueType);
                Truba_GOST_8645.this.solve();
            }

            @Override
            public void onNothingSelected(final AdapterView<?> arg0) {
            }
        });


        // The price-basis labels come from the metallcosts array resource; the position, not the
        // label text, selects the cost formula.
        ArrayAdapter<CharSequence> adaptcosts = ArrayAdapter.createFromResource(this, R.array.metallcosts, R.layout.helvspinner);
        adaptcosts.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        metallcosts.setAdapter(adaptcosts);
        metallcosts.setOnItemSelectedListener(new OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // costType keeps the chosen label for saveInput. The switch maps positions 0, 1
                // and 2 to the same costPos value and recomputes; any other position updates only
                // costType.
                String[] costslist = getResources().getStringArray(R.array.metallcosts);
                costType = costslist[position];      //Узнаем что выбрано в спиннере цены за что
                switch (position) {
                    case 0:       //выбрана цена за тонну

                        costPos = 0;
                        solve();
                        break;
                    case 1:       //выбрана цена за кг

                        costPos = 1;
                        solve();
                        break;
                    case 2:       //выбрана цена за штуку (лист/прокат)

                        costPos = 2;
                        solve();
                        break;
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }


    /**
     * Price basis used by solve: 0 is per tonne, 1 is per kg, 2 is per piece. It starts at 0 to
     * match the first spinner position.
     */
    int costPos = 0;

    /**
     * Switching mode shows the matching input table, hides the other one and clears all four
     * fields and the result. This stops a value typed for one mode from being read as input for
     * the other. chek changes only when the clicked button is checked.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.length:
                if (checked) {
                    chek = 1;
                }
                ldlina.setVisibility(LinearLayout.VISIBLE);
                lves.setVisibility(LinearLayout.GONE);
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
                ldlina.setVisibility(LinearLayout.GONE);
                lves.setVisibility(LinearLayout.VISIBLE);
                in7.setText("");
                in8.setText("");
                in9.setText("");
                in10.setText("");
                result.setText("");
                break;
        }
    }

    /**
     * Rebuilds the whole result from the current fields on every call. It clears the output and
     * resultObject, resets the count and total cost, then runs one mode branch. resultObject and
     * share are filled only if that branch produced text.
     */
    public void solve() {
        SAVE = false;
        result.setText("");
        resultObject.cleanObject();
        // Reset so that an empty count field gives a total cost of 0 instead of reusing the
        // previous count.
        rodCount = 0;
        allcost = 0;
        if (chek == 1) {     //расчет по длине
            // With an empty length the result stays empty and SAVE stays false, so nothing can be
            // shared or saved.
            boolean lengthEmpty = in7.length() == 0;
            if (lengthEmpty) {
                result.setText("");
            } else {
                oneLg = Float.parseFloat(in7.getText().toString());
                // Mass of one piece = table mass × length. For example, 0.605 × 6 = 3.63, shown
                // with 3 decimals.
                double oneMt = mass * oneLg;
                result.setText(Html.fromHtml(getString(R.string.metal_itog1, solver.nF(oneMt, 3))));
                // saveInput starts again from the tube label and size, so it never carries lines
                // from an earlier calculation.
                saveInput = getString(R.string.tubeABS) + " " + sizeName;//для записи входных данных
                saveInput = saveInput + "\n" + getString(R.string.metal_input2, in7.getText().toString(), getString(R.string.hint_m));
                // если задано количество считаем общую массу и длину всех труб
                if (in9.length() != 0) {
                    // The count multiplies both one-piece values. For example, 3.63 × 10 = 36.3
                    // for mass and 6 × 10 = 60 for length.
                    rodCount = Float.parseFloat(in9.getText().toString());
                    double massTotal = oneMt * rodCount;       //считаем массу всех профилей
                    double lengthTotal = oneLg * rodCount;     //считаем длину всех профилей
                    result.append(getString(R.string.metal_itog2, solver.nF(massTotal, 3), solver.nF(lengthTotal, 3)));
                    saveInput = saveInput + "\n" + getString(R.string.metal_input3, in9.getText().toString());
                }
                // если задана цена считаем стоимость
                if (in10.length() != 0) {
                    // The price is read as per tonne, per kg or per piece, depending on costPos. A
                    // per-tonne price is divided by 1000 first. For example, 50000 / 1000 × 3.63 =
                    // 181.5 for one piece.
                    costValue = Float.parseFloat(in10.getText().toString());      //вводимая цена
                    //если цена за тонну считаем стоимость одной трубы
                    if (costPos == 0) {
                        onecost = (costValue / 1000) * oneMt;
                    }
                    //если цена за кг считаем стоимость одной трубы
                    if (costPos == 1) {
                        onecost = costValue * oneMt;
                    }
                    //если цена за штуку берем ее как есть
                    if (costPos == 2) {
                        onecost = costValue;
                    }
                    //вычисляем общую стоимость
                    // Total cost for the count, for example 104.4 × 10 = 1044.
                    allcost = onecost * rodCount;
                    result.append(getString(R.string.metal_valute_result, solver.nF(onecost, 2), valute, solver.nF(allcost, 2), valute));
                    // Records the cost label with its currency, the typed price and the
                    // price-basis label.
                    saveInput = saveInput + "\n" + costvalute.getText().toString() + " " + in10.getText().toString() + " " + costType;
                }
                // In this branch the result text always holds at least the one-piece mass, so SAVE
                // becomes true whenever a length was entered.
                if (result.getText().toString().length() != 0) {
                    SAVE = true;
                }
                if (SAVE) {
                    // dopbuttons receives the three quick icons and the three buttons, with true
                    // after a result and false otherwise.
                    helper.dopbuttons(true, this, iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave);
                } else {
                    helper.dopbuttons(false, this, iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave);
                }
            }
        }
        // Runs only when chek is 2. chek holds one value, so at most one of the two branches runs
        // per call.
        if (chek == 2) {
            boolean massEmpty = in8.length() == 0;
            if (massEmpty) {
                result.setText("");
            } else {
                onemass = Float.parseFloat(in8.getText().toString());
                // Length of one piece = entered mass ÷ table mass. For example, 12 / 0.605 ≈
                // 19.83, shown with 2 decimals.
                oneLg = (float) (onemass / mass);   //расчитываем общую длину
                result.setText(Html.fromHtml(getString(R.string.metal_itog3, solver.nF(oneLg, 2))));
                saveInput = getString(R.string.tubeABS) + " " + sizeName;//для записи входных данных
                // This mode records the entered mass, with its kg hint, instead of a length.
                saveInput = saveInput + "\n" + getString(R.string.tubeVes) + " " + in8.getText().toString() + getString(R.string.hint_kg);
                // если задано количество считаем общую длину и массу
                if (in9.length() != 0) {
                    rodCount = Float.parseFloat(in9.getText().toString());
                    // The mass total uses the entered mass directly, for example 12 × 10 = 120.
                    // The length total uses the computed length, for example 19.83 × 10 ≈ 198.3.
                    double massTotal = onemass * rodCount;
                    double lengthTotal = oneLg * rodCount;
                    result.append(getString(R.string.metal_itog4, solver.nF(lengthTotal, 3), solver.nF(massTotal, 2)));
                    saveInput = saveInput + "\n" + getString(R.string.tubeKolvo) + " " + in9.getText().toString();
                }
                // если задана цена считаем стоимость

                if (in10.length() != 0) {
                    costValue = Float.parseFloat(in10.getText().toString());      //вводимая цена
                    //если цена за тонну считаем стоимость по введенной массе
                    if (costPos == 0) {
                        // Here cost is based on the entered mass rather than on table mass ×
                        // length. For example, 50000 / 1000 × 12 = 600 per piece.
                        onecost = (costValue / 1000) * onemass;
                    }
                    //если цена за кг считаем стоимость по введенной массе
                    if (costPos == 1) {
                        onecost = costValue * onemass;
                    }
                    //если цена за штуку берем ее как есть
                    if (costPos == 2) {
                        onecost = costValue;
                    }
                    //вычисляем общую стоимость
                    allcost = onecost * rodCount;
                    result.append(getString(R.string.metal_valute_result, solver.nF(onecost, 2), valute, solver.nF(allcost, 2), valute));
                    saveInput = saveInput + "\n" + costvalute.getText().toString() + " " + in10.getText().toString() + " " + costType;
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
        }
        // Fills resultObject only after a branch produced output. It gets a fixed title built from
        // two strings, the fixed image key, the input lines and the result text.
        if (SAVE) {
            String temp = getString(R.string.title_metall_truba_profil) + " " + getString(R.string.title_metall_truba_profil_864568);
            resultObject.setObjTitle(temp);
            resultObject.setObjImage("metaltube_ab");
            resultObject.setObjInput(saveInput);  //строка ввода
            resultObject.setObjResult(result.getText().toString()); //строка вывода
            // A total of 0 also occurs when a price is given but no count, and then no cost is
            // stored either.
            if (allcost != 0) {   //Если не введена цена не записываем, используем по умолчанию
                resultObject.setObjCost(solver.nF(allcost, 2));   //Округленная цена записываем в базу для что бы она выглядела красиво
            }
            //Строка для сообщения отправляемая вовне
            share = getString(R.string.title_metall_truba_profil)
                    + " "
                    + getString(R.string.title_metall_truba_profil_864568)
                    + "\n"
                    + saveInput
                    + "\n"
                    + result.getText().toString();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Every edit of a watched field reruns the full calculation; the other two TextWatcher
     * callbacks do nothing.
     */
    @Override
    public void afterTextChanged(Editable s) {
        solve();
    }

    /**
     * Resets SAVE and hides the quick buttons before clearing all inputs and the result. Share,
     * copy and the save card then do nothing until a new result exists.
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
     * Acts only when the latest solve produced a result. Without that check, share could hold the
     * text of a cleared calculation, or still be null before the first one.
     */
    public void share() {       //поделиться
        if (SAVE) {
            helper.sharefc(true, share, this);
        }
    }

    /**
     * Uses the same share text and the same SAVE check as share.
     */
    public void copytoclip() {       //Копировать в буфер
        if (SAVE) {
            helper.copybuff(this, share);
        }
    }

    /**
     * Fades in the card for naming the result, but only when there is something to save.
     */
    public void showSaveCard() {
        if (SAVE) {
            helper.fadein(this, saveCard);
        }
    }

    /**
     * Needs a non-empty name. The name is set on resultObject, which the latest solve filled, and
     * then passed with this view and the card to the save helper.
     */
    public void save(View view) {
        if (inputName.length() != 0) {
            resultObject.setObjName(inputName.getText().toString());
            saveHelper.SaveMetalObjects(resultObject, this, view, saveCard);
        }
    }

    //Создаем меню
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_for_tw; returning true makes the menu show.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_for_tw, menu);
        return true;
    }

    // Обрабатываем нажатие
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each id is checked on its own, and the method always ends by calling super. Settings,
        // calculator and the about screen open new activities, del clears the form, home goes
        // back, and rate and message are handed to the helper.
        int id = item.getItemId();
        if (id == R.id.menusettings) {
            startActivity(new Intent(this, PreferenceMain.class));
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
            startActivity(new Intent(this, Oprogramme.class));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Calling finish after super ends this activity.
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation, enabled in onCreate, behaves the same as Back.
        onBackPressed();
        return true;
    }

    /**
     * Hides the save card without storing anything.
     */
    public void cancel(View view) {
        helper.fadeout(this, saveCard);
    }

    /**
     * Binds every view except the four input fields and the size spinner, which onCreate binds
     * itself. It also passes the name field, both card buttons and both radio buttons to tpfc.
     */
    public void findView() {
        iconcoat1 = findViewById(R.id.iconcoat1); //Быстрое меню над полем ввода: копировать в буфер обмена
        iconcoat2 = findViewById(R.id.iconcoat2); //Быстрое меню над полем ввода: поделиться
        iconcoat3 = findViewById(R.id.iconcoat3); //Быстрое меню над полем ввода: сохранить
        calculateButton = findViewById(R.id.btbc);
        shareButton = findViewById(R.id.btsh);
        btsave = findViewById(R.id.btsave);
        length = findViewById(R.id.length); //Радиокнопка расчет по длине
        massa = findViewById(R.id.massa);   //Радиокнопка расчет по массе
        ldlina = findViewById(R.id.lay_dlina);   //Таблица с расчетом по длине
        lves = findViewById(R.id.lay_ves);   //Таблица с расчетом по весу
        result = findViewById(R.id.result); //Текст с результатом
        metallcosts = findViewById(R.id.metallcosts); //спинер выбора за что считать цену
        costvalute = findViewById(R.id.costvalute);  //надпись цена ( с текущей валютой по умолчанию)
        result = findViewById(R.id.result); //Поле вывода результата
        metallcosts = findViewById(R.id.metallcosts); //Спинер для расчета стоимости
        inputName = findViewById(R.id.input_name); //поле с именем как сохранить
        saveCard = findViewById(R.id.savecard); // карточка сохранить
        butSave = findViewById(R.id.butsave); //кнопка сохранить карточка
        butCancel = findViewById(R.id.butcancel); //кнопка отмена карточка
        solver.tpfc(inputName, this);
        solver.tpfc(butSave, this);
        solver.tpfc(butCancel, this);
        solver.tpfc(length, this);
        solver.tpfc(massa, this);
    }

    /**
     * Connects the three quick icons to copy, share and showing the save card; each of these
     * actions checks SAVE itself.
     */
    private void addListeners() {
        iconcoat1.setOnClickListener((View v1) -> copytoclip());
        iconcoat2.setOnClickListener((View v1) -> share());
        iconcoat3.setOnClickListener((View v1) -> showSaveCard());
    }
}
