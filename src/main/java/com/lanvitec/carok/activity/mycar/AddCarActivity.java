/*
 * Collects a car's details and submits them to the addCar web API. On entry it opens the model
 * picker (request 259). A cancelled pick with no model chosen yet closes the screen. The form
 * fields can be typed, chosen from dialogs or date picker, or filled from the driving licence OCR
 * screen (request 281). Save checks the plate, the model text and the date in that order, posts
 * the form, and on success sets CarManager's changed flag, posts a CarChangeEvent and finishes
 * with RESULT_OK. Back and toolbar navigation both go through a confirmation dialog instead of
 * closing directly.
 */
package com.lanvitec.carok.activity.mycar;

import org.greenrobot.eventbus.EventBus;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

import app.common.AppUtils;
import app.common.DatePickerDialog;
import app.common.DebounceToast;
import app.common.PrefsStore;
import app.common.StatusBarUtil2;

import app.dialog.AddCarDialog;
import app.dialog.CarModelDialog;
import app.dialog.CarUsageDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.brandselect.ModelOneGradeActivity;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.CarTransferBean;
import com.lanvitec.carok.bean.PayOrderBean;
import com.lanvitec.carok.bean.VehicleBean;
import com.lanvitec.carok.view.InputCarNumberView;

import app.config.CarManager;

import event.CarChangeEvent;

import listener.InputCompleteListener;

import java.util.HashMap;
import java.util.Map;

