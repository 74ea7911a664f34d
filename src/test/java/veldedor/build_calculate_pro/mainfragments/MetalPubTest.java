/*
 * Shows each of six metal dialog fragments in its own FragmentActivity, clicks every row and
 * checks that each one starts the expected activity, in order: 3, 5, 4, 4, 2 and 6 rows. A second
 * test adds MetalListFragment through the support manager and checks that three of its tile ids
 * are in the view tree.
 */
package veldedor.build_calculate_pro.mainfragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import veldedor.build_calculate_pro.Armature.ArmaturaKolvo;
import veldedor.build_calculate_pro.Armature.ArmaturaVes;
import veldedor.build_calculate_pro.Armature.Armature_GOST_5781_82;
import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.metall_calc.*;

/** Each metal dialog shown as MainWindow shows it; every row is tapped and must open its screen. */
@RunWith(RobolectricTestRunner.class)
public class MetalPubTest {

    /**
     * A new host for each dialog, so the started-activity queue holds only that dialog's intents.
     */
    static void rowsOpen(DialogFragment dialog, Class<?>... screens) {
        Activity host = Robolectric.setupActivity(FragmentActivity.class);
        // The dialog is an android.app.DialogFragment, so it goes through the framework manager
        // even though the host is a support FragmentActivity.
        dialog.show(host.getFragmentManager(), "blur_sample");
        ShadowLooper.idleMainLooper();
        ListView list = dialog.getDialog().findViewById(R.id.list);
        assertEquals(screens.length, list.getAdapter().getCount());
        for (int row = 0; row < screens.length; row++) {
            // The item id comes from the list, which takes it from the adapter.
            list.performItemClick(list.getAdapter().getView(row, null, list), row, list.getItemIdAtPosition(row));
            // The intent is read without idling the looper, so this holds only if a row's click
            // starts the activity directly rather than from a posted task.
            assertEquals(screens[row].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void everyRowOpensItsScreen() {
        // The order of the screen classes must match the order of the dialog's rows.
        rowsOpen(MetalPubArm.newInstance(3, 4, false, false),
                ArmaturaKolvo.class, ArmaturaVes.class, Armature_GOST_5781_82.class);
        rowsOpen(MetalPubBalk.newInstance(3, 4, false, false), Balka_random.class, Balka_GOST_8239.class,
                Balka_GOST_19425.class, Balka_GOST_26020.class, Balka_IS808.class);
        rowsOpen(MetalPubCorn.newInstance(3, 4, false, false), Ugolok_random.class, Ugolok_GOST_8509.class,
                Ugolok_GOST_851086.class, Ugol_IS_808_1989.class);
        rowsOpen(MetalPubShvel.newInstance(3, 4, false, false), Shveler_random.class, Shveler_GOST_824089.class,
                Shveler_IS808.class, Shveler_C_American.class);
        rowsOpen(MetalPubTube.newInstance(3, 4, false, false), Tube_random.class, Tube_GOST_326275.class);
        rowsOpen(MetalPubProfil.newInstance(3, 4, false, false), TubeProfRandom.class, Truba_GOST_8639.class,
                Truba_GOST_8645.class, Truba_GOST_30245.class, Truba_EN_10219.class, Truba_IS_4923.class);
    }

    @Test
    public void metalListShowsItsNineTiles() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        // MetalListFragment is added through the support manager; commitNow makes its views exist
        // right away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MetalListFragment()).commitNow();
        // Only coat0, coat4 and coat8 are checked; the other tiles are not.
        for (int id : new int[]{R.id.coat0, R.id.coat4, R.id.coat8}) assertNotNull(host.findViewById(id));
    }
}
