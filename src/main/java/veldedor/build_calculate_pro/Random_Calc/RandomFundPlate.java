/*
 * Computes a set of derived quantities and shows them as formatted HTML in the result view. The
 * inputs are a plate width and height passed in by the launching screen, a percentage typed by the
 * user and an optional fourth value. onCreate copies the Avalue and Bvalue extras into both the
 * labels and the first two inputs, and loads the currency label from shared preferences. butitogon
 * then parses all four fields, writes the result and calls dopbuttons(true) to switch on the share
 * icon and rotation; clean switches them off and clears the user's fields. The share button sends
 * whatever text the result view holds at that moment.
 */
package veldedor.build_calculate_pro.Random_Calc;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.NumberFormat;

import veldedor.build_calculate_pro.Oprogramme;
import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.calculator.Calculator;
import veldedor.build_calculate_pro.plugins.Helpfull;
import veldedor.build_calculate_pro.plugins.PreferenceMain;

public class RandomFundPlate extends AppCompatActivity {

    Helpfull helper;
    /**
     * Currency label read from the valute preference in onCreate and appended to the money line of
     * every result.
     */
    public String valute;
    EditText input1, input2, input3, input4;
    TextView result,currencyLabel,Avalue,Bvalue;
    /**
     * Formatters use the default locale and cap fraction digits, rounding half-even: 0.04 through
     * fourDigitFormat stays 0.04, and 96.4 through integerFormat becomes 96.
     */
    NumberFormat twoDigitFormat, integerFormat, resultFormat, fourDigitFormat;
    int scview;
    ImageView iconcoat2,shareButton;
    ImageButton butitog, butres, headinfo, footinfo;

