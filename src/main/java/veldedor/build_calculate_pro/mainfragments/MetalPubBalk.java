/*
 * Builds the beam-calculator chooser as an AlertDialog inside a BlurDialogFragment. newInstance
 * stores the blur radius, downscale factor, dimming and debug flags in the arguments bundle, and
 * onAttach copies them into fields. The library's base class reads them back through the protected
 * getters while it draws the blur behind the dialog. onCreateDialog pairs the labels from
 * R.array.metal_pub_balka with imgid in an MListAdapter and turns taps into activity launches.
 */
package veldedor.build_calculate_pro.mainfragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import fr.tvbarthel.lib.blurdialogfragment.BlurDialogFragment;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.mainadapter.MListAdapter;
import veldedor.build_calculate_pro.metall_calc.Balka_GOST_19425;
import veldedor.build_calculate_pro.metall_calc.Balka_GOST_26020;
import veldedor.build_calculate_pro.metall_calc.Balka_GOST_8239;
import veldedor.build_calculate_pro.metall_calc.Balka_IS808;
import veldedor.build_calculate_pro.metall_calc.Balka_random;

/**
 * Blurred dialog listing the five metal beam calculators. Row 0 opens Balka_random and the others
 * open Balka_GOST_8239, Balka_GOST_19425, Balka_GOST_26020 and Balka_IS808.
 */
public class MetalPubBalk extends BlurDialogFragment {
    private static final String BUNDLE_KEY_BLUR_RADIUS = "bundle_key_blur_radius";
    private static final String BUNDLE_KEY_DOWN_SCALE_FACTOR = "bundle_key_down_scale_factor";
    private static final String BUNDLE_KEY_DIMMING = "bundle_key_dimming_effect";
    private static final String BUNDLE_KEY_DEBUG = "bundle_key_debug_effect";
    private int mRadius;
    private float mDownScaleFactor;
    private boolean mDimming;
    private boolean mDebug;

    /**
     * Set in onCreateDialog; index N is the label of the row that opens the Nth calculator in
     * onItemClick.
     */
    String[] itemname;

    /**
     * Holds five copies of one drawable, one per row. The length must match
     * R.array.metal_pub_balka and rows 0 to 4 in onItemClick. Reordering the string array without
     * changing the dispatch would open the wrong calculator.
     */
    Integer[] imgid={
            R.drawable.icon_metalbalka,
            R.drawable.icon_metalbalka,
            R.drawable.icon_metalbalka,
            R.drawable.icon_metalbalka,
            R.drawable.icon_metalbalka
    };

    ListView list;

    /**
     * Kept empty because the framework recreates the fragment through it and then restores the
     * saved arguments.
     */
    public MetalPubBalk() {
        // Empty constructor required for DialogFragment
    }

    /**
     * Example: newInstance(3, 4.0f, false, false) gives mRadius 3 and mDownScaleFactor 4.0f after
     * onAttach, with dimming and debug both off.
     */
    public static MetalPubBalk newInstance(int blurRadius, float downScaleFactor, boolean dimming, boolean debug) {
        MetalPubBalk frag = new MetalPubBalk();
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

        // Precondition: the instance came from newInstance, otherwise there is no arguments bundle
        // to read from.
        final Bundle args = getArguments();
        mRadius = args.getInt(BUNDLE_KEY_BLUR_RADIUS);
        mDownScaleFactor = args.getFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR);
        mDimming = args.getBoolean(BUNDLE_KEY_DIMMING);
        mDebug = args.getBoolean(BUNDLE_KEY_DEBUG);
    }int decimal;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        final LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated without a parent; builder.setView below places it in the dialog window.
        final View dialogView = inflater.inflate(R.layout.compactlist, null);
        // Re-read on each call, so the list follows the current resources.
        itemname = getResources().getStringArray(R.array.metal_pub_balka);

        //My ListAdapter list
        list = (ListView) dialogView.findViewById(R.id.list);

        // The adapter receives the label array and the icon array together, so the two must stay
        // the same length and in the same order.
        MListAdapter adapter= new MListAdapter(getActivity(), itemname, imgid);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // The choice comes from the adapter's item id cast to int, not from position. An
                // id outside 0 to 4 starts nothing.
                int row = (int) id;
                if (row==0){ Intent intent = new Intent(getActivity(), Balka_random.class);
                    startActivity(intent);}
                if (row==1){Intent intent = new Intent(getActivity(), Balka_GOST_8239.class);
                    startActivity(intent);}
                if (row==2){ Intent intent = new Intent(getActivity(), Balka_GOST_19425.class);
                    startActivity(intent);}
                if (row==3){ Intent intent = new Intent(getActivity(), Balka_GOST_26020.class);
                    startActivity(intent);}
                if (row==4){ Intent intent = new Intent(getActivity(), Balka_IS808.class);
                    startActivity(intent);}
            }
        });

        //Finish MyListAdapter

        builder.setView(dialogView);
        return builder.create();
    }

    /**
     * The four getters return the values captured in onAttach, so they are valid only after the
     * fragment is attached.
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
     * Returns true regardless of the arguments, so the action bar is blurred along with the
     * content.
     */
    @Override
    protected boolean isActionBarBlurred() {
        return true;
    }
}
