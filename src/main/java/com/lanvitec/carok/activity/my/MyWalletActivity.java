/*
 * Shows the user's asset total and three detail pages in a ViewPager, switched by three title
 * tabs. initView collects the titles and underline views into parallel lists, styles the first tab
 * as selected, and registers with EventBus. loadAssets fetches the assets, and showAssets rebuilds
 * the three fragments and a fresh adapter. An AssetsEvent triggers the same reload, and the pager
 * returns to currentTab after each load.
 */
package com.lanvitec.carok.activity.my;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.NewAssetsBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

import app.common.PrefsStore;
import app.common.StatusBarUtil2;
import app.common.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import event.AssetsEvent;

public class MyWalletActivity extends BaseActivity {
   @BindView(R.id.tv_tixian)
   TextView tv_tixian;
   @BindView(R.id.tv_quota)
   TextView tv_quota;
   @BindView(R.id.viewPager)
   ViewPager viewPager;
   @BindView(R.id.tv_title1)
   TextView tv_title1;
   @BindView(R.id.tv_title2)
   TextView tv_title2;
   @BindView(R.id.tv_title3)
   TextView tv_title3;
   @BindView(R.id.v_title1)
   View v_title1;
   @BindView(R.id.v_title2)
   View v_title2;
   @BindView(R.id.v_title3)
   View v_title3;
   /**
    * Filled only in showAssets. TabAdapter reads this list directly, so it must be fully rebuilt
    * before a new adapter is set.
    */
   private List<MyWalletDetailFragment> fragments = new ArrayList<>();
   private List<View> indicatorViews = new ArrayList<>();
   private List<TextView> titleViews = new ArrayList<>();
   /**
    * Starts from the "type" extra, default 0, then follows page changes, so a reload returns to
    * the tab last shown.
    */
   private int currentTab;
   /**
    * Grows by the fragment count on each rebuild: 0, then 3, then 6. getItemId therefore gives new
    * ids (3, 4, 5 after the first load, 6, 7, 8 after the next), so FragmentPagerAdapter creates
    * the new fragments instead of reattaching ones it holds under old ids.
    */
   private long pageIdBase;

   @Override
   protected int getLayoutId() {
      return R.layout.activity_my_wallet;
   }

   @Override
   protected void initView() {
      StatusBarUtil2.setStatusBarDarkMode(true, this);
      // onDestroy calls unregister on the same instance with this activity. Keep both calls paired.
      EventBus.getDefault().register(this);
      titleViews.add(tv_title1);
      titleViews.add(tv_title2);
      titleViews.add(tv_title3);
      indicatorViews.add(v_title1);
      indicatorViews.add(v_title2);
      indicatorViews.add(v_title3);
      // Only tab 0 is styled at start; the other titles keep their layout styling until
      // onPageSelected runs.
      titleViews.get(0).setTypeface(Typeface.DEFAULT_BOLD);
      titleViews.get(0).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
      indicatorViews.get(0).setVisibility(View.VISIBLE);
      for (int i = 0; i < titleViews.size(); i++) {
         // Each lambda keeps its own copied index, so tapping the second title calls selectTab(1,
         // ...).
         final int p = i;
         titleViews.get(i).setOnClickListener((v) -> {
            selectTab(p, v);
         });
      }
      viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
         @Override
         public void onPageScrolled(int i, float v, int i1) {

         }

         @Override
         public void onPageSelected(int i) {
            currentTab = i;
            //切换选中标题的样式与下划线的显隐
            for (int a = 0; a < titleViews.size(); a++) {
               TextView textView = titleViews.get(a);
               // For example, i = 2 makes the third title bold at 18 sp and shows v_title3, while
               // titles 0 and 1 drop to regular 16 sp with their underlines gone.
               boolean selected = i == a;
               textView.setSelected(selected);
               if (textView.isSelected()) {
                  textView.setTypeface(Typeface.DEFAULT_BOLD);
                  textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
               } else {
                  textView.setTypeface(Typeface.DEFAULT);
                  textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
               }
               indicatorViews.get(a).setVisibility(i == a ? View.VISIBLE : View.GONE);
            }
         }

         @Override
         public void onPageScrollStateChanged(int i) {

         }
      });
      // Read at the end of initView, before initData's load passes it to setCurrentItem in
      // showAssets.
      currentTab = getIntent().getIntExtra("type", 0);
   }

   @OnClick(R.id.tv_tixian)
   public void clickTX(View view) {
   }

   /**
    * Only moves the pager; the tab styling then follows from onPageSelected.
    */
   private void selectTab(int index, View view) {
      viewPager.setCurrentItem(index);
   }

   @Override
   protected void initData() {
      loadAssets();
   }

   private void loadAssets() {
      String userId = PrefsStore.getInstance(getContext(), PrefsStore.prefsName).getString("sp_login_id", "");
      RetrofitManager.getInstance().getApi().getNewAssets(userId)
              .compose(SchedulerTransformer.applySchedulers())
              .subscribe(new BaseResultSubscriber<NewAssetsBean>() {
                 @Override
                 public void onFinish() {

                 }

                 // On failure nothing is shown, and the total and pages stay as they were.
                 @Override
                 public void onFailure(String msg, Throwable e) {

                 }

                 @Override
                 public void onSuccess(NewAssetsBean bean) {
                    showAssets(bean);
                 }
              });
   }

   private void showAssets(NewAssetsBean bean) {
      // With a null bean, the total and pages are left untouched, but the pager still moves to
      // currentTab.
      if (bean != null) {
         tv_quota.setText(ViewUtils.priceSpan(bean.getAssets(), ViewUtils.dpToPx(getContext(), 26.0F)));
         fragments.clear();
         // Each of the three fragments gets the same bean, plus its index from 0 to 2 as "type" in
         // its arguments.
         for (int i = 0; i < 3; i++) {
            MyWalletDetailFragment fragment = new MyWalletDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            bundle.putSerializable("bean", bean);
            fragment.setArguments(bundle);
            fragments.add(fragment);
         }
         pageIdBase += fragments.size();
         // A new adapter is set on every load, with item ids shifted by pageIdBase, rather than
         // refreshing the old one.
         viewPager.setAdapter(new TabAdapter(getSupportFragmentManager()));
      }
      viewPager.setCurrentItem(currentTab);
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      EventBus.getDefault().unregister(this);
   }

   /**
    * ThreadMode.MAIN delivers the event on the main thread, so the reload and its view updates
    * start there.
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onMessageEvent(AssetsEvent event) {
      loadAssets();
   }

   private class TabAdapter extends FragmentPagerAdapter {
      public TabAdapter(FragmentManager fm) {
         super(fm);
      }

      @Override
      public Fragment getItem(int position) {
         // Positions 0 to 2 map to the list built in showAssets. getCount follows the list size,
         // so an empty list shows no pages.
         return fragments.get(position);
      }

      @Override
      public long getItemId(int position) {
         return pageIdBase + position;
      }

      @Override
      public int getCount() {
         return fragments.size();
      }
   }
}
