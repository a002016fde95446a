/*
 * Connects a HomeFragment to the views of its inflated layout and routes their clicks back to it.
 * The constructor looks each id up under the given root view, stores typed views into the
 * fragment's fields, and hangs a debouncing click listener on sixteen views, each forwarding the
 * clicked view to one of the fragment's handler methods. The views that got a listener are kept in
 * this object's own fields so that unbind can take the listeners off again. unbind must run at
 * most once: it clears every field the constructor set on the fragment, then detaches and drops
 * the saved views.
 */
package com.lanvitec.carok.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;
import com.lanvitec.carok.view.HomeBannerView;
import com.lanvitec.carok.view.HomeNearbyStoresView;
import com.lanvitec.carok.widget.CircleImageView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment, set by the constructor and cleared at the start of unbind, so a null here
   * is what marks the binding as already released.
   */
  private HomeFragment target;

  /**
   * Each of the sixteen views below is one a click listener was set on, kept so unbind can remove
   * it; for fifteen of them the constructor sets no field on the fragment, so this is the only
   * reference the binding keeps.
   */
  private View viewImgScan;

  private View viewImgMsg;

  private View viewLlItem9;

  private View viewLlItem0;

  private View viewLlItem1;

  private View viewLlItem2;

  private View viewLlItem3;

  private View viewLlItem4;

  private View viewLlItem5;

  private View viewLlItem6;

  private View viewLlItem7;

  private View viewLlItem8;

  private View viewTvSearch;

  private View viewTvGarage;

  private View viewTvReport;

  private View viewTvAddCar;

  /**
   * The target parameter is final because every anonymous listener below captures it; the
   * listeners, not this object, are what call into the fragment on a click.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused as scratch for each clickable lookup; it is copied into the matching saved field
    // before the next lookup overwrites it.
    View view;
    // Each required lookup searches the tree under source for the id and throws
    // IllegalStateException, naming the quoted field in its message, if the view is absent or not
    // of the given class. Lookups run in this order, so a failure leaves the fields before it
    // assigned and the later listeners never set.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tvCarNumber, "field 'tvCarNumber'", TextView.class);
    target.tvCarBrand = Utils.findRequiredViewAsType(source, R.id.tvCarBrand, "field 'tvCarBrand'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    // Icon and label slots are numbered 0 to 9, ten of each, while the pop views below stop at 8,
    // nine in all; every one of these ids must exist in the layout or its lookup throws.
    target.iv_item0 = Utils.findRequiredViewAsType(source, R.id.iv_item0, "field 'iv_item0'", ImageView.class);
    target.iv_item1 = Utils.findRequiredViewAsType(source, R.id.iv_item1, "field 'iv_item1'", ImageView.class);
    target.iv_item2 = Utils.findRequiredViewAsType(source, R.id.iv_item2, "field 'iv_item2'", ImageView.class);
    target.iv_item3 = Utils.findRequiredViewAsType(source, R.id.iv_item3, "field 'iv_item3'", ImageView.class);
    target.iv_item4 = Utils.findRequiredViewAsType(source, R.id.iv_item4, "field 'iv_item4'", ImageView.class);
    target.iv_item5 = Utils.findRequiredViewAsType(source, R.id.iv_item5, "field 'iv_item5'", ImageView.class);
    target.iv_item6 = Utils.findRequiredViewAsType(source, R.id.iv_item6, "field 'iv_item6'", ImageView.class);
    target.iv_item7 = Utils.findRequiredViewAsType(source, R.id.iv_item7, "field 'iv_item7'", ImageView.class);
    target.iv_item8 = Utils.findRequiredViewAsType(source, R.id.iv_item8, "field 'iv_item8'", ImageView.class);
    target.iv_item9 = Utils.findRequiredViewAsType(source, R.id.iv_item9, "field 'iv_item9'", ImageView.class);
    target.tv_item0 = Utils.findRequiredViewAsType(source, R.id.tv_item0, "field 'tv_item0'", TextView.class);
    target.tv_item1 = Utils.findRequiredViewAsType(source, R.id.tv_item1, "field 'tv_item1'", TextView.class);
    target.tv_item2 = Utils.findRequiredViewAsType(source, R.id.tv_item2, "field 'tv_item2'", TextView.class);
    target.tv_item3 = Utils.findRequiredViewAsType(source, R.id.tv_item3, "field 'tv_item3'", TextView.class);
    target.tv_item4 = Utils.findRequiredViewAsType(source, R.id.tv_item4, "field 'tv_item4'", TextView.class);
    target.tv_item5 = Utils.findRequiredViewAsType(source, R.id.tv_item5, "field 'tv_item5'", TextView.class);
    target.tv_item6 = Utils.findRequiredViewAsType(source, R.id.tv_item6, "field 'tv_item6'", TextView.class);
    target.tv_item7 = Utils.findRequiredViewAsType(source, R.id.tv_item7, "field 'tv_item7'", TextView.class);
    target.tv_item8 = Utils.findRequiredViewAsType(source, R.id.tv_item8, "field 'tv_item8'", TextView.class);
    target.tv_item9 = Utils.findRequiredViewAsType(source, R.id.tv_item9, "field 'tv_item9'", TextView.class);
    target.pop0 = Utils.findRequiredViewAsType(source, R.id.pop0, "field 'pop0'", TextView.class);
    target.pop1 = Utils.findRequiredViewAsType(source, R.id.pop1, "field 'pop1'", TextView.class);
    target.pop2 = Utils.findRequiredViewAsType(source, R.id.pop2, "field 'pop2'", TextView.class);
    target.pop3 = Utils.findRequiredViewAsType(source, R.id.pop3, "field 'pop3'", TextView.class);
    target.pop4 = Utils.findRequiredViewAsType(source, R.id.pop4, "field 'pop4'", TextView.class);
    target.pop5 = Utils.findRequiredViewAsType(source, R.id.pop5, "field 'pop5'", TextView.class);
    target.pop6 = Utils.findRequiredViewAsType(source, R.id.pop6, "field 'pop6'", TextView.class);
    target.pop7 = Utils.findRequiredViewAsType(source, R.id.pop7, "field 'pop7'", TextView.class);
    target.pop8 = Utils.findRequiredViewAsType(source, R.id.pop8, "field 'pop8'", TextView.class);
    // No class is checked for this view or rl_top, so any view type in the layout is accepted at
    // these two ids.
    target.rl_my_car_content = Utils.findRequiredView(source, R.id.rl_my_car_content, "field 'rl_my_car_content'");
    target.clNoCar = Utils.findRequiredViewAsType(source, R.id.clNoCar, "field 'clNoCar'", ConstraintLayout.class);
    target.clCar = Utils.findRequiredViewAsType(source, R.id.clCar, "field 'clCar'", ConstraintLayout.class);
    target.rl_top = Utils.findRequiredView(source, R.id.rl_top, "field 'rl_top'");
    target.tv_weizhang = Utils.findRequiredViewAsType(source, R.id.tv_weizhang, "field 'tv_weizhang'", TextView.class);
    target.tv_nianjian = Utils.findRequiredViewAsType(source, R.id.tv_nianjian, "field 'tv_nianjian'", TextView.class);
    target.tv_koufen = Utils.findRequiredViewAsType(source, R.id.tv_koufen, "field 'tv_koufen'", TextView.class);
    target.tv_guzhi = Utils.findRequiredViewAsType(source, R.id.tv_guzhi, "field 'tv_guzhi'", TextView.class);
    // The report view is looked up once and used twice: cast and stored in the fragment's
    // tv_report field, and saved as viewTvReport for its listener; a wrong class fails in castView
    // after the view was found.
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tv_report' and method 'click'");
    target.tv_report = Utils.castView(view, R.id.tv_report, "field 'tv_report'", TextView.class);
    viewTvReport = view;
    // The debouncing listener drops a click that arrives before the reset it posted after an
    // earlier click has run on the main thread, so a fast double tap calls the handler once; the
    // guard is shared by all such listeners, so a tap on another of these views in that window is
    // dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is the only argument, which is all the shared click handler gets to
        // tell the report view from the ten item rows that also call it.
        target.click(p0);
      }
    });
    target.homeNearbyStores = Utils.findRequiredViewAsType(source, R.id.homeNearbyStores, "field 'homeNearbyStores'", HomeNearbyStoresView.class);
    target.imgCarBrand = Utils.findRequiredViewAsType(source, R.id.imgCarBrand, "field 'imgCarBrand'", CircleImageView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", HomeBannerView.class);
    // Only a listener is bound for this view and those below, with no fragment field, which is why
    // the lookup message names just the method.
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'clickMoreSearch'");
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMoreSearch(p0);
      }
    });
    // The ten item rows all route to the same click method as tv_report; row 9 is bound last
    // although its saved field is declared first, as field order plays no part here.
    view = Utils.findRequiredView(source, R.id.ll_item0, "method 'click'");
    viewLlItem0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item1, "method 'click'");
    viewLlItem1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item2, "method 'click'");
    viewLlItem2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item3, "method 'click'");
    viewLlItem3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item4, "method 'click'");
    viewLlItem4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item5, "method 'click'");
    viewLlItem5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item6, "method 'click'");
    viewLlItem6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item7, "method 'click'");
    viewLlItem7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item8, "method 'click'");
    viewLlItem8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item9, "method 'click'");
    viewLlItem9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The last four views each go to a handler of their own rather than the shared click method.
    view = Utils.findRequiredView(source, R.id.tvAddCar, "method 'clickAddCar'");
    viewTvAddCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddCar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGarage, "method 'clickGarage'");
    viewTvGarage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGarage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgMsg, "method 'clickMsg'");
    viewImgMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMsg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgScan, "method 'clickScan'");
    viewImgScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickScan(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call. The target is read into a local and the field
   * cleared before anything else, so the check trips on a later call even if a step of this one
   * fails.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields means no view can be reached through them once this runs;
    // every field the constructor assigned is cleared, in the same order.
    target.scrollView = null;
    target.tvCarNumber = null;
    target.tvCarBrand = null;
    target.tv_city = null;
    target.iv_item0 = null;
    target.iv_item1 = null;
    target.iv_item2 = null;
    target.iv_item3 = null;
    target.iv_item4 = null;
    target.iv_item5 = null;
    target.iv_item6 = null;
    target.iv_item7 = null;
    target.iv_item8 = null;
    target.iv_item9 = null;
    target.tv_item0 = null;
    target.tv_item1 = null;
    target.tv_item2 = null;
    target.tv_item3 = null;
    target.tv_item4 = null;
    target.tv_item5 = null;
    target.tv_item6 = null;
    target.tv_item7 = null;
    target.tv_item8 = null;
    target.tv_item9 = null;
    target.pop0 = null;
    target.pop1 = null;
    target.pop2 = null;
    target.pop3 = null;
    target.pop4 = null;
    target.pop5 = null;
    target.pop6 = null;
    target.pop7 = null;
    target.pop8 = null;
    target.rl_my_car_content = null;
    target.clNoCar = null;
    target.clCar = null;
    target.rl_top = null;
    target.tv_weizhang = null;
    target.tv_nianjian = null;
    target.tv_koufen = null;
    target.tv_guzhi = null;
    target.tv_report = null;
    target.homeNearbyStores = null;
    target.imgCarBrand = null;
    target.swipe = null;
    target.banner = null;

    // Removing each listener matters because each captured the fragment: while set, the view would
    // keep the fragment reachable and a click would still call into it. Each saved view is dropped
    // right after its listener.
    viewTvReport.setOnClickListener(null);
    viewTvReport = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewLlItem0.setOnClickListener(null);
    viewLlItem0 = null;
    viewLlItem1.setOnClickListener(null);
    viewLlItem1 = null;
    viewLlItem2.setOnClickListener(null);
    viewLlItem2 = null;
    viewLlItem3.setOnClickListener(null);
    viewLlItem3 = null;
    viewLlItem4.setOnClickListener(null);
    viewLlItem4 = null;
    viewLlItem5.setOnClickListener(null);
    viewLlItem5 = null;
    viewLlItem6.setOnClickListener(null);
    viewLlItem6 = null;
    viewLlItem7.setOnClickListener(null);
    viewLlItem7 = null;
    viewLlItem8.setOnClickListener(null);
    viewLlItem8 = null;
    viewLlItem9.setOnClickListener(null);
    viewLlItem9 = null;
    viewTvAddCar.setOnClickListener(null);
    viewTvAddCar = null;
    viewTvGarage.setOnClickListener(null);
    viewTvGarage = null;
    viewImgMsg.setOnClickListener(null);
    viewImgMsg = null;
    viewImgScan.setOnClickListener(null);
    viewImgScan = null;
  }
}