    Animation animRotate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.random_fund_plate);

        helper = new Helpfull();

        iconcoat2 = findViewById(R.id.iconcoat2);
        shareButton = findViewById(R.id.btsh);
        // Rotation played on iconcoat2 while a result is shown; dopbuttons starts it and clears
        // it.
        animRotate = AnimationUtils.loadAnimation (this, R.anim.coat_rotation);

        Typeface type;

        type = Typeface.createFromAsset(getAssets(), "fonts/helvthin.otf");

        scview=0;
        Avalue = findViewById(R.id.Avalue);
        Bvalue = findViewById(R.id.Bvalue);
        Intent parintent = getIntent();
        // Either extra is null when the launcher does not supply it. The same strings fill the
        // labels and prefill input1 and input2, which butitogon later parses as width and height.
        String AV = parintent.getStringExtra("Avalue");
        String BV = parintent.getStringExtra("Bvalue");
        // Each string resource takes the value as a format argument and may carry HTML markup,
        // which fromHtml turns into styled text.
        Avalue.setText(Html.fromHtml(getString(R.string.plita_random_1, AV)));
        Bvalue.setText(Html.fromHtml(getString(R.string.plita_random_2, BV)));

        twoDigitFormat = NumberFormat.getInstance();
        twoDigitFormat.setMaximumFractionDigits(2);

        integerFormat = NumberFormat.getInstance();
        integerFormat.setMaximumFractionDigits(0);

        resultFormat = NumberFormat.getInstance();
        resultFormat.setMaximumFractionDigits(0);

        fourDigitFormat = NumberFormat.getInstance();
        fourDigitFormat.setMaximumFractionDigits(4);

        currencyLabel = findViewById(R.id.mon);
        final SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(this);
        // Falls back to руб when the valute preference has never been set.
        valute = prefs.getString("valute", "руб");
        currencyLabel.setText(valute);

        result = findViewById(R.id.result);

        butitog = findViewById(R.id.butitog);
        butres = findViewById(R.id.butres);

        input1 = findViewById(R.id.in1);
        input1.setTypeface(type);
        input2 = findViewById(R.id.in2);
        input2.setTypeface(type);
        input3 = findViewById(R.id.in3);
        input3.setTypeface(type);
        input4 = findViewById(R.id.in4);
        input4.setTypeface(type);
        result = findViewById(R.id.result);


        // Only the width and height are prefilled; input3 and input4 are left for the user.
        input1.setText(AV);
        input2.setText(BV);
    }


    /**
     * Acts only when the clicked view is butitog; any other view routed to this handler does
     * nothing.
     */
    public void butitogon(View view) {
        if (view.getId() == R.id.butitog) {

            // Only the percentage field is tested for emptiness here. An empty width or height
            // reaches parseFloat, fails there, and the catch shows the same toast.
            if (input3.getText().toString().equals("")) {
                Toast toast = Toast
                        .makeText(
                                getApplicationContext(),
                                "Пожалуйста, заполните все поля =)",
                                Toast.LENGTH_SHORT);
                toast.show();
            } else {


                // The fourth value is optional: an empty field is filled with 0 on screen, so mk
                // comes out 0 instead of the parse failing.
                if (input4.getText().toString().equals("")) {
                    input4.setText("0");
                }


                String sirinaplity = input1.getText().toString();
                String visotaplity = input2.getText().toString();

                String percentvalue = input3.getText().toString();
                String perimetr = input4.getText().toString();


                // Commas become dots because Float.parseFloat only accepts a dot as the decimal
                // separator, e.g. "2,5" -> 2.5. Text that is still not a number makes parseFloat
                // throw NumberFormatException, which is caught below and reported with a toast.
                sirinaplity = sirinaplity.replace(",", ".");
                visotaplity = visotaplity.replace(",", ".");
                percentvalue = percentvalue.replace(",", ".");
                perimetr = perimetr.replace(",", ".");

                float sirinaf, visotaf, percentf, period;
                try {
                    sirinaf = Float.parseFloat(sirinaplity);
                    visotaf = Float.parseFloat(visotaplity);
                    percentf = Float.parseFloat(percentvalue);
                    period = Float.parseFloat(perimetr);
                } catch (NumberFormatException e) {
                    Toast.makeText(getApplicationContext(),
                            "Пожалуйста, заполните все поля =)",
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                // Turns the entered percentage into a fraction, e.g. 2 becomes 0.02.
                float percent = percentf / 100;

                double a, m, mk, d, t;


                // Worked example with width 2, height 1.5, 2 % and a fourth value of 100: a =
                // 0.04, m = 0.04 × 2400 = 96, d = 0.03 and mk = 4. t = 96 / (10000 × 2) = 0.0048.
                // Because width cancels out, t always equals percentf × 0.0024, and a width of 0
                // makes t 0.0 / 0.0, which is NaN.
                a = sirinaf * percent;
                m = a * 2400;
                d = visotaf * percent;
                mk = period * a;
                t = m / (100.0 * 100 * sirinaf);


                // rfp_all receives six values in order: width, height, a with up to four decimals,
                // d, m as a whole number and t. setText replaces any earlier result, and 0.0048
                // shows as 0 under twoDigitFormat.
                result.setText(Html.fromHtml(getString(R.string.rfp_all,twoDigitFormat.format(sirinaf) , twoDigitFormat.format(visotaf) , fourDigitFormat.format(a) , twoDigitFormat.format(d) , integerFormat.format(m) , twoDigitFormat.format(t))));

                // Appends mk rounded to a whole number followed by the currency label, e.g. 4 руб,
                // after the text set just above.
                result.append(getString(R.string.rfp_all_valute, integerFormat.format(mk), valute));
                dopbuttons(true);
            }
        }
    }

    /**
     * Two independent ifs: true starts the rotation and shows the active share icon, while false
     * stops the rotation and shows the inactive icon.
     */
    public void dopbuttons(Boolean hopb) {
        if (hopb) {
            iconcoat2.startAnimation(animRotate);
            shareButton.setImageResource(R.drawable.icon_share);
        }

        if (!hopb) {
            iconcoat2.clearAnimation();
            shareButton.setImageResource(R.drawable.icon_share_off);
        }
    }

    public void butreson(View view) {
        clean();
    }

    /**
     * Clears the result, the percentage and the fourth field but leaves input1 and input2, so the
     * passed-in width and height stay for the next calculation.
     */
    public void clean() {

        dopbuttons(false);
        result.setText("");
        input3.setText("");
        input4.setText("");
    }

    /**
     * Parses value as a BigDecimal and rounds it half-up to the given number of decimals, e.g.
     * "2.345" with 2 gives 2.35. Non-numeric text, including a null value turned into the text
     * null by the concatenation, makes the constructor throw NumberFormatException.
     */
    public BigDecimal roundUp(String value, int places) {

        BigDecimal moneyView = new BigDecimal("" + value);
        moneyView = moneyView.setScale(places, BigDecimal.ROUND_HALF_UP);

        return moneyView;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_standart, menu);
        return true;
    }

    /**
     * Each item id is tested in its own if, and every path still returns the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menusettings) {

            // valute is read only in onCreate, so a currency changed in settings shows on this
            // screen only after onCreate runs again.
            Intent intent3 = new Intent(RandomFundPlate.this,
                    PreferenceMain.class);
            startActivity(intent3);
        }

        if (id == R.id.home) {

            onBackPressed();
        }

        if (id == R.id.menurate) {

            // Opens this app's store page through whatever activity handles ACTION_VIEW for the
            // link.
            Intent intent5 = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=veldedor.build_calculate_pro"));
            startActivity(intent5);
        }

        if (id == R.id.menucalc) {

            Intent intent5 = new Intent(this, Calculator.class);
            startActivity(intent5);
        }

        if (id == R.id.menugeometry) {

            Intent intent5 = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=veldedor.geometryform"));
            startActivity(intent5);
        }

        if (id == R.id.menumessage) {

            // Builds a feedback message with a fixed recipient and subject, and lets the user pick
            // the sending app through a chooser.
            Intent i = new Intent(Intent.ACTION_SEND);

            i.putExtra(Intent.EXTRA_EMAIL,
                    new String[]{"feedback@mail.example"});

            i.putExtra(Intent.EXTRA_SUBJECT,
                    "Строительный калькулятор [PRO]. Отзыв");

            i.setType("application/octet-stream");
            startActivity(Intent.createChooser(i, "Send Email"));

        }
        if (id == R.id.menuprog) {

            Intent oprogramme = new Intent(RandomFundPlate.this, Oprogramme.class);
            startActivity(oprogramme);

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Sends the current result text as plain text through a chooser; the text is empty after
     * clean. If no activity can take it, an alert is shown whose OK button only dismisses it.
     */
    public void share(View view) throws IOException {
        // Set the MIME type for the data to be shared.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);

        sendIntent.setType("text/*");
        sendIntent.putExtra(Intent.EXTRA_TEXT, result.getText().toString());
        try {
            startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.resultsharebutton)));
        } catch (ActivityNotFoundException ex) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setMessage("Передача не удалась");
            alert.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {

                        }
                    });
            alert.create().show();
        }

    }


}
