/*
 * Connects SelectCouponActivity's three view fields and its toBuy button to the inflated layout,
 * and undoes that. The constructor finds each required view by id; a missing view or wrong type
 * throws. Clicks on toBuy go through ButterKnife's DebouncingOnClickListener, which drops rapid
 * repeat clicks, and then call clickCheck. toBuyView is kept so that unbind can detach that
 * listener. unbind clears the target first, so calling it twice throws IllegalStateException.
 */
package com.lanvitec.carok.activity.store;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class SelectCouponActivity_ViewBinding implements Unbinder {
  private SelectCouponActivity target;

  private View toBuyView;

  public SelectCouponActivity_ViewBinding(final SelectCouponActivity target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tvCoupon, "field 'tvCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toBuy, "method 'clickCheck'");
    toBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCheck();
      }
    });
  }

  @Override
  public void unbind() {
    SelectCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.toolBar = null;
    target.tvCoupon = null;

    // Removing the listener stops later taps from calling clickCheck on an activity whose bindings
    // are gone.
    toBuyView.setOnClickListener(null);
    toBuyView = null;
  }
}
