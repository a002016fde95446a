/*
 * Binds HpdpActivity's two TextViews from the inflated layout. Each view is looked up by id and
 * must exist. tv_pay also gets a debounced click listener that forwards to onClick. unbind undoes
 * this once by clearing the fields and detaching the listener; a second call throws.
 */
package com.lanvitec.carok.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class HpdpActivity_ViewBinding implements Unbinder {
  private HpdpActivity target;

  /**
   * Holds tv_pay separately so unbind can still detach its listener after the target's field has
   * been set to null.
   */
  private View viewTvPay;

  @UiThread
  public HpdpActivity_ViewBinding(final HpdpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names what was being bound
    // in the error message.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onClick'");
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    viewTvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HpdpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pay = null;
    target.tv_desc = null;

    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
  }
}
