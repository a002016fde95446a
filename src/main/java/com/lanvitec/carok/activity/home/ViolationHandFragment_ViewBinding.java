/*
 * Connects ViolationHandFragment to its inflated layout. Each required view is looked up in source
 * and stored in a fragment field, and the query button and province field send taps to the
 * fragment's single onClick, which tells them apart by view. The constructor needs the layout to
 * exist already; unbind undoes everything and may run only once.
 */
package com.lanvitec.carok.activity.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

/**
 * Binds the views of ViolationHandFragment and sends taps on the query button and the province
 * field to its onClick. unbind reverses all of it.
 */
public class ViolationHandFragment_ViewBinding implements Unbinder {
  private ViolationHandFragment target;

  /**
   * btn_query has no field on the fragment, so the binding keeps it here in order to remove its
   * listener in unbind.
   */
  private View viewBtnQuery;

  private View viewLicenseTv;

  public ViolationHandFragment_ViewBinding(final ViolationHandFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the description string, if the id is absent from the layout,
    // so a renamed id fails at binding time.
    view = Utils.findRequiredView(source, R.id.btn_query, "method 'onClick'");
    viewBtnQuery = view;
    // The debouncing listener drops a quick second tap, so one press does not start two queries.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.license_tv, "field 'license_tv' and method 'onClick'");
    target.license_tv = Utils.castView(view, R.id.license_tv, "field 'license_tv'", TextView.class);
    viewLicenseTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    target.tv_agreement_desc = Utils.findRequiredViewAsType(source, R.id.tv_agreement_desc, "field 'tv_agreement_desc'", TextView.class);
    target.cb_check = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cb_check'", CheckBox.class);
    target.et_plate_no = Utils.findRequiredViewAsType(source, R.id.et_plate_no, "field 'et_plate_no'", EditText.class);
    target.et_machine_no = Utils.findRequiredViewAsType(source, R.id.et_machine_no, "field 'et_machine_no'", EditText.class);
    target.et_vin = Utils.findRequiredViewAsType(source, R.id.et_vin, "field 'et_vin'", EditText.class);
  }

  @Override
  public void unbind() {
    ViolationHandFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.license_tv = null;
    target.tv_agreement = null;
    target.tv_agreement_desc = null;
    target.cb_check = null;
    target.et_plate_no = null;
    target.et_machine_no = null;
    target.et_vin = null;

    // Listeners are cleared too, because they capture the fragment and the views may outlive the
    // binding.
    viewBtnQuery.setOnClickListener(null);
    viewBtnQuery = null;
    viewLicenseTv.setOnClickListener(null);
    viewLicenseTv = null;
  }
}
