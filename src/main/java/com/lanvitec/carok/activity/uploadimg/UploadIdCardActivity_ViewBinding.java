/*
 * Connects UploadIdCardActivity's view fields to the views of its layout in ButterKnife style. The
 * constructor looks up each field's id in the given root view and casts it to the field's type;
 * unbind drops the activity reference and clears every bound field so the activity no longer holds
 * those views.
 */
package com.lanvitec.carok.activity.uploadimg;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;
import com.lanvitec.carok.widget.MyScrollView;

public class UploadIdCardActivity_ViewBinding implements Unbinder {
  private UploadIdCardActivity activity;

  /**
   * findRequiredViewAsType fails when an id is missing from the layout or has another view type,
   * naming the quoted field in that error. bt_positive and bt_negative are bound from ids whose
   * names differ from the fields.
   */
  public UploadIdCardActivity_ViewBinding(UploadIdCardActivity activity, View view) {
    this.activity = activity;
    activity.idcard_back_img = Utils.findRequiredViewAsType(view, R.id.idcard_back_img, "field 'idcard_back_img'", ImageView.class);
    activity.upload_card_commit = Utils.findRequiredViewAsType(view, R.id.upload_card_commit, "field 'upload_card_commit'", TextView.class);
    activity.idcard_scroll = Utils.findRequiredViewAsType(view, R.id.idcard_scroll, "field 'idcard_scroll'", MyScrollView.class);
    activity.idcard_positive_img = Utils.findRequiredViewAsType(view, R.id.idcard_positive_img, "field 'idcard_positive_img'", ImageView.class);
    activity.idcard_negative_img = Utils.findRequiredViewAsType(view, R.id.idcard_negative_img, "field 'idcard_negative_img'", ImageView.class);
    activity.idcard_name_et = Utils.findRequiredViewAsType(view, R.id.idcard_name_et, "field 'idcard_name_et'", EditText.class);
    activity.idcard_number_et = Utils.findRequiredViewAsType(view, R.id.idcard_number_et, "field 'idcard_number_et'", EditText.class);
    activity.idcard_expire_et = Utils.findRequiredViewAsType(view, R.id.idcard_expire_et, "field 'idcard_expire_et'", EditText.class);
    activity.upload_idcard_title_tv = Utils.findRequiredViewAsType(view, R.id.upload_idcard_title_tv, "field 'upload_idcard_title_tv'", TextView.class);
    activity.upload_idcard_top_hint_tv = Utils.findRequiredViewAsType(view, R.id.upload_idcard_top_hint_tv, "field 'upload_idcard_top_hint_tv'", TextView.class);
    activity.bt_positive = Utils.findRequiredViewAsType(view, R.id.bt_phtot_positive, "field 'bt_positive'", TextView.class);
    activity.bt_negative = Utils.findRequiredViewAsType(view, R.id.bt_phtot_negative, "field 'bt_negative'", TextView.class);
  }

  @Override
  public void unbind() {
    UploadIdCardActivity activity = this.activity;
    // A second unbind finds activity already null and throws instead of clearing the fields again.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is dropped before the fields are cleared, so the null check above catches any
    // later call.
    this.activity = null;

    activity.idcard_back_img = null;
    activity.upload_card_commit = null;
    activity.idcard_scroll = null;
    activity.idcard_positive_img = null;
    activity.idcard_negative_img = null;
    activity.idcard_name_et = null;
    activity.idcard_number_et = null;
    activity.idcard_expire_et = null;
    activity.upload_idcard_title_tv = null;
    activity.upload_idcard_top_hint_tv = null;
    activity.bt_positive = null;
    activity.bt_negative = null;
  }
}
