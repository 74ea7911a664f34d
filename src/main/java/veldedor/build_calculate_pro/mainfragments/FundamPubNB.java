/*
 * Shows the same seven-entry screen list and row-to-activity mapping as FundamPub, but on a plain
 * framework dialog with no blur. It takes no arguments: onCreateDialog alone builds the list from
 * R.array.fundam_pub and imgid, sets the adapter and wires the clicks.
 */
package veldedor.build_calculate_pro.mainfragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import veldedor.build_calculate_pro.BetonSostav.Beton;
import veldedor.build_calculate_pro.BetonSostav.ConcreteRing;
import veldedor.build_calculate_pro.Fundaments.FundLenta;
import veldedor.build_calculate_pro.Fundaments.FundLentaX2;
import veldedor.build_calculate_pro.Fundaments.FundLentaX3;
import veldedor.build_calculate_pro.Fundaments.FundLentaX4;
import veldedor.build_calculate_pro.Fundaments.FundPlita;
import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.mainadapter.MListAdapter;

/**
 * Extends android.app.DialogFragment, so it needs no blur settings and can be created with its
 * no-argument constructor.
 */
public class FundamPubNB extends DialogFragment {

    String[] itemname;
    /**
     * Seven icons in the same order as the onItemClick branches, index 0 for FundPlita through
     * index 6 for ConcreteRing.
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

    ListView list;


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The view gets a null parent here; setView on the builder places it in the dialog.
        View view = inflater.inflate(R.layout.compactlist, null);


        final Resources langResources = getResources();
        // Uses the same string array as FundamPub, so both dialogs show identical labels.
        itemname = langResources.getStringArray(R.array.fundam_pub);
        list = (ListView) view.findViewById(R.id.list);

        MListAdapter myadapter = new MListAdapter(getActivity(), itemname, imgid);
        list.setAdapter(myadapter);
        //нажатие на элемент списка
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> tadapter, View v,
                                    int position, long id) {
                // Ids 0 to 6 map to FundPlita, FundLenta, FundLentaX2, FundLentaX3, FundLentaX4,
                // Beton and ConcreteRing in that order; for example id 5 opens Beton, and any
                // other id starts nothing.
                final int s = (int) id;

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

        // The returned AlertDialog carries only the custom list view, with no title or buttons set
        // on the builder.
        builder.setView(view);
        return builder.create();
    }
}
