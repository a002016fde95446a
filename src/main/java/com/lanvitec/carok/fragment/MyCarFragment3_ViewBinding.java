/*
 * Connects a MyCarFragment3 to the views of an inflated layout and later disconnects them. The
 * constructor looks up each bound view by id, assigns it into the fragment's fields, and gives
 * four views a click listener that forwards to the fragment's click method. It keeps references to
 * those four views so unbind can remove their listeners, and unbind may run only once per binding.
 */
package com.lanvitec.carok.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class MyCarFragment3_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private MyCarFragment3 target;

  /**
   * This and the next three view references are kept only so unbind can detach their listeners.
   */
  private View btnToDetailView;

  private View btnApplyClaimsView;

  private View tvAddCarExtendView;

  private View tvAddCarWarrantyView;

  public MyCarFragment3_ViewBinding(final MyCarFragment3 target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing from source or the view has a
    // different type, so the layout must contain every one of these views.
    target.ll_insurance = Utils.findRequiredViewAsType(source, R.id.ll_insurance, "field 'll_insurance'", LinearLayout.class);
    target.ll_extend = Utils.findRequiredViewAsType(source, R.id.ll_extend, "field 'll_extend'", LinearLayout.class);
    target.cv_extend = Utils.findRequiredViewAsType(source, R.id.cv_extend, "field 'cv_extend'", CardView.class);
    target.cv_insurance = Utils.findRequiredViewAsType(source, R.id.cv_insurance, "field 'cv_insurance'", CardView.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.tv_brand1 = Utils.findRequiredViewAsType(source, R.id.tv_brand1, "field 'tv_brand1'", TextView.class);
    target.tv_brand2 = Utils.findRequiredViewAsType(source, R.id.tv_brand2, "field 'tv_brand2'", TextView.class);
    target.tv_license = Utils.findRequiredViewAsType(source, R.id.tv_license, "field 'tv_license'", TextView.class);
    target.tv_plan_name = Utils.findRequiredViewAsType(source, R.id.tv_plan_name, "field 'tv_plan_name'", TextView.class);
    target.tv_ew_month = Utils.findRequiredViewAsType(source, R.id.tv_ew_month, "field 'tv_ew_month'", TextView.class);
    target.tv_ew_date = Utils.findRequiredViewAsType(source, R.id.tv_ew_date, "field 'tv_ew_date'", TextView.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    // btn_to_detail is both a field and a click target, so it is looked up once, then cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_to_detail, "field 'btn_to_detail' and method 'click'");
    target.btn_to_detail = Utils.castView(view, R.id.btn_to_detail, "field 'btn_to_detail'", Button.class);
    btnToDetailView = view;
    // The debouncing listener ignores further taps until a re-enable posted to the main thread has
    // run, so a quick double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tv_have_buy = Utils.findRequiredViewAsType(source, R.id.tv_have_buy, "field 'tv_have_buy'", TextView.class);
    target.tv_time_last = Utils.findRequiredViewAsType(source, R.id.tv_time_last, "field 'tv_time_last'", TextView.class);
    target.tv_in_status = Utils.findRequiredViewAsType(source, R.id.tv_in_status, "field 'tv_in_status'", TextView.class);
    // The remaining three clickables have no field in the fragment, so only the view is kept, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_apply_claims, "method 'click'");
    btnApplyClaimsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_car_extend, "method 'click'");
    tvAddCarExtendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_car_warranty, "method 'click'");
    tvAddCarWarrantyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyCarFragment3 target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to views once its layout is gone.
    target.ll_insurance = null;
    target.ll_extend = null;
    target.cv_extend = null;
    target.cv_insurance = null;
    target.iv_header = null;
    target.tv_brand1 = null;
    target.tv_brand2 = null;
    target.tv_license = null;
    target.tv_plan_name = null;
    target.tv_ew_month = null;
    target.tv_ew_date = null;
    target.rl_top = null;
    target.btn_to_detail = null;
    target.tv_have_buy = null;
    target.tv_time_last = null;
    target.tv_in_status = null;

    // Listeners are detached because each anonymous listener holds the fragment through the
    // captured target.
    btnToDetailView.setOnClickListener(null);
    btnToDetailView = null;
    btnApplyClaimsView.setOnClickListener(null);
    btnApplyClaimsView = null;
    tvAddCarExtendView.setOnClickListener(null);
    tvAddCarExtendView = null;
    tvAddCarWarrantyView.setOnClickListener(null);
    tvAddCarWarrantyView = null;
  }
}
