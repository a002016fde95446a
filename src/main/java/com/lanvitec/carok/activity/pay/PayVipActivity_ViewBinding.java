/*
 * Connects PayVipActivity's fields to views in the given layout and routes clicks on three of them
 * to its handler methods. unbind reverses this, and it may run only once.
 */
package com.lanvitec.carok.activity.pay;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

/**
 * Holds the activity and the clickable views until unbind releases them.
 */
public class PayVipActivity_ViewBinding implements Unbinder {
  private PayVipActivity target;

  /**
   * Kept so unbind can detach the listener set on this view.
   */
  private View payClickView;

  private View aliClickView;

  private View wxClickView;

  public PayVipActivity_ViewBinding(PayVipActivity target, View source) {
    this.target = target;

    View view;
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.cbAli = Utils.findRequiredViewAsType(source, R.id.cbAli, "field 'cbAli'", CheckBox.class);
    target.cbWX = Utils.findRequiredViewAsType(source, R.id.cbWX, "field 'cbWX'", CheckBox.class);
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tvPay, "field 'tvPay' and method 'pay'");
    target.tvPay = Utils.castView(view, R.id.tvPay, "field 'tvPay'", TextView.class);
    payClickView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before it re-enables itself on
    // the main thread, so a quick double tap calls pay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pay(v);
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.viewALI, "field 'viewALI' and method 'cliclALI'");
    target.viewALI = Utils.castView(view, R.id.viewALI, "field 'viewALI'", ConstraintLayout.class);
    aliClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cliclALI(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewWX, "field 'viewWX' and method 'cliclWX'");
    target.viewWX = Utils.castView(view, R.id.viewWX, "field 'viewWX'", ConstraintLayout.class);
    wxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cliclWX(v);
      }
    });
  }

  @Override
  public void unbind() {
    PayVipActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.cbAli = null;
    target.cbWX = null;
    target.tvPay = null;
    target.toolBar = null;
    target.viewALI = null;
    target.viewWX = null;

    // Removing the listeners lets the views stop referring to the activity after unbinding.
    payClickView.setOnClickListener(null);
    payClickView = null;
    aliClickView.setOnClickListener(null);
    aliClickView = null;
    wxClickView.setOnClickListener(null);
    wxClickView = null;
  }
}
