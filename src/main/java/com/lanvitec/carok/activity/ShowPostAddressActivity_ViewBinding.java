/*
 * Assigns ShowPostAddressActivity's six @BindView fields from the inflated layout by id and clears
 * them again in unbind. Each lookup throws, naming the quoted field, when the id is missing or the
 * view has another type. Click handling is set in the activity's initView, so no listeners are
 * kept here.
 */
package com.lanvitec.carok.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class ShowPostAddressActivity_ViewBinding implements Unbinder {
  private ShowPostAddressActivity target;

  public ShowPostAddressActivity_ViewBinding(ShowPostAddressActivity target, View source) {
    this.target = target;

    target.show_post_back_img = Utils.findRequiredViewAsType(source, R.id.show_post_back_img, "field 'show_post_back_img'", ImageView.class);
    target.post_name_tv = Utils.findRequiredViewAsType(source, R.id.post_name_tv, "field 'post_name_tv'", TextView.class);
    target.post_phone_tv = Utils.findRequiredViewAsType(source, R.id.post_phone_tv, "field 'post_phone_tv'", TextView.class);
    target.post_email_tv = Utils.findRequiredViewAsType(source, R.id.post_email_tv, "field 'post_email_tv'", TextView.class);
    target.post_address_tv = Utils.findRequiredViewAsType(source, R.id.post_address_tv, "field 'post_address_tv'", TextView.class);
    target.customer_service_phone_tv = Utils.findRequiredViewAsType(source, R.id.customer_service_phone_tv, "field 'customer_service_phone_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    ShowPostAddressActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.show_post_back_img = null;
    target.post_name_tv = null;
    target.post_phone_tv = null;
    target.post_email_tv = null;
    target.post_address_tv = null;
    target.customer_service_phone_tv = null;
  }
}
