/*
 * Collects the length, width, thickness, count and name of one surface, computes its area and
 * volume, and returns them with setResult under the same extra keys that
 * Surface_vollist.onActivityResult reads. A launch carrying flag 2 pre-fills the form from the
 * intent extras, for editing an existing row.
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

/**
 * Занесение данных импортируемого на экран данных Площади и расчёт
 */

public class Surface_volume extends AppCompatActivity {
    EditText hollowL;
    EditText hollowW;
    EditText hollowT;
    EditText name;
    EditText count;
    /**
     * Saved and restored under "kol"; nothing else in this class changes it from 1.
     */
    int pieceCount = 1;
    float length;
    float width;
    float thickness;
    float quantity;
    float area;
    float volume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.surface_volume);
        hollowL = (EditText)findViewById(R.id.hollowl);
        hollowW = (EditText)findViewById(R.id.holloww);
        hollowT = (EditText)findViewById(R.id.hollowT);
        name = (EditText)findViewById(R.id.name);
        count = (EditText)findViewById(R.id.count);

        // The default count is set before the EdtextFil1 listeners are attached, so it does not
        // pass through them, while values pre-filled for editing do.
        count.setText("1");

        hollowL.addTextChangedListener(new EdtextFil1(hollowL));
        hollowW.addTextChangedListener(new EdtextFil1(hollowW));
        hollowT.addTextChangedListener(new EdtextFil1(hollowT));
        count.addTextChangedListener(new EdtextFil1(count));
        // Flag 2 marks an edit: the form is filled from the extras of the row being changed.
        if(getIntent().getFlags() == 2) {
            hollowL.setText(getIntent().getStringExtra("l"));
            hollowW.setText(getIntent().getStringExtra("w"));
            hollowT.setText(getIntent().getStringExtra("t"));
            count.setText(getIntent().getStringExtra("n"));
            name.setText(getIntent().getStringExtra("name"));
        }
    }

    /**
     * Requires all four numeric fields to be non-empty; otherwise a toast is shown and the screen
     * stays open.
     */
    public void ok(View v) {
        Intent data = new Intent ();
        if(hollowL.length() != 0 && hollowW.length() != 0 && hollowT.length() != 0 && count.length() != 0) {
            // parseFloat throws NumberFormatException on text that is not a number, such as a lone
            // ".".
            length = Float.parseFloat(hollowL.getText().toString());
            width = Float.parseFloat(hollowW.getText().toString());
            thickness = Float.parseFloat(hollowT.getText().toString());
            quantity = Float.parseFloat(count.getText().toString());
            // Each side is divided by 1000. For example, 2000 and 1500 give 2 * 1.5 = 3.0.
            area = ((length / 1000) * (width / 1000));
            // Thickness is not scaled, so 3.0 with a thickness of 20 gives a volume of 60.0.
            volume = area * thickness;
            data.putExtra("s", area);
            data.putExtra("v", volume);
            // The raw field texts are returned as well, so an edit can reopen the form with what
            // was typed.
            data.putExtra("l", hollowL.getText().toString());
            data.putExtra("w", hollowW.getText().toString());
            data.putExtra("t", hollowT.getText().toString());
            data.putExtra("n", count.getText().toString());
            data.putExtra("name", name.getText().toString());

            setResult(RESULT_OK, data);
            finish();
        }
        else {
            Toast t = Toast.makeText(this,
                    "НЕ ПРОКАТИТ", Toast.LENGTH_SHORT);
            t.show();
        }
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("l", hollowL.getText().toString());
        outState.putString("w", hollowW.getText().toString());
        outState.putString("t", hollowT.getText().toString());
        outState.putString("n", count.getText().toString());
        outState.putString("name", name.getText().toString());
        outState.putInt("kol", pieceCount);
    }
    /**
     * Runs after onCreate, so the saved texts overwrite the default count and any values
     * pre-filled from the intent.
     */
    @Override
    protected void onRestoreInstanceState(Bundle outState) {
        super.onRestoreInstanceState(outState);
        hollowL.setText(outState.getString("l"));
        hollowW.setText(outState.getString("w"));
        hollowT.setText(outState.getString("t"));
        count.setText(outState.getString("n"));
        pieceCount = outState.getInt("kol");
        name.setText(outState.getString("name"));
    }
}
