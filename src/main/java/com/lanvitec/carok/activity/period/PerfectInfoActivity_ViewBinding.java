/*
 * Binds twenty-six views of PerfectInfoActivity to its fields and routes clicks on twelve views to
 * the activity's single onClick(View) method. The constructor looks up each id under source and
 * throws if a required view is missing or of the wrong class. For each clickable view it also
 * keeps its own reference, because two clickable buttons have no field in the activity. Every
 * click reaches the same handler with the clicked view as its argument. unbind clears the
 * activity's fields, removes every listener through the kept references and then drops those
 * references, and it works once for each binding.
 */
package com.lanvitec.carok.activity.period;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;
import com.lanvitec.carok.widget.MyScrollView;

public class PerfectInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; the listeners below capture the constructor parameter
   * instead, so nulling this field does not detach them.
   */
  private PerfectInfoActivity target;

  /**
   * Each View field here is the listener-bearing view for one id, kept so unbind can remove its
   * listener even after the activity's matching field is nulled.
   */
  private View perfectBackImgView;

  private View perfectCallphoneImgView;

  private View drivingPositiveImgView;

  private View drivingNegativeImgView;

  private View carModelTvView;

  private View registerDateTvView;

  private View transderDateTvView;

  private View chooseInsuranceTvView;

  private View carBillImgView;

  private View carCertificateImgView;

  /**
   * The two bt_phtot views have no activity field, so these two references are the only way unbind
   * can reach them.
   */
  private View btPhtotPositiveView;

  private View btPhtotNegativeView;

  public PerfectInfoActivity_ViewBinding(final PerfectInfoActivity target, View source) {
    this.target = target;

    // The variable is reused for each clickable view in turn, so every listener must be attached
    // before the next lookup overwrites it.
    View view;
    // The lookup and the cast are separate steps because the untyped view is kept for its listener
    // while the typed one goes into the field; the message names both uses for error reporting.
    view = Utils.findRequiredView(source, R.id.perfect_back_img, "field 'perfect_back_img' and method 'onClick'");
    target.perfect_back_img = Utils.castView(view, R.id.perfect_back_img, "field 'perfect_back_img'", ImageView.class);
    perfectBackImgView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances. A
    // second tap on any bound view is dropped until the main thread re-enables the flag, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures the final target parameter, so the view holds a
        // reference to the activity until unbind clears the listener.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.perfect_callphone_img, "field 'perfect_callphone_img' and method 'onClick'");
    target.perfect_callphone_img = Utils.castView(view, R.id.perfect_callphone_img, "field 'perfect_callphone_img'", ImageView.class);
    perfectCallphoneImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound without a listener, so only the field is cleared for it in unbind.
    target.perfect_scroll = Utils.findRequiredViewAsType(source, R.id.perfect_scroll, "field 'perfect_scroll'", MyScrollView.class);
    view = Utils.findRequiredView(source, R.id.driving_positive_img, "field 'driving_positive_img' and method 'onClick'");
    target.driving_positive_img = Utils.castView(view, R.id.driving_positive_img, "field 'driving_positive_img'", ImageView.class);
    drivingPositiveImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.driving_negative_img, "field 'driving_negative_img' and method 'onClick'");
    target.driving_negative_img = Utils.castView(view, R.id.driving_negative_img, "field 'driving_negative_img'", ImageView.class);
    drivingNegativeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.frame_number_et = Utils.findRequiredViewAsType(source, R.id.frame_number_et, "field 'frame_number_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.car_model_tv, "field 'car_model_tv' and method 'onClick'");
    target.car_model_tv = Utils.castView(view, R.id.car_model_tv, "field 'car_model_tv'", TextView.class);
    carModelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.engine_number_et = Utils.findRequiredViewAsType(source, R.id.engine_number_et, "field 'engine_number_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_date_tv, "field 'register_date_tv' and method 'onClick'");
    target.register_date_tv = Utils.castView(view, R.id.register_date_tv, "field 'register_date_tv'", TextView.class);
    registerDateTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The toggle is only stored here; no listener is attached for it by this binding.
    target.whether_transfer_switch = Utils.findRequiredViewAsType(source, R.id.whether_transfer_switch, "field 'whether_transfer_switch'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.transder_date_tv, "field 'transder_date_tv' and method 'onClick'");
    target.transder_date_tv = Utils.castView(view, R.id.transder_date_tv, "field 'transder_date_tv'", TextView.class);
    transderDateTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.transfer_date_layout = Utils.findRequiredViewAsType(source, R.id.transfer_date_layout, "field 'transfer_date_layout'", RelativeLayout.class);
    target.owner_name_et = Utils.findRequiredViewAsType(source, R.id.owner_name_et, "field 'owner_name_et'", EditText.class);
    target.idcard_number_et = Utils.findRequiredViewAsType(source, R.id.idcard_number_et, "field 'idcard_number_et'", EditText.class);
    target.car_owner_name_et = Utils.findRequiredViewAsType(source, R.id.car_owner_name_et, "field 'car_owner_name_et'", EditText.class);
    target.car_owner_idcard_et = Utils.findRequiredViewAsType(source, R.id.car_owner_idcard_et, "field 'car_owner_idcard_et'", EditText.class);
    // Like the other ToggleButton, this one is bound as a field only; its changes are not routed
    // to onClick.
    target.car_owner_consitent_switch = Utils.findRequiredViewAsType(source, R.id.car_owner_consitent_switch, "field 'car_owner_consitent_switch'", ToggleButton.class);
    target.insured_layout = Utils.findRequiredViewAsType(source, R.id.insured_layout, "field 'insured_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.choose_insurance_tv, "field 'choose_insurance_tv' and method 'onClick'");
    target.choose_insurance_tv = Utils.castView(view, R.id.choose_insurance_tv, "field 'choose_insurance_tv'", TextView.class);
    chooseInsuranceTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_no_brand = Utils.findRequiredViewAsType(source, R.id.ll_no_brand, "field 'll_no_brand'", LinearLayout.class);
    target.ll_have_brand = Utils.findRequiredViewAsType(source, R.id.ll_have_brand, "field 'll_have_brand'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.car_bill_img, "field 'car_bill_img' and method 'onClick'");
    target.car_bill_img = Utils.castView(view, R.id.car_bill_img, "field 'car_bill_img'", ImageView.class);
    carBillImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_certificate_img, "field 'car_certificate_img' and method 'onClick'");
    target.car_certificate_img = Utils.castView(view, R.id.car_certificate_img, "field 'car_certificate_img'", ImageView.class);
    carCertificateImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two EditText fields and ll_have_brands are plain lookups with no click handling.
    target.et_period_apply_p = Utils.findRequiredViewAsType(source, R.id.et_period_apply_p, "field 'et_period_apply_p'", EditText.class);
    target.et_period_apply_p_phone = Utils.findRequiredViewAsType(source, R.id.et_period_apply_p_phone, "field 'et_period_apply_p_phone'", EditText.class);
    target.ll_have_brands = Utils.findRequiredViewAsType(source, R.id.ll_have_brands, "field 'll_have_brands'", LinearLayout.class);
    // This view has only a method binding, so it is never cast to a type, and a missing id
    // produces an error that mentions just the method.
    view = Utils.findRequiredView(source, R.id.bt_phtot_positive, "method 'onClick'");
    btPhtotPositiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view has the same method-only binding as the positive button above it, and it is the
    // last clickable view attached.
    view = Utils.findRequiredView(source, R.id.bt_phtot_negative, "method 'onClick'");
    btPhtotNegativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local so the fields can be cleared after this.target is nulled; a
    // second call throws at the null check.
    PerfectInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first. The views stay reachable through the kept
    // references below.
    target.perfect_back_img = null;
    target.perfect_callphone_img = null;
    target.perfect_scroll = null;
    target.driving_positive_img = null;
    target.driving_negative_img = null;
    target.frame_number_et = null;
    target.car_model_tv = null;
    target.engine_number_et = null;
    target.register_date_tv = null;
    target.whether_transfer_switch = null;
    target.transder_date_tv = null;
    target.transfer_date_layout = null;
    target.owner_name_et = null;
    target.idcard_number_et = null;
    target.car_owner_name_et = null;
    target.car_owner_idcard_et = null;
    target.car_owner_consitent_switch = null;
    target.insured_layout = null;
    target.choose_insurance_tv = null;
    target.ll_no_brand = null;
    target.ll_have_brand = null;
    target.car_bill_img = null;
    target.car_certificate_img = null;
    target.et_period_apply_p = null;
    target.et_period_apply_p_phone = null;
    target.ll_have_brands = null;

    // Setting each listener to null releases the anonymous listener and with it the captured
    // activity; then the kept reference is dropped.
    perfectBackImgView.setOnClickListener(null);
    perfectBackImgView = null;
    perfectCallphoneImgView.setOnClickListener(null);
    perfectCallphoneImgView = null;
    drivingPositiveImgView.setOnClickListener(null);
    drivingPositiveImgView = null;
    drivingNegativeImgView.setOnClickListener(null);
    drivingNegativeImgView = null;
    carModelTvView.setOnClickListener(null);
    carModelTvView = null;
    registerDateTvView.setOnClickListener(null);
    registerDateTvView = null;
    transderDateTvView.setOnClickListener(null);
    transderDateTvView = null;
    chooseInsuranceTvView.setOnClickListener(null);
    chooseInsuranceTvView = null;
    carBillImgView.setOnClickListener(null);
    carBillImgView = null;
    carCertificateImgView.setOnClickListener(null);
    carCertificateImgView = null;
    // The bt_phtot views are reached only through these references, since the activity never held
    // fields for them.
    btPhtotPositiveView.setOnClickListener(null);
    btPhtotPositiveView = null;
    btPhtotNegativeView.setOnClickListener(null);
    btPhtotNegativeView = null;
  }
}
