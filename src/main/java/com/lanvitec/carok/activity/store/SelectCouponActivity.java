/*
 * Loads the coupons usable for a goods item and order, lets the user pick at most one, and returns
 * that choice to the caller. initView builds the list adapter and the row click handler, then
 * requests coupons using the "goodId" and "orderNo" extras. On success the first coupon is
 * preselected. selectedCoupon and the tvCoupon label are kept in step by the load callback and the
 * click handler. Tapping toBuy puts selectedCoupon, possibly null, into the launching intent under
 * "data" and finishes with RESULT_OK.
 */
package com.lanvitec.carok.activity.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.ChoiceCouponBean;

import service.UserSession;

public class SelectCouponActivity extends BaseActivity {
    private BaseQuickAdapter<ChoiceCouponBean.ListBean, BaseViewHolder> adapter;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.tvCoupon)
    TextView tvCoupon;

    /**
     * This is null when nothing is chosen. It is set by the load callback and the row click
     * handler, and read by clickCheck.
     */
    private ChoiceCouponBean.ListBean selectedCoupon;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_coupon;
    }

    @Override
    protected void initView() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<ChoiceCouponBean.ListBean, BaseViewHolder>(R.layout.item_select_coupon, null) {

            @Override
            protected void convert(BaseViewHolder helper, ChoiceCouponBean.ListBean item) {
                ImageView imgCheck = helper.getView(R.id.imgCheck);

                // The discount string is parsed as a float and truncated, so "12.9" shows as 12; a
                // non-numeric value throws NumberFormatException.
                helper.setText(R.id.tvPrice, (int) Float.parseFloat(item.getAm_dis())
+ "");
                helper.setText(R.id.tvName, item.getTitle());
                helper.setText(R.id.tvDate, String.format("有效期至：%s", item.getTerm_of_validity()));
                // Each "|" in the info text becomes a line break, so "a|b" shows on two lines.
                helper.setText(R.id.tvInfo, item.getInfo().replace("|","\n"));
                helper.setText(R.id.tvLimit, String.format("满%s元可用", (int) Float.parseFloat(item.getMinimum_amount())));
                LinearLayout llDetail=helper.getView(R.id.ll);
                // The detail panel is collapsed on every bind. Because notifyDataSetChanged
                // rebinds all rows, any open panel closes after a selection.
                llDetail.setVisibility(View.GONE);

                // Only isCanUse == 1 counts as usable. Any other value dims the row, disables it,
                // shows the reason and clears the check icon.
                if (item.getIsCanUse() == 1) {
                    //可用
                    helper.getView(R.id.tvRule).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Flips the panel between GONE and VISIBLE, then picks the arrow icon
                            // from the new state: down when collapsed, up when expanded.
                            llDetail.setVisibility(llDetail.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);

                            helper.setImageResource(R.id.imgAR, llDetail.getVisibility() == View.GONE ? R.mipmap.coic_cl_down : R.mipmap.coic_cl_up);
                        }
                    });

                    helper.getView(R.id.imgAR).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            llDetail.setVisibility(llDetail.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);

                            helper.setImageResource(R.id.imgAR, llDetail.getVisibility() == View.GONE ? R.mipmap.coic_cl_down : R.mipmap.coic_cl_up);
                        }
                    });
                    imgCheck.setImageResource(item.isCheck() ? R.mipmap.coic_store_checked : R.mipmap.coic_store_uncheck);
                    helper.setGone(R.id.llUnused, false);
                    helper.setAlpha(R.id.clParent, 1);
                    helper.setEnabled(R.id.clParent, true);
                } else {
                    //不可用
                    helper.getView(R.id.tvRule).setOnClickListener(null);
                    helper.getView(R.id.imgAR).setOnClickListener(null);
                    helper.setGone(R.id.llUnused, true);
                    helper.setAlpha(R.id.clParent, 0.5f);
                    helper.setEnabled(R.id.clParent, false);
                    helper.setText(R.id.tvReason, item.getReason());
                    imgCheck.setImageResource(0);
                }
            }
        };
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the checked coupon deselects it and shows ¥0. A tap on any other coupon
                // selects it and unchecks every other row. For example, tapping position 2 while
                // position 0 is checked sets 0 to false and 2 to true, and the label shows coupon
                // 2's truncated discount.
                ChoiceCouponBean.ListBean item = (ChoiceCouponBean.ListBean) adapter.getData().get(position);
                if (item.isCheck()) {
                    selectedCoupon = null;
                    tvCoupon.setText("已优惠¥0");
                    item.setCheck(false);
                } else {
                    selectedCoupon = item;
                    tvCoupon.setText(String.format("已优惠¥%d", (int) Float.parseFloat(item.getAm_dis())));

                    for (int i = 0; i < adapter.getData().size(); i++) {
                        ChoiceCouponBean.ListBean item2 = (ChoiceCouponBean.ListBean) adapter.getData().get(i);
                        item2.setCheck(i == position);
                    }
                }
                // Every row is refreshed because check icons on other rows may have changed.
                adapter.notifyDataSetChanged();
            }
        });
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadCoupons(getIntent().getStringExtra("goodId"), getIntent().getStringExtra("orderNo"));
    }

    private void loadCoupons(String goodId, String orderNos) {
        // The request carries the logged-in user's id. The failure and finish callbacks are empty,
        // so on error the list stays empty and the label keeps its layout text.
        RetrofitManager.getInstance().getApi().getChoiceCoupons(UserSession.getInstance().getLoginId(), goodId, orderNos)
.compose(SchedulerTransformer.applySchedulers())
.subscribe(new BaseResultSubscriber<ChoiceCouponBean>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(String message, Throwable e) {

            }

            @Override
            public void onSuccess(ChoiceCouponBean bean) {
                // A null or empty list leaves the adapter empty and selectedCoupon null.
                if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                    // The first coupon is marked checked before setNewData so that its row is
                    // first bound with the checked icon.
                    bean.getList().get(0).setCheck(true);
                    selectedCoupon=bean.getList().get(0);
                    tvCoupon.setText(String.format("已优惠¥%d", (int) Float.parseFloat(bean.getList().get(0).getAm_dis())));
                    adapter.setNewData(bean.getList());
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.toBuy)
    public void clickCheck(){
        // The launching intent itself is returned with the chosen coupon, or null when none is
        // chosen, under "data".
        setResult(RESULT_OK,getIntent().putExtra("data",selectedCoupon));
        finish();
    }
}
