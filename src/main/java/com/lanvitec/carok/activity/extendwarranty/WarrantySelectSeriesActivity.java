/*
 * Shows extended-warranty plans for the car passed in through the intent, lets the user pick a
 * plan and a duration, and forwards that choice to ExtendBaseInfoActivity. initView reads the
 * transfer bean and login id, and initData starts loadCalculation. Its success callback stores
 * calculateBean, which later methods index with the shared selectedPlan and selectedYear fields.
 * Plans appear both as a horizontal snapping RecyclerView and as a row of tab TextViews in
 * ll_warranty, where child i is plan i. The shown changes of plan or duration end in
 * updateSelectedText, and commit packs the current choice into two maps.
 */
package com.lanvitec.carok.activity.extendwarranty;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.WarrantyCalculateBean;
import com.lanvitec.carok.bean.WarrantyTransBean;

import app.adapter.WarrantyPlanAdapter;
import app.common.AppUtils;
import app.common.Constants;
import app.common.DebounceToast;

import api.BaseResultSubscriber;
import api.CarokApiService;
import api.RetrofitManager;
import api.SchedulerTransformer;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.base.BaseItemHolder;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class WarrantySelectSeriesActivity extends BaseActivity {

    @BindView(R.id.rv_warranty_series)
    RecyclerView rv_warranty_series;
    @BindView(R.id.tv_brand_name)
    TextView tv_brand_name;
    @BindView(R.id.tv_brand_price)
    TextView tv_brand_price;
    @BindView(R.id.ll_warranty_time1)
    LinearLayout ll_warranty_time1;
    @BindView(R.id.ll_warranty_time2)
    LinearLayout ll_warranty_time2;
    @BindView(R.id.ll_warranty_time3)
    LinearLayout ll_warranty_time3;
    @BindView(R.id.tv_price_calculate)
    TextView tv_price_calculate;
    @BindView(R.id.tv_series_selected)
    TextView tv_series_selected;
    @BindView(R.id.tv_advance_1)
    TextView tv_advance_1;
    @BindView(R.id.tv_advance_2)
    TextView tv_advance_2;
    @BindView(R.id.tv_advance_3)
    TextView tv_advance_3;
    @BindView(R.id.ll_warranty)
    LinearLayout ll_warranty;
    @BindView(R.id.tvPhone)
    TextView tvPhone;

    /**
     * Zero-based index into calculateBean's plan list; it starts at 0 to match the plan flagged
     * selected and the first tab highlighted in onSuccess.
     */
    int selectedPlan = 0;
    /**
     * Zero-based index into a plan's data list, 0 to 2 for the three duration rows; it starts at
     * 1, so the second duration is used for the summary and the order until a duration row is
     * tapped.
     */
    int selectedYear = 1;
    WarrantyTransBean transferBean;
    String loginId;
    private Drawable warrantyIcon;
    /**
     * Null until the calculation request succeeds; updateAdvanceLabels, updateSelectedText,
     * selectPlan's summary and goToOrderInfo all dereference it.
     */
    WarrantyCalculateBean calculateBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_warranty_select_seriees;
    }

    @Override
    protected void initView() {
        // Supplies cityid, carmodelid, buytime and mileage for the request in loadCalculation.
        transferBean = (WarrantyTransBean) getIntent().getSerializableExtra("carTransferBean");
        loginId = helper.getString("sp_login_id", "");
        tvPhone.setText("当车辆出现故障时，只需拨打安途延长保修服务的客服热线"+ Constants.serviceHotline +"，我们将会在第一时间为您提供全方位的服务。");
    }

    @Override
    protected void initData() {
        loadCalculation();
    }

    private void loadCalculation() {
        CarokApiService webApi = RetrofitManager.getInstance().getWebApi();
        // Sends the car's city, model, purchase time and mileage plus the login id; the returned
        // bean drives the whole screen.
        webApi.calculateWarrantyProforma(transferBean.cityid, transferBean.carmodelid, transferBean.buytime, transferBean.mileage, loginId)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<WarrantyCalculateBean>() {

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(String errorMsg, Throwable e) {
                        if (!AppUtils.isTextEmpty(errorMsg)) {
                            DebounceToast.showToastLong(WarrantySelectSeriesActivity.this, errorMsg);
                            // Only these four exact messages close the screen after the toast; any
                            // other non-empty message leaves it open, and an empty message shows
                            // nothing.
                            if (errorMsg.equals("超过购买延长保修服务最长时间限制")
                                    || errorMsg.equals("超过购买延长保修服务最大里程限制")
                                    || errorMsg.equals("该车型不在延长保修服务范围内")
                                    || errorMsg.equals("暂不支持该车型")
                            ) {
                                WarrantySelectSeriesActivity.this.finish();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(WarrantyCalculateBean bean) {
                        // Stored first because updateAdvanceLabels and updateSelectedText read the
                        // field, not the callback argument.
                        calculateBean = bean;
                        updateAdvanceLabels(0);
                        tv_brand_name.setText(bean.getCarinfo().getTrain_fullname() + " " + bean.getCarinfo().getModel_name());
                        tv_brand_price.setText(WarrantySelectSeriesActivity.this.getString(R.string.guide_price_str) + bean.getCarinfo().getGuide_price());
                        // Flags the first plan to agree with selectedPlan's initial 0; this line
                        // and updateAdvanceLabels(0) above both assume at least one plan.
                        bean.getPlan().get(0).is_selected = true;
                        //加载套餐系列
                        BaseQuickAdapter<WarrantyCalculateBean.PlanBean, BaseItemHolder> planAdapter = new WarrantyPlanAdapter();
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(WarrantySelectSeriesActivity.this, LinearLayoutManager.HORIZONTAL, false);
                        // Snaps the horizontal list to one card after a fling, and also passes the
                        // snap target from the base helper to selectPlan so the tab row follows
                        // swipes.
                        LinearSnapHelper helper = new LinearSnapHelper() {
                            @Override
                            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                                int selectPos = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
                                selectPlan(selectPos);
                                return selectPos;
                            }
                        };
                        helper.attachToRecyclerView(rv_warranty_series);
                        rv_warranty_series.setLayoutManager(linearLayoutManager);
                        rv_warranty_series.setAdapter(planAdapter);
                        planAdapter.setNewData(bean.getPlan());
                        // Shows the starting choice: plan 0 with selectedYear 1, meaning the
                        // second duration label and the price from plan 0's data entry 1.
                        updateSelectedText();
                        planAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                rv_warranty_series.smoothScrollToPosition(position);
                                updateAdvanceLabels(position);
                                // Clears every flag before setting the tapped one, so one plan
                                // stays flagged; tapping position 2 after 0 leaves only plan 2
                                // flagged.
                                for (int i = 0; i < bean.getPlan().size(); i++) {
                                    bean.getPlan().get(i).is_selected = false;
                                }
                                bean.getPlan().get(position).is_selected = true;
                                adapter.notifyDataSetChanged();
                                selectedPlan = position;
                                updateSelectedText();
                            }
                        });
                        // 添加套餐系列标签
                        addPlanTabs();
                    }
                });
    }

    // 显示所选套餐各年限的名称
    public void updateAdvanceLabels(int p) {
        // Reads the year names of entries 0, 1 and 2 of plan p's data, so p must be a valid plan
        // index and each plan needs at least three data entries.
        tv_advance_1.setText(calculateBean.getPlan().get(p).getData().get(0).getYearname());
        tv_advance_2.setText(calculateBean.getPlan().get(p).getData().get(1).getYearname());
        tv_advance_3.setText(calculateBean.getPlan().get(p).getData().get(2).getYearname());
    }

    /**
     * Builds the summary from the plan name plus a fixed label for selectedYear 0, 1 or 2, then
     * shows the sellprice of that plan's data entry at selectedYear. For example, plan 1 with
     * selectedYear 2 shows plan 1's name with the third label and the price from plan 1's data
     * entry 2. A selectedYear outside 0 to 2 leaves the summary text as it was.
     */
    public void updateSelectedText() {
        if (selectedYear == 0) {
            tv_series_selected.setText("已选择： " + calculateBean.getPlan().get(selectedPlan).getPlanname() + "/一年");
        } else if (selectedYear == 1) {
            tv_series_selected.setText("已选择： " + calculateBean.getPlan().get(selectedPlan).getPlanname() + "/二年");
        } else if (selectedYear == 2) {
            tv_series_selected.setText("已选择： " + calculateBean.getPlan().get(selectedPlan).getPlanname() + "/三年");
        }
        tv_price_calculate.setText("￥ " + calculateBean.getPlan().get(selectedPlan).getData().get(selectedYear).getSellprice());
    }

    // 添加套餐系列标签
    private void addPlanTabs() {
        // Kept in a field so selectPlan can reuse it; bounds are set explicitly because
        // setCompoundDrawables draws with the drawable's own bounds, taken here from its minimum
        // size.
        warrantyIcon = getResources().getDrawable(R.mipmap.ic_warranty);
        warrantyIcon.setBounds(0, 0, warrantyIcon.getMinimumWidth(), warrantyIcon.getMinimumHeight());
        for (int i = 0; i < calculateBean.getPlan().size(); i++) {
            WarrantyCalculateBean.PlanBean beanC = calculateBean.getPlan().get(i);
            TextView tv = new TextView(WarrantySelectSeriesActivity.this);
            // Width 0 with weight 1 splits the row equally, so with three plans each tab takes a
            // third.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            params.weight = 1;
            tv.setLayoutParams(params);
            tv.setGravity(Gravity.CENTER_HORIZONTAL);
            tv.setText(beanC.getPlanname());
            // Tabs are added in plan order, so selectPlan can find a plan's tab with
            // getChildAt(planIndex).
            ll_warranty.addView(tv);
            // The first tab starts in the selected style (icon on top, size 16, title color) to
            // match selectedPlan 0; selectPlan uses size 12 and tv_black99 for unselected tabs.
            if (i == 0) {
                tv.setCompoundDrawables(null, warrantyIcon, null, null);
                tv.setTextSize(16);
                tv.setTextColor(getResources().getColor(R.color.title_tv_color));
            }
            // Copied to a final local so each listener captures its own iteration's index.
            final int planIndex = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPlan(planIndex);
                }
            });
        }
    }

    // 标签滑动选择时保持标签视觉选择状态
    private void selectPlan(int p) {
        // Skips a repeat selection, so a fling that lands on the current plan restyles nothing.
        if (p == selectedPlan) {
            return;
        }
        // Scrolls the list to match when the selection comes from a tab tap.
        rv_warranty_series.smoothScrollToPosition(p);
        // Uses the old selectedPlan to find the tab to reset, which is why the field changes only
        // after both tabs are restyled.
        TextView tv = (TextView) ll_warranty.getChildAt(selectedPlan);
        tv.setCompoundDrawables(null, null, null, null);
        tv.setTextSize(12);
        tv.setTextColor(getResources().getColor(R.color.tv_black99));

        TextView tv2 = (TextView) ll_warranty.getChildAt(p);
        tv2.setCompoundDrawables(null, warrantyIcon, null, null);
        tv2.setTextSize(16);
        tv2.setTextColor(getResources().getColor(R.color.title_tv_color));

        selectedPlan = p;
        updateSelectedText();
    }

    /**
     * Builds an order map and a payment map from the current plan and duration and passes both as
     * serializable extras. Plan and year are sent one-based: selectedPlan 0 with selectedYear 1
     * becomes plan 1 and year 2.
     */
    private void goToOrderInfo() {
        Map<String, Object> orderMap = new HashMap<>();
        orderMap.put("userid", loginId);
        orderMap.put("signaturecode", calculateBean.getCarinfo().getSignaturecode());
        orderMap.put("plan", Integer.valueOf(selectedPlan + 1));
        orderMap.put("planname", calculateBean.getPlan().get(selectedPlan).getPlanname());
        orderMap.put("year", Integer.valueOf(selectedYear + 1));
        orderMap.put("sellprice", calculateBean.getPlan().get(selectedPlan).getData().get(selectedYear).getSellprice());
        orderMap.put("company", calculateBean.getPlan().get(selectedPlan).getData().get(selectedYear).getCompany());

        Map<String, Object> payMap = new HashMap<>();
        payMap.put("userid", loginId);
        // Payment type is a fixed value, and the price is the same sellprice put into the order
        // map.
        payMap.put("paytype", "ALIPAY");
        payMap.put("price", calculateBean.getPlan().get(selectedPlan).getData().get(selectedYear).getSellprice());
        payMap.put("planname", calculateBean.getPlan().get(selectedPlan).getPlanname());
        payMap.put("subtitle", calculateBean.getPlan().get(selectedPlan).getSubtitle());

        Intent intent = new Intent(WarrantySelectSeriesActivity.this, ExtendBaseInfoActivity.class);
        intent.putExtra("map_order", (Serializable) orderMap);
        intent.putExtra("map_pay", (Serializable) payMap);
        startActivity(intent);
        AppUtils.afterDial(this);
    }

    /**
     * Each duration row sets selectedYear to its zero-based index, moves the selected background
     * onto itself, resets the other two, and refreshes the summary.
     */
    @OnClick({R.id.iv_back, R.id.btn_select_series_commit, R.id.ll_warranty_time1, R.id.ll_warranty_time2, R.id.ll_warranty_time3})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.ll_warranty_time1:
                selectedYear = 0;
                ll_warranty_time1.setBackground(getResources().getDrawable(R.mipmap.bg_warranty_time_selected));
                ll_warranty_time2.setBackground(getResources().getDrawable(R.mipmap.bg_warranty_time));
                ll_warranty_time3.setBackground(getResources().getDrawable(R.mipmap.bg_warranty_time));
                updateSelectedText();
                break;
            case R.id.ll_warranty_time2:
                selectedYear = 1;
                ll_warranty_time1.setBackground(getResources().getDrawable(R.mipmap.bg_warranty_time));
                ll_warranty_time2.setBackground(getResources().getDrawable(R.mipmap.bg_warranty_time_selected));
                ll_warranty_time3.setBackground(getResources().getDrawable(R.mipmap.bg_warranty_time));
                updateSelectedText();
                break;
            case R.id.ll_warranty_time3:
                selectedYear = 2;
                ll_warranty_time1.setBackground(getResources().getDrawable(R.mipmap.bg_warranty_time));
                ll_warranty_time2.setBackground(getResources().getDrawable(R.mipmap.bg_warranty_time));
                ll_warranty_time3.setBackground(getResources().getDrawable(R.mipmap.bg_warranty_time_selected));
                updateSelectedText();
                break;
            case R.id.btn_select_series_commit:
                goToOrderInfo();
                break;
            case R.id.iv_back:
                finish();
                AppUtils.prepareActivity(this);
                break;
            default:
                break;
        }
    }

}
