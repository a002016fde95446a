/*
 * Binds the webView, title and toolBar fields of TuanOilWebActivity to views found in a source
 * view, and sets them back to null on unbind.
 */
package com.lanvitec.carok.activity.kuaidian;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;
import com.tencent.smtt.sdk.WebView;

public class TuanOilWebActivity_ViewBinding implements Unbinder {
  private TuanOilWebActivity target;

  /**
   * Each lookup throws if the id is missing from source or the view is not of the named type, so
   * the layout must contain all three views.
   */
  public TuanOilWebActivity_ViewBinding(TuanOilWebActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    TuanOilWebActivity target = this.target;
    // A second call to unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.title = null;
    target.toolBar = null;
  }
}
