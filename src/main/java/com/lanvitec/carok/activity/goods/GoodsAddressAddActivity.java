/*
 * Collects a new delivery address from a form and posts it to the backend. A tap on the region
 * field opens the shared AddressPicker, whose callback stores province, city and area in fields
 * and shows a formatted label. A tap on the confirm button checks the four text inputs in order
 * and shows a short toast for the first empty one, or calls submitAddress when none is empty. On a
 * successful post the screen returns RESULT_OK and closes, so the caller can reload its list; a
 * failed post leaves the form open with no message.
 */
package com.lanvitec.carok.activity.goods;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import api.RetrofitManager;
import api.SchedulerTransformer;
import api.BaseResultSubscriber;

import app.common.AddressPicker;
import app.common.DebounceToast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;

import service.UserSession;

import java.util.HashMap;

public class GoodsAddressAddActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.sw_address_default)
    CheckBox sw_address_default;
    @BindView(R.id.titleView)
    Toolbar toolbar;


    /**
     * Set only by the picker callback, so they stay null until a region is chosen; the confirm
     * check reads tv_area's text, not these fields.
     */
    private String province, city,  area;
    /**
     * Read from the checkbox on each confirm tap, before validation, and sent as "1" or "0".
     */
    private boolean defaultAddress;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_address_add;
    }

    //提交新增地址数据到后台
    private void submitAddress() {
        // Keys are the parameter names the add request sends; every value is the raw text at
        // submit time, with no trimming.
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", UserSession.getInstance().getLoginId());
        map.put("name", et_name.getText().toString());
        map.put("tel", et_phone.getText().toString());
        map.put("province", province);
        map.put("city", city);
        map.put("area", area);
        map.put("detailed", et_address.getText().toString());
        map.put("default", defaultAddress ? "1" : "0");
        RetrofitManager.getInstance().getApi().addGoodsAddress(map)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object bean) {
                        // RESULT_OK is what GoodsAddressListActivity checks, together with request
                        // code 16, before it refetches; finish then closes the form.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(String errorMicType, Throwable e) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });

    }

    @Override
    protected void initView() {
        // The picker is a singleton, so it is initialised here, before any tap on the region field
        // can call show on it.
        AddressPicker.getInstance().init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.bt_confirm, R.id.tv_area})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
                String name = et_name.getText().toString();
                String phone = et_phone.getText().toString();
                String area = tv_area.getText().toString();
                String address = et_address.getText().toString();
                // Captured before validation runs, so even a rejected submit updates the flag.
                defaultAddress = sw_address_default.isChecked();
                // Holds the prompt for the first empty input, checked in the order name, phone,
                // region, detail; for example, an empty phone and an empty detail show only the
                // phone prompt.
                String msgPromote = null;
                if (TextUtils.isEmpty(name)) {
                    msgPromote = getString(R.string.address_name);
                } else if (TextUtils.isEmpty(phone)) {
                    msgPromote = getString(R.string.address_phone);
                } else if (TextUtils.isEmpty(area)) {
                    msgPromote = "请输入省市区";
                } else if (TextUtils.isEmpty(address)) {
                    msgPromote = "请输入详细地址";
                } else {
                    // This break skips the toast below, so the toast appears only when a check
                    // failed.
                    submitAddress();//提交新增地址数据到后台
                    break;
                }
                DebounceToast.showToastShort(this, msgPromote);
                break;
            case R.id.tv_area://选择省市区
                // Each selection overwrites any earlier one, storing the three parts and writing
                // the formatted text into tv_area, which is the text the confirm check tests for
                // emptiness.
                AddressPicker.getInstance().show(this, "选择收货地址", new AddressPicker.OnAddressSelectListener() {
                    @Override
                    public void onSelected(String province, String city, String area) {
                        GoodsAddressAddActivity.this.province = province;
                        GoodsAddressAddActivity.this.city = city;
                        GoodsAddressAddActivity.this.area = area;

                        GoodsAddressAddActivity.this.tv_area.setText(AddressPicker.getInstance().formatAddress(province, city, area));
                    }
                });
                break;
            default:
                break;
        }
    }
}
