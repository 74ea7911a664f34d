/*
 * Robolectric tests for the material calculators: each test starts one calculator activity, fills
 * its fields in order, and compares the whole text of the result view with an expected string
 * whose arithmetic is worked out just above it. The static helpers open, type and result are used
 * by every test. Inputs go in as view id and text pairs applied strictly in order, so a mode
 * switch tapped before a field is typed takes effect first.
 */
package veldedor.build_calculate_pro.Materials;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.ResultSave.DBResSave;
import veldedor.build_calculate_pro.ResultSave.ResDBData;
import veldedor.build_calculate_pro.Surfaces.Length_list;
import veldedor.build_calculate_pro.Surfaces.Length_sizes;
import veldedor.build_calculate_pro.Surfaces.SurfacesTest;
import veldedor.build_calculate_pro.Surfaces.Surface_area;
import veldedor.build_calculate_pro.Surfaces.Surface_count;
import veldedor.build_calculate_pro.Surfaces.Surface_list;
import veldedor.build_calculate_pro.Surfaces.Surface_vollist;
import veldedor.build_calculate_pro.Ui;

/** The first material of each list is picked (the spinner's start position). */
@RunWith(RobolectricTestRunner.class)
public class MaterialsTest {

    /**
     * The surface and length lists are static fields, so entries added through throughList in one
     * test would still be counted in the next. Both the plain clear() and each list class's own
     * clean call run before every test.
     */
    @Before
    public void freshLists() {
        Surface_list.surfacelist.clear();
        Surface_list.surfclean();
        Surface_vollist.surfacevollist.clear();
        Surface_vollist.surfclean();
        Length_list.lengthlist.clear();
        Length_list.lengclean();
    }

    /**
     * Robolectric's setup takes the activity through create, start and resume so its views exist
     * before the pairs are applied. The controller is returned so callers can pass it to
     * throughList and read the result later.
     */
    static <T extends Activity> ActivityController<T> open(Class<T> cls, Object... idText) {
        ActivityController<T> c = Robolectric.buildActivity(cls).setup();
        type(c.get(), idText);
        return c;
    }

    /**
     * Reads idText two at a time: an Integer view id, then a String or null. Null sends the id to
     * Ui.tap; text sends it to Ui.type. An odd count fails on idText[i + 1] and a wrong type fails
     * the cast. Example: (R.id.costchoose, null, R.id.inV, "10") taps costchoose, then enters 10
     * in inV.
     */
    static void type(Activity a, Object... idText) {
        for (int i = 0; i < idText.length; i += 2) {
            if (idText[i + 1] == null) Ui.tap(a, (Integer) idText[i]);
            else Ui.type(a, (Integer) idText[i], (String) idText[i + 1]);
        }
    }

    static String result(ActivityController<? extends Activity> c) {
        return Ui.text(c.get(), R.id.result);
    }

    @Test
    public void primerOverListedSurfaces() {
        ActivityController<Gruntovka> c = open(Gruntovka.class, R.id.Bymy, null, R.id.lt, "2");
        SurfacesTest.throughList(c, Surface_area.class, R.id.name, "Wall", R.id.hollowl, "5000", R.id.holloww, "3000");
        type(c.get(), R.id.costchoose, null, R.id.inV, "10", R.id.inVC, "500");
        // 15 m² × 2 layers × 0.225 kg/m² = 6.75 kg; ceil(6.75 / 10) = 1 package = 500; 500 / 10 × 0.45 = 22.5 per m²
        assertEquals("Area: 15 m²\nConsumption: 0.45 kg/m²\nTotal: 6.75 kg\n\nSurfaces: 15 m²\nSurfaces:\nWall: 1 pcs, 5000 × 3000 mm\n"
                + "\nPackages: 1\nCost: 500 руб\nCost per m²: 22.5 руб", result(c));
    }

