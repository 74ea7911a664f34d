/*
 * Converts a temperature typed into one field from Celsius to Fahrenheit, and a value typed into a
 * second field back the other way; each input field, result view and pair of buttons works on its
 * own. onCreate must run first, because it binds the view fields that every handler reads and
 * writes. A convert handler rejects empty or unparsable text with a toast, otherwise applies the
 * linear formula and shows the result after roundUp rounds it HALF_UP. A reset handler clears its
 * own pair, and the options menu opens other screens, store pages or a mail chooser.
 */
package veldedor.build_calculate_pro.dialog_convert_list;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;

import veldedor.build_calculate_pro.Oprogramme;
import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.calculator.Calculator;
import veldedor.build_calculate_pro.plugins.PreferenceMain;

public class Celsium_farengheit extends AppCompatActivity {
    EditText in1, in2;
    Button butitog, butres, butitog2,butres2;
    TextView it1, it2;
    /**
     * Hold the last parsed inputs and results between clicks; each convert handler assigns its
     * input before using it, so a failed parse never feeds an old value into the formula.
     */
    double celsiusInput,fahrenheitOutput,fahrenheitInput,celsiusOutput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they find no views.
        setContentView(R.layout.conv_celsium_farengheit);

        butitog = (Button) findViewById(R.id.butitog);
        butres = (Button) findViewById(R.id.butres);
        butitog2 = (Button) findViewById(R.id.butitog2);
        butres2 = (Button) findViewById(R.id.butres2);

        in1 = (EditText) findViewById(R.id.in1);
        in2 = (EditText) findViewById(R.id.in2);

        it1 = (TextView) findViewById(R.id.it1);
        // The result views get TYPE_NULL as their raw input type, since they only show computed
        // text.
        it1.setRawInputType(InputType.TYPE_NULL);
        it2 = (TextView) findViewById(R.id.it2);
        it2.setRawInputType(InputType.TYPE_NULL);

    }

 // Нажатие кнопки ИТОГ
    public void butitogon(View v) {
        // Acts only when the passed view has the butitog id; any other view leaves the screen as
        // it is.
        switch (v.getId()) {
            case R.id.butitog:
                // An empty field is turned away here; any other text goes to Double.parseDouble,
                // and text that does not parse is turned away there.
                if ( in1.getText().toString().equals("")
                        || in1.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(),
                            "Пожалуйста, заполните все поля =)",
                            Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        celsiusInput = Double.parseDouble(in1.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(getApplicationContext(),
                                "Пожалуйста, заполните все поля =)",
                                Toast.LENGTH_SHORT).show();
                        // Leaving the switch here skips the formula, so the result view keeps
                        // whatever it showed before.
                        break;
                    }
                    // 37 gives 37 * 1.8 + 32, about 98.6; 100 gives 212.
                    fahrenheitOutput = celsiusInput * 1.8 + 32;
                    String n = Double.toString(fahrenheitOutput);
                    // The double goes through its printed decimal text, so BigDecimal starts from
                    // that short form rather than the exact binary value; scale 1 then shows 98.6,
                    // or 212.0 for an input of 100.
                    it1.setText(String.valueOf(roundUp(n,1)));
                }
                break;

        }
    }
// Нажатие кнопки ИТОГ2
    public void butitogon2(View v) {
        switch (v.getId()) {
            case R.id.butitog2:
                if ( in2.getText().toString().equals("")
                        || in2.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(),
                            "Пожалуйста, заполните все поля =)",
                            Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        fahrenheitInput = Double.parseDouble(in2.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(getApplicationContext(),
                                "Пожалуйста, заполните все поля =)",
                                Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // Inverse of the first formula: 100 gives 68 / 1.8 = 37.777..., shown at scale
                    // 1 as 37.8; 32 gives 0.0.
                    celsiusOutput= (fahrenheitInput - 32) / 1.8;
                    String n = Double.toString(celsiusOutput);
                    it2.setText(String.valueOf(roundUp(n,1)));
                }
                break;

        }
    }

 // Нажатие кнопки СБРОС
    public void butreson(View v) {
        switch (v.getId()) {
            case R.id.butres:
                // Clearing the input as well means the next convert click finds an empty field and
                // shows the toast.
                it1.setText("");
                in1.setText("");
                break;
        }
    }
    // Нажатие кнопки СБРОС2
    public void butreson2(View v) {
        switch (v.getId()) {
            case R.id.butres2:
                it2.setText("");
                in2.setText("");
                break;
        }
    }

 // Округление результатов
    public BigDecimal roundUp(String n,int r) {
        // Every call in this class passes Double.toString output; both plain forms and scientific
        // ones such as 1.0E-5 are accepted by the BigDecimal string constructor.
        BigDecimal value = new BigDecimal("" + n);
        // HALF_UP sends a tie at the dropped digit away from zero: 37.75 at scale 1 becomes 37.8,
        // and -37.75 becomes -37.8.
        value = value.setScale(r, BigDecimal.ROUND_HALF_UP);
        return value;
    }

// ДЛЯ СОЗДАНИЯ ОБЩЕГО МЕНЮ ПРИЛОЖЕНИЯ
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        //Используем наш файл menu_standart в качестве меню
        inflater.inflate(R.menu.menu_standart, menu);
        return true;
    }
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Each id is tested by its own if with no early return, so after any branch the call still
        // reaches super, whose result is returned.
        if (id == R.id.menusettings) {
            Intent intent1 = new Intent(this, PreferenceMain.class);
            startActivity(intent1);
        }
        if (id == R.id.home) {
            finish();
        }
        if (id == R.id.menurate) {
            Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri
                    .parse("https://play.google.com/store/apps/details?id=veldedor.build_calculate_pro"));
            startActivity(intent2);
        }
        if (id == R.id.menucalc) {
            Intent intent3 = new Intent(this, Calculator.class);
            startActivity(intent3);
        }
        if (id == R.id.menugeometry) {
            startActivity(
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=veldedor.geometryform")));
        }
        if (id == R.id.menumessage) {
            final String[] recipients = new String[]{"feedback@calc-app.example"};
            // The send intent carries a recipient array and a subject, and createChooser lets the
            // user pick the app that sends it.
            final Intent sendEmail = new Intent(android.content.Intent.ACTION_SEND);
            sendEmail.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);
            sendEmail.putExtra(android.content.Intent.EXTRA_SUBJECT,
                    "Строительный калькулятор. Отзыв");
            sendEmail.setType("application/octet-stream");
            startActivity(Intent.createChooser(sendEmail, "Send Email"));
        }
        if (id == R.id.menuprog) {
            Intent intent4 = new Intent(this, Oprogramme.class);
            startActivity(intent4);
        }
        return super
                .onOptionsItemSelected(item);
    }

}
