/*
 * Calculates a coated area, the volume of material it needs and, optionally, how many tanks to buy
 * and what they cost, recomputing live as the user types. Length and width are converted to metres
 * by the unit spinners and multiplied, and the public static gr is added as extra area. Volume is
 * thickness × area × layers / 1000. solve() is the single calculation path, run on every text
 * change, spinner change, cost toggle and resume. It also builds the share text and sets SAVE and
 * scview, which the copy, share and save-card handlers depend on. Saving writes a ResDBData row
 * through DBResSave, and leaving with Back clears the shared surface state.
 */
package veldedor.build_calculate_pro.Materials;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import android.view.MenuInflater;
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
import android.widget.ToggleButton;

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
import veldedor.build_calculate_pro.plugins.EdtextFil1;
import veldedor.build_calculate_pro.plugins.Helpfull;
import veldedor.build_calculate_pro.plugins.PreferenceMain;

/**
 * Implements TextWatcher so every edit in the six input fields reaches afterTextChanged and reruns
 * the calculation.
 */
public class KraskiRashod extends AppCompatActivity implements TextWatcher {

    Button butsave, butcancel;
    DBResSave resDB;
    String saveTimestamp;
    /**
     * A fixed locale keeps the saved timestamp's month and digit format independent of the device
     * language.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy  HH:mm:ss", Locale.ENGLISH);
    LinearLayout savecard, costlayout;
    Animation animRotate, animImp;
    NumberFormat oneDecimalFormat;
    NumberFormat twoDecimalFormat;
    NumberFormat threeDecimalFormat;
    EditText in1, in2, in3, in4, in5, in6, name;
    TextView result, input_value, image_value, money_value, valute_value, mon, title, addsurface;
    /**
     * Set true only at the end of a solve that produced a result; share() passes it to
     * helper.sharefc.
     */
    Boolean SAVE = false;
    Helpfull helper;
    /**
     * Set to 2 by button_usable when both width and length are filled, and to 1 otherwise; only 2
     * lets add_surface open the surface list and lets solve add gr to the area.
     */
    int addtype;
    Spinner in3sp, in4sp;
    String img, moneyText, in3Hint, in4Hint;
    public String valute;
    double totCost;
    float pvolume, tvolume, tcost, avcost, m2cost, thickness, laycount, tankcount, area, width, length;
    ImageView calculateButton, shareButton, btsave, impwork, iconcoat1, iconcoat2, iconcoat3;
    boolean COSTS = false;
    /**
     * Set to 1 after a successful solve and to 0 when cleared; datasave opens the save card only
     * when it is 1.
     */
    int scview;
    String share;
    /**
     * Unit codes from the spinners: 1, 2 or 3, read by size_conversion. They stay 0 until a
     * spinner first reports a selection.
     */
    double in3Scale, in4Scale, tankCountExact;
    ToggleButton costchoose;
    ClipboardManager clipboardManager;
    ClipData clipData;
    /**
     * Public static state other classes can set: solve adds gr to the area and onResume shows it,
     * hollows is appended to the input description, and onBackPressed resets gr.
     */
    public static String hollows ="";
    public static String fthollows ="";
    public static float gr = 0;
    public static float ftgr = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.mat_kraski_rashod);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        helper = new Helpfull();
        addsurface = (TextView) findViewById(R.id.addsurface);
        addtype =1;
        scview = 0;
        share = "";
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        impwork = (ImageView) findViewById(R.id.impwork);
        iconcoat1 = (ImageView) findViewById(R.id.iconcoat1);
        iconcoat2 = (ImageView) findViewById(R.id.iconcoat2);
        iconcoat3 = (ImageView) findViewById(R.id.iconcoat3);
        calculateButton = (ImageView) findViewById(R.id.btbc);
        shareButton= (ImageView) findViewById(R.id.btsh);
        btsave= (ImageView) findViewById(R.id.btsave);
        animRotate= AnimationUtils.loadAnimation(KraskiRashod.this,R.anim.coat_rotation);
        animImp= AnimationUtils.loadAnimation(KraskiRashod.this,R.anim.slow_rotation);

        Typeface myfont = Typeface.createFromAsset(getAssets(), "fonts/helvthin.otf");
        in1 = (EditText) findViewById(R.id.in1);
        // The EdtextFil1 watcher is added before this activity, so on each change it runs before
        // solve.
        in1.addTextChangedListener(new EdtextFil1(in1));
        in1.addTextChangedListener(this);
        in2 = (EditText) findViewById(R.id.in2);
        in2.addTextChangedListener(new EdtextFil1(in2));
        in2.addTextChangedListener(this);
        in3 = (EditText) findViewById(R.id.in3);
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
        costchoose = (ToggleButton) findViewById(R.id.costchoose);
        costchoose.setChecked(false);
        costlayout = (LinearLayout) findViewById(R.id.costlayout);
        threeDecimalFormat = NumberFormat.getInstance();
        threeDecimalFormat.setMaximumFractionDigits(3);
        oneDecimalFormat = NumberFormat.getInstance();
        oneDecimalFormat.setMaximumFractionDigits(1);
        twoDecimalFormat = NumberFormat.getInstance();
        twoDecimalFormat.setMaximumFractionDigits(2);
        result = (TextView) findViewById(R.id.result);
        mon = (TextView) findViewById(R.id.mon);
        // The currency label is read only in onCreate, so a changed preference shows up only when
        // the activity is created again.
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(KraskiRashod.this);
        valute = prefs.getString("valute", "руб");
        mon.setText(valute);
        scview = 0;

        name = (EditText) findViewById(R.id.input_name);
        name.setTypeface(myfont);
        resDB = new DBResSave(this);
        savecard = (LinearLayout) findViewById(R.id.savecard);
        butsave = (Button) findViewById(R.id.butsave);
        butsave.setTypeface(myfont);
        butcancel = (Button) findViewById(R.id.butcancel);
        butcancel.setTypeface(myfont);
        input_value = (TextView) findViewById(R.id.input_value);
        image_value = (TextView) findViewById(R.id.image_value);
        money_value = (TextView) findViewById(R.id.money_value);
        valute_value = (TextView) findViewById(R.id.valute_value);
        title = (TextView) findViewById(R.id.title);
        title.setText(R.string.kraskirashod_title);
        img = "";
        // Sets addtype and the add-surface colour from the still-empty fields before the first
        // calculation.
        button_usable();
        in3sp = (Spinner) findViewById(R.id.in3sp);
        in4sp = (Spinner) findViewById(R.id.in4sp);
        // One adapter serves both spinners, so width and length offer the same unit list.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.mat_lg_type, R.layout.helvspinner);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        in3sp.setAdapter(adapter);
        // The selection is set before the listener is attached, so the later first callback sets
        // in3Scale from position 1 to 2.
        in3sp.setSelection(1);
        in3sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                String[] choose = getResources().getStringArray(R.array.mat_lg_type);
                // The selected label is kept for the input description that solve builds.
                in3Hint = choose[position];
                // Any position other than 0–2 leaves the scale unchanged and skips recomputing.
                switch (position) {
                    case 0:
                        in3Scale = 1;
                        solve();
                        break;
                    case 1:
                        in3Scale = 2;
                        solve();
                        break;
                    case 2:
                        in3Scale = 3;
                        solve();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        in4sp.setAdapter(adapter);
        in4sp.setSelection(1);
        in4sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                String[] choose = getResources().getStringArray(R.array.mat_lg_type);
                in4Hint = choose[position];
                switch (position) {
                    case 0:
                        in4Scale = 1;
                        solve();
                        break;
                    case 1:
                        in4Scale = 2;
                        solve();
                        break;
                    case 2:
                        in4Scale = 3;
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
     * Layout click handler for the cost toggle: it shows or hides the cost inputs, sets COSTS, and
     * recomputes so cost lines appear or vanish at once.
     */
    public void costchoose(View view) {
        boolean checked = ((ToggleButton) view).isChecked();
        if (checked) {
            COSTS = true;
            costlayout.setVisibility(View.VISIBLE);
        } else {
            COSTS = false;
            costlayout.setVisibility(View.GONE);
        }
        solve();
    }

    /**
     * Clears the previous output first, so every call either produces a full fresh result or
     * leaves everything empty and disabled.
     */
    public void solve() {
        result.setText("");
        share = "";
        scview = 0;
        SAVE = false;
        dopbuttons(false);
        // The non-short-circuit | checks all four required fields. The cost fields in5 and in6 are
        // not required here.
        boolean err = (in1.length() == 0) | (in2.length() == 0) | (in3.length() == 0) | (in4.length() == 0)
              ;
        // An early return leaves result, share, scview and SAVE cleared.
        if (err) {return;}

        else {
            // Both values must be read before size_conversion, which converts length and width in
            // place.
            length = Float.parseFloat(in4.getText().toString());
            width = Float.parseFloat(in3.getText().toString());
            size_conversion();
            thickness = Float.parseFloat(in1.getText().toString());
            laycount = Float.parseFloat(in2.getText().toString());
            // Example: 4 m × 3 m gives an area of 12.
            area = length * width;
            // Extra area from the surface list counts only while both dimensions are filled
            // (addtype 2).
            if (gr !=0 && addtype ==2){
                area = area + gr;}
            // pvolume is assigned inside the format call. Example: thickness 150, area 12, 2
            // layers gives 150 × 12 × 2 / 1000 = 3.6.
            String all_result_frm = getString(R.string.kraskirashod_all_result, oneDecimalFormat.format(area), twoDecimalFormat.format(pvolume = (thickness * area * laycount) / 1000));
            // The cost fields are optional. Cost lines appear only when both are filled, the tank
            // volume is not 0 and the cost toggle is on.
            Boolean costFieldsEmpty = ((in5.length() == 0) | (in6.length() == 0));
            result.setText(all_result_frm);
            // Reset on each run, so save() records 0 when no cost line was produced.
            avcost = 0;
            if (COSTS == true) {
                // A tank volume of 0 skips the cost block and the divisions by tvolume below.
                if (costFieldsEmpty != true && Float.parseFloat(in6.getText().toString()) != 0) {
                    tvolume = Float.parseFloat(in6.getText().toString());
                    tcost = Float.parseFloat(in5.getText().toString());
                    // Tanks are rounded up to whole units: 4.5 / 2.7 = 1.67 becomes 2, so avcost =
                    // 2 × tcost.
                    avcost = (float) ((tankCountExact = Math.ceil(pvolume/tvolume)) * tcost);
                    // Same ceiling as tankCountExact, kept as a float for display.
                    tankcount = (float) (Math.ceil(pvolume / tvolume));
                    // Price per litre times volume per unit area. Example: 900 / 2.7 × (4.5 / 20)
                    // = 333.33 × 0.225 = 75.
                    m2cost = tcost / tvolume * (pvolume / area);
                    result.append(getString(R.string.kraskirashod_result2, oneDecimalFormat.format(tankcount),
                            oneDecimalFormat.format(tvolume), oneDecimalFormat.format(m2cost), valute));
                    result.append(getString(R.string.some_valute_result, twoDecimalFormat.format(avcost), valute));
                }
            }
        }

        // Reached only when all four required fields are filled, because an empty one returns
        // above.
        scview=1;
        SAVE=true;
        dopbuttons(true);

        // Rebuilds the input description for sharing and saving from the raw field texts and the
        // unit labels.
        input_value.setText(getString(R.string.kraski_input,in4.getText().toString(), in4Hint,in3.getText().toString(), in3Hint));
        // This checks gr alone, not addtype, so the surface details are listed whenever any extra
        // area is set.
        if (gr !=0){
            input_value.append("\n" + addsurface.getText().toString());
            input_value.append(getString(R.string.surface_array) );
        input_value.append(hollows); }
        input_value.append(getString(R.string.kraski_input2,in1.getText().toString(), in2.getText().toString()));
        // The cost inputs are described whenever both fields are filled, even with the cost toggle
        // off.
        if (((in5.length() != 0) & (in6.length() != 0)) == true)
            {      input_value.append(getString(R.string.kraski_input3,
                in6.getText().toString(), in5.getText().toString(), valute)); }
        // The text that copytoclip and share() send: input description, a newline, then the
        // result.
        share = input_value.getText().toString() + "\n" +
                result.getText().toString();
    }

    // Spinner scale: 2 means centimetres, 3 means millimetres; converts to metres
    public void size_conversion() {
        // Example: width 250 with scale 2 becomes 2.5. Scales 0 and 1 leave the value unchanged.
        if (in3Scale == 2) {
            width = width / 100; }
        if (in3Scale == 3) {
            width = width / 1000; }
        if (in4Scale == 2) {
            length = length / 100; }
        if (in4Scale == 3) {
            length = length / 1000; }
    }

    /**
     * Each setText("") fires afterTextChanged and so solve, which returns early once a required
     * field is empty. The explicit resets after it also hide the save card.
     */
    public void clean() {
        in1.setText("");
        in2.setText("");
        in3.setText("");
        in4.setText("");
        in5.setText("");
        in6.setText("");
        result.setText("");
        button_usable();
        dopbuttons(false);
        helper.fadeout(this, savecard);
        share = "";
        scview=0; SAVE=false;
    }

    /**
     * true starts the rotation of the three icons and shows the active copy, share and save icons;
     * false stops the rotation and shows the inactive icons.
     */
    public void dopbuttons( Boolean t){
        if(t==true) {
            iconcoat1.startAnimation(animRotate);
            iconcoat2.startAnimation(animRotate);
            iconcoat3.startAnimation(animRotate);
            calculateButton.setImageResource(R.drawable.icon_copy);
            shareButton.setImageResource(R.drawable.icon_share);
            btsave.setImageResource(R.drawable.icon_save);
        }
        if(t==false) {
            iconcoat1.clearAnimation();
            iconcoat2.clearAnimation();
            iconcoat3.clearAnimation();
            calculateButton.setImageResource(R.drawable.icon_copy_off);
            shareButton.setImageResource(R.drawable.icon_share_off);
            btsave.setImageResource(R.drawable.icon_save_off);
        }
    }

    /**
     * Parses the text exactly and rounds half up to n places. For example, "12.345" with n = 2
     * gives 12.35, and "1800.0" gives 1800.00.
     */
    public BigDecimal roundUp(String d, int n) {
        BigDecimal d2 = new BigDecimal("" + d);
        d2 = d2.setScale(n, BigDecimal.ROUND_HALF_UP);
        return d2;
    }

    /**
     * Copies share, which is empty when the last solve produced no result.
     */
    public void copytoclip(View v) {
        clipData = ClipData.newPlainText("text", share);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(getApplicationContext(), "Text Copied ", Toast.LENGTH_SHORT).show();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_for_tw, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem i) {

        // Each id is tested separately, and the superclass handler always runs afterwards.
        if (i.getItemId() == R.id.menusettings) {
            Intent int1 = new Intent(this, PreferenceMain.class);
            startActivity(int1);
        }
        if (i.getItemId() == R.id.del) {
            clean();
        }
        if (i.getItemId() == R.id.home) {
            onBackPressed();
        }
        if (i.getItemId() == R.id.menurate) {
            Intent int3 = new Intent(Intent.ACTION_VIEW, Uri
                    .parse("https://play.google.com/store/apps/details?id=YOUR_APP_ID"));
            startActivity(int3);
        }
        if (i.getItemId() == R.id.menucalc) {
            Intent int4 = new Intent(this, Calculator.class);
            startActivity(int4);
        }
        if (i.getItemId() == R.id.menugeometry) {
            Intent int5 = new Intent(Intent.ACTION_VIEW, Uri
                    .parse("https://play.google.com/store/apps/details?id=YOUR_GEOMETRY_APP_ID"));
            startActivity(int5);
        }
        if (i.getItemId() == R.id.menumessage) {
            Intent int6 = new Intent(Intent.ACTION_SEND);
            int6.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@mail.example" });
            int6.putExtra(Intent.EXTRA_SUBJECT, "Строительный калькулятор [PRO]. Отзыв");
            int6.setType("application/octet-stream");
            startActivity(Intent.createChooser(int6, "Send Email"));
        }
        if (i.getItemId() == R.id.menuprog) {
            Intent int7 = new Intent(this, Oprogramme.class);
            startActivity(int7);
        }

        return super.onOptionsItemSelected(i);
    }

    public void add_surface (View view1){

        // The surface list opens only when width and length are both filled.
        if (addtype==2) {
        Intent intent = new Intent(this, Surface_list.class);
        startActivity(intent); }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reads the shared extra area on every return to this screen. Example: 5.25 is shown with
        // up to three decimals in the button label.
        float fr = gr;
        if (fr !=0){addsurface.setText(Html.fromHtml(
                getString(R.string.surface_area_button, threeDecimalFormat.format(fr))));
        Log.d("myLogs", "lists = " + hollows);
        Log.d("myLogs", "gr = " + gr);}
        else { addsurface.setText(R.string.surface_null);}
        // Recomputing here includes any area added in the surface list after returning from it.
        solve();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // addtype must be updated before solve, because solve reads it to decide whether to add
        // gr.
        button_usable();
        solve();
    }

    private void button_usable() {
        if (((in4.length() != 0) & (in3.length() != 0)) == true) {
            addsurface.setTextColor(Color.parseColor("#ffffff"));
            addtype = 2;
        } else {
            addsurface.setTextColor(Color.parseColor("#424953"));
            addtype = 1;
        }
    }

    public void save(View view) {
        image_value.setText(img);
        // Uses the avcost from the last solve, which is 0 when no cost line was shown.
        moneyText = String.valueOf(avcost);
        money_value.setText(String.valueOf(roundUp(moneyText, 2)));
        valute_value.setText(valute);
        // A name is required. With a name but an empty result nothing happens and no message is
        // shown.
        boolean err = ((name.length() == 0));
        boolean resultEmpty = (result.length() == 0);
        saveTimestamp = formatter.format(new Date(System.currentTimeMillis()));

        if (!err){
                if (!resultEmpty){
                    // The -1L id and the fixed colour and empty last field go to ResDBData
                    // unchanged. On success a snackbar confirms and the card closes.
                    resDB.insert(new ResDBData(-1L, name.getText().toString(),
                            title.getText().toString(), input_value.getText().toString(),
                            result.getText().toString(), image_value.getText().toString(),
                            money_value.getText().toString(), valute_value.getText().toString(),
                            saveTimestamp, "#2a2828", ""));
                    helper.snackbarshow(view, R.string.saved);
                    helper.fadeout(this, savecard);
                }
        } else {
            helper.snackbarshow(view, R.string.put_name);
        }
    }

    public void share(View view) {
        helper.sharefc(SAVE, share, this);
    }

    public void datasave(View view) {
        // The save card opens only after a completed calculation.
        if(scview==1){
            helper.fadein(this, savecard);}
    }

    public void cancel(View view) {
        helper.fadeout(this, savecard);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Empties the shared surface list and resets gr, so the next visit starts with no extra
        // area.
        Surface_list.surfacelist.clear();
        Surface_list.surfclean();
        gr = 0;
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

}
