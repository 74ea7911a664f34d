/*
 * Shows a blurred dialog listing change entries: onCreateDialog inflates the dialog_changelist
 * layout, loads three string arrays (versions, dates, notes) from resources and hands them to a
 * ChangeListAdapter for the ListView. Blur settings enter only through newInstance, which packs
 * them into the arguments Bundle. onAttach then copies them into fields, and the overridden
 * getters give them to the BlurDialogFragment base. Until onAttach has run, those getters return
 * the field defaults (0, 0.0, false).
 */
package veldedor.build_calculate_pro.Dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;

import fr.tvbarthel.lib.blurdialogfragment.BlurDialogFragment;

import veldedor.build_calculate_pro.ListAdapters.ChangeListAdapter;
import veldedor.build_calculate_pro.R;

@SuppressWarnings("ALL")
public class ChangeLists extends BlurDialogFragment {
	/**
	 * Argument keys written by newInstance and read by onAttach; both sides must use the same
	 * string, or the setting falls back to 0 or false.
	 */
	private static final String BUNDLE_KEY_BLUR_RADIUS = "bundle_key_blur_radius";
	private static final String BUNDLE_KEY_DOWN_SCALE_FACTOR = "bundle_key_down_scale_factor";
	private static final String BUNDLE_KEY_DIMMING = "bundle_key_dimming_effect";
	private static final String BUNDLE_KEY_DEBUG = "bundle_key_debug_effect";
	private int mRadius;
	private float mDownScaleFactor;
	private boolean mDimming;
	private boolean mDebug;

	ListView list;

	String[] versions;
	String[] dates;
	String[] notes;
	int decimal;

	public static ChangeLists newInstance(int radius, float downScaleFactor, boolean dimming, boolean debug) {
		ChangeLists dialogBlur = new ChangeLists();

		Bundle args = new Bundle();
		args.putInt(BUNDLE_KEY_BLUR_RADIUS, radius);
		args.putFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR, downScaleFactor);
		args.putBoolean(BUNDLE_KEY_DIMMING, dimming);
		args.putBoolean(BUNDLE_KEY_DEBUG, debug);
		dialogBlur.setArguments(args);
		return dialogBlur;
	}

	/**
	 * Reads the arguments without a null check, so the fragment must be created through
	 * newInstance rather than the bare constructor.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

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

		@SuppressLint("InflateParams") View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_changelist, null);

		Typeface typefaceLight = Typeface.createFromAsset(getActivity().getAssets(), "fonts/helvthin.otf");

		builder.setView(v);
		Resources res = getResources();
		// The three arrays are loaded again on each dialog creation and passed side by side to the
		// adapter.
		versions = res.getStringArray(R.array.changes_version);
		dates = res.getStringArray(R.array.changes_date);
		notes = res.getStringArray(R.array.changes_note);
		list = (ListView) v.findViewById(R.id.list);
		ChangeListAdapter listAdapter = new ChangeListAdapter(getActivity(), versions, dates, notes);

		list.setAdapter(listAdapter);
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

	/**
	 * Always blurs the action bar too; unlike the other settings, this one is not taken from the
	 * arguments.
	 */
	@Override
	protected boolean isActionBarBlurred() {
		return true;
	}
}
