/*
 * Converts a number typed into one field by multiplying it by 0.002205, and a number typed into a
 * second field by dividing it by the same factor, so the two directions undo each other before
 * rounding. onCreate binds the views that every handler uses, so it has to run before any click.
 * Each convert handler parses its own input, refuses empty or unparsable text with a toast, and
 * writes the rounded result to its own view. The first direction shows three decimals and the
 * reverse shows whole numbers. Reset handlers clear one pair each, and the options menu launches
 * other screens or outside apps.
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

public class Gramm_funt extends AppCompatActivity {
    EditText in1,in2;
    Button butitog,butres,butitog2,butres2;
    TextView it1,it2;
    /**
     * Last parsed inputs and results; they stay set between clicks, but each handler writes its
     * input before reading it.
     */
    double gramsInput,poundsOutput,poundsInput,gramsOutput;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the view lookups, which search the layout set here.
        setContentView(R.layout.conv_gramm_funt);

        butitog = (Button) findViewById(R.id.butitog);
        butres = (Button) findViewById(R.id.butres);
        butitog2 = (Button) findViewById(R.id.butitog2);
        butres2 = (Button) findViewById(R.id.butres2);

        in1 = (EditText) findViewById(R.id.in1);
        in2 = (EditText) findViewById(R.id.in2);

        it1 = (TextView) findViewById(R.id.it1);
        // Result views only display output, so they get no input type.
        it1.setRawInputType(InputType.TYPE_NULL);
        it2 = (TextView) findViewById(R.id.it2);
        it2.setRawInputType(InputType.TYPE_NULL);



    }

 // Нажатие кнопки ИТОГ
    public void butitogon(View v) {
        // Does nothing unless the clicked view has the butitog id.
        switch (v.getId()) {
            case R.id.butitog:
                // An empty string or text that is not a number is rejected with the same message.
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
                        // Exits the switch before the multiplication, so gramsInput keeps its
                        // earlier value unread and it1 keeps its old text.
                        break;
                    }
                    // 250 gives 250 * 0.002205 = 0.55125, which scale 3 shows as 0.551.
                    poundsOutput = gramsInput * 0.002205;
                    String n = Double.toString(poundsOutput);
                    // Rounding works on the Double.toString text, not on the binary double.
                    it1.setText(String.valueOf(roundUp(n,3)));
                }
                break;

        }
    }
// Нажатие кнопки ИТОГ2
    public void butitogon2(View v) {
        switch (v.getId()) {
            case R.id.butitog2:
                // Same empty-field and parse checks as the first handler, on in2.
                if ( in2.getText().toString().equals("")
                        || in2.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(),
                            "Пожалуйста, заполните все поля =)",
                            Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        poundsInput = Double.parseDouble(in2.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(getApplicationContext(),
                                "Пожалуйста, заполните все поля =)",
                                Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // 1 gives about 453.51, which scale 0 rounds HALF_UP to 454.
                    gramsOutput= poundsInput / 0.002205;
                    String n = Double.toString(gramsOutput);
                    // Scale 0 drops the fraction entirely, so the view shows a whole number such
                    // as 454 with no decimal point.
                    it2.setText(String.valueOf(roundUp(n,0)));
                }
                break;

        }
    }

 // Нажатие кнопки СБРОС
    public void butreson(View v) {
        switch (v.getId()) {
            case R.id.butres:
                // The input is cleared too, so a following convert click on an empty field gets
                // the toast.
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
        // Scientific text such as 2.205E-4, which Double.toString produces for small results, is
        // also accepted here.
        BigDecimal value = new BigDecimal("" + n);
        // Ties round away from zero: 0.5515 at scale 3 gives 0.552.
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
        // The item ids are checked one after another with no early return, and super is always
        // called at the end.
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
            // Recipients and subject ride as extras, and the chooser asks the user which app sends
            // the mail.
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
