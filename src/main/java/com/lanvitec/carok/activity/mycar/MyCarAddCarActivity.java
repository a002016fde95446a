/*
 * Form for registering a new car. It takes a plate prefix from a picker plus a typed plate number,
 * a model chosen on a separate screen, a purchase date, a VIN and an engine number. initView wires
 * the pickers and upper-case display, then opens the model screen with request code 259. That
 * screen's reply fills carTransferBean, whose model id is sent on save. Saving checks the fields
 * in order and posts the form to addCar. On success it marks the cars as changed, posts a
 * CarChangeEvent, returns RESULT_OK and closes.
 */
package com.lanvitec.carok.activity.mycar;

import org.greenrobot.eventbus.EventBus;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.brandselect.ModelOneGradeActivity;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.CarTransferBean;
import com.lanvitec.carok.bean.PayOrderBean;

import app.common.AppUtils;
import app.common.CommonDialog;
import app.common.DatePickerDialog;
import app.common.PrefsStore;
import app.common.ToastUtils;

import app.ui.LicenseAddressPicker;
import app.ui.AllCapsTransformationMethod;

import java.util.HashMap;
import java.util.Map;

import androidx.core.content.ContextCompat;

import app.common.DialogHelper;

import event.CarChangeEvent;

import app.config.CarManager;

import api.RetrofitManager;
import api.BaseResultSubscriber;
import api.SchedulerTransformer;

public class MyCarAddCarActivity extends BaseActivity {

    @BindView(R.id.license_tv)
    TextView license_tv;
    @BindView(R.id.et_brand_no)
    EditText et_brand_no;
    @BindView(R.id.et_car_certify_no)
    EditText et_car_certify_no;
    @BindView(R.id.tv_warranty_brand_select)
    TextView tv_warranty_brand_select;
    @BindView(R.id.tv_warranty_date_select)
    TextView tv_warranty_date_select;
    @BindView(R.id.et_machine_no)
    EditText et_machine_no;
    @BindView(R.id.rl_title)
    Toolbar rl_title;

