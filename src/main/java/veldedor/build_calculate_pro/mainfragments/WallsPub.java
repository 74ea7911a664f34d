/*
 * Shows a blurred dialog listing wall and block calculators with icons, and opens the chosen
 * calculator activity when a row is tapped. Blur settings go in through newInstance, which stores
 * them in the fragment's arguments bundle. onAttach copies them into fields, and the overridden
 * getters hand them to the BlurDialogFragment base. onAttach reads getArguments() without a null
 * check, so the fragment has to be created through newInstance rather than the bare constructor.
 */
package veldedor.build_calculate_pro.mainfragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import fr.tvbarthel.lib.blurdialogfragment.BlurDialogFragment;

import veldedor.build_calculate_pro.BlockStroitelniInfo;
import veldedor.build_calculate_pro.Brick_block.BlockRandom;
import veldedor.build_calculate_pro.Brick_block.BlockStroitelni;
import veldedor.build_calculate_pro.Brick_block.BlockVolYD;
import veldedor.build_calculate_pro.Brick_block.BrickBlockVolume;
import veldedor.build_calculate_pro.Brick_block.KirpicStena;
import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.mainadapter.MListAdapter;

public class WallsPub extends BlurDialogFragment {
    ListView list;

    int decimal;

    //Основные данные View
    String[] itemname;
    /**
     * Six icons, one for each row position that onItemClick handles (0 to 5); keep this order in
     * step with those id checks, since both lists are handed to the adapter together.
     */
    Integer[] imgid = {
            R.mipmap.icon_brick,
            R.mipmap.block_stroitelni,
            R.mipmap.block_stroitelni,
            R.mipmap.block_stroitelni,
            R.mipmap.block_stroitelni,
            R.mipmap.block_stroitelni_info,
    };

    /**
     * These keys are shared by newInstance, which writes them, and onAttach, which reads them. A
     * key changed in only one place makes onAttach get the type default (0, 0f or false) instead
     * of the passed value.
     */
    private static final String BUNDLE_KEY_BLUR_RADIUS = "bundle_key_blur_radius";
    private static final String BUNDLE_KEY_DOWN_SCALE_FACTOR = "bundle_key_down_scale_factor";
    private static final String BUNDLE_KEY_DIMMING = "bundle_key_dimming_effect";
    private static final String BUNDLE_KEY_DEBUG = "bundle_key_debug_effect";

    /**
     * The blur radius.
     */
    private int mRadius;

    /**
     * The down scale factor.
     */
    private float mDownScaleFactor;

    /**
     * Enable dimming.
     */
    private boolean mDimming;

    /**
     * Enable debug mode.
     */
    private boolean mDebug;


    /**
     * Packs the four blur options into the arguments bundle. Android keeps fragment arguments
     * across re-creation, so onAttach can read them again after the fragment is rebuilt.
     */
    public static WallsPub newInstance(int radius, float downScaleFactor, boolean dimming, boolean debug) {
        WallsPub fragment = new WallsPub();

        Bundle args = new Bundle();
        args.putInt(BUNDLE_KEY_BLUR_RADIUS, radius);
        args.putFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR, downScaleFactor);
        args.putBoolean(BUNDLE_KEY_DIMMING, dimming);
        args.putBoolean(BUNDLE_KEY_DEBUG, debug);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onAttach runs before onCreate and onCreateDialog, so the blur fields are filled from the
        // bundle before the dialog is built.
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
        //Наименование из ресурсов
        View v=(View)getActivity().getLayoutInflater().inflate(R.layout.compactlist, null);
        Typeface font1 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/helvthin.otf");
        // Row labels come from a string array resource and are passed to the adapter together with
        // imgid.
        itemname = getResources().getStringArray(R.array.walls_pub);

        list = (ListView) v.findViewById(R.id.list);

        //MListAdapter - Adapter for ListView
        MListAdapter adapter = new MListAdapter(getActivity(), itemname, imgid);
        list.setAdapter(adapter);
        // The listener branches on the row id rather than the position. Ids 0 to 5 each start one
        // calculator activity from the hosting activity, and any other id does nothing.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                //Активити для Кирпичная стена
                if (id==0){Intent intent = new Intent(getActivity(), KirpicStena.class);startActivity(intent);}
                //Активити для Блок из камня
                if (id==1){Intent intent = new Intent(getActivity(), BlockStroitelni.class);startActivity(intent);}
                //Активити для Блок из камня (произвольные размеры)
                if (id==2){Intent intent = new Intent(getActivity(), BlockRandom.class);startActivity(intent);}
                //Активити для Кирпич (Объёмным весом)
                if (id==3){Intent intent = new Intent(getActivity(), BrickBlockVolume.class);startActivity(intent);}
                //Активити для Блок (Объёмным весом)
                if (id==4){Intent intent = new Intent(getActivity(), BlockVolYD.class);startActivity(intent);}
                //Активити информация о блоках
                if (id==5){Intent intent = new Intent(getActivity(), BlockStroitelniInfo.class);startActivity(intent);}
            }
        });
        // Only a custom view is set, with no title or buttons, so the list is the whole content of
        // the dialog.
        builder
                    .setView(v)
                    ;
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
        // Always true, so the base class is told to blur the action bar as well.
        return true;
    }
}
