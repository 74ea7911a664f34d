/*
 * Shows a dialog over a blurred backdrop with an icon list of three calculator screens, and starts
 * the chosen screen's activity on tap. Blur settings travel from newInstance through the
 * fragment's arguments bundle, are copied into fields in onAttach and are handed to the base class
 * through the overridden getters. onCreateDialog pairs the names from R.array.earth_pub with imgid
 * in MListAdapter and wires the clicks.
 */
package veldedor.build_calculate_pro.mainfragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import fr.tvbarthel.lib.blurdialogfragment.BlurDialogFragment;

import veldedor.build_calculate_pro.Excavations.ExcavChamfer;
import veldedor.build_calculate_pro.Materials.SandPillow;
import veldedor.build_calculate_pro.ObemRabotzem;
import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.mainadapter.MListAdapter;

/**
 * Blurred dialog listing the SandPillow, ObemRabotzem (straight-walled pit) and ExcavChamfer screens.
 */
public class EarthPub extends BlurDialogFragment {

    /**
     * Keys under which newInstance stores the blur settings and onAttach reads them back; both
     * sides must use the same strings.
     */
    private static final String BUNDLE_KEY_BLUR_RADIUS = "bundle_key_blur_radius";
    private static final String BUNDLE_KEY_DOWN_SCALE_FACTOR = "bundle_key_down_scale_factor";
    private static final String BUNDLE_KEY_DIMMING = "bundle_key_dimming_effect";
    private static final String BUNDLE_KEY_DEBUG = "bundle_key_debug_effect";
    // Names of the list items
    String[] itemname;
    // Icons of the list items
    Integer[] imgid={
            R.mipmap.icon_sandpillow,
            R.mipmap.rabotzem,
            R.mipmap.rabotzem,
    };

    int decimal;

    ListView list;

    private float mDownScaleFactor;
    private int mRadius;
    private boolean mDimming;
    private boolean mDebug;

    /**
     * The arguments bundle is kept by the framework, so these settings come back when the fragment
     * is recreated. For example newInstance(8, 4f, true, false) yields radius 8, down-scale factor
     * 4.0, dimming on and debug off.
     */
    public static EarthPub newInstance(int radius, float downSampleFactor, boolean dimming, boolean debug) {
        EarthPub f = new EarthPub();
        Bundle args = new Bundle();
        args.putInt(BUNDLE_KEY_BLUR_RADIUS, radius);
        args.putFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR, downSampleFactor);
        args.putBoolean(BUNDLE_KEY_DIMMING, dimming);
        args.putBoolean(BUNDLE_KEY_DEBUG, debug);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // getArguments() only holds these keys when the fragment came from newInstance, so that
        // factory is the way to create this dialog.
        Bundle args = getArguments();
        mRadius = args.getInt(BUNDLE_KEY_BLUR_RADIUS);
        mDownScaleFactor = args.getFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR);
        mDimming = args.getBoolean(BUNDLE_KEY_DIMMING);
        mDebug = args.getBoolean(BUNDLE_KEY_DEBUG);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // A null parent is used because AlertDialog.Builder.setView attaches this view to the
        // dialog.
        View view = inflater.inflate(R.layout.compactlist, null);

        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/helvthin.otf");

        final Resources langResources = getResources();
        // Names are read from resources on each onCreateDialog call, so they follow the current
        // locale.
        itemname = langResources.getStringArray(R.array.earth_pub);
        list = (ListView) view.findViewById(R.id.list);

        MListAdapter myadapter = new MListAdapter(getActivity(), itemname, imgid);
        list.setAdapter(myadapter);
        //нажатие на элемент списка
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> tadapter, View v,
                                    int position, long id) {
                // s is the row id reported by MListAdapter; ids 0, 1 and 2 open SandPillow,
                // ObemRabotzem and ExcavChamfer in that order, and any other id starts nothing.
                // Nothing here dismisses the dialog.
                final int s = (int) id;

                if (s == 0) {
                    Intent intent = new Intent(getActivity(), SandPillow.class);
                    startActivity(intent);
                }
                if (s == 1) {
                    Intent intent = new Intent(getActivity(), ObemRabotzem.class);
                    startActivity(intent);
                }
                if (s == 2) {
                    Intent intent = new Intent(getActivity(), ExcavChamfer.class);
                    startActivity(intent);
                }

            }
        });

        builder.setView(view);
        return builder.create();
    }

    /**
     * These overrides return the values captured in onAttach to BlurDialogFragment, which uses
     * them to set up the blurred backdrop.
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
     * Fixed at true, so the blur also covers the action bar instead of leaving it sharp.
     */
    @Override
    protected boolean isActionBarBlurred() {
        return true;
    }
}
