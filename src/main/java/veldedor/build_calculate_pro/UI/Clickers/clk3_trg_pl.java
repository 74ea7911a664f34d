package veldedor.build_calculate_pro.UI.Clickers;

import veldedor.build_calculate_pro.Areas.Pl_Triangle;

/**
 * Spinner listener that feeds in3S and in3hint, the third input, on its Pl_Triangle host.
 */
public class clk3_trg_pl extends UnitClicker {
    final Pl_Triangle thehost3;

    public clk3_trg_pl (Pl_Triangle k3) {
        super(k3);
        thehost3=k3;
    }

    void unit(int s) {
        thehost3.in3S=s;
    }

    void hint(String hint) {
        thehost3.in3hint=hint;
    }

    void solve() {
        thehost3.solve();
    }
}
