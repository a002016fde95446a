/*
 * Connects the help screen's back image and hotline text view to the activity's fields by id, and
 * unbind clears both fields and forgets the activity.
 */
package com.lanvitec.carok.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class HelpCenterActivity_ViewBinding implements Unbinder {
    private HelpCenterActivity target;

    public HelpCenterActivity_ViewBinding(HelpCenterActivity target, View source) {
        this.target = target;

        // Both lookups throw at construction time if the layout lacks the id or the view has
        // another type.
        target.help_center_back_img = Utils.findRequiredViewAsType(source, R.id.help_center_back_img, "field 'help_center_back_img'", ImageView.class);
        target.help_center_call_phone_tv = Utils.findRequiredViewAsType(source, R.id.help_center_call_phone_tv, "field 'help_center_call_phone_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        HelpCenterActivity target = this.target;
        // Each binding can be unbound once; after the first call target is null and a repeat
        // throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.help_center_back_img = null;
        target.help_center_call_phone_tv = null;
    }
}
