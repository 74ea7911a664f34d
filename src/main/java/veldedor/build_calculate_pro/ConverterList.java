/*
 * Presents a list of unit converters loaded from the ConverterList string-array resource and opens
 * the matching converter screen when a row is tapped. The tap listener maps the row id to one of
 * ten activity classes, so the order of the array entries must match the id checks. The options
 * menu inflates the menu_standart resource and dispatches each item to settings, the calculator,
 * store pages, a feedback mail chooser or the about screen, then passes the item on to the
 * superclass.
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
import android.widget.ListView;

import veldedor.build_calculate_pro.calculator.Calculator;
import veldedor.build_calculate_pro.dialog_convert_list.Celsium_farengheit;
import veldedor.build_calculate_pro.dialog_convert_list.Gramm_funt;
import veldedor.build_calculate_pro.dialog_convert_list.Gramm_uncii;
import veldedor.build_calculate_pro.dialog_convert_list.Joule_Kilokall;
import veldedor.build_calculate_pro.dialog_convert_list.Kilogramm_funt;
import veldedor.build_calculate_pro.dialog_convert_list.Kvt_joule;
import veldedor.build_calculate_pro.dialog_convert_list.Litr_gallon;
import veldedor.build_calculate_pro.dialog_convert_list.Metr_fut;
import veldedor.build_calculate_pro.dialog_convert_list.Metr_yard;
import veldedor.build_calculate_pro.dialog_convert_list.Santim_duim;
import veldedor.build_calculate_pro.plugins.PreferenceMain;

public class ConverterList extends AppCompatActivity {

    // Список конвертеров единиц измерения.
    ListView list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.converter_list);
        list = (ListView) findViewById(R.id.list);
        // ArrayAdapter reports each row's position as its item id, so the id the click listener
        // receives equals the tapped row index, counted from 0.
        ArrayAdapter < CharSequence > adapter = ArrayAdapter.createFromResource(this,R.array.ConverterList, R.layout.mainliststyle);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Находим id нажатого элемента, после чего запускаем нужную активность.
                int _id = (int) id;
                // Переход к нужному конвертеру, в зависимости от того какой пункт выбран.
                if (_id == 0) {
                    Intent intent = new Intent(ConverterList.this,
                            Celsium_farengheit.class);
                    startActivity(intent);
                }
                if (_id == 1) {
                    Intent intent = new Intent(ConverterList.this,
                            Santim_duim.class);
                    startActivity(intent);
                }
                if (_id == 2) {
                    Intent intent = new Intent(ConverterList.this,
                            Metr_fut.class);
                    startActivity(intent);
                }
                if (_id == 3) {
                    Intent intent = new Intent(ConverterList.this,
                            Metr_yard.class);
                    startActivity(intent);
                }
                if (_id == 4) {
                    Intent intent = new Intent(ConverterList.this,
                            Kilogramm_funt.class);
                    startActivity(intent);
                }
                if (_id == 5) {
                    Intent intent = new Intent(ConverterList.this,
                            Gramm_funt.class);
                    startActivity(intent);
                }
                if (_id == 6) {
                    Intent intent = new Intent(ConverterList.this,
                            Gramm_uncii.class);
                    startActivity(intent);
                }
                if (_id == 7) {
                    Intent intent = new Intent(ConverterList.this,
                            Joule_Kilokall.class);
                    startActivity(intent);
                }
                if (_id == 8) {
                    Intent intent = new Intent(ConverterList.this,
                            Kvt_joule.class);
                    startActivity(intent);
                }
                if (_id == 9) {
                    // Id 9 is the last mapped row, so any rows added after it in the array need a
                    // new branch here.
                    Intent intent = new Intent(ConverterList.this,
                            Litr_gallon.class);
                    startActivity(intent);
                }


            }
        });

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the shared menu resource and returns true so the menu is displayed.
        getMenuInflater().inflate(R.menu.menu_standart, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled id either starts one activity or closes this screen, and no branch returns
        // early.
        int id = item.getItemId();
        if (id == R.id.menusettings) {
            // Это интент Настройки программы.
            Intent intent = new Intent(this, PreferenceMain.class);
            startActivity(intent);
        }
        // Нажатие на кнопку домой закрывает текущую форму.
        if (id == R.id.home) {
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
            // in a chooser, so the system lists the apps able to send it and the user picks one.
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


        // Reached after any branch above, so the superclass still receives every item, and its
        // return value is what this method reports.
        return super.onOptionsItemSelected(item);
    }
}
