package com.lanvitec.carok.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

/**
 * Binds RealNamingActivity's status image and text, and forwards clicks on the back and confirm
 * views to target.onClick. It keeps both clickable views so that unbind can remove their
 * listeners. unbind also clears the two activity fields and rejects a second call.
 */
public class RealNamingActivity_ViewBinding implements Unbinder {
  private RealNamingActivity target;

  private View viewBack;

  private View viewConfirm;

  public RealNamingActivity_ViewBinding(final RealNamingActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups throw, quoting the description, if an id is missing from source or the view has
    // the wrong type.
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    // The debouncing listener drops repeat clicks that arrive before the first is processed, so a
    // double tap cannot start ScanIdCardActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RealNamingActivity target = this.target;
    // A null target signals that bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_status = null;
    target.tv_status = null;

    // Listeners go first so the views stop referencing the activity before their own references
    // are dropped.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
