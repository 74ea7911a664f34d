package veldedor.build_calculate_pro.Volume;

import android.widget.EditText;
import android.widget.Spinner;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.plugins.SolveSupport;

// блок класса Объём конуса (остриём вниз)


public class VolumeCone extends VolumeScreen {

    // поле ввода и единицы: диаметр
    EditText diameterInput;
    Spinner spD;
    // поле ввода и единицы: высота
    EditText heightInput;
    Spinner spH;

    float diameterValue;
    float heightValue;
    float radiusSquare;

    @Override
    int layout() {
        return R.layout.volume_cone;
    }

    @Override
    void findSizes() {
        diameterInput = sizeInput(R.id.D);
        spD = unitSpinner(R.id.spD);
        heightInput = sizeInput(R.id.H);
        spH = unitSpinner(R.id.spH);
    }

    @Override
    float fullVolume() {
        diameterValue = metres(diameterInput, spD);
        heightValue = metres(heightInput, spH);
        // coneh1 multiplies its "radius" by π as it stands, so it takes the squared radius.
        radiusSquare = (diameterValue / 2) * (diameterValue / 2);
        // A level at the full height gives the whole cone π·R²·H/3. Example: D = 2, H = 3 give π.
        return SolveSupport.coneh1(heightValue, heightValue, radiusSquare);
    }

    @Override
    float top() {
        return heightValue;
    }

    @Override
    float liquid() {
        // The liquid is a smaller cone: at half the height it is (1/2)³ of the whole, π/8 = 0.393 m³.
        return SolveSupport.coneh1(levelValue, heightValue, radiusSquare);
    }
}
