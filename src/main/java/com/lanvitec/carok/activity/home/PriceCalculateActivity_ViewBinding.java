/*
 * Wires PriceCalculateActivity's views to its fields and routes taps on the query button and the
 * license text to the activity's onClick. The constructor looks up each required view in the
 * source layout and assigns it; unbind later clears those fields and detaches both listeners.
 */
package com.lanvitec.carok.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class PriceCalculateActivity_ViewBinding implements Unbinder {
  private PriceCalculateActivity target;

  /**
   * Kept only so unbind can detach the listener from the query button.
   */
  private View viewBtnQuery;

  private View viewLicenseTv;

  public PriceCalculateActivity_ViewBinding(final PriceCalculateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, so a missing view fails here
    // rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.btn_query, "field 'btn_query' and method 'onClick'");
    target.btn_query = Utils.castView(view, R.id.btn_query, "field 'btn_query'", Button.class);
    viewBtnQuery = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach target.onClick.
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
    // These three views are looked up and cast, with no listener attached.
    target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    target.cb_check = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cb_check'", CheckBox.class);
    target.et_plate_no = Utils.findRequiredViewAsType(source, R.id.et_plate_no, "field 'et_plate_no'", EditText.class);
  }

  @Override
  public void unbind() {
    PriceCalculateActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_query = null;
    target.license_tv = null;
    target.tv_agreement = null;
    target.cb_check = null;
    target.et_plate_no = null;

    // Detaching the listener drops the anonymous class's reference to the activity held by the
    // view.
    viewBtnQuery.setOnClickListener(null);
    viewBtnQuery = null;
    viewLicenseTv.setOnClickListener(null);
    viewLicenseTv = null;
  }
}
