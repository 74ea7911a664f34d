/*
 * Form for one entry with length, width, thickness, count and name. OK returns the area, and the
 * volume made from the area and thickness, along with the raw field text. Flag 2 prefills the form
 * for editing, and the saved-state bundle keeps the field text across rotation.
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

public class Surface_count extends AppCompatActivity {

    EditText hollowL, hollowW, hollowT, count, name;

    /**
     * Parsed inputs and derived results, filled only in ok.
     */
    float length, width, pieceCount, area, thickness, volume;

    /**
     * Always 1; it is saved and restored with the fields.
     */
    int quantity = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.surface_count);

        // находим элементы
        hollowL = findViewById(R.id.hollowl);
        hollowW = findViewById(R.id.holloww);
        hollowT = findViewById(R.id.hollowT);
        name = findViewById(R.id.name);
        count = findViewById(R.id.count);

        count.setText("1");

        hollowL.addTextChangedListener(new EdtextFil1(hollowL));
        hollowW.addTextChangedListener(new EdtextFil1(hollowW));
        hollowT.addTextChangedListener(new EdtextFil1(hollowT));
        count.addTextChangedListener(new EdtextFil1(count));

        // Flag 2 marks an edit launch; thickness comes in the "t" extra alongside the fields
        // Surface_area uses.
        if (getIntent().getFlags() == 2) {
            hollowL.setText(getIntent().getStringExtra("l"));
            hollowW.setText(getIntent().getStringExtra("w"));
            hollowT.setText(getIntent().getStringExtra("t"));
            count.setText(getIntent().getStringExtra("n"));
            name.setText(getIntent().getStringExtra("name"));
        }
    }

    //// Создание и нажатие кнопки Ок
    public void ok(View view) {
        Intent intent = new Intent();
        // проверяем пустые ли поля ввода
        if ((hollowL.length() == 0) || (hollowW.length() == 0) || (hollowT.length() == 0) || (count.length() == 0)) {
            Toast.makeText(this, "НЕ ПРОКАТИТ", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // читаем EditText и заполняем переменные число введенных значений
            length = Float.parseFloat(hollowL.getText().toString());
            width = Float.parseFloat(hollowW.getText().toString());
            thickness = Float.parseFloat(hollowT.getText().toString());
            pieceCount = Float.parseFloat(count.getText().toString());

            // Each side is divided by 1000 before multiplying, so 2000 and 3000 give 6.0.
            area = (length / 1000 * (width / 1000));
            // Thickness is not scaled, so a thickness of 200 on that 6.0 area gives a volume of
            // 1200.0.
            volume = (thickness * area);

            // кладем площадь и объем в интент, чтобы забрать на главный экран
            intent.putExtra("s", area);
            intent.putExtra("v", volume);
            intent.putExtra("l", hollowL.getText().toString());
            intent.putExtra("w", hollowW.getText().toString());
            // Thickness text goes back as "t" so that a later edit can prefill it.
            intent.putExtra("t", hollowT.getText().toString());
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
        outState.putString("t", hollowT.getText().toString());
        outState.putString("n", count.getText().toString());
        outState.putString("name", name.getText().toString());
        outState.putInt("kol", quantity);
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        // Runs after onCreate, so the restored text replaces any default or prefilled values,
        // including thickness.
        super.onRestoreInstanceState(savedInstanceState);
        hollowL.setText(savedInstanceState.getString("l"));
        hollowW.setText(savedInstanceState.getString("w"));
        hollowT.setText(savedInstanceState.getString("t"));
        count.setText(savedInstanceState.getString("n"));
        quantity = savedInstanceState.getInt("kol");
        name.setText(savedInstanceState.getString("name"));
    }

}
