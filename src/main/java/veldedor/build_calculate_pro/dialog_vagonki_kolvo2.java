/*
 * Shows the dialog_vagonki_kolvo2 layout as a platform dialog fragment without a title bar; the
 * feature request happens in onCreateView, before the window's content is set, which
 * requestFeature requires.
 */
package veldedor.build_calculate_pro;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class dialog_vagonki_kolvo2 extends DialogFragment {
	final String LOG_TAG = "myLogs";


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.dialog_vagonki_kolvo2, null);
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		return v;
	}
}
