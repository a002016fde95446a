/*
 * Connects the coupon detail screen to its layout. The constructor looks up five text views and
 * one container view in the source view and stores them in the activity's fields, and unbind later
 * clears those same six fields.
 */
package com.lanvitec.carok.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class GoodsCouponDetailActivity_ViewBinding implements Unbinder {
    private GoodsCouponDetailActivity target;

    public GoodsCouponDetailActivity_ViewBinding(GoodsCouponDetailActivity target, View source) {
        this.target = target;

        target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
        // The title field is filled from the tv_coupon_title id, not from a tv_title id, so
        // renaming either side must keep this pairing.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'tv_title'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_use = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tv_use'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.v_container = Utils.findRequiredView(source, R.id.v_container, "field 'v_container'");
    }

    @Override
    public void unbind() {
        GoodsCouponDetailActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_pay = null;
        target.tv_title = null;
        target.tv_time = null;
        target.tv_use = null;
        target.tv_content = null;
        target.v_container = null;
    }
}
