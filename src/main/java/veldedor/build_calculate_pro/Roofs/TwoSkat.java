/*
 * Works out a gable roof from millimetre inputs converted to metres: rafter length, slope angle
 * and percent, gable area, and roof area with optional overhangs. It can then add counts and
 * volumes for two board sets (the STR and OBR blocks) and optional prices. Every text change,
 * toggle, radio choice and spinner choice ends in solve(), which rebuilds the result text from
 * scratch. Toggle flags (SVES, STR, OBR, COSTS) and mode fields (strBy, obrBy, COSTSTR, COSTOBR)
 * are shared state read on each pass. solve() runs its blocks in a fixed order because later
 * blocks reuse lgLeng, obrLeng, roofA and svArea, and a block with missing input returns and skips
 * every block after it.
 */
package veldedor.build_calculate_pro.Roofs;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.text.NumberFormat;

import veldedor.build_calculate_pro.Oprogramme;
import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.calculator.Calculator;
import veldedor.build_calculate_pro.plugins.EdtextFil1;
import veldedor.build_calculate_pro.plugins.Helpfull;
import veldedor.build_calculate_pro.plugins.PreferenceMain;
import veldedor.build_calculate_pro.plugins.SolveSupport;

/**
 * Registers itself as the TextWatcher on every numeric field, so any edit recalculates through
 * afterTextChanged.
 */
public class TwoSkat extends AppCompatActivity implements TextWatcher {
/*Поскат размеры*/
    EditText ra, rb, rc, raa;
    EditText in11, in12, in13;//input Поскат полученного помещения
    EditText sva, svb, svc;//input доп Размер свеса
    EditText stra, strb, strc, strd;//input размеры обрешетины
    EditText obrA, obrB, obrC, obrD;//input размеры обрешетины
    EditText lg;
    EditText strOver;//input нахлест доски
    EditText strcostinput, roofcostinput, obrcostinput;//input введение цен
    Spinner spstrcost, spobrcost;//спинеры на ед-цу
/*Работа с округлением и валютами*/
    public String valute;//валюта
    TextView mon, mon2, mon3;//подписи валюты
    NumberFormat OO, K2, K0, K3;// форматировать цифры до 0\2\3 знаков после запятой
    TextInputLayout strdinp, obrdinp, overlapt;//работа с сокрытием
    /*Costs*/
    double COSTROOF = 0, COSTSTR = 0, COSTOBR = 0;// способ расчета цены: 1 - по объему, 2 - по доскам
    float costRR, costSTR, costOBR, fullcost;//расчет цены
    SolveSupport ss;
    Helpfull helper;
/*линии макета*/
    LinearLayout solve1,sveslay,strlay,obrlay;//вывод данных и вся инф
/*кнопки вкл\вкл*/
    ToggleButton svesuse, struse, obruse,costuse;
/*расчетные размеры*/
    float roofA, roofB, roofC, roofH;// Поскат расчетные размеры
    float rPerc, rAngle;//процент крыши, угол наклона
    /**
     * All four are in metres or square metres; they are converted back to millimetres only when
     * formatted for display.
     */
    float frontS, roofArea, lgLeng, obrLeng;//общая площадь фронтона, площадь кровли, длина доски, длинна обрешетины
    float svA, svB, svC, svArea;//расчетный размер свесов и площадь
    float strL, strW, strT, strWhat;//расчет обрешетины
    /**
     * strCount is the boards per slope until solve() doubles it for both slopes.
     */
    float strOneV, strVolume, strStep, strCount, solveStrCount;//кол-во обрешетины
    float obrL, obrW, obrT, obrWhat, obrOneV, obrVolume, obrStep, obrLineCount, obrCount;//кол-во обрешетины
    float strOv;
/*расчетные условия*/
    double SV = 1;
    double strBy = 1;//расчет обрешетины по шагу(1) или кол-ву досок(2)
    double obrBy = 1;
    /**
     * Set by overCount: 1 when two pieces with the given overlap reach the full rafter length, 2
     * when they do not.
     */
    double OVRC = 0;//вариант расчета нахлеста обрешетины
    /**
     * Length in mm of the second piece in a row, overlap included.
     */
    float strOvss;
    TextView result,txstr,txobr;//вывод результата + внимание заголовки
    TableLayout costroof,coststr,costobr;/*блоки стоимости*/

