/*
 * Shows fixed reference values for building blocks. A spinner lists block kinds from the
 * side_blocks_info string-array resource, and picking one writes six hard-coded text values into
 * six read-only fields. The only state is the spinner and these six fields. They are all looked up
 * in onCreate before the listener is attached, and each selection overwrites all six, so nothing
 * carries over between choices. The options menu dispatches each item to settings, the calculator,
 * store pages, a feedback mail chooser or the about screen.
 */
package veldedor.build_calculate_pro;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import veldedor.build_calculate_pro.calculator.Calculator;
import veldedor.build_calculate_pro.plugins.PreferenceMain;

// Справочные данные по строительным блокам.
public class BlockStroitelniInfo extends AppCompatActivity {
    Spinner spinVid; // Список видов блоков.

    /**
     * The six display fields are filled in the same order by every case of the selection listener,
     * and they hold plain strings, often ranges such as "35-150", that nothing here parses as
     * numbers.
     */
    EditText it1;
    EditText it2;
    EditText it3;
    EditText it4;
    EditText it5;
    EditText it6;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.block_stroitelni_info);
        spinVid = (Spinner) findViewById(R.id.spinVid);

        // Поля только для показа значений: тип ввода 0, клавиатура не вызывается.
        it1 = (EditText) findViewById(R.id.it1);
        it1.setRawInputType(0);

        it2 = (EditText) findViewById(R.id.it2);
        it2.setRawInputType(0);

        it3 = (EditText) findViewById(R.id.it3);
        it3.setRawInputType(0);

        it4 = (EditText) findViewById(R.id.it4);
        it4.setRawInputType(0);

        it5 = (EditText) findViewById(R.id.it5);
        it5.setRawInputType(0);

        it6 = (EditText) findViewById(R.id.it6);
        it6.setRawInputType(0);

        // Spinner rows come from the side_blocks_info array, and their order must match the switch
        // below: position 0 clears the fields and positions 1 through 6 each map to one fixed set
        // of values, so adding or reordering array entries requires updating the cases.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                this, R.array.side_blocks_info, R.layout.spinlight);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinVid.setAdapter(adapter);

        spinVid.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Android also calls this once after the adapter is attached, for the initial
            // selection at position 0, so the fields start out empty before the user picks
            // anything.
            public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
                // Positions above 6 match no case and leave the fields with their previous text.
                switch (pos) {
                    // The first row blanks all six fields so no values from an earlier choice
                    // remain visible.
                    case 0:
                        it1.setText("");
                        it2.setText("");
                        it3.setText("");
                        it4.setText("");
                        it5.setText("");
                        it6.setText("");
                        break;
                    // Every case writes all six fields, so switching from position 2 to position 5
                    // replaces "10-50" in it1 with "25-75", and likewise for the other five
                    // fields.
                    case 1:
                        it1.setText("35-150");
                        it2.setText("600-1800");
                        it3.setText("0.15-0.45");
                        it4.setText("50-200");
                        it5.setText("0");
                        it6.setText("50");
                        break;
                    case 2:
                        it1.setText("10-50");
                        it2.setText("450-900");
                        it3.setText("0.10-0.40");
                        it4.setText("25-50");
                        it5.setText("0.6-1.2");
                        it6.setText("95");
                        break;
                    case 3:
                        it1.setText("5-20");
                        it2.setText("200-600");
                        it3.setText("0.10-0.30");
                        it4.setText("10-30");
                        it5.setText("1.5");
                        it6.setText("100");
                        break;
                    case 4:
                        it1.setText("20-50");
                        it2.setText("500-900");
                        it3.setText("0.20-0.30");
                        it4.setText("25-100");
                        it5.setText("0.5-1.0");
                        it6.setText("60-80");
                        break;
                    case 5:
                        it1.setText("25-75");
                        it2.setText("500-1000");
                        it3.setText("0.30-0.50");
                        it4.setText("20");
                        it5.setText("0");
                        it6.setText("75");
                        break;
                    case 6:
                        it1.setText("50-150");
                        it2.setText("1000-2000");
                        it3.setText("0.30-0.80");
                        it4.setText("50-200");
                        it5.setText("0");
                        it6.setText("40");
                        break;
                }
            }

            // Left empty, so with no selection the fields keep whatever text they last received.
            public void onNothingSelected(AdapterView<?> arg) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu_standart resource and returns true so the menu is displayed.
        getMenuInflater().inflate(R.menu.menu_standart, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The checks below are separate ifs rather than else-ifs, but the item ids are distinct,
        // so at most one branch runs per tap.
        int id = item.getItemId();
        if (id == R.id.menusettings) {
            // Это интент Настройки программы.
            Intent intent = new Intent(this, PreferenceMain.class);
            startActivity(intent);
        }
        // Нажатие на кнопку домой закрывает текущую форму.
        if (id == android.R.id.home) {
            // finish() closes only this screen, and the method still continues to the superclass
            // call at the end.
            finish();
        }
        if (id == R.id.menurate) {
            // Этот интент отправит нас на страницу оценки программы.
            Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri
                    .parse("https://play.google.com/store/apps/details?id=veldedor.build_calculate_pro"));
            startActivity(intent2);
        }
        if (id == R.id.menucalc) {
            // Вызываем калькулятор из приложения.
            Intent intent3 = new Intent(this, Calculator.class);
            startActivity(intent3);
        }
        if (id == R.id.menugeometry) {
            // Переходим к вызову других программ автора.
            // Конкретно: сборник геометрических фигур.
            Intent intent4 = new Intent(Intent.ACTION_VIEW, Uri
                    .parse("https://play.google.com/store/apps/details?id=veldedor.geometryform"));
            startActivity(intent4);
        }
        // Отправка письма.
        if (id == R.id.menumessage) {
            // The send intent carries the recipient array and the subject as extras and is wrapped
            // in a chooser, so the system lists the apps able to handle it and the user picks one.
            Intent Email = new Intent(Intent.ACTION_SEND);
            Email.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
            Email.putExtra(Intent.EXTRA_SUBJECT, "Строительный калькулятор [PRO]. Отзыв");
            Email.setType("application/octet-stream");
            startActivity(Intent.createChooser(Email, "Send Email"));

        }
        if (id == R.id.menuprog) {
            // Меню о программе.
            Intent intent1 = new Intent(this, Oprogramme.class);
            startActivity(intent1);

        }


        // Every path ends here, so the superclass still receives the item even after a branch
        // above handled it, and its result is what this method returns.
        return super.onOptionsItemSelected(item);
    }
}
