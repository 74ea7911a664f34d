/*
 * An activity with no behaviour of its own beyond AppCompatActivity.
 */
package veldedor.build_calculate_pro.Surfaces;

import android.support.v7.app.AppCompatActivity;

public class Surface_countlist extends AppCompatActivity {
}
