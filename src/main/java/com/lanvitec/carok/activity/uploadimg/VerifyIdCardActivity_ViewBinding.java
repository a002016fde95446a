/*
 * Binds VerifyIdCardActivity to its layout by looking up thirteen views under the given root and
 * writing each into the matching activity field, checked against that field's type. unbind sets
 * those fields back to null. No click listeners are attached here; the activity registers its own
 * in initView.
 */
package com.lanvitec.carok.activity.uploadimg;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;
import com.lanvitec.carok.widget.MyScrollView;

public class VerifyIdCardActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value marks the bindings as cleared.
     */
    private VerifyIdCardActivity target;

    public VerifyIdCardActivity_ViewBinding(VerifyIdCardActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted field description if the id is missing
        // from the layout or the view is not of the given class, so a mismatch fails at bind time.
        target.idcard_back_img = Utils.findRequiredViewAsType(source, R.id.idcard_back_img, "field 'idcard_back_img'", ImageView.class);
        target.upload_card_commit = Utils.findRequiredViewAsType(source, R.id.upload_card_commit, "field 'upload_card_commit'", TextView.class);
        target.idcard_scroll = Utils.findRequiredViewAsType(source, R.id.idcard_scroll, "field 'idcard_scroll'", MyScrollView.class);
        target.idcard_positive_img = Utils.findRequiredViewAsType(source, R.id.idcard_positive_img, "field 'idcard_positive_img'", ImageView.class);
        target.idcard_positive_delete_bt = Utils.findRequiredViewAsType(source, R.id.idcard_positive_delete_bt, "field 'idcard_positive_delete_bt'", ImageView.class);
        target.idcard_negative_img = Utils.findRequiredViewAsType(source, R.id.idcard_negative_img, "field 'idcard_negative_img'", ImageView.class);
        target.idcard_negative_delete_bt = Utils.findRequiredViewAsType(source, R.id.idcard_negative_delete_bt, "field 'idcard_negative_delete_bt'", ImageView.class);
        target.idcard_name_et = Utils.findRequiredViewAsType(source, R.id.idcard_name_et, "field 'idcard_name_et'", EditText.class);
        target.idcard_number_et = Utils.findRequiredViewAsType(source, R.id.idcard_number_et, "field 'idcard_number_et'", EditText.class);
        target.upload_idcard_hint_tv = Utils.findRequiredViewAsType(source, R.id.upload_idcard_hint_tv, "field 'upload_idcard_hint_tv'", TextView.class);
        target.upload_idcard_title_tv = Utils.findRequiredViewAsType(source, R.id.upload_idcard_title_tv, "field 'upload_idcard_title_tv'", TextView.class);
        target.upload_idcard_top_hint_tv = Utils.findRequiredViewAsType(source, R.id.upload_idcard_top_hint_tv, "field 'upload_idcard_top_hint_tv'", TextView.class);
        target.upload_img_layout = Utils.findRequiredViewAsType(source, R.id.upload_img_layout, "field 'upload_img_layout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        VerifyIdCardActivity target = this.target;
        // A second call throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the view tree; any use of them
        // after unbind gets null.
        target.idcard_back_img = null;
        target.upload_card_commit = null;
        target.idcard_scroll = null;
        target.idcard_positive_img = null;
        target.idcard_positive_delete_bt = null;
        target.idcard_negative_img = null;
        target.idcard_negative_delete_bt = null;
        target.idcard_name_et = null;
        target.idcard_number_et = null;
        target.upload_idcard_hint_tv = null;
        target.upload_idcard_title_tv = null;
        target.upload_idcard_top_hint_tv = null;
        target.upload_img_layout = null;
    }
}
