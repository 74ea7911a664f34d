/*
 * Handles a tap on a row of the length list by copying that row's "l", "name" and "n" strings into
 * the list activity's shared sizesIntent. It then starts the editor with flags 2 and request code
 * 2, so the result returns to Length_list.onActivityResult as an edit of the tapped row.
 */
package veldedor.build_calculate_pro.Surfaces;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

public final class Length_clicker implements AdapterView.OnItemClickListener {

    final Length_list activity;

    public Length_clicker(final Length_list target) {
        activity = target;
    }

    public final void onItemClick(final AdapterView parent,
                                  final View v,
                                  final int pos,
                                  final long id) {

        // The position is recorded before the launch because onActivityResult uses
        // selectedPosition to find the row to replace when request 2 returns.
        activity.selectedPosition = pos;

        activity.sizesIntent.putExtra("l", ((Map) Length_list.lengthlist.get(pos)).get("l").toString());
        activity.sizesIntent.putExtra("name", ((Map) Length_list.lengthlist.get(pos)).get("name").toString());
        activity.sizesIntent.putExtra("n", ((Map) Length_list.lengthlist.get(pos)).get("n").toString());
        activity.sizesIntent.setFlags(2);
        activity.startActivityForResult(activity.sizesIntent, 2);
    }
}
