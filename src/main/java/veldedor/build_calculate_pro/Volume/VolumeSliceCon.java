package veldedor.build_calculate_pro.Volume;

import android.widget.EditText;
import android.widget.Spinner;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.plugins.SolveSupport;

// блок класса Объём усечённого конуса


public class VolumeSliceCon extends VolumeScreen {

    // поле ввода и единицы: нижний диаметр
    EditText bottomInput;
    Spinner spD;
    // поле ввода и единицы: верхний диаметр
    EditText topInput;
    Spinner spD2;
    // поле ввода и единицы: высота
    EditText heightInput;
    Spinner spH;

    float bottomValue;
    float topValue;
    float heightValue;

    @Override
    int layout() {
        return R.layout.volume_slice_con;
    }

    @Override
    void findSizes() {
        bottomInput = sizeInput(R.id.D);
        spD = unitSpinner(R.id.spD);
        topInput = sizeInput(R.id.D2);
        spD2 = unitSpinner(R.id.spD2);
        heightInput = sizeInput(R.id.H);
        spH = unitSpinner(R.id.spH);
    }

    @Override
    float fullVolume() {
        bottomValue = metres(bottomInput, spD);
        topValue = metres(topInput, spD2);
        heightValue = metres(heightInput, spH);
        // The formulas take radii. Example: D1 = 2, D2 = 1, H = 3 give π·3·(1 + 0.25 + 0.5)/3 =
        // 5.498 m³.
        return SolveSupport.volslcone(heightValue, bottomValue / 2, topValue / 2);
    }

    @Override
    float top() {
        return heightValue;
    }

    @Override
    float liquid() {
        // The liquid is a cut cone from the bottom radius to the radius at the level: a level of 1.5
        // in the example has radius 0.75 and π·1.5·(0.5625 + 1 + 0.75)/3 = 3.632 m³.
        return SolveSupport.llslcone(heightValue, bottomValue / 2, topValue / 2, levelValue);
    }
}
