/*
 * Connects the views of UploadDrivingActivity to its @BindView fields. The constructor finds each
 * view in the source by id, checks it has the expected type and assigns it to the matching field.
 * unbind later sets all those fields to null. The object keeps its target only until unbind, which
 * must be called at most once.
 */
package com.lanvitec.carok.activity.uploadimg;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class UploadDrivingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private UploadDrivingActivity target;

  public UploadDrivingActivity_ViewBinding(UploadDrivingActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws when the id is absent or the view has a
    // different type. The quoted field name appears in that error message.
    target.replenish_stuff_back_img = Utils.findRequiredViewAsType(source,
        R.id.replenish_stuff_back_img, "field 'replenish_stuff_back_img'", ImageView.class);
    target.driving_positive_img = Utils.findRequiredViewAsType(source, R.id.driving_positive_img,
        "field 'driving_positive_img'", ImageView.class);
    target.driving_negative_img = Utils.findRequiredViewAsType(source, R.id.driving_negative_img,
        "field 'driving_negative_img'", ImageView.class);
    target.immidite_upload_tv = Utils.findRequiredViewAsType(source, R.id.immidite_upload_tv,
        "field 'immidite_upload_tv'", TextView.class);
    target.drivecard_name_et = Utils.findRequiredViewAsType(source, R.id.drivecard_name_et,
        "field 'drivecard_name_et'", EditText.class);
    target.drivecard_number_et = Utils.findRequiredViewAsType(source, R.id.drivecard_number_et,
        "field 'drivecard_number_et'", EditText.class);
    target.drivecard_vin_et = Utils.findRequiredViewAsType(source, R.id.drivecard_vin_et,
        "field 'drivecard_vin_et'", EditText.class);
    target.drivecard_motor_et = Utils.findRequiredViewAsType(source, R.id.drivecard_motor_et,
        "field 'drivecard_motor_et'", EditText.class);
    // The field names differ from the layout ids here: bt_positive is bound to bt_phtot_positive.
    target.bt_positive = Utils.findRequiredViewAsType(source, R.id.bt_phtot_positive,
        "field 'bt_positive'", TextView.class);
    target.bt_negative = Utils.findRequiredViewAsType(source, R.id.bt_phtot_negative,
        "field 'bt_negative'", TextView.class);
  }

  @Override
  public void unbind() {
    UploadDrivingActivity target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second call fails at the check above.
    this.target = null;

    target.replenish_stuff_back_img = null;
    target.driving_positive_img = null;
    target.driving_negative_img = null;
    target.immidite_upload_tv = null;
    target.drivecard_name_et = null;
    target.drivecard_number_et = null;
    target.drivecard_vin_et = null;
    target.drivecard_motor_et = null;
    target.bt_positive = null;
    target.bt_negative = null;
  }
}