    /**
     * STRCOST and OBRCOST become true once their block has produced a result; nothing in this
     * class sets them back to false.
     */
    boolean COSTS = false, SVES = false, STR = false, STROV = false, OBR = false, OBRCOST=false, STRCOST =false;//проверка кнопок
    /**
     * Binds the views, puts the toggles in their off state to match the false flags, and wires
     * listeners. The spinner listeners call solve(), so they must be set after every view solve()
     * touches has been found.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.roof_two_skat);
        helper = new Helpfull();
        ss = new SolveSupport();

        Typeface.createFromAsset(getAssets(), "fonts/helvthin.otf");
/*кнопки*/
        svesuse = (ToggleButton) findViewById(R.id.svesuse);
        svesuse.setChecked(false);
        struse = (ToggleButton) findViewById(R.id.struse);
        struse.setChecked(false);
        obruse = (ToggleButton) findViewById(R.id.obruse);
        obruse.setChecked(false);
        costuse = (ToggleButton) findViewById(R.id.costuse);
        costuse.setChecked(false);
/*диапозоны цифр*/
        OO = NumberFormat.getInstance();
        OO.setMaximumFractionDigits(0);
        K0 = NumberFormat.getInstance();
        K0.setMaximumFractionDigits(0);
        K2 = NumberFormat.getInstance();
        K2.setMaximumFractionDigits(2);
        K3 = NumberFormat.getInstance();
        K3.setMaximumFractionDigits(3);

/*>>>>>>>INPUTS>>>>>>>>>>*/
        in11 = (EditText) findViewById(R.id.in11);
        in12 = (EditText) findViewById(R.id.in12);
        in13 = (EditText) findViewById(R.id.in13);
        sva = (EditText) findViewById(R.id.sva);
        svb = (EditText) findViewById(R.id.svb);
        svc = (EditText) findViewById(R.id.svc);
        stra = (EditText) findViewById(R.id.stra);
        strb = (EditText) findViewById(R.id.strb);
        strc = (EditText) findViewById(R.id.strc);
        strd = (EditText) findViewById(R.id.strd);
        obrA = (EditText) findViewById(R.id.obrA);
        obrB = (EditText) findViewById(R.id.obrB);
        obrC = (EditText) findViewById(R.id.obrC);
        obrD = (EditText) findViewById(R.id.obrD);
        strOver = (EditText) findViewById(R.id.strOver);
        overlapt = (TextInputLayout) findViewById(R.id.overlapt);
        costroof = (TableLayout) findViewById(R.id.costroof);
        coststr = (TableLayout) findViewById(R.id.coststr);
        costobr = (TableLayout) findViewById(R.id.costobr);
        strdinp = (TextInputLayout) findViewById(R.id.strdinp);
        // Starts with the step-mode hint because strBy and obrBy start at 1.
        strdinp.setHint(getResources().getString(R.string.unid));//метры
        obrdinp = (TextInputLayout) findViewById(R.id.obrdinp);
        obrdinp.setHint(getResources().getString(R.string.unid));//метры

/*>>>>>>>LINEAR>>>>>>>*/
        solve1 = (LinearLayout) findViewById(R.id.solve1);
        sveslay = (LinearLayout) findViewById(R.id.sveslay);
        strlay = (LinearLayout) findViewById(R.id.strlay);
        obrlay = (LinearLayout) findViewById(R.id.obrlay);
        result = (TextView) findViewById(R.id.result);
/*валюта*/
        mon = (TextView) findViewById(R.id.mon);
        mon2 = (TextView) findViewById(R.id.mon2);
        mon3 = (TextView) findViewById(R.id.mon3);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The currency label is read only here, with a default when none is stored, so it is not
        // re-read when the activity is merely resumed.
        valute = preferences.getString("valute", "руб");
        mon.setText(valute);
        mon2.setText(valute);
        mon3.setText(valute);
/*Warning*/
        txstr = (TextView) findViewById(R.id.txstr);
        txobr = (TextView) findViewById(R.id.txobr);
/*спинеры ед-цы*/
        spstrcost = (Spinner) findViewById(R.id.spstrcost);
        spobrcost = (Spinner) findViewById(R.id.spobrcost);
        roofcostinput = (EditText) findViewById(R.id.roofcostinput);
        strcostinput = (EditText) findViewById(R.id.strcostinput);
        obrcostinput = (EditText) findViewById(R.id.obrcostinput);
/*>>>>>>>Addt>>>>>>*/
        in11.addTextChangedListener(new EdtextFil1(in11));
        in11.addTextChangedListener(this);
        in12.addTextChangedListener(new EdtextFil1(in12));
        in12.addTextChangedListener(this);
        in13.addTextChangedListener(new EdtextFil1(in13));
        in13.addTextChangedListener(this);
        sva.addTextChangedListener(new EdtextFil1(sva));
        sva.addTextChangedListener(this);
        svb.addTextChangedListener(new EdtextFil1(svb));
        svb.addTextChangedListener(this);
        svc.addTextChangedListener(new EdtextFil1(svc));
        svc.addTextChangedListener(this);
        stra.addTextChangedListener(new EdtextFil1(stra));
        stra.addTextChangedListener(this);
        strb.addTextChangedListener(new EdtextFil1(strb));
        strb.addTextChangedListener(this);
        strc.addTextChangedListener(new EdtextFil1(strc));
        strc.addTextChangedListener(this);
        strd.addTextChangedListener(new EdtextFil1(strd));
        strd.addTextChangedListener(this);
        strOver.addTextChangedListener(new EdtextFil1(strOver));
        strOver.addTextChangedListener(this);

