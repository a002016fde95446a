/*
 * Fills OilPriceActivity's four text fields from the inflated layout, and unbind clears them
 * again. No click listeners are attached, so unbinding only nulls fields; a second call throws
 * because target is already null.
 */
package com.lanvitec.carok.activity.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class OilPriceActivity_ViewBinding implements Unbinder {
  private OilPriceActivity target;

  public OilPriceActivity_ViewBinding(OilPriceActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView.
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_oil_90 = Utils.findRequiredViewAsType(source, R.id.tv_oil_90, "field 'tv_oil_90'", TextView.class);
    target.tv_oil_92 = Utils.findRequiredViewAsType(source, R.id.tv_oil_92, "field 'tv_oil_92'", TextView.class);
    target.tv_oil_95 = Utils.findRequiredViewAsType(source, R.id.tv_oil_95, "field 'tv_oil_95'", TextView.class);
  }

  @Override
  public void unbind() {
    OilPriceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_city = null;
    target.tv_oil_90 = null;
    target.tv_oil_92 = null;
    target.tv_oil_95 = null;
  }
}
