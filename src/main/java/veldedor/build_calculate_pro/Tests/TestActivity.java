/*
 * Shows only the activity_test layout; super.onCreate runs first so the base activity is set up
 * before the content view is attached.
 */
package veldedor.build_calculate_pro.Tests;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import veldedor.build_calculate_pro.R;

public class TestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }
}
