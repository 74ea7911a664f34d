/*
 * Runs a screen that computes the mass and cost of profile tubes from two built-in tables of sizes
 * and per-metre masses. In one table the first two numbers of each size are equal; in the other
 * they differ. Spinner selections store the chosen per-metre mass. Radio buttons switch between
 * working from a length or from a mass, and between the two tables. Each such change, and each
 * text edit reported through afterTextChanged, calls solve, which rebuilds the result text, the
 * saveInput and share strings and the resultObject fields. share, copytoclip and showSaveCard act
 * only while the SAVE flag left by the last solve is true.
 */
package veldedor.build_calculate_pro.metall_calc;

import android.content.Intent;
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

public class Truba_GOST_30245 extends AppCompatActivity implements TextWatcher {

    /**
     * sizeNameF and sizeNameS hold the label last picked in each spinner, and sizeName the one
     * solve uses. saveInput and share are rebuilt by every successful solve, and costType is the
     * label of the chosen price mode.
     */
    String sizeName, sizeTitle, sizeNameF, sizeNameS, saveInput, share, costType;
    /**
     * massf and masss are per-metre masses parsed from the weight table of the square and
     * rectangular spinners; mass is whichever one tptype selects in solve. Both stay 0 until the
     * matching spinner listener first runs.
     */
    float mass, massf, masss;
    ImageView image, iconcoat1, iconcoat2, iconcoat3, btsave;
    RadioButton length, massa, kvadrat, pryamoug;
    TableRow first, second, ldlina, lves;
    /**
     * valute below is read once in onCreate from the default shared preferences and is used in the
     * cost line of the result.
     */
    TextView result, inputName, costvalute;
    public String valute;
    CardView saveCard;
    Button butSave, butCancel;
    Helpfull helper;
    CalcSaveHelper saveHelper;
    ResObject resultObject;
    Spinner spinsize, secondspinsize, metallcosts;
    ImageView buttonCopy, buttonShare;
    EditText inputWeight, inputLength, inputCount, inputCost;
    /**
     * Set to false at the start of every solve and in clean, and set to true only when solve
     * leaves non-empty result text; share, copytoclip and showSaveCard check it first.
     */
    Boolean SAVE;
    /**
     * Selects the solve branch: onCreate starts it at 1 and onRadioButtonClicked switches it
     * between 1 and 2; no other code writes it.
     */
    double chek;
    /**
     * rodCount and allcost are reset at the start of each solve() call; the other fields keep
     * their values between calls and are not reset when a field is cleared.
     */
    double rodCount, costValue, allcost, onecost;
    /**
     * onemass is the mass typed in by-mass mode. solve uses it both to derive a length and as the
     * base for the cost.
     */
    double lengthValue, weightValue, metersValue, unitCount, onemass;
    /**
     * Chooses between the square table (1) and the rectangular table (2) inside solve; set to 1 in
     * onCreate and changed by onRadioButtonClicked.
     */
    int tptype;
    /**
     * Drawable name stored in resultObject by solve; it is changed in step with tptype when the
     * kvadrat or pryamoug radio button is clicked.
     */
    String imageTitle;
    /**
     * Created in onCreate before findView, because findView already passes views to solver.tpfc.
     */
    MainSolve solver;

    /**
     * Labels for the first spinner. The first two numbers of each entry are equal. Index i must
     * match index i of weigth, because the listener reads weigth[pos] with the spinner position,
     * so both arrays must stay the same length and order.
     */
    String[] size = {"40 * 40 * 2", "40 * 40 * 2.5", "40 * 40 * 3", "40 * 40 * 3.5", "40 * 40 * 4", "50 * 50 * 2",
            "50 * 50 * 2.5", "50 * 50 * 3", "50 * 50 * 3.5", "50 * 50 * 4", "50 * 50 * 4.5", "50 * 50 * 5",
            "50 * 50 * 5.5", "50 * 50 * 6", "60 * 60 * 2", "60 * 60 * 2.5", "60 * 60 * 3", "60 * 60 * 3.5",
            "60 * 60 * 4", "60 * 60 * 4.5", "60 * 60 * 5", "60 * 60 * 5.5", "60 * 60 * 6", "70 * 70 * 2",
            "70 * 70 * 2.5", "70 * 70 * 3", "70 * 70 * 3.5", "70 * 70 * 4", "70 * 70 * 4.5", "70 * 70 * 5",
            "70 * 70 * 5.5", "70 * 70 * 6", "70 * 70 * 6.5", "70 * 70 * 7", "80 * 80 * 3", "80 * 80 * 3.5",
            "80 * 80 * 4", "80 * 80 * 4.5", "80 * 80 * 5", "80 * 80 * 5.5", "80 * 80 * 6", "80 * 80 * 6.5",
            "80 * 80 * 7", "80 * 80 * 7.5", "80 * 80 * 8", "90 * 90 * 3", "90 * 90 * 3.5", "90 * 90 * 4",
            "90 * 90 * 4.5", "90 * 90 * 5", "90 * 90 * 5.5", "90 * 90 * 6", "90 * 90 * 6.5", "90 * 90 * 7",
            "90 * 90 * 7.5", "90 * 90 * 8", "100 * 100 * 3", "100 * 100 * 3.5", "100 * 100 * 4", "100 * 100 * 4.5",
            "100 * 100 * 5", "100 * 100 * 5.5", "100 * 100 * 6", "100 * 100 * 6.5", "100 * 100 * 7", "100 * 100 * 7.5",
            "100 * 100 * 8", "120 * 120 * 3", "120 * 120 * 3.5", "120 * 120 * 4", "120 * 120 * 4.5", "120 * 120 * 5",
            "120 * 120 * 5.5", "120 * 120 * 6", "120 * 120 * 6.5", "120 * 120 * 7", "120 * 120 * 7.5", "120 * 120 * 8",
            "140 * 140 * 4", "140 * 140 * 4.5", "140 * 140 * 5", "140 * 140 * 5.5", "140 * 140 * 6", "140 * 140 * 6.5",
            "140 * 140 * 7", "140 * 140 * 7.5", "140 * 140 * 8", "150 * 150 * 4", "150 * 150 * 4.5", "150 * 150 * 5",
            "150 * 150 * 5.5", "150 * 150 * 6", "150 * 150 * 6.5", "150 * 150 * 7", "150 * 150 * 7.5", "150 * 150 * 8",
            "160 * 160 * 4", "160 * 160 * 4.5", "160 * 160 * 5", "160 * 160 * 5.5", "160 * 160 * 6", "160 * 160 * 6.5",
            "160 * 160 * 7", "160 * 160 * 7.5", "160 * 160 * 8", "180 * 180 * 5", "180 * 180 * 5.5", "180 * 180 * 6",
            "180 * 180 * 6.5", "180 * 180 * 7", "180 * 180 * 7.5", "180 * 180 * 8", "180 * 180 * 8.5", "180 * 180 * 9",
            "180 * 180 * 9.5", "180 * 180 * 10", "200 * 200 * 6", "200 * 200 * 6.5", "200 * 200 * 7", "200 * 200 * 7.5",
            "200 * 200 * 8", "200 * 200 * 8.5", "200 * 200 * 9", "200 * 200 * 9.5", "200 * 200 * 10",
            "200 * 200 * 10.5", "200 * 200 * 11", "200 * 200 * 11.5", "200 * 200 * 12", "250 * 250 * 6",
            "250 * 250 * 6.5", "250 * 250 * 7", "250 * 250 * 7.5", "250 * 250 * 8", "250 * 250 * 8.5", "250 * 250 * 9",
            "250 * 250 * 9.5", "250 * 250 * 10", "250 * 250 * 10.5", "250 * 250 * 11", "250 * 250 * 11.5",
            "250 * 250 * 12", "300 * 300 * 6", "300 * 300 * 6.5", "300 * 300 * 7", "300 * 300 * 7.5", "300 * 300 * 8",
            "300 * 300 * 8.5", "300 * 300 * 9", "300 * 300 * 9.5", "300 * 300 * 10", "300 * 300 * 10.5",
            "300 * 300 * 11", "300 * 300 * 11.5", "300 * 300 * 12"};

