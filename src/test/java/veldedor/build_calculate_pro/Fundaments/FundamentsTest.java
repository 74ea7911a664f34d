package veldedor.build_calculate_pro.Fundaments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import veldedor.build_calculate_pro.Dops.DopPillow;
import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.Ui;

@RunWith(RobolectricTestRunner.class)
public class FundamentsTest {

    private static final int[] IN = {R.id.in1, R.id.in2, R.id.in3, R.id.in4, R.id.in5, R.id.in6};

    /** Sides A and B in metres, height and strip width in the centimetres the screen opens on. */
    private static String strip(Class<? extends Activity> screen, String... values) {
        Activity a = Robolectric.setupActivity(screen);
        for (int i = 0; i < values.length; i++) Ui.type(a, IN[i], values[i]);
        return Ui.text(a, R.id.result);
    }

    private static String metric(String ring, String side, String volume, String weight, String cost) {
        return "Section area: " + ring + " m²\nOuter side surface: " + side + " m²\nConcrete volume: " + volume
                + " m³\nPerimeter: 32 m\nConcrete weight: " + weight + " kg\nLoad on soil: 0.36 kg/cm²\nConcrete cost: " + cost + " руб";
    }

    @Test
    public void stripFoundations() {
        // 10 x 6 m, 150 cm high, 40 cm wide: ring 60 - 9.2*5.2 = 12.16 m², side 32*1.5 = 48 m²,
        // 12.16*1.5 = 18.24 m³, 18.24*2400 = 43776 kg, 43776/121600 = 0.36 kg/cm², 18.24*5000 = 91200.
        assertEquals(metric("12.2", "48", "18.2", "43,776", "91,200"), strip(FundLenta.class, "10", "6", "150", "40", "5000"));
        // Plus an inner wall (10-0.8)*0.4 = 3.68 m²: 15.84 m², 23.76 m³, 57024 kg, 118800.
        assertEquals(metric("15.8", "48", "23.8", "57,024", "118,800"), strip(FundLentaX2.class, "10", "6", "150", "40", "5000"));
        // Plus a short wall 2 m * 0.4 = 0.8 m²: 16.64 m², 24.96 m³, 59904 kg, 124800.
        assertEquals(metric("16.6", "48", "25", "59,904", "124,800"), strip(FundLentaX3.class, "10", "6", "150", "40", "5000", "2"));
        // Two crossing walls: 12.16 + 3.68 + (6-1.2)*0.4 = 17.76 m², 26.64 m³, 63936 kg, 133200.
        assertEquals(metric("17.8", "48", "26.6", "63,936", "133,200"), strip(FundLentaX4.class, "10", "6", "150", "40", "5000"));
    }

    @Test
    public void slabHandsOverToSandCushion() {
        FundPlita plita = Robolectric.setupActivity(FundPlita.class);
        // Before any result the cushion button hands nothing on.
        Ui.button(plita.findViewById(R.id.dops), "Sand cushion under the slab").performClick();
        assertEquals(null, shadowOf(plita).getNextStartedActivity());
        Ui.type(plita, R.id.in1, "9");
        Ui.type(plita, R.id.in2, "9");
        Ui.type(plita, R.id.in3, "30");
        Ui.type(plita, R.id.in4, "5000");
        // 9 x 9 x 0.3 m: 81 m², 24.3 m³, perimeter 36 m, edge 36*0.3 = 10.8 m², 24.3*2400 = 58320 kg,
        // 58320/810000 = 0.072 kg/cm², 24.3*5000 = 121500.
        assertEquals("Slab area: 81 m²\nConcrete volume: 24.3 m³\nPerimeter: 36 m\nEdge formwork: 10.8 m²\n"
                + "Concrete weight: 58,320 kg\nLoad on soil: 0.072 kg/cm²\nConcrete cost: 121,500 руб", Ui.text(plita, R.id.result));

        Ui.button(plita.findViewById(R.id.dops), "Sand cushion under the slab").performClick();
        Intent handed = shadowOf(plita).getNextStartedActivity();
        assertEquals(DopPillow.class.getName(), handed.getComponent().getClassName());
        DopPillow pillow = Robolectric.buildActivity(DopPillow.class, handed).setup().get();
        assertEquals("Area: 81.0 m²\nPerimeter: 36 m", Ui.text(pillow, R.id.inputdata)); // the slab's, one per line
        Ui.pick(pillow, R.id.spinnertype, 2);
        Ui.type(pillow, R.id.in2, "500");
        Ui.type(pillow, R.id.in3, "150");
        // Side sqrt(81) = 9 m plus 0.5 m overhang: 9.5² = 90.25 m², * 0.15 m = 13.54 m³, * 1600 = 21660 kg.
        assertEquals("Fill area: 90.2 m²\nVolume: 13.5 m³\nWeight: 21,660 kg", Ui.text(pillow, R.id.result));
    }

    @Test
    public void emptyFieldUnitSwitchAndFootMode() {
        FundLenta a = Robolectric.setupActivity(FundLenta.class);
        Ui.type(a, R.id.in1, "10");
        Ui.type(a, R.id.in2, "6");
        Ui.type(a, R.id.in3, "150");
        Ui.type(a, R.id.in4, "40");
        // Height in metres instead of centimetres: 1.5 -> 150 cm becomes 150 m, so 12.16*150 = 1824 m³.
        Ui.pick(a, R.id.in3sp, 0);
        assertEquals("1,824", Ui.text(a, R.id.result).split("Concrete volume: ")[1].split(" ")[0]);
        Ui.type(a, R.id.in3, "");
        assertEquals("", Ui.text(a, R.id.result));
        assertEquals("", Ui.text(a, R.id.input_value));

        // Feet and inches: 10' x 6', 2' high, 1' wide, $100 per yd³. Ring 60 - 8*4 = 28 ft², side
        // 32*2 = 64 ft², 56 ft³ = 2.074 yd³ = 1.586 m³, 2.074*4057 = 8414.5 lb = 3816.8 kg,
        // 8414.5/(144*28) = 2.087 psi, 2.074*100 = 207.4.
        Ui.tap(a, R.id.footchoose);
        Ui.type(a, R.id.fin1, "10'");
        Ui.type(a, R.id.fin2, "6'");
        Ui.type(a, R.id.fin3, "2'");
        Ui.type(a, R.id.fin4, "1'");
        Ui.type(a, R.id.fin5, "100");
        Ui.button(a.findViewById(R.id.usbutton), "Calculate").performClick();
        assertEquals("Section area: 28 ft²\nOuter side surface: 64 ft²\nConcrete volume: 2.1 yd³ (56 ft³, 1.6 m³)\n"
                + "Perimeter: 32 ft\nConcrete weight: 8,414.5 lb (3,816.8 kg)\nLoad on soil: 2.087 psi\nConcrete cost: 207.4 руб",
                Ui.text(a, R.id.result));
    }
}
