/*
 * Computes materials and cost for a single-pitch roof from sizes typed in millimetres: slope
 * length, pitch angle and percentage, gable area, area with optional overhangs, and optionally
 * rafter and batten counts, volumes and spacing. Every edit in a watched field and every toggle,
 * radio or spinner change re-runs solve(), which rebuilds the whole result text from scratch. The
 * toggles set shared boolean flags that decide which sections solve() runs and which cost tables
 * costsvisibility() shows. Rafter and batten numbers are stored in fields so the cost section at
 * the end of the same solve() call can price them.
 */
package veldedor.build_calculate_pro.Roofs;

import android.content.Intent;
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
 * The activity is itself the TextWatcher for every numeric field, so one afterTextChanged() drives
 * all recalculation.
 */
public class OneSkat extends AppCompatActivity implements TextWatcher {

    NumberFormat OO;
    /**
     * K0 prints whole numbers, K2 up to two decimals and K3 up to three; NumberFormat rounds the
     * dropped digits and uses the device locale's separators.
     */
    NumberFormat K0;
    NumberFormat K2;
    NumberFormat K3;

    Helpfull hp;
    SolveSupport ss;

    public String valute;



    /**
     * After solve() scales them, these are metres: roofB and roofH are the legs of the gable
     * triangle, roofC its hypotenuse (the slope length) and roofA the length the slope runs along.
     */
    float roofA, roofB, roofH, roofC, roofArea;
    float rAngle, rPerc, frontS;
    /**
     * Overhangs stay in millimetres: svB and svD lengthen the slope, svA and svC lengthen the
     * batten run.
     */
    float svA, svB, svC, svD, svArea;
    /**
     * Slope length and batten run in metres, including overhangs when SVES is on; rafters and
     * battens are sized from these rather than from the bare roof.
     */
    float obrLeng, lgLeng;

    /**
     * strL, strW and strT are metres after scaling; strOv and strOvss are millimetres.
     */
    float strL, strW, strT, strOv, strOvss;
    float obrL, obrW, obrT;


    /**
     * strWhat and obrWhat hold either a spacing in mm or a piece count, depending on strBy and
     * obrBy.
     */
    float strOneV, strStep, strWhat, obrWhat;
    float strCount, obrCount;//количество в явном виде рейка на крышу и обрешетка
    float obrStep, obrLineCount;//шаг обрешетки, количество обрешетки в рядах
    float obrOneV, strVolume, obrVolume;//объем одной обрешетки
    /**
     * Boards to buy, which differs from strCount (rafter positions) when one board is too short or
     * long enough to cut several rafters.
     */
    float solveStrCount;

    float fullcost, costRR, costSTR, costOBR;

    double COSTROOF = 0;
    /**
     * 0 means no rafter/batten cost line, 1 prices by cubic metre, 2 prices per piece.
     */
    double COSTSTR = 0;
    double COSTOBR = 0;
    double SV = 1;
    /**
     * 1 means the value field is a spacing in mm, 2 means it is a count; onRadioButtonClicked()
     * switches them.
     */
    double strBy = 1;
    double obrBy = 1;
    /**
     * Result of overCount(): 1 when two overlapped boards cover the slope, 2 otherwise.
     */
    double OVRC = 0;

    /**
     * COSTS, SVES, STR and OBR mirror the toggles; STRCOST and OBRCOST become true after the first
     * completed rafter or batten section and are never set back to false here.
     */
    boolean COSTS = false;
    boolean SVES = false;
    boolean STR = false;
    boolean STROV = false;
    boolean OBR = false;
    boolean OBRCOST = false;
    boolean STRCOST = false;

