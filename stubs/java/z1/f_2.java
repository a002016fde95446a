// Stand-in for the PickerView library's OnTimeSelectChangeListener under its obfuscated name (not
// served by a registry).
package z1;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;

import java.util.Date;

public interface f_2 extends OnTimeSelectChangeListener {
    void a(Date date);

    @Override
    default void onTimeSelectChanged(Date date) {
        a(date);
    }
}