        obrA.addTextChangedListener(new EdtextFil1(obrA));
        obrA.addTextChangedListener(this);
        obrB.addTextChangedListener(new EdtextFil1(obrB));
        obrB.addTextChangedListener(this);
        obrC.addTextChangedListener(new EdtextFil1(obrC));
        obrC.addTextChangedListener(this);
        obrD.addTextChangedListener(new EdtextFil1(obrD));
        obrD.addTextChangedListener(this);

        roofcostinput.addTextChangedListener(new EdtextFil1(roofcostinput));
        roofcostinput.addTextChangedListener(this);
        strcostinput.addTextChangedListener(new EdtextFil1(strcostinput));
        strcostinput.addTextChangedListener(this);
        obrcostinput.addTextChangedListener(new EdtextFil1(obrcostinput));
        obrcostinput.addTextChangedListener(this);

        /*>>>>>>>>SPINNER>>>>>>*/
        ArrayAdapter<?> adapter = ArrayAdapter.createFromResource(this,R.array.sp_lumbercosttype, R.layout.helvspinner);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spstrcost.setAdapter(adapter);
        AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
                switch (selectedItemPosition) {
                    case 0:COSTSTR=1;
                        solve();
                        break;
                    case 1:COSTSTR=2;
                        solve();
                        break;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        };
        spstrcost.setOnItemSelectedListener(itemSelectedListener);
        // A second adapter, so each spinner has its own.
        ArrayAdapter<?> adapt = ArrayAdapter.createFromResource(this,R.array.sp_lumbercosttype, R.layout.helvspinner);
        adapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spobrcost.setAdapter(adapt);
        AdapterView.OnItemSelectedListener itemSelectedListener1 = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
                switch (selectedItemPosition) {
                    case 0:COSTOBR=1;
                        solve();
                        break;
                    case 1:COSTOBR=2;
                        solve();
                        break;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        };
        spobrcost.setOnItemSelectedListener(itemSelectedListener1);

    }
    /*>>>>>>>>METHOD_SOLVE>>>>>>>>>>*/
    public void solve() {
        // Each block below appends to the text cleared here, so output always reflects one full
        // pass over the current inputs.
        result.setText("");
/*////////Блок Поскат/////*/
        if (in11.length() == 0 | in12.length() == 0 | in13.length() == 0) {
            return;
        } else {
            roofA = Float.parseFloat(in11.getText().toString());//длина скатов
            roofB = Float.parseFloat(in12.getText().toString());//длина пролета
            roofH = Float.parseFloat(in13.getText().toString());//Высота конька
            // Millimetres become metres, and roofB becomes half the span, the horizontal run of
            // one slope.
            roofA = roofA / 1000;
            roofB = (roofB / 1000) / 2;
            roofH = roofH / 1000;
            // Rafter length is the hypotenuse of half-span and height: span 6000, height 2000
            // gives roofB 3, roofH 2 and roofC √13 ≈ 3.606 m.
            roofC = (float) Math.sqrt((roofB * roofB) + (roofH * roofH));//длина стропицы
            // A gable is a triangle with base 2·roofB and height roofH, so its area is
            // roofB·roofH: 3·2 = 6 m².
            frontS = roofB * roofH;//площадь фронтона
            rPerc = (roofH / roofB) * 100;//уклон крыши %
            // The law of cosines here reduces to acos(roofB/roofC): acos(3/3.606) ≈ 33.69°, while
            // rPerc is 2/3·100 ≈ 66.67, shown as 67.
            rAngle = (float) Math.toDegrees(Math.acos(((roofB * roofB) + (roofC * roofC) - (roofH * roofH)) / ((2 * roofB) * roofC)));//угло наклона
            // Two slopes, each ridge length times rafter length: 10 m gives 10·3.606·2 ≈ 72.11 m².
            roofArea=(roofA*roofC)*2;/*Общая площадь крыши*/
            // These defaults stand when overhangs are off, so the later blocks and the roof price
            // use the bare roof.
            svArea = roofArea;//общая площадь крыши с длиной + свесы
            lgLeng = roofC;//плечо стропила
            obrLeng = roofA;//длина обрешетины
            // Each overhang input is read only when its field is non-empty. An empty field counts
            // as zero.
            if (SVES) {//дополнительные параметры
                // Reset on every pass, so a cleared field stops counting instead of keeping its
                // last value.
                svA = 0; svB = 0; svC = 0;
                if (sva.length() != 0) {
                    svA = Float.parseFloat(sva.getText().toString());
                }
                if (svb.length() != 0) {
                    svB = Float.parseFloat(svb.getText().toString());
                }
                if (svc.length() != 0) {
                    svC = Float.parseFloat(svc.getText().toString());
                }
                // svA and svB extend both ends of the ridge and svC the rafter: 500, 500 and 400
                // mm give lgLeng 4.006, obrLeng 11 and svArea ≈ 88.13 m².
                lgLeng = roofC + (svC / 1000);//стропили + свес
                obrLeng = (roofA + (svA / 1000) + (svB / 1000));//обрешетина + свесы с двух концов
                svArea = (lgLeng * obrLeng)*2;//площадь крыши с длиной + свесы
            }
            // lgLeng is multiplied back to millimetres for display.
            result.setText(getString(R.string.roof_result1,K2.format(svArea), K2.format(rAngle), K0.format(rPerc), K0.format(lgLeng*1000),K2.format(frontS)));
        }
/*/////////BLOCK STR/////*/
        if (STR) {
            // Any missing STR field returns from solve(), so the OBR and price blocks are skipped
            // as well.
            if (stra.length() == 0 | strb.length() == 0 | strc.length() == 0 | strd.length() == 0) {
                return;
            } else {
                strL = Float.parseFloat(stra.getText().toString());//длина обрешетины
                strW = Float.parseFloat(strb.getText().toString());//ширина обрешетины
                strT = Float.parseFloat(strc.getText().toString());//Высота обрешетины
                strWhat = Float.parseFloat(strd.getText().toString());//шаг по мм
                strL = strL / 1000;//метры
                strW = strW / 1000;//метры
                strT = strT / 1000;//Высота
                strOneV = (strL * strW * strT);//объем одной доски
//расчет обрешетины
                if (strBy == 1) { //расчет при шаге обрешетины в мм
                    strStep = strWhat;
                    // Step mode counts boards along the ridge, one more than the whole gaps: roofA
                    // 10 m and step 600 give ceil(16.67) + 1 = 18 per slope.
                    strCount = ((float) Math.ceil(roofA / (strWhat/1000))+1);//кол-во досок в строку Обрешетина
                }
                if (strBy == 2) {//расчет при кол-ве обрешетины
                    strCount= strWhat;//wt длина строки
                    // Count mode spreads strWhat boards over the ridge length less one board
                    // thickness. The ceil applies only to that length: 10000 − 50 = 9950 over 11
                    // boards gives a 995 mm step.
                    strStep = (float) Math.ceil((roofA*1000)-(strT*1000))/(strWhat-1);//шаг обрешетины
                }
//Расчет если обрешетина е достает до верша
                solveStrCount = 0;
                STROV = false;
                // A board shorter than the rafter needs joined pieces, so the overlap input and
                // the warning are shown.
                if (strL<lgLeng) {//Обрешетина короче стропилы
                    overlap(true);
                    if (strOver.length() != 0) {
                        strOv = Float.parseFloat(strOver.getText().toString());
                        // overCount also writes OVRC as a field; the returned value and the field
                        // are the same.
                        OVRC = overCount((strL*1000), (lgLeng*1000), strOv);//расчет кол-ва рядов обрешетины
                        if (OVRC == 1) {
                            // For example, a 2500 mm board on a 4006 mm rafter with 200 mm overlap
                            // passes overCount (4006 ≤ 4800) and leaves a second piece of 4006 −
                            // 2500 + 200 = 1706 mm.
                            strOvss = (lgLeng*1000)-(strL*1000)+strOv;//для 2-ой КЧ
                            // A second piece longer than half a board takes a whole board per row,
                            // so 18 becomes 36. Exactly half takes half a board per row, and a
                            // shorter piece is scaled by the ss.rf_str_ov factor.
                            if ((strOvss/1000) > (strL/2) & (strOvss/1000) <= strL) {
                                solveStrCount = strCount + strCount;
                            }
                            if ((strOvss/1000) == (strL/2)) {
                                solveStrCount = strCount + (strCount/2);
                            }
                            if ((strOvss/1000) < (strL/2)) {//если маленький кусок до конька
                                solveStrCount = (float) Math.ceil(strCount+(strCount/ss.rf_str_ov(strL, (strOvss/1000))));
                            }

                        }
                        if (OVRC == 2) {
                            // When two pieces cannot reach, the per-slope count is scaled by the
                            // ss.rf_str_ov2 factor of board length, rafter length and overlap.
                            solveStrCount=strCount*(ss.rf_str_ov2(strL*1000, lgLeng*1000, strOv));//масштаб с нереальным кол-вом обрешетины
                        }
                    STROV=true;//проверка на прав ввод дополнительных данных
                    }
                }else{ //Обрешетина не короче стропил
                    overlap(false);
                    // The board covers the rafter, so the count is scaled by the ss.rf_str_ov3
                    // factor of the two lengths. Whole boards are counted for both slopes at once
                    // (7.5 a slope makes 15, not 16), then halved for the doubling below.
                    solveStrCount=(float)Math.ceil(2*strCount/(ss.rf_str_ov3((strL*1000), (lgLeng*1000))))/2;//Коэфициент, в зависимости от длины обрешетины и стропил
                }
                // The volume is taken from the per-slope count, then doubled with the counts below
                // for both slopes.
                strVolume = (strOneV * solveStrCount);//объем обрешетки

                strCount=(strCount)*2;
                solveStrCount=(solveStrCount)*2;
                strVolume=(strVolume)*2;

                result.append(getString(R.string.roof_result2,K0.format(lgLeng*1000), K0.format(strCount),K0.format(solveStrCount),K3.format(strOneV), K2.format(strVolume),K0.format(strStep)));
                   // Shown only when an overlap value was entered and used this pass.
                   if(STROV){result.append(getString(R.string.roof_result22,K0.format((float)strOv)));}
                // Marks the STR price row as available for costsvisibility().
                STRCOST=true;//для сокрытия и показа в блоке цен
            }
        }
    /*////////////////////////////
    ////Блок Ободка////////////
    ///////////////////////////*/
        if (OBR) {
            // Missing OBR input returns from solve() and skips the price block.
            if (obrA.length() == 0 | obrB.length() == 0 | obrC.length() == 0 | obrD.length() == 0) {
                return;
            } else {
                obrL = Float.parseFloat(obrA.getText().toString());//длина обрешетины
                obrW = Float.parseFloat(obrB.getText().toString());//ширина обрешетины
                obrT = Float.parseFloat(obrC.getText().toString());//Высота обрешетины
                obrWhat = Float.parseFloat(obrD.getText().toString());//шаг по мм
                obrL = obrL / 1000;//метры
                obrW = obrW / 1000;//метры
                obrT = obrT / 1000;//Высота
                obrOneV = (obrL * obrW * obrT);//объем одной доски
                if (obrBy == 1) { //расчет при шаге обрешетины в мм
                    // The step must be at least twice the board width in millimetres: a 0.1 m
                    // board needs at least 200; otherwise the warning shows and solve() stops.
                    if (obrWhat < (obrW * 2000)) {
                        txobr.setText(R.string.woodov_error4);
                        txobr.setVisibility(View.VISIBLE);//сообщение, обрешетина больше шага
                        return;
                    } else {
                        txobr.setVisibility(View.GONE);
                    }
                    // Rows along the rafter are rounded up: 4006 / 300 gives ceil(13.35) = 14 per
                    // slope.
                    obrLineCount = (float) Math.ceil((lgLeng*1000)/obrWhat);//кол-во обрешетины в строку +
                    obrStep=obrWhat;//шаг обрешетины в строку +
                    obrVolume = obrLineCount * (obrLeng * obrW * obrT);// Общий Объем обрешетины +
                    // Each row runs the full ridge length with overhangs, so boards come from
                    // total volume over one board's volume. With 14 rows of 11 × 0.1 × 0.025 =
                    // 0.385 m³ and a 6 m board of 0.015 m³, that is ceil(25.67) = 26.
                    obrCount = (float) Math.ceil(obrVolume / obrOneV);//кол-во дощ
                }
                if (obrBy == 2) {//расчет при кол-ве обрешетины
                    // Fewer than two rows shows the warning and stops the pass.
                    if (obrWhat < 2) {
                        txobr.setText(R.string.woodov_error1);
                        txobr.setVisibility(View.VISIBLE);//сообщение
                        return;
                    }
                    // Two rows still compute but keep the warning visible. The step is the rafter
                    // less two thicknesses: 4006 − 50 = 3956 mm.
                    if (obrWhat == 2) {
                        txobr.setText(R.string.woodov_error1);
                        txobr.setVisibility(View.VISIBLE);
                        obrLineCount = obrWhat;
                        obrStep=(lgLeng*1000)-(obrT*2*1000);
                        obrVolume = obrLineCount * (obrLeng * obrW * obrT);// Общий Объем обрешетины
                        obrCount = (float) Math.ceil(obrVolume / obrOneV);//кол-во дощ
                    }
                    if (obrWhat > 2) {
                        obrLineCount = obrWhat;//кол-во обрешетины в строку
                        txobr.setVisibility(View.GONE);

                        // More than two rows spread over the rafter less one thickness: 15 rows
                        // give (4006 − 25) / 14 ≈ 284 mm.
                        obrStep=((lgLeng*1000)-(obrT*1000))/(obrWhat-1);//шаг обрешетины +
                        obrVolume = obrLineCount * (obrLeng * obrW * obrT);// Общий Объем обрешетины
                        obrCount = (float) Math.ceil(obrVolume / obrOneV);//кол-во дощ
                    }

                }
                // Doubled for both slopes after the step is set, so the step stays per slope: 14,
                // 26 and 0.385 become 28, 52 and 0.77.
                obrLineCount=(obrLineCount)*2;
                obrCount=(obrCount)*2;
                obrVolume=(obrVolume)*2;
                result.append(getString(R.string.roof_result3, K0.format(obrLineCount), K0.format(obrCount), K3.format(obrOneV),K3.format(obrVolume), K0.format(obrStep)));
                OBRCOST=true;//показ и скрытье в блоке цены
                Log.d("myLogs", "obrStep = " + String.valueOf(obrStep));

            }
        }

        // Called before the price block so panel visibility follows the flags even when no price
        // is filled in.
        costsvisibility();
        if (COSTS) {
            // Reset so a cleared price field adds zero instead of its last amount.
            costRR = 0; costSTR = 0; costOBR = 0;
            if (roofcostinput.length() != 0) {
                // The roof price uses the area rounded up to whole square metres: 88.13 becomes
                // 89, times the unit price.
                costRR = (float) (Math.ceil(svArea) * Float.parseFloat(roofcostinput.getText().toString()));
                result.append(getString(R.string.roof_res_cost1, K2.format(costRR), valute));
            }
            if (strcostinput.length() != 0) {
                float f = (Float.parseFloat(strcostinput.getText().toString()));
                if(COSTSTR==1){
                    // Mode 1 multiplies by strVolume, which is already doubled for both slopes.
                    costSTR = f * strVolume;
                    result.append(getString(R.string.roof_res_cost2, K2.format(costSTR), valute));
                }//по объему обрешетины все доски
                if(COSTSTR==2){
                    // Mode 2 multiplies by solveStrCount, also doubled.
                    costSTR = f*solveStrCount;
                    result.append(getString(R.string.roof_res_cost2, K2.format(costSTR), valute));
                }//по одной доске
            }
            if (obrcostinput.length() != 0) {
                float f =(Float.parseFloat(obrcostinput.getText().toString()));

                if(COSTOBR==1) {
                    // Mode 1 prices OBR by total volume for both slopes.
                    costOBR = f * obrVolume;//по объему обрешетины все доски
                    result.append(getString(R.string.roof_res_cost3, K2.format(costOBR), valute));
                }
                if(COSTOBR==2) {
                    // Mode 2 prices OBR per board, using the doubled count.
                    costOBR = f * obrCount;//по одной доске
                    result.append(getString(R.string.roof_res_cost3, K2.format(costOBR), valute));
                }

                }
            // A part whose price field was not filled on this pass adds zero to the total.
            fullcost = costRR + costSTR + costOBR;
            result.append(getString(R.string.woodov_resF, K2.format(fullcost), valute));
        }
        }

