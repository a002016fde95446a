/*
 * Connects VIPPointsExchangeActivity's annotated fields to its layout views by id, and sends
 * clicks on tvExchange to clickExchange. unbind clears those fields and detaches the listener so
 * the activity is no longer referenced; a second unbind throws.
 */
package com.lanvitec.carok.activity.vip;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class VIPPointsExchangeActivity_ViewBinding implements Unbinder {
  private VIPPointsExchangeActivity target;

  /**
   * Kept so unbind can remove the click listener from the exchange view.
   */
  private View exchangeView;

  @UiThread
  public VIPPointsExchangeActivity_ViewBinding(final VIPPointsExchangeActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPointCount = Utils.findRequiredViewAsType(source, R.id.tvPointCount, "field 'tvPointCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvExchange, "field 'tvExchange' and method 'clickExchange'");
    target.tvExchange = Utils.castView(view, R.id.tvExchange, "field 'tvExchange'", TextView.class);
    exchangeView = view;
    // Debouncing drops rapid repeat taps, so one tap opens a single confirmation dialog and does
    // not stack several exchange requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickExchange(v);
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvSM = Utils.findRequiredViewAsType(source, R.id.tvSM, "field 'tvSM'", TextView.class);
  }

  @Override
  public void unbind() {
    VIPPointsExchangeActivity target = this.target;
    // Guards against a second unbind, which would otherwise clear fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvName = null;
    target.tvPointCount = null;
    target.tvExchange = null;
    target.toolBar = null;
    target.tvTime = null;
    target.tvSM = null;

    exchangeView.setOnClickListener(null);
    exchangeView = null;
  }
}
