/*
 * Runs CalcSaveHelper.SaveMetalObjects against the results database on a live Oprogramme screen.
 * An unnamed ResObject must be refused with the empty-fields toast and must write no row. A named
 * one must appear as the single row once the main looper has run. That row's name, note and result
 * come from the object's name, input and result.
 */
package veldedor.build_calculate_pro.plugins;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import veldedor.build_calculate_pro.Oprogramme;
import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.ResultSave.DBResSave;
import veldedor.build_calculate_pro.ResultSave.ResDBData;
import veldedor.build_calculate_pro.ResultSave.SaveObjects.ResObject;

@RunWith(RobolectricTestRunner.class)
public class CalcSaveHelperTest {

    /**
     * Every field but the name is fixed, so the two saves differ only in whether a name is
     * present.
     */
    private static ResObject result(String name) {
        ResObject o = new ResObject();
        o.setObjName(name);
        o.setObjTitle("Square bar");
        o.setObjInput("Side 10 mm, length 2 m");
        o.setObjResult("Weight 1.57 kg");
        o.setObjImage("");
        o.setObjCost("31.4");
        return o;
    }

    @Test
    public void savesANamedResultAndRefusesAnEmptyName() {
        Oprogramme screen = Robolectric.setupActivity(Oprogramme.class);
        View view = screen.findViewById(R.id.version);
        View card = screen.findViewById(R.id.changes);
        DBResSave db = new DBResSave(screen);

        new CalcSaveHelper().SaveMetalObjects(result(""), screen, view, card);
        assertEquals(screen.getString(R.string.error_empty_fields), ShadowToast.getTextOfLatestToast());
        assertEquals(0, db.names().size());

        new CalcSaveHelper().SaveMetalObjects(result("Gate"), screen, view, card);
        // The row is counted only after queued main-thread work has run.
        ShadowLooper.idleMainLooper();
        assertEquals(1, db.names().size());
        ResDBData row = db.selectResult(((ResDBData) db.names().get(0)).getID());
        assertEquals("Gate", row.getName());
        assertEquals("Side 10 mm, length 2 m", row.getNote());
        assertEquals("Weight 1.57 kg", row.getRes());
        // No field of the object sets the currency, yet the listed row carries руб.
        assertEquals("руб", ((ResDBData) db.names().get(0)).getValute());
    }
}
