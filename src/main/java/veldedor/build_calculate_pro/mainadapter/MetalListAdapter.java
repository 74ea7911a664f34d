/*
 * Supplies list rows with an icon and a title, matching the titles and image resources by position
 * in two parallel arrays; the image array must be at least as long as the title array that sets
 * the row count. getView never calls the superclass, so rows come from mylistcard rather than the
 * layout id passed to the constructor. New rows are inflated once and tagged with a ViewHolder,
 * and recycled rows reuse it, so only their content is rebound.
 */
package veldedor.build_calculate_pro.mainadapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import veldedor.build_calculate_pro.R;

public class MetalListAdapter extends ArrayAdapter<String> {
    private String[] itemname;
    private Integer[] imgid;
    private Activity context;

    public MetalListAdapter(Activity context, String[] itemname, Integer[] imgid) {
        super(context, R.layout.bigpic_list_style, itemname);
        this.context = context;
        this.itemname = itemname;
        this.imgid = imgid;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater mInflater = context.getLayoutInflater();
            convertView = mInflater.inflate(R.layout.mylistcard, null, true);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        holder.image.setImageResource(imgid[position]);
        holder.title.setText(itemname[position]);
        return convertView;

    }

    class ViewHolder {
        TextView title;
        ImageView image;

        ViewHolder(View view) {
            title = view.findViewById(R.id.item);
            image = view.findViewById(R.id.icon);
        }
    }
}
