/*
 * Binds LoginActivity's views from the inflated layout and sends clicks from six views to
 * LoginActivity.onClick through debouncing listeners. The constructor fills the activity's fields
 * and throws if a required view is missing or has the wrong type. It keeps each clickable view so
 * unbind can detach its listener. unbind clears the activity's fields and the listeners, and it
 * may run only once.
 */
package com.lanvitec.carok.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and that is how a second unbind call is detected.
     */
    private LoginActivity target;

    /**
     * These views are kept only so unbind can remove their click listeners. Apart from
     * tv_login_agreement, the clickable views have no field on the activity.
     */
    private View viewTvLoginAgreement;

    private View viewBtnLoginPhone;

    private View viewBtnLoginWx;

    private View viewTvLoginPrivacy;

    private View viewTvCb;

    private View viewLlCheck;

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.iv_login_bottom = Utils.findRequiredViewAsType(source, R.id.iv_login_bottom, "field 'iv_login_bottom'", ImageView.class);
        target.cb_login_agreement = Utils.findRequiredViewAsType(source, R.id.cb_login_agreement, "field 'cb_login_agreement'", CheckBox.class);
        // tv_login_agreement is both a field and a click target. It is found once as a plain View
        // and then cast, rather than looked up twice.
        view = Utils.findRequiredView(source, R.id.tv_login_agreement, "field 'tv_login_agreement' and method 'onClick'");
        target.tv_login_agreement = Utils.castView(view, R.id.tv_login_agreement, "field 'tv_login_agreement'", TextView.class);
        viewTvLoginAgreement = view;
        // The debouncing listener ignores clicks that follow each other too closely, then forwards
        // to the shared onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_login_btn = Utils.findRequiredViewAsType(source, R.id.ll_login_btn, "field 'll_login_btn'", LinearLayout.class);
        target.ll_login_agreement = Utils.findRequiredViewAsType(source, R.id.ll_login_agreement, "field 'll_login_agreement'", LinearLayout.class);

        // A view that only has a click method needs no cast. The description string names the
        // method in the error thrown when the view is missing.
        view = Utils.findRequiredView(source, R.id.btn_login_phone, "method 'onClick'");
        viewBtnLoginPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_login_wx, "method 'onClick'");
        viewBtnLoginWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_login_privacy, "method 'onClick'");
        viewTvLoginPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_cb, "method 'onClick'");
        viewTvCb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_check, "method 'onClick'");
        viewLlCheck = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // The first call cleared target, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.iv_login_bottom = null;
        target.cb_login_agreement = null;
        target.tv_login_agreement = null;
        target.ll_login_btn = null;
        target.ll_login_agreement = null;

        // Removing each listener drops its captured reference to the activity, so the views no
        // longer hold on to it.
        viewTvLoginAgreement.setOnClickListener(null);
        viewTvLoginAgreement = null;

        viewBtnLoginPhone.setOnClickListener(null);
        viewBtnLoginPhone = null;

        viewBtnLoginWx.setOnClickListener(null);
        viewBtnLoginWx = null;

        viewTvLoginPrivacy.setOnClickListener(null);
        viewTvLoginPrivacy = null;

        viewTvCb.setOnClickListener(null);
        viewTvCb = null;

        viewLlCheck.setOnClickListener(null);
        viewLlCheck = null;
    }
}