/*>>>>>>Блок Обрешетины<<<<<<<<*/
/*расчет количества строк обрешетины*/
    private double overCount(float leng1, float lengSt, float dobleng) {
        // Two pieces with overlap reach at most twice the board length less one overlap: a 2500 mm
        // board with 200 overlap covers 4800, so a 4006 mm rafter gives 1 and a 5000 mm rafter
        // gives 2.
        if (lengSt <= (leng1 * 2) - dobleng) {
            OVRC = 1;
        } else {
            OVRC = 2;
        }
       return OVRC;
    }
/*Отобразить Нахлест*/
    private void  overlap(Boolean ov){
        // Shows or hides the overlap input together with its warning text.
        if(ov){
            overlapt.setVisibility(View.VISIBLE);
            txstr.setVisibility(View.VISIBLE);
        }else{
            overlapt.setVisibility(View.GONE);
            txstr.setVisibility(View.GONE);
        }

    }
        /*РАДИОБАТТОНЫ*/
    public void onRadioButtonClicked(View view) {
        // Each radio sets its block's mode, then clears that block's last field and changes its
        // hint. The clear fires afterTextChanged, so solve() runs with the new mode; with that
        // field empty the block returns early until a value is typed.
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.strS:
                if (checked) {
                    strBy = 1;
                }
                strd.setText("");
                strdinp.setHint(getResources().getString(R.string.unid));
                break;
            case R.id.strN:
                if (checked) {
                    strBy = 2;
                }
                strd.setText("");
                strdinp.setHint(getResources().getString(R.string.uniN));
                break;
            case R.id.obrS:
                if (checked) {
                    obrBy = 1;
                }
                obrD.setText("");
                obrdinp.setHint(getResources().getString(R.string.unid));
                break;
            case R.id.obrN:
                if (checked) {
                    obrBy = 2;
                }
                obrD.setText("");
                obrdinp.setHint(getResources().getString(R.string.uniN));
                break;
        }
    }
    /**
     * Roof prices follow COSTS alone, while the STR and OBR rows need both COSTS and their block's
     * flag. Each pair of checks sets one side, so each panel ends up either visible or gone.
     */
    public void costsvisibility(){
        if(COSTS){
            costroof.setVisibility(View.VISIBLE);
        }
        if(!COSTS){
            costroof.setVisibility(View.GONE);
        }
        if(STRCOST&&COSTS){
            coststr.setVisibility(View.VISIBLE);
        }
        if(!STRCOST || !COSTS){
            coststr.setVisibility(View.GONE);
        }
        if(OBRCOST&&COSTS){
            costobr.setVisibility(View.VISIBLE);
        }
        if(!OBRCOST || !COSTS){
            costobr.setVisibility(View.GONE);
        }
    }
