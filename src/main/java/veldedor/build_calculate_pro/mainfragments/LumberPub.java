/*
 * Shows a dialog over a blurred backdrop with three calculator screens, and starts the chosen
 * activity when a row is tapped. The blur settings go from newInstance into the arguments bundle,
 * are copied into fields in onAttach and are handed back to BlurDialogFragment through the
 * overridden getters. onCreateDialog builds the list from R.array.lumber_pub and imgid through
 * MListAdapter and attaches the click mapping.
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

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.Wood.ObemPilomat;
import veldedor.build_calculate_pro.Wood.ObemPilomat2;
import veldedor.build_calculate_pro.Wood.RawList;
import veldedor.build_calculate_pro.mainadapter.MListAdapter;

public class LumberPub extends BlurDialogFragment {

    private static final String BUNDLE_KEY_BLUR_RADIUS = "bundle_key_blur_radius";
    private static final String BUNDLE_KEY_DOWN_SCALE_FACTOR = "bundle_key_down_scale_factor";
    private static final String BUNDLE_KEY_DIMMING = "bundle_key_dimming_effect";
    private static final String BUNDLE_KEY_DEBUG = "bundle_key_debug_effect";
    // Names of the list items
    String[] itemname;
    // Icons of the list items
    Integer[] imgid={
            R.mipmap.obem_pilomat,
            R.mipmap.obem_pilomat,
            R.mipmap.obem_pilomat,
    };
    int decimal;
    /**
     * Holds the list found in the dialog view; it is reassigned each time onCreateDialog builds a
     * new view.
     */
    ListView list;

    private float mDownScaleFactor;
    private int mRadius;
    private boolean mDimming;
    private boolean mDebug;

    /**
     * The arguments bundle outlives fragment recreation, so the settings stay the same after a
     * rotation. For example newInstance(5, 8f, true, true) gives radius 5, down-scale factor 8.0,
     * and dimming and debug both on.
     */
    public static LumberPub newInstance(int radius, float downSampleFactor, boolean dimming, boolean debug) {
        LumberPub f = new LumberPub();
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
        // getArguments() holds these keys only when the fragment was made through newInstance, so
        // this dialog has to be created that way.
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
        // A null parent is passed because setView on the builder attaches the view to the dialog.
        View view = inflater.inflate(R.layout.compactlist, null);

        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/helvthin.otf");

        final Resources langResources = getResources();
        // Loaded from resources on each onCreateDialog call, so the labels follow the current
        // locale.
        itemname = langResources.getStringArray(R.array.lumber_pub);
        list = (ListView) view.findViewById(R.id.list);

        // imgid repeats one icon three times, so the rows are told apart only by their names.
        MListAdapter myadapter = new MListAdapter(getActivity(), itemname, imgid);
        list.setAdapter(myadapter);
        //нажатие на элемент списка
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> tadapter, View v,
                                    int position, long id) {
                // Id 0 opens ObemPilomat, 1 opens ObemPilomat2 and 2 opens RawList; any other id
                // starts nothing, and the dialog is not dismissed here.
                final int s = (int) id;

                if (s == 0) {
                    Intent intent = new Intent(getActivity(), ObemPilomat.class);
                    startActivity(intent);
                }
                if (s == 1) {
                    Intent intent = new Intent(getActivity(), ObemPilomat2.class);
                    startActivity(intent);
                }
                if (s == 2) {
                    Intent intent = new Intent(getActivity(), RawList.class);
                    startActivity(intent);
                }

            }
        });

        builder.setView(view);
        return builder.create();
    }

    /**
     * These getters hand the values stored in onAttach to BlurDialogFragment, which configures the
     * blur with them.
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
     * Always true, so the blur is drawn over the action bar as well.
     */
    @Override
    protected boolean isActionBarBlurred() {
        return true;
    }
}
