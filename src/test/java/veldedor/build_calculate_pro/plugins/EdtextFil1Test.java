/*
 * Checks that the EdtextFil1 watcher rewrites an EditText's text as it changes. A lone point
 * becomes 0., a fraction is held to two digits, and a whole number passes unchanged.
 */
package veldedor.build_calculate_pro.plugins;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EdtextFil1Test {

    @Test
    public void keepsTwoDecimalsAndLeadsALonePointWithZero() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        // The watcher gets the same field it listens to, so it edits that field's text in place.
        field.addTextChangedListener(new EdtextFil1(field));
        field.setText(".");
        assertEquals("0.", field.getText().toString());
        field.setText("12.34");
        assertEquals("12.34", field.getText().toString());
        field.setText("12.345");
        assertEquals("12.34", field.getText().toString());
        // A digit typed inside the full fraction is dropped; a longer fraction is cut to two.
        field.getText().insert(3, "9");
        assertEquals("12.34", field.getText().toString());
        field.setText("12.3456");
        assertEquals("12.34", field.getText().toString());
        field.setText("1234");
        assertEquals("1234", field.getText().toString());
    }
}
