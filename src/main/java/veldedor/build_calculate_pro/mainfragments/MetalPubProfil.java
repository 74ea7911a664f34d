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
import veldedor.build_calculate_pro.metall_calc.Truba_EN_10219;
import veldedor.build_calculate_pro.metall_calc.Truba_GOST_30245;
import veldedor.build_calculate_pro.metall_calc.Truba_GOST_8639;
import veldedor.build_calculate_pro.metall_calc.Truba_GOST_8645;
import veldedor.build_calculate_pro.metall_calc.Truba_IS_4923;
import veldedor.build_calculate_pro.metall_calc.TubeProfRandom;

/**
 * Blurred dialog listing the profile (square and rectangular) tube calculators. Tapping a row starts
 * the matching activity.
 */
public class MetalPubProfil extends BlurDialogFragment {
    private static final String BUNDLE_KEY_BLUR_RADIUS = "bundle_key_blur_radius";
    private static final String BUNDLE_KEY_DOWN_SCALE_FACTOR = "bundle_key_down_scale_factor";
    private static final String BUNDLE_KEY_DIMMING = "bundle_key_dimming_effect";
    private static final String BUNDLE_KEY_DEBUG = "bundle_key_debug_effect";
    private int mRadius;
    private float mDownScaleFactor;
    private boolean mDimming;
    private boolean mDebug;

    String[] itemname;

    /**
     * One icon per row. The length must match R.array.metal_pub_profil and rows 0 to 5 in onItemClick.
     */
    Integer[] imgid={
            R.drawable.tube_prof_random,
            R.drawable.tube_prof_gost_8639,
            R.drawable.tube_prof_random,
            R.drawable.tube_prof_gost_8639,
            R.drawable.tube_prof_gost_8639,
            R.drawable.tube_prof_gost_8639
    };

    ListView list;

    public MetalPubProfil() {
        // Empty constructor required for DialogFragment
    }

    /**
     * The settings go into the arguments Bundle so they survive when the framework recreates the
     * dialog through the empty constructor.
     */
    public static MetalPubProfil newInstance(int blurRadius, float downScaleFactor, boolean dimming, boolean debug) {
        MetalPubProfil frag = new MetalPubProfil();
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
        // There is no parent view because the dialog supplies the window, so the root's XML layout
        // params are not applied.
        final View dialogView = inflater.inflate(R.layout.compactlist, null);
        itemname = getResources().getStringArray(R.array.metal_pub_profil);

        //My ListAdapter list
        list = (ListView) dialogView.findViewById(R.id.list);

        MListAdapter adapter= new MListAdapter(getActivity(), itemname, imgid);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // The choice comes from the adapter's item id cast to int, not from position. An
                // id outside 0 to 5 starts nothing.
                int row = (int) id;
                if (row==0){ Intent intent = new Intent(getActivity(), TubeProfRandom.class);
                    startActivity(intent);}
                if (row==1){ Intent intent = new Intent(getActivity(), Truba_GOST_8639.class);
                    startActivity(intent);}
                if (row==2){ Intent intent = new Intent(getActivity(), Truba_GOST_8645.class);
                    startActivity(intent);}
                if (row==3){ Intent intent = new Intent(getActivity(), Truba_GOST_30245.class);
                    startActivity(intent);}
                if (row==4){ Intent intent = new Intent(getActivity(), Truba_EN_10219.class);
                    startActivity(intent);}
                if (row==5){ Intent intent = new Intent(getActivity(), Truba_IS_4923.class);
                    startActivity(intent);}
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
