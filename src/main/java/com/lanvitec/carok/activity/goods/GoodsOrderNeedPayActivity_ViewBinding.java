/*
 * Connects a GoodsOrderNeedPayActivity to the views of its layout through ButterKnife. The
 * constructor looks up every required view under source by id and stores it in the matching
 * activity field. It also attaches a DebouncingOnClickListener to four views, and each listener
 * forwards to target.onclick. unbind reverses this by nulling those fields and detaching the four
 * listeners. It must follow construction and may run only once, since a second call throws
 * IllegalStateException.
 */
package com.lanvitec.carok.activity.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class GoodsOrderNeedPayActivity_ViewBinding implements Unbinder {

  /**
   * Activity receiving the views; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private GoodsOrderNeedPayActivity target;

  /**
   * Kept so unbind can still remove the address row's click listener after the activity's own
   * field has been cleared.
   */
  private View viewAddress;

  private View viewGoodsDelete;

  private View viewConfirm;

  /**
   * The back button has no field on the activity, so this is the only reference the binding holds
   * for detaching its listener.
   */
  private View viewBack;

  public GoodsOrderNeedPayActivity_ViewBinding(GoodsOrderNeedPayActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view has a different class; the
    // quoted text names the field in that error.
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", ScrollView.class);
    target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'", TextView.class);
    target.tv_order_time_limit = Utils.findRequiredViewAsType(source, R.id.tv_order_time_limit, "field 'tv_order_time_limit'", TextView.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_goods_title = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tv_goods_title'", TextView.class);
    target.tv_goods_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tv_goods_price'", TextView.class);
    target.tv_express_price = Utils.findRequiredViewAsType(source, R.id.tv_express_price, "field 'tv_express_price'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.tv_express_pay_title = Utils.findRequiredViewAsType(source, R.id.tv_express_pay_title, "field 'tv_express_pay_title'", TextView.class);
    target.tv_order_id = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tv_order_id'", TextView.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    target.tv_express_name = Utils.findRequiredViewAsType(source, R.id.tv_express_name, "field 'tv_express_name'", TextView.class);
    target.tv_express_time = Utils.findRequiredViewAsType(source, R.id.tv_express_time, "field 'tv_express_time'", TextView.class);
    target.iv_goods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'iv_goods'", ImageView.class);

    // Bound as a plain View with no click handler, unlike the rows that follow.
    target.rl_commit = Utils.findRequiredView(source, R.id.rl_commit, "field 'rl_commit'");

    // The same view goes into the activity field and into viewAddress, so the listener stays
    // reachable after the field is nulled.
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rl_address' and method 'onclick'");
    target.rl_address = view;
    viewAddress = view;
    // Every listener calls the single target.onclick, which must tell the views apart by
    // v.getId(); the debouncing base filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_delete, "field 'tv_goods_delete' and method 'onclick'");
    // castView checks that the already found view is a TextView before assigning it, while the
    // untyped reference is kept for the listener holder.
    target.tv_goods_delete = Utils.castView(view, R.id.tv_goods_delete, "field 'tv_goods_delete'", TextView.class);
    viewGoodsDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onclick'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // Found only for its click handler; the description names no field because the activity is
    // given none for iv_back.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target and then nulling the field first means a second unbind finds null and throws
    // instead of clearing twice.
    GoodsOrderNeedPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field stops the activity from holding views after unbind, so these fields must
    // not be read afterwards.
    target.svContent = null;
    target.tv_order_status = null;
    target.tv_order_time_limit = null;
    target.tv_area = null;
    target.tv_address = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_goods_name = null;
    target.tv_goods_title = null;
    target.tv_goods_price = null;
    target.tv_express_price = null;
    target.tv_total = null;
    target.tv_express_pay_title = null;
    target.tv_order_id = null;
    target.tv_order_time = null;
    target.tv_coupon = null;
    target.tv_express_name = null;
    target.tv_express_time = null;
    target.iv_goods = null;
    target.rl_commit = null;
    target.rl_address = null;
    target.tv_goods_delete = null;
    target.tv_confirm = null;

    // Removing the listeners drops the references to the activity that the anonymous classes
    // captured in the constructor.
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewGoodsDelete.setOnClickListener(null);
    viewGoodsDelete = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
