/*
 * Calculates the weight, length and cost of rolled I-beams picked from a fixed size list, and lets
 * the user copy, share or save the result. The size spinner picks an index into two parallel
 * arrays, giving the beam name and its mass per metre. The radio buttons switch between two modes:
 * in length mode (chek 1) the entered length gives the weight, and in mass mode (chek 2) the
 * entered weight gives the length. Every spinner change, and every text change delivered to
 * afterTextChanged, reruns solve(). solve() rebuilds the result text, the saveInput and share
 * strings and the ResObject, and the SAVE flag then gates copying, sharing and the save card.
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

public class Balka_GOST_26020 extends AppCompatActivity implements TextWatcher {

    /**
     * Beam size names shown in the size spinner; position N here must match position N in weigth,
     * because both arrays are indexed by the same spinner position.
     */
    String[] size = {"10Б1", "12Б1", "12Б2", "14Б1", "14Б2", "16Б1", "16Б2", "18Б1", "18Б2",
            "20Б1", "23Б1", "26Б1", "26Б2", "30Б1", "30Б2", "35Б1", "35Б2", "40Б1", "40Б2",
            "45Б1", "45Б2", "50Б1", "50Б2", "55Б1", "55Б2", "60Б1", "60Б2", "70Б1", "70Б2",
            "80Б1", "80Б2", "90Б1", "90Б2", "100Б1", "100Б2", "100Б3", "100Б4", "20Ш1", "23Ш1", "26Ш1", "26Ш2", "30Ш1",
            "30Ш2", "30Ш3", "35Ш1", "35Ш2", "35Ш3", "40Ш1", "40Ш2", "40Ш3", "50Ш1", "50Ш2", "50Ш3", "50Ш4", "60Ш1",
            "60Ш2", "60Ш3", "60Ш4", "70Ш1", "70Ш2", "70Ш3", "70Ш4", "70Ш5", "20К1", "20К2", "23К1", "23К2", "26К1",
            "26К2", "26К3", "30К1", "30К2", "30К3", "35К1", "35К2", "35К3", "40К1", "40К2", "40К3", "40К4", "40К5",
            "24Д1", "27Д1", "36Д1", "35Д1", "40Д1", "45Д1", "45Д2", "30Д1", "40Д1", "50Д1"};
    /**
     * Mass per metre for each entry of size, kept as strings and parsed in the spinner listener.
     * The cost formulas treat the value as kilograms, for example index 0 ("10Б1") gives 8.1 per
     * metre.
     */
    String[] weigth = {"8.1", "8.7", "10.4", "10.5", "12.9", "12.7", "15.8", "15.4", "18.8",
            "22.4", "25.8", "28", "31.2", "32.9", "36.6", "38.9", "43.3", "48.1", "54.7", "59.8", "67.5",
            "73", "80.7", "89", "97.9", "106.2", "115.6", "129.3", "144.2", "159.5", "177.9", "194", "213.8", "230.6", "258.2", "285.7", "314.5", "30.6",
            "36.2", "42.7", "49.2", "53.6", "61", "68.3", "75.1", "82.2", "91.3", "96.1", "111.1", "123.4", "114.4", "138.7",
            "156.4", "174.1", "142.1", "176.9", "205.5", "234.2", "169.9", "197.6", "235.4", "261.1", "305.9", "41.5", "46.9",
            "52.2", "59.5", "65.2", "73.2", "83.1", "84.8", "96.3", "108.9", "109.7", "125.9", "144.5", "138", "165.6", "202.3",
            "242.2", "291.2", "35.45", "40.68", "62.6", "42.78", "50.58", "67.05", "82.8", "92.6", "159", "198"};

    /**
     * Price unit code set from the metallcosts spinner position: 0 means the price is per tonne, 1
     * per kilogram, 2 per piece. solve() reads it to choose the cost formula.
     */
    double mc = 0;

    public String valute; //строка-название валюты

    /**
     * Set to false at the start of each solve() and true only when a result was produced; share(),
     * copytoclip() and showSaveCard() do nothing while it is false.
     */
    Boolean SAVE; //Переменная для определения сохранять результат или нет

    double ves; //вес всего
    double onemass;// вес 1 шт
    double onecost; //стоимость 1 шт
    double allcost; //стоимость всего

    /**
     * Mass per metre of the currently selected size, parsed from weigth when a size is picked;
     * solve() multiplies or divides by it.
     */
    float mass;
    float oneLg; //погонный метр
    float rodCount; //количество штук
    float costValue; //стоимость 1 тонны, 1кг или 1 шт

    /**
     * Label of the selected price unit, appended to saveInput after the entered price so the saved
     * text shows what the price was per.
     */
    String costType;

    EditText in7, in8, in9, in10;

    TextView result, costvalute, inputName; //вывод

    /**
     * saveInput collects the user's inputs as text lines for the saved record; share is the title
     * plus inputs plus result, built only when SAVE is true.
     */
    String saveInput, share;
    String sizeName;

    //радиобатоны
    RadioButton length, massa;

    double m;

    TableRow ldlina, lves;//таблица с двумя строчками

    /**
     * Mode code: 1 computes weight from length (in7), 2 computes length from weight (in8). It
     * starts at 1 in onCreate and is changed only by onRadioButtonClicked.
     */
    double chek; //для проверки что выбран вес или длина

    Spinner spinsize, metallcosts;

    /**
     * Result record filled by solve() and handed to CalcSaveHelper on save; it is cleared at the
     * start of every solve() so values from an earlier calculation do not survive.
     */
    ResObject rO;

    //helper
    Helpfull helper;

    ImageView calculateButton, btsave, shareButton, iconcoat1, iconcoat2, iconcoat3;//Кнопки
    CardView saveCard;
    Button butSave, butCancel;
    CalcSaveHelper cSh;
    MainSolve ms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.metal_balka__gost_26020);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //обнулим все данные
        chek = 1;
        helper = new Helpfull();
        cSh = new CalcSaveHelper();
        ms = new MainSolve();
        rO = new ResObject();

        // findView() must run before addListeners(), since the listeners are attached to the icon
        // views that findView() looks up.
        findView();//ищем вьюхи
        addListeners();//добавляем слушателей

        //поля ввода
        in7 = (EditText) findViewById(R.id.in7);
        // Each input field is passed to MainSolve together with this activity, which is the
        // TextWatcher whose afterTextChanged recomputes the result.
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

        //получаем название валюты
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Currency name from default shared preferences, falling back to "руб"; it is shown in the
        // price label and inserted after each cost figure.
        valute = sharedPreferences.getString("valute", "руб");
        costvalute.append(getString(R.string.cost_valute, valute));

        ArrayAdapter<String> adapter;
        //создание спинера с размерами
        adapter = new ArrayAdapter<String>(this, R.layout.helvspinner, size);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinsize = (Spinner) findViewById(R.id.spinsize);
        spinsize.setAdapter(adapter);
        spinsize.setSelection(0);
        spinsize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
                // Sets mass and sizeName before calling solve(), so the recalculation uses the
                // newly picked beam; a user who has not picked a size yet keeps the spinner's
                // initial selection of index 0.
                String weight = weigth[selectedItemPosition];
                sizeName = size[selectedItemPosition];
                mass = Float.parseFloat(weight);
                solve();//вызываем расчет
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // для спинера ценами
        ArrayAdapter<CharSequence> adapterCost = ArrayAdapter.createFromResource(this, R.array.metallcosts, R.layout.helvspinner);
        adapterCost.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        metallcosts.setAdapter(adapterCost);
        metallcosts.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
                // Keeps the visible label of the chosen unit for the saved text, then maps the
                // position straight to the mc code and recomputes.
                costType = getResources().getStringArray(R.array.metallcosts)[selectedItemPosition];
                switch (selectedItemPosition) {
                    case 0:
                        mc = 0;
                        solve();
                        break;
                    case 1:
                        mc = 1;
                        solve();
                        break;
                    case 2:
                        mc = 2;
                        solve();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Switches between length and mass input by showing one table row and hiding the other. All
     * four fields and the result are cleared so that values typed for one mode are not read in the
     * other.
     */
    public void onRadioButtonClicked(View v) {
        boolean checked = ((RadioButton) v).isChecked();

        switch (v.getId()) {
            case R.id.length:
                if (checked)
                    chek = 1;
                ldlina.setVisibility(v.VISIBLE);
                lves.setVisibility(v.GONE);
                in7.setText("");
                in8.setText("");
                in9.setText("");
                in10.setText("");
                result.setText("");
                break;
            case R.id.massa:
                if (checked)
                    chek = 2;
                ldlina.setVisibility(v.GONE);
                lves.setVisibility(v.VISIBLE);
                in7.setText("");
                in8.setText("");
                in9.setText("");
                in10.setText("");
                result.setText("");
                break;
        }
    }

    /**
     * Recomputes everything from the current inputs, starting from a reset state. rodCount and
     * allcost are zeroed so a blank count yields no total, and rO is cleared so a result that is
     * no longer valid cannot be saved. Only the block matching chek runs, and it does nothing
     * beyond clearing the result when its main field is empty.
     */
    public void solve() {
        SAVE = false;
        result.setText("");
        rO.cleanObject();
        rodCount = 0;
        allcost = 0;

        if(chek == 1){
            if (in7.length() == 0) {
                result.setText("");
            } else {
                // Length mode example: size 10Б1 (8.1 per metre) and a length of 6 give ves = 8.1
                // * 6 = 48.6.
                oneLg = Float.parseFloat(in7.getText().toString()); //длина балки
                ves = mass * oneLg; // вес указанной балки

                result.setText(Html.fromHtml(getString(R.string.metal_itog1, ms.nF(ves, 3))));
                saveInput = getString(R.string.metal_input1, sizeName);
                saveInput += "\n" + getString(R.string.metal_input2, in7.getText().toString(), getString(R.string.hint_m));

                if (in9.length() != 0) {
                    rodCount = Float.parseFloat(in9.getText().toString()); //количество балки
                    // Totals for the whole batch: with ves 48.6, length 6 and a count of 10, the
                    // text shows 486 for weight and 60 for length.
                    result.append(getString(R.string.metal_itog2, ms.nF(ves * rodCount, 3), ms.nF((double) (oneLg * rodCount), 3)));
                    saveInput += "\n" + getString(R.string.metal_input3, in9.getText().toString());
                }

                if (in10.length() != 0) {
                    costValue = Float.parseFloat(in10.getText().toString());
                    if (mc == 0) {
                        // если цена за тонну
                        onecost = (costValue / 1000) * ves;
                    }
                    if (mc == 1) {
                        // если цена за кг
                        onecost = costValue * ves;
                    }
                    if (mc == 2) {
                        // если цена за 1 шт
                        onecost = costValue;
                    }
                    // rodCount is reset at the start of solve(), so if the count is not
                    // entered it is 0, and allcost is 0.
                    allcost = onecost * rodCount;
                    result.append(getString(R.string.metal_valute_result, ms.nF(onecost, 2), valute, ms.nF(allcost, 2), valute));
                    saveInput += "\n" + costvalute.getText().toString() + " " + in10.getText().toString() + " " + costType;
                }

                // The result text was set just above, so reaching this point makes the calculation
                // count as savable and turns the extra buttons on through the helper.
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

        if(chek == 2){
            if (in8.length() == 0) {
                result.setText("");
            } else {
                // Mass mode: the user enters the weight of one piece, and dividing it by the mass
                // per metre gives the length. For example 81 for size 10Б1 gives 81 / 8.1 = 10
                // metres.
                onemass = Float.parseFloat(in8.getText().toString()); //вес 1 шт balki
                oneLg = (float) (onemass / mass); // получаем длину в метрах

                result.setText(Html.fromHtml(getString(R.string.metal_itog3, ms.nF(oneLg, 2))));
                saveInput = getString(R.string.metal_input1, sizeName);
                saveInput += "\n" + getString(R.string.tubeVes) + " " + in8.getText().toString() + getString(R.string.hint_kg);

                if (in9.length() != 0) {
                    rodCount = Float.parseFloat(in9.getText().toString()); //количество balki
                    // Batch totals in mass mode: total length is oneLg times the count and total
                    // weight is the entered weight times the count, so 10 pieces at 81 give 100
                    // metres and 810.
                    result.append(getString(R.string.metal_itog4, ms.nF((double) (oneLg * rodCount), 3), ms.nF(onemass * rodCount, 2)));
                    saveInput += "\n" + getString(R.string.tubeKolvo) + " " + in9.getText().toString();
                }

                if (in10.length() != 0) {
                    costValue = Float.parseFloat(in10.getText().toString());
                    if (mc == 0) {
                        // если цена за тонну
                        onecost = (costValue / 1000) * onemass;
                    }
                    if (mc == 1) {
                        // если цена за кг
                        onecost = costValue * onemass;
                    }
                    if (mc == 2) {
                        // если цена за 1 шт
                        onecost = costValue;
                    }
                    // As in length mode, rodCount stays 0 when no count is entered, so only the
                    // per-piece cost is non-zero.
                    allcost = onecost * rodCount;
                    result.append(getString(R.string.metal_valute_result, ms.nF(onecost, 2), valute, ms.nF(allcost, 2), valute));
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
        }

        // Builds the record and the share text from the finished result. The cost is stored only
        // when the total is non-zero, so a price entered without a count saves no cost figure.
        if (SAVE) {
            rO.setObjTitle(getString(R.string.title_metall_balka) + " " + getString(R.string.title_metall_balka_26020));
            rO.setObjImage("metalbalkaclear");
            rO.setObjInput(saveInput);
            rO.setObjResult(result.getText().toString());
            if (allcost != 0) {
                String costText = ms.nF(allcost, 2);
                rO.setObjCost(costText);
            }
            share = getString(R.string.title_metall_balka) + " " + getString(R.string.title_metall_balka_26020) + "\n" + saveInput + "\n" + result.getText().toString();
        }
    }

    //чистим все элементы
    public void clean() {
        // SAVE is cleared first so that share, copy and the save card stay blocked after the
        // fields are emptied.
        SAVE = false;
        helper.dopbuttons(false, this, iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave);
        in7.setText("");
        in8.setText("");
        in9.setText("");
        in10.setText("");
        result.setText("");
    }


    //Поделиться
    public void share() {
        // Shares the share string built by the last successful solve(); nothing happens while no
        // result exists.
        if (SAVE) {
            helper.sharefc(true, share, this);
        }
    }

    //Копируем шарик в буфер
    public void copytoclip() {
        if (SAVE) {
            helper.copybuff(this, share);
        }
    }

    //открываем карточку сохранения
    public void showSaveCard() {
        // Fades in the card that asks for a record name; save() and cancel() on that card finish
        // or dismiss the action.
        if (SAVE) {
            helper.fadein(this, saveCard);
        }
    }

    //сохраняем наш объект
    public void save(View v) {
        // A name is required: with an empty name nothing is stored and the card stays open.
        // Otherwise the name is set on the record that solve() filled, and the helper saves it.
        if (inputName.length() != 0) {
            String name = inputName.getText().toString();
            rO.setObjName(name);
            cSh.SaveMetalObjects(rO,this,v,saveCard);
        }
    }

    //убираем карточку
    public void cancel(View v) {
        helper.fadeout(this, saveCard);
    }

    //находим все наши вьювы
    public void findView() {
        inputName = (TextView) findViewById(R.id.input_name);
        saveCard = (CardView) findViewById(R.id.savecard);

        butSave = (Button) findViewById(R.id.butsave);
        butCancel = (Button) findViewById(R.id.butcancel);

        length = (RadioButton) findViewById(R.id.length);
        massa = (RadioButton) findViewById(R.id.massa);

        ldlina = (TableRow) findViewById(R.id.lay_dlina);
        lves = (TableRow) findViewById(R.id.lay_ves);

        costvalute = (TextView) findViewById(R.id.costvalute);

        result = (TextView) findViewById(R.id.result);

        metallcosts = (Spinner) findViewById(R.id.metallcosts);

        //кнопки добавления в папку
        // iconcoat1 - в буфер
        // iconcoat2 - поделиться
        // iconcoat3 - сохранить
        iconcoat1 = (ImageView) findViewById(R.id.iconcoat1);
        iconcoat2 = (ImageView) findViewById(R.id.iconcoat2);
        iconcoat3 = (ImageView) findViewById(R.id.iconcoat3);

        calculateButton = (ImageView) findViewById(R.id.btbc);
        shareButton = (ImageView) findViewById(R.id.btsh);
        btsave = (ImageView) findViewById(R.id.btsave);

        // Input fields, buttons and radio buttons of this screen are passed to MainSolve together
        // with the activity.
        ms.tpfc(inputName, this);
        ms.tpfc(butSave, this);
        ms.tpfc(butCancel, this);

        ms.tpfc(length, this);
        ms.tpfc(massa, this);
    }

    //Добавляем слушателей
    private void addListeners() {
        // iconcoat1 copies, iconcoat2 shares and iconcoat3 opens the save card; each of these
        // actions checks SAVE itself.
        iconcoat1.setOnClickListener(v -> copytoclip());
        iconcoat2.setOnClickListener(v -> share());
        iconcoat3.setOnClickListener(v -> showSaveCard());
    }

    // Для меню
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_for_tw, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each menu id is checked in turn, and whatever matched, the item is still passed on to
        // the superclass.
        int id = item.getItemId();
        if (id == R.id.menusettings) {
            Intent intent = new Intent(this, PreferenceMain.class);
            startActivity(intent);
        }
        if (id == R.id.del) {
            // The delete menu item resets all inputs and the result through clean().
            clean();
        }
        if (id == R.id.home) {
            onBackPressed();
        }
        if(id == R.id.menurate) {
            helper.rate_app_do(this);
        }
        if(id == R.id.menucalc) {
            startActivity(new Intent(this,Calculator.class));
        }
        if(id == R.id.menumessage) {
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
    public void afterTextChanged(Editable s) {
        // Any edit to a watched field recomputes the result immediately; there is no separate
        // calculate step.
        solve();
    }

    @Override
    public void onBackPressed() {
        // finish() after the default back handling makes sure the activity closes even when it is
        // reached from the up arrow.
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onSupportNavigateUp()
    {
        // Sends the action bar up arrow through onBackPressed, so both ways of leaving close the
        // screen the same way.
        onBackPressed();
        return true;
    }
}
