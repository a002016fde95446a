/*
 * ButterKnife binding for UploadCarVerifyActivity. The constructor fills the activity's four view
 * fields from source and sends clicks on the picture, the delete icon, the commit button and
 * tv_back to its onClick through debouncing listeners. The clickable views are kept here so unbind
 * can detach their listeners, and unbind may run only once.
 */
package com.lanvitec.carok.activity.uploadimg;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class UploadCarVerifyActivity_ViewBinding implements Unbinder {
    private UploadCarVerifyActivity target;

    private View picView;
    private View picDelView;
    private View commitView;
    private View backView;

    public UploadCarVerifyActivity_ViewBinding(final UploadCarVerifyActivity target, View source) {
        this.target = target;
        View view;

        // rl_upload_bill only gets a field and no click listener; findRequiredViewAsType throws if
        // the id is missing or the view is not a RelativeLayout.
        target.rl_upload_bill = Utils.findRequiredViewAsType(source, R.id.rl_upload_bill, "field 'rl_upload_bill'", RelativeLayout.class);

        // findRequiredView throws when the id is absent, and castView checks the found view's
        // type; the string names the field and method in either error.
        view = Utils.findRequiredView(source, R.id.upload_bill_pic, "field 'upload_bill_pic' and method 'onClick'");
        target.upload_bill_pic = Utils.castView(view, R.id.upload_bill_pic, "field 'upload_bill_pic'", ImageView.class);
        picView = view;
        // DebouncingOnClickListener ignores further clicks until the current one is handled, so a
        // double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.upload_bill_pic_del, "field 'upload_bill_pic_del' and method 'onClick'");
        target.upload_bill_pic_del = Utils.castView(view, R.id.upload_bill_pic_del, "field 'upload_bill_pic_del'", ImageView.class);
        picDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.upload_bill_commit, "field 'upload_bill_commit' and method 'onClick'");
        // The cast must match the activity's Button field; a different view class under this id
        // fails here rather than later.
        target.upload_bill_commit = Utils.castView(view, R.id.upload_bill_commit, "field 'upload_bill_commit'", Button.class);
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // tv_back has no field in the activity; only its listener is bound, and the view is kept
        // for unbind.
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
        UploadCarVerifyActivity target = this.target;
        // Calling unbind twice throws rather than clearing a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        // All four fields and all listeners are dropped so neither the views nor this binding keep
        // the activity reachable.
        target.rl_upload_bill = null;
        target.upload_bill_pic = null;
        target.upload_bill_pic_del = null;
        target.upload_bill_commit = null;
        picView.setOnClickListener(null);
        picView = null;
        picDelView.setOnClickListener(null);
        picDelView = null;
        commitView.setOnClickListener(null);
        commitView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
