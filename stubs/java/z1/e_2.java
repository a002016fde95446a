// Stand-in for the PickerView library's OnOptionsSelectListener under its obfuscated name (not
// served by a registry).
package z1;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public interface e_2 extends OnOptionsSelectListener {
    void a(int options1, int options2, int options3, View v);

    @Override
    default void onOptionsSelect(int options1, int options2, int options3, View v) {
        a(options1, options2, options3, v);
    }
}
