/*
 * Lets the user choose a service type, location, time and car for a coupon, then submits an order.
 * On start it reads a coupon bean from the intent, forwards lifecycle calls to the map view, and
 * fetches service codes that tie each radio button to a code; checking a radio copies that code
 * into serviceType. A location helper feeds the map and fills the address until the user picks
 * one. Submit validates the form, fills a default time, checks the coupon against the chosen code,
 * and creates the order only if that check succeeds; the loading dialog opened before the check is
 * dismissed on either request's failure or on the order's success.
 */
package com.lanvitec.carok.activity.vip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.MainActivity;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.JJJYBean;
import com.lanvitec.carok.bean.JJJYServiceCodeBean;
import com.lanvitec.carok.bean.NewAssetsBean;

import app.common.AppUtils;
import app.common.DateTimeUtil;
import app.common.DebounceToast;
import common.LocationHelper;
import app.widget.LoadingFragment;
import app.dialog.ConfirmListener;
import app.dialog.DateTimePickerDialog;
import dialog.SelectCarDialog;
import app.dialog.JjjyCallDialog;
import app.dialog.SubmitSuccessDialog;

import api.BaseResultSubscriber;
import api.CarokApiService;
import api.RetrofitManager;
import api.SchedulerTransformer;

import org.greenrobot.eventbus.EventBus;

import event.RefreshEvent;

import java.util.List;

/**
 * Implements LocationSource so the map starts and stops locating through activate and deactivate
 * on this activity.
 */
