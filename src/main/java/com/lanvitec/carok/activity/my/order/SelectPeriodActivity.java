/*
 * Lets the user pick an instalment plan and a bank card for an insurance payment, then hands both
 * to order confirmation. On start the screen reads a request map and a PayTransferBean from the
 * intent and fetches the plan list with that map. It builds one expandable group per plan, each
 * holding a schedule of a deposit row, year separators and dated instalment rows. selectedIndex
 * and selectedStaging track the open plan, and the card comes back from ChooseBankCardActivity
 * through onActivityResult. The next-step button copies the plan figures, and the card if one was
 * chosen, into the bean and starts CommitInsuranceOrderActivity.
 */
package com.lanvitec.carok.activity.my.order;

import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.ChooseBankCardActivity;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.BankCardListBean;
import com.lanvitec.carok.bean.PayStagingBean;
import com.lanvitec.carok.bean.PayTransferBean;
import com.lanvitec.carok.widget.MyListView;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

import adapter.PayStagingItemAdapter;
import app.common.AppUtils;
import app.common.Constants;
import app.common.DateTimeUtil;
import app.common.DebounceToast;
import app.common.DialogHelper;
import app.common.ImageLoader2;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import app.common.AppConfig;

public class SelectPeriodActivity extends BaseActivity {
    @BindView(R.id.pay_staging_back_img)
    ImageView pay_staging_back_img;
    @BindView(R.id.pay_staging_callphone_img)
    ImageView pay_staging_callphone_img;
    @BindView(R.id.paystaging_scroll)
    ScrollView paystaging_scroll;
    @BindView(R.id.staging_amount_tv)
    TextView staging_amount_tv;
    @BindView(R.id.pay_card_tv)
    TextView pay_card_tv;
    @BindView(R.id.staging_listview)
    MyListView staging_listview;
    @BindView(R.id.staging_first_layout)
    LinearLayout staging_first_layout;
    @BindView(R.id.next_step_tv)
    TextView next_step_tv;
    @BindView(R.id.amount_total_hint_tv)
    TextView amount_total_hint_tv;
    @BindView(R.id.bank_logo_img)
    ImageView bank_logo_img;

    /**
     * Sent unchanged as the query for the plan list. It is read as the "map" serializable inside
     * the "map" bundle extra.
     */
    HashMap paramMap;
    /**
     * Position of the expanded plan. It is reset to 0 on every populate, and selectedStaging
     * always holds the plan at this position.
     */
    private int selectedIndex = 0;
    /**
     * groupImages and childLayouts are parallel arrays indexed by plan position and filled by
     * createGroupView. They let a click reset every group's icon and collapse every schedule.
     */
    private ImageView[] groupImages;
    private LinearLayout[] childLayouts;
    private PayStagingBean selectedStaging;
    /**
     * Stays null until a card comes back from the chooser. While it is null, the next-step handler
     * leaves the bean's card fields as they were received.
     */
    private BankCardListBean.CardlistBean selectedCard;
    private PayTransferBean payTransferBean;

    @Override
    protected int getLayoutId() {
        return R.layout.pay_staging_activity;
    }

