package com.lanvitec.carok.activity.period;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.brandselect.ModelOneGradeActivity;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.CarTransferBean;
import com.lanvitec.carok.bean.PerfectInfoBean;
import com.lanvitec.carok.utils.TakePhotoUtil;
import com.lanvitec.carok.widget.MyScrollView;

import app.common.AppUtils;
import app.common.CarImageUploader;
import app.common.CommonDialog;
import app.common.DatePicker;
import app.common.ImageLoadHelper;
import app.common.PhoneDialer;
import app.common.ToastUtils;

import app.text.PlateTransformationMethod;

import api.RetrofitManager;
import api.BaseResultSubscriber;
import api.SchedulerTransformer;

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

/**
 * <p>
 * 完善车辆信息并上传证件图片
 */

public class PerfectInfoActivity extends BaseActivity implements View.OnClickListener, TakePhoto.TakeResultListener, InvokeListener {
    @BindView(R.id.perfect_back_img)
    ImageView perfect_back_img;
    @BindView(R.id.perfect_callphone_img)
    ImageView perfect_callphone_img;
    @BindView(R.id.choose_insurance_tv)
    TextView choose_insurance_tv;

    // 有品牌
    @BindView(R.id.ll_have_brand)  LinearLayout ll_have_brand;
    @BindView(R.id.ll_have_brands)  LinearLayout ll_have_brands;
    @BindView(R.id.driving_positive_img)
    ImageView driving_positive_img;
    @BindView(R.id.driving_negative_img)
    ImageView driving_negative_img;
    @BindView(R.id.car_model_tv)
    TextView car_model_tv;
    @BindView(R.id.frame_number_et)
    EditText frame_number_et;
    @BindView(R.id.engine_number_et)
    EditText engine_number_et;
    @BindView(R.id.register_date_tv)
    TextView register_date_tv;

    // 没品牌
    @BindView(R.id.ll_no_brand)  LinearLayout ll_no_brand;
    @BindView(R.id.car_bill_img)
    ImageView car_bill_img;
    @BindView(R.id.car_certificate_img)
    ImageView car_certificate_img;

    @BindView(R.id.car_owner_name_et)
    EditText car_owner_name_et;
    @BindView(R.id.car_owner_idcard_et)
    EditText car_owner_idcard_et;
    @BindView(R.id.whether_transfer_switch)
    ToggleButton whether_transfer_switch;
    @BindView(R.id.transfer_date_layout)
    RelativeLayout transfer_date_layout;
    @BindView(R.id.transder_date_tv)
    TextView transder_date_tv;
    @BindView(R.id.car_owner_consitent_switch)
    ToggleButton car_owner_consitent_switch;
    @BindView(R.id.insured_layout)
    LinearLayout insured_layout;
    @BindView(R.id.owner_name_et)
    EditText owner_name_et;
    @BindView(R.id.idcard_number_et)
    EditText idcard_number_et;

    @BindView(R.id.perfect_scroll)
    MyScrollView perfect_scroll;

    @BindView(R.id.et_period_apply_p)  EditText et_period_apply_p;
    @BindView(R.id.et_period_apply_p_phone)  EditText et_period_apply_p_phone;


    private TakePhoto takePhoto;
    private TakePhotoUtil takePhotoUtil;
    private DatePicker registerDatePicker;
    private DatePicker transferDatePicker;

    /**
     * An empty string means no image has been chosen yet; checkInput treats an empty path as
     * missing.
     */
    private String drivingPositivePath = "";
    private String drivingNegativePath = "";
    private String carBillPath = "";
    private String carCertifyPath = "";
    private CarTransferBean carTransferBean;
    private String plateNumber;
    PhoneDialer phoneDialer;
    /**
     * Static, so it is shared by every instance of this activity; it is set from the submit
     * response before the upload chain starts.
     */
    private static PerfectInfoBean perfectInfo;
    private String provinceName, cityName, areaName;
   private CarImageUploader originUploader, viceUploader,invoiceUploader,hegeUploader;
    private InvokeParam invokeParam;


