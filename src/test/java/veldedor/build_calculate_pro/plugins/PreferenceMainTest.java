/*
 * Drives the PreferenceMain settings list by tapping its rows in order and checks what each stores
 * in the default shared preferences. Row 0 opens a text dialog whose input is saved under valute.
 * Row 1 opens a choice list whose pick is saved under lang. Row 2 turns main_list_anim off.
 */
package veldedor.build_calculate_pro.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PreferenceMainTest {

    private static AlertDialog tapRow(ListView list, int position) {
        // The list is measured and laid out first, because a ListView has no child rows for
        // getChildAt until layout.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.performItemClick(list.getChildAt(position), position, position);
        // Runs queued work so the row's dialog is the latest one shown.
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void currencyLanguageAndAnimationAreStoredUnderTheirKeys() {
        PreferenceMain settings = Robolectric.setupActivity(PreferenceMain.class);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);
        ListView list = settings.getListView();

        AlertDialog currency = tapRow(list, 0);
        ((EditText) currency.findViewById(android.R.id.edit)).setText("USD");
        currency.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("USD", prefs.getString("valute", "руб"));

        AlertDialog language = tapRow(list, 1);
        ListView choices = language.getListView();
        choices.performItemClick(choices.getChildAt(2), 2, 2);  // English
        ShadowLooper.idleMainLooper();
        assertEquals("en", prefs.getString("lang", "default"));

        tapRow(list, 2);
        assertFalse(prefs.getBoolean("main_list_anim", true));
    }
}
