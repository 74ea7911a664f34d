/*
 * Shows a blurred dialog whose content is only the static volume_pub layout, with no data bound to
 * it. Blur radius, down-scale factor, dimming and debug flags pass from newInstance through the
 * arguments Bundle into fields in onAttach. The overridden getters then hand them to the
 * BlurDialogFragment base, and the action bar is always blurred.
 */
package veldedor.build_calculate_pro.Dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import fr.tvbarthel.lib.blurdialogfragment.BlurDialogFragment;

import veldedor.build_calculate_pro.R;

@SuppressWarnings("ALL")
public class VolumePub extends BlurDialogFragment {
	private static final String BUNDLE_KEY_BLUR_RADIUS = "bundle_key_blur_radius";
	private static final String BUNDLE_KEY_DOWN_SCALE_FACTOR = "bundle_key_down_scale_factor";
	private static final String BUNDLE_KEY_DIMMING = "bundle_key_dimming_effect";
	private static final String BUNDLE_KEY_DEBUG = "bundle_key_debug_effect";
	private int mRadius;
	private float mDownScaleFactor;
	private boolean mDimming;
	private boolean mDebug;

	int decimal;

	/**
	 * Only supported way to create the dialog: onAttach expects these four arguments to be
	 * present.
	 */
	public static VolumePub newInstance(int radius, float downScaleFactor, boolean dimming, boolean debug) {
		VolumePub dialogBlur = new VolumePub();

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

		// Keys must match those written in newInstance; a missing key reads as 0 or false.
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
	public Dialog onCreateDialog(Bundle savedInstanceState)
		{
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// Inflated with a null parent because the AlertDialog supplies the container once setView
		// attaches it.
		@SuppressLint("InflateParams") View v = getActivity().getLayoutInflater().inflate(R.layout.volume_pub, null);

		Typeface typefaceLight = Typeface.createFromAsset(getActivity().getAssets(), "fonts/helvthin.otf");

		builder.setView(v);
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
		return true;
	}
}
