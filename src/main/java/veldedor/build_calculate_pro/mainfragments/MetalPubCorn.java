package veldedor.build_calculate_pro.mainfragments;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.metall_calc.Ugol_IS_808_1989;
import veldedor.build_calculate_pro.metall_calc.Ugolok_GOST_8509;
import veldedor.build_calculate_pro.metall_calc.Ugolok_GOST_851086;
import veldedor.build_calculate_pro.metall_calc.Ugolok_random;

/**
 * Blurred dialog listing the angle calculators. Tapping a row starts the matching activity.
 */
public class MetalPubCorn extends MetalPubList {

    public MetalPubCorn() {
        // Empty constructor required for DialogFragment; it sets the rows.
        names = R.array.metal_pub_corn;
        // One icon per row, the same length as R.array.metal_pub_corn.
        imgid = new Integer[]{
                R.drawable.metalcornaat,
                R.drawable.metalcornaat,
                R.drawable.metalcornabt,
                R.drawable.metalcornaat
        };
        screens = new Class<?>[]{
                Ugolok_random.class,
                Ugolok_GOST_8509.class,
                Ugolok_GOST_851086.class,
                Ugol_IS_808_1989.class
        };
    }

    public static MetalPubCorn newInstance(int blurRadius, float downScaleFactor, boolean dimming, boolean debug) {
        return withArgs(new MetalPubCorn(), blurRadius, downScaleFactor, dimming, debug);
    }
}
