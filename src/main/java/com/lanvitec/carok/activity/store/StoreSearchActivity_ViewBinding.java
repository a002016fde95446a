/*
 * Copies the search screen's five views from the layout root into StoreSearchActivity's fields and
 * sends taps on the delete icon to clickDelete, which clears the search history. unbind nulls
 * those fields and removes the listener, and a second call throws IllegalStateException.
 */
package com.lanvitec.carok.activity.store;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;
import com.lanvitec.carok.view.WrapLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoreSearchActivity_ViewBinding implements Unbinder {
  private StoreSearchActivity target;

  private View imgDeleteView;

  public StoreSearchActivity_ViewBinding(final StoreSearchActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.rvNearbyStores = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvNearbyStores'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.wrapHistory = Utils.findRequiredViewAsType(source, R.id.wrapHistory, "field 'wrapHistory'", WrapLayout.class);
    // imgDelete has no activity field; imgDeleteView keeps it only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.imgDelete, "method 'clickDelete'");
    imgDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDelete(v);
      }
    });
  }

  @Override
  public void unbind() {
    StoreSearchActivity target = this.target;
    // target is null only after a first unbind, so this rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.rvNearbyStores = null;
    target.refresh = null;
    target.etSearch = null;
    target.wrapHistory = null;

    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
  }
}
