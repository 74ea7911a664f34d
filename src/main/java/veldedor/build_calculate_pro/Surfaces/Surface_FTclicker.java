/*
 * Handles a tap on a Surface_FTlist row by storing its index in selectedIndex and copying the
 * row's "l", "w", "name" and "n" strings onto the list's shared sa intent. It then launches sa
 * with flags 2 and request code 2, so the editor prefills and its result is handled as an edit of
 * that row.
 */
package veldedor.build_calculate_pro.Surfaces;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

public final class Surface_FTclicker implements AdapterView.OnItemClickListener {

    final Surface_FTlist activity;

    public Surface_FTclicker(final Surface_FTlist target) {
        activity = target;
    }

    public final void onItemClick(final AdapterView parent,
                                  final View v,
                                  final int pos,
                                  final long id) {

        activity.selectedIndex = pos;

        // toString() on each value throws NullPointerException if the row map lacks any of these
        // four keys.
        activity.sa.putExtra("l", ((Map) Surface_FTlist.surfaceftlist.get(pos)).get("l").toString());
        activity.sa.putExtra("w", ((Map) Surface_FTlist.surfaceftlist.get(pos)).get("w").toString());
        activity.sa.putExtra("name", ((Map) Surface_FTlist.surfaceftlist.get(pos)).get("name").toString());
        activity.sa.putExtra("n", ((Map) Surface_FTlist.surfaceftlist.get(pos)).get("n").toString());
        // Flags 2 are what the editor checks before reading the extras. These extras remain on sa
        // for any later launch.
        activity.sa.setFlags(2);
        activity.startActivityForResult(activity.sa, 2);
    }
}
