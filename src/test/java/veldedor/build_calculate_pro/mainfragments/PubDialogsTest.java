/*
 * Shows the foundation dialogs and the earthworks dialog over a plain Activity, clicks every row
 * and checks which activity each row starts, in order. FUNDAM lists the seven screens that both
 * foundation dialogs must offer, in the same order.
 */
package veldedor.build_calculate_pro.mainfragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import veldedor.build_calculate_pro.BetonSostav.Beton;
import veldedor.build_calculate_pro.BetonSostav.ConcreteRing;
import veldedor.build_calculate_pro.Excavations.ExcavChamfer;
import veldedor.build_calculate_pro.Fundaments.FundLenta;
import veldedor.build_calculate_pro.Fundaments.FundLentaX2;
import veldedor.build_calculate_pro.Fundaments.FundLentaX3;
import veldedor.build_calculate_pro.Fundaments.FundLentaX4;
import veldedor.build_calculate_pro.Fundaments.FundPlita;
import veldedor.build_calculate_pro.Materials.SandPillow;
import veldedor.build_calculate_pro.ObemRabotzem;
import veldedor.build_calculate_pro.R;

@RunWith(RobolectricTestRunner.class)
public class PubDialogsTest {

    /**
     * Shared by FundamPub and FundamPubNB, which must give the same rows in the same order.
     */
    private static final Class<?>[] FUNDAM = {FundPlita.class, FundLenta.class, FundLentaX2.class,
            FundLentaX3.class, FundLentaX4.class, Beton.class, ConcreteRing.class};

    /** Shows the dialog from a plain activity, taps each row and checks the screen it opens. */
    private static void tapsOpen(DialogFragment dialog, Class<?>... screens) {
        Activity host = Robolectric.setupActivity(Activity.class);
        dialog.show(host.getFragmentManager(), "pub");
        // Commits the show transaction now and then runs queued work, so getDialog and its list
        // exist before they are read.
        host.getFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        ListView list = dialog.getDialog().findViewById(R.id.list);
        // The row count must equal the number of expected screens.
        assertEquals(screens.length, list.getCount());
        for (int i = 0; i < screens.length; i++) {
            list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getItemIdAtPosition(i));
            // Each click must start its screen at once, since the looper is not idled before the
            // queue is read.
            assertEquals(screens[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void rowsOpenTheirScreens() {
        tapsOpen(FundamPub.newInstance(3, 4f, false, false), FUNDAM);
        // Built with its plain constructor instead of newInstance, yet expected to give the same
        // rows.
        tapsOpen(new FundamPubNB(), FUNDAM);
        tapsOpen(EarthPub.newInstance(3, 4f, false, false), SandPillow.class, ObemRabotzem.class, ExcavChamfer.class);
    }
}
