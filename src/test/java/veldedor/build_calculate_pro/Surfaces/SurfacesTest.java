/*
 * Tests four list screens, for areas in millimetres, areas with thickness, areas in feet and
 * lengths in metres. The helpers add rows through the input screen each list starts for a result,
 * open a row again for editing, and delete a row through the context menu. Each test then reads
 * the totals the lists publish in static fields of calculator classes. These lists and totals are
 * static, so each test clears them before it builds its list. form must follow a step that started
 * the input screen: the list opening it by itself, the add button, addMore or edit.
 */
package veldedor.build_calculate_pro.Surfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ContextMenu;
import android.widget.AdapterView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import veldedor.build_calculate_pro.Brick_block.BlockRandom;
import veldedor.build_calculate_pro.Brick_block.BlockStroitelni;
import veldedor.build_calculate_pro.Brick_block.KirpicStena;
import veldedor.build_calculate_pro.Materials.BrickGlue;
import veldedor.build_calculate_pro.Materials.Gruntovka;
import veldedor.build_calculate_pro.Materials.Plaster;
import veldedor.build_calculate_pro.Materials.Plintus;
import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.Ui;

/** Add two rows, edit one, delete one, and read the total each list hands to the calculators. */
@RunWith(RobolectricTestRunner.class)
public class SurfacesTest {

    /**
     * Runs the input screen that the list has just started, types the given (id, text) pairs,
     * presses OK and returns the result to the list, which pauses and resumes around it as on a phone.
     */
    public static void form(ActivityController<? extends Activity> lc, Class<? extends Activity> cls, Object... idText) {
        // lc.get() is the list activity, the one that started the input screen and that receives
        // its result.
        Activity list = lc.get();
        // Takes the pending start-for-result request; when nothing was started this is null and
        // req.intent throws a NullPointerException.
        ShadowActivity.IntentForResult req = shadowOf(list).getNextStartedActivityForResult();
        // The input screen is built from the list's own intent, so an edited row arrives with its
        // current values.
        Activity f = Robolectric.buildActivity(cls, req.intent).setup().get();
        for (int i = 0; i < idText.length; i += 2) Ui.type(f, (Integer) idText[i], (String) idText[i + 1]);
        Ui.tap(f, R.id.ok);
        // The list is paused, given the result, then resumed, the order a phone uses when the
        // input screen closes over it.
        lc.pause();
        shadowOf(list).receiveResult(req.intent, shadowOf(f).getResultCode(), shadowOf(f).getResultIntent());
        lc.resume();
    }

    /**
     * The hand-over: taps the calculator's surfaces button, enters one row in the list it opens
     * (which may open its form at once), and returns to the calculator.
     */
    @SuppressWarnings("unchecked")
    public static void throughList(ActivityController<? extends Activity> calc, Class<? extends Activity> form, Object... idText) {
        // The calculator's surfaces button opens the list with a plain start, not for a result.
        Ui.tap(calc.get(), R.id.addsurface);
        Intent i = shadowOf(calc.get()).getNextStartedActivity();
        // Takes the duplicate record out, so that a later getNextStartedActivityForResult on the
        // calculator does not find a stale request.
        shadowOf(calc.get()).getNextStartedActivityForResult(); // Robolectric logs a plain start there too
        calc.pause();
        ActivityController<? extends Activity> lc;
        try {
            // The list class comes from the intent's component name, so the same helper serves
            // every list the calculators open.
            lc = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(i.getComponent().getClassName()), i).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // peek does not take the request, so form still finds it; only a list that has not opened
        // its form by itself gets the add tap.
        if (shadowOf(lc.get()).peekNextStartedActivityForResult() == null) Ui.tap(lc.get(), R.id.add);
        form(lc, form, idText);
        // The calculator resumes last, after the list has published its new total.
        calc.resume();
    }

    /**
     * An item click with a null view opens the input screen for the row at pos; form must follow
     * to finish the edit.
     */
    static void edit(Activity list, int pos) {
        ((ListView) list.findViewById(R.id.list)).performItemClick(null, pos, pos);
    }

