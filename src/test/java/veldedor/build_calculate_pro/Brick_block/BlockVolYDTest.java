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
public class BlockVolYDTest {

    @Test
    public void blocksGlueWeightFromTheGradeAndCost() {
        BlockVolYD a = Robolectric.setupActivity(BlockVolYD.class);
        ShadowLooper.idleMainLooper();
        Ui.type(a, R.id.in1, "12");
        Ui.type(a, R.id.in2, "3");
        Ui.pick(a, R.id.spinGrade, 2);
        assertEquals("500", Ui.text(a, R.id.in3));
        Ui.type(a, R.id.in4, "250");
        // Block 600 × 300 × 200 with 3 mm glue takes 0.603 × 0.303 × 0.203 = 0.03709 m³: 323.5 →
        // 324 blocks, 27 a m³; 324 × 0.036 = 11.664 m³ of block, 0.336 m³ of glue. D500: one
        // block 0.036 × 500 = 18 kg, all 5832 kg; 324 × 250 = 81000.
        assertEquals("Blocks: 324 pcs\nBlocks per m³: 27\nVolume of the blocks: 11.664 m³\nMortar or glue: 0.336 m³"
                + "\nWeight of one: 18 kg\nWeight of all: 5,832 kg\nCost: 81,000 руб", Ui.text(a, R.id.result));
        // A typed volumetric weight counts too: 0.036 × 650 = 23.4 kg.
        Ui.type(a, R.id.in3, "650");
        assertEquals("Weight of one: 23.4 kg", Ui.text(a, R.id.result).split("\n")[4]);
    }
}