    EditText in11, in12, in13,sva, svb, svc, svd,stra, strb, strc, strd ;
    EditText obrA, obrB, obrC, obrD,strOver;
    EditText roofcostinput, strcostinput, obrcostinput;
    TextInputLayout overlapt,strdinp,obrdinp;
    ToggleButton svesuse,struse,obruse,costuse;
    TextView result,mon,mon2,mon3,txstr,txobr;
    LinearLayout solve1,sveslay,strlay,obrlay,costlay;
    Spinner spstrcost,spobrcost;
    TableLayout costroof,coststr,costobr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.roof_one_skat);
        hp=new Helpfull();
        ss = new SolveSupport();
        Typeface.createFromAsset(getAssets(), "fonts/helvthin.otf");
        // Toggles start unchecked to match the false flags below.
        svesuse=(ToggleButton)findViewById(R.id.svesuse);svesuse.setChecked(false);
        struse=(ToggleButton)findViewById(R.id.struse);struse.setChecked(false);
        obruse=(ToggleButton)findViewById(R.id.obruse);obruse.setChecked(false);
        costuse=(ToggleButton)findViewById(R.id.costuse);costuse.setChecked(false);

        OO = NumberFormat.getInstance();OO.setMaximumFractionDigits(0);
        K0 = NumberFormat.getInstance();K0.setMaximumFractionDigits(0);
        K2 = NumberFormat.getInstance();K2.setMaximumFractionDigits(2);
        K3 = NumberFormat.getInstance();K3.setMaximumFractionDigits(3);

        in11=(EditText)findViewById(R.id.in11);
        in12=(EditText)findViewById(R.id.in12);
        in13=(EditText)findViewById(R.id.in13);
        sva=(EditText)findViewById(R.id.sva);
        svb=(EditText)findViewById(R.id.svb);
        svc=(EditText)findViewById(R.id.svc);
        svd=(EditText)findViewById(R.id.svd);
        stra=(EditText)findViewById(R.id.stra);
        strb=(EditText)findViewById(R.id.strb);
        strc=(EditText)findViewById(R.id.strc);
        strd=(EditText)findViewById(R.id.strd);
        obrA=(EditText)findViewById(R.id.obrA);
        obrB=(EditText)findViewById(R.id.obrB);
        obrC=(EditText)findViewById(R.id.obrC);
        obrD=(EditText)findViewById(R.id.obrD);
        strOver=(EditText)findViewById(R.id.strOver);
        overlapt=(TextInputLayout)findViewById(R.id.overlapt);

        costroof=(TableLayout) findViewById(R.id.costroof);
        coststr=(TableLayout) findViewById(R.id.coststr);
        costobr=(TableLayout) findViewById(R.id.costobr);


        strdinp=(TextInputLayout)findViewById(R.id.strdinp);strdinp.setHint(getResources().getString(R.string.unid));
        obrdinp=(TextInputLayout)findViewById(R.id.obrdinp);obrdinp.setHint(getResources().getString(R.string.unid));

        solve1=(LinearLayout)findViewById(R.id.solve1);
        sveslay=(LinearLayout)findViewById(R.id.sveslay);
        strlay=(LinearLayout)findViewById(R.id.strlay);
        obrlay=(LinearLayout)findViewById(R.id.obrlay);
        result=(TextView)findViewById(R.id.result);
        mon=(TextView)findViewById(R.id.mon);
        mon2=(TextView)findViewById(R.id.mon2);
        mon3=(TextView)findViewById(R.id.mon3);

        // The currency label is read only here, so a change made in settings shows after this
        // activity is created again.
        valute = PreferenceManager.getDefaultSharedPreferences(this).getString("valute", "руб");
        mon.setText(valute);
        mon2.setText(valute);
        mon3.setText(valute);

        txstr=(TextView)findViewById(R.id.txstr);
        txobr=(TextView)findViewById(R.id.txobr);

        spstrcost=(Spinner)findViewById(R.id.spstrcost);
        spobrcost=(Spinner)findViewById(R.id.spobrcost);

        roofcostinput=(EditText)findViewById(R.id.roofcostinput);
        strcostinput=(EditText)findViewById(R.id.strcostinput);
        obrcostinput=(EditText)findViewById(R.id.obrcostinput);

        // Each field gets an EdtextFil1 watcher and this activity, so any edit ends in solve().
        in11.addTextChangedListener(new EdtextFil1(in11));in11.addTextChangedListener(this);
        in12.addTextChangedListener(new EdtextFil1(in12));in12.addTextChangedListener(this);
        in13.addTextChangedListener(new EdtextFil1(in13));in13.addTextChangedListener(this);
        sva.addTextChangedListener(new EdtextFil1(sva));sva.addTextChangedListener(this);
        svb.addTextChangedListener(new EdtextFil1(svb));svb.addTextChangedListener(this);
        svc.addTextChangedListener(new EdtextFil1(svc));svc.addTextChangedListener(this);
        svd.addTextChangedListener(new EdtextFil1(svd));svd.addTextChangedListener(this);
        stra.addTextChangedListener(new EdtextFil1(stra));stra.addTextChangedListener(this);
        strb.addTextChangedListener(new EdtextFil1(strb));strb.addTextChangedListener(this);
        strc.addTextChangedListener(new EdtextFil1(strc));strc.addTextChangedListener(this);
        strd.addTextChangedListener(new EdtextFil1(strd));strd.addTextChangedListener(this);
        strOver.addTextChangedListener(new EdtextFil1(strOver));strOver.addTextChangedListener(this);
        obrA.addTextChangedListener(new EdtextFil1(obrA));obrA.addTextChangedListener(this);
        obrB.addTextChangedListener(new EdtextFil1(obrB));obrB.addTextChangedListener(this);
        obrC.addTextChangedListener(new EdtextFil1(obrC));obrC.addTextChangedListener(this);
        obrD.addTextChangedListener(new EdtextFil1(obrD));obrD.addTextChangedListener(this);


        roofcostinput.addTextChangedListener(new EdtextFil1(roofcostinput));roofcostinput.addTextChangedListener(this);
        strcostinput.addTextChangedListener(new EdtextFil1(strcostinput));strcostinput.addTextChangedListener(this);
        obrcostinput.addTextChangedListener(new EdtextFil1(obrcostinput));obrcostinput.addTextChangedListener(this);

        ArrayAdapter<CharSequence> adapter;
        adapter = ArrayAdapter.createFromResource(this, R.array.sp_lumbercosttype, R.layout.helvspinner);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spstrcost.setAdapter(adapter);
        spstrcost.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View itemSelectedView, int position,long memberid) {
                // Spinner position 0 maps to volume pricing (1) and position 1 to per-piece
                // pricing (2), then the result is rebuilt.
                switch (position) {
                    case 0:
                        COSTSTR=1; solve();
                        break;
                    case 1:
                        COSTSTR=2;
                        solve();
                        break;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {}
        });

        ArrayAdapter<CharSequence> adapter1;
        adapter1 = ArrayAdapter.createFromResource(this, R.array.sp_lumbercosttype, R.layout.helvspinner);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spobrcost.setAdapter(adapter1);
        spobrcost.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View itemSelectedView, int position,long memberid) {
                switch (position) {
                    case 0:
                        COSTOBR=1; solve();
                        break;
                    case 1:
                        COSTOBR=2;
                        solve();
                        break;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {}
        });
    }

    /**
     * Runs the sections in order (roof, overhangs, rafters, battens, costs), each appending to the
     * result text; an empty required field returns early, so later sections and costs are skipped
     * for that call.
     */
    public  void solve(){
        float rr=0;
        result.setText("");

        // All three roof sizes are required; with any one empty the result stays blank.
        boolean  roofFieldsEmpty =  (in11.length()==0) |
                (in12.length()==0) |
                (in13.length()==0);
        if (roofFieldsEmpty)return;

        roofA=Float.parseFloat(in11.getText().toString());
        roofB=Float.parseFloat(in12.getText().toString());
        roofH=Float.parseFloat(in13.getText().toString());

        // Inputs are millimetres; everything below works in metres.
        roofA=roofA/1000;roofB=roofB/1000;roofH=roofH/1000;
        // Example: run 3000 and rise 1000 give B=3, H=1, C=√10≈3.162 m, rPerc≈33.3 (shown "33")
        // and a gable area of 1.5 m².
        roofC=(float)Math.sqrt(roofB*roofB+roofH*roofH);//гипотенуза крыши
        frontS=roofB*roofH/2;
        rPerc=roofH/roofB*100;
        // Law of cosines for the angle between run and slope, which equals atan(H/B); for B=3, H=1
        // this is about 18.43°.
        rAngle=(float)Math.toDegrees(Math.acos((roofB*roofB+roofC*roofC-roofH*roofH)/(2*roofB*roofC)));

        // Without overhangs svArea is the bare slope area and the rafter and batten lengths are
        // the bare roof sizes.
        roofArea=roofA*roofC;svArea=roofArea;
        lgLeng=roofC; obrLeng=roofA;
        //свес
        if(SVES){
        // An empty overhang field counts as 0.
        if (sva.length()!=0){ svA=Float.parseFloat(sva.getText().toString());} else {svA=0;}
        if (svb.length()!=0){ svB=Float.parseFloat(svb.getText().toString());} else {svB=0;}
        if (svc.length()!=0){ svC=Float.parseFloat(svc.getText().toString());} else {svC=0;}
        if (svd.length()!=0){ svD=Float.parseFloat(svd.getText().toString());} else {svD=0;}
        // Overhangs are added in metres, e.g. slope 3.162 m plus 300 and 200 mm gives 3.662 m.
        lgLeng=roofC+svD/1000+svB/1000;
        obrLeng=roofA+svA/1000+svC/1000;
        svArea=lgLeng*obrLeng;}

        // Slope length is shown back in mm and includes overhangs when they are on.
        result.setText(getString(R.string.roof_result1,
                K2.format(svArea),
                K2.format(rAngle),
                K0.format(rPerc),
                K0.format(lgLeng*1000.0f),
                K2.format(frontS)));

        //стропила
        if(STR){
        // Without all four rafter values the method returns here, so battens and costs are not
        // computed.
        boolean rafterFieldsEmpty = (stra.length()==0) |
                (strb.length()==0) |
                (strc.length()==0) |
                (strd.length()==0);
        if (rafterFieldsEmpty)return;

        strL=Float.parseFloat(stra.getText().toString());
        strW=Float.parseFloat(strb.getText().toString());
        strT=Float.parseFloat(strc.getText().toString());
        strWhat=Float.parseFloat(strd.getText().toString());
        strL=strL/1000;strW=strW/1000;strT=strT/1000;

        // Volume of one rafter board in m³.
        strOneV = strL*strW*strT;//объем стрпила

        // Spacing mode: e.g. roofA 6 m with 600 mm spacing gives ceil(10)+1 = 11 rafters, the +1
        // closing the last bay.
        if (strBy==1){
            strStep = strWhat;
            strCount = (float)Math.ceil(roofA/(strWhat/1000)) + 1;}//количество стропил

        // Count mode: spacing is the length less one rafter thickness split into count−1 bays,
        // e.g. (6000−50)/10 = 595 mm; ceil applies to the length only.
        if(strBy==2){
            strCount=strWhat;
            strStep = (float)Math.ceil(roofA*1000-strT*1000)/(strWhat-1);}//шаг стропил


        // The board is shorter than the slope, so the overlap field is shown and boards must be
        // joined.
        if(strL<lgLeng){
            overlap(true);
            STROV=false; solveStrCount=0;
            if (strOver.length()!=0) {
                strOv=Float.parseFloat(strOver.getText().toString());
                // overCount() takes millimetres while the comparison above used metres.
                OVRC=overCount(strL*1000, lgLeng*1000, strOv);

                if (OVRC==1){
                rr=strL*1000;
                // strOvss is the length of the second piece in mm, overlap included: slope 6000,
                // board 4000, overlap 500 gives 2500.
                strOvss=lgLeng*1000-rr+strOv;
                // A second piece longer than half a board (2.5 m > 2 m) uses a whole board, so two
                // boards per rafter; exactly half yields 1.5 per rafter.
                if (((strOvss/1000>strL/2) & (strOvss/1000<=strL))){solveStrCount=strCount*2;}
                if (strOvss/1000==strL/2){solveStrCount=strCount+strCount/2;}
                if (strOvss/1000<strL/2){solveStrCount=(float)Math.ceil(strCount+strCount/SolveSupport.rf_str_ov(strL,strOvss/1000));}
                }

                // More than two pieces per rafter; the multiplier comes from
                // SolveSupport.rf_str_ov2.
                if (OVRC==2){
                    solveStrCount=strCount*SolveSupport.rf_str_ov2(strL*1000,lgLeng*1000,strOv);
                }
                // STROV is true only when an overlap was entered; with the overlap empty
                // solveStrCount stays 0.
                STROV=true;
            }
        }
        else{//если целой длины хватает
            // The board covers the slope, so one board may yield several rafters; the count is
            // divided by rf_str_ov3's pieces and rounded up.
            overlap(false);
            STROV=false;
            float piecesPerRafter=SolveSupport.rf_str_ov3(strL*1000,lgLeng*1000);

            solveStrCount=(float)Math.ceil(strCount/(piecesPerRafter));
        }
        // Total volume is based on boards bought, not on rafter positions.
        strVolume=strOneV*solveStrCount;//общий объем стропил

        result.append(getString(R.string.roof_result2,
                K0.format(lgLeng*1000.0f),
                K0.format(strCount),
                K0.format(solveStrCount),
                K3.format(strOneV),
                K2.format(strVolume),
                K0.format(strStep)));

        // The overlap line is appended only when overlap sizing was used.
        if (STROV){result.append(getString(R.string.roof_result22, K0.format(strOv)));}
        // Enables the rafter cost table in costsvisibility().
        STRCOST=true;
        }

        if(OBR){
            // All four batten values are required; otherwise the method returns and costs are
            // skipped.
            boolean  fla3 = (obrA.length()==0) |
                    (obrB.length()==0) |
                    (obrC.length()==0) |
                    (obrD.length()==0);
            if (fla3)return;

            obrL=Float.parseFloat(obrA.getText().toString());
            obrW=Float.parseFloat(obrB.getText().toString());
            obrT=Float.parseFloat(obrC.getText().toString());
            obrWhat=Float.parseFloat(obrD.getText().toString());
            obrL=obrL/1000;obrW=obrW/1000;obrT=obrT/1000;

            // Volume of one batten board in m³.
            obrOneV=obrL*obrW*obrT;//объем обрешетины

            if (obrBy==1){
                // Spacing mode requires a spacing of at least twice the batten width, e.g. 100 mm
                // battens need 200 mm or more; smaller shows an error and stops.
                if (obrWhat<(obrW*2000)){txobr.setText(R.string.woodov_error4);txobr.setVisibility(View.VISIBLE);return;}
                else{
                    txobr.setVisibility(View.GONE);
                    // Rows along the slope, rounded up: 6000 mm slope at 300 mm spacing gives 20
                    // rows.
                    obrLineCount=(float)Math.ceil(lgLeng*1000/obrWhat);
                    obrStep=obrWhat;
                    obrVolume=obrLineCount*(obrLeng*obrW*obrT);
                    // Run volume over one board's volume equals total run length over board
                    // length, e.g. 20 rows × 6.5 m / 3 m = 43.3, rounded to 44 boards.
                    obrCount=(float)Math.ceil(obrVolume/obrOneV);
                }
            }


            if (obrBy==2){
                // Count mode needs at least two rows; fewer shows an error and stops.
                if (obrWhat<2){txobr.setText(R.string.woodov_error1);txobr.setVisibility(View.VISIBLE);return;}

                // Exactly two rows shows the message but still computes: one bay spanning the
                // slope less two thicknesses.
                if (obrWhat==2){txobr.setText(R.string.woodov_error1);txobr.setVisibility(View.VISIBLE);
                    obrLineCount=obrWhat; obrStep=lgLeng*1000-obrT*2*1000;obrVolume=obrLineCount*(obrLeng*obrW*obrT);
                    obrCount=(float)Math.ceil(obrVolume/obrOneV);}

                if (obrWhat>2){
                    obrLineCount=obrWhat;
                    txobr.setVisibility(View.GONE);
                    // Rows are spaced over the slope less one thickness, e.g. (6000−25)/9 ≈ 664 mm
                    // for 10 rows.
                    obrStep=(lgLeng*1000-obrT*1000)/(obrWhat-1);
                    obrVolume=obrLineCount*(obrLeng*obrW*obrT);
                    obrCount=(float)Math.ceil(obrVolume/obrOneV);
                }
            }

            result.append(getString(R.string.roof_result3,
                    K0.format(obrLineCount),
                    K0.format(obrCount),
                    K3.format(obrOneV),
                    K3.format(obrVolume),
                    K0.format(obrStep)));
            // Enables the batten cost table in costsvisibility().
            OBRCOST=true;
        }

            // Runs on every completed pass, before costs, so tables follow the current flags.
            costsvisibility();
        if (COSTS){
            // Costs are reset each pass so a cleared price input drops out of the total.
            costRR=0;costSTR=0;costOBR=0;
            if (roofcostinput.length()!=0) {
                rr=Float.parseFloat(roofcostinput.getText().toString());

                // The area is rounded up to whole m² before pricing, e.g. 20.3 m² is priced as 21.
                costRR=(float)(Math.ceil(svArea)*rr);
                result.append(getString(R.string.roof_res_cost1, K2.format(costRR), valute));
            }

            if (strcostinput.length()!=0) {
                rr=Float.parseFloat(strcostinput.getText().toString());

                // COSTSTR is 0 while rafters are off, so no rafter cost is added then even if a
                // price is typed.
                if (COSTSTR==1){costSTR=strVolume*rr;
                    result.append(getString(R.string.roof_res_cost2,K2.format(costSTR), valute)); }
                if (COSTSTR==2){costSTR=solveStrCount*rr;
                    Log.d("myLogs","solveStrCount = "+String.valueOf(solveStrCount));
                    result.append(getString(R.string.roof_res_cost2,K2.format(costSTR), valute)); }
            }

            if (obrcostinput.length()!=0) {
                rr=Float.parseFloat(obrcostinput.getText().toString());

                if (COSTOBR==1){costOBR=obrVolume*rr;
                    result.append(getString(R.string.roof_res_cost3,K2.format(costOBR), valute)); }
                if (COSTOBR==2){costOBR=obrCount*rr;
                    Log.d("myLogs","obrCount = "+String.valueOf(obrCount));
                    result.append(getString(R.string.roof_res_cost3,K2.format(costOBR), valute)); }
            }

            // Total of whichever parts were priced this pass; unpriced parts contribute 0.
            fullcost=(costRR+costSTR+costOBR);
            result.append(getString(R.string.woodov_resF,K2.format(fullcost), valute));
        }
    }

    /**
     * Returns and stores 1 when two boards overlapped by strOv cover the slope: board 4000,
     * overlap 500 covers up to 7500, so a 6000 slope gives 1 and 8000 gives 2.
     */
    private double overCount(float strLen, float lgLeng, float strOv) {
        //если умещается 1, если нет 2.
        if (lgLeng<=(strLen*2-strOv)){OVRC=1;}
        else {OVRC=2;}
        return OVRC;
    }

    /**
     * Shows or hides the overlap input and its note together.
     */
    private void overlap(Boolean b){
        if (b) {
            overlapt.setVisibility(View.VISIBLE);
            txstr.setVisibility(View.VISIBLE);
        }
        else{
            overlapt.setVisibility(View.GONE);
            txstr.setVisibility(View.GONE);
        }
    }

    /**
     * Switches rafter or batten input between spacing (1) and count (2); the value field is
     * emptied and its hint changed because the old number means something else in the new mode.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        // Check which radio button was clicked
        switch(view.getId()) {

            case R.id.obrS:
                if (checked) {obrBy=1;}
                // Emptying the field fires the text watchers, so solve() runs with the new mode
                // and the incomplete section returns early.
                obrD.setText("");obrdinp.setHint(getResources().getString(R.string.unid));
                break;
            case R.id.obrN:
                if (checked) {obrBy=2;}
                obrD.setText("");obrdinp.setHint(getResources().getString(R.string.uniN));
              break;
            case R.id.strS:
                if (checked) {strBy=1;}
                strd.setText("");strdinp.setHint(getResources().getString(R.string.unid));
                break;
            case R.id.strN:
                if (checked) {strBy=2;}
                strd.setText("");strdinp.setHint(getResources().getString(R.string.uniN));
              break;
        }
    }

    /**
     * Roof cost table follows COSTS alone; rafter and batten tables need COSTS and their section
     * to have completed at least once.
     */
    public void costsvisibility(){
        if (COSTS){ costroof.setVisibility(View.VISIBLE);}
        if (COSTS==false){ costroof.setVisibility(View.GONE);}

        if (STRCOST & COSTS){   coststr.setVisibility(View.VISIBLE); }
        if (STRCOST==false | COSTS==false){ coststr.setVisibility(View.GONE);}

        if (OBRCOST & COSTS ){costobr.setVisibility(View.VISIBLE);}
        if (OBRCOST==false | COSTS==false){costobr.setVisibility(View.GONE);}
    }

    /**
     * Each setText fires afterTextChanged; once the roof sizes are empty solve() returns after
     * blanking the result.
     */
    public void clear(){
        in11.setText("");
        in12.setText("");
        in13.setText("");
        sva.setText("");
        svb.setText("");
        svc.setText("");
        svd.setText("");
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


    /**
     * Shows or hides overhang inputs and recomputes so the area and lengths switch between bare
     * and overhang sizes.
     */
    public void sveschoose(View view){
        if (((ToggleButton) view).isChecked()) {SVES=true;sveslay.setVisibility(View.VISIBLE);solve();}
        else {SVES=false;sveslay.setVisibility(View.GONE); solve();}
    }

    public void strchoose(View view){
        // Spinner position + 1 matches the 1/2 pricing codes the spinner listener sets.
        if (((ToggleButton) view).isChecked()) {STR=true;COSTSTR=spstrcost.getSelectedItemPosition()+1;
            hp.fadein(this,strlay);
            solve();}
        else {STR=false;
            hp.fadeout(this,strlay);
            COSTSTR=0;solve();}
    }

    public void obrchoose(View view){
        // Same pattern as strchoose(): batten pricing starts from the spinner's current choice and
        // is set to 0 when battens are off.
        if (((ToggleButton) view).isChecked()) {OBR=true;COSTOBR=spobrcost.getSelectedItemPosition()+1;
            hp.fadein(this,obrlay);
            solve();}
        else {OBR=false;
            hp.fadeout(this,obrlay);
            COSTOBR=0;solve();}
    }

    /**
     * Updates table visibility at once, then recomputes so cost lines appear or vanish.
     */
    public void costchoose(View view){
        if (((ToggleButton) view).isChecked()) {COSTS=true;
            costsvisibility();}
        else {COSTS=false;
            costsvisibility();}
        solve();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_for_tw, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menusettings) {
            Intent intent = new Intent(this, PreferenceMain.class);
            this.startActivity(intent);
        }
        if (id == R.id.del) {clear();}
        if (id == R.id.home) {finish();}
        if (id == R.id.menurate) {
            Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse("https://play.google.com/store/apps/details?id=veldedor.build_calculate_pro"));
            startActivity(goToMarket);
        }
        if (id == R.id.menucalc) {
            Intent intent = new Intent(this, Calculator.class);
            this.startActivity(intent);
        }
        if (id == R.id.menugeometry) {
            Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse("https://play.google.com/store/apps/details?id=veldedor.geometryform"));
            startActivity(goToMarket);
        }
        if (id == R.id.menumessage) {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
            i.putExtra(Intent.EXTRA_SUBJECT, "Строительный калькулятор [PRO]. Отзыв");
            i.setType("application/octet-stream");
            startActivity(Intent.createChooser(i, "Send Email"));
        }
        if (id == R.id.menuprog) {
            Intent intent = new Intent(this, Oprogramme.class);
            this.startActivity(intent);
        }
        // Always false, even for handled items.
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
        // Any change in any watched field recomputes everything.
        solve();
    }

}
