package veldedor.build_calculate_pro.mainfragments;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.metall_calc.Shveler_C_American;
import veldedor.build_calculate_pro.metall_calc.Shveler_GOST_824089;
import veldedor.build_calculate_pro.metall_calc.Shveler_IS808;
import veldedor.build_calculate_pro.metall_calc.Shveler_random;

/**
 * Blurred dialog listing the channel calculators. Tapping a row starts the matching activity.
 */
public class MetalPubShvel extends MetalPubList {

    public MetalPubShvel() {
        // Empty constructor required for DialogFragment; it sets the rows.
        names = R.array.metal_pub_shvel;
        // One icon per row, the same length as R.array.metal_pub_shvel.
        imgid = new Integer[]{
                R.drawable.metalshv_slop,
                R.drawable.metalshv_slop,
                R.drawable.metalshv_paral,
                R.drawable.metalshv_paral
        };
        screens = new Class<?>[]{
                Shveler_random.class,
                Shveler_GOST_824089.class,
                Shveler_IS808.class,
                Shveler_C_American.class
        };
    }

    public static MetalPubShvel newInstance(int blurRadius, float downScaleFactor, boolean dimming, boolean debug) {
        return withArgs(new MetalPubShvel(), blurRadius, downScaleFactor, dimming, debug);
    }
}
