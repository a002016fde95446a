/*
 * Lists coupons on two tabs in a ViewPager, with the radio buttons and page swipes kept in step.
 * Each asset load, at start or on a RefreshEvent, builds two new fragments, each given its tab
 * index, the invalid-only flag and the whole assets bean. It then installs a fresh pager adapter.
 * EventBus registration runs from initView to onDestroy. Opened in invalid-only mode, the page
 * changes its title and hides its own link to invalid coupons.
 */
package com.lanvitec.carok.activity.my.coupon;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.NewAssetsBean;

import app.common.PrefsStore;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import event.RefreshEvent;

public class CouponListActivity extends BaseActivity {

    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.rbYH)
    RadioButton rbYH;
    @BindView(R.id.rbFW)
    RadioButton rbFW;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.tvText)
    TextView tvText;
    @BindView(R.id.tvInvalidCoupon)
    TextView tvInvalidCoupon;

    /**
     * Rebuilt on every successful load and read by the pager adapter through position.
     */
    private List<CouponListFragment> fragments = new ArrayList<>();
    private CouponPagerAdapter pagerAdapter;
    /**
     * Counts the adapters created so far; each new adapter takes its item-id range from it.
     */
    private long pagerGeneration = 0;
    /**
     * 0 is the rbYH tab and 1 is the rbFW tab; it is reapplied after each rebuild of the pager.
     */
    private int currentTab = 0;
    private boolean invalidOnly = false;

    /**
     * Passing isInvalid true opens the invalid-only variant of this page.
     */
    public static void start(Context context, boolean isInvalid) {
        Intent intent = new Intent(context, CouponListActivity.class);
        intent.putExtra("isInvalid", isInvalid);
        context.startActivity(intent);
    }

    @OnClick(R.id.tvInvalidCoupon)
    public void clickInvalidCoupon(View view) {
        // Opens a separate instance in invalid-only mode on top of this one.
        CouponListActivity.start(getContext(), true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_list;
    }

    @Override
    protected void initView() {
        // Registration is needed for onMessageEvent, and it is removed in onDestroy.
        EventBus.getDefault().register(this);
        invalidOnly = getIntent().getBooleanExtra("isInvalid", false);
        if (invalidOnly) {
            tvText.setText("无效优惠券");
            tvInvalidCoupon.setVisibility(View.GONE);
        }
        // Both radio listeners fire on check and on uncheck. Only a check changes currentTab,
        // while an uncheck just moves the pager to the tab already stored.
        rbYH.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    currentTab = 0;
                }
                vp.setCurrentItem(currentTab);
            }
        });
        rbFW.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    currentTab = 1;
                }
                vp.setCurrentItem(currentTab);
            }
        });
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // start never adds a "type" extra, so pages opened through it begin on tab 0.
        currentTab = getIntent().getIntExtra("type", 0);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // A swipe checks the matching radio button, whose listener then selects the page
            // already shown.
            @Override
            public void onPageSelected(int position) {
                (position == 0 ? rbYH : rbFW).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void initData() {
        loadAssets();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        loadAssets();
    }

    private void loadAssets() {
        // An empty login id is sent when none has been saved.
        String loginId = PrefsStore.getInstance(getContext(), PrefsStore.prefsName).getString("sp_login_id", "");
        RetrofitManager.getInstance().getApi().getNewAssets(loginId).compose(SchedulerTransformer.applySchedulers()).subscribe(new BaseResultSubscriber<NewAssetsBean>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(String msg, Throwable throwable) {
            }

            @Override
            public void onSuccess(NewAssetsBean bean) {
                // A failed request is ignored, and the pages from the last load stay in place.
                setupPager(bean);
            }
        });
    }

    private void setupPager(NewAssetsBean bean) {
        // A null bean skips the rebuild but still reapplies the current tab.
        if (bean != null) {
            fragments.clear();
            for (int i = 0; i < 2; i++) {
                CouponListFragment fragment = new CouponListFragment();
                Bundle args = new Bundle();
                args.putInt("type", i);
                args.putBoolean("isInvalid", invalidOnly);
                args.putSerializable("bean", bean);
                fragment.setArguments(args);
                fragments.add(fragment);
            }
            // A new adapter per load, with new item ids, keeps fragments from an earlier load from
            // being reused.
            pagerAdapter = new CouponPagerAdapter(getSupportFragmentManager());
            vp.setAdapter(pagerAdapter);
        }
        // Reapplied so the pager shows the tab chosen by the radio buttons or the intent.
        vp.setCurrentItem(currentTab);
    }

    /**
     * The baseId initializer increments pagerGeneration on construction: the first adapter uses
     * ids 0 and 1, and the second uses 2 and 3.
     */
    private class CouponPagerAdapter extends FragmentPagerAdapter {

        // Each adapter gets its own item ids, so its pages do not match fragments from an earlier load.
        private final long baseId = (pagerGeneration++) * 2;

        public CouponPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            // The position maps directly into fragments, index 0 for rbYH and 1 for rbFW.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public long getItemId(int position) {
            return baseId + position;
        }
    }

}
