/*
 * Keeps a list of surface entries in a static list, shows each entry in a row and shares the
 * running totals with the material calculators. Tapping add opens Surface_FTarea for a new entry.
 * Row clicks go to Surface_FTclicker, and the context menu deletes a row. Each returned or deleted
 * entry updates the list. Then Square totals the area, Surfaces builds the text summary, and both
 * are copied into the static ftgr and fthollows fields of each material class. surfclean resets
 * those shared fields to zero and empty.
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
import veldedor.build_calculate_pro.Brick_block.KirpicStena;
import veldedor.build_calculate_pro.Materials.BrickGlue;
import veldedor.build_calculate_pro.Materials.FloorCemScreed;
import veldedor.build_calculate_pro.Materials.Gruntovka;
import veldedor.build_calculate_pro.Materials.KnifingFiller;
import veldedor.build_calculate_pro.Materials.KraskiRashod;
import veldedor.build_calculate_pro.Materials.Plaster;
import veldedor.build_calculate_pro.Materials.PouredFloor;
import veldedor.build_calculate_pro.R;

public class Surface_FTlist extends AppCompatActivity {

    NumberFormat numberFormat;
    public Intent sa;
    public static String fthollows;
    /**
     * Row being edited; it is kept in the saved state so that a request-2 result can still find
     * its row after the activity is recreated.
     */
    public int selectedIndex;

    public static float ftgr;

    ListView listView;

    /**
     * Static, so entries outlive this activity and are seen by any later instance; each element is
     * a Map with keys name, l, w, s, n and position, and the adapter reads this same list
     * directly.
     */
    public static ArrayList surfaceftlist = new ArrayList();

    SimpleAdapter adapter;
    float solveftarea;
    LinearLayout add, areas, oops;
    TextView ops;
    TextView surfacetext, areasinfo;
    Map newItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.surface_ftlist);
        if (savedInstanceState != null) {
            selectedIndex = savedInstanceState.getInt("selectedIndex");
        }
        add = findViewById(R.id.add);
        areas = findViewById(R.id.areas);
        surfacetext = findViewById(R.id.surfacetext);
        areasinfo = findViewById(R.id.areasinfo);
        // At most three fraction digits, so a total of 12.34567 is shown as 12.346.
        numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(3);

        // One Intent object is reused for every launch of the entry screen, so flags and extras
        // set for one launch stay on it for the next.
        sa = new Intent(this, Surface_FTarea.class);


        // массив имен атрибутов, из котрых будут читаться данные
        String[] from = {"name", "l", "w", "s", "n"};
        // массив ID View-компонентов, в которые будут вставлять данные
        int[] to = {R.id.name, R.id.l, R.id.w, R.id.S, R.id.n};

        // создаем адаптер
        adapter = new SimpleAdapter(this, surfaceftlist, R.layout.surface_ftitem, from, to);

        listView = findViewById(R.id.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        registerForContextMenu(listView);
        oops = findViewById(R.id.oops);
        ops = findViewById(R.id.ops);
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/helvthin.otf");
        ops.setTypeface(font);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selectedIndex", selectedIndex);
    }

    //**** нажатие кнопки добавления
    public void add(View view) {
        // Clears any flag left on the shared intent by an earlier edit launch, so the entry screen
        // opens blank; request code 0 marks the result as a new entry.
        sa.setFlags(0);

        startActivityForResult(sa, 0);
    }

    AdapterView.OnItemClickListener itemClickListener = new Surface_FTclicker(this);


    // общая площадь поверхности
    public static float Square(ArrayList arr) {
        float s = 0, ss;
        int _size = arr.size();
        for (int i = 0; i < arr.size(); i++) {
            if (((Map) arr.get(i)).get("position").equals("+")) {
                // "n" is stored as the text typed on the entry screen and "s" as a Float, so both
                // are turned back into numbers through toString.
                ss = Float.parseFloat(((Map) arr.get(i)).get("n").toString()) * Float.parseFloat(((Map) arr.get(i)).get("s").toString());
                s = s + ss;
            }
        }
        return s;
    }         // конец поиска общей площади поверхности


    /**
     * Rebuilds the summary text from scratch, one formatted line per entry, then copies the
     * finished text into every material class so each of them shows the same list.
     */
    public void Surfaces(ArrayList arr) {
        surfacetext.setText("");
        for (int i = 0; i < arr.size(); i++) {
            String name = ((Map) arr.get(i)).get("name").toString();
            String n = ((Map) arr.get(i)).get("n").toString();
            String width = ((Map) arr.get(i)).get("l").toString(), height = ((Map) arr.get(i)).get("w").toString();
            String text = (getResources().getString(R.string.surface_storeft, name, n, width, height));
            surfacetext.append(text);
        }
        BlockRandom.fthollows = surfacetext.getText().toString();
        KirpicStena.fthollows = surfacetext.getText().toString();
        Gruntovka.fthollows = surfacetext.getText().toString();
        KraskiRashod.fthollows = surfacetext.getText().toString();
        Plaster.fthollows = surfacetext.getText().toString();
        BrickGlue.fthollows = surfacetext.getText().toString();
        FloorCemScreed.fthollows = surfacetext.getText().toString();
        PouredFloor.fthollows = surfacetext.getText().toString();
        KnifingFiller.fthollows = surfacetext.getText().toString();
        fthollows = surfacetext.getText().toString();

    }

    /**
     * Request 0 appends a new entry and request 2 replaces the row at selectedIndex. After either
     * one the totals are recomputed and pushed out.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {


            // кладем название, размеры, площадь и количество в хэш мап
            newItem = new HashMap();
            newItem.put("name", data.getStringExtra("name"));
            newItem.put("l", data.getStringExtra("l"));
            newItem.put("w", data.getStringExtra("w"));
            // Area arrives as a float extra; every other field stays as the entered text, which is
            // what Square later parses and the edit screen shows again.
            newItem.put("s", data.getFloatExtra("s", 0));
            newItem.put("n", data.getStringExtra("n"));
            // добавляем в список

            if (requestCode == 0) {
                newItem.put("position", "+");
                surfaceftlist.add(newItem);
            }

            if (requestCode == 2) {
                // The row is replaced only if it is marked "+"; the new map gets the same mark so
                // that Square keeps counting it.
                if (((Map) surfaceftlist.get(selectedIndex)).get("position").equals("+")) {
                    newItem.put("position", "+");
                    surfaceftlist.set(selectedIndex, newItem);
                }
            }

            adapter.notifyDataSetChanged();
            oops.setVisibility(View.INVISIBLE);
            // Once the list has a row, the empty-state hint and the big add button are hidden and
            // the totals panel is shown.
            add.setVisibility(View.GONE);
            areas.setVisibility(View.VISIBLE);

            solveftarea = Square(surfaceftlist);
            Surfaces(surfaceftlist);
            areasinfo.setText(Html.fromHtml(getString(R.string.hollow_solve_areaft, numberFormat.format(solveftarea))));

        }

        // This also runs when the result is not OK, so cancelling the first entry on an empty list
        // closes the screen.
        if (adapter.getCount() == 0) {
            this.finish();
        }


        // Runs on every result, including a cancelled one, and then pushes the last computed
        // total, which is 0 before any total has been computed.
        BlockRandom.ftgr = solveftarea;
        KirpicStena.ftgr = solveftarea;
        Gruntovka.ftgr = solveftarea;
        Plaster.ftgr = solveftarea;
        BrickGlue.ftgr = solveftarea;
        PouredFloor.ftgr = solveftarea;
        FloorCemScreed.ftgr = solveftarea;
        KnifingFiller.ftgr = solveftarea;
        KraskiRashod.ftgr = solveftarea;

    }

    /////
    ////    Вызов всплывающего меню
    /////
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Item id 1 is the only menu action, and onContextItemSelected checks for it.
        menu.add(0, 1, 0, R.string.del_note);
    }

    /////
    ////    Действие при выборе позиция всплывающего меню
    /////
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Gives the list position of the row that was long-pressed.
        AdapterView.AdapterContextMenuInfo acmi = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

        if (item.getItemId() == 1) {
            // удаляем элемент по позиции
            surfaceftlist.remove(acmi.position);

            // After a removal the total and summary are recomputed before the adapter is notified,
            // so the shared values and the visible list stay in step.
            solveftarea = Square(surfaceftlist);
            BlockRandom.ftgr = solveftarea;
            KirpicStena.ftgr = solveftarea;
            Gruntovka.ftgr = solveftarea;
            KraskiRashod.ftgr = solveftarea;
            Plaster.ftgr = solveftarea;
            BrickGlue.ftgr = solveftarea;
            FloorCemScreed.ftgr = solveftarea;
            PouredFloor.ftgr = solveftarea;
            KnifingFiller.ftgr = solveftarea;

            Surfaces(surfaceftlist);
            areasinfo.setText(Html.fromHtml(getString(R.string.hollow_solve_areaft, numberFormat.format(solveftarea))));

            adapter.notifyDataSetChanged();

            // With rows left, the totals panel is shown; with none, the empty hint and add button
            // return instead of closing the screen.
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

    @Override
    protected void onResume() {
        super.onResume();

        // Redraws the totals when coming back with existing entries, because the static list may
        // already hold rows from an earlier instance.
        if (adapter.getCount() != 0) {
            oops.setVisibility(View.GONE);
            add.setVisibility(View.GONE);
            areas.setVisibility(View.VISIBLE);

            solveftarea = Square(surfaceftlist);
            // Only BlockRandom gets the total here; the text summary still goes to every class
            // through Surfaces.
            BlockRandom.ftgr = solveftarea;

            Surfaces(surfaceftlist);
            areasinfo.setText(Html.fromHtml(getString(R.string.hollow_solve_areaft, numberFormat.format(solveftarea))));
        }

    }

    /**
     * Static, so it can be called without an instance; it empties the shared totals and summaries
     * but leaves surfaceftlist as it is.
     */
    public static void surfclean(){
        Gruntovka.ftgr = 0;
        BlockRandom.ftgr = 0;
        KirpicStena.ftgr = 0;
        KraskiRashod.ftgr = 0;
        Plaster.ftgr = 0;
        BrickGlue.ftgr = 0;
        PouredFloor.ftgr = 0;
        FloorCemScreed.ftgr = 0;
        KnifingFiller.ftgr = 0;

        BlockRandom.fthollows = "";
        KirpicStena.fthollows = "";
        Gruntovka.fthollows = "";
        KraskiRashod.fthollows = "";
        Plaster.fthollows = "";
        BrickGlue.fthollows = "";
        FloorCemScreed.fthollows = "";
        PouredFloor.fthollows = "";
        KnifingFiller.fthollows = "";

        fthollows = "";
    }
}
