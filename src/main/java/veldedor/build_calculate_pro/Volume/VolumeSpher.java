package veldedor.build_calculate_pro.Volume;

import android.widget.EditText;
import android.widget.Spinner;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.plugins.SolveSupport;

// блок класса Объём шара


public class VolumeSpher extends VolumeScreen {

    // поле ввода и единицы: диаметр
    EditText diameterInput;
    Spinner spD;

    float diameterValue;
    float radiusValue;

    @Override
    int layout() {
        return R.layout.volume_spher;
    }

    @Override
    void findSizes() {
        diameterInput = sizeInput(R.id.D);
        spD = unitSpinner(R.id.spD);
    }

    @Override
    float fullVolume() {
        diameterValue = metres(diameterInput, spD);
        radiusValue = diameterValue / 2;
        // volsph(h, R) is the cap of height h of a ball of radius R; the cap of height D is the whole
        // ball, π·D²·(R − D/3) = 4/3·π·R³. Example: D = 2 gives 4.189 m³.
        return SolveSupport.volsph(diameterValue, radiusValue);
    }

    @Override
    float top() {
        return diameterValue;
    }

    @Override
    float liquid() {
        // The liquid is the cap below the level: 0.5 gives π·0.25·(1 − 0.5/3) = 0.654 m³.
        return SolveSupport.volsph(levelValue, radiusValue);
    }
}
