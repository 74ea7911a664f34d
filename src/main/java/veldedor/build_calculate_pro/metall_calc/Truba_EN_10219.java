/*
 * Converts between length and mass of profile tubes picked from two built-in size lists, with an
 * optional piece count and price. Each size spinner parses the weight string at the chosen index
 * into massf or masss, and the tube-type radio buttons pick which of the two feeds the calculation
 * through tptype. solve is the single recompute path: it runs after every text edit, spinner pick
 * and radio click, reads the inputs according to the mode held in chek, writes the result text,
 * and builds saveInput, share and resultObject. Copy, share and the save card only act while SAVE
 * is true, which solve sets just when it produced result text.
 */
package veldedor.build_calculate_pro.metall_calc;

import android.content.Intent;
import android.content.SharedPreferences;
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

/**
 * Implements TextWatcher so that afterTextChanged can rerun solve whenever an input changes.
 */
public class Truba_EN_10219 extends AppCompatActivity implements TextWatcher {

    ImageView image;

    RadioButton length;
    RadioButton massa;
    RadioButton kvadrat;
    RadioButton pryamoug;

    Spinner spinsize;
    Spinner secondspinsize;
    /**
     * mass and sizeName hold the weight and label of the active tube type; solve copies them from
     * massf/sizeNameF or masss/sizeNameS on each run, so they are stale between runs.
     */
    float mass;
    String sizeName;
    /**
     * Weight and label last chosen in the rectangular-tube spinner, read by solve when tptype is
     * 2.
     */
    float masss;
    String sizeNameS;
    /**
     * Weight and label last chosen in the square-tube spinner, read by solve when tptype is 1.
     */
    float massf;
    String sizeNameF;

    String sizeTitle;

    TableRow first;
    TableRow second;
    TableRow ldlina;
    TableRow lves;

    TextView result;

    EditText in7;
    EditText in8;
    EditText in9;
    EditText in10;

    /**
     * oneLg is the length of one piece: typed into in7 in mode 1, derived as onemass / mass in
     * mode 2; ves is the mass of one piece in mode 1 but the total mass in mode 2.
     */
    double oneLg;
    double l;
    double m;
    double n;
    double ves;

    public String valute;

    /**
     * Mode switch: 1 computes mass from the length in in7, 2 computes length from the mass in in8;
     * onCreate starts it at 1.
     */
    double chek;
    Spinner metallcosts;

    ImageView iconcoat1;
    ImageView iconcoat2;
    ImageView iconcoat3;

    ImageView calculateButton;
    ImageView shareButton;
    ImageView btsave;

    /**
     * True only after a solve run that left non-empty result text; share, copytoclip and
     * showSaveCard do nothing while it is false.
     */
    Boolean SAVE;
    TextView inputName;
    CardView saveCard;
    Button butSave;
    Button butCancel;

    TextView costvalute;

    String saveInput;
    String share;

    /**
     * Reset to 0 on each solve, so when in9 is empty the total cost onecost * rodCount comes out
     * as 0.
     */
    double rodCount;
    double costValue;

    double onecost;
    double allcost;

    double onemass;

    /**
     * costType is the label picked in metallcosts and is appended to the saved input; costPos
     * chooses the price basis in solve: 0 divides the price by 1000 before multiplying by mass, 1
     * multiplies by mass directly, 2 takes the price per piece as is.
     */
    String costType;
    int costPos = 0;

    CalcSaveHelper calcSaveHelper;
    MainSolve mainSolve;
    Helpfull helper;

    /**
     * 1 selects the size/weigth lists, 2 selects sizesecond/weigthsecond.
     */
    int tptype;
    ResObject resultObject;

