/*
 * Converts a length between centimeters and inches in two independent panels, each with an input
 * field, a result field, a convert handler and a reset handler. A convert handler parses its field
 * to a double, divides or multiplies by 2.54 centimeters per inch, and rounds through roundUp
 * before showing the text. Inches are shown to two decimals and centimeters to one. Empty input or
 * a parse failure shows a toast. onCreate binds the widgets the handlers use, and the options menu
 * links to settings, other screens, store listings and an email chooser.
 */
package veldedor.build_calculate_pro.dialog_convert_list;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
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

/**
 * The double fields keep the last parsed input and raw result of each direction and are
 * overwritten on each press.
 */
public class Santim_duim extends AppCompatActivity {
    Button butitog, butres, butitog2, butres2;
    EditText in1, in2;
    TextView it1, it2;
    double centimetersInput;
    double inchesResult;
    double inchesInput;
    double centimetersResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) { //создание активности
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conv_santim_duim);
        butitog = findViewById(R.id.butitog);
        butres = findViewById(R.id.butres);
        butitog2 = findViewById(R.id.butitog2);
        butres2 = findViewById(R.id.butres2);
        in1 = findViewById(R.id.in1);
        in2 = findViewById(R.id.in2);
        it1 = findViewById(R.id.it1);
        // Input type 0 is InputType.TYPE_NULL, so this result view gets no text-entry type.
        it1.setRawInputType(0);
        it2 = findViewById(R.id.it2);
        it2.setRawInputType(0);
    }

    public void butitogon(View v) { //см дюймы
        // Only a view with id butitog triggers the conversion; any other view passes through the
        // switch unchanged.
        switch (v.getId()) {
            case R.id.butitog:
                // Empty text is rejected here. Other non-numeric text makes parseDouble throw
                // NumberFormatException, which is caught and shown as the same message.
                if ((!in1.getText().toString().equals("")) && (!in1.getText().toString().equals(""))) {
                    // The whole parse, convert and display sequence sits inside the try, so a
                    // NumberFormatException thrown by roundUp is also caught and shown as the
                    // toast.
                    try {
                        centimetersInput = Double.parseDouble(in1.getText().toString());
                        // For example 10 cm divided by 2.54 gives 3.937007874..., which becomes
                        // 3.94 at two decimals.
                        inchesResult = centimetersInput / 2.54;
                        String inches = Double.toString(inchesResult);
                        it1.setText(String.valueOf(roundUp(inches, 2)));
                    } catch (NumberFormatException e) {
                        Toast.makeText(getApplicationContext(), "Пожалуйста, заполните все поля =)", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Пожалуйста, заполните все поля =)", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public void butitogon2(View v) {//дюймы
        switch (v.getId()) {
            case R.id.butitog2:
                if ((!in2.getText().toString().equals("")) && (!in2.getText().toString().equals(""))) {
                    try {
                        inchesInput = Double.parseDouble(in2.getText().toString());
                        // For example 3 in times 2.54 gives 7.62, which becomes 7.6 at one
                        // decimal; 0.25 in gives 0.635, shown as 0.6.
                        centimetersResult = inchesInput * 2.54;
                        String centimeters = Double.toString(centimetersResult);
                        it2.setText(String.valueOf(roundUp(centimeters, 1)));
                    } catch (NumberFormatException e) {
                        Toast.makeText(getApplicationContext(), "Пожалуйста, заполните все поля =)", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Пожалуйста, заполните все поля =)", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Resets only the centimeters-to-inches panel by clearing its result and input.
     */
    public void butreson(View v) { //сброс
        switch (v.getId()) {
            case R.id.butres:
                it1.setText("");
                in1.setText("");
                break;
        }
    }

    public void butreson2(View v) { //сброс
        switch (v.getId()) {
            case R.id.butres2:
                it2.setText("");
                in2.setText("");
                break;
        }
    }

    public BigDecimal roundUp(String sum, int decimal) {//округление
        // The text from Double.toString may be in exponent form such as 1.0E-5, which
        // BigDecimal(String) parses as well.
        BigDecimal d = new BigDecimal("" + sum);
        // HALF_UP keeps the given number of decimals and rounds a dropped 5 or more away from
        // zero, padding with zeros when the value has fewer digits.
        return d.setScale(decimal, BigDecimal.ROUND_HALF_UP);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_standart, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The ids are checked one after another by separate ifs, and the superclass result is
        // returned in every case.
        int id = item.getItemId();
        if (id == R.id.menusettings) {
            Intent intentsetting = new Intent(this, PreferenceMain.class);
            startActivity(intentsetting); //запуск настроек
        }
        if (id == R.id.home) { //возврат на главную
            // finish closes this screen and returns to the one below it.
            finish();
        }
        //Запуск активити
        if (id == R.id.menurate) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=veldedor.build_calculate_pro")));

        }
        if (id == R.id.menucalc) {
            startActivity(new Intent(this, Calculator.class));
        }
        if (id == R.id.menugeometry) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=veldedor.geometryform")));
        }
        if (id == R.id.menumessage) {
            Intent email = new Intent(Intent.ACTION_SEND); //вызов почтовика
            email.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
            email.putExtra(Intent.EXTRA_SUBJECT, "Строительный калькулятор. Отзыв");
            email.setType("application/octet-stream");
            // The chooser shows the apps that can handle ACTION_SEND, with recipient and subject
            // filled in.
            startActivity(Intent.createChooser(email, "Send Email"));
        }
        if (id == R.id.menuprog) {
            startActivity(new Intent(this, Oprogramme.class));
        }
        return super.onOptionsItemSelected(item);
    }
}
