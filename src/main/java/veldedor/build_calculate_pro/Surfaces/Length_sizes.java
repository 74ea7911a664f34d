/*
 * An editor form for one length entry with length, count and name fields, where count starts at
 * "1". When launched with flags 2 it prefills the fields from the intent extras. ok requires
 * non-empty length and count, then returns the three raw strings under "l", "n" and "name" with
 * RESULT_OK. Field text is saved and restored across recreation.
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

public class Length_sizes extends AppCompatActivity {
    EditText lengthIN, name, count;

    float lengthValue, widthValue, countValue, area;
    int quantity = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.length_sizes);

        lengthIN = (EditText) findViewById(R.id.lengthIN);

        name = (EditText) findViewById(R.id.name);

        count = (EditText) findViewById(R.id.count);
        count.setText("1");

        lengthIN.addTextChangedListener(new EdtextFil1(lengthIN));
        count.addTextChangedListener(new EdtextFil1(count));

        // Flags 2 are set by Length_clicker for an edit. An add sends flags 0, so the fields keep
        // their defaults.
        if (getIntent().getFlags() == 2) {

            lengthIN.setText(getIntent().getStringExtra("l"));
            count.setText(getIntent().getStringExtra("n"));
            name.setText(getIntent().getStringExtra("name"));
        }
    }

    public void ok(View view) {
        Intent areaIntent = new Intent();
        // Only emptiness is checked, and name may be left blank. On failure a short toast is shown
        // and the activity stays open without a result.
        if(lengthIN.length() == 0 || count.length() == 0){
            Toast.makeText(this, "НЕ ПРОКАТИТ", Toast.LENGTH_SHORT).show();
        }else {
            // Float.parseFloat throws on text it cannot parse, before any result is set. Only the
            // raw strings are returned, and Length_list recomputes totals from them.
            lengthValue = Float.parseFloat(lengthIN.getText().toString());
            countValue = Float.parseFloat(count.getText().toString());
            area = ((lengthValue / 1000) * (widthValue / 1000));
            areaIntent.putExtra("l", lengthIN.getText().toString());
            areaIntent.putExtra("n", count.getText().toString());
            areaIntent.putExtra("name", name.getText().toString());
            setResult(RESULT_OK, areaIntent);
            finish();
        }
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("l", lengthIN.getText().toString());
        outState.putString("n", count.getText().toString());
        outState.putString("name", name.getText().toString());
        outState.putInt("kol", quantity);
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Android calls onRestoreInstanceState after onCreate, so saved text overrides both the
        // default count "1" and any prefilled extras.
        lengthIN.setText(savedInstanceState.getString("l"));
        count.setText(savedInstanceState.getString("n"));
        quantity = savedInstanceState.getInt("kol");
        name.setText(savedInstanceState.getString("name"));
    }


}
