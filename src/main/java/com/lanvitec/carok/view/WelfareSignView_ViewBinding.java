/*
 * Connects WelfareSignView's annotated fields to views inside a given source view, and clears them
 * again. The constructor looks up each id in source, requires it to exist with the stated type,
 * and assigns it to the matching field of target. unbind sets those fields to null and drops the
 * target reference, after which a second unbind throws.
 */
package com.lanvitec.carok.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class WelfareSignView_ViewBinding implements Unbinder {
  private WelfareSignView target;

  /**
   * The quoted descriptions name the field in ButterKnife's exception if an id is missing or has
   * another type.
   */
  public WelfareSignView_ViewBinding(WelfareSignView target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvC1 = Utils.findRequiredViewAsType(source, R.id.tvC1, "field 'tvC1'", TextView.class);
    target.tvC2 = Utils.findRequiredViewAsType(source, R.id.tvC2, "field 'tvC2'", TextView.class);
    target.tvC3 = Utils.findRequiredViewAsType(source, R.id.tvC3, "field 'tvC3'", TextView.class);
    target.tvC4 = Utils.findRequiredViewAsType(source, R.id.tvC4, "field 'tvC4'", TextView.class);
    target.tvC5 = Utils.findRequiredViewAsType(source, R.id.tvC5, "field 'tvC5'", TextView.class);
    target.tvC6 = Utils.findRequiredViewAsType(source, R.id.tvC6, "field 'tvC6'", TextView.class);
    target.tvC7 = Utils.findRequiredViewAsType(source, R.id.tvC7, "field 'tvC7'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
  }

  @Override
  public void unbind() {
    WelfareSignView target = this.target;
    // A null target means unbind already ran, and the exception reports that second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // view.
    this.target = null;

    target.progressBar = null;
    target.tvC1 = null;
    target.tvC2 = null;
    target.tvC3 = null;
    target.tvC4 = null;
    target.tvC5 = null;
    target.tvC6 = null;
    target.tvC7 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.tvSign = null;
  }
}
