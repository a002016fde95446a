/*
 * Runs a query form where the user picks a registration region, a car model and a purchase date
 * and types a mileage. Each choice is written into one shared WarrantyTransBean, which the query
 * button sends to WarrantySelectSeriesActivity once validateInput passes. initView wires the
 * record list, the scroll-driven toolbar and the back button; when the "from" extra is 2 it also
 * fills and locks the model from a passed MyCarBean. initData then fetches the region tree over
 * OkHttp and past queries over Retrofit. The region tree is flattened into three parallel lists
 * for the picker, and the chosen names are mapped back to a district id.
 */
package com.lanvitec.carok.activity.extendwarranty;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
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

import app.adapter.ExtendWarrantyRecordAdapter;
import app.common.AppConfig;
import app.common.AppUtils;
import app.common.DatePickerDialog;
import app.common.DebounceToast;
import app.common.PrefsStore;
import app.common.StatusBarUtil2;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ExtendWarrantyActivity2 extends BaseActivity {

    /**
     * One shared instance. The pickers and the query button write into it. A record tap leaves it
     * untouched.
     */
    WarrantyTransBean warrantyTrans=new WarrantyTransBean();

    /**
     * Mileage stays as typed; it is copied into warrantyTrans only when the query button passes
     * validation.
     */
    @BindView(R.id.et_warranty_mile)
    EditText et_mile;
    @BindView(R.id.tv_warranty_city_select)
    TextView tv_city;
    @BindView(R.id.tv_warranty_brand_select)
    TextView tv_brand;
    @BindView(R.id.tv_warranty_date_select)
    TextView tv_date;
    @BindView(R.id.rv_query_record)
    RecyclerView rv_query_record;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Last result from the model selector; only its carResult label and carModelId are read.
     */
    private CarTransferBean carTransfer;

    ExtendWarrantyRecordAdapter queryRecordAdapter;

    /**
     * Read from preferences in initView, defaulting to "" when absent; loadQueryRecords sends it,
     * so it must be set before initData runs.
     */
    String loginId;

    MyCarBean myCar;
    /**
     * 2 locks the model to the passed car; any other value, including the default 0 when the extra
     * is missing, leaves the model selectable.
     */
    int fromType=0;

    /**
     * Rebuilt on every date tap by showDatePicker, so it is null until the first tap.
     */
    private TimePickerView datePicker;
    private DatePickerDialog buyDatePicker;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_extend_warranty;
    }

    @Override
    protected void initView() {
        StatusBarUtil2.setTransparentStatusBar(this, false,false);

        fromType=getIntent().getIntExtra("from",0);
        if(fromType==2){ //从我的车辆进延保查询要不可点击，来自我的车辆
            // The "bean" extra must be a MyCarBean; train and model names are joined into the
            // label, and disabling the view keeps the model selector from replacing this model.
            myCar= (MyCarBean) getIntent().getSerializableExtra("bean");
            tv_brand.setText(myCar.getTrain_name()+myCar.getModel_name());
            warrantyTrans.carmodelid=myCar.getModel_id();
            tv_brand.setEnabled(false);


        }

        // Starts empty and is filled only when loadQueryRecords succeeds.
        queryRecordAdapter=new ExtendWarrantyRecordAdapter();
        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        rv_query_record.setLayoutManager(layoutManager);
        rv_query_record.setAdapter(queryRecordAdapter);
        loginId= PrefsStore.getInstance(getContext(),PrefsStore.prefsName).getString("sp_login_id","");
        buyDatePicker=new DatePickerDialog(getContext());

        // Writes both the label and buytime and switches the text to the filled-in colour.
        buyDatePicker.setListener(new DatePickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String time) {
                tv_date.setText(time);
                warrantyTrans.buytime = time;
                tv_date.setTextColor(ContextCompat.getColor(getContext(),R.color.title_tv_color));
            }
        });

        // View.setOnScrollChangeListener exists only from API 23 (M); on older devices the toolbar
        // keeps its layout look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY);
            });
        }
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    protected void initData() {
        // The two requests run independently and may finish in either order; the region tap does
        // nothing until the city list has been parsed.
        loadCityList();
        loadQueryRecords();
    }

    /**
     * Raw parsed response, kept so the region picker can map chosen names back to district ids.
     */
    private AddressBean cityList;
    /**
     * Parallel lists: cities.get(i) holds the city names of provinces.get(i), and
     * districts.get(i).get(j) the districts of that city, the shape setPicker takes.
     */
    private List<String> provinces = new ArrayList<>();
    private ArrayList<ArrayList<String>> cities = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> districts = new ArrayList<>();

    /**
     * 获取城市列表
     */
    private void loadCityList() {
        OkHttpClient okHttpClient = new OkHttpClient();
        HashMap<String, Object> jsonMap = new HashMap<>();
        // The request body is the JSON object {"channel":"EW"}.
        jsonMap.put("channel", "EW");
        Gson gson2 = new Gson();
        String jsonStr = gson2.toJson(jsonMap);
        RequestBody jsonRequestBody = RequestBody.create(MediaType.parse("application/json"), jsonStr);
        Request request = new Request.Builder().post(jsonRequestBody).url(AppConfig.server("https://www.autoservice.example/index.php/carok/v2/baseapi/citylist")).build();
        // On failure only the stack trace is printed and the lists stay empty, so showCityPicker
        // keeps returning early.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-success status or missing body is dropped the same way as a failure.
                if (response.isSuccessful() && response.body() != null) {
                    String responseStr = response.body().string();
                    Gson gson = new Gson();
                    cityList = gson.fromJson(responseStr, AddressBean.class);
                    // A response without a result array leaves the picker lists empty.
                    if (cityList != null && cityList.getResult() != null) {
                        parseCities(cityList.getResult());
                    }
                }
            }
        });
    }

    private void loadQueryRecords(){
        RetrofitManager.getInstance().getWebApi().getExtendWarrantyRecords(loginId)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<ArrayList<ExtendWarrantyRecordBean>>() {
                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {
                        // Failures with an empty message are silent.
                        if (!AppUtils.isTextEmpty(msg)) {
                            DebounceToast.showToastShort(getContext(), msg);
                        }
                    }

                    @Override
                    public void onSuccess(ArrayList<ExtendWarrantyRecordBean> records) {
                        // Replaces the whole list with the fetched records.
                        queryRecordAdapter.setNewData(records);
                        // A tap copies the record's city id, model, buy time and mileage into a
                        // new WarrantyTransBean. It then opens the same screen as the query button. The
                        // form's visible text is left unchanged.
                        queryRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick( BaseQuickAdapter adapter, View view, int position) {
                                //跳转到延保查询界面
                                WarrantyTransBean recordTrans=new WarrantyTransBean();
                                recordTrans.cityid=records.get(position).cityid;
                                recordTrans.carmodelid=records.get(position).getCar_model_id();
                                recordTrans.buytime=records.get(position).getBuytime();
                                recordTrans.mileage=records.get(position).mileage;
                               // Uses the same "carTransferBean" extra key as the query button, so
                               // the next screen reads a record tap and a form query the same way.
                               Intent intent=new Intent(getContext(),WarrantySelectSeriesActivity.class);
                                intent.putExtra("carTransferBean", recordTrans);
                                startActivity(intent);
                            }
                        });
                    }

                });
    }

    private void showDatePicker(){
        // Each call builds a fresh picker showing only year, month and day wheels; the choice is
        // formatted as zero-padded yyyy-MM-dd and written to both the label and buytime, without
        // the colour change the buyDatePicker listener makes.
        datePicker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String time = sdf.format(date);
                tv_date.setText(time);
                warrantyTrans.buytime = time;
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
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
       // If a dialog comes back, the view from getDialogContainerLayout() is stretched to full width and pinned to the
       // bottom. The window slides in with a 0.3 dim.
       Dialog mDialog = datePicker.getDialog();
        if (mDialog != null) {
            // MATCH_PARENT with zero side margins makes the picker span the full width.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            datePicker.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    /**
     * canScrollVertically(-1) is false only at the very top; there the title hides and the toolbar
     * background is cleared, and anywhere below the title shows over the solid #3377ff bar.
     */
    private void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (!scrollView.canScrollVertically(-1)) { // 顶部处理
            tvTitle.setVisibility(View.GONE);
            toolBar.setBackgroundResource(0);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            toolBar.setBackgroundColor(Color.parseColor("#3377ff"));
        }
    }

    /**
     * 解析省市区数据
     */
    private void parseCities(List<AddressBean.ResultBean> data) {
        // Appends without clearing. Example: a province with two cities of 3 and 0 districts adds
        // its name to provinces, a 2-name list to cities, and a list of a 3-name list and an empty
        // list to districts.
        for (int i = 0; i < data.size(); i++) {
            ArrayList<String> city = new ArrayList<>();
            ArrayList<ArrayList<String>> area = new ArrayList<>();
            //由第一级为依据add进  provinces
            provinces.add(data.get(i).getName());

            for (int j = 0; j < data.get(i).getC_city().size(); j++) {
                city.add(data.get(i).getC_city().get(j).getName());
                ArrayList<String> areaList = new ArrayList<>();
                for (int k = 0; k < data.get(i).getC_city().get(j).getC_city().size(); k++) {
                    areaList.add(data.get(i).getC_city().get(j).getC_city().get(k).getName());
                }
                area.add(areaList);
            }
            cities.add(city);
            districts.add(area);
        }
    }


    private void showCityPicker() {
        // Returns silently until the city list has loaded and been parsed.
        if (provinces.size() == 0) {
            return;
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String province = provinces.size() > 0 ?
                        provinces.get(option1) : "";
                // The guards yield "" instead of indexing into an empty list when the chosen
                // province has no cities or the city has no districts.
                String city = cities.size() > 0 &&
                        cities.get(option1).size() > 0 ?
                        cities.get(option1).get(option2) : "";

                String area = cities.size() > 0 &&
                        districts.get(option1).size() > 0 &&
                        districts.get(option1).get(option2).size() > 0 ?
                        districts.get(option1).get(option2).get(options3) : "";
                // Equal province and city names drop the province part: city X with area Y shows
                // "X市Y", otherwise province P shows "P省X市Y".
                if (city.equals(province)) {
                    tv_city.setText(city + "市" + area);
                } else {
                    tv_city.setText(province + "省" + city + "市" + area);
                }

                // Names are mapped back to the district's c_id by walking the raw result. If names
                // repeat, the last match wins. With no match, such as an empty area, cityid stays
                // unset. cityList is non-null here, because provinces is filled only
                // after it parsed.
                warrantyTrans.cityid = null;
                for (int i = 0; i < cityList.getResult().size(); i++) {
                    AddressBean.ResultBean resultBean = cityList.getResult().get(i);
                    if (province.equals(resultBean.getName())) {
                        for (int j = 0; j < resultBean.getC_city().size(); j++) {
                            AddressBean.ResultBean.CCityBeanX cCityBeanX = resultBean.getC_city().get(j);
                            if (city.equals(cCityBeanX.getName())) {
                                for (int k = 0; k < cCityBeanX.getC_city().size(); k++) {
                                    AddressBean.ResultBean.CCityBeanX.CCityBean cCityBean = cCityBeanX.getC_city().get(k);
                                    if (area.equals(cCityBean.getName())) {
                                        // Appending "" turns c_id into the String that cityid
                                        // holds.
                                        warrantyTrans.cityid = cCityBean.getC_id() + "";
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })
                .setTitleText("选择登记地区")
                .setSubmitColor(getResources().getColor(R.color.tv_black99))
                .setCancelColor(Color.BLACK)
                .setContentTextSize(18)
                .build();
        // The three lists must stay index-aligned, or the picker's option2 and option3 positions
        // will not match the names read back above.
        pvOptions.setPicker(provinces, cities, districts);
        pvOptions.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 259 is the request code the brand tap passes to startActivityForResult; any other
        // result, or a cancel, goes straight to super.
        if (requestCode == 259 && resultCode == RESULT_OK) {
            carTransfer = (CarTransferBean) data.getSerializableExtra("carTransferBean");
            tv_brand.setTextColor(ContextCompat.getColor(getContext(), R.color.title_tv_color));
            // With the extra missing only the colour changes; the label and carmodelid keep their
            // earlier values.
            if (carTransfer != null) {
                tv_brand.setText(carTransfer.carResult);
                warrantyTrans.carmodelid = carTransfer.carModelId;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @OnClick({R.id.tv_warranty_brand_select, R.id.tv_warranty_date_select, R.id.btn_warranty_query, R.id.tv_warranty_city_select, R.id.tv_warranty_qua, R.id.tv_warranty_know_about
    })
    public void click(View view) {
        Intent intent;
        // Cases ending in break (brand, questions, about) go on to AppUtils.afterDial; the cases
        // that return (date, city, query, default) skip it.
        switch (view.getId()) {
            case R.id.tv_warranty_brand_select:
                intent = new Intent(getContext(), ModelOneGradeActivity.class);
                intent.putExtra("channel","YB2");
                startActivityForResult(intent, 259);
                break;
            case R.id.tv_warranty_date_select:
                // showDatePicker must come first because it creates datePicker; show would hit
                // null on the first tap otherwise.
                showDatePicker();
                datePicker.show(view);
                return;
            case R.id.tv_warranty_city_select:
                showCityPicker();
                return;
            case R.id.btn_warranty_query:
                if(validateInput()) {
                    // Mileage is copied as raw text only after every check has passed.
                    warrantyTrans.mileage = et_mile.getText().toString();
                    intent = new Intent(getContext(), WarrantySelectSeriesActivity.class);
                    intent.putExtra("carTransferBean", warrantyTrans);
                    startActivity(intent);
                }
                return;
            case R.id.tv_warranty_qua:
                //常见问题
                intent = new Intent(getContext(), H5Activity.class);
                // The page URL is AppConfig.h5BaseUrl with the page file name appended; the title
                // extra gives the screen its heading.
                intent.putExtra("imgUrl", AppConfig.h5BaseUrl + "issue.html");
                intent.putExtra("type", 2);
                intent.putExtra("title", "常见问题");
                startActivity(intent);
                break;
            case R.id.tv_warranty_know_about:
                //了解延保
                intent = new Intent(getContext(), H5Activity.class);
                intent.putExtra("imgUrl", AppConfig.h5BaseUrl + "about.html");
                intent.putExtra("type", 1);
                intent.putExtra("title", "了解延保");
                startActivity(intent);
                break;
            default:
                return;
        }
        AppUtils.afterDial(getContext());

    }


    /**
     * Checks the visible texts, in the order city, brand, date, mileage, and reports the
     * first one that is empty. The city check also fails when cityid was not set.
     */
    public boolean validateInput() {

        if (tv_city.getText().toString().equals("") || AppUtils.isTextEmpty(warrantyTrans.cityid)) {
            DebounceToast.showToastShort(getContext(), "请选择车辆登记城市");
            return false;
        } else if (tv_brand.getText().toString().equals("")) {
            DebounceToast.showToastShort(getContext(), "请选择车辆品牌型号");
            return false;
        } else if (tv_date.getText().toString().equals("")) {
            DebounceToast.showToastShort(getContext(), "请选择购车发票日期");
            return false;
        } else if (et_mile.getText().toString().equals("")) {
            DebounceToast.showToastShort(getContext(), "请输入行驶里程");
            return false;
        } else {
            return true;
        }
    }
}
