/*
 * Binds MyWalletActivity's views from a source view into its fields by resource id, and routes
 * taps on tv_tixian to clickTX through a debouncing listener; unbind undoes all of this. Every
 * lookup is a required one, so a layout that lacks any of these ids fails while the binding is
 * built rather than leaving a field null.
 */
package com.lanvitec.carok.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  /**
   * Kept only so that unbind can detach the click listener from the same view after the target's
   * fields have been nulled.
   */
  private View tixianView;

  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    target.tv_quota = Utils.findRequiredViewAsType(source, R.id.tv_quota, "field 'tv_quota'", TextView.class);
    // The view is looked up once and used both as the field value and as the click source, so the
    // field and the listener always refer to one view.
    view = Utils.findRequiredView(source, R.id.tv_tixian, "field 'tv_tixian' and method 'clickTX'");
    target.tv_tixian = Utils.castView(view, R.id.tv_tixian, "field 'tv_tixian'", TextView.class);
    tixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTX(v);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tv_title1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tv_title1'", TextView.class);
    target.tv_title2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tv_title2'", TextView.class);
    target.tv_title3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tv_title3'", TextView.class);
    target.v_title1 = Utils.findRequiredView(source, R.id.v_title1, "field 'v_title1'");
    target.v_title2 = Utils.findRequiredView(source, R.id.v_title2, "field 'v_title2'");
    target.v_title3 = Utils.findRequiredView(source, R.id.v_title3, "field 'v_title3'");
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_quota = null;
    target.tv_tixian = null;
    target.viewPager = null;
    target.tv_title1 = null;
    target.tv_title2 = null;
    target.tv_title3 = null;
    target.v_title1 = null;
    target.v_title2 = null;
    target.v_title3 = null;

    tixianView.setOnClickListener(null);
    tixianView = null;
  }
}
