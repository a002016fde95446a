/*
 * Shows a ViewPager of ad pages with indicator images and moves to the next page on a timer. The
 * constructor inflates the layout and sets a page listener. A Handler runs autoScrollTask, which
 * advances the page only once indicators is set. Touching pauses the timer, and a finger lift or
 * the pager coming to rest restarts it. Each page selection highlights the matching indicator.
 */
package com.lanvitec.carok.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.lanvitec.carok.R;
import com.lanvitec.carok.utils.LogUtil;

/**
 * 广告图片轮播控件
 *
 */
public class ImageCycleView extends LinearLayout {
    /**
     * 图片轮播视图
     */
    private ViewPager viewPager = null;
    /**
     * 指示器容器布局
     */
    private ViewGroup indicatorGroup;
    /**
     * 当前轮播页
     */
    private ImageView selectedIndicator = null;
    /**
     * 滚动图片视图 ｜ 指示视图列表
     */
    private ImageView[] indicators = null;
    /**
     * 载入图片资源ID
     */
    int defaultImageRes = 0;
    /**
     * 默认轮播时间
     */
    private static int delayTime = 3000;
    /**
     * 上下文
     */
    private Context context;
    /**
     * Handler：跳转下一个页面
     */
    private Handler handler = new Handler();
    /**
     * 停留否
     */
    private boolean paused;
    /**
     * 动作：轮播任务
     */
    private Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            // Errors are logged instead of thrown, so a failure here ends the current chain of
            // ticks.
            try {
                if (indicators != null) {
                    // 下一个页面
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    // startAutoScroll sets paused before posting, so this repost is skipped for
                    // ticks it started. The next tick comes from onPageScrollStateChanged, which
                    // restarts the timer when the pager settles after the page change.
                    if (!paused) {
                        // 包括轮播延迟动作
                        handler.postDelayed(autoScrollTask, delayTime);
                    }
                }
            } catch (Exception e) {
                LogUtil.e(getClass(), "run()", e);
            }
        }
    };

    /**
     * 图片点击监听接口
     */
    public interface ImageClickListener {
        void onImageClick(int position, View imageView);
    }

    @SuppressLint("Recycle")
    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Errors during setup are logged, which can leave viewPager and indicatorGroup null.
        try {
            this.context = context;
            LayoutInflater.from(context).inflate(
                    R.layout.ad_cycle_view, this);
            viewPager = findViewById(R.id.adv_pager);
            viewPager.setOnPageChangeListener(new PageChangeListener());
            indicatorGroup = findViewById(R.id.viewGroup);
        } catch (Exception e) {
            LogUtil.e(getClass(), "ImageCycleView(Context context, AttributeSet attrs)", e);

        }
    }


    /**
     * 开始轮播
     */
    private void startAutoScroll() {
        try {
            // Removes any pending tick first, so repeated starts queue at most one; the delay is
            // delayTime milliseconds.
            stopAutoScroll();
            handler.postDelayed(autoScrollTask, delayTime);
        } catch (Exception e) {
            LogUtil.e(getClass(), "startImageTimerTask()", e);
        }
    }

    /**
     * 停止轮播
     */
    private void stopAutoScroll() {
        paused = true;
        handler.removeCallbacks(autoScrollTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // A finger lift restarts the countdown, and every other action, including down, move
            // and cancel, pauses it. The event is still passed on to the children either way.
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                startAutoScroll();
            } else {
                stopAutoScroll();
            }

        } catch (Exception e) {
            LogUtil.e(getClass(), "dispatchTouchEvent(MotionEvent event)", e);

        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * 设置轮播暂停时间，即没多少秒切换到下一张视图。默认为3000毫秒
     *
     */
    public void setDelayTime(int delayTime) {
        // delayTime is static, so this changes the interval for every ImageCycleView instance.
        ImageCycleView.delayTime = delayTime;
    }

    /**
     * 设置载入视图资源ID
     *
     */
    public void setImg_default(int img_default) {
        this.defaultImageRes = img_default;
    }

    /**
     * ViewPager的监听器
     * 当ViewPager中页面的状态发生改变时调用
     *
     */
    private final class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int pos) {
            // State 0 is idle: once a swipe or a timed page change settles, the countdown starts
            // again.
            if (pos == 0) {
                startAutoScroll();
            }
        }

        @Override
        public void onPageScrolled(int pos, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int pos) {
            // Each page maps to an indicator by its position modulo the indicator count, so with 5
            // indicators page 7 lights indicator 2. Any error, including a null indicator array,
            // is logged.
            try {
                // 获取当前索引，取模以免切换前后刷新不一致问题
                int index = pos % indicators.length;
                // 改变图片的背景
                indicators[index].setBackgroundResource(R.mipmap.cycle_select_img);
                // 恢复其他的背景
                for (int i = 0; i < indicators.length; i++) {
                    if (index != i) {
                        indicators[i].setBackgroundResource(R.mipmap.cycle_normal_img);
                    }
                }
            } catch (Exception e) {
                LogUtil.e(PageChangeListener.class, "onPageSelected(int index)", e);
            }
        }
    }


}
