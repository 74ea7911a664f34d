/*
 * Shows the app's version name on the about screen and, when the changes view is tapped, opens the
 * change list as a dialog fragment tagged "changes".
 */
package veldedor.build_calculate_pro;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import veldedor.build_calculate_pro.Dialogs.ChangeLists;

/**
 * About screen: the app's name and version, and the change list.
 */
public class Oprogramme extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oprogramme);
        // The version stays empty if the package manager cannot find this package, so the version
        // text is still formatted, just without a number.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        ((TextView) findViewById(R.id.version)).setText(getString(R.string.version_text, version));
    }

    public void changes(View view) {
        ChangeLists.newInstance(3, 4, false, false).show(getFragmentManager(), "changes");
    }
}
