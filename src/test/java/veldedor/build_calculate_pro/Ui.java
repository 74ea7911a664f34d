/*
 * Static helpers that drive an activity under Robolectric the way a user would. type, tap and pick
 * change a view, then run the main looper, so listeners and the work they post have finished
 * before the caller reads a field with text. button searches a view tree for a labelled button,
 * contextItem builds a context-menu choice that carries its list row, and list lays out the
 * activity's list so its rows exist as child views.
 */
package veldedor.build_calculate_pro;

import android.app.Activity;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

/** What a user does on a screen under Robolectric: type, tap, pick, read. */
public final class Ui {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private Ui() {
    }

    public static void type(Activity a, int id, String text) {
        TextView field = a.findViewById(id);
        // Focus comes first, as a user's tap would give it, so code that looks at the focused view
        // sees this field.
        field.requestFocus();
        field.setText(text);
        // Runs whatever is queued on the main looper, such as a recalculation set off by the text
        // change.
        ShadowLooper.idleMainLooper();
    }

    public static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void pick(Activity a, int id, int position) {
        AdapterView<?> spinner = a.findViewById(id);
        // Selection listeners can be notified from a posted task, so the idle below is what lets
        // them run.
        spinner.setSelection(position);
        ShadowLooper.idleMainLooper();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The first button under root whose label is the given text, or null. */
    public static Button button(View root, String label) {
        // Depth-first and pre-order, with exact, case-sensitive label matching: the first match in
        // child order wins.
        if (root instanceof Button && ((Button) root).getText().toString().equals(label)) return (Button) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button b = button(((ViewGroup) root).getChildAt(i), label);
                if (b != null) return b;
            }
        }
        return null;
    }

    /** A context-menu choice on list row `position`, as a long press then a tap gives it. */
    public static RoboMenuItem contextItem(int itemId, final ListView list, final int position) {
        return new RoboMenuItem(itemId) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                // getChildAt counts only laid-out children from the first visible row, so this
                // finds the row's view only while the list is unscrolled and laid out; otherwise
                // it is null.
                return new AdapterView.AdapterContextMenuInfo(list.getChildAt(position), position,
                        list.getAdapter().getItemId(position));
            }
        };
    }

    public static ListView list(Activity a) {
        ListView list = a.findViewById(R.id.list);
        // Measuring unspecified and then laying out at 480 × 800 makes the ListView create its row
        // views; without it, getChildAt returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }
}
