/*
 * A dialog fragment built on BlurDialogFragment that shows the roof_pub layout inside an
 * AlertDialog over a blurred background. newInstance packs the blur radius, down-scale factor,
 * dimming and debug flags into the fragment arguments. onAttach copies them into fields, and the
 * protected overrides return those fields to the base class.
 */
package veldedor.build_calculate_pro.Roofs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import fr.tvbarthel.lib.blurdialogfragment.BlurDialogFragment;

import veldedor.build_calculate_pro.R;

public class RoofPub extends BlurDialogFragment {

    int decimal;

    /**
     * The argument keys are shared by newInstance, which writes them, and onAttach, which reads
     * them.
     */
    private static final String BUNDLE_KEY_BLUR_RADIUS = "bundle_key_blur_radius";
    private static final String BUNDLE_KEY_DOWN_SCALE_FACTOR = "bundle_key_down_scale_factor";
    private static final String BUNDLE_KEY_DIMMING = "bundle_key_dimming_effect";
    private static final String BUNDLE_KEY_DEBUG = "bundle_key_debug_effect";

    private int mRadius;
    private float mDownScaleFactor;
    private boolean mDimming;
    private boolean mDebug;


    /**
     * Retrieve a new instance of {@link RoofPub}
     *
     * @param blurRadius blur radius
     * @param downScaleFactor down scale factor
     * @param dimming whether dimming is enabled
     * @param debug whether debug is enabled
     * @return new instance of {@link RoofPub}
     */
    public static RoofPub newInstance(final int blurRadius, final float downScaleFactor, final boolean dimming, final boolean debug) {
        // Instances should come from here, because onAttach reads getArguments() without a null
        // check; a plain constructor leaves the arguments unset.
        final RoofPub blurDialogFragment = new RoofPub();

        final Bundle args = new Bundle();
        args.putInt(BUNDLE_KEY_BLUR_RADIUS, blurRadius);
        args.putFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR, downScaleFactor);
        args.putBoolean(BUNDLE_KEY_DIMMING, dimming);
        args.putBoolean(BUNDLE_KEY_DEBUG, debug);

        // Values set as fragment arguments are kept by the framework when the fragment is
        // recreated, so onAttach can read them again.
        blurDialogFragment.setArguments(args);
        return blurDialogFragment;
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        final Bundle args = getArguments();
        // A key that is missing reads as 0, 0f or false.
        mRadius = args.getInt(BUNDLE_KEY_BLUR_RADIUS);
        mDownScaleFactor = args.getFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR);
        mDimming = args.getBoolean(BUNDLE_KEY_DIMMING);
        mDebug = args.getBoolean(BUNDLE_KEY_DEBUG);
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);

    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // A null parent is passed because the dialog supplies the container when builder.setView
        // attaches the view.
        final View view = inflater.inflate(R.layout.roof_pub, null);

        Typeface helveticaThin = Typeface.createFromAsset(getActivity().getAssets(), "fonts/helvthin.otf");

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        builder.setView(view);

        return builder.create();
    }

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
        // The action bar is always blurred, whatever arguments were passed to newInstance.
        return true;
    }



}
