/*
 * Shows a blurred alert dialog built around the triangle_pub layout. newInstance stores the blur
 * radius, down-scale factor, dimming flag and debug flag in the fragment arguments. onAttach
 * copies them into fields, and the BlurDialogFragment hooks return those fields, so the arguments
 * must be set before the fragment attaches. Keeping the settings in the arguments lets them
 * outlive a re-creation, because the system rebuilds a fragment with its empty constructor and its
 * saved arguments.
 */
package veldedor.build_calculate_pro.mainfragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import fr.tvbarthel.lib.blurdialogfragment.BlurDialogFragment;

import veldedor.build_calculate_pro.R;

/**
 * Blurred dialog with the triangle_pub layout. Its two buttons call MainWindow's triangle_one and
 * triangle_two, because the layout is inflated with the activity as context.
 */
public class TrianglePub extends BlurDialogFragment {
	private static final String BUNDLE_KEY_BLUR_RADIUS = "bundle_key_blur_radius";
	private static final String BUNDLE_KEY_DOWN_SCALE_FACTOR = "bundle_key_down_scale_factor";
	private static final String BUNDLE_KEY_DIMMING = "bundle_key_dimming_effect";
	private static final String BUNDLE_KEY_DEBUG = "bundle_key_debug_effect";
	/**
	 * Filled only in onAttach; until then the four blur hooks below return 0, 0f or false.
	 */
	private int mRadius;
	private float mDownScaleFactor;
	private boolean mDimming;
	private boolean mDebug;

	/**
	 * Use this instead of the constructor: onAttach reads every blur setting from the arguments.
	 */
	public static TrianglePub newInstance(int radius, float downScaleFactor, boolean dimming, boolean debug) {
		TrianglePub dialogBlur = new TrianglePub();

		Bundle args = new Bundle();
		args.putInt(BUNDLE_KEY_BLUR_RADIUS, radius);
		args.putFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR, downScaleFactor);
		args.putBoolean(BUNDLE_KEY_DIMMING, dimming);
		args.putBoolean(BUNDLE_KEY_DEBUG, debug);
		dialogBlur.setArguments(args);
		return dialogBlur;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		Bundle args = getArguments();
		mRadius = args.getInt(BUNDLE_KEY_BLUR_RADIUS);
		mDownScaleFactor = args.getFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR);
		mDimming = args.getBoolean(BUNDLE_KEY_DIMMING);
		mDebug = args.getBoolean(BUNDLE_KEY_DEBUG);
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// No parent is passed because setView attaches the view to the dialog itself; the
		// annotation silences the lint warning about that null root.
		@SuppressLint("InflateParams") View v = getActivity().getLayoutInflater().inflate(R.layout.triangle_pub, null);
		builder.setView(v);
		// The builder gets no title or buttons, so everything shown, buttons included, comes from
		// the inflated layout.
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
		// Fixed at true, so the action bar is always blurred along with the content, whatever the
		// arguments say.
		return true;
	}
}
