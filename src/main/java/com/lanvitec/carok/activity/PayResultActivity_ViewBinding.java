/*
 * Binds the six TextView fields of PayResultActivity by id from the given view, each lookup
 * failing if its view is missing or is not a TextView. unbind clears all of them.
 */
package com.lanvitec.carok.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  public PayResultActivity_ViewBinding(PayResultActivity target, View source) {
    this.target = target;

    // Lookups run in field order, so the first missing id throws and the fields after it stay
    // unset.
    target.pay_result_carry_out_tv = Utils.findRequiredViewAsType(source, R.id.pay_result_carry_out_tv, "field 'pay_result_carry_out_tv'", TextView.class);
    target.pay_result_price_hint_tv = Utils.findRequiredViewAsType(source, R.id.pay_result_price_hint_tv, "field 'pay_result_price_hint_tv'", TextView.class);
    target.pay_info_name_tv = Utils.findRequiredViewAsType(source, R.id.pay_info_name_tv, "field 'pay_info_name_tv'", TextView.class);
    target.pay_info_price_tv = Utils.findRequiredViewAsType(source, R.id.pay_info_price_tv, "field 'pay_info_price_tv'", TextView.class);
    target.order_number_value_tv = Utils.findRequiredViewAsType(source, R.id.order_number_value_tv, "field 'order_number_value_tv'", TextView.class);
    target.back_home_tv = Utils.findRequiredViewAsType(source, R.id.back_home_tv, "field 'back_home_tv'", TextView.class);
  }

  /**
   * Clears target before the fields, so a second unbind throws IllegalStateException instead of
   * running again. After unbind, the activity's text fields are null and must not be read.
   */
  @Override
  public void unbind() {
    PayResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pay_result_carry_out_tv = null;
    target.pay_result_price_hint_tv = null;
    target.pay_info_name_tv = null;
    target.pay_info_price_tv = null;
    target.order_number_value_tv = null;
    target.back_home_tv = null;
  }
}
