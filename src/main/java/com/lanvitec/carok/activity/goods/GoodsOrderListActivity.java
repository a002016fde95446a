/*
 * Shows the user's goods orders in five swipeable tabs, each a GoodsOrderFragment, above a row of
 * five title views that mark the current tab. initData sets up the pager adapter and calls
 * loadOrders, which fetches one GoodsOrderBean for the logged-in user. On success,
 * populateFragments replaces all five fragments with fresh ones built from that bean and returns
 * to the last selected tab. Pull-to-refresh and two activity results rerun the same load.
 * selectedIndex is the shared state: the page listener updates it and populateFragments restores
 * it.
 */
package com.lanvitec.carok.activity.goods;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.GoodsOrderBean;

import java.util.ArrayList;
import java.util.List;

import service.UserSession;
import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

public class GoodsOrderListActivity extends BaseActivity {

    @BindView(R.id.viewPager2)
    ViewPager viewPager;
    @BindView(R.id.tv_title1)
    TextView tv_title1;
    @BindView(R.id.tv_title2)
    TextView tv_title2;
    @BindView(R.id.tv_title3)
    TextView tv_title3;
    @BindView(R.id.tv_title4)
    TextView tv_title4;
    @BindView(R.id.tv_title5)
    TextView tv_title5;
    @BindView(R.id.v_title1)
    View v_title1;
    @BindView(R.id.v_title2)
    View v_title2;
    @BindView(R.id.v_title3)
    View v_title3;
    @BindView(R.id.v_title4)
    View v_title4;
    @BindView(R.id.v_title5)
    View v_title5;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;


    /**
     * Filled only by populateFragments, so it is empty until the first successful load and the
     * pager shows no pages before then.
     */
    private List<GoodsOrderFragment> fragments = new ArrayList<>();
    /**
     * Index i here and in indicatorViews matches pager page i and the position argument given to
     * fragment i.
     */
    private List<TextView> titleViews = new ArrayList<>();
    private List<View> indicatorViews = new ArrayList<>();
    private OrderPagerAdapter pagerAdapter;

    /**
     * Tab to show after each load. It starts from the "index" intent extra and then follows page
     * changes, so a refresh keeps the user on the same tab.
     */
    private int selectedIndex = 0;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_order_list;
    }


    @Override
    protected void initView() {
        titleViews.add(tv_title1);
        titleViews.add(tv_title2);
        titleViews.add(tv_title3);
        titleViews.add(tv_title4);
        titleViews.add(tv_title5);

        indicatorViews.add(v_title1);
        indicatorViews.add(v_title2);
        indicatorViews.add(v_title3);
        indicatorViews.add(v_title4);
        indicatorViews.add(v_title5);

        // Only the first title gets the bold 18sp look up front; every later restyle happens in
        // onPageSelected.
        titleViews.get(0).setTypeface(Typeface.DEFAULT_BOLD);
        titleViews.get(0).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        for (int i = 0; i<titleViews.size(); i++) {
            // Copies i so that each lambda keeps its own tab index.
            final int position = i;
            titleViews.get(i).setOnClickListener(view -> selectPage(position, view));
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Exactly one title ends up selected. For example, position 2 makes tv_title3
                // bold, blue and 18sp, and the other four regular, dark and 16sp.
                for (int i =0 ; i<titleViews.size(); i++)  {
                    TextView titleView = titleViews.get(i);
                    titleView.setSelected(position == i);
                    if (titleView.isSelected()) {
                        titleView.setTypeface(Typeface.DEFAULT_BOLD);//加粗
                        titleView.setTextColor(Color.parseColor("#3377FF"));
                        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    } else {
                        titleView.setTypeface(Typeface.DEFAULT);//不加粗
                        titleView.setTextColor(Color.parseColor("#333333"));
                        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                    }
                }
                selectedIndex = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stops in onSuccess or onFailure.
                loadOrders();
            }
        });



    }

    @Override
    protected void initData() {
        // A missing extra gives 0, the first tab. The value only takes effect when
        // populateFragments runs after a successful load.
        selectedIndex = getIntent().getIntExtra("index", 0);
        // Must be set before loadOrders, because populateFragments calls notifyDataSetChanged on
        // it.
        pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        loadOrders();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either of these request codes, returned with RESULT_OK, reloads all orders; any other
        // result leaves the pages as they are.
        if (resultCode == Activity.RESULT_OK && requestCode == 16) {
            loadOrders();
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 339) {
            loadOrders();
        }
    }







    /**
     * The view argument is unused. Moving the pager fires onPageSelected, which restyles the
     * titles and updates selectedIndex.
     */
    private void selectPage(int position, View view) {
        viewPager.setCurrentItem(position);
    }

    /**
     * Builds new fragments instead of updating the old ones. Each gets the same whole bean plus
     * its tab index 0 to 4, so the loop count of five must match the five title views.
     */
    private void populateFragments(GoodsOrderBean goodsOrderBean) {
        fragments.clear();
        for (int i = 0; i < 5; i++) {
            GoodsOrderFragment goodsOrderFragment = new GoodsOrderFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            bundle.putSerializable("data", goodsOrderBean);
            goodsOrderFragment.setArguments(bundle);
            fragments.add(goodsOrderFragment);


        }
        // Together with POSITION_NONE in the adapter, this drops the old pages and makes the pager
        // ask getItem for the new fragments.
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(selectedIndex); // 每次接口加载完成后显示选中的页
    }

    /**
     * Serves pages straight from the fragments list, so its page count follows that list's size.
     */
    private class OrderPagerAdapter extends FragmentStatePagerAdapter {

        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }


        // 返回 POSITION_NONE，使 notifyDataSetChanged 时重建所有页面
        @Override
        public int getItemPosition(@NonNull Object object) {
            // With the default answer the pager would keep its existing page fragments, and a
            // reload would go on showing the old bean.
            return POSITION_NONE;
        }
    }

    /**
     * Fetches all goods orders for the session's login id. onSuccess and onFailure both stop the
     * swipe spinner, so a pull-to-refresh always ends. A failure only shows the message s in a
     * toast and leaves the current pages in place.
     */
    public void loadOrders() {
        final String loginId = UserSession.getInstance().getLoginId();

        RetrofitManager.getInstance().getApi().getGoodsOrders(loginId)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseResultSubscriber<GoodsOrderBean>() {
                    @Override
                    public void onSuccess(GoodsOrderBean goodsOrderModel) {
                        populateFragments(goodsOrderModel);
                        swipe.setRefreshing(false);
                    }

                    @Override
                    public void onFailure(String s, Throwable throwable) {
                        swipe.setRefreshing(false);
                        Toast.makeText(GoodsOrderListActivity.this, s, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
