/*
 * Copies the toolbar, list and refresh-layout views from an inflated layout into a
 * SuitStoreActivity's fields, and sets them back to null on unbind; a second unbind throws
 * IllegalStateException.
 */
package com.lanvitec.carok.activity.store;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SuitStoreActivity_ViewBinding implements Unbinder {
  private SuitStoreActivity target;

  public SuitStoreActivity_ViewBinding(SuitStoreActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    // The rv and refresh fields are looked up under the IDs srv and srefresh, so these field names
    // differ from their layout IDs.
    target.rv = Utils.findRequiredViewAsType(source, R.id.srv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.srefresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SuitStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.rv = null;
    target.refresh = null;
  }
}
