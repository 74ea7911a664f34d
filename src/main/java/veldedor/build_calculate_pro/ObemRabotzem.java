/*
 * Calculates soil volume and cost for a pit. The first two inputs multiply to calc, that times the
 * third gives the volume grunt, and two optional unit prices times grunt give two costs and their
 * sum. butitogon validates, parses and formats the result, and butreson clears the screen. The
 * currency label is read from the "valute" preference in onCreate and reused in every result.
 * Toolbar menu items go through the shared Helpfull helper, and the home button closes the screen.
 */
package veldedor.build_calculate_pro;

import android.content.SharedPreferences;
import android.graphics.Typeface;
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
import android.widget.Toast;

import java.math.BigDecimal;
import java.text.NumberFormat;

import veldedor.build_calculate_pro.plugins.Helpfull;

public class ObemRabotzem extends AppCompatActivity {

    EditText in1, in2, in3, in4, in5;
    TextView result, mon, mon2;
    ImageView shareButton, calculateButton;
    ImageView icon_main1, icon_main2, iconcoat1, iconcoat2,
            iconcoat3, impwork, btsave;
    Animation animImp, animRotate, work_rotate;
    /**
     * Currency label shown beside both price fields and inserted after each cost in the result.
     */
    public String valute;
    /**
     * Both formats use the device's default locale, so grouping and decimal separators follow it.
     */
    NumberFormat formatThreeDecimal, formatOneDecimal;
    Helpfull helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.obem_rabotzem);

        helper = new Helpfull();

        // Подключаем анимацию

        animRotate = AnimationUtils.loadAnimation(this, R.anim.coat_rotation);
        work_rotate = AnimationUtils.loadAnimation(this, R.anim.work_rotation);
        animImp = AnimationUtils.loadAnimation(this, R.anim.slow_rotation);

        // Иконка

        icon_main1 = (ImageView) findViewById(R.id.icon_main1);
        icon_main2 = (ImageView) findViewById(R.id.icon_main2);
        // Both header icons run the same work_rotate animation as soon as the screen opens.
        icon_main1.startAnimation(work_rotate);
        icon_main2.startAnimation(work_rotate);

        // Загружаем шрифт из assets
        Typeface.createFromAsset(getAssets(),
                "fonts/helvthin.otf");

        in1 = (EditText) findViewById(R.id.in1);
        in2 = (EditText) findViewById(R.id.in2);
        in3 = (EditText) findViewById(R.id.in3);
        in4 = (EditText) findViewById(R.id.in4);
        in5 = (EditText) findViewById(R.id.in5);
        formatThreeDecimal = NumberFormat.getInstance();
        formatThreeDecimal.setMaximumFractionDigits(3);
        formatOneDecimal = NumberFormat.getInstance();
        // Output is capped at one fraction digit with no zero padding, so 12.34 prints as 12.3 and
        // 50.0 prints as 50.
        formatOneDecimal.setMaximumFractionDigits(1);
        result = (TextView) findViewById(R.id.result);
        mon = (TextView) findViewById(R.id.mon);
        mon2 = (TextView) findViewById(R.id.mon2);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing "valute" key falls back to the built-in default label.
        valute = sp.getString("valute", "руб");
        mon.setText(valute);
        mon2.setText(valute);
    }

    // Функция расчёта объема грунта при котловане
    public void butitogon(View v) {

        {
            // Only the first three fields are required; if any of them is empty, a toast appears
            // and nothing is computed.
            if (in1.getText().toString().equals("")
                    || in2.getText().toString().equals("")
                    || in3.getText().toString().equals("")) {
                Toast.makeText(getApplicationContext(), "Пожалуйста, заполните все поля =)",
                        Toast.LENGTH_SHORT).show();
            } else {
                // Empty price fields are written back as "0", so the field shows 0 and that cost
                // comes out as zero.
                if (in4.getText().toString().equals("")) {
                    in4.setText("0");
                }
                if (in5.getText().toString().equals("")) {
                    in5.setText("0");
                }
                // Объявляем переменные для расчёта
                String y1 = in1.getText().toString(), y2 = in2.getText()
                        .toString(), y3 = in3.getText().toString(), y4 = in4
                        .getText().toString(), y5 = in5.getText().toString();

                String y11, y22, y33, y44, y55;

                // Commas become dots so that "2,5" parses as 2.5; text with both separators, such
                // as "1,234.5", turns into "1.234.5" and then fails to parse.
                y11 = y1.replace(",", ".");
                y22 = y2.replace(",", ".");
                y33 = y3.replace(",", ".");
                y44 = y4.replace(",", ".");
                y55 = y5.replace(",", ".");

                double k1, k2, k3, k4, k5, calc, grunt, moneyone, moneytwo, summgrunt, summbeton, summzab;
                // Парсим и считаем
                try {
                    k1 = Double.parseDouble(y11);
                    k2 = Double.parseDouble(y22);
                    k3 = Double.parseDouble(y33);
                    k4 = Double.parseDouble(y44);
                    k5 = Double.parseDouble(y55);
                } catch (NumberFormatException e) {
                    Toast.makeText(getApplicationContext(), "Пожалуйста, заполните все поля =)",
                            Toast.LENGTH_SHORT).show();
                    return;
                }


                // Worked example: inputs 10, 5, 2, 300 and 100 give calc 50, grunt 100, costs
                // 30000 and 10000, and a total of 40000.
                calc = k1 * k2;
                grunt = calc * k3;
                moneyone = k4 * grunt;
                moneytwo = k5 * grunt;

                summgrunt = moneyone;
                summbeton = moneytwo;
                summzab = moneyone + moneytwo;

                // The first part is parsed as HTML from kotlovan_all_result filled with calc and
                // grunt; the cost part is appended as plain text, with the currency after each
                // amount.
                result.setText(Html.fromHtml(getString(R.string.kotlovan_all_result,formatOneDecimal.format(calc),formatOneDecimal.format(grunt))));
                result.append(
                        getString(R.string.kotlovan_valute_result, formatOneDecimal.format(summgrunt),
                                valute, formatOneDecimal.format(summbeton), valute,
                                formatOneDecimal.format(summzab), valute));

            }

        }
    }

    // Полный сброс

    public void butreson(View v) {
        // Clears all five inputs and the result text; the currency labels stay as they are.
        in1.setText("");
        in2.setText("");
        in3.setText("");
        in4.setText("");
        in5.setText("");
        result.setText("");
    }

    /*
     * Округление числа
	 */

    public BigDecimal roundUp(String d, int n) {
        // Rounds the decimal text to n places with half-up rounding, so "2.345" with n 2 gives
        // 2.35; a null d becomes the text "null", which BigDecimal rejects with
        // NumberFormatException.
        return new BigDecimal("" + d).setScale(n, BigDecimal.ROUND_HALF_UP);
    }

    /*=========================================
            Код для меню
            =========================================*/
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_standart, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Передаем значение нажатого пункта в класс помощи по меню
        helper.standardmenu(this, item);
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