public class JJJYActivity extends BaseActivity implements LocationSource {
    @BindView(R.id.mMapView)
    MapView mMap;
    @BindView(R.id.tvSC)
    TextView tvSC;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.rbDD)
    RadioButton rbDD;
    @BindView(R.id.rbHT)
    RadioButton rbHT;
    @BindView(R.id.rbSS)
    RadioButton rbSS;
    @BindView(R.id.tvTimeValue)
    TextView tvTimeValue;
    @BindView(R.id.tvCarName)
    TextView tvCarName;
    @BindView(R.id.etContact)
    EditText etContact;
    @BindView(R.id.etNameValue)
    EditText etNameValue;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.tvCallBackStatusName)
    TextView tvCallBackStatusName;

    /**
     * Holds the initial fixed code until a radio change replaces it with a loaded code; this
     * initial value is what gets sent if no radio change ever happens.
     */
    private String serviceType = "5665";
    /**
     * Sent unchanged as the first argument of createJJJYOrder; nothing in this class changes it.
     */
    private int type = 1;
    private String couponNum = "JRQFAECD05853922";//券号
    private String name;
    private String contact;
    /**
     * Empty means no time has been picked; commit then fills in ten minutes from now.
     */
    private String appointmentTime = "";//预约时间
    /**
     * waterCode, electricCode and tireCode are filled by loadServiceCodes and stay null when no
     * returned name matches; the radio group listener copies one of them into serviceType.
     */
    private String waterCode;
    private String electricCode;
    private String tireCode;
    private String longitude;
    private String latitude;
    /**
     * Set by the address picker result or, while still empty, by a location result; it is sent in
     * two positions of the order.
     */
    private String address;
    private String plateNumber;
    private AMap map;

    /**
     * Supplied by the map in activate and cleared in deactivate; location results are forwarded
     * only while it is non-null.
     */
    private OnLocationChangedListener locationListener = null;
    private LocationHelper locationHelper;

    /**
     * The bean travels as a Serializable extra under the key "bean", which onCreate reads back, so
     * the two keys must match.
     */
    public static void launch(Context context, NewAssetsBean.CouponBean.XJDTO bean) {
        Intent intent = new Intent(context, JJJYActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jjjy;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Until this response arrives the three code fields are null, so a radio change before
        // then sets serviceType to null.
        loadServiceCodes();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 1 and RESULT_OK are taken; the returned "address" extra
        // replaces both the field and the label, and later location results leave it alone because
        // the field is no longer empty.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            address = data.getStringExtra("address");
            tvLocation.setText(address);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewAssetsBean.CouponBean.XJDTO xjdto =
                (NewAssetsBean.CouponBean.XJDTO) getIntent().getSerializableExtra("bean");
        // Without a bean the default coupon number stays in place and the status label is left as
        // the layout has it.
        if (xjdto != null) {
            this.couponNum = xjdto.getCoupon_num();
            // A status of 0 leaves the label untouched; any other value shows the status name.
            if (xjdto.getCall_back_status() != 0) {
                tvCallBackStatusName.setText(xjdto.getCall_back_status_name());
                tvCallBackStatusName.setVisibility(View.VISIBLE);
            }
        }
        // MapView needs onCreate forwarded with the saved state before its map is used; onResume,
        // onPause and onDestroy are forwarded further down.
        mMap.onCreate(savedInstanceState);
        rbDD.setOnCheckedChangeListener(checkedListener);
        rbHT.setOnCheckedChangeListener(checkedListener);
        rbSS.setOnCheckedChangeListener(checkedListener);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each radio to its loaded code: rbDD to electricCode, rbHT to tireCode, rbSS
                // to waterCode; any other id leaves serviceType as it is.
                switch (checkedId) {
                    case R.id.rbDD:
                        serviceType = electricCode;
                        break;
                    case R.id.rbHT:
                        serviceType = tireCode;
                        break;
                    case R.id.rbSS:
                        serviceType = waterCode;
                        break;
                }
            }
        });
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (map == null) {
            map = mMap.getMap();
        }
        // initLocation has to run before setLocationSource and setMyLocationEnabled, because the
        // map may then call activate, which uses locationHelper.
        initLocation();
        map.setLocationSource(this);
        // Zoom 15 is set once here; location results later use changeLatLng, which only pans and
        // keeps this zoom.
        map.moveCamera(CameraUpdateFactory.zoomTo(15));
        map.setMyLocationEnabled(true);
    }

    private CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        }
    };

    /**
     * Fetches the code list and sorts each entry by a character in its name: "水" (water) goes to
     * waterCode, "电" (electric) to electricCode, "胎" (tire) to tireCode.
     */
    private void loadServiceCodes() {
        CarokApiService api = RetrofitManager.getInstance().getApi();
        api.getPackageCouponCode()
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<JJJYServiceCodeBean>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(String message, Throwable throwable) {
                        // Empty messages are not shown, and on failure the codes stay null.
                        if (!AppUtils.isTextEmpty(message)) {
                            DebounceToast.showToastShort(getContext(), message);
                        }
                    }

                    @Override
                    public void onSuccess(JJJYServiceCodeBean servicecodes) {
                        if (servicecodes != null && servicecodes.getList() != null) {
                            // The checks run in that order, so a name holding both "水" and "电"
                            // sets only waterCode, and a later entry with the same character
                            // overwrites an earlier one.
                            for (JJJYServiceCodeBean.ListBean s : servicecodes.getList()) {
                                if (s.getName().contains("水")) {
                                    waterCode = s.getCode();
                                } else if (s.getName().contains("电")) {
                                    electricCode = s.getCode();
                                } else if (s.getName().contains("胎")) {
                                    tireCode = s.getCode();
                                }
                            }
                            // If rbDD was not already checked, this fires the group listener,
                            // which sets serviceType to electricCode.
                            rbDD.setChecked(true);
                        }
                    }
                });
    }


    @OnClick(R.id.tvLocation)
    public void clickLocation(View view) {
        // The chosen address comes back through onActivityResult.
        JJJYAddressActivity.start(this);
    }

    @OnClick(R.id.tvSC)
    public void clickSC(View view) {
        JjjyCallDialog.newInstance().show(getContext());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMap != null) {
            mMap.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMap.onPause();
    }


    /**
     * Checks run in order and stop at the first failure with a toast: name present, contact
     * present, contact is a mobile number, plate present, plate 7 or 8 characters long.
     */
    @OnClick(R.id.tvCommit)
    public void commit(View view) {
        name = etNameValue.getText().toString();
        if (TextUtils.isEmpty(name)) {
            DebounceToast.showToastShort(getContext(), "请输入您的姓名");
            return;
        }
        contact = etContact.getText().toString();
        if (TextUtils.isEmpty(contact)) {
            DebounceToast.showToastShort(getContext(), "请输入您的联系方式");
            return;
        }
        if (!AppUtils.isMobileNumber(contact)) {
            DebounceToast.showToastShort(getContext(), "手机号有误");
            return;
        }
        plateNumber = tvCarName.getText().toString();
        if (TextUtils.isEmpty(plateNumber)) {
            DebounceToast.showToastShort(getContext(), "请添加车辆信息");
            return;
        }
        // Length counts characters, so a plate text of 7 or 8 characters passes and one of 6 or 9
        // fails.
        if (plateNumber.length() < 7 || plateNumber.length() > 8) {
            DebounceToast.showToastShort(getContext(), "车辆号码有误");
            return;
        }
        // 未选择时间时默认为十分钟后
        if (TextUtils.isEmpty(appointmentTime)) {
            // 10 * 60 * 1000 = 600,000 ms, so a submit with no time picked gets ten minutes from
            // now; the value stays in the field, so a later submit reuses it instead of
            // recomputing it.
            appointmentTime = DateTimeUtil.formatMillis(System.currentTimeMillis() + 10 * 60 * 1000,
                    "yyyy-MM-dd HH:mm:ss");
        }
        // The loading dialog opened in checkServiceAvailable is closed by whichever request ends
        // the chain.
        checkServiceAvailable();
    }

    private void checkServiceAvailable() {
        LoadingFragment.getInstance().show(getContext());
        // Checks couponNum against the current serviceType; the returned list is not inspected,
        // and any success leads to submitOrder.
        RetrofitManager.getInstance().getApi()
                .updateServiceCode(couponNum, serviceType)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<List<String>>() {

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(String message, Throwable throwable) {
                        // Dismissed here because onFinish does nothing and the chain stops on
                        // failure.
                        LoadingFragment.getInstance().dismiss();
                        if (!AppUtils.isTextEmpty(message)) {
                            DebounceToast.showToastShort(getContext(), message);
                        }
                    }

                    @Override
                    public void onSuccess(List<String> s) {
                        // Loading stays open into submitOrder, which dismisses it.
                        submitOrder();
                    }
                });
    }


    @OnClick(R.id.tvTimeValue)
    public void clickTime(View view) {
        DateTimePickerDialog.newInstance().show(getContext(), new DateTimePickerDialog.OnDateTimeSelectedListener() {
            @Override
            public void onSelected(String time) {
                tvTimeValue.setText(time);
                // Appends ":00" as seconds before storing, while the label shows the picker's
                // string as given.
                appointmentTime = time + ":00";
            }
        });
    }

    private void submitOrder() {
        CarokApiService api = RetrofitManager.getInstance().getApi();
        // Name, coordinates and address are each passed in two positions; the coordinates come
        // from MainActivity.locationInfo, not from this activity's latitude and longitude fields.
        api.createJJJYOrder(type, couponNum, name, name, contact, appointmentTime, MainActivity.locationInfo
                .getLongitude(), MainActivity.locationInfo.getLatitude(), MainActivity.locationInfo.getLongitude(),
                MainActivity.locationInfo.getLatitude(), "RA", "S0036", address, address, plateNumber, "")
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<JJJYBean>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(String message, Throwable throwable) {
                        LoadingFragment.getInstance().dismiss();
                        if (!AppUtils.isTextEmpty(message)) {
                            DebounceToast.showToastShort(getContext(), message);
                        }
                    }

                    @Override
                    public void onSuccess(JJJYBean jjjyBean) {
                        LoadingFragment.getInstance().dismiss();
                        // The screen stays open until the dialog is confirmed; then a RefreshEvent
                        // is posted to the default EventBus for its subscribers and the activity
                        // finishes.
                        SubmitSuccessDialog.newInstance().show(getContext(), new ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                EventBus.getDefault().post(new RefreshEvent());
                                finish();
                            }
                        });
                    }
                });
    }


    @OnClick(R.id.tvCarName)
    public void clickCar(View view) {
        SelectCarDialog.newInstance().show(getContext(), new SelectCarDialog.onCarConfirmListener() {
            @Override
            public void onConfirm(String carNum) {
                // Commit later reads this label text as plateNumber and checks its length.
                tvCarName.setText(carNum);
            }
        });
    }


    @Override
    public void activate(OnLocationChangedListener listener) {
        // The listener is kept for onLocationResult, and locating starts with the application
        // context rather than the activity.
        locationListener = listener;
        locationHelper.startLocation(getApplicationContext());
    }

    @Override
    public void deactivate() {
        // The listener is dropped and the location stopped.
        locationListener = null;
        locationHelper.stopLocation();
    }

    private void initLocation() {
        locationHelper = new LocationHelper();
        // Each result stores the coordinates as strings, fills address only while it is empty,
        // pans the camera, forwards the raw AMapLocation to the map's listener if one is active,
        // and adds a marker, so repeated results add more markers.
        locationHelper.requestLocation(new LocationHelper.OnLocationResultListener() {
            @Override
            public void onLocationResult(String locationName, double latitude, double longitude, AMapLocation bean) {
                JJJYActivity.this.longitude = String.valueOf(longitude);
                JJJYActivity.this.latitude = String.valueOf(latitude);
                Log.e("xxx", locationName);
                if (TextUtils.isEmpty(address)) {
                    address = locationName;
                    tvLocation.setText(locationName);
                }
                map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(latitude, longitude)));
                if (locationListener != null) {
                    locationListener.onLocationChanged(bean);
                }
                map.addMarker(locationHelper.createMarkerOptions(locationName, latitude, longitude));
            }
        });
    }
}
