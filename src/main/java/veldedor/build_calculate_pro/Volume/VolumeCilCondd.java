package veldedor.build_calculate_pro.Volume;

import android.widget.EditText;
import android.widget.Spinner;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.plugins.SolveSupport;

// блок класса Объём цилиндра на усечённом конусе (сужается вниз к выходу d)


public class VolumeCilCondd extends VolumeScreen {

    // поле ввода и единицы: диаметр цилиндра
    EditText diameterInput;
    Spinner spD;
    // поле ввода и единицы: диаметр выхода
    EditText outletInput;
    Spinner spD2;
    // поле ввода и единицы: высота конуса
    EditText coneHeightInput;
    Spinner spH1;
    // поле ввода и единицы: высота цилиндра
    EditText cilHeightInput;
    Spinner spH2;

    float diameterValue;
    float outletValue;
    float coneHeight;
    float cilHeight;
    float radiusValue;
    float outletRadius;
    float coneVolume;

    @Override
    int layout() {
        return R.layout.volume_cil_condd;
    }

    @Override
    void findSizes() {
        diameterInput = sizeInput(R.id.D);
        spD = unitSpinner(R.id.spD);
        outletInput = sizeInput(R.id.D2);
        spD2 = unitSpinner(R.id.spD2);
        coneHeightInput = sizeInput(R.id.H1);
        spH1 = unitSpinner(R.id.spH1);
        cilHeightInput = sizeInput(R.id.H2);
        spH2 = unitSpinner(R.id.spH2);
    }

    @Override
    float fullVolume() {
        diameterValue = metres(diameterInput, spD);
        outletValue = metres(outletInput, spD2);
        coneHeight = metres(coneHeightInput, spH1);
        cilHeight = metres(cilHeightInput, spH2);
        radiusValue = diameterValue / 2;
        outletRadius = outletValue / 2;
        // The cut cone takes radii: H1·π·(R² + r² + R·r)/3. Example: D = 2, d = 1, H1 = 1, H2 = 2
        // give 1.75π/3 = 1.833 for the cone and 2π = 6.283 for the cylinder, 8.116 m³ in all.
        coneVolume = SolveSupport.volslcone(coneHeight, outletRadius, radiusValue);
        return coneVolume + (float) (Math.PI * radiusValue * radiusValue * cilHeight);
    }

    @Override
    float top() {
        return coneHeight + cilHeight;
    }

    @Override
    float liquid() {
        // Up to H1 the liquid is a cut cone from the outlet radius to the radius at the level; above
        // it, the whole cone and a cylinder of the rest of the level.
        if (levelValue <= coneHeight) {
            return SolveSupport.llslcone(coneHeight, outletRadius, radiusValue, levelValue);
        }
        return coneVolume + (float) (Math.PI * radiusValue * radiusValue * (levelValue - coneHeight));
    }
}
