package veldedor.build_calculate_pro.Asolve;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.text.NumberFormat;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.plugins.EdtextFil1;

@SuppressWarnings("WeakerAccess")
public class MainSolve {

    NumberFormat nf;
    Typeface helvetica;


    /**
     * Same value as Math.PI. pi2 is the full turn used for reflex arc angles.
     */
    public static double pi = 3.141592653589793;
    public static double pi2 = 2 * pi;


    public EditText tw(EditText edt, Context contx){
        // Each call loads the font from assets again and overwrites helvetica, so only the most
        // recently loaded typeface is kept.
        helvetica = Typeface.createFromAsset(contx.getAssets(), "fonts/helvthin.otf");
        edt.setTypeface(helvetica);
        // EdtextFil1 is added before the context's watcher. TextView notifies watchers in the
        // order they were added.
        edt.addTextChangedListener(new EdtextFil1(edt));
        // Context должен реализовывать TextWatcher
        edt.addTextChangedListener((TextWatcher) contx);
        return edt;
    }
    //стиль для кнопок, Button и его производные
    @SuppressWarnings("WeakerAccess")
    public Button tpfc(Button btn, Context contx){
        helvetica = Typeface.createFromAsset(contx.getAssets(), "fonts/helvthin.otf");
        btn.setTypeface(helvetica);
        return btn;
    }
    //стиль для редактбоксов Edittext, EditText и его производные
    public EditText tpfc(EditText edt, Context contx){
        helvetica = Typeface.createFromAsset(contx.getAssets(), "fonts/helvthin.otf");
        edt.setTypeface(helvetica);
        return edt;
    }
    //стиль для TextView.
    public TextView tpfc(TextView edt, Context contx){
        helvetica = Typeface.createFromAsset(contx.getAssets(), "fonts/helvthin.otf");
        edt.setTypeface(helvetica);
        return edt;
    }
    //стиль для RadioButton
    public RadioButton tpfc(RadioButton edt, Context contx){
        helvetica = Typeface.createFromAsset(contx.getAssets(), "fonts/helvthin.otf");
        edt.setTypeface(helvetica);
        return edt;
    }


    private String formatDoubleSafe(Double value, int finalNumsAfterPoint) //Вернет double в виде строки
    {
        double doubleValue;
        try{
            // NumberFormat.getInstance() follows the default locale: 1234.567 with two digits
            // prints "1,234.57" in English and "1 234,57" in Russian. It rounds HALF_EVEN, unlike
            // roundUp.
            nf = NumberFormat.getInstance();
            nf.setMaximumFractionDigits(finalNumsAfterPoint);

            // Unboxing here throws NullPointerException for a null value. The catch below handles
            // only NumberFormatException.
            doubleValue = value;
            return nf.format(doubleValue);

        } catch(NumberFormatException e){
            return "0";//обработка ошибки
        }

    }

    private String formatFloatPlain(Float value, int finalNumsAfterPoint)
    {
        nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(finalNumsAfterPoint);
        return nf.format(value);
    }

    public String nF(Double value, int finalNumsAfterPoint)
    {
        nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(finalNumsAfterPoint);
        return nf.format(value);
    }
    public String nF(Float value, int finalNumsAfterPoint)
    {
        nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(finalNumsAfterPoint);
        return nf.format(value);
    }
    // Переводит размер в метры: 2 - из сантиметров, 3 - из миллиметров
    public Double conSz(Double userInput, int selectedUnit){
        // Only codes 2 and 3 convert. Every other code, 0 included, returns the value unchanged,
        // treating it as metres. For example, 250 with code 2 becomes 2.5.
        if (selectedUnit == 2) userInput = userInput / 100;
        if (selectedUnit == 3) userInput = userInput / 1000;
        return userInput;
    }

    public Float conSz(Float userInput, int selectedUnit){
        if (selectedUnit == 2) userInput = userInput / 100;
        if (selectedUnit == 3) userInput = userInput / 1000;
        return userInput;
    }

    public BigDecimal roundUp(String sourceNum, int finalNumsAfterZero) // Делает округление по математическим правилам числа произвольной длины
    {
        // The text must be a plain or exponent number such as "2.5" or "1.0E-4"; anything else
        // throws NumberFormatException. Rounding works from the digits String.valueOf printed, not
        // from the binary value.
        BigDecimal bigDecimal = new BigDecimal("" + sourceNum);
        // HALF_UP rounds halves away from zero: 2.345 gives 2.35 and -2.345 gives -2.35.
        return bigDecimal.setScale(finalNumsAfterZero, BigDecimal.ROUND_HALF_UP);
    }