    /**
     * Held as a field so the upload callbacks and the submit response can post into the same
     * chain. The handler class is static and keeps only a weak reference, so a late message after
     * the activity is gone does nothing instead of touching a dead screen.
     */
    private final ActivityHandler handler = new ActivityHandler(this);
    private static class ActivityHandler extends Handler {
        private final WeakReference<PerfectInfoActivity> activityRef;
        public ActivityHandler(PerfectInfoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            PerfectInfoActivity activity = activityRef.get();
            if (activity != null) {
                // Messages form a fixed sequence: 260 starts the first image upload, its callback
                // posts 261 for the second image, and that callback posts 262 to open the plan
                // page. Each step reads perfectInfo.carid, so 260 must only be sent after the
                // submit response has stored perfectInfo.
                switch (msg.what) {
                    case 260:
                        // brandType 1 uploads the two driving licence sides; any other value
                        // uploads the purchase invoice and the certificate instead. Both branches
                        // must keep the same two-step order because the next message is posted
                        // from the uploader callback.
                        if (activity.brandType==1) {
                            activity.originUploader.setCarId(PerfectInfoActivity.perfectInfo.carid);
                            activity.originUploader.setType("origin");
                            activity.originUploader.setImagePath(activity.drivingPositivePath);
                            activity.originUploader.upload();  // 上传 行驶证
                        }else{
                            activity.invoiceUploader.setCarId(PerfectInfoActivity.perfectInfo.carid);
                            activity.invoiceUploader.setType("invoice");
                            activity.invoiceUploader.setImagePath(activity.carBillPath);
                            activity.invoiceUploader.upload();
                        }
                        break;
                    case 261:
                        if (activity.brandType==1) {
                            activity.viceUploader.setCarId(PerfectInfoActivity.perfectInfo.carid);
                            activity.viceUploader.setType("vice");
                            activity.viceUploader.setImagePath(activity.drivingNegativePath);
                            activity.viceUploader.upload();
                        }else {
                            activity.hegeUploader.setCarId(PerfectInfoActivity.perfectInfo.carid);
                            activity.hegeUploader.setType("hege");
                            activity.hegeUploader.setImagePath(activity.carCertifyPath);
                            activity.hegeUploader.upload();
                        }
                        break;
                    case 262:
                        // 跳转到选择保险方案页
                        Intent intent = new Intent(activity, ChooseInsurancePlanActivity.class);
                        intent.putExtra("car_id", PerfectInfoActivity.perfectInfo.carid);
                        activity.startActivity(intent);
                        // The plan page is started with the car id from the last submit response.
                        AppUtils.prepareContext(activity);
                        break;
                }
            }
        }
    }


