// Stand-in for the PickerView library's TimePickerView under its obfuscated name (not served by a
// registry).
package b2;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.TimePickerView;

public class c_2 extends TimePickerView {
    public c_2(PickerOptions options) {
        super(options);
    }

    /** getDialog */
    public Dialog j() {
        return getDialog();
    }

    /** getDialogContainerLayout */
    public ViewGroup k() {
        return getDialogContainerLayout();
    }

    /** show */
    public void x(View v) {
        show(v);
    }
}
