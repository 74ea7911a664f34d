/*
 * Checks the triangle screens. The chooser opens either calculator, Tr_one solves a triangle from
 * three sides and Tr_two from one side and two angles. Each calculator recomputes as the fields
 * are typed, and its result view shows an error string when the input cannot form a triangle.
 */
package veldedor.build_calculate_pro.Treugolnik;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static veldedor.build_calculate_pro.Ui.text;
import static veldedor.build_calculate_pro.Ui.type;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.Ui;

@RunWith(RobolectricTestRunner.class)
public class TrianglesTest {

    @Test
    public void choiseOpensBothCalculators() {
        Triangle_choise a = Robolectric.setupActivity(Triangle_choise.class);
        View root = a.findViewById(android.R.id.content);
        // The buttons are found by their label strings inside the content view, and clicking each
        // one starts its calculator.
        Ui.button(root, a.getString(R.string.tr_one)).performClick();
        assertEquals(Tr_one.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Ui.button(root, a.getString(R.string.tr_two)).performClick();
        assertEquals(Tr_two.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void threeSides() {
        Tr_one a = Robolectric.setupActivity(Tr_one.class);
        // 3, 4, 5: perimeter 12, Heron sqrt(6·3·2·1) = 6; angles atan(3/4) = 36.9°, 53.1°, 90°;
        // heights 2·6/3 = 4, 2·6/4 = 3, 2·6/5 = 2.4.
        type(a, R.id.in1, "3");
        type(a, R.id.in2, "4");
        // With only two sides typed the result stays empty.
        assertEquals("", text(a, R.id.result));
        type(a, R.id.in3, "5");
        assertEquals("Perimeter: 12 m\nArea: 6 m²\nAngles opposite a, b, c: 36.9°, 53.1°, 90°\n"
                + "Heights to a, b, c: 4, 3, 2.4 m", text(a, R.id.result));
        // 3 + 4 < 8: no triangle.
        type(a, R.id.in3, "8");
        // The sides fail the triangle inequality, so the tr_error1 string replaces the figures.
        assertEquals(a.getString(R.string.tr_error1), text(a, R.id.result));
    }

    @Test
    public void sideAndTwoAngles() {
        Tr_two a = Robolectric.setupActivity(Tr_two.class);
        // c = 3 between 90° and 53.13°: γ = 36.87°, a = 3·1/0.6 = 5, b = 3·0.8/0.6 = 4,
        // perimeter 12, area 5·4·0.6/2 = 6, height to c 2·6/3 = 4.
        type(a, R.id.in1, "3");
        type(a, R.id.in2, "90");
        // 53.13° is close enough to atan(4/3) that the rounded output shows the exact 3-4-5
        // triangle.
        type(a, R.id.in3, "53.13");
        assertEquals("Side a: 5 m\nSide b: 4 m\nAngle γ: 36.9°\nPerimeter: 12 m\nArea: 6 m²\nHeight to c: 4 m",
                text(a, R.id.result));
        // 90° + 95° leaves nothing for γ.
        type(a, R.id.in3, "95");
        // The two angles already add to 185°, so the tr_error2 string is shown.
        assertEquals(a.getString(R.string.tr_error2), text(a, R.id.result));
    }
}
