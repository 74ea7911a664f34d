/*
 * Converts a number typed into the first field by multiplying it by 0.03527, and a number in the
 * second field by dividing it by that factor, so each direction undoes the other before rounding.
 * onCreate must bind the views before any handler runs, because every handler reads and writes
 * them. A convert handler parses its field, turns away empty or unparsable text with a toast, and
 * shows the result after roundUp. The first direction rounds to three decimals and the reverse
 * rounds to whole numbers. Reset handlers clear one input and result pair each, and the options
 * menu starts other screens or outside apps.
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

public class Gramm_uncii extends AppCompatActivity {
    EditText in1, in2;
    Button butitog, butres, butitog2,butres2;
    TextView it1, it2;
    /**
     * Inputs and results from the last clicks; each handler sets its input before any use of it.
     */
    double gramsInput,ouncesOutput,ouncesInput,gramsOutput;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the layout first is needed for the findViewById calls that follow.
        setContentView(R.layout.conv_gramm_uncii);

        butitog = (Button) findViewById(R.id.butitog);
        butres = (Button) findViewById(R.id.butres);
        butitog2 = (Button) findViewById(R.id.butitog2);
        butres2 = (Button) findViewById(R.id.butres2);

        in1 = (EditText) findViewById(R.id.in1);
        in2 = (EditText) findViewById(R.id.in2);

        it1 = (TextView) findViewById(R.id.it1);
        // Result views get TYPE_NULL as their raw input type, since they only display output.
        it1.setRawInputType(InputType.TYPE_NULL);
        it2 = (TextView) findViewById(R.id.it2);
        it2.setRawInputType(InputType.TYPE_NULL);



    }

 // Нажатие кнопки ИТОГ
    public void butitogon(View v) {
        // Switching on the view id limits the handler to clicks on butitog.
        switch (v.getId()) {
            case R.id.butitog:
                // An empty field, or text that is not a number, gets the toast.
                if ( in1.getText().toString().equals("")
                        || in1.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(),
                            "Пожалуйста, заполните все поля =)",
                            Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        gramsInput = Double.parseDouble(in1.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(getApplicationContext(),
                                "Пожалуйста, заполните все поля =)",
                                Toast.LENGTH_SHORT).show();
                        // A failed parse leaves here, skipping the formula and leaving it1
                        // unchanged.
                        break;
                    }
                    // 100 gives about 3.527, which stays 3.527 at scale 3.
                    ouncesOutput = gramsInput * 0.03527;
                    String n = Double.toString(ouncesOutput);
                    // Double.toString supplies the decimal text that roundUp rounds to three
                    // places.
                    it1.setText(String.valueOf(roundUp(n,3)));
                }
                break;

        }
    }
// Нажатие кнопки ИТОГ2
    public void butitogon2(View v) {
        switch (v.getId()) {
            case R.id.butitog2:
                // The same checks run on in2 for the reverse direction.
                if ( in2.getText().toString().equals("")
                        || in2.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(),
                            "Пожалуйста, заполните все поля =)",
                            Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        ouncesInput = Double.parseDouble(in2.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(getApplicationContext(),
                                "Пожалуйста, заполните все поля =)",
                                Toast.LENGTH_SHORT).show();
                        // Same early exit: ouncesInput is not read after a failed parse.
                        break;
                    }
                    // 1 gives about 28.35, which scale 0 rounds to 28.
                    gramsOutput= ouncesInput / 0.03527;
                    String n = Double.toString(gramsOutput);
                    // Scale 0 gives a whole number such as 28 with no decimal point.
                    it2.setText(String.valueOf(roundUp(n,0)));
                }
                break;

        }
    }

 // Нажатие кнопки СБРОС
    public void butreson(View v) {
        switch (v.getId()) {
            case R.id.butres:
                it1.setText("");
                // The input is cleared together with its result, so the next convert click gets
                // the empty-field toast.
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
        // n comes from Double.toString, whose scientific form for small values, such as 3.527E-4,
        // this constructor also reads.
        BigDecimal value = new BigDecimal("" + n);
        // HALF_UP rounds a tie away from zero: 28.5 at scale 0 gives 29, and -28.5 gives -29.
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
        // Separate ifs, no early return; super runs for every item and its result is returned.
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
            // The chooser shows the apps able to handle the send intent with its recipient and
            // subject extras.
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
