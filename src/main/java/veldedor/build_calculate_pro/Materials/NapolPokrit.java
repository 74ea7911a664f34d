/*
 * Computes an area from two dimensions and how many pieces of a given size cover it. Unlike the
 * live calculators, it does this only when its calculate button is pressed. butitogon reads the
 * four fields, turns decimal commas into dots and parses them as doubles. It then shows the area
 * and the piece count through a string resource parsed as HTML. butreson clears the inputs and the
 * result, and menu handling is delegated to Helpfull.
 */
package veldedor.build_calculate_pro.Materials;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.text.NumberFormat;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.plugins.Helpfull;

public class NapolPokrit extends AppCompatActivity {

    Animation animImp,animRotate,work_rotate;
    NumberFormat oneDecimalFormat;
    NumberFormat twoDecimalFormat;
    NumberFormat threeDecimalFormat;
    EditText in1,in2,in3,in4;
    TextView result,mon;
    Helpfull helper;
    Spinner spinTip;
    public String valute;
    ImageView btbc,btsh,btsave, impwork, iconcoat1, iconcoat2, iconcoat3,icon_main1;
    ImageView icon_main2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.napol_pokrit);
        helper = new Helpfull();
        animRotate = AnimationUtils.loadAnimation(NapolPokrit.this, R.anim.coat_rotation);
        work_rotate = AnimationUtils.loadAnimation(NapolPokrit.this, R.anim.work_rotation);
        animImp = AnimationUtils.loadAnimation(NapolPokrit.this, R.anim.slow_rotation);
        icon_main1 = (ImageView) findViewById(R.id.icon_main1);
        icon_main2 = (ImageView) findViewById(R.id.icon_main2);
        // Both main icons rotate continuously from creation, whether or not a result exists.
        icon_main1.startAnimation(work_rotate);
        icon_main2.startAnimation(work_rotate);

        Typeface myfont = Typeface.createFromAsset(getAssets(), "fonts/helvthin.otf");
        in1 = (EditText) findViewById(R.id.in1);
        in2 = (EditText) findViewById(R.id.in2);
        in3 = (EditText) findViewById(R.id.in3);
        in4 = (EditText) findViewById(R.id.in4);
        threeDecimalFormat = NumberFormat.getInstance();
        threeDecimalFormat.setMaximumFractionDigits(3);
        oneDecimalFormat = NumberFormat.getInstance();
        oneDecimalFormat.setMaximumFractionDigits(1);
        twoDecimalFormat = NumberFormat.getInstance();
        twoDecimalFormat.setMaximumFractionDigits(2);
        result = (TextView) findViewById(R.id.result);

        spinTip = (Spinner) findViewById(R.id.spinTip);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.napol_pokritie, R.layout.helvspinner);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinTip.setAdapter(adapter);
    }

    /**
     * Layout click handler: it calculates only when all four fields are non-empty and shows a
     * toast otherwise.
     */
    public void butitogon(View v) {
        if ((!in1.getText().toString().equals("")) && (!in2.getText().toString().equals(""))
                && (!in3.getText().toString().equals("")) && (!in4.getText().toString().equals(""))) {

            String val1 = in1.getText().toString();
            String val2 = in2.getText().toString();
            String val3 = in3.getText().toString();
            String val4 = in4.getText().toString();

            // A decimal comma is turned into a dot so Double.parseDouble accepts it. Other
            // malformed text is reported with a toast instead.
            if (val1.contains(",")) {
                val1 = val1.replace(",",".");
            }
            if (val2.contains(",")) {
                val2 = val2.replace(",", ".");
            }
            if (val3.contains(",")) {
                val3 = val3.replace(",", ".");
            }
            if (val4.contains(",")) {
                val4 = val4.replace(",", ".");
            }
            // These local doubles shadow the EditText fields of the same names for the rest of the
            // method.
            double in1, in2, in3, in4;
            try {
                in1 = Double.parseDouble(val1);
                in2 = Double.parseDouble(val2);
                in3 = Double.parseDouble(val3);
                in4 = Double.parseDouble(val4);
            } catch (NumberFormatException e) {
                Toast.makeText(getApplicationContext(), "Пожалуйста, заполните все поля =)", Toast.LENGTH_SHORT).show();
                return;
            }

            String resOne;
            // Example: 4 × 5 gives an area of 20.
            double pl = in3 * in4;
            // Area divided by one piece's area, e.g. 20 / (0.5 × 0.4) = 100. A zero piece
            // dimension gives Infinity or NaN rather than an exception.
            double vrams = pl / (in1 * in2);
            resOne = getString(R.string.napol_all_result, oneDecimalFormat.format(pl), twoDecimalFormat.format(vrams));
            result.setText(Html.fromHtml(resOne));

        } else {
            Toast.makeText(getApplicationContext(), "Пожалуйста, заполните все поля =)", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Resets all four inputs and the result at once; nothing else here holds state between
     * presses.
     */
    public void butreson(View v) {
        in1.setText("");
        in2.setText("");
        in3.setText("");
        in4.setText("");
        result.setText("");
    }

    /**
     * Rounds exact decimal text half up to n places, e.g. "2.675" with n = 2 gives 2.68.
     */
    public BigDecimal roundUp(String d, int n) {
        BigDecimal d2 = new BigDecimal("" + d);
        d2 = d2.setScale(n, BigDecimal.ROUND_HALF_UP);
        return d2;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_standart, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem i) {
        // Shared menu items are handled by helper.standardmenu; Home closes this screen.
        helper.standardmenu(this, i);
        if (i.getItemId() == R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(i);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
