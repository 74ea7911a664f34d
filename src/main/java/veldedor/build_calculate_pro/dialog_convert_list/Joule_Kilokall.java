/*
 * Converts a number typed into the first field by multiplying it by 0.000238846, and a number in
 * the second field by dividing it by the same factor. onCreate binds every view that the handlers
 * use, so it must run before any click. Each convert handler parses, converts and rounds inside
 * one try block, so any NumberFormatException along that path ends in the same toast. The first
 * direction keeps six decimals and the reverse rounds to whole numbers. Reset handlers clear one
 * pair each, and the options menu starts other screens or outside apps.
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

public class Joule_Kilokall extends AppCompatActivity {
    EditText in1, in2;
    Button butitog, butres, butitog2,butres2;
    TextView it1, it2;
    /**
     * Values from the last conversions, kept between clicks; each handler assigns its input before
     * reading it.
     */
    double joulesInput, kilocaloriesOutput, kilocaloriesInput, joulesOutput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the views below can be looked up.
        setContentView(R.layout.conv_joule__kilokall);

        butitog = (Button) findViewById(R.id.butitog);
        butres = (Button) findViewById(R.id.butres);
        butitog2 = (Button) findViewById(R.id.butitog2);
        butres2 = (Button) findViewById(R.id.butres2);

        in1 = (EditText) findViewById(R.id.in1);
        in2 = (EditText) findViewById(R.id.in2);

        it1 = (TextView) findViewById(R.id.it1);
        // Output-only views get TYPE_NULL as their raw input type.
        it1.setRawInputType(InputType.TYPE_NULL);
        it2 = (TextView) findViewById(R.id.it2);
        it2.setRawInputType(InputType.TYPE_NULL);

    }

 // Нажатие кнопки ИТОГ
    public void butitogon(View v) {
        // Acts only for a view with the butitog id.
        switch (v.getId()) {
            case R.id.butitog:
                // An empty string, or text that does not parse, gets the same toast.
                if ( in1.getText().toString().equals("")
                        || in1.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(),
                            "Пожалуйста, заполните все поля =)",
                            Toast.LENGTH_SHORT).show();
                } else {
                    // Parse, conversion and display share this try, so a failed parse skips the
                    // rest and leaves it1 as it was; a NumberFormatException from the BigDecimal
                    // constructor in roundUp, as when 1e400 parses to Infinity and prints as
                    // Infinity, also lands in the toast.
                    try {
                    joulesInput = Double.parseDouble(in1.getText().toString());
                    // 1000 gives about 0.238846, which scale 6 keeps as 0.238846.
                    kilocaloriesOutput = joulesInput * 0.000238846;
                    String n = Double.toString(kilocaloriesOutput);
                    // Six decimals keep small results visible: 1 gives Double.toString text
                    // 2.38846E-4, shown as 0.000239.
                    it1.setText(String.valueOf(roundUp(n,6)));
                    } catch (NumberFormatException e) {
                        Toast.makeText(getApplicationContext(),
                                "Пожалуйста, заполните все поля =)",
                                Toast.LENGTH_SHORT).show();
                    }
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
                    // The same single try covers the reverse direction.
                    kilocaloriesInput = Double.parseDouble(in2.getText().toString());
                    // 1 gives about 4186.8, which scale 0 rounds to 4187.
                    joulesOutput= kilocaloriesInput / 0.000238846;
                    String n = Double.toString(joulesOutput);
                    // Scale 0 shows a whole number with no decimal point.
                    it2.setText(String.valueOf(roundUp(n,0)));
                    } catch (NumberFormatException e) {
                        Toast.makeText(getApplicationContext(),
                                "Пожалуйста, заполните все поля =)",
                                Toast.LENGTH_SHORT).show();
                    }
                }
                break;

        }
    }

 // Нажатие кнопки СБРОС
    public void butreson(View v) {
        switch (v.getId()) {
            case R.id.butres:
                // Clearing the input means the next convert click finds an empty field and shows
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
        // Scientific text such as 2.38846E-4 is read as 0.000238846; non-numeric text such as
        // Infinity throws NumberFormatException.
        BigDecimal value = new BigDecimal("" + n);
        // HALF_UP rounds a tie away from zero: 0.0002385 at scale 6 gives 0.000239.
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
        // No early return: each id is checked in turn, and super is called after whichever branch
        // ran.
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
            // The send intent carries recipient and subject extras, and createChooser lets the
            // user pick the sending app.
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
