/*
 * Menu screen that shows the triangle_choise layout and opens Tr_one or Tr_two from its two View
 * handlers. Its options menu, inflated from menu_standart, can launch the settings, calculator or
 * Oprogramme screens, open store pages, start a feedback email chooser, or finish the activity.
 * Every item then still goes through the superclass handler.
 */
package veldedor.build_calculate_pro.Treugolnik;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import veldedor.build_calculate_pro.Oprogramme;
import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.calculator.Calculator;
import veldedor.build_calculate_pro.plugins.PreferenceMain;

public class Triangle_choise extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.triangle_choise);
    }




    /**
     * Public, returns void and takes a single View, which is the form an XML android:onClick
     * attribute needs; nothing in this class calls it.
     */
    public void one(View v) {
        Intent intent=new Intent(Triangle_choise.this,Tr_one.class);
        startActivity(intent);
    }

    public void two(View v) {
        Intent intent1=new Intent(Triangle_choise.this,Tr_two.class);
        startActivity(intent1);
    }


    /**
     * Returning true makes the inflated menu visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_standart, menu);

        return true;
    }

    /**
     * Ids are tested with separate ifs rather than else-if; after any branch runs, control still
     * reaches the superclass call, and its result is returned instead of true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menusettings) {
            Intent intent = new Intent(Triangle_choise.this, PreferenceMain.class);
            startActivity(intent);
        }

        if (id == R.id.home) {
            finish();
        }
        if (id == R.id.menurate) {

            startActivity(new Intent("android.intent.action.VIEW", Uri
                    .parse("https://play.google.com/store/apps/details?id=veldedor.build_calculate_pro")));

        }

        if (id == R.id.menucalc) {
            Intent intent20 = new Intent(Triangle_choise.this, Calculator.class);
            startActivity(intent20);
        }

        if (id == R.id.menugeometry) {

            startActivity(new Intent("android.intent.action.VIEW", Uri
                    .parse("https://play.google.com/store/apps/details?id=veldedor.geometryform")));

        }
        if (id == R.id.menumessage) {

            // Uses ACTION_SEND with a generic binary MIME type and wraps it in a chooser so the
            // user picks the app; the recipient and subject travel as extras.
            final Intent emailIntent = new Intent(
                    android.content.Intent.ACTION_SEND);
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@mail.example" });
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Строительный калькулятор [PRO]. Отзыв");
            emailIntent.setType("application/octet-stream");
            startActivity(Intent.createChooser(emailIntent, "Send Email"));


        }

        if (id == R.id.menuprog) {
            Intent intent255 = new Intent(Triangle_choise.this, Oprogramme.class);
            startActivity(intent255);
        }

        return super.onOptionsItemSelected(item);
    }

}
