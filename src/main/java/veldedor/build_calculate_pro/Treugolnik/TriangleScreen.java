/*
 * Base activity for the triangle calculators. onCreate loads the subclass's layout, finds the
 * three inputs and the result, and adds two text watchers to each input. afterTextChanged then
 * reruns the subclass's solve after every change to any field. The float fields carry the sides,
 * angles, perimeter and area that solve writes, and the options menu handles clearing, up
 * navigation and the shared app screens.
 */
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
 * What the two triangle calculators share: three fields in1 to in3, the result, the menu and the
 * text watcher. Each screen gives its layout and its solve. Every edit reruns solve.
 */
public abstract class TriangleScreen extends AppCompatActivity implements TextWatcher {

    /**
     * These fields are package-private so that the subclasses' solve can read the inputs and write
     * the result.
     */
    EditText in1, in2, in3;
    TextView result;
    NumberFormat K1, K3;
    Helpfull helper;

    /**
     * Each solve overwrites these values, and nothing here resets them.
     */
    float a, b, c, perim, area, angA, angB, angC;

    /** The screen's layout. */
    abstract int layout();

    public abstract void solve();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // layout() is called before any findViewById, so every subclass layout must contain in1,
        // in2, in3 and result.
        setContentView(layout());
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        helper = new Helpfull();

        // K1 formats angles to at most one fractional digit and K3 formats lengths and areas to
        // three, so 36.8699 shows as 36.9. Both use the default locale's separators.
        K1 = NumberFormat.getInstance();
        K1.setMaximumFractionDigits(1);
        K3 = NumberFormat.getInstance();
        K3.setMaximumFractionDigits(3);

        in1 = (EditText) findViewById(R.id.in1);
        in2 = (EditText) findViewById(R.id.in2);
        in3 = (EditText) findViewById(R.id.in3);
        result = (TextView) findViewById(R.id.result);
        // Watchers run in the order they were added, so on each edit EdtextFil1's callbacks come
        // before solve.
        in1.addTextChangedListener(new EdtextFil1(in1));
        in1.addTextChangedListener(this);
        in2.addTextChangedListener(new EdtextFil1(in2));
        in2.addTextChangedListener(this);
        in3.addTextChangedListener(new EdtextFil1(in3));
        in3.addTextChangedListener(this);
    }

    /**
     * Every setText fires afterTextChanged, so solve runs three times. From the first call on, a
     * field is empty and solve only blanks the result.
     */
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
        // Each id gets its own check, but only one can match. Whatever the item, the call to super
        // still runs and supplies the return value.
        if (id == R.id.del) {
            clear();
        }
        // The home arrow enabled in onCreate closes this screen.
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
        // This runs for every change in any of the three fields, each keystroke included.
        solve();
    }
}
