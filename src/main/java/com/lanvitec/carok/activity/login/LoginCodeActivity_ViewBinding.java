/*
 * Binds LoginCodeActivity's four view fields and sends clicks on resend, password login and back
 * to LoginCodeActivity.onClick through debouncing listeners. The constructor throws if a required
 * view is missing or has the wrong type. The clickable views are kept so unbind can detach their
 * listeners, and unbind clears everything and may run only once.
 */
package com.lanvitec.carok.activity.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;
import com.lanvitec.carok.view.InputCodeView;

public class LoginCodeActivity_ViewBinding implements Unbinder {
    private LoginCodeActivity target;

    private View viewTvResend;

    private View viewTvToPswLogin;

    private View viewTvBack;

    public LoginCodeActivity_ViewBinding(final LoginCodeActivity target, View source) {
        this.target = target;

        View view;
        target.tv_phone_num = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tv_phone_num'", TextView.class);
        // tv_resend is both a field and a click target, so it is found once and then cast instead
        // of being looked up twice.
        view = Utils.findRequiredView(source, R.id.tv_resend, "field 'tv_resend' and method 'onClick'");
        target.tv_resend = Utils.castView(view, R.id.tv_resend, "field 'tv_resend'", TextView.class);
        viewTvResend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
        // InputCodeView is a custom view, and this cast checks that the layout really uses that
        // class at this id.
        target.inputCode = Utils.findRequiredViewAsType(source, R.id.inputCode, "field 'inputCode'", InputCodeView.class);
        view = Utils.findRequiredView(source, R.id.tv_to_psw_login, "method 'onClick'");
        viewTvToPswLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        viewTvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginCodeActivity target = this.target;
        // A cleared target means unbind has already run, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.tv_phone_num = null;
        target.tv_resend = null;
        target.tv_second = null;
        target.inputCode = null;

        // Removing the listeners releases the activity that each of them captured.
        viewTvResend.setOnClickListener(null);
        viewTvResend = null;

        viewTvToPswLogin.setOnClickListener(null);
        viewTvToPswLogin = null;

        viewTvBack.setOnClickListener(null);
        viewTvBack = null;
    }
}
