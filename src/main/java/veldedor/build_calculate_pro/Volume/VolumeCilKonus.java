package veldedor.build_calculate_pro.Volume;

import android.widget.EditText;
import android.widget.Spinner;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.plugins.SolveSupport;

// блок класса Объём цилиндра на конусе (остриём вниз)


public class VolumeCilKonus extends VolumeScreen {

    // поле ввода и единицы: диаметр
    EditText diameterInput;
    Spinner spD;
    // поле ввода и единицы: высота конуса
    EditText coneHeightInput;
    Spinner spH1;
    // поле ввода и единицы: высота цилиндра
    EditText cilHeightInput;
    Spinner spH2;

    float diameterValue;
    float coneHeight;
    float cilHeight;
    float radiusSquare;

    @Override
    int layout() {
        return R.layout.volume_cil_konus;
    }

    @Override
    void findSizes() {
        diameterInput = sizeInput(R.id.D);
        spD = unitSpinner(R.id.spD);
        coneHeightInput = sizeInput(R.id.H1);
        spH1 = unitSpinner(R.id.spH1);
        cilHeightInput = sizeInput(R.id.H2);
        spH2 = unitSpinner(R.id.spH2);
    }

    @Override
    float fullVolume() {
        diameterValue = metres(diameterInput, spD);
        coneHeight = metres(coneHeightInput, spH1);
        cilHeight = metres(cilHeightInput, spH2);
        // coneh1 and coneh2 multiply their "radius" by π as it stands, so they take the squared radius.
        radiusSquare = (diameterValue / 2) * (diameterValue / 2);
        // Example: D = 2, H1 = 1.5, H2 = 2 give π·2 + π·1.5/3 = 2.5π = 7.854 m³.
        return SolveSupport.coneh2(coneHeight + cilHeight, coneHeight, radiusSquare);
    }

    @Override
    float top() {
        return coneHeight + cilHeight;
    }

    @Override
    float liquid() {
        // Up to H1 the liquid is a cone of its own, higher it fills the whole cone and part of the
        // cylinder: a level 0.75 in the example gives 0.25·π·0.75/3 = 0.196 m³.
        if (levelValue <= coneHeight) {
            return SolveSupport.coneh1(levelValue, coneHeight, radiusSquare);
        }
        return SolveSupport.coneh2(levelValue, coneHeight, radiusSquare);
    }
}
