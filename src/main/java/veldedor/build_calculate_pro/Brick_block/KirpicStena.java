/*
 * An Android screen that estimates the bricks needed for a wall from its perimeter, height, mortar
 * joint, brick type and wall layout, with optional brick weight and price. Every edit to an input
 * field and every spinner choice calls solve(), which rebuilds the result text, the input summary
 * and the share string together. The static gr total and the hollows text are set by the
 * Surface_list screen and read back in onResume(), so openings are subtracted when the user
 * returns. After a calculation, datasave() opens a card and save() writes the summary and result
 * into DBResSave; copy and share send the same share string.
 */
package veldedor.build_calculate_pro.Brick_block;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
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
 * Registered as a TextWatcher on five input fields, so each keystroke in them recalculates through
 * afterTextChanged().
 */
public class KirpicStena extends AppCompatActivity implements TextWatcher {

    EditText in3, in4, in5, in6, in7;
    TextView result;
    TextView mon;
    Button butcancel, butsave;
    ImageView iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave;
    ImageView impwork;
    TableLayout stdlay, footlay;
    LinearLayout savecard;
    /**
     * Calculated values: wlarea in m² after openings are subtracted, wlperim and wlheig in metres
     * after conversion(), wallth in metres, rcount as rounded-up courses, kpFVol in m³ and wlbase
     * in m².
     */
    float wlarea, wlperim, wlheig,  wallth, brickCount, rcount, kpFVol, wlbase;
    public static float ftgr;
    float kpInCub, wallThickness;
    /**
     * Total opening area in m², held statically so the Surface_list screen and this activity share
     * it; zero means no openings and skips the subtraction in solve().
     */
    public static float gr;
    float kpClearVol;
    EditText name;
    float basePres;
    float brickFaceArea;
    String in1hint, in2hint;
    Spinner in1sp, in2sp;
    /**
     * Unit codes for perimeter (in1S) and height (in2S), set from the matching spinner position
     * plus one; conversion() divides by 100 for code 2 and by 1000 for code 3.
     */
    double in1S, in2S;
    NumberFormat formatThreeDecimal;
    NumberFormat formatOneDecimal;
    NumberFormat formatInteger;
    public String valute;
    String mdb;
    /**
     * SAVE is passed to the share helper and mirrors whether a result is shown; clean() sets it
     * false.
     */
    Boolean SAVE = false, FOOTRUN = false;
    /**
     * Text list of the openings, appended to the result and shown under the opening button
     * whenever gr is non-zero.
     */
    public static String hollows = "";
    public static String fthollows = "";
    String share, img, time;
    /**
     * Set to 1 after a finished calculation and to 0 by clean(); datasave() only opens the save
     * card when it is 1.
     */
    int scview;
    Animation animRotate, animImp;
    /**
     * Brick sizes and joint width are in millimetres; wallLayout picks the thickness formula and
     * layoutFactor multiplies the count, and both always equal the wall spinner position plus one.
     */
    double jointWidth, wallLayout, layoutFactor, brickLength, brickWidth, brickHeight, brickWeight;
    /**
     * Fixed English locale and pattern, so saved timestamps look the same on every device.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy  HH:mm:ss", Locale.ENGLISH);
    DBResSave dbSave;
    TextView input_value, image_value, money_value, title, kpv, valute_value, addsurface, surfacelist, color;
    Spinner spinVid, spinTolshina;
    float kpFullw, kpw, fullcost, onecost;
    float kpcount;
    Helpfull helper;
    AmericanConverter ac;
    ClipboardManager clipboardManager;
    ClipData clipData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kirpic_stena);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The opening list and gr are reset here and in onBackPressed(), so a new visit never
        // inherits openings from an earlier one.
        Surface_list.surfacelist.clear();
        Surface_list.surfclean();
        gr = 0;

        helper = new Helpfull();
        ac = new AmericanConverter();

        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        impwork = (ImageView) findViewById(R.id.impwork);

        iconcoat1 = (ImageView) findViewById(R.id.iconcoat1);
        iconcoat2 = (ImageView) findViewById(R.id.iconcoat2);
        iconcoat3 = (ImageView) findViewById(R.id.iconcoat3);
        calculateButton = (ImageView) findViewById(R.id.btbc);
        shareButton = (ImageView) findViewById(R.id.btsh);
        btsave = (ImageView) findViewById(R.id.btsave);

        animRotate = AnimationUtils.loadAnimation(this, R.anim.coat_rotation);
        animImp = AnimationUtils.loadAnimation(this, R.anim.slow_rotation);
        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/helvthin.otf");

        stdlay = (TableLayout) findViewById(R.id.stdlay);
        footlay = (TableLayout) findViewById(R.id.footlay);
        scview = 0;
        share = "";
        addsurface = (TextView) findViewById(R.id.addsurface);
        surfacelist = (TextView) findViewById(R.id.surfacelist);

        formatThreeDecimal = NumberFormat.getInstance();
        formatThreeDecimal.setMaximumFractionDigits(3);
        formatOneDecimal = NumberFormat.getInstance();
        formatOneDecimal.setMaximumFractionDigits(1);
        formatInteger = NumberFormat.getInstance();
        formatInteger.setMaximumFractionDigits(0);

        mon = (TextView) findViewById(R.id.mon);

        // Currency label read from default shared preferences, with a built-in fallback string; it
        // is appended to cost results and saved records.
        valute = PreferenceManager.getDefaultSharedPreferences(this).getString("valute", "руб");
        mon.setText(valute);
        result = (TextView) findViewById(R.id.result);

        in3 = (EditText) findViewById(R.id.in3);
        // The EdtextFil1 watcher is added before the activity itself, so it sees each change first
        // and solve() reads the text it leaves.
        in3.addTextChangedListener(new EdtextFil1(in3));
        in3.addTextChangedListener(this);
        in4 = (EditText) findViewById(R.id.in4);
        in4.addTextChangedListener(new EdtextFil1(in4));
        in4.addTextChangedListener(this);
        in5 = (EditText) findViewById(R.id.in5);
        in5.addTextChangedListener(new EdtextFil1(in5));
        in5.addTextChangedListener(this);
        in6 = (EditText) findViewById(R.id.in6);
        in6.addTextChangedListener(new EdtextFil1(in6));
        in6.addTextChangedListener(this);
        in7 = (EditText) findViewById(R.id.in7);
        in7.addTextChangedListener(new EdtextFil1(in7));
        in7.addTextChangedListener(this);

        name = (EditText) findViewById(R.id.input_name);
        dbSave = new DBResSave(this);
        savecard = (LinearLayout) findViewById(R.id.savecard);
        butsave = (Button) findViewById(R.id.butsave);
        butsave.setTypeface(type);
        butcancel = (Button) findViewById(R.id.butcancel);
        butcancel.setTypeface(type);

        input_value = (TextView) findViewById(R.id.input_value);
        image_value = (TextView) findViewById(R.id.image_value);
        money_value = (TextView) findViewById(R.id.money_value);
        valute_value = (TextView) findViewById(R.id.valute_value);
        title = (TextView) findViewById(R.id.title);
        kpv = (TextView) findViewById(R.id.kpv);
        title.setText(R.string.brick_title);
        img = "";

        spinVid = (Spinner) findViewById(R.id.spinVid);


        spinTolshina = (Spinner) findViewById(R.id.spinTolshina);

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.vidi_kirpicha, R.layout.helvspinner);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapter.notifyDataSetChanged();
        spinVid.setAdapter(adapter);
        // Each choice sets the brick's length, width and height in mm plus a weight value, then
        // recalculates; positions 0 and 1 set the same numbers.
        spinVid.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String[] dict = getResources().getStringArray(R.array.vidi_kirpicha);
                // The chosen name is kept in kpv because solve() copies it into the input summary.
                kpv.setText(dict[position] + "\n");
                switch (position) {
                    case (0):
                        brickLength = 250;
                        brickWidth = 120;
                        brickHeight = 65;
                        brickWeight = 3.6;
                        solve();
                        break;
                    case (1):
                        brickLength = 250;
                        brickWidth = 120;
                        brickHeight = 65;
                        brickWeight = 3.6;
                        solve();
                        break;
                    case (2):
                        brickLength = 250;
                        brickWidth = 120;
                        brickHeight = 88;
                        brickWeight = 4.3;
                        solve();
                        break;

                    case (3):
                        brickLength = 250;
                        brickWidth = 120;
                        brickHeight = 140;
                        brickWeight = 7.2;
                        solve();
                        break;
                    case (4):
                        brickLength = 250;
                        brickWidth = 85;
                        brickHeight = 65;
                        brickWeight = 2.5;
                        solve();
                        break;
                    case (5):
                        brickLength = 288;
                        brickWidth = 63;
                        brickHeight = 138;
                        brickWeight = 4.7;
                        solve();
                        break;
                    case (6):
                        brickLength = 250;
                        brickWidth = 120;
                        brickHeight = 138;
                        brickWeight = 5.9;
                        solve();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ArrayAdapter<CharSequence> tolshinaAdapter = ArrayAdapter.createFromResource(this, R.array.tolshina_sten, R.layout.helvspinner);
        tolshinaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        tolshinaAdapter.notifyDataSetChanged();
        spinTolshina.setAdapter(tolshinaAdapter);
        // Position p selects layout p+1; solve() uses it both to choose the wall thickness formula
        // and as the count multiplier.
        spinTolshina.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String[] dict = getResources().getStringArray(R.array.tolshina_sten);
                switch (position) {
                    case (0):
                        wallLayout = 1;
                        layoutFactor = 1;
                        solve();
                        break;
                    case (1):
                        wallLayout = 2;
                        layoutFactor = 2;
                        solve();
                        break;
                    case (2):
                        wallLayout = 3;
                        layoutFactor = 3;
                        solve();
                        break;
                    case (3):
                        wallLayout = 4;
                        layoutFactor = 4;
                        solve();
                        break;
                    case (4):
                        wallLayout = 5;
                        layoutFactor = 5;
                        solve();
                        break;

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        in1sp = (Spinner) findViewById(R.id.in1sp);
        in2sp = (Spinner) findViewById(R.id.in2sp);
        ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this, R.array.mat_lg_type, R.layout.helvspinner);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        in2sp.setAdapter(adapter1);
        // Height unit selector: it stores the displayed unit name for the summary and the unit
        // code used by conversion().
        in2sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String[] dict = getResources().getStringArray(R.array.mat_lg_type);
                in2hint = dict[position];
                switch (position) {
                    case 0:
                        in2S = 1;
                        solve();
                        break;
                    case 1:
                        in2S = 2;
                        solve();
                        break;
                    case 2:
                        in2S = 3;
                        solve();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Perimeter unit selector: it shares the height selector's adapter, so both offer the same
        // unit list.
        in1sp.setAdapter(adapter1);
        in1sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String[] dict = getResources().getStringArray(R.array.mat_lg_type);
                in1hint = dict[position];
                switch (position) {
                    case 0:
                        in1S = 1;
                        solve();
                        break;
                    case 1:
                        in1S = 2;
                        solve();
                        break;
                    case 2:
                        in1S = 3;
                        solve();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    //BRICK CALCULATIONS
    public void solve() {
        // Outputs are cleared first, so with a missing perimeter or height the screen and the
        // share text stay empty.
        result.setText("");
        input_value.setText("");
        share = "";
        Boolean show;
        // Perimeter (in4) and height (in7) are required; the joint (in3), weight (in6) and price
        // (in5) are optional and only add lines when filled.
        if (in4.length() == 0 | in7.length() == 0) {
            result.setText("");
        } else {
            wlperim = Float.parseFloat(in4.getText().toString());
            wlheig = Float.parseFloat(in7.getText().toString());
            // Converts the parsed perimeter and height to metres using the unit spinners before
            // any area is computed.
            conversion();

            if (in3.length() != 0) {
                jointWidth = Float.parseFloat(in3.getText().toString());
            } else jointWidth = 0;

            // When no layout has been chosen yet, wallThickness and brickFaceArea keep their
            // earlier values, which start at zero.
            if (wallLayout > 0) {
                // Thickness in mm: layout 1 = width, 2 = length, 3 = length+width+joint, 4 = two
                // lengths+joint, 5 = width+two lengths+two joints; with a 250×120 brick and a 10
                // mm joint, layout 3 gives 380 mm.
                if (wallLayout == 1) {
                    wallThickness = (float) brickWidth;
                }
                brickFaceArea = (float) ((brickLength / 1000 + jointWidth / 1000) * (brickHeight / 1000 + jointWidth / 1000));

                if (wallLayout == 2) {
                    wallThickness = (float) brickLength;
                }
                brickFaceArea = (float) ((brickWidth / 1000 + jointWidth / 1000) * (brickHeight / 1000 + jointWidth / 1000));

                if (wallLayout == 3) {
                    wallThickness = (float) (brickLength + brickWidth + jointWidth);
                }
                brickFaceArea = (float) ((brickLength / 1000 + jointWidth / 1000) * (brickHeight / 1000 + jointWidth / 1000));

                if (wallLayout == 4) {
                    wallThickness = (float) (brickLength + brickLength + jointWidth);
                }
                brickFaceArea = (float) ((brickWidth / 1000 + jointWidth / 1000) * (brickHeight / 1000 + jointWidth / 1000));

                if (wallLayout == 5) {
                    wallThickness = (float) (brickWidth + brickLength * 2 + jointWidth * 2);
                }
                // Only this last assignment survives, so for every layout the face area is
                // (length+joint)×(height+joint) in m²; 250×65 with a 10 mm joint gives 0.26 ×
                // 0.075 = 0.0195 m².
                brickFaceArea = (float) ((brickLength / 1000 + jointWidth / 1000) * (brickHeight / 1000 + jointWidth / 1000));

            }

            //AREA
            wlarea = wlperim * wlheig;

            // Openings from the surface list are subtracted from the gross wall area before the
            // count is computed.
            if (gr != 0) {
                wlarea = wlarea - gr;
            }

            wallth = wallThickness / 1000;

            // Courses are height over brick height plus joint, rounded up: a 3 m wall with 65 mm
            // bricks and 10 mm joints gives 3 / 0.075 = 40.
            double rcountrnd = wlheig / ((brickHeight + jointWidth) / 1000);
            rcount = (float) Math.ceil(rcountrnd);

            // Volume of one brick without mortar; 250×120×65 mm gives 0.00195 m³, and its
            // reciprocal shown as an integer is 513 bricks per m³.
            kpClearVol = (float) ((brickLength / 1000) * (brickWidth / 1000) * (brickHeight / 1000));
            kpInCub = 1 / kpClearVol;

            // Count = area / face area × layoutFactor, rounded up: 30 m² / 0.0195 × 2 = 3076.9, so
            // 3077 bricks, and kpFVol = 3077 × 0.00195 ≈ 6.0 m³.
            brickCount = (float) Math.ceil(wlarea / brickFaceArea * layoutFactor);

            // Equals P·t − 4t², the ring area of a rectangular wall with outer perimeter P and
            // thickness t: 10 m and 0.25 m give 9 × 0.25 = 2.25 m².
            wlbase = (wlperim - 4 * wallth) * wallth;

            kpFVol = brickCount * kpClearVol;

            result.setText(getString(R.string.kirpic_all_result, formatOneDecimal.format(wlarea), formatOneDecimal.format(wallThickness),
                    formatInteger.format(brickCount), formatThreeDecimal.format(kpFVol),
                    formatInteger.format(kpInCub), formatThreeDecimal.format(rcount)));
            // show is true on every path through this branch, so any completed calculation turns
            // the copy, share and save icons on.
            show = true;

            if (in6.length() != 0) {
                kpw = Float.parseFloat(in6.getText().toString());
                kpFullw = brickCount * kpw;
                // Total weight over the base area in cm² (m² × 10000): 3077 bricks × 3.6 =
                // 11077.2, and dividing by 22500 gives about 0.492 per cm².
                basePres = kpFullw / (wlbase * 10000);
                result.append(getString(R.string.kirpic_res2, formatOneDecimal.format(kpw), formatOneDecimal.format(kpFullw), formatThreeDecimal.format(basePres)));
                show = true;
            }
            if (in5.length() != 0) {
                onecost = Float.parseFloat(in5.getText().toString());
                // Cost is the rounded-up brick count times the unit price from in5.
                fullcost = brickCount * onecost;
                result.append(getString(R.string.cost_result, formatOneDecimal.format(fullcost), valute));
                show = true;
            }
            if (gr != 0) {
                result.append("\n\n" + addsurface.getText().toString());
                result.append(getString(R.string.hollows_array));
                result.append(hollows);
            }
            // Turns on the action icons and allows saving, which is why datasave() and share()
            // only work after this point.
            dopbuttons(show);
            scview = 1;
            SAVE = show;

            // Builds the readable input summary, which is saved as its own field and also starts
            // the share text.
            input_value.setText(Html.fromHtml(getString(R.string.kirpic, kpv.getText().toString())));

            input_value.append(getString(R.string.kirpic_input3, in4.getText().toString(), in1hint,
                    in7.getText().toString(), in2hint, wallThickness));

            if (in6.length() != 0) {
                input_value.append(getString(R.string.kirpic_input4, in6.getText().toString()));
            }
            if (in3.length() != 0) {
                input_value.append(getString(R.string.kirpic_input5, in3.getText().toString()));
            }
            if (in5.length() != 0) {
                input_value.append(getString(R.string.kirpic_input6, in5.getText().toString(), valute));
            }
            // The share string is summary plus result; copytoclip() and share() both send it
            // unchanged.
            share = input_value.getText().toString() + "\n" + result.getText().toString();
        }
    }

    /**
     * Unit code 1 leaves values as typed, 2 divides by 100 and 3 by 1000, so 350 with code 2
     * becomes 3.5 m; it must run right after parsing and before any area math.
     */
    public void conversion() {
        if (in1S == 2) {
            wlperim = wlperim / 100;
        }
        if (in1S == 3) {
            wlperim = wlperim / 1000;
        }

        if (in2S == 2) {
            wlheig = wlheig / 100;
        } if (in2S == 3) {
            wlheig = wlheig / 1000;
        }
    }