/*>>>>>>МЕТОД ОЧИСТКИ INPUTS<<<<<<*/
    public void clear() {
        // Each setText("") fires solve(), which returns at the first empty roof field after
        // clearing the result. That is why visibility and the overlap field are reset directly
        // below, since solve() never reaches them.
        in11.setText("");
        in12.setText("");
        in13.setText("");
        sva.setText("");
        svb.setText("");
        svc.setText("");
        stra.setText("");
        strb.setText("");
        strc.setText("");
        strd.setText("");
        strOver.setText("");
        obrA.setText("");
        obrB.setText("");
        obrC.setText("");
        obrD.setText("");
        roofcostinput.setText("");
        strcostinput.setText("");
        obrcostinput.setText("");
        costsvisibility();
        overlap(false);
    }
/*ВКЛ СВЕСЫ*/
    public void sveschoose(View view) {
        // Turning overhangs on or off changes lgLeng, obrLeng and svArea, so solve() runs in both
        // branches.
        if (((ToggleButton) view).isChecked()) {//toggle button checked
            SVES = true;
            sveslay.setVisibility(View.VISIBLE);
            solve();
        } else {
            SVES = false;
            sveslay.setVisibility(View.GONE);
            solve();
        }
    }
/*ВКЛ СТРОПИЛА*/
    public void strchoose(View view) {
        if (((ToggleButton) view).isChecked()) {//toggle button checked
            STR = true;
            strlay.setVisibility(View.VISIBLE);
            // Takes the price mode from the spinner's current position, since selecting an item is
            // not the only way the mode gets set.
            COSTSTR = spstrcost.getSelectedItemPosition() + 1;
            solve();
        } else {
            STR = false;
            strlay.setVisibility(View.GONE);
            // A zero mode keeps the last strVolume and solveStrCount out of the price while the
            // block is off.
            COSTSTR=0;
            solve();
        }
    }
