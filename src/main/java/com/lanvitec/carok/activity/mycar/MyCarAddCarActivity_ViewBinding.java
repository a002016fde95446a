/*
 * Connects MyCarAddCarActivity's fields to the views in its layout using ButterKnife. Taps on the
 * brand picker, date picker, license text and save button all go to the activity's single onclick
 * handler, which tells them apart by view. The constructor looks up each view before the activity
 * uses its fields. unbind undoes this once, clearing the fields and listeners so the activity's
 * views are no longer held.
 */
package com.lanvitec.carok.activity.mycar;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class MyCarAddCarActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks the bindings as already released and a second
   * unbind throws.
   */
  private MyCarAddCarActivity target;

  /**
   * Kept only so unbind can detach the click listener; the other three View fields serve the same
   * purpose.
   */
  private View brandSelectView;

  private View dateSelectView;

  private View licenseView;

  private View saveCarInfoView;

  public MyCarAddCarActivity_ViewBinding(final MyCarAddCarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this field and method when the layout lacks the
    // id, so a missing view is caught at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.tv_warranty_brand_select, "field 'tv_warranty_brand_select' and method 'onclick'");
    target.tv_warranty_brand_select = Utils.castView(view, R.id.tv_warranty_brand_select, "field 'tv_warranty_brand_select'", TextView.class);
    brandSelectView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding the tap to onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_warranty_date_select, "field 'tv_warranty_date_select' and method 'onclick'");
    target.tv_warranty_date_select = Utils.castView(view, R.id.tv_warranty_date_select, "field 'tv_warranty_date_select'", TextView.class);
    dateSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.et_brand_no = Utils.findRequiredViewAsType(source, R.id.et_brand_no, "field 'et_brand_no'", EditText.class);
    target.et_car_certify_no = Utils.findRequiredViewAsType(source, R.id.et_car_certify_no, "field 'et_car_certify_no'", EditText.class);
    target.et_machine_no = Utils.findRequiredViewAsType(source, R.id.et_machine_no, "field 'et_machine_no'", EditText.class);
    view = Utils.findRequiredView(source, R.id.license_tv, "field 'license_tv' and method 'onclick'");
    target.license_tv = Utils.castView(view, R.id.license_tv, "field 'license_tv'", TextView.class);
    licenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", Toolbar.class);
    // The save button has no field on the activity; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.btn_save_car_info, "method 'onclick'");
    saveCarInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyCarAddCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_warranty_brand_select = null;
    target.tv_warranty_date_select = null;
    target.et_brand_no = null;
    target.et_car_certify_no = null;
    target.et_machine_no = null;
    target.license_tv = null;
    target.rl_title = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // released activity.
    brandSelectView.setOnClickListener(null);
    brandSelectView = null;
    dateSelectView.setOnClickListener(null);
    dateSelectView = null;
    licenseView.setOnClickListener(null);
    licenseView = null;
    saveCarInfoView.setOnClickListener(null);
    saveCarInfoView = null;
  }
}
