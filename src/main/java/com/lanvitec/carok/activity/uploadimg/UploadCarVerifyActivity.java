package com.lanvitec.carok.activity.uploadimg;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.utils.TakePhotoUtil;

import app.common.AppUtils;
import app.common.CarImageUploader;
import app.common.CommonDialog;
import app.common.ImageLoadHelper;
import app.common.ToastUtils;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.idcardcamera.camera.IDCardCamera;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

/**
 * 上传合格证的activity
 */
public class UploadCarVerifyActivity extends BaseActivity implements View.OnClickListener, TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.rl_upload_bill)
    RelativeLayout rl_upload_bill;
    @BindView(R.id.upload_bill_pic)
    ImageView upload_bill_pic;
    @BindView(R.id.upload_bill_pic_del)
    ImageView upload_bill_pic_del;
    @BindView(R.id.upload_bill_commit)
    Button upload_bill_commit;

    private String imagePath = "";
    private int type;
    String orderId;

    private TakePhotoUtil takePhotoUtil;
    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    private CarImageUploader billUploader;

    /**
     * Shows a toast and returns false when no certificate image is set. Commit relies on this to
     * skip the upload.
     */
    private boolean checkImageSelected() {
        if (AppUtils.isTextEmpty(imagePath)) {
            ToastUtils.showShortToast(this, this.getResources().getString(R.string.complete_data_up_bill_un));
            return false;
        }
        return true;
    }

    /**
     * The handler is bound to the main looper because it is created with the activity. Upload
     * completion is posted here so that finish() runs on that thread.
     */
    Handler uploadHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 292: upload finished
            if (msg.what == 292) {
                setResult(RESULT_OK);
                finish();
                AppUtils.prepareActivity(UploadCarVerifyActivity.this);
            }
        }
    };

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void takeSuccess(TResult result) {

    }

    @Override
    public void cropResult(final String path) {
        CommonDialog.dismissDialog();

        // Only a crop named car_certify_p_photo updates the preview. Other crops are ignored after
        // the dialog closes.
        if (AppUtils.getFileName(path).equals("car_certify_p_photo")) {
            upload_bill_commit.setBackground(this.getResources().getDrawable(R.drawable.btn_ripple_blue_light));
            upload_bill_pic.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoadHelper.loadListImage(this, path, upload_bill_pic);
            // The visible delete icon doubles as the "image present" flag that onClick checks
            // before reopening the camera.
            upload_bill_pic_del.setVisibility(View.VISIBLE);
            imagePath = path;
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    /**
     * 初始化TakePhoto
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(
                    new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_car_verify;
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", 0);
        orderId = getIntent().getStringExtra("orderid");
        // Note this clears car_bill_photo, while delete and crop use car_certify_p_photo.
        AppUtils.deleteCachedFile("car_bill_photo");
        takePhotoUtil = new TakePhotoUtil(this, takePhoto);
        // The same aspect handling is applied to the image and to its container so the two keep
        // matching sizes.
        AppUtils.applyAspectRatio(this, upload_bill_pic);
        AppUtils.applyAspectLayout(this, rl_upload_bill);
        billUploader = new CarImageUploader(this);
        billUploader.setUploadListener(new CarImageUploader.CarUploadCallback() {
            @Override
            public void onUploadFinished(boolean success) {
                // The success flag is ignored. Any finished upload sends 292, and the activity
                // closes with RESULT_OK.
                uploadHandler.sendEmptyMessage(292);
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    @OnClick({R.id.upload_bill_pic, R.id.upload_bill_pic_del, R.id.upload_bill_commit, R.id.tv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.upload_bill_pic:
                // Tapping the picture opens the camera only while the delete icon is GONE. Once an
                // image is shown, it has to be deleted before retaking.
                if (upload_bill_pic_del.getVisibility() == View.GONE) {
                    // 15: request code for the certificate photo
                    takePhotoUtil.initNewDialog(15);
                }
                break;
            case R.id.upload_bill_pic_del:
                // Delete restores the grey button and the placeholder and hides the icon. It also
                // clears imagePath, so commit is blocked until a new photo is set.
                upload_bill_commit.setBackgroundColor(getResources().getColor(R.color.btn_bg_grey));
                upload_bill_pic.setImageResource(R.mipmap.img_car_certificate);
                upload_bill_pic_del.setVisibility(View.GONE);
                imagePath = "";
                AppUtils.deleteCachedFile("car_certify_p_photo");
                break;
            case R.id.upload_bill_commit:
                if (checkImageSelected()) {
                    billUploader.setType("hege");
                    billUploader.setImagePath(imagePath);
                    // orderId from the intent is sent as the car id.
                    billUploader.setCarId(orderId);
                    billUploader.upload();
                }
                break;
            case R.id.tv_back:
                finish();
                AppUtils.prepareActivity(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        this.getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to TakePhoto first. The checks below handle the codes it leaves.
        this.getTakePhoto().onActivityResult(requestCode, resultCode, data);
        // 19: request handled by TakePhotoUtil
        if (requestCode == 19) {
            takePhotoUtil.onActivityResult(requestCode, resultCode, data);
        }
        // 17: result carrying an image path from IDCardCamera
        if (resultCode == 17) {
            // resultCode 17 is checked whatever the requestCode. The dialog is dismissed for any
            // request, but only request 15 updates the preview.
            String path = IDCardCamera.getImagePath(data);
            CommonDialog.dismissDialog();
            // For an empty path the dialog closes and the current image and imagePath stay
            // unchanged.
            if (AppUtils.isTextEmpty(path)) return;
            if (requestCode == 15) {
                upload_bill_commit.setBackground(this.getResources().getDrawable(R.drawable.btn_ripple_blue_light));
                upload_bill_pic.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoadHelper.loadListImage(this, path, upload_bill_pic);
                upload_bill_pic_del.setVisibility(View.VISIBLE);
                imagePath = path;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed on destroy so a dialog left open by a pending capture is not kept past the
        // activity.
        CommonDialog.dismissDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // invokeParam is only set when invoke() returned WAIT; otherwise it may still be null
        // here.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }
}
