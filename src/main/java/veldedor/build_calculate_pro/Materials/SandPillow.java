/*
 * Computes the volume and mass of a layer of loose fill from bulk density, area and thickness,
 * then optionally adds a compaction factor, a bucket count and a cost. The material spinner
 * prefills the density in in1. Three toggles show extra input blocks and set the TROMB, VEDRO and
 * COSTS flags, and the cost spinner sets COSTTYPE and shows the matching price rows. butitogon
 * reads the fields and flags and builds the result text in steps, with compacted values feeding
 * the bucket and cost steps. The currency label is read once from default shared preferences.
 */
package veldedor.build_calculate_pro.Materials;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.text.NumberFormat;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.plugins.Helpfull;

public class SandPillow extends AppCompatActivity {

    ToggleButton ramchoose;
    ToggleButton volumechoose;
    ToggleButton costchoose;
    TableLayout ramlayout;
    TableLayout bucketlayout;
    TableLayout costlayout;
    TableRow costchooselayout;
    TableRow baglayoutone;
    TableRow baglayouttwo;
    TableRow volcostlayout;
    NumberFormat formatInteger;
    NumberFormat formatOneDecimal;
    NumberFormat formatThreeDecimal;

    Spinner spinnertype;
    Spinner spinnercost;

    TextView result;
    TextView mon;
    TextView mon2;
    TextView tvcosts;

    EditText in1;
    EditText in2;
    EditText in3;
    EditText in4;
    EditText in5;
    EditText in6;
    EditText in7;
    EditText in8;

    ImageView icon_main1;
    ImageView icon_main2;

    Helpfull helper;

    /**
     * Pricing mode from spinnercost: 1 is price per cubic metre, 2 per tonne, 3 per bag; only
     * these three values are ever assigned, so the exact == tests in butitogon select at most one
     * branch.
     */
    double COSTTYPE = 1 ;
    /**
     * COSTS, VEDRO and TROMB mirror the cost, bucket and compaction toggles; only the toggle
     * handlers change them and butitogon reads them, and they start false to match the toggles
     * unchecked in onCreate.
     */
    boolean COSTS = false ;
    boolean VEDRO = false ;
    boolean TROMB = false;
    Animation animRotate;
    Animation animImp;
    Animation work_rotate;