    //Здесь начинается вычисление площади по разным фигурам


    //----------------------C-------------Алгоритм вычисления для круга------------------C-----------------
    public String[] CircleSolve(Context cntx, String raG, int varG) {

        // Empty or non-numeric text throws NumberFormatException, and none of these solvers catch
        // it.
        double rGfl = Double.parseDouble(raG);

        // This only shows a toast. The calculation still runs, and conSz leaves the value
        // unchanged for code 0.
        if (varG == 0) Toast.makeText(cntx, "error", Toast.LENGTH_SHORT).show();
        //конвертируем в метры
        rGfl = conSz(rGfl, varG);
        // The input is a diameter: 2 m gives radius 1, area π ≈ 3.14 and perimeter 2π ≈ 6.28.
        rGfl = rGfl / 2;
        double areaMGSS = (pi * Math.pow(rGfl, 2));
        double primMGSS = (pi2 * rGfl);

        //возвращаем значения площади и периметра
        return new String[]{cntx.getString(R.string.pl_itog, formatDoubleSafe(areaMGSS, 2) , formatDoubleSafe(primMGSS, 2)), String.valueOf(roundUp(String.valueOf(areaMGSS),2)), String.valueOf(roundUp(String.valueOf(primMGSS),2))};
    }
    //----------------------!C-------------Алгоритм вычисления для круга------------------C-----------------

    //----------------------A-------------Алгоритм вычисления для дуга------------------A-----------------
    public String[] ArcSolve(Context cntx, String raG, int varG, String sAG, int saEv) {

        float raGfl = Float.parseFloat(raG);
        float sAGfl = Float.parseFloat(sAG);
        //конвертируем в метры
        raGfl = conSz(raGfl, varG);
        sAGfl = conSz(sAGfl, saEv);


        // Warns when the height exceeds the chord, but the result is still computed and returned.
        if (raGfl > sAGfl) Toast.makeText(cntx, "Неправильный размер [A]!", Toast.LENGTH_SHORT).show();
        // Radius of the circle from the segment height raGfl and the chord sAGfl: R = h/2 +
        // c²/(8h). For h = 1 and c = 4, R = 0.5 + 16/8 = 2.5.
        double ptEmgsK_1 = raGfl / 2 + Math.pow(sAGfl, 2) / (8 * raGfl);
        float radiusGmgsk = (float) ptEmgsK_1;
        // Central angle from the half chord: 2·asin((c/2)/R). With c = 4 and R = 2.5 this is
        // 2·asin(0.8), about 1.855 rad. Math.asin returns at most π/2, so this angle never exceeds
        // π.
        double ptEmgsK_2 = Math.asin(sAGfl / 2 / radiusGmgsk) * 2;
        float mGsKX = (float) ptEmgsK_2;
        // A height greater than the radius means the segment is more than half a circle, so the
        // reflex angle is used instead: 2π minus the value above.
        if (raGfl > radiusGmgsk) {
            //угол дуги
            double ugol = pi2 - (double) mGsKX;
            mGsKX = (float) ugol;
        }
        // Perimeter is the arc length θ·R plus the chord.
        double primgs = mGsKX * radiusGmgsk + sAGfl;
        float prim = (float) primgs;
        //находим площадь
        double areamgs = (Math.pow(radiusGmgsk, 2) / 2 * (mGsKX - Math.sin(mGsKX)));
        float areaar = (float) areamgs;
        return new String[]{cntx.getString(R.string.pl_itog, formatFloatPlain(areaar, 2) , formatFloatPlain(prim, 2)), String.valueOf(roundUp(String.valueOf(areaar),2)), String.valueOf(roundUp(String.valueOf(prim),2))};
    }
    //----------------------!A-------------Алгоритм вычисления для дуга-------------------!A-----------------

