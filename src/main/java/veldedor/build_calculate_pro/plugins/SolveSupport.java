package veldedor.build_calculate_pro.plugins;

/**
 * Static geometry helpers; every result is computed in double and narrowed to float.
 */
public final class SolveSupport {

    static float pi = 3.1415927F;
    static float strCount = 1;


    /**
     * Example: radius 2, chordLength 8 gives 1 + 64/16 = 5. radius 0 divides by zero.
     */
    public static float sphr(float radius, float chordLength){
        float finalRes = 0;
        finalRes = (float) ((radius / 2.0) + (Math.pow(chordLength, 2) / (8.0 * radius)));
        return finalRes;
    }

    public static float volcilsph(float sphRadius, float sphSegWidth, float second_res,float tubeRadius){
        double res_v1 = 0;
        double res_v2 = 0;
        float res_total = 0;

        // tubeRadius is halved before squaring, so it is used as a diameter here.
        res_v1 = Math.pow(tubeRadius/2,2) * pi * sphSegWidth;
        res_v2 = Math.pow(sphRadius,2) * pi * (second_res - sphRadius/3);
        res_total = (float) (res_v1 + res_v2);

        return res_total;
    }

    public static float volsph(float sphRadius, float second_res){
        float res_total = 0;

        // Example: sphRadius 3, second_res 5 gives π·9·4 ≈ 113.1.
        res_total = (float) (Math.pow(sphRadius,2) * pi) * (second_res - sphRadius/3);

        return res_total;
    }


    public static float volslcone(float bsC_ob1, float bsS_ob1, float bsSDC_ob1){
        float res = 0;
        float res0;

        res0 = bsSDC_ob1 - bsS_ob1 + bsS_ob1;
        res = (float) (bsC_ob1 * pi * (Math.pow(res0,2) + Math.pow(bsS_ob1,2) + res0 * bsS_ob1)/3);

        return res;
    }

    public static float llslcone(float bsH_ob1, float bDia_ob1,float bsDia_ob1, float bls_ob1){
        float res = 0;
        float res0 = 0;

        //bsDia_ob1-bDia_ob1 - making delta between main dia and small
        //bls_ob1/bsH_ob1 - do ratio for solve
        res0 = bDia_ob1 + ((bsDia_ob1-bDia_ob1) * (bls_ob1/bsH_ob1));
        res = (float) (pi * bls_ob1 * (Math.pow(res0,2) + Math.pow(bDia_ob1,2) + (res0 * bDia_ob1))/3);

        return res;
    }


    public static float sphh1(float radius, float segmentHeight) {
        return (float) (pi * Math.pow(radius, 2) * (segmentHeight - radius / 3.0));
    }

    // The third parameter is not used by the formula
    public static float sphh2(float hc, float hc1, float extra, float diameter, float radius) {
        return (float) ((float) (Math.pow(diameter / 2.0, 2) * pi * (hc - hc1)) + (Math.pow(hc1, 2) * pi * (radius - (hc1 / 3.0))));
    }

    public static float coneh1(float hc, float offSet, float radius) {
        double ratio = hc / offSet;
        // Example: hc 2, offSet 4, radius 8 gives 0.25·π·8·2/3 ≈ 4.19.
        return (float) (ratio * ratio * pi * radius * hc / 3.0);

    }

    public static float coneh2(float hc, float hc1, float radius) {
        return (float) ((radius * pi * (hc - hc1)) + (radius * pi * hc1 / 3.0));
    }

    public static float pyramh1(float hc, float heightFull, float ac, float bc, float a, float b) {
        // Cut sides grow linearly from ac, bc at hc 0 to a, b at heightFull.
        double ratio = hc / heightFull;
        double baseArea = ac * bc;
        double cutArea = ((a - ac) * ratio + ac) * (ratio * (b - bc) + bc);
        return (float) (hc * (cutArea + baseArea + Math.sqrt(cutArea * baseArea)) / 3.0);
    }

    public static float pyramh2(float hc, float hc1, float a, float b, float ac, float bc) {
        float topArea = ac * bc;
        // Prism of the top area over hc - hc1, plus a frustum over hc1.
        double prism = (hc - hc1) * topArea;
        return (float) (prism + hc1 * ((a * b + topArea) + Math.sqrt(topArea * a * b)) / 3.0);
    }

    /**
     * Exact quotients count one less: 10/2 gives 4, 11/2 gives 5.
     */
    public static int gkl(float ratio, float devider) {
        return ((ratio / devider - (int) (ratio / devider)) == 0) ? (int) (ratio / devider - 1) : (int) (ratio / devider);
    }

    public static float rf_str_ov(float value, float res) {
        return (float) Math.floor(value/ res);

    }
    public static float rf_str_ov2(float value, float value2,float res) {
        // value equal to res divides by zero and gives Infinity.
        return (float) Math.ceil(value2/(value - res));

    }

    public static float rf_str_ov3(float value, float res) {
        float result = value/res;
        strCount = 1;
        if (result >=1 && result < 2){
            strCount = 1;
        }
        if (result == 2){
            strCount = 2;
        }
        if (result > 2){
            strCount = (float) Math.floor(result);
        }
        return strCount;
    }

}
