/*
 * Opens ResultEdit for a tapped list entry. j, the id the list reports for the item, is stored
 * through Buff under id, and the full record from selectResult travels as the Serializable DATA
 * extra.
 */
package veldedor.build_calculate_pro.ResultSave;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import veldedor.build_calculate_pro.plugins.Buff;

public final class DBResSaveClickHelper implements AdapterView.OnItemClickListener {

    final ResultMain owner;

    public DBResSaveClickHelper(ResultMain resultMain) {
        this.owner = resultMain;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        new Buff(this.owner.getApplication()).setLong("id", j);
        Intent intent = new Intent(this.owner.context, ResultEdit.class);
        intent.putExtra("DATA", this.owner.dbSave.selectResult(j));
        ResultMain activity = this.owner;
        // The owner's menuPosition is used as the request code and comes back with the result.
        activity.startActivityForResult(intent, activity.menuPosition);
    }
}
