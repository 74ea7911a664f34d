/*
 * Drives the main window the way a user would: switching tabs, opening category dialogs, using the
 * navigation drawer and the toolbar, and checking which screen each action starts. Several tests
 * then open those screens from the captured intents and check one result each. The helpers share
 * the `main` field and the shadow's queue of started activities. Every action that starts a screen
 * must be followed by exactly one `nextStarted` call, in order, or later assertions read the wrong
 * intent. Posted work is run with `ShadowLooper.idleMainLooper` after tab switches and dialog
 * clicks, because the pages, dialogs and starts they post would otherwise not have happened yet.
 */
package veldedor.build_calculate_pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import veldedor.build_calculate_pro.Areas.Pl_Square;
import veldedor.build_calculate_pro.Notes.NotesMain;
import veldedor.build_calculate_pro.ResultSave.ResultMain;
import veldedor.build_calculate_pro.Ruler.RulerMain;
import veldedor.build_calculate_pro.calculator.Calculator;
import veldedor.build_calculate_pro.mainfragments.AreasListFragment;
import veldedor.build_calculate_pro.mainfragments.ConvertListFragment;
import veldedor.build_calculate_pro.mainfragments.MainFragment;
import veldedor.build_calculate_pro.mainfragments.MainListFragment;
import veldedor.build_calculate_pro.mainfragments.MetalListFragment;
import veldedor.build_calculate_pro.plugins.PreferenceMain;

@RunWith(RobolectricTestRunner.class)
public class MainWindowTest {

    /**
     * The window the helpers act on. The language test replaces it with a freshly started
     * instance.
     */
    MainWindow main;

    @Before
    public void start() {
        main = Robolectric.setupActivity(MainWindow.class);
        // Runs the work posted during start-up, such as fragment transactions, so the tabs and
        // pages exist before each test.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Takes the oldest started intent off the shadow's queue, so each call consumes one start. It
     * fails at once if nothing was started rather than returning null.
     */
    private Intent nextStarted() {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    private String nextScreen() {
        // The short class name is relative to the app package, which is why the expected names
        // start with ".".
        return nextStarted().getComponent().getShortClassName();
    }

    /**
     * Builds the screen named by the intent with that intent, so any extras it carries reach the
     * new activity.
     */
    private static Activity open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A wrong class name becomes a test failure instead of a checked exception that every
            // caller would have to declare.
            throw new AssertionError(e);
        }
    }

