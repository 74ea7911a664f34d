package veldedor.build_calculate_pro.BetonSostav;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import veldedor.build_calculate_pro.Asolve.MainSolve;
import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.plugins.EdtextFil1;
import veldedor.build_calculate_pro.plugins.Helpfull;

/**
 * What the concrete screens share: the watched fields, the result, the currency, the reset button,
 * the menu and the text watcher. Each screen gives its layout, finds its fields in inputs, sets up
 * its spinners in spinners and works out its result in solve, recomputed on every edit.
 */
public abstract class ConcreteScreen extends AppCompatActivity implements TextWatcher {

    EditText[] fields;
    TextView result, mon;
    public String valute;
    Helpfull helper;
    MainSolve ms;

    /** The screen's layout. */
    abstract int layout();

    /** Finds the screen's fields, in1 first, and returns them. */
    abstract EditText[] inputs();

    /** Sets up the screen's spinners. */
    abstract void spinners();

    public abstract void solve();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        helper = new Helpfull();
        ms = new MainSolve();

        fields = inputs();
        for (EditText e : fields) {
            e.addTextChangedListener(new EdtextFil1(e));
            e.addTextChangedListener(this);
        }
        result = (TextView) findViewById(R.id.result);
        mon = (TextView) findViewById(R.id.mon);
        valute = PreferenceManager.getDefaultSharedPreferences(this).getString("valute", "руб");
        mon.setText(valute);
        spinners();
    }

    public void butreson(View v) {
        for (EditText e : fields) {
            e.setText("");
        }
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

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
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
