/*
 * Binds GoodsAddressListActivity's RecyclerView field and gives the confirm button a debounced
 * click listener that forwards to the activity's onclick. unbind clears both and throws if it is
 * called a second time.
 */
package com.lanvitec.carok.activity.goods;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class GoodsAddressListActivity_ViewBinding implements Unbinder {
  private GoodsAddressListActivity target;

  private View btConfirmView;

  public GoodsAddressListActivity_ViewBinding(GoodsAddressListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The button has no field on the activity, so its view is kept here only so that unbind can
    // detach the listener.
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
    GoodsAddressListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
