package veldedor.build_calculate_pro.UI.Clickers;

import veldedor.build_calculate_pro.Areas.Pl_U;

/**
 * Spinner listener that feeds in2S and in2hint, the second input, on its Pl_U host.
 */
public class clk2_u_pl extends UnitClicker {
    final Pl_U thehost3;

    public clk2_u_pl (Pl_U k3) {
        super(k3);
        thehost3=k3;
    }

    void unit(int s) {
        thehost3.in2S=s;
    }

    void hint(String hint) {
        thehost3.in2hint=hint;
    }

    void solve() {
        thehost3.solve();
    }
}