    //----------------------E-------------Алгоритм вычисления для домика (прямоугольник с треугольником)------------------E-----------------
    public String[] HomeSolve(Context cntx, String raG, int eDisSgs, String plU1, int plU1E, String plU2, int plU2E, String plU3, int plU3E) {

        float raGfl = Float.parseFloat(raG);
        float plU1fl = Float.parseFloat(plU1);
        float plU2fl = Float.parseFloat(plU2);

        raGfl = conSz(raGfl, eDisSgs);
        plU1fl = conSz(plU1fl, plU1E);
        plU2fl = conSz(plU2fl, plU2E);
        float lK10rjlfl = conSz(Float.parseFloat(plU3), plU3E);

        //находим полупериметр
        float lK11pp = (lK10rjlfl + raGfl + plU1fl) / 2;
        // Heron's formula for the roof triangle with sides lK10rjlfl, raGfl and plU1fl. Sides 4,
        // 2.5 and 2.5 give s = 4.5 and √(4.5·0.5·2·2) = 3. If the sides cannot form a triangle,
        // the product is negative and the result is NaN.
        float energPH = (float) Math.pow((lK11pp * (lK11pp - lK10rjlfl) * (lK11pp - raGfl) * (lK11pp - plU1fl)), 0.5);

        // Adds the wall rectangle plU2fl × lK10rjlfl, whose top is the triangle base. With walls
        // of 3 the total is 12 + 3 = 15.
        energPH = (plU2fl * lK10rjlfl) + energPH;


        // The shared base lies inside the figure, so lK10rjlfl is counted once, for the bottom.
        // For the same numbers: 4 + 3 + 3 + 2.5 + 2.5 = 15.
        float homHsa = lK10rjlfl + plU2fl + plU2fl + raGfl + plU1fl;
        float EpHhsa = homHsa;


        // Elements 1 and 2 are plain numbers, not roundUp's: it throws on the NaN of impossible sides.
        return new String[]{
                cntx.getString(R.string.pl_itog, formatFloatPlain(energPH,2) , formatFloatPlain(EpHhsa,2)),
                String.valueOf(energPH),
                String.valueOf(EpHhsa)
        };
    }
    //----------------------!E-------------Алгоритм вычисления для домика (прямоугольник с треугольником)------------------E-----------------

    //----------------------!W-------------Алгоритм вычисления для арки (прямоугольник с сегментом)------------------W-----------------
    public String[] LargeArc(Context cntx,String argHkl, int laGe, String bCElge, int bcE, String usDaI, int uDa1) {


        float argHklFl = Float.parseFloat(argHkl);
        float bCElgeFl = Float.parseFloat(bCElge);
        float usDaIFl = Float.parseFloat(usDaI);


        argHklFl = conSz(argHklFl, laGe);
        bCElgeFl = conSz(bCElgeFl, bcE);
        usDaIFl = conSz(usDaIFl, uDa1);


        // Same warning as in ArcSolve; the result is still returned.
        if (argHklFl > usDaIFl) Toast.makeText(cntx, "Неправильный размер [A]!", Toast.LENGTH_SHORT).show();
        //находим площадь

        float mgsAStotal = bCElgeFl * usDaIFl; // площадь прямоугольника

        //находим площадь сегмента (большая дуга)
        double ptEmgsK_1 = argHklFl / 2 + Math.pow(usDaIFl,2)/(8 * argHklFl);
        // This is the same segment radius as in ArcSolve, with argHklFl as the height and usDaIFl
        // as the chord. The rectangle below shares that chord as its top side.
        float radiusGmgsk = (float) ptEmgsK_1;
        double ptEmgsK_2 = Math.asin(usDaIFl / 2 / radiusGmgsk) * 2;
        float mGsKX = (float) ptEmgsK_2;
        // The reflex angle is used when the height exceeds the radius, as in ArcSolve.
        if (argHklFl > radiusGmgsk)
        {
            //угол дуги

            double ugol = pi2 - (double) mGsKX;
            mGsKX = (float) ugol;

        }
        // Perimeter is the arc, the bottom side (equal to the chord) and the two vertical sides.
        // The chord itself lies inside the figure and is not added.
        double primgs = mGsKX * radiusGmgsk + usDaIFl + bCElgeFl + bCElgeFl;
        float prim = (float) primgs;

        //Находим площадь сегмента
        double areamgs = mgsAStotal + (Math.pow(radiusGmgsk,2) / 2 * (mGsKX - Math.sin(mGsKX)));
        float areaar = (float) areamgs;

        return new String[]{cntx.getString(R.string.pl_itog, formatFloatPlain(areaar,2) , formatFloatPlain((prim),2)), String.valueOf(roundUp(String.valueOf(areaar),2)), String.valueOf(roundUp(String.valueOf(prim),2))};
    }
    //----------------------!W-------------Алгоритм вычисления для арки (прямоугольник с сегментом)------------------W-----------------

