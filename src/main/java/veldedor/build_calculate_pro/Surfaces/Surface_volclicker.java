/*
 * Opens the shared sa intent of a Surface_vollist for the clicked row, carrying that row's values
 * and flag 2, so it can be edited under request code 2.
 */
package veldedor.build_calculate_pro.Surfaces;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * Вызов активити ввода данных обработчика нажатия
 */
public class Surface_volclicker implements AdapterView.OnItemClickListener {
    final Surface_vollist owner;

    public Surface_volclicker(Surface_vollist voll) {
        owner = voll;
    }
    @Override

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stored first so onActivityResult knows which row to replace.
        owner.selectedPosition = position;

        owner.sa.putExtra("l", Surface_vollist.surfacevollist.get(position).get("l").toString());
        owner.sa.putExtra("w", Surface_vollist.surfacevollist.get(position).get("w").toString());
        owner.sa.putExtra("t", Surface_vollist.surfacevollist.get(position).get("t").toString());
        owner.sa.putExtra("name", Surface_vollist.surfacevollist.get(position).get("name").toString());
        owner.sa.putExtra("n", Surface_vollist.surfacevollist.get(position).get("n").toString());
        // Flag 2 marks the launch as an edit of an existing row; add resets the flags to 0.
        owner.sa.setFlags(2);
        owner.startActivityForResult(owner.sa, 2);
    }
}
