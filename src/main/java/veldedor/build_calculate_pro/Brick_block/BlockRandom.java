/*
 * Estimates the masonry for a wall built from blocks of any size. It gives the block count, the
 * net block volume, the blocks per cubic unit, the mortar volume, the total weight, the load on
 * the base and the cost, in metric units or in feet and inches. Metric field edits and spinner
 * picks call solve directly. solveft does the imperial run, only while FOOTRUN is on, and onResume
 * also calls it. Both paths fill the result text, the input summary and the share string, then set
 * SAVE and scview so copy, share and the save card work. Opening totals come from the static gr
 * and ftgr, which are subtracted from the wall area and cleared on back.
 */
package veldedor.build_calculate_pro.Brick_block;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import veldedor.build_calculate_pro.Asolve.MainSolve;
import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.ResultSave.DBResSave;
import veldedor.build_calculate_pro.ResultSave.ResDBData;
import veldedor.build_calculate_pro.Surfaces.Surface_FTlist;
import veldedor.build_calculate_pro.Surfaces.Surface_list;
import veldedor.build_calculate_pro.calculator.Calculator;
import veldedor.build_calculate_pro.plugins.AmericanConverter;
import veldedor.build_calculate_pro.plugins.CustomKeyboard;
import veldedor.build_calculate_pro.plugins.Helpfull;

/**
 * Passes itself to solver.tw with each metric field; afterTextChanged is the only TextWatcher
 * callback with a body, and it reruns solve.
 */
public class BlockRandom extends AppCompatActivity implements TextWatcher {
    Helpfull helper;
    MainSolve solver;
    AmericanConverter converter;
    // расчетные поля значения
    double wallLength, wallHeight, area, wallth, wb, g, blockvol, brv, count, volume, clearvolume, volumeitog, rastvol, weigth, weigthone, weigthfound, costone, cost, fwallth, waths, fwaths;
    /**
     * Block sizes and the joint are floats. solve divides the metric sizes by 1000 for metres, so
     * they are millimetres, while solveft divides the imperial ones by 1728 and 27 as inches.
     */
    float footLength, length, width, height, footWidth, footHeight, mortarThickness;
    /**
     * Set to 1.0, 2.0 or 3.0 from the unit spinner position and read by conversion; before any
     * pick it is 0.0, which conversion treats like 1.0 and leaves the value undivided.
     */
    double in1S;
    double in2S;
    double rt;
    double countheigth, countkub, cn, rastvolume;
    /**
     * Public static, so the value outlives this instance; solve and solveft subtract it from the
     * wall area when non-zero, and onBackPressed resets both to zero.
     */
    public static float gr, ftgr;
    Animation animRotate, animImp;
    EditText dl, sh, vs, in1, in2, in3, in4, fin1, fin2, fin3, fin4, fdl, fsh, fvs, rast, frast, name;
    ImageView copyButton, shareButton, btsave, impwork, iconcoat1, iconcoat2, iconcoat3;
    CustomKeyboard mCustomKeyboard;
    TextView result, surfacelist, surfacelistft, addsurface, title, image_value, money_value, valute_value, input_value, mon, mon2;
    String share, size, img, in1hint, in2hint, time, mdb;
    public static String hollows = "";// перечисление площадей проемов стандартных
    /**
     * Imperial counterpart of hollows; solveft appends it to the result when ftgr is non-zero.
     */
    public static String fthollows = "";
    CardView savecard;
    DBResSave resultSaver;
    public String valute;
    TableLayout stdlay, footlay;
    LinearLayout blockstd, blockft, usbutton;
    Spinner spinTolshina, fspinTolshina, in1sp, in2sp;
    /**
     * The scales hold the thickness spinner position plus one (1.0 to 5.0), which selects the
     * block-size sum used as wall thickness; rastT is the imperial joint thickness.
     */
    double thicknessScale, footThicknessScale, rastT;
    /**
     * costValue is the total cost of the last run, or 0 when no unit price was given; save stores
     * it rounded to two places.
     */
    double areadoor, areawindow, costValue;
    /**
     * SAVE gates copy and share and becomes true only after a full calculation in either mode.
     * RAST records whether a mortar joint was entered. FOOTRUN selects the feet/inches mode.
     */
    Boolean SAVE, RAST, FOOTRUN; //булевый тип является ключом к сохранению в БД и расчета с растворным швом
    /**
     * 1 after a full calculation in either mode, 0 after an empty-field exit or clean;
     * showSaveCard opens the card only at 1.
     */
    int scview;
    SimpleDateFormat dateFormat;

