package com.lanvitec.carok.activity.uploadimg;

import android.app.Activity;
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
 * Screen for capturing one odometer photo and uploading it for an order.
 */
public class UploadMilesActivity extends BaseActivity implements View.OnClickListener, TakePhoto.TakeResultListener, InvokeListener {
    @BindView(R.id.upload_miles_pic)
    ImageView upload_miles_pic;
    @BindView(R.id.upload_miles_commit)
    TextView upload_miles_commit;
    @BindView(R.id.tv_photo)
    TextView tv_photo;
    private TakePhotoUtil takePhotoUtil;
    private TakePhoto takePhoto;
    private ImageUploader milesUploader;
    private String imagePath = "";
    private int cardType;
    String orderId;
    private InvokeParam invokeParam;
    private OrderInfoDataBean orderInfo;


    /**
     * Passes whenever imagePath is non-empty, including when initData filled it with a stored
     * server image name.
     */
    private boolean hasImageSelected() {
        if (AppUtils.isTextEmpty(imagePath)) {
            ToastUtils.showShortToast(UploadMilesActivity.this, getResources().getString(R.string.complete_data_up_mile_un));
            return false;
        }
        return true;
    }

    /**
     * 289 is posted by the miles uploader callback and ends the screen with RESULT_OK.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 289: //里程照片上传，成功
                    UploadMilesActivity.this.setResult(Activity.RESULT_OK);
                    UploadMilesActivity.this.finish();
                    AppUtils.prepareActivity(UploadMilesActivity.this);
                    break;
            }
        }
    };

    @Override
    public void takeSuccess(TResult result) { }

    @Override
    public void takeFail(TResult result, String msg) { }

    @Override
    public void takeCancel() { }

    /**
     * Only crop output named car_miles_photo is accepted, the same name that initView deletes.
     */
    @Override
    public void cropResult(String imagePath) {
        CommonDialog.dismissDialog();
        if (AppUtils.getFileName(imagePath).equals("car_miles_photo")) {
            // The submit button changes background once a photo is present.
            upload_miles_commit.setBackground(getResources().getDrawable(R.drawable.btn_ripple_blue_light));
            upload_miles_pic.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoadHelper.loadListImage(this, imagePath, upload_miles_pic);
            this.imagePath = imagePath;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_miles;
    }

    @Override
    protected void initView() {
        orderId = getIntent().getStringExtra("orderid");
        orderInfo = (OrderInfoDataBean) getIntent().getSerializableExtra("OrderInfoDataBean");
        cardType = getIntent().getIntExtra("type", 0);

        AppUtils.deleteCachedFile("car_miles_photo");

        takePhotoUtil = new TakePhotoUtil(this, takePhoto);

        milesUploader = new ImageUploader(this);
        milesUploader.setCallback(new ImageUploader.UploadCallback() {
            @Override
            public void onResult(boolean success) {
                handler.sendEmptyMessage(289);
            }
        });

    }

    @Override
    @OnClick({R.id.upload_miles_pic, R.id.tv_photo,R.id.upload_miles_commit,R.id.tv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.upload_miles_pic:
            case R.id.tv_photo:
                // 8 comes back as the request code checked in onActivityResult.
                takePhotoUtil.initNewDialog(8);
                break;
            case R.id.tv_back:
                finish();
                AppUtils.prepareActivity(this);
                break;
            case R.id.upload_miles_commit:
                if (hasImageSelected()) {
                    milesUploader.setType("carodometer");
                    milesUploader.setFilePath(imagePath);
                    milesUploader.setOrderId(orderId);
                    milesUploader.upload();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Here the base class receives the result before TakePhoto.
        super.onActivityResult(requestCode, resultCode, data);
        getTakePhoto().onActivityResult(requestCode, resultCode, data);

        // request handled by TakePhotoUtil itself
        if (requestCode == 19) {
            takePhotoUtil.onActivityResult(requestCode, resultCode, data);
        }

        // result delivered by the ID card camera
        if (resultCode == 17) {
            final String imagePath = IDCardCamera.getImagePath(data);
            CommonDialog.dismissDialog();
            if (!AppUtils.isTextEmpty(imagePath)) {
                // Matches the code passed to initNewDialog(8).
                if (requestCode == 8) {
                    upload_miles_commit.setBackground(getResources().getDrawable(R.drawable.btn_ripple_blue_light));
                    upload_miles_pic.setScaleType(ImageView.ScaleType.FIT_XY);
                    ImageLoadHelper.loadListImage(this, imagePath, upload_miles_pic);
                    this.imagePath = imagePath;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void initData() {
        // Without the order extra or its car info, nothing is prefilled.
        if(orderInfo == null){
            return;
        }
        OrderInfoDataBean.UsercarinfoBean usercarinfo = orderInfo.usercarinfo;
        if(usercarinfo == null){
            return;
        }
        if(!AppUtils.isTextEmpty(usercarinfo.img_origin)){
            ImageLoadHelper.loadImage(this,AppConfig.server("https://www.app-server.example/img/license/") + orderInfo.usercarinfo.img_origin,upload_miles_pic);
            // Stores the server image name, not a local file path, as the current image.
            imagePath = orderInfo.usercarinfo.img_origin;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any dialog still shown through CommonDialog when the screen goes away.
        CommonDialog.dismissDialog();
    }
}
