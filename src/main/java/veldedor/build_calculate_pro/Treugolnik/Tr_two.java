package veldedor.build_calculate_pro.Treugolnik;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import java.text.NumberFormat;

import veldedor.build_calculate_pro.Oprogramme;
import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.calculator.Calculator;
import veldedor.build_calculate_pro.plugins.EdtextFil1;
import veldedor.build_calculate_pro.plugins.Helpfull;
import veldedor.build_calculate_pro.plugins.PreferenceMain;

/**
 * Triangle from side c and the two angles at its ends, alpha and beta: the third angle, sides a
 * and b (law of sines), perimeter, area and the height to c. Every edit reruns solve.
 */
public class Tr_two extends AppCompatActivity implements TextWatcher {

    EditText in1, in2, in3;
    TextView result;
    NumberFormat K1, K3;
    Helpfull helper;

    float c, angA, angB, angC, a, b, perim, area;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tr_two);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        helper = new Helpfull();

        K1 = NumberFormat.getInstance();
        K1.setMaximumFractionDigits(1);
        K3 = NumberFormat.getInstance();
        K3.setMaximumFractionDigits(3);

        in1 = (EditText) findViewById(R.id.in1);
        in2 = (EditText) findViewById(R.id.in2);
        in3 = (EditText) findViewById(R.id.in3);
        result = (TextView) findViewById(R.id.result);
        in1.addTextChangedListener(new EdtextFil1(in1));
        in1.addTextChangedListener(this);
        in2.addTextChangedListener(new EdtextFil1(in2));
        in2.addTextChangedListener(this);
        in3.addTextChangedListener(new EdtextFil1(in3));
        in3.addTextChangedListener(this);
    }

    public void solve() {
        result.setText("");
        if (in1.length() == 0 | in2.length() == 0 | in3.length() == 0) {
            return;
        }
        c = Float.parseFloat(in1.getText().toString());
        angA = Float.parseFloat(in2.getText().toString());
        angB = Float.parseFloat(in3.getText().toString());
        angC = 180 - angA - angB;
        // The third angle must be left over, or the sides never meet.
        if (angA <= 0 | angB <= 0 | angC <= 0) {
            result.setText(R.string.tr_error2);
            return;
        }
        double sinA = Math.sin(Math.toRadians(angA));
        double sinB = Math.sin(Math.toRadians(angB));
        double sinC = Math.sin(Math.toRadians(angC));
        // Law of sines: a / sin(alpha) = b / sin(beta) = c / sin(gamma). Side a lies opposite
        // alpha, so alpha 90 and beta 53.13 on c = 3 give a = 5 and b = 4.
        a = (float) (c * sinA / sinC);
        b = (float) (c * sinB / sinC);
        perim = a + b + c;
        // The angle gamma lies between a and b.
        area = (float) (a * b * sinC / 2);
        result.setText(getString(R.string.tr_result2, K3.format(a), K3.format(b), K1.format(angC),
                K3.format(perim), K3.format(area), K3.format(2 * area / c)));
    }

    public void clear() {
        in1.setText("");
        in2.setText("");
        in3.setText("");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_for_tw, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.del) {
            clear();
        }
        if (id == android.R.id.home) {
            finish();
        }
        if (id == R.id.menusettings) {
            startActivity(new Intent(this, PreferenceMain.class));
        }
        if (id == R.id.menucalc) {
            startActivity(new Intent(this, Calculator.class));
        }
        if (id == R.id.menurate) {
            helper.rate_app_do(this);
        }
        if (id == R.id.menugeometry) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=veldedor.geometryform")));
        }
        if (id == R.id.menumessage) {
            helper.dev_message(this);
        }
        if (id == R.id.menuprog) {
            startActivity(new Intent(this, Oprogramme.class));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        solve();
    }
}
