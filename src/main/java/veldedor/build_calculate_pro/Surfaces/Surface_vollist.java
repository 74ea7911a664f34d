/*
 * Keeps a shared list of surface rows with a thickness (name, length, width, thickness, area,
 * volume, count) and turns it into a total area and a total volume for the plaster, glue, screed,
 * poured-floor and filler calculators. New rows come back from Surface_count under request code 0,
 * and Surface_volclicker reopens a row for editing under request code 2. Rows are removed through
 * a long-press context menu. After each change, Square and Volume recompute the totals, Surfaces
 * rebuilds the summary text, and the results are written to the static areavol, svol and
 * volhollows fields of those classes. The row list is static and outlives the activity.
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

import veldedor.build_calculate_pro.Materials.BrickGlue;
import veldedor.build_calculate_pro.Materials.FloorCemScreed;
import veldedor.build_calculate_pro.Materials.KnifingFiller;
import veldedor.build_calculate_pro.Materials.Plaster;
import veldedor.build_calculate_pro.Materials.PouredFloor;
import veldedor.build_calculate_pro.R;

public class Surface_vollist extends AppCompatActivity{
    float solvearea;
    float solvevolume;
    /**
     * Each row maps "name", "l", "w", "t" and "n" to strings, "s" and "v" to Float area and
     * volume, and "position" to "+".
     */
    public static ArrayList<Map<String, Object>> surfacevollist = new ArrayList<Map<String, Object>>();
    LinearLayout add;
    public static float areavol;
    public static float svol;
    public static String volhollows;
    ListView listView;
    SimpleAdapter adapter;
    Map row;
    LinearLayout areas;
    TextView areasinfo;
    TextView surfacetext;
    public Intent sa;
    /**
     * Set by Surface_volclicker before an edit launch and saved in onSaveInstanceState.
     */
    public int selectedPosition;
    NumberFormat formatThreeDecimal;
    LinearLayout oops;
    TextView ops;
    /**
     * Built in a field initializer with this, so the clicker holds the activity before onCreate
     * runs.
     */
    AdapterView.OnItemClickListener itemClickListener = new Surface_volclicker(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.surface_list);
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt("selectedPosition");
        }
        add = findViewById(R.id.add);
        areas = findViewById(R.id.areas);
        surfacetext= findViewById(R.id.surfacetext);
        areasinfo = findViewById(R.id.areasinfo);

        formatThreeDecimal = NumberFormat.getInstance();
        formatThreeDecimal.setMaximumFractionDigits(3);

        // Unlike Surface_list, this screen does not open the entry activity by itself; the first
        // row is added through add.
        sa = new Intent(this, Surface_count.class);
        // The adapter reads the static list directly, so every change to surfacevollist needs
        // notifyDataSetChanged.
        adapter = new SimpleAdapter(this, surfacevollist, R.layout.surface_volitem,
                new String[] { "name", "l", "w", "t", "s", "n" }, new int[] {
                R.id.name, R.id.l, R.id.w, R.id.t, R.id.S, R.id.n });

        listView = findViewById(R.id.list);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(itemClickListener);
        registerForContextMenu(listView);
        oops = findViewById(R.id.oops);

        ops = findViewById(R.id.ops);
        Typeface helv = Typeface.createFromAsset(getAssets(), "fonts/helvthin.otf");
        ops.setTypeface(helv);
    }

    /**
     * Clears the edit flag left by Surface_volclicker on the shared intent, then launches it with
     * request code 0 as a new row.
     */
    public void add (View v){
        sa.setFlags(0);
        startActivityForResult(sa, 0);
    }

    /**
     * Sums count times area over rows marked "+". For example, n "2" and s 0.5 give 1.0. A row
     * without a "position" key throws on equals.
     */
    public static float Square(ArrayList<Map<String, Object>> surfacelist) {
        int count = surfacelist.size();
        float Summa = 0;
        for (int i = 0; i < surfacelist.size(); i++) {
            if(surfacelist.get(i).get("position").equals("+")){ Summa = Summa + Float.parseFloat(surfacelist.get(i).get("n").toString()) * Float.parseFloat(surfacelist.get(i).get("s").toString()) ; }
        }
        return (Summa);
    }

    /**
     * Same loop as Square, but multiplies by the stored volume "v". For example, n "3" and v 0.02
     * give 0.06. An empty list gives 0.
     */
    public static float Volume(ArrayList<Map<String, Object>> surfacelist) {
        int count = surfacelist.size();
        float Summa = 0;
        for (int i = 0; i < surfacelist.size(); i++) {
            if(surfacelist.get(i).get("position").equals("+")){ Summa = Summa + Float.parseFloat(surfacelist.get(i).get("n").toString()) * Float.parseFloat(surfacelist.get(i).get("v").toString()) ; }
        }
        return (Summa);
    }

    /**
     * Rebuilds surfacetext with one surface_volstore line per row, including thickness, and copies
     * the text into volhollows of the five calculators.
     */
    public void Surfaces (ArrayList<Map<String, Object>> surfacelist) {
        surfacetext.setText("");
        for (int i = 0; i < surfacelist.size(); i++) {
            String name = surfacelist.get(i).get("name").toString();
            String count = surfacelist.get(i).get("n").toString();
            String length = surfacelist.get(i).get("l").toString();
            String width = surfacelist.get(i).get("w").toString();
            String thick = surfacelist.get(i).get("t").toString();
            String s = getResources().getString(R.string.surface_volstore, name, count, length, width, thick);
            surfacetext.append(s);
        }
        Plaster.volhollows = surfacetext.getText().toString();
        BrickGlue.volhollows = surfacetext.getText().toString();
        FloorCemScreed.volhollows = surfacetext.getText().toString();
        PouredFloor.volhollows = surfacetext.getText().toString();
        KnifingFiller.volhollows = surfacetext.getText().toString();
        volhollows = surfacetext.getText().toString();
    }

    /**
     * Only a RESULT_OK result builds a row. Otherwise the previous solvearea and solvevolume are
     * republished unchanged below.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            row = new HashMap<String, Object>();
            row.put("name", data.getStringExtra("name"));
            row.put("l", data.getStringExtra("l"));
            row.put("w", data.getStringExtra("w"));
            row.put("t", data.getStringExtra("t"));
            row.put("s", data.getFloatExtra("s", 0));
            row.put("v", data.getFloatExtra("v", 0));
            row.put("n", data.getStringExtra("n"));
            /* пересчитать общую площадь и вывести */
            if(requestCode == 0) {
                // New rows are marked "+" so Square and Volume include them.
                row.put("position", "+");
                surfacevollist.add(row); }
            adapter.notifyDataSetChanged();
            oops.setVisibility(View.INVISIBLE);
            add.setVisibility(View.GONE);
            areas.setVisibility(View.VISIBLE);
            solvearea = Square(surfacevollist);
            solvevolume = Volume(surfacevollist);
            Surfaces(surfacevollist);
            // The panel shows only the total area; the volume reaches the calculators through
            // svol.
            areasinfo.setText(Html.fromHtml(getString(R.string.hollow_solve_area, formatThreeDecimal.format(solvearea))));

            // An edit result replaces the row at selectedPosition only when that row is marked
            // "+".
            if(requestCode == 2) {
                if(surfacevollist.get(selectedPosition).get("position").equals("+")){ row.put("position", "+");
                    surfacevollist.set(selectedPosition, row); }
            }
        }
        // Closes the screen when no rows remain.
        if(adapter.getCount() == 0){finish();}
        // Each calculator receives the same area and volume totals.
        Plaster.areavol = solvearea;
        Plaster.svol = solvevolume;
        BrickGlue.areavol = solvearea;
        BrickGlue.svol = solvevolume;
        PouredFloor.areavol = solvearea;
        PouredFloor.svol = solvevolume;
        KnifingFiller.areavol = solvearea;
        KnifingFiller.svol = solvevolume;
        FloorCemScreed.areavol = solvearea;
        FloorCemScreed.svol = solvevolume;
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selectedPosition", selectedPosition);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // A single delete item with id 1, handled in onContextItemSelected.
        menu.add(0, 1, 0, R.string.del_note);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo acmi = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        switch (item.getItemId()) {
            case 1:
                // Removes the long-pressed row, then recomputes both totals and pushes them out
                // before the text and the view are refreshed.
                surfacevollist.remove(acmi.position);
                solvearea = Square(surfacevollist);
                solvevolume = Volume(surfacevollist);
                Plaster.areavol = solvearea;
                Plaster.svol = solvevolume;
                BrickGlue.areavol = solvearea;
                BrickGlue.svol = solvevolume;
                FloorCemScreed.areavol = solvearea;
                FloorCemScreed.svol = solvevolume;
                PouredFloor.areavol = solvearea;
                PouredFloor.svol = solvevolume;
                KnifingFiller.areavol = solvearea;
                KnifingFiller.svol = solvevolume;
                Surfaces(surfacevollist);

                areasinfo.setText(Html.fromHtml(getString(R.string.hollow_solve_area, formatThreeDecimal.format(solvearea))));
                adapter.notifyDataSetChanged();
                // An emptied list keeps the screen open, showing the empty-state view and the add
                // button.
                if(adapter.getCount() != 0) {
                    oops.setVisibility(View.GONE);
                    add.setVisibility(View.GONE);
                    areas.setVisibility(View.VISIBLE);
                }
                else {
                    oops.setVisibility(View.VISIBLE);
                    add.setVisibility(View.VISIBLE);
                    areas.setVisibility(View.GONE);
                }
                return true;
        }
        return super.onContextItemSelected(item);
    }

    /**
     * When the list is not empty on resume, recomputes both totals and the summary so the
     * calculators match the static list.
     */
    @Override
    protected void onResume(){
        super.onResume();
        if(adapter.getCount() != 0) {
            oops.setVisibility(View.GONE);
            add.setVisibility(View.GONE);
            areas.setVisibility(View.VISIBLE);
            solvearea = Square(surfacevollist);
            solvevolume = Volume(surfacevollist);
            Plaster.areavol = solvearea;
            Plaster.svol = solvevolume;
            BrickGlue.areavol = solvearea;
            BrickGlue.svol = solvevolume;
            FloorCemScreed.areavol = solvearea;
            FloorCemScreed.svol = solvevolume;
            PouredFloor.areavol = solvearea;
            PouredFloor.svol = solvevolume;
            KnifingFiller.areavol = solvearea;
            KnifingFiller.svol = solvevolume;
            Surfaces(surfacevollist);

            areasinfo.setText(Html.fromHtml(getString(R.string.hollow_solve_area, formatThreeDecimal.format(solvearea))));
        }
    }

    /**
     * Zeroes areavol and svol and empties volhollows in the five calculators and here.
     */
    public static void surfclean() {
        /* очистка переменных */
        Plaster.areavol = 0;
        Plaster.svol = 0;
        KnifingFiller.areavol = 0;
        KnifingFiller.svol = 0;
        FloorCemScreed.areavol = 0;
        FloorCemScreed.svol = 0;
        PouredFloor.areavol = 0;
        PouredFloor.svol = 0;
        BrickGlue.areavol = 0;
        BrickGlue.svol = 0;
        Plaster.volhollows = "";
        KnifingFiller.volhollows = "";
        FloorCemScreed.volhollows = "";
        PouredFloor.volhollows = "";
        BrickGlue.volhollows = "";
        volhollows = "";
    }
}
