/*
 * Keeps a shared list of surface rows (name, length, width, area, count), shows them in a
 * ListView, and turns them into a total area that it pushes into the static gr and hollows fields
 * of the brick, block and material calculators. New rows come back from Surface_area through
 * onActivityResult under request code 0, and rows are removed through a long-press context menu.
 * Each added, edited or removed row recomputes the total with Square, rebuilds the summary text
 * with Surfaces, and writes both results out. The list is static, so it outlives this activity and
 * is emptied only by surfclean.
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

import veldedor.build_calculate_pro.Brick_block.BlockRandom;
import veldedor.build_calculate_pro.Brick_block.BlockStroitelni;
import veldedor.build_calculate_pro.Brick_block.KirpicStena;
import veldedor.build_calculate_pro.Materials.BrickGlue;
import veldedor.build_calculate_pro.Materials.FloorCemScreed;
import veldedor.build_calculate_pro.Materials.Gruntovka;
import veldedor.build_calculate_pro.Materials.KnifingFiller;
import veldedor.build_calculate_pro.Materials.KraskiRashod;
import veldedor.build_calculate_pro.Materials.Plaster;
import veldedor.build_calculate_pro.Materials.PouredFloor;
import veldedor.build_calculate_pro.R;

public class Surface_list extends AppCompatActivity {
    /**
     * Each row maps "name", "l", "w" and "n" to strings, "s" to a Float area, and "position" to
     * "+". The list is static, so rows survive the activity being finished and recreated.
     */
    public static ArrayList<Map<String, Object>> surfacelist = new ArrayList<Map<String, Object>>();
    LinearLayout add;
    public static float gr;
    /**
     * Holds the same summary text that Surfaces copies into the calculators; surfclean resets it
     * to an empty string.
     */
    public static String hollows;
    ListView listView;
    SimpleAdapter adapter;
    Map row;
    LinearLayout areas;
    TextView areasinfo;
    LinearLayout oops;
    TextView ops;
    TextView surfacetext;
    public Intent sa;
    /**
     * Index of the row being edited. onActivityResult uses it for request code 2, and it is saved
     * across recreation.
     */
    public int selectedPosition;
    NumberFormat formatThreeDecimal;
    float solvearea;
    /**
     * Built in a field initializer with this, so the clicker holds the activity before onCreate
     * runs.
     */
    AdapterView.OnItemClickListener itemClickListener = new Surface_clicker(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.surface_list);
        // Restores the edit index so a result that arrives after the activity is recreated still
        // targets the same row.
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt("selectedPosition");
        }

        add = findViewById(R.id.add);
        areas = findViewById(R.id.areas);
        surfacetext= findViewById(R.id.surfacetext);

        areasinfo = findViewById(R.id.areasinfo);
        formatThreeDecimal = NumberFormat.getInstance();
        formatThreeDecimal.setMaximumFractionDigits(3);

        sa = new Intent(this, Surface_area.class);

        // A zero total in BlockStroitelni.gr means no surfaces are entered yet, so the entry
        // screen opens at once as a new entry under request code 0.
        if(BlockStroitelni.gr == 0) {
            sa.putExtra("title", getTitle());
            startActivityForResult(sa, 0);
        }

        // The adapter reads the static list directly, so every change to surfacelist must be
        // followed by notifyDataSetChanged.
        adapter = new SimpleAdapter(this, surfacelist, R.layout.surface_item,
                new String[] { "name", "l", "w", "s", "n" }, new int[] {
                R.id.name, R.id.l, R.id.w, R.id.S, R.id.n});

        listView = findViewById(R.id.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        // Long-pressing an item opens the delete menu built in onCreateContextMenu.
        registerForContextMenu(listView);
        oops = findViewById(R.id.oops);

        ops = findViewById(R.id.ops);
        Typeface helv = Typeface.createFromAsset(getAssets(), "fonts/helvthin.otf");
        ops.setTypeface(helv);
    }

    /**
     * Clears any flags left on the reused sa intent, then launches it with request code 0, which
     * onActivityResult treats as a new row.
     */
    public void add (View v){
        sa.setFlags(0);
        startActivityForResult(sa, 0);
    }

    /**
     * Sums count times area over rows marked "+". For example, rows with n "2", s 1.5 and n "1", s
     * 0.25 give 2*1.5 + 1*0.25 = 3.25. An empty list gives 0, and a row without a "position" key
     * throws on equals.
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
     * Rebuilds surfacetext by appending one formatted surface_store line per row, in list order.
     * For an empty list it leaves the text empty.
     */
    public void Surfaces (ArrayList<Map<String, Object>> surfacelist) {
        surfacetext.setText("");
        for (int i = 0; i < surfacelist.size(); i++) {
            String name = surfacelist.get(i).get("name").toString();
            String count = surfacelist.get(i).get("n").toString();
            String length = surfacelist.get(i).get("l").toString();
            String width = surfacelist.get(i).get("w").toString();
            String s = getResources().getString(R.string.surface_store, name, count, length, width);
            surfacetext.append(s);
        }
        // The same text is copied into the hollows field of each calculator, so they all show one
        // summary of the entered surfaces.
        BlockStroitelni.hollows = surfacetext.getText().toString();
        BlockRandom.hollows = surfacetext.getText().toString();
        KirpicStena.hollows = surfacetext.getText().toString();
        Gruntovka.hollows = surfacetext.getText().toString();
        KraskiRashod.hollows = surfacetext.getText().toString();
        Plaster.hollows = surfacetext.getText().toString();
        BrickGlue.hollows = surfacetext.getText().toString();
        FloorCemScreed.hollows = surfacetext.getText().toString();
        PouredFloor.hollows = surfacetext.getText().toString();
        KnifingFiller.hollows = surfacetext.getText().toString();
        hollows = surfacetext.getText().toString();
    }

    /**
     * Only a RESULT_OK result builds a row from the returned extras. Otherwise solvearea keeps its
     * last computed value, which is still pushed to the calculators below.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            row = new HashMap<String, Object>();
            row.put("name", data.getStringExtra("name"));
            row.put("l", data.getStringExtra("l"));
            row.put("w", data.getStringExtra("w"));
            row.put("s", data.getFloatExtra("s", 0));
            row.put("n", data.getStringExtra("n"));
            /* пересчитать общую площадь и вывести */
            if(requestCode == 0) {
                // Only "+" rows count in Square and can be replaced on edit.
                row.put("position", "+");
                surfacelist.add(row); }
            adapter.notifyDataSetChanged();
            // Switches the screen from the empty-state view to the totals panel.
            oops.setVisibility(View.INVISIBLE);
            add.setVisibility(View.GONE);
            areas.setVisibility(View.VISIBLE);
            solvearea = Square(surfacelist);
            Surfaces(surfacelist);

        areasinfo.setText(Html.fromHtml(getString(R.string.hollow_solve_area, formatThreeDecimal.format(solvearea))));

            // An edit result replaces the row at selectedPosition, but only when that row is still
            // marked "+".
            if (requestCode == 2) {
                if (surfacelist.get(selectedPosition).get("position").equals("+")) {
                    row.put("position", "+");
                    surfacelist.set(selectedPosition, row);
                }
            }
        }
        // Closes the screen when the list is empty, including when the first entry was cancelled.
        if(adapter.getCount() == 0){finish();}
        // Publishes the total to each calculator. surfclean resets these fields to zero, which
        // also makes onCreate reopen the entry screen.
        BlockStroitelni.gr = solvearea;
        BlockRandom.gr = solvearea;
        KirpicStena.gr = solvearea;
        Gruntovka.gr = solvearea;
        Plaster.gr = solvearea;
        BrickGlue.gr = solvearea;
        PouredFloor.gr = solvearea;
        FloorCemScreed.gr = solvearea;
        KnifingFiller.gr = solvearea;
        KraskiRashod.gr = solvearea;
    }
    /**
     * Saves the edit index so onCreate can restore it.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selectedPosition", selectedPosition);
    }

    /**
     * Adds a single delete item with id 1, which onContextItemSelected handles.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.add(0, 1, 0, R.string.del_note);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo acmi = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        switch (item.getItemId()) {
            case 1:
                // Removes the long-pressed row, then recomputes and republishes the total and the
                // summary text.
                surfacelist.remove(acmi.position);
                solvearea = Square(surfacelist);
                BlockStroitelni.gr = solvearea;
                BlockRandom.gr = solvearea;
                KirpicStena.gr = solvearea;
                Gruntovka.gr = solvearea;
                KraskiRashod.gr = solvearea;
                Plaster.gr = solvearea;
                BrickGlue.gr = solvearea;
                FloorCemScreed.gr = solvearea;
                PouredFloor.gr = solvearea;
                KnifingFiller.gr = solvearea;
                Surfaces(surfacelist);
                areasinfo.setText(Html.fromHtml(getString(R.string.hollow_solve_area, formatThreeDecimal.format(solvearea))));
                adapter.notifyDataSetChanged();
                // Unlike onActivityResult, emptying the list here does not finish the screen; it
                // shows the empty-state view and the add button again.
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
     * When the list is not empty on resume, recomputes and republishes the total so the
     * calculators match the current static list.
     */
    @Override
    protected void onResume(){
        super.onResume();
        if(adapter.getCount() != 0) {
            oops.setVisibility(View.GONE);
            add.setVisibility(View.GONE);
            areas.setVisibility(View.VISIBLE);
            solvearea = Square(surfacelist);
            BlockStroitelni.gr = solvearea;
            Gruntovka.gr = solvearea;
            BlockRandom.gr = solvearea;
            KirpicStena.gr = solvearea;
            KraskiRashod.gr = solvearea;
            Plaster.gr = solvearea;
            BrickGlue.gr = solvearea;
            FloorCemScreed.gr = solvearea;
            PouredFloor.gr = solvearea;
            KnifingFiller.gr = solvearea;

            Surfaces(surfacelist);
            areasinfo.setText(Html.fromHtml(getString(R.string.hollow_solve_area, formatThreeDecimal.format(solvearea))));
        }
    }

    /**
     * Zeroes every calculator's gr, empties every hollows text and clears the shared list, so the
     * next onCreate starts a fresh entry.
     */
    public static void surfclean() {
        /* очистка переменных */
        BlockStroitelni.gr = 0;
        Gruntovka.gr = 0;
        BlockRandom.gr = 0;
        KirpicStena.gr = 0;
        KraskiRashod.gr = 0;
        Plaster.gr = 0;
        BrickGlue.gr = 0;

        PouredFloor.gr = 0;
        FloorCemScreed.gr = 0;
        KnifingFiller.gr = 0;
        BlockStroitelni.hollows = "";
        BlockRandom.hollows = "";
        KirpicStena.hollows = "";
        Gruntovka.hollows = "";
        KraskiRashod.hollows = "";
        Plaster.hollows = "";
        BrickGlue.hollows = "";

        FloorCemScreed.hollows = "";
        PouredFloor.hollows = "";
        KnifingFiller.hollows = "";
        hollows = "";
        surfacelist.clear();
    }
}