    // mass of one meter, same order as size
    String[] weigth = {"2.31", "2.82", "3.3", "3.76", "4.2", "2.93", "3.6", "4.25", "4.86", "5.45", "6.02", "6.56",
            "7.07", "7.56", "3.56", "4.39", "5.19", "5.96", "6.71", "7.43", "8.13", "8.8", "9.45", "4.19", "5.17",
            "6.13", "7.06", "7.97", "8.85", "9.7", "10.53", "11.33", "11.82", "12.53", "7.07", "8.16", "9.22", "10.26",
            "11.27", "12.25", "13.21", "13.86", "14.72", "15.56", "16.36", "8.01", "9.26", "10.48", "11.67", "12.84",
            "13.98", "15.1", "15.9", "16.92", "17.91", "18.87", "8.96", "10.36", "11.73", "13.08", "14.41", "15.71",
            "16.98", "17.94", "19.12", "20.27", "21.39", "10.84", "12.56", "14.25", "15.91", "17.55", "19.16", "20.75",
            "22.03", "23.52", "24.98", "26.41", "16.76", "18.74", "20.69", "22.62", "24.52", "26.11", "27.91", "29.69",
            "31.43", "18.01", "20.15", "22.26", "24.34", "26.4", "28.15", "30.11", "32.04", "33.95", "19.27", "21.56",
            "23.83", "26.07", "28.29", "30.19", "32.31", "34.4", "36.46", "26.97", "29.52", "32.05", "34.27", "36.7",
            "39.11", "41.48", "43.83", "46.14", "48.43", "50.68", "35.82", "38.35", "41.1", "43.82", "46.51", "49.16",
            "51.79", "54.39", "56.96", "58.76", "61.2", "63.61", "65.99", "45.24", "48.56", "52.09", "55.59", "59.07",
            "62.51", "65.92", "69.31", "72.66", "75.25", "78.47", "81.67", "84.83", "54.66", "58.76", "63.08", "67.37",
            "71.63", "75.85", "80.05", "84.22", "88.36", "91.73", "95.74", "99.72", "103.7"};
    /**
     * Labels for the second spinner, with differing first two numbers. It is paired by index with
     * weigthsecond, so adding or removing a size here needs the same change there.
     */
    String[] sizesecond = {"50 * 25 * 2", "50 * 25 * 2.5", "50 * 25 * 3", "50 * 25 * 3.5", "50 * 25 * 4", "50 * 30 * 2",
            "50 * 30 * 2.5", "50 * 30 * 3", "50 * 30 * 3.5", "50 * 30 * 4", "50 * 30 * 5", "50 * 40 * 2",
            "50 * 40 * 2.5", "50 * 40 * 3", "50 * 40 * 3.5", "50 * 40 * 4", "50 * 40 * 4.5", "50 * 40 * 5",
            "60 * 30 * 2", "60 * 30 * 2.5", "60 * 30 * 3", "60 * 30 * 3.5", "60 * 30 * 4", "60 * 30 * 4.5",
            "60 * 30 * 5", "60 * 30 * 5.5", "60 * 30 * 6", "60 * 40 * 2", "60 * 40 * 2.5", "60 * 40 * 3",
            "60 * 40 * 3.5", "60 * 40 * 4", "60 * 40 * 4.5", "60 * 40 * 5", "60 * 40 * 5.5", "60 * 40 * 6",
            "70 * 50 * 2", "70 * 50 * 2.5", "70 * 50 * 3", "70 * 50 * 3.5", "70 * 50 * 4", "70 * 50 * 4.5",
            "70 * 50 * 5", "70 * 50 * 5.5", "70 * 50 * 6", "80 * 40 * 2", "80 * 40 * 2.5", "80 * 40 * 3",
            "80 * 40 * 3.5", "80 * 40 * 4", "80 * 40 * 4.5", "80 * 40 * 5", "80 * 40 * 5.5", "80 * 40 * 6",
            "80 * 60 * 2", "80 * 60 * 2.5", "80 * 60 * 3", "80 * 60 * 3.5", "80 * 60 * 4", "80 * 60 * 4.5",
            "80 * 60 * 5", "80 * 60 * 5.5", "80 * 60 * 6", "80 * 60 * 6.5", "80 * 60 * 7", "80 * 70 * 3",
            "80 * 70 * 3.5", "80 * 70 * 4", "80 * 70 * 4.5", "80 * 70 * 5", "80 * 70 * 5.5", "80 * 70 * 6",
            "80 * 70 * 6.5", "80 * 70 * 7", "90 * 50 * 3", "90 * 50 * 3.5", "90 * 50 * 4", "90 * 50 * 4.5",
            "90 * 50 * 5", "90 * 50 * 5.5", "90 * 50 * 6", "90 * 50 * 6.5", "90 * 50 * 7", "90 * 60 * 3",
            "90 * 60 * 3.5", "90 * 60 * 4", "90 * 60 * 4.5", "90 * 60 * 5", "90 * 60 * 5.5", "90 * 60 * 6",
            "90 * 60 * 7", "100 * 40 * 3", "100 * 40 * 3.5", "100 * 40 * 4", "100 * 40 * 4.5", "100 * 40 * 5",
            "100 * 40 * 5.5", "100 * 40 * 6", "100 * 40 * 6.5", "100 * 40 * 7", "100 * 50 * 3", "100 * 50 * 3.5",
            "100 * 50 * 4", "100 * 50 * 4.5", "100 * 50 * 5", "100 * 50 * 5.5", "100 * 50 * 6", "100 * 50 * 6.5",
            "100 * 50 * 7", "100 * 60 * 3", "100 * 60 * 3.5", "100 * 60 * 4", "100 * 60 * 4.5", "100 * 60 * 5",
            "100 * 60 * 5.5", "100 * 60 * 6", "100 * 60 * 6.5", "100 * 60 * 7", "120 * 40 * 3", "120 * 40 * 3.5",
            "120 * 40 * 4", "120 * 40 * 4.5", "120 * 40 * 5", "120 * 40 * 5.5", "120 * 40 * 6", "120 * 40 * 6.5",
            "120 * 40 * 7", "120 * 60 * 3", "120 * 60 * 3.5", "120 * 60 * 4", "120 * 60 * 4.5", "120 * 60 * 5",
            "120 * 60 * 5.5", "120 * 60 * 6", "120 * 60 * 6.5", "120 * 60 * 7", "120 * 80 * 3", "120 * 80 * 3.5",
            "120 * 80 * 4", "120 * 80 * 4.5", "120 * 80 * 5", "120 * 80 * 5.5", "120 * 80 * 6", "120 * 80 * 6.5",
            "120 * 80 * 7", "140 * 60 * 3", "140 * 60 * 3.5", "140 * 60 * 4", "140 * 60 * 4.5", "140 * 60 * 5",
            "140 * 60 * 5.5", "140 * 60 * 6", "140 * 60 * 6.5", "140 * 60 * 7", "140 * 100 * 4", "140 * 100 * 4.5",
            "140 * 100 * 5", "140 * 100 * 5.5", "140 * 100 * 6", "140 * 100 * 6.5", "140 * 100 * 7", "140 * 120 * 4",
            "140 * 120 * 4.5", "140 * 120 * 5", "140 * 120 * 5.5", "140 * 120 * 6", "140 * 120 * 6.5", "140 * 120 * 7",
            "140 * 120 * 7.5", "140 * 120 * 8", "150 * 100 * 4", "150 * 100 * 4.5", "150 * 100 * 5", "150 * 100 * 5.5",
            "150 * 100 * 6", "150 * 100 * 6.5", "150 * 100 * 7", "160 * 40 * 3", "160 * 40 * 3.5", "160 * 40 * 4",
            "160 * 40 * 4.5", "160 * 40 * 5", "160 * 40 * 5.5", "160 * 40 * 6", "160 * 40 * 6.5", "160 * 40 * 7",
            "160 * 80 * 4", "160 * 80 * 4.5", "160 * 80 * 5", "160 * 80 * 5.5", "160 * 80 * 6", "160 * 80 * 6.5",
            "160 * 80 * 7", "160 * 100 * 4", "160 * 100 * 4.5", "160 * 100 * 5", "160 * 100 * 5.5", "160 * 100 * 6",
            "160 * 100 * 6.5", "160 * 100 * 7", "160 * 100 * 7.5", "160 * 100 * 8", "160 * 120 * 4", "160 * 120 * 4.5",
            "160 * 120 * 5", "160 * 120 * 5.5", "160 * 120 * 6", "160 * 120 * 6.5", "160 * 120 * 7", "160 * 120 * 7.5",
            "160 * 120 * 8", "160 * 140 * 5", "160 * 140 * 5.5", "160 * 140 * 6", "160 * 140 * 6.5", "160 * 140 * 7",
            "160 * 140 * 7.5", "160 * 140 * 8", "180 * 60 * 4", "180 * 60 * 4.5", "180 * 60 * 5", "180 * 60 * 5.5",
            "180 * 60 * 6", "180 * 60 * 6.5", "180 * 60 * 7", "180 * 60 * 7.5", "180 * 60 * 8", "180 * 80 * 4",
            "180 * 80 * 4.5", "180 * 80 * 5", "180 * 80 * 5.5", "180 * 80 * 6", "180 * 80 * 6.5", "180 * 80 * 7",
            "180 * 80 * 7.5", "180 * 80 * 8", "180 * 100 * 4", "180 * 100 * 4.5", "180 * 100 * 5", "180 * 100 * 5.5",
            "180 * 100 * 6", "180 * 100 * 6.5", "180 * 100 * 7", "180 * 100 * 7.5", "180 * 100 * 8", "180 * 140 * 4",
            "180 * 140 * 4.5", "180 * 140 * 5", "180 * 140 * 5.5", "180 * 140 * 6", "180 * 140 * 6.5", "180 * 140 * 7",
            "180 * 140 * 7.5", "180 * 140 * 8", "200 * 40 * 4", "200 * 40 * 4.5", "200 * 40 * 5", "200 * 40 * 5.5",
            "200 * 40 * 6", "200 * 40 * 6.5", "200 * 40 * 7", "200 * 80 * 4", "200 * 80 * 4.5", "200 * 80 * 5",
            "200 * 80 * 5.5", "200 * 80 * 6", "200 * 80 * 6.5", "200 * 80 * 7", "200 * 80 * 7.5", "200 * 80 * 8",
            "200 * 100 * 4", "200 * 100 * 4.5", "200 * 100 * 5", "200 * 100 * 5.5", "200 * 100 * 6", "200 * 100 * 6.5",
            "200 * 100 * 7", "200 * 100 * 7.5", "200 * 100 * 8", "200 * 120 * 4", "200 * 120 * 4.5", "200 * 120 * 5",
            "200 * 120 * 5.5", "200 * 120 * 6", "200 * 120 * 6.5", "200 * 120 * 7", "200 * 120 * 7.5", "200 * 120 * 8",
            "200 * 160 * 5", "200 * 160 * 5.5", "200 * 160 * 6", "200 * 160 * 6.5", "200 * 160 * 7", "200 * 160 * 7.5",
            "200 * 160 * 8", "200 * 160 * 8.5", "200 * 160 * 9", "200 * 160 * 9.5", "200 * 160 * 10", "220 * 100 * 4",
            "220 * 100 * 4.5", "220 * 100 * 5", "220 * 100 * 5.5", "220 * 100 * 6", "220 * 100 * 6.5", "220 * 100 * 7",
            "220 * 100 * 7.5", "220 * 100 * 8", "220 * 140 * 5", "220 * 140 * 5.5", "220 * 140 * 6", "220 * 140 * 6.5",
            "220 * 140 * 7", "220 * 140 * 7.5", "220 * 140 * 8", "240 * 120 * 5", "240 * 120 * 5.5", "240 * 120 * 6",
            "240 * 120 * 6.5", "240 * 120 * 7", "240 * 120 * 7.5", "240 * 120 * 8", "240 * 160 * 6", "240 * 160 * 6.5",
            "240 * 160 * 7", "240 * 160 * 7.5", "240 * 160 * 8", "240 * 160 * 8.5", "240 * 160 * 9", "240 * 160 * 9.5",
            "240 * 160 * 10", "240 * 160 * 10.5", "240 * 160 * 11", "240 * 160 * 11.5", "240 * 160 * 12",
            "250 * 150 * 6", "250 * 150 * 6.5", "250 * 150 * 7", "250 * 150 * 7.5", "250 * 150 * 8", "260 * 130 * 6",
            "260 * 130 * 6.5", "260 * 130 * 7", "260 * 130 * 7.5", "260 * 130 * 8", "260 * 130 * 8.5", "260 * 130 * 9",
            "260 * 130 * 9.5", "260 * 130 * 10", "260 * 130 * 10.5", "260 * 130 * 11", "260 * 130 * 11.5",
            "260 * 130 * 12", "300 * 100 * 6", "300 * 100 * 6.5", "300 * 100 * 7", "300 * 100 * 7.5", "300 * 100 * 8",
            "300 * 100 * 8.5", "300 * 100 * 9", "300 * 100 * 9.5", "300 * 100 * 10", "300 * 200 * 6", "300 * 200 * 6.5",
            "300 * 200 * 7", "300 * 200 * 7.5", "300 * 200 * 8", "300 * 200 * 8.5", "300 * 200 * 9", "300 * 200 * 9.5",
            "300 * 200 * 10", "300 * 200 * 10.5", "300 * 200 * 11", "300 * 200 * 11.5", "300 * 200 * 12",
            "320 * 180 * 6", "320 * 180 * 6.5", "320 * 180 * 7", "320 * 180 * 7.5", "320 * 180 * 8", "320 * 180 * 8.5",
            "320 * 180 * 9", "320 * 180 * 9.5", "320 * 180 * 10", "320 * 180 * 10.5", "320 * 180 * 11",
            "320 * 180 * 11.5", "320 * 180 * 12", "350 * 250 * 6", "350 * 250 * 6.5", "350 * 250 * 7",
            "350 * 250 * 7.5", "350 * 250 * 8", "350 * 250 * 8.5", "350 * 250 * 9", "350 * 250 * 9.5", "350 * 250 * 10",
            "350 * 250 * 10.5", "350 * 250 * 11", "350 * 250 * 11.5", "350 * 250 * 12", "350 * 300 * 6",
            "350 * 300 * 6.5", "350 * 300 * 7", "350 * 300 * 7.5", "350 * 300 * 8", "350 * 300 * 8.5", "350 * 300 * 9",
            "350 * 300 * 9.5", "350 * 300 * 10", "350 * 300 * 10.5", "350 * 300 * 11", "350 * 300 * 11.5",
            "350 * 300 * 12", "380 * 220 * 6", "380 * 220 * 6.5", "380 * 220 * 7", "380 * 220 * 7.5", "380 * 220 * 8",
            "400 * 200 * 10", "400 * 200 * 10.5", "400 * 200 * 11", "400 * 200 * 11.5", "400 * 200 * 12"};

