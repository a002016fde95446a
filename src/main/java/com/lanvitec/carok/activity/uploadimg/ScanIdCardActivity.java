package com.lanvitec.carok.activity.uploadimg;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.my.RealNamingActivity;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.DataNullBean;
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
import app.common.UploadDialogView;
import app.common.UserInfoLoader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.idcardcamera.camera.IDCardCamera;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

import api.RetrofitManager;
import api.BaseResultSubscriber;
import api.ProgressRequestBody;
import api.SchedulerTransformer;

import listener.ProgressListener;

import session.QueryParams;
import app.common.AppConfig;

/**
 * Takes front and back ID card photos and uploads the front side, then the back. It then submits
 * the name and number read from the front for real-name checking.
 */
public class ScanIdCardActivity extends BaseActivity implements View.OnClickListener,
        TakePhoto.TakeResultListener, InvokeListener {
    @BindView(R.id.upload_card_commit)
    TextView upload_card_commit;
    @BindView(R.id.idcard_scroll)
    MyScrollView idcard_scroll;
    @BindView(R.id.idcard_positive_img)
    ImageView idcard_positive_img;
    @BindView(R.id.upload_idcard_positive_tv)
    TextView upload_idcard_positive_tv;
    @BindView(R.id.idcard_positive_delete_bt)
    ImageView idcard_positive_delete_bt;

    @BindView(R.id.toolBar)
    Toolbar toolbar;

    @BindView(R.id.idcard_negative_img)
    ImageView idcard_negative_img;
    @BindView(R.id.upload_idcard_negative_tv)
    TextView upload_idcard_negative_tv;
    @BindView(R.id.idcard_negative_delete_bt)
    ImageView idcard_negative_delete_bt;

    @BindView(R.id.idcard_name_et)
    EditText idcard_name_et;
    @BindView(R.id.idcard_number_et)
    EditText idcard_number_et;



    private String name;
    private String idCode;

    private String positivePath = "";
    private String negativePath = "";
    private CallbackHolder imageFetchHelper;
    private ImageUploader uploadHelper;
    private ImageUploader stepOneHelper;
    private UserInfoLoader userInfoHelper;
    private TakePhotoUtil takePhotoUtil;
    private UploadDialogView uploadProgress;
    private Map<String , String> frontInfo;
    private Map<String , String> backInfo;

    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    /**
     * Message codes: 278 starts the back-side upload through uploadHelper. 279 and 280 both return
     * RESULT_OK and close this screen.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 278:
                    // The type is set before the path and the upload, so the back image goes out
                    // as "idcard_back".
                    uploadHelper.setType("idcard_back");
                    uploadHelper.setFilePath(negativePath);
                    uploadHelper.upload();
                    break;
                case 279:
                    setResult(RESULT_OK);
                    finish();
                    AppUtils.prepareActivity(ScanIdCardActivity.this);
                    break;
                case 280:
                    setResult(RESULT_OK);
                    finish();
                    AppUtils.prepareActivity(ScanIdCardActivity.this);
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_idcard;
    }

    @Override
    protected void initView() {
        uploadProgress = new UploadDialogView(this);
        // Removes photo files left from an earlier visit so an old image is not picked up again.
        AppUtils.deleteCachedFile("upload_idcard_positive_photo");
        AppUtils.deleteCachedFile("upload_idcard_negative_photo");
        takePhotoUtil = new TakePhotoUtil(this, takePhoto);
        idcard_scroll.setIsCanZoom(false);
        upload_card_commit.setOnClickListener(this);
        idcard_positive_img.setOnClickListener(this);
        idcard_positive_delete_bt.setOnClickListener(this);
        idcard_negative_img.setOnClickListener(this);
        idcard_negative_delete_bt.setOnClickListener(this);
        upload_idcard_negative_tv.setOnClickListener(this);
        upload_idcard_positive_tv.setOnClickListener(this);
        AppUtils.applyAspectRatio(this, idcard_positive_img);
        AppUtils.applyAspectRatio(this, idcard_negative_img);

        stepOneHelper = new ImageUploader(this);
        // onResult ignores success, so the back upload starts whether or not this step succeeded.
        stepOneHelper.setCallback(new ImageUploader.UploadCallback() {
            @Override
            public void onResult(boolean success) {
                handler.sendEmptyMessage(278);
            }
        });

        uploadHelper = new ImageUploader(this);
        // Here too, 279 is sent whatever the value of success.
        uploadHelper.setCallback(new ImageUploader.UploadCallback() {
            @Override
            public void onResult(boolean success) {
                handler.sendEmptyMessage(279);
            }
        });

        imageFetchHelper = new CallbackHolder(this);
        imageFetchHelper.setListener(new CallbackHolder.Listener() {
        });

        userInfoHelper = new UserInfoLoader(this);
        // Saves the typed name and number along with the server image names. initData treats both
        // image keys being non-empty as already verified and locks the form.
        userInfoHelper.setUserInfoListener(new UserInfoLoader.UserInfoCallback() {
            @Override
            public void onUserInfoLoaded(GetUserInfoBean user) {
                SharedPrefsHelper sharedPrefs = SharedPrefsHelper.getInstance(ScanIdCardActivity.this, SharedPrefsHelper.PREFS_NAME);
                sharedPrefs.putString("sp_username", idcard_name_et.getText().toString());
                sharedPrefs.putString("sp_idcardno", idcard_number_et.getText().toString());
                sharedPrefs.putString("sp_img_front", user.img_front);
                sharedPrefs.putString("sp_img_back", user.img_back);
                handler.sendEmptyMessage(280);
            }
        });
    }

    @Override
    protected void initData() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        SharedPrefsHelper sharedPrefs = SharedPrefsHelper.getInstance(this, SharedPrefsHelper.PREFS_NAME);
        // Needs both stored image names to be non-empty. The form is then shown read-only with the
        // saved images and text. INVISIBLE hides the submit button but keeps its space in the
        // layout.
        if(!AppUtils.isTextEmpty(sharedPrefs.getString("sp_img_front", ""))
            && !AppUtils.isTextEmpty(sharedPrefs.getString("sp_img_back", ""))){
            upload_card_commit.setVisibility(View.INVISIBLE);
            ImageLoadHelper.loadImage(this, AppConfig.server("http://www.img-host.example/img/user/")+sharedPrefs.getString("sp_img_front", ""),idcard_positive_img);
            idcard_positive_img.setFocusable(false);
            idcard_positive_img.setClickable(false);
            ImageLoadHelper.loadImage(this, AppConfig.server("http://www.img-host.example/img/user/")+sharedPrefs.getString("sp_img_back", ""),idcard_negative_img);
            idcard_negative_img.setClickable(false);
            idcard_negative_img.setFocusable(false);
            idcard_name_et.setText(sharedPrefs.getString("sp_username", ""));
            idcard_name_et.setFocusable(false);
            idcard_number_et.setText(sharedPrefs.getString("sp_idcardno", ""));
            idcard_number_et.setFocusable(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto is built and restored before super.onCreate, so the field is already set when
        // any setup run from the base class reads it.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void takeSuccess(TResult result) {

    }

    /**
     * Crop results are routed by file name, which must match the cache names used in initView and
     * onClick. Unlike the camera path, this one leaves the upload prompt visible.
     */
    @Override
    public void cropResult(String filePath) {
        CommonDialog.dismissDialog();
        if (AppUtils.getFileName(filePath).equals("upload_idcard_positive_photo")){
            ImageLoadHelper.loadListImage(this, filePath, idcard_positive_img);
            idcard_positive_delete_bt.setVisibility(View.VISIBLE);
            positivePath = filePath;
        } else if (AppUtils.getFileName(filePath).equals("upload_idcard_negative_photo")){
            ImageLoadHelper.loadListImage(this, filePath, idcard_negative_img);
            idcard_negative_delete_bt.setVisibility(View.VISIBLE);
            negativePath = filePath;
        }

    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto sees every result first. Request code 19 is also passed on to takePhotoUtil.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 19) {
            takePhotoUtil.onActivityResult(requestCode, resultCode, data);
        }
        // For result code 17 the path comes from IDCardCamera. Request 1 is the front and 2 is the
        // back, matching initNewDialog(1) and initNewDialog(2). An empty path leaves the previous
        // image and path unchanged.
        if (resultCode == 17) {
            String filePath = IDCardCamera.getImagePath(data);
            CommonDialog.dismissDialog();
            if (!AppUtils.isTextEmpty(filePath)) {
                if (requestCode == 1) {
                    ImageLoadHelper.loadListImage(this, filePath, idcard_positive_img);
                    idcard_positive_delete_bt.setVisibility(View.VISIBLE);
                    upload_idcard_positive_tv.setVisibility(View.GONE);
                    positivePath = filePath;
                } else if (requestCode == 2) {
                    ImageLoadHelper.loadListImage(this, filePath, idcard_negative_img);
                    idcard_negative_delete_bt.setVisibility(View.VISIBLE);
                    upload_idcard_negative_tv.setVisibility(View.GONE);
                    negativePath = filePath;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the two delete cases set fileName. Every other case returns before
        // deleteCachedFile.
        String fileName;
        switch (v.getId()) {
            case R.id.upload_card_commit:
                if (validateImages()) {

                    uploadFrontSide();
                }
                return;
            case R.id.upload_idcard_positive_tv:
                // Ignored while a front photo is shown; a visible delete button marks that a photo
                // is present.
                if (idcard_positive_delete_bt.getVisibility() == View.GONE) takePhotoUtil.initNewDialog(1);
                return;
            case R.id.idcard_positive_delete_bt:
                fileName = "upload_idcard_positive_photo";
                idcard_positive_img.setImageResource(R.mipmap.icon_idcard_scan_positive);
                idcard_positive_delete_bt.setVisibility(View.GONE);
                upload_idcard_positive_tv.setVisibility(View.VISIBLE);
                // With the path cleared, validateImages refuses to submit until a new front photo
                // is taken.
                positivePath = "";
                break;
            case R.id.upload_idcard_negative_tv:
                if (idcard_negative_delete_bt.getVisibility() == View.GONE) takePhotoUtil.initNewDialog(2);
                return;
            case R.id.idcard_negative_delete_bt:
                fileName = "upload_idcard_negative_photo";
                idcard_negative_img.setImageResource(R.mipmap.icon_idcard_scan_negative);
                idcard_negative_delete_bt.setVisibility(View.GONE);
                upload_idcard_negative_tv.setVisibility(View.VISIBLE);
                negativePath = "";
                break;
            default:
                return;
        }
        AppUtils.deleteCachedFile(fileName);
    }

    /**
     * The front is checked first, so when both are missing only the front-side toast appears.
     */
    private boolean validateImages() {
        if (AppUtils.isTextEmpty(positivePath)) {
            ToastUtils.showShortToast(this, getResources().getString(R.string.please_upload_idcard_positive_str));
            return false;
        }
        if (AppUtils.isTextEmpty(negativePath)) {
            ToastUtils.showShortToast(this, getResources().getString(R.string.please_upload_idcard_negative_str));
            return false;
        }
        return true;
    }

    /**
     * Wraps the file as image/jpeg and passes progress to uploadProgress only when the value
     * changes. Because lastProgress starts at 0, an initial 0 is never passed on.
     */
    private RequestBody buildImageBody(File file) {
        return new ProgressRequestBody(file, "image/jpeg", new ProgressListener() {
            int lastProgress = 0;// 使用一个成员变量来记录上一次的进度

            @Override
            public void onProgress(int progress) {
                if (lastProgress != progress) {
                    lastProgress = progress;
                    uploadProgress.setProgress(progress);
                }
            }
        });
    }
    /**
     *
     * 上传身份证正面信息
     */
    public void uploadFrontSide(){
        MediaType textType = MediaType.parse("text/plain");
        Map<String, RequestBody> params = new HashMap<>();
        params.put("uid", RequestBody.create(textType, QueryParams.getInstance().getUserId()));
        params.put("id_card_side", RequestBody.create(textType, "front"));

        File file = new File(positivePath);
        RequestBody body = buildImageBody(file);

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The file goes into a one-part multipart body so that part(0) can be handed to
        // uploadIdCard. The other fields travel in params.
        builder.addFormDataPart("file", file.getName(), body);
        MultipartBody multipartBody = builder.build();
        RetrofitManager.getInstance().getApiService().uploadIdCard(params,multipartBody.part(0)).compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<Map<String , String>>() {
                    @Override
                    public void onSuccess(Map<String, String> data) {
                        frontInfo = data;
                        // The back side is uploaded only after the front succeeds. A front failure
                        // ends the chain with a toast.
                        uploadBackSide();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {
                        CommonDialog.dismissDialog();
                        // The server message is shown if there is one; an empty message falls back
                        // to the generic retry text.
                        if(!AppUtils.isTextEmpty(msg)){
                            ToastUtils.showShortToast(ScanIdCardActivity.this, msg);
                        } else {
                            ToastUtils.showShortToast(ScanIdCardActivity.this,getResources().getString(R.string.upload_img_error_again_str));
                        }
                    }
                });
    }

    /**
     *
     * 上传身份证反面信息
     */
    public void uploadBackSide(){
        MediaType textType = MediaType.parse("text/plain");
        Map<String, RequestBody> params = new HashMap<>();
        params.put("uid", RequestBody.create(textType, QueryParams.getInstance().getUserId()));
        params.put("id_card_side", RequestBody.create(textType, "back"));

        File file = new File(negativePath);
        RequestBody body = buildImageBody(file);

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("file", file.getName(), body);
        MultipartBody multipartBody = builder.build();
        RetrofitManager.getInstance().getApiService().uploadIdCard(params,multipartBody.part(0)).compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<Map<String,String>>() {
                    @Override
                    public void onSuccess(Map<String,String> data) {
                        backInfo = data;
                        // Runs only after both sides have uploaded successfully.
                        fillOcrFields();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {
                        CommonDialog.dismissDialog();
                        if(!AppUtils.isTextEmpty(msg)){
                            ToastUtils.showShortToast(ScanIdCardActivity.this, msg);
                        } else {
                            ToastUtils.showShortToast(ScanIdCardActivity.this,getResources().getString(R.string.upload_img_error_again_str));
                        }
                    }
                });
    }

    private void fillOcrFields() {
        // Submission depends only on frontInfo. name and idCode become null if the response lacks
        // those keys.
        if(frontInfo != null){
            name = frontInfo.get("name");
            idCode = frontInfo.get("idCode");
            submitRealName();
        }
        if(backInfo != null){
            String ValidPeriodStart = backInfo.get("validPeriodStart");
            String ValidPeriodEnd = backInfo.get("validPeriodEnd");
        }
    }

    /**
     *
     * 提交实名认证信息
     */
    public void submitRealName(){
        // These keys ("userid", "idcard") differ from the "uid" key used by the uploads.
        Map<String, String> params = new HashMap<>();
        params.put("userid", QueryParams.getInstance().getUserId());
        params.put("name", name);
        params.put("idcard", idCode);
        RetrofitManager.getInstance().getApiService().realNameAuth(params).compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<DataNullBean>() {
                    @Override
                    public void onSuccess(DataNullBean data) {
                        // Opens RealNamingActivity and closes this screen without setting a
                        // result.
                        startActivity(new Intent(ScanIdCardActivity.this, RealNamingActivity.class));
                        finish();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {
                        CommonDialog.dismissDialog();
                        ToastUtils.showShortToast(ScanIdCardActivity.this,msg);
                    }
                });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // TakePhoto saves its state before the base class does, the same order as in onCreate.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the permission outcome to TakePhoto together with the invokeParam saved in
        // invoke(), so a call that was waiting can continue.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /**
     * Created once on first use: TakePhotoImpl is bound through TakePhotoInvocationHandler with
     * this activity as the InvokeListener. Later calls return the same instance.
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
        // Only a WAIT result keeps the parameters, so they can be replayed when
        // onRequestPermissionsResult arrives.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }
}
