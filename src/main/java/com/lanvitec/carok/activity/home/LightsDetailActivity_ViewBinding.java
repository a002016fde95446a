/*
 * Binds LightsDetailActivity's image and three text views by id; each must be present. The back
 * view has no field: only its click is bound, through a debounced listener that forwards to
 * onclick. unbind clears the four fields and that listener, and it throws if called again.
 */
package com.lanvitec.carok.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class LightsDetailActivity_ViewBinding implements Unbinder {
  private LightsDetailActivity target;

  /**
   * tv_back has no field on the target, so this is the only reference unbind has for removing its
   * listener.
   */
  private View viewTvBack;

  @UiThread
  public LightsDetailActivity_ViewBinding(final LightsDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up the view and checks its class in one step, and throws if
    // either fails.
    target.iv_lights = Utils.findRequiredViewAsType(source, R.id.iv_lights, "field 'iv_lights'", ImageView.class);
    target.tv_lights_name = Utils.findRequiredViewAsType(source, R.id.tv_lights_name, "field 'tv_lights_name'", TextView.class);
    target.tv_light_type = Utils.findRequiredViewAsType(source, R.id.tv_light_type, "field 'tv_light_type'", TextView.class);
    target.tv_skip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tv_skip'", TextView.class);
    // The description mentions only the method, because no field receives this view.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onclick'");
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LightsDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise find nothing to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_lights = null;
    target.tv_lights_name = null;
    target.tv_light_type = null;
    target.tv_skip = null;

    // Detaching the listener stops taps from reaching the finished activity.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
  }
}
