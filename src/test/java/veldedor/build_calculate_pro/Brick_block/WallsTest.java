package veldedor.build_calculate_pro.Brick_block;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.Surfaces.SurfacesTest;
import veldedor.build_calculate_pro.Surfaces.Surface_FTarea;
import veldedor.build_calculate_pro.Surfaces.Surface_FTlist;
import veldedor.build_calculate_pro.Surfaces.Surface_area;
import veldedor.build_calculate_pro.Surfaces.Surface_list;
import veldedor.build_calculate_pro.Ui;

@RunWith(RobolectricTestRunner.class)
public class WallsTest {

    /** The lists are static; the app empties them when a calculator is left. */
    @Before
    public void freshLists() {
        Surface_list.surfacelist.clear();
        Surface_list.surfclean();
        Surface_FTlist.surfaceftlist.clear();
        Surface_FTlist.surfclean();
    }

    static void type(Activity a, Object... idText) {
        for (int i = 0; i < idText.length; i += 2) Ui.type(a, (Integer) idText[i], (String) idText[i + 1]);
    }

    @Test
    public void brickWallWithOpenings() {
        ActivityController<KirpicStena> kc = Robolectric.buildActivity(KirpicStena.class).setup();
        KirpicStena k = kc.get();
        Ui.pick(k, R.id.spinVid, 1);      // 250 × 120 × 65
        Ui.pick(k, R.id.spinTolshina, 1); // one brick: 250 mm, twice the half-brick count
        type(k, R.id.in4, "10", R.id.in7, "3", R.id.in3, "10", R.id.in5, "20");
        SurfacesTest.throughList(kc, Surface_area.class, R.id.name, "Window", R.id.hollowl, "1500", R.id.holloww, "1000", R.id.count, "2");
        // 10 × 3 − 2 × 1.5 = 27 m²; a brick with its joint faces 0.26 × 0.075 = 0.0195 m²;
        // 27 / 0.0195 × 2 = 2769.2 → 2770 bricks; rows 3 / 0.075 = 40; cost 2770 × 20 = 55400
        String r = Ui.text(k, R.id.result);
        assertTrue(r, r.startsWith("Wall area: 27 m²\nWall thickness: 250 mm\nBricks: 2,770 pcs\n"));
        assertTrue(r, r.contains("Rows: 40\nCost: 55,400 руб"));
        assertTrue(r, r.endsWith("Openings: 3 m²\nOpenings:\nWindow: 2 pcs, 1500 × 1000 mm\n"));
        // The height in centimetres gives the same wall.
        Ui.pick(k, R.id.in2sp, 1);
        Ui.type(k, R.id.in7, "300");
        assertTrue(Ui.text(k, R.id.result).startsWith("Wall area: 27 m²"));
        // An emptied field leaves no stale result.
        Ui.type(k, R.id.in4, "");
        assertEquals("", Ui.text(k, R.id.result));
    }

    @Test
    public void buildingBlocksWithOpenings() {
        ActivityController<BlockStroitelni> bc = Robolectric.buildActivity(BlockStroitelni.class).setup();
        BlockStroitelni b = bc.get();
        type(b, R.id.in1, "10", R.id.in2, "3"); // no block chosen yet: no result
        assertEquals("", Ui.text(b, R.id.result));
        Ui.pick(b, R.id.bbsize, 9);       // 390 × 190 × 188
        Ui.pick(b, R.id.spinTolshina, 0); // block width: 190 mm
        type(b, R.id.in1, "10", R.id.in2, "3", R.id.rast, "10", R.id.in3, "50");
        SurfacesTest.throughList(bc, Surface_area.class, R.id.name, "Door", R.id.hollowl, "2000", R.id.holloww, "900");
        // area 30 − 1.8 = 28.2 m²; masonry 28.2 × 0.2 = 5.64 m³ over 0.4 × 0.2 × 0.198 = 0.01584 m³
        // per block with joints = 356.06 blocks; their volume 356.06 × 0.0139308 = 4.96 m³;
        // mortar 28.2 × 0.19 − 4.96 = 0.398 m³; cost 356.06 × 50 = 17803
        assertEquals("Wall area: 28.2 m²\nWall thickness: 190 mm\nBlocks: 356 pcs\nBlock volume: 5 m³\nBlocks per m³: 71.8"
                + "\nMortar: 0.398 m³\nCost: 17,803 руб\n\nOpenings: 1.8 m²\nOpenings:\nDoor: 1 pcs, 2000 × 900 mm\n",
                Ui.text(b, R.id.result));
        // Two lengths and a width across: three blocks, two joints, 390 + 390 + 190 + 2 × 10.
        Ui.pick(b, R.id.spinTolshina, 4);
        assertEquals("Wall thickness: 990 mm", Ui.text(b, R.id.result).split("\n")[1]);
    }

