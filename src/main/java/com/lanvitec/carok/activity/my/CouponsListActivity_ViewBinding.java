/*
 * Binds the refresh layout, coupon list and back label of CouponsListActivity to its fields by
 * looking each id up in the inflated root view, and clears them again on unbind. The constructor
 * needs the layout already inflated, and unbind works once only: a second call finds target null
 * and throws IllegalStateException.
 */
package com.lanvitec.carok.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponsListActivity_ViewBinding implements Unbinder {
  private CouponsListActivity target;

  public CouponsListActivity_ViewBinding(CouponsListActivity target, View source) {
    this.target = target;

    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_coupons = Utils.findRequiredViewAsType(source, R.id.rv_coupons, "field 'rv_coupons'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CouponsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_back = null;
    target.refreshLayout = null;
    target.rv_coupons = null;
  }
}
