package com.lanvitec.carok.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

/**
 * Binds PhoneNumNewActivity's input field and routes clicks on back and next into target.onClick.
 * It holds the two clickable views so unbind can detach their listeners. unbind then nulls the
 * activity's field and throws on a second call.
 */
public class PhoneNumNewActivity_ViewBinding implements Unbinder {
  private PhoneNumNewActivity target;

  private View viewBack;

  private View viewNext;

  public PhoneNumNewActivity_ViewBinding(final PhoneNumNewActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if et_new_phone is absent from source or is not a
    // TextView.
    target.et_new_phone = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'et_new_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_new_phone_next, "method 'onClick'");
    viewNext = view;
    // Repeat clicks that arrive before the previous one is processed are dropped, so next opens
    // InputCodeActivity only once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneNumNewActivity target = this.target;
    // target is null only after an earlier unbind, which makes repeated unbinding an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_new_phone = null;

    // Clearing listeners lets the activity be released even if the views outlive the binding.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
