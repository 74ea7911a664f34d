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
    public String[] CircleSolve(Context cntx, String diameterText, int diameterUnit) {

        // Empty or non-numeric text throws NumberFormatException, and none of these solvers catch
        // it.
        double radius = Double.parseDouble(diameterText);

        // This only shows a toast. The calculation still runs, and conSz leaves the value
        // unchanged for code 0.
        if (diameterUnit == 0) Toast.makeText(cntx, "error", Toast.LENGTH_SHORT).show();
        //конвертируем в метры
        radius = conSz(radius, diameterUnit);
        // The input is a diameter: 2 m gives radius 1, area π ≈ 3.14 and perimeter 2π ≈ 6.28.
        radius = radius / 2;
        double area = (pi * Math.pow(radius, 2));
        double perimeter = (pi2 * radius);

        //возвращаем значения площади и периметра
        return new String[]{cntx.getString(R.string.pl_itog, formatDoubleSafe(area, 2) , formatDoubleSafe(perimeter, 2)), String.valueOf(roundUp(String.valueOf(area),2)), String.valueOf(roundUp(String.valueOf(perimeter),2))};
    }
    //----------------------!C-------------Алгоритм вычисления для круга------------------C-----------------

    //----------------------A-------------Алгоритм вычисления для дуга------------------A-----------------
    public String[] ArcSolve(Context cntx, String heightText, int heightUnit, String chordText, int chordUnit) {

        float height = Float.parseFloat(heightText);
        float chord = Float.parseFloat(chordText);
        //конвертируем в метры
        height = conSz(height, heightUnit);
        chord = conSz(chord, chordUnit);


        // Warns when the height exceeds the chord, but the result is still computed and returned.
        if (height > chord) Toast.makeText(cntx, "Неправильный размер [A]!", Toast.LENGTH_SHORT).show();
        // Radius of the circle from the segment height and the chord: R = h/2 + c²/(8h). For h = 1
        // and c = 4, R = 0.5 + 16/8 = 2.5.
        float radius = (float) (height / 2 + Math.pow(chord, 2) / (8 * height));
        // Central angle from the half chord: 2·asin((c/2)/R). With c = 4 and R = 2.5 this is
        // 2·asin(0.8), about 1.855 rad. Math.asin returns at most π/2, so this angle never exceeds
        // π.
        float angle = (float) (Math.asin(chord / 2 / radius) * 2);
        // A height greater than the radius means the segment is more than half a circle, so the
        // reflex angle is used instead: 2π minus the value above.
        if (height > radius) {
            //угол дуги
            angle = (float) (pi2 - angle);
        }
        // Perimeter is the arc length θ·R plus the chord.
        float perimeter = angle * radius + chord;
        //находим площадь
        float area = (float) (Math.pow(radius, 2) / 2 * (angle - Math.sin(angle)));
        return new String[]{cntx.getString(R.string.pl_itog, formatFloatPlain(area, 2) , formatFloatPlain(perimeter, 2)), String.valueOf(roundUp(String.valueOf(area),2)), String.valueOf(roundUp(String.valueOf(perimeter),2))};
    }
    //----------------------!A-------------Алгоритм вычисления для дуга-------------------!A-----------------

    //----------------------E-------------Алгоритм вычисления для домика (прямоугольник с треугольником)------------------E-----------------
    public String[] HomeSolve(Context cntx, String roofSide1Text, int roofSide1Unit, String roofSide2Text, int roofSide2Unit, String wallHeightText, int wallHeightUnit, String wallWidthText, int wallWidthUnit) {

        float roofSide1 = Float.parseFloat(roofSide1Text);
        float roofSide2 = Float.parseFloat(roofSide2Text);
        float wallHeight = Float.parseFloat(wallHeightText);

        roofSide1 = conSz(roofSide1, roofSide1Unit);
        roofSide2 = conSz(roofSide2, roofSide2Unit);
        wallHeight = conSz(wallHeight, wallHeightUnit);
        float wallWidth = conSz(Float.parseFloat(wallWidthText), wallWidthUnit);

        //находим полупериметр
        float semiPerimeter = (wallWidth + roofSide1 + roofSide2) / 2;
        // Heron's formula for the roof triangle with sides wallWidth, roofSide1 and roofSide2.
        // Sides 4, 2.5 and 2.5 give s = 4.5 and √(4.5·0.5·2·2) = 3. If the sides cannot form a
        // triangle, the product is negative and the result is NaN.
        float area = (float) Math.pow((semiPerimeter * (semiPerimeter - wallWidth) * (semiPerimeter - roofSide1) * (semiPerimeter - roofSide2)), 0.5);

        // Adds the wall rectangle wallHeight × wallWidth, whose top is the triangle base. With
        // walls of 3 the total is 12 + 3 = 15.
        area = (wallHeight * wallWidth) + area;


        // The shared base lies inside the figure, so wallWidth is counted once, for the bottom.
        // For the same numbers: 4 + 3 + 3 + 2.5 + 2.5 = 15.
        float perimeter = wallWidth + wallHeight + wallHeight + roofSide1 + roofSide2;


        // Elements 1 and 2 are plain numbers, not roundUp's: it throws on the NaN of impossible sides.
        return new String[]{
                cntx.getString(R.string.pl_itog, formatFloatPlain(area,2) , formatFloatPlain(perimeter,2)),
                String.valueOf(area),
                String.valueOf(perimeter)
        };
    }
    //----------------------!E-------------Алгоритм вычисления для домика (прямоугольник с треугольником)------------------E-----------------

    //----------------------!W-------------Алгоритм вычисления для арки (прямоугольник с сегментом)------------------W-----------------
    public String[] LargeArc(Context cntx,String archHeightText, int archHeightUnit, String wallHeightText, int wallHeightUnit, String widthText, int widthUnit) {


        float archHeight = Float.parseFloat(archHeightText);
        float wallHeight = Float.parseFloat(wallHeightText);
        float width = Float.parseFloat(widthText);


        archHeight = conSz(archHeight, archHeightUnit);
        wallHeight = conSz(wallHeight, wallHeightUnit);
        width = conSz(width, widthUnit);


        // Same warning as in ArcSolve; the result is still returned.
        if (archHeight > width) Toast.makeText(cntx, "Неправильный размер [A]!", Toast.LENGTH_SHORT).show();
        //находим площадь

        float rectangleArea = wallHeight * width; // площадь прямоугольника

        //находим площадь сегмента (большая дуга)
        // This is the same segment radius as in ArcSolve, with archHeight as the height and width
        // as the chord. The rectangle below shares that chord as its top side.
        float radius = (float) (archHeight / 2 + Math.pow(width,2)/(8 * archHeight));
        float angle = (float) (Math.asin(width / 2 / radius) * 2);
        // The reflex angle is used when the height exceeds the radius, as in ArcSolve.
        if (archHeight > radius)
        {
            //угол дуги

            angle = (float) (pi2 - angle);

        }
        // Perimeter is the arc, the bottom side (equal to the chord) and the two vertical sides.
        // The chord itself lies inside the figure and is not added.
        float perimeter = angle * radius + width + wallHeight + wallHeight;

        //Находим площадь сегмента
        float area = (float) (rectangleArea + (Math.pow(radius,2) / 2 * (angle - Math.sin(angle))));

        return new String[]{cntx.getString(R.string.pl_itog, formatFloatPlain(area,2) , formatFloatPlain((perimeter),2)), String.valueOf(roundUp(String.valueOf(area),2)), String.valueOf(roundUp(String.valueOf(perimeter),2))};
    }
    //----------------------!W-------------Алгоритм вычисления для арки (прямоугольник с сегментом)------------------W-----------------

    //----------------------&H-------------Алгоритм вычисления для мансарды (прямоугольник с трапецией)------------------&H-----------------
    public String[] MansSolve(Context cntx,String topWidthText, int topWidthUnit, String totalHeightText, int totalHeightUnit, String baseWidthText, int baseWidthUnit, String wallHeightText, int wallHeightUnit) {


        float topWidth = Float.parseFloat(topWidthText);
        float totalHeight = Float.parseFloat(totalHeightText);
        float baseWidth = Float.parseFloat(baseWidthText);
        float wallHeight = Float.parseFloat(wallHeightText);


        totalHeight = conSz(totalHeight, totalHeightUnit);
        wallHeight = conSz(wallHeight, wallHeightUnit);
        topWidth = conSz(topWidth, topWidthUnit);
        baseWidth = conSz(baseWidth, baseWidthUnit);

        //находим площадь
        float area = (baseWidth + topWidth) / 2 * (totalHeight - wallHeight) + baseWidth * wallHeight;

        // Square of one slanted side: half the base difference squared plus the trapezoid height
        // totalHeight − wallHeight squared. For a top of 2, a base of 4, a total height of 3 and
        // walls of 2 this is 1 + 1 = 2, a side of about 1.41.
        double slantSideSquared = Math.pow(baseWidth - topWidth,2)/4 + (totalHeight - wallHeight) * (totalHeight - wallHeight);
        double slantSides = Math.sqrt(slantSideSquared) * 2;
        // Perimeter is the two slanted sides, both bases and both wall sides.
        float perimeter = (float) (slantSides + (baseWidth + topWidth) + wallHeight + wallHeight);

        return new String[]{cntx.getString(R.string.pl_itog, formatFloatPlain(area,2) , formatFloatPlain(perimeter,2)), String.valueOf(roundUp(String.valueOf(area),2)), String.valueOf(roundUp(String.valueOf(perimeter),2))};
    }
    //----------------------H&!-------------Алгоритм вычисления для мансарды (прямоугольник с трапецией)------------------H&-----------------

    //----------------------Rr-------------Алгоритм вычисления для прямоугольника------------------Rr-----------------
    public String[] PrmSolve(Context cntx,String lengthText, int lengthUnit, String widthText, int widthUnit) {


        float length = Float.parseFloat(lengthText);
        float width = Float.parseFloat(widthText);

        length = conSz(length, lengthUnit);
        width = conSz(width, widthUnit);

        //находим периметр и площадь
        float perimeter = 2 * (length + width);
        float area = length * width;
        return new String[]{cntx.getString(R.string.pl_itog, formatFloatPlain(area,2) , formatFloatPlain(perimeter,2)), String.valueOf(roundUp(String.valueOf(area),2)), String.valueOf(roundUp(String.valueOf(perimeter),2))};
    }
    //----------------------!Rr-------------Алгоритм вычисления для прямоугольника------------------Rr-----------------

    //----------------------!R2-------------Алгоритм вычисления для квадрата------------------R2-----------------
    public String[] SqurSolve(Context cntx,String sideText, int sideUnit) {


        float side = Float.parseFloat(sideText);

        side = conSz(side, sideUnit);
        //находим площадь
        float area = side * side;
        float perimeter = side * 4;

        return new String[]{cntx.getString(R.string.pl_itog, formatFloatPlain(area,2) , formatFloatPlain(perimeter,2)), String.valueOf(roundUp(String.valueOf(area),2)), String.valueOf(roundUp(String.valueOf(perimeter),2))};
    }

    //----------------------!G-------------Алгоритм вычисления для прямоугольной трапеции------------------G-----------------
    public String[] SrezSolve(Context cntx,String shortSideText, int shortSideUnit, String heightText, int heightUnit, String longSideText, int longSideUnit) {


        float shortSide = Float.parseFloat(shortSideText);
        float height = Float.parseFloat(heightText);
        float longSide = Float.parseFloat(longSideText);

        shortSide = conSz(shortSide, shortSideUnit);
        height = conSz(height, heightUnit);
        longSide = conSz(longSide, longSideUnit);

        float midline = (longSide + shortSide) / 2;
        float area = midline * height;


        double straightSidesSum = longSide + shortSide + height;
        // Slanted side of the right trapezoid is √((longSide − shortSide)² + height²); abs does not
        // change the square. Bases 2 and 4 with height 3 give √13 ≈ 3.61, a perimeter of about
        // 12.61 and an area of 9.
        double baseDifferenceSquared = Math.pow(Math.abs(longSide - shortSide), 2);
        double heightSquared = Math.pow(height, 2);
        float perimeter = (float) (straightSidesSum + (Math.sqrt(baseDifferenceSquared + heightSquared)));


        return new String[]{cntx.getString(R.string.pl_itog, formatFloatPlain(area,2) , formatFloatPlain(perimeter,2)), String.valueOf(roundUp(String.valueOf(area),2)), String.valueOf(roundUp(String.valueOf(perimeter),2))};
    }

    //----------------------!T-------------Алгоритм вычисления для треугольника------------------T-----------------
    public String[] TrigSolve(Context cntx,String sideAText, int sideAUnit, String sideBText, int sideBUnit, String sideCText, int sideCUnit) {


        float sideA = Float.parseFloat(sideAText);
        float sideB = Float.parseFloat(sideBText);
        float sideC = Float.parseFloat(sideCText);

        sideA = conSz(sideA, sideAUnit);
        sideB = conSz(sideB, sideBUnit);
        sideC = conSz(sideC, sideCUnit);

        float perimeter = sideA + sideB + sideC;
        float semiPerimeter = (perimeter / 2);

        // Heron's formula. Sides that break the triangle inequality give a negative product and
        // NaN.
        float area = (float) Math.pow(semiPerimeter * (semiPerimeter - sideA) * (semiPerimeter - sideB) * (semiPerimeter - sideC), 0.5);

        // Plain numbers as in HomeSolve.
        return new String[]{cntx.getString(R.string.pl_itog, formatFloatPlain(area,2) , formatFloatPlain(perimeter,2)), String.valueOf(area), String.valueOf(perimeter)};
    }
    //----------------------!T-------------Алгоритм вычисления для треугольника------------------T-----------------

    //----------------------TS-------------Алгоритм вычисления для Тавра------------------TS-----------------
    public String[] TSolve(Context cntx,String stemWidthText, int stemWidthUnit, String stemHeightText, int stemHeightUnit, String barWidthText, int barWidthUnit, String barThicknessText, int barThicknessUnit) {


        float stemWidth = Float.parseFloat(stemWidthText);
        float stemHeight = Float.parseFloat(stemHeightText);
        float barWidth = Float.parseFloat(barWidthText);
        float barThickness = Float.parseFloat(barThicknessText);



        stemWidth = conSz(stemWidth, stemWidthUnit);
        stemHeight = conSz(stemHeight, stemHeightUnit);
        barWidth = conSz(barWidth, barWidthUnit);
        barThickness = conSz(barThickness, barThicknessUnit);

        float area = (stemWidth * stemHeight) + (barWidth * barThickness);
        float perimeter = (barThickness + barWidth) * 2 + stemHeight + stemHeight;


        return new String[]{cntx.getString(R.string.pl_itog, formatFloatPlain(area,2) , formatFloatPlain(perimeter,2)), String.valueOf(roundUp(String.valueOf(area),2)), String.valueOf(roundUp(String.valueOf(perimeter),2))};
    }

    //----------------------!TS-------------Алгоритм вычисления для Тавра------------------TS-----------------
    //----------------------U-------------Алгоритм вычисления для Uшки--------------U-----------------
    public String[] USolve(Context cntx,String gapWidthText, int gapWidthUnit, String leftLegText, int leftLegUnit, String baseThicknessText, int baseThicknessUnit, String totalWidthText, int totalWidthUnit, String rightLegText, int rightLegUnit) {


        float gapWidth = Float.parseFloat(gapWidthText);
        float leftLegHeight = Float.parseFloat(leftLegText);
        float baseThickness = Float.parseFloat(baseThicknessText);
        float totalWidth = Float.parseFloat(totalWidthText);
        float rightLegHeight = Float.parseFloat(rightLegText);



        gapWidth = conSz(gapWidth, gapWidthUnit);
        leftLegHeight = conSz(leftLegHeight, leftLegUnit);
        baseThickness = conSz(baseThickness, baseThicknessUnit);
        totalWidth = conSz(totalWidth, totalWidthUnit);
        rightLegHeight = conSz(rightLegHeight, rightLegUnit);



        //находим площадь
        float area = ((totalWidth - gapWidth) / 2 * leftLegHeight) + ((totalWidth * baseThickness) + ((totalWidth - gapWidth) / 2 * rightLegHeight));
        float perimeter = (totalWidth + baseThickness) * 2 + rightLegHeight * 2 + leftLegHeight * 2;

        return new String[]{cntx.getString(R.string.pl_itog, formatFloatPlain(area,2) , formatFloatPlain(perimeter,2)), String.valueOf(roundUp(String.valueOf(area),2)), String.valueOf(roundUp(String.valueOf(perimeter),2))};
    }
    //----------------------!U-------------Алгоритм вычисления для Uшки------------------!U-----------------

    //----------------------Z-------------Алгоритм вычисления для уголка (Г-образной фигуры)------------------Z-----------------
    public String[] UglSolve(Context cntx,String barThicknessText, int barThicknessUnit, String uprightWidthText, int uprightWidthUnit, String totalHeightText, int totalHeightUnit, String totalLengthText, int totalLengthUnit) {


        float barThickness = Float.parseFloat(barThicknessText);
        float uprightWidth = Float.parseFloat(uprightWidthText);
        float totalHeight = Float.parseFloat(totalHeightText);
        float totalLength = Float.parseFloat(totalLengthText);


        barThickness = conSz(barThickness, barThicknessUnit);
        uprightWidth = conSz(uprightWidth, uprightWidthUnit);
        totalHeight = conSz(totalHeight, totalHeightUnit);
        totalLength = conSz(totalLength, totalLengthUnit);


        //находим площадь
        float area = (totalLength * barThickness) + ((totalHeight - barThickness) * uprightWidth);
        // An L shape has the same perimeter as its bounding rectangle totalLength × totalHeight.
        float perimeter = (totalLength + totalHeight) * 2;

        return new String[]{cntx.getString(R.string.pl_itog, formatFloatPlain(area,2) , formatFloatPlain(perimeter,2)), String.valueOf(roundUp(String.valueOf(area),2)), String.valueOf(roundUp(String.valueOf(perimeter),2))};
    }
    //----------------------!Z-------------Алгоритм вычисления для уголка (Г-образной фигуры)------------------Z-----------------
    //----------------------TK-------------Алгоритм вычисления для Трапеции------------------TK-----------------
    public String[] UkosSolve(Context cntx, String heightText, int heightUnit, String topSideText, int topSideUnit, String bottomSideText, int bottomSideUnit) {


        float height = Float.parseFloat(heightText);
        float topSide = Float.parseFloat(topSideText);
        float bottomSide = Float.parseFloat(bottomSideText);


        height = conSz(height, heightUnit);
        topSide = conSz(topSide, topSideUnit);
        bottomSide = conSz(bottomSide, bottomSideUnit);

        //находим площадь

        float area = (bottomSide + topSide) / 2 * height;
        float basesSum = (bottomSide + topSide);
        // Each of the two equal legs spans half the base difference: √((|bottomSide − topSide|/2)²
        // + height²). Bases 2 and 4 with height 3 give legs of √10 ≈ 3.16 and a perimeter of about
        // 12.32.
        float perimeter = (float) (basesSum + ((Math.sqrt(Math.pow(Math.abs(bottomSide - topSide) / 2, 2) + Math.pow(height, 2))) * 2));
        return new String[]{cntx.getString(R.string.pl_itog, formatFloatPlain(area,2) , formatFloatPlain(perimeter,2)), String.valueOf(roundUp(String.valueOf(area),2)), String.valueOf(roundUp(String.valueOf(perimeter),2))};
    }

}
//----------------------!TK-------------Алгоритм вычисления для Трапеции------------------TK-----------------
