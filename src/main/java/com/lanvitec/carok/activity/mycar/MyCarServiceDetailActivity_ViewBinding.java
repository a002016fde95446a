/*
 * Binds MyCarServiceDetailActivity's warranty list and routes taps on the back and claims controls
 * to its onclick through debouncing listeners; unbind releases them once.
 */
package com.lanvitec.carok.activity.mycar;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class MyCarServiceDetailActivity_ViewBinding implements Unbinder {
  private MyCarServiceDetailActivity target;

  private View backView;

  private View claimsView;

  public MyCarServiceDetailActivity_ViewBinding(final MyCarServiceDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.rv_warranty_series = Utils.findRequiredViewAsType(source, R.id.rv_warranty_series, "field 'rv_warranty_series'", RecyclerView.class);
    // The back and claims views have no activity fields; they are kept here only so unbind can
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_claims, "method 'onclick'");
    claimsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyCarServiceDetailActivity target = this.target;
    // A null target means unbind already ran, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_warranty_series = null;

    backView.setOnClickListener(null);
    backView = null;
    claimsView.setOnClickListener(null);
    claimsView = null;
  }
}
