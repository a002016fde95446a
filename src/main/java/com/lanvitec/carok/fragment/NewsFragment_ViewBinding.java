/*
 * Binds NewsFragment by looking up the required advisory_list RecyclerView in source and then
 * throwing a NullPointerException through throw null. unbind throws IllegalStateException on every
 * call.
 */
package com.lanvitec.carok.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class NewsFragment_ViewBinding implements Unbinder {
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    RecyclerView advisoryList = Utils.findRequiredViewAsType(source, R.id.advisory_list, "field 'advisory_list'", RecyclerView.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
