/*
 * Wires GoodsOrderActivity to its layout in ButterKnife's generated form. The constructor looks up
 * each bound id in the source view and assigns it to the matching activity field. The clickable
 * ids get a DebouncingOnClickListener that forwards to the activity's single onclick, which
 * dispatches on view id. unbind reverses this: it nulls every field, detaches the five listeners,
 * and treats a second call as an error. A bound id that is missing from the layout, or that has
 * the wrong view type, fails inside the constructor rather than later.
 */
package com.lanvitec.carok.activity.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class GoodsOrderActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private GoodsOrderActivity target;

  /**
   * The five click-target views are kept here so unbind can remove their listeners; rl_address and
   * the three buttons have no activity field.
   */
  private View rlAuthView;

  private View rlAddressView;

  private View tvConfirmView;

  private View tvGoodsNumUpView;

  private View tvGoodsNumDownView;

  public GoodsOrderActivity_ViewBinding(GoodsOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has a different type.
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", ScrollView.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_goods_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tv_goods_price'", TextView.class);
    target.tv_goods_num = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tv_goods_num'", TextView.class);
    target.tv_express_price = Utils.findRequiredViewAsType(source, R.id.tv_express_price, "field 'tv_express_price'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.tv_express_pay_title = Utils.findRequiredViewAsType(source, R.id.tv_express_pay_title, "field 'tv_express_pay_title'", TextView.class);
    target.tv_price_total = Utils.findRequiredViewAsType(source, R.id.tv_price_total, "field 'tv_price_total'", TextView.class);
    target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    target.tv_express_name = Utils.findRequiredViewAsType(source, R.id.tv_express_name, "field 'tv_express_name'", TextView.class);
    target.tv_express_time = Utils.findRequiredViewAsType(source, R.id.tv_express_time, "field 'tv_express_time'", TextView.class);
    target.iv_goods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'iv_goods'", ImageView.class);
    target.rl_commit = Utils.findRequiredView(source, R.id.rl_commit, "field 'rl_commit'");
    // rlAuth is both a field and a click target, so it is found once as a View, then cast for the
    // field, and the same View receives the listener.
    view = Utils.findRequiredView(source, R.id.rlAuth, "field 'rlAuth' and method 'onclick'");
    target.rlAuth = Utils.castView(view, R.id.rlAuth, "field 'rlAuth'", RelativeLayout.class);
    rlAuthView = view;
    // The debouncing listener suppresses rapid repeat clicks before calling doClick, so fast
    // double taps on the quantity buttons do not all reach onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    // Found only for its listener; the description string names the method because no field
    // exists.
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onclick'");
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onclick'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_num_up, "method 'onclick'");
    tvGoodsNumUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_num_down, "method 'onclick'");
    tvGoodsNumDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsOrderActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references into the view tree; code that touches
    // these views after unbind will hit null.
    target.svContent = null;
    target.tv_area = null;
    target.tv_address = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_goods_name = null;
    target.tv_goods_price = null;
    target.tv_goods_num = null;
    target.tv_express_price = null;
    target.tv_total = null;
    target.tv_express_pay_title = null;
    target.tv_price_total = null;
    target.tv_coupon = null;
    target.tv_express_name = null;
    target.tv_express_time = null;
    target.iv_goods = null;
    target.rl_commit = null;
    target.rlAuth = null;
    target.toolBar = null;

    // Listeners are cleared before the references are dropped, so the views no longer call back
    // into the activity.
    rlAuthView.setOnClickListener(null);
    rlAuthView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvGoodsNumUpView.setOnClickListener(null);
    tvGoodsNumUpView = null;
    tvGoodsNumDownView.setOnClickListener(null);
    tvGoodsNumDownView = null;
  }
}
