/*
 * Shows the wood log volume screen by loading its layout when the activity is created, and does
 * nothing else.
 */
package veldedor.build_calculate_pro.Wood;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import veldedor.build_calculate_pro.R;

public class LogVolume extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wood_log_volume);
    }
}
