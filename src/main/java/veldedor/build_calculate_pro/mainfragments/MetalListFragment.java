/*
 * Builds the metal tab from R.layout.list_metall_tab and, when the main_list_anim preference is
 * true or unset, starts rotation animations on its nine images. It reads the same preference key
 * as MainListFragment, so one setting switches animation for both tabs. The flag is re-read each
 * time the view is created, so a change applies the next time the tab is built.
 */
package veldedor.build_calculate_pro.mainfragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import veldedor.build_calculate_pro.R;

public class MetalListFragment extends Fragment {
    /**
     * All nine ids must be present in list_metall_tab, because startAnimation is called on each
     * without a null check.
     */
    ImageView coat0, coat1, coat2, coat3, coat4, coat5, coat6, coat7, coat8;
    Animation animR1,animR2,animR3,animR4;
    public boolean main_list_anim;

    public MetalListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.list_metall_tab, container, false);

        SharedPreferences sPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        main_list_anim =  sPref.getBoolean("main_list_anim", true);

        coat0 = (ImageView) rootView.findViewById(R.id.coat0);
        coat1 = (ImageView) rootView.findViewById(R.id.coat1);
        coat2 = (ImageView) rootView.findViewById(R.id.coat2);
        coat3 = (ImageView) rootView.findViewById(R.id.coat3);
        coat4 = (ImageView) rootView.findViewById(R.id.coat4);
        coat5 = (ImageView) rootView.findViewById(R.id.coat5);
        coat6 = (ImageView) rootView.findViewById(R.id.coat6);
        coat7 = (ImageView) rootView.findViewById(R.id.coat7);
        coat8 = (ImageView) rootView.findViewById(R.id.coat8);

        // animR4 is started on three images (coat0, coat4 and coat7) and each of the other three
        // animations on two, so images that share an Animation object rotate in step. When the
        // flag is false, the animations are never loaded.
        if (main_list_anim) {
            animR1 = AnimationUtils.loadAnimation(getActivity(), R.anim.slowslow_rotation);
            animR2 = AnimationUtils.loadAnimation(getActivity(), R.anim.coat_rotation);
            animR3 = AnimationUtils.loadAnimation(getActivity(), R.anim.slowslow_rotation_next);
            animR4 = AnimationUtils.loadAnimation(getActivity(), R.anim.slowslow_rotation_n2);

            coat0.startAnimation(animR4);
            coat1.startAnimation(animR1);
            coat2.startAnimation(animR2);
            coat3.startAnimation(animR3);
            coat4.startAnimation(animR4);
            coat5.startAnimation(animR1);
            coat6.startAnimation(animR3);
            coat7.startAnimation(animR4);
            coat8.startAnimation(animR2);
        }

        return rootView;
    }
}
