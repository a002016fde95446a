/*
 * Loads one insurance order's detail and shows the car, the owner, the premiums and two price
 * lists. The request uses the "planid" extra and the stored login id. On success the result goes
 * into orderDetail and updateViews fills the screen. The "from" extra picks between a call-button
 * mode and a bottom bar whose next step copies the order's prices into both a map and a
 * PayTransferBean for SelectPeriodActivity. That next step stays inert until the detail has
 * arrived.
 */
package com.lanvitec.carok.activity.my.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.MyOrderDetailInBean;
import com.lanvitec.carok.bean.PayTransferBean;
import com.lanvitec.carok.widget.MyListView;
import com.lanvitec.carok.widget.MyScrollView;

import app.common.AppUtils;
import app.common.Constants;
import app.common.DebounceToast;
import app.common.PrefsStore;

import app.ui.AlertDialogBuilder;

import app.adapter.InsuranceDetailAdapter;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

import java.util.ArrayList;
import java.util.HashMap;

public class InsuranceDetailQuoteActivity extends BaseActivity {

    @BindView(R.id.btn_to_call)
    Button btn_to_call;
    @BindView(R.id.insurance_detail_back_img)
    ImageView insurance_detail_back_img;
    @BindView(R.id.insurance_detail_callphone_img)
    ImageView insurance_detail_callphone_img;
    @BindView(R.id.detail_company_img)
    ImageView detail_company_img;
    @BindView(R.id.detail_license_plate_tv)
    TextView detail_license_plate_tv;
    @BindView(R.id.detail_account_premium_value_tv)
    TextView detail_account_premium_value_tv;
    @BindView(R.id.business_insurance_tv)
    TextView business_insurance_tv;
    @BindView(R.id.strong_insurance_tv)
    TextView strong_insurance_tv;
    @BindView(R.id.detail_owner_name_value_tv)
    TextView detail_owner_name_value_tv;
    @BindView(R.id.detail_idcard_number_value_tv)
    TextView detail_idcard_number_value_tv;
    @BindView(R.id.detail_car_type_value_tv)
    TextView detail_car_type_value_tv;
    @BindView(R.id.business_insurance_start_date_tv)
    TextView business_insurance_start_date_tv;
    @BindView(R.id.detail_business_list)
    MyListView detail_business_list;
    @BindView(R.id.business_detail_total_tv)
    TextView business_detail_total_tv;
    @BindView(R.id.strong_insurance_start_date_tv)
    TextView strong_insurance_start_date_tv;
    @BindView(R.id.strong_insurance_list)
    MyListView strong_insurance_list;
    @BindView(R.id.strong_insurance_total_tv)
    TextView strong_insurance_total_tv;
    @BindView(R.id.detail_bottom_layout)
    FrameLayout detail_bottom_layout;
    @BindView(R.id.detail_next_step_tv)
    TextView detail_next_step_tv;
    @BindView(R.id.detail_price_bottom_tv)
    TextView detail_price_bottom_tv;
    @BindView(R.id.insurance_detail_scroll)
    MyScrollView insurance_detail_scroll;
    @BindView(R.id.detail_company_bottom_img)
    ImageView detail_company_bottom_img;

