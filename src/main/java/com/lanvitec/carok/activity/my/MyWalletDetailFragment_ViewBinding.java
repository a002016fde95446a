/*
 * Binds the fragment's RecyclerView and empty view from the source view by id, failing at
 * construction if either id is missing. unbind clears both fields and may run only once per
 * binding.
 */
package com.lanvitec.carok.activity.my;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class MyWalletDetailFragment_ViewBinding implements Unbinder {
  private MyWalletDetailFragment target;

  public MyWalletDetailFragment_ViewBinding(MyWalletDetailFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // tv_empty is bound as a plain View because only its visibility is changed.
    target.tv_empty = Utils.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'");
  }

  @Override
  public void unbind() {
    MyWalletDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_empty = null;
  }
}
