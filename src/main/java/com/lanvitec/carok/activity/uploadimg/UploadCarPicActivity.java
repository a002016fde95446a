package com.lanvitec.carok.activity.uploadimg;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.OrderInfoDataBean;
import com.lanvitec.carok.utils.TakePhotoUtil;

import app.common.AppUtils;
import app.common.CommonDialog;
import app.common.ImageLoadHelper;
import app.common.ImageUploader;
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
import app.common.AppConfig;

/**
 * 上传车辆照片的activity
 */

public class UploadCarPicActivity extends BaseActivity implements View.OnClickListener, TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.upload_car_pic)
    ImageView upload_car_pic;
    @BindView(R.id.upload_car_commit)
    TextView upload_car_commit;

    private String imagePath = "";
    private OrderInfoDataBean orderInfo;
    private int type;
    private String orderId;

    private TakePhotoUtil takePhotoUtil;
    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    private ImageUploader carPicUploader;

    /**
     * Shows a toast and returns false when no image is chosen. Commit relies on this so an empty
     * path is never uploaded.
     */
    private boolean checkImageSelected() {
        if (AppUtils.isTextEmpty(imagePath)) {
            ToastUtils.showShortToast(this, this.getResources().getString(R.string.complete_data_up_car_pic_un));
            return false;
        }
        return true;
    }

    /**
     * A no-argument Handler binds to the looper of the thread that creates it, which is the
     * activity's main thread here. The uploader callback posts a message so that finishing happens
     * on that thread.
     */
    Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 291: upload finished
            if (msg.what == 291) {
                // The result is set before finish() so the caller receives RESULT_OK.
                UploadCarPicActivity.this.setResult(RESULT_OK);
                UploadCarPicActivity.this.finish();
                AppUtils.prepareActivity(UploadCarPicActivity.this);
            }
        }
    };

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // On WAIT the pending call is kept so that onRequestPermissionsResult can resume it once
        // the user answers.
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
        // Only a crop whose file name is car_photo updates the preview. Any other crop output is
        // ignored, though the dialog is still dismissed.
        if (AppUtils.getFileName(path).equals("car_photo")) {
            upload_car_commit.setBackground(this.getResources().getDrawable(R.drawable.btn_ripple_blue_light));
            upload_car_pic.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoadHelper.loadListImage(this, path, upload_car_pic);
            // From here imagePath is a local file path, and commit uploads it as-is.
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
        // Created once and cached. The proxy sends TakePhoto calls through invoke() for the
        // permission check.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_car_pic;
    }

    @Override
    protected void initView() {
        orderInfo = (OrderInfoDataBean) getIntent().getSerializableExtra("OrderInfoDataBean");
        type = getIntent().getIntExtra("type", 0);
        orderId = getIntent().getStringExtra("orderid");
        // Clears a cached car_photo file from earlier use before a new photo is taken.
        AppUtils.deleteCachedFile("car_photo");
        // The takePhoto field is read directly, so this depends on getTakePhoto() having run
        // already. onCreate does that before super.onCreate.
        takePhotoUtil = new TakePhotoUtil(this, takePhoto);
        carPicUploader = new ImageUploader(this);
        carPicUploader.setCallback(new ImageUploader.UploadCallback() {
            @Override
            public void onResult(boolean success) {
                // The success flag is not passed on. Every finished upload sends 291, and the
                // activity closes with RESULT_OK.
                uploadHandler.sendEmptyMessage(291);
            }
        });
    }

    @Override
    protected void initData() {
        // Without order or car info nothing is preloaded. imagePath stays empty, so commit stays
        // blocked until a photo is taken.
        if (orderInfo == null) return;
        if (orderInfo.usercarinfo == null) return;
        if (!AppUtils.isTextEmpty(orderInfo.usercarinfo.img_origin)) {
            String url = AppConfig.server("http://www.license-images.example/img/license/") + orderInfo.usercarinfo.img_origin;
            ImageLoadHelper.loadImage(this, url, upload_car_pic);
            // Here imagePath holds the server-side image name, not a local path. Committing
            // without retaking sends that name.
            imagePath = orderInfo.usercarinfo.img_origin;
        }
    }

    @Override
    @OnClick({R.id.upload_car_pic, R.id.tv_back, R.id.tv_photo, R.id.upload_car_commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.upload_car_pic:
            case R.id.tv_photo:
                // 9: request code for the car photo
                takePhotoUtil.initNewDialog(9);
                break;
            case R.id.upload_car_commit:
                // The upload runs only with a non-empty imagePath.
                if (checkImageSelected()) {
                    carPicUploader.setType("carbody");
                    carPicUploader.setFilePath(imagePath);
                    carPicUploader.setOrderId(orderId);
                    carPicUploader.upload();
                }
                break;
            case R.id.tv_back:
                finish();
                AppUtils.prepareActivity(UploadCarPicActivity.this);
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
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto restores its state before the base class sets up the screen.
        this.getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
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
            // request, but only request 9 updates the preview.
            String path = IDCardCamera.getImagePath(data);
            CommonDialog.dismissDialog();
            // For an empty path the dialog closes and the current image and imagePath stay
            // unchanged.
            if (AppUtils.isTextEmpty(path)) return;
            if (requestCode == 9) {
                upload_car_commit.setBackground(this.getResources().getDrawable(R.drawable.btn_ripple_blue_light));
                upload_car_pic.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoadHelper.loadListImage(this, path, upload_car_pic);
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
