package veldedor.build_calculate_pro.BetonSostav;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.Ui;

@RunWith(RobolectricTestRunner.class)
public class ConcreteTest {

    @Test
    public void concreteMix() {
        Beton a = Robolectric.setupActivity(Beton.class);
        Ui.type(a, R.id.in1, "2");
        Ui.type(a, R.id.in2, "50");
        Ui.type(a, R.id.in3, "400");
        // M200 per m³: 250 kg cement, 700 kg sand, 1200 kg gravel, 195 l water; times 2 m³.
        // 500 kg cement = 10 bags of 50 kg, at 400 each = 4000.
        assertEquals("Cement: 500 kg\nSand: 1,400 kg\nGravel: 2,400 kg\nWater: 390 l\nCement bags: 10\nCost: 4,000 руб",
                Ui.text(a, R.id.result));
        // M400 in litres: 300 l = 0.3 m³, 420*0.3 = 126 kg cement, so 3 bags (2.52 rounded up) = 1200.
        Ui.pick(a, R.id.in2sp, 6);
        Ui.pick(a, R.id.in1sp, 1);
        Ui.type(a, R.id.in1, "300");
        assertEquals("Cement: 126 kg\nSand: 151.5 kg\nGravel: 340.5 kg\nWater: 54 l\nCement bags: 3\nCost: 1,200 руб",
                Ui.text(a, R.id.result));
        Ui.type(a, R.id.in1, "");
        assertEquals("", Ui.text(a, R.id.result));
    }

    @Test
    public void wellRings() {
        ConcreteRing a = Robolectric.setupActivity(ConcreteRing.class);
        Ui.type(a, R.id.in1, "116");
        Ui.type(a, R.id.in2, "100");
        Ui.type(a, R.id.in3, "90");
        Ui.type(a, R.id.in4, "3");
        Ui.type(a, R.id.in5, "5000");
        // pi/4 * (1.16² - 1²) * 0.9 = 0.7854 * 0.3456 * 0.9 = 0.2443 m³, * 2500 = 610.7 kg; three
        // rings 0.7329 m³, 1832.2 kg; depth 2.7 m; capacity 0.7854 * 1 * 2.7 = 2.121 m³; 0.7329*5000 = 3664.4.
        assertEquals("One ring: 0.244 m³, 610.7 kg\nAll rings: 0.733 m³, 1,832.2 kg\nWell depth: 2.7 m\n"
                + "Well capacity: 2.121 m³\nCost: 3,664.4 руб", Ui.text(a, R.id.result));
        Ui.type(a, R.id.in2, "120");
        assertEquals("The inner diameter must be smaller than the outer one", Ui.text(a, R.id.result));
    }
}
