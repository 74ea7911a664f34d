package veldedor.build_calculate_pro.Volume;

import android.widget.EditText;
import android.widget.Spinner;

import veldedor.build_calculate_pro.R;

// блок класса Объём лежачей овальной (эллиптической) цистерны


public class VolumeOvalTank extends VolumeScreen {

    // поле ввода и единицы: ширина
    EditText widthInput;
    Spinner spA;
    // поле ввода и единицы: высота
    EditText heightInput;
    Spinner spH;
    // поле ввода и единицы: длина
    EditText lengthInput;
    Spinner spL;

    float widthValue;
    float heightValue;
    float lengthValue;
    float semiHeight;

    @Override
    int layout() {
        return R.layout.volume_oval_tank;
    }

    @Override
    void findSizes() {
        widthInput = sizeInput(R.id.A);
        spA = unitSpinner(R.id.spA);
        heightInput = sizeInput(R.id.H);
        spH = unitSpinner(R.id.spH);
        lengthInput = sizeInput(R.id.L);
        spL = unitSpinner(R.id.spL);
    }

    @Override
    float fullVolume() {
        widthValue = metres(widthInput, spA);
        heightValue = metres(heightInput, spH);
        lengthValue = metres(lengthInput, spL);
        // The section is an ellipse with half axes W/2 and H/2. Example: W = 2, H = 1, L = 3 give
        // π·1·0.5·3 = 4.712 m³.
        semiHeight = heightValue / 2;
        return (float) (Math.PI * (widthValue / 2) * semiHeight * lengthValue);
    }

    @Override
    float top() {
        return heightValue;
    }

    @Override
    float liquid() {
        // The ellipse is a circle of radius H/2 stretched across by W/H, so the liquid's section is
        // that circle's segment below the level times W/H.
        double rest = semiHeight - levelValue;
        double segment = semiHeight * semiHeight * Math.acos(rest / semiHeight)
                - rest * Math.sqrt(2 * semiHeight * levelValue - levelValue * levelValue);
        return (float) (segment * widthValue / heightValue * lengthValue);
    }
}
