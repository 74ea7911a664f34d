/*
 * Checks that the lumber dialog and the converter list start the right activity for each row, in
 * row order. Each row is clicked through the list and the intent is read back from the host's
 * Robolectric shadow. The converter rows are checked twice, once as a fragment in a plain
 * AppCompatActivity and once inside the ConverterList screen.
 */
package veldedor.build_calculate_pro.mainfragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import veldedor.build_calculate_pro.ConverterList;
import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.Wood.ObemPilomat;
import veldedor.build_calculate_pro.Wood.ObemPilomat2;
import veldedor.build_calculate_pro.Wood.RawList;
import veldedor.build_calculate_pro.dialog_convert_list.*;

@RunWith(RobolectricTestRunner.class)
public class ListsOpenScreensTest {

    /** Taps every row of the list as a user would and checks which screen each one starts. */
    private static void tapRows(Activity host, ListView list, Class<?>... screens) {
        // The row count must equal the number of expected screens, so any added or removed row
        // fails here.
        assertEquals(screens.length, list.getAdapter().getCount());
        for (int i = 0; i < screens.length; i++) {
            // performItemClick needs a row view, so a fresh one is built from the adapter, along
            // with its item id.
            list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
            ShadowLooper.idleMainLooper();
            // getNextStartedActivity takes intents from a queue, so each row is matched against
            // its own intent; a row that starts nothing gives null and fails.
            assertEquals("row " + i, screens[i].getName(),
                    shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void lumberPubRowsOpenTheirScreens() {
        Activity host = Robolectric.setupActivity(Activity.class);
        LumberPub pub = LumberPub.newInstance(3, 4, false, false);
        // Shown through the framework FragmentManager; idling afterwards lets the dialog be
        // created, so getDialog is not null below.
        pub.show(host.getFragmentManager(), "blur_sample");
        ShadowLooper.idleMainLooper();
        ListView list = pub.getDialog().findViewById(R.id.list);
        tapRows(host, list, ObemPilomat.class, ObemPilomat2.class, RawList.class);
    }

    @Test
    public void converterRowsOpenTheirScreens() {
        Class<?>[] converters = {Celsium_farengheit.class, Santim_duim.class, Metr_fut.class, Metr_yard.class,
                Kilogramm_funt.class, Gramm_funt.class, Gramm_uncii.class, Joule_Kilokall.class, Kvt_joule.class,
                Litr_gallon.class};
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        // commitNow attaches the fragment right away, so its list can be found on the next line.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new ConvertListFragment()).commitNow();
        tapRows(host, host.findViewById(R.id.list), converters);

        ConverterList screen = Robolectric.setupActivity(ConverterList.class);
        tapRows(screen, screen.findViewById(R.id.list), converters);
    }
}
