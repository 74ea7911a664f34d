package veldedor.build_calculate_pro.mainfragments;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.metall_calc.Truba_EN_10219;
import veldedor.build_calculate_pro.metall_calc.Truba_GOST_30245;
import veldedor.build_calculate_pro.metall_calc.Truba_GOST_8639;
import veldedor.build_calculate_pro.metall_calc.Truba_GOST_8645;
import veldedor.build_calculate_pro.metall_calc.Truba_IS_4923;
import veldedor.build_calculate_pro.metall_calc.TubeProfRandom;

/**
 * Blurred dialog listing the profile (square and rectangular) tube calculators. Tapping a row starts
 * the matching activity.
 */
public class MetalPubProfil extends MetalPubList {

    public MetalPubProfil() {
        // Empty constructor required for DialogFragment; it sets the rows.
        names = R.array.metal_pub_profil;
        // One icon per row, the same length as R.array.metal_pub_profil.
        imgid = new Integer[]{
                R.drawable.tube_prof_random,
                R.drawable.tube_prof_gost_8639,
                R.drawable.tube_prof_random,
                R.drawable.tube_prof_gost_8639,
                R.drawable.tube_prof_gost_8639,
                R.drawable.tube_prof_gost_8639
        };
        screens = new Class<?>[]{
                TubeProfRandom.class,
                Truba_GOST_8639.class,
                Truba_GOST_8645.class,
                Truba_GOST_30245.class,
                Truba_EN_10219.class,
                Truba_IS_4923.class
        };
    }

    public static MetalPubProfil newInstance(int blurRadius, float downScaleFactor, boolean dimming, boolean debug) {
        return withArgs(new MetalPubProfil(), blurRadius, downScaleFactor, dimming, debug);
    }
}
