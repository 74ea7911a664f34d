package veldedor.build_calculate_pro.Volume;

import android.widget.EditText;
import android.widget.Spinner;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.plugins.SolveSupport;

// блок класса Объём усечённой пирамиды с прямоугольными основаниями


public class VolumeSlicePyram extends VolumeScreen {

    // поле ввода и единицы: длина низа
    EditText bottomLengthInput;
    Spinner spA;
    // поле ввода и единицы: ширина низа
    EditText bottomWidthInput;
    Spinner spB;
    // поле ввода и единицы: длина верха
    EditText topLengthInput;
    Spinner spA2;
    // поле ввода и единицы: ширина верха
    EditText topWidthInput;
    Spinner spB2;
    // поле ввода и единицы: высота
    EditText heightInput;
    Spinner spH;

    float bottomLength;
    float bottomWidth;
    float topLength;
    float topWidth;
    float heightValue;

    @Override
    int layout() {
        return R.layout.volume_slice_pyram;
    }

    @Override
    void findSizes() {
        bottomLengthInput = sizeInput(R.id.A);
        spA = unitSpinner(R.id.spA);
        bottomWidthInput = sizeInput(R.id.B);
        spB = unitSpinner(R.id.spB);
        topLengthInput = sizeInput(R.id.A2);
        spA2 = unitSpinner(R.id.spA2);
        topWidthInput = sizeInput(R.id.B2);
        spB2 = unitSpinner(R.id.spB2);
        heightInput = sizeInput(R.id.H);
        spH = unitSpinner(R.id.spH);
    }

    @Override
    float fullVolume() {
        bottomLength = metres(bottomLengthInput, spA);
        bottomWidth = metres(bottomWidthInput, spB);
        topLength = metres(topLengthInput, spA2);
        topWidth = metres(topWidthInput, spB2);
        heightValue = metres(heightInput, spH);
        // A level at the full height gives the whole volume H·(S1 + S2 + √(S1·S2))/3. Example: bottom
        // 2 × 2, top 1 × 1, H = 3 give 3·(4 + 1 + 2)/3 = 7 m³.
        return SolveSupport.pyramh1(heightValue, heightValue, bottomLength, bottomWidth, topLength, topWidth);
    }

    @Override
    float top() {
        return heightValue;
    }

    @Override
    float liquid() {
        // A level of 1.5 in the example cuts a 1.5 × 1.5 section: 1.5·(4 + 2.25 + 3)/3 = 4.625 m³.
        return SolveSupport.pyramh1(levelValue, heightValue, bottomLength, bottomWidth, topLength, topWidth);
    }
}
