/*
 * An activity that keeps a list of length entries, shows them through a SimpleAdapter, and opens
 * Length_sizes to add one (request 0) or edit one (request 2). After each change it recomputes the
 * sum of n × l over entries marked "+", and shows that sum divided by 1000. It also pushes that
 * value and a formatted text of all entries into static fields of Plintus and of this class.
 * lengthlist is static, so it outlives any one instance and is read by position from
 * Length_clicker. lengclean resets the published total and texts but leaves the list untouched.
 */
package veldedor.build_calculate_pro.Surfaces;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import veldedor.build_calculate_pro.Materials.Plintus;
import veldedor.build_calculate_pro.R;

public class Length_list extends AppCompatActivity {

    NumberFormat numberFormat;

    TextView surfacetext, ops, buttontext;
    LinearLayout add, areas, oops;
    TextView areasinfo;
    /**
     * Built at field initialisation with this activity. It writes selectedPosition and launches
     * sizesIntent, which is assigned in onCreate before the listener is attached.
     */
    AdapterView.OnItemClickListener itemClickListener = new Length_clicker(this);
    ListView listView;

    public static String lengths;
    float solvelengths;
    public static float sideslg;
    Map currentItem;
    SimpleAdapter adapter;
    /**
     * Each element is a Map with string values under "name", "l" and "n". Added or edited rows
     * also hold "+" under "position", which is what Square uses to count them.
     */
    public static ArrayList lengthlist = new ArrayList();
    public Intent sizesIntent;
    public int selectedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.surface_list);
        // Restoring the index lets a request-2 result that arrives after the activity is recreated
        // still target the row that was tapped.
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt("selectedPosition");
        }

        add = (LinearLayout) findViewById(R.id.add);
        areas = (LinearLayout) findViewById(R.id.areas);
        surfacetext = (TextView) findViewById(R.id.surfacetext);
        areasinfo = (TextView) findViewById(R.id.areasinfo);
        buttontext = (TextView) findViewById(R.id.buttontext);
        buttontext.setText(R.string.side_null);
        numberFormat = NumberFormat.getInstance();
        // NumberFormat.getInstance() uses the default locale, so grouping and decimal separators
        // follow it. For example, a sum of 6200 becomes 6.2 and is shown as "6.2" or "6,2".
        numberFormat.setMaximumFractionDigits(3);

        // One Intent serves both add (flags 0) and edit (flags 2). Extras from an earlier edit
        // stay on it, and Length_sizes reads them only when flags equal 2.
        sizesIntent = new Intent(this, Length_sizes.class);
        adapter = new SimpleAdapter(this, lengthlist, R.layout.length_item,
                new String[]{"name", "l", "n"},
                new int[]{R.id.name, R.id.l, R.id.n});
        listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        registerForContextMenu(listView);

        oops = (LinearLayout) findViewById(R.id.oops);
        ops = (TextView) findViewById(R.id.ops);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/helvthin.otf");
        ops.setTypeface(typeface);

    }

    public void add(View view) {
        // Clearing the flags keeps Length_sizes from prefilling with extras left from a previous
        // edit. Request code 0 makes onActivityResult append a new row.
        sizesIntent.setFlags(0);
        startActivityForResult(sizesIntent, 0);
    }

    /**
     * Rows whose "position" is not "+" are skipped. For example, rows {l=2500, n=2} and {l=1200,
     * n=1} give 5000 + 1200 = 6200. Float.parseFloat throws NumberFormatException if a stored
     * value is not numeric.
     */
    public static float Square(final ArrayList Areas) {
        final float size = Areas.size();
        float summa = 0;

        for(int i = 0; i < size; ++i) {
            if(((Map) Areas.get(i)).get("position").equals("+")){
                summa = summa + (Float.parseFloat(((Map) Areas.get(i)).get("n").toString()) * Float.parseFloat(((Map) Areas.get(i)).get("l").toString()));
            }
        }
        return summa;
    }

    public void Surfaces(final ArrayList Areas){


        // The text is rebuilt from scratch each time, one length_store string per entry in list
        // order. An empty list therefore publishes empty text to both static fields.
        surfacetext.setText("");

        for (int i = 0; i < Areas.size(); i++)
        {
            final String name = ((Map) Areas.get(i)).get("name").toString();
            final String num = ((Map) Areas.get(i)).get("n").toString();
            final String length = ((Map) Areas.get(i)).get("l").toString();
            final String area = getResources().getString(R.string.length_store, name, num, length);

            surfacetext.append(area);
        }
        Plintus.lengths = surfacetext.getText().toString();
        lengths = surfacetext.getText().toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // проверяем результат
        if (resultCode == RESULT_OK) {

            // A fresh map is built from the editor's returned strings for both request codes. Only
            // request 0 appends it here.
            currentItem = new HashMap();

            currentItem.put("name", data.getStringExtra("name"));
            currentItem.put("l", data.getStringExtra("l"));
            currentItem.put("n", data.getStringExtra("n"));

            if (requestCode == 0) {
                currentItem.put("position", "+");
                lengthlist.add(currentItem);
            }
            adapter.notifyDataSetChanged();
            oops.setVisibility(View.INVISIBLE);

            add.setVisibility(View.GONE);
            areas.setVisibility(View.VISIBLE);

            // For an edit, this total and the text are computed before the row is replaced below.
            // onResume, which Android calls after onActivityResult, recomputes both from the
            // updated list and resets areasinfo with the length_solve_sizes string.
            solvelengths = Square(lengthlist);

            Surfaces(lengthlist);

            areasinfo.setText(Html.fromHtml(getString(R.string.hollow_solve_area,
                    numberFormat.format(solvelengths / 1000))));

            // An edited row is replaced only if the row currently at selectedPosition is marked
            // "+". The new map gets the same mark, so Square keeps counting it.
            if(requestCode == 2 && ((Map) lengthlist.get(selectedPosition)).get("position").equals("+")){
                currentItem.put("position", "+");
                lengthlist.set(selectedPosition, currentItem);
            }

        }

        // If the list is empty, for example when the first add is cancelled, the activity closes.
        // A non-OK result leaves solvelengths at its previous value, and that value is published
        // below.
        if (adapter.getCount() == 0) {
            finish();
        }

        Plintus.sideslg = solvelengths / 1000;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selectedPosition", selectedPosition);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Group 0, item id 1, order 0. The id 1 is the case handled in onContextItemSelected.
        menu.add(0, 1, 0, R.string.del_note);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        AdapterView.AdapterContextMenuInfo acmi =
                (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        int id = item.getItemId();
        switch (id) {
            case 1:
                // acmi.position is the index of the long-pressed row. Removing it shifts later
                // rows down by one. Unlike onActivityResult, an emptied list shows the oops and
                // add views instead of finishing.
                lengthlist.remove(acmi.position);
                solvelengths = Square(lengthlist);

                Plintus.sideslg = solvelengths / 1000;

                Surfaces(lengthlist);
                areasinfo.setText(Html.fromHtml(getString(R.string.length_solve_sizes,
                        numberFormat.format(solvelengths / 1000))));
                adapter.notifyDataSetChanged();
                if (adapter.getCount() != 0) {
                    oops.setVisibility(View.GONE);
                    add.setVisibility(View.GONE);
                    areas.setVisibility(View.VISIBLE);
                } else {
                    oops.setVisibility(View.VISIBLE);
                    add.setVisibility(View.VISIBLE);
                    areas.setVisibility(View.GONE);
                }

                return true;
        }
        return super.onContextItemSelected(item);
    }

    protected void onResume() {
        super.onResume();
        // With rows present, every resume refreshes the views, the total, Plintus.sideslg and the
        // texts. With no rows, nothing is changed here.
        if (adapter.getCount() != 0) {
            oops.setVisibility(View.GONE);
            add.setVisibility(View.GONE);
            areas.setVisibility(View.VISIBLE);
            solvelengths = Square(lengthlist);

            Plintus.sideslg = solvelengths / 1000;

            Surfaces(lengthlist);
            areasinfo.setText(Html.fromHtml(getString(R.string.length_solve_sizes,
                    numberFormat.format(solvelengths / 1000))));
        }
    }

    public static void lengclean() {
        Plintus.sideslg = 0.0F;
        Plintus.lengths = "";
        lengths = "";
    }

}
