package com.lanvitec.carok.activity.uploadimg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.GetUserInfoBean;
import com.lanvitec.carok.utils.TakePhotoUtil;
import com.lanvitec.carok.widget.MyScrollView;

import app.common.AppUtils;
import app.common.CallbackHolder;
import app.common.CommonDialog;
import app.common.ImageLoadHelper;
import app.common.ImageUploader;
import app.common.SharedPrefsHelper;
import app.common.ToastUtils;
import app.common.UserInfoLoader;

import photo.PhotoCropper;
import card.BackCardCallback;
import card.FrontCardCallback;

import parser.BeanUtil;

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
 * Screen for capturing the front and back of an ID card and uploading them for an order. cardType
 * 1 handles the front only, 2 the back only, and any other value both sides, front first.
 */
public class UploadIdCardActivity extends BaseActivity implements View.OnClickListener, TakePhoto.TakeResultListener, InvokeListener {
    @BindView(R.id.idcard_back_img)
    ImageView idcard_back_img;
    @BindView(R.id.upload_card_commit)
    TextView upload_card_commit;
    @BindView(R.id.idcard_scroll)
    MyScrollView idcard_scroll;
    @BindView(R.id.idcard_name_et)
    EditText idcard_name_et;
    @BindView(R.id.idcard_number_et)
    EditText idcard_number_et;
    @BindView(R.id.idcard_expire_et)
    EditText idcard_expire_et;
    @BindView(R.id.bt_phtot_positive)
    TextView bt_positive;
    @BindView(R.id.bt_phtot_negative)
    TextView bt_negative;
    @BindView(R.id.upload_idcard_top_hint_tv)
    TextView upload_idcard_top_hint_tv;
    @BindView(R.id.upload_idcard_title_tv)
    TextView upload_idcard_title_tv;
    @BindView(R.id.idcard_positive_img)
    ImageView idcard_positive_img;
    @BindView(R.id.idcard_negative_img)
    ImageView idcard_negative_img;
    private TakePhotoUtil takePhotoUtil;
    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    private final String simpleName = getClass().getSimpleName();
    private String positivePath = "";
    private String negativePath = "";
    private ImageUploader positiveUploader;
    private ImageUploader negativeUploader;
    private CallbackHolder certUploader;
    private UserInfoLoader userInfoLoader;
    private String orderId;
    private int cardType;

    /**
     * Type 2 skips the front check and type 1 skips the back check, so any other type needs both
     * photos. The front is checked first, so at most one toast is shown.
     */
    private boolean checkPhotosSelected() {
        if (AppUtils.isTextEmpty(positivePath) && cardType != 2) {
            ToastUtils.showShortToast(UploadIdCardActivity.this, getResources().getString(R.string.please_upload_idcard_positive_str));
            return false;
        } else if (AppUtils.isTextEmpty(negativePath) && cardType != 1) {
            ToastUtils.showShortToast(UploadIdCardActivity.this, getResources().getString(R.string.please_upload_idcard_negative_str));
            return false;
        }

        return true;
    }

