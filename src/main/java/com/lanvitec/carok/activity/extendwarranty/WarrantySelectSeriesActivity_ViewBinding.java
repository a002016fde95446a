/*
 * Wires the views and click handlers of WarrantySelectSeriesActivity from an inflated view tree,
 * using the ButterKnife binding classes. The constructor looks up each required view by id, casts
 * it into the matching activity field, and sets debouncing click listeners that all forward to the
 * activity's one onclick method. Each view with a listener is also kept in a private field so
 * unbind can detach it after clearing the activity's fields. unbind works once; a second call
 * throws.
 */
package com.lanvitec.carok.activity.extendwarranty;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class WarrantySelectSeriesActivity_ViewBinding implements Unbinder {
  private WarrantySelectSeriesActivity target;

  /**
   * Views that carry click listeners, kept so unbind can remove them; back and commit have no
   * field in the activity.
   */
  private View viewWarrantyTime1;

  private View viewWarrantyTime2;

  private View viewWarrantyTime3;

  private View viewBack;

  private View viewCommit;

  public WarrantySelectSeriesActivity_ViewBinding(final WarrantySelectSeriesActivity target,
      View source) {
    this.target = target;

    // Reused for each view that needs a listener as well as, or instead of, a field.
    View view;
    target.rv_warranty_series = Utils.findRequiredViewAsType(source, R.id.rv_warranty_series, "field 'rv_warranty_series'", RecyclerView.class);
    target.tv_brand_name = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tv_brand_name'", TextView.class);
    target.tv_brand_price = Utils.findRequiredViewAsType(source, R.id.tv_brand_price, "field 'tv_brand_price'", TextView.class);
    // findRequiredView throws if the id is absent from the tree; the description names the field
    // and method for that error.
    view = Utils.findRequiredView(source, R.id.ll_warranty_time1, "field 'll_warranty_time1' and method 'onclick'");
    target.ll_warranty_time1 = Utils.castView(view, R.id.ll_warranty_time1, "field 'll_warranty_time1'", LinearLayout.class);
    viewWarrantyTime1 = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a fast double tap
    // reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_warranty_time2, "field 'll_warranty_time2' and method 'onclick'");
    target.ll_warranty_time2 = Utils.castView(view, R.id.ll_warranty_time2, "field 'll_warranty_time2'", LinearLayout.class);
    viewWarrantyTime2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_warranty_time3, "field 'll_warranty_time3' and method 'onclick'");
    target.ll_warranty_time3 = Utils.castView(view, R.id.ll_warranty_time3, "field 'll_warranty_time3'", LinearLayout.class);
    viewWarrantyTime3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.tv_price_calculate = Utils.findRequiredViewAsType(source, R.id.tv_price_calculate, "field 'tv_price_calculate'", TextView.class);
    target.tv_series_selected = Utils.findRequiredViewAsType(source, R.id.tv_series_selected, "field 'tv_series_selected'", TextView.class);
    target.tv_advance_1 = Utils.findRequiredViewAsType(source, R.id.tv_advance_1, "field 'tv_advance_1'", TextView.class);
    target.tv_advance_2 = Utils.findRequiredViewAsType(source, R.id.tv_advance_2, "field 'tv_advance_2'", TextView.class);
    target.tv_advance_3 = Utils.findRequiredViewAsType(source, R.id.tv_advance_3, "field 'tv_advance_3'", TextView.class);
    target.ll_warranty = Utils.findRequiredViewAsType(source, R.id.ll_warranty, "field 'll_warranty'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    // Back and commit are bound for clicks only, so there is no castView and the description names
    // just the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_series_commit, "method 'onclick'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WarrantySelectSeriesActivity target = this.target;
    // The target field doubles as a bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_warranty_series = null;
    target.tv_brand_name = null;
    target.tv_brand_price = null;
    target.ll_warranty_time1 = null;
    target.ll_warranty_time2 = null;
    target.ll_warranty_time3 = null;
    target.tv_price_calculate = null;
    target.tv_series_selected = null;
    target.tv_advance_1 = null;
    target.tv_advance_2 = null;
    target.tv_advance_3 = null;
    target.ll_warranty = null;
    target.tvPhone = null;

    // Removing the listeners keeps the views from referring back to the activity through the
    // anonymous listener classes.
    viewWarrantyTime1.setOnClickListener(null);
    viewWarrantyTime1 = null;
    viewWarrantyTime2.setOnClickListener(null);
    viewWarrantyTime2 = null;
    viewWarrantyTime3.setOnClickListener(null);
    viewWarrantyTime3 = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
