/*
 * Wires GoodsAddressAddActivity to its layout. Each required view is looked up by id and cast into
 * the activity's field. The region field and the confirm button get debounced click listeners that
 * forward to the activity's onclick. unbind reverses this by clearing the fields and detaching
 * both listeners, and it may run only once.
 */
package com.lanvitec.carok.activity.goods;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class GoodsAddressAddActivity_ViewBinding implements Unbinder {
  private GoodsAddressAddActivity target;

  private View tvAreaView;

  private View btConfirmView;

  public GoodsAddressAddActivity_ViewBinding(GoodsAddressAddActivity target, View source) {
    this.target = target;

    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    // tv_area is both a bound field and a click source, so it is found once, cast into the field,
    // and also kept in tvAreaView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tv_area' and method 'onclick'");
    target.tv_area = Utils.castView(view, R.id.tv_area, "field 'tv_area'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.sw_address_default = Utils.findRequiredViewAsType(source, R.id.sw_address_default, "field 'sw_address_default'", CheckBox.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'toolbar'", Toolbar.class);
    // The confirm button has no field on the activity and only its click is bound, so its view is
    // kept here so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onclick'");
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsAddressAddActivity target = this.target;
    // A second call finds target already null and throws instead of touching views that were
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_phone = null;
    target.tv_area = null;
    target.et_address = null;
    target.sw_address_default = null;
    target.toolbar = null;

    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
