/*
 * Binds PeriodActivity's annotated fields to views looked up by id in the source view, and
 * attaches click listeners on the business and personal tabs that forward to onclick. The
 * constructor must run before the activity reads any bound field. unbind nulls each field and
 * removes the two listeners, and may be called only once.
 */
package com.lanvitec.carok.activity.period;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;
import com.lanvitec.carok.widget.ImageCycleView;
import com.lanvitec.carok.widget.MyScrollView;

public class PeriodActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  private PeriodActivity target;

  /**
   * Both tab views are kept so unbind can detach their listeners.
   */
  private View businessView;

  private View personalView;

  public PeriodActivity_ViewBinding(final PeriodActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, using the quoted
    // description in the error message.
    target.home_scroll = Utils.findRequiredViewAsType(source, R.id.home_scroll, "field 'home_scroll'", MyScrollView.class);
    target.home_carsouel_img = Utils.findRequiredViewAsType(source, R.id.period_carsouel_img, "field 'home_carsouel_img'", ImageCycleView.class);
    target.insured_city_tv = Utils.findRequiredViewAsType(source, R.id.insured_city_tv, "field 'insured_city_tv'", TextView.class);
    target.license_tv = Utils.findRequiredViewAsType(source, R.id.license_tv, "field 'license_tv'", TextView.class);
    target.license_number_et = Utils.findRequiredViewAsType(source, R.id.license_number_et, "field 'license_number_et'", EditText.class);
    target.boarding_switch = Utils.findRequiredViewAsType(source, R.id.boarding_switch, "field 'boarding_switch'", Switch.class);
    target.quote_now_tv = Utils.findRequiredViewAsType(source, R.id.quote_now_tv, "field 'quote_now_tv'", Button.class);
    target.is_new_car = Utils.findRequiredViewAsType(source, R.id.tg_new_car, "field 'is_new_car'", ToggleButton.class);
    target.line_period_bran_num = Utils.findRequiredViewAsType(source, R.id.line_period_bran_num, "field 'line_period_bran_num'", TextView.class);
    target.rl_period_brand_num = Utils.findRequiredViewAsType(source, R.id.rl_period_brand_num, "field 'rl_period_brand_num'", RelativeLayout.class);
    target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    target.cb_check = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cb_check'", CheckBox.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.ll_content_title = Utils.findRequiredViewAsType(source, R.id.ll_content_title, "field 'll_content_title'", LinearLayout.class);
    // rl_content is declared as a plain View, so no type check is needed.
    target.rl_content = Utils.findRequiredView(source, R.id.rl_content, "field 'rl_content'");
    view = Utils.findRequiredView(source, R.id.tv_personal, "method 'onclick'");
    personalView = view;
    // The debouncing listener ignores rapid repeat taps before forwarding the click to onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_business, "method 'onclick'");
    businessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PeriodActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_scroll = null;
    target.home_carsouel_img = null;
    target.insured_city_tv = null;
    target.license_tv = null;
    target.license_number_et = null;
    target.boarding_switch = null;
    target.quote_now_tv = null;
    target.is_new_car = null;
    target.line_period_bran_num = null;
    target.rl_period_brand_num = null;
    target.tv_agreement = null;
    target.cb_check = null;
    target.ll_content = null;
    target.ll_content_title = null;
    target.rl_content = null;

    // Removing the listeners stops the views from holding a reference to the activity.
    personalView.setOnClickListener(null);
    personalView = null;
    businessView.setOnClickListener(null);
    businessView = null;
  }
}
