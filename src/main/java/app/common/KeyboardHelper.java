/*
 * Focuses the given EditText and asks the input method manager to show the soft keyboard for it.
 * It does nothing for a null field, and prints any failure instead of throwing.
 */
package app.common;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardHelper {

    public static void showKeyboard(Context context, EditText editText) {
        if (editText == null) {
            return;
        }
        editText.requestFocus();
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 0x00000001);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