    // mass of one meter, same order as sizesecond
    String[] weigthsecond = {"2.15", "2.62", "3.07", "3.49", "3.88", "2.31", "2.82", "3.3", "3.76", "4.2", "4.99",
            "2.62", "3.21", "3.77", "4.31", "4.83", "5.31", "5.77", "2.62", "3.21", "3.77", "4.31", "4.83", "5.31",
            "5.77", "6.21", "6.62", "2.93", "3.6", "4.25", "4.86", "5.45", "6.02", "6.56", "7.07", "7.56", "3.56",
            "4.39", "5.19", "5.96", "6.71", "7.43", "8.13", "8.8", "9.45", "3.56", "4.39", "5.19", "5.96", "6.71",
            "7.43", "8.13", "8.8", "9.45", "4.19", "5.17", "6.13", "7.06", "7.97", "8.85", "9.7", "10.53", "11.33",
            "11.82", "12.53", "6.6", "7.61", "8.59", "9.55", "10.48", "11.39", "12.27", "12.84", "13.63", "6.13",
            "7.06", "7.97", "8.85", "9.7", "10.53", "11.33", "11.82", "12.53", "6.6", "7.61", "8.59", "9.55", "10.48",
            "11.39", "12.27", "13.63", "6.13", "7.06", "7.97", "8.85", "9.7", "10.53", "11.33", "11.82", "12.53", "6.6",
            "7.61", "8.59", "9.55", "10.48", "11.39", "12.27", "12.84", "13.63", "7.07", "8.16", "9.22", "10.26",
            "11.27", "12.25", "13.21", "13.86", "14.72", "7.07", "8.16", "9.22", "10.26", "11.27", "12.25", "13.21",
            "13.86", "14.72", "8.01", "9.26", "10.48", "11.67", "12.84", "13.98", "15.1", "15.9", "16.92", "8.96",
            "10.36", "11.73", "13.08", "14.41", "15.71", "16.98", "17.94", "19.12", "8.96", "10.36", "11.73", "13.08",
            "14.41", "15.71", "16.98", "17.94", "19.12", "14.25", "15.91", "17.55", "19.16", "20.75", "22.03", "23.52",
            "15.5", "17.32", "19.12", "20.89", "22.63", "24.07", "25.71", "27.33", "28.92", "14.87", "16.62", "18.33",
            "20.03", "21.69", "23.05", "24.62", "8.96", "10.36", "11.73", "13.08", "14.41", "15.71", "16.98", "17.94",
            "19.12", "14.25", "15.91", "17.55", "19.16", "20.75", "22.03", "23.52", "15.5", "17.32", "19.12", "20.89",
            "22.63", "24.07", "25.71", "27.33", "28.92", "16.76", "18.74", "20.69", "22.62", "24.52", "26.11", "27.91",
            "29.69", "31.43", "22.26", "24.34", "26.4", "28.15", "30.11", "32.04", "33.95", "14.25", "15.91", "17.55",
            "19.16", "20.75", "22.03", "23.52", "24.98", "26.41", "15.5", "17.32", "19.12", "20.89", "22.63", "24.07",
            "25.71", "27.33", "28.92", "16.76", "18.74", "20.69", "22.62", "24.52", "26.11", "27.91", "29.69", "31.43",
            "19.27", "21.56", "23.83", "26.07", "28.29", "30.19", "32.31", "34.4", "36.46", "14.25", "15.91", "17.55",
            "19.16", "20.75", "22.03", "23.52", "16.76", "18.74", "20.69", "22.62", "24.52", "26.11", "27.91", "29.69",
            "31.43", "18.01", "20.15", "22.26", "24.34", "26.4", "28.15", "30.11", "32.04", "33.95", "19.27", "21.56",
            "23.83", "26.07", "28.29", "30.19", "32.31", "34.4", "36.46", "26.97", "29.52", "32.05", "34.27", "36.7",
            "39.11", "41.48", "43.83", "46.14", "48.43", "50.68", "19.27", "21.56", "23.83", "26.07", "28.29", "30.19",
            "32.31", "34.4", "36.46", "26.97", "29.52", "32.05", "34.27", "36.7", "39.11", "41.48", "26.97", "29.52",
            "32.05", "34.27", "36.7", "39.11", "41.48", "35.82", "38.35", "41.1", "43.82", "46.51", "49.16", "51.79",
            "54.39", "56.96", "58.76", "61.2", "63.61", "65.99", "35.82", "38.35", "41.1", "43.82", "46.51", "34.88",
            "37.33", "40", "42.64", "45.25", "47.83", "50.38", "52.9", "55.39", "57.12", "59.48", "61.81", "64.1",
            "35.82", "38.35", "41.1", "43.82", "46.51", "49.16", "51.79", "54.39", "56.96", "45.24", "48.56", "52.09",
            "55.59", "59.07", "62.51", "65.92", "69.31", "72.66", "75.25", "78.47", "81.67", "84.83", "45.24", "48.56",
            "52.09", "55.59", "59.07", "62.51", "65.92", "69.31", "72.66", "75.25", "78.47", "81.67", "84.83", "54.66",
            "58.76", "63.08", "67.37", "71.63", "75.85", "80.05", "84.22", "88.36", "91.73", "95.74", "99.72", "103.7",
            "59.37", "63.87", "68.58", "73.26", "77.91", "82.53", "87.12", "91.68", "96.21", "99.98", "104.4", "108.7",
            "113.1", "54.66", "58.76", "63.08", "67.37", "71.63", "88.36", "91.73", "95.74", "99.72", "103.7"};