    /**
     * Defaults are set here, so the Boolean flags are non-null before any listener reads them and
     * both thickness scales start at one block width.
     */
    public BlockRandom() {
        SAVE = false;
        thicknessScale = 1.0;
        footThicknessScale = 1.0;
        RAST = false;
        FOOTRUN = false;
        // Day.month.year with 24-hour time; Locale.ENGLISH fixes the formatting regardless of the
        // device locale.
        dateFormat = new SimpleDateFormat("dd.MM.yyyy  HH:mm:ss", Locale.ENGLISH);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar;
        setContentView(R.layout.block_random);
        actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // findView must come before addListeners, which attaches clicks to the iconcoat views it
        // looks up, and before the spinner setup below, which uses spinTolshina and fspinTolshina.
        findView();
        addListeners();
        scview = 0;
        share = "";
        helper = new Helpfull();
        solver = new MainSolve();
        converter = new AmericanConverter();

        // Only the imperial fields and the imperial joint are registered on the custom keyboard,
        // each by view id; onBackPressed hides it before anything else.
        mCustomKeyboard = new CustomKeyboard(this, R.id.keyboardview, R.xml.ftkbd);
        mCustomKeyboard.registerEditText(R.id.fdl);
        mCustomKeyboard.registerEditText(R.id.fsh);
        mCustomKeyboard.registerEditText(R.id.fvs);
        mCustomKeyboard.registerEditText(R.id.fin1);
        mCustomKeyboard.registerEditText(R.id.fin2);
        mCustomKeyboard.registerEditText(R.id.fin3);
        mCustomKeyboard.registerEditText(R.id.fin4);
        mCustomKeyboard.registerEditText(R.id.frast);

        animRotate = AnimationUtils.loadAnimation(this, R.anim.coat_rotation);
        animImp = AnimationUtils.loadAnimation(this, R.anim.slow_rotation);
        // Each metric field gets both tpfc and tw with the activity, while the imperial fields
        // further down get only tpfc.
        dl = (EditText) findViewById(R.id.dl);
        solver.tpfc(dl, this);
        solver.tw(dl, this);
        sh = (EditText) findViewById(R.id.sh);
        solver.tpfc(sh, this);
        solver.tw(sh, this);
        vs = (EditText) findViewById(R.id.vs);
        solver.tpfc(vs, this);
        solver.tw(vs, this);
        in1 = (EditText) findViewById(R.id.in1);
        solver.tpfc(in1, this);
        solver.tw(in1, this);
        in2 = (EditText) findViewById(R.id.in2);
        solver.tpfc(in2, this);
        solver.tw(in2, this);
        in3 = (EditText) findViewById(R.id.in3);
        solver.tpfc(in3, this);
        solver.tw(in3, this);
        in4 = (EditText) findViewById(R.id.in4);
        solver.tpfc(in4, this);
        solver.tw(in4, this);
        rast = (EditText) findViewById(R.id.rast);
        solver.tpfc(rast, this);
        solver.tw(rast, this);
        fin1 = (EditText) findViewById(R.id.fin1);
        solver.tpfc(fin1, this);
        fin2 = (EditText) findViewById(R.id.fin2);
        solver.tpfc(fin2, this);
        fin3 = (EditText) findViewById(R.id.fin3);
        solver.tpfc(fin3, this);
        fin4 = (EditText) findViewById(R.id.fin4);
        solver.tpfc(fin4, this);
        fdl = (EditText) findViewById(R.id.fdl);
        solver.tpfc(fdl, this);
        fsh = (EditText) findViewById(R.id.fsh);
        solver.tpfc(fsh, this);
        fvs = (EditText) findViewById(R.id.fvs);
        solver.tpfc(fvs, this);
        frast = (EditText) findViewById(R.id.frast);
        solver.tpfc(frast, this);

        mon = (TextView) findViewById(R.id.mon);
        mon2 = (TextView) findViewById(R.id.mon2);
        // Currency label from the default shared preferences under the key "valute", with a
        // built-in default; it labels both money fields and every cost line.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        valute = prefs.getString("valute", "\u0440\u0443\u0431");
        mon.setText(valute);
        mon2.setText(valute);
        result = (TextView) findViewById(R.id.result);
        scview = 0;
        //карта с сохранением
        name = (EditText) findViewById(R.id.input_name);
        solver.tpfc(name, this);
        resultSaver = new DBResSave(this);
        Long currenttime = System.currentTimeMillis();
        Date oldDate = new Date(currenttime);
        time = dateFormat.format(oldDate);
        savecard = (CardView) findViewById(R.id.savecard);
        // butsave and butcancel are declared lower down, next to butreson.
        butsave = (Button) findViewById(R.id.butsave);
        solver.tpfc(butsave, this);
        butcancel = (Button) findViewById(R.id.butcancel);
        solver.tpfc(butcancel, this);
        //поля для сохранения в БД
        input_value = (TextView) findViewById(R.id.input_value);
        image_value = (TextView) findViewById(R.id.image_value);
        money_value = (TextView) findViewById(R.id.money_value);
        valute_value = (TextView) findViewById(R.id.valute_value);
        title = (TextView) findViewById(R.id.title);
        title.setText(R.string.block_title);
        // Resource name copied into image_value by save, so the stored record points at this
        // scheme.
        img = "block_random_scheme"; //путь к изображению для картинки

        //спиннер с толшиной стены
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.tolshina_sten_block, R.layout.helvspinner);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapter.notifyDataSetChanged();
        spinTolshina.setAdapter(adapter);
        spinTolshina.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // Position n sets the scale to n + 1, and solve then picks the matching thickness
                // formula; e.g. position 2 gives 3.0, the length + width + joint sum.
                switch (position) {
                    case 0:
                        thicknessScale = 1.0;
                        solve();
                        break;
                    case 1:
                        thicknessScale = 2.0;
                        solve();
                        break;
                    case 2:
                        thicknessScale = 3.0;
                        solve();
                        break;
                    case 3:
                        thicknessScale = 4.0;
                        solve();
                        break;
                    case 4:
                        thicknessScale = 5.0;
                        solve();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        fspinTolshina.setAdapter(adapter);
        fspinTolshina.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // Unlike the metric spinner this one only stores the scale; solveft reads it on
                // its next run.
                switch (position) {
                    case 0:
                        footThicknessScale = 1.0;
                        break;
                    case 1:
                        footThicknessScale = 2.0;
                        break;
                    case 2:
                        footThicknessScale = 3.0;
                        break;
                    case 3:
                        footThicknessScale = 4.0;
                        break;
                    case 4:
                        footThicknessScale = 5.0;
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // спиннер с подтипом единиц
        in1sp = (Spinner) findViewById(R.id.in1sp);
        in2sp = (Spinner) findViewById(R.id.in2sp);

        // Both unit spinners share this adapter, so wall length and height offer the same three
        // units, coded 1.0, 2.0 and 3.0 by position.
        ArrayAdapter<CharSequence> adapterin = ArrayAdapter.createFromResource(this, R.array.mat_lg_type, R.layout.helvspinner);
        adapterin.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        in2sp.setAdapter(adapterin);
        in2sp.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // The label for the picked position is kept as in2hint so the input summary can
                // name the unit beside the typed height.
                String[] array = getResources().getStringArray(R.array.mat_lg_type);
                in2hint = array[position];
                switch (position) {
                    case 0:
                        in2S = 1.0;
                        solve();
                        break;
                    case 1:
                        in2S = 2.0;
                        solve();
                        break;
                    case 2:
                        in2S = 3.0;
                        solve();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        in1sp.setAdapter(adapterin);
        in1sp.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // Same as the height spinner: the label becomes in1hint and the position sets the
                // unit code for wall length.
                String[] array = getResources().getStringArray(R.array.mat_lg_type);
                in1hint = array[position];
                switch (position) {
                    case 0:
                        in1S = 1.0;
                        solve();
                        break;
                    case 1:
                        in1S = 2.0;
                        solve();
                        break;
                    case 2:
                        in1S = 3.0;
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
     * Metric calculation. Block sizes are read in millimetres and wall sizes in the units chosen
     * on the spinners, then everything is computed in square and cubic metres.
     */
    public void solve() {
        result.setText("");
        input_value.setText("");
        share = "";
        //анализ пустые поля
        if
                (in1.length() == 0 | in2.length() == 0 | dl.length() == 0 | sh.length() == 0 | vs.length() == 0) {
            result.setText("");
            dopbuttons(false);
            scview = 0;
            SAVE = false;
            return;
        } else {
            //основная часть вычислений
            length = Float.parseFloat(dl.getText().toString());
            width = Float.parseFloat(sh.getText().toString());
            height = Float.parseFloat(vs.getText().toString());
            if (rast.length() != 0) { //анализ наличия растворного шва
                mortarThickness = Float.parseFloat(rast.getText().toString());
                RAST = true;
            } else {
                mortarThickness = 0;
                RAST = false;
            }
            // Wall thickness from the scale; for a 250x120x65 block with a 10 mm joint, scale 3.0
            // gives 250 + 120 + 10 = 380 and scale 5.0 gives 250 + 250 + 10 + 120 + 10 = 640.
            if (thicknessScale == 1.0) waths = width;
            if (thicknessScale == 2.0) waths = length;
            if (thicknessScale == 3.0) waths = length + width + mortarThickness;
            if (thicknessScale == 4.0) waths = length + length + mortarThickness;
            if (thicknessScale == 5.0) waths = length + length + mortarThickness + width + mortarThickness;

            wallLength = Double.parseDouble(in1.getText().toString());
            wallHeight = Double.parseDouble(in2.getText().toString());
            // conversion divides the two raw values in place, so it has to sit between parsing
            // them and computing the area.
            conversion();
            area = wallLength * wallHeight; //основная площадь стены
            wallth = waths;
            //объем одного блока в м3
            float b = length / 1000F;
            float c = width / 1000F;
            float d = height / 1000F;
            blockvol = b * c * d;
            countkub = (1 / blockvol);
            size =  length + "x" +  width + "x" +  height;

            if (gr != 0) { //вычитаем площадь проемов
                area -= gr;
            }
            // Wall thickness is in millimetres, so /1000 gives metres; a 10 m by 3 m wall with no
            // openings and 380 mm thickness gives 30 × 0.38 = 11.4 m³.
            clearvolume = area * wallth / 1000; //объем идеальной стены
            if (rast.length() != 0) {
                // Each block size grows by one joint; with 10 mm the block becomes 0.26 × 0.13 ×
                // 0.075 = 0.002535 m³, and the wall volume uses 390 mm, giving 30 × 0.39 = 11.7
                // m³.
                float f = length + mortarThickness;
                float g = width + mortarThickness;
                float h = height + mortarThickness;
                float b1 = f / 1000F;
                float c1 = g / 1000F;
                float d1 = h / 1000F;
                brv = b1 * c1 * d1; //фантомный блок с растворным швом
                double b2 = wallth + mortarThickness;
                volume = area * (b2 / 1000); //объем кладки
            } else {
                brv = blockvol;
                volume = area * (wallth / 1000); //объем кладки
            }
            // Continuing the example, 11.7 / 0.002535 is about 4615.4 blocks; nF is called with 0
            // for the displayed count.
            count = volume / brv; //количество блоков в кладке
            // 4615.4 × 0.00195 is about 9.0 m³ of block material.
            volumeitog = count * blockvol; //итоговый объем блоков без раствора
            result.setText(getString(R.string.block_random_result1, solver.nF(area, 1), solver.nF(wallth, 1), solver.nF(count, 0), solver.nF(volumeitog, 1), solver.nF(countkub, 1)));
            //доп результаты
            if (rast.length() != 0) { //рассчет объема раствора
                // Joint-free wall volume minus block volume: 11.4 − 9.0 = 2.4 m³ in the example.
                rastvol = clearvolume - volumeitog; //добавочный объем с раством на всю площадь
                result.append(getString(R.string.block_random_result3, solver.nF(rastvol, 3)));
            }
            if (in4.length() != 0) {
                weigthone = Double.parseDouble(in4.getText().toString());
                weigth = weigthone * count; //итоговый вес
                // Base area in square centimetres (metres × 100, millimetres / 10); a 10 m wall at
                // 380 mm gives 1000 × 38 = 38000 cm², and the weight is divided by it.
                double pl = wallLength * 100 * (waths / 10); // теоретическая площадь 1м стены для расчета расхода на 1м
                weigthfound = weigth / pl;
                result.append(getString(R.string.block_random_result2, solver.nF(weigth, 1), solver.nF(weigthfound, 3)));
            }
            if (in3.length() != 0) {
                costone = Double.parseDouble(in3.getText().toString());
                cost = count * costone;
                costValue = cost;
                result.append(getString(R.string.cost_result, solver.nF(costValue, 1), valute));
            } else costValue = 0;
            // The opening label and list are appended only when an opening total is set, after the
            // main figures.
            if (gr != 0) {
                result.append("\n\n" + addsurface.getText().toString());
                result.append(getString(R.string.hollows_array));
                result.append(hollows);
            }
            // Only a full pass reaches here, so these three lines are what enable copy, share and
            // the save card.
            dopbuttons(true);
            scview = 1;
            SAVE = true;
            //текст входных данных для сохранения в БД
            input_value.setText(getString(R.string.block_input1, size));
            input_value.append(getString(R.string.block_input3, in1.getText().toString(), in1hint, in2.getText().toString(), in2hint, wallth));
            if (in4.length() != 0) {
                input_value.append(getString(R.string.block_input4, in4.getText().toString()));
            }
            if (rast.length() != 0) {
                input_value.append(getString(R.string.block_input5, rast.getText().toString()));
            }
            if (in3.length() != 0) {
                input_value.append(getString(R.string.block_input6, in3.getText().toString(), valute));
            }
            // The share text is the input summary followed by the result, built after both are
            // complete.
            share = input_value.getText().toString() + "\n" + result.getText().toString();
        }
    }

    // расчет в футах и дюймах
    public void solveft(final View view) {
        // Does nothing unless imperial mode is on; the view is used for the snackbar and passed to
        // each converter call, and onResume passes the solve button.
        if (FOOTRUN) {
            result.setText("");
            input_value.setText("");
            share = "";
            // Unlike solve, empty fields here show a snackbar and leave the old flags as they are.
            if (fin1.getText().toString().equals("") | fin2.getText().toString().equals("") | fdl.getText().toString().equals("") | fsh.getText().toString().equals("") | fvs.getText().toString().equals("")) {
                helper.snackbarshow(view, R.string.error_empty_fields);
                return;
            } else {
                //основная часть вычислений
                footLength = converter.converter(view, fdl.getText().toString());
                footWidth = converter.converter(view, fsh.getText().toString());
                footHeight = converter.converter(view, fvs.getText().toString());
                footLength = footLength;
                footWidth = footWidth;
                footHeight = footHeight;
                if (frast.length() != 0) { //анализ наличия растворного шва
                    rastT = converter.converter(view, frast.getText().toString());
                    RAST = true;
                } else {
                    // An empty joint field is filled with "0", so on a later run the field is
                    // non-empty and RAST becomes true with a zero-thickness joint.
                    frast.setText("0");
                    rastT = 0;
                    RAST = false;
                }
                // Same thickness formulas as solve, in inches; a 16x8x8 block with a 0.375 joint
                // at scale 3.0 gives 16 + 8 + 0.375 = 24.375.
                if (footThicknessScale == 1.0) fwaths = footWidth;
                if (footThicknessScale == 2.0) fwaths = footLength;
                if (footThicknessScale == 3.0) fwaths = footLength + footWidth + rastT;
                if (footThicknessScale == 4.0) fwaths = footLength + footLength + rastT;
                if (footThicknessScale == 5.0) fwaths = footLength + footLength + rastT + footWidth + rastT;
                // Divided by 12 for feet, so the area is in square feet; 240 by 96 gives a 20 ft
                // by 8 ft wall, 160 ft².
                wallLength = converter.converter(view, fin1.getText().toString()) / 12;
                wallHeight = converter.converter(view, fin2.getText().toString()) / 12;
                area = wallLength * wallHeight; //основная площадь стены
                fwallth = fwaths;
                //объем одного блока в кубических ярдах
                blockvol = footLength * footWidth * footHeight / 1728 / 27;
                countkub = (1 / blockvol);
               size =  fdl.getText().toString() + "x" +  fsh.getText().toString() + "x" +  fvs.getText().toString();
                if (ftgr != 0) { //вычитаем площадь проемов
                    area -= ftgr;
                }
                // Thickness inches / 12 gives feet, and /27 gives cubic yards; 160 ft² at 8 in is
                // 160 × 0.667 / 27 ≈ 3.95 yd³.
                clearvolume = area * (fwallth / 12) / 27; //объем идеальной стены
                if (RAST) {
                    double b1 = footLength + rastT;
                    double c1 = footWidth + rastT;
                    double d1 = footHeight + rastT;
                    // The phantom block grows by one joint in each size before the same 1728 and
                    // 27 divisions, matching the metric path.
                    brv = b1 * c1 * d1 / 1728.0 / 27.0; //фантомный блок с растворным швом
                    double f = (fwallth + rastT) / 12;
                    volume = area * f / 27; //объем кладки
                } else {
                    brv = blockvol;
                    double b2 = fwallth / 12;
                    volume = area * b2 / 27; //объем кладки
                }
                // Count and net volume follow the same ratios as in solve, in cubic yards.
                count = volume / brv; //количество блоков в кладке
                volumeitog = count * blockvol; //итоговый объем блоков без раствора
                result.setText(getString(R.string.block_random_result1_amer, solver.nF(area, 1), solver.nF(fwallth, 1), solver.nF(count, 0), solver.nF(volumeitog, 1), solver.nF(countkub, 1)));
                //доп результаты
                if (RAST) { //рассчет объема раствора
                    rastvol = clearvolume - volumeitog; //добавочный объем с раством на всю площадь
                    result.append(getString(R.string.block_random_result3_amer, solver.nF(rastvol, 3)));
                }
                if (fin4.length() != 0) {
                    // Block weight and price are parsed as floats here, while solve parses them as
                    // doubles.
                    weigthone = Float.parseFloat(fin4.getText().toString());
                    weigth = weigthone * count; //итоговый вес
                    // A 20 ft wall at 8 in thickness gives 20 × 12 × 8 = 1920 in².
                    double pl = wallLength * 12 * fwallth; // base area in in² (length in inches × thickness in inches), so the load is in psi
                    weigthfound = weigth / pl;
                    result.append(getString(R.string.block_random_result2_amer, solver.nF(weigth, 1), solver.nF(weigthfound, 3)));
                }
                if (fin3.length() != 0) {
                    costone = Float.parseFloat(fin3.getText().toString());
                    cost = count * costone;
                    costValue = cost;
                    result.append(getString(R.string.cost_result, solver.nF(costValue, 1), valute));
                } else costValue = 0;
                // Imperial openings use ftgr and fthollows, so metric opening totals never enter
                // this result.
                if (ftgr != 0) {
                    result.append("\n\n" + addsurface.getText().toString());
                    result.append(getString(R.string.hollows_array));
                    result.append(fthollows);
                }
                dopbuttons(true);
                scview = 1;
                SAVE = true;
                // The imperial summary takes the size string as typed and the wall length and
                // height text unconverted, with thickness formatted to one place.
                input_value.setText(getString(R.string.block_input_amer, size, fin1.getText().toString(), fin2.getText().toString(), solver.nF(fwallth, 1)));
                if (fin4.length() != 0) {
                    input_value.append(getString(R.string.block_input4_amer, fin4.getText().toString()));
                }
                if (RAST) {
                    input_value.append(getString(R.string.block_input5_amer, frast.getText().toString()));
                }
                if (fin3.length() != 0) {
                    input_value.append(getString(R.string.block_input6, fin3.getText().toString(), valute));
                }
                // Built last, after the summary and the result text are complete.
                share = input_value.getText().toString() + "\n" + result.getText().toString();
            }
        }
    }

    /**
     * Divides wall length and height in place by unit code: 2.0 as centimetres (/100) and 3.0 as
     * millimetres (/1000); 350 with code 2.0 becomes 3.5. Code 1.0 or an unset 0.0 leaves metres.
     */
    public void conversion() {
        if (in1S == 2.0) { //значит сантиметры
            wallLength /= 100;
        }
        if (in1S == 3.0) { //значит миллиметры
            wallLength /= 1000;
        }
        if (in2S == 2.0) { //значит сантиметры
            wallHeight /= 100;
        }
        if (in2S == 3.0) { //значит миллиметры
            wallHeight /= 1000;
        }
    }

    /**
     * Button handler that delegates to clean.
     */
    public void butreson(View view) {
        clean();
    }

    Button butsave;
    Button butcancel;

    /**
     * Clears every input and output field in both modes and sets SAVE false and scview to 0. gr,
     * ftgr and the opening lists are left as they are.
     */
    public void clean() { // сброс данных
        dopbuttons(false);
        dl.setText("");
        sh.setText("");
        vs.setText("");
        in1.setText("");
        in2.setText("");
        in3.setText("");
        in4.setText("");

        fdl.setText("");
        fsh.setText("");
        fvs.setText("");
        fin1.setText("");
        fin2.setText("");
        fin3.setText("");
        fin4.setText("");

        result.setText("");
        rast.setText("");
        frast.setText("");
        helper.fadeout(this, savecard);
        share = "";
        scview = 0;
        SAVE = false;
    }

    /**
     * true starts the rotation on the three click targets and swaps in the active icons; false
     * stops it and shows the off icons.
     */
    public void dopbuttons(Boolean complete) {
        if (complete) {
            iconcoat1.startAnimation(animRotate);
            iconcoat2.startAnimation(animRotate);
            iconcoat3.startAnimation(animRotate);
            copyButton.setImageResource(R.drawable.icon_copy);
            shareButton.setImageResource(R.drawable.icon_share);
            btsave.setImageResource(R.drawable.icon_save);
        }
        if (!complete) {
            iconcoat1.clearAnimation();
            iconcoat2.clearAnimation();
            iconcoat3.clearAnimation();
            copyButton.setImageResource(R.drawable.icon_copy_off);
            shareButton.setImageResource(R.drawable.icon_share_off);
            btsave.setImageResource(R.drawable.icon_save_off);
        }
    }

    /**
     * clean runs before either switch, so values from one mode never remain in the other, and
     * FOOTRUN is set after the layouts change.
     */
    public void ramchoose(View view) { //переключатель стандарт/футы
        boolean checked = ((ToggleButton) view).isChecked();
        if (checked) {
            clean();
            helper.tabchangesimple(this, true, blockft, blockstd);
            helper.tabchange(this, true, footlay, stdlay, usbutton);
            impwork.startAnimation(animImp);
            FOOTRUN = true;
            helper.footsolve_show(this);
        } else {
            clean();
            helper.tabchangesimple(this, false, blockft, blockstd);
            helper.tabchange(this, false, footlay, stdlay, usbutton);
            impwork.clearAnimation();
            FOOTRUN = false;
        }
    }

    // нижние 3 кнопки
    public void copytoclip() {
        if (SAVE) {
            helper.copybuff(this, share);
        }
    }

    /**
     * Hands the SAVE flag and the share text to helper.sharefc, so the same gate as copy reaches
     * the share call.
     */
    public void share() {
        helper.sharefc(SAVE, share, this);
    }

    /**
     * The database fields are filled first, whatever happens next; a record is inserted only when
     * a name is given and the result text is non-empty. An empty result with a name does nothing
     * visible.
     */
    public void save(View view) { //попытка сохранения
        image_value.setText(img);
        mdb = String.valueOf(costValue);
        // costValue passes through String.valueOf and roundUp, so 1234.5678 is stored as 1234.57
        // and a missing price as 0.00.
        money_value.setText(String.valueOf(roundUp(mdb, 2)));
        valute_value.setText(valute);
        if (name.length() != 0) {
            if (result.length() != 0) {
                resultSaver.insert(new ResDBData(-1L, name.getText().toString(), title.getText().toString(), input_value.getText().toString(), result.getText().toString(), image_value.getText().toString(), money_value.getText().toString(), valute_value.getText().toString(), helper.time(), "#2a2828", ""));
                helper.snackbarshow(view, R.string.saved);
                helper.fadeout(this, savecard);
            }
        } else {
            helper.snackbarshow(view, R.string.put_name);
        }
    }

    public void showSaveCard() { //отображение карты сохранения
        // scview is 1 only after a completed calculation, so the save card cannot be opened
        // before that.
        if (scview == 1) {
            helper.fadein(this, savecard);
        }
    }

    public void cancel(View view) {
        helper.fadeout(this, savecard);
    }

    /**
     * Opens the metric or imperial opening list by FOOTRUN; onResume then reads the new totals and
     * reruns the matching calculation.
     */
    public void add_surface(View view) {
        if (!FOOTRUN) {
            Intent intent1 = new Intent(this, Surface_list.class);
            this.startActivity(intent1);
        }
        if (FOOTRUN) {
            Intent intent2 = new Intent(this, Surface_FTlist.class);
            this.startActivity(intent2);
        }
    }

    /**
     * Looks up the views that onCreate does not fetch itself; it must run after setContentView.
     */
    public void findView() {
        impwork = (ImageView) findViewById(R.id.impwork);
        iconcoat1 = (ImageView) findViewById(R.id.iconcoat1);
        iconcoat2 = (ImageView) findViewById(R.id.iconcoat2);
        iconcoat3 = (ImageView) findViewById(R.id.iconcoat3);
        copyButton = (ImageView) findViewById(R.id.btbc);
        shareButton = (ImageView) findViewById(R.id.btsh);
        btsave = (ImageView) findViewById(R.id.btsave);
        stdlay = (TableLayout) findViewById(R.id.stdlay);
        footlay = (TableLayout) findViewById(R.id.footlay);
        blockstd = (LinearLayout) findViewById(R.id.blockstd);
        blockft = (LinearLayout) findViewById(R.id.blockft);
        usbutton = (LinearLayout) findViewById(R.id.usbutton);
        addsurface = (TextView) findViewById(R.id.addsurface);
        surfacelist = (TextView) findViewById(R.id.surfacelist);
        surfacelistft = (TextView) findViewById(R.id.surfacelistft);
        spinTolshina = (Spinner) findViewById(R.id.spinTolshina);
        fspinTolshina = (Spinner) findViewById(R.id.fspinTolshina);
    }

    /**
     * Clicks go to the three rotating iconcoat views, not to the copy, share and save images whose
     * icons dopbuttons swaps.
     */
    public void addListeners() {
        iconcoat1.setOnClickListener(v -> copytoclip());
        iconcoat2.setOnClickListener(v -> share());
        iconcoat3.setOnClickListener(v -> showSaveCard());
    }

    /**
     * setScale with rounding mode 4, which is BigDecimal.ROUND_HALF_UP: "12.345" with n = 2 gives
     * 12.35, "0.0" gives 0.00.
     */
    public BigDecimal roundUp(String d, int n) {
        return new BigDecimal("" + d).setScale(n, 4);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_auto, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Independent if checks on the item id; the call still goes to the superclass, which
        // handles the up button.
        int id = item.getItemId();
        if (id == R.id.menu_calc) {
            Intent intent1 = new Intent(this, Calculator.class);
            this.startActivity(intent1);
        }
        if (id == R.id.menu_ft) {
            helper.footsolve_show(this);
        }
        if (id == R.id.menu_del) {
            clean();
        }
        if (id == R.id.menu_message) {
            helper.dev_message(this);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each watched edit reruns the full metric calculation; in imperial mode the results still
     * come from solveft.
     */
    @Override
    public void afterTextChanged(Editable s) {
        solve();
    }

    @Override
    public boolean onSupportNavigateUp() { //стрелка назад вверху слева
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
    protected void onResume() {
        super.onResume();
        // Opening totals are read again on every return to the screen. The label is refreshed
        // first and then the result of the mode that is on is recomputed with gr or ftgr.
        addsurfasedo();
        if (FOOTRUN) {
            // The solve button is looked up here because solveft needs a view for its snackbar and
            // converter calls.
            solveft(findViewById(R.id.solveft));
        } else {
            solve();
        }
    }

    // блок работы с проемами
    public void addsurfasedo() {
        if (!FOOTRUN) {
            if (gr != 0) {
                addsurface.setText(Html.fromHtml(getString(R.string.hollow_area_button,solver.nF(gr,3))));
                surfacelist.setText(hollows);
            } else {
                addsurface.setText(R.string.hollow_null);
            }
        }
        if (FOOTRUN) {
            if (ftgr != 0) {
                addsurface.setText(Html.fromHtml(getString(R.string.hollow_area_buttonft,solver.nF(ftgr,3))));
                surfacelistft.setText(fthollows);
            } else {
                addsurface.setText(R.string.hollow_null);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the custom keyboard; only a second back leaves the screen.
        if (mCustomKeyboard.isCustomKeyboardVisible())
            mCustomKeyboard.hideCustomKeyboard();
        else {
            // The static opening lists and totals are cleared on leaving, so the next visit to
            // this screen starts with no openings in either mode.
            Surface_list.surfacelist.clear();
            Surface_list.surfclean();
            Surface_FTlist.surfaceftlist.clear();
            Surface_FTlist.surfclean();
            gr = 0.0F;
            ftgr = 0.0F;
            finish();
        }
    }
}
