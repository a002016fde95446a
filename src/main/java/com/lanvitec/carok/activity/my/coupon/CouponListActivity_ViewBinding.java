/*
 * Connects the coupon list's view fields to their layout views by id, and sends taps on the
 * invalid-coupon link to clickInvalidCoupon. A missing view or a view of the wrong type throws
 * during lookup. unbind clears the fields and that listener, and a second call throws.
 */
package com.lanvitec.carok.activity.my.coupon;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class CouponListActivity_ViewBinding implements Unbinder {
    private CouponListActivity target;

    /**
     * Holds the link view so unbind can remove its click listener.
     */
    private View invalidCouponView;

    public CouponListActivity_ViewBinding(CouponListActivity target, View source) {
        this.target = target;

        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        target.rbYH = Utils.findRequiredViewAsType(source, R.id.rbYH, "field 'rbYH'", RadioButton.class);
        target.rbFW = Utils.findRequiredViewAsType(source, R.id.rbFW, "field 'rbFW'", RadioButton.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
        View view;
        // One lookup serves both the field and the click method, so its error message names both.
        view = Utils.findRequiredView(source, R.id.tvInvalidCoupon, "field 'tvInvalidCoupon' and method 'clickInvalidCoupon'");
        // castView checks that the found view really is a TextView before assigning the field.
        target.tvInvalidCoupon = Utils.castView(view, R.id.tvInvalidCoupon, "field 'tvInvalidCoupon'", TextView.class);
        invalidCouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickInvalidCoupon(v);
            }
        });
    }

    @Override
    public void unbind() {
        CouponListActivity target = this.target;
        // The target is nulled below, so repeating unbind is reported instead of silently ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vp = null;
        target.rbYH = null;
        target.rbFW = null;
        target.toolBar = null;
        target.tvText = null;
        target.tvInvalidCoupon = null;

        // Detaching the listener drops the link view's reference back to the activity.
        invalidCouponView.setOnClickListener(null);
        invalidCouponView = null;

    }
}
