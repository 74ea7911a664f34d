/*
 * Shows the walls and materials dialogs over a plain Activity, checks the first row's label,
 * clicks each row and checks the activity it starts. Each started screen is then set up for real.
 * For any price row on it, found as the parent of mon or mon2, the test measures it at exactly 480
 * px wide and requires that its first child gets a positive width. This catches layouts that leave
 * that child no room.
 */
package veldedor.build_calculate_pro.mainfragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import veldedor.build_calculate_pro.BlockStroitelniInfo;
import veldedor.build_calculate_pro.Brick_block.BlockRandom;
import veldedor.build_calculate_pro.Brick_block.BlockStroitelni;
import veldedor.build_calculate_pro.Brick_block.BlockVolYD;
import veldedor.build_calculate_pro.Brick_block.BrickBlockVolume;
import veldedor.build_calculate_pro.Brick_block.KirpicStena;
import veldedor.build_calculate_pro.Materials.BrickGlue;
import veldedor.build_calculate_pro.Materials.FloorCemScreed;
import veldedor.build_calculate_pro.Materials.Gruntovka;
import veldedor.build_calculate_pro.Materials.InsolationWall;
import veldedor.build_calculate_pro.Materials.KnifingFiller;
import veldedor.build_calculate_pro.Materials.KraskiRashod;
import veldedor.build_calculate_pro.Materials.NapolPokrit;
import veldedor.build_calculate_pro.Materials.Oboi;
import veldedor.build_calculate_pro.Materials.Plaster;
import veldedor.build_calculate_pro.Materials.Plintus;
import veldedor.build_calculate_pro.Materials.PlitkiKolvo;
import veldedor.build_calculate_pro.Materials.PouredFloor;
import veldedor.build_calculate_pro.Materials.VagonkiKolvo;
import veldedor.build_calculate_pro.Materials.WoodOverlap;
import veldedor.build_calculate_pro.R;

@RunWith(RobolectricTestRunner.class)
public class WallsMaterialsPubTest {

    /** Shows the dialog, taps each row, checks the screen it asks for and that the screen starts. */
    private static void tapsOpen(DialogFragment dialog, String row0, Class<?>... screens) {
        Activity host = Robolectric.setupActivity(Activity.class);
        dialog.show(host.getFragmentManager(), "pub");
        host.getFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        ListView list = dialog.getDialog().findViewById(R.id.list);
        assertEquals(screens.length, list.getCount());
        // Only the first row's label is checked, on a row view freshly built by the adapter.
        assertEquals(row0, ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.item)).getText().toString());
        for (int i = 0; i < screens.length; i++) {
            list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getItemIdAtPosition(i));
            assertEquals(screens[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
            // setupActivity creates, starts and resumes the screen; asSubclass throws if the class
            // is not an Activity.
            Activity a = Robolectric.setupActivity(screens[i].asSubclass(Activity.class));
            for (int id : new int[] {R.id.mon, R.id.mon2}) { // a price row at 480 px leaves its field a width
                // Screens without these ids are skipped.
                if (a.findViewById(id) == null) continue;
                // The id's parent is taken as the price row, and it must be a ViewGroup.
                ViewGroup row = (ViewGroup) a.findViewById(id).getParent();
                // Width is exactly 480 px; the height spec 0 means unspecified, so only the width
                // constrains the row.
                row.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
                // A width of 0 means the row's other children took the whole 480 px.
                assertTrue(screens[i].getSimpleName(), row.getChildAt(0).getMeasuredWidth() > 0);
            }
        }
    }

    @Test
    public void wallRowsOpenTheirScreens() {
        // Six wall screens, and the first row's label must read "Brick wall".
        tapsOpen(WallsPub.newInstance(3, 4f, false, false), "Brick wall", KirpicStena.class, BlockStroitelni.class,
                BlockRandom.class, BrickBlockVolume.class, BlockVolYD.class, BlockStroitelniInfo.class);
    }

    @Test
    public void materialRowsOpenTheirScreens() {
        // Fourteen material screens in row order, and the first row's label must read
        // "Insulation".
        tapsOpen(MaterialsPub.newInstance(3, 4f, false, false), "Insulation", InsolationWall.class, WoodOverlap.class,
                PlitkiKolvo.class, NapolPokrit.class, VagonkiKolvo.class, Gruntovka.class, KraskiRashod.class,
                Plaster.class, KnifingFiller.class, FloorCemScreed.class, PouredFloor.class, BrickGlue.class,
                Oboi.class, Plintus.class);
    }
}
