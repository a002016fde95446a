/*
 * Looks up the six views ChooseBankCardActivity uses, namely the back and add images, the manage
 * and add-card texts, the empty-state layout and the card list, by resource id and casts each into
 * the matching activity field. unbind nulls every field again so the activity no longer holds the
 * views.
 */
package com.lanvitec.carok.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class ChooseBankCardActivity_ViewBinding implements Unbinder {
  private ChooseBankCardActivity target;

  public ChooseBankCardActivity_ViewBinding(ChooseBankCardActivity target, View source) {
    this.target = target;

    // The field-name text passed to each lookup is what names the field when a required view is
    // missing or has the wrong type.
    target.choose_bank_back_img = Utils.findRequiredViewAsType(source, R.id.choose_bank_back_img, "field 'choose_bank_back_img'", ImageView.class);
    target.add_bank_img = Utils.findRequiredViewAsType(source, R.id.add_bank_img, "field 'add_bank_img'", ImageView.class);
    target.bank_manage_tv = Utils.findRequiredViewAsType(source, R.id.bank_manage_tv, "field 'bank_manage_tv'", TextView.class);
    target.add_bank_card_tv = Utils.findRequiredViewAsType(source, R.id.add_bank_card_tv, "field 'add_bank_card_tv'", TextView.class);
    target.add_bank_layouot = Utils.findRequiredViewAsType(source, R.id.add_bank_layouot, "field 'add_bank_layouot'", RelativeLayout.class);
    target.bank_card_list = Utils.findRequiredViewAsType(source, R.id.bank_card_list, "field 'bank_card_list'", ListView.class);
  }

  @Override
  public void unbind() {
    ChooseBankCardActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.choose_bank_back_img = null;
    target.add_bank_img = null;
    target.bank_manage_tv = null;
    target.add_bank_card_tv = null;
    target.add_bank_layouot = null;
    target.bank_card_list = null;
  }
}
