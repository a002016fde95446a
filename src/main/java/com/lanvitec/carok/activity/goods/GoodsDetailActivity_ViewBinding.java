/*
 * Binds GoodsDetailActivity's views by looking up each required view by id and casting it into the
 * matching activity field. Six views get debounced click listeners that all forward to the same
 * onclick method, which tells them apart by view id. Two of those six, tv_confirm and tv_zige, are
 * also fields, and the other four are held only here. unbind nulls every field, detaches the six
 * listeners and clears target, so it can run once; a second call throws.
 */
package com.lanvitec.carok.activity.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; the listeners capture the constructor parameter, not this field.
   */
  private GoodsDetailActivity target;

  /**
   * This and the following view fields hold the six click targets, because unbind needs them to
   * set each listener back to null.
   */
  private View tvConfirmView;

  private View tvZigeView;

  private View llAddressView;

  private View ivBackView;

  private View ivShareView;

  private View ivDanmuView;

  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once, cast into the field, and
    // also kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onclick'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    tvConfirmView = view;
    // Every listener passes the clicked view to the same onclick method, so the activity has to
    // branch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    // Each required lookup throws, naming the field, when the id is missing from the layout or the
    // view has a different type.
    target.tv_qg_skip = Utils.findRequiredViewAsType(source, R.id.tv_qg_skip, "field 'tv_qg_skip'", TextView.class);
    target.tv_qg_desc = Utils.findRequiredViewAsType(source, R.id.tv_qg_desc, "field 'tv_qg_desc'", TextView.class);
    target.tv_qg_hour = Utils.findRequiredViewAsType(source, R.id.tv_qg_hour, "field 'tv_qg_hour'", TextView.class);
    target.tv_qg_minute = Utils.findRequiredViewAsType(source, R.id.tv_qg_minute, "field 'tv_qg_minute'", TextView.class);
    target.tv_qg_seconds = Utils.findRequiredViewAsType(source, R.id.tv_qg_seconds, "field 'tv_qg_seconds'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    // rlPirce is bound without a type cast because its lookup returns a plain View.
    target.rlPirce = Utils.findRequiredView(source, R.id.rl_price, "field 'rlPirce'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_yy = Utils.findRequiredViewAsType(source, R.id.tv_yy, "field 'tv_yy'", TextView.class);
    target.tv_qg = Utils.findRequiredViewAsType(source, R.id.tv_qg, "field 'tv_qg'", TextView.class);
    target.tv_fh = Utils.findRequiredViewAsType(source, R.id.tv_fh, "field 'tv_fh'", TextView.class);
    target.tv_yy_time = Utils.findRequiredViewAsType(source, R.id.tv_yy_time, "field 'tv_yy_time'", TextView.class);
    target.tv_qg_time = Utils.findRequiredViewAsType(source, R.id.tv_qg_time, "field 'tv_qg_time'", TextView.class);
    target.tv_alert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tv_alert'", TextView.class);
    target.tv_yy_num = Utils.findRequiredViewAsType(source, R.id.tv_yy_num, "field 'tv_yy_num'", TextView.class);
    target.tv_page = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tv_page'", TextView.class);
    // Layout containers are cast to their exact classes, so the layout must use a LinearLayout,
    // ConstraintLayout and RelativeLayout for these ids.
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
    target.imgZX = Utils.findRequiredViewAsType(source, R.id.imgZX, "field 'imgZX'", ImageView.class);
    target.clTime = Utils.findRequiredViewAsType(source, R.id.clTime, "field 'clTime'", ConstraintLayout.class);
    target.rlNum = Utils.findRequiredViewAsType(source, R.id.rlNum, "field 'rlNum'", RelativeLayout.class);
    target.imgOV = Utils.findRequiredViewAsType(source, R.id.imgOV, "field 'imgOV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_zige, "field 'tv_zige' and method 'onclick'");
    target.tv_zige = Utils.castView(view, R.id.tv_zige, "field 'tv_zige'", TextView.class);
    tvZigeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    // ll_address and the three icons have no fields on the activity; only their clicks are bound.
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onclick'");
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onclick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onclick'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_danmu, "method 'onclick'");
    ivDanmuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise call methods on click views that were
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so that the activity drops its references to the view tree.
    target.tv_confirm = null;
    target.tv_qg_skip = null;
    target.tv_qg_desc = null;
    target.tv_qg_hour = null;
    target.tv_qg_minute = null;
    target.tv_qg_seconds = null;
    target.tv_price = null;
    target.tv_title = null;
    target.tv_label = null;
    target.tv_info = null;
    target.rlPirce = null;
    target.viewPager = null;
    target.tv_address = null;
    target.tv_yy = null;
    target.tv_qg = null;
    target.tv_fh = null;
    target.tv_yy_time = null;
    target.tv_qg_time = null;
    target.tv_alert = null;
    target.tv_yy_num = null;
    target.tv_page = null;
    target.ll_container = null;
    target.imgZX = null;
    target.clTime = null;
    target.rlNum = null;
    target.imgOV = null;
    target.tv_zige = null;

    // Removing each listener also drops that listener's reference to the activity.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvZigeView.setOnClickListener(null);
    tvZigeView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivDanmuView.setOnClickListener(null);
    ivDanmuView = null;
  }
}
