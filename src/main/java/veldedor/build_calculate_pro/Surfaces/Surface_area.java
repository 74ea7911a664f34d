/*
 * Form for one surface entry: length, width, count and name. OK validates the fields and returns
 * them, plus the computed area, to the caller as an OK result. When launched with flag 2, the
 * fields start filled from the intent extras for editing. Field text survives rotation through the
 * saved-state bundle.
 */
package veldedor.build_calculate_pro.Surfaces;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.plugins.EdtextFil1;

public class Surface_area extends AppCompatActivity {

    EditText hollowL, hollowW, count, name;

    /**
     * Parsed values from the form, filled only in ok.
     */
    float length, width, pieceCount, area;

    /**
     * Always 1; it is saved and restored with the fields.
     */
    int quantity = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.surface_area);

        // находим элементы
        hollowL = findViewById(R.id.hollowl);
        hollowW = findViewById(R.id.holloww);
        name = findViewById(R.id.name);
        count = findViewById(R.id.count);

        // Default count for a new entry; an edit launch or restored state overwrites it.
        count.setText("1");

        hollowL.addTextChangedListener(new EdtextFil1(hollowL));
        hollowW.addTextChangedListener(new EdtextFil1(hollowW));
        count.addTextChangedListener(new EdtextFil1(count));

        // Flag 2 marks an edit launch; the caller puts the current row values in the extras, and
        // they fill the form.
        if (getIntent().getFlags() == 2) {
            hollowL.setText(getIntent().getStringExtra("l"));
            hollowW.setText(getIntent().getStringExtra("w"));
            count.setText(getIntent().getStringExtra("n"));
            name.setText(getIntent().getStringExtra("name"));
        }
    }

    //// Создание и нажатие кнопки Ок
    public void ok(View view) {
        Intent intent = new Intent();
        // проверяем пустые ли поля ввода
        if ((hollowL.length() == 0) || (hollowW.length() == 0) || (count.length() == 0)) {
            Toast.makeText(this, "НЕ ПРОКАТИТ", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // читаем EditText и заполняем переменные число введенных значений
            length = Float.parseFloat(hollowL.getText().toString());
            width = Float.parseFloat(hollowW.getText().toString());
            pieceCount = Float.parseFloat(count.getText().toString());

            // Each side is divided by 1000 before multiplying, so 2000 and 3000 give an area of
            // 6.0.
            area = (length / 1000 * (width / 1000));

            // кладем площадь в интент, чтобы забрать на главный экран
            intent.putExtra("s", area);
            // Raw field text is returned along with the area so that the list can show the values
            // as typed and prefill them on a later edit.
            intent.putExtra("l", hollowL.getText().toString());
            intent.putExtra("w", hollowW.getText().toString());
            intent.putExtra("n", count.getText().toString());
            intent.putExtra("name", name.getText().toString());
            // закрываем актив площадей и возвращаемся на главный
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    //*** сохраняем данные полей ввода, чтобы они не пропали при перевороте телефона
    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        outState.putString("l", hollowL.getText().toString());
        outState.putString("w", hollowW.getText().toString());
        outState.putString("n", count.getText().toString());
        outState.putString("name", name.getText().toString());
        outState.putInt("kol", quantity);
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        // Called after onCreate, so restored text replaces both the default "1" and any values
        // prefilled for an edit.
        super.onRestoreInstanceState(savedInstanceState);
        hollowL.setText(savedInstanceState.getString("l"));
        hollowW.setText(savedInstanceState.getString("w"));
        count.setText(savedInstanceState.getString("n"));
        quantity = savedInstanceState.getInt("kol");
        name.setText(savedInstanceState.getString("name"));
    }

}
