/*
 * Runs the settings screen. It shows the avatar, nickname and real-name status read from the
 * PrefsStore, sends taps to other screens, logs out, and uploads a new avatar. initView and
 * initData fill the views from the store and set up helpers. onClick starts screens, and their
 * results come back through onActivityResult. A result code of 17 leads to uploadHeadImage, whose
 * success makes userInfoPresenter refetch; its callback then writes sp_image and reloads the
 * avatar. TakePhoto must be created and restored in onCreate. The EventBus registration made there
 * is paired with the unregister in onDestroy.
 */
package com.lanvitec.carok.activity.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.H5Activity;
import com.lanvitec.carok.activity.MainActivity;
import com.lanvitec.carok.activity.login.LoginActivity;
import com.lanvitec.carok.activity.uploadimg.ScanIdCardActivity;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.DataNullBean;
import com.lanvitec.carok.bean.GetUserInfoBean;
import com.lanvitec.carok.utils.TakePhotoUtil;
import com.lanvitec.carok.widget.CircleImageView;

import app.common.AppConfig;
import app.common.AppUtils;
import app.common.CommonDialog;
import app.common.ImageLoader2;
import app.common.PrefsStore;
import app.common.ToastUtils;
import app.common.UploadProgressHelper;
import app.common.UserInfoManager;

import app.widget.LoadingFragment;

import event.LogoutEvent;

import api.RetrofitManager;
import api.BaseResultSubscriber;
import api.ProgressRequestBody;
import api.SchedulerTransformer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import listener.ProgressListener;

import manager.ActivityStackManager;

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
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as TakePhoto's result listener and as its InvokeListener, so the TakePhoto proxy can ask
 * this activity to check permissions before running a call.
 */
