/*
 * Turns a masonry volume into a count of bricks or blocks and lets the user copy, share or save
 * that result as a database record. A subclass sets the layout, texts, unit list and sizes in its
 * constructor, before onCreate reads them. onCreate wires the four number fields to solve through
 * this text watcher, and the unit spinner fills the unit size and then calls solve. Each solve
 * rebuilds the result and input texts, the share string and the SAVE and scview flags, which
 * copytoclip, share, datasave and save read later.
 */
package veldedor.build_calculate_pro.Brick_block;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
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
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.ResultSave.DBResSave;
import veldedor.build_calculate_pro.ResultSave.ResDBData;
import veldedor.build_calculate_pro.plugins.EdtextFil1;
import veldedor.build_calculate_pro.plugins.Helpfull;

/**
 * Bricks or blocks for a given volume of masonry: the count, the units' own volume and the mortar,
 * and the weight worked out from the unit's volumetric weight (kg/m³). Every edit recalculates.
 * BrickBlockVolume and BlockVolYD differ only in their layout, texts and unit sizes, which they
 * set in their constructors.
 */
public abstract class MasonryVolume extends AppCompatActivity implements TextWatcher {

    /** The screen's layout, title and the spinner's list of units. */
    int layout, titleText, unitsArray;
    /** Length, width and height in mm of each unit, in the order of unitsArray. */
    double[][] sizes;
    /** Result lines: count, mortar and weight; input lines: unit and volume, joint, density, price. */
    int resultText, mortarText, weightText, inputText, inputJointText, inputDensityText, inputPriceText;

    /**
     * As solve reads them: in1 is the masonry volume in m³, in2 the joint in mm, in3 the
     * volumetric weight in kg/m³ and in4 the price per unit; name is the record name that save
     * requires.
     */
    EditText in1, in2, in3, in4, name;
    Spinner spinVid;
    TextView result, mon, input_value, title, kpv;
    ImageView iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave;
    LinearLayout savecard;
    Button butsave, butcancel;
    Animation animRotate;
    NumberFormat formatThreeDecimal, formatOneDecimal, formatInteger;
    Helpfull helper;
    DBResSave dbSave;
    ClipboardManager clipboardManager;
    public String valute;
    /**
     * share is rebuilt on every solve and left empty when there is no result; time is stamped only
     * when a record is saved.
     */
    String share = "", time;
    /**
     * SAVE and scview are set together by solve: true and 1 after a result, false and 0 otherwise.
     */
    Boolean SAVE = false;
    int scview = 0;
    /**
     * Formats the saved time stamp, day first, with a fixed locale.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy  HH:mm:ss", Locale.ENGLISH);
    // Unit sizes in millimetres, set by the spinner.
    double unitLength, unitWidth, unitHeight;
    /**
     * Results of the last solve, kept in fields so save can read cost after the fact.
     */
    double volume, joint, unitVol, cellVol, perCub, count, clearVol, mortar, density, weightOne, weightAll, cost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // layout must already hold a resource id here, so subclasses set it in their constructor.
        setContentView(layout);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        helper = new Helpfull();
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/helvthin.otf");
        animRotate = AnimationUtils.loadAnimation(this, R.anim.coat_rotation);

        iconcoat1 = (ImageView) findViewById(R.id.iconcoat1);
        iconcoat2 = (ImageView) findViewById(R.id.iconcoat2);
        iconcoat3 = (ImageView) findViewById(R.id.iconcoat3);
        calculateButton = (ImageView) findViewById(R.id.btbc);
        shareButton = (ImageView) findViewById(R.id.btsh);
        btsave = (ImageView) findViewById(R.id.btsave);

        // The formatters take the device locale's separators and only cap the decimals, so
        // trailing zeros are dropped: 0.090 shows as 0.09.
        formatThreeDecimal = NumberFormat.getInstance();
        formatThreeDecimal.setMaximumFractionDigits(3);
        formatOneDecimal = NumberFormat.getInstance();
        formatOneDecimal.setMaximumFractionDigits(1);
        formatInteger = NumberFormat.getInstance();
        formatInteger.setMaximumFractionDigits(0);

