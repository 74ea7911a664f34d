/*
 * Shows a dialog over a blurred backdrop listing seven calculator screens with icons, and starts
 * the matching activity when a row is tapped. newInstance packs the blur settings into the
 * arguments bundle, onAttach copies them into fields, and the protected getters return them to
 * BlurDialogFragment. onCreateDialog joins the names from R.array.fundam_pub with imgid in
 * MListAdapter, and the click listener turns a row id into one activity start.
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

import veldedor.build_calculate_pro.BetonSostav.Beton;
import veldedor.build_calculate_pro.BetonSostav.ConcreteRing;
import veldedor.build_calculate_pro.Fundaments.FundLenta;
import veldedor.build_calculate_pro.Fundaments.FundLentaX2;
import veldedor.build_calculate_pro.Fundaments.FundLentaX3;
import veldedor.build_calculate_pro.Fundaments.FundLentaX4;
import veldedor.build_calculate_pro.Fundaments.FundPlita;
import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.mainadapter.MListAdapter;

public class FundamPub extends BlurDialogFragment {

    /**
     * Shared between newInstance, which writes the settings, and onAttach, which reads them;
     * changing one side alone would leave the fields at their defaults.
     */
    private static final String BUNDLE_KEY_BLUR_RADIUS = "bundle_key_blur_radius";
    private static final String BUNDLE_KEY_DOWN_SCALE_FACTOR = "bundle_key_down_scale_factor";
    private static final String BUNDLE_KEY_DIMMING = "bundle_key_dimming_effect";
    private static final String BUNDLE_KEY_DEBUG = "bundle_key_debug_effect";

    /**
     * Row labels, reloaded from R.array.fundam_pub on every onCreateDialog call so they follow the
     * current locale.
     */
    String[] itemname;
    /**
     * Seven icons for rows 0 to 6, in the same order as the activities started in onItemClick,
     * FundPlita first and ConcreteRing last.
     */
    Integer[] imgid={
            R.mipmap.fund_plita,
            R.mipmap.fund_lenta,
            R.mipmap.fund_lenta_x2,
            R.mipmap.fund_lenta_x3,
            R.mipmap.fund_lenta_x4,
            R.mipmap.beton_sostav,
            R.mipmap.concrete_ring
    };

    int decimal;
    ListView list;
    private float mDownScaleFactor;
    private int mRadius;
    private boolean mDimming;
    private boolean mDebug;

    /**
     * The framework keeps the arguments bundle across recreation, so the settings survive a
     * rotation. For example newInstance(10, 6f, false, false) gives radius 10, down-scale factor
     * 6.0, and dimming and debug both off.
     */
    public static FundamPub newInstance(int radius, float downSampleFactor, boolean dimming, boolean debug) {
        FundamPub f = new FundamPub();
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
        // Reads every setting from getArguments(), which carries these keys only when the fragment
        // was built through newInstance.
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
        // Inflated with a null parent because the AlertDialog builder attaches it through setView.
        View view = inflater.inflate(R.layout.compactlist, null);

        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/helvthin.otf");

        final Resources langResources = getResources();
        itemname = langResources.getStringArray(R.array.fundam_pub);
        list = (ListView) view.findViewById(R.id.list);

        MListAdapter myadapter = new MListAdapter(getActivity(), itemname, imgid);
        list.setAdapter(myadapter);
        //нажатие на элемент списка
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> tadapter, View v,
                                    int position, long id) {
                // Id 0 opens FundPlita, ids 1 to 4 open FundLenta, FundLentaX2, FundLentaX3 and
                // FundLentaX4, 5 opens Beton and 6 ConcreteRing; for example id 3 opens
                // FundLentaX3. Ids outside 0 to 6 start nothing.
                final int s = (int) id;

                // The ifs are separate rather than chained, but s matches at most one of them, so
                // each tap starts at most one activity.
                if (s == 0) {
                    Intent intent = new Intent(getActivity(), FundPlita.class);
                    startActivity(intent);
                }
                if (s == 1) {
                    Intent intent = new Intent(getActivity(), FundLenta.class);
                    startActivity(intent);
                }
                if (s == 2) {
                    Intent intent = new Intent(getActivity(), FundLentaX2.class);
                    startActivity(intent);
                }
                if (s == 3) {
                    Intent intent = new Intent(getActivity(), FundLentaX3.class);
                    startActivity(intent);
                }
                if (s == 4) {
                    Intent intent = new Intent(getActivity(), FundLentaX4.class);
                    startActivity(intent);
                }
                if (s == 5) {
                    Intent intent = new Intent(getActivity(), Beton.class);
                    startActivity(intent);
                }
                if (s == 6) {
                    Intent intent = new Intent(getActivity(), ConcreteRing.class);
                    startActivity(intent);
                }

            }
        });

        builder.setView(view);
        return builder.create();
    }

    /**
     * The four getters expose the values set in onAttach to BlurDialogFragment, which configures
     * the blur from them.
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
     * Returns true unconditionally, so the blurred area includes the action bar.
     */
    @Override
    protected boolean isActionBarBlurred() {
        return true;
    }
}
