/*
 * Shows the other_base_pressure layout and nothing else; the screen has no input handling, fields
 * or state of its own.
 */
package veldedor.build_calculate_pro.Others;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import veldedor.build_calculate_pro.R;

public class BasePressure extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_base_pressure);
    }
}
