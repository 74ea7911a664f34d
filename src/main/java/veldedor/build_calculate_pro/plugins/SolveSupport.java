/*
 * Static float geometry helpers: a sphere radius from a cap, volumes of spherical caps, cylinders
 * with caps, truncated cones and pyramids, partial fills by height, and floor or ceiling counts.
 * Most work in double and narrow to float; pi comes from MainSolve once, at class load. rf_str_ov3
 * writes its result into the shared static strCount before returning it.
 */
package veldedor.build_calculate_pro.plugins;

import veldedor.build_calculate_pro.Asolve.MainSolve;

public final class SolveSupport {

    static float pi = (float) MainSolve.pi;
    static float strCount = 1;


    /**
     * Radius of a sphere from a cap's height and its chord. Example: segmentHeight 2, chordLength 8
     * gives 1 + 64/16 = 5. segmentHeight 0 divides by zero.
     */
    public static float sphr(float segmentHeight, float chordLength){
        return (float) ((segmentHeight / 2.0) + (Math.pow(chordLength, 2) / (8.0 * segmentHeight)));
    }

    public static float volcilsph(float capHeight, float cylinderHeight, float sphereRadius,float diameter){
        // diameter is halved before squaring, giving the cylinder's radius.
        double cylinderVolume = Math.pow(diameter/2,2) * pi * cylinderHeight;
        double capVolume = Math.pow(capHeight,2) * pi * (sphereRadius - capHeight/3);
        return (float) (cylinderVolume + capVolume);
    }

    public static float volsph(float capHeight, float sphereRadius){
        // Example: capHeight 3, sphereRadius 5 gives π·9·4 ≈ 113.1.
        return (float) (Math.pow(capHeight,2) * pi) * (sphereRadius - capHeight/3);
    }


    /**
     * upperRadius equals topRadius after the subtract and add, so this is h·π·(R²+r²+Rr)/3; height
     * 3 with radii 1 and 2 gives 7π ≈ 22.0.
     */
    public static float volslcone(float height, float outletRadius, float topRadius){
        float upperRadius = topRadius - outletRadius + outletRadius;
        return (float) (height * pi * (Math.pow(upperRadius,2) + Math.pow(outletRadius,2) + upperRadius * outletRadius)/3);
    }

    /**
     * Fill from the narrow end with the radius growing linearly: radii 1 to 3 over height 4 at
     * level 2 gives radiusAtLevel 2; coneHeight 0 divides by zero.
     */
    public static float llslcone(float coneHeight, float outletRadius,float topRadius, float level){
        //topRadius-outletRadius - making delta between main radius and small
        //level/coneHeight - do ratio for solve
        float radiusAtLevel = outletRadius + ((topRadius-outletRadius) * (level/coneHeight));
        return (float) (pi * level * (Math.pow(radiusAtLevel,2) + Math.pow(outletRadius,2) + (radiusAtLevel * outletRadius))/3);
    }


    public static float sphh1(float capHeight, float sphereRadius) {
        return (float) (pi * Math.pow(capHeight, 2) * (sphereRadius - capHeight / 3.0));
    }

    // The third parameter is not used by the formula
    public static float sphh2(float hc, float hc1, float extra, float diameter, float radius) {
        return (float) ((float) (Math.pow(diameter / 2.0, 2) * pi * (hc - hc1)) + (Math.pow(hc1, 2) * pi * (radius - (hc1 / 3.0))));
    }

    /**
     * Example: hc 2, offSet 4, radius 9 gives 0.25·π·9·2/3 = 1.5π ≈ 4.71.
     */
    public static float coneh1(float hc, float offSet, float radius) {
        double ratio = hc / offSet;
        return (float) (ratio * ratio * pi * radius * hc / 3.0);

    }

    public static float coneh2(float hc, float hc1, float radius) {
        return (float) ((radius * pi * (hc - hc1)) + (radius * pi * hc1 / 3.0));
    }

    public static float pyramh1(float hc, float heightFull, float ac, float bc, float a, float b) {
        double ratio = hc / heightFull;
        double baseArea = ac * bc;
        double cutArea = ((a - ac) * ratio + ac) * (ratio * (b - bc) + bc);
        return (float) (hc * (cutArea + baseArea + Math.sqrt(cutArea * baseArea)) / 3.0);
    }

    public static float pyramh2(float hc, float hc1, float a, float b, float ac, float bc) {
        float topArea = ac * bc;
        double prism = (hc - hc1) * topArea;
        return (float) (prism + hc1 * ((a * b + topArea) + Math.sqrt(topArea * a * b)) / 3.0);
    }

    /**
     * Counts whole multiples of devider in ratio, one fewer when it divides exactly: 10/2 = 5
     * gives 4, while 10/3 ≈ 3.33 gives 3.
     */
    public static int gkl(float ratio, float devider) {
        return ((ratio / devider - (int) (ratio / devider)) == 0) ? (int) (ratio / devider - 1) : (int) (ratio / devider);
    }

    public static float rf_str_ov(float value, float res) {
        return (float) Math.floor(value/ res);

    }
    /**
     * Example: value 3, res 1, value2 5 gives ceil(2.5) = 3; value equal to res divides by zero.
     */
    public static float rf_str_ov2(float value, float value2,float res) {
        return (float) Math.ceil(value2/(value - res));

    }

    /**
     * Ratios below 2 give 1, exactly 2 gives 2, and above 2 are floored, so 7/2 = 3.5 gives 3.
     */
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
