package veldedor.build_calculate_pro.Brick_block;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.Ui;

@RunWith(RobolectricTestRunner.class)
public class BrickBlockVolumeTest {

    @Test
    public void bricksMortarWeightAndCost() {
        BrickBlockVolume a = Robolectric.setupActivity(BrickBlockVolume.class);
        ShadowLooper.idleMainLooper();
        Ui.type(a, R.id.in1, "10");
        // Single brick 250 × 120 × 65 without joints: 1 / 0.00195 = 512.8 a m³, 5128.2 → 5129.
        assertEquals("Bricks: 5,129 pcs\nBricks per m³: 513\nVolume of the bricks: 10.002 m³", Ui.text(a, R.id.result));
        Ui.type(a, R.id.in2, "10");
        Ui.type(a, R.id.in3, "1800");
        Ui.type(a, R.id.in4, "20");
        // With 10 mm joints a brick takes 0.26 × 0.13 × 0.075 = 0.002535 m³: 3944.8 → 3945 bricks,
        // 394.5 a m³, 3945 × 0.00195 = 7.693 m³ of brick and 2.307 m³ of mortar. One brick weighs
        // 0.00195 × 1800 = 3.51 kg, all 13846.95 (shown 13846.9) kg; 3945 × 20 = 78900.
        assertEquals("Bricks: 3,945 pcs\nBricks per m³: 394\nVolume of the bricks: 7.693 m³\nMortar: 2.307 m³"
                + "\nWeight of one: 3.51 kg\nWeight of all: 13,846.9 kg\nCost: 78,900 руб", Ui.text(a, R.id.result));
        assertEquals("Brick: Single 250×120×65\nMasonry: 10 m³\nJoint: 10 mm\nVolumetric weight: 1800 kg/m³"
                + "\nPrice of one: 20 руб", Ui.text(a, R.id.input_value));
        // Another brick recalculates at once: 250 × 120 × 88 with joints is 0.26 × 0.13 × 0.098
        // = 0.0033124 m³, 3018.9 → 3019 bricks.
        Ui.pick(a, R.id.spinVid, 1);
        assertEquals("Bricks: 3,019 pcs", Ui.text(a, R.id.result).split("\n")[0]);
        Ui.type(a, R.id.in1, "");
        assertEquals("", Ui.text(a, R.id.result));
        assertEquals("", Ui.text(a, R.id.input_value));
    }
}
