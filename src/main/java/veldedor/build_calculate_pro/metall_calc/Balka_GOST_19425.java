/*
 * Calculates the weight, length and cost of steel beams from a fixed list of sizes, and shows the
 * figures in a result text that can be copied, shared or saved. Two modes, switched by radio
 * buttons through chek, take either a beam length (in7) or a beam mass (in8), plus an optional
 * beam count (in9) and price (in10). The size spinner sets mass per metre and the cost spinner
 * sets the price basis mc. Every input change or spinner pick calls solve, which rebuilds the
 * result, the saveInput record, the share text and the ResObject, and sets SAVE, which gates the
 * copy, share and save actions.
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

public class Balka_GOST_19425 extends AppCompatActivity implements TextWatcher{
    EditText in7;
    EditText in8;
    EditText in9;
    EditText in10;
    TextView inputName;

    public String valute;
    TextView costvalute;
    ImageView btbc;
    TextView result;
    RadioButton length;
    RadioButton massa;
    TableRow ldlina;
    TableRow lves;

    String saveInput;
    String costType; // Тип стоимости
    Spinner spinsize, metallcosts;
    /**
     * size and weigth are parallel arrays: weigth[i] is the mass per metre for size[i], and the
     * spinner listener reads both at the same position. Both arrays must keep the same length and
     * order.
     */
    String[] size = {"14C", "20C", "20Ca", "22C", "27C", "27Ca","36C","18M","24M","30M","36M","45M"};
    String[] weigth = {"16.9", "27.9", "31.1", "33.1", "42.8", "47.0", "71.3", "25.8", "38.3", "50.2", "57.9", "77.6"};
    String sizeName; // размер балки через спинер

    /**
     * Price basis from the cost spinner: 0 means the price in in10 is per tonne, 1 per kilogram, 2
     * per piece.
     */
    double mc=0; //СПИНЕР Метод стоимости
    /**
     * Calculation mode: 1 reads a length from in7, 2 reads a mass from in8; onCreate starts in
     * mode 1.
     */
    double chek;

    // Стоимость
    float costValue;

    float oneLg; // 1 погонный
    float mass; // Масса 1 погонного м
    float rodCount; // Количество стержней
    double onemass; // Масса одной штуки
    double m;

    double ves;

    double onecost;
    double allcost;

    Helpfull hp;
    CalcSaveHelper cSh;
    MainSolve ms;
    ResObject rO;

    ImageView btsh;
    ImageView btsave;
    CardView saveCard;

    Boolean SAVE;
    String share;

    TextView mon;
    Button butSave;
    Button butCancel;
    ImageView iconcoat1;
    ImageView iconcoat2;
    ImageView iconcoat3;

    /**
     * Метод создания формы
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.metal_balka__gost_19425);

        //add back arrow to toolbar
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        chek = 1;
        // ms must exist before findView, which passes views to ms.tpfc. findView must run before
        // addListeners and before the spinner setup, because both use the views it looks up.
        hp = new Helpfull();
        cSh = new CalcSaveHelper();
        ms = new MainSolve();
        rO=new ResObject();

        findView();
        addListeners();

        /**
         * Триггер на изминение всех блоков
         * Инициализация блоков TextEdit
         * В зависимости от метода выводится то или иное поле
         * length - по длине и количеству стержней
         * massa - по массе и количеству стержней
         */

        in7 = (EditText) findViewById(R.id.in7);
        // Each input is handed to ms.tpfc and ms.tw along with this activity, the TextWatcher
        // whose afterTextChanged reruns solve, so the results follow typing in any of the four
        // fields.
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

        // Валюта из настроек
        SharedPreferences valSpref = PreferenceManager.getDefaultSharedPreferences(this);
        // The currency comes from the "valute" preference, with a fixed default string in the
        // code. It is appended once to the cost label and used in every cost line of the result.
        valute = valSpref.getString("valute", "\u0440\u0443\u0431");
        costvalute.append(getString(R.string.cost_valute,valute));

        /**
         * СПИНЕР!!!!
         * Громоздкая часть кода т.к. приходится каждый элемент
         * выдёргавать из массива и сразу назначать значения
         */
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.helvspinner, size);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinsize = (Spinner) findViewById(R.id.spinsize);
        spinsize.setAdapter(adapter);
        spinsize.setSelection(0);
        // A pick sets sizeName and mass from the same position and recomputes at once. For
        // example, "20C" gives mass 27.9, so a 6 m beam in length mode weighs 6 × 27.9 = 167.4.
        spinsize.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        String a = weigth[position];
                        sizeName = size[position];
                        mass = Float.parseFloat(a);
                        Balka_GOST_19425.this.solve();
                    }
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
        });

        /**
         * Привязка спинера к значению массиву списков
         * добавления события "выбор пункта"
         */
        ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this, R.array.metallcosts, R.layout.helvspinner);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        metallcosts.setAdapter(adapter1);
        // Установка слушателя спинера метода
        metallcosts.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // costType is read from the same metallcosts array the adapter shows, so
                        // the label stored in the saved input matches the visible choice. A
                        // position past 2 would update costType but leave mc and the result
                        // unchanged.
                        String[] mC = getResources().getStringArray(R.array.metallcosts);
                        costType = mC[position];
                        switch (position) {
                            case 0:
                                mc = 0;
                                Balka_GOST_19425.this.solve();
                                break;
                            case 1:
                                mc = 1;
                                Balka_GOST_19425.this.solve();
                                break;
                            case 2:
                                mc = 2;
                                Balka_GOST_19425.this.solve();
                                break;
                        }
                    }
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
    }
    /**
     * Обработчик радио кнопок с методом
     * Возвращает нужные поля и очищает содержимое
     * @param view
     */
    public void onRadioButtonClicked(View view) {
        // Проверяем, нажата ли радио кнопка
        boolean checked = ((RadioButton) view).isChecked();
        // Only the chek assignment depends on checked. The visibility swap and the clearing of all
        // four inputs and the result run on any click of that button, so switching mode always
        // starts from empty fields.
        switch (view.getId()) {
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
                break;
        }
    }
    /**
     * Метод расчёта балки
     */
    public void solve() {
        // Every run starts from a reset state: SAVE off, result and ResObject cleared, rodCount
        // and allcost zeroed, so a count or total from an earlier run is not reused.
        SAVE =false;
        result.setText("");
        rO.cleanObject();
        rodCount = 0;
        allcost = 0;

        //Проверка заполенения первого поля
        if (chek == 1) {
            // With no length there is nothing to show; the early return leaves SAVE false and the
            // result empty.
            boolean in7_empty = in7.length() == 0;
            if (in7_empty) {
                result.setText("");
                return;
            }

            // Параметры
            oneLg = Float.parseFloat(in7.getText().toString()); // основное значение
            // The weight of one beam is length times mass per metre; for example, 6 m of "14C" is
            // 6 × 16.9 = 101.4.
            float oneMass = oneLg * mass; // масса одной балки

            // Добавление в формулу "Вес одной балки"
            result.setText(Html.fromHtml(getString(R.string.metal_itog1,ms.nF((double) oneMass, 3))));
            // saveInput is reassigned here, not appended, so it is rebuilt on each run and only
            // holds lines for fields that are currently filled.
            saveInput=getString(R.string.metal_input1,sizeName);
            saveInput=saveInput+"\n"+getString(R.string.metal_input2,in7.getText().toString(),getString(R.string.hint_m));

            // Проверка на заполненость поля 3 (Кол-во стержней)
            if (in9.length() != 0) {
                rodCount = Float.parseFloat(in9.getText().toString());
                // Totals for the count: 4 beams of 101.4 weigh 405.6 and measure 4 × 6 = 24 m in
                // all.
                double rodW = (double) oneMass * rodCount;
                // Добавляем в результат строку "Вес всех балок"
                double rodL = rodCount * oneLg;
                result.append(getString(R.string.metal_itog2,ms.nF(rodW, 3), ms.nF(rodL, 3)));
                saveInput=saveInput+"\n"+getString(R.string.metal_input3,in9.getText().toString());
            }
            // Проверка на заполненность поля 4 ("Стоимость балки")
            if (in10.length() != 0) {
                costValue = Float.parseFloat(in10.getText().toString());
                // Если выбор стоимости за тонну
                if (mc==0){
                    double aa=costValue / 1000.0f;
                    onecost = aa*oneMass;
                }
                // Если выбор стоимости за килограм металла
                if (mc==1){
                    onecost = (double) costValue * oneMass;
                }
                // Если выбор стоимости за штуку
                if (mc==2){
                    onecost = costValue;
                }
                // rodCount is reset on every run. If no count is entered it is 0, and then allcost
                // is 0.
                allcost = onecost*rodCount;
                result.append(getString(R.string.metal_valute_result,ms.nF(onecost, 2), valute, ms.nF(allcost, 2),valute));
                saveInput=saveInput+"\n"+costvalute.getText().toString()+" "+in10.getText().toString()+" "+costType;
            }
            // SAVE turns on only when the result holds text, and dopbuttons receives the same
            // state, so the copy, share and save icons follow it.
            if (result.getText().toString().length()!=0){
                SAVE=true;
            }
            if(SAVE){
                hp.dopbuttons(true,this,iconcoat1,iconcoat2,iconcoat3,btbc,btsh,btsave);
            }else{
                hp.dopbuttons(false,this,iconcoat1,iconcoat2,iconcoat3,btbc,btsh,btsave);
            }
        }

        if (chek == 2) {
            boolean in8_empty = in8.length() == 0;
            if (in8_empty) {
                result.setText("");
                return;
            }
            // Параметры
            onemass =  (Float.parseFloat(in8.getText().toString())); // основное значение массы
            // In mass mode the length is derived instead: 100 kg of "20C" at 27.9 per metre is 100
            // / 27.9 ≈ 3.58 m.
            oneLg = (float) (onemass / mass); // длина одной балки

            // Добавление в формулу "Длина"
            result.setText(Html.fromHtml(getString(R.string.metal_itog3, ms.nF(oneLg, 2))));
            saveInput=getString(R.string.metal_input1,sizeName);
            saveInput=saveInput+"\n"+getString(R.string.tubeVes)+" "+in8.getText().toString()+getString(R.string.hint_kg);

            // Проверка на заполненость поля 3 (Кол-во стержней)
            if (in9.length() != 0) {
                rodCount = Float.parseFloat(in9.getText().toString());
                // Добавляем в результат строку "Вес всех балок"
                double totalLength = rodCount * oneLg;
                double totalMass = onemass * rodCount;
                result.append(getString(R.string.metal_itog4, ms.nF(totalLength, 3),ms.nF(totalMass, 2)));
                saveInput=saveInput+"\n"+getString(R.string.tubeKolvo)+" "+in9.getText().toString();
            }

            // Проверка на заполненность поля 4 ("Стоимость балки") часть 2
            if (in10.length() != 0) {
                costValue = Float.parseFloat(in10.getText().toString());
                // Если выбор стоимости за тонну
                if (mc==0){
                    double aa=(costValue / 1000.0f )* onemass;
                    onecost = aa;
                }
                // Если выбор стоимости за килограм металла
                if (mc==1){
                    onecost = costValue * onemass;
                }
                // Если выбор стоимости за штуку
                if (mc==2){
                    onecost = costValue;
                }
                allcost = onecost*rodCount;
                result.append(getString(R.string.metal_valute_result, ms.nF(onecost, 2), valute, ms.nF(allcost, 2),valute));
                saveInput=saveInput+"\n"+costvalute.getText().toString()+" "+in10.getText().toString()+" "+costType;
            }
            if (result.getText().toString().length()!=0){
                SAVE=true;
            }
            if(SAVE){
                hp.dopbuttons(true,this,iconcoat1,iconcoat2,iconcoat3,btbc,btsh,btsave);
            }else{
                hp.dopbuttons(false,this,iconcoat1,iconcoat2,iconcoat3,btbc,btsh,btsave);
            }
        }
        //Заполнение объекта для сохранения
        if(SAVE){
            rO.setObjTitle(getString(R.string.title_metall_balka)+" "+getString(R.string.title_metall_balka_19425));
            rO.setObjImage("metalbalkaclear");
            rO.setObjInput(saveInput);
            rO.setObjResult(result.getText().toString());
            if(allcost!=0){rO.setObjCost(ms.nF(allcost, 2));}
            share=getString(R.string.title_metall_balka)+" "+getString(R.string.title_metall_balka_19425)+"\n"+saveInput+"\n"+result.getText().toString();
        }
    }

    /**
     * Clears the inputs and the result and hides the action icons; mc, chek and the spinner
     * choices stay as they are.
     */
    public void clean() {
        SAVE=false;hp.dopbuttons(false,this,iconcoat1,iconcoat2,iconcoat3,btbc,btsh,btsave);
        in7.setText(""); in8.setText(""); in9.setText(""); in10.setText("");
        result.setText("");}

    /**
     * Sharing, copying and showing the save card do nothing until solve has set SAVE.
     */
    public void share(){
        if(SAVE){
            hp.sharefc(true, share,this);
        }
    }
    public void copytoclip(){
        if(SAVE){
            hp.copybuff(this, share);
        }
    }
    public void showSaveCard(){if(SAVE){hp.fadein(this, saveCard);}}
    /**
     * Saves only when a name was typed. The ResObject was filled by the last solve; this adds the
     * name before handing the object and the card to CalcSaveHelper.
     */
    public void save(View v){
        if (inputName.length()!=0) {
            rO.setObjName(inputName.getText().toString());
            cSh.SaveMetalObjects(rO,this,v,saveCard);
        }
    }
    public void cancel(View v){hp.fadeout(this,saveCard);}

    /**
     * Looks up the views used by solve, the radio handler and the save card, and passes the name
     * field, the two buttons and the radio buttons to ms.tpfc.
     */
    public void findView(){
        inputName = (TextView) findViewById(R.id.input_name);
        saveCard = (CardView) findViewById(R.id.savecard);
        butSave = (Button) findViewById(R.id.butsave);
        butCancel = (Button) findViewById(R.id.butcancel);

        length = (RadioButton) findViewById(R.id.length);
        massa = (RadioButton) findViewById(R.id.massa);
        ldlina = (TableRow) findViewById(R.id.lay_dlina);
        lves = (TableRow) findViewById(R.id.lay_ves);
        costvalute=(TextView) findViewById(R.id.costvalute);
        result = (TextView) findViewById(R.id.result);
        metallcosts = (Spinner) findViewById(R.id.metallcosts);

        iconcoat1=(ImageView) findViewById(R.id.iconcoat1);
        iconcoat2=(ImageView) findViewById(R.id.iconcoat2);
        iconcoat3=(ImageView) findViewById(R.id.iconcoat3);
        btbc=(ImageView) findViewById(R.id.btbc);
        btsh=(ImageView) findViewById(R.id.btsh);
        btsave=(ImageView) findViewById(R.id.btsave);

        ms.tpfc(inputName, this);
        ms.tpfc(butSave, this);
        ms.tpfc(butCancel, this);

        ms.tpfc(length, this);
        ms.tpfc(massa, this);
    }
    // Слушатель кнопок
    private void addListeners(){
        // The three icons copy the share text, send it through a share action, and fade in the
        // save card; each of these methods checks SAVE itself.
        iconcoat1.setOnClickListener(v -> copytoclip());
        iconcoat2.setOnClickListener(v -> share());
        iconcoat3.setOnClickListener(v -> showSaveCard());
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_for_tw, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each menu id is tested in turn, and the item is always passed on to the superclass
        // afterwards.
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
            hp.rate_app_do(this);
        }
        if (id == R.id.menucalc) {
            Intent intent = new Intent(this, Calculator.class);
            startActivity(intent);
        }
        if (id == R.id.menumessage) {
            hp.dev_message(this);
        }
        if (id == R.id.menuprog) {
            Intent intent = new Intent(this, Oprogramme.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Any edit in a watched field reruns the whole calculation.
     */
    @Override
    public void afterTextChanged(Editable s) {
        solve();
    }
    /**
     * finish is also called after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
    //add back arrow to toolbar
    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar back arrow act like the system back key, and returns true to mark the
        // event handled.
        onBackPressed();
        return true;
    }
}
