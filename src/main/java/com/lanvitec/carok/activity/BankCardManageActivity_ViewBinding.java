/*
 * Binds the back image and bank card list that BankCardManageActivity reads, looking each up by
 * resource id into the activity's fields; unbind sets those fields back to null.
 */
package com.lanvitec.carok.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class BankCardManageActivity_ViewBinding implements Unbinder {
  private BankCardManageActivity target;

  public BankCardManageActivity_ViewBinding(BankCardManageActivity target, View source) {
    this.target = target;

    target.manage_bank_back_img = Utils.findRequiredViewAsType(source, R.id.manage_bank_back_img, "field 'manage_bank_back_img'", ImageView.class);
    target.manage_bank_list = Utils.findRequiredViewAsType(source, R.id.manage_bank_list, "field 'manage_bank_list'", ListView.class);
  }

  @Override
  public void unbind() {
    BankCardManageActivity target = this.target;
    // target is already null after the first unbind, so a second call throws and each binding can
    // be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.manage_bank_back_img = null;
    target.manage_bank_list = null;
  }
}
