/*
 * Binds FullWebActivity's single WebView by resource id into its h5_webview field and nulls that
 * field on unbind; a second unbind throws, because target is already cleared.
 */
package com.lanvitec.carok.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class FullWebActivity_ViewBinding implements Unbinder {
  private FullWebActivity target;

  public FullWebActivity_ViewBinding(FullWebActivity target, View source) {
    this.target = target;

    target.h5_webview = Utils.findRequiredViewAsType(source, R.id.h5_webview, "field 'h5_webview'", WebView.class);
  }

  @Override
  public void unbind() {
    FullWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.h5_webview = null;
  }
}