    private LicenseAddressPicker licensePicker;                    //车牌简称选择器
    private DatePickerDialog datePicker;                    //购车日期选择器
    /**
     * Set from the model screen's RESULT_OK reply. submitAddCar reads its carModelId.
     */
    private CarTransferBean carTransferBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_car_add;
    }

    @Override
    protected void initView() {
        datePicker = new DatePickerDialog(this);
        datePicker.setListener(new DatePickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String date) {
                // The shown date is read back later as the buytime value, so the text is both
                // display and data.
                tv_warranty_date_select.setText(date);
                tv_warranty_date_select.setTextColor(ContextCompat.getColor(MyCarAddCarActivity.this, R.color.title_tv_color));
            }
        });

        licensePicker = new LicenseAddressPicker(this);    //车牌简称选择器
        licensePicker.setCallback(new LicenseAddressPicker.Callback2() {
            @Override
            public void onConfirm(String plate_tv, int position) {
                // The chosen prefix lives only as the text of license_tv and is joined to the
                // plate number on submit.
                license_tv.setText(plate_tv);
                DialogHelper.dismissDialog();
            }
        });

        // One transformation instance is shared by all three inputs. A TransformationMethod
        // changes only the displayed text, so submitAddCar upper-cases the real text itself.
        AllCapsTransformationMethod upperCaseAllTransform = new AllCapsTransformationMethod();

        et_brand_no.setTransformationMethod(upperCaseAllTransform);
        et_machine_no.setTransformationMethod(upperCaseAllTransform);
        et_car_certify_no.setTransformationMethod(upperCaseAllTransform);
        rl_title.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The model screen opens as soon as the views are set up, before the user fills the rest
        // of the form.
        openModelSelect();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onBackPressed() {
        // Both the back key and the toolbar arrow go through this dialog. The activity finishes
        // only from the dialog's listener.
        DialogHelper.showExitDialog(getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.btn_save_car_info, R.id.tv_warranty_brand_select, R.id.tv_warranty_date_select,
            R.id.license_tv,})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.btn_save_car_info:
                if (validateInput()) {
                    submitAddCar();
                }
                break;
            case R.id.license_tv: //车牌简称选择
                licensePicker.show();
                break;
            case R.id.tv_warranty_date_select: //选择时间
                datePicker.show();
                break;
            case R.id.tv_warranty_brand_select: //车型选择

                // Reopens the same model screen. A new RESULT_OK reply replaces carTransferBean.
                openModelSelect();
                break;
        }
    }

    /**
     * 新增车辆提交
     */
    private void submitAddCar() {
        // The user id comes from the stored login preference. When it is absent, an empty string
        // is sent.
        String userId = PrefsStore.getInstance(this, PrefsStore.prefsName)
                .getString("sp_login_id", "");
        Map<String, String> map = new HashMap<>();

        map.put("userid", userId);
        map.put("modelid", carTransferBean.carModelId);
        map.put("buytime", tv_warranty_date_select.getText().toString());
        // The plate is the picker's prefix text joined directly to the upper-cased number. The VIN
        // and engine number are upper-cased the same way.
        map.put("licenseplate", license_tv.getText() + et_brand_no.getText().toString().toUpperCase());
        map.put("vin", et_car_certify_no.getText().toString().toUpperCase());
        map.put("engineno", et_machine_no.getText().toString().toUpperCase());
        map.put("vehicleType", "cccc");
        map.put("useCharacter", "xxxx");

        RetrofitManager.getInstance().getWebApi().addCar(map).compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<PayOrderBean>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(PayOrderBean bean) {
                        // On success, the shared changed flag and the event both announce the new
                        // car before RESULT_OK goes back to the caller.
                        CarManager.setCarChanged(true);
                        EventBus.getDefault().post(new CarChangeEvent("add_my_car"));
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {
                        // Failure leaves the form open and filled. A toast appears only for a
                        // non-empty message.
                        if (!AppUtils.isTextEmpty(msg))
                            ToastUtils.showShortToast(MyCarAddCarActivity.this, msg);
                    }
                });
    }

    /**
     * 校验
     */
    public boolean validateInput() {
        // Fields are checked in screen order, and only the first empty one is reported. Text is
        // compared with "" untrimmed, so a field holding only spaces counts as filled.
        if (et_brand_no.getText().toString().equals("")) {
            ToastUtils.showShortToast(this, "请填写车牌号");
            return false;
        }
        if (tv_warranty_brand_select.getText().toString().equals("")) {
            ToastUtils.showShortToast(this, "请选择车型信息");
            return false;
        }
        if (tv_warranty_date_select.getText().toString().equals("")) {
            ToastUtils.showShortToast(this, "请选择购车年月");
            return false;
        }
        if (et_car_certify_no.getText().toString().equals("")) {
            ToastUtils.showShortToast(this, "请输入车辆识别码");
            return false;
        }
        if (et_machine_no.getText().toString().equals("")) {
            ToastUtils.showShortToast(this, "请输入发动机号码");
            return false;
        }
        return true;
    }

    private void openModelSelect() {
        Intent intent = new Intent(MyCarAddCarActivity.this, ModelOneGradeActivity.class);
        // 259 is the request code onActivityResult matches to read the chosen model.
        startActivityForResult(intent, 259);
        AppUtils.prepareActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 259:
                // A reply other than RESULT_OK leaves carTransferBean and the model text as they
                // were.
                if (resultCode == RESULT_OK) {
                    carTransferBean = (CarTransferBean) data.getSerializableExtra("carTransferBean");
                    tv_warranty_brand_select.setTextColor(
                            ContextCompat.getColor(MyCarAddCarActivity.this, R.color.title_tv_color));
                    if (carTransferBean != null){
                        tv_warranty_brand_select.setText(carTransferBean.carResult);
                    }
                }
                break;
        }
        // super is called after this handling, so BaseActivity still sees every result, 259
        // included.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