    double WEIGHT_KUB;
    public String valute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);setContentView(R.layout.mat_sand_pillow);

        helper = new Helpfull();
        animRotate = AnimationUtils.loadAnimation(this,R.anim.coat_rotation);
        work_rotate = AnimationUtils.loadAnimation(this,R.anim.work_rotation);
        animImp = AnimationUtils.loadAnimation(this,R.anim.slow_rotation);
        icon_main1 = (ImageView) findViewById(R.id.icon_main1);
        icon_main2 = (ImageView) findViewById(R.id.icon_main2);
        icon_main1.startAnimation(work_rotate);
        icon_main2.startAnimation(work_rotate);

        Typeface.createFromAsset(getAssets(),"fonts/helvthin.otf");

        ramchoose = (ToggleButton) findViewById(R.id.ramchoose);
        ramchoose.setChecked(false);
        volumechoose = (ToggleButton) findViewById(R.id.volumechoose);
        volumechoose.setChecked(false);
        costchoose = (ToggleButton) findViewById(R.id.costchoose) ;
        costchoose.setChecked(false);
        ramlayout = (TableLayout) findViewById(R.id.ramlayout);
        bucketlayout = (TableLayout) findViewById(R.id.bucketlayout);
        costlayout = (TableLayout) findViewById(R.id.costlayout);
        costchooselayout = (TableRow) findViewById(R.id.costchooselayout);
        baglayoutone = (TableRow) findViewById(R.id.baglayoutone);
        baglayouttwo = (TableRow) findViewById(R.id.baglayouttwo);
        volcostlayout = (TableRow) findViewById(R.id.volcostlayout);
        spinnertype = (Spinner) findViewById(R.id.spinnertype);
        spinnercost = (Spinner) findViewById(R.id.spinnercost);

        tvcosts =(TextView) findViewById(R.id.tvcostschoose);
        result =(TextView) findViewById(R.id.result);

        in1 = (EditText) findViewById(R.id.in1);
        in2 = (EditText) findViewById(R.id.in2);
        in3 = (EditText) findViewById(R.id.in3);
        in4 = (EditText) findViewById(R.id.in4);
        in5 = (EditText) findViewById(R.id.in5);
        in6 = (EditText) findViewById(R.id.in6);
        in7 = (EditText) findViewById(R.id.in7);
        in8 = (EditText) findViewById(R.id.in8);

        // All three use the default locale and differ only in maximum fraction digits; they round
        // to the nearest shown digit rather than truncate.
        formatThreeDecimal = NumberFormat.getInstance();
        formatThreeDecimal.setMaximumFractionDigits(3);
        formatOneDecimal = NumberFormat.getInstance();
        formatOneDecimal.setMaximumFractionDigits(1);
        formatInteger = NumberFormat.getInstance();
        formatInteger.setMaximumFractionDigits(0);

        mon = (TextView) findViewById(R.id.mon);
        mon2 = (TextView) findViewById(R.id.mon2);

        // The key valute falls back to руб when unset; the label appears beside both price fields
        // and inside the cost result strings.
        SharedPreferences valute_prefs = PreferenceManager.getDefaultSharedPreferences(this);
        valute = valute_prefs.getString("valute", "руб");

        mon.setText(valute);
        mon2.setText(valute);

        ArrayAdapter spinner_adapter = ArrayAdapter.createFromResource(this, R.array.sp_type, R.layout.helvspinner);
        spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnertype.setAdapter(spinner_adapter);

        final ArrayAdapter spinner_adapter2 = ArrayAdapter.createFromResource(this, R.array.sp_costtype, R.layout.helvspinner);
        spinner_adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnercost.setAdapter(spinner_adapter2);
        // Choosing a material overwrites in1 with its density and discards any value typed there;
        // the user can still edit in1 afterwards, and butitogon uses whatever in1 holds.
        spinnertype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                // Насыпной вес выбранного материала, кг/м3
                switch (position) {
                    // Position 7 (other) empties in1 for the user's own density, so the last
                    // material's density is not used under its name.
                    case 0:
                        in1.setText("1625");
                        break;
                    case 1:
                        in1.setText("1630");
                        break;
                    case 2:
                        in1.setText("1600");
                        break;
                    case 3:
                        in1.setText("1400");
                        break;
                    case 4:
                        in1.setText("500");
                        break;
                    case 5:
                        in1.setText("1470");
                        break;
                    case 6:
                        in1.setText("2210");
                        break;
                    case 7:
                        in1.setText("");
                        break;
                    case 8:
                        in1.setText("3370");
                        break;
                    case 9:
                        in1.setText("2300");
                        break;
                    case 10:
                        in1.setText("1300");
                        break;
                    case 11:
                        in1.setText("150");
                        break;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinnercost.setAdapter(spinner_adapter2);
        spinnercost.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                // Price per cubic metre and price per tonne share in6, so switching between them
                // clears it so a price is not reused in the wrong unit; bag mode shows the two bag
                // rows, prefills 50 as the bag weight in in7 and clears the bag price in8.
                switch (position) {
                    case 0: // По Объему
                        COSTTYPE = 1;
                        tvcosts.setText(R.string.sandpillow_volcost);
                        volcostlayout.setVisibility(View.VISIBLE);
                        baglayoutone.setVisibility(View.GONE);
                        baglayouttwo.setVisibility(View.GONE);
                        in6.setText("");
                        break;
                    case 1: // По Массе
                        COSTTYPE = 2;
                        tvcosts.setText(R.string.sandpillow_tonnecost);
                        volcostlayout.setVisibility(View.VISIBLE);
                        baglayoutone.setVisibility(View.GONE);
                        baglayouttwo.setVisibility(View.GONE);
                        in6.setText("");
                        break;
                    case 2: // В мешках
                        COSTTYPE = 3;
                        baglayoutone.setVisibility(View.VISIBLE);
                        baglayouttwo.setVisibility(View.VISIBLE);
                        volcostlayout.setVisibility(View.GONE);
                        in7.setText("50");
                        in8.setText("");
                        break;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });

    }

    /**
     * When on, this prefills 1.2 as the factor that butitogon multiplies mass and volume by; when
     * off, it clears in4, so switching on again starts from 1.2.
     */
    public void ramchoose(View view){
        boolean on = ((ToggleButton) view).isChecked();
        if(on) {
            TROMB = true;
            ramlayout.setVisibility(View.VISIBLE);
            in4.setText("1.2");
        }
        else {
            TROMB = false;
            ramlayout.setVisibility(View.GONE);
            in4.setText("");
        }
    }
    /**
     * When off, the block is hidden but in5 keeps its text; butitogon reads in5 only while VEDRO
     * is true.
     */
    public void volumechoose(View view){
        boolean on = ((ToggleButton) view).isChecked();
        if(on) {
            VEDRO = true;
            bucketlayout.setVisibility(View.VISIBLE);
            in5.setText("12");
        }
        else {
            VEDRO= false;
            bucketlayout.setVisibility(View.GONE);
        }
    }
    /**
     * When off, only costlayout is hidden, and butitogon skips all pricing while COSTS is false.
     */
    public void costchoose(View view){
        boolean on = ((ToggleButton) view).isChecked();
        if(on) {
            COSTS = true;
            costlayout.setVisibility(View.VISIBLE);
            costchooselayout.setVisibility(View.VISIBLE);
        }
        else {
            COSTS = false;
            costlayout.setVisibility(View.GONE);
        }
    }

    /**
     * Density, area and thickness are the only required fields. A missing optional field shows a
     * snackbar for its own step, and lines already written to result stay. Each step after
     * compaction reads MASSA and VOLUM as compaction left them.
     */
    public void butitogon(View view) {
        result.setText("");
        if(in1.getText().toString().equals("") ||
                in2.getText().toString().equals("") ||
                in3.getText().toString().equals("")){
            helper.snackbarshow(view,R.string.error_empty_fields);
        }else try {
            //Объемный вес насыпной - кг/м3
            double WEIGHT_KUB = Double.parseDouble(in1.getText().toString() );
            //Площадь - А
            double A =(Double.parseDouble(in2.getText().toString()));
            //Толщина - В
            double B = Double.parseDouble(in3.getText().toString()) / 1000;
            //Площадь*Толщина
            double VOLUM = A*B;
            //Объем засыпки (масса)
            double MASSA = VOLUM*WEIGHT_KUB;
            //Насыпной вес, т/м3
            double MASSA_TO_T = WEIGHT_KUB / 1000;

            // MASSA_TO_T was taken from the loose density above, so the bucket weight stays the
            // same even after compaction scales MASSA. With factor 1.2 the example gives 3840 kg
            // and 2.4 m3. The first line pairs the loose volume with the compacted mass, and the
            // second adds the compacted volume.
            if(TROMB) {
                if (in4.length() != 0) {
                    double RAMAS = Double.parseDouble(in4.getText().toString());
                    double MASSA2 = MASSA * RAMAS;
                    double VOLUM2 = VOLUM * RAMAS;
                    result.setText(getString(R.string.sandpillow_it1,formatOneDecimal.format(VOLUM),formatInteger.format(MASSA2)));
                    result.append(getString(R.string.sandpillow_it6,formatOneDecimal.format(VOLUM2)));
                    MASSA = MASSA2;VOLUM = VOLUM2;
                } else helper.snackbarshow(view,R.string.error_empty_fields);
            }else{
                result.setText(getString(R.string.sandpillow_it1,formatOneDecimal.format(VOLUM),formatInteger.format(MASSA)));
            }

            //ВЕДРА
            if(VEDRO){
                // Density in t/m3 times a capacity in litres gives kilograms per bucket: 1.6 * 12
                // = 19.2 kg. So 3840 kg needs 3840 / 19.2 = 200 buckets, and any partial bucket is
                // rounded up to a whole one.
                if (in5.length() != 0) {
                    double BUCKETS = Double.parseDouble(in5.getText().toString());
                    double VOLBM = MASSA_TO_T * BUCKETS;
                    double VEDROS = MASSA / VOLBM;
                    double VEDROS2 = Math.ceil(VEDROS);
                    result.append(getString(R.string.sandpillow_it2,formatOneDecimal.format(VOLBM),VEDROS2));
                } else helper.snackbarshow(view,R.string.error_empty_fields);
            }

            if(COSTS){
                //Стоимость
                if (COSTTYPE == 1) {
                    // Volume is rounded up to whole cubic metres before pricing, so 2.4 m3 at 500
                    // costs 3 * 500 = 1500.
                    if (in6.length() != 0) {
                        double COST = Double.parseDouble(in6.getText().toString());
                        double VOLUM2 = Math.ceil(VOLUM);
                        double PITOG = VOLUM2 * COST;
                        result.append(getString(R.string.sandpillow_it3,formatOneDecimal.format(PITOG),valute,VOLUM2));
                    } else helper.snackbarshow(view,R.string.error_empty_fields);
                }
                //Цена за тонну
                if (COSTTYPE == 2) {
                    // Kilograms are turned into tonnes and rounded up, so 3840 kg becomes 3.84 and
                    // then 4 tonnes, which is multiplied by the price per tonne.
                    if (in6.length() != 0) {
                        double COST = Double.parseDouble(in6.getText().toString());
                        double MASSA_T = MASSA / 1000;
                        double MASSA_T2 = Math.ceil(MASSA_T);
                        double PITOG = COST * MASSA_T2;
                        result.append(getString(R.string.sandpillow_it4,formatOneDecimal.format(PITOG),valute,MASSA_T2));
                    } else helper.snackbarshow(view,R.string.error_empty_fields);
                }
                //Цена за мешок
                if (COSTTYPE == 3) {
                    // Both bag weight and bag price are needed. The bag count is mass over bag
                    // weight, rounded up, so 3840 kg in 50 kg bags is 76.8, priced as 77 bags.
                    if (in7.length() != 0 && in8.length() != 0) {
                        double BAG_WEIGHT = Double.parseDouble(in7.getText().toString());
                        double BAG_PRICE = Double.parseDouble(in8.getText().toString());
                        double BAGS = MASSA / BAG_WEIGHT;
                        double BAGS2 = Math.ceil(BAGS);
                        double PRICE_COST = BAG_PRICE * BAGS2;
                        result.append(getString(R.string.sandpillow_it5,BAGS2,formatOneDecimal.format(PRICE_COST),valute));
                    } else helper.snackbarshow(view,R.string.error_empty_fields);
                }
            }
        } catch (NumberFormatException e) {
            // Any text that Double.parseDouble rejects, such as a comma as decimal separator, ends
            // here with the same message as an empty field; lines appended before the failing
            // parse remain.
            helper.snackbarshow(view,R.string.error_empty_fields);
        }

    }

    /**
     * Only area, thickness and result are cleared, so the density, the toggles and the optional
     * fields carry over to the next calculation.
     */
    public void butreson(View view) {
        in2.setText("");
        in3.setText("");
        result.setText("");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_standart, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The helper handles the shared menu entries first; an item with id R.id.home also closes
        // this screen.
        helper.standardmenu(this,item);
        if ((item.getItemId() == R.id.home)) finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
