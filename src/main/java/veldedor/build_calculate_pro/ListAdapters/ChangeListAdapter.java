/*
 * Supplies list rows from three parallel string arrays, filling each row with the entries at one
 * shared index. getView recycles rows: a newly inflated row gets a ViewHolder stored in its tag,
 * so the view lookups and font loading happen once per inflated row rather than on every bind.
 */
package veldedor.build_calculate_pro.ListAdapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import veldedor.build_calculate_pro.R;

public class ChangeListAdapter extends ArrayAdapter<String> {

    private String[] versions;
    private String[] dates;
    private String[] notes;
    private Activity context;

    public ChangeListAdapter(Activity context, String[] versions, String[] dates, String[] notes) {
        // The versions array alone sets the adapter's row count, so dates and notes need at least
        // as many entries or getView throws ArrayIndexOutOfBoundsException.
        super(context, R.layout.changeslist, versions);

        this.context = context;
        this.versions = versions;
        this.dates = dates;
        this.notes = notes;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        View view = convertView;
        final ViewHolder holder;

        // Only a freshly inflated row builds a holder; a recycled row reuses the holder kept in
        // its tag.
        if (view == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            view = inflater.inflate(R.layout.changeslist, null, true);

            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.version.setText(versions[position]);
        holder.date.setText(dates[position]);
        holder.note.setText(notes[position]);

        return view;
    }

    class ViewHolder {

        TextView version;
        TextView date;
        TextView note;

        /**
         * Finds the three text views and gives each the same asset font, loading the asset once
         * per view.
         */
        ViewHolder(View view) {
            version = (TextView) view.findViewById(R.id.version);
            date = (TextView) view.findViewById(R.id.date);
            note = (TextView) view.findViewById(R.id.note);

            version.setTypeface(Typeface.createFromAsset(view.getContext().getAssets(), "fonts/helvthin.otf"));
            date.setTypeface(Typeface.createFromAsset(view.getContext().getAssets(), "fonts/helvthin.otf"));
            note.setTypeface(Typeface.createFromAsset(view.getContext().getAssets(), "fonts/helvthin.otf"));
        }
    }
}