    @Test
    public void tileGlueByArea() {
        ActivityController<BrickGlue> c = open(BrickGlue.class, R.id.Byarea, null, R.id.area, "10", R.id.lt, "5",
                R.id.costchoose, null, R.id.inV, "25", R.id.inVC, "400");
        // 10 m² × 5 mm × 0.83 = 41.5 kg; ceil(41.5 / 25) = 2 bags × 400 = 800
        assertEquals("Area: 10 m²\nConsumption: 4.15 kg/m²\nTotal: 41.5 kg\nPackages: 2 of 25.0 kg\nCost: 800 руб", result(c));
        // A package of 0 prices nothing, and the result still saves.
        type(c.get(), R.id.inV, "0", R.id.btsave, null, R.id.input_name, "Glue", R.id.butsave, null);
        // With a package size of 0, the package and cost lines are dropped while the area,
        // consumption and total lines stay.
        assertEquals("Area: 10 m²\nConsumption: 4.15 kg/m²\nTotal: 41.5 kg", result(c));
        // The newest saved entry is expected at the end of the list returned by names(), so the
        // test reads its last element.
        ArrayList<?> saved = new DBResSave(c.get()).names();
        assertEquals("Glue", ((ResDBData) saved.get(saved.size() - 1)).getName());
    }

    @Test
    public void screedBySizesInMetres() {
        ActivityController<FloorCemScreed> c = open(FloorCemScreed.class);
        // Position 0 of both size spinners is picked before typing, and the expected 4 × 3 = 12 m²
        // shows that this position reads the sizes as metres.
        Ui.pick(c.get(), R.id.lgsp, 0);
        Ui.pick(c.get(), R.id.wdsp, 0);
        type(c.get(), R.id.lg, "4", R.id.wd, "3", R.id.lt, "50", R.id.costchoose, null, R.id.inV, "50", R.id.inVC, "300");
        // 4 × 3 = 12 m² × 50 mm × 1.9 = 1140 kg; ceil(22.8) = 23 bags × 300 = 6900
        assertEquals("Area: 12 m²\nConsumption: 95 kg/m²\nTotal: 1,140 kg\nPackages: 23 of 50.0 kg\nCost: 6,900 руб", result(c));
        // An emptied size leaves no stale result.
        Ui.type(c.get(), R.id.wd, "");
        assertEquals("", result(c));
    }

    @Test
    public void fillerOverVolumeListWithOwnConsumption() {
        // Own consumption is switched on and set to 1.2 before BymyVol is tapped, and the expected
        // total uses that 1.2 rather than a built-in rate.
        ActivityController<KnifingFiller> c = open(KnifingFiller.class, R.id.mat_svoi, null, R.id.mat_cons, "1.2", R.id.BymyVol, null);
        SurfacesTest.throughList(c, Surface_count.class, R.id.name, "Wall", R.id.hollowl, "4000", R.id.holloww, "2500", R.id.hollowT, "2");
        // 4 × 2.5 = 10 m² at 2 mm = 20 m²·mm × 1.2 kg = 24 kg
        assertEquals("Area: 10 m²\nTotal: 24 kg\n\nSurfaces: 10 m²\nSurfaces:\nWall: 1 pcs, 4000 × 2500 mm, 2 mm thick\n", result(c));
    }

