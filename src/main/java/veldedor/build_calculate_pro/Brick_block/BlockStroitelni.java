/*
 * Calculates how many bricks or blocks a wall needs, along with the mortar volume, weight and
 * cost, and recomputes after every input change. Each edit of the five text fields and each
 * spinner selection calls solve. solve reads the fields and the block size, layout and unit values
 * set by the spinner listeners, then writes the result, an input summary and the share text. The
 * openings area comes from the static gr and hollows: onResume reads them and re-runs solve, and
 * onBackPressed clears them. A successful solve sets SAVE and scview, which enable copying,
 * sharing and the save card that stores the result through DBResSave.
 */
package veldedor.build_calculate_pro.Brick_block;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import veldedor.build_calculate_pro.Oprogramme;
import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.ResultSave.DBResSave;
import veldedor.build_calculate_pro.ResultSave.ResDBData;
import veldedor.build_calculate_pro.Surfaces.Surface_list;
import veldedor.build_calculate_pro.calculator.Calculator;
import veldedor.build_calculate_pro.plugins.AmericanConverter;
import veldedor.build_calculate_pro.plugins.EdtextFil1;
import veldedor.build_calculate_pro.plugins.Helpfull;
import veldedor.build_calculate_pro.plugins.PreferenceMain;

/**
 * Registered in onCreate as a TextWatcher on every input field, so any edit ends in
 * afterTextChanged and a fresh solve.
 */
public class BlockStroitelni extends AppCompatActivity implements TextWatcher {

    /**
     * Unit codes 1, 2 or 3 taken from the two unit spinners (position plus one); conversion
     * divides by 1, 100 or 1000 accordingly.
     */
    double in1Unit, in2Unit;
    AmericanConverter americanConverter;
    Animation animRotate, animImp;
    ImageView iconcoat1, iconcoat2, iconcoat3, impwork;
    /**
     * SAVE is true only after solve produced a result; RAST is true when a joint thickness was
     * entered; CHOOSE is true once a real block size (position above 0) is selected.
     */
    Boolean SAVE = false, RAST = false, CHOOSE = false;
    ImageView calculateButton, shareButton, btsave;
    TextView addsurface;
    TableLayout stdlay, footlay;
    TextView kpv, title, valute_value, input_value, image_value, money_value, mon, result, surfacelist;
    ClipboardManager clipboardManager;
    ClipData clipData;
    EditText in1, in2, in3, in4, rast, name, surfaceWidth, surfaceHeight, depthLayer;
    Button butsave, butcancel;
    LinearLayout savecard;
    Spinner bbsize, in1sp, in2sp, spinTolshina;
    /**
     * Fixed to an English locale, so the stored timestamp text does not change with the device
     * locale.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy  HH:mm:ss", Locale.ENGLISH);
    /**
     * 1 while a result is shown and 0 otherwise; datasave opens the save card only when it is 1.
     */
    int scview;
    DBResSave database;
    /**
     * Working values of solve kept as fields: block sizes, joint and wall thickness in
     * millimetres, wall length and height in metres after conversion, areas in square metres and
     * volumes in cubic metres.
     */
    double area, blockHeight, count, blockVolumeWithJoint, cost, calcNumber, blockLength, blockWidth, wallLength, wallHeight,
            wallThickness, dopCoefficient, countHeight, joint, wallLayout, volumeitog, clearvolume, rastvol,
            rastvolume, wallth, volume, blockvol, countkub, ratio, wallBase, outCost, weigth, weigthfound,
            weigthone, costone, costTotal, areawindow, areadoor;
    /**
     * Built from NumberFormat.getInstance(), so grouping and decimal separators follow the device
     * locale; they differ only in the maximum fraction digits.
     */
    NumberFormat formatThreeDecimal, formatOneDecimal, formatInteger;
    Helpfull helper;

    public String valute;
    String moneyText, img, time;
    String share;

    /**
     * Static, so the value outlives this activity instance; solve subtracts it from the wall area,
     * onResume shows it, and onBackPressed resets it to 0.
     */
    public static float gr; // Площадь проемов
    public static String hollows = ""; // строка проемов

