/*
 * Assigns the activity's toolbar from the layout when constructed, and clears it again in unbind,
 * which may run only once per binding.
 */
package com.lanvitec.carok.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class VipKFActivity_ViewBinding implements Unbinder {
    private VipKFActivity activity;

    public VipKFActivity_ViewBinding(VipKFActivity activity, View view) {
        this.activity = activity;
        // Throws an exception naming the field if the toolBar id is missing or the view is not a
        // Toolbar.
        activity.toolBar = Utils.findRequiredViewAsType(view, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        VipKFActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.toolBar = null;
    }
}
