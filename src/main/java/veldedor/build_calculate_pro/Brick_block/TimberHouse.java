/*
 * Activity that only displays the walls_timber_house layout; it holds no state and does no
 * calculation.
 */
package veldedor.build_calculate_pro.Brick_block;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import veldedor.build_calculate_pro.R;

public class TimberHouse extends AppCompatActivity {
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.walls_timber_house);
	}
}
