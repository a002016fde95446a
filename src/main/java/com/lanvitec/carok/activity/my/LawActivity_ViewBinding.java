/*
 * Connects the two agreement entries of a LawActivity to its onclick method and disconnects them
 * on unbind. The constructor finds each required view and keeps it in a field so unbind can reach
 * it later. It then sets a debouncing click listener that forwards the clicked view to
 * target.onclick. unbind clears the target first, so a second call throws, then removes both
 * listeners and drops the view references.
 */
package com.lanvitec.carok.activity.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class LawActivity_ViewBinding implements Unbinder {
  private LawActivity target;

  private View viewAggrementService;

  private View viewAggrementPlatform;

  public LawActivity_ViewBinding(final LawActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_aggrement_service, "method 'onclick'");
    viewAggrementService = view;
    // The debouncing listener drops clicks that arrive before its reset runs on the main thread,
    // so a quick double tap starts one H5Activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_aggrement_platform, "method 'onclick'");
    viewAggrementPlatform = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewAggrementService.setOnClickListener(null);
    viewAggrementService = null;
    viewAggrementPlatform.setOnClickListener(null);
    viewAggrementPlatform = null;
  }
}
