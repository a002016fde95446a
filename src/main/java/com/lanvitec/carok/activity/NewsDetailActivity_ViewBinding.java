/*
 * Binds NewsDetailActivity's WebView field from R.id.h5_webview in the given view, failing if it
 * is missing or not a WebView; unbind nulls the field and throws IllegalStateException on a second
 * call.
 */
package com.lanvitec.carok.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
    this.target = target;

    target.h5_webview = Utils.findRequiredViewAsType(source, R.id.h5_webview, "field 'h5_webview'", WebView.class);
  }

  @Override
  public void unbind() {
    NewsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.h5_webview = null;
  }
}
