/*
 * A wall-covering roll calculator screen. The user enters wall width and height, a pattern repeat
 * (rapport) and an optional roll price, then either picks a preset roll size from the spinner or
 * types a custom roll length and width. The spinner listener stores the preset size in fields. The
 * radio-button handler sets the mode flag chek and swaps which size inputs are visible. butitogon
 * reads the size source that chek selects, works out the strip length, strips per roll, strip
 * count, rolls needed and total price, and writes a summary into the result view.
 */
package veldedor.build_calculate_pro.Materials;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.plugins.Helpfull;

/**
 * The calculation results live in fields rather than locals, so they keep their values between
 * presses of the calculate button until the next calculation overwrites them.
 */
public class Oboi extends AppCompatActivity {
    public String valute;
    ImageView calculateButton;
    EditText wallWidth;
    EditText wallHeight;
    EditText rapport;
    EditText price;
    EditText customRollLength;
    EditText customRollWidth;
    Spinner spinOboi;
    TextView result;
    TextView mon;
    double lengthRemainder;
    double wasteArea;
    double leftover;
    double extraRolls;
    double remainder;
    double rollCount;
    double stripCount;
    double stripsPerRoll;
    /**
     * chek is the mode flag: 1 means sizes come from the spinner, 2 means they come from the
     * custom length and width fields. rollWidth and rollLength are written only by the spinner
     * listener and stay 0 until a selection is delivered.
     */
    double chek, rollWidth, rollLength;
    double wallArea;
    /**
     * How far the cut strip runs past the wall height after rounding up to whole pattern repeats,
     * e.g. 2.56 - 2.5 = 0.06.
     */
    double stripOverhang;
    TableRow rulon_dlm;
    TableRow rulon_shm;
    LinearLayout main_size;
    ImageView impwork, shareButton, btsave;
    ImageView icon_main1, icon_main2;
    TextView wallet;
    ImageView iconcoat1, iconcoat2, iconcoat3;
    Animation work_rotate, animRotate, animImp;
    NumberFormat formatThreeDecimal;
    public DecimalFormat decimalFormat;
    DecimalFormatSymbols formatSymbols;

    /**
     * stripWidth holds the length of each cut strip, not a width: the wall height, rounded up to a
     * whole number of pattern repeats when a rapport is given.
     */
    double stripWidth, unusedY, unusedZ, unusedJ, unusedK, unusedSs, unusedTs, unusedCl, unusedDd;

