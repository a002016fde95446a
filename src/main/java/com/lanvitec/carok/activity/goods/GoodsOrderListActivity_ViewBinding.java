/*
 * Connects GoodsOrderListActivity's annotated fields to views in its layout for ButterKnife: the
 * constructor looks each one up by id in the given source view, and unbind later clears them. The
 * target reference is the shared state. It is set once and nulled by unbind, so the constructor
 * and unbind must run in that order, once each.
 */
package com.lanvitec.carok.activity.goods;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class GoodsOrderListActivity_ViewBinding implements Unbinder {
  private GoodsOrderListActivity target;

  public GoodsOrderListActivity_ViewBinding(GoodsOrderListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType checks the found view against the class given. If an id is absent
    // from source, ButterKnife fails with the quoted field description in its message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager2, "field 'viewPager'", ViewPager.class);
    target.tv_title1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tv_title1'", TextView.class);
    target.tv_title2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tv_title2'", TextView.class);
    target.tv_title3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tv_title3'", TextView.class);
    target.tv_title4 = Utils.findRequiredViewAsType(source, R.id.tv_title4, "field 'tv_title4'", TextView.class);
    target.tv_title5 = Utils.findRequiredViewAsType(source, R.id.tv_title5, "field 'tv_title5'", TextView.class);
    // The indicator bars are held as plain View, so no typed lookup is needed.
    target.v_title1 = Utils.findRequiredView(source, R.id.v_title1, "field 'v_title1'");
    target.v_title2 = Utils.findRequiredView(source, R.id.v_title2, "field 'v_title2'");
    target.v_title3 = Utils.findRequiredView(source, R.id.v_title3, "field 'v_title3'");
    target.v_title4 = Utils.findRequiredView(source, R.id.v_title4, "field 'v_title4'");
    target.v_title5 = Utils.findRequiredView(source, R.id.v_title5, "field 'v_title5'");
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GoodsOrderListActivity target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's hold on the view tree; any later use of these
    // fields sees null.
    target.viewPager = null;
    target.tv_title1 = null;
    target.tv_title2 = null;
    target.tv_title3 = null;
    target.tv_title4 = null;
    target.tv_title5 = null;
    target.v_title1 = null;
    target.v_title2 = null;
    target.v_title3 = null;
    target.v_title4 = null;
    target.v_title5 = null;
    target.swipe = null;
  }
}
