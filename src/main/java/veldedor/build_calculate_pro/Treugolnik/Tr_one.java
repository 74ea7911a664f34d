package veldedor.build_calculate_pro.Treugolnik;

import veldedor.build_calculate_pro.R;

/**
 * Triangle from its three sides a, b and c: perimeter, area (Heron), the three angles (law of
 * cosines) and the three heights. Every edit reruns solve.
 */
public class Tr_one extends TriangleScreen {

    @Override
    int layout() {
        return R.layout.tr_one;
    }

    public void solve() {
        result.setText("");
        if (in1.length() == 0 | in2.length() == 0 | in3.length() == 0) {
            return;
        }
        a = Float.parseFloat(in1.getText().toString());
        b = Float.parseFloat(in2.getText().toString());
        c = Float.parseFloat(in3.getText().toString());
        // Each side must be shorter than the other two together, or there is no triangle.
        if (a >= b + c | b >= a + c | c >= a + b) {
            result.setText(R.string.tr_error1);
            return;
        }
        perim = a + b + c;
        // Heron: sides 3, 4, 5 give p = 6 and sqrt(6·3·2·1) = 6.
        float p = perim / 2;
        area = (float) Math.sqrt(p * (p - a) * (p - b) * (p - c));
        // Law of cosines for the angles opposite a and b; the third makes up 180°.
        angA = (float) Math.toDegrees(Math.acos((b * b + c * c - a * a) / (2 * b * c)));
        angB = (float) Math.toDegrees(Math.acos((a * a + c * c - b * b) / (2 * a * c)));
        angC = 180 - angA - angB;
        // Height to a side is twice the area over that side.
        result.setText(getString(R.string.tr_result1, K3.format(perim), K3.format(area),
                K1.format(angA), K1.format(angB), K1.format(angC),
                K3.format(2 * area / a), K3.format(2 * area / b), K3.format(2 * area / c)));
    }
}
