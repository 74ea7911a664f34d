/*
 * Shows a blurred alert dialog that lists fourteen materials calculators, and starts the activity
 * for the row the user taps. newInstance packs the blur settings into the arguments bundle and
 * onAttach copies them into fields. The BlurDialogFragment base class reads them back through the
 * protected getters when it draws the blur. The labels come from R.array.material_pub and the
 * icons from imgid, and onCreateDialog hands both to MListAdapter.
 */
package veldedor.build_calculate_pro.mainfragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import fr.tvbarthel.lib.blurdialogfragment.BlurDialogFragment;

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
import veldedor.build_calculate_pro.mainadapter.MListAdapter;

public class MaterialsPub extends BlurDialogFragment {
    private static final String BUNDLE_KEY_BLUR_RADIUS = "bundle_key_blur_radius";
    private static final String BUNDLE_KEY_DOWN_SCALE_FACTOR = "bundle_key_down_scale_factor";
    private static final String BUNDLE_KEY_DIMMING = "bundle_key_dimming_effect";
    private static final String BUNDLE_KEY_DEBUG = "bundle_key_debug_effect";
    private int mRadius;
    private float mDownScaleFactor;
    private boolean mDimming;
    private boolean mDebug;

    /**
     * Filled in onCreateDialog from R.array.material_pub; entry N must name the calculator that
     * onItemClick opens for row N.
     */
    String[] itemname;

    /**
     * Fourteen icons, one for each of rows 0 to 13 in onItemClick. Indexes 5 and 6 share the
     * kraski_rashod image, though they open Gruntovka and KraskiRashod. Adding a row means adding
     * an icon here, a string in the array and a branch in onItemClick.
     */
    Integer[] imgid={
            R.mipmap.yteplit,
            R.mipmap.wood_overlap,
            R.mipmap.plitka,
            R.mipmap.napol_pokrit,

            R.mipmap.vagonki_kolvo,
            R.mipmap.kraski_rashod,
            R.mipmap.kraski_rashod,
            R.mipmap.icon_plaster,

            R.mipmap.icon_knifing,
            R.mipmap.icon_floorcem,
            R.mipmap.icon_pouredfloor,
            R.mipmap.icon_brickglue,

            R.mipmap.oboi_icon,
            R.mipmap.icon_plinth
    };

    ListView list;

    /**
     * The framework recreates the dialog through this constructor and then restores the saved
     * arguments, which is why the settings travel in the bundle and not as constructor parameters.
     */
    public MaterialsPub() {
        // Empty constructor required for DialogFragment
    }

    /**
     * For example, newInstance(3, 4.0f, false, false) stores radius 3 and downscale factor 4.0f
     * with dimming and debug off; onAttach reads back the same four keys.
     */
    public static MaterialsPub newInstance(int blurRadius, float downScaleFactor, boolean dimming, boolean debug) {
        MaterialsPub frag = new MaterialsPub();
        Bundle args = new Bundle();
        args.putInt(BUNDLE_KEY_BLUR_RADIUS, blurRadius);
        args.putFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR, downScaleFactor);
        args.putBoolean(BUNDLE_KEY_DIMMING, dimming);
        args.putBoolean(BUNDLE_KEY_DEBUG, debug);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Assumes the fragment was built by newInstance; an instance without arguments would get
        // null from getArguments() here.
        final Bundle args = getArguments();
        mRadius = args.getInt(BUNDLE_KEY_BLUR_RADIUS);
        mDownScaleFactor = args.getFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR);
        mDimming = args.getBoolean(BUNDLE_KEY_DIMMING);
        mDebug = args.getBoolean(BUNDLE_KEY_DEBUG);
    }
    int decimal;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        final LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with no parent because the dialog supplies the window; builder.setView puts it
        // in place below.
        final View dialogView = inflater.inflate(R.layout.compactlist, null);

        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/helvthin.otf");


        itemname = getResources().getStringArray(R.array.material_pub);

        //My ListAdapter list
        list = (ListView) dialogView.findViewById(R.id.list);

        MListAdapter adapter= new MListAdapter(getActivity(), itemname, imgid);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // The choice uses the adapter's item id, not position, so it relies on ids 0 to 13
                // following row order. The ifs are independent but at most one can match, and any
                // other id starts nothing.
                int row = (int) id;
                if (row==0){ Intent intent = new Intent(getActivity(), InsolationWall.class);
                    startActivity(intent);}
                if (row==1){Intent intent = new Intent(getActivity(), WoodOverlap.class);
                    startActivity(intent);}
                if (row==2){ Intent intent = new Intent(getActivity(), PlitkiKolvo.class);
                    startActivity(intent);}
                if (row==3){   Intent intent = new Intent(getActivity(), NapolPokrit.class);
                    startActivity(intent);}
                if (row==4){   Intent intent = new Intent(getActivity(), VagonkiKolvo.class);
                    startActivity(intent);}
                if (row==5){   Intent intent = new Intent(getActivity(), Gruntovka.class);
                    startActivity(intent);}
                if (row==6){   Intent intent = new Intent(getActivity(), KraskiRashod.class);
                    startActivity(intent);}
                if (row==7){   Intent intent = new Intent(getActivity(), Plaster.class);
                    startActivity(intent);}
                if (row==8){   Intent intent = new Intent(getActivity(), KnifingFiller.class);
                    startActivity(intent);}
                if (row==9){   Intent intent = new Intent(getActivity(), FloorCemScreed.class);
                    startActivity(intent);}
                if (row==10){   Intent intent = new Intent(getActivity(), PouredFloor.class);
                    startActivity(intent);}
                if (row==11){   Intent intent = new Intent(getActivity(), BrickGlue.class);
                    startActivity(intent);}

                if (row==12){   Intent intent = new Intent(getActivity(), Oboi.class);
                    startActivity(intent);}
                if (row==13){   Intent intent = new Intent(getActivity(), Plintus.class);
                    startActivity(intent);}

            }
        });

        //Finish MyListAdapter

        builder.setView(dialogView);
        return builder.create();
    }

    /**
     * These getters pass the values captured in onAttach to the blur library, so they hold
     * meaningful values only after attachment.
     */
    @Override
    protected boolean isDebugEnable() {
        return mDebug;
    }

    @Override
    protected boolean isDimmingEnable() {
        return mDimming;
    }

    @Override
    protected float getDownScaleFactor() {
        return mDownScaleFactor;
    }

    @Override
    protected int getBlurRadius() {
        return mRadius;
    }

    /**
     * Returns true whatever arguments were given, so the action bar is always blurred along with
     * the content.
     */
    @Override
    protected boolean isActionBarBlurred() {
        return true;
    }
}
