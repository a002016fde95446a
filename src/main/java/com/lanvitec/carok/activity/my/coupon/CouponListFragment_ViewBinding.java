/*
 * Binds the fragment's rv field to the R.id.rv view inside the given root, failing if that view is
 * absent. unbind clears the field, and calling unbind a second time throws IllegalStateException.
 */
package com.lanvitec.carok.activity.my.coupon;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class CouponListFragment_ViewBinding implements Unbinder {
  private CouponListFragment target;

  public CouponListFragment_ViewBinding(CouponListFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CouponListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target here is what makes the next unbind call throw.
    this.target = null;

    target.rv = null;
  }
}
