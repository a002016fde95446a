/*
 * Shows a four-page onboarding ViewPager on first launch and otherwise goes straight to
 * PangleSplashActivity. When the guide is shown, a privacy-consent popup is shown over it.
 * initView sets up a fullscreen window, then calls checkFirstLaunch, which reads
 * "sp_first_launcher" from helper (default true): true builds the pages with setupGuidePages,
 * false starts the splash screen and finishes. The guide is left by clearing that flag and calling
 * checkFirstLaunch again, either from the start button on the fourth page or by a long enough left
 * swipe on the last page. The popup's Yes, No and dismiss handlers share hasAgreed, so a dismissal
 * without a button tap closes the activity.
 */
package com.lanvitec.carok.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import app.common.AppUtils;

import com.lanvitec.carok.BaseApplication;
import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;

import app.common.PrivacyPolicyText;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    /**
     * Filled in by GuideActivity_ViewBinding; setupGuidePages needs it bound before it runs.
     */
    @BindView(R.id.guide_viewpager)
    ViewPager guide_viewpager;
    /**
     * The four inflated guide pages in display order; the adapter serves them and the touch
     * listener uses the list size to find the last page.
     */
    private List<View> views;
    /**
     * Index of the selected page, kept current by onPageSelected; it starts at 0, the first page.
     */
    private int currentPage;

    PopupWindow privacyPopup;
    View privacyView;
    /**
     * Stays 0 until Yes or No is tapped, then becomes 1; the dismiss listener finishes the
     * activity only while it is still 0.
     */
    int hasAgreed = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.guide_activity;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initView() {
        // Hides the status bar and lets the layout extend under it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        int apilevel = Build.VERSION.SDK_INT;
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
        if (apilevel >= 28) {//允许内容延伸到刘海区域
            // Short-edges mode exists from API 28, hence the version check above.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        // Runs after the window setup, so the guide pages are built into the already fullscreen
        // window.
        checkFirstLaunch();
    }

    @Override
    protected void initData() {
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupGuidePages() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Pages are inflated with no parent because the adapter attaches them to the pager itself
        // in instantiateItem.
        View view1 = inflater.inflate(R.layout.guide_item_layout1, null);
        View view2 = inflater.inflate(R.layout.guide_item_layout2, null);
        View view3 = inflater.inflate(R.layout.guide_item_layout3, null);
        View view4 = inflater.inflate(R.layout.guide_item_layout4, null);

        views = new ArrayList<>();
        views.add(view1);
        views.add(view2);
        views.add(view3);
        views.add(view4);

        GuidePagerAdapter guidePagerAdapter = new GuidePagerAdapter();
        guide_viewpager.setAdapter(guidePagerAdapter);

        guide_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        view4.findViewById(R.id.bt_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag makes the following checkFirstLaunch take its else branch,
                // which opens the splash screen and finishes this activity.
                helper.putBoolean2("sp_first_launcher", false);
                checkFirstLaunch();
            }
        });
        // Repeats the first-launch check, so the consent popup appears on the same launches as the
        // guide.
        if (helper.getBoolean("sp_first_launcher", true)) {
            privacyView = LayoutInflater.from(this).inflate(R.layout.layout_pop_privocy, null, false);
            // Full-screen and focusable, so the popup covers the pages and receives key events
            // such as back.
            privacyPopup = new PopupWindow(privacyView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
            TextView tv_privocy = privacyView.findViewById(R.id.tv_privocy);
            ((TextView) privacyView.findViewById(R.id.tv_privocy)).setText(PrivacyPolicyText.build(this));
            //使文本中的链接可点击
            tv_privocy.setClickable(true);
            tv_privocy.setMovementMethod(LinkMovementMethod.getInstance());

            privacyView.findViewById(R.id.tv_yes).setClickable(true);
            privacyView.findViewById(R.id.tv_yes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (privacyPopup != null) {
                        // Must be set before dismiss, because dismiss runs the dismiss listener,
                        // which would otherwise finish the activity.
                        hasAgreed = 1;
                        privacyPopup.dismiss();
                    }
                    BaseApplication.onPrivacyAccepted();
                }
            });

            privacyView.findViewById(R.id.tv_no).setClickable(true);
            privacyView.findViewById(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (privacyPopup != null) {
                        // Marked as answered so the dismiss listener does not call finish a second
                        // time; finish below closes the activity.
                        hasAgreed = 1;
                        privacyPopup.dismiss();
                        finish();
                    }
                }
            });

            privacyPopup.setTouchable(true);
            privacyPopup.setOutsideTouchable(false);
            // Gives the popup an empty background drawable; together with the focus settings
            // below, this lets the back key dismiss it, which onDismiss treats as declining.
            privacyPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            privacyPopup.getContentView().setFocusableInTouchMode(true);
            privacyPopup.setFocusable(true);
            privacyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Closed without Yes or No (e.g. the back key): treated like declining.
                    if (hasAgreed == 0) {
                        finish();
                    }
                }
            });

            // Posting waits until the pager is attached to the window, since showAtLocation needs
            // the anchor's window token.
            guide_viewpager.post(new Runnable() {
                @Override
                public void run() {
                    privacyPopup.showAtLocation(guide_viewpager, Gravity.CENTER, 0, 0);
                }
            });
        }

        // Returns false so the ViewPager still receives every event and pages normally; only the
        // down and up positions are recorded.
        guide_viewpager.setOnTouchListener(new View.OnTouchListener() {
            float downX, downY, upX, upY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        upX = event.getX();
                        upY = event.getY();
                        // The threshold uses integer division: for a width of 1080 it is 135 px,
                        // so a swipe from x=900 to x=700 (200 px left) leaves the guide, while a
                        // 100 px swipe does not.
                        int screenWidth = AppUtils.getScreenWidth2(GuideActivity.this);
                        // 在最后一页向左滑动足够距离时离开引导页
                        if (currentPage == (views.size() - 1)) {
                            if ((downX - upX) > 0 && (downX - upX) >= screenWidth / 8) {
                                helper.putBoolean2("sp_first_launcher", false);
                                checkFirstLaunch();
                                AppUtils.prepareActivity(GuideActivity.this);
                            }
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Decides between showing the guide and moving on to the splash screen, using the same
     * preference key that the exit paths clear.
     */
    private void checkFirstLaunch() {
        if (helper.getBoolean("sp_first_launcher", true)) {
            setupGuidePages();
        } else {
            // Finishing removes the guide from the back stack, so pressing back from the splash
            // screen does not return here.
            startActivity(new Intent(GuideActivity.this, PangleSplashActivity.class));
            finish();
        }
    }

    /**
     * Serves the prebuilt views from views; instantiateItem adds the page's view and returns that
     * same view as its key, so isViewFromObject can compare by identity.
     */
    private class GuidePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the exact view that instantiateItem added for this position.
            container.removeView(views.get(position));
        }
    }
}
