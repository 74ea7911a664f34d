/*
 * Stand-in for fr.tvbarthel.lib.blurdialogfragment.BlurDialogFragment, which no registry reachable
 * here serves. It is a plain android.app.DialogFragment with the settings hooks that the app's
 * dialogs override; it shows the dialog unblurred and ignores those settings.
 */
package fr.tvbarthel.lib.blurdialogfragment;

import android.app.DialogFragment;

public class BlurDialogFragment extends DialogFragment {

    protected int getBlurRadius() {
        return 8;
    }

    protected float getDownScaleFactor() {
        return 4f;
    }

    protected boolean isDimmingEnable() {
        return false;
    }

    protected boolean isDebugEnable() {
        return false;
    }

    protected boolean isActionBarBlurred() {
        return false;
    }
}