public class SettingActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.setting_avatar_img)
    CircleImageView setting_avatar_img;
    @BindView(R.id.nick_name_tv)
    TextView nick_name_tv;
    @BindView(R.id.real_name_vertifi_tv)
    TextView real_name_vertifi_tv;
    @BindView(R.id.sign_out_bt)
    TextView sign_out_bt;

    @BindView(R.id.toolBar)
    Toolbar toolBar;

    /**
     * Shared key-value store read for sp_verify_status, sp_login_id, sp_image, sp_nickname and
     * sp_phone, and cleared on a successful logout.
     */
    PrefsStore prefs;
    private UserInfoManager userInfoPresenter;
    private UploadProgressHelper avatarPresenter;
    //使用开源库TakePhoto
    private TakePhoto takePhoto;
    /**
     * Holds the call that TakePhoto deferred while a permission request was pending, so
     * onRequestPermissionsResult can resume it.
     */
    private InvokeParam invokeParam;
    private TakePhotoUtil takePhotoUtil;
    /**
     * Local file of the new avatar, set by cropResult or by a result code of 17, and read by
     * uploadHeadImage.
     */
    private String imagePath;
    LoadingFragment loadingDialog;


    public static void launch(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens cls, then calls AppUtils.prepareActivity after the start, the same as the other
     * navigation on this screen.
     */
    private void startWithTransition(Class cls) {
        Intent intent = new Intent(this, cls);
        this.startActivity(intent);
        AppUtils.prepareActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.setting_activity1;
    }

    /**
     * Maps sp_verify_status to the label text, with a missing key read as "0". For example, "2"
     * also switches the text colour to title_tv_color. A value outside 0 to 3 leaves the label as
     * the layout defines it.
     */
    @Override
    protected void initView() {

        loadingDialog = LoadingFragment.getInstance();
        prefs = PrefsStore.getInstance(this, PrefsStore.prefsName);
        if (prefs.getString("sp_verify_status", "0").equals("0")) {
            real_name_vertifi_tv.setText(getResources().getString(R.string.no_vertifi_str));

        } else if (prefs.getString("sp_verify_status", "0").equals("1")) {
            real_name_vertifi_tv.setText("实名审核中");

        } else if (prefs.getString("sp_verify_status", "0").equals("2")) {
            real_name_vertifi_tv.setTextColor(ContextCompat.getColor(this, R.color.title_tv_color));
            real_name_vertifi_tv.setText(getResources().getString(R.string.already_vertifi_str));
        } else if (prefs.getString("sp_verify_status", "0").equals("3")) {
            real_name_vertifi_tv.setText("实名失败，重新提交材料");
        }
    }


    /**
     * Sends sp_login_id, or an empty string if the key is missing. A failure only shows a toast
     * when the server message is non-empty, and the user stays logged in.
     */
    void logout() {
        RetrofitManager.getInstance().getApiService().logout(prefs.getString("sp_login_id", ""))
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<DataNullBean>() {
                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onFailure(String s, Throwable e) {
                        if (!AppUtils.isTextEmpty(s)) {
                            ToastUtils.showShortToast(SettingActivity.this, s);
                        }
                    }

                    @Override
                    public void onSuccess(DataNullBean dataNullBean) {
                        // The store is cleared before LoginActivity starts, so the login screen
                        // and anything opened later see no old login id or profile keys.
                        prefs.clear();
                        // Finishes MainActivity through the stack manager and then this screen, so
                        // only the login screen remains after it is started.
                        ActivityStackManager.getInstance().finishActivity(MainActivity.class);
                        finish();
                        EventBus.getDefault().post(new LogoutEvent());
                        LoginActivity.start(getContext());
                    }
                });

    }

    @Override
    protected void initData() {
        // A stored image that starts with "http" is used as it is. Anything else is treated as a
        // relative path and prefixed with imageBaseUrl, so an empty value gives the bare base
        // URL.
        ImageLoader2.loadAvatar(this, prefs.getString("sp_image", "").startsWith("http") ? prefs.getString("sp_image", "") : (AppConfig.imageBaseUrl + prefs.getString("sp_image", "")), setting_avatar_img);
        // Back arrow just closes the screen; nothing is returned to the caller.
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Nickname falls back to sp_phone and then to an empty string when neither key is stored.
        nick_name_tv.setText(prefs.getString("sp_nickname", prefs.getString("sp_phone", "")));

        userInfoPresenter = new UserInfoManager(this);

        // Refetches come only from uploadHeadImage's success path. The new image value is stored
        // first, so the http test below applies to the same stored value initData uses.
        userInfoPresenter.setUserInfoListener(new UserInfoManager.UserInfoCallback() {
            @Override
            public void onUserInfoLoaded(GetUserInfoBean userInfo) {
                prefs.putString2("sp_image", userInfo.image);
                ImageLoader2.loadAvatar(SettingActivity.this, prefs.getString("sp_image", "").startsWith("http") ? prefs.getString("sp_image", "") : (AppConfig.imageBaseUrl + prefs.getString("sp_image", "")), setting_avatar_img);
            }
        });

        // Removes any earlier "header_photo" file, the only name cropResult accepts, so an old
        // crop is not shown again.
        AppUtils.deleteCachedFile("header_photo");
        // Passes the current takePhoto field, which holds a value only after getTakePhoto has run.
        takePhotoUtil = new TakePhotoUtil(this, takePhoto);

        avatarPresenter = new UploadProgressHelper(this);

    }

    /**
     * Each id listed here must also get a listener in SettingActivity_ViewBinding, or taps on it
     * never reach this method.
     */
    @OnClick({R.id.img_my_card, R.id.img_service_protocol, R.id.img_account_security, R.id.img_privacy, R.id.img_low, R.id.real_name_vertifi_tv, R.id.sign_out_bt, R.id.setting_avatar_img, R.id.rl_realname, R.id.nick_name_tv})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.img_my_card:
                break;
            case R.id.img_account_security://账号与安全
                startWithTransition(AccountSecurityActivity.class);
                break;
            case R.id.img_privacy://隐私政策
                Intent intent = new Intent(this, H5Activity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("type", 5);
                intent.putExtra("imgUrl", AppConfig.h5BaseUrl + "privacy.html");
                startActivity(intent);
                AppUtils.prepareActivity(this);
                break;
            case R.id.img_service_protocol://服务协议
                intent = new Intent(this, H5Activity.class);
                intent.putExtra("title", "用户注册服务协议");
                intent.putExtra("type", 5);
                intent.putExtra("imgUrl", AppConfig.h5BaseUrl + "registered.html" + "\n");
                startActivity(intent);
                AppUtils.prepareActivity(this);
                break;
            case R.id.img_low://法律声明
                intent = new Intent(getContext(), LawActivity.class);
                startActivity(intent);
                break;
            case R.id.nick_name_tv://修改昵称
                // Request code 276 is matched in onActivityResult, which then re-reads the
                // nickname from the store.
                startActivityForResult(new Intent(this, NickNameChangeActivity.class), 276);
                AppUtils.prepareActivity(this);
                break;
            case R.id.real_name_vertifi_tv://实名认证
            case R.id.rl_realname:
                // Status "0" (or missing) and "3" open ID scanning under request code 277. Status
                // "1" opens RealNamingActivity without waiting for a result.
                if (prefs.getString("sp_verify_status", "0").equals("0") || prefs.getString("sp_verify_status", "0").equals("3")) {
                    startActivityForResult(new Intent(this, ScanIdCardActivity.class), 277);
                    AppUtils.prepareActivity(this);
                } else if (prefs.getString("sp_verify_status", "0").equals("1")) {
                    startActivity(new Intent(this, RealNamingActivity.class));

                } else if (prefs.getString("sp_verify_status", "0").equals("2")) {

                }
                break;

            case R.id.sign_out_bt:
                logout();
                break;

            case R.id.setting_avatar_img://头像更换
                // Clears the old "center_avatar_photo" file before the photo dialog opens.
                AppUtils.deleteCachedFile("center_avatar_photo");
                takePhotoUtil.initNewDialog(11);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to TakePhoto first, so its own requests are handled even when none of
        // the checks below match.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        if (requestCode == 276 && resultCode == Activity.RESULT_OK) {
            nick_name_tv.setText(prefs.getString("sp_nickname", prefs.getString("sp_phone", "")));
        }
        // Only the label changes here; sp_verify_status is not written, so the next initView shows
        // whatever the store then holds.
        if (requestCode == 277 && resultCode == Activity.RESULT_OK) {
            real_name_vertifi_tv.setTextColor(ContextCompat.getColor(this, R.color.title_tv_color));
            real_name_vertifi_tv.setText(getResources().getString(R.string.already_vertifi_str));

        }
        // Request code 19 is passed on to takePhotoUtil along with its result code and data.
        if (requestCode == 19) {
            takePhotoUtil.onActivityResult(requestCode, resultCode, data);
        }

        // Checked on the result code alone, whatever the request code. The image path comes from
        // IDCardCamera's result data, is previewed at once, and is then uploaded.
        if (resultCode == 17) {
            imagePath = IDCardCamera.getImagePath(data);
            CommonDialog.dismissDialog();
            ImageLoader2.loadAvatar(SettingActivity.this, imagePath, setting_avatar_img);
            uploadHeadImage();

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TakePhoto must restore its saved state in the same onCreate that rebuilds the activity,
        // before any result reaches it.
        getTakePhoto().onCreate(savedInstanceState);
        // Registration needs at least one @Subscribe method on this class, which onMessageEvent
        // provides.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // TakePhoto writes its state into the bundle before the superclass saves, so both end up
        // in the same outState.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Creates the TakePhoto proxy on first use and reuses it after that. The invocation handler
     * routes calls through invoke() for a permission check before TakePhotoImpl runs them.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so a LogoutEvent posted before registration is still delivered to this method when
     * it registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(LogoutEvent event) {

    }

    @Override
    public void takeSuccess(TResult result) {

    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Converts the raw grant results into TakePhoto's permission type, then lets the manager
        // continue or drop the stored invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(SettingActivity.this, type, invokeParam, this);

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Stores the parameter only when the check returns WAIT, because only then does a later
        // permission result need to replay it.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }


    /**
     * Also shows the progress dialog, so every caller must dismiss it on both the success and the
     * failure path.
     */
    private RequestBody buildImageBody(File imageFile) {
        CommonDialog.showDialog(this, avatarPresenter.createView(), false);
        return new ProgressRequestBody(imageFile, "image/jpeg", new ProgressListener() {
            int progress = 0;

            @Override
            public void onProgress(int per) {
                // Forwards only changed percentages. For example, reports 10, 10, 11 lead to
                // setProgress(10) and then setProgress(11).
                if (progress != per) {
                    progress = per;
                    avatarPresenter.setProgress(per);
                }
            }
        });
    }

    /**
     * The dialog is dismissed for any path. The preview and imagePath change only when
     * AppUtils.getFileName(path) equals "header_photo".
     */
    @Override
    public void cropResult(String path) {
        CommonDialog.dismissDialog();
        String key = AppUtils.getFileName(path);
        if (key.equals("header_photo")) {
            ImageLoader2.loadAvatar(this, path, setting_avatar_img);
            imagePath = path;
        }
    }

    /**
     * Builds a multipart request from a "userid" text part holding sp_login_id and an "upload"
     * file part sent as image/jpeg under the file's own name.
     */
    public void uploadHeadImage() {

        MediaType textType = MediaType.parse("text/plain");
        Map<String, RequestBody> ds = new HashMap<>();
        ds.put("userid", RequestBody.create(textType, PrefsStore.getInstance(this, PrefsStore.prefsName).getString("sp_login_id", "")));
        //发送文件
        File file = new File(imagePath);
        RequestBody requestBody = buildImageBody(file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("upload", file.getName(), requestBody);

        RetrofitManager.getInstance().getApiService().uploadAvatar(ds, part).compose(SchedulerTransformer.applySchedulers()).subscribe(new BaseResultSubscriber<ArrayList<DataNullBean>>() {
            @Override
            public void onFinish() {
            }


            @Override
            public void onFailure(String s, Throwable e) {
                CommonDialog.dismissDialog();
                if (!AppUtils.isTextEmpty(s)) {
                    ToastUtils.showShortToast(SettingActivity.this, s);
                } else {
                    ToastUtils.showShortToast(SettingActivity.this, getResources().getString(R.string.upload_img_error_again_str));
                }
            }

            @Override
            public void onSuccess(ArrayList<DataNullBean> response) {
                CommonDialog.dismissDialog();
                ToastUtils.showShortToast(SettingActivity.this, "上传成功");
                // Refetching starts the UserInfoCallback set in initData, which stores the
                // server's image value and reloads the avatar from it.
                userInfoPresenter.fetchUserInfo();

            }
        });
    }
}