    private static List<Button> buttons(View root, List<Button> out) {
        // A hidden container hides its children, so the whole subtree is skipped. Only buttons
        // that are actually shown get counted.
        if (root.getVisibility() != View.VISIBLE) return out;
        // Only buttons without an id are collected, in depth-first layout order. The indexes the
        // tests use count only those buttons. For example, index 6 on the metal page is the first
        // button that starts a screen directly.
        if (root instanceof Button && root.getId() == View.NO_ID) out.add((Button) root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) buttons(((ViewGroup) root).getChildAt(i), out);
        }
        return out;
    }

    /** The tab's page, shown as a user would by picking its tab. */
    private View tab(int position, Class<? extends Fragment> page) {
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(position).select();
        // The page fragment is attached through posted work, so it exists only after the looper
        // runs.
        ShadowLooper.idleMainLooper();
        MainFragment content = (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container_wrapper);
        // The page is found by its type among the main fragment's children, so this does not
        // depend on how the pager orders or keeps its pages.
        for (Fragment f : content.getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no page " + page);
    }

    /** Taps a category button; its dialog shows, and its row or button `row` starts a screen. */
    private Intent viaDialog(Button category, int row) {
        category.performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView list = dialog.findViewById(R.id.list);
        if (list != null) {
            // A ListView creates its row views only during layout. Without the measure and layout
            // calls, getChildAt returns null. The 1600 px height leaves room for every row the
            // tests use, up to row 9.
            list.measure(0, 0);
            list.layout(0, 0, 480, 1600);
            list.performItemClick(list.getChildAt(row), row, row);
        } else {
            buttons(dialog.getWindow().getDecorView(), new ArrayList<Button>()).get(row).performClick();
        }
        // Dismissing the dialog leaves the next category tap to show its own dialog as the latest
        // one.
        dialog.dismiss();
        ShadowLooper.idleMainLooper();
        return nextStarted();
    }

    private List<Button> categories() {
        return buttons(tab(0, MainListFragment.class), new ArrayList<Button>());
    }

    @Test
    public void startsOnTheFourTabsAndEachCategoryOpensItsDialogAndAScreen() {
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Areas", tabs.getTabAt(1).getText().toString());
        List<Button> categories = categories();
        String[] first = {".Fundaments.FundPlita", ".Brick_block.KirpicStena", ".Materials.InsolationWall",
                ".Volume.VolumeTank", ".Materials.SandPillow", ".Roofs.OneSkat", ".Wood.ObemPilomat", ".Treugolnik.Tr_one"};
        List<String> opened = new ArrayList<>();
        // Categories are taken in layout order. Entry i is the screen opened from row 0 of the
        // i-th dialog.
        for (int i = 0; i < 8; i++) opened.add(viaDialog(categories.get(i), 0).getComponent().getShortClassName());
        assertEquals(java.util.Arrays.asList(first), opened);
    }

    @Test
    public void areaMetalAndConverterPagesOpenTheirScreens() {
        View areas = tab(1, AreasListFragment.class);
        // The triangle tile's white word lies within the red triangle: each row's outermost opaque pixels are red.
        Bitmap tri = ((BitmapDrawable) ((ImageView) areas.findViewById(R.id.pl_triangle)).getDrawable()).getBitmap();
        // The scan uses `x`, `e` and `y`. For each pixel row, `x` stops at the first pixel from
        // the left with alpha of at least 128, and `e` at the first one from the right. The loop
        // bounds keep both indexes inside the bitmap even when a row has no opaque pixel.
        for (int y = 0, x, e; y < tri.getHeight(); y++) {
            for (x = 0; x < tri.getWidth() - 1 && Color.alpha(tri.getPixel(x, y)) < 128; x++) ;
            for (e = tri.getWidth() - 1; e > 0 && Color.alpha(tri.getPixel(e, y)) < 128; e--) ;
            // A green channel under 128 at both edges is what counts as red here. The white word
            // would have high green, so touching an edge would fail this check.
            assertTrue("row " + y, Color.green(tri.getPixel(x, y)) < 128 && Color.green(tri.getPixel(e, y)) < 128);
        }
        int[] ids = {R.id.pl_circle, R.id.pl_square, R.id.pl_pryamoug, R.id.pl_triangle, R.id.pl_ukos, R.id.pl_srez,
                R.id.pl_trapec, R.id.pl_large_arc, R.id.pl_arc, R.id.pl_home, R.id.pl_mansarda, R.id.pl_ugolok, R.id.pl_T, R.id.pl_U};
        String[] screens = {"Circle_pl", "Pl_Square", "Pl_Pryamoug", "Pl_Triangle", "Pl_Ukos", "Pl_Srez", "Pl_Trapec",
                "Pl_Large_Arc", "Pl_Arc", "Pl_Home", "Pl_Mansarda", "Pl_Ugolok", "Pl_T", "Pl_U"};
        // The `ids` and `screens` arrays are matched by position, so both must keep the same
        // order.
        for (int i = 0; i < ids.length; i++) {
            areas.findViewById(ids[i]).performClick();
            assertEquals(".Areas." + screens[i], nextScreen());
        }

        List<Button> metal = buttons(tab(2, MetalListFragment.class), new ArrayList<Button>());
        String[] firstRows = {"Armature.ArmaturaKolvo", "metall_calc.TubeProfRandom", "metall_calc.Tube_random",
                "metall_calc.Ugolok_random", "metall_calc.Shveler_random", "metall_calc.Balka_random"};
        // The first six metal buttons open a dialog, and row 0 of each starts the named screen.
        for (int i = 0; i < 6; i++) assertEquals("." + firstRows[i], viaDialog(metal.get(i), 0).getComponent().getShortClassName());
        String[] direct = {"Kvadrat_random", "Provoloka_random", "Prokatlist_random"};
        for (int i = 0; i < 3; i++) {
            // Buttons 6 to 8 start their screen straight away, without a dialog.
            metal.get(6 + i).performClick();
            assertEquals(".metall_calc." + direct[i], nextScreen());
        }

        ListView converters = tab(3, ConvertListFragment.class).findViewById(R.id.list);
        converters.measure(0, 0);
        converters.layout(0, 0, 480, 1600);
        converters.performItemClick(converters.getChildAt(0), 0, 0);
        assertEquals(".dialog_convert_list.Celsium_farengheit", nextScreen());
        // Row 9 exists only because the layout above was tall enough to create it.
        converters.performItemClick(converters.getChildAt(9), 9, 9);
        assertEquals(".dialog_convert_list.Litr_gallon", nextScreen());
    }

    @Test
    public void drawerItemsDoTheirJobs() {
        NavigationView nav = main.findViewById(R.id.nav_view);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        int[] screens = {R.id.menucalc, R.id.menunote, R.id.menureport, R.id.menuruler, R.id.menusettings, R.id.menu_about};
        Class<?>[] opened = {Calculator.class, NotesMain.class, ResultMain.class, RulerMain.class, PreferenceMain.class, Oprogramme.class};
        for (int i = 0; i < screens.length; i++) {
            // The drawer is reopened before each item so that every item is chosen from an open
            // drawer.
            drawer.openDrawer(GravityCompat.START);
            nav.getMenu().performIdentifierAction(screens[i], 0);
            assertEquals(opened[i].getName(), nextStarted().getComponent().getClassName());
        }
        ShadowLooper.idleMainLooper();
        // After the posted work runs, the drawer has been closed by the item handling.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The outside links leave the app as intents.
        int[] links = {R.id.menurate, R.id.menucapacity, R.id.menuprivacy};
        for (int link : links) {
            // Each link item starts one ACTION_VIEW intent with an https address, which the loop
            // takes off the queue in turn.
            nav.getMenu().performIdentifierAction(link, 0);
            Intent view = nextStarted();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertTrue(view.getDataString().startsWith("https://"));
        }
        nav.getMenu().performIdentifierAction(R.id.menumessage, 0);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The message item wraps an ACTION_SEND intent in a chooser, so the inner intent is read
        // from EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // The toolbar's calculator item opens the calculator too.
        shadowOf(main).clickMenuItem(R.id.menucalc);
        assertEquals(Calculator.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theLanguageSettingTakesEffectOnTheNextStart() {
        // commit writes the preference synchronously, so the new window created on the next line
        // already reads "ru".
        PreferenceManager.getDefaultSharedPreferences(main).edit().putString("lang", "ru").commit();
        // The setting applies only at creation: the running window is left as it was, and a new
        // start shows the change, including the default Locale.
        MainWindow again = Robolectric.setupActivity(MainWindow.class);
        assertEquals("ru", Locale.getDefault().getLanguage());
        assertEquals("ru", again.getResources().getConfiguration().locale.getLanguage());
        // The whole app speaks Russian: tabs, drawer, screens and their results, with Russian number formats.
        main = again;
        assertEquals("Площади", ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).getText().toString());
        assertEquals("Сохранённые результаты", ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.menureport).getTitle());
        tab(1, AreasListFragment.class).findViewById(R.id.pl_square).performClick();
        Activity square = open(nextStarted());
        Ui.type(square, R.id.in1, "2");
        assertEquals("Квадрат", square.getTitle().toString());
        assertEquals("Площадь: 4 м²\nПериметр: 8 м", Ui.text(square, R.id.result));
        // A lying tank, D 2 m, L 3 m: π·1²·3 = 9.425 m³.
        Activity tank = open(viaDialog(categories().get(3), 0));
        Ui.type(tank, R.id.D, "2");
        Ui.type(tank, R.id.L, "3");
        // Russian number formatting uses a comma as the decimal mark and a no-break space, U+00A0,
        // to group thousands.
        assertEquals("Объём: 9,425 м³ (9\u00a0424,778 л)", Ui.text(tank, R.id.result));
        // The default Locale is shared by the whole process, so it is set back for the tests that
        // expect English formats.
        Locale.setDefault(Locale.US);
    }

    @Test
    public void theRulerShowsMillimetresFromTheDisplayDensity() {
        RulerMain ruler = Robolectric.setupActivity(RulerMain.class);
        View content = ((ViewGroup) ruler.findViewById(android.R.id.content)).getChildAt(0);
        RulerMain.RulerView view = (RulerMain.RulerView) content;
        // ydpi dots in an inch of 25.4 mm.
        assertEquals(ruler.getResources().getDisplayMetrics().ydpi / 25.4f, view.pxPerMm, 1e-4f);
        // Exact measure specs give the view a known 400 × 800 size before drawing.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 800);
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(400, 800, android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(picture));
        // The 1 cm tick is a quarter of the width long, the 1 mm tick only a tenth: at x = 90 (of
        // 400) the first is drawn and the second is not.
        assertTrue(darkest(picture, Math.round(10 * view.pxPerMm)) < 128);
        assertEquals(255, darkest(picture, Math.round(view.pxPerMm)));
    }

    /**
     * Returns the lowest red value in the three rows around `y` at column 90. This allows for the
     * tick landing one pixel off after rounding. A result of 255 means nothing at that spot
     * lowered the red channel.
     */
    private static int darkest(android.graphics.Bitmap picture, int y) {
        int red = 255;
        for (int row = y - 1; row <= y + 1; row++) red = Math.min(red, android.graphics.Color.red(picture.getPixel(90, row)));
        return red;
    }

    @Test
    public void walkThroughOneScreenOfEachPart() {
        // Areas: a 2 m square has area 4 m² and perimeter 8 m.
        tab(1, AreasListFragment.class).findViewById(R.id.pl_square).performClick();
        Activity square = open(nextStarted());
        Ui.type(square, R.id.in1, "2");
        // The expected text comes from the pl_itog string resource with its arguments, so the
        // check follows the resource's wording.
        assertEquals(square.getString(R.string.pl_itog, "4", "8"), Ui.text(square, R.id.result));

        List<Button> categories = categories();
        // Volumes: a lying tank, D 2 m, L 3 m: π·1²·3 = 9.425 m³.
        Activity tank = open(viaDialog(categories.get(3), 0));
        Ui.type(tank, R.id.D, "2");
        Ui.type(tank, R.id.L, "3");
        assertEquals("Volume: 9.425 m³ (9,424.778 L)", Ui.text(tank, R.id.result));

        // Foundations: a 9 × 9 m slab 30 cm thick takes 24.3 m³ of concrete.
        Activity slab = open(viaDialog(categories.get(0), 0));
        Ui.type(slab, R.id.in1, "9");
        Ui.type(slab, R.id.in2, "9");
        Ui.type(slab, R.id.in3, "30");
        assertTrue(Ui.text(slab, R.id.result).startsWith("Slab area: 81 m²\nConcrete volume: 24.3 m³"));

        // Walls: a 10 × 3 m wall one brick (250 mm) thick.
        Activity wall = open(viaDialog(categories.get(1), 0));
        Ui.pick(wall, R.id.spinVid, 1);
        Ui.pick(wall, R.id.spinTolshina, 1);
        Ui.type(wall, R.id.in4, "10");
        Ui.type(wall, R.id.in7, "3");
        Ui.type(wall, R.id.in3, "10");
        assertTrue(Ui.text(wall, R.id.result).startsWith("Wall area: 30 m²\nWall thickness: 250 mm"));

        // Materials: 40 m² of wall, 10 cm at 110 %: 4.4 m³ of insulation.
        Activity insulation = open(viaDialog(categories.get(2), 0));
        Ui.type(insulation, R.id.in1, "40");
        Ui.type(insulation, R.id.in2, "10");
        Ui.type(insulation, R.id.in3, "110");
        Ui.type(insulation, R.id.in4, "3000");
        Ui.button(insulation.findViewById(android.R.id.content), insulation.getString(R.string.p8_solve)).performClick();
        assertTrue(Ui.text(insulation, R.id.result).startsWith("Insulation: 4.4 m³"));

        // Earth works: a 10 × 5 × 2 m pit holds 100 m³.
        Activity pit = open(viaDialog(categories.get(4), 1));
        Ui.type(pit, R.id.in1, "10");
        Ui.type(pit, R.id.in2, "5");
        Ui.type(pit, R.id.in3, "2");
        Ui.type(pit, R.id.in4, "300");
        Ui.button(pit.findViewById(android.R.id.content), "Calculate").performClick();
        assertTrue(Ui.text(pit, R.id.result).startsWith("Pit area: 50 m²\nSoil volume: 100 m³"));

        // Roofs: 6 m along the ridge, run 4 m, height 3 m: slope 5 m, area 30 m².
        Activity roof = open(viaDialog(categories.get(5), 0));
        // The roof sizes are entered in millimetres: 6000, 4000 and 3000 stand for 6, 4 and 3 m.
        Ui.type(roof, R.id.in11, "6000");
        Ui.type(roof, R.id.in12, "4000");
        Ui.type(roof, R.id.in13, "3000");
        assertTrue(Ui.text(roof, R.id.result).startsWith("Roof area: 30 m²"));

        // Triangles: sides 3, 4, 5 give area 6.
        Activity triangle = open(viaDialog(categories.get(7), 0));
        Ui.type(triangle, R.id.in1, "3");
        Ui.type(triangle, R.id.in2, "4");
        Ui.type(triangle, R.id.in3, "5");
        assertTrue(Ui.text(triangle, R.id.result).startsWith("Perimeter: 12 m\nArea: 6 m²"));

        // Metal: a 10 mm square bar 6 m long: 10·10·6·7.8/1000 = 4.68 kg.
        buttons(tab(2, MetalListFragment.class), new ArrayList<Button>()).get(6).performClick();
        Activity bar = open(nextStarted());
        Ui.type(bar, R.id.in1, "10");
        Ui.type(bar, R.id.in7, "6");
        assertEquals("Weight of one piece: 4.68 kg", Ui.text(bar, R.id.result));

        // Converters: 100 °C = 212 °F.
        ListView converters = tab(3, ConvertListFragment.class).findViewById(R.id.list);
        converters.measure(0, 0);
        converters.layout(0, 0, 480, 1600);
        converters.performItemClick(converters.getChildAt(0), 0, 0);
        Activity celsius = open(nextStarted());
        Ui.type(celsius, R.id.in1, "100");
        // The converter computes only when its button is tapped, and it prints the result with one
        // decimal place.
        Ui.tap(celsius, R.id.butitog);
        assertEquals("212.0", Ui.text(celsius, R.id.it1));

        // The calculator from the toolbar: 12.5 × 4 = 50.
        shadowOf(main).clickMenuItem(R.id.menucalc);
        Activity calc = open(nextStarted());
        // Keys are found by their labels, so the sequence is split on spaces into single labels,
        // including ".", "×" and "=".
        for (String key : "1 2 . 5 × 4 =".split(" ")) Ui.button(calc.findViewById(android.R.id.content), key).performClick();
        assertEquals("50", Ui.text(calc, R.id.display));
    }
}
