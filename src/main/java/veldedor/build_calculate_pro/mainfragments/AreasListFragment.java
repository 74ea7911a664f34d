/*
 * Inflates the area-shapes screen and looks up its fourteen shape images, keeping a reference to
 * each in a field. Nothing in this class attaches click handling, so any reaction to the images
 * has to go through these fields or through the layout itself.
 */
package veldedor.build_calculate_pro.mainfragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import veldedor.build_calculate_pro.R;

public class AreasListFragment extends Fragment{

     /**
      * Each of these fields is reassigned on every onCreateView call, so it always points into the
      * most recently inflated view.
      */
     ImageView pl_circle;
     ImageView pl_square;
     ImageView pl_pryamoug;
     ImageView pl_triangle;
     ImageView pl_ukos;
     ImageView pl_srez;
     ImageView pl_trapec;
     ImageView pl_large_arc;
     ImageView pl_arc;
     ImageView pl_home;
     ImageView pl_mansarda;
     ImageView pl_ugolok;
     ImageView pl_T;
     ImageView pl_U;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Passing the container with false lets the layout take its parameters from the parent
        // while leaving the attach to the fragment framework, which adds the returned view itself.
        View rootView = inflater.inflate(R.layout.ploshad_list, container, false);
        //изображения
        pl_circle = (ImageView) rootView.findViewById(R.id.pl_circle);
        pl_square = (ImageView) rootView.findViewById(R.id.pl_square);
        pl_pryamoug = (ImageView) rootView.findViewById(R.id.pl_pryamoug);
        pl_triangle = (ImageView) rootView.findViewById(R.id.pl_triangle);
        pl_ukos = (ImageView) rootView.findViewById(R.id.pl_ukos);
        pl_srez = (ImageView) rootView.findViewById(R.id.pl_srez);
        pl_trapec = (ImageView) rootView.findViewById(R.id.pl_trapec);
        pl_large_arc = (ImageView) rootView.findViewById(R.id.pl_large_arc);
        pl_arc = (ImageView) rootView.findViewById(R.id.pl_arc);
        pl_home = (ImageView) rootView.findViewById(R.id.pl_home);
        pl_mansarda = (ImageView) rootView.findViewById(R.id.pl_mansarda);
        pl_ugolok = (ImageView) rootView.findViewById(R.id.pl_ugolok);
        pl_T = (ImageView) rootView.findViewById(R.id.pl_T);
        pl_U = (ImageView) rootView.findViewById(R.id.pl_U);
        return rootView;
    }
}
