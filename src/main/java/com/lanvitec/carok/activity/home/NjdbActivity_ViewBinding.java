/*
 * Connects NjdbActivity's annotated fields and click handler to the inflated layout, in the
 * ButterKnife style. The constructor looks up each view by id, stores it in the activity's field,
 * and attaches debouncing listeners that forward taps to NjdbActivity.onClick for the plate
 * prefix, the date field and ll_open. unbind undoes all of this and may be called only once.
 */
package com.lanvitec.carok.activity.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class NjdbActivity_ViewBinding implements Unbinder {
  private NjdbActivity target;

  /**
   * The three clickable views are kept here so that unbind can detach their listeners.
   */
  private View licenseTvView;

  private View warrantyDateSelectView;

  private View llOpenView;

  public NjdbActivity_ViewBinding(final NjdbActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the message names the
    // field and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.license_tv, "field 'license_tv' and method 'onClick'");
    target.license_tv = Utils.castView(view, R.id.license_tv, "field 'license_tv'", TextView.class);
    licenseTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_price_now = Utils.findRequiredViewAsType(source, R.id.tv_price_now, "field 'tv_price_now'", TextView.class);
    target.tv_open = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tv_open'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.et_plate_no = Utils.findRequiredViewAsType(source, R.id.et_plate_no, "field 'et_plate_no'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_warranty_date_select, "field 'tv_warranty_date_select' and method 'onClick'");
    target.tv_warranty_date_select = Utils.castView(view, R.id.tv_warranty_date_select, "field 'tv_warranty_date_select'", TextView.class);
    warrantyDateSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", TextView.class);
    // ll_open has a click handler but no field, so only the listener is wired.
    view = Utils.findRequiredView(source, R.id.ll_open, "method 'onClick'");
    llOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NjdbActivity target = this.target;
    // A second unbind fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.license_tv = null;
    target.tv_price_now = null;
    target.tv_open = null;
    target.tv_phone = null;
    target.et_plate_no = null;
    target.tv_warranty_date_select = null;
    target.et_phone = null;

    // Detaching listeners stops a late tap from calling onClick on an activity whose fields are
    // now null.
    licenseTvView.setOnClickListener(null);
    licenseTvView = null;
    warrantyDateSelectView.setOnClickListener(null);
    warrantyDateSelectView = null;
    llOpenView.setOnClickListener(null);
    llOpenView = null;
  }
}
