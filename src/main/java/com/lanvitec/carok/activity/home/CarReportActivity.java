/*
 * Screen that opens CarVinActivity or takes a photo through the TakePhoto library, then opens
 * ReportConfirmActivity with the resulting image path under the "imgPath" extra. getTakePhoto
 * creates the TakePhoto instance lazily, and it must exist before onCreate builds takePhotoUtil,
 * which shares it. Permission checks go through invoke: a request answered WAIT is kept in
 * invokeParam so that onRequestPermissionsResult can hand it back to PermissionManager. Activity
 * results, saved state and the take callbacks all go through the TakePhoto instance, and each
 * finished take closes the dialog held by DialogHelper.
 */
package com.lanvitec.carok.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.utils.TakePhotoUtil;

import app.common.AppUtils;
import app.common.DebounceToast;
import app.common.DialogHelper;
import app.common.StatusBarUtil2;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.idcardcamera.camera.IDCardCamera;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

public class CarReportActivity extends BaseActivity implements InvokeListener, TakePhoto.TakeResultListener {
    @BindView(R.id.btn_query)
    Button btn_query;
    private TakePhoto takePhoto;
    /**
     * Holds the call that is waiting for a permission answer; it is set only in invoke, when the
     * check returns WAIT.
     */
    private InvokeParam invokeParam;

    private TakePhotoUtil takePhotoUtil;

    public static void start(Context context) {
        Intent starter = new Intent(context, CarReportActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void cropResult(String path) {
        DialogHelper.dismissDialog();
        String fileImageMD5 = AppUtils.getFileName(path);
        // the result of this comparison is not used
        fileImageMD5.equals("header_photo");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_report;
    }


    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The invocation handler wraps TakePhotoImpl so that its methods first pass through
            // this activity's invoke permission check. This activity is both the context and the
            // TakeResultListener that gets takeSuccess, takeFail and takeCancel.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }


        return takePhoto;
    }


    @Override
    protected void initView() {
        StatusBarUtil2.setTransparentStatusBar(this, false, false);
        AppUtils.deleteCachedFile("driving_positive_photo");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to TakePhoto first. The two checks below are independent, so a
        // single result can also reach takePhotoUtil and the IDCardCamera branch.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        if (requestCode == 19) {
            takePhotoUtil.onActivityResult(requestCode, resultCode, data);
        }
        // Keyed on resultCode alone, whatever the requestCode. The path is read from data with
        // IDCardCamera and sent on under the same imgPath extra that takeSuccess uses.
        if (resultCode == 17) {
            String resultPath = IDCardCamera.getImagePath(data);
            DialogHelper.dismissDialog();


            Intent intent = new Intent(this, ReportConfirmActivity.class);
            intent.putExtra("imgPath",resultPath);
            startActivity(intent);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calling getTakePhoto here creates and assigns the takePhoto field, so the next line
        // passes a non-null instance. If the two lines were swapped, takePhotoUtil would get null,
        // and onActivityResult relies on takePhotoUtil built here.
        getTakePhoto().onCreate(savedInstanceState);

        takePhotoUtil = new TakePhotoUtil(this, takePhoto);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the permission answer and the stored invokeParam back to PermissionManager.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // TakePhoto writes its state before super so that it is stored in the bundle that onCreate
        // later passes to getTakePhoto().onCreate.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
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
    public void takeSuccess(TResult result) {
        DialogHelper.dismissDialog();

        Intent intent = new Intent(this, ReportConfirmActivity.class);
        // Sends the compressed file's path, not the path of the original image.
        intent.putExtra("imgPath",result.getImage().getCompressPath());
        startActivity(intent);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        DialogHelper.dismissDialog();
    }

    @Override
    public void takeCancel() {
        DialogHelper.dismissDialog();
    }

    @OnClick({
            R.id.tv_vin,
            R.id.btn_query,
            R.id.iv_back,
            R.id.iv_scan,
    })
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.tv_vin:
                startActivity(new Intent(this, CarVinActivity.class));
                break;
            case R.id.btn_query:
                // The query button only shows this fixed short toast through DebounceToast.
                DebounceToast.showToastShort(this, "请输入正确的VIN码");
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_scan:
                takePhotoUtil.initNewDialog(3);
                break;
        }
    }

}