    /**
     * Price mode index from the metallcosts spinner: 0 divides the entered price by 1000 before
     * multiplying by mass, 1 multiplies it by mass directly, and 2 uses it as the price of one
     * piece.
     */
    int costPos=0;

    /**
     * Builds the screen. Order matters here: the layout is set before any findViewById, the solver
     * exists before findView calls solver.tpfc, and findView runs before addListeners and before
     * metallcosts gets its adapter, since both use fields that findView assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.metall_truba__gost_30245);
        // The defaults tptype 1 and chek 1 select the square table and by-length mode before any
        // radio button is touched.
        tptype=1;
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        chek = 1;
        helper = new Helpfull();
        saveHelper = new CalcSaveHelper();
        solver = new MainSolve();
        resultObject = new ResObject();
        // Assigns every view field except the four input fields, which are looked up just below.
        findView();
        // Attaches the copy, share and save-card actions to the three icons; this only works after
        // findView has assigned iconcoat1 to iconcoat3.
        addListeners();
        inputLength = (EditText) findViewById(R.id.in7);
        // Each of the four input fields is passed, together with this activity, to solver.tpfc and
        // to solver.tw in the same way.
        solver.tpfc(inputLength, this);
        solver.tw(inputLength,this);
        inputWeight = (EditText) findViewById(R.id.in8);
        solver.tpfc(inputWeight, this);
        solver.tw(inputWeight,this);
        inputCount = (EditText) findViewById(R.id.in9);
        solver.tpfc(inputCount, this);
        solver.tw(inputCount,this);
        inputCost = (EditText) findViewById(R.id.in10);
        solver.tpfc(inputCost, this);
        solver.tw(inputCost,this);

        // Initial image name for the square mode, matching the default tptype of 1.
        imageTitle="metaltube_aa";

        // Reads the currency label under the key "valute" and falls back to the literal default
        // when the preference has never been set.
        valute = PreferenceManager.getDefaultSharedPreferences(this).getString("valute", "руб");
        costvalute = (TextView) findViewById(R.id.costvalute);
        // Appends rather than replaces, so the formatted currency text follows whatever text the
        // layout already gives this view.
        costvalute.append(getString(R.string.cost_valute, valute));

        // The spinner shows the size labels directly, so its positions match indexes into size and
        // weigth.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.helvspinner, size);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinsize = (Spinner) findViewById(R.id.spinsize);
        spinsize.setAdapter(adapter);
        spinsize.setSelection(0);
        // Each pick stores the per-metre mass and label of the square size and recomputes. For
        // example, position 0 gives massf = 2.31 and sizeNameF = "40 * 40 * 2".
        spinsize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The table strings are parsed with Float.parseFloat, so each stored mass has
                // float precision.
                massf = Float.parseFloat(weigth[pos]);
                sizeNameF = size[pos];
                // Recomputes even when rectangular mode is active; in that case solve uses masss
                // and the new massf waits until tptype is 1 again.
                solve();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });

        // Same setup as the square spinner, but over sizesecond and weigthsecond.
        ArrayAdapter<String> secondadapter = new ArrayAdapter<>(this, R.layout.helvspinner, sizesecond);
        secondadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        secondspinsize = (Spinner) findViewById(R.id.secondspinsize);
        secondspinsize.setAdapter(secondadapter);
        secondspinsize.setSelection(0);
        secondspinsize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Position 0, for example, gives masss = 2.15 and sizeNameS = "50 * 25 * 2".
                masss = Float.parseFloat(weigthsecond[pos]);
                sizeNameS = sizesecond[pos];
                solve();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });

        // Entries come from the metallcosts string array resource; the same array is read again in
        // the listener to get the label for the saved input.
        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this,
                R.array.metallcosts, R.layout.helvspinner);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        metallcosts.setAdapter(adapter2);
        metallcosts.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // costType is set for any position, before the switch, so the saved text shows the
                // chosen price mode.
                costType = getResources().getStringArray(R.array.metallcosts)[position];
                // Only positions 0 to 2 change costPos and recompute. Any other position would
                // keep the previous costPos and would not call solve.
                switch(position){
                    case 0:
                        costPos=0;
                        solve();
                        break;
                    case 1:
                        costPos=1;
                        solve();
                        break;
                    case 2:
                        costPos=2;
                        solve();
                        break;

                }
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    // chek: 1 = by length, 2 = by mass; tptype: 1 = square, 2 = rectangular
    public void onRadioButtonClicked(View view) {
        // chek and tptype change only when the clicked button is now checked; the visibility
        // changes and the recompute run either way.
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.length:
                if (checked) {
                    chek = 1;
                }
                ldlina.setVisibility(View.VISIBLE);
                lves.setVisibility(View.GONE);
                // Clearing a field whose watcher is this activity calls solve through
                // afterTextChanged, so solve may run several times before the explicit call below.
                inputLength.setText("");
                inputWeight.setText("");
                inputCount.setText("");
                inputCost.setText("");
                result.setText("");
                // With all fields empty, solve finds its input field empty and returns after
                // clearing the result.
                solve();
                break;
            case R.id.massa:
                if (checked) {
                    chek = 2;
                }
                ldlina.setVisibility(View.GONE);
                lves.setVisibility(View.VISIBLE);
                inputLength.setText("");
                inputWeight.setText("");
                inputCount.setText("");
                inputCost.setText("");
                result.setText("");
                solve();
                break;
            case R.id.kvadrat:
                if (checked){
                    tptype=1;
                    }
                // Square mode shows the first spinner row and hides the second; the pryamoug case
                // below does the reverse.
                image.setImageResource(R.drawable.tube_prof_gost_8639);
                first.setVisibility(View.VISIBLE);
                second.setVisibility(View.GONE);
                imageTitle="metaltube_aa";
                // Unlike the mode switch, the inputs are kept, so the same length or mass is
                // recomputed against the other table's selected size.
                solve();
               break;
            case R.id.pryamoug:
                if (checked){
                    tptype=2;
                    }
                image.setImageResource(R.drawable.tube_prof_random);
                first.setVisibility(View.GONE);
                second.setVisibility(View.VISIBLE);
                imageTitle="metaltube_ab";
                solve();
                break;
        }
    }

    /**
     * Recomputes everything from the current fields. It resets the outputs first, then runs at
     * most one branch chosen by chek, and finally copies the result into resultObject and builds
     * share text only if SAVE ended true. Inputs are parsed with Float.parseFloat and widened to
     * double.
     */
    public void solve() {
        SAVE = false;
        result.setText("");
        // Cleared before any early return, so after an empty input resultObject no longer carries
        // the previous result.
        resultObject.cleanObject();
        // rodCount starts at 0 on every call, so if the count field is empty, count-dependent
        // totals come out 0 rather than reusing an old count.
        rodCount = 0;
        allcost = 0;
        if (chek == 1){
            // An empty length field ends the call with SAVE false, so share, copy and the save
            // card do nothing until a length is typed.
            if (inputLength.length() == 0){
                result.setText("");
                return;
            }else {
                // tptype picks the table: 1 uses the square spinner's mass and label, 2 the
                // rectangular one's; sizeTitle comes from a matching string resource.
                if (tptype==1){
                    mass=massf;
                    sizeName=sizeNameF;
                    sizeTitle = getString(R.string.tubeAAS);
                }
                if (tptype==2){
                    mass=masss;
                    sizeName=sizeNameS;
                    sizeTitle = getString(R.string.tubeABS);
                }
                // This local shadows the lengthValue field, so the field is not updated here.
                double lengthValue = Float.parseFloat(inputLength.getText().toString());

                // Mass of one piece is the per-metre mass times the length. For example, 2.31 for
                // "40 * 40 * 2" times a length of 6 gives 13.86.
                double all = mass * lengthValue;
                // setText replaces any earlier text; later parts are appended to it. The HTML in
                // the string resource is rendered through Html.fromHtml.
                result.setText(Html.fromHtml(getString(R.string.metal_itog1,solver.nF(all,3))));
                saveInput = sizeTitle + " " + sizeName;
                // The saved input always holds the size line and the entered length, with the
                // metre hint string as unit.
                saveInput = saveInput + "\n" + getString(R.string.metal_input2, inputLength.getText().toString(), getString(R.string.hint_m));

                // With a count of 10 in the example, the appended totals are 13.86 × 10 = 138.6
                // for mass and 6 × 10 = 60 for length.
                if (inputCount.length()!= 0){
                    rodCount = Float.parseFloat(inputCount.getText().toString());
                    result.append(getString(R.string.metal_itog2,
                            solver.nF(all * rodCount,3),
                            solver.nF(lengthValue * rodCount,3)));
                    saveInput = saveInput + "\n" + getString(R.string.metal_input3, inputCount.getText().toString());
                }

                // Price per piece depends on costPos. With price 50000 and costPos 0: 50000 / 1000
                // × 13.86 = 693. With costPos 1 the result would be 50000 × 13.86. With costPos 2
                // it is 50000 itself.
                if (inputCost.length()!= 0){

                    costValue = Float.parseFloat(inputCost.getText().toString());
                    if (costPos==0) {onecost = (costValue/1000) * all;}
                    if (costPos==1) {onecost = costValue * all;}
                    if (costPos==2) {onecost = costValue;}

                    // The total uses rodCount. When the count field is empty it is 0, so the
                    // total is 0.
                    allcost = onecost * rodCount;

                    // Both amounts are followed by the currency label read in onCreate.
                    result.append(getString(R.string.metal_valute_result,
                            solver.nF(onecost,2),
                            valute,
                            solver.nF(allcost,2),
                            valute));
                    // Records the cost label, the raw price text and the chosen price-mode label,
                    // so the saved input shows how the price was meant.
                    saveInput=saveInput + "\n" + costvalute.getText().toString() + " " + inputCost.getText().toString() + " " + costType;
                }
                // SAVE follows the text actually shown. Since setText above already wrote the mass
                // line, this depends on that string resource producing non-empty text.
                if (result.getText().toString().length() != 0) {
                    SAVE = true;
                }
                // The same helper call is made with true or false plus the three action icons, the
                // copy, share and save image views, and this activity.
                if (SAVE) {
                    helper.dopbuttons(true, this, iconcoat1, iconcoat2, iconcoat3, buttonCopy, buttonShare, btsave);
                } else {
                    helper.dopbuttons(false, this, iconcoat1, iconcoat2, iconcoat3, buttonCopy, buttonShare, btsave);
                }
            }
        }

        // A separate if rather than else. Because chek is only ever 1 or 2, at most one branch
        // runs per call.
        if (chek == 2) {
            // An empty mass field ends the call early with SAVE false, as in length mode.
            if (inputWeight.length() == 0) {
                result.setText("");
                return;
            } else {
                if (tptype==1){
                    mass=massf;
                    sizeName=sizeNameF;
                    sizeTitle = getString(R.string.tubeAAS);
                }
                if (tptype==2){
                    mass=masss;
                    sizeName=sizeNameS;
                    sizeTitle = getString(R.string.tubeABS);
                }
                // The typed mass is stored in the onemass field, because the cost lines below use
                // it.
                onemass = Float.parseFloat(inputWeight.getText().toString());

                // Length is the typed mass divided by the per-metre mass, narrowed to float before
                // widening back to double. For example, 100 / 2.31 is about 43.29.
                double one = (float) (onemass / mass);
                result.setText(Html.fromHtml(getString(R.string.metal_itog3,solver.nF(one,2))));
                saveInput = sizeTitle + " " + sizeName;
                // The mass line joins the tubeVes label, the raw text and the kilogram hint with
                // no space before the unit.
                saveInput = saveInput + "\n" + getString(R.string.tubeVes) + " " + inputWeight.getText().toString() + getString(R.string.hint_kg);

                if (inputCount.length() != 0) {

                    rodCount = Float.parseFloat(inputCount.getText().toString());
                    // Totals for the count. With a count of 10, 43.29 becomes about 432.9 for
                    // length and 100 becomes 1000 for mass.
                    result.append(getString(R.string.metal_itog4,
                            solver.nF(one * rodCount,3),
                            solver.nF(onemass * rodCount,2)));
                    saveInput = saveInput + "\n" + getString(R.string.tubeKolvo) + " " + inputCount.getText().toString();
                }

                if (inputCost.length() != 0) {

                    costValue = Float.parseFloat(inputCost.getText().toString());
                    // In mass mode the price uses the typed mass, not a per-piece mass. Price
                    // 50000 with costPos 0 and 100 entered gives 50000 / 1000 × 100 = 5000.
                    if (costPos == 0) {
                        onecost = (costValue / 1000) * onemass;
                    }
                    if (costPos == 1) {
                        onecost = costValue * onemass;
                    }
                    if (costPos == 2) {
                        onecost = costValue;
                    }

                    // As in length mode, an empty count field leaves rodCount at 0 and the total
                    // at 0.
                    allcost = onecost * rodCount;

                    result.append(getString(R.string.metal_valute_result,
                            solver.nF(onecost,2),
                            valute,
                            solver.nF(allcost,2),
                            valute));
                    saveInput = saveInput + "\n" + costvalute.getText().toString() + " " + inputCost.getText().toString() + " " + costType;
                }

                // Same rule as length mode: SAVE becomes true only if the result view holds text,
                // and the action icons follow it.
                if (result.getText().toString().length() != 0) {
                    SAVE = true;
                }
                if (SAVE) {
                    helper.dopbuttons(true, this, iconcoat1, iconcoat2, iconcoat3, buttonCopy, buttonShare, btsave);
                } else {
                    helper.dopbuttons(false, this, iconcoat1, iconcoat2, iconcoat3, buttonCopy, buttonShare, btsave);
                }
            }
            }
        // Runs after either branch. Both early returns skip this block, so resultObject stays
        // cleared and share keeps its previous text while SAVE is false.
        if (SAVE) {
            resultObject.setObjTitle(getString(R.string.title_metall_truba_profil) + " " + getString(R.string.title_metall_truba_profil_30245));
            // Stores the drawable name chosen with the table, so a saved record is tied to the
            // square or rectangular image.
            resultObject.setObjImage(imageTitle);
            resultObject.setObjInput(saveInput);
            // Stores the rendered result text, so the saved result matches what the screen shows,
            // including any count and cost lines.
            resultObject.setObjResult(result.getText().toString());
            // The cost is only saved when a total exists, which needs both the price and count
            // fields filled with non-zero values.
            if (allcost != 0) {
                resultObject.setObjCost(solver.nF(allcost,2));
            }
            // The shared and copied text is the title, a newline, the saved input lines, a
            // newline, and the result text.
            share = getString(R.string.title_metall_truba_profil) + " " + getString(R.string.title_metall_truba_profil_30245) + "\n" + saveInput + "\n" + result.getText().toString();
        }
    }

