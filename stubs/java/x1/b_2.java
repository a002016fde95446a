// Stand-in for the PickerView library's TimePickerBuilder under its obfuscated name (not served
// by a registry).
package x1;

import android.content.Context;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import z1.g_2;

public class b_2 extends TimePickerBuilder {
    public b_2(Context context, g_2 listener) {
        super(context, listener);
    }
}