    public void butreson(View v) {
        clean();
    }

    /**
     * Clears every input except the joint width; each setText fires the watcher, and because in4
     * is empty solve() then only clears its outputs and leaves the icons off.
     */
    public void clean() {
        Boolean show = false;
        dopbuttons(show);
        in4.setText("");
        in5.setText("");
        in6.setText("");
        in7.setText("");
        result.setText("");
        helper.fadeout(this, savecard);
        share = "";
        scview = 0;
        SAVE = show;
    }


    /**
     * The true branch starts the rotation and swaps in the active drawables; the false branch
     * stops the rotation and restores the disabled ones.
     */
    public void dopbuttons(Boolean show) {

        if (show) {
            iconcoat1.startAnimation(animRotate);
            iconcoat2.startAnimation(animRotate);
            iconcoat3.startAnimation(animRotate);
            calculateButton.setImageResource(R.drawable.icon_copy);
            shareButton.setImageResource(R.drawable.icon_share);
            btsave.setImageResource(R.drawable.icon_save);
        }

        if (!show) {
            iconcoat1.clearAnimation();
            iconcoat2.clearAnimation();
            iconcoat3.clearAnimation();
            calculateButton.setImageResource(R.drawable.icon_copy_off);
            shareButton.setImageResource(R.drawable.icon_share_off);
            btsave.setImageResource(R.drawable.icon_save_off);
        }
    }

