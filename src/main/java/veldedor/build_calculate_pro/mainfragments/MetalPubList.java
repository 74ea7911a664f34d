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

/**
 * Blurred dialog listing metal calculators, as MetalPubArm does for rebar. Tapping a row starts the
 * matching activity. Each dialog sets its rows in its empty constructor: the names (a string
 * array), one icon per row and the screen each row opens, the three in the same order.
 */
public abstract class MetalPubList extends BlurDialogFragment {
    private static final String BUNDLE_KEY_BLUR_RADIUS = "bundle_key_blur_radius";
    private static final String BUNDLE_KEY_DOWN_SCALE_FACTOR = "bundle_key_down_scale_factor";
    private static final String BUNDLE_KEY_DIMMING = "bundle_key_dimming_effect";
    private static final String BUNDLE_KEY_DEBUG = "bundle_key_debug_effect";
    private int mRadius;
    private float mDownScaleFactor;
    private boolean mDimming;
    private boolean mDebug;

    /** The string array of row names. */
    int names;
    String[] itemname;
    Integer[] imgid;
    /** The activity each row starts. */
    Class<?>[] screens;

    ListView list;

    /**
     * The settings go into the arguments Bundle so they survive when the framework recreates the
     * dialog through the empty constructor.
     */
    static <T extends MetalPubList> T withArgs(T frag, int blurRadius, float downScaleFactor, boolean dimming, boolean debug) {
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

        // Arguments exist only when the dialog is built through newInstance. With the bare
        // constructor, getArguments() is null and these reads fail.
        final Bundle args = getArguments();
        mRadius = args.getInt(BUNDLE_KEY_BLUR_RADIUS);
        mDownScaleFactor = args.getFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR);
        mDimming = args.getBoolean(BUNDLE_KEY_DIMMING);
        mDebug = args.getBoolean(BUNDLE_KEY_DEBUG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        final LayoutInflater inflater = getActivity().getLayoutInflater();
        // There is no parent view because the dialog supplies the window, so the root's XML layout
        // params are not applied.
        final View dialogView = inflater.inflate(R.layout.compactlist, null);
        itemname = getResources().getStringArray(names);

        //My ListAdapter list
        list = (ListView) dialogView.findViewById(R.id.list);

        MListAdapter adapter = new MListAdapter(getActivity(), itemname, imgid);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // The choice comes from the adapter's item id cast to int, not from position. An
                // id outside the rows starts nothing.
                int row = (int) id;
                if (row >= 0 && row < screens.length) {
                    startActivity(new Intent(getActivity(), screens[row]));
                }
            }
        });
        //Finish MyListAdapter

        builder.setView(dialogView);
        return builder.create();
    }

    /**
     * These getters return the values captured in onAttach.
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

    @Override
    protected boolean isActionBarBlurred() {
        return true;
    }
}
