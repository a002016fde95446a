/*
 * Binds StoresFragment's views from a source view, attaches its click handlers, and undoes both in
 * unbind. The constructor looks up each id, casts the view to the field's type and stores it on
 * the target. Three views also get debouncing click listeners that call clickSearch, clickLocation
 * and clickMoreSearch. Those three views are kept in fields so unbind can detach their listeners.
 * After unbind the target's view fields are null, which the callbacks in loadStores test for
 * through refresh.
 */
package com.lanvitec.carok.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;
import com.lanvitec.carok.view.StoreFilterView;
import com.lanvitec.carok.view.StoreServiceFilterView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoresFragment_ViewBinding implements Unbinder {
  private StoresFragment target;

  private View searchClickView;
  private View locationClickView;
  private View moreSearchClickView;

  public StoresFragment_ViewBinding(final StoresFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so a layout mismatch fails at bind time rather than on first use.
    target.rvNearbyStores = Utils.findRequiredViewAsType(source, R.id.srv, "field 'rvNearbyStores'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.srefresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.simgSearch, "field 'imgSearch' and method 'clickSearch'");
    target.imgSearch = Utils.castView(view, R.id.simgSearch, "field 'imgSearch'", TextView.class);
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch(p0);
      }
    });
    target.hs = Utils.findRequiredViewAsType(source, R.id.shs, "field 'hs'", StoreServiceFilterView.class);
    target.sf = Utils.findRequiredViewAsType(source, R.id.ssf, "field 'sf'", StoreFilterView.class);
    view = Utils.findRequiredView(source, R.id.stvLocation, "field 'tvLocation' and method 'clickLocation'");
    target.tvLocation = Utils.castView(view, R.id.stvLocation, "field 'tvLocation'", TextView.class);
    locationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLocation(p0);
      }
    });
    // The "set" view has no field in the fragment; it is looked up only to carry the
    // clickMoreSearch listener.
    view = Utils.findRequiredView(source, R.id.set, "method 'clickMoreSearch'");
    moreSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMoreSearch(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoresFragment target = this.target;
    // A second unbind throws because the target was already cleared. The target is nulled first so
    // the binding drops its reference to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNearbyStores = null;
    target.refresh = null;
    target.imgSearch = null;
    target.hs = null;
    target.sf = null;
    target.tvLocation = null;

    // Listeners are removed before the references are dropped, so these views stop calling back
    // into the fragment.
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    locationClickView.setOnClickListener(null);
    locationClickView = null;
    moreSearchClickView.setOnClickListener(null);
    moreSearchClickView = null;
  }
}
