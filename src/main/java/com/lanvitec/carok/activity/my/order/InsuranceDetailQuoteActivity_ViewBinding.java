/*
 * Binds the InsuranceDetailQuoteActivity layout's views into the activity's fields and sends taps
 * on the call button to the activity's clcik method. The constructor needs a view hierarchy that
 * holds every listed id with the stated view type. Each lookup is required, so one missing or
 * mistyped view makes the whole bind throw, with a message naming that field. unbind clears the
 * fields and the one listener, and it may run only once per binding.
 */
package com.lanvitec.carok.activity.my.order;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;
import com.lanvitec.carok.widget.MyListView;
import com.lanvitec.carok.widget.MyScrollView;

public class InsuranceDetailQuoteActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It stays set from construction until unbind, and null afterwards
   * marks the binding as cleared.
   */
  private InsuranceDetailQuoteActivity target;

  /**
   * Kept apart from target.btn_to_call so that unbind can still reach the button and detach its
   * listener after the activity field has been nulled.
   */
  private View btnToCallView;

  /**
   * Each findRequiredViewAsType finds the id inside source and casts the result to the given
   * class. The quoted string is used only to label the error when the view is absent or of another
   * type.
   */
  public InsuranceDetailQuoteActivity_ViewBinding(final InsuranceDetailQuoteActivity target,
      View source) {
    this.target = target;

    // Holds the raw lookup for btn_to_call, the one view here that needs both a field assignment
    // and a click listener.
    View view;
    target.insurance_detail_back_img = Utils.findRequiredViewAsType(source, R.id.insurance_detail_back_img, "field 'insurance_detail_back_img'", ImageView.class);
    target.insurance_detail_callphone_img = Utils.findRequiredViewAsType(source, R.id.insurance_detail_callphone_img, "field 'insurance_detail_callphone_img'", ImageView.class);
    target.insurance_detail_scroll = Utils.findRequiredViewAsType(source, R.id.insurance_detail_scroll, "field 'insurance_detail_scroll'", MyScrollView.class);
    target.detail_license_plate_tv = Utils.findRequiredViewAsType(source, R.id.detail_license_plate_tv, "field 'detail_license_plate_tv'", TextView.class);
    target.detail_account_premium_value_tv = Utils.findRequiredViewAsType(source, R.id.detail_account_premium_value_tv, "field 'detail_account_premium_value_tv'", TextView.class);
    target.detail_company_img = Utils.findRequiredViewAsType(source, R.id.detail_company_img, "field 'detail_company_img'", ImageView.class);
    target.business_insurance_tv = Utils.findRequiredViewAsType(source, R.id.business_insurance_tv, "field 'business_insurance_tv'", TextView.class);
    target.business_insurance_start_date_tv = Utils.findRequiredViewAsType(source, R.id.business_insurance_start_date_tv, "field 'business_insurance_start_date_tv'", TextView.class);
    target.strong_insurance_tv = Utils.findRequiredViewAsType(source, R.id.strong_insurance_tv, "field 'strong_insurance_tv'", TextView.class);
    target.strong_insurance_start_date_tv = Utils.findRequiredViewAsType(source, R.id.strong_insurance_start_date_tv, "field 'strong_insurance_start_date_tv'", TextView.class);
    target.detail_owner_name_value_tv = Utils.findRequiredViewAsType(source, R.id.detail_owner_name_value_tv, "field 'detail_owner_name_value_tv'", TextView.class);
    target.detail_idcard_number_value_tv = Utils.findRequiredViewAsType(source, R.id.detail_idcard_number_value_tv, "field 'detail_idcard_number_value_tv'", TextView.class);
    target.detail_car_type_value_tv = Utils.findRequiredViewAsType(source, R.id.detail_car_type_value_tv, "field 'detail_car_type_value_tv'", TextView.class);
    target.business_detail_total_tv = Utils.findRequiredViewAsType(source, R.id.business_detail_total_tv, "field 'business_detail_total_tv'", TextView.class);
    target.detail_business_list = Utils.findRequiredViewAsType(source, R.id.detail_business_list, "field 'detail_business_list'", MyListView.class);
    target.strong_insurance_total_tv = Utils.findRequiredViewAsType(source, R.id.strong_insurance_total_tv, "field 'strong_insurance_total_tv'", TextView.class);
    target.strong_insurance_list = Utils.findRequiredViewAsType(source, R.id.strong_insurance_list, "field 'strong_insurance_list'", MyListView.class);
    target.detail_company_bottom_img = Utils.findRequiredViewAsType(source, R.id.detail_company_bottom_img, "field 'detail_company_bottom_img'", ImageView.class);
    target.detail_price_bottom_tv = Utils.findRequiredViewAsType(source, R.id.detail_price_bottom_tv, "field 'detail_price_bottom_tv'", TextView.class);
    target.detail_next_step_tv = Utils.findRequiredViewAsType(source, R.id.detail_next_step_tv, "field 'detail_next_step_tv'", TextView.class);
    // The label names both the field and the method, so a failure message covers both uses of this
    // view.
    view = Utils.findRequiredView(source, R.id.btn_to_call, "field 'btn_to_call' and method 'clcik'");
    target.btn_to_call = Utils.castView(view, R.id.btn_to_call, "field 'btn_to_call'", Button.class);
    btnToCallView = view;
    // The debouncing listener filters rapid repeat clicks before it forwards the tap to
    // target.clcik, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clcik(clicked);
      }
    });
    target.detail_bottom_layout = Utils.findRequiredViewAsType(source, R.id.detail_bottom_layout, "field 'detail_bottom_layout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the field be nulled at once, so a second unbind call throws
    // IllegalStateException instead of touching the activity again.
    InsuranceDetailQuoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block every bound field on the activity reads null, so activity code that runs
    // after unbind must not touch these views.
    target.insurance_detail_back_img = null;
    target.insurance_detail_callphone_img = null;
    target.insurance_detail_scroll = null;
    target.detail_license_plate_tv = null;
    target.detail_account_premium_value_tv = null;
    target.detail_company_img = null;
    target.business_insurance_tv = null;
    target.business_insurance_start_date_tv = null;
    target.strong_insurance_tv = null;
    target.strong_insurance_start_date_tv = null;
    target.detail_owner_name_value_tv = null;
    target.detail_idcard_number_value_tv = null;
    target.detail_car_type_value_tv = null;
    target.business_detail_total_tv = null;
    target.detail_business_list = null;
    target.strong_insurance_total_tv = null;
    target.strong_insurance_list = null;
    target.detail_company_bottom_img = null;
    target.detail_price_bottom_tv = null;
    target.detail_next_step_tv = null;
    target.btn_to_call = null;
    target.detail_bottom_layout = null;

    // Removing the listener drops the button's reference to the anonymous class, which captured
    // target.
    btnToCallView.setOnClickListener(null);
    btnToCallView = null;
  }
}
