package veldedor.build_calculate_pro.Brick_block;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import veldedor.build_calculate_pro.R;

/**
 * Blocks for a given volume of masonry: the count, the blocks' own volume and the mortar or glue,
 * and the weight worked out from the block's volumetric weight (kg/m³). The density grade spinner
 * (D400 to D1200) types its value into the volumetric weight field. Every edit recalculates.
 * A 600×300×200 block with a 3 mm glue joint takes 0.603 × 0.303 × 0.203 = 0.03709 m³ of masonry.
 */
public class BlockVolYD extends MasonryVolume {

    Spinner spinGrade;

    public BlockVolYD() {
        layout = R.layout.block_vol_yd;
        titleText = R.string.byd_title;
        unitsArray = R.array.byd_blocks;
        // Positions follow R.array.byd_blocks; sizes are length, width and height in mm.
        sizes = new double[][]{
                {600, 300, 200},
                {600, 250, 200},
                {600, 200, 300},
                {600, 200, 250},
                {600, 100, 250},
                {390, 190, 188}
        };
        resultText = R.string.byd_result;
        mortarText = R.string.byd_mortar;
        weightText = R.string.byd_weight;
        inputText = R.string.byd_input;
        inputJointText = R.string.byd_input_joint;
        inputDensityText = R.string.byd_input_density;
        inputPriceText = R.string.byd_input_price;
    }

    @Override
    void onCreateMore() {
        spinGrade = (Spinner) findViewById(R.id.spinGrade);
        ArrayAdapter<CharSequence> grades = ArrayAdapter.createFromResource(this, R.array.byd_grades, R.layout.helvspinner);
        grades.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinGrade.setAdapter(grades);
        // Position 0 leaves the typed volumetric weight; the others type their grade, D500 is
        // 500 kg/m³, and the field's watcher recalculates.
        spinGrade.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    in3.setText(getResources().getStringArray(R.array.byd_grades)[position].substring(1));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
