/*
 * Binds PayPrepaidActivity's price, discount, VIP, payment-method and toolbar views from the
 * layout root into the activity's fields. It routes clicks on the coupon entry, commit button and
 * the Alipay and WeChat rows to the activity's handlers. Views that are both a field and a click
 * target are looked up once, cast for the field and also kept locally, so that unbind can clear
 * their listeners. unbind nulls every field and listener, and it throws if it is called a second
 * time.
 */
package com.lanvitec.carok.activity.pay;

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

public class PayPrepaidActivity_ViewBinding implements Unbinder {
  private PayPrepaidActivity target;

  /**
   * Each of the four view fields is the same instance as a target field where one exists, stored
   * here so unbind can remove its listener.
   */
  private View couponEnterView;

  private View aliView;

  private View commitView;

  private View wxView;

  public PayPrepaidActivity_ViewBinding(final PayPrepaidActivity target, View source) {
    this.target = target;

    View view;
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tvService, "field 'tvService'", TextView.class);
    target.tvAmountValue = Utils.findRequiredViewAsType(source, R.id.tvAmountValue, "field 'tvAmountValue'", TextView.class);
    // The description names both uses, so the error from a missing id covers both the field and
    // the method; castView then fails separately if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tvCouponEnter, "field 'tvCouponEnter' and method 'clickCoupon'");
    target.tvCouponEnter = Utils.castView(view, R.id.tvCouponEnter, "field 'tvCouponEnter'", TextView.class);
    couponEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCoupon(v);
      }
    });
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    // The commit view is also stored on the activity as tvCommit, so the activity can change it,
    // for example enable it or set its text, while this listener still calls clickCommit.
    view = Utils.findRequiredView(source, R.id.tvCommit, "field 'tvCommit' and method 'clickCommit'");
    target.tvCommit = Utils.castView(view, R.id.tvCommit, "field 'tvCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCommit(v);
      }
    });
    target.tvVipDiscount = Utils.findRequiredViewAsType(source, R.id.tvVipDiscount, "field 'tvVipDiscount'", TextView.class);
    target.cb_ali_pay = Utils.findRequiredViewAsType(source, R.id.cb_ali_pay, "field 'cb_ali_pay'", CheckBox.class);
    target.cb_WX_pay = Utils.findRequiredViewAsType(source, R.id.cb_WX_pay, "field 'cb_WX_pay'", CheckBox.class);
    target.clVIP = Utils.findRequiredViewAsType(source, R.id.clVIP, "field 'clVIP'", ConstraintLayout.class);
    // The field and the handler share the name clAli. The field receives the ConstraintLayout, and
    // clicks anywhere on that row call the method with the row view.
    view = Utils.findRequiredView(source, R.id.clAli, "field 'clAli' and method 'clAli'");
    target.clAli = Utils.castView(view, R.id.clAli, "field 'clAli'", ConstraintLayout.class);
    aliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clAli(v);
      }
    });
    // The WeChat row follows the same pattern: the row view goes into the field, and a click on it
    // calls clWX.
    view = Utils.findRequiredView(source, R.id.clWX, "field 'clWX' and method 'clWX'");
    target.clWX = Utils.castView(view, R.id.clWX, "field 'clWX'", ConstraintLayout.class);
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clWX(v);
      }
    });
    target.cl1 = Utils.findRequiredViewAsType(source, R.id.cl1, "field 'cl1'", ConstraintLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.imgAR = Utils.findRequiredViewAsType(source, R.id.imgAR, "field 'imgAR'", ImageView.class);
  }

  @Override
  public void unbind() {
    PayPrepaidActivity target = this.target;
    // The check comes before anything is cleared, so a repeated call throws rather than failing
    // later on the already-null view fields.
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
    target.cl1 = null;
    target.toolBar = null;
    target.imgAR = null;

    // Listeners are cleared only on the four clickable views; the remaining fields were never
    // given listeners here, so nulling them is enough.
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