/*ВКЛ Обрешетина*/
    public void obrchoose(View view) {
        if (((ToggleButton) view).isChecked()) {//toggle button checked
            OBR = true;
            obrlay.setVisibility(View.VISIBLE);
            // Same mode rule as the STR toggle, taken from the OBR spinner.
            COSTOBR = spobrcost.getSelectedItemPosition() + 1;
            solve();
        } else {
            OBR = false;
            obrlay.setVisibility(View.GONE);
            // Zero keeps the last OBR values out of the price while the block is off.
            COSTOBR=0;
            solve();
        }
    }
/*ВКЛ Цены*/
    public void costchoose(View view) {
        // Turning prices on or off changes visibility, then solve() adds or drops the totals.
        if (((ToggleButton) view).isChecked()) {//toggle button checked
            COSTS = true;
            costsvisibility();
        } else {
            COSTS = false;
            costsvisibility();
        }
        // Runs after the flag is set, so the price block in solve() sees the new state.
        solve();
    }
/*ДЕЙСТВИЯ С МЕНЮ*/
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates this screen's menu; returning true lets it show.
        getMenuInflater().inflate(R.menu.menu_for_tw, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each item is checked on its own, and the method returns false whatever was handled.
        int id = item.getItemId();
        if (id == R.id.menusettings) {
            Intent intent = new Intent(this, PreferenceMain.class);
            startActivity(intent);
        }
        if (id == R.id.del) {
            // Empties every input, which also clears the result through solve().
            clear();
        }
        if (id == R.id.home) {
            finish();
        }
        if (id == R.id.menurate) {
            // Opens this app's store page through ACTION_VIEW.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=veldedor.build_calculate_pro"));
            startActivity(intent);
        }
        if (id == R.id.menucalc) {
            Intent intent = new Intent(this, Calculator.class);
            startActivity(intent);
        }
        if (id == R.id.menugeometry) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=veldedor.geometryform"));
            startActivity(intent);
        }
        if (id == R.id.menumessage) {
        /*send email*/
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Строительный калькулятор [PRO]. Отзыв");
            intent.setType("application/octet-stream");
            startActivity(Intent.createChooser(intent, "Send Email"));
        }
        if (id == R.id.menuprog) {
            Intent intent = new Intent(this, Oprogramme.class);
            startActivity(intent);
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every watched field lands here after each edit, so the whole calculation reruns on each
        // keystroke.
        solve();
    }


}
