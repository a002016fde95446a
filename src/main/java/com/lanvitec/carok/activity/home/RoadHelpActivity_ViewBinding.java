/*
 * Binds RoadHelpActivity's background layout and routes taps on its back control to onclick
 * through a debouncing listener. unbind clears the field and detaches the listener.
 */
package com.lanvitec.carok.activity.home;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class RoadHelpActivity_ViewBinding implements Unbinder {
  private RoadHelpActivity target;

  private View viewTvBack;

  public RoadHelpActivity_ViewBinding(final RoadHelpActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or it is not a LinearLayout.
    target.rl_bg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rl_bg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onclick'");
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RoadHelpActivity target = this.target;
    // Nulling target first means a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_bg = null;

    // Detaching the listener releases the activity reference held in it.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
  }
}
