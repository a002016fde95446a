/*
 * Binds the success screen's two clickable views, tv_back and btn_apply_back, to
 * ApplyFixSuccessActivity.onclick through debouncing listeners. Both views are kept so unbind can
 * detach those listeners; no activity fields are assigned.
 */
package com.lanvitec.carok.activity.mycar;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class ApplyFixSuccessActivity_ViewBinding implements Unbinder {
    private ApplyFixSuccessActivity target;

    private View backView;
    private View applyBackView;

    public ApplyFixSuccessActivity_ViewBinding(ApplyFixSuccessActivity target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.tv_back, "method 'onclick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_apply_back, "method 'onclick'");
        applyBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ApplyFixSuccessActivity t = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing the
        // listeners twice.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        this.backView.setOnClickListener(null);
        this.backView = null;
        this.applyBackView.setOnClickListener(null);
        this.applyBackView = null;
    }
}
