/*
 * Picks block types in the spinVid spinner and checks the six property fields it1 to it6: a real
 * type fills each of them, and entry 0 empties them all.
 */
package veldedor.build_calculate_pro;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BlockStroitelniInfoTest {

    @Test
    public void eachBlockFillsTheTable() {
        BlockStroitelniInfo a = Robolectric.setupActivity(BlockStroitelniInfo.class);
        Ui.pick(a, R.id.spinVid, 2);
        assertEquals("Foam concrete", ((android.widget.Spinner) a.findViewById(R.id.spinVid)).getSelectedItem());
        String[] foam = {"10-50", "450-900", "0.10-0.40", "25-50", "0.6-1.2", "95"};
        int[] ids = {R.id.it1, R.id.it2, R.id.it3, R.id.it4, R.id.it5, R.id.it6};
        // The values are compared as exact strings, ranges included, in the order it1 to it6.
        for (int i = 0; i < 6; i++) assertEquals(foam[i], Ui.text(a, ids[i]));
        Ui.pick(a, R.id.spinVid, 0);
        // Entry 0 is no block type, so every field must end up empty.
        for (int id : ids) assertEquals("", Ui.text(a, id));
    }
}