    @Override
    protected void initView() {
        // Both extras must be present. getBundleExtra returns null when the key is missing, and
        // the chained getSerializable would then throw.
        paramMap = (HashMap) getIntent().getBundleExtra("map").getSerializable("map");
        payTransferBean = (PayTransferBean) getIntent().getSerializableExtra("payTransferBean");

        pay_staging_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                AppUtils.prepareActivity(SelectPeriodActivity.this);
            }
        });

        pay_staging_callphone_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.dialPhone(SelectPeriodActivity.this, Constants.serviceHotline);
            }
        });

        pay_card_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectPeriodActivity.this, ChooseBankCardActivity.class);
                intent.putExtra("type", 1);
                // onActivityResult matches request code 265 to recognise the chooser's reply. The
                // type value 1 is passed to the chooser as it stands.
                startActivityForResult(intent, 265);
            }
        });

        // The plan figures come from selectedStaging, which populateStagingList first sets once
        // the list request has succeeded.
        next_step_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outgoing key is "PayTransferBean", differing in case from the incoming
                // "payTransferBean". The bean carries on the chosen plan and, once picked, card.
                payTransferBean.total_staging = String.valueOf(selectedStaging.nper);
                payTransferBean.div_price = String.valueOf(selectedStaging.div_price);
                payTransferBean.firstpay = String.valueOf(selectedStaging.first_pay);
                if (selectedCard != null) {
                    payTransferBean.bankname = selectedCard.bankname;
                    payTransferBean.cardtop = selectedCard.cardtop;
                    payTransferBean.cardlast = selectedCard.cardlast;
                    payTransferBean.logo = selectedCard.logo;
                }
                Intent intent = new Intent(SelectPeriodActivity.this, CommitInsuranceOrderActivity.class);
                intent.putExtra("PayTransferBean", payTransferBean);
                startActivity(intent);
                AppUtils.afterDial(SelectPeriodActivity.this);
            }
        });

    }

    @Override
    protected void initData() {
        requestStagingList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful chooser reply that carries data replaces the card. A cancelled pick
        // keeps the earlier choice and its label.
        if (requestCode == 265 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                selectedCard = (BankCardListBean.CardlistBean) data.getSerializableExtra("CardlistBean");
                // The label joins the bank name and the last card digits. A card ending in 1234 at
                // bank X reads "X(1234)".
                pay_card_tv.setText(selectedCard.bankname + "(" + selectedCard.cardlast + ")");
                pay_card_tv.setTextColor(ContextCompat.getColor(this, R.color.title_tv_color));
                ImageLoader2.load(this, AppConfig.server("http://img.host.example/") + selectedCard.logo, bank_logo_img);
            }
        }
    }

    //请求分期列表
    private void requestStagingList() {
        // Runs through the shared Retrofit web API with the scheduler transformer applied. Only
        // onSuccess builds the plan views. onFailure shows the returned code as a toast when it is
        // non-empty, and onFinish does nothing.
        RetrofitManager.getInstance().getWebApi()
                .getStagingList(paramMap)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<ArrayList<PayStagingBean>>() {

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onFailure(String code, Throwable e) {
                        if(!AppUtils.isTextEmpty(code))
                            DebounceToast.showToastShort(SelectPeriodActivity.this, code);
                    }

                    @Override
                    public void onSuccess(ArrayList<PayStagingBean> payStagingBeans) {
                        populateStagingList(payStagingBeans);
                    }
                });
    }

    //填充分期列表数据
    private void populateStagingList(ArrayList<PayStagingBean> payStagingBeans) {
        // Both strings are parsed as doubles, so non-numeric text throws NumberFormatException.
        // For jq_total "950" and cc "300" the sum is 1250.0, and string concatenation shows it as
        // "1250.0".
        double jq_chec_hj = Double.valueOf(payTransferBean.jq_total)+Double.valueOf(payTransferBean.cc);  //交强+车船的合计数
        staging_amount_tv.setText(payTransferBean.business_p);  //商业险的合计数
        amount_total_hint_tv.setText(getResources().getString(R.string.amount_money_string)
                +payTransferBean.total_p+"元  "+getResources().getString(R.string.jq_and_chec_string)+"￥"
                +jq_chec_hj+getResources().getString(R.string.no_staging_string));

        // Rebuilds every plan's itemBeans from scratch: a deposit row first, then one row per
        // non-empty date, with a year row inserted wherever the year rises.
        for (int i = 0; i < payStagingBeans.size(); i++) {
            payStagingBeans.get(i).itemBeans = new ArrayList<>();
            PayStagingBean.PayStagingItemBean firstBean = new PayStagingBean.PayStagingItemBean();
            firstBean.stagingCount = "订金";
            // The deposit text embeds the count of dates in datelist. A plan with 10 dates
            // mentions "第10期".
            firstBean.datePrice = payStagingBeans.get(i).first_pay + "(含交强险+车船税+第" + payStagingBeans.get(i).datelist.size() + "期费用)";
            payStagingBeans.get(i).itemBeans.add(firstBean);
            // Year of the last dated row added. It is 0 until the first instalment sets it.
            int year = 0;
            for (int j = 0; j < payStagingBeans.get(i).datelist.size(); j++) {
                if (!AppUtils.isTextEmpty(payStagingBeans.get(i).datelist.get(j))) {
                    try {
                        Date date = DateTimeUtil.parseChineseDate(payStagingBeans.get(i).datelist.get(j));
                        PayStagingBean.PayStagingItemBean itemBean = new PayStagingBean.PayStagingItemBean();
                        // The first instalment sets the base year. Unlike later rows, it gets no
                        // year row before it and no "(元)" suffix.
                        if (j == 0) {
                            year = Integer.valueOf(DateTimeUtil.formatYear(date));
                            itemBean.stagingCount = "第" + (j + 1) + "期";
                            itemBean.datePrice = DateTimeUtil.formatMonth(date) + "月" + DateTimeUtil.formatDay(date) + "日还" + payStagingBeans.get(i).div_price;
                        } else {
                            // Suppose the first two dates fall in year Y and the third in Y+1. The
                            // schedule then reads deposit, 第1期, 第2期, a "Y+1年" row, 第3期.
                            if (year < Integer.valueOf(DateTimeUtil.formatYear(date))) {  //年份增加
                                year = Integer.valueOf(DateTimeUtil.formatYear(date));
                                PayStagingBean.PayStagingItemBean itemBeanYear = new PayStagingBean.PayStagingItemBean();
                                itemBeanYear.stagingCount = DateTimeUtil.formatYear(date) + "年";
                                itemBeanYear.datePrice = "";
                                payStagingBeans.get(i).itemBeans.add(itemBeanYear);
                            }
                            itemBean.stagingCount = "第" + (j + 1) + "期";
                            // Only the final date uses last_pay instead of div_price, so a last
                            // instalment of a different amount shows correctly.
                            if (j == payStagingBeans.get(i).datelist.size() - 1) {
                                itemBean.datePrice = DateTimeUtil.formatMonth(date) + "月" + DateTimeUtil.formatDay(date) + "日还" + payStagingBeans.get(i).last_pay + "(元)";
                            } else {
                                itemBean.datePrice = DateTimeUtil.formatMonth(date) + "月" + DateTimeUtil.formatDay(date) + "日还" + payStagingBeans.get(i).div_price + "(元)";
                            }
                        }
                        payStagingBeans.get(i).itemBeans.add(itemBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        selectedIndex = 0;  //每次进来会默认选中第一个
        // Assumes at least one plan: get(0) on an empty list throws IndexOutOfBoundsException.
        selectedStaging = payStagingBeans.get(0);
        groupImages = new ImageView[payStagingBeans.size()];
        childLayouts = new LinearLayout[payStagingBeans.size()];
        // Clearing the old groups keeps a reload from stacking new groups under the previous ones.
        if(staging_first_layout.getChildCount() > 0)  //刷新数据的时候把原来的布局值情况
            staging_first_layout.removeAllViews();
        for (int i = 0; i < payStagingBeans.size(); i++) {
            staging_first_layout.addView(createGroupView(payStagingBeans.get(i), i));
        }
    }

    //每个item
    private View createGroupView(PayStagingBean payStagingBean, int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.paystaging_group_item_layout, null);
        ImageView staging_group_img = view.findViewById(R.id.staging_group_img);
        // The group's icon and schedule layout are stored at its position, so a click on any group
        // can reset all of them.
        groupImages[position] = staging_group_img;
        TextView group_staging_count_tv = view.findViewById(R.id.group_staging_count_tv);
        TextView group_staging_price_tv = view.findViewById(R.id.group_staging_price_tv);
        RelativeLayout staging_group_layout = view.findViewById(R.id.staging_group_layout);
        LinearLayout staging_child_layout = view.findViewById(R.id.staging_child_layout);
        childLayouts[position] = staging_child_layout;
        ListView staging_child_list = view.findViewById(R.id.staging_child_list);
        // While the finger moves inside a schedule list, the outer scroll view is told not to
        // intercept, so the inner list scrolls. Any other action hands interception back.
        // Returning false still lets the list process the event.
        staging_child_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    paystaging_scroll.requestDisallowInterceptTouchEvent(true);
                } else {
                    paystaging_scroll.requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
        // Sets the starting state: only the group at selectedIndex starts expanded with the
        // selected icon.
        if (position == selectedIndex) {
            staging_group_img.setImageResource(R.mipmap.pay_selected);
            staging_child_layout.setVisibility(View.VISIBLE);
        } else {
            staging_child_layout.setVisibility(View.GONE);
            staging_group_img.setImageResource(R.drawable.group_normal_img);
        }

        // Clicking another group collapses all groups and then expands this one. Clicking the
        // already open group leaves it open. Either way the captured position and plan become the
        // selection.
        staging_group_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedIndex != position) {  //点击新的
                    for (int i = 0; i < groupImages.length; i++) {  //清除之前的所有
                        groupImages[i].setImageResource(R.drawable.group_normal_img);
                        childLayouts[i].setVisibility(View.GONE);
                    }
                    if (staging_child_layout.getVisibility() == View.GONE) {
                        staging_child_layout.setVisibility(View.VISIBLE);
                        staging_group_img.setImageResource(R.mipmap.pay_selected);
                    }
                }
                selectedIndex = position;
                selectedStaging = payStagingBean;
            }
        });

        // For nper 6 and div_price 300 the header reads "分6期" and "每期300利息0.00". The interest text
        // is fixed.
        group_staging_count_tv.setText("分" + payStagingBean.nper + "期");
        group_staging_price_tv.setText("每期" + payStagingBean.div_price + "利息0.00");
        PayStagingItemAdapter adapter = new PayStagingItemAdapter(this, payStagingBean.itemBeans);
        staging_child_list.setAdapter(adapter);
        AppUtils.setListViewHeight(staging_child_list, 7);
        return view;
    }

    @Override
    protected void onStop() {
        // Dismissing here removes any dialog shown through DialogHelper once the screen is no
        // longer visible.
        super.onStop();
        DialogHelper.dismissDialog();
    }
}
