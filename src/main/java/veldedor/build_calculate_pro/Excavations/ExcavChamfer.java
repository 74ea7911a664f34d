package veldedor.build_calculate_pro.Excavations;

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

import java.text.NumberFormat;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.plugins.Helpfull;

/**
 * Soil volume of a pit with sloped (chamfered) walls and its costs, from the bottom size, the
 * depth, the slope and two unit rates. The straight-walled pit is ObemRabotzem.
 */
public class ExcavChamfer extends AppCompatActivity {

    EditText in1, in2, in3, in4, in5, in6;
    TextView result, mon, mon2;
    ImageView icon_main1, icon_main2;
    Animation work_rotate;
    public String valute;
    NumberFormat formatOneDecimal;
    Helpfull helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.excav_chamfer);
        helper = new Helpfull();

        work_rotate = AnimationUtils.loadAnimation(this, R.anim.work_rotation);
        icon_main1 = (ImageView) findViewById(R.id.icon_main1);
        icon_main2 = (ImageView) findViewById(R.id.icon_main2);
        icon_main1.startAnimation(work_rotate);
        icon_main2.startAnimation(work_rotate);

        in1 = (EditText) findViewById(R.id.in1);
        in2 = (EditText) findViewById(R.id.in2);
        in3 = (EditText) findViewById(R.id.in3);
        in4 = (EditText) findViewById(R.id.in4);
        in5 = (EditText) findViewById(R.id.in5);
        in6 = (EditText) findViewById(R.id.in6);
        formatOneDecimal = NumberFormat.getInstance();
        formatOneDecimal.setMaximumFractionDigits(1);
        result = (TextView) findViewById(R.id.result);
        mon = (TextView) findViewById(R.id.mon);
        mon2 = (TextView) findViewById(R.id.mon2);
        valute = PreferenceManager.getDefaultSharedPreferences(this).getString("valute", "руб");
        mon.setText(valute);
        mon2.setText(valute);
    }

    public void butitogon(View v) {
        result.setText("");
        // The bottom size, depth and slope are required; the rates default to 0 and are written
        // back so the user sees what was used.
        if (in1.length() == 0 || in2.length() == 0 || in3.length() == 0 || in4.length() == 0) {
            helper.snackbarshow(v, R.string.error_empty_fields);
            return;
        }
        if (in5.length() == 0) {
            in5.setText("0");
        }
        if (in6.length() == 0) {
            in6.setText("0");
        }
        double a = number(in1), b = number(in2), h = number(in3), slope = number(in4);
        double rateOne = number(in5), rateTwo = number(in6);

        // Each wall runs out by slope metres per metre of depth, on both sides of the pit.
        double topA = a + 2 * slope * h;
        double topB = b + 2 * slope * h;
        // Volume of the prismatoid between the bottom and the top rectangles:
        // h/6 * (bottom + top + 4 * middle), where the middle section is (a+A)/2 by (b+B)/2.
        double soil = h / 6 * (a * b + topA * topB + (a + topA) * (b + topB));
        double digging = rateOne * soil;
        double removal = rateTwo * soil;

        result.setText(Html.fromHtml(getString(R.string.chamfer_result, formatOneDecimal.format(topA),
                formatOneDecimal.format(topB), formatOneDecimal.format(a * b),
                formatOneDecimal.format(topA * topB), formatOneDecimal.format(soil))));
        result.append(getString(R.string.kotlovan_valute_result, formatOneDecimal.format(digging), valute,
                formatOneDecimal.format(removal), valute, formatOneDecimal.format(digging + removal), valute));
    }

    private static double number(EditText field) {
        return Double.parseDouble(field.getText().toString().replace(",", "."));
    }

    public void butreson(View v) {
        in1.setText("");
        in2.setText("");
        in3.setText("");
        in4.setText("");
        in5.setText("");
        in6.setText("");
        result.setText("");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_standart, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        helper.standardmenu(this, item);
        return super.onOptionsItemSelected(item);
    }
}
