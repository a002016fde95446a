/*
 * Binds PayOrderActivity's views by id and connects four click handlers: coupon, commit, Alipay
 * row and WeChat row. Each handler runs through a DebouncingOnClickListener, and unbind reverses
 * all of it.
 */
package com.lanvitec.carok.activity.store;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

/**
 * Created with the activity and its root view. It fills the activity's annotated fields, and
 * unbind clears them again.
 */
public class PayOrderActivity_ViewBinding implements Unbinder {
    private PayOrderActivity target;
    /**
     * Holds the four clickable views so that unbind can detach their listeners after the
     * activity's fields are nulled.
     */
    private View couponEnterView;
    private View commitView;
    private View aliView;
    private View wxView;

    /**
     * Each lookup is a required one, so a missing id or a wrong view type fails during binding
     * instead of later with a null field.
     */
    public PayOrderActivity_ViewBinding(final PayOrderActivity target, View source) {
        this.target = target;
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.tvService = Utils.findRequiredViewAsType(source, R.id.tvService, "field 'tvService'", TextView.class);
        target.tvAmountValue = Utils.findRequiredViewAsType(source, R.id.tvAmountValue, "field 'tvAmountValue'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tvCouponEnter, "field 'tvCouponEnter' and method 'clickCoupon'");
        target.tvCouponEnter = Utils.castView(view, R.id.tvCouponEnter, "field 'tvCouponEnter'", TextView.class);
        couponEnterView = view;
        // Butterknife's debouncing listener ignores a click that follows another too closely,
        // which keeps a quick double tap from firing the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
 target.clickCoupon( p0);
            }
        });
        target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvCommit, "field 'tvCommit' and method 'clickCommit'");
        target.tvCommit = Utils.castView(view, R.id.tvCommit, "field 'tvCommit'", TextView.class);
        commitView = view;
        // The commit button also goes through the debouncing listener, so a fast double tap does
        // not start two submits.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
 target.clickCommit( p0);
            }
        });
        target.tvVipDiscount = Utils.findRequiredViewAsType(source, R.id.tvVipDiscount, "field 'tvVipDiscount'", TextView.class);
        target.cb_ali_pay = Utils.findRequiredViewAsType(source, R.id.cb_ali_pay, "field 'cb_ali_pay'", CheckBox.class);
        target.cb_WX_pay = Utils.findRequiredViewAsType(source, R.id.cb_WX_pay, "field 'cb_WX_pay'", CheckBox.class);
        target.clVIP = Utils.findRequiredViewAsType(source, R.id.clVIP, "field 'clVIP'", ConstraintLayout.class);
        // The whole Alipay row is clickable, so it both fills clAli and sends taps to the activity
        // method of the same name.
        view = Utils.findRequiredView(source, R.id.clAli, "field 'clAli' and method 'clAli'");
        target.clAli = Utils.castView(view, R.id.clAli, "field 'clAli'", ConstraintLayout.class);
        aliView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
 target.clAli( p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.clWX, "field 'clWX' and method 'clWX'");
        target.clWX = Utils.castView(view, R.id.clWX, "field 'clWX'", ConstraintLayout.class);
        wxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
 target.clWX( p0);
            }
        });
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        target.imgAR = Utils.findRequiredViewAsType(source, R.id.imgAR, "field 'imgAR'", ImageView.class);
    }

    @Override
    public void unbind() {
        PayOrderActivity target = this.target;
        // A second unbind throws instead of silently doing nothing, because target is cleared on
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvPrice = null;
        target.tvService = null;
        target.tvAmountValue = null;
        target.tvCouponEnter = null;
        target.tvDiscount = null;
        target.tvCommit = null;
        target.tvVipDiscount = null;
        target.cb_ali_pay = null;
        target.cb_WX_pay = null;
        target.clVIP = null;
        target.clAli = null;
        target.clWX = null;
        target.toolBar = null;
        target.imgAR = null;

        // Listeners are removed before the references are dropped, so a held view can no longer
        // call back into the released activity.
        couponEnterView.setOnClickListener(null);
        couponEnterView = null;
        commitView.setOnClickListener(null);
        commitView = null;
        aliView.setOnClickListener(null);
        aliView = null;
        wxView.setOnClickListener(null);
        wxView = null;
    }
}
