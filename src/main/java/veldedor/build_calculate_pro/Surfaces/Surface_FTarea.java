/*
 * An editor form for one surface entry with length, width, count and name fields; length and width
 * are typed on a CustomKeyboard. ok converts length and width with AmericanConverter, multiplies
 * (length/12) by (width/12), and returns that float under "s". The raw "l", "w", "n" and "name"
 * strings are returned beside it with RESULT_OK. Flags 2 on the launching intent, as
 * Surface_FTclicker sets them, prefill the fields for an edit. Back hides the keyboard before it
 * leaves the screen.
 */
package veldedor.build_calculate_pro.Surfaces;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.plugins.AmericanConverter;
import veldedor.build_calculate_pro.plugins.CustomKeyboard;
import veldedor.build_calculate_pro.plugins.EdtextFil1;
import veldedor.build_calculate_pro.plugins.Helpfull;

public class Surface_FTarea extends AppCompatActivity {

    Helpfull helper;
    EditText hollowL, hollowW, name, count;
    CustomKeyboard mCustomKeyboard;

    float lengthValue, widthValue, countValue, area;
    int quantity = 1;

    AmericanConverter converter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.surface_ftarea);

        converter = new AmericanConverter();
        helper = new Helpfull();
        // The keyboard is bound to the keyboardview with the ftkbd layout. Only the two dimension
        // fields are registered with it, so count and name use normal input.
        mCustomKeyboard = new CustomKeyboard(this, R.id.keyboardview, R.xml.ftkbd);
        mCustomKeyboard.registerEditText(R.id.hollowL);
        mCustomKeyboard.registerEditText(R.id.hollowW);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/helvthin.otf");

        hollowL = (EditText) findViewById(R.id.hollowL);
        // Moves the cursor to the end of the text the field holds from the layout. Any prefill
        // from extras happens later in this method.
        hollowL.setSelection(hollowL.getText().length());
        hollowL.setTypeface(typeface);

        hollowW = (EditText) findViewById(R.id.hollowW);
        hollowW.setSelection(hollowW.getText().length());
        hollowW.setTypeface(typeface);

        name = (EditText) findViewById(R.id.name);
        name.setTypeface(typeface);

        count = (EditText) findViewById(R.id.count);
        count.setTypeface(typeface);
        count.setText("1");

        hollowL.addTextChangedListener(new EdtextFil1(hollowL));
        hollowW.addTextChangedListener(new EdtextFil1(hollowW));
        count.addTextChangedListener(new EdtextFil1(count));

        // Flags 2 mark an edit, and the fields are filled from the extras. Other flags leave count
        // at "1" and the rest as in the layout.
        if (getIntent().getFlags() == 2) {
            hollowL.setText(getIntent().getStringExtra("l"));
            hollowW.setText(getIntent().getStringExtra("w"));
            count.setText(getIntent().getStringExtra("n"));
            name.setText(getIntent().getStringExtra("name"));
        }
    }

    public void ok(View view) {
        Intent areaIntent = new Intent();
        // All three numeric fields must be non-empty, while name may be blank. Otherwise a
        // snackbar with error_empty_fields is shown through Helpfull and nothing is returned.
        if(hollowL.length() == 0 || hollowW.length() == 0 || count.length() == 0){
            helper.snackbarshow(view, R.string.error_empty_fields);
        }else {
            lengthValue = converter.converter(view, hollowL.getText().toString());
            widthValue = converter.converter(view, hollowW.getText().toString());
            countValue = Float.parseFloat(count.getText().toString());
            // Each converted value is divided by 12 before the product. For example, converted
            // values 120 and 96 give 10 × 8 = 80. The count is not applied, so "s" is for a single
            // piece and the count goes back only as text.
            area = ((lengthValue / 12) * (widthValue / 12));
            areaIntent.putExtra("s", area);
            areaIntent.putExtra("l", hollowL.getText().toString());
            areaIntent.putExtra("w", hollowW.getText().toString());
            areaIntent.putExtra("n", count.getText().toString());
            areaIntent.putExtra("name", name.getText().toString());
            setResult(RESULT_OK, areaIntent);
            finish();
        }
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("l", hollowL.getText().toString());
        outState.putString("w", hollowW.getText().toString());
        outState.putString("n", count.getText().toString());
        outState.putString("name", name.getText().toString());
        outState.putInt("kol", quantity);
    }

    /**
     * This runs after onCreate, so the saved text replaces any prefill from the intent extras.
     */
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        hollowL.setText(savedInstanceState.getString("l"));
        hollowW.setText(savedInstanceState.getString("w"));
        count.setText(savedInstanceState.getString("n"));
        quantity = savedInstanceState.getInt("kol");
        name.setText(savedInstanceState.getString("name"));
    }

    @Override
    public void onBackPressed()
    {
        // The first Back press only hides a visible custom keyboard. A later one finishes without
        // setResult, so the caller receives RESULT_CANCELED.
        if( mCustomKeyboard.isCustomKeyboardVisible() ) mCustomKeyboard.hideCustomKeyboard(); else this.finish();
    }

}