    /**
     * Stays null until onSuccess assigns it; updateViews and the next-step listener both read it.
     */
    private MyOrderDetailInBean orderDetail;
    /**
     * Rebuilt on every next-step click from the current orderDetail.
     */
    private PayTransferBean payTransfer;
    private String planId;
    private ArrayList<MyOrderDetailInBean.ListBean> quoteItems; // 交强险与车船税条目
    /**
     * From the "from" extra, which defaults to 0 when it is absent; only 1 selects call-button
     * mode.
     */
    private int from;
    /**
     * Created in initData and reused by each btn_to_call click after resetState.
     */
    AlertDialogBuilder dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.insurance_detail_quote_activity;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        planId = intent.getStringExtra("planid");
        from = intent.getIntExtra("from", 0);
        // Exactly one of btn_to_call and the bottom bar is visible. Any value other than 1,
        // including a missing extra, gives the bottom bar.
        if (from == 1) {
            btn_to_call.setVisibility(View.VISIBLE);
            detail_bottom_layout.setVisibility(View.GONE);
        } else {
            btn_to_call.setVisibility(View.GONE);
            detail_bottom_layout.setVisibility(View.VISIBLE);
        }
        // The request is only started here; the views are filled later from onSuccess. The
        // listeners below are attached whether or not that call succeeds.
        loadOrderDetail();
        // 返回事件
        insurance_detail_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                AppUtils.prepareActivity(InsuranceDetailQuoteActivity.this);
            }
        });
        // 拨打电话
        insurance_detail_callphone_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.dialPhone(InsuranceDetailQuoteActivity.this, Constants.serviceHotline);
            }
        });
        //设置scrollview不能放大缩小
        insurance_detail_scroll.setIsCanZoom(false);
        // 下一步
        detail_next_step_tv.setOnClickListener(new View.OnClickListener() {
            // This does nothing until the detail has loaded into orderDetail.
            // The same four prices go into both the map and PayTransferBean, so keep the two in
            // step.
            @Override
            public void onClick(View v) {
                if (orderDetail == null) {
                    return;
                }
                // Channel plus the four prices, which are the same values copied into payTransfer
                // below.
                HashMap map = new HashMap();
                map.put("channel", orderDetail.getChannel());
                map.put("total_price", orderDetail.getOrderinfo().getTotal_p());
                map.put("business_p", orderDetail.getOrderinfo().getBusiness_p());
                map.put("jq_p", orderDetail.getOrderinfo().getJq_p());
                map.put("cc_p", orderDetail.getOrderinfo().getCc_p());
                map.put("paydate", "");
                //支付期数选择 界面
                Intent intent = new Intent(InsuranceDetailQuoteActivity.this, SelectPeriodActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("map", map);
                // The map is wrapped in a Bundle under "map" and that Bundle is put under "map"
                // again, so the receiver has to unwrap both layers.
                intent.putExtra("map", bundle);
                payTransfer = new PayTransferBean();
                payTransfer.jq_total = orderDetail.getOrderinfo().getJq_p();
                payTransfer.cc = orderDetail.getOrderinfo().getCc_p();
                payTransfer.total_p = orderDetail.getOrderinfo().getTotal_p();
                payTransfer.business_p = orderDetail.getOrderinfo().getBusiness_p();
                // The order id travels only in payTransfer, not in the map.
                payTransfer.order_id = orderDetail.getOrderid();
                intent.putExtra("payTransferBean", payTransfer);
                startActivity(intent);
                AppUtils.afterDial(InsuranceDetailQuoteActivity.this);
            }
        });

    }

    @Override
    protected void initData() {
        // The dialog is built once and then reconfigured on each use.
        dialog = new AlertDialogBuilder(this).createView();
    }

    @OnClick({R.id.btn_to_call})
    void clcik(View view) {
        switch (view.getId()) {
            //拨打电话
            case R.id.btn_to_call:
                // resetState comes first so that settings from an earlier show do not carry over.
                // The negative button has no listener, and the positive one dials
                // Constants.serviceHotline and then calls afterDial.
                dialog.resetState().setMessage("\u786e\u5b9a\u8981\u62e8\u6253\u9633\u5149\u4eba\u6c11\u8f66\u9669\uff1f").setTitle(Constants.serviceHotline).setNegativeButton("\u53d6\u6d88", null).setPositiveButton("\u7acb\u5373\u62e8\u6253", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppUtils.dialPhone(InsuranceDetailQuoteActivity.this, Constants.serviceHotline);
                        AppUtils.afterDial(InsuranceDetailQuoteActivity.this);
                    }
                }).show();
                break;
        }
    }


    /**
     * 加载当前Order的详情
     */
    private void loadOrderDetail() {
        // The user id is read from PrefsStore under "sp_login_id" and sent together with planId.
        String userId = PrefsStore.getInstance(this, PrefsStore.prefsName).getString("sp_login_id", "");
        // 获取我的保单详情数据
        RetrofitManager.getInstance().getWebApi().getMyOrderDetail(userId, planId)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<MyOrderDetailInBean>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(String errorMsg, Throwable exp) {
                        // A failure with an empty message shows nothing. orderDetail stays null
                        // either way, so the next step keeps ignoring taps.
                        if (!AppUtils.isTextEmpty(errorMsg)) {
                            DebounceToast.showToastShort(InsuranceDetailQuoteActivity.this, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(MyOrderDetailInBean myOrderDetailInBeanResultBean) {
                        // Assigned before updateViews, because updateViews reads the field rather
                        // than taking a parameter.
                        orderDetail = myOrderDetailInBeanResultBean;
                        // 显示详情
                        updateViews();
                    }
                });
    }

    /**
     * Builds a row for InsuranceDetailAdapter from a name and an amount, with the other
     * constructor arguments fixed as shown.
     */
    private MyOrderDetailInBean.ListBean buildListItem(String name, String money) {
        return new MyOrderDetailInBean.ListBean(name, "", "1", "", money);
    }

    private void updateViews() {

        // Every label here dereferences orderDetail's carinfo and orderinfo, so this runs only
        // after a successful load.
        detail_license_plate_tv.setText(getResources().getString(R.string.license_number_colon_str) + " " + orderDetail.getCarinfo().getPlate());
        detail_account_premium_value_tv.setText(" " + orderDetail.getOrderinfo().getTotal_p());
        business_insurance_tv.setText(getResources().getString(R.string.business_insruance_str) + "\uffe5" + orderDetail.getOrderinfo().getBusiness_p());
        strong_insurance_tv.setText(getResources().getString(R.string.strong_insruance_str) + "\uffe5" + orderDetail.getOrderinfo().getJq_p());

        detail_owner_name_value_tv.setText(orderDetail.getCarinfo().getCarown());
        detail_idcard_number_value_tv.setText(orderDetail.getCarinfo().getIdcardno());
        detail_car_type_value_tv.setText(orderDetail.getCarinfo().getCar_train() + " " + orderDetail.getCarinfo().getCar_model());

        // The business total shows business_p as a whole, while the list below breaks it down.
        business_detail_total_tv.setText(getResources().getString(R.string.total_colon_str) + " \uffe5" + orderDetail.getOrderinfo().getBusiness_p());
        ArrayList<MyOrderDetailInBean.ListBean> data = new ArrayList<>();
        // Only items whose is_buy equals the string "1" are kept. For example, a list of five
        // items of which three are marked "1" shows three rows.
        for (int i = 0; i < orderDetail.getList().size(); i++) {
            if (orderDetail.getList().get(i).getIs_buy().equals("1")) {
                data.add(orderDetail.getList().get(i));
            }
        }
        InsuranceDetailAdapter adapter = new InsuranceDetailAdapter(this, data);
        detail_business_list.setAdapter(adapter);

        // The total here is jq_p alone, although the list below also carries a cc_p row.
        strong_insurance_total_tv.setText(getResources().getString(R.string.total_colon_str) + " \uffe5" + orderDetail.getOrderinfo().getJq_p());
        quoteItems = new ArrayList<>();
        // These two rows come from orderinfo's jq_p and cc_p, not from orderDetail's list, so this
        // list always has exactly two entries.
        quoteItems.add(buildListItem("\u4ea4\u5f3a\u9669", orderDetail.getOrderinfo().getJq_p()));
        quoteItems.add(buildListItem("\u8f66\u8239\u7a0e", orderDetail.getOrderinfo().getCc_p()));
        InsuranceDetailAdapter quoteAdapter = new InsuranceDetailAdapter(this, quoteItems);
        strong_insurance_list.setAdapter(quoteAdapter);

        // The bottom bar shows total_p, the same value passed on as total_price by the next step.
        detail_price_bottom_tv.setText("\uffe5" + orderDetail.getOrderinfo().getTotal_p());

    }
}
