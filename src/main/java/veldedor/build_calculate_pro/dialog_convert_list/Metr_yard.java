/*
 * Converts a length between meters and yards in two independent panels, each with its own input
 * field, result field, convert handler and reset handler. A convert handler reads its field,
 * parses it to a double, applies the factor of 0.9144 meters per yard, and passes the result as
 * text through roundUp to three decimals before showing it. Empty or unparsable input shows a
 * short toast instead. onCreate must run first because it binds the widget fields the handlers
 * use, and the options menu opens settings, other screens, store listings or an email chooser.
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
 * Each conversion keeps its parsed input and raw result in the double fields below; they are
 * overwritten on every press and read nowhere else in this class.
 */
public class Metr_yard extends AppCompatActivity {
    Button butitog, butres, butitog2, butres2;
    EditText in1, in2;
    TextView it1, it2;
    double metersInput;
    double yardsResult;
    double yardsInput;
    double metersResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) { //создание активности
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conv_metr_yard);
        butitog = findViewById(R.id.butitog); //инициализация кнопок и полей
        butres = findViewById(R.id.butres);
        butitog2 = findViewById(R.id.butitog2);
        butres2 = findViewById(R.id.butres2);
        in1 = findViewById(R.id.in1);
        in2 = findViewById(R.id.in2);
        it1 = findViewById(R.id.it1);
        // Input type 0 is InputType.TYPE_NULL, so the result view is given no text-entry type.
        it1.setRawInputType(0);
        it2 = findViewById(R.id.it2);
        it2.setRawInputType(0);
    }

    //Блок обработки кнопок
    public void butitogon(View v) { //метрыярды
        // Acts only when the clicked view is butitog; a call with any other view does nothing.
        switch (v.getId()) {
            case R.id.butitog:
                // Empty text is rejected here. Any other text goes to parseDouble, which throws
                // NumberFormatException on text such as "-" or "."; that is caught and the same
                // prompt is shown.
                if ((!in1.getText().toString().equals("")) && (!in1.getText().toString().equals(""))) {
                    try {
                        metersInput = Double.parseDouble(in1.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(getApplicationContext(), "Пожалуйста, заполните все поля =)", Toast.LENGTH_SHORT).show();
                        // Leaving the switch here skips the calculation, so the previous result
                        // stays on screen.
                        break;
                    }
                    // Meters are divided by 0.9144 meters per yard; for example 1 m gives
                    // 1.0936132983..., which roundUp turns into 1.094.
                    yardsResult = metersInput / 0.9144; //Расчёт перевода
                    // Double.toString gives the shortest decimal text that identifies the double,
                    // so roundUp starts from that text and not from the full binary expansion of
                    // the value.
                    String yards = Double.toString(yardsResult);
                    it1.setText(String.valueOf(roundUp(yards, 3))); //округление и вывод результата
                } else { //проверка ввода
                    Toast.makeText(getApplicationContext(), "Пожалуйста, заполните все поля =)", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public void butitogon2(View v) {//ярдыметры
        switch (v.getId()) {
            case R.id.butitog2:
                if ((!in2.getText().toString().equals("")) && (!in2.getText().toString().equals(""))) {
                    try {
                        yardsInput = Double.parseDouble(in2.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(getApplicationContext(), "Пожалуйста, заполните все поля =)", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // Yards are multiplied by 0.9144; 2 yd gives 1.8288, shown as 1.829 after
                    // rounding to three places.
                    metersResult = yardsInput * 0.9144;
                    String meters = Double.toString(metersResult);
                    it2.setText(String.valueOf(roundUp(meters, 3)));
                } else {
                    Toast.makeText(getApplicationContext(), "Пожалуйста, заполните все поля =)", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Clears both the input and the result of the meters-to-yards panel; butreson2 does the same
     * for the other panel.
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

    //Блок округления
    public BigDecimal roundUp(String sum, int decimal) {//округление
        // BigDecimal(String) also accepts the exponent form that Double.toString uses for very
        // large or very small values, such as 1.0E10.
        BigDecimal d = new BigDecimal("" + sum);
        // ROUND_HALF_UP rounds a dropped digit of 5 or more away from zero, so 1.8288 at scale 3
        // becomes 1.829, and a shorter value gets trailing zeros, so 2.0 becomes 2.000.
        return d.setScale(decimal, BigDecimal.ROUND_HALF_UP);
    }

    //Блок вызова меню
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_standart, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each id is tested by its own if rather than an else-if chain, and the method always ends
        // by returning the superclass result.
        int id = item.getItemId();
        if (id == R.id.menusettings) {
            Intent intentsetting = new Intent(this, PreferenceMain.class);
            startActivity(intentsetting); //запуск настроек
        }
        if (id == R.id.home) { //возврат на главную
            // finish closes this activity and returns to the screen below it.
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
            // The chooser lets the user pick a sending app, with the recipient and subject already
            // filled in.
            email.setType("application/octet-stream");
            startActivity(Intent.createChooser(email, "Send Email"));
        }
        if (id == R.id.menuprog) {
            startActivity(new Intent(this, Oprogramme.class));
        }
        return super.onOptionsItemSelected(item);
    }
}