    /**
     * Labels for the first spinner; the handler reads size[position] and weigth[position]
     * together, so an entry added or removed here needs the same change at the same index in
     * weigth.
     */
    String[] size = {"20 * 2", "20 * 2.5", "25 * 2", "25 * 2.5", "25 * 3", "30 * 2", "30 * 2.5", "30 * 3", "40 * 2", "40 * 2.5", "40 * 3", "40 * 4", "50 * 2", "50 * 2.5", "50 * 3", "50 * 4", "50 * 5", "60 * 2", "60 * 2.5", "60 * 3", "60 * 4", "60 * 5", "60 * 6", "60 * 6.3", "70 * 2.5", "70 * 3", "70 * 3.6", "70 * 4", "70 * 5", "70 * 6", "70 * 6.3", "80 * 3", "80 * 3.6", "80 * 4", "80 * 5", "80 * 6", "80 * 6.3", "80 * 8", "90 * 3", "90 * 3.6", "90 * 4", "90 * 5", "90 * 6", "90 * 6.3", "90 * 8", "100 * 3", "100 * 4", "100 * 5", "100 * 6", "100 * 6.3", "100 * 8", "100 * 10", "100 * 12", "100 * 12.5", "120 * 3", "120 * 4", "120 * 5", "120 * 6", "120 * 6.3", "120 * 8", "120 * 10", "120 * 12", "120 * 12.5", "140 * 4", "140 * 5", "140 * 6", "140 * 6.3", "140 * 8", "140 * 10", "140 * 12", "140 * 12.5", "150 * 4", "150 * 5", "150 * 6", "150 * 6.3", "150 * 8", "150 * 10", "150 * 12", "150 * 12.5", "150 * 16", "160 * 4", "160 * 5", "160 * 6", "160 * 6.3", "160 * 8", "160 * 10", "160 * 12", "160 * 12.5", "160 * 16", "180 * 4", "180 * 5", "180 * 6", "180 * 6.3", "180 * 8", "180 * 10", "180 * 12", "180 * 12.5", "180 * 16", "200 * 4", "200 * 5", "200 * 6", "200 * 6.3", "200 * 8", "200 * 10", "200 * 12", "200 * 12.5", "200 * 16", "220 * 5", "220 * 6", "220 * 6.3", "220 * 8", "220 * 10", "220 * 12", "220 * 12.5", "220 * 16", "250 * 5", "250 * 6", "250 * 6.3", "250 * 8", "250 * 10", "250 * 12", "250 * 12.5", "250 * 16", "260 * 6", "260 * 6.3", "260 * 8", "260 * 10", "260 * 12", "260 * 12.5", "260 * 16", "300 * 6", "300 * 6.3", "300 * 8", "300 * 10", "300 * 12", "300 * 12.5", "300 * 16", "350 * 8", "350 * 10", "350 * 12", "350 * 12.5", "350 * 16", "400 * 10", "400 * 12", "400 * 12.5", "400 * 16",};
    /**
     * Labels for the second spinner, paired by index with weigthsecond in the same way, so both
     * arrays must be edited in step.
     */
    String[] sizesecond = {"40 * 20 * 2", "40 * 20 * 2.5", "40 * 20 * 3", "50 * 25 * 2", "50 * 25 * 2.5", "50 * 25 * 3", "50 * 30 * 2", "50 * 30 * 2.5", "50 * 30 * 3", "50 * 30 * 4", "60 * 40 * 2", "60 * 40 * 2.5", "60 * 40 * 3", "60 * 40 * 4", "60 * 40 * 5", "70 * 50 * 2", "70 * 50 * 2.5", "70 * 50 * 3", "70 * 50 * 4", "70 * 50 * 5", "80 * 40 * 2", "80 * 40 * 2.5", "80 * 40 * 3", "80 * 40 * 4", "80 * 40 * 5", "80 * 60 * 2", "80 * 60 * 2.5", "80 * 60 * 3", "80 * 60 * 4", "80 * 60 * 5", "90 * 50 * 2", "90 * 50 * 2.5", "90 * 50 * 3", "90 * 50 * 3.6", "90 * 50 * 4", "90 * 50 * 5", "100 * 40 * 2.5", "100 * 40 * 3", "100 * 40 * 4", "100 * 40 * 5", "100 * 50 * 2.5", "100 * 50 * 3", "100 * 50 * 4", "100 * 50 * 5", "100 * 50 * 6", "100 * 50 * 6.3", "100 * 60 * 3", "100 * 60 * 3.6", "100 * 60 * 4", "100 * 60 * 5", "100 * 60 * 6", "100 * 60 * 6.3", "100 * 80 * 2.5", "100 * 80 * 3", "100 * 80 * 4", "100 * 80 * 5", "100 * 80 * 6", "100 * 80 * 6.3", "120 * 60 * 2.5", "120 * 60 * 3", "120 * 60 * 3.6", "120 * 60 * 4", "120 * 60 * 5", "120 * 60 * 6", "120 * 60 * 6.3", "120 * 60 * 8", "120 * 80 * 3", "120 * 80 * 4", "120 * 80 * 5", "120 * 80 * 6", "120 * 80 * 6.3", "120 * 80 * 8", "140 * 80 * 4", "140 * 80 * 5", "140 * 80 * 6", "140 * 80 * 6.3", "140 * 80 * 8", "150 * 100 * 4", "150 * 100 * 5", "150 * 100 * 6", "150 * 100 * 6.3", "150 * 100 * 8", "150 * 100 * 10", "150 * 100 * 12", "150 * 100 * 12.5", "160 * 80 * 4", "160 * 80 * 5", "160 * 80 * 6", "160 * 80 * 6.3", "160 * 80 * 8", "160 * 80 * 10", "160 * 80 * 12", "160 * 80 * 12.5", "180 * 100 * 4", "180 * 100 * 5", "180 * 100 * 6", "180 * 100 * 6.3", "180 * 100 * 8", "180 * 100 * 10", "180 * 100 * 12", "180 * 100 * 12.5", "200 * 100 * 4", "200 * 100 * 5", "200 * 100 * 6", "200 * 100 * 6.3", "200 * 100 * 8", "200 * 100 * 10", "200 * 100 * 12", "200 * 100 * 12.5", "200 * 120 * 4", "200 * 120 * 5", "200 * 120 * 6", "200 * 120 * 6.3", "200 * 120 * 8", "200 * 120 * 10", "200 * 120 * 12", "200 * 120 * 12.5", "250 * 100 * 5", "250 * 100 * 6", "250 * 100 * 6.3", "250 * 100 * 8", "250 * 100 * 10", "250 * 100 * 12.5", "250 * 150 * 5", "250 * 150 * 6", "250 * 150 * 6.3", "250 * 150 * 8", "250 * 150 * 10", "250 * 150 * 12", "250 * 150 * 12.5", "250 * 150 * 16", "260 * 180 * 5", "260 * 180 * 6.3", "260 * 180 * 8", "260 * 180 * 10", "260 * 180 * 12", "260 * 180 * 12.5", "260 * 180 * 16", "300 * 100 * 6", "300 * 100 * 6.3", "300 * 100 * 8", "300 * 100 * 10", "300 * 100 * 12", "300 * 100 * 12.5", "300 * 100 * 16", "300 * 150 * 6", "300 * 150 * 6.3", "300 * 150 * 8", "300 * 150 * 10", "300 * 150 * 12", "300 * 150 * 12.5", "300 * 150 * 16", "300 * 200 * 6", "300 * 200 * 6.3", "300 * 200 * 8", "300 * 200 * 10", "300 * 200 * 12", "300 * 200 * 12.5", "300 * 200 * 16", "350 * 250 * 6", "350 * 250 * 6.3", "350 * 250 * 8", "350 * 250 * 10", "350 * 250 * 12", "350 * 250 * 12.5", "350 * 250 * 16", "400 * 200 * 8", "400 * 200 * 10", "400 * 200 * 12.5", "400 * 200 * 16", "400 * 300 * 8", "400 * 300 * 10", "400 * 300 * 12", "400 * 300 * 12.5", "400 * 300 * 16"};

