/*
 * Connects a VIPFragment to its inflated layout. The constructor looks up each view by id inside
 * source, stores it in a fragment field and wires six click targets to fragment methods. unbind
 * later undoes all of that. The constructor needs the layout to exist already, and unbind may run
 * only once. Both openVip and tvRenew forward to the same openVip handler, while imgKF gets a
 * click handler but no field.
 */
package com.lanvitec.carok.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;
import com.lanvitec.carok.widget.CircleImageView;

public class VIPFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind call is detected.
   */
  private VIPFragment target;

  /**
   * These six view fields keep the clickable views so unbind can detach their listeners, including
   * the imgKF view, which the fragment itself holds no reference to.
   */
  private View viewOpenVip;

  private View viewTvOpenVipRule;

  private View viewImgMaoTai;

  private View viewTvIntro;

  private View viewTvRenew;

  private View viewImgKF;

  public VIPFragment_ViewBinding(final VIPFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source, and the typed variants also
    // throw if the view is not the expected class, so a layout change shows up here rather than as
    // a later null field.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.VscrollView, "field 'scrollView'", NestedScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.VtoolBar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.VopenVip, "field 'openVip' and method 'openVip'");
    target.openVip = Utils.castView(view, R.id.VopenVip, "field 'openVip'", TextView.class);
    viewOpenVip = view;
    // The debouncing listener drops extra clicks that arrive while one is still being handled, so
    // a quick double tap calls openVip once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openVip(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.VtvOpenVipRule, "field 'tvOpenVipRule' and method 'tvOpenVipRule'");
    target.tvOpenVipRule = Utils.castView(view, R.id.VtvOpenVipRule, "field 'tvOpenVipRule'", TextView.class);
    viewTvOpenVipRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvOpenVipRule(v);
      }
    });
    target.toolBarShare = Utils.findRequiredViewAsType(source, R.id.VtoolBarShare, "field 'toolBarShare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.VimgMaoTai, "field 'imgMaoTai' and method 'clickMaoTai'");
    target.imgMaoTai = Utils.castView(view, R.id.VimgMaoTai, "field 'imgMaoTai'", ImageView.class);
    viewImgMaoTai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMaoTai(v);
      }
    });
    target.rvMain = Utils.findRequiredViewAsType(source, R.id.VrvMain, "field 'rvMain'", RecyclerView.class);
    target.rvR1 = Utils.findRequiredViewAsType(source, R.id.VrvR1, "field 'rvR1'", RecyclerView.class);
    target.rvR2 = Utils.findRequiredViewAsType(source, R.id.VrvR2, "field 'rvR2'", RecyclerView.class);
    target.cbMore = Utils.findRequiredViewAsType(source, R.id.VcbMore, "field 'cbMore'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.VtvIntro, "field 'tvIntro' and method 'clickIntro'");
    target.tvIntro = Utils.castView(view, R.id.VtvIntro, "field 'tvIntro'", TextView.class);
    viewTvIntro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIntro(v);
      }
    });
    // tvRenew reuses the openVip handler, so that handler can receive either view as its argument.
    view = Utils.findRequiredView(source, R.id.VtvRenew, "field 'tvRenew' and method 'openVip'");
    target.tvRenew = Utils.castView(view, R.id.VtvRenew, "field 'tvRenew'", TextView.class);
    viewTvRenew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openVip(v);
      }
    });
    target.tvAllRight = Utils.findRequiredViewAsType(source, R.id.VtvAllRight, "field 'tvAllRight'", TextView.class);
    target.tvSheng = Utils.findRequiredViewAsType(source, R.id.VtvSheng, "field 'tvSheng'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.VtvMoney, "field 'tvMoney'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.Vimg, "field 'img'", ImageView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.VimgAvatar, "field 'imgAvatar'", CircleImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.VtvNick, "field 'tvNick'", TextView.class);
    // Only a click handler is bound here, which is why the lookup's error text names just the
    // method and no field is assigned.
    view = Utils.findRequiredView(source, R.id.VimgKF, "method 'clickKF'");
    viewImgKF = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickKF(v);
      }
    });
  }

  @Override
  public void unbind() {
    VIPFragment target = this.target;
    // A second call finds target already null and fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields lets the views be collected once the fragment's view is
    // gone, even while the fragment object itself lives on.
    target.scrollView = null;
    target.toolbar = null;
    target.openVip = null;
    target.tvOpenVipRule = null;
    target.toolBarShare = null;
    target.imgMaoTai = null;
    target.rvMain = null;
    target.rvR1 = null;
    target.rvR2 = null;
    target.cbMore = null;
    target.tvIntro = null;
    target.tvRenew = null;
    target.tvAllRight = null;
    target.tvSheng = null;
    target.tvMoney = null;
    target.img = null;
    target.imgAvatar = null;
    target.tvNick = null;

    // Listeners are removed too, because each anonymous listener captures the target and would
    // otherwise keep the fragment reachable from any view that outlives it.
    viewOpenVip.setOnClickListener(null);
    viewOpenVip = null;
    viewTvOpenVipRule.setOnClickListener(null);
    viewTvOpenVipRule = null;
    viewImgMaoTai.setOnClickListener(null);
    viewImgMaoTai = null;
    viewTvIntro.setOnClickListener(null);
    viewTvIntro = null;
    viewTvRenew.setOnClickListener(null);
    viewTvRenew = null;
    viewImgKF.setOnClickListener(null);
    viewImgKF = null;
  }
}
