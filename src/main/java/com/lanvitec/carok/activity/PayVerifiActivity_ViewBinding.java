/*
 * Connects the five view fields of PayVerifiActivity to views found in the source view by their
 * IDs; Butter Knife's findRequiredViewAsType fails if a view is missing or has the wrong type.
 * unbind sets those fields back to null.
 */
package com.lanvitec.carok.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class PayVerifiActivity_ViewBinding implements Unbinder {
    private PayVerifiActivity target;

    public PayVerifiActivity_ViewBinding(PayVerifiActivity target, View source) {
        this.target = target;

        target.pay_verifi_back_img = Utils.findRequiredViewAsType(source, R.id.pay_verifi_back_img, "field 'pay_verifi_back_img'", ImageView.class);
        target.verifi_phone_tv = Utils.findRequiredViewAsType(source, R.id.verifi_phone_tv, "field 'verifi_phone_tv'", TextView.class);
        target.verifi_et = Utils.findRequiredViewAsType(source, R.id.verifi_et, "field 'verifi_et'", EditText.class);
        target.verifi_code_tv = Utils.findRequiredViewAsType(source, R.id.verifi_code_tv, "field 'verifi_code_tv'", TextView.class);
        target.verifi_pay_tv = Utils.findRequiredViewAsType(source, R.id.verifi_pay_tv, "field 'verifi_pay_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        PayVerifiActivity target = this.target;
        // A second unbind call throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what lets a repeated unbind be detected.
        this.target = null;

        target.pay_verifi_back_img = null;
        target.verifi_phone_tv = null;
        target.verifi_et = null;
        target.verifi_code_tv = null;
        target.verifi_pay_tv = null;
    }
}
