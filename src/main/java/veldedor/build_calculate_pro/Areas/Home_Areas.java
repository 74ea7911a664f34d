/*
 * Shows the static areas home layout and holds no state or logic of its own.
 */
package veldedor.build_calculate_pro.Areas;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import veldedor.build_calculate_pro.R;

public class Home_Areas extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pl_home__areas);
    }
}