        mon = (TextView) findViewById(R.id.mon);
        valute = PreferenceManager.getDefaultSharedPreferences(this).getString("valute", "руб");
        mon.setText(valute);
        result = (TextView) findViewById(R.id.result);
        input_value = (TextView) findViewById(R.id.input_value);
        title = (TextView) findViewById(R.id.title);
        title.setText(titleText);
        kpv = (TextView) findViewById(R.id.kpv);

        in1 = (EditText) findViewById(R.id.in1);
        in2 = (EditText) findViewById(R.id.in2);
        in3 = (EditText) findViewById(R.id.in3);
        in4 = (EditText) findViewById(R.id.in4);
        // Each field gets EdtextFil1 first and this activity second, so every edit of any of the
        // four ends in solve.
        for (EditText e : new EditText[]{in1, in2, in3, in4}) {
            e.addTextChangedListener(new EdtextFil1(e));
            e.addTextChangedListener(this);
        }

        name = (EditText) findViewById(R.id.input_name);
        dbSave = new DBResSave(this);
        savecard = (LinearLayout) findViewById(R.id.savecard);
        butsave = (Button) findViewById(R.id.butsave);
        butsave.setTypeface(type);
        butcancel = (Button) findViewById(R.id.butcancel);
        butcancel.setTypeface(type);

