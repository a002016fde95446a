/*
 * Connects LoginInputPhoneActivity's annotated fields to views in the inflated layout, and routes
 * clicks on the next button, clear icon and back text to its onClick. The constructor looks up
 * each required view, casts it to the field type, and keeps the clickable ones so that unbind can
 * later detach their listeners. unbind clears the activity fields and listeners, and it can be
 * called only once.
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
import com.lanvitec.carok.view.OtherLoginView;

public class LoginInputPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  private LoginInputPhoneActivity target;

  private View btnLoginInputNextView;

  private View imgClearView;

  private View tvBackView;

  /**
   * The findRequiredView calls fail when an id is absent from source, so the layout must contain
   * all five ids.
   */
  public LoginInputPhoneActivity_ViewBinding(final LoginInputPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.et_login_phone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'et_login_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login_input_next, "field 'btn_login_input_next' and method 'onClick'");
    target.btn_login_input_next = Utils.castView(view, R.id.btn_login_input_next, "field 'btn_login_input_next'", TextView.class);
    btnLoginInputNextView = view;
    // The debouncing listener suppresses a second click arriving in quick succession, so a double
    // tap on next starts the code screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.otherLogin = Utils.findRequiredViewAsType(source, R.id.otherLogin, "field 'otherLogin'", OtherLoginView.class);
    view = Utils.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'onClick'");
    target.imgClear = Utils.castView(view, R.id.imgClear, "field 'imgClear'", ImageView.class);
    imgClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'onClick'");
    target.tv_back = Utils.castView(view, R.id.tv_back, "field 'tv_back'", TextView.class);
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
    LoginInputPhoneActivity target = this.target;
    // A second call fails here instead of dereferencing views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_login_phone = null;
    target.btn_login_input_next = null;
    target.otherLogin = null;
    target.imgClear = null;
    target.tv_back = null;

    // Each listener captures target, so it is removed to stop the views from keeping the activity
    // reachable.
    btnLoginInputNextView.setOnClickListener(null);
    btnLoginInputNextView = null;
    imgClearView.setOnClickListener(null);
    imgClearView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
