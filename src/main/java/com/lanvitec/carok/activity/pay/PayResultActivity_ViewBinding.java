/*
 * Binds PayResultActivity's toolbar, result image, tip text and order button from the layout root.
 * It sends clicks on the order and home views to clickOrder and clickHome. The two clickable views
 * are kept so that unbind can remove their listeners after nulling the activity's fields; a second
 * unbind throws.
 */
package com.lanvitec.carok.activity.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  private View orderView;

  private View homeView;

  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    // The layout id tvT is stored in the field tvTip, so the id and the field name differ.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvT, "field 'tvTip'", TextView.class);
    // The order button is looked up once and used both as the tvOrder field and as the click
    // target for clickOrder.
    view = Utils.findRequiredView(source, R.id.tvOrder, "field 'tvOrder' and method 'clickOrder'");
    target.tvOrder = Utils.castView(view, R.id.tvOrder, "field 'tvOrder'", TextView.class);
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOrder(v);
      }
    });
    // The home view has no field on the activity and is reachable only through homeView, which
    // unbind needs in order to clear its listener.
    view = Utils.findRequiredView(source, R.id.tvHome, "method 'clickHome'");
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHome(v);
      }
    });
  }

  @Override
  public void unbind() {
    PayResultActivity target = this.target;
    // Guards against a second unbind, because target and the view fields are null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.img = null;
    target.tvTip = null;
    target.tvOrder = null;

    orderView.setOnClickListener(null);
    orderView = null;
    homeView.setOnClickListener(null);
    homeView = null;
  }
}
