/*
 * Hangs a debouncing click listener on the tv_add_car view of a MyCarAddFragment's layout,
 * forwarding clicks to its click method, and removes it again on unbind; no fragment field is set.
 */
package com.lanvitec.carok.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class MyCarAddFragment_ViewBinding implements Unbinder {
  private MyCarAddFragment target;

  private View viewTvAddCar;

  public MyCarAddFragment_ViewBinding(final MyCarAddFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_add_car, "method 'click'");
    viewTvAddCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyCarAddFragment target = this.target;
    // A second unbind throws, since the target field is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewTvAddCar.setOnClickListener(null);
    viewTvAddCar = null;
  }
}
