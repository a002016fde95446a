/*
 * Connects CompleteDataOrderInActivity to its layout for ButterKnife. The constructor looks up
 * each view by id, stores the text views and the two panels in the activity's fields, and sends
 * clicks on six views to the activity's single onClick. unbind reverses this by clearing those
 * fields and detaching the listeners, and it may run only once per binding.
 */
package com.lanvitec.carok.activity.my.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitec.carok.R;

public class CompleteDataOrderInActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a second unbind call is detected.
     */
    private CompleteDataOrderInActivity target;

    /**
     * These six references exist only so that unbind can remove their click listeners. The back
     * button and the complete button have no field in the activity, so this class is the only
     * place that holds them.
     */
    private View viewUploadDrive;
    private View viewUploadDriveNe;
    private View viewUploadVerify;
    private View viewUploadBill;
    private View viewBack;
    private View viewCompleteData;

    public CompleteDataOrderInActivity_ViewBinding(final CompleteDataOrderInActivity target, View source) {
        this.target = target;

        View view;
        // The description string becomes part of the error that ButterKnife raises when the layout
        // lacks this id.
        view = Utils.findRequiredView(source, R.id.tv_upload_drive, "field 'tv_upload_drive' and method 'onClick'");
        target.tv_upload_drive = Utils.castView(view, R.id.tv_upload_drive, "field 'tv_upload_drive'", TextView.class);
        viewUploadDrive = view;
        // Every listener forwards the clicked view to target.onClick, which branches on its id.
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap is less likely
        // to start an upload screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_upload_drive_ne, "field 'tv_upload_drive_ne' and method 'onClick'");
        target.tv_upload_drive_ne = Utils.castView(view, R.id.tv_upload_drive_ne, "field 'tv_upload_drive_ne'", TextView.class);
        viewUploadDriveNe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_upload_verify, "field 'tv_upload_verify' and method 'onClick'");
        target.tv_upload_verify = Utils.castView(view, R.id.tv_upload_verify, "field 'tv_upload_verify'", TextView.class);
        viewUploadVerify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_upload_bill, "field 'tv_upload_bill' and method 'onClick'");
        target.tv_upload_bill = Utils.castView(view, R.id.tv_upload_bill, "field 'tv_upload_bill'", TextView.class);
        viewUploadBill = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The two panels are looked up without a click listener; initView only toggles their
        // visibility.
        target.ll_not_new = Utils.findRequiredViewAsType(source, R.id.ll_not_new, "field 'll_not_new'", LinearLayout.class);
        target.ll_is_new = Utils.findRequiredViewAsType(source, R.id.ll_is_new, "field 'll_is_new'", LinearLayout.class);
        // These two views are looked up only to receive clicks.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_complete_data, "method 'onClick'");
        viewCompleteData = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CompleteDataOrderInActivity view = target;
        // A repeated unbind throws here instead of touching fields that are already cleared.
        if (view == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the rest of the work, so the check above catches any later call.
        target = null;

        view.tv_upload_drive = null;
        view.tv_upload_drive_ne = null;
        view.tv_upload_verify = null;
        view.tv_upload_bill = null;
        view.ll_not_new = null;
        view.ll_is_new = null;
        // Detaching the listeners means the views no longer hold anonymous listeners that
        // reference the old target.
        viewUploadDrive.setOnClickListener(null);
        viewUploadDrive = null;
        viewUploadDriveNe.setOnClickListener(null);
        viewUploadDriveNe = null;
        viewUploadVerify.setOnClickListener(null);
        viewUploadVerify = null;
        viewUploadBill.setOnClickListener(null);
        viewUploadBill = null;

        viewBack.setOnClickListener(null);
        viewBack = null;

        viewCompleteData.setOnClickListener(null);
        viewCompleteData = null;
    }
}
