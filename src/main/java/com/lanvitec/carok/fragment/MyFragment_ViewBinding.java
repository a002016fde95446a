/*
 * Connects MyFragment to the views inside a root view. The constructor looks up each required id
 * under source, stores typed views in the fragment's fields, and attaches debounced click
 * listeners that forward to the fragment's handlers. Views that carry a listener are also kept in
 * this object's own fields, because unbind needs them to detach those listeners after the
 * fragment's fields are cleared. Each instance supports one bind/unbind cycle: the constructor
 * runs first, and unbind nulls the target reference so that a second unbind fails.
 */
package com.lanvitec.carok.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;
import com.lanvitec.carok.view.MyIntegralView;
import com.lanvitec.carok.view.PangelBannerView;
import com.lanvitec.carok.widget.CircleImageView;

/**
 * Implementing Unbinder lets a caller that holds only the Unbinder type release every binding made
 * here through a single unbind call.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Target of the bindings. It is non-null from construction until the first unbind, which uses
   * the null value to detect a repeated call.
   */
  private MyFragment fragment;

  /**
   * Each field from here down holds a view that received a click listener, so unbind can set that
   * listener back to null. Views bound only as data fields are not kept here.
   */
  private View avatarView;
  private View tvOpenVIPView;
  private View tvYEView;
  private View tvYHView;
  private View tvFWView;
  private View tvJiFenView;
  private View tvSignView;
  private View imgCarView;
  private View tvAddCarView;
  private View imgReportView;
  private View imgParkView;
  private View imgNcmView;
  private View toSettingView;
  private View tvLoginView;
  private View tvOrderAllView;
  private View tvHelpCenterView;
  private View tvGoodsAddressView;
  private View tvAboutView;
  private View tvLawView;
  private View tvClearCacheView;
  private View tvFeedbackView;
  private View ivMsgView;
  private View tvShareView;
  private View tvOrderNeedpayView;
  private View tvOrderDoingView;
  private View tvOrderCompleteView;
  private View tvOrderBackView;
  private View tv1View;
  private View tv2View;
  private View tv3View;
  private View tv4View;
  private View tvMyGarageView;

  /**
   * source must contain every id looked up below. The lookups are required, so a layout lacking
   * any one of them throws IllegalStateException instead of leaving a field null, and fields bound
   * earlier in this constructor stay set.
   */
  public MyFragment_ViewBinding(MyFragment fragment, View source) {
    this.fragment = fragment;

    // Scratch variable, reused for each view that needs both a typed fragment field and a
    // listener.
    View view;
    // The description string only appears in the exception message when imgAvatar is missing,
    // where it names the field and the method that needed the view.
    view = Utils.findRequiredView(source, R.id.imgAvatar, "field 'avatar_img' and method 'click'");
    // castView checks the found view against CircleImageView and throws IllegalStateException on a
    // mismatch, so a successful bind leaves a correctly typed field.
    fragment.avatar_img = Utils.castView(view, R.id.imgAvatar, "field 'avatar_img'", CircleImageView.class);
    avatarView = view;
    // The anonymous listener captures the constructor parameter fragment, which shadows the field,
    // so nulling the field in unbind does not release it; only clearing the listener does.
    // DebouncingOnClickListener drops a click that arrives while another debounced click is being
    // handled and re-enables on the next main-thread message.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.click(v);
      }
    });
    // Field-only views use findRequiredViewAsType, which finds and casts in one step. No listener
    // is attached and no reference is kept for unbind.
    fragment.tv_to_login = Utils.findRequiredViewAsType(source, R.id.tvNick, "field 'tv_to_login'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvOpenVIP, "field 'tvOpenVIP' and method 'click'");
    fragment.tvOpenVIP = Utils.castView(view, R.id.tvOpenVIP, "field 'tvOpenVIP'", TextView.class);
    tvOpenVIPView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.click(v);
      }
    });
    // The ids tvYE, tvYH and tvFW bind to fields named tv_zc_ye, tv_zc_zkq and tv_zc_xjq, so
    // searching the layout by field name will not find these views.
    view = Utils.findRequiredView(source, R.id.tvYE, "field 'tv_zc_ye' and method 'click'");
    fragment.tv_zc_ye = Utils.castView(view, R.id.tvYE, "field 'tv_zc_ye'", TextView.class);
    tvYEView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYH, "field 'tv_zc_zkq' and method 'click'");
    fragment.tv_zc_zkq = Utils.castView(view, R.id.tvYH, "field 'tv_zc_zkq'", TextView.class);
    tvYHView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFW, "field 'tv_zc_xjq' and method 'click'");
    fragment.tv_zc_xjq = Utils.castView(view, R.id.tvFW, "field 'tv_zc_xjq'", TextView.class);
    tvFWView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.click(v);
      }
    });
    // None of the lookups in this run attaches a listener, but a missing id still aborts binding
    // at this point.
    fragment.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    fragment.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    fragment.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    fragment.tv_order_needpay_num = Utils.findRequiredViewAsType(source, R.id.tv_order_needpay_num, "field 'tv_order_needpay_num'", TextView.class);
    fragment.tv_order_doing_num = Utils.findRequiredViewAsType(source, R.id.tv_order_doing_num, "field 'tv_order_doing_num'", TextView.class);
    fragment.tv_order_complete_num = Utils.findRequiredViewAsType(source, R.id.tv_order_complete_num, "field 'tv_order_complete_num'", TextView.class);
    fragment.tv_order_back_num = Utils.findRequiredViewAsType(source, R.id.tv_order_back_num, "field 'tv_order_back_num'", TextView.class);
    fragment.myIntegralView = Utils.findRequiredViewAsType(source, R.id.myIntegralView, "field 'myIntegralView'", MyIntegralView.class);
    fragment.tvVipTip = Utils.findRequiredViewAsType(source, R.id.tvVipTip, "field 'tvVipTip'", TextView.class);
    fragment.imgVip = Utils.findRequiredViewAsType(source, R.id.imgVIP, "field 'imgVip'", ImageView.class);
    // tvJiFen still goes to the general click handler. The views that follow use dedicated
    // handlers instead.
    view = Utils.findRequiredView(source, R.id.tvJiFen, "field 'tvJiFen' and method 'click'");
    fragment.tvJiFen = Utils.castView(view, R.id.tvJiFen, "field 'tvJiFen'", TextView.class);
    tvJiFenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.click(v);
      }
    });
    // tvSign routes to clickSign, not to click.
    view = Utils.findRequiredView(source, R.id.tvSign, "field 'tvSign' and method 'clickSign'");
    fragment.tvSign = Utils.castView(view, R.id.tvSign, "field 'tvSign'", TextView.class);
    tvSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.clickSign(v);
      }
    });
    // imgCar and tvAddCar both forward to clickAddCar, so tapping either one runs the same
    // handler, with the tapped view as the argument.
    view = Utils.findRequiredView(source, R.id.imgCar, "field 'imgCar' and method 'clickAddCar'");
    fragment.imgCar = Utils.castView(view, R.id.imgCar, "field 'imgCar'", CircleImageView.class);
    imgCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.clickAddCar(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddCar, "field 'tvAddCar' and method 'clickAddCar'");
    fragment.tvAddCar = Utils.castView(view, R.id.tvAddCar, "field 'tvAddCar'", TextView.class);
    tvAddCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.clickAddCar(v);
      }
    });
    fragment.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgReport, "field 'imgReport' and method 'clickReport'");
    // The cast target here is TextView, as it is for imgPark and imgNcm below. The layout must put
    // a TextView or a subclass at this id, or the cast throws.
    fragment.imgReport = Utils.castView(view, R.id.imgReport, "field 'imgReport'", TextView.class);
    imgReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.clickReport(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgPark, "field 'imgPark' and method 'clickPark'");
    fragment.imgPark = Utils.castView(view, R.id.imgPark, "field 'imgPark'", TextView.class);
    imgParkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.clickPark(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgNcm, "field 'imgNcm' and method 'clickNcm'");
    fragment.imgNcm = Utils.castView(view, R.id.imgNcm, "field 'imgNcm'", TextView.class);
    imgNcmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.clickNcm(v);
      }
    });
    fragment.pangelBannerView = Utils.findRequiredViewAsType(source, R.id.pangelBannerView, "field 'pangelBannerView'", PangelBannerView.class);
    // From here on, each view binds a method but no fragment field. The field in this object is
    // the only stored reference, and it exists solely so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.to_setting, "method 'click'");
    toSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin, "method 'click'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_all, "method 'click'");
    tvOrderAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help_center, "method 'click'");
    tvHelpCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_address, "method 'click'");
    tvGoodsAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'click'");
    tvAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_law, "method 'click'");
    tvLawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_cache, "method 'click'");
    tvClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'click'");
    tvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.click(v);
      }
    });
    // iv_msg, like the other ids in this run, shares the general click handler.
    view = Utils.findRequiredView(source, R.id.iv_msg, "method 'click'");
    ivMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'click'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_needpay, "method 'click'");
    tvOrderNeedpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_doing, "method 'click'");
    tvOrderDoingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_complete, "method 'click'");
    tvOrderCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_back, "method 'click'");
    tvOrderBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.click(v);
      }
    });
    // tv1 through tv4 all forward to click, like most views above. Because the listener passes
    // along the tapped view v, the shared handler receives the view that was pressed.
    view = Utils.findRequiredView(source, R.id.tv1, "method 'click'");
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "method 'click'");
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3, "method 'click'");
    tv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv4, "method 'click'");
    tv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.click(v);
      }
    });
    // tvMyGarage is the last binding and the only one routed to clickGarage.
    view = Utils.findRequiredView(source, R.id.tvMyGarage, "method 'clickGarage'");
    tvMyGarageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.clickGarage(v);
      }
    });
  }

  /**
   * Clears in a fixed order: first the target reference, so a repeated call is caught, then the 25
   * fragment fields, then the 32 listener views. Example: calling unbind twice finds fragment null
   * on the second call and throws IllegalStateException with "Bindings already cleared." without
   * touching any view.
   */
  @Override
  public void unbind() {
    // The target is copied to a local because the field is nulled next, while the target's fields
    // still need clearing.
    MyFragment target = fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because this is nulled before any other step, a failure in a later step still leaves this
    // object marked as unbound, and a retry throws.
    fragment = null;

    // Only the fields written by the constructor are cleared, so the fragment keeps none of the
    // views bound through these fields.
    target.avatar_img = null;
    target.tv_to_login = null;
    target.tvOpenVIP = null;
    target.tv_zc_ye = null;
    target.tv_zc_zkq = null;
    target.tv_zc_xjq = null;
    target.scrollView = null;
    target.rl_top = null;
    target.tv_name = null;
    target.tv_order_needpay_num = null;
    target.tv_order_doing_num = null;
    target.tv_order_complete_num = null;
    target.tv_order_back_num = null;
    target.myIntegralView = null;
    target.tvVipTip = null;
    target.imgVip = null;
    target.tvJiFen = null;
    target.tvSign = null;
    target.imgCar = null;
    target.tvAddCar = null;
    target.tvPhone = null;
    target.imgReport = null;
    target.imgPark = null;
    target.imgNcm = null;
    target.pangelBannerView = null;

    // Setting each listener to null removes the view's link to the listener, and that listener is
    // what holds the captured fragment. Each view field is then nulled so that this object drops
    // the view as well.
    avatarView.setOnClickListener(null);
    avatarView = null;
    tvOpenVIPView.setOnClickListener(null);
    tvOpenVIPView = null;
    tvYEView.setOnClickListener(null);
    tvYEView = null;
    tvYHView.setOnClickListener(null);
    tvYHView = null;
    tvFWView.setOnClickListener(null);
    tvFWView = null;
    tvJiFenView.setOnClickListener(null);
    tvJiFenView = null;
    tvSignView.setOnClickListener(null);
    tvSignView = null;
    imgCarView.setOnClickListener(null);
    imgCarView = null;
    tvAddCarView.setOnClickListener(null);
    tvAddCarView = null;
    imgReportView.setOnClickListener(null);
    imgReportView = null;
    imgParkView.setOnClickListener(null);
    imgParkView = null;
    imgNcmView.setOnClickListener(null);
    imgNcmView = null;
    toSettingView.setOnClickListener(null);
    toSettingView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvOrderAllView.setOnClickListener(null);
    tvOrderAllView = null;
    tvHelpCenterView.setOnClickListener(null);
    tvHelpCenterView = null;
    tvGoodsAddressView.setOnClickListener(null);
    tvGoodsAddressView = null;
    tvAboutView.setOnClickListener(null);
    tvAboutView = null;
    tvLawView.setOnClickListener(null);
    tvLawView = null;
    tvClearCacheView.setOnClickListener(null);
    tvClearCacheView = null;
    tvFeedbackView.setOnClickListener(null);
    tvFeedbackView = null;
    ivMsgView.setOnClickListener(null);
    ivMsgView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvOrderNeedpayView.setOnClickListener(null);
    tvOrderNeedpayView = null;
    tvOrderDoingView.setOnClickListener(null);
    tvOrderDoingView = null;
    tvOrderCompleteView.setOnClickListener(null);
    tvOrderCompleteView = null;
    tvOrderBackView.setOnClickListener(null);
    tvOrderBackView = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    tv3View.setOnClickListener(null);
    tv3View = null;
    tv4View.setOnClickListener(null);
    tv4View = null;
    // This is the last listener view. After it, this object holds no references, and any further
    // unbind throws.
    tvMyGarageView.setOnClickListener(null);
    tvMyGarageView = null;
  }
}
