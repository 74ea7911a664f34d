package veldedor.build_calculate_pro.plugins;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import veldedor.build_calculate_pro.R;

/**
 * Settings screen. Its keys ("lang", "valute", "main_list_anim") are read from the default
 * shared preferences by the other screens.
 */
public class PreferenceMain extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
