package veldedor.build_calculate_pro.Treugolnik;

import veldedor.build_calculate_pro.R;

/**
 * Triangle from side c and the two angles at its ends, alpha and beta: the third angle, sides a
 * and b (law of sines), perimeter, area and the height to c. Every edit reruns solve.
 */
public class Tr_two extends TriangleScreen {

    @Override
    int layout() {
        return R.layout.tr_two;
    }

    public void solve() {
        result.setText("");
        if (in1.length() == 0 | in2.length() == 0 | in3.length() == 0) {
            return;
        }
        c = Float.parseFloat(in1.getText().toString());
        angA = Float.parseFloat(in2.getText().toString());
        angB = Float.parseFloat(in3.getText().toString());
        angC = 180 - angA - angB;
        // The third angle must be left over, or the sides never meet.
        if (angA <= 0 | angB <= 0 | angC <= 0) {
            result.setText(R.string.tr_error2);
            return;
        }
        double sinA = Math.sin(Math.toRadians(angA));
        double sinB = Math.sin(Math.toRadians(angB));
        double sinC = Math.sin(Math.toRadians(angC));
        // Law of sines: a / sin(alpha) = b / sin(beta) = c / sin(gamma). Side a lies opposite
        // alpha, so alpha 90 and beta 53.13 on c = 3 give a = 5 and b = 4.
        a = (float) (c * sinA / sinC);
        b = (float) (c * sinB / sinC);
        perim = a + b + c;
        // The angle gamma lies between a and b.
        area = (float) (a * b * sinC / 2);
        result.setText(getString(R.string.tr_result2, K3.format(a), K3.format(b), K1.format(angC),
                K3.format(perim), K3.format(area), K3.format(2 * area / c)));
    }
}
