/*
 * Shows the converter menu as a plain text list built from a string-array resource, and starts the
 * matching converter activity when a row is tapped. The mapping from row to activity lives
 * entirely in the click listener's id checks, so the order of entries in R.array.ConverterList and
 * the order of those checks must stay in step.
 */
package veldedor.build_calculate_pro.mainfragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.dialog_convert_list.Celsium_farengheit;
import veldedor.build_calculate_pro.dialog_convert_list.Gramm_funt;
import veldedor.build_calculate_pro.dialog_convert_list.Gramm_uncii;
import veldedor.build_calculate_pro.dialog_convert_list.Joule_Kilokall;
import veldedor.build_calculate_pro.dialog_convert_list.Kilogramm_funt;
import veldedor.build_calculate_pro.dialog_convert_list.Kvt_joule;
import veldedor.build_calculate_pro.dialog_convert_list.Litr_gallon;
import veldedor.build_calculate_pro.dialog_convert_list.Metr_fut;
import veldedor.build_calculate_pro.dialog_convert_list.Metr_yard;
import veldedor.build_calculate_pro.dialog_convert_list.Santim_duim;

public class ConvertListFragment extends Fragment {
    /**
     * Holds the list from the latest inflated view; adapter and listener are set again each time
     * onCreateView runs.
     */
    ListView list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.converter_list, container, false);
        //список
        list = (ListView) rootView.findViewById(R.id.list);
        // createFromResource fills the adapter with the entries of R.array.ConverterList and
        // renders each in R.layout.mainliststyle, whose root has to be a TextView because no text
        // field id is given.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.ConverterList, R.layout.mainliststyle);
        list.setAdapter(adapter);
        //нажатие на элемент списка
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {//нажатие на пункт меню конвертера
            @Override
            public void onItemClick(AdapterView<?> tadapter, View v,
                                    int position, long id) {
                // For an ArrayAdapter the id passed in equals the row position, so s is the index
                // into R.array.ConverterList; for example tapping the third row gives s = 2 and
                // opens Metr_fut.
                final int s = (int) id;

                // The checks are independent ifs, but s can equal only one value, so at most one
                // activity starts per tap; an index above 9 starts nothing.
                if (s == 0) {
                    Intent intent = new Intent(getActivity(), Celsium_farengheit.class);
                    startActivity(intent);
                }
                if (s == 1) {
                    Intent intent = new Intent(getActivity(), Santim_duim.class);
                    startActivity(intent);
                }
                if (s == 2) {
                    Intent intent = new Intent(getActivity(), Metr_fut.class);
                    startActivity(intent);
                }
                if (s == 3) {
                    Intent intent = new Intent(getActivity(), Metr_yard.class);
                    startActivity(intent);
                }
                if (s == 4) {
                    Intent intent = new Intent(getActivity(), Kilogramm_funt.class);
                    startActivity(intent);
                }
                if (s == 5) {
                    Intent intent = new Intent(getActivity(), Gramm_funt.class);
                    startActivity(intent);
                }
                if (s == 6) {
                    Intent intent = new Intent(getActivity(), Gramm_uncii.class);
                    startActivity(intent);
                }
                if (s == 7) {
                    Intent intent = new Intent(getActivity(), Joule_Kilokall.class);
                    startActivity(intent);
                }
                if (s == 8) {
                    Intent intent = new Intent(getActivity(), Kvt_joule.class);
                    startActivity(intent);
                }
                if (s == 9) {
                    Intent intent = new Intent(getActivity(), Litr_gallon.class);
                    startActivity(intent);
                }

            }
        });

        return rootView;
    }
}
