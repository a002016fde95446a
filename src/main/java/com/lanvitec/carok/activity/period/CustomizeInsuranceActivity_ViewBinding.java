/*
 * Looks up seventeen views under the given root by resource id and stores each one in a field of
 * CustomizeInsuranceActivity, then sets those fields back to null on unbind. The constructor needs
 * every id to exist under source with a view of the named class, because each lookup throws as
 * soon as one does not. No click listeners are attached, so unbind only has to clear fields. The
 * constructor and unbind run as a pair, and unbind works once for each binding.
 */
package com.lanvitec.carok.activity.period;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;
import com.lanvitec.carok.widget.MyScrollView;

public class CustomizeInsuranceActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; null afterwards marks the bindings as
   * already cleared.
   */
  private CustomizeInsuranceActivity target;

  public CustomizeInsuranceActivity_ViewBinding(CustomizeInsuranceActivity target, View source) {
    this.target = target;

    // The quoted description is used only in the exception message, naming the field whose id was
    // missing or whose view had the wrong class.
    target.customize_back_img = Utils.findRequiredViewAsType(source, R.id.customize_back_img, "field 'customize_back_img'", ImageView.class);
    target.customize_callphone_img = Utils.findRequiredViewAsType(source, R.id.customize_callphone_img, "field 'customize_callphone_img'", ImageView.class);
    // The check is against the custom MyScrollView class, so the layout must place that class
    // under this id, not a plain ScrollView.
    target.perfect_scroll = Utils.findRequiredViewAsType(source, R.id.perfect_scroll, "field 'perfect_scroll'", MyScrollView.class);
    target.customize_strong_switch = Utils.findRequiredViewAsType(source, R.id.customize_strong_switch, "field 'customize_strong_switch'", Switch.class);
    target.strong_start_date_layout = Utils.findRequiredViewAsType(source, R.id.strong_start_date_layout, "field 'strong_start_date_layout'", RelativeLayout.class);
    target.customize_business_switch = Utils.findRequiredViewAsType(source, R.id.customize_business_switch, "field 'customize_business_switch'", Switch.class);
    target.customize_business_layout = Utils.findRequiredViewAsType(source, R.id.customize_business_layout, "field 'customize_business_layout'", LinearLayout.class);
    target.car_loss_insurance_value = Utils.findRequiredViewAsType(source, R.id.car_loss_insurance_value, "field 'car_loss_insurance_value'", TextView.class);
    target.other_duty_insurance_value = Utils.findRequiredViewAsType(source, R.id.other_duty_insurance_value, "field 'other_duty_insurance_value'", TextView.class);
    target.driver_duty_insurance_value = Utils.findRequiredViewAsType(source, R.id.driver_duty_insurance_value, "field 'driver_duty_insurance_value'", TextView.class);
    target.passenger_duty_insurance_value = Utils.findRequiredViewAsType(source, R.id.passenger_duty_insurance_value, "field 'passenger_duty_insurance_value'", TextView.class);
    target.stealing_insurance_value = Utils.findRequiredViewAsType(source, R.id.stealing_insurance_value, "field 'stealing_insurance_value'", TextView.class);
    target.glass_insurance_value = Utils.findRequiredViewAsType(source, R.id.glass_insurance_value, "field 'glass_insurance_value'", TextView.class);
    target.nick_insurance_value = Utils.findRequiredViewAsType(source, R.id.nick_insurance_value, "field 'nick_insurance_value'", TextView.class);
    target.self_ignition_insurance_value = Utils.findRequiredViewAsType(source, R.id.self_ignition_insurance_value, "field 'self_ignition_insurance_value'", TextView.class);
    target.wading_insurance_value = Utils.findRequiredViewAsType(source, R.id.wading_insurance_value, "field 'wading_insurance_value'", TextView.class);
    // This is the last lookup; if any earlier one throws, the fields after it stay unassigned.
    target.quote_now_tv = Utils.findRequiredViewAsType(source, R.id.quote_now_tv, "field 'quote_now_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local before nulling this.target, so the fields below can still be
    // cleared through it.
    CustomizeInsuranceActivity target = this.target;
    // A second call to unbind on the same binding ends here with IllegalStateException, because
    // the first call already left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the activity no longer holds its views after unbind; the
    // views themselves are left as they are.
    target.customize_back_img = null;
    target.customize_callphone_img = null;
    target.perfect_scroll = null;
    target.customize_strong_switch = null;
    target.strong_start_date_layout = null;
    target.customize_business_switch = null;
    target.customize_business_layout = null;
    target.car_loss_insurance_value = null;
    target.other_duty_insurance_value = null;
    target.driver_duty_insurance_value = null;
    target.passenger_duty_insurance_value = null;
    target.stealing_insurance_value = null;
    target.glass_insurance_value = null;
    target.nick_insurance_value = null;
    target.self_ignition_insurance_value = null;
    target.wading_insurance_value = null;
    target.quote_now_tv = null;
  }
}
