/*
 * Connects LoginPasswordActivity's annotated fields to layout views, and routes clicks from the
 * clear icon, login button, forgot-password text and back text to its onClick. Only three views
 * are stored in activity fields. The forgot-password and back views are looked up solely to attach
 * listeners, and they are kept here so that unbind can detach them. unbind nulls the fields,
 * removes all four listeners and refuses a second call.
 */
package com.lanvitec.carok.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class LoginPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses the null value to detect a repeated
   * call.
   */
  private LoginPasswordActivity target;

  private View imgClearView;

  private View btnLoginPswView;

  private View tvForgetPswView;

  private View tvBackView;

  /**
   * Every lookup is a required one, so the layout must contain all six ids, or construction fails.
   */
  public LoginPasswordActivity_ViewBinding(final LoginPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.et_login_psw = Utils.findRequiredViewAsType(source, R.id.et_login_psw, "field 'et_login_psw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'onClick'");
    target.imgClear = Utils.castView(view, R.id.imgClear, "field 'imgClear'", ImageView.class);
    imgClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_psw, "field 'btn_login_psw' and method 'onClick'");
    target.btn_login_psw = Utils.castView(view, R.id.btn_login_psw, "field 'btn_login_psw'", TextView.class);
    btnLoginPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // No activity field is assigned here; the view only has to exist so that its click reaches
    // onClick.
    view = Utils.findRequiredView(source, R.id.tv_forget_psw, "method 'onClick'");
    tvForgetPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Handled the same way as the forgot-password view: the view only forwards its clicks, and no
    // field is set.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginPasswordActivity target = this.target;
    // A repeated unbind fails here before touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the three bound fields are cleared, because the two listener-only views have no
    // activity field.
    target.et_login_psw = null;
    target.imgClear = null;
    target.btn_login_psw = null;

    // Detaching the listeners drops their reference to target, so the views no longer keep the
    // activity reachable.
    imgClearView.setOnClickListener(null);
    imgClearView = null;
    btnLoginPswView.setOnClickListener(null);
    btnLoginPswView = null;
    tvForgetPswView.setOnClickListener(null);
    tvForgetPswView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
