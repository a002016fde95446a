/*
 * Connects RePayOrderActivity's @BindView fields and @OnClick methods to the inflated layout. The
 * constructor looks up each view by id and assigns it straight into the activity's fields. For the
 * four clickable views it also keeps a reference and installs a DebouncingOnClickListener that
 * forwards to clickCoupon, clickCommit, clAli or clWX. unbind reverses this once: it nulls the
 * activity's fields and detaches the four listeners.
 */
package com.lanvitec.carok.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class RePayOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind nulls it and uses that as the sign that the bindings were
   * already cleared.
   */
  private RePayOrderActivity target;

  /**
   * This and the next three view fields exist only so unbind can remove their click listeners.
   */
  private View couponEnterView;

  private View commitView;

  private View aliPayView;

  private View wxPayView;

  public RePayOrderActivity_ViewBinding(final RePayOrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent from the layout, and it also fails when the view has another type.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tvService, "field 'tvService'", TextView.class);
    target.tvAmountValue = Utils.findRequiredViewAsType(source, R.id.tvAmountValue, "field 'tvAmountValue'", TextView.class);
    View view;
    // Views with a click handler are found once as a plain View and then cast, so one lookup
    // serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tvCouponEnter, "field 'tvCouponEnter' and method 'clickCoupon'");
    target.tvCouponEnter = Utils.castView(view, R.id.tvCouponEnter, "field 'tvCouponEnter'", TextView.class);
    couponEnterView = view;
    // Butter Knife's debouncing listener ignores clicks on any debounced view until the main
    // thread re-enables them after the current click, so a quick double tap calls the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCoupon(p0);
      }
    });
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCommit, "field 'tvCommit' and method 'clickCommit'");
    target.tvCommit = Utils.castView(view, R.id.tvCommit, "field 'tvCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCommit(p0);
      }
    });
    target.tvVipDiscount = Utils.findRequiredViewAsType(source, R.id.tvVipDiscount, "field 'tvVipDiscount'", TextView.class);
    target.cb_ali_pay = Utils.findRequiredViewAsType(source, R.id.cb_ali_pay, "field 'cb_ali_pay'", CheckBox.class);
    target.cb_WX_pay = Utils.findRequiredViewAsType(source, R.id.cb_WX_pay, "field 'cb_WX_pay'", CheckBox.class);
    target.clVIP = Utils.findRequiredViewAsType(source, R.id.clVIP, "field 'clVIP'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.clAli, "field 'clAli' and method 'clAli'");
    target.clAli = Utils.castView(view, R.id.clAli, "field 'clAli'", ConstraintLayout.class);
    aliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clAli(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clWX, "field 'clWX' and method 'clWX'");
    target.clWX = Utils.castView(view, R.id.clWX, "field 'clWX'", ConstraintLayout.class);
    wxPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clWX(p0);
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    RePayOrderActivity target = this.target;
    // A second unbind throws instead of running again.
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

    // The anonymous listeners hold the activity, so removing them stops the views from keeping it
    // reachable.
    couponEnterView.setOnClickListener(null);
    couponEnterView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    aliPayView.setOnClickListener(null);
    aliPayView = null;
    wxPayView.setOnClickListener(null);
    wxPayView = null;
  }
}
