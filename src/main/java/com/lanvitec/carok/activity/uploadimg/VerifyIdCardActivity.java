/*
 * Lets the user photograph both sides of an ID card, enter a name and card number, and submit them
 * for real-name verification. Photos arrive through onActivityResult (result code 17, request code
 * 1 or 2) or through cropResult (matched by file name). Each sets that side's path field and shows
 * that side's delete button, and onClick then uses the button's visibility as the "photo chosen"
 * flag. Submission runs in strict sequence: checkInputs, the front multipart upload, the back
 * upload, then submitVerify, each started only from the previous step's onSuccess. After success
 * the user info is fetched and saved to preferences, and initData reads those preferences to show
 * a read-only verified page on later visits.
 */
package com.lanvitec.carok.activity.uploadimg;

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
import com.lanvitec.carok.bean.DataNullBean;
import com.lanvitec.carok.bean.GetUserInfoBean;
import com.lanvitec.carok.utils.TakePhotoUtil;
import com.lanvitec.carok.widget.MyScrollView;

import app.common.CallbackHolder;
import app.common.ImageLoader2;
import app.common.ImageUploader;
import app.common.AppUtils;
import app.common.CommonDialog;
import app.common.PrefsStore;
import app.common.ToastUtils;
import app.common.UploadProgressHelper;
import app.common.UserInfoManager;

import api.RetrofitManager;
import api.BaseResultSubscriber;
import api.ProgressRequestBody;
import api.SchedulerTransformer;

import listener.ProgressListener;

import java.io.File;
import java.util.ArrayList;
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
import app.common.AppConfig;

/**
 * 上传身份证
 */
public class VerifyIdCardActivity extends BaseActivity implements View.OnClickListener, TakePhoto.TakeResultListener, InvokeListener {
    //*****************************对象*******************************//
    @BindView(R.id.idcard_back_img)
    ImageView idcard_back_img;
    @BindView(R.id.upload_card_commit)
    TextView upload_card_commit;
    @BindView(R.id.idcard_scroll)
    MyScrollView idcard_scroll;
    @BindView(R.id.idcard_positive_img)
    ImageView idcard_positive_img;
    @BindView(R.id.idcard_positive_delete_bt)
    ImageView idcard_positive_delete_bt;
    @BindView(R.id.idcard_negative_img)
    ImageView idcard_negative_img;
    @BindView(R.id.idcard_negative_delete_bt)
    ImageView idcard_negative_delete_bt;
    @BindView(R.id.idcard_name_et)
    EditText idcard_name_et;
    @BindView(R.id.idcard_number_et)
    EditText idcard_number_et;
    @BindView(R.id.upload_idcard_hint_tv)
    TextView upload_idcard_hint_tv;
    @BindView(R.id.upload_idcard_title_tv)
    TextView upload_idcard_title_tv;
    @BindView(R.id.upload_idcard_top_hint_tv)
    TextView upload_idcard_top_hint_tv;
    @BindView(R.id.upload_img_layout)
    LinearLayout upload_img_layout;
    /**
     * Local path of the chosen front photo; empty means none, which checkInputs rejects. It is set
     * by onActivityResult or cropResult and reset to empty by the front delete button.
     * backImagePath follows the same rules for the back side.
     */
    private String frontImagePath = "";
    private String backImagePath = "";
    /**
     * Saved by invoke when a permission check has to wait, then handed back to the library in
     * onRequestPermissionsResult so it can act on the pending call once the user answers.
     */
    private InvokeParam invokeParam;
    /**
     * Created lazily by getTakePhoto; onCreate calls that method before super.onCreate.
     */
    private TakePhoto takePhoto;
    private TakePhotoUtil takePhotoUtil; // 拍照工具类
    private ImageUploader frontUploadHelper;
    private ImageUploader backUploadHelper;
    private CallbackHolder cropHelper;
    private UserInfoManager userInfoLoader;
    /**
     * Supplies the progress view that buildImageBody puts in the upload dialog, and receives
     * updates from the request's progress callback.
     */
    private UploadProgressHelper loadingHelper;

    //**************************初始化函数***************************//

