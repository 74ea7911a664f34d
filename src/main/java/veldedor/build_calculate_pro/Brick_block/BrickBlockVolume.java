package veldedor.build_calculate_pro.Brick_block;

import veldedor.build_calculate_pro.R;

/**
 * Bricks for a given volume of masonry: the count, the bricks' own volume and the mortar, and
 * the weight worked out from the brick's volumetric weight (kg/m³). Every edit recalculates.
 */
public class BrickBlockVolume extends MasonryVolume {

    public BrickBlockVolume() {
        layout = R.layout.brick_block_volume;
        titleText = R.string.bvol_title;
        unitsArray = R.array.bvol_bricks;
        // Positions follow R.array.bvol_bricks; sizes are length, width and height in mm.
        sizes = new double[][]{
                {250, 120, 65},
                {250, 120, 88},
                {250, 120, 138},
                {250, 85, 65},
                {288, 138, 63}
        };
        resultText = R.string.bvol_result;
        mortarText = R.string.bvol_mortar;
        weightText = R.string.bvol_weight;
        inputText = R.string.bvol_input;
        inputJointText = R.string.bvol_input_joint;
        inputDensityText = R.string.bvol_input_density;
        inputPriceText = R.string.bvol_input_price;
    }
}
