/*
 * Checks how AmericanConverter.converter turns typed feet-and-inches text into inches. A foot mark
 * counts as 12 inches, an inch mark adds whole and fractional inches, and text without a usable
 * mark gives 0.
 */
package veldedor.build_calculate_pro.plugins;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AmericanConverterTest {

    private final AmericanConverter ac = new AmericanConverter();

    private float inches(String typed) {
        // Every call passes null as the first argument, so these results come from the typed text
        // alone.
        return ac.converter(null, typed);
    }

    @Test
    public void feetAndInchesBecomeInches() {
        assertEquals(68.75f, inches("5' 8 3/4\""), 1e-4f);  // 5*12 + 8 + 3/4
        assertEquals(62f, inches("5' 2\""), 1e-4f);         // 5*12 + 2
        assertEquals(60.5f, inches("5' 1/2\""), 1e-4f);     // 5*12 + 1/2
        assertEquals(60f, inches("5'"), 1e-4f);
        assertEquals(60f, inches("5'6"), 1e-4f);             // no inch mark: the 6 is ignored
    }

    @Test
    public void inchesAloneAndUnmarkedText() {
        assertEquals(8.75f, inches("8 3/4\""), 1e-4f);
        assertEquals(0.75f, inches("3/4\""), 1e-4f);
        assertEquals(9f, inches("9\""), 1e-4f);
        // A bare number with no mark counts as nothing.
        assertEquals(0f, inches("12"), 1e-4f);
        assertEquals(0f, inches(""), 1e-4f);
        // Two foot marks give 0, not a sum.
        assertEquals(0f, inches("1' 2' 3\""), 1e-4f);
    }

    @Test(expected = NumberFormatException.class)
    public void nonNumericPieceThrows() {
        inches("a' 2\"");
    }
}
