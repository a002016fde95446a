/*
 * Binds ReportConfirmActivity's photo and three input fields and sends taps from six views to its
 * single onclick method. Each clickable view is kept in its own field so unbind can detach its
 * listener after clearing the activity's fields.
 */
package com.lanvitec.carok.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class ReportConfirmActivity_ViewBinding implements Unbinder {
  private ReportConfirmActivity target;

  /**
   * One field per clickable view; each exists only so unbind can clear its listener.
   */
  private View viewBtnQuery;

  private View viewIvBack;

  private View viewIvVin;

  private View viewIvFdj;

  private View viewIvNumber;

  private View viewTvNumberChange;

  public ReportConfirmActivity_ViewBinding(final ReportConfirmActivity target, View source) {
    this.target = target;

    View view;
    // Field-only views are found and cast without a listener; a missing id or wrong view type
    // throws here.
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.et_vin = Utils.findRequiredViewAsType(source, R.id.et_vin, "field 'et_vin'", EditText.class);
    target.et_fdj = Utils.findRequiredViewAsType(source, R.id.et_fdj, "field 'et_fdj'", EditText.class);
    target.et_number = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'et_number'", EditText.class);
    // These clickable views are not stored on the activity, only in this binding, and each gets
    // its own DebouncingOnClickListener.
    view = Utils.findRequiredView(source, R.id.btn_query, "method 'onclick'");
    viewBtnQuery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onclick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The three edit icons share onclick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_vin, "method 'onclick'");
    viewIvVin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fdj, "method 'onclick'");
    viewIvFdj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_number, "method 'onclick'");
    viewIvNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_number_change, "method 'onclick'");
    viewTvNumberChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReportConfirmActivity target = this.target;
    // A repeat unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_photo = null;
    target.et_vin = null;
    target.et_fdj = null;
    target.et_number = null;

    // Each listener is removed before its reference is dropped, so no view keeps calling into the
    // destroyed activity.
    viewBtnQuery.setOnClickListener(null);
    viewBtnQuery = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvVin.setOnClickListener(null);
    viewIvVin = null;
    viewIvFdj.setOnClickListener(null);
    viewIvFdj = null;
    viewIvNumber.setOnClickListener(null);
    viewIvNumber = null;
    viewTvNumberChange.setOnClickListener(null);
    viewTvNumberChange = null;
  }
}
