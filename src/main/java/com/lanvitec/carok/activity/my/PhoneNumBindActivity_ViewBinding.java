package com.lanvitec.carok.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

/**
 * Binds PhoneNumBindActivity's view and click handlers. The constructor fills tv_bind_phone and
 * forwards clicks on the back and change-phone views to target.onClick. It keeps both views so
 * unbind can remove their listeners; unbind then clears the field and throws if called again.
 */
public class PhoneNumBindActivity_ViewBinding implements Unbinder {
  private PhoneNumBindActivity target;

  private View viewBack;

  private View viewChangePhone;

  public PhoneNumBindActivity_ViewBinding(final PhoneNumBindActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if tv_bind_phone is missing from source or is not a
    // TextView.
    target.tv_bind_phone = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone, "field 'tv_bind_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    viewBack = view;
    // The debouncing listener drops a repeat click that arrives before the first is processed, so
    // one double tap does not launch InputCodeActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_phone, "method 'onClick'");
    viewChangePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneNumBindActivity target = this.target;
    // A null target marks bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bind_phone = null;

    // Listeners are detached before the references are dropped, so the views no longer point back
    // to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewChangePhone.setOnClickListener(null);
    viewChangePhone = null;
  }
}
