package veldedor.build_calculate_pro.Asolve;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainSolveTest {

    private final MainSolve ms = new MainSolve();

    @Test
    public void unitCodesConvertToMetres() {
        // 1 = metres (unchanged), 2 = centimetres, 3 = millimetres; any other code is left as is.
        assertEquals(2.5, ms.conSz(2.5, 1), 1e-12);
        assertEquals(2.5, ms.conSz(250.0, 2), 1e-12);
        assertEquals(2.5, ms.conSz(2500.0, 3), 1e-12);
        assertEquals(7.0, ms.conSz(7.0, 0), 1e-12);
        assertEquals(0.25f, ms.conSz(25f, 2), 1e-6f);
    }

    @Test
    public void roundUpRoundsHalvesAwayFromZeroAndNfFormats() {
        assertEquals("2.35", ms.roundUp("2.345", 2).toPlainString());
        assertEquals("-2.35", ms.roundUp("-2.345", 2).toPlainString());
        assertEquals("0.00", ms.roundUp("1.0E-4", 2).toPlainString());
        // nF keeps at most the given digits and groups thousands (English locale here).
        assertEquals("1,234.57", ms.nF(1234.567, 2));
        assertEquals("3", ms.nF(3.0, 2));
        assertEquals("0.5", ms.nF(0.5f, 2));
    }
}