    Helpfull helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oboi);

        helper = new Helpfull();

        animRotate = AnimationUtils.loadAnimation(this, R.anim.coat_rotation);
        work_rotate = AnimationUtils.loadAnimation(this, R.anim.work_rotation);
        animImp = AnimationUtils.loadAnimation(this, R.anim.slow_rotation);

        icon_main1 = (ImageView) findViewById(R.id.icon_main1);
        icon_main2 = (ImageView) findViewById(R.id.icon_main2);
        icon_main1.startAnimation(work_rotate);
        icon_main2.startAnimation(work_rotate);

        Typeface.createFromAsset(getAssets(), "fonts/helvthin.otf");

        // Preset mode is the starting mode, matching the initially visible main_size block.
        chek = 1;

        // decimalFormat prints at most two fraction digits with a point separator whatever the
        // locale. formatThreeDecimal also caps output at two fraction digits but keeps the device
        // locale's separator, and it formats every number shown in the result.
        formatSymbols = DecimalFormatSymbols.getInstance();
        formatSymbols.setDecimalSeparator('.');
        decimalFormat = new DecimalFormat("0.##", formatSymbols);
        formatThreeDecimal = NumberFormat.getInstance();
        formatThreeDecimal.setMaximumFractionDigits(2);

        wallWidth = (EditText) findViewById(R.id.std);
        wallHeight = (EditText) findViewById(R.id.stv);
        rapport = (EditText) findViewById(R.id.rapport);
        price = (EditText) findViewById(R.id.cena);
        customRollLength = (EditText) findViewById(R.id.dlm);
        customRollWidth = (EditText) findViewById(R.id.shm);
        rulon_dlm = (TableRow) findViewById(R.id.rulon_dlm);
        rulon_shm = (TableRow) findViewById(R.id.rulon_shm);
        main_size = (LinearLayout) findViewById(R.id.main_size);
        spinOboi = (Spinner) findViewById(R.id.spinOboi);
        result = (TextView) findViewById(R.id.result);
        mon = (TextView) findViewById(R.id.mon);

        // The currency label is read from the default shared preferences under "valute", falling
        // back to "руб". It is shown beside the price field and appended to the price line of the
        // result.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        valute = sp.getString("valute", "руб");
        mon.setText(valute);

        // Entries come from the R.array.oboi resource. The listener below maps each position index
        // to a roll size, so the order of that array must match the switch cases.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.oboi, R.layout.helvspinner);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinOboi.setAdapter(adapter);
        spinOboi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each case sets the width and length of one preset roll. A position without a
                // case leaves the previous size in place.
                switch (position) {
                    case 0:
                        rollWidth = 0.53;
                        rollLength = 8;
                        break;
                    case 1:
                        rollWidth = 0.53;
                        rollLength = 10;
                        break;
                    case 2:
                        rollWidth = 0.53;
                        rollLength = 12;
                        break;
                    case 3:
                        rollWidth = 0.53;
                        rollLength = 15;
                        break;

                    case 4:
                        rollWidth = 0.6;
                        rollLength = 8;
                        break;
                    case 5:
                        rollWidth = 0.6;
                        rollLength = 10;
                        break;

                    case 6:
                        rollWidth = 0.74;
                        rollLength = 10;
                        break;

                    case 7:
                        rollWidth = 1.06;
                        rollLength = 5;
                        break;

                    case 8:
                        rollWidth = 1.06;
                        rollLength = 10;
                        break;

                    case 9:
                        rollWidth = 1.06;
                        rollLength = 12;
                        break;

                    case 10:
                        rollWidth = 1.06;
                        rollLength = 25;
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * Receives the clicked RadioButton. Only the chek assignment depends on isChecked. The
     * visibility swap and the clearing of the result and custom size fields run on every click of
     * that id, so no result from the other mode stays on screen.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();

        switch (view.getId()) {
            case R.id.spisok:
                if (checked)
                    chek = 1;
                rulon_dlm.setVisibility(View.GONE);
                rulon_shm.setVisibility(View.GONE);
                main_size.setVisibility(View.VISIBLE);
                result.setText("");
                customRollLength.setText("");
                customRollWidth.setText("");
                break;
            case R.id.svoi:
                if (checked)
                    chek = 2;
                rulon_dlm.setVisibility(View.VISIBLE);
                rulon_shm.setVisibility(View.VISIBLE);
                main_size.setVisibility(View.GONE);
                result.setText("");
                customRollLength.setText("");
                customRollWidth.setText("");
                break;
        }
    }


    /**
     * Calculate handler. Each branch validates and parses the inputs, rounds the strip length up
     * to the pattern repeat, counts whole strips per roll and strips across the wall, rounds rolls
     * up, and writes the result. Any parse failure or missing field shows the empty-fields
     * snackbar and leaves the previous result unchanged.
     */
    public void butitogon(View view) {
        if (chek > 0) {
            if (chek == 1) {
                // An empty price is written back into the field as "0", which makes price
                // optional. The required-field check below does not include price.
                if (price.getText().toString().equals("")) {
                    price.setText("0");
                }
                if (!wallWidth.getText().toString().equals("") && !wallHeight.getText().toString().equals("") && !rapport.getText().toString().equals("")) {
                    String wallWidthStr = wallWidth.getText().toString();
                    String wallHeightStr = wallHeight.getText().toString();
                    String rapportStr = rapport.getText().toString();
                    String priceStr = price.getText().toString();
                    // Commas become points so that both decimal styles parse with
                    // Double.parseDouble. Any other non-numeric text is reported and nothing is
                    // calculated.
                    String decimalStd = wallWidthStr.replace(",", ".");
                    String decimalHeight = wallHeightStr.replace(",", ".");
                    String decimalRapport = rapportStr.replace(",", ".");
                    String decimalPrice = priceStr.replace(",", ".");
                    double ip1, ip2, ip3, ip5;
                    try {
                        ip1 = Double.parseDouble(decimalStd);
                        ip2 = Double.parseDouble(decimalHeight);
                        ip3 = Double.parseDouble(decimalRapport);
                        ip5 = Double.parseDouble(decimalPrice);
                    } catch (NumberFormatException e) {
                        helper.snackbarshow(view, R.string.error_empty_fields);
                        return;
                    }

                    // Heights above 10 are rejected with the wall_not toast, and the result view
                    // is not touched.
                    if (ip2 > 10) {
                        Toast.makeText(getApplicationContext(), R.string.wall_not, Toast.LENGTH_SHORT).show();
                    } else {
                        wallArea = ip1 * ip2;
                        stripWidth = ip2;
                        // A rapport of 0 means no pattern matching, so the strip length is just
                        // the height. Otherwise rapport is divided by 100 and the height is
                        // rounded up to whole repeats: height 2.5 with rapport 64 gives 2.5 / 0.64
                        // = 3.906, ceil 4, strip length 2.56.
                        if (ip3 != 0) {
                            double riser = ip3 / 100;
                            double res = ip2 / riser;
                            stripWidth = Math.ceil(res) * riser;
                            stripOverhang = stripWidth - ip2;
                        }
                        // The cast truncates to whole strips, e.g. 10 / 2.56 = 3.906 becomes 3. A
                        // strip longer than the roll, or a rollLength still at 0, gives 0. That
                        // case shows the toast and returns before the modulo and division below
                        // use stripsPerRoll.
                        stripsPerRoll = (int) (rollLength / stripWidth);
                        if (stripsPerRoll == 0) {
                            Toast.makeText(getApplicationContext(), R.string.wall_not, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Drops needed across the wall, rounded up, e.g. width 4 with roll width
                        // 0.53 gives 7.55, which becomes 8.
                        stripCount = ip1 / rollWidth;
                        stripCount = Math.ceil(stripCount);
                        // Rolls are stripCount / stripsPerRoll rounded up, done by adding 1 and
                        // truncating when there is a remainder. With 8 strips and 3 per roll,
                        // 2.667 + 1 = 3.667 truncates to 3 rolls. With 9 strips the remainder is
                        // 0, giving exactly 3.
                        remainder = stripCount % stripsPerRoll;
                        if (remainder > 0) {
                            rollCount = stripCount / stripsPerRoll;
                            rollCount++;
                            rollCount = (int) rollCount;
                            leftover = rollLength - (stripCount % stripsPerRoll) * ip2;
                            extraRolls = rollCount - 1;
                        } else {
                            rollCount = stripCount / stripsPerRoll;
                            rollCount = (int) rollCount;
                            leftover = 0;
                            extraRolls = rollCount;
                        }
                        wasteArea = stripCount * rollWidth - ip1;
                        lengthRemainder = rollLength % stripWidth;
                        if (lengthRemainder == 0) {
                            extraRolls = 0;
                        }
                        // This local price hides the EditText field of the same name. The total is
                        // unit price times whole rolls, e.g. 500 × 3 = 1500. The price line is
                        // appended only when the total is non-zero, so an empty price field adds
                        // no line.
                        double price = ip5 * rollCount;
                        // Html.fromHtml with setText replaces the old result on the first line.
                        // Each later line is appended as a plain string.
                        result.setText(Html.fromHtml(getString(R.string.oboi_itog_pl,
                                formatThreeDecimal.format(wallArea))));
                        result.append(getString(R.string.oboi_itog_rul, formatThreeDecimal.format(rollCount)));
                        result.append(getString(R.string.oboi_itog_lists, formatThreeDecimal.format(stripCount)));
                        result.append(getString(R.string.oboi_itog_list_dl, formatThreeDecimal.format(stripWidth)));
                        // Only preset mode shows this toast. The custom-size branch does not.
                        Toast.makeText(getApplicationContext(), "Well done!", Toast.LENGTH_SHORT).show();
                        if (price != 0) {
                            result.append(getString(R.string.oboi_itog_cena,formatThreeDecimal.format(price),valute));
                        }
                    }
                } else {
                    helper.snackbarshow(view, R.string.error_empty_fields);
                }

            }
            // Custom mode runs the same calculation, but the roll length (ip6) and roll width
            // (ip7) come from the two custom fields, which are also required here.
            if (chek == 2) {

                if (price.getText().toString().equals("")) {
                    price.setText("0");
                }
                if (!wallWidth.getText().toString().equals("") && !wallHeight.getText().toString().equals("") && !rapport.getText().toString().equals("")
                        && !customRollLength.getText().toString().equals("") && !customRollWidth.getText().toString().equals("")) {
                    String wallWidthStr = wallWidth.getText().toString();
                    String wallHeightStr = wallHeight.getText().toString();
                    String rapportStr = rapport.getText().toString();
                    String priceStr = price.getText().toString();
                    String dlmStr = customRollLength.getText().toString();
                    String shmStr = customRollWidth.getText().toString();
                    String decimalStd = wallWidthStr.replace(",", ".");
                    String decimalHeight = wallHeightStr.replace(",", ".");
                    String decimalRapport = rapportStr.replace(",", ".");
                    String decimalPrice = priceStr.replace(",", ".");
                    String decimalDlm = dlmStr.replace(",", ".");
                    String decimalShm = shmStr.replace(",", ".");
                    double ip1, ip2, ip3, ip5, ip6, ip7;
                    try {
                        ip1 = Double.parseDouble(decimalStd);
                        ip2 = Double.parseDouble(decimalHeight);
                        ip3 = Double.parseDouble(decimalRapport);
                        ip5 = Double.parseDouble(decimalPrice);
                        ip6 = Double.parseDouble(decimalDlm);
                        ip7 = Double.parseDouble(decimalShm);
                    } catch (NumberFormatException e) {
                        helper.snackbarshow(view, R.string.error_empty_fields);
                        return;
                    }
                    if (ip2 > 10) {
                        Toast.makeText(getApplicationContext(), R.string.wall_not, Toast.LENGTH_SHORT).show();
                    } else {
                        wallArea = ip1 * ip2;
                        stripWidth = ip2;
                        if (ip3 != 0) {
                            double riser = ip3 / 100;
                            double res = ip2 / riser;
                            stripWidth = Math.ceil(res) * riser;
                            stripOverhang = stripWidth - ip2;
                        }
                        // Strips per roll come from the typed roll length, e.g. 5 / 2.56 = 1.95,
                        // truncated to 1. A result of 0 stops the calculation just as in preset
                        // mode.
                        stripsPerRoll = (int) (ip6 / stripWidth);
                        if (stripsPerRoll == 0) {
                            Toast.makeText(getApplicationContext(), R.string.wall_not, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Strip count uses the typed roll width: width 3 with roll width 1.06
                        // gives 2.83, which becomes 3 strips.
                        stripCount = ip1 / ip7;
                        stripCount = Math.ceil(stripCount);
                        remainder = stripCount % stripsPerRoll;
                        if (remainder > 0) {
                            rollCount = stripCount / stripsPerRoll;
                            rollCount++;
                            rollCount = (int) rollCount;
                            leftover = ip6 - (stripCount % stripsPerRoll) * ip2;
                            extraRolls = rollCount - 1;
                        } else {
                            rollCount = stripCount / stripsPerRoll;
                            rollCount = (int) rollCount;
                            leftover = 0;
                            extraRolls = rollCount;
                        }
                        wasteArea = stripCount * ip7 - ip1;
                        lengthRemainder = ip6 % (stripWidth);
                        if (lengthRemainder == 0) {
                            extraRolls = 0;
                        }
                        // As in preset mode, this local shadows the price field, and the cost line
                        // appears only when the product is non-zero.
                        double price = ip5 * rollCount;

                        result.setText(Html.fromHtml(getString(R.string.oboi_itog_pl, formatThreeDecimal.format(wallArea))));
                        result.append(getString(R.string.oboi_itog_rul, formatThreeDecimal.format(rollCount)));
                        result.append(getString(R.string.oboi_itog_lists, formatThreeDecimal.format(stripCount)));
                        result.append(getString(R.string.oboi_itog_list_dl, formatThreeDecimal.format(stripWidth)));

                        if (price != 0) {
                            result.append(getString(R.string.oboi_itog_cena,formatThreeDecimal.format(price),valute));
                        }

                    }
                } else {
                    helper.snackbarshow(view, R.string.error_empty_fields);
                }
            }
        }
    }


    /**
     * Clears all six inputs and the result. It leaves chek, the spinner selection and the stored
     * roll sizes as they are.
     */
    public void butreson(View view) {
        wallWidth.setText("");
        wallHeight.setText("");
        rapport.setText("");
        price.setText("");
        customRollLength.setText("");
        customRollWidth.setText("");
        result.setText("");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_standart, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every menu item is passed to the helper first. The home id then also closes this
        // activity, and the call still falls through to the superclass.
        helper.standardmenu(this, item);

        int id = item.getItemId();
        switch (id) {
            case R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // finish() runs after the default back handling, so the activity closes even if the
        // superclass did not finish it.
        super.onBackPressed();
        finish();
    }
}