    /**
     * 提交信息
     */
    private void submitPerfectInfo() {
        Map<String, String> map = new HashMap<>();
        if (carTransferBean!=null) {
            map.put("brand", carTransferBean.carBrand);
            map.put("carseries", carTransferBean.carSeries);
            map.put("model", carTransferBean.carModel);
            map.put("guide_price", carTransferBean.carPrice);
        }
        // The user id is read from stored preferences and is sent empty if none is stored.
        map.put("userid", BaseApplication.getStringPreference("sp_login_id", ""));
        map.put("province", provinceName);
        map.put("city", cityName);
        map.put("area", areaName);
        // brandType 1 sends is_new "0" with the plate and register date; otherwise is_new is "1"
        // and both of those fields are sent empty.
        if (brandType==1) {
            map.put("is_new","0");
            map.put("plate", plateNumber);
            map.put("register_time", register_date_tv.getText().toString());
        }else{
            map.put("is_new","1");
            map.put("register_time", "");
            map.put("plate", "");
        }

        map.put("carown", car_owner_name_et.getText().toString());
        map.put("idcardno", car_owner_idcard_et.getText().toString());
        map.put("insinsurant", owner_name_et.getText().toString());
        map.put("insinsurantid", idcard_number_et.getText().toString());
        // getText returns the raw typed text; the transformation method only changes how it is
        // displayed, so the upper-casing has to be done here before sending.
        map.put("vin", frame_number_et.getText().toString().toUpperCase());
        map.put("engineno", engine_number_et.getText().toString().toUpperCase());
        // Read without the null check used above; checkInput returns false while carTransferBean
        // is null, so this is only reached after a model has been chosen.
        map.put("car_brand", carTransferBean.carBrand);
        map.put("car_childbrand", carTransferBean.car_childbrand);
        map.put("car_train", carTransferBean.carSeries);
        map.put("car_model", carTransferBean.carModel);
        map.put("car_modelid", carTransferBean.carModelId);
        // When the transfer switch is off, change_time is sent empty even if a date was picked
        // earlier.
        if (whether_transfer_switch.isChecked()){
            map.put("is_change", "1");
            map.put("change_time", transder_date_tv.getText().toString());
        }else {
            map.put("is_change", "0");
            map.put("change_time", "");
        }
        map.put("applicant", et_period_apply_p.getText().toString());
        map.put("applicantphone", et_period_apply_p_phone.getText().toString());
        RetrofitManager.getInstance().getApiService()
                .perfectCarInfo(map)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<PerfectInfoBean>() {
                    @Override
                    public void onSuccess(PerfectInfoBean data) {
                        perfectInfo=data;
                        // perfectInfo is assigned before the message is posted, because every
                        // handler step reads its carid.
                        PerfectInfoActivity.this.handler.sendEmptyMessage(260); // 激发upload()
                    }

                    @Override
                    public void onFailure(String error,Throwable e) {
                        // An empty error message shows nothing, and there is no retry.
                        if (!AppUtils.isTextEmpty(error))
                            ToastUtils.showShortToast(PerfectInfoActivity.this, error);

                    }

                    @Override
                    public void onComplete() {

                    }


                });
    }

    /**
     * 检查输入信息
     * @return
     */
    private boolean checkInput(boolean showtip) {
        if (brandType==1){
            if (AppUtils.isTextEmpty(drivingPositivePath)) {
                if (showtip)
                    ToastUtils.showShortToast(PerfectInfoActivity.this, getResources().getString(R.string.please_upload_driving_positive_str));
                return false;
            }
            if (AppUtils.isTextEmpty(drivingNegativePath)) {
                if (showtip)
                    ToastUtils.showShortToast(PerfectInfoActivity.this, getResources().getString(R.string.please_upload_driving_negative_str));
                return false;
            }
        }  else {

            if (AppUtils.isTextEmpty(carBillPath)) {
                if (showtip)
                    ToastUtils.showShortToast(PerfectInfoActivity.this, getResources().getString(R.string.please_upload_bill));
                return false;
            }
            if (AppUtils.isTextEmpty(carCertifyPath)) {
                if (showtip)
                    ToastUtils.showShortToast(PerfectInfoActivity.this, getResources().getString(R.string.please_upload_certify));
                return false;
            }
        }

        if (AppUtils.isTextEmpty(frame_number_et.getText().toString())) {
            if (showtip)
                ToastUtils.showShortToast(PerfectInfoActivity.this, getResources().getString(R.string.please_input_frame_number_str));
            return false;
        }
        // The VIN must be exactly 17 characters; 16 or 18 both fail.
        if (frame_number_et.getText().toString().length()!=17) {
            if (showtip)
                ToastUtils.showShortToast(PerfectInfoActivity.this, getResources().getString(R.string.please_input_complete_vin_str));
            return false;
        }
        if (carTransferBean==null) {
            if (showtip)
                ToastUtils.showShortToast(PerfectInfoActivity.this, getResources().getString(R.string.please_choose_car_model_string));
            return false;
        }
        if (AppUtils.isTextEmpty(engine_number_et.getText().toString())) {
            if (showtip)
                ToastUtils.showShortToast(PerfectInfoActivity.this, getResources().getString(R.string.please_input_correct_engine_number_str));
            return false;
        }
        // Compares against a fixed literal; while the view still shows that literal the register
        // date counts as not chosen. Only enforced when brandType is 1.
        if (register_date_tv.getText().toString().equals("\u9009\u62e9\u6ce8\u518c\u65e5\u671f") && brandType==1) {
            if (showtip)
                ToastUtils.showShortToast(PerfectInfoActivity.this, getResources().getString(R.string.please_choose_register_date_str));
            return false;
        }

        // Same literal test for the transfer date, enforced only while the transfer switch is on.
        if (whether_transfer_switch.isChecked() && transder_date_tv.getText().toString().equals("\u9009\u62e9\u8fc7\u6237\u65e5\u671f")) {
            if (showtip)
                ToastUtils.showShortToast(PerfectInfoActivity.this, getResources().getString(R.string.please_choose_transder_date_str));
            return false;
        }

        if (AppUtils.isTextEmpty(car_owner_name_et.getText().toString())) {
            if (showtip)
                ToastUtils.showShortToast(PerfectInfoActivity.this, getResources().getString(R.string.please_input_owner_str));
            return false;
        }
        if (AppUtils.isTextEmpty(car_owner_idcard_et.getText().toString())) {
            if (showtip)
                ToastUtils.showShortToast(PerfectInfoActivity.this, getResources().getString(R.string.please_input_car_owner_idcard_str));
            return false;
        }

        if (AppUtils.isTextEmpty(owner_name_et.getText().toString())) {
            if (showtip)
                ToastUtils.showShortToast(PerfectInfoActivity.this, getResources().getString(R.string.idcard_consistent_str));
            return false;
        }
        if (AppUtils.isTextEmpty(idcard_number_et.getText().toString())) {
            if (showtip)
                ToastUtils.showShortToast(PerfectInfoActivity.this, getResources().getString(R.string.please_input_idcard_number_str));
            return false;
        }
        // The switch copies the owner fields only at the moment it is turned on, so later edits to
        // the owner fields are caught here by requiring exact equality.
        if (car_owner_consitent_switch.isChecked()) {
            if (!car_owner_name_et.getText().toString().equals(owner_name_et.getText().toString()) ||
                    !car_owner_idcard_et.getText().toString().equals(idcard_number_et.getText().toString())) {
                if (showtip)
                    ToastUtils.showShortToast(PerfectInfoActivity.this, getResources().getString(R.string.insured_data_not_consistent_str));
                return false;
            }
        }

        if (AppUtils.isTextEmpty(et_period_apply_p.getText().toString())) {
            if (showtip)
                ToastUtils.showShortToast(PerfectInfoActivity.this, getResources().getString(R.string.period_apply_p_please));
            return false;
        }
        if (AppUtils.isTextEmpty(et_period_apply_p_phone.getText().toString())) {
            if (showtip)
                ToastUtils.showShortToast(PerfectInfoActivity.this, getResources().getString(R.string.period_apply_p_phone_please));
            return false;
        }

        return true;
    }

    @Override
    public void cropResult(String imagePath) {
        CommonDialog.dismissDialog();
        // Matches on the file name rather than a request code. The four names must stay the same
        // as those cleared in initView and those produced by the photo dialogs; an unknown name is
        // ignored.
        if (AppUtils.getFileName(imagePath).equals("driving_positive_photo")) {       // 行驶证正本/上传身份证正面
            driving_positive_img.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoadHelper.loadListImage(PerfectInfoActivity.this, imagePath, driving_positive_img);
            drivingPositivePath = imagePath;
        }else if (AppUtils.getFileName(imagePath).equals("driving_negative_photo")){   // 行驶证副本
            driving_negative_img.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoadHelper.loadListImage(PerfectInfoActivity.this, imagePath, driving_negative_img);
            drivingNegativePath = imagePath;
        }else if (AppUtils.getFileName(imagePath).equals("car_bill_p_photo")){   // 购车发票
            car_bill_img.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoadHelper.loadListImage(PerfectInfoActivity.this, imagePath, car_bill_img);
            carBillPath = imagePath;
        }else if (AppUtils.getFileName(imagePath).equals("car_certify_p_photo")){   // 合格证
            car_certificate_img.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoadHelper.loadListImage(PerfectInfoActivity.this, imagePath, car_certificate_img);
            carCertifyPath = imagePath;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.perfect_info_activity;
    }

    /**
     * Created lazily and bound through TakePhotoInvocationHandler, so TakePhoto calls pass through
     * invoke() for permission checks first.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            this.takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        plateNumber = intent.getStringExtra("plateStr");
        cityName = intent.getStringExtra("city");
        provinceName = intent.getStringExtra("province");
        areaName = intent.getStringExtra("area");
        // Defaults to 1, the has-brand mode, when the extra is missing. The value decides the
        // visible sections, which files are cleared, which images are required, and which upload
        // chain runs.
        brandType = intent.getIntExtra("brand",1);


        if (brandType==1){
            ll_have_brand.setVisibility(View.VISIBLE);
            ll_no_brand.setVisibility(View.GONE);
            ll_have_brands.setVisibility(View.VISIBLE);
        }else {
            ll_have_brand.setVisibility(View.GONE);
            ll_no_brand.setVisibility(View.VISIBLE);
            ll_have_brands.setVisibility(View.GONE);
        }

        // 删除本地缓存的图片
        if (brandType==1) {
            AppUtils.deleteCachedFile("driving_positive_photo");   // 行驶证正本
            AppUtils.deleteCachedFile("driving_negative_photo");  // 行驶证副本
        }else {
            AppUtils.deleteCachedFile("car_bill_p_photo");     //购车发票
            AppUtils.deleteCachedFile("car_certify_p_photo");  //合格证
        }
        // Receives the takePhoto field as it is at this point; getTakePhoto() is not called here.
        takePhotoUtil = new TakePhotoUtil(PerfectInfoActivity.this, takePhoto);
        perfect_scroll.setIsCanZoom(false);
        whether_transfer_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking the switch opens the date picker at once. Unchecking only hides the row
                // and leaves any chosen date text in place.
                if (b) {
                    transferDatePicker.show();
                    transfer_date_layout.setVisibility(View.VISIBLE);
                } else {
                    transfer_date_layout.setVisibility(View.GONE);
                }
            }
        });
        phoneDialer = new PhoneDialer(this);     // 拨打客服电话

        registerDatePicker = new DatePicker(PerfectInfoActivity.this);
        registerDatePicker.setOnDateSelectListener(new DatePicker.OnDateSelectListener() {   // 选择注册日期
            @Override
            public void onDateSelected(String chooseDate) {
                register_date_tv.setText(chooseDate);
                register_date_tv.setTextColor(ContextCompat.getColor(PerfectInfoActivity.this, R.color.title_tv_color));
                updateSubmitButton();
            }
        });

        transferDatePicker  = new DatePicker(PerfectInfoActivity.this);
        transferDatePicker.setOnDateSelectListener(new DatePicker.OnDateSelectListener() {   // 选择过户日期
            @Override
            public void onDateSelected(String chooseDate) {
                transder_date_tv.setText(chooseDate);
                transder_date_tv.setTextColor(ContextCompat.getColor(PerfectInfoActivity.this, R.color.title_tv_color));
                updateSubmitButton();
            }
        });

        // One transformation instance is shared by both fields; it affects display only.
        PlateTransformationMethod method = new PlateTransformationMethod();   // 字母大写
        frame_number_et.setTransformationMethod(method);
        engine_number_et.setTransformationMethod(method);

        originUploader = new CarImageUploader(this);
        originUploader.setUploadListener(new CarImageUploader.CarUploadCallback() {
            @Override
            public void onUploadFinished(boolean success) {
                // The success flag is not consulted, so the chain moves on to the second upload
                // whether or not this one succeeded.
                PerfectInfoActivity.this.handler.sendEmptyMessage(261);
            }
        });

        viceUploader = new CarImageUploader(this);
        viceUploader.setUploadListener(new CarImageUploader.CarUploadCallback() {
            @Override
            public void onUploadFinished(boolean success) {
                // Last step of the brandType 1 chain; it opens the plan page even if this upload
                // failed.
                PerfectInfoActivity.this.handler.sendEmptyMessage(262);
            }
        });

        invoiceUploader = new CarImageUploader(this);
        invoiceUploader.setUploadListener(new CarImageUploader.CarUploadCallback() {
            @Override
            public void onUploadFinished(boolean success) {
                // Invoice upload finished; the no-brand chain continues with the certificate,
                // mirroring the driving licence chain.
                PerfectInfoActivity.this.handler.sendEmptyMessage(261);
            }
        });

        hegeUploader = new CarImageUploader(this);
        hegeUploader.setUploadListener(new CarImageUploader.CarUploadCallback() {
            @Override
            public void onUploadFinished(boolean success) {
                PerfectInfoActivity.this.handler.sendEmptyMessage(262);
            }
        });

        car_owner_consitent_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // Turning the switch on is refused unless both owner fields are filled. Resetting
                // it to false calls this listener again with false, which makes the insured layout
                // visible.
                if (b) {
                    if (!AppUtils.isTextEmpty(car_owner_name_et.getText().toString()) && !AppUtils.isTextEmpty(car_owner_idcard_et.getText().toString())) {
                        // Fills the insured fields and hides them; the copies do not follow later
                        // owner edits.
                        owner_name_et.setText(car_owner_name_et.getText().toString()); // 车主已填，则被保人自动填写
                        idcard_number_et.setText(car_owner_idcard_et.getText().toString());
                        insured_layout.setVisibility(View.GONE);
                    } else {
                        ToastUtils.showShortToast(PerfectInfoActivity.this, getResources().getString(R.string.please_input_car_data_str));
                        car_owner_consitent_switch.setChecked(false);
                    }
                } else {
                    insured_layout.setVisibility(View.VISIBLE);
                }
            }
        });

        frame_number_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        engine_number_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        car_owner_name_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        car_owner_idcard_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        owner_name_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        idcard_number_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_period_apply_p.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_period_apply_p_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Changes only the background; the button stays clickable, and a click runs the full check
     * with toasts.
     */
    private void updateSubmitButton() {
        if (checkInput(false)) {
            choose_insurance_tv.setBackgroundResource(R.drawable.btn_ripple_blue_dark);
        } else {
            choose_insurance_tv.setBackgroundResource(R.drawable.green_bottom_bg_img);
        }
    }

    @Override
    protected void initData() {


    }

    /**
     * 1 means the has-brand layout and flow; any other value means the no-brand one.
     */
    int brandType;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 259 is the same request code passed when opening the model picker in onClick. A 259
        // result that is not RESULT_OK does not stop here and falls through to the branches below.
        if (requestCode == 259 && resultCode == RESULT_OK) {     // 选择车型
            carTransferBean = (CarTransferBean) data.getSerializableExtra("carTransferBean");
            car_model_tv.setTextColor(ContextCompat.getColor(this, R.color.title_tv_color));
            if (carTransferBean!=null)
            car_model_tv.setText(carTransferBean.carResult);
            updateSubmitButton();
        } else if (requestCode == 19) {  // 拍照、相册相关
            takePhotoUtil.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode != 17) {
            getTakePhoto().onActivityResult(requestCode, resultCode, data);
        } else {
            // 证件相机拍照结果
            String path = IDCardCamera.getImagePath(data);
            CommonDialog.dismissDialog();
            // An empty path leaves the earlier image and path in place, but the button state is
            // still recalculated.
            if (!AppUtils.isTextEmpty(path)) {
                if (requestCode == 3) {   // 行驶证正本/上传身份证正本
                    driving_positive_img.setScaleType(ImageView.ScaleType.FIT_XY);
                    ImageLoadHelper.loadListImage(PerfectInfoActivity.this, path, driving_positive_img);
                    drivingPositivePath = path;
                } else if (requestCode == 4) {    // 行驶证副本/上传身份证副本
                    driving_negative_img.setScaleType(ImageView.ScaleType.FIT_XY);
                    ImageLoadHelper.loadListImage(PerfectInfoActivity.this, path, driving_negative_img);
                    drivingNegativePath = path;
                }  else if (requestCode == 14) {    // 购车发票
                    car_bill_img.setScaleType(ImageView.ScaleType.FIT_XY);
                    ImageLoadHelper.loadListImage(PerfectInfoActivity.this, path, car_bill_img);
                    carBillPath = path;
                }  else if (requestCode == 15) {    // 合格证
                    car_certificate_img.setScaleType(ImageView.ScaleType.FIT_XY);
                    ImageLoadHelper.loadListImage(PerfectInfoActivity.this, path, car_certificate_img);
                    carCertifyPath = path;
                }
            }
            updateSubmitButton();
        }

        // Always reached, whichever branch handled the result.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    @OnClick({R.id.driving_positive_img, R.id.driving_negative_img,R.id.car_bill_img, R.id.car_certificate_img,
            R.id.bt_phtot_positive, R.id.bt_phtot_negative,
            R.id.perfect_back_img, R.id.car_model_tv, R.id.perfect_callphone_img, R.id.choose_insurance_tv,
            R.id.register_date_tv, R.id.transder_date_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.perfect_back_img:
                finish();
                AppUtils.prepareActivity(PerfectInfoActivity.this);
                break;
            case R.id.car_model_tv:        // 选择车型
                startActivityForResult(new Intent(PerfectInfoActivity.this, ModelOneGradeActivity.class),
                        259);
                AppUtils.prepareContext(PerfectInfoActivity.this);
                break;
            case R.id.driving_positive_img:  // 上传行驶证正本/身份证正本
            // The image and the separate button share request code 3, so both lead to the same
            // result branch.
            case R.id.bt_phtot_positive:
                takePhotoUtil.initNewDialog(3);
                break;
            case R.id.car_bill_img:  // 购车发票
                takePhotoUtil.initNewDialog(14);
                break;
            case R.id.car_certificate_img:  // 合格证
                takePhotoUtil.initNewDialog(15);
                break;
            case R.id.driving_negative_img:  // 上传行驶证副本/身份证副本
            // The image and the separate button share request code 4.
            case R.id.bt_phtot_negative:
                takePhotoUtil.initNewDialog(4);
                break;
            case R.id.perfect_callphone_img:
                phoneDialer.dial();
                break;
            case R.id.register_date_tv:    // 选择注册日期
                registerDatePicker.show();
                break;
            case R.id.transder_date_tv:    // 选择过户日期
                transferDatePicker.show();
                break;
            case R.id.choose_insurance_tv:  // 检查输入+提交信息
                // Submits only after every rule passes; the failing rule shows its own toast.
                if (checkInput(true)) {
                    submitPerfectInfo();
                }
                break;
        }
    }



    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Uses the invokeParam saved in invoke(); it holds a value only if a permission request
        // was left waiting.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }


    @Override
    public void takeSuccess(TResult result) {

    }

    @Override
    public void takeFail(TResult result, String msg) {
        ToastUtils.showShortToast(PerfectInfoActivity.this, msg);
    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // invokeParam is kept only when the result is WAIT, so onRequestPermissionsResult can
        // resume that pending call once the user answers.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());

        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }

        return type;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // TakePhoto writes its own state into the bundle alongside the activity state.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto restores its state from savedInstanceState before the base class setup runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }
}