public class AddCarActivity extends BaseActivity {
    @BindView(R.id.toolBar)
    Toolbar toolbar;
    @BindView(R.id.etC1)
    EditText etC1;
    @BindView(R.id.etC2)
    EditText etC2;
    @BindView(R.id.etC3)
    TextView etC3;
    @BindView(R.id.etC4)
        TextView etC4;
    @BindView(R.id.etC5)
    EditText etC5;
    @BindView(R.id.tvCarModel)
    TextView tvCarModel;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.tvHandInput)
    TextView tvHandInput;
    @BindView(R.id.cl)
    ConstraintLayout cl;
    @BindView(R.id.carNumber)
    InputCarNumberView carNumber;

    /**
     * Created in initData. The etC5 click calls show on it, so that click relies on initData
     * having already run.
     */
    private DatePickerDialog datePicker;
    /**
     * Holds the last code that carNumber's listener reported as complete. saveCar reads
     * carNumber.getCode() directly.
     */
    private String plateCode = "";

    /**
     * Replaced only by a non-null result from the model picker. Once set, a later cancelled pick
     * keeps it and does not close the screen.
     */
    private CarTransferBean selectedModel;

    /**
     * Dereferences selectedModel.carModelId, so a model must have been picked before this runs.
     * isInputValid checks tvCarModel's text, not this field.
     */
    private void saveCar() {
        // When no login id is stored, the default empty string is sent as userid.
        String userId = PrefsStore.getInstance(this, PrefsStore.prefsName).getString("sp_login_id", "");

        Map<String, String> map = new HashMap<>();
        map.put("userid", userId);
        map.put("modelid", selectedModel.carModelId);
        map.put("buytime", etC5.getText().toString());
        map.put("licenseplate", carNumber.getCode());

        // VIN and engine number are upper-cased before sending, for example "abc123" becomes
        // "ABC123". The other fields go out as displayed.
        map.put("vin", etC1.getText().toString().toUpperCase());
        map.put("engineno", etC2.getText().toString().toUpperCase());
        map.put("vehicleType", etC3.getText().toString());
        map.put("useCharacter", etC4.getText().toString());

        // The request goes through SchedulerTransformer.applySchedulers before subscribing. The
        // outcome arrives in onSuccess or onFailure below.
        RetrofitManager.getInstance().getWebApi().addCar(map)
            .compose(SchedulerTransformer.applySchedulers())
            .subscribe(new BaseResultSubscriber<PayOrderBean>() {
                @Override
                public void onSuccess(PayOrderBean data) {
                    // The flag and the event both go out before setResult and finish. The caller
                    // of startActivityForResult sees RESULT_OK only after a successful save.
                    CarManager.setCarChanged(true);

                    EventBus.getDefault().post(new CarChangeEvent("add_my_car"));
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onFailure(String str, Throwable e) {
                    // A failure with an empty message shows nothing, so the user stays on the form
                    // with no feedback.
                    if (!AppUtils.isTextEmpty(str)) {
                        DebounceToast.showToastShort(getContext(), str);
                    }
                }

                @Override
                public void onFinish() {

                }
            });
    }

    // yyyyMMdd -> yyyy-MM-dd
    private String formatDate(String registerDate) {
        // Expects at least 8 characters, e.g. "20190305" -> "2019-03-05". Characters past the
        // eighth are dropped, and a missing or shorter string gives an empty result.
        if (registerDate == null || registerDate.length() < 8) {
            return "";
        }
        return registerDate.substring(0, 4) + "-" +
            registerDate.substring(4, 6) + "-" + registerDate.substring(6, 8);
    }

    /**
     * INVISIBLE keeps the manual-entry link's space in the layout. This runs on a manual-entry
     * tap, on a successful OCR result and on OCR result 110.
     */
    private void showCarLayout() {
        cl.setVisibility(View.VISIBLE);
        tvHandInput.setVisibility(View.INVISIBLE);
    }

    /**
     * Overwrites all six fields, including any text the user already typed. The registration date
     * goes through formatDate first.
     */
    private void fillFromVehicle(VehicleBean vehicle) {
        etC1.setText(vehicle.getVin());
        etC2.setText(vehicle.getEngineNo());
        etC3.setText(vehicle.getVehicleType());
        etC4.setText(vehicle.getUseCharacter());
        etC5.setText(formatDate(vehicle.getRegisterDate()));
        carNumber.setCode(vehicle.getPlateNo());
    }

    /**
     * Request 259 is handled by the first branch of onActivityResult. Any call, from initView or
     * from tapping R.id.ll, ends up there.
     */
    private void selectCarModel() {
        Intent intent = new Intent(AddCarActivity.this, ModelOneGradeActivity.class);
        startActivityForResult(intent, 259);
        AppUtils.afterDial(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_car;
    }

    @Override
    protected void initView() {
        StatusBarUtil2.setTransparentStatusBar(this, false, false);
        StatusBarUtil2.setStatusBarDarkMode(true, this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tvHandInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCarLayout();
            }
        });

        // Opens the model picker as soon as the view is set up. If the user comes back without a
        // model, onActivityResult finishes this activity.
        selectCarModel();

        carNumber.setListener(new InputCompleteListener() {
            @Override
            public void onInputComplete(String code) {
                plateCode = code;
            }
        });
    }

    @Override
    protected void initData() {
        datePicker = new DatePickerDialog(this);
        // The date string is written to etC5 unchanged, and isInputValid later checks only that it
        // is not empty.
        datePicker.setListener(new DatePickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String time) {
                etC5.setText(time);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 259: car model selection
        if (requestCode == 259) {
            if (resultCode == RESULT_OK) {
                // A null extra leaves any earlier selection in place instead of clearing it.
                CarTransferBean picked = (CarTransferBean) data.getSerializableExtra("carTransferBean");
                if (picked != null) {
                    selectedModel = picked;
                }
                // The colour changes on any OK result, but the text changes only when a model is
                // held.
                tvCarModel.setTextColor(ContextCompat.getColor(this, R.color.title_tv_color));

                if (selectedModel != null) {
                    tvCarModel.setText(selectedModel.carResult);
                }
            } else if (selectedModel == null) {
                finish();
            }
        }

        // 281: driving licence OCR; result 110 falls back to manual entry
        if (requestCode == 281) {
            if (resultCode == RESULT_OK) {
                // A null vehicle shows a toast and leaves the layout and fields as they were.
                VehicleBean vehicle = (VehicleBean) data.getSerializableExtra("vehicle");
                if (vehicle != null) {
                    showCarLayout();
                    fillFromVehicle(vehicle);
                } else {
                    DebounceToast.showToastShort(getContext(), "行驶证信息获取失败，请重试");
                }
            } else if (resultCode == 110) {
                showCarLayout();
            }
        }

        // Called after both request branches, so the base class sees every result after this class
        // has handled it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The system back key and the toolbar arrow both land here. The activity closes only
        // through the dialog's click listener.
        AddCarDialog.newInstance().showDialog(getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * R.id.ll has no bound field and is listed only for this handler. tvSave runs the check in
     * isInputValid before any network call.
     */
    @OnClick({R.id.tvSave, R.id.etC3, R.id.etC4, R.id.etC5, R.id.ll})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.ll:
                selectCarModel();
                break;

            case R.id.etC3:
                CarModelDialog.newInstance().showDialog(getContext(), new CarModelDialog.CarModelListener() {
                    @Override
                    public void onModelSelected(String model) {
                        etC3.setText(model);
                    }
                });
                break;

            case R.id.etC4:
                CarUsageDialog.newInstance().showDialog(getContext(), new CarUsageDialog.CarUsageListener() {
                    @Override
                    public void onTypeSelected(String usage) {
                        etC4.setText(usage);
                    }
                });
                break;

            case R.id.etC5:
                datePicker.show();
                break;

            case R.id.tvSave:
                if (isInputValid()) {
                    saveCar();
                }
                break;
        }
    }

    /**
     * The OCR result is handled by the request 281 branch of onActivityResult: OK with a vehicle
     * fills the form, and result 110 only reveals it.
     */
    @OnClick(R.id.llCamera)
    public void clickOCR(View view) {
        Intent intent = new Intent(getContext(), OCRDriverActivity.class);
        startActivityForResult(intent, 281);
    }

    public boolean isInputValid() {
        String hint = "";

        // Checks stop at the first failure and only that hint is toasted. For example, a
        // 6-character plate with everything else filled shows only the plate hint.
        if (carNumber.getCode().equals("") || carNumber.getCode().length() < 7) {
            hint = "请填写车牌号";
        } else if (tvCarModel.getText().toString().equals("")) {
            hint = "请选择车型信息";
        } else if (etC5.getText().toString().equals("")) {
            hint = "请输入注册日期";
        } else {
            return true;
        }

        DebounceToast.showToastShort(this, hint);

        return false;
    }
}