    /**
     * 获取实例
     */
    public TakePhoto getTakePhoto() {
        // The implementation is wrapped by the library's invocation handler, which consults this
        // activity's invoke for permission checks. The same instance is then reused by every later
        // call, including those from onCreate, onSaveInstanceState and onActivityResult.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }


    @Override
    protected void initView() {
        loadingHelper = new UploadProgressHelper(this);
        //首先删除之前保存的图片
        AppUtils.deleteCachedFile("upload_idcard_positive_photo");
        AppUtils.deleteCachedFile("upload_idcard_negative_photo");
        //拍照工具类
        takePhotoUtil = new TakePhotoUtil(this, takePhoto);
        //设置scloliview不能放大页面
        idcard_scroll.setIsCanZoom(false);
        idcard_back_img.setOnClickListener(this);
        upload_card_commit.setOnClickListener(this);
        idcard_positive_img.setOnClickListener(this);
        idcard_positive_delete_bt.setOnClickListener(this);
        idcard_negative_img.setOnClickListener(this);
        idcard_negative_delete_bt.setOnClickListener(this);
        AppUtils.applyAspectRatio(this, idcard_positive_img);
        AppUtils.applyAspectRatio(this, idcard_negative_img);

        // 身份证图片上传
        frontUploadHelper = new ImageUploader(this);
        // The success flag is ignored: any result sends 278, which makes the handler start the
        // back upload with the current backImagePath.
        frontUploadHelper.setCallback(new ImageUploader.UploadCallback() {
            @Override
            public void onResult(boolean success) {
                handler.sendEmptyMessage(278);
            }
        });
        backUploadHelper = new ImageUploader(this);
        // Any result, success or not, sends 279, which closes the page with RESULT_OK.
        backUploadHelper.setCallback(new ImageUploader.UploadCallback() {
            @Override
            public void onResult(boolean success) {
                handler.sendEmptyMessage(279);
            }
        });
        cropHelper = new CallbackHolder(this);
        cropHelper.setListener(new CallbackHolder.Listener() {
        });
        // 用户信息加载
        userInfoLoader = new UserInfoManager(this);
        userInfoLoader.setUserInfoListener(new UserInfoManager.UserInfoCallback() {
            @Override
            public void onUserInfoLoaded(GetUserInfoBean value) {
                // initData reads these keys. The name and number come from the input
                // fields, and the image names come from the server result.
                PrefsStore sp = PrefsStore.getInstance(
                        VerifyIdCardActivity.this, PrefsStore.prefsName);
                sp.putString2("sp_username", idcard_name_et.getText().toString());
                sp.putString2("sp_idcardno", idcard_number_et.getText().toString());
                sp.putString2("sp_img_front", value.img_front);
                sp.putString2("sp_img_back", value.img_back);
                // 280 closes the page through the handler, after the four values are stored.
                handler.sendEmptyMessage(280);
            }
        });
    }

    // 278: 正面上传完成，开始上传反面；279/280: 完成并关闭页面
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The handler is built with the no-argument constructor while the activity is being
            // constructed, so its messages run on that thread's looper and may touch views and
            // finish the page.
            switch (msg.what) {
                case 278:
                    // Type and path are set just before upload, so backImagePath is read when the
                    // message arrives, not when the front upload began.
                    backUploadHelper.setType("idcard_back");
                    backUploadHelper.setFilePath(backImagePath);
                    backUploadHelper.upload();
                    break;
                case 279:
                case 280:
                    // 279 and 280 share one exit: report RESULT_OK to the caller, then finish.
                    setResult(RESULT_OK);
                    finish();
                    AppUtils.prepareActivity(VerifyIdCardActivity.this);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_idcard;
    }

    //****************************逻辑函数**********************************//
    // 显示已认证状态
    @Override
    protected void initData() {
        PrefsStore sp = PrefsStore.getInstance(this, PrefsStore.prefsName);
        String imgFront = sp.getString("sp_img_front", "");
        String imgBack = sp.getString("sp_img_back", "");
        // Both stored image names must be non-empty; if either is missing, the page stays in its
        // editable state as inflated.
        boolean hasAuthImages = !AppUtils.isTextEmpty(imgFront) && !AppUtils.isTextEmpty(imgBack);
        if (hasAuthImages) {
            // 提交按钮
            upload_card_commit.setVisibility(View.INVISIBLE);
            // 删除按钮 - 正面
            idcard_positive_delete_bt.setVisibility(View.GONE);
            idcard_positive_delete_bt.setVisibility(View.GONE);
            // 正面预览图
            ImageLoader2.loadImage(this, AppConfig.server("http://www.imagehost.example/img/user/")
                    + sp.getString("sp_img_front", ""), idcard_positive_img);
            // The front delete button is GONE here, so onClick would open the picker; turning off
            // clicks is what keeps the verified image from being replaced.
            idcard_positive_img.setFocusable(false);
            idcard_positive_img.setClickable(false);
            // 反面预览图
            ImageLoader2.loadImage(this, AppConfig.server("http://www.imagehost.example/img/user/")
                    + sp.getString("sp_img_back", ""), idcard_negative_img);
            // As with the front image, clicks are turned off so a tap no longer reaches onClick
            // for this view.
            idcard_negative_img.setClickable(false);
            idcard_negative_img.setFocusable(false);
            // 姓名
            idcard_name_et.setText(sp.getString("sp_username", ""));
            // Not focusable, so the stored name cannot be edited; the number field below is locked
            // the same way.
            idcard_name_et.setFocusable(false);
            // 身份证号
            idcard_number_et.setText(sp.getString("sp_idcardno", ""));
            idcard_number_et.setFocusable(false);
            upload_idcard_hint_tv.setVisibility(View.GONE);
            upload_idcard_title_tv.setText(getResources().getString(R.string.already_real_vertifi_str));
            // The cast assumes the hint view sits in a LinearLayout. The hint is then shrunk to an
            // 8 dp strip with no margins.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) upload_idcard_top_hint_tv.getLayoutParams();
            params.height = AppUtils.dp2px(this, 8.0F);
            params.weight = -1;
            params.setMargins(0, 0, 0, 0);
            upload_idcard_top_hint_tv.setLayoutParams(params);
            // INVISIBLE keeps that 8 dp as a gap while hiding the text.
            upload_idcard_top_hint_tv.setVisibility(View.INVISIBLE);
        }
    }

    //****************************接口函数**********************************//
    // 点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.idcard_back_img:
                finish();
                AppUtils.prepareActivity(this);
                break;
            case R.id.upload_card_commit:
                // checkInputs shows its own message when it fails, so nothing else is needed here.
                if (checkInputs()) {
                    uploadFrontImage();
                }
                break;
            case R.id.idcard_positive_img:
                // A visible delete button means a front photo is already shown, so tapping the
                // image does nothing until that photo is deleted. The argument is 1 here and 2 for
                // the back, the same numbers onActivityResult takes as request codes for front and
                // back.
                if (idcard_positive_delete_bt.getVisibility() == View.GONE) {
                    takePhotoUtil.initNewDialog(1);
                }
                break;
            case R.id.idcard_negative_img:
                if (idcard_negative_delete_bt.getVisibility() == View.GONE) {
                    takePhotoUtil.initNewDialog(2);
                }
                break;
            case R.id.idcard_positive_delete_bt:
                // This undoes what onActivityResult did. It restores the placeholder and
                // CENTER_CROP in place of FIT_XY, hides the delete button so the image opens the
                // picker again, clears the path so checkInputs blocks submission, and removes the
                // cached file.
                idcard_positive_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                idcard_positive_img.setImageResource(R.mipmap.idcard_positive_img);
                idcard_positive_delete_bt.setVisibility(View.GONE);
                frontImagePath = "";
                AppUtils.deleteCachedFile("upload_idcard_positive_photo");
                break;
            case R.id.idcard_negative_delete_bt:
                idcard_negative_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                idcard_negative_img.setImageResource(R.mipmap.idcard_negative_img);
                idcard_negative_delete_bt.setVisibility(View.GONE);
                backImagePath = "";
                AppUtils.deleteCachedFile("upload_idcard_negative_photo");
                break;
            default:
                break;
        }
    }

    /**
     * 上传身份证图片
     */
    public void uploadFrontImage() {
        // The user id comes from the stored login id and is sent as a text/plain part; with no
        // login stored it is an empty string.
        RequestBody userId_part = RequestBody.create(MediaType.parse("text/plain"),
                PrefsStore.getInstance(this, PrefsStore.prefsName).getString("sp_login_id", ""));
        Map<String, RequestBody> param_map = new HashMap<>();
        param_map.put("userid", userId_part);
        File file = new File(frontImagePath);
        // buildImageBody also opens the progress dialog, so the dialog is up before the request
        // starts, and each callback below dismisses it.
        RequestBody requestBody = buildImageBody(file);
        // The file goes in a form part named upload, under its own file name.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("upload", file.getName(), requestBody);
        RetrofitManager.getInstance().getApi().uploadIdCardFront(param_map, filePart)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<ArrayList<DataNullBean>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {
                        CommonDialog.dismissDialog();
                        // Server text is shown when present, otherwise a generic retry message.
                        // The chain stops here, but both paths are kept, so pressing submit again
                        // starts over with the front image.
                        if (!AppUtils.isTextEmpty(msg)) {
                            ToastUtils.showShortToast(VerifyIdCardActivity.this, msg);
                        } else {
                            ToastUtils.showShortToast(VerifyIdCardActivity.this,
                                    getResources().getString(R.string.upload_img_error_again_str));
                        }
                    }

                    @Override
                    public void onSuccess(ArrayList<DataNullBean> data) {
                        CommonDialog.dismissDialog();
                        // The front dialog is dismissed first, because uploadBackImage opens a new
                        // one through buildImageBody.
                        uploadBackImage();
                    }
                });
    }

    /**
     * 上传身份证背面
     */
    public void uploadBackImage() {
        // Same request shape as uploadFrontImage, but for backImagePath and the back endpoint.
        RequestBody userId_part = RequestBody.create(MediaType.parse("text/plain"),
                PrefsStore.getInstance(this, PrefsStore.prefsName).getString("sp_login_id", ""));
        Map<String, RequestBody> param_map = new HashMap<>();
        param_map.put("userid", userId_part);
        File file = new File(backImagePath);
        RequestBody requestBody = buildImageBody(file);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("upload", file.getName(), requestBody);
        RetrofitManager.getInstance().getApi().uploadIdCardBack(param_map, filePart)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<ArrayList<DataNullBean>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {
                        CommonDialog.dismissDialog();
                        if (!AppUtils.isTextEmpty(msg)) {
                            ToastUtils.showShortToast(VerifyIdCardActivity.this, msg);
                        } else {
                            ToastUtils.showShortToast(VerifyIdCardActivity.this,
                                    getResources().getString(R.string.upload_img_error_again_str));
                        }
                    }

                    @Override
                    public void onSuccess(ArrayList<DataNullBean> data) {
                        CommonDialog.dismissDialog();
                        // The name and number are submitted only after both images have succeeded.
                        submitVerify();
                    }
                });
    }

    private RequestBody buildImageBody(File file) {
        // The dialog is opened here as a side effect, so callers must dismiss it in both outcomes.
        CommonDialog.showDialog(this, loadingHelper.createView(), false);
        return new ProgressRequestBody(file, "image/jpeg", new ProgressListener() {
            // Remembers the last value forwarded, so repeated reports of the same percentage skip
            // the view update; for 42, 42, 43 only 42 and 43 reach setProgress.
            int lastProgress = 0;

            @Override
            public void onProgress(int progress) {
                if (lastProgress != progress) {
                    lastProgress = progress;
                    loadingHelper.setProgress(progress);
                }
            }
        });
    }

    /**
     * Checks run in a fixed order, and the first failure shows its message and returns false, so
     * the user sees one message at a time. Example: front photo set, back photo missing, name
     * empty; only the back-photo message appears.
     */
    private boolean checkInputs() {
        if (AppUtils.isTextEmpty(frontImagePath)) {
            ToastUtils.showShortToast(this, getResources().getString(R.string.please_upload_idcard_positive_str));
            return false;
        } else if (AppUtils.isTextEmpty(backImagePath)) {
            ToastUtils.showShortToast(this, getResources().getString(R.string.please_upload_idcard_negative_str));
            return false;
        } else if (AppUtils.isTextEmpty(idcard_name_et.getText().toString())) {
            ToastUtils.showShortToast(this, getResources().getString(R.string.please_input_owner_str));
            return false;
        } else if (AppUtils.isTextEmpty(idcard_number_et.getText().toString())) {
            ToastUtils.showShortToast(this, getResources().getString(R.string.please_input_idcard_number_string));
            return false;
        }
        return true;
    }

    /**
     * 提交认证
     */
    public void submitVerify() {
        // These are plain string fields, not multipart parts as in the image uploads.
        Map<String, String> params = new HashMap<>();
        params.put("userid", PrefsStore.getInstance(this, PrefsStore.prefsName)
                .getString("sp_login_id", ""));
        params.put("name", idcard_name_et.getText().toString());
        params.put("idcard", idcard_number_et.getText().toString());
        // Sends plain form fields. On success the page closes with RESULT_OK, and the user info
        // is loaded so that the image names are saved.
        RetrofitManager.getInstance().getApi().realNameAuth(params)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<DataNullBean>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {
                        CommonDialog.dismissDialog();
                        ToastUtils.showShortToast(VerifyIdCardActivity.this, msg);
                    }

                    @Override
                    public void onSuccess(DataNullBean data) {
                        CommonDialog.dismissDialog();
                        setResult(RESULT_OK);
                        // fetchUserInfo's callback saves the name, number and returned image names
                        // to preferences, which initData reads on the next visit to show the
                        // verified state.
                        userInfoLoader.fetchUserInfo();
                        finish();
                        AppUtils.prepareActivity(VerifyIdCardActivity.this);
                    }
                });
    }
    //生命周期函数


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // TakePhoto writes its own state into the bundle before the activity's state is saved.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getTakePhoto creates the instance here and lets it restore what onSaveInstanceState
        // stored, before super.onCreate runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The library maps the raw grant results to a permission type, and handlePermissionsResult
        // then acts on it with the invokeParam saved by invoke.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(VerifyIdCardActivity.this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // WAIT means permissions were requested and the answer is pending, so the parameter is
        // kept for onRequestPermissionsResult; other types are returned without storing it.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto sees every result first; the checks below then pick out the ones this page
        // handles itself.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 19 is passed on to the photo helper.
        if (requestCode == 19) {
            takePhotoUtil.onActivityResult(requestCode, resultCode, data);
        }
        // Result code 17 carries a path from IDCardCamera, and the request code picks the side: 1
        // for front, 2 for back. An empty path or any other request code changes nothing, though
        // the dialog is still dismissed.
        if (resultCode == 17) {
            //获取图片路径，显示图片
            final String path = IDCardCamera.getImagePath(data);
            CommonDialog.dismissDialog();
            if (!AppUtils.isTextEmpty(path)) {
                if (requestCode == 1) {
                    // FIT_XY stretches the photo to fill the view; the delete handler restores
                    // CENTER_CROP.
                    idcard_positive_img.setScaleType(ImageView.ScaleType.FIT_XY);
                    ImageLoader2.loadListImage(this, path, idcard_positive_img);
                    idcard_positive_delete_bt.setVisibility(View.VISIBLE);
                    frontImagePath = path;
                } else if (requestCode == 2) {
                    idcard_negative_img.setScaleType(ImageView.ScaleType.FIT_XY);
                    ImageLoader2.loadListImage(this, path, idcard_negative_img);
                    idcard_negative_delete_bt.setVisibility(View.VISIBLE);
                    backImagePath = path;
                }
            }
        }
    }

    //***************************图片处理回调函数***********************************//
    // 拍照/裁剪成功
    @Override
    public void cropResult(String filePath) {
        // The side is chosen by the name AppUtils.getFileName returns, which must match one of the
        // two cache names initView clears; any other name only dismisses the dialog.
        CommonDialog.dismissDialog();
        // 显示正/反面图片并启用删除按钮
        if (AppUtils.getFileName(filePath).equals("upload_idcard_positive_photo")) {
            ImageLoader2.loadListImage(this, filePath, idcard_positive_img);
            idcard_positive_delete_bt.setVisibility(View.VISIBLE);
            frontImagePath = filePath;
        } else if (AppUtils.getFileName(filePath).equals("upload_idcard_negative_photo")) {
            ImageLoader2.loadListImage(this, filePath, idcard_negative_img);
            idcard_negative_delete_bt.setVisibility(View.VISIBLE);
            backImagePath = filePath;
        }
    }



    /**
     * These TakePhoto callbacks do nothing; results reach the page through onActivityResult and
     * cropResult.
     */
    @Override
    public void takeCancel() {
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }
}
