/*
 * Confirms a vehicle report order: shows a captured license photo, uploads it, and fills the VIN,
 * engine and plate fields from the server's answer. The service price loads in parallel at start.
 * Submitting posts the order, opens a pay dialog, then creates a pay order. orderId, payWay and
 * price are kept on the activity, because the result page is reached either from the pay callback
 * or from onResume after a static success flag is seen.
 */
package com.lanvitec.carok.activity.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.PayWay;
import com.lanvitec.carok.bean.ServicePriceBean;
import com.lanvitec.carok.bean.VehicleBean;
import com.lanvitec.carok.wxapi.WXPayEntryActivity;

import app.common.AppUtils;
import app.common.DebounceToast;
import app.common.DialogHelper;
import app.common.ImageLoader2;
import app.common.StatusBarUtil2;
import app.common.UploadProgressHelper;
import app.common.ViewUtils;

import app.ui.AllCapsTransformationMethod;
import app.ui.PayDialog;

import api.BaseResultSubscriber;
import api.ProgressRequestBody;
import api.RetrofitManager;
import api.SchedulerTransformer;

import listener.ProgressListener;

import service.PayManager;
import service.UserSession;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ReportConfirmActivity extends BaseActivity {


    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.et_vin)
    EditText et_vin;
    @BindView(R.id.et_fdj)
    EditText et_fdj;
    @BindView(R.id.et_number)
    EditText et_number;

    /**
     * Set only when an upload starts; onDestroy deletes this file.
     */
    private File photoFile;

    private UploadProgressHelper imageHelper;

    /**
     * Set in pay() and read by navigateToPayResult, which may run later from onResume.
     */
    private String orderId;
    private PayWay payWay;

    private ServicePriceBean servicePrice;
    /**
     * Holds getX_price() of the loaded service price; stays null until loadServicePrice answers,
     * and is sent as-is with the order and pay requests.
     */
    private String price;
    /**
     * Filled by a successful upload; stays null when no photo was passed or the upload failed.
     */
    private String imgUrl;

    private String imgPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_confirm;
    }

    @Override
    protected void initView() {

        StatusBarUtil2.setTransparentStatusBar(this, false, false);
    }

    @Override
    protected void initData() {
        imageHelper = new UploadProgressHelper(this);

        // With no "imgPath" extra, nothing is uploaded and the user types all three fields by
        // hand.
        imgPath = getIntent().getStringExtra("imgPath");
        if (!TextUtils.isEmpty(imgPath)) {
            ImageLoader2.load(this, imgPath, iv_photo);

            uploadVehicleLicense();
        }

        loadServicePrice();

        // The transformation only changes what is shown; the stored text keeps its case, which is
        // why submitQuery upper-cases the VIN itself.
        this.et_vin.setTransformationMethod(new AllCapsTransformationMethod());
    }

    @Override
    protected void onDestroy() {
        if (photoFile != null) {
            photoFile.delete();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 微信支付回调
        if (WXPayEntryActivity.paySuccess) {
            WXPayEntryActivity.paySuccess = false;
            // 去支付结果页
            navigateToPayResult();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_vin, R.id.iv_fdj,
            R.id.iv_number, R.id.tv_number_change, R.id.btn_query})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_query:
                submitQuery();
                break;
            case R.id.iv_vin:
                // The view is made focusable before requestFocus, which does nothing on a view
                // that cannot take focus.
                et_vin.setFocusable(true);
                et_vin.setFocusableInTouchMode(true);
                et_vin.requestFocus();
                // Putting the selection at the text length puts the cursor at the end; a
                // 17-character VIN leaves it after the 17th character.
                et_vin.setSelection(et_vin.getText().length());//设置光标位置
                ViewUtils.toggleKeyboard(this);
                break;
            case R.id.iv_fdj:
                et_fdj.setFocusable(true);
                et_fdj.setFocusableInTouchMode(true);
                et_fdj.requestFocus();
                et_fdj.setSelection(et_fdj.getText().length());//设置光标位置
                ViewUtils.toggleKeyboard(this);
                break;
            case R.id.iv_number:
            // Both the icon and the change label fall through to focusing the plate field.
            case R.id.tv_number_change:
                et_number.setFocusable(true);
                et_number.setFocusableInTouchMode(true);
                et_number.requestFocus();
                et_number.setSelection(et_number.getText().length());//设置光标位置
                ViewUtils.toggleKeyboard(this);
                break;

        }
    }

    /**
     * Checks VIN, then engine field, then plate, in that order; the first empty one shows a toast
     * and stops the submit.
     */
    private void submitQuery() {
        if (AppUtils.isTextEmpty(et_vin.getText().toString())) {
            DebounceToast.showToastShort(this, getResources().getString(R.string.input_real_name_str));
            return;
        }
        if (AppUtils.isTextEmpty(et_fdj.getText().toString())) {
            DebounceToast.showToastShort(this, getResources().getString(R.string.input_indentity_number_str));
            return;
        }
        if (AppUtils.isTextEmpty(et_number.getText().toString())) {
            DebounceToast.showToastShort(this, getResources().getString(R.string.login_input_phone));
            return;
        }

        // Only the VIN is upper-cased; imgUrl and price are sent even while still null.
        RetrofitManager.getInstance().getWebApi().submitReportOrder(
                UserSession.getInstance().getLoginId(),
                et_vin.getText().toString().toUpperCase(),
                et_fdj.getText().toString(),
                et_number.getText().toString(),
                imgUrl, price)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<Map<String, String>>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(String errCode, Throwable ex) {
                        if (!AppUtils.isTextEmpty(errCode)) {
                            DebounceToast.showToastShort(ReportConfirmActivity.this, errCode);
                        }
                    }

                    @Override
                    public void onSuccess(Map<String, String> data) {
                        // The pay dialog opens only when the response carries a non-empty
                        // "order_id"; otherwise the success is silent.
                        if (data != null) {
                            String orderId = data.get("order_id");
                            if (!TextUtils.isEmpty(orderId)) {
                                PayDialog.getInstance().show(ReportConfirmActivity.this, price, new PayDialog.PayListener() {
                                    @Override
                                    public void onPayWaySelected(PayWay way) {
                                        startPayForWay(orderId, way);
                                    }
                                });
                            }
                        }
                    }

                    private void startPayForWay(String orderId, PayWay way) {
                        ReportConfirmActivity.this.pay(orderId, way);
                    }
                });
    }

    // 支付请求
    private void pay(String orderId, PayWay payWay) {
        // Until the service price has loaded, a chosen pay way is dropped with no message.
        if (servicePrice == null) {
            return;
        }

        this.orderId = orderId;
        this.payWay = payWay;

        Map<String, String> params = new HashMap<>();
        params.put("uid", UserSession.getInstance().getLoginId());
        params.put("code", "JRBG");
        // The enum constant's name, e.g. ALIPAY, is sent as the pay type.
        params.put("paytype", payWay.name());
        params.put("planname", servicePrice.getName());
        params.put("subtitle", servicePrice.getSubname());
        params.put("orderid", orderId);
        params.put("price", price);

        RetrofitManager.getInstance().getWebApi().createPayOrder(params)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<Map<String, String>>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(String errCode, Throwable ex) {
                        if (!AppUtils.isTextEmpty(errCode)) {
                            DebounceToast.showToastShort(ReportConfirmActivity.this, errCode);
                        }
                    }

                    @Override
                    public void onSuccess(Map<String, String> data) {
                        if (data != null) {
                            // The ALIPAY branch hands "paysign" to PayManager and navigates from
                            // its callback; the WECHAT branch passes the whole response with no
                            // callback, so its result is picked up in onResume.
                            if (payWay == PayWay.ALIPAY) {
                                String paysign = data.get("paysign");
                                PayManager.getInstance().alipayPay(ReportConfirmActivity.this, paysign, new PayManager.PayCallback() {
                                    @Override
                                    public void onSuccess() {
                                        // 去支付结果页
                                        navigateToPayResult();
                                    }

                                    @Override
                                    public void onFailure(String resultStatus) {

                                    }
                                });
                            } else if (payWay == PayWay.WECHAT) {
                                PayManager.getInstance().wechatPay(ReportConfirmActivity.this, data, null);
                            }
                        }
                    }
                });
    }

    // 查询服务价格
    private void loadServicePrice() {
        // The answer arrives asynchronously and is stored by onServicePriceLoaded.
        PayManager.getInstance().fetchServicePrice("CKBG", new PayManager.ServicePriceCallback() {
            @Override
            public void onPriceLoaded(ServicePriceBean result) {
                onServicePriceLoaded(result);
            }
        });
    }

    /**
     * Sends a multipart request with a text part marking the front side and the photo as the
     * "file" part. Building the body also opens the progress dialog, which onFinish or onFailure
     * dismisses; a result is applied to the three input fields.
     */
    public void uploadVehicleLicense() {

        // 上传图片
        Map<String, RequestBody> params = new HashMap<>();
        params.put("vehicle_license_side", RequestBody.create(MediaType.parse("text/plain"), "front"));
        // Keeping the File lets onDestroy delete the photo at imgPath.
        photoFile = new File(imgPath);
        RequestBody body = buildImageBody(photoFile);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", photoFile.getName(), body);

        RetrofitManager.getInstance().getWebApi()
                .uploadVehicleLicense(params, part)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<VehicleBean>() {
                    @Override
                    public void onFinish() {
                        DialogHelper.dismissDialog();
                    }

                    @Override
                    public void onFailure(String errCode, Throwable ex) {
                        DialogHelper.dismissDialog();
                        // Falls back to a generic upload-error string when the server gives no
                        // error text.
                        if (!AppUtils.isTextEmpty(errCode)) {
                            DebounceToast.showToastShort(ReportConfirmActivity.this, errCode);
                        } else {
                            DebounceToast.showToastShort(ReportConfirmActivity.this, getResources().getString(R.string.upload_img_error_again_str));
                        }
                    }

                    @Override
                    public void onSuccess(VehicleBean data) {
                        if (data != null) {
                            fillVehicleInfo(data);
                        }
                    }
                });
    }

    private RequestBody buildImageBody(File photoFile) {
        // The dialog is shown here, before the request starts, so progress from the request body
        // lands in a view already on screen.
        DialogHelper.showDialog(this, imageHelper.createView(), false);
        return new ProgressRequestBody(photoFile, "image/jpeg", new ProgressListener() {
            // 仅在进度变化时更新
            private int lastProgress = 0;

            @Override
            public void onProgress(int progress) {
                // Skips repeated values, so ten callbacks all reporting 42 update the view once.
                if (lastProgress != progress) {
                    lastProgress = progress;
                    imageHelper.setProgress(progress);
                }
            }
        });
    }

    // 去支付结果页
    private void navigateToPayResult() {
        // Relies on payWay, price and orderId stored by pay(); finish removes this screen so back
        // does not return to the order form.
        PayResultActivity.launch(this, payWay.name(), price, orderId);
        finish();
    }

    private void onServicePriceLoaded(ServicePriceBean result) {
        servicePrice = result;

        // servicePrice is dereferenced at once, so a null result from the callback throws here.
        price = servicePrice.getX_price();
    }

    private void fillVehicleInfo(VehicleBean bean) {
        this.et_vin.setText(bean.getVin());
        this.et_fdj.setText(bean.getEngineNo());
        this.et_number.setText(bean.getPlateNo());

        // This URL goes with the order in submitQuery.
        this.imgUrl = bean.getImg_url();

    }
}
