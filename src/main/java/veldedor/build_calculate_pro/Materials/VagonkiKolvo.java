/*
 * Counts the pieces and packs needed to cover a rectangular surface and prices the packs. The
 * calculate button checks that six fields are filled, sets an empty cost to 0, turns commas into
 * dots and parses everything. It then divides the surface area by the area of one piece, and the
 * piece count by the pack size. Two picture buttons each open their own dialog fragment, and the
 * reset button clears every input and the result.
 */
package veldedor.build_calculate_pro.Materials;

import android.app.DialogFragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.text.NumberFormat;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.dialog_vagonki_kolvo;
import veldedor.build_calculate_pro.dialog_vagonki_kolvo2;
import veldedor.build_calculate_pro.plugins.Helpfull;

public class VagonkiKolvo extends AppCompatActivity {

    ImageButton butfoto;
    ImageButton butfoto2;
    ImageButton butitog;
    ImageButton butres;
    /**
     * Each dialog fragment is created once in onCreate, and the same instance is shown on every
     * click of its button.
     */
    DialogFragment imagen;
    DialogFragment imagen2;

    NumberFormat formatTwoDecimal;
    NumberFormat formatInteger;
    NumberFormat formatThreeDecimal;

    EditText in1;
    EditText in2;
    EditText in4;
    EditText in5;
    EditText in6;
    EditText in7;
    EditText in8;

    TextView result;
    TextView mon;

    Helpfull helper;

