/*
 * The constructor binds a KeyboardView from the host's layout to a Keyboard built from the given
 * xml, turns off key previews and keeps the system soft keyboard hidden. registerEditText ties
 * each field's focus and clicks to showCustomKeyboard and hideCustomKeyboard. keyListener edits
 * whichever EditText has window focus at the moment of the key press, so one keyboard serves every
 * registered field.
 */
package veldedor.build_calculate_pro.plugins;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * On-screen keyboard for foot-inch input. It types the keys of the given keyboard xml into the
 * registered field that has focus, in place of the system keyboard.
 */
public class CustomKeyboard {

    private final Activity host;
    private final KeyboardView keyboardView;

    /**
     * Each key code is either the cancel key, which hides the keyboard, the delete key, or a
     * character code typed as that single char.
     */
    private final KeyboardView.OnKeyboardActionListener keyListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            if (primaryCode == Keyboard.KEYCODE_CANCEL) {
                hideCustomKeyboard();
                return;
            }
            // The target is looked up on every key rather than stored, so keys go to the field
            // that has focus now; when focus is not an EditText the key is dropped.
            View focus = host.getWindow().getCurrentFocus();
            if (!(focus instanceof EditText)) return;
            EditText edit = (EditText) focus;
            Editable text = edit.getText();
            // A selection index can be -1 when the field has no cursor, so both ends are clamped
            // to 0.
            int start = Math.max(edit.getSelectionStart(), 0);
            int end = Math.max(edit.getSelectionEnd(), 0);
            // With a range selected, delete removes the range; with a bare cursor it removes the
            // char before it, and at position 0 it does nothing. For example, "3" with the cursor
            // at 1 becomes empty.
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                if (start != end) text.delete(Math.min(start, end), Math.max(start, end));
                else if (start > 0) text.delete(start - 1, start);
            } else {
                // min and max order the ends because a selection made backwards has start after
                // end; the typed char replaces the selection or is inserted at the cursor.
                text.replace(Math.min(start, end), Math.max(start, end), String.valueOf((char) primaryCode));
            }
        }

        @Override public void onPress(int primaryCode) { }
        @Override public void onRelease(int primaryCode) { }
        @Override public void onText(CharSequence text) { }
        @Override public void swipeLeft() { }
        @Override public void swipeRight() { }
        @Override public void swipeDown() { }
        @Override public void swipeUp() { }
    };

    /**
     * viewid must name a KeyboardView in the host's current layout, so setContentView has to run
     * before this constructor.
     */
    public CustomKeyboard(Activity host, int viewid, int layoutid) {
        this.host = host;
        keyboardView = (KeyboardView) host.findViewById(viewid);
        keyboardView.setKeyboard(new Keyboard(host, layoutid));
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(keyListener);
        // SOFT_INPUT_STATE_ALWAYS_HIDDEN stops the system keyboard from opening when the window
        // gains focus.
        host.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public boolean isCustomKeyboardVisible() {
        return keyboardView.getVisibility() == View.VISIBLE;
    }

    public void showCustomKeyboard(View v) {
        keyboardView.setVisibility(View.VISIBLE);
        keyboardView.setEnabled(true);
        // The system keyboard is closed through v's window token; a null v skips this and only
        // shows the custom keyboard.
        if (v != null) {
            ((InputMethodManager) host.getSystemService(Activity.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public void hideCustomKeyboard() {
        keyboardView.setVisibility(View.GONE);
        keyboardView.setEnabled(false);
    }

    /**
     * resid must name an EditText in the host layout. setShowSoftInputOnFocus needs API 21.
     */
    public void registerEditText(int resid) {
        EditText edit = (EditText) host.findViewById(resid);
        edit.setShowSoftInputOnFocus(false);
        edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) showCustomKeyboard(v);
                else hideCustomKeyboard();
            }
        });
        // A click on a field that already has focus fires no focus change, so this listener
        // reopens the keyboard after the cancel key hid it.
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomKeyboard(v);
            }
        });
    }
}
