/*
 * Assigns and clears the four bound view fields of a MyBillsListActivity: the back text, the
 * refresh layout, the list and the title. Each view is required under the given root and cast to
 * its declared type. unbind nulls the fields and the target, and a second unbind throws.
 */
package com.lanvitec.carok.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyBillsListActivity_ViewBinding implements Unbinder {
  private MyBillsListActivity target;

  public MyBillsListActivity_ViewBinding(MyBillsListActivity target, View source) {
    this.target = target;

    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
    // The field refreshLayout pairs with id fresh_layout; the two names differ, so a rename on
    // either side must keep this pair matched.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_coupons = Utils.findRequiredViewAsType(source, R.id.rv_coupons, "field 'rv_coupons'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    MyBillsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_back = null;
    target.refreshLayout = null;
    target.rv_coupons = null;
    target.title = null;
  }
}
