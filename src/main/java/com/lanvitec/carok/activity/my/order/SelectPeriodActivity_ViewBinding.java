/*
 * Looks up ten views in the SelectPeriodActivity layout by resource id and stores each one in the
 * activity field of the same name, then clears those fields again on unbind. The constructor needs
 * the layout to be inflated under source already. Each lookup is required, so
 * Utils.findRequiredViewAsType throws if an id is absent or its view is not of the stated class.
 * unbind can run only once, because a second call finds target null and throws
 * IllegalStateException.
 */
package com.lanvitec.carok.activity.my.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;
import com.lanvitec.carok.widget.MyListView;

public class SelectPeriodActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value means the bindings are already
   * cleared.
   */
  private SelectPeriodActivity target;

  public SelectPeriodActivity_ViewBinding(SelectPeriodActivity target, View source) {
    this.target = target;

    // The quoted string only names the field in the exception raised when this view is missing or
    // has the wrong type.
    target.pay_staging_back_img = Utils.findRequiredViewAsType(source, R.id.pay_staging_back_img, "field 'pay_staging_back_img'", ImageView.class);
    target.pay_staging_callphone_img = Utils.findRequiredViewAsType(source, R.id.pay_staging_callphone_img, "field 'pay_staging_callphone_img'", ImageView.class);
    target.paystaging_scroll = Utils.findRequiredViewAsType(source, R.id.paystaging_scroll, "field 'paystaging_scroll'", ScrollView.class);
    target.staging_amount_tv = Utils.findRequiredViewAsType(source, R.id.staging_amount_tv, "field 'staging_amount_tv'", TextView.class);
    target.amount_total_hint_tv = Utils.findRequiredViewAsType(source, R.id.amount_total_hint_tv, "field 'amount_total_hint_tv'", TextView.class);
    // The class check uses MyListView, so the layout must declare that class or a subclass at this
    // id, not a plain ListView.
    target.staging_listview = Utils.findRequiredViewAsType(source, R.id.staging_listview, "field 'staging_listview'", MyListView.class);
    target.pay_card_tv = Utils.findRequiredViewAsType(source, R.id.pay_card_tv, "field 'pay_card_tv'", TextView.class);
    target.bank_logo_img = Utils.findRequiredViewAsType(source, R.id.bank_logo_img, "field 'bank_logo_img'", ImageView.class);
    target.next_step_tv = Utils.findRequiredViewAsType(source, R.id.next_step_tv, "field 'next_step_tv'", TextView.class);
    target.staging_first_layout = Utils.findRequiredViewAsType(source, R.id.staging_first_layout, "field 'staging_first_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // A local copy keeps the activity reachable for the field clearing below after this.target is
    // nulled.
    SelectPeriodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling before clearing the fields means a repeated call stops at the check above instead of
    // running again.
    this.target = null;

    target.pay_staging_back_img = null;
    target.pay_staging_callphone_img = null;
    target.paystaging_scroll = null;
    target.staging_amount_tv = null;
    target.amount_total_hint_tv = null;
    target.staging_listview = null;
    target.pay_card_tv = null;
    target.bank_logo_img = null;
    target.next_step_tv = null;
    target.staging_first_layout = null;
  }
}
