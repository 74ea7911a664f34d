package veldedor.build_calculate_pro.Materials;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.Ui;

@RunWith(RobolectricTestRunner.class)
public class SandPillowTest {

    @Test
    public void cushionWithCompactionBucketsAndCost() {
        SandPillow a = Robolectric.setupActivity(SandPillow.class);
        View root = a.findViewById(android.R.id.content);
        Ui.pick(a, R.id.spinnertype, 2);
        Ui.type(a, R.id.in2, "20");
        Ui.type(a, R.id.in3, "150");
        Ui.tap(a, R.id.ramchoose);
        Ui.tap(a, R.id.volumechoose);
        Ui.tap(a, R.id.costchoose);
        Ui.type(a, R.id.in6, "500");
        Ui.button(root, "Calculate").performClick();
        // 20 m² * 0.15 m = 3 m³, * 1600 kg/m³ = 4800 kg; compaction 1.2: 5760 kg and 3.6 m³;
        // a 12 l bucket holds 1.6*12 = 19.2 kg, 5760/19.2 = 300 buckets; 3.6 m³ bought as 4 * 500 = 2000.
        assertEquals("Volume: 3 m³\nWeight: 5,760 kg\nTo order (with compaction): 3.6 m³\nOne bucket: 19.2 kg\nBuckets: 300\n"
                + "Cost: 2,000 руб for 4 m³", Ui.text(a, R.id.result));

        // By bag: 5760 kg in 50 kg bags is 115.2, so 116 bags at 300 = 34800.
        Ui.pick(a, R.id.spinnercost, 2);
        Ui.type(a, R.id.in8, "300");
        Ui.button(root, "Calculate").performClick();
        assertEquals("Bags: 116\nCost: 34,800 руб", Ui.text(a, R.id.result).split("Buckets: 300\n")[1]);

        // An empty thickness leaves no stale result.
        Ui.type(a, R.id.in3, "");
        Ui.button(root, "Calculate").performClick();
        assertEquals("", Ui.text(a, R.id.result));

        // "Other" empties the density, so the last material's 1600 kg/m³ is not used under it.
        Ui.pick(a, R.id.spinnertype, 7);
        assertEquals("", Ui.text(a, R.id.in1));
    }
}