    static void delete(Activity list, final int pos) {
        // Menu item 1 is delete, and the overridden menu info gives the list the row position it
        // needs.
        list.onContextItemSelected(new RoboMenuItem(1) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(null, pos, pos);
            }
        });
    }

    static void addMore(Activity list) {
        // The button is found by its "Add" label inside the areas view and opens the input screen
        // for a new row.
        Ui.button(list.findViewById(R.id.areas), "Add").performClick();
    }

    @Test
    public void surfaceListInMillimetres() {
        // clear empties the static rows and surfclean resets the published totals, so nothing is
        // left from another test.
        Surface_list.surfacelist.clear();
        Surface_list.surfclean();
        ActivityController<Surface_list> lc = Robolectric.buildActivity(Surface_list.class).setup();
        Surface_list list = lc.get();
        // With no rows yet the list opens the input screen at once; OK with a size missing keeps it open.
        Surface_area empty = Robolectric.buildActivity(Surface_area.class, shadowOf(list).peekNextStartedActivityForResult().intent).setup().get();
        Ui.type(empty, R.id.hollowl, "1500");
        Ui.tap(empty, R.id.ok);
        // The width is missing, so OK keeps the screen open.
        assertFalse(empty.isFinishing());
        form(lc, Surface_area.class, R.id.name, "Window", R.id.hollowl, "1500", R.id.holloww, "1000", R.id.count, "2");
        addMore(list);
        form(lc, Surface_area.class, R.id.name, "Door", R.id.hollowl, "2000", R.id.holloww, "900");
        // 2 × 1.5 × 1.0 + 1 × 2.0 × 0.9 = 4.8 m²
        assertEquals("Total area: 4.8 m²", Ui.text(list, R.id.areasinfo));
        // The list publishes its total to KirpicStena.gr, and the same value is checked below in
        // Gruntovka.gr and BlockStroitelni.gr.
        assertEquals(4.8f, KirpicStena.gr, 1e-4);
        edit(list, 0);
        // Only the count is typed; the size and name stay as the row had them, since the new total
        // is 1.5 × 1.0 + 1.8 = 3.3 m².
        form(lc, Surface_area.class, R.id.count, "1");
        // 1.5 + 1.8 = 3.3
        assertEquals("Total area: 3.3 m²", Ui.text(list, R.id.areasinfo));
        assertEquals(3.3f, Gruntovka.gr, 1e-4);
        delete(list, 1);
        assertEquals("Total area: 1.5 m²", Ui.text(list, R.id.areasinfo));
        assertEquals(1.5f, BlockStroitelni.gr, 1e-4);
        // Deleting the Door row leaves one Window line in the text KirpicStena receives.
        assertEquals("Window: 1 pcs, 1500 × 1000 mm\n", KirpicStena.hollows);
    }

    @Test
    public void volumeListGivesAreaAndVolume() {
        Surface_vollist.surfacevollist.clear();
        Surface_vollist.surfclean();
        ActivityController<Surface_vollist> lc = Robolectric.buildActivity(Surface_vollist.class).setup();
        Surface_vollist list = lc.get();
        // An add tap opens the first input screen here.
        Ui.tap(list, R.id.add);
        form(lc, Surface_count.class, R.id.name, "Wall", R.id.hollowl, "3000", R.id.holloww, "2500", R.id.hollowT, "10");
        addMore(list);
        form(lc, Surface_count.class, R.id.name, "Niche", R.id.hollowl, "1000", R.id.holloww, "500", R.id.hollowT, "20", R.id.count, "2");
        // area 7.5 + 2 × 0.5 = 8.5 m²; volume 7.5 × 10 + 2 × 0.5 × 20 = 95 (m² × mm)
        assertEquals(8.5f, Plaster.areavol, 1e-4);
        assertEquals(95f, Plaster.svol, 1e-3);
        edit(list, 1);
        form(lc, Surface_count.class, R.id.count, "1");
        // 7.5 + 0.5 = 8; 75 + 10 = 85
        assertEquals(8f, BrickGlue.areavol, 1e-4);
        // After the edit Niche counts once with thickness 20: 0.5 m² and 0.5 × 20 = 10, so 75 + 10
        // = 85.
        assertEquals(85f, BrickGlue.svol, 1e-3);
        delete(list, 0);
        // Deleting Wall leaves only Niche: 0.5 m² and a volume of 10.
        assertEquals(0.5f, Plaster.areavol, 1e-4);
        assertEquals(10f, Plaster.svol, 1e-4);
        assertEquals("Total area: 0.5 m²", Ui.text(list, R.id.areasinfo));
    }

    @Test
    public void feetListInSquareFeet() {
        Surface_FTlist.surfaceftlist.clear();
        Surface_FTlist.surfclean();
        ActivityController<Surface_FTlist> lc = Robolectric.buildActivity(Surface_FTlist.class).setup();
        Surface_FTlist list = lc.get();
        Ui.tap(list, R.id.add);
        form(lc, Surface_FTarea.class, R.id.name, "Window", R.id.hollowL, "10'", R.id.hollowW, "8'");
        addMore(list);
        // Feet and inches are entered as 3' 6", which is 3.5 ft.
        form(lc, Surface_FTarea.class, R.id.name, "Vent", R.id.hollowL, "3' 6\"", R.id.hollowW, "6'", R.id.count, "2");
        // 10 × 8 + 2 × 3.5 × 6 = 122 ft²
        assertEquals("Total area: 122 ft²", Ui.text(list, R.id.areasinfo));
        edit(list, 0);
        form(lc, Surface_FTarea.class, R.id.count, "2");
        // 160 + 42 = 202
        assertEquals(202f, BlockRandom.ftgr, 1e-3);
        delete(list, 1);
        assertEquals("Total area: 160 ft²", Ui.text(list, R.id.areasinfo));
        assertEquals(160f, BlockRandom.ftgr, 1e-3);
    }

    @Test
    public void lengthListInMetres() {
        Length_list.lengthlist.clear();
        Length_list.lengclean();
        ActivityController<Length_list> lc = Robolectric.buildActivity(Length_list.class).setup();
        Length_list list = lc.get();
        Ui.tap(list, R.id.add);
        // Lengths are typed in millimetres, and the total is shown in metres.
        form(lc, Length_sizes.class, R.id.name, "North", R.id.lengthIN, "4000", R.id.count, "2");
        addMore(list);
        form(lc, Length_sizes.class, R.id.name, "East", R.id.lengthIN, "3000");
        // 2 × 4000 + 3000 = 11000 mm = 11 m
        assertEquals("Total length: 11 m", Ui.text(list, R.id.areasinfo));
        edit(list, 1);
        form(lc, Length_sizes.class, R.id.lengthIN, "2500");
        // East changed to 2500 mm: 8000 + 2500 = 10500 mm, so Plintus.sideslg is 10.5 m.
        assertEquals(10.5f, Plintus.sideslg, 1e-4);
        delete(list, 0);
        assertEquals("Total length: 2.5 m", Ui.text(list, R.id.areasinfo));
        assertEquals(2.5f, Plintus.sideslg, 1e-4);
        // Plintus.lengths lists each remaining row as name, count and length in millimetres.
        assertEquals("East: 1 pcs, 2500 mm\n", Plintus.lengths);
    }
}
