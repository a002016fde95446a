/*
 * Connects VIPH5Activity's annotated fields to the views in its layout by id, and sends clicks on
 * tvOpenVIP to clickOpenVip. unbind reverses this, clearing the fields and detaching the click
 * listener; it may run only once.
 */
package com.lanvitec.carok.activity.vip;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class VIPH5Activity_ViewBinding implements Unbinder {
  private VIPH5Activity target;

  /**
   * Kept so unbind can detach the click listener after the target's fields are cleared.
   */
  private View openVipView;

  @UiThread
  public VIPH5Activity_ViewBinding(final VIPH5Activity target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type fails right away, and the quoted text names the
    // field in the error.
    target.h5_webview = Utils.findRequiredViewAsType(source, R.id.h5_webview, "field 'h5_webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tvOpenVIP, "field 'tvOpenVIP' and method 'clickOpenVip'");
    target.tvOpenVIP = Utils.castView(view, R.id.tvOpenVIP, "field 'tvOpenVIP'", TextView.class);
    openVipView = view;
    // The debouncing listener ignores a quick second tap, so one tap starts the payment screen
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOpenVip(v);
      }
    });
    target.rlOpen = Utils.findRequiredViewAsType(source, R.id.rlOpen, "field 'rlOpen'", RelativeLayout.class);
    target.rl_h5_title = Utils.findRequiredViewAsType(source, R.id.rl_h5_title, "field 'rl_h5_title'", Toolbar.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    VIPH5Activity target = this.target;
    // A second call throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.h5_webview = null;
    target.tvOpenVIP = null;
    target.rlOpen = null;
    target.rl_h5_title = null;
    target.pb = null;

    openVipView.setOnClickListener(null);
    openVipView = null;
  }
}