    /**
     * Drives the upload sequence. Each uploader callback posts a code here, so the next upload
     * starts only after the previous one has reported back.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // With type 1 the flow ends after the front. Otherwise the back upload is chained
                // here, so the two uploads never run at the same time.
                case 278: //正面照片上传，成功
                    if (cardType == 1) {
                        //正面
                        UploadIdCardActivity.this.setResult(Activity.RESULT_OK);
                        UploadIdCardActivity.this.finish();
                        AppUtils.prepareActivity(UploadIdCardActivity.this);
                    } else {
                        //反面
                        negativeUploader.setType("idcard_back");
                        negativeUploader.setFilePath(negativePath);
                        negativeUploader.setOrderId(orderId);
                        negativeUploader.upload();
                    }
                    break;
                // Reached both for a back-only upload (type 2) and after the chained back upload,
                // so it always ends the flow with RESULT_OK.
                case 279: //反面照片上传，成功
                    UploadIdCardActivity.this.setResult(Activity.RESULT_OK);
                    UploadIdCardActivity.this.finish();
                    AppUtils.prepareActivity(UploadIdCardActivity.this);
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
     * The side is identified only by the cached file name. These names must match the ones deleted
     * in initView and in the delete cases. A file with any other name is ignored.
     */
    @Override
    public void cropResult(String imagePath) {
        CommonDialog.dismissDialog();
        if (AppUtils.getFileName(imagePath).equals("upload_idcard_positive_photo")) {
            ImageLoadHelper.loadListImage(this, imagePath, idcard_positive_img);
            positivePath = imagePath;
        } else if (AppUtils.getFileName(imagePath).equals("upload_idcard_negative_photo")) {
            ImageLoadHelper.loadListImage(this, imagePath, idcard_negative_img);
            negativePath = imagePath;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.upload_idcard_activity;
    }

    @Override
    protected void initView() {
        // The type falls back to 0 when the extra is missing, which requires both photos.
        orderId = getIntent().getStringExtra("orderid");
        cardType = getIntent().getIntExtra("type", 0);

        // Clears crop output left from an earlier visit so that cropResult cannot match a stale
        // file under these names.
        AppUtils.deleteCachedFile("upload_idcard_positive_photo");
        AppUtils.deleteCachedFile("upload_idcard_negative_photo");

        takePhotoUtil = new TakePhotoUtil(this, takePhoto);

        idcard_scroll.setIsCanZoom(false);
        idcard_back_img.setOnClickListener(this);
        upload_card_commit.setOnClickListener(this);

        idcard_positive_img.setOnClickListener(this);
        idcard_negative_img.setOnClickListener(this);

        bt_positive.setOnClickListener(this);
        bt_negative.setOnClickListener(this);

        positiveUploader = new ImageUploader(this);
        positiveUploader.setCallback(new ImageUploader.UploadCallback() {
            @Override
            public void onResult(boolean success) {
                handler.sendEmptyMessage(278);
            }
        });

        negativeUploader = new ImageUploader(this);
        negativeUploader.setCallback(new ImageUploader.UploadCallback() {
            @Override
            public void onResult(boolean success) {
                handler.sendEmptyMessage(279);
            }
        });

        certUploader = new CallbackHolder(this);
        certUploader.setListener(new CallbackHolder.Listener() {

        });

        userInfoLoader = new UserInfoLoader(this);
        // The keys written here are the ones initData reads to decide whether to show the
        // verified view.
        userInfoLoader.setUserInfoListener(new UserInfoLoader.UserInfoCallback() {
            @Override
            public void onUserInfoLoaded(GetUserInfoBean data) {
                SharedPrefsHelper spInstance = SharedPrefsHelper.getInstance(UploadIdCardActivity.this, SharedPrefsHelper.SP_NAME);
                spInstance.putString("sp_username", idcard_name_et.getText().toString());
                spInstance.putString("sp_idcardno", idcard_number_et.getText().toString());
                spInstance.putString("sp_img_front", data.img_front);
                spInstance.putString("sp_img_back", data.img_back);

                handler.sendEmptyMessage(280);
            }
        });
    }

    /**
     * Runs only when both stored image names are non-empty. It switches the screen to a read-only
     * view: it hides submit, loads both images from the server and disables taps and editing.
     */
    @Override
    protected void initData() {
        SharedPrefsHelper spInstance = SharedPrefsHelper.getInstance(UploadIdCardActivity.this, SharedPrefsHelper.SP_NAME);
        if (!AppUtils.isTextEmpty(spInstance.getString("sp_img_front", "")) &&
                !AppUtils.isTextEmpty(spInstance.getString("sp_img_back", ""))) {
            // INVISIBLE rather than GONE, so the button keeps its space in the layout.
            upload_card_commit.setVisibility(View.INVISIBLE);

            ImageLoadHelper.loadImage(this, AppConfig.server("https://www.app-server.example/img/user/") + spInstance.getString("sp_img_front", ""), idcard_positive_img);
            idcard_positive_img.setFocusable(false);
            idcard_positive_img.setClickable(false);
            ImageLoadHelper.loadImage(this, AppConfig.server("https://www.app-server.example/img/user/") + spInstance.getString("sp_img_back", ""), idcard_negative_img);
            idcard_negative_img.setClickable(false);
            idcard_negative_img.setFocusable(false);

            idcard_name_et.setText(spInstance.getString("sp_username", ""));
            idcard_name_et.setFocusable(false);
            idcard_number_et.setText(spInstance.getString("sp_idcardno", ""));
            idcard_number_et.setFocusable(false);
            idcard_expire_et.setFocusable(false);

            upload_idcard_title_tv.setText(getResources().getString(R.string.already_real_vertifi_str));
            // Shrinks the top hint to an 8dp strip with no margins. Because it is made INVISIBLE
            // below, the strip stays as an 8dp gap.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) upload_idcard_top_hint_tv.getLayoutParams();
            layoutParams.height = AppUtils.dpToPx(this, 8.0f);
            layoutParams.weight = -1.0f;
            layoutParams.setMargins(0, 0, 0, 0);
            upload_idcard_top_hint_tv.setLayoutParams(layoutParams);
            upload_idcard_top_hint_tv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.idcard_positive_img:
            case R.id.bt_phtot_positive:
                // The argument comes back as the request code in onActivityResult and picks the
                // side: 1 for front, 2 for back.
                takePhotoUtil.initNewDialog(1);
                break;
            case R.id.idcard_positive_delete_bt:
                idcard_positive_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                idcard_positive_img.setImageResource(R.mipmap.idcard_positive_img);

                // Clearing the path makes checkPhotosSelected refuse to submit until a new front
                // photo arrives.
                positivePath = "";
                AppUtils.deleteCachedFile("upload_idcard_positive_photo");
                break;
            case R.id.idcard_negative_img:
            case R.id.bt_phtot_negative:
                takePhotoUtil.initNewDialog(2);
                break;
            case R.id.idcard_negative_delete_bt:
                idcard_negative_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                idcard_negative_img.setImageResource(R.mipmap.idcard_negative_img);

                // Same as the front: the back must be chosen again before submitting.
                negativePath = "";
                AppUtils.deleteCachedFile("upload_idcard_negative_photo");
                break;
            case R.id.idcard_back_img:
                finish();
                AppUtils.prepareActivity(this);
                break;
            case R.id.upload_card_commit:
                // A back-only card uploads just the back. Every other type starts with the front,
                // and the handler decides whether the back follows.
                if (checkPhotosSelected()) {
                    if (cardType == 2) {
                        negativeUploader.setType("idcard_back");
                        negativeUploader.setFilePath(negativePath);
                        negativeUploader.setOrderId(orderId);
                        negativeUploader.upload();
                    } else {
                        positiveUploader.setType("idcard_front");
                        positiveUploader.setFilePath(positivePath);
                        positiveUploader.setOrderId(orderId);
                        positiveUploader.upload();
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto sees every result first, before the base class and the checks below.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // request handled by TakePhotoUtil itself
        if (requestCode == 19) {
            takePhotoUtil.onActivityResult(requestCode, resultCode, data);
        }

        // result delivered by the ID card camera
        if (resultCode == 17) {
            // An empty path leaves the current preview and the stored path unchanged.
            final String imagePath = IDCardCamera.getImagePath(data);
            CommonDialog.dismissDialog();
            if (!AppUtils.isTextEmpty(imagePath)) {
                // 1 and 2 are the codes passed to initNewDialog in onClick.
                if (requestCode == 1) {
                    idcard_positive_img.setScaleType(ImageView.ScaleType.FIT_XY);
                    ImageLoadHelper.loadListImage(this, imagePath, idcard_positive_img);
                    positivePath = imagePath;
                    PhotoCropper.getInstance().crop(1, imagePath, new PhotoCropper.CropCallback() {
                        @Override
                        public void onCropped(String cropOutputPath) {
                            // onCaptured runs only when parsing the crop output produced a bean.
                            FrontCardCallback frontCardCallback = BeanUtil.parseBean(cropOutputPath, FrontCardCallback.class);
                            if (frontCardCallback != null) {
                                frontCardCallback.onCaptured();
                            }
                        }
                    });

                } else if (requestCode == 2) {
                    idcard_negative_img.setScaleType(ImageView.ScaleType.FIT_XY);
                    ImageLoadHelper.loadListImage(this, imagePath, idcard_negative_img);
                    negativePath = imagePath;
                    PhotoCropper.getInstance().crop(2, imagePath, new PhotoCropper.CropCallback() {
                        @Override
                        public void onCropped(String cropOutputPath) {
                            BackCardCallback backCardCallback = BeanUtil.parseBean(cropOutputPath, BackCardCallback.class);
                            if (backCardCallback != null) {
                                backCardCallback.onCaptured();
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the TakePhoto instance exists and has restored its saved
        // state before the base class's onCreate runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Created lazily and bound through TakePhotoInvocationHandler, so its calls first pass through
     * invoke() for a permission check.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }
}