    @Test
    public void paintWithExtraSurfaces() {
        ActivityController<KraskiRashod> c = open(KraskiRashod.class, R.id.in4, "500", R.id.in3, "300", R.id.in1, "120", R.id.in2, "2");
        // 5 m × 3 m (entered in cm) = 15 m² × 120 ml × 2 layers = 3.6 l
        assertEquals("Area: 15 m²\nPaint: 3.6 l", result(c));
        // The surfaces button, white (#FFFFFF) now, sits on a dark background (#1D3347) where it reads.
        TextView add = c.get().findViewById(R.id.addsurface);
        assertEquals(0xFFFFFFFF, add.getCurrentTextColor());
        assertEquals(0xFF1D3347, ((ColorDrawable) add.getBackground()).getColor());
        SurfacesTest.throughList(c, Surface_area.class, R.id.name, "Door", R.id.hollowl, "2000", R.id.holloww, "800");
        // 15 + 1.6 = 16.6 m² → 3.984 l
        assertEquals("Area: 16.6 m²\nPaint: 3.98 l", result(c));
        type(c.get(), R.id.costchoose, null, R.id.in6, "2.5", R.id.in5, "700");
        // ceil(3.984 / 2.5) = 2 cans × 700 = 1400; 700 / 2.5 × 0.24 l/m² = 67.2 per m²
        assertEquals("Area: 16.6 m²\nPaint: 3.98 l\nCans: 2 of 2.5 l\nCost per m²: 67.2 руб\nCost: 1,400 руб", result(c));
        // The 1,400 shown is the money saved.
        type(c.get(), R.id.btsave, null, R.id.input_name, "Hall", R.id.butsave, null);
        ArrayList<?> saved = new DBResSave(c.get()).names();
        // The money is stored as a plain string with two decimals and no grouping comma, so the
        // 1,400 shown is saved as 1400.00.
        assertEquals("1400.00", ((ResDBData) saved.get(saved.size() - 1)).getMoney());
    }

    @Test
    public void plasterBySizesInMillimetres() {
        // No unit spinner is touched here, yet 4000 × 2500 gives 10 m², so this calculator reads
        // the sizes as millimetres by default.
        ActivityController<Plaster> c = open(Plaster.class, R.id.lg, "4000", R.id.wd, "2500", R.id.lt, "20",
                R.id.costchoose, null, R.id.inV, "25", R.id.inVC, "450");
        // 10 m² × 20 mm × 1.05 = 210 kg; ceil(8.4) = 9 bags × 450 = 4050
        assertEquals("Area: 10 m²\nConsumption: 21 kg/m²\nTotal: 210 kg\nPackages: 9 of 25.0 kg\nCost: 4,050 руб", result(c));
    }

    @Test
    public void pouredFloorByArea() {
        ActivityController<PouredFloor> c = open(PouredFloor.class, R.id.Byarea, null, R.id.area, "20", R.id.lt, "10",
                R.id.costchoose, null, R.id.inV, "25", R.id.inVC, "350");
        // 20 m² × 10 mm × 1.3 = 260 kg; ceil(10.4) = 11 bags × 350 = 3850
        assertEquals("Area: 20 m²\nConsumption: 13 kg/m²\nTotal: 260 kg\nPackages: 11 of 25.0 kg\nCost: 3,850 руб", result(c));
    }

    @Test
    public void skirtingOverListedLengths() {
        ActivityController<Plintus> c = open(Plintus.class, R.id.in1, "2.5", R.id.by_length, null);
        SurfacesTest.throughList(c, Length_sizes.class, R.id.name, "Room", R.id.lengthIN, "10500");
        type(c.get(), R.id.costchoose, null, R.id.in5, "120");
        // Position 1 of spcosts prices by the metre: the cost becomes ceil(10.5) = 11 m × 120
        // instead of 5 pieces × 120 = 600.
        Ui.pick(c.get(), R.id.spcosts, 1);
        type(c.get(), R.id.dopchoose, null, R.id.dop1, "4", R.id.dop1cost, "50");
        // ceil(10.5 / 2.5) = 5 pieces; priced per metre: ceil(10.5) = 11 m × 120 = 1320; corners 4 × 50 = 200
        assertEquals("Skirting pieces: 5\n\nTotal length: 10.5 m\nWalls:\nRoom: 1 pcs, 10500 mm\n"
                + "\nCost: 1,320 руб (11 × 120 руб, per metre)\nInner corners: 4 pcs, 200 руб\nTotal cost: 1,520 руб", result(c));
    }
}
