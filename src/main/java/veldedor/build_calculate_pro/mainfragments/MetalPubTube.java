package veldedor.build_calculate_pro.mainfragments;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.metall_calc.Tube_GOST_326275;
import veldedor.build_calculate_pro.metall_calc.Tube_random;

/**
 * Blurred dialog listing the round tube calculators. Tapping a row starts the matching activity.
 */
public class MetalPubTube extends MetalPubList {

    public MetalPubTube() {
        // Empty constructor required for DialogFragment; it sets the rows.
        names = R.array.metal_pub_tube;
        // One icon per row, the same length as R.array.metal_pub_tube.
        imgid = new Integer[]{
                R.drawable.metaltube_gost,
                R.drawable.metaltube_gost
        };
        screens = new Class<?>[]{
                Tube_random.class,
                Tube_GOST_326275.class
        };
    }

    public static MetalPubTube newInstance(int blurRadius, float downScaleFactor, boolean dimming, boolean debug) {
        return withArgs(new MetalPubTube(), blurRadius, downScaleFactor, dimming, debug);
    }
}
