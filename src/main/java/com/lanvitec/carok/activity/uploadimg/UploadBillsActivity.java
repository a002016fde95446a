/*
 * Lets the user pick or shoot one invoice photo and upload it against an order. Tapping the
 * preview or the photo text opens TakePhotoUtil's chooser. The chosen file comes back in
 * onActivityResult, where it is previewed and remembered in imagePath. Commit refuses while no
 * path is set; otherwise it hands the order id and path to upload, which a subclass may replace.
 */
package com.lanvitec.carok.activity.uploadimg;

import android.content.Intent;
import android.widget.ImageView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.utils.TakePhotoUtil;

import app.common.AppUtils;
import app.common.DialogHelper;
import app.common.ImageLoader2;
import app.common.ImageUploader;
import app.common.ToastUtils;

import org.devio.takephoto.idcardcamera.camera.IDCardCamera;

/**
 * 上传订单的购车发票：拍照或从相册选一张，提交上传，成功后以 RESULT_OK 返回
 */
public class UploadBillsActivity extends BaseActivity {
    /** 拍照请求码，相机以 17 返回 */
    private static final int BILL_PHOTO = 9;
    private ImageView billImage;
    private TakePhotoUtil takePhotoUtil;
    private ImageUploader billUploader;
    /**
     * Empty until a photo comes back; the commit check reads it.
     */
    private String imagePath = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_bills;
    }

    @Override
    protected void initView() {
        // Read once here and captured by the commit listener.
        String orderId = getIntent().getStringExtra("orderid");
        billImage = findViewById(R.id.upload_bill_pic);
        takePhotoUtil = new TakePhotoUtil(this, null);
        billUploader = new ImageUploader(this);
        billUploader.setCallback(success -> {
            setResult(RESULT_OK);
            finish();
        });
        billImage.setOnClickListener(v -> takePhotoUtil.initNewDialog(BILL_PHOTO));
        findViewById(R.id.tv_photo).setOnClickListener(v -> takePhotoUtil.initNewDialog(BILL_PHOTO));
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        findViewById(R.id.upload_bill_commit).setOnClickListener(v -> {
            if (AppUtils.isTextEmpty(imagePath)) {
                ToastUtils.showShortToast(this, getString(R.string.complete_data_up_bill_un));
                return;
            }
            upload(orderId, imagePath);
        });
    }

    /** 提交发票照片，上传成功后以 RESULT_OK 返回 */
    protected void upload(String orderId, String path) {
        // Type, file and order id are set again on each call, so a retry sends the current photo.
        billUploader.setType("invoice");
        billUploader.setFilePath(path);
        billUploader.setOrderId(orderId);
        billUploader.upload();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 19: a picture chosen from the album goes through the camera screen's crop first.
        if (requestCode == 19) {
            takePhotoUtil.onActivityResult(requestCode, resultCode, data);
        }
        // Only result code 17 for this request counts as a photo; a cancelled or other result
        // leaves imagePath unchanged.
        if (requestCode == BILL_PHOTO && resultCode == 17) {
            DialogHelper.dismissDialog();
            String path = IDCardCamera.getImagePath(data);
            // An empty path also keeps the previous photo and preview.
            if (!AppUtils.isTextEmpty(path)) {
                imagePath = path;
                // FIT_XY stretches the photo to fill the preview box.
                billImage.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoader2.loadListImage(this, path, billImage);
            }
        }
    }
}
