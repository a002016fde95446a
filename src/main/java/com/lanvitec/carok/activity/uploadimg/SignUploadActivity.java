/*
 * Captures a handwritten signature and uploads it for the order ID passed in the intent. The
 * next-step button saves the drawn signature and hands its file to ImageUploader with type
 * signature. The upload callback then either returns RESULT_OK at once, when the type extra is 1,
 * or shows a notice dialog whose button closes the screen.
 */
package com.lanvitec.carok.activity.uploadimg;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.widget.SignView;

import app.common.AppUtils;
import app.common.CommonDialog;
import app.common.ImageUploader;
import app.common.ToastUtils;

/**
 *
 * 签名上传
 */
public class SignUploadActivity extends BaseActivity {
    @BindView(R.id.sign_back_img)
    ImageView sign_back_img;
    @BindView(R.id.sign_view)
    SignView sign_view;
    @BindView(R.id.sign_again_tv)
    TextView sign_again_tv;
    @BindView(R.id.sign_next_step_tv)
    TextView sign_next_step_tv;
    private String orderId;
    private ImageUploader uploadHelper;
    private int signType;
    @Override
    protected int getLayoutId() {
        return R.layout.sign_upload_activity;
    }

    @Override
    protected void initView() {
        // A missing type extra gives 0, so every value other than 1 takes the notice-dialog path
        // after upload.
        signType = getIntent().getIntExtra("type", 0);
        orderId = getIntent().getStringExtra("orderid");
        sign_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                AppUtils.prepareActivity(SignUploadActivity.this);

            }
        });
        sign_again_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sign_view.clear();
            }
        });
        uploadHelper = new ImageUploader(this);
        uploadHelper.setCallback(new ImageUploader.UploadCallback() {
            // The success flag is not read, so both outcomes either close the screen or show the
            // notice.
            @Override
            public void onResult(boolean success) {
                if (signType == 1) {
                    setResult(RESULT_OK);
                    finish();
                    AppUtils.prepareActivity(SignUploadActivity.this);
                } else {
                    showUploadNotice();
                }
            }
        });

        sign_next_step_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty canvas is refused with a toast. If saveSignImage returns false, nothing
                // is uploaded and no message is shown.
                if (!sign_view.isSigned()) {
                    ToastUtils.showShortToast(SignUploadActivity.this, getResources().getString(R.string.canvas_sign_str));
                } else if (sign_view.saveSignImage()) {
                    uploadHelper.setType("signature");
                    uploadHelper.setOrderId(orderId);
                    uploadHelper.setFilePath(sign_view.getSignFileUri());
                    uploadHelper.upload();

                }
            }
        });
    }

    @Override
    protected void initData() {
        if(signType == 1){
            // Only type 1 relabels the button, matching the callback branch that closes right
            // after upload.
            sign_next_step_tv.setText(getResources().getString(R.string.immidite_upload_str));
        }
    }

    private void showUploadNotice() {
        // Inflated with no parent; the title text is replaced, and the acknowledge button
        // dismisses the dialog and closes the screen.
        View insuredHintDialog = LayoutInflater.from(this).inflate(R.layout.insured_hint_dialog, null);
        TextView insuredTitleTv = insuredHintDialog.findViewById(R.id.insured_title_tv);
        insuredTitleTv.setText(getResources().getString(R.string.sign_data_upload_notice_str));
        TextView knowsTv = insuredHintDialog.findViewById(R.id.insured_hint_knows_tv);
        knowsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses the dialog first, then finishes and calls prepareActivity, the same
                // closing steps the back button uses.
                CommonDialog.dismissDialog();
                finish();
                AppUtils.prepareActivity(SignUploadActivity.this);
            }
        });
        CommonDialog.showDialog(this, insuredHintDialog, false);
    }
}
