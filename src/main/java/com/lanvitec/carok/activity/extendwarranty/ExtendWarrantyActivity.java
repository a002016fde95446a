/*
 * Collects a vehicle's registration city, model, purchase date and mileage into one
 * WarrantyTransBean and passes it to WarrantySelectSeriesActivity when the query button is
 * pressed. On start it fetches a province, city and district tree over OkHttp for the city picker,
 * and loads the user's earlier query records into a list. The pickers and the model-selection
 * result write straight into the shared warrantyTrans bean as soon as a choice is made, while
 * mileage is copied in only at query time. Tapping an earlier record bypasses the form and sends
 * that record's values instead.
 */
package com.lanvitec.carok.activity.extendwarranty;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.H5Activity;
import com.lanvitec.carok.activity.brandselect.ModelOneGradeActivity;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.AddressBean;
import com.lanvitec.carok.bean.CarTransferBean;
import com.lanvitec.carok.bean.ExtendWarrantyRecordBean;
import com.lanvitec.carok.bean.MyCarBean;
import com.lanvitec.carok.bean.WarrantyTransBean;

import app.common.AppConfig;
import app.common.AppUtils;
import app.common.DatePickerDialog;
import app.common.DebounceToast;
import app.common.StatusBarUtil2;

import app.adapter.ExtendWarrantyRecordAdapter;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.compat.ColorUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class ExtendWarrantyActivity extends BaseActivity {
    @BindView(R.id.tv_warranty_brand_select)
    TextView tv_brand;
    @BindView(R.id.et_warranty_mile)
    EditText et_mile;
    @BindView(R.id.tv_warranty_date_select)
    TextView tv_date;
    private TimePickerView pickerView;
    @BindView(R.id.tv_warranty_city_select)
    TextView tv_city;
    @BindView(R.id.rv_query_record)
    RecyclerView rv_query_record;

    /**
     * Holds the result returned by the model-selection screen; only its carResult text and
     * carModelId are used.
     */
    private CarTransferBean transferBean;
    /**
     * The single bean that the brand, city and date choices fill in, and that the query button
     * sends on; it lives as long as the activity.
     */
    WarrantyTransBean warrantyTrans = new WarrantyTransBean();


    private AddressBean address;
    /**
     * These three lists run in parallel: index i of provinceNames matches cityNames[i] and
     * districtNames[i], and cityNames[i][j] matches districtNames[i][j], which is the shape the
     * three-level options picker expects.
     */
    private List<String> provinceNames = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> districtNames = new ArrayList<>();

    String loginId;
    private DatePickerDialog dateSelector;

    MyCarBean myCar;
    int fromType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_extend_warranty;
    }

    @Override
    protected void initView() {
        //沉侵式处理
        StatusBarUtil2.setTransparentStatusBar(this, false, false);
        // A "from" extra of 2 means a car is passed in, so the model is filled in from it and the
        // brand view is disabled, which stops taps from opening the model chooser; any other value
        // leaves the form empty.
        fromType = getIntent().getIntExtra("from", 0);
        if (fromType == 2) {
            myCar = (MyCarBean) getIntent().getSerializableExtra("bean");
            tv_brand.setText(myCar.getTrain_name() + myCar.getModel_name());
            warrantyTrans.carmodelid = myCar.getModel_id();
            tv_brand.setEnabled(false);
        }
        // Read from stored preferences with an empty default, and used only as the key for loading
        // earlier query records.
        loginId = helper.getString("sp_login_id", "");

        dateSelector = new DatePickerDialog(this);
        // When this dialog reports a date, the text, the bean's buytime and the text colour are
        // all updated together.
        dateSelector.setListener(new DatePickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String buytime) {
                tv_date.setText(buytime);
                warrantyTrans.buytime = buytime;
                tv_date.setTextColor(ColorUtils.getColor(ExtendWarrantyActivity.this, R.color.title_tv_color));
            }
        });
    }

    @Override
    protected void initData() {
        // The two requests are independent, so the city list and the record list can arrive in
        // either order.
        requestCityList();
        loadQueryRecords();
    }


    @OnClick({R.id.btn_warranty_query, R.id.tv_warranty_brand_select, R.id.tv_warranty_date_select,
            R.id.tv_warranty_city_select, R.id.tv_back, R.id.tv_warranty_know_about, R.id.tv_warranty_qua})
    public void click(View view) {
        // Cases ending in break fall through to afterDial below, while cases ending in return skip
        // it: the brand chooser and the two H5 pages reach it, but query, city, date and back do
        // not.
        switch (view.getId()) {
            case R.id.btn_warranty_query:
                if (validateInput()) {
                    // Mileage is the only value read from the form at this point; city, model and
                    // date were already stored in the bean when each was picked.
                    warrantyTrans.mileage = et_mile.getText().toString();
                    Intent intent = new Intent(this, WarrantySelectSeriesActivity.class);
                    intent.putExtra("carTransferBean", warrantyTrans);
                    startActivity(intent);
                }
                return;
            case R.id.tv_warranty_brand_select:

                // Request code 259 is the same value as the 0x103 checked in onActivityResult
                // (0x100 plus 3).
                startActivityForResult(new Intent(this, ModelOneGradeActivity.class), 259);

                break;
            case R.id.tv_warranty_city_select:
                showCityPicker();
                return;
            case R.id.tv_warranty_date_select:
                // showDatePicker assigns the pickerView field, so it must run before show(); a
                // fresh picker is built on every tap.
                showDatePicker();
                pickerView.show(view);
                return;
            case R.id.tv_warranty_know_about:
                // Both H5 pages are opened the same way: a page name appended to
                // AppConfig.baseUrl, a type number (1 here, 2 below) and a title.
                Intent intent1=new Intent(this, H5Activity.class);
                intent1.putExtra("imgUrl", AppConfig.baseUrl+ "about.html");
                intent1.putExtra("type", 1);
                intent1.putExtra("title", "了解延保");
                startActivity(intent1);
                break;
            case R.id.tv_warranty_qua:
                Intent intent2=new Intent(this, H5Activity.class);
                intent2.putExtra("imgUrl", AppConfig.baseUrl + "issue.html");
                intent2.putExtra("type", 2);
                intent2.putExtra("title", "常见问题");
                startActivity(intent2);
                break;
            case R.id.tv_back:
                finish();
                return;
            default:
                return;
        }
        AppUtils.afterDial(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from the model chooser that were confirmed with RESULT_OK are handled; a
        // cancelled return keeps the previous brand and model id.
        if (requestCode == 0x103 && resultCode == RESULT_OK) {
            transferBean = (CarTransferBean) data.getSerializableExtra("carTransferBean");
            // The colour changes even when the returned bean is null, but the text and carmodelid
            // change only when it is present.
            tv_brand.setTextColor(ColorUtils.getColor(this, R.color.title_tv_color));

            if (transferBean != null) {
                tv_brand.setText(transferBean.carResult);

                warrantyTrans.carmodelid = transferBean.carModelId;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Checks the visible texts, in this order, and stops at the first empty one. The city check
     * also fails when cityid was not set.
     */
    public boolean validateInput() {
        // The text check and the cityid check are separate because the label can be set while no
        // district id matched.
        if (tv_city.getText().toString().equals("") || AppUtils.isTextEmpty(warrantyTrans.cityid)) {
            DebounceToast.showToastShort(this, "请选择车辆登记城市");
            return false;
        } else if (tv_brand.getText().toString().equals("")) {
            DebounceToast.showToastShort(this, "请选择车辆品牌型号");
            return false;
        } else if (tv_date.getText().toString().equals("")) {
            DebounceToast.showToastShort(this, "请选择购车发票日期");
            return false;
        } else if (et_mile.getText().toString().equals("")) {
            DebounceToast.showToastShort(this, "请输入行驶里程");
            return false;
        }
        return true;
    }

    private void showDatePicker() {

        // The picker shows year, month and day only, since the last three flags for hour, minute
        // and second are false. It runs as a dialog with 8 visible rows. The two logging listeners
        // have no effect on the form.
        pickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen date becomes a four-digit year, two-digit month and two-digit day
                // joined by hyphens, and the same string is shown and stored in buytime. Unlike
                // the other date dialog, this one does not change the text colour.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String format = sdf.format(date);
                tv_date.setText(format);
                warrantyTrans.buytime = format;
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setTitleText("选择日期")
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(8)
                .setLineSpacingMultiplier(2.5f)
                .isAlphaGradient(true)
                .build();

        // getDialog is checked for null, and the layout below is applied only when the picker is
        // in dialog mode.
        Dialog mDialog = pickerView.getDialog();
        if (mDialog != null) {

            // Stretches the picker's container to full width with no side margins and pins it to
            // the bottom, so it reads as a bottom sheet.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            // The window gets a slide animation, bottom gravity and a light 0.3 dim behind it.
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    private void requestCityList() {
        // The body is the JSON object {"channel":"EW"}, posted with an application/json content
        // type.
        OkHttpClient client = new OkHttpClient();

        Map<String, String> paramsJson = new HashMap<>();
        paramsJson.put("channel", "EW");
        Gson gson = new Gson();
        String s = gson.toJson(paramsJson);

        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json"), s);
        Request request = new Request.Builder()
                .post(requestBody)
                .url(AppConfig.server("https://api.carservice.example/index.php/carok/v2/baseapi/citylist"))
                .build();

        final Call call = client.newCall(request);
        // enqueue runs the call off the main thread and delivers both callbacks on an OkHttp
        // worker thread; a failure is only printed, so the picker stays unavailable until the list
        // loads.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // On a network failure, an error status or an empty body the lists stay empty, and
                // showCityPicker then does nothing.
                if (response.isSuccessful() && response.body() != null) {
                    String res = response.body().string();
                    Gson gson = new Gson();
                    // address is kept as a field because the city picker later walks this same
                    // tree to find the district id by name.
                    address = gson.fromJson(res, AddressBean.class);
                    if (address != null && address.getResult() != null) {
                        parseAddressList(address.getResult());
                    }

                }
            }
        });
    }

    private void parseAddressList(List<AddressBean.ResultBean> result) {
        // Each province appends one entry to all three lists, so their outer sizes stay equal. For
        // example, a province with two cities, the first having three districts and the second
        // none, adds cities [c1, c2] and area [[d1, d2, d3], []].
        for (int i = 0; i < result.size(); i++) {

            ArrayList<String> cities = new ArrayList<>();
            ArrayList<ArrayList<String>> area = new ArrayList<>();

            // Lists are appended to, never cleared, so the picker reflects whatever has been added
            // so far.
            provinceNames.add(result.get(i).getName());

            for (int j = 0; j < result.get(i).getC_city().size(); j++) {
                cities.add(result.get(i).getC_city().get(j).getName());

                ArrayList<String> districts = new ArrayList<>();
                for (int k = 0; k < result.get(i).getC_city().get(j).getC_city().size(); k++) {
                    districts.add(result.get(i).getC_city().get(j).getC_city().get(k).getName());
                }
                area.add(districts);
            }
            cityNames.add(cities);
            districtNames.add(area);
        }
    }


    private void showCityPicker() {
        // An empty province list means the city tree has not loaded or failed to load, so the tap
        // is ignored.
        if (provinceNames.size() == 0) return;
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Each level defaults to an empty string, so an empty city or district level still
                // gives a label and a name to match against.
                String prname = "";
                String ciname = "";
                String diname = "";


                if (provinceNames.size() > 0) {//省级
                    prname = provinceNames.get(options1);
                }

                // The inner size checks guard against provinces with no cities and cities with no
                // districts, where the picker index would have nothing to select.
                if (cityNames.size() > 0 && cityNames.get(options1).size() > 0) {//市级
                    ciname = cityNames.get(options1).get(options2);
                }

                if (cityNames.size() > 0 && districtNames.get(options1).size() > 0
                        && districtNames.get(options1).get(options2).size() > 0) {//区级
                    diname = districtNames.get(options1).get(options2).get(options3);
                }


                // If the city name equals the province name, the province part is dropped. For
                // example, names A, A and D give "A市D", while A, B and D give "A省B市D".
                if (ciname.equals(prname)) {
                    tv_city.setText(ciname + "市" + diname);
                } else {
                    tv_city.setText(prname + "省" + ciname + "市" + diname);

                }


                //获取城市id
                warrantyTrans.cityid = null;
                // cityid is cleared first so a previous pick cannot survive a failed match.
                // address is non-null here because the province list only fills after address and
                // its result are checked.
                for (int i = 0; i < address.getResult().size(); i++) {
                    // The city id is found by matching names on all three levels, not by the
                    // picker indices. If no district matches, for example when diname is empty,
                    // cityid stays unset.
                    AddressBean.ResultBean resultBean = address.getResult().get(i);
                    if (prname.equals(resultBean.getName())) {
                        //省
                        for (int j = 0; j < resultBean.getC_city().size(); j++) {
                            AddressBean.ResultBean.CCityBeanX ccCityBeanX = resultBean.getC_city().get(j);
                            if (ciname.equals(ccCityBeanX.getName())) {
                                //市
                                for (int g = 0; g < ccCityBeanX.getC_city().size(); g++) {
                                    AddressBean.ResultBean.CCityBeanX.CCityBean districtBean = ccCityBeanX.getC_city().get(g);
                                    if (diname.equals(districtBean.getName())) {
                                        warrantyTrans.cityid = districtBean.getC_id() + "";
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }).setTitleText("选择登记地区")
                .setSubmitColor(getResources().getColor(R.color.tv_black99))
                .setCancelColor(Color.BLACK)
                .setContentTextSize(18)
                .build();
        // The three parallel lists are passed together, so the picker's second and third columns
        // follow the selected first-column index.
        pickerView.setPicker(provinceNames, cityNames, districtNames);
        pickerView.show();

    }

    private void loadQueryRecords() {
        // Fetches earlier queries for loginId and binds them to the list; onFinish does nothing.
        RetrofitManager.getInstance()
                .getWebApi()
                .getExtendWarrantyRecords(loginId)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<ArrayList<ExtendWarrantyRecordBean>>() {

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(String message, Throwable e) {
                        // Failures with an empty message are silent; any other message is shown as
                        // a short toast.
                        if (!AppUtils.isTextEmpty(message)) {
                            DebounceToast.showToastShort(ExtendWarrantyActivity.this, message);
                        }
                    }

                    @Override
                    public void onSuccess(final ArrayList<ExtendWarrantyRecordBean> records) {
                        // A new adapter and layout manager are attached on each success, replacing
                        // whatever the list showed before.
                        ExtendWarrantyRecordAdapter adapter = new ExtendWarrantyRecordAdapter();
                        LinearLayoutManager layoutManager = new LinearLayoutManager(ExtendWarrantyActivity.this, RecyclerView.VERTICAL, false);
                        rv_query_record.setLayoutManager(layoutManager);
                        rv_query_record.setAdapter(adapter);
                        // The click listener reads from the same records list passed to the
                        // adapter, so position indexes straight into it.
                        adapter.setNewData(records);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Tapping a record copies its four values into a new bean and
                                // opens the next screen directly, skipping validateInput. The
                                // form's values are left unchanged.
                                WarrantyTransBean recordTrans = new WarrantyTransBean();
                                recordTrans.cityid = records.get(position).cityid;
                                recordTrans.carmodelid = records.get(position).getCar_model_id();
                                recordTrans.buytime = records.get(position).getBuytime();
                                recordTrans.mileage = records.get(position).mileage;
                                Intent intent = new Intent(ExtendWarrantyActivity.this, WarrantySelectSeriesActivity.class);
                                intent.putExtra("carTransferBean", recordTrans);
                                startActivity(intent);
                            }
                        });


                    }
                });
    }


}
