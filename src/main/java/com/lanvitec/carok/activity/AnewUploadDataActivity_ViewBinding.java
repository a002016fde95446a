/*
 * Binds the activity's nine view fields by id from a root view and later clears them. The
 * constructor resolves each id with findRequiredViewAsType, which throws naming the field if the
 * view is missing or of another type, so it must run before any bound field is used. unbind clears
 * the activity reference before nulling the fields, so a second call throws IllegalStateException.
 */
package com.lanvitec.carok.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class AnewUploadDataActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null also marks that the bindings are already
     * cleared.
     */
    private AnewUploadDataActivity activity;

    public AnewUploadDataActivity_ViewBinding(AnewUploadDataActivity anewUploadDataActivity, View view) {
        this.activity = anewUploadDataActivity;
        anewUploadDataActivity.anew_data_back_img = Utils.findRequiredViewAsType(view, R.id.anew_data_back_img, "field 'anew_data_back_img'", ImageView.class);
        anewUploadDataActivity.driving_photo_value_tv = Utils.findRequiredViewAsType(view, R.id.driving_photo_value_tv, "field 'driving_photo_value_tv'", TextView.class);
        anewUploadDataActivity.idcard_photo_value_tv = Utils.findRequiredViewAsType(view, R.id.idcard_photo_value_tv, "field 'idcard_photo_value_tv'", TextView.class);
        anewUploadDataActivity.bank_card_photo_value_tv = Utils.findRequiredViewAsType(view, R.id.bank_card_photo_value_tv, "field 'bank_card_photo_value_tv'", TextView.class);
        anewUploadDataActivity.idcard_handheld_value_tv = Utils.findRequiredViewAsType(view, R.id.idcard_handheld_value_tv, "field 'idcard_handheld_value_tv'", TextView.class);
        anewUploadDataActivity.apply_sign_value_tv = Utils.findRequiredViewAsType(view, R.id.apply_sign_value_tv, "field 'apply_sign_value_tv'", TextView.class);
        anewUploadDataActivity.apply_info_value_tv = Utils.findRequiredViewAsType(view, R.id.apply_info_value_tv, "field 'apply_info_value_tv'", TextView.class);
        anewUploadDataActivity.anew_reject_info_tv = Utils.findRequiredViewAsType(view, R.id.anew_reject_info_tv, "field 'anew_reject_info_tv'", TextView.class);
        anewUploadDataActivity.anew_upload_tv = Utils.findRequiredViewAsType(view, R.id.anew_upload_tv, "field 'anew_upload_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        AnewUploadDataActivity anewUploadDataActivity = this.activity;
        // A second unbind stops here instead of nulling fields on an already cleared activity.
        if (anewUploadDataActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // From here on, every bound view field of the activity is null, and any use of one
            // would fail.
            this.activity = null;
            anewUploadDataActivity.anew_data_back_img = null;
            anewUploadDataActivity.driving_photo_value_tv = null;
            anewUploadDataActivity.idcard_photo_value_tv = null;
            anewUploadDataActivity.bank_card_photo_value_tv = null;
            anewUploadDataActivity.idcard_handheld_value_tv = null;
            anewUploadDataActivity.apply_sign_value_tv = null;
            anewUploadDataActivity.apply_info_value_tv = null;
            anewUploadDataActivity.anew_reject_info_tv = null;
            anewUploadDataActivity.anew_upload_tv = null;
        }
    }
}