    public String valute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vagonki_kolvo);

        helper = new Helpfull();

        butitog = (ImageButton) findViewById(R.id.butitog);
        butres = (ImageButton) findViewById(R.id.butres);

        butfoto = (ImageButton) findViewById(R.id.butfoto);
        butfoto2 = (ImageButton) findViewById(R.id.butfoto2);

        imagen = new dialog_vagonki_kolvo();
        imagen2 = new dialog_vagonki_kolvo2();

        in1 = (EditText) findViewById(R.id.in1);
        in2 = (EditText) findViewById(R.id.in2);
        in4 = (EditText) findViewById(R.id.in4);
        in5 = (EditText) findViewById(R.id.in5);
        in6 = (EditText) findViewById(R.id.in6);
        in7 = (EditText) findViewById(R.id.in7);
        in8 = (EditText) findViewById(R.id.in8);

        formatThreeDecimal = NumberFormat.getInstance();
        formatThreeDecimal.setMaximumFractionDigits(3);
        formatInteger = NumberFormat.getInstance();
        formatInteger.setMaximumFractionDigits(0);
        formatTwoDecimal = NumberFormat.getInstance();
        formatTwoDecimal.setMaximumFractionDigits(2);

        result = (TextView) findViewById(R.id.result);
        mon = (TextView) findViewById(R.id.mon);

        SharedPreferences valute_prefs = PreferenceManager.getDefaultSharedPreferences(this);
        valute = valute_prefs.getString("valute", "руб");
        mon.setText(valute);
    }


    /**
     * Acts only when the clicked view is butfoto, and shows imagen through the platform fragment
     * manager under a fixed tag; butfoto2 below does the same for imagen2.
     */
    public void butfoto(View view) {
        switch (view.getId()) {
            case R.id.butfoto:
                imagen.show(getFragmentManager(), "dialog_vagonki_kolvo");
                break;
        }
    }

    public void butfoto2(View view) {
        switch (view.getId()) {
            case R.id.butfoto2:
                imagen2.show(getFragmentManager(), "dialog_vagonki_kolvo2");
                break;
        }
    }

   /**
    * in6 is the only optional input. When it is empty, it is set to 0 in the field itself, so the
    * cost line then shows a zero total.
    */
   public void butitogon (View view)
   {
       switch (view.getId()) {
           case R.id.butitog:
               if (in1.getText().toString().equals("") ||
                       in2.getText().toString().equals("") ||
                       in4.getText().toString().equals("") ||
                       in5.getText().toString().equals("") ||
                       in7.getText().toString().equals("") ||
                       in8.getText().toString().equals(""))
               {
                   // Если какое-то поле пустое
                   Toast.makeText(getApplicationContext(), "Пожалуйста, заполните все поля =)", Toast.LENGTH_SHORT).show();

               }
                 else
               {
                                    //Стоимость по умолчанию 0
               if (in6.getText().toString().equals("")){
                   in6.setText("0");
               }

               // Commas become dots before parsing because Double.parseDouble accepts only a dot,
               // so 2,5 and 2.5 both read as 2.5.
               String Slin1 = in1.getText().toString();
               String Slin2 = in2.getText().toString();
               String Slin4 = in4.getText().toString();
               String Slin5 = in5.getText().toString(); // Пачка
               String Slin6 = in6.getText().toString(); // Стоимость
               String Slin7 = in7.getText().toString(); // Длина
               String Slin8 = in8.getText().toString(); // Ширина

                //Заменяем запятые на точки
                Slin1 = Slin1.replace(",", ".");
                Slin2 = Slin2.replace(",", ".");
                Slin4 = Slin4.replace(",", ".");
                Slin5 = Slin5.replace(",", "."); // Пачка
                Slin6 = Slin6.replace(",", "."); // Стоимость
                Slin7 = Slin7.replace(",", "."); // Длина
                Slin8 = Slin8.replace(",", "."); // Ширина
                //Назначили Double

                   try {
                   // Example: in1 = 3000, in2 = 96, in4 = 8, length 5 and width 2.5. The area is
                   // 12.5, one piece covers (96 - 8) * 3000 / 1000000 = 0.264, and the count is
                   // 12.5 / 0.264 ≈ 47.35, or 4.735 packs at 10 per pack. If in2 equals in4, or
                   // in5 is 0, the division yields Infinity instead of throwing.
                   double lin1 = Double.parseDouble(Slin1);
                   double lin2 = Double.parseDouble(Slin2);
                   double lin4 = Double.parseDouble(Slin4);
                   double lin5 = Double.parseDouble(Slin5);
                   double lin6 = Double.parseDouble(Slin6);
                   double lin7 = Double.parseDouble(Slin7);
                   double lin8 = Double.parseDouble(Slin8);

                 //Общая площадь
                 double all_area = lin7 * lin8;

                  // Количество штук: площадь, делённая на площадь одной штуки в м2
                 double all_area2 = all_area/((lin2-lin4)*lin1/1000000);

                 //Пачек
                 double packet = all_area2 / lin5;

                 //выводим результаты
                   result.setText  (Html.fromHtml(getString(R.string.vagonka_all_result,formatTwoDecimal.format(all_area),formatInteger.format(all_area2),formatInteger.format(packet))));
                   // Pieces and packs are shown through the integer format, which rounds 47.35 to
                   // 47 and 4.735 to 5. The cost, however, uses the unrounded pack count, so at
                   // 500 per pack it is 2367.5, not 2500.
                   result.append(getString(R.string.some_valute_result,formatTwoDecimal.format(lin6*packet),valute));
                   Toast.makeText(getApplicationContext(), "Well done!", Toast.LENGTH_SHORT).show();
                   } catch (NumberFormatException e) {
                       // Reached when a field still holds non-numeric text after the comma
                       // replacement; no result is written then.
                       Toast.makeText(getApplicationContext(), "Пожалуйста, заполните все поля =)", Toast.LENGTH_SHORT).show();
                   }
               }

               }
       }

    /**
     * Acts only for the butres view, and empties all seven inputs and the result.
     */
    public void butreson (View view) {
        switch (view.getId()) {
            case R.id.butres:
                in1.setText("");
                in2.setText("");
                in4.setText("");
                in5.setText("");
                in6.setText("");
                in7.setText("");
                in8.setText("");
                result.setText("");
                Toast.makeText(getApplicationContext(), "All clean!", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Rounds the decimal text r to scale places, half up, so roundUp("2.345", 2) gives 2.35; text
     * that BigDecimal cannot parse throws NumberFormatException.
     */
    public BigDecimal roundUp(String r, int scale) {
        return new BigDecimal(""+r).setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_standart, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Shared menu entries go to the helper, and the platform home item closes this screen.
        helper.standardmenu(this,item);
        if ((item.getItemId() == android.R.id.home)) finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed(){
        // Back only finishes the activity, without running the default back handling first.
        finish();
    }
}