    /**
     * Resets the form. Emptying each watched field also triggers solve, which returns early
     * because its mode's field is now empty.
     */
    public void clean(){
        SAVE = false;
        // The helper is called with false, the same call solve makes when there is nothing to
        // save.
        helper.dopbuttons(false, this, iconcoat1, iconcoat2, iconcoat3, buttonCopy, buttonShare, btsave);
        inputLength.setText("");
        inputWeight.setText("");
        inputCount.setText("");
        inputCost.setText("");
        result.setText("");
    }

    /**
     * Sends the text built by the last successful solve; nothing happens while SAVE is false.
     */
    public void share(){
        if(SAVE){
            helper.sharefc(true, share, this);}
    }

    /**
     * Copies the same share text that share() sends, under the same SAVE check.
     */
    public void copytoclip(){
        if(SAVE){
            helper.copybuff(this, share);}
    }

    /**
     * Fades in the card holding the name field and the save and cancel buttons, only while a
     * result exists.
     */
    public void showSaveCard(){
        if (SAVE) {
            helper.fadein(this, saveCard);
        }
    }

    /**
     * Does nothing when the name field is empty. Otherwise it sets the name on the object filled
     * by the last solve and hands it to saveHelper together with the clicked view and the save
     * card.
     */
    public void save(View view) {
        if(inputName.length() != 0) {
            resultObject.setObjName(inputName.getText().toString());
            saveHelper.SaveMetalObjects(resultObject, this, view, saveCard);
        }
    }

