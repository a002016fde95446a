/*
 * Binds HysActivity's eight views from the inflated layout. Each one is looked up by id and must
 * exist. btn_pay and tv_sms_get also get debounced click listeners, and both forward to the same
 * onClick, which branches on the view id. unbind runs once: it clears every field and detaches
 * both listeners, and a second call throws.
 */
package com.lanvitec.carok.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class HysActivity_ViewBinding implements Unbinder {
  private HysActivity target;

  /**
   * Held so unbind can detach the pay button's listener after the target field is cleared.
   */
  private View viewBtnPay;

  /**
   * The same for the SMS button.
   */
  private View viewTvSmsGet;

  @UiThread
  public HysActivity_ViewBinding(final HysActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The quoted text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onClick'");
    target.btn_pay = Utils.castView(view, R.id.btn_pay, "field 'btn_pay'", Button.class);
    viewBtnPay = view;
    // A DebouncingOnClickListener ignores clicks that arrive right after an accepted one, so a
    // quick double tap on pay submits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These six views are only assigned; none of them gets a listener.
    target.cb_check = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cb_check'", CheckBox.class);
    target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", TextView.class);
    target.et_idcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'et_idcard'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", TextView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sms_get, "field 'tv_sms_get' and method 'onClick'");
    target.tv_sms_get = Utils.castView(view, R.id.tv_sms_get, "field 'tv_sms_get'", TextView.class);
    viewTvSmsGet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HysActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_pay = null;
    target.cb_check = null;
    target.tv_agreement = null;
    target.et_name = null;
    target.et_idcard = null;
    target.et_phone = null;
    target.et_code = null;
    target.tv_sms_get = null;

    // Listeners are removed so the views stop calling into the unbound activity.
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
    viewTvSmsGet.setOnClickListener(null);
    viewTvSmsGet = null;
  }
}