    //----------------------&H-------------Алгоритм вычисления для мансарды (прямоугольник с трапецией)------------------&H-----------------
    public String[] MansSolve(Context cntx,String Pl, int plE, String Pt, int ptE, String Ph, int phE, String Tc, int tcE) {


        float guBt_L_ankL_axE = Float.parseFloat(Pl);
        float gSv_yDTFl_op = Float.parseFloat(Pt);
        float lK13ybfl_ms = Float.parseFloat(Ph);
        float lK15rJl_op = Float.parseFloat(Tc);


        gSv_yDTFl_op = conSz(gSv_yDTFl_op, ptE);
        lK15rJl_op = conSz(lK15rJl_op, tcE);
        guBt_L_ankL_axE = conSz(guBt_L_ankL_axE, plE);
        lK13ybfl_ms = conSz(lK13ybfl_ms, phE);

        //находим площадь
        float rjJansS = (lK13ybfl_ms + guBt_L_ankL_axE) / 2 * (gSv_yDTFl_op - lK15rJl_op) + lK13ybfl_ms * lK15rJl_op;

        // Square of one slanted side: half the base difference squared plus the trapezoid height
        // Pt − Tc squared. For Pl = 2, Ph = 4, Pt = 3 and Tc = 2 this is 1 + 1 = 2, a side of
        // about 1.41.
        double JNsEPML = Math.pow(lK13ybfl_ms - guBt_L_ankL_axE,2)/4 + (gSv_yDTFl_op - lK15rJl_op) * (gSv_yDTFl_op - lK15rJl_op);
        double Powans = Math.sqrt(JNsEPML);
        Powans = Powans * 2;
        // Perimeter is the two slanted sides, both bases and both rectangle sides Tc.
        double pojSIgGT = Powans + (lK13ybfl_ms + guBt_L_ankL_axE) + lK15rJl_op + lK15rJl_op;
        float poRjTns = (float) pojSIgGT;

        return new String[]{cntx.getString(R.string.pl_itog, formatFloatPlain(rjJansS,2) , formatFloatPlain(poRjTns,2)), String.valueOf(roundUp(String.valueOf(rjJansS),2)), String.valueOf(roundUp(String.valueOf(poRjTns),2))};
    }
    //----------------------H&!-------------Алгоритм вычисления для мансарды (прямоугольник с трапецией)------------------H&-----------------

    //----------------------Rr-------------Алгоритм вычисления для прямоугольника------------------Rr-----------------
    public String[] PrmSolve(Context cntx,String plO, int ploE, String plN, int plnE) {


        float plOfl = Float.parseFloat(plO);
        float plNfl = Float.parseFloat(plN);

        plOfl = conSz(plOfl, ploE);
        plNfl = conSz(plNfl, plnE);

        //находим периметр и площадь
        float prrjsA = 2 * (plOfl + plNfl);
        float poDfSa = plOfl * plNfl;
        return new String[]{cntx.getString(R.string.pl_itog, formatFloatPlain(poDfSa,2) , formatFloatPlain(prrjsA,2)), String.valueOf(roundUp(String.valueOf(poDfSa),2)), String.valueOf(roundUp(String.valueOf(prrjsA),2))};
    }
    //----------------------!Rr-------------Алгоритм вычисления для прямоугольника------------------Rr-----------------

    //----------------------!R2-------------Алгоритм вычисления для квадрата------------------R2-----------------
    public String[] SqurSolve(Context cntx,String squreearaTG, int sEV) {


        float squreearaTGfl = Float.parseFloat(squreearaTG);

        squreearaTGfl = conSz(squreearaTGfl, sEV);
        //находим площадь
        float kVArA = squreearaTGfl * squreearaTGfl;
        float PerIM = squreearaTGfl * 4;

        return new String[]{cntx.getString(R.string.pl_itog, formatFloatPlain(kVArA,2) , formatFloatPlain(PerIM,2)), String.valueOf(roundUp(String.valueOf(kVArA),2)), String.valueOf(roundUp(String.valueOf(PerIM),2))};
    }

