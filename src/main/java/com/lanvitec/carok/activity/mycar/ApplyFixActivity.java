/*
 * Collects a written problem description and two photos of a car, then files a repair application
 * and uploads the photos one after the other. A photo can arrive in two ways. cropResult chooses
 * the slot by the cached file name. onActivityResult, with result code 17, chooses it by request
 * code 12 or 13. Both ways store the path and turn the commit button blue once both paths and the
 * description are set. Commit posts the description first. Its success stores the returned repair
 * id and starts the first upload. That callback posts message 327 to ApplyFixHandler, which starts
 * the second upload. The second callback posts 328, which opens the success screen.
 */
package com.lanvitec.carok.activity.mycar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.DataStringBean;
import com.lanvitec.carok.bean.MyCarBean;
import com.lanvitec.carok.utils.TakePhotoUtil;

import app.common.AppUtils;
import app.common.CommonDialog;
import app.common.ImageLoader2;
import app.common.RepairImageUploader;
import app.common.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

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
import api.SchedulerTransformer;

public class ApplyFixActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    /**
     * Car passed in the launching intent's "bundle" extra. Its order supplies the orderid and vin
     * sent on submit, and the repair id given to both uploaders.
     */
    MyCarBean carBean;
    /**
     * Set from the server's reply in submitRepair. Both uploaders take it as their order id, so
     * the uploads start only after that reply.
     */
    String repairId;
    @BindView(R.id.upload_err_commit)
    Button upload_err_commit;
    @BindView(R.id.upload_err_pic)
    ImageView upload_err_pic;
    @BindView(R.id.upload_err_pic_del)
    ImageView upload_err_pic_del;
    @BindView(R.id.rl_upload_err2)
    ImageView upload_err2;
    @BindView(R.id.rl_upload_err2_del)
    ImageView upload_err2_del;
    @BindView(R.id.problem_description_et)
    EditText problem_description_et;
    private TakePhotoUtil takePhotoUtil;
    /**
     * One uploader per photo. The second is started only from the handler after the first reports
     * back, so the uploads run one at a time.
     */
    private RepairImageUploader errPicUploader,errPic2Uploader;
    /**
     * Local file path of each photo. An empty string means no photo, which fails the commit check.
     */
    private String errPicPath = "";
    private String errPic2Path = "";
    private TakePhoto takePhoto;
    /**
     * Permission request saved while PermissionManager reports WAIT, so it can be finished in
     * onRequestPermissionsResult.
     */
    private InvokeParam pendingInvoke;
    /**
     * Created with the activity on the main thread, so the upload callbacks' messages are handled
     * on that thread's looper.
     */
    private final ApplyFixHandler handler = new ApplyFixHandler(this);

    /**
     * Holds the activity only through a WeakReference. A message that arrives after the activity
     * has been collected is dropped instead of touching its fields.
     */
    private static class ApplyFixHandler extends Handler {
        private final WeakReference<ApplyFixActivity> activityRef;

        ApplyFixHandler(ApplyFixActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ApplyFixActivity activity = activityRef.get();
            if (activity == null) return;
            // Message 327 follows the first upload's callback and 328 the second's. Any other code
            // is ignored.
            switch (msg.what){
                case 327:
                    // first picture uploaded, now upload the second one
                    activity.errPic2Uploader.setType("1");
                    // The second upload is typed "1", against "0" for the first. Both use the same
                    // repair id and car order id.
                    activity.errPic2Uploader.setOrderId(activity.repairId);
                    activity.errPic2Uploader.setFilePath(activity.errPic2Path);
                    activity.errPic2Uploader.setRepairId(activity.carBean.getEw_order_id().getOrderid());
                    activity.errPic2Uploader.upload();
                    break;
                case 328:
                    activity.startActivity(new Intent(activity, ApplyFixSuccessActivity.class));
                    AppUtils.prepareActivity(activity);
                    break;
            }
        }
    }

    /**
     * One click handler serves all six bound views, dispatched by view id.
     */
    @OnClick({R.id.upload_err_pic, R.id.upload_err_pic_del, R.id.rl_upload_err2, R.id.rl_upload_err2_del, R.id.tv_back, R.id.upload_err_commit})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.upload_err_pic:
                // The slot's cached file is removed before a new capture. TakePhotoUtil is told
                // the slot by 12 for the first photo and 13 for the second, the same codes
                // onActivityResult checks.
                AppUtils.deleteCachedFile("car_err_photo");
                takePhotoUtil.initNewDialog(12);
                break;
            case R.id.rl_upload_err2:
                AppUtils.deleteCachedFile("car_err2_photo");
                takePhotoUtil.initNewDialog(13);
                break;
            case R.id.upload_err_pic_del:
                // Removing a photo restores the placeholder and greys the commit button. The
                // emptied path then makes the commit check stop with that photo's toast.
                upload_err_commit.setBackgroundColor(getResources().getColor(R.color.btn_bg_grey));
                upload_err_pic.setImageResource(R.mipmap.img_fix_pic);
                upload_err_pic_del.setVisibility(View.GONE);
                errPicPath = "";
                AppUtils.deleteCachedFile("car_err_photo");
                break;
            case R.id.rl_upload_err2_del:
                upload_err_commit.setBackgroundColor(getResources().getColor(R.color.btn_bg_grey));
                upload_err2.setImageResource(R.mipmap.img_fix_add);
                upload_err2_del.setVisibility(View.GONE);
                errPic2Path = "";
                AppUtils.deleteCachedFile("car_err2_photo");
                break;
            case R.id.upload_err_commit:
                // Checks run in the order description, first photo, second photo, so only the
                // first missing item is reported. The request is sent only when all three are
                // present.
                if (AppUtils.isTextEmpty(problem_description_et.getText().toString()))
                    ToastUtils.showShortToast(this, getResources().getString(R.string.please_upload_car_err_txt));
                else if (AppUtils.isTextEmpty(errPicPath))
                    ToastUtils.showShortToast(this, getResources().getString(R.string.please_upload_car_err1));
                else if (AppUtils.isTextEmpty(errPic2Path))
                    ToastUtils.showShortToast(this, getResources().getString(R.string.please_upload_car_err2));
                else
                    submitRepair();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fix_apply;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The launching intent must carry a "bundle" extra holding the car under "bean". Without
        // it, this lookup throws.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        carBean = (MyCarBean) bundle.getSerializable("bean");
        // Both slots' cached files are removed on entry, matching the empty paths the fields start
        // with.
        AppUtils.deleteCachedFile("car_err_photo");
        AppUtils.deleteCachedFile("car_err2_photo");

        takePhotoUtil = new TakePhotoUtil(this, takePhoto);
        errPicUploader = new RepairImageUploader(this);
        // Each callback only posts a code to the handler. The next upload and the screen change
        // therefore happen on the main thread, in ApplyFixHandler.
        errPicUploader.setCallback(new RepairImageUploader.UploadCallback() {
            @Override
            public void onResult(boolean isSuccess) {
                handler.sendEmptyMessage(327);
            }
        });
        errPic2Uploader = new RepairImageUploader(this);
        errPic2Uploader.setCallback(new RepairImageUploader.UploadCallback() {
            @Override
            public void onResult(boolean isSuccess) {
                handler.sendEmptyMessage(328);
            }
        });
    }

    /**
     * Sends the user id from stored preferences, the car id, the car order's id and vin, and the
     * description. The photos are not part of this request; they are uploaded after it succeeds,
     * using the repair id it returns.
     */
    private void submitRepair() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", helper.getString("sp_login_id", ""));
        map.put("carid", carBean.getCar_id());
        map.put("orderid", carBean.getEw_order_id().getOrderid());
        map.put("vin", carBean.getEw_order_id().getVin());
        map.put("describe", problem_description_et.getText().toString());
        RetrofitManager.getInstance().getWebApi().submitRepairApply(map).compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<DataStringBean>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(DataStringBean bean) {
                        // repairId must be stored before the first upload starts, because the
                        // handler reads it again when it starts the second.
                        repairId = bean.repairid;
                        errPicUploader.setType("0");
                        errPicUploader.setOrderId(repairId);
                        errPicUploader.setFilePath(errPicPath);
                        errPicUploader.setRepairId(carBean.getEw_order_id().getOrderid());
                        errPicUploader.upload();
                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {
                        // On failure no upload starts and the form stays filled, so commit can be
                        // pressed again. A toast appears only for a non-empty message.
                        if (!AppUtils.isTextEmpty(msg))
                            ToastUtils.showShortToast(ApplyFixActivity.this, msg);
                    }
                });
    }

    /**
     * get TakePhoto instance
     */
    public TakePhoto getTakePhoto() {
        // Created lazily and wrapped by TakePhotoInvocationHandler, which routes permission checks
        // through invoke. Later calls return the same instance.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    /**
     * TakePhoto results are not used here. Photos reach the screen through cropResult and
     * onActivityResult instead.
     */
    @Override
    public void takeSuccess(TResult result) {

    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {
    }

    /**
     * Asks PermissionManager whether the requested TakePhoto method may run. On WAIT the request
     * is kept, so onRequestPermissionsResult can finish it after the user answers.
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.pendingInvoke = invokeParam;
        }
        return type;
    }

    @Override
    public void cropResult(String path) {
        CommonDialog.dismissDialog();
        // The cropped file's name decides the slot: "car_err_photo" fills the first and
        // "car_err2_photo" the second. Any other name changes only the button check below.
        if (AppUtils.getFileName(path).equals("car_err_photo")) {
            ImageLoader2.loadListImage(this, path, upload_err_pic);
            upload_err_pic_del.setVisibility(View.VISIBLE);
            errPicPath = path;
        } else if (AppUtils.getFileName(path).equals("car_err2_photo")) {
            ImageLoader2.loadListImage(this, path, upload_err2);
            upload_err2_del.setVisibility(View.VISIBLE);
            errPic2Path = path;
        }

        // The button turns blue only when both paths and the description are non-empty. In this
        // file, only the delete buttons set it back to grey.
        if (!AppUtils.isTextEmpty(errPicPath) && !AppUtils.isTextEmpty(errPic2Path) && !AppUtils.isTextEmpty(problem_description_et.getText().toString()))
            upload_err_commit.setBackgroundResource(R.drawable.btn_ripple_blue_light);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // TakePhoto writes its state into the same bundle before the activity's own state is
        // saved.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TakePhoto is created here and handed the bundle that onSaveInstanceState filled.
        getTakePhoto().onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the permission answer into a TakePhoto permission type and lets PermissionManager
        // resume or drop pendingInvoke.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, pendingInvoke, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to TakePhoto first. Request 19 is also handed to TakePhotoUtil.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        if (requestCode == 19)
            takePhotoUtil.onActivityResult(requestCode, resultCode, data);
        // Result code 17 carries an image path read through IDCardCamera.getImagePath. Request
        // code 12 fills the first slot and any other request code fills the second.
        if (resultCode == 17) {
            CommonDialog.dismissDialog();
            if (requestCode == 12) {
                // FIT_XY is set only on this path, so camera images stretch to the view bounds,
                // unlike cropped ones.
                upload_err_pic.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoader2.loadListImage(ApplyFixActivity.this, IDCardCamera.getImagePath(data), upload_err_pic);
                upload_err_pic_del.setVisibility(View.VISIBLE);
                errPicPath = IDCardCamera.getImagePath(data);
            } else {
                upload_err2.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoader2.loadListImage(ApplyFixActivity.this, IDCardCamera.getImagePath(data), upload_err2);
                upload_err2_del.setVisibility(View.VISIBLE);
                errPic2Path = IDCardCamera.getImagePath(data);
            }

            if (!AppUtils.isTextEmpty(errPicPath) && !AppUtils.isTextEmpty(errPic2Path) && !AppUtils.isTextEmpty(problem_description_et.getText().toString()))
                upload_err_commit.setBackgroundResource(R.drawable.btn_ripple_blue_light);
        }
    }
}