    /**
     * Weight per unit of the length typed into in7, kept as strings and parsed with
     * Float.parseFloat only when a size is selected.
     */
    String[] weigth = {"1.05", "1.25", "1.36", "1.64", "1.89", "1.68", "2.03", "2.36", "2.31", "2.82", "3.3", "4.2", "2.93", "3.6", "4.25", "5.45", "6.56", "3.56", "4.39", "5.19", "6.71", "8.13", "9.45", "9.55", "5.17", "6.13", "7.24", "7.97", "9.7", "11.3", "11.5", "7.07", "8.37", "9.22", "11.3", "13.2", "13.5", "16.4", "8.01", "9.5", "10.5", "12.8", "15.1", "15.5", "18.9", "8.96", "11.7", "14.4", "17.0", "17.5", "21.4", "25.6", "28.3", "29.1", "10.8", "14.2", "17.5", "20.7", "21.4", "26.4", "31.8", "35.8", "36.9", "16.8", "20.7", "24.5", "25.4", "31.4", "38.1", "43.4", "44.8", "18.0", "22.3", "26.4", "27.4", "33.9", "41.3", "47.1", "48.7", "58.7", "19.3", "23.8", "28.3", "29.3", "36.5", "44.4", "50.9", "52.6", "63.7", "21.8", "27.0", "32.1", "33.3", "41.5", "50.7", "58.5", "60.5", "73.8", "24.3", "30.1", "35.8", "37.2", "46.5", "57.0", "66.0", "68.3", "83.8", "33.2", "39.6", "41.2", "51.5", "63.2", "73.5", "76.2", "93.9", "38.0", "45.2", "47.1", "59.1", "72.7", "84.8", "88.0", "109", "47.1", "49.1", "61.6", "75.8", "88.6", "91.9", "114", "54.7", "57.0", "71.6", "88.4", "104", "108", "134", "84.2", "104", "123", "127", "159", "120", "141", "147", "184"};
    /**
     * Weights for the rectangular sizes, read by index exactly like weigth.
     */
    String[] weigthsecond = {"1.68", "2.03", "2.36", "2.15", "2.62", "3.07", "2.31", "2.82", "3.3", "4.2", "2.93", "3.6", "4.25", "5.45", "6.56", "3.56", "4.39", "5.19", "6.71", "8.13", "3.56", "4.39", "5.19", "6.71", "8.13", "4.19", "5.17", "6.13", "7.97", "9.7", "4.19", "5.17", "6.13", "7.24", "7.97", "9.7", "5.17", "6.13", "7.97", "9.7", "5.56", "6.60", "8.59", "10.5", "12.3", "12.5", "7.07", "8.37", "9.22", "11.3", "13.2", "13.5", "6.74", "8.01", "10.5", "12.8", "15.1", "15.5", "6.74", "8.01", "9.50", "10.5", "12.8", "15.1", "15.5", "18.9", "8.96", "11.7", "14.4", "17.0", "17.5", "21.4", "13.0", "16.0", "18.9", "19.4", "23.9", "14.9", "18.3", "21.7", "22.4", "27.7", "33.4", "37.7", "38.9", "14.2", "17.5", "20.7", "21.4", "26.4", "31.8", "35.8", "36.9", "16.8", "20.7", "24.5", "25.4", "31.4", "38.1", "43.4", "44.8", "18.0", "22.3", "26.4", "27.4", "33.9", "41.3", "47.1", "48.7", "19.3", "23.8", "28.3", "29.3", "36.5", "44.4", "50.9", "52.6", "26.2", "31.1", "32.3", "40.2", "49.1", "58.5", "30.1", "35.8", "37.2", "46.5", "57.0", "66.0", "68.3", "83.8", "33.2", "41.2", "51.5", "63.2", "73.5", "76.2", "93.9", "35.8", "37.2", "46.5", "57.0", "66.0", "68.3", "83.8", "40.5", "42.2", "52.8", "64.8", "75.4", "78.1", "96.4", "45.2", "47.1", "59.1", "72.7", "84.8", "88.0", "109", "54.7", "57.0", "71.6", "88.4", "104", "108", "134", "71.6", "88.4", "108", "134", "84.2", "104", "123", "127", "159"};

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.metal_truba__en_10219);

        // Square tubes are the starting type, matching the first spinner's row.
        tptype = 1;

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Starts in length-to-mass mode.
        chek = 1;

        helper = new Helpfull();
        calcSaveHelper = new CalcSaveHelper();
        mainSolve = new MainSolve();
        resultObject = new ResObject();

        // findView must run before anything calls solve, because solve writes to result and the
        // action icons; addListeners needs the icons that findView looked up.
        findView();
        addListeners();

        // The four inputs are in7 length, in8 mass, in9 piece count and in10 price; each is handed
        // to mainSolve together with this activity.
        in7 = (EditText) findViewById(R.id.in7);
        mainSolve.tpfc(in7,this);
        mainSolve.tw(in7,this);

        in8 = (EditText) findViewById(R.id.in8);
        mainSolve.tpfc(in8,this);
        mainSolve.tw(in8,this);

        in9 = (EditText) findViewById(R.id.in9);
        mainSolve.tpfc(in9,this);
        mainSolve.tw(in9,this);

        in10 = (EditText) findViewById(R.id.in10);
        mainSolve.tpfc(in10,this);
        mainSolve.tw(in10,this);

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // The currency label comes from shared preferences, falling back to "руб", and is used
        // both in the cost heading and in every cost line solve writes.
        valute = sp.getString("valute", "руб");

        costvalute  = (TextView) findViewById(R.id.costvalute);
        costvalute.append(getString(R.string.cost_valute,valute));

        ArrayAdapter<String> spinneradapter = new ArrayAdapter<>(this,R.layout.helvspinner,size);
        spinneradapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinsize = (Spinner) findViewById(R.id.spinsize);
        spinsize.setAdapter(spinneradapter);
        spinsize.setSelection(0);
        // Parses the weight at the same index as the label into massf and recomputes; for example
        // position 0 gives sizeNameF "20 * 2" and massf 1.05.
        spinsize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,int position, long arg3) {
                String str = weigth[position];
                sizeNameF = size[position];
                massf = Float.parseFloat(str);
                solve();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        ArrayAdapter<String> spinneradapterseconds = new ArrayAdapter<>(this,R.layout.helvspinner,sizesecond);
        spinneradapterseconds.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        secondspinsize = (Spinner) findViewById(R.id.secondspinsize);
        secondspinsize.setAdapter(spinneradapterseconds);
        secondspinsize.setSelection(0);
        // Same as the square spinner but fills masss and sizeNameS; position 0 gives "40 * 20 * 2"
        // and 1.68.
        secondspinsize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,int position, long arg3) {
                String str = weigthsecond[position];
                sizeNameS = sizesecond[position];
                masss = Float.parseFloat(str);
                solve();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        ArrayAdapter<CharSequence> adapterspinnermain = ArrayAdapter.createFromResource(this, R.array.metallcosts,R.layout.helvspinner);
        adapterspinnermain.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        metallcosts.setAdapter(adapterspinnermain);
        metallcosts.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,int position, long arg3) {

                // The label is read from the same resource array that fills the spinner, so it
                // always matches the shown item.
                costType = getResources().getStringArray(R.array.metallcosts)[position];

                // Only positions 0 to 2 update costPos and recompute; any other position would
                // leave the previous basis and the old result in place.
                switch (position) {
                    case 0:
                        costPos = 0;
                        solve();
                        break;
                    case 1:
                        costPos = 1;
                        solve();
                        break;
                    case 2:
                        costPos = 2;
                        solve();
                        break;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

    }

    /**
     * Handles the four radio buttons by view id: two switch the calculation mode, two switch the
     * tube type.
     */
    public void onRadioButtonClicked(View view) {

        boolean checked = ((RadioButton) view).isChecked();


        // Check which radio button was clicked
        switch(view.getId()) {

            // Changing mode clears all four inputs and the result, because in7 and in8 change
            // meaning; solve then finds the needed input empty and returns with SAVE false.
            case R.id.length:

                if (checked)
                    chek = 1;

                // Shows the length input row and hides the mass row; this happens even when the
                // click did not leave the button checked.
                ldlina.setVisibility(View.VISIBLE);
                lves.setVisibility(View.GONE);

                in7.setText("");
                in8.setText("");
                in9.setText("");
                in10.setText("");
                result.setText("");
                solve();
                break;

            case R.id.massa:

                if (checked)
                    chek = 2;

                ldlina.setVisibility(View.GONE);
                lves.setVisibility(View.VISIBLE);

                in7.setText("");
                in8.setText("");
                in9.setText("");
                in10.setText("");
                result.setText("");
                solve();
                break;

            // Switching tube type keeps the inputs and only swaps the picture, the visible spinner
            // row and the weight source, so the result is recomputed for the other list.
            case R.id.kvadrat:
                if (checked) {
                    tptype = 1;
                }

                image.setImageResource(R.drawable.tube_prof_gost_8639);
                first.setVisibility(View.VISIBLE);
                second.setVisibility(View.GONE);

                solve();
                break;

            case R.id.pryamoug:
                if (checked) {
                    tptype = 2;
                }

                image.setImageResource(R.drawable.tube_prof_random);
                first.setVisibility(View.GONE);
                second.setVisibility(View.VISIBLE);

                solve();
                break;
        }
    }

    /**
     * Recomputes everything from the current inputs: resets the state, runs the branch for the
     * current mode, then, if there is a result, fills resultObject and the share text.
     */
    public void solve(){
        // Clearing the state first means an early return leaves SAVE false, an empty result and no
        // cost from an earlier run.
        SAVE = false;
        result.setText("");
        resultObject.cleanObject();
        rodCount = 0;
        allcost = 0;

        if(chek==1){

            // Nothing to compute without a length.
            if(in7.length() == 0){
                result.setText("");
                return;
            };

            if (tptype==1) {
                mass=massf;
                sizeName=sizeNameF;
                sizeTitle = getString(R.string.tubeAS);
            }

            if (tptype==2) {
                mass=masss;
                sizeName=sizeNameS;
                sizeTitle = getString(R.string.tubeABS);
            }

            // Example: size "20 * 2" (1.05) and length 6 give ves = 6.3, shown with three
            // decimals.
            oneLg = Float.parseFloat(in7.getText().toString());//длина штуки
            ves = mass*oneLg;
            result.setText(Html.fromHtml(getString(R.string.metal_itog1, mainSolve.nF(ves,3))));

            saveInput = sizeTitle + " " + sizeName;
            saveInput += "\n" + getString(R.string.metal_input2,in7.getText().toString(),getString(R.string.hint_m));

            // With a count, for example 10, the total mass is 6.3 * 10 = 63 and the total length
            // is 60.
            if(in9.length() != 0) {
                rodCount=Float.parseFloat(in9.getText().toString());
                l = rodCount * oneLg;
                result.append(getString(R.string.metal_itog2,mainSolve.nF(ves * rodCount,3),mainSolve.nF(l,3)));
                saveInput += "\n" + getString(R.string.metal_input3,in9.getText().toString());
            };

            if(in10.length() != 0){
                costValue=Float.parseFloat(in10.getText().toString());//стоимость

                // Per-tonne example: price 50000 gives onecost = 50 * 6.3 = 315, and with 10
                // pieces allcost = 3150.
                if (costPos == 0) {
                    onecost = (costValue/1000) * ves; // для тонны
                }

                if (costPos == 1) {
                    onecost = costValue * ves; //для кг
                }

                if (costPos == 2) {
                    onecost = costValue; // для штуки
                }

                // Without a count rodCount stays 0 here, so allcost is 0 and the cost line shows a
                // zero total.
                allcost=onecost*rodCount;
                result.append(getString(R.string.metal_valute_result,mainSolve.nF(onecost,2),valute,mainSolve.nF(allcost,2),valute));

                saveInput+="\n" + costvalute.getText().toString() + " " + in10.getText().toString() + " " + costType;
            }

            // The result is non-empty whenever this point is reached, since a length was present
            // and the mass line was written.
            if (result.getText().toString().length()!=0) SAVE = true; else SAVE = false;

            if(SAVE){ helper.dopbuttons(true,this,iconcoat1,iconcoat2,iconcoat3,calculateButton,shareButton,btsave);}
            else {helper.dopbuttons(false,this,iconcoat1,iconcoat2,iconcoat3,calculateButton,shareButton,btsave);};

        }

        // Mass-to-length mode: in8 holds the mass of one piece.
        if(chek==2){

            if(in8.length() == 0){
                result.setText("");
                return;
            };

            if (tptype==1) {
                mass=massf;
                sizeName=sizeNameF;
                sizeTitle = getString(R.string.tubeAS);
            }
            if (tptype==2) {
                mass=masss;
                sizeName=sizeNameS;
                sizeTitle = getString(R.string.tubeABS);
            }

            onemass=Float.parseFloat(in8.getText().toString());//вес\штука
            // Example: onemass 10.5 with size weight 1.05 gives oneLg = 10; the quotient is cast
            // to float before being stored.
            oneLg = (float) (onemass / mass);
            result.setText(Html.fromHtml(getString(R.string.metal_itog3,mainSolve.nF(oneLg,2))));

            saveInput = sizeTitle + " " + sizeName;
            saveInput += "\n" + getString(R.string.tubeVes) + " " + in8.getText().toString() + getString(R.string.hint_kg);

            if(in9.length() != 0) {

                rodCount=Float.parseFloat(in9.getText().toString());
                l = oneLg * rodCount;
                // Here ves becomes the total mass of all pieces, unlike mode 1 where it stays the
                // mass of one piece; for example 4 pieces give l = 40 and ves = 42.
                ves = onemass * rodCount;

                result.append(getString(R.string.metal_itog4,mainSolve.nF(l,3),mainSolve.nF(ves,2)));
                saveInput += "\n" + getString(R.string.tubeKolvo) + " " + in9.getText().toString();
            };

            if(in10.length() != 0){
                costValue=Float.parseFloat(in10.getText().toString());//стоимость

                // Prices are based on the typed mass of one piece; per kg, a price of 100 gives
                // onecost = 1050 and with 4 pieces allcost = 4200.
                if (costPos == 0) {
                    onecost = (costValue/1000) * onemass; // для тонны
                }

                if (costPos == 1) {
                    onecost = costValue * onemass; //для кг
                }

                if (costPos == 2) {
                    onecost = costValue; // для штуки
                }

                allcost=onecost*rodCount;
                result.append(getString(R.string.metal_valute_result,mainSolve.nF(onecost,2),valute,mainSolve.nF(allcost,2),valute));

                saveInput+="\n" + costvalute.getText().toString() + " " + in10.getText().toString() + " " + costType;
            }

            if (result.getText().toString().length()!=0) SAVE = true; else SAVE = false;

            if(SAVE){ helper.dopbuttons(true,this,iconcoat1,iconcoat2,iconcoat3,calculateButton,shareButton,btsave);}
            else {helper.dopbuttons(false,this,iconcoat1,iconcoat2,iconcoat3,calculateButton,shareButton,btsave);};

        }

        // Runs only after a successful branch, so resultObject and share always describe the
        // inputs that are currently shown.
        if(SAVE){
            resultObject.setObjTitle(getString(R.string.title_metall_truba_profil) + " " + getString(R.string.title_metall_truba_profil_10219));
            resultObject.setObjImage("metaltube_aa");
            resultObject.setObjInput(saveInput);
            resultObject.setObjResult(result.getText().toString());

            // The cost field is set only when both a count and a price produced a non-zero total.
            if (allcost!=0) resultObject.setObjCost(mainSolve.nF(allcost,2));

            // The share text is the title, the echoed inputs and the result text, each on its own
            // line.
            share =getString(R.string.title_metall_truba_profil) + " " + getString(R.string.title_metall_truba_profil_10219) + "\n" + saveInput + "\n" + result.getText().toString();
        }

    }

    /**
     * Hides the extra action buttons and empties every input and the result; SAVE is cleared so
     * the share and save actions stay inert.
     */
    public void clean (){
        SAVE = false;
        helper.dopbuttons(false,this,iconcoat1,iconcoat2,iconcoat3,calculateButton,shareButton,btsave);
        in7.setText("");
        in8.setText("");
        in9.setText("");
        in10.setText("");

        result.setText("");
    }

    /**
     * Sends the text built by the last successful solve.
     */
    public void share (){
        if (SAVE)helper.sharefc(true,share,this);
    }

    /**
     * Copies the same text that share sends.
     */
    public void copytoclip (){
        if (SAVE)helper.copybuff(this,share);
    }

    /**
     * Fades in the naming card; the actual save happens in save once a name is given.
     */
    public void showSaveCard(){
        if (SAVE)helper.fadein(this,saveCard);
    }

    /**
     * A name is required; the object saved is the one filled by the last successful solve, with
     * this name added to it.
     */
    public void save (View view){
        if (inputName.length() != 0) {
            resultObject.setObjName(inputName.getText().toString());
            calcSaveHelper.SaveMetalObjects(resultObject,this,view,saveCard);
        }
    }

    /**
     * Hides the naming card without saving.
     */
    public void cancel (View view){
        helper.fadeout(this,saveCard);
    }

    /**
     * Looks up every view that solve and the listeners use, then passes the name field, the card
     * buttons and the four radio buttons to mainSolve.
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
        calculateButton = (ImageView) findViewById(R.id.btbc);
        shareButton = (ImageView) findViewById(R.id.btsh);
        btsave = (ImageView) findViewById(R.id.btsave);
        inputName = (TextView) findViewById(R.id.input_name);
        saveCard = (CardView) findViewById(R.id.savecard);
        butSave = (Button) findViewById(R.id.butsave);
        butCancel = (Button) findViewById(R.id.butcancel);
        inputName = (TextView) findViewById(R.id.input_name);
        saveCard = (CardView) findViewById(R.id.savecard);
        butSave = (Button) findViewById(R.id.butsave);
        butCancel = (Button) findViewById(R.id.butcancel);

        mainSolve.tpfc(inputName,this);
        mainSolve.tpfc(butSave,this);
        mainSolve.tpfc(butCancel,this);
        mainSolve.tpfc(length,this);
        mainSolve.tpfc(massa,this);
        mainSolve.tpfc(kvadrat,this);
        mainSolve.tpfc(pryamoug,this);
    }

    /**
     * Binds the three extra action icons: the first copies, the second shares, the third opens the
     * save card.
     */
    private void addListeners(){
        iconcoat1.setOnClickListener(view -> copytoclip());
        iconcoat2.setOnClickListener(view -> share());
        iconcoat3.setOnClickListener(view -> showSaveCard());
    }


    /**
     * Inflates the menu whose items onOptionsItemSelected handles.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_for_tw, menu);
        return true;
    }

    /**
     * Each matching id runs its own action (settings, clear, back, rate, calculator, message,
     * about screen); every item then still passes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menusettings){
            Intent i = new Intent(this, PreferenceMain.class);
            startActivity(i);

        }
        if (id == R.id.del){
            clean();
        }
        if (id == R.id.home) {
            onBackPressed();
        }
        if (id == R.id.menurate) {
            helper.rate_app_do(this);
        }
        if (id == R.id.menucalc) {
            Intent intent = new Intent(this, Calculator.class);
            startActivity(intent);
        }
        if (id == R.id.menumessage) {
            helper.dev_message(this);
        }
        if (id == R.id.menuprog) {
            Intent intent = new Intent(this, Oprogramme.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
    /**
     * Any edit in a watched input reruns the whole calculation.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        solve();
    }

    /**
     * Finishes the activity explicitly after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
    }

    /**
     * The up arrow behaves the same as the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
