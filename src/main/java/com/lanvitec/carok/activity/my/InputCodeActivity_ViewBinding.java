/*
 * Connects the code-entry screen to its layout. It fills five view fields and routes clicks on the
 * support link, the resend link and the back button to the activity's single onClick, which tells
 * them apart by view id. The three clickable views are kept in fields here so unbind can detach
 * their listeners after clearing the activity's fields.
 */
package com.lanvitec.carok.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;
import com.lanvitec.carok.view.InputCodeView;

public class InputCodeActivity_ViewBinding implements Unbinder {
    private InputCodeActivity target;

    private View toPswLoginView;
    private View resendView;
    private View backView;

    public InputCodeActivity_ViewBinding(final InputCodeActivity target, View source) {
        this.target = target;

        target.tv_phone_num = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tv_phone_num'", TextView.class);

        // The description names both the field and the method, so a missing view can be traced to
        // whichever binding needs it.
        View view = Utils.findRequiredView(source, R.id.tv_to_psw_login, "field 'tv_to_psw_login' and method 'onClick'");
        target.tv_to_psw_login = Utils.castView(view, R.id.tv_to_psw_login, "field 'tv_to_psw_login'", TextView.class);
        toPswLoginView = view;
        // DebouncingOnClickListener drops a click that arrives right after another one, so a
        // double tap on a link does not call onClick twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_resend, "field 'tv_resend' and method 'onClick'");
        target.tv_resend = Utils.castView(view, R.id.tv_resend, "field 'tv_resend'", TextView.class);
        resendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
        target.inputCode = Utils.findRequiredViewAsType(source, R.id.inputCode, "field 'inputCode'", InputCodeView.class);

        // The back button has no field in the activity, only the click route, so only backView
        // keeps a reference to it.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        InputCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_phone_num = null;
        target.tv_to_psw_login = null;
        target.tv_resend = null;
        target.tv_second = null;
        target.inputCode = null;

        // Listeners are removed because each one holds the activity; clearing only the fields
        // would leave the views pointing at it.
        toPswLoginView.setOnClickListener(null);
        toPswLoginView = null;
        resendView.setOnClickListener(null);
        resendView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
