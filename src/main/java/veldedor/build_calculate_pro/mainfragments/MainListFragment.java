/*
 * Builds the main tab from R.layout.list_main_tab, finds eight images and, unless the
 * main_list_anim preference is false, starts rotation animations on them. The flag is read from
 * the default shared preferences on every onCreateView and is true when the key is absent. The
 * three public methods each show a blurred dialog through the host activity's platform fragment
 * manager, all with the same blur settings. They need the fragment to be attached, because
 * getActivity() returns null otherwise.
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

import veldedor.build_calculate_pro.Dialogs.VolumePub;
import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.Roofs.RoofPub;

public class MainListFragment extends Fragment {

    /**
     * Set in onCreateView; all eight ids must exist in list_main_tab, since startAnimation is
     * called on each without a null check.
     */
    ImageView coat1, coat2, coat3, coat4, coat5, coat6, coat7, coat8;

    Animation animR1,animR2,animR3,animR4;


    public boolean main_list_anim;

    public MainListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.list_main_tab, container, false);

        SharedPreferences sPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        main_list_anim =  sPref.getBoolean("main_list_anim", true);




        coat1 = (ImageView) rootView.findViewById(R.id.coat1);
        coat2 = (ImageView) rootView.findViewById(R.id.coat2);
        coat3 = (ImageView) rootView.findViewById(R.id.coat3);
        coat4 = (ImageView) rootView.findViewById(R.id.coat4);
        coat5 = (ImageView) rootView.findViewById(R.id.coat5);
        coat6 = (ImageView) rootView.findViewById(R.id.coat6);
        coat7 = (ImageView) rootView.findViewById(R.id.coat7);
        coat8 = (ImageView) rootView.findViewById(R.id.coat8);


        // Four Animation objects serve eight images, each started on two views (animR1 on coat1
        // and coat5, animR2 on coat2 and coat8, animR3 on coat3 and coat6, animR4 on coat4 and
        // coat7), so each pair shares one timeline. When the flag is off, nothing is loaded.
        if (main_list_anim) {
            animR1 = AnimationUtils.loadAnimation(getActivity(), R.anim.slowslow_rotation);
            animR2 = AnimationUtils.loadAnimation(getActivity(), R.anim.coat_rotation);
            animR3 = AnimationUtils.loadAnimation(getActivity(), R.anim.slowslow_rotation_next);
            animR4 = AnimationUtils.loadAnimation(getActivity(), R.anim.slowslow_rotation_n2);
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

    public void volumepub() {
        // Blur radius 3 and downscale factor 4.0f, with dimming and debug off; all three methods
        // use these values and the tag "blur_sample".
        VolumePub fragment = VolumePub.newInstance(3, 4.0f, false, false);
        fragment.show(getActivity().getFragmentManager(), "blur_sample");

    }
    public void roofpub(){
        RoofPub fragment = RoofPub.newInstance(3, 4.0f, false, false);
        fragment.show(getActivity().getFragmentManager(), "blur_sample");

    }

    public void test_fund(){
        FundamPub fragment = FundamPub.newInstance(3, 4.0f, false, false);
        fragment.show(getActivity().getFragmentManager(), "blur_sample");
    }

}
