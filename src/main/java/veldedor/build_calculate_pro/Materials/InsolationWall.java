/*
 * Activity that computes an amount and a cost from four required numeric fields and one optional
 * field, then writes both into a single result text. onCreate reads the currency label from the
 * default shared preferences, starts the icon animations, binds the inputs and builds the number
 * formats. butitogon and butreson take a View, as layout click handlers do, and the shared options
 * menu is handled by Helpfull before a home item closes the activity.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.text.NumberFormat;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.plugins.Helpfull;

public class InsolationWall extends AppCompatActivity {

    /**
     * Currency label shown beside the inputs and appended to the second result line; it is read
     * once in onCreate.
     */
    public String valute;

    EditText in1, in2, in3, in4, in5;
    TextView result, mon;

    /**
     * SK, NK and OK format with at most 3, 1 and 0 fraction digits; the calculation uses only SK
     * and NK.
     */
    NumberFormat SK, NK, OK;

    Helpfull hp;

    ImageView impwork, icon_main1, icon_main2, btbc, btsave, btsh, iconcoat1, iconcoat2, iconcoat3;
    Animation animRotate, work_rotate, animImp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mat_wall_insolation);

        hp = new Helpfull();

        mon = (TextView) findViewById(R.id.mon);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // When no "valute" preference is stored, the default label shown here is used.
        valute = sp.getString("valute", "руб");
        mon.setText(valute);

        animRotate = AnimationUtils.loadAnimation(this, R.anim.coat_rotation);
        work_rotate = AnimationUtils.loadAnimation(this, R.anim.slowslow_rotation_next);
        animImp = AnimationUtils.loadAnimation(this, R.anim.slow_rotation);

        icon_main1 = (ImageView) findViewById(R.id.icon_main1);
        icon_main2 = (ImageView) findViewById(R.id.icon_main2);
        icon_main1.startAnimation(work_rotate);
        icon_main2.startAnimation(work_rotate);

        Typeface.createFromAsset(getAssets(), "fonts/helvthin.otf");

        in1 = (EditText) findViewById(R.id.in1);
        in2 = (EditText) findViewById(R.id.in2);
        in3 = (EditText) findViewById(R.id.in3);
        in4 = (EditText) findViewById(R.id.in4);
        in5 = (EditText) findViewById(R.id.in5);

        SK = NumberFormat.getInstance();
        SK.setMaximumFractionDigits(3);
        NK = NumberFormat.getInstance();
        NK.setMaximumFractionDigits(1);
        OK = NumberFormat.getInstance();
        OK.setMaximumFractionDigits(0);

        result = (TextView) findViewById(R.id.result);
    }

    public void butitogon(View v) {

        // in1 to in4 must be non-empty; in5 is optional and is treated as zero.
        if (!in1.getText().toString().equals("") && !in2.getText().toString().equals("") &&
                !in3.getText().toString().equals("") && !in4.getText().toString().equals("")) {

            // Writing "0" into the field also shows it to the user, and it stays there for the
            // next calculation.
            if (in5.getText().toString().equals("")) {
                in5.setText("0");
            }

            String str_sqm = in1.getText().toString();
            String str_thk = in2.getText().toString();
            String str_amm = in3.getText().toString();
            String str_pri = in4.getText().toString();
            String str_prrab = in5.getText().toString();

            // Turning a decimal comma into a dot lets such input parse. Any other non-numeric text
            // makes parseDouble throw NumberFormatException, which gets the empty-fields toast.
            String s1 = str_sqm.replace(",", ".");
            String s2 = str_thk.replace(",", ".");
            String s3 = str_amm.replace(",", ".");
            String s4 = str_pri.replace(",", ".");
            String s5 = str_prrab.replace(",", ".");

            double sqm, thk, amm, pri, maj;
            try {
                sqm = Double.parseDouble(s1);
                thk = Double.parseDouble(s2);
                amm = Double.parseDouble(s3);
                pri = Double.parseDouble(s4);
                maj = Double.parseDouble(s5);
            } catch (NumberFormatException e) {
                Toast.makeText(getApplicationContext(), "Пожалуйста, заполните все поля =)", Toast.LENGTH_SHORT).show();
                return;
            }

            // result1 scales thk by amm as a percentage, result2 scales that by sqm/100, and
            // result3 multiplies by pri; e.g. thk 10, amm 50, sqm 200, pri 3 gives 5, 10 and 30.
            double result1 = thk * (amm / 100);
            double result2 = result1 * (sqm / 100);
            double result3 = result2 * pri;

            // result2 and result1 get one decimal and the cost gets three; Html.fromHtml renders
            // any markup in the string resource.
            result.setText(Html.fromHtml(getString(R.string.uteplit_all_result,
                    NK.format(result2), NK.format(result1), SK.format(result3))));
            // append adds a second line after the first: maj times result2 with one decimal,
            // followed by the currency label, so with the default empty in5 that value is 0.
            result.append(getString(R.string.uteplit_valute_result, NK.format(result2 * maj), valute));
        }
        else {
            Toast.makeText(getApplicationContext(), "Пожалуйста, заполните все поля =)", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears every input and the result, so in5 is empty again until the next calculation fills it
     * with 0.
     */
    public void butreson(View v) {
        in1.setText("");
        in2.setText("");
        in3.setText("");
        in4.setText("");
        in5.setText("");
        result.setText("");
    }

    /**
     * Builds a BigDecimal from the text and rounds half up, e.g. "2.345" with 2 places gives 2.35;
     * non-numeric text throws NumberFormatException.
     */
    public BigDecimal roundUp(String d, int decimalPlace){
        BigDecimal bd = new BigDecimal(""+d);
        bd = bd.setScale(decimalPlace,BigDecimal.ROUND_HALF_UP);
        return bd;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_standart, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Helpfull gets first chance at every item; the home check and the call to super still run
        // afterwards, so the return value is always super's result.
        hp.standardmenu(this, item);

        switch (item.getItemId()) {
            case R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