    public static float ftgr;
    public static String fthollows = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.block_stroitelni);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        helper = new Helpfull();
        americanConverter = new AmericanConverter();
        scview = 0;
        share = "";
        impwork = (ImageView) findViewById(R.id.impwork);
        iconcoat1 = (ImageView) findViewById(R.id.iconcoat1);
        iconcoat2 = (ImageView) findViewById(R.id.iconcoat2);
        iconcoat3 = (ImageView) findViewById(R.id.iconcoat3);
        calculateButton = (ImageView) findViewById(R.id.btbc);
        shareButton = (ImageView) findViewById(R.id.btsh);
        btsave = (ImageView) findViewById(R.id.btsave);

        animRotate = AnimationUtils.loadAnimation(this, R.anim.coat_rotation);
        animImp = AnimationUtils.loadAnimation(this, R.anim.slow_rotation);
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/helvthin.otf");

        stdlay = (TableLayout) findViewById(R.id.stdlay);
        footlay = (TableLayout) findViewById(R.id.footlay);

        in1 = (EditText) findViewById(R.id.in1);
        in2 = (EditText) findViewById(R.id.in2);
        in3 = (EditText) findViewById(R.id.in3);
        in4 = (EditText) findViewById(R.id.in4);

        rast = (EditText) findViewById(R.id.rast);

        in1.addTextChangedListener(new EdtextFil1(in1));
        in1.addTextChangedListener(this);
        in2.addTextChangedListener(new EdtextFil1(in2));
        in2.addTextChangedListener(this);
        in3.addTextChangedListener(new EdtextFil1(in3));
        in3.addTextChangedListener(this);
        in4.addTextChangedListener(new EdtextFil1(in4));
        in4.addTextChangedListener(this);

        rast.addTextChangedListener(new EdtextFil1(rast));
        rast.addTextChangedListener(this);

        formatThreeDecimal = NumberFormat.getInstance();
        formatThreeDecimal.setMaximumFractionDigits(3);
        formatOneDecimal = NumberFormat.getInstance();
        formatOneDecimal.setMaximumFractionDigits(1);
        formatInteger = NumberFormat.getInstance();
        formatInteger.setMaximumFractionDigits(0);

        mon = (TextView) findViewById(R.id.mon);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // The currency label is read only here, so a change made in the settings screen shows
        // after the activity is created again, not on resume.
        valute = sp.getString("valute", "руб");
        mon.setText(valute);

        result = (TextView) findViewById(R.id.result);
        addsurface = (TextView) findViewById(R.id.addsurface);
        bbsize = (Spinner) findViewById(R.id.bbsize);
        spinTolshina = (Spinner) findViewById(R.id.spinTolshina);
        name = (EditText) findViewById(R.id.input_name);
        name.setTypeface(font);

        database = new DBResSave(this);
        helper = new Helpfull();
        surfacelist = (TextView) findViewById(R.id.surfacelist);
        savecard = (LinearLayout) findViewById(R.id.savecard);
        butsave = (Button) findViewById(R.id.butsave);
        butsave.setTypeface(font);
        butcancel = (Button) findViewById(R.id.butcancel);
        butcancel.setTypeface(font);
        input_value = (TextView) findViewById(R.id.input_value);
        image_value = (TextView) findViewById(R.id.image_value);
        money_value = (TextView) findViewById(R.id.money_value);
        valute_value = (TextView) findViewById(R.id.valute_value);
        title = (TextView) findViewById(R.id.title);
        kpv = (TextView) findViewById(R.id.kpv);
        title.setText(R.string.block_title);
        // Saved into the image column by save; nothing else in this class assigns it.
        img = "";

        // Выбор типов кирпичей-------------------------------------------------------------------------------------
        ArrayAdapter<CharSequence> bricks = ArrayAdapter.createFromResource(this,
                R.array.bbsize, R.layout.helvspinner);

        bricks.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        bbsize.setAdapter(bricks); // присваиваем данные адаптеру

        // Positions must follow the order of R.array.bbsize. Sizes are length, width and height in
        // millimetres. Position 0 clears CHOOSE, so solve shows no result until a size is chosen.
        // Android also reports the initial selection, so this runs at startup.
        bbsize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The chosen size label plus a newline goes into kpv, which solve later copies
                // into the input summary.
                String[] kbs = getResources().getStringArray(R.array.bbsize);
                kpv.setText(kbs[position] + "\n");

                // Positions above 21 change nothing and do not call solve.
                switch (position) {
                    case 0:
                        CHOOSE = false;
                        solve(); // Без выбора
                        break;
                    case 1:
                        // Brick 250×120×65 mm; solve's worked numbers use this size.
                        blockLength = 250;
                        blockWidth = 120;
                        blockHeight = 65;
                        CHOOSE = true;
                        solve();
                        break;
                    case 2:
                        blockLength = 250;
                        blockWidth = 85;
                        blockHeight = 65;
                        CHOOSE = true;
                        solve();
                        break;
                    case 3:
                        blockLength = 250;
                        blockWidth = 120;
                        blockHeight = 88;
                        CHOOSE = true;
                        solve();
                        break;
                    case 4:
                        blockLength = 250;
                        blockWidth = 60;
                        blockHeight = 65;
                        CHOOSE = true;
                        solve();
                        break;
                    case 5:
                        blockLength = 250;
                        blockWidth = 138;
                        blockHeight = 65;
                        CHOOSE = true;
                        solve();
                        break;
                    case 6:
                        blockLength = 250;
                        blockWidth = 138;
                        blockHeight = 88;
                        CHOOSE = true;
                        solve();
                        break;
                    case 7:
                        blockLength = 250;
                        blockWidth = 120;
                        blockHeight = 55;
                        CHOOSE = true;
                        solve();
                        break;

                    case 8:
                        blockLength = 250;
                        blockWidth = 200;
                        blockHeight = 70;
                        CHOOSE = true;
                        solve();
                        break;
                    case 9:
                        blockLength = 390;
                        blockWidth = 190;
                        blockHeight = 188;
                        CHOOSE = true;
                        solve();
                        break;
                    case 10:
                        blockLength = 400;
                        blockWidth = 200;
                        blockHeight = 200;
                        CHOOSE = true;
                        solve();
                        break;
//== ДЛИННЫЕ БЛОКИ===============================================
                    case 11:
                        // In the long-block group, the second value fills blockWidth, which
                        // layouts 1, 3 and 5 use as wall thickness.
                        blockLength = 600;
                        blockWidth = 100;
                        blockHeight = 250;
                        CHOOSE = true;
                        solve();
                        break;
                    case 12:
                        blockLength = 600;
                        blockWidth = 100;
                        blockHeight = 300;
                        CHOOSE = true;
                        solve();
                        break;
                    case 13:
                        blockLength = 600;
                        blockWidth = 150;
                        blockHeight = 250;
                        CHOOSE = true;
                        solve();
                        break;
                    case 14:
                        blockLength = 600;
                        blockWidth = 200;
                        blockHeight = 200;
                        CHOOSE = true;
                        solve();
                        break;
                    case 15:
                        blockLength = 600;
                        blockWidth = 200;
                        blockHeight = 250;
                        CHOOSE = true;
                        solve();
                        break;
                    case 16:
                        blockLength = 600;
                        blockWidth = 200;
                        blockHeight = 300;
                        CHOOSE = true;
                        solve();
                        break;
                    case 17:
                        blockLength = 600;
                        blockWidth = 240;
                        blockHeight = 250;
                        CHOOSE = true;
                        solve();
                        break;
                    case 18:
                        blockLength = 600;
                        blockWidth = 300;
                        blockHeight = 200;
                        CHOOSE = true;
                        solve();
                        break;
                    case 19:
                        blockLength = 600;
                        blockWidth = 300;
                        blockHeight = 250;
                        CHOOSE = true;
                        solve();
                        break;
                    case 20:
                        blockLength = 600;
                        blockWidth = 400;
                        blockHeight = 250;
                        CHOOSE = true;
                        solve();
                        break;
                    case 21:
                        blockLength = 600;
                        blockWidth = 400;
                        blockHeight = 300;
                        CHOOSE = true;
                        solve();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ArrayAdapter<CharSequence> tolshinaSten = ArrayAdapter.createFromResource(this,
                R.array.tolshina_sten_block, R.layout.helvspinner);

        tolshinaSten.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        tolshinaSten.notifyDataSetChanged();
        spinTolshina.setAdapter(tolshinaSten); // присваиваем данные адаптеру

        // Maps the thickness position to wallLayout = position + 1, so the entries of
        // R.array.tolshina_sten_block must stay in layout order 1 to 5.
        spinTolshina.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        wallLayout = 1;
                        solve();
                        break;
                    case 1:
                        wallLayout = 2;
                        solve();
                        break;
                    case 2:
                        wallLayout = 3;
                        solve();
                        break;
                    case 3:
                        wallLayout = 4;
                        solve();
                        break;
                    case 4:
                        wallLayout = 5;
                        solve();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

//==ЕДИНИЦЫ ИЗМЕРЕНИЯ = ========================================================
        in1sp = (Spinner) findViewById(R.id.in1sp);
        in2sp = (Spinner) findViewById(R.id.in2sp);

        ArrayAdapter<CharSequence> sp1units = ArrayAdapter.createFromResource(this,
                R.array.mat_lg_type, R.layout.helvspinner);

        sp1units.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // in1sp and in2sp share one adapter, so both offer the same unit labels in the same order.
        in2sp.setAdapter(sp1units);
        in2sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String[] kzh = getResources().getStringArray(R.array.mat_lg_type);
                // The label is stored before solve runs, so the summary line written by solve
                // already shows the new unit name.
                in2hint = kzh[position];
                switch (position) {
                    case 0:
                        in2Unit = 1;
                        solve();
                        break;
                    case 1:
                        in2Unit = 2;
                        solve();
                        break;
                    case 2:
                        in2Unit = 3;
                        solve();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        in1sp.setAdapter(sp1units);
        in1sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // в эту переменную из массива вносим значение в зависимости от позиции
                String[] kzh1 = getResources().getStringArray(R.array.mat_lg_type);
                // Position 0 keeps the value as entered, position 1 is divided by 100 and position
                // 2 by 1000 in conversion.
                in1hint = kzh1[position];

                switch (position) {
                    case 0:
                        in1Unit = 1;
                        solve();
                        break;
                    case 1:
                        in1Unit = 2;
                        solve();
                        break;
                    case 2:
                        in1Unit = 3;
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
     * Unit labels from R.array.mat_lg_type, written by the unit spinners and inserted after the
     * length and height in the input summary.
     */
    String in1hint, in2hint;

    public void solve() {
        // Result, summary and share text are cleared first, so an early return leaves nothing
        // stale to copy, share or save.
        result.setText("");
        input_value.setText("");
        share = "";

        Boolean ed1 = in1.length() == 0;
        Boolean ed2 = in2.length() == 0;

        // Wall length, height and a block size are required. Every other field may be empty.
        Boolean can = ed1 | ed2 | !CHOOSE;

        // The early exit also greys out the action icons and resets SAVE and scview, which blocks
        // sharing and the save card.
        if (can) {
            result.setText("");
            dopbuttons(false);
            scview = 0;
            SAVE = false;
            return;
        }

        if (rast.length() != 0) {

            // The joint is in millimetres and is read before the thickness step, because layouts 3
            // to 5 add it to the thickness.
            joint = Double.parseDouble(rast.getText().toString());
            RAST = true;
        } else {
            joint = 0;
            RAST = false;
        }

        // wallLayout 1 to 5 comes from the thickness spinner, and the thickness is in millimetres.
        // Layouts 3 to 5 add the joint, so the joint must be read before this block. For 250×120
        // with a 10 mm joint the layouts give 120, 250, 380, 510 and 640. While wallLayout is 0
        // the thickness keeps its last value, which is 0 before any selection.
        if (wallLayout > 0) {
            if (wallLayout == 1) {
                wallThickness = blockWidth;
            }
            if (wallLayout == 2) {
                wallThickness = blockLength;
            }
            if (wallLayout == 3) {
                wallThickness = blockLength + blockWidth + joint;
            }

            if (wallLayout == 4) {
                wallThickness = blockLength + blockLength + joint;
            }
            if (wallLayout == 5) {
                wallThickness = blockLength + blockLength + joint + blockWidth + joint;
            }
        }

        // The fields are parsed as float, so 3.3 is stored as about 3.2999999523 before the double
        // arithmetic; the result formats round this away.
        wallLength = Float.parseFloat(in1.getText().toString());
        wallHeight = Float.parseFloat(in2.getText().toString());
        // Must run once, after the parse and before the area: conversion divides the fields in
        // place, so a second call would scale them again.
        conversion();
        area = wallLength * wallHeight;

        wallth = wallThickness;

        // Block volume in cubic metres from millimetres, e.g. 250×120×65 gives 0.25 × 0.12 × 0.065
        // = 0.00195.
        blockvol = (blockLength / 1000) * (blockWidth / 1000) * (blockHeight / 1000);

        // Blocks per cubic metre of solid masonry with no joints: 1 / 0.00195 ≈ 512.8 for the
        // 250×120×65 brick.
        countkub = 1 / blockvol;

// Вычитание площади проемов
        if (gr != 0) {
            // The openings area is removed before any volume is computed, so the displayed area,
            // the block count, the weight and the cost all exclude openings.
            area -= gr;
        }
        double scaleArea = area;

// Рассчеты объема стены
        clearvolume = (scaleArea * wallth) / 1000;
        if (RAST == true) {
            // With a joint, each block occupies its size plus one joint in every direction, and
            // the wall depth grows by one joint too: 260×130×75 mm gives 0.002535 m³, and the
            // volume becomes 30 × 0.13 = 3.9 m³.
            blockVolumeWithJoint = ((blockLength + joint) / 1000) * ((blockWidth + joint) / 1000) * ((blockHeight + joint) / 1000);
            volume = scaleArea * ((wallth + joint) / 1000);
        } else {
            blockVolumeWithJoint = blockvol;
            volume = scaleArea * (wallth / 1000);
        }

        // Blocks needed = wall volume / space per block: 3.9 / 0.002535 ≈ 1538.46, shown as 1538
        // by formatInteger. volumeitog is the solid block volume, 1538.46 × 0.00195 = 3.0 m³.
        count = volume / blockVolumeWithJoint;
        volumeitog = count * blockvol;

        result.setText(getString(R.string.block_random_result1,
                formatOneDecimal.format(area), formatOneDecimal.format(wallThickness),
                formatInteger.format(count), formatOneDecimal.format(volumeitog),
                formatOneDecimal.format(countkub)));

        if (rast.length() != 0) {
            // The mortar volume is the gross volume minus the block volume: 3.6 − 3.0 = 0.6 m³ in
            // the example. It is shown only when a joint was entered.
            rastvol = clearvolume - volumeitog;
            result.append(getString(R.string.block_random_result3, formatThreeDecimal.format(rastvol)));
        }

        //=== Вычисление веса =================================================================================================

        if (in4.length() != 0) {
            weigthone = Double.parseDouble(in4.getText().toString());
            // The total weight is the per-block value times the unrounded count, e.g. 3.5 ×
            // 1538.46 ≈ 5384.6.
            weigth = weigthone * count;
            // The total weight is divided by the wall length in centimetres times the thickness in
            // centimetres (mm / 10): 5384.6 / (1000 × 12) ≈ 0.449 for the example wall.
            weigthfound = weigth / (wallLength * 100 * (wallThickness / 10));

            result.append(getString(R.string.block_random_result2,
                    formatOneDecimal.format(weigth), formatThreeDecimal.format(weigthfound)));
        }

//======СТОИМОСТЬ ======================================================
        if (in3.length() != 0) {
            costone = Double.parseDouble(in3.getText().toString());
            // The cost also uses the unrounded count, so 1538.46 blocks at 10 each gives 15384.6,
            // not 15380.
            cost = count * costone;
            costTotal = cost;
            result.append(getString(R.string.cost_result, formatOneDecimal.format(costTotal), valute));
        } else {
            // Reset when no price is given, so save never stores a cost from an earlier
            // calculation.
            costTotal = 0;
        }

        // When openings exist, the openings button text and the openings list are appended after
        // the figures.
        if (gr != 0) {
            result.append("\n\n" + addsurface.getText().toString());
            result.append(getString(R.string.hollows_array));
            result.append(hollows);
        }

        // Only this path sets SAVE and scview, which copy, share and datasave rely on.
        dopbuttons(true);
        scview = 1;
        SAVE = true;

        input_value.setText(getString(R.string.block, kpv.getText().toString()));

        // wallThickness is passed as a raw double, unlike the formatted numbers above.
        input_value.append(getString(R.string.block_input3, in1.getText().toString(), in1hint
                , in2.getText().toString(), in2hint, wallThickness));

        if (in4.length() != 0) {
            input_value.append(getString(R.string.block_input4, in4.getText().toString()));
        }
        if (rast.length() != 0) {
            input_value.append(getString(R.string.block_input5, rast.getText().toString()));
        }

        if (in3.length() != 0) {
            input_value.append(getString(R.string.block_input6, costone, valute));
        }

        // The share text is the summary followed by the result, and it is the text both copytoclip
        // and share send.
        share = input_value.getText().toString() + "\n" + result.getText().toString();
    }

    /**
     * Turns the raw length and height into metres according to in1Unit and in2Unit; code 1 (and
     * any other value) leaves them unchanged.
     */
    public void conversion() {
        // Перевод в метры
        if (in1Unit == 2) {
            wallLength = wallLength / 100;
        }
        if (in1Unit == 3) {
            wallLength = wallLength / 1000;
        }

        // Перевод в метры
        if (in2Unit == 2) {
            wallHeight = wallHeight / 100;
        }
        if (in2Unit == 3) {
            wallHeight = wallHeight / 1000;
        }
    }

    public void butreson(View view) {
        clean();
    }

    /**
     * Each setText("") fires afterTextChanged, so solve runs once per cleared field and takes its
     * early exit once a required field is empty.
     */
    public void clean() {
        dopbuttons(false);
        in1.setText("");
        in2.setText("");
        in3.setText("");
        in4.setText("");
        rast.setText("");

        result.setText("");

        // The save card is hidden as well, so a cleared form cannot be saved.
        helper.fadeout(this, savecard);
        share = "";
        scview = 0;

        SAVE = false;
    }

    /**
     * true starts the rotation on the three icons and shows the active copy, share and save
     * images; false stops the rotation and shows the "_off" images.
     */
    public void dopbuttons(Boolean enabled) {
        if (enabled) {
            iconcoat1.startAnimation(animRotate);
            iconcoat2.startAnimation(animRotate);
            iconcoat3.startAnimation(animRotate);
            calculateButton.setImageResource(R.drawable.icon_copy);
            shareButton.setImageResource(R.drawable.icon_share);
            btsave.setImageResource(R.drawable.icon_save);
        }
        if (!enabled) {
            iconcoat1.clearAnimation();
            iconcoat2.clearAnimation();
            iconcoat3.clearAnimation();
            calculateButton.setImageResource(R.drawable.icon_copy_off);
            shareButton.setImageResource(R.drawable.icon_share_off);
            btsave.setImageResource(R.drawable.icon_save_off);
        }
    }

    public void copytoclip(View view) {
        // The clipboard service is looked up on first use and kept in the field.
        if (clipboardManager == null) {
            clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        }
        // Copies share as it stands, which is empty whenever solve took its early exit.
        clipData = ClipData.newPlainText("text", share);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(getApplicationContext(), "Text Copied ", Toast.LENGTH_SHORT).show();

    }

    public void share(View view) {
        // Passes SAVE along, so the helper gets whether a result currently exists together with
        // the text.
        helper.sharefc(SAVE, share, this);
    }

    // Функции сохранения в базу данных
    public void save(View view) {
        image_value.setText(img);

        // The cost comes from the last solve, e.g. 1234.565 becomes "1234.565" and then 1234.57
        // after rounding half up to 2 places.
        moneyText = String.valueOf(costTotal);
        money_value.setText(String.valueOf(roundUp(moneyText, 2)));
        valute_value.setText(valute);
        // Requires a name and a shown result; with a name but no result nothing is stored and no
        // message appears.
        if (name.length() != 0) {
            if (result.length() != 0) {

                time = dateFormat.format(new Date(System.currentTimeMillis()));
                // The row stores the visible texts of the title, summary, result, image, cost and
                // currency views plus the timestamp; -1L, the colour string and the trailing empty
                // string are fixed.
                database.insert(new ResDBData(-1L, name.getText().toString(), title.getText().toString(),
                        input_value.getText().toString(), result.getText().toString(),
                        image_value.getText().toString(), money_value.getText().toString(),
                        valute_value.getText().toString(), time,
                        "#2a2828", ""));
                helper.snackbarshow(view, R.string.saved);
                helper.fadeout(this, savecard);
            }
        } else {
            helper.snackbarshow(view, R.string.put_name);
        }
    }

    public void datasave(View view) {
        // Opens the save card only while a result is on screen.
        if (scview == 1) {
            helper.fadein(this, savecard);
        }
    }

    public void cancel(View view) {
        helper.fadeout(this, savecard);
    }

    // Добавить внутренние поверхности
    public void add_surface(View view) {
        // The openings screen is opened on top; when it returns, onResume reads gr and hollows and
        // recomputes.
        Intent addsurface = new Intent(this, Surface_list.class);
        startActivity(addsurface);
    }

    public BigDecimal roundUp(String r, int places) {
        // BigDecimal parses the decimal string exactly and rounds half up, so 2.345 gives 2.35
        // with no binary floating-point drift.
        return new BigDecimal("" + r).setScale(places, BigDecimal.ROUND_HALF_UP);
    }

    // Главное меню
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_for_tw, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each menu id is checked separately, and the call always ends in the superclass handler.
        int id = item.getItemId();

        if (id == R.id.menusettings) {
            Intent intent = new Intent(this, PreferenceMain.class);
            startActivity(intent);
        }

        if (id == R.id.del) {
            clean();
        }
        if (id == R.id.home){
            onBackPressed();
        }
        if (id == R.id.menurate) {
            Intent intent3 =
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=veldedor.build_calculate_pro"));
            startActivity(intent3);
        }

        if (id == R.id.menucalc) {
            Intent intent4 = new Intent(this, Calculator.class);
            startActivity(intent4);
        }
        if (id == R.id.menugeometry) {
            Intent intent5 =
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=veldedor.geometryform"));
            startActivity(intent5);
        }

        if (id == R.id.menumessage) {
            // Opens a chooser for an email-style send with a fixed address and subject; the body
            // is empty.
            Intent intent2 = new Intent(Intent.ACTION_SEND);
            intent2.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
            intent2.putExtra(Intent.EXTRA_SUBJECT, "Строительный калькулятор [PRO]. Отзыв");
            intent2.setType("application/octet-stream");
            startActivity(Intent.createChooser(intent2, "Send Email"));
        }
        if (id == R.id.menuprog) {
            Intent intent6 = new Intent(this, Oprogramme.class);
            startActivity(intent6);
        }
        return super.onOptionsItemSelected(item);
    }

    // При возвращении из другого окна изменяем показатель площади

    @Override
    protected void onResume() {
        super.onResume();

        // With openings present, the button shows their total to three decimals as HTML, and the
        // list view shows the hollows string.
        if (gr != 0.0) {
            addsurface.setText(Html.fromHtml(getString(R.string.hollow_area_button, formatThreeDecimal.format(gr))));
            surfacelist.setText(hollows);
            Log.d("myLogs", "lists = " + hollows);
        } else {
            addsurface.setText(R.string.hollow_null);
            surfacelist.setText("");
        }
        // Recomputes on every resume, so an openings area changed on another screen is applied at
        // once.
        solve();
    }

    // При возвращении на главное окно чистим данные и sURFACELIST
    @Override
    public void onBackPressed() {
        // After the superclass handles back, the shared surface list and gr are reset, so the next
        // opening of this screen starts with no openings subtracted.
        super.onBackPressed();
        Surface_list.surfacelist.clear();
        Surface_list.surfclean();
        gr = 0;
        finish();

    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow takes the same route as back, including the reset of the openings
        // data.
        onBackPressed();
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only this callback of the three reacts, so solve sees the finished text of the field.
        solve();
    }
}
