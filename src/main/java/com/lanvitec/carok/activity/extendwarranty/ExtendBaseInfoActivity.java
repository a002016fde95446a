package com.lanvitec.carok.activity.extendwarranty;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.DataNullBean;
import com.lanvitec.carok.bean.PayOrderBean;

import app.common.AppConfig;
import app.common.AppUtils;
import app.common.CommonDialog;
import app.common.ToastUtils;

import widget.LicensePlatePicker;
import widget.PlateTransformationMethod;

import java.util.HashMap;

import api.RetrofitManager;
import api.BaseResultSubscriber;
import api.SchedulerTransformer;

/**
 * 延保填写基本信息
 */

public class ExtendBaseInfoActivity extends BaseActivity implements View.OnClickListener{

    /**
     * These fields are filled by ExtendBaseInfoActivity_ViewBinding, so they are null before
     * binding and again after unbind.
     */
    @BindView(R.id.license_tv)
    TextView license_tv;
    @BindView(R.id.license_number_et)
    EditText license_number_et;
    @BindView(R.id.btn_commit_info)
    TextView btn_commit_info;
    @BindView(R.id.et_engine_num)
    EditText et_engine_num;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_name)
    EditText  et_name;

    /**
     * userId is read once in initView and used only in the protocol URL. submitBaseInfo reads the
     * login id again for the request body.
     */
    String userId;
    /**
     * Both maps come from the launching Intent and must be present. orderMap is sent as-is to
     * createPayOrder. payMap gets "orderid" added and is then forwarded to the protocol screen.
     */
    HashMap orderMap;
    HashMap payMap;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ew_base_info;
    }

    private LicensePlatePicker provincePicker;

    @Override
    protected void initView() {

        Intent intent = getIntent();
        orderMap = (HashMap) intent.getSerializableExtra("map_order");
        payMap=(HashMap) intent.getSerializableExtra("map_pay");
        userId= SpUtil.get("sp_login_id","");

        // A TransformationMethod only changes how the text is displayed. getText still returns
        // what was typed, and that raw text is what gets submitted.
        PlateTransformationMethod plateTransformationMethod = new PlateTransformationMethod();
        license_number_et.setTransformationMethod(plateTransformationMethod);

        btn_commit_info.setOnClickListener(this);

        license_tv.setOnClickListener(this);

        provincePicker = new LicensePlatePicker(this);
        // Only the picked value fills license_tv, and num is ignored. The dialog is closed here,
        // not by the picker.
        provincePicker.setPlateSelectListener(new LicensePlatePicker.PlateSelectListener() {
            @Override
            public void onPlateSelected(String pinyin, int num) {
                license_tv.setText(pinyin);
                CommonDialog.dismissDialog();
            }
        });
        // The four watchers only tint the commit button. It stays clickable while grey, and
        // onClick checks again with messages shown.
        license_number_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isInputValid(false)) {
                    btn_commit_info.setBackground(getResources().getDrawable(R.drawable.btn_ripple_blue_light));
                } else {
                    btn_commit_info.setBackground(getResources().getDrawable(R.drawable.btn_ripple_grey));
                }
            }
        });
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isInputValid(false)) {
                    btn_commit_info.setBackground(getResources().getDrawable(R.drawable.btn_ripple_blue_light));
                } else {
                    btn_commit_info.setBackground(getResources().getDrawable(R.drawable.btn_ripple_grey));
                }
            }
        });
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isInputValid(false)) {
                    btn_commit_info.setBackground(getResources().getDrawable(R.drawable.btn_ripple_blue_light));
                } else {
                    btn_commit_info.setBackground(getResources().getDrawable(R.drawable.btn_ripple_grey));
                }
            }
        });
        et_engine_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isInputValid(false)) {
                    btn_commit_info.setBackground(getResources().getDrawable(R.drawable.btn_ripple_blue_light));
                } else {
                    btn_commit_info.setBackground(getResources().getDrawable(R.drawable.btn_ripple_grey));
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // license_tv and the commit button use this listener. tv_back is wired separately through
        // @OnClick.
        switch (v.getId()){
            case R.id.license_tv:
                provincePicker.show();
                break;
            case R.id.btn_commit_info:
                if (isInputValid(true)) {
                    requestPayOrder();
                }
                break;
        }
    }
    @OnClick({R.id.tv_back})
    void onclick(View view){
        switch (view.getId()) {
            case R.id.tv_back:
                this.finish();
                break;
        }
    }

    /**
     * Checks run in the order name, phone, engine number, plate, so only the first empty field
     * gets a toast. The first three compare against "" only, so whitespace passes, and no format
     * or length is checked anywhere.
     */
    private boolean isInputValid(boolean showMsg) {
        if ( et_name.getText().toString().equals("")) {
            if (showMsg) {
                ToastUtils.showShortToast(this, this.getResources().getString(R.string.warranty_please_input_name));
            }
            return false;
        }
        if ( et_phone.getText().toString().equals("")) {
            if (showMsg) {
                ToastUtils.showShortToast(this, this.getResources().getString(R.string.warranty_please_input_contact));
            }
            return false;
        }
        if ( et_engine_num.getText().toString().equals("")) {
            if (showMsg) {
                ToastUtils.showShortToast(this, this.getResources().getString(R.string.warranty_please_input_engine));
            }
            return false;
        }
        if (AppUtils.isTextEmpty(license_number_et.getText().toString())) {
            if (showMsg) {
                ToastUtils.showShortToast(this, this.getResources().getString(R.string.warranty_please_input_brand_num));
            }
            return false;
        }
        return true;
    }


    /**
     * The two calls run in sequence because the pay order's orderid is both stored into payMap and
     * sent with the base info. Every tap on commit starts here, so retrying after a failed save
     * requests a new pay order.
     */
    void requestPayOrder() {
        RetrofitManager.getInstance().getWebApi()
                .createExtendedWarrantyOrder(orderMap)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<PayOrderBean>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(PayOrderBean response) {
                        payMap.put("orderid",response.orderid);
                        submitBaseInfo(response.orderid);
                    }
                    @Override
                    public void onFailure(String msg, Throwable throwable) {
                        // Errors with an empty message are dropped without any feedback.
                        if (!AppUtils.isTextEmpty(msg)) {
                            ToastUtils.showShortToast(ExtendBaseInfoActivity.this, msg);
                        }
                    }
                });
    }


    private void submitBaseInfo(final String orderid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SpUtil.get("sp_login_id",""));
        map.put("orderid", orderid);
        map.put("engineno",et_engine_num.getText().toString());
        // The plate is the prefix from license_tv followed by the typed number with no separator,
        // e.g. "X" and "A12345" give "XA12345".
        map.put("licenseplate", license_tv.getText().toString()+license_number_et.getText().toString());
        map.put("carower",et_name.getText().toString());
        map.put("phone", et_phone.getText().toString());
        RetrofitManager.getInstance().getWebApi()
                .saveBaseInfo(map)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<DataNullBean>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(DataNullBean response) {
                        Intent intent = new Intent(ExtendBaseInfoActivity.this, WarrantyProtocolActivity.class);
                        // Values are concatenated without URL encoding, e.g. userid 7 and orderid
                        // 42 give baseUrl + "protocol.html?userid=7&orderid=42".
                        intent.putExtra("imgUrl", AppConfig.baseUrl + "protocol.html?userid=" + userId + "&orderid=" +orderid);
                        intent.putExtra("type", 1);
                        intent.putExtra("title","付款协议");
                        // This is the same payMap received by this screen, now carrying the new
                        // orderid.
                        intent.putExtra("map",payMap);
                        startActivity(intent);
                        AppUtils.prepareContext(ExtendBaseInfoActivity.this);
                    }
                    @Override
                    public void onFailure(String msg, Throwable throwable) {
                        if (!AppUtils.isTextEmpty(msg)) {
                            ToastUtils.showShortToast(ExtendBaseInfoActivity.this, msg);
                        }
                    }
                });
    }
}