    //----------------------!G-------------Алгоритм вычисления для прямоугольной трапеции------------------G-----------------
    public String[] SrezSolve(Context cntx,String sr1, int srE1, String sr2, int srE2, String sr3, int srE3) {


        float sr1fl = Float.parseFloat(sr1);
        float sr2fl = Float.parseFloat(sr2);
        float sr3fl = Float.parseFloat(sr3);

        sr1fl = conSz(sr1fl, srE1);
        sr2fl = conSz(sr2fl, srE2);
        sr3fl = conSz(sr3fl, srE3);

        float pJNsa_bOax = (sr3fl + sr1fl) / 2;
        float pJnSaS = pJNsa_bOax * sr2fl;


        double jNSBLoJa = sr3fl + sr1fl + sr2fl;
        // Slanted side of the right trapezoid is √((sr3 − sr1)² + sr2²); abs does not change the
        // square. Bases 2 and 4 with height 3 give √13 ≈ 3.61, a perimeter of about 12.61 and an
        // area of 9.
        double zkusPOh = Math.pow(Math.abs(sr3fl - sr1fl), 2);
        double mUkruh = Math.pow(sr2fl, 2);
        double wRaToAy = jNSBLoJa + (Math.sqrt(zkusPOh + mUkruh));
        float bLadsa = (float) wRaToAy;


        return new String[]{cntx.getString(R.string.pl_itog, formatFloatPlain(pJnSaS,2) , formatFloatPlain(bLadsa,2)), String.valueOf(roundUp(String.valueOf(pJnSaS),2)), String.valueOf(roundUp(String.valueOf(bLadsa),2))};
    }

    //----------------------!T-------------Алгоритм вычисления для треугольника------------------T-----------------
    public String[] TrigSolve(Context cntx,String arH, int alD, String jPh, int jpH, String wtHdsf, int wTHFS) {


        float arHfl = Float.parseFloat(arH);
        float jPhfl = Float.parseFloat(jPh);
        float wtHdsffl = Float.parseFloat(wtHdsf);

        arHfl = conSz(arHfl, alD);
        jPhfl = conSz(jPhfl, jpH);
        wtHdsffl = conSz(wtHdsffl, wTHFS);

        float pojfls = arHfl + jPhfl + wtHdsffl;
        float pp = (pojfls / 2);

        // Heron's formula. Sides that break the triangle inequality give a negative product and
        // NaN.
        float areatr = (float) Math.pow(pp * (pp - arHfl) * (pp - jPhfl) * (pp - wtHdsffl), 0.5);

        // Plain numbers as in HomeSolve.
        return new String[]{cntx.getString(R.string.pl_itog, formatFloatPlain(areatr,2) , formatFloatPlain(pojfls,2)), String.valueOf(areatr), String.valueOf(pojfls)};
    }
    //----------------------!T-------------Алгоритм вычисления для треугольника------------------T-----------------

    //----------------------TS-------------Алгоритм вычисления для Тавра------------------TS-----------------
    public String[] TSolve(Context cntx,String tS1, int ts1, String tS2, int ts2, String tS3, int ts3, String tS4, int ts4) {


        float tS1fl = Float.parseFloat(tS1);
        float tS2fl = Float.parseFloat(tS2);
        float tS3fl = Float.parseFloat(tS3);
        float tS4fl = Float.parseFloat(tS4);



        tS1fl = conSz(tS1fl, ts1);
        tS2fl = conSz(tS2fl, ts2);
        tS3fl = conSz(tS3fl, ts3);
        tS4fl = conSz(tS4fl, ts4);

        float pLH_Sa = (tS1fl * tS2fl) + (tS3fl * tS4fl);
        float plrosaZ = (tS4fl + tS3fl) * 2 + tS2fl + tS2fl;


        return new String[]{cntx.getString(R.string.pl_itog, formatFloatPlain(pLH_Sa,2) , formatFloatPlain(plrosaZ,2)), String.valueOf(roundUp(String.valueOf(pLH_Sa),2)), String.valueOf(roundUp(String.valueOf(plrosaZ),2))};
    }

