/*
 * Binds the eleven views of ScanIdCardActivity's layout into its package-visible fields when
 * constructed, and sets them all back to null in unbind. Each lookup goes through
 * findRequiredViewAsType, which throws with the quoted field description if the ID is absent or
 * the view has another type, so the layout must contain every one of these IDs.
 */
package com.lanvitec.carok.activity.uploadimg;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;
import com.lanvitec.carok.widget.MyScrollView;

public class ScanIdCardActivity_ViewBinding implements Unbinder {
  private ScanIdCardActivity target;

  public ScanIdCardActivity_ViewBinding(ScanIdCardActivity target, View source) {
    this.target = target;

    target.upload_card_commit = Utils.findRequiredViewAsType(source, R.id.upload_card_commit, "field 'upload_card_commit'", TextView.class);
    target.idcard_scroll = Utils.findRequiredViewAsType(source, R.id.idcard_scroll, "field 'idcard_scroll'", MyScrollView.class);
    target.idcard_positive_img = Utils.findRequiredViewAsType(source, R.id.idcard_positive_img, "field 'idcard_positive_img'", ImageView.class);
    target.upload_idcard_positive_tv = Utils.findRequiredViewAsType(source, R.id.upload_idcard_positive_tv, "field 'upload_idcard_positive_tv'", TextView.class);
    target.idcard_positive_delete_bt = Utils.findRequiredViewAsType(source, R.id.idcard_positive_delete_bt, "field 'idcard_positive_delete_bt'", ImageView.class);
    target.idcard_negative_img = Utils.findRequiredViewAsType(source, R.id.idcard_negative_img, "field 'idcard_negative_img'", ImageView.class);
    target.upload_idcard_negative_tv = Utils.findRequiredViewAsType(source, R.id.upload_idcard_negative_tv, "field 'upload_idcard_negative_tv'", TextView.class);
    target.idcard_negative_delete_bt = Utils.findRequiredViewAsType(source, R.id.idcard_negative_delete_bt, "field 'idcard_negative_delete_bt'", ImageView.class);
    target.idcard_name_et = Utils.findRequiredViewAsType(source, R.id.idcard_name_et, "field 'idcard_name_et'", EditText.class);
    target.idcard_number_et = Utils.findRequiredViewAsType(source, R.id.idcard_number_et, "field 'idcard_number_et'", EditText.class);
    // The toolbar field is bound to R.id.toolBar, whose capitalisation differs from the field
    // name; a change to this layout ID must be made both here and in the activity's @BindView.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ScanIdCardActivity target = this.target;
    // Clearing the target before nulling the fields makes a second unbind throw instead of running
    // twice; the activity must not use these views after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upload_card_commit = null;
    target.idcard_scroll = null;
    target.idcard_positive_img = null;
    target.upload_idcard_positive_tv = null;
    target.idcard_positive_delete_bt = null;
    target.idcard_negative_img = null;
    target.upload_idcard_negative_tv = null;
    target.idcard_negative_delete_bt = null;
    target.idcard_name_et = null;
    target.idcard_number_et = null;
    target.toolbar = null;
  }
}
