/*
 * Constructing it looks up the required et_warranty_mile view, which fails if it is absent, and
 * then throws a NullPointerException through throw null. Its unbind always throws
 * IllegalStateException.
 */
package com.lanvitec.carok.activity.extendwarranty;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class ExtendWarrantyFragment_ViewBinding implements Unbinder {
    public ExtendWarrantyFragment_ViewBinding(ExtendWarrantyFragment target, View source) {
        EditText etMile = Utils.findRequiredViewAsType(source, R.id.et_warranty_mile, "field 'et_mile'", EditText.class);
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