    @Test
    public void blocksOfAnySizeWithOpenings() {
        ActivityController<BlockRandom> bc = Robolectric.buildActivity(BlockRandom.class).setup();
        BlockRandom b = bc.get();
        assertEquals("Blocks of any size", b.getTitle().toString());
        assertEquals("Height", ((EditText) b.findViewById(R.id.vs)).getHint().toString()); // the block's, not the wall's
        type(b, R.id.dl, "600", R.id.sh, "300", R.id.vs, "250", R.id.in1, "12", R.id.in2, "3", R.id.in3, "150", R.id.in4, "30");
        SurfacesTest.throughList(bc, Surface_area.class, R.id.name, "Window", R.id.hollowl, "1500", R.id.holloww, "1000", R.id.count, "2");
        // 36 − 3 = 33 m² × 0.3 m = 9.9 m³ / 0.045 m³ = 220 blocks; 220 × 150 = 33000;
        // weight 220 × 30 = 6600 kg over a base of 1200 × 30 cm² = 0.183 kg/cm²
        String r = Ui.text(b, R.id.result);
        assertTrue(r, r.startsWith("Wall area: 33 m²\nWall thickness: 300 mm\nBlocks: 220 pcs\nBlock volume: 9.9 m³\nBlocks per m³: 22.2"
                + "\nWall weight: 6,600 kg\nLoad on the base: 0.183 kg/cm²\nCost: 33,000 руб"));
    }

    @Test
    public void blocksInFeetWithFeetOpenings() {
        ActivityController<BlockRandom> bc = Robolectric.buildActivity(BlockRandom.class).setup();
        BlockRandom b = bc.get();
        Ui.tap(b, R.id.ramchoose);
        // Feet mode takes inches and pounds, and its labels say so.
        assertEquals("Block size, in (length, width, height)", ((TextView) ((ViewGroup) b.findViewById(R.id.blockft)).getChildAt(0)).getText().toString());
        assertEquals("Height|Joint, in|Weight of one, lb", ((EditText) b.findViewById(R.id.fvs)).getHint() + "|"
                + ((EditText) b.findViewById(R.id.frast)).getHint() + "|" + ((EditText) b.findViewById(R.id.fin4)).getHint());
        type(b, R.id.fdl, "16\"", R.id.fsh, "8\"", R.id.fvs, "8\"", R.id.fin1, "20'", R.id.fin2, "8'", R.id.fin3, "2");
        Ui.tap(b, R.id.solveft);
        // 20 × 8 = 160 ft²; a block face is 16 × 8 / 144 ft², so 180 blocks at 2 = 360
        String r = Ui.text(b, R.id.result);
        assertTrue(r, r.startsWith("Wall area: 160 ft²\nWall thickness: 8 in\nBlocks: 180 pcs\n"));
        assertTrue(r, r.endsWith("Cost: 360 руб"));
        SurfacesTest.throughList(bc, Surface_FTarea.class, R.id.name, "Window", R.id.hollowL, "4'", R.id.hollowW, "4'");
        Ui.tap(b, R.id.solveft);
        // 160 − 16 = 144 ft² → 162 blocks
        r = Ui.text(b, R.id.result);
        assertTrue(r, r.startsWith("Wall area: 144 ft²\nWall thickness: 8 in\nBlocks: 162 pcs\n"));
        assertTrue(r, r.endsWith("Openings: 16 ft²\nOpenings:\nWindow: 1 pcs, 4' × 4'\n"));
        // A 1/2" joint pads every side of the block, as in metric: 144 × 144 in² × 8.5 in over
        // 16.5 × 8.5 × 8.5 in³ = 147.85 blocks
        Ui.type(b, R.id.frast, "1/2\"");
        Ui.tap(b, R.id.solveft);
        assertTrue(Ui.text(b, R.id.result).contains("Blocks: 148 pcs"));
        // 30' × 9' with a 3/8" joint, less 16 + 20 = 36 ft² of openings: 234 ft² × 8.375/12 ft over
        // 16.375 × 8.375 × 8.375 / 1728 ft³ = 245.7 blocks, shown on return and shared with the inputs
        type(b, R.id.fin1, "30'", R.id.fin2, "9'", R.id.frast, "3/8\"");
        SurfacesTest.throughList(bc, Surface_FTarea.class, R.id.name, "Door", R.id.hollowL, "5'", R.id.hollowW, "4'");
        assertTrue(Ui.text(b, R.id.result).contains("Blocks: 246 pcs"));
        assertEquals("Block: 16\"x8\"x8\"\nWall: 30' × 9'\nThickness: 8 in\nJoint: 3/8\"\nBlock price: 2 руб", Ui.text(b, R.id.input_value));
        Ui.tap(b, R.id.iconcoat2);
        assertNotNull(shadowOf(b).getNextStartedActivity());
        // 245.7 blocks × 35 lb = 8,599.6 lb on 360 × 8 in = 2,880 in²
        Ui.type(b, R.id.fin4, "35");
        Ui.tap(b, R.id.solveft);
        assertTrue(Ui.text(b, R.id.result).contains("Wall weight: 8,599.6 lb\nLoad on the base: 2.986 psi"));
        // Back to metric: the feet inputs are cleared.
        Ui.tap(b, R.id.ramchoose);
        assertEquals("", Ui.text(b, R.id.fdl));
    }
}
