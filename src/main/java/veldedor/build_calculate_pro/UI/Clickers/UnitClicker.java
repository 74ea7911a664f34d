package veldedor.build_calculate_pro.UI.Clickers;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import veldedor.build_calculate_pro.R;

/**
 * Spinner listener shared by the clickers that feed one unit selection and its hint on their
 * host: sets the selection, re-solves, then sets the hint.
 */
abstract class UnitClicker implements AdapterView.OnItemSelectedListener {
    private final Context host;

    UnitClicker(Context host) {
        this.host = host;
    }

    /** Stores the unit selection on the host. */
    abstract void unit(int s);

    /** Stores the hint on the host. */
    abstract void hint(String hint);

    /** Calls the host's solve(). */
    abstract void solve();

    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        String hints[]=host.getResources().getStringArray(R.array.mat_lg_type);

        // The selection is position plus one, so position 2 gives 3. Other positions keep the
        // old value.
        if (position >= 0 && position <= 2) unit(position + 1);
        solve();
        // This is set after solve(), so solve() still sees the previous hint.
        hint(hints[position]);
    }

    public void onNothingSelected(AdapterView<?> parent) {
        // ничего не делаем
    }
}
