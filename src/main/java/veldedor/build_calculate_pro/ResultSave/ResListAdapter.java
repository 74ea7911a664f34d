/*
 * Feeds an AdapterView with rows of saved results. items holds ResDBData objects, such as the list
 * DBResSave.names returns, and each row shows a 1-based position, name, title, money and valute.
 * getItemId reports each record's _id, which item click listeners receive as the row id.
 */
package veldedor.build_calculate_pro.ResultSave;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import veldedor.build_calculate_pro.R;

public final class ResListAdapter extends BaseAdapter {

    /**
     * Read on every call, so a change shows after the next notifyDataSetChanged or redraw. Each
     * element must be a ResDBData, or the casts below throw ClassCastException.
     */
    public ArrayList items;
    private LayoutInflater inflater;

    final ResultMain activity;

    public ResListAdapter(ResultMain activity, Context context, ArrayList arrayList) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
        this.items = arrayList;
    }

    public final int getCount() {
        return this.items.size();
    }

    /**
     * Returns the position itself, not the record; the data is reached through items.
     */
    public final Object getItem(int i) {
        return Integer.valueOf(i);
    }

    /**
     * A null element yields id 0.
     */
    public final long getItemId(int i) {
        ResDBData itl = (ResDBData) this.items.get(i);
        if (itl != null) {
            return itl.getID();
        }
        return 0;
    }

    public final View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates only when no recycled view is offered. A reused view has every field
        // overwritten below, so no text from an earlier row remains.
        if (view == null) {
            view = this.inflater.inflate(R.layout.result_item, viewGroup, false);
        }
        ResDBData itl = (ResDBData) this.items.get(i);
        TextView idnote = (TextView) view.findViewById(R.id.id_note);
        TextView namenote = (TextView) view.findViewById(R.id.name_note);
        TextView titlenote = (TextView) view.findViewById(R.id.title_note);
        LinearLayout titlecolor = (LinearLayout) view.findViewById(R.id.title_color);
        TextView moneynote = (TextView) view.findViewById(R.id.money_note);
        TextView valutenote = (TextView) view.findViewById(R.id.valute_note);
        // Shows position + 1, e.g. the first row reads 1, regardless of the record's _id.
        idnote.setText(String.format("%s", new Object[]{Integer.valueOf(i + 1)}));
        namenote.setText(itl.getName());
        titlenote.setText(itl.getTitle());
        moneynote.setText(itl.getMoney());
        valutenote.setText(itl.getValute());
        // Every row gets the same fixed strip color; the stored titleColor is not applied.
        titlecolor.setBackgroundColor(Color.parseColor("#2E4F6E"));
        return view;
    }
}
