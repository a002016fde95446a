/*
 * Shows an insurance-inquiry form where the user picks an insured region, a plate prefix and
 * number, and whether the car is new, then either opens the details screen or submits an inquiry.
 * initData reads the mode flag isPrivate from the launch intent and calls loadCityList.
 * loadCityList posts a JSON request with OkHttp, and its callback fills three parallel lists with
 * province, city and district names. showCityPicker feeds those lists to a three-level picker
 * whose selection sets province, city, area and the region label. The quote button validates the
 * form, then starts PerfectInfoActivity in personal mode or calls submitInquiry in business mode.
 */
package com.lanvitec.carok.activity.period;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.H5Activity;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.AddressBean;
import com.lanvitec.carok.widget.ImageCycleView;
import com.lanvitec.carok.widget.MyScrollView;

import app.common.AppConfig;
import app.common.AppUtils;
import app.common.DebounceToast;
import app.common.DialogHelper;
import app.common.PrefsStore;
import app.common.StatusBarUtil2;

import app.ui.LicenseAddressPicker;
import app.ui.AllCapsTransformationMethod;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PeriodActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.home_scroll)
    MyScrollView home_scroll;
    @BindView(R.id.period_carsouel_img)
    ImageCycleView home_carsouel_img;
    @BindView(R.id.insured_city_tv) TextView insured_city_tv;
    @BindView(R.id.license_tv) TextView license_tv;
    @BindView(R.id.license_number_et)
    EditText license_number_et;
    @BindView(R.id.boarding_switch)
    Switch boarding_switch;
    @BindView(R.id.quote_now_tv)
    Button quote_now_tv;
    @BindView(R.id.tg_new_car)
    ToggleButton is_new_car;
    @BindView(R.id.line_period_bran_num)
    TextView line_period_bran_num;
    @BindView(R.id.rl_period_brand_num)
    RelativeLayout rl_period_brand_num;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    @BindView(R.id.cb_check)
    CheckBox cb_check;
    @BindView(R.id.rl_content)
    View rl_content;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.ll_content_title)
    LinearLayout ll_content_title;
    /**
     * 1 by default; the new-car toggle sets 0 when checked and 1 when unchecked, and the value is
     * sent as the "brand" extra.
     */
    int brand=1;

    /**
     * Decides what the quote button does; initData overwrites it from the intent and onclick flips
     * it.
     */
    private boolean isPrivate=true;

    private ImageCycleView.ImageClickListener carouselListener = new ImageCycleView.ImageClickListener() {
        @Override
        public void onImageClick(int position, final View imageView) {

        }
    };
    /**
     * Last parsed city-list response, assigned on the OkHttp callback thread.
     */
    private AddressBean address;
    /**
     * province, city and area stay null until a picker selection, and are passed as extras even
     * when null.
     */
    String province;
    String city;
    String area;
    private LicenseAddressPicker provincePicker;

    /**
     * Parallel lists: cities.get(i) holds the cities of provinces.get(i), and areas.get(i).get(j)
     * holds the districts of cities.get(i).get(j).
     */
    private List<String> provinces = new ArrayList<>();
    private ArrayList<ArrayList<String>> cities = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areas = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        // Sets dark status-bar mode as a side effect before returning the layout resource id.
        StatusBarUtil2.setStatusBarDarkMode(true, this);
        return R.layout.activity_period;
    }

    @Override
    protected void initView() {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the agreement page in the in-app web view, using the H5 base URL and a
                // fixed title.
                H5Activity.startWithTitle(PeriodActivity.this, AppConfig.h5BaseUrl +"platform.html","用户注册协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the link colour but drops the default underline.
                ds.setUnderlineText(false);
            }

        };
        SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder(tv_agreement.getText());
        ForegroundColorSpan colorSpan=new ForegroundColorSpan(getResources().getColor(R.color.c_3377ff));
        // Both spans run from index 6 to the end, so the first six characters stay plain; the text
        // must be at least six characters long or setSpan throws.
        spannableStringBuilder.setSpan(colorSpan,6,spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(clickableSpan,6,spannableStringBuilder.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_agreement.setText(spannableStringBuilder);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());
        // A new car has no plate yet, so checking the toggle hides the plate rows and sets brand
        // to 0.
        is_new_car.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    line_period_bran_num.setVisibility(View.GONE);
                    rl_period_brand_num.setVisibility(View.GONE);
                    brand=0;
                }else {
                    line_period_bran_num.setVisibility(View.VISIBLE);
                    rl_period_brand_num.setVisibility(View.VISIBLE);
                    brand=1;
                }
            }
        });
        AllCapsTransformationMethod allCapsTransformationMethod=new AllCapsTransformationMethod();
        // A transformation method changes only the displayed text, so the plate number is
        // upper-cased again with toUpperCase wherever it is read.
        license_number_et.setTransformationMethod(allCapsTransformationMethod);
        quote_now_tv.setOnClickListener(this);
        insured_city_tv.setOnClickListener(this);
        license_tv.setOnClickListener(this);
        home_scroll.setIsCanZoom(false);
        provincePicker = new LicenseAddressPicker(this);
        // The plate-prefix picker writes the chosen prefix into license_tv and closes the dialog.
        provincePicker.setCallback(new LicenseAddressPicker.Callback2() {
            @Override
            public void onConfirm(String text, int textNum) {
                license_tv.setText(text);
                DialogHelper.dismissDialog();
            }
        });

        // While the switch is on, the number field is locked and holds six asterisks, so
        // validateInput sees non-empty text; turning it off clears and unlocks the field.
        boarding_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    license_number_et.setFocusable(false);
                    license_number_et.setFocusableInTouchMode(false);
                    license_number_et.setText("******");
                } else {
                    license_number_et.setText("");
                    license_number_et.setFocusable(true);
                    license_number_et.setFocusableInTouchMode(true);

                }
            }
        });
    }

    @Override
    protected void initData() {
        // Defaults to true when the extra is absent, as it is for launches through start().
        isPrivate = getIntent().getBooleanExtra("isPrivate", true);
        loadCityList();
    }

    /**
     * The city list is fetched asynchronously. Until it arrives, showCityPicker requests it again.
     */
    private void loadCityList() {
        OkHttpClient client = new OkHttpClient();
        HashMap<String, String> params = new HashMap<>();
        // The request body is the JSON object {"channel":"INS"}.
        params.put("channel", "INS");
        Gson g = new Gson();
        String json = g.toJson(params);
        RequestBody  body = RequestBody.create(MediaType.parse("application/json"), json);
        final Request request = new Request.Builder()
                .post(body)
                .url(AppConfig.server("https://www.carservice.example/index.php/carok/v2/baseapi/citylist"))
                .build();
        // enqueue runs asynchronously; on failure the trace is printed and provinces stays empty,
        // so the next tap on the region row retries.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The callback runs on an OkHttp background thread, not the UI thread.
                if (response.body() != null) {
                    final String responseData = response.body().string();
                    Gson gson = new Gson();
                    address = gson.fromJson(responseData, AddressBean.class);
                    // The isEmpty check stops a second response, from a retry, from appending
                    // duplicate provinces.
                    if (address != null && address.getResult() != null && provinces.isEmpty()) {
                        populateAddressLists(address.getResult());
                    }
                }

            }
        });
    }

    private void submitInquiry() {
        // The plate string is the prefix text followed by the upper-cased number, for example a
        // prefix "X" and number "ab12" give "XAB12".
        String plateStr = license_tv.getText().toString()
                + license_number_et.getText().toString().toUpperCase();
        // Login id from preferences, or an empty string if none is stored.
        String account = PrefsStore.getInstance(this, PrefsStore.prefsName)
                .getString("sp_login_id", "");
        // Sends the account, the fixed code "SYCFQ" and the plate string; the chosen region is not
        // part of this request.
        RetrofitManager.getInstance().getWebApi()
                .applyService(account, "SYCFQ", plateStr)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<Map<String, String>>() {
                    // The confirmation dialog appears only on success. Tapping it closes this screen.
                    @Override public void onSuccess(Map<String, String> data) {
                        DialogHelper.showMessageDialog(PeriodActivity.this, "我们已经收到申请，客服将在24小时内联系您！", true,
                                "知道啦", view -> {
                                    finishActivity(view);
                                });
                    }
                    @Override public void onFailure(String s, Throwable e) {
                        // Shows the failure message s as a debounced toast and leaves the screen
                        // open.
                        DebounceToast.showToastShort(PeriodActivity.this, s);
                    }
                    @Override public void onFinish() {
                    }

                    private void finishActivity(View view){
                        PeriodActivity.this.finish();
                    }
                });
    }

    /**
     * Checks run in order, region, plate number, then agreement checkbox; only the first failure
     * is toasted and false is returned.
     */
    private boolean validateInput() {
        if (insured_city_tv.getText().toString().equals("")) {
            DebounceToast.showToastShort(
                    PeriodActivity.this,
                    getResources().getString(R.string.please_choose_city_address_str));
            return false;
        } else {
            if (!AppUtils.isTextEmpty(license_number_et.getText().toString())) {
                if (cb_check.isChecked()){
                    return true;
                }else {
                    DebounceToast.showToastShort(
                            PeriodActivity.this,
                            getResources().getString(R.string.please_check_agree));
                    return false;
                }
            } else {
                DebounceToast.showToastShort(
                        PeriodActivity.this,
                        getResources().getString(R.string.please_input_car_license_str));
                return false;
            }
        }
    }

    /**
     * Appends to the three lists; for example a province with two cities, the first having three
     * districts, adds one name to provinces, a two-name list to cities and a two-list entry to
     * areas whose first list has three names.
     */
    private void populateAddressLists(List<AddressBean.ResultBean> addresses) {
        for (int i = 0; i < addresses.size(); i++) {// 遍历省
            ArrayList<String> thisCities = new ArrayList<>();
            ArrayList<ArrayList<String>> fileAreas = new ArrayList<>();
            provinces.add(addresses.get(i).getName());
            for (int j = 0; j < addresses.get(i).getC_city().size(); j++) {// 遍历省下面的所有市
                thisCities.add(addresses.get(i).getC_city().get(j).getName());
                ArrayList<String> cityAreas = new ArrayList<>();
                // The inner level reuses getC_city on each city entry to get its districts.
                for (int k = 0; k < addresses.get(i).getC_city().get(j).getC_city().size(); k++) {// 遍历市下面的所有区/县
                    cityAreas.add(addresses.get(i).getC_city().get(j).getC_city().get(k).getName());
                }
                fileAreas.add(cityAreas);
            }// 遍历市结束
            cities.add(thisCities);
            areas.add(fileAreas);
        }
    }

    /**
     * Puts no isPrivate extra, so the screen opens in personal mode.
     */
    public static void start(Context context){
        Intent intent =new Intent(context,PeriodActivity.class);
        context.startActivity(intent);
    }

    private void showCityPicker() {
        // Tapping before the city list has loaded requests it again.
        if (provinces.size() == 0) {
            loadCityList();
            return;
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String provinceText = (provinces.size() > 0 ? provinces.get(options1) : "");
                // Each level falls back to an empty string when its sub-list is empty, so a city
                // without districts gives areaText "".
                String cityText = (cities.size() > 0 && cities.get(options1).size()>0) ? cities.get(options1).get(options2) : "";
                String areaText = (cities.size() > 0
                        && areas.get(options1).size() > 0
                        && areas.get(options1).get(options2).size() > 0) ? areas.get(options1).get(options2).get(options3) : "";
                insured_city_tv.setTextColor(ContextCompat.getColor(PeriodActivity.this, R.color.title_tv_color));
                // When the city name equals the province name, the label is city plus the city
                // suffix plus the district; otherwise the province and its suffix come first, so a
                // province "P", city "C" and district "D" show as P, suffix, C, suffix, D.
                insured_city_tv.setText(cityText.equals(provinceText) ? cityText + "市"+areaText: provinceText + "省" + cityText + "市"+areaText);
                province=provinceText;
                city=cityText;
                area=areaText;
            }
        })//选项选中回调函数
                .setTitleText("选择投保区域")//标题
                .setSubmitColor(getResources().getColor(R.color.tv_black99))//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setContentTextSize(18)//滚轮文字大小
                .build();
        // Passing all three lists links the wheels, so changing the province refreshes the city
        // and district wheels.
        pvOptions.setPicker(provinces, cities, areas);//省级联动数据适配
        pvOptions.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.insured_city_tv:
                showCityPicker();
                break;
            case R.id.license_tv:
                provincePicker.show();
                break;
            case R.id.quote_now_tv:
                // The intent and its region and brand extras are filled before validation; an
                // early return below simply drops it.
                Intent intent =new Intent(PeriodActivity.this, PerfectInfoActivity.class);
                intent.putExtra("city",city);
                intent.putExtra("province",province);
                intent.putExtra("area",area);
                intent.putExtra("brand",brand);
                //非新车需要输入车牌
                if (!is_new_car.isChecked()) {
                    // A car that is not new needs the full validateInput check, and the plate
                    // string is added only in this branch.
                    if (!validateInput()) return;
                    String plateStr = license_tv.getText().toString()
                            + license_number_et.getText().toString().toUpperCase();
                    intent.putExtra("plateStr",plateStr);
                    //新车需要选择城市
                } else {
                    // For a new car only the region is checked; the agreement checkbox is not read
                    // in this branch.
                    if (insured_city_tv.getText().toString().equals("")) {
                        DebounceToast.showToastShort(
                                PeriodActivity.this,
                                getResources().getString(R.string.please_choose_city_address_str));
                        return;
                    }
                }
                // Business mode submits an inquiry; personal mode goes on to the car's details.
                if (!isPrivate){
                    // In business mode the prepared intent is not used.
                    submitInquiry();
                } else {
                    startActivity(intent);
                }
                break;
        }}

    /**
     * Each handler returns early when the mode is already selected; it only changes the flag and
     * updates no views.
     */
    @OnClick({R.id.tv_business,R.id.tv_personal})
    void onclick(View view){
        switch (view.getId()){
            case R.id.tv_personal:
                if (isPrivate) return;
                isPrivate=true;
                break;

            case R.id.tv_business:
                if(!isPrivate) return;
                isPrivate=false;
                break;
        }
    }
}
