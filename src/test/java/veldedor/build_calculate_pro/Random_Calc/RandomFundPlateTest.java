package veldedor.build_calculate_pro.Random_Calc;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import veldedor.build_calculate_pro.Areas.Pl_Pryamoug;
import veldedor.build_calculate_pro.Areas.Pl_Triangle;
import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.Ui;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RandomFundPlateTest {

    @Test
    public void slabFromTheAreaScreen() {
        Activity rect = Robolectric.setupActivity(Pl_Pryamoug.class);
        Ui.type(rect, R.id.in1, "3");
        Ui.type(rect, R.id.in2, "4");
        // An emptied side hides the button, so no stale area is handed on.
        Ui.type(rect, R.id.in2, "");
        assertEquals(View.GONE, rect.findViewById(R.id.gf).getVisibility());
        Ui.type(rect, R.id.in2, "4");
        Ui.tap(rect, R.id.gf);
        Intent sent = shadowOf(rect).getNextStartedActivity();
        assertEquals(RandomFundPlate.class.getName(), sent.getComponent().getClassName());

        RandomFundPlate plate = Robolectric.buildActivity(RandomFundPlate.class, sent).setup().get();
        // 3 × 4 m arrives as area 12.00 and perimeter 14.00.
        assertEquals("12.00", Ui.text(plate, R.id.in1));
        assertEquals("14.00", Ui.text(plate, R.id.in2));
        assertEquals("Perimeter: 14.00 m", Ui.text(plate, R.id.Bvalue)); // Html drops the string's leading line break
        // No thickness: nothing is computed.
        Ui.tap(plate, R.id.butitog);
        assertEquals("", Ui.text(plate, R.id.result));

        Ui.type(plate, R.id.in3, "10");
        Ui.type(plate, R.id.in4, "5000");
        Ui.tap(plate, R.id.butitog);
        // 10 cm slab: 12·0.1 = 1.2 m³, 1.2·2400 = 2880 kg, edges 14·0.1 = 1.4 m²,
        // load 2880/(10000·12) = 0.024 kg/cm², cost 5000·1.2 = 6000.
        assertEquals("Area: 12 m²\nPerimeter: 14 m\nConcrete: 1.2 m³\nEdge area: 1.4 m²\nWeight: 2,880 kg\n"
                + "Load: 0.02 kg/cm²\nConcrete cost: 6,000 руб", Ui.text(plate, R.id.result));

        // Clear keeps the area and perimeter, empties the rest.
        Ui.tap(plate, R.id.butres);
        assertEquals("", Ui.text(plate, R.id.result) + Ui.text(plate, R.id.in3) + Ui.text(plate, R.id.in4));
        assertEquals("12.00", Ui.text(plate, R.id.in1));
        // An emptied area is asked for again, not read.
        Ui.type(plate, R.id.in1, "");
        Ui.type(plate, R.id.in3, "10");
        Ui.tap(plate, R.id.butitog);
        assertEquals("", Ui.text(plate, R.id.result));
        assertEquals("Пожалуйста, заполните все поля =)", ShadowToast.getTextOfLatestToast());

        // Triangle 50, 50, 60 m: Heron √(80·30·30·20) = 1200 m², perimeter 160; 10 cm slab 120 m³,
        // 120·2400 = 288,000 kg, edges 16 m², load 288000/(10000·1200) = 0.024, cost 120·5000.
        Activity tri = Robolectric.setupActivity(Pl_Triangle.class);
        Ui.type(tri, R.id.in1, "50");
        Ui.type(tri, R.id.in2, "50");
        Ui.type(tri, R.id.in3, "60");
        Ui.tap(tri, R.id.gf);
        plate = Robolectric.buildActivity(RandomFundPlate.class, shadowOf(tri).getNextStartedActivity()).setup().get();
        Ui.type(plate, R.id.in3, "10");
        Ui.type(plate, R.id.in4, "5000");
        Ui.tap(plate, R.id.butitog);
        assertEquals("Area: 1,200 m²\nPerimeter: 160 m\nConcrete: 120 m³\nEdge area: 16 m²\nWeight: 288,000 kg\n"
                + "Load: 0.02 kg/cm²\nConcrete cost: 600,000 руб", Ui.text(plate, R.id.result));
    }
}
