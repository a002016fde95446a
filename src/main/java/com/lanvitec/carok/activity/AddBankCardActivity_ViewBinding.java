/*
 * Butter Knife view binding for AddBankCardActivity. The constructor looks up each view by id in
 * source, casts it to the field's declared type and assigns it to the matching activity field.
 * unbind sets those fields back to null. findRequiredViewAsType fails when a view is missing or
 * has the wrong type, and uses the quoted field name in its message.
 */
package com.lanvitec.carok.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  public AddBankCardActivity_ViewBinding(AddBankCardActivity target, View source) {
    this.target = target;

    target.add_bank_card_back_img = Utils.findRequiredViewAsType(source, R.id.add_bank_card_back_img, "field 'add_bank_card_back_img'", ImageView.class);
    target.cardholder_et = Utils.findRequiredViewAsType(source, R.id.cardholder_et, "field 'cardholder_et'", EditText.class);
    target.identity_number_et = Utils.findRequiredViewAsType(source, R.id.identity_number_et, "field 'identity_number_et'", EditText.class);
    target.bank_card_number_et = Utils.findRequiredViewAsType(source, R.id.bank_card_number_et, "field 'bank_card_number_et'", EditText.class);
    target.phone_number_et = Utils.findRequiredViewAsType(source, R.id.phone_number_et, "field 'phone_number_et'", EditText.class);
    target.verifi_number_tv = Utils.findRequiredViewAsType(source, R.id.verifi_number_tv, "field 'verifi_number_tv'", TextView.class);
    target.verifi_number_et = Utils.findRequiredViewAsType(source, R.id.verifi_number_et, "field 'verifi_number_et'", EditText.class);
    target.add_bank_tv = Utils.findRequiredViewAsType(source, R.id.add_bank_tv, "field 'add_bank_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    AddBankCardActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means this binding no longer refers to the activity once
    // unbind returns.
    this.target = null;

    target.add_bank_card_back_img = null;
    target.cardholder_et = null;
    target.identity_number_et = null;
    target.bank_card_number_et = null;
    target.phone_number_et = null;
    target.verifi_number_tv = null;
    target.verifi_number_et = null;
    target.add_bank_tv = null;
  }
}