    //----------------------!TS-------------Алгоритм вычисления для Тавра------------------TS-----------------
    //----------------------U-------------Алгоритм вычисления для Uшки--------------U-----------------
    public String[] USolve(Context cntx,String usH, int us1, String usDaI, int us2, String usDaI3, int us3, String usDaI4, int us4, String usDaI5, int us5) {


        float usHfl = Float.parseFloat(usH);
        float usDaIfl = Float.parseFloat(usDaI);
        float usDaI3fl = Float.parseFloat(usDaI3);
        float usDaI4fl = Float.parseFloat(usDaI4);
        float usDaI5fl = Float.parseFloat(usDaI5);



        usHfl = conSz(usHfl, us1);
        usDaIfl = conSz(usDaIfl, us2);
        usDaI3fl = conSz(usDaI3fl, us3);
        usDaI4fl = conSz(usDaI4fl, us4);
        usDaI5fl = conSz(usDaI5fl, us5);



        //находим площадь
        float uS_ABSS = ((usDaI4fl - usHfl) / 2 * usDaIfl) + ((usDaI4fl * usDaI3fl) + ((usDaI4fl - usHfl) / 2 * usDaI5fl));
        float uSpOliK = (usDaI4fl + usDaI3fl) * 2 + usDaI5fl * 2 + usDaIfl * 2;

        return new String[]{cntx.getString(R.string.pl_itog, formatFloatPlain(uS_ABSS,2) , formatFloatPlain(uSpOliK,2)), String.valueOf(roundUp(String.valueOf(uS_ABSS),2)), String.valueOf(roundUp(String.valueOf(uSpOliK),2))};
    }
    //----------------------!U-------------Алгоритм вычисления для Uшки------------------!U-----------------

    //----------------------Z-------------Алгоритм вычисления для уголка (Г-образной фигуры)------------------Z-----------------
    public String[] UglSolve(Context cntx,String gsl, int gslE, String helGh1, int he1, String UtI1, int U1, String pli, int PL1) {


        float gslfl = Float.parseFloat(gsl);
        float helGh1fl = Float.parseFloat(helGh1);
        float UtI1fl = Float.parseFloat(UtI1);
        float plifl = Float.parseFloat(pli);


        gslfl = conSz(gslfl, gslE);
        helGh1fl = conSz(helGh1fl, he1);
        UtI1fl = conSz(UtI1fl, U1);
        plifl = conSz(plifl, PL1);


        //находим площадь
        float uSMgVh = (plifl * gslfl) + ((UtI1fl - gslfl) * helGh1fl);
        // An L shape has the same perimeter as its bounding rectangle plifl × UtI1fl.
        float prOlufl = (plifl + UtI1fl) * 2;

        return new String[]{cntx.getString(R.string.pl_itog, formatFloatPlain(uSMgVh,2) , formatFloatPlain(prOlufl,2)), String.valueOf(roundUp(String.valueOf(uSMgVh),2)), String.valueOf(roundUp(String.valueOf(prOlufl),2))};
    }
    //----------------------!Z-------------Алгоритм вычисления для уголка (Г-образной фигуры)------------------Z-----------------
    //----------------------TK-------------Алгоритм вычисления для Трапеции------------------TK-----------------
    public String[] UkosSolve(Context cntx, String trpN, int nE, String trpO1, int tro1e, String trpO2, int tro2e) {


        float trpNfl = Float.parseFloat(trpN);
        float trpO1fl = Float.parseFloat(trpO1);
        float trpO2fl = Float.parseFloat(trpO2);


        trpNfl = conSz(trpNfl, nE);
        trpO1fl = conSz(trpO1fl, tro1e);
        trpO2fl = conSz(trpO2fl, tro2e);

        //находим площадь

        float togtrapsA = (trpO2fl + trpO1fl) / 2 * trpNfl;
        float sUmOux_b = (trpO2fl + trpO1fl);
        // Each of the two equal legs spans half the base difference: √((|trpO2 − trpO1|/2)² +
        // trpN²). Bases 2 and 4 with height 3 give legs of √10 ≈ 3.16 and a perimeter of about 12.32.
        float gRaiUKsa = (float) (sUmOux_b + ((Math.sqrt(Math.pow(Math.abs(trpO2fl - trpO1fl) / 2, 2) + Math.pow(trpNfl, 2))) * 2));
        return new String[]{cntx.getString(R.string.pl_itog, formatFloatPlain(togtrapsA,2) , formatFloatPlain(gRaiUKsa,2)), String.valueOf(roundUp(String.valueOf(togtrapsA),2)), String.valueOf(roundUp(String.valueOf(gRaiUKsa),2))};
    }

}
//----------------------!TK-------------Алгоритм вычисления для Трапеции------------------TK-----------------