    /**
     * Fades the save card out without touching resultObject or the typed name.
     */
    public void cancel(View view) {
        helper.fadeout(this, saveCard);
    }

    /**
     * Looks up every view except the four input fields and passes the name field, the two card
     * buttons and the four radio buttons to solver.tpfc. It needs solver to exist, which is why
     * onCreate creates solver first.
     */
    public void findView(){
        image = (ImageView) findViewById(R.id.image);
        length = (RadioButton) findViewById(R.id.length);
        massa = (RadioButton) findViewById(R.id.massa);
        kvadrat = (RadioButton) findViewById(R.id.kvadrat);
        pryamoug = (RadioButton) findViewById(R.id.pryamoug);
        first = (TableRow) findViewById(R.id.first);
        second = (TableRow) findViewById(R.id.second);
        ldlina = (TableRow) findViewById(R.id.lay_dlina);
        lves = (TableRow) findViewById(R.id.lay_ves);
        result = (TextView) findViewById(R.id.result);
        metallcosts = (Spinner) findViewById(R.id.metallcosts);
        iconcoat1 = (ImageView) findViewById(R.id.iconcoat1);
        iconcoat2 = (ImageView) findViewById(R.id.iconcoat2);
        iconcoat3 = (ImageView) findViewById(R.id.iconcoat3);
        buttonCopy = (ImageView) findViewById(R.id.btbc);
        buttonShare = (ImageView) findViewById(R.id.btsh);
        btsave = (ImageView) findViewById(R.id.btsave);
        inputName = (TextView) findViewById(R.id.input_name);
        saveCard = (CardView) findViewById(R.id.savecard);
        butSave = (Button) findViewById(R.id.butsave);
        butCancel = (Button) findViewById(R.id.butcancel);
        solver.tpfc(inputName, this);
        solver.tpfc(butSave, this);
        solver.tpfc(butCancel, this);
        solver.tpfc(length, this);
        solver.tpfc(massa, this);
        solver.tpfc(kvadrat, this);
        solver.tpfc(pryamoug, this);
    }

    /**
     * The icons call methods that each check SAVE themselves, so the listeners are attached once
     * and stay attached.
     */
    private void addListeners() {
        iconcoat1.setOnClickListener(view -> copytoclip());
        iconcoat2.setOnClickListener(view -> share());
        iconcoat3.setOnClickListener(view -> showSaveCard());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_for_tw, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menusettings) {startActivity(
                new Intent(this, PreferenceMain.class));}
        if (id == R.id.del) {clean();}
        if (id == R.id.home) {onBackPressed();}
        if (id == R.id.menurate) {helper.rate_app_do(this);}
        if (id == R.id.menucalc) {startActivity(
                new Intent(this, Calculator.class));}
        if (id == R.id.menumessage) {helper.dev_message(this);}
        if (id == R.id.menuprog) {startActivity(
                new Intent(this, Oprogramme.class));}
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    /**
     * Runs solve after every edit, so results update while the user types without any separate
     * calculate button.
     */
    @Override
    public void afterTextChanged(Editable s) {solve();}

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
