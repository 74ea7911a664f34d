/*
 * Handles a tap on a row of Surface_list. It records the row position, copies the row's l, w, name
 * and n into the owner's reused intent, and relaunches it with flag 2 and request code 2, so the
 * opened screen prefills for editing.
 */
package veldedor.build_calculate_pro.Surfaces;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

public final class Surface_clicker implements AdapterView.OnItemClickListener {

    final Surface_list owner;

    public Surface_clicker(Surface_list owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView parent, View v, final int position, long id) {

        // Stored before launch so that the owner knows which row to replace when the result comes
        // back.
        owner.selectedPosition = position;
        // забираем данные из хэшмапа по позиции и запихиваем их в интент для редактирования
        owner.sa.putExtra("l", ((Map) Surface_list.surfacelist.get(position)).get("l").toString());
        owner.sa.putExtra("w", ((Map) Surface_list.surfacelist.get(position)).get("w").toString());
        owner.sa.putExtra("name", ((Map) Surface_list.surfacelist.get(position)).get("name").toString());
        owner.sa.putExtra("n", ((Map) Surface_list.surfacelist.get(position)).get("n").toString());

        // The flag tells the opened screen to prefill from the extras, and request code 2 tells
        // the owner to replace the row rather than add one.
        owner.sa.setFlags(2);
        owner.startActivityForResult(owner.sa, 2);
    }
}
