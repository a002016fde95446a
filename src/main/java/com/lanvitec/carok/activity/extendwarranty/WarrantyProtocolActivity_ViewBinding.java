/*
 * Wires a WarrantyProtocolActivity to its back image, title, web view, progress bar and pay
 * button, and sends debounced pay-button taps to target.onclick. The back image gets no listener
 * here because initView sets one. unbind nulls those fields, removes the pay listener and throws
 * if it is called again.
 */
package com.lanvitec.carok.activity.extendwarranty;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;
import com.lanvitec.carok.widget.MyWebView;

public class WarrantyProtocolActivity_ViewBinding implements Unbinder {
    private WarrantyProtocolActivity target;

    /**
     * Kept only so unbind can remove the pay button's listener.
     */
    private View viewToPay;

    public WarrantyProtocolActivity_ViewBinding(final WarrantyProtocolActivity target, View source) {
        this.target = target;

        View view;
        target.h5_back_img = Utils.findRequiredViewAsType(source, R.id.h5_back_img, "field 'h5_back_img'", ImageView.class);
        target.h5_title_tv = Utils.findRequiredViewAsType(source, R.id.h5_title_tv, "field 'h5_title_tv'", TextView.class);
        target.h5_webview = Utils.findRequiredViewAsType(source, R.id.h5_webview, "field 'h5_webview'", MyWebView.class);
        target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
        // One lookup fills btn_to_pay and also receives the listener. It fails if the layout lacks
        // this id.
        view = Utils.findRequiredView(source, R.id.btn_to_pay, "field 'btn_to_pay' and method 'onclick'");
        target.btn_to_pay = Utils.castView(view, R.id.btn_to_pay, "field 'btn_to_pay'", Button.class);
        viewToPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onclick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // this.target is nulled before the fields, so a second call finds null and throws.
        WarrantyProtocolActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.h5_back_img = null;
        target.h5_title_tv = null;
        // The activity's onDestroy null check on h5_webview is there to cover this assignment.
        target.h5_webview = null;
        target.pb = null;
        target.btn_to_pay = null;

        // Detaching the listener drops its captured reference to the activity.
        viewToPay.setOnClickListener(null);
        viewToPay = null;
    }
}
