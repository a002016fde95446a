/*
 * Connects ForgetPswInputCodeActivity's annotated fields to views in the source layout and routes
 * clicks on tv_to_psw_login, tv_resend and tv_back to its onClick; unbind reverses both.
 */
package com.lanvitec.carok.activity.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;
import com.lanvitec.carok.view.InputCodeView;

public class ForgetPswInputCodeActivity_ViewBinding implements Unbinder {
  private ForgetPswInputCodeActivity target;

  /**
   * loginView, resendView and backView keep the clickable views so unbind can remove their
   * listeners; tv_back has no field on the activity and is held only here.
   */
  private View loginView;

  private View resendView;

  private View backView;

  public ForgetPswInputCodeActivity_ViewBinding(final ForgetPswInputCodeActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_phone_num = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tv_phone_num'", TextView.class);
    // findRequiredView followed by castView lets one lookup serve both the field and the listener;
    // either call throws if the id is missing or the type does not match.
    view = Utils.findRequiredView(source, R.id.tv_to_psw_login, "field 'tv_to_psw_login' and method 'onClick'");
    target.tv_to_psw_login = Utils.castView(view, R.id.tv_to_psw_login, "field 'tv_to_psw_login'", TextView.class);
    loginView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_resend, "field 'tv_resend' and method 'onClick'");
    target.tv_resend = Utils.castView(view, R.id.tv_resend, "field 'tv_resend'", TextView.class);
    resendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    target.inputCode = Utils.findRequiredViewAsType(source, R.id.inputCode, "field 'inputCode'", InputCodeView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPswInputCodeActivity target = this.target;
    // Calling unbind twice throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_phone_num = null;
    target.tv_to_psw_login = null;
    target.tv_resend = null;
    target.tv_second = null;
    target.inputCode = null;

    // The listeners are removed so the views no longer reach the activity through the anonymous
    // listeners.
    loginView.setOnClickListener(null);
    loginView = null;
    resendView.setOnClickListener(null);
    resendView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
