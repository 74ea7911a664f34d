package veldedor.build_calculate_pro.Volume;

import android.widget.EditText;
import android.widget.Spinner;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.plugins.SolveSupport;

// блок класса Объём бункера: короб на усечённой пирамиде


public class VolumePyramCub extends VolumeScreen {

    // поле ввода и единицы: длина короба
    EditText lengthInput;
    Spinner spA;
    // поле ввода и единицы: ширина короба
    EditText widthInput;
    Spinner spB;
    // поле ввода и единицы: длина выхода
    EditText outletLengthInput;
    Spinner spA2;
    // поле ввода и единицы: ширина выхода
    EditText outletWidthInput;
    Spinner spB2;
    // поле ввода и единицы: высота пирамиды
    EditText pyramHeightInput;
    Spinner spH1;
    // поле ввода и единицы: высота короба
    EditText boxHeightInput;
    Spinner spH2;

    float lengthValue;
    float widthValue;
    float outletLength;
    float outletWidth;
    float pyramHeight;
    float boxHeight;

    @Override
    int layout() {
        return R.layout.volume_pyram_cub;
    }

    @Override
    void findSizes() {
        lengthInput = sizeInput(R.id.A);
        spA = unitSpinner(R.id.spA);
        widthInput = sizeInput(R.id.B);
        spB = unitSpinner(R.id.spB);
        outletLengthInput = sizeInput(R.id.A2);
        spA2 = unitSpinner(R.id.spA2);
        outletWidthInput = sizeInput(R.id.B2);
        spB2 = unitSpinner(R.id.spB2);
        pyramHeightInput = sizeInput(R.id.H1);
        spH1 = unitSpinner(R.id.spH1);
        boxHeightInput = sizeInput(R.id.H2);
        spH2 = unitSpinner(R.id.spH2);
    }

    @Override
    float fullVolume() {
        lengthValue = metres(lengthInput, spA);
        widthValue = metres(widthInput, spB);
        outletLength = metres(outletLengthInput, spA2);
        outletWidth = metres(outletWidthInput, spB2);
        pyramHeight = metres(pyramHeightInput, spH1);
        boxHeight = metres(boxHeightInput, spH2);
        // pyramh2 is the box over H2 plus the cut pyramid over H1. Example: box 2 × 2, outlet
        // 0.5 × 0.5, H1 = 1.5, H2 = 2 give 8 + 1.5·(0.25 + 4 + 1)/3 = 10.625 m³.
        return SolveSupport.pyramh2(pyramHeight + boxHeight, pyramHeight, outletLength, outletWidth, lengthValue, widthValue);
    }

    @Override
    float top() {
        return pyramHeight + boxHeight;
    }

    @Override
    float liquid() {
        // Up to H1 the liquid is a cut pyramid from the outlet, higher the whole pyramid and part of
        // the box: a level of 0.75 in the example has a 1.25 × 1.25 section and
        // 0.75·(0.25 + 1.5625 + 0.625)/3 = 0.609 m³.
        if (levelValue <= pyramHeight) {
            return SolveSupport.pyramh1(levelValue, pyramHeight, outletLength, outletWidth, lengthValue, widthValue);
        }
        return SolveSupport.pyramh2(levelValue, pyramHeight, outletLength, outletWidth, lengthValue, widthValue);
    }
}