    /**
     * Copies whatever share holds, which is empty when no calculation has completed.
     */
    public void copytoclip(View v) {
        clipData = ClipData.newPlainText("text", share);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(getApplicationContext(), "Text Copied ", Toast.LENGTH_SHORT).show();
    }

    public void share(View v) {
        helper.sharefc(SAVE, share, this);
    }

    /**
     * The stored money field holds the brick count, not the cost, turned into text and rounded to
     * two places: 3077.0 becomes 3077.00.
     */
    public void save(View v) {

        image_value.setText(img);
        mdb = String.valueOf(brickCount);
        money_value.setText(String.valueOf(roundUp(mdb, 2)));
        valute_value.setText(valute);

        // A name is required; with a name but no result the method saves nothing and shows no
        // message.
        if (name.length() != 0) {
            if (result.length() != 0) {
                // time is taken here, so every record carries the moment of saving.
                time = dateFormat.format(new Date(System.currentTimeMillis()));
                // An id of -1 and a fixed colour string go with the record; the title, summary and
                // result come straight from the views.
                dbSave.insert(new ResDBData(-1l, name.getText().toString(), title.getText().toString(), input_value.getText().toString(),
                        result.getText().toString(), image_value.getText().toString(), money_value.getText().toString(), valute_value.getText().toString(), time, "#2a2828", ""));
                helper.snackbarshow(v, R.string.saved);
                helper.fadeout(this, savecard);
            }
        } else {
            helper.snackbarshow(v, R.string.put_name);
        }
    }

