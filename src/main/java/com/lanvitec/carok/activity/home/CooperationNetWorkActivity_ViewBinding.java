/*
 * Connects CooperationNetWorkActivity's fields to views in the inflated layout and sends clicks on
 * the three tab labels and the back view to its onclick. The constructor looks up each required
 * view, assigns the fields, keeps each clicked view in a private field and installs a debouncing
 * listener on it. unbind undoes all of this once and throws if it is called again.
 */
package com.lanvitec.carok.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CooperationNetWorkActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind, so a second unbind sees null and throws.
   */
  private CooperationNetWorkActivity target;

  /**
   * The activity has no field for the back view; it is kept here only so unbind can remove its
   * listener.
   */
  private View viewBack;

  private View viewDailyLights;

  private View viewWarnLights;

  private View viewErrLights;

  public CooperationNetWorkActivity_ViewBinding(final CooperationNetWorkActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw, and the quoted field
    // description names the culprit in the message.
    target.rv_warranty_series = Utils.findRequiredViewAsType(source, R.id.rv_warranty_series, "field 'rv_warranty_series'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_daily_lights, "field 'tv_daily_lights' and method 'onclick'");
    target.tv_daily_lights = Utils.castView(view, R.id.tv_daily_lights, "field 'tv_daily_lights'", TextView.class);
    viewDailyLights = view;
    // The debouncing listener drops a second click that comes before the main thread runs again,
    // so a quick double tap reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_warn_lights, "field 'tv_warn_lights' and method 'onclick'");
    target.tv_warn_lights = Utils.castView(view, R.id.tv_warn_lights, "field 'tv_warn_lights'", TextView.class);
    viewWarnLights = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_err_lights, "field 'tv_err_lights' and method 'onclick'");
    target.tv_err_lights = Utils.castView(view, R.id.tv_err_lights, "field 'tv_err_lights'", TextView.class);
    viewErrLights = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The refresh layout has no click binding, so no view is stored for it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CooperationNetWorkActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's bound fields are nulled first; then each clicked view loses its listener
    // before its reference is dropped.
    target.rv_warranty_series = null;
    target.tv_daily_lights = null;
    target.tv_warn_lights = null;
    target.tv_err_lights = null;
    target.refreshLayout = null;

    viewDailyLights.setOnClickListener(null);
    viewDailyLights = null;
    viewWarnLights.setOnClickListener(null);
    viewWarnLights = null;
    viewErrLights.setOnClickListener(null);
    viewErrLights = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