        spinVid = (Spinner) findViewById(R.id.spinVid);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, unitsArray, R.layout.helvspinner);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinVid.setAdapter(adapter);
        // Positions follow unitsArray and sizes.
        spinVid.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // kpv keeps the chosen unit's name, which solve later writes into the input
                // summary.
                kpv.setText(getResources().getStringArray(unitsArray)[position]);
                // The spinner reports its first selection once laid out; until then unitLength
                // stays 0 and solve shows nothing.
                unitLength = sizes[position][0];
                unitWidth = sizes[position][1];
                unitHeight = sizes[position][2];
                solve();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Runs last so a subclass can use every view found above; BlockVolYD needs in3 here.
        onCreateMore();
    }

    /** Set-up a screen adds after the common one; nothing by default. */
    void onCreateMore() {
    }

    public void solve() {
        result.setText("");
        input_value.setText("");
        share = "";
        // The masonry volume is required and a unit must be chosen; the other fields are optional.
        if (in1.length() == 0 || unitLength == 0) {
            // With no result, the buttons turn off and the save card can no longer be opened.
            dopbuttons(false);
            scview = 0;
            SAVE = false;
            return;
        }
        volume = Double.parseDouble(in1.getText().toString());
        // An empty joint counts as 0, so each cell is just the unit itself.
        joint = in2.length() != 0 ? Double.parseDouble(in2.getText().toString()) : 0;

        // One unit, and one unit with a joint on each of its three sides, in m³. A 250×120×65
        // brick with a 10 mm joint takes 0.26 × 0.13 × 0.075 = 0.002535 m³ of masonry.
        unitVol = (unitLength / 1000) * (unitWidth / 1000) * (unitHeight / 1000);
        cellVol = ((unitLength + joint) / 1000) * ((unitWidth + joint) / 1000) * ((unitHeight + joint) / 1000);
        // Units per cubic metre of masonry: for the 250×120×65 brick with a 10 mm joint, 1 /
        // 0.002535 ≈ 394.5, shown as 394.
        perCub = 1 / cellVol;
        // A part unit counts as a whole one.
        count = Math.ceil(volume / cellVol);
        // clearVol uses the rounded-up count, so for 1 m³ of that brick count is 395 and clearVol
        // is 395 × 0.00195 = 0.77025 m³.
        clearVol = count * unitVol;

        result.setText(getString(resultText, formatInteger.format(count),
                formatInteger.format(perCub), formatThreeDecimal.format(clearVol)));
        if (in2.length() != 0) {
            // Mortar (or glue) is the masonry that is not brick or block.
            mortar = volume - clearVol;
            result.append(getString(mortarText, formatThreeDecimal.format(mortar)));
        }
        if (in3.length() != 0) {
            // Volumetric weight in kg/m³ times the unit's own volume gives the weight of one.
            density = Double.parseDouble(in3.getText().toString());
            // A 0.00195 m³ brick at 1800 kg/m³ weighs 3.51 kg; 395 of them weigh 1386.45 kg.
            weightOne = unitVol * density;
            weightAll = weightOne * count;
            result.append(getString(weightText, formatThreeDecimal.format(weightOne), formatOneDecimal.format(weightAll)));
        }
        // Reset on each run, so a price that has been erased is not carried into the next saved
        // record.
        cost = 0;
        if (in4.length() != 0) {
            cost = count * Double.parseDouble(in4.getText().toString());
            result.append(getString(R.string.some_valute_result, formatOneDecimal.format(cost), valute));
        }

        // The summary repeats the raw typed text rather than the parsed numbers, so the record
        // shows the values as entered.
        input_value.setText(getString(inputText, kpv.getText().toString(), in1.getText().toString()));
        if (in2.length() != 0) {
            input_value.append(getString(inputJointText, in2.getText().toString()));
        }
        if (in3.length() != 0) {
            input_value.append(getString(inputDensityText, in3.getText().toString()));
        }
        if (in4.length() != 0) {
            input_value.append(getString(inputPriceText, in4.getText().toString(), valute));
        }
        // Both the copy and the share actions send this one string: inputs first, then results.
        share = input_value.getText().toString() + "\n" + result.getText().toString();
        dopbuttons(true);
        scview = 1;
        SAVE = true;
    }

    public void butreson(View v) {
        clean();
    }

    /**
     * Emptying the fields runs solve(), which clears the result because the volume is empty.
     */
    public void clean() {
        // Each setText fires solve through the watcher; the first one empties the volume, so the
        // later runs leave no result as well.
        in1.setText("");
        in2.setText("");
        in3.setText("");
        in4.setText("");
        helper.fadeout(this, savecard);
    }

    public void dopbuttons(Boolean show) {
        if (show) {
            iconcoat1.startAnimation(animRotate);
            iconcoat2.startAnimation(animRotate);
            iconcoat3.startAnimation(animRotate);
            calculateButton.setImageResource(R.drawable.icon_copy);
            shareButton.setImageResource(R.drawable.icon_share);
            btsave.setImageResource(R.drawable.icon_save);
        } else {
            iconcoat1.clearAnimation();
            iconcoat2.clearAnimation();
            iconcoat3.clearAnimation();
            calculateButton.setImageResource(R.drawable.icon_copy_off);
            shareButton.setImageResource(R.drawable.icon_share_off);
            btsave.setImageResource(R.drawable.icon_save_off);
        }
    }

    public void copytoclip(View v) {
        // share is empty when the last solve gave no result, and the copy is then empty.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", share));
        Toast.makeText(getApplicationContext(), "Text Copied ", Toast.LENGTH_SHORT).show();
    }

    public void share(View v) {
        // SAVE is passed through as is, so sharefc decides what happens when there is no result.
        helper.sharefc(SAVE, share, this);
    }

    public void datasave(View v) {
        // The save card opens only after a solve that produced a result.
        if (scview == 1) {
            helper.fadein(this, savecard);
        }
    }

    public void cancel(View v) {
        helper.fadeout(this, savecard);
    }

    /**
     * The record keeps the cost, rounded half up to two places (0 when no price was given).
     */
    public void save(View v) {
        // A name is required and asked for by a snackbar; with a name but an empty result nothing
        // happens.
        if (name.length() != 0) {
            if (result.length() != 0) {
                time = dateFormat.format(new Date(System.currentTimeMillis()));
                // The cost is turned into a BigDecimal from its decimal string rather than from
                // the double, so 2.675 is stored as 2.68 and 1234.5 as 1234.50.
                dbSave.insert(new ResDBData(-1L, name.getText().toString(), title.getText().toString(),
                        input_value.getText().toString(), result.getText().toString(), "",
                        String.valueOf(new BigDecimal(String.valueOf(cost)).setScale(2, BigDecimal.ROUND_HALF_UP)),
                        valute, time, "#2a2828", ""));
                helper.snackbarshow(v, R.string.saved);
                helper.fadeout(this, savecard);
            }
        } else {
            helper.snackbarshow(v, R.string.put_name);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_for_tw, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // standardmenu handles the shared menu items; the delete item also clears this screen.
        helper.standardmenu(this, item);
        if (item.getItemId() == R.id.del) {
            clean();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit of any of the four fields, so the result always matches the
        // current inputs.
        solve();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
