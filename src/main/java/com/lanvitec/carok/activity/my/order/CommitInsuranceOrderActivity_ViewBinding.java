/*
 * Connects the activity's view fields to views in an inflated layout. The constructor finds each
 * view by id, casts it to the field's type and stores it in the matching field.
 * Utils.findRequiredViewAsType throws if a view is missing or has the wrong type. unbind later
 * sets every field back to null.
 */
package com.lanvitec.carok.activity.my.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class CommitInsuranceOrderActivity_ViewBinding implements Unbinder {
  private CommitInsuranceOrderActivity target;

  /**
   * Fills all eleven fields at once, so the layout passed as source must contain every listed id.
   */
  public CommitInsuranceOrderActivity_ViewBinding(CommitInsuranceOrderActivity target,
      View source) {
    this.target = target;

    target.review_back_img = Utils.findRequiredViewAsType(source, R.id.review_back_img, "field 'review_back_img'", ImageView.class);
    target.idcard_upload_tv = Utils.findRequiredViewAsType(source, R.id.idcard_upload_tv, "field 'idcard_upload_tv'", TextView.class);
    target.idcard_layout = Utils.findRequiredViewAsType(source, R.id.idcard_layout, "field 'idcard_layout'", RelativeLayout.class);
    target.apply_name_et = Utils.findRequiredViewAsType(source, R.id.apply_name_et, "field 'apply_name_et'", EditText.class);
    target.contact_type_et = Utils.findRequiredViewAsType(source, R.id.contact_type_et, "field 'contact_type_et'", EditText.class);
    target.apply_idcard_et = Utils.findRequiredViewAsType(source, R.id.apply_idcard_et, "field 'apply_idcard_et'", EditText.class);
    target.idcard_validity_tv = Utils.findRequiredViewAsType(source, R.id.idcard_validity_tv, "field 'idcard_validity_tv'", TextView.class);
    target.account_number_tv = Utils.findRequiredViewAsType(source, R.id.account_number_tv, "field 'account_number_tv'", TextView.class);
    target.bank_card_number_et = Utils.findRequiredViewAsType(source, R.id.bank_card_number_et, "field 'bank_card_number_et'", EditText.class);
    target.protocol_layout = Utils.findRequiredViewAsType(source, R.id.protocol_layout, "field 'protocol_layout'", RelativeLayout.class);
    target.commit_review_tv = Utils.findRequiredViewAsType(source, R.id.commit_review_tv, "field 'commit_review_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    CommitInsuranceOrderActivity target = this.target;
    // A second unbind finds target already null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding drops its reference to the activity before the fields are
    // emptied.
    this.target = null;

    target.review_back_img = null;
    target.idcard_upload_tv = null;
    target.idcard_layout = null;
    target.apply_name_et = null;
    target.contact_type_et = null;
    target.apply_idcard_et = null;
    target.idcard_validity_tv = null;
    target.account_number_tv = null;
    target.bank_card_number_et = null;
    target.protocol_layout = null;
    target.commit_review_tv = null;
  }
}
