// Stand-in for the PickerView library's OptionsPickerView under its obfuscated name (not served by
// a registry).
package b2;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class b_2<T> extends OptionsPickerView<T> {
    public b_2(PickerOptions options) {
        super(options);
    }
}
