/*
 * Displays the list_main_tab layout and starts rotation animations on seven ImageViews as soon as
 * the activity is created. Four animations are loaded from resources and shared out among the
 * views, so several views run the same Animation object.
 */
package veldedor.build_calculate_pro.Tests;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import veldedor.build_calculate_pro.R;

public class TestIcons extends AppCompatActivity {

    ImageView coat1;
    ImageView coat2;
    ImageView coat3;
    ImageView coat4;
    ImageView coat5;
    ImageView coat6;
    ImageView coat7;

    Animation animR1;
    Animation animR2;
    Animation animR3;
    Animation animR4;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.list_main_tab);

        // Each cast assumes list_main_tab holds an ImageView with that id; a missing id gives
        // null, and the startAnimation call below then throws.
        coat1 = (ImageView) findViewById(R.id.coat1);
        coat2 = (ImageView) findViewById(R.id.coat2);
        coat3 = (ImageView) findViewById(R.id.coat3);
        coat4 = (ImageView) findViewById(R.id.coat4);
        coat5 = (ImageView) findViewById(R.id.coat5);
        coat6 = (ImageView) findViewById(R.id.coat6);
        coat7 = (ImageView) findViewById(R.id.coat7);

        // загружаем аниматоры(анимации)
        animR1 = AnimationUtils.loadAnimation(this, R.anim.slowslow_rotation);
        animR2 = AnimationUtils.loadAnimation(this, R.anim.coat_rotation);
        animR3 = AnimationUtils.loadAnimation(this, R.anim.slowslow_rotation_next);
        animR4 = AnimationUtils.loadAnimation(this, R.anim.slowslow_rotation_n2);



        // запускаем аниматоры
        coat1.startAnimation(animR1);
        coat2.startAnimation(animR2);
        coat3.startAnimation(animR3);
        coat4.startAnimation(animR4);
        // coat5 reuses animR1 from coat1, and coat6 and coat7 reuse animR3 and animR4, so each of
        // those pairs shares one Animation instance.
        coat5.startAnimation(animR1);
        coat6.startAnimation(animR3);
        coat7.startAnimation(animR4);
    }


}
