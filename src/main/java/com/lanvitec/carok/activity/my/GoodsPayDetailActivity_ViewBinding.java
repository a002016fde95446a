/*
 * Connects the payment detail screen to its layout. The constructor finds seven required text
 * views by id and assigns them to the activity's fields, and unbind sets the same seven fields
 * back to null so the activity no longer holds the views.
 */
package com.lanvitec.carok.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class GoodsPayDetailActivity_ViewBinding implements Unbinder {
    private GoodsPayDetailActivity target;

    public GoodsPayDetailActivity_ViewBinding(GoodsPayDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the source view or the view is not a
        // TextView, so a layout edit that drops one of these ids fails at bind time rather than
        // later.
        target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_method = Utils.findRequiredViewAsType(source, R.id.tv_method, "field 'tv_method'", TextView.class);
        target.tv_yue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tv_yue'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_order_id = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tv_order_id'", TextView.class);
    }

    @Override
    public void unbind() {
        GoodsPayDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_pay = null;
        target.tv_desc = null;
        target.tv_status = null;
        target.tv_method = null;
        target.tv_yue = null;
        target.tv_time = null;
        target.tv_order_id = null;
    }
}
