/*
 * Binds H5Activity's five views, namely the back image, title text, WebView, title bar layout and
 * progress bar, by resource id into its fields; unbind sets them all back to null.
 */
package com.lanvitec.carok.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class H5Activity_ViewBinding implements Unbinder {
  private H5Activity target;

  public H5Activity_ViewBinding(H5Activity target, View source) {
    this.target = target;

    target.h5_back_img = Utils.findRequiredViewAsType(source, R.id.h5_back_img, "field 'h5_back_img'", ImageView.class);
    target.h5_title_tv = Utils.findRequiredViewAsType(source, R.id.h5_title_tv, "field 'h5_title_tv'", TextView.class);
    target.h5_webview = Utils.findRequiredViewAsType(source, R.id.h5_webview, "field 'h5_webview'", WebView.class);
    // Every lookup here is required, so rl_h5_title must be in the layout even when type 5 only
    // hides it.
    target.rl_h5_title = Utils.findRequiredViewAsType(source, R.id.rl_h5_title, "field 'rl_h5_title'", RelativeLayout.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    H5Activity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.h5_back_img = null;
    target.h5_title_tv = null;
    target.h5_webview = null;
    target.rl_h5_title = null;
    target.pb = null;
  }
}
