/*
 * Binds tv_phone and et_new_psw of ForgotPswNewActivity and sends clicks on tv_back and
 * btn_new_psw_next to its onClick; unbind clears both the fields and the listeners.
 */
package com.lanvitec.carok.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class ForgotPswNewActivity_ViewBinding implements Unbinder {
  private ForgotPswNewActivity target;

  /**
   * Kept only so unbind can detach the listeners; neither view is a field on the activity.
   */
  private View backView;

  private View nextView;

  public ForgotPswNewActivity_ViewBinding(final ForgotPswNewActivity target, View source) {
    this.target = target;

    View view;
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.et_new_psw = Utils.findRequiredViewAsType(source, R.id.et_new_psw, "field 'et_new_psw'", EditText.class);
    // findRequiredView throws if the layout lacks the id, so both buttons must exist in the bound
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_new_psw_next, "method 'onClick'");
    nextView = view;
    // Debouncing means a quick double tap on next calls onClick only once, so one tap cannot send
    // two password changes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPswNewActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_phone = null;
    target.et_new_psw = null;

    backView.setOnClickListener(null);
    backView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
