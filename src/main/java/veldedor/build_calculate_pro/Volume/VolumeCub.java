package veldedor.build_calculate_pro.Volume;

import android.widget.EditText;
import android.widget.Spinner;

import veldedor.build_calculate_pro.R;

// блок класса Объём прямоугольной ёмкости


public class VolumeCub extends VolumeScreen {

    // поле ввода и единицы: длина
    EditText lengthInput;
    Spinner spA;
    // поле ввода и единицы: ширина
    EditText widthInput;
    Spinner spB;
    // поле ввода и единицы: высота
    EditText heightInput;
    Spinner spH;

    float lengthValue;
    float widthValue;
    float heightValue;

    @Override
    int layout() {
        return R.layout.volume_cub;
    }

    @Override
    void findSizes() {
        lengthInput = sizeInput(R.id.A);
        spA = unitSpinner(R.id.spA);
        widthInput = sizeInput(R.id.B);
        spB = unitSpinner(R.id.spB);
        heightInput = sizeInput(R.id.H);
        spH = unitSpinner(R.id.spH);
    }

    @Override
    float fullVolume() {
        lengthValue = metres(lengthInput, spA);
        widthValue = metres(widthInput, spB);
        heightValue = metres(heightInput, spH);
        // Example: 2 × 1.5 × 1 = 3 m³.
        return lengthValue * widthValue * heightValue;
    }

    @Override
    float top() {
        return heightValue;
    }

    @Override
    float liquid() {
        // The liquid is a box of the same bottom up to the level: 2 × 1.5 × 0.4 = 1.2 m³.
        return lengthValue * widthValue * levelValue;
    }
}
