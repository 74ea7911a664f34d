/*
 * Saves a calculation result as a row in the results database, together with the currency label
 * from the default preferences, the current time and a fixed colour. An empty name shows an error
 * toast and stops. Otherwise the row is inserted, a "saved" snackbar appears on the first view
 * only if the insert stored a row, and the second view fades out.
 */
package veldedor.build_calculate_pro.plugins;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Locale;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.ResultSave.DBResSave;
import veldedor.build_calculate_pro.ResultSave.ResDBData;
import veldedor.build_calculate_pro.ResultSave.SaveObjects.ResObject;

public class CalcSaveHelper {

    /**
     * The currency label is read again on every save. If the "valute" preference has not been set,
     * the default given in the code is used.
     */
    public String valute;
    Helpfull helper;
    DBResSave dbResSave;
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy  HH:mm:ss", Locale.ENGLISH);

    class MetalObject{
        String name;
        String title;
        String input;
        String result;
        String image;
        String currency;
        String time;
        String cost;
    }

    public void SaveMetalObjects(final ResObject resObject, final Context context, final View view, final View view1) {
        final String objtitle = resObject.getObjTitle().length()==0?"":resObject.getObjTitle();
        final String objinput = resObject.getObjInput().length()==0?"":resObject.getObjInput();
        final String objresult = resObject.getObjResult().length()==0?"":resObject.getObjResult();
        final String objimage = resObject.getObjImage().length()==0?"":resObject.getObjImage();
        final String objcost = resObject.getObjCost().length()==0?"":resObject.getObjCost();

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Default shared preferences are used here, not the "cache" file that Buff uses.
        valute = sp.getString("valute", "руб");

        Helpfull helpfull = new Helpfull();

        dbResSave = new DBResSave(context);

        // An empty name returns before anything is inserted and before the fade-out, so the form
        // stays visible.
        if (resObject.getObjName().length()==0){
            String w = context.getResources().getString(R.string.error_empty_fields);
            Toast.makeText(context, w,Toast.LENGTH_SHORT).show();
            return;
        }

        // The snackbar in finally is shown only when the insert stored a row; a failed insert
        // returns -1 or throws.
        boolean saved = false;
        try {
            // Passes -1L as the id, "#2a2828" as the colour and an empty last field.
            // helpfull.time() supplies the time text.
            ResDBData dta = new ResDBData(-1L, resObject.getObjName(), objtitle, objinput, objresult, objimage, objcost, valute, helpfull.time(), "#2a2828", "");
            saved = dbResSave.insert(dta) != -1;
        }
        catch (Exception ex){}
        finally {
            if (saved) {
                helpfull.snackbarshow(view, R.string.saved);
            }
        }

        helpfull.fadeout(context,view1);
    }

    /**
     * Does nothing when called.
     */
    public void funcBtnRules(View view) {
    }

}
