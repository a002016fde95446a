/*
 * Binds img_ad and tv_seconds of AdImgActivity and routes tv_seconds clicks to onclick, so the
 * countdown label also works as the skip button; unbind undoes both.
 */
package com.lanvitec.carok.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class AdImgActivity_ViewBinding implements Unbinder {
  private AdImgActivity target;

  /**
   * Holds tv_seconds separately so unbind can remove its listener after the activity's fields are
   * set to null.
   */
  private View tvSecondsView;

  public AdImgActivity_ViewBinding(final AdImgActivity target, View source) {
    this.target = target;

    View view;
    target.img_ad = Utils.findRequiredViewAsType(source, R.id.img_ad, "field 'img_ad'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_seconds, "field 'tv_seconds' and method 'onclick'");
    target.tv_seconds = Utils.castView(view, R.id.tv_seconds, "field 'tv_seconds'", TextView.class);
    tvSecondsView = view;
    // The debouncing listener keeps a quick double tap on skip from calling onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdImgActivity target = this.target;
    // A second unbind fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_ad = null;
    target.tv_seconds = null;

    tvSecondsView.setOnClickListener(null);
    tvSecondsView = null;
  }
}
