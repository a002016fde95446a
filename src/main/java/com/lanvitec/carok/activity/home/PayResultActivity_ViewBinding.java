/*
 * Binds PayResultActivity's three text fields and routes taps on btn_query, through a debouncing
 * listener, to its onClick. unbind nulls the fields, removes the listener and throws if it is
 * called a second time.
 */
package com.lanvitec.carok.activity.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  private View btnQueryView;

  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    target.tv_pay_way = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tv_pay_way'", TextView.class);
    target.tv_pay_price = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tv_pay_price'", TextView.class);
    target.tv_order_id = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tv_order_id'", TextView.class);
    // The button is looked up only to attach the click listener; the activity keeps no field for
    // it.
    view = Utils.findRequiredView(source, R.id.btn_query, "method 'onClick'");
    btnQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PayResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pay_way = null;
    target.tv_pay_price = null;
    target.tv_order_id = null;

    // Removing the listener keeps a late tap from reaching an activity whose bindings have been
    // cleared.
    btnQueryView.setOnClickListener(null);
    btnQueryView = null;
  }
}