    /**
     * The save card opens only after a completed calculation (scview == 1); otherwise the tap does
     * nothing.
     */
    public void datasave(View v) {
        if (scview == 1) {
            helper.fadein(this, savecard);
        }
    }

    public void cancel(View v) {
        helper.fadeout(this, savecard);
    }

    public void add_surface(View v) {
        startActivity(new Intent(this, Surface_list.class));
    }

    /**
     * Parses the decimal text of a number and rounds it half-up to the given scale, so 2.345 at
     * two places gives 2.35.
     */
    public BigDecimal roundUp(String d, int numbersAfterDot) {
        String s = "" + d;
        BigDecimal bd = new BigDecimal(s).setScale(numbersAfterDot, BigDecimal.ROUND_HALF_UP);
        return bd;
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
            Intent i = new Intent(this, PreferenceMain.class);
            startActivity(i);
        }

        if (id == R.id.del) {
            clean();
        }

        if (id == R.id.home) {
            onBackPressed();
        }

        if (id == R.id.menurate) {
            // Opens the store page of this app through an ACTION_VIEW intent.
            Intent rate = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=veldedor.build_calculate_pro"));
            startActivity(rate);
        }

        if (id == R.id.menucalc) {
            Intent calc = new Intent(this, Calculator.class);
            startActivity(calc);
        }
        if (id == R.id.menugeometry) {
            Intent geo = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=veldedor.geometryform"));
            startActivity(geo);
        }
        if (id == R.id.menumessage) {
            // Builds an email intent with a fixed recipient and subject and lets the user pick the
            // mail app through a chooser.
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Строительный калькулятор [PRO]. Отзыв");
            intent.setType("application/octet-stream");
            startActivity(Intent.createChooser(intent, "Send Email"));
        }
        if (id == R.id.menuprog) {
            Intent oprog = new Intent(this, Oprogramme.class);
            startActivity(oprog);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (gr != 0) {
            addsurface.setText(Html.fromHtml(getString(R.string.hollow_area_button, formatThreeDecimal.format(gr))));
            surfacelist.setText(hollows);
            Log.d("myLogs", "lists = " + hollows);
        } else {
            addsurface.setText(R.string.hollow_null);
            surfacelist.setText("");
        }
        solve();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Surface_list.surfacelist.clear();
        Surface_list.surfclean();
        gr = 0;
        finish();
    }

    @Override
    public void afterTextChanged(Editable s) {
        solve();

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
