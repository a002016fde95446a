// Stand-in for the PickerView library's OptionsPickerBuilder under its obfuscated name (not
// served by a registry).
package x1;

import android.content.Context;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import z1.e_2;

public class a_2 extends OptionsPickerBuilder {
    public a_2(Context context, e_2 listener) {
        super(context, listener);
    }
}
