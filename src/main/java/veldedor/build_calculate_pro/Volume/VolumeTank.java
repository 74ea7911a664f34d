package veldedor.build_calculate_pro.Volume;

import android.widget.EditText;
import android.widget.Spinner;

import veldedor.build_calculate_pro.R;

// блок класса Объём лежачей цилиндрической цистерны


public class VolumeTank extends VolumeScreen {

    // поле ввода и единицы: диаметр
    EditText diameterInput;
    Spinner spD;
    // поле ввода и единицы: длина
    EditText lengthInput;
    Spinner spL;

    float diameterValue;
    float lengthValue;
    float radiusValue;

    @Override
    int layout() {
        return R.layout.volume_tank;
    }

    @Override
    void findSizes() {
        diameterInput = sizeInput(R.id.D);
        spD = unitSpinner(R.id.spD);
        lengthInput = sizeInput(R.id.L);
        spL = unitSpinner(R.id.spL);
    }

    @Override
    float fullVolume() {
        diameterValue = metres(diameterInput, spD);
        lengthValue = metres(lengthInput, spL);
        radiusValue = diameterValue / 2;
        // Example: D = 2, L = 3 give π·1·3 = 9.425 m³.
        return (float) (Math.PI * radiusValue * radiusValue * lengthValue);
    }

    @Override
    float top() {
        return diameterValue;
    }

    @Override
    float liquid() {
        // The liquid's section is the circle segment below the level h:
        // r²·acos((r − h)/r) − (r − h)·√(2rh − h²). With the example and h = 0.5 it is
        // π/3 − 0.5·√0.75 = 0.6142, times L = 1.843 m³.
        double rest = radiusValue - levelValue;
        double segment = radiusValue * radiusValue * Math.acos(rest / radiusValue)
                - rest * Math.sqrt(2 * radiusValue * levelValue - levelValue * levelValue);
        return (float) (segment * lengthValue);
    }
}
