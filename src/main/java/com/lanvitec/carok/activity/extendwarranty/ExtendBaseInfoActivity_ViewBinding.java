/*
 * Connects ExtendBaseInfoActivity's view fields to views found by id in source, and forwards
 * clicks on the back view to the activity's onclick method. The constructor does all the binding,
 * and unbind reverses it and may run only once.
 */
package com.lanvitec.carok.activity.extendwarranty;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class ExtendBaseInfoActivity_ViewBinding implements Unbinder {
  private ExtendBaseInfoActivity target;

  /**
   * Kept so that unbind can detach the click listener set on it.
   */
  private View backView;

  public ExtendBaseInfoActivity_ViewBinding(final ExtendBaseInfoActivity target, View source) {
    this.target = target;

    View view;
    target.license_tv = Utils.findRequiredViewAsType(source, R.id.license_tv, "field 'license_tv'", TextView.class);
    target.license_number_et = Utils.findRequiredViewAsType(source, R.id.license_number_et, "field 'license_number_et'", EditText.class);
    target.btn_commit_info = Utils.findRequiredViewAsType(source, R.id.btn_commit_info, "field 'btn_commit_info'", TextView.class);
    target.et_engine_num = Utils.findRequiredViewAsType(source, R.id.et_engine_num, "field 'et_engine_num'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onclick'");
    backView = view;
    // ButterKnife's debouncing listener ignores repeat clicks until it re-enables itself, so a
    // quick double tap reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ExtendBaseInfoActivity target = this.target;
    // A second unbind throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.license_tv = null;
    target.license_number_et = null;
    target.btn_commit_info = null;
    target.et_engine_num = null;
    target.et_phone = null;
    target.et_name = null;

    // Removing the listener stops the back view from keeping a reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
