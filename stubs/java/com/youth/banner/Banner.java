// Stand-in for banner 1.4's Banner (banner 1.4 is not served by a registry): a pager that shows
// each image through the given ImageLoader, moves to the next page every delay while auto play
// is on, marks the current page with a row of dots, and reports page clicks.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final ViewPager pager;
    private final LinearLayout indicator;
    private final List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private boolean autoPlay = true;
    private int delayTime = 2000;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                // From the last page it jumps back to the first, scrolling across every page,
                // whereas banner 1.4 pads the pages so the loop keeps moving forward.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size());
            }
            postDelayed(this, delayTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        images.addAll(imageUrls);
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            pager.setPageTransformer(true, transformer.newInstance());
        } catch (ReflectiveOperationException e) {
            // A class that can't be built throws here, while banner 1.4 logs the error and carries
            // on.
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        autoPlay = isAutoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /** Where the dots sit along the bottom edge, as a Gravity value (LEFT, CENTER_HORIZONTAL, RIGHT). */
    public Banner setIndicatorGravity(int gravity) {
        ((LayoutParams) indicator.getLayoutParams()).gravity = Gravity.BOTTOM | gravity;
        // The gravity set above is a Gravity value, whereas banner 1.4 takes its own BannerConfig
        // constants.
        indicator.requestLayout();
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shows the images set so far from the first one, and starts auto play when it is on. */
    public Banner start() {
        pager.setAdapter(new ImagePagerAdapter());
        indicator.removeAllViews();
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < images.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, size, size / 2, size);
            indicator.addView(dot, params);
        }
        showDot(0);
        if (autoPlay) {
            startAutoPlay();
        }
        return this;
    }

    /**
     * Auto play goes on while the user touches the pager, whereas banner 1.4 stops it on touch
     * down and restarts it on release.
     */
    public void startAutoPlay() {
        removeCallbacks(next);
        postDelayed(next, delayTime);
    }

    public void stopAutoPlay() {
        removeCallbacks(next);
    }

    private void showDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imageLoader != null) {
                imageLoader.displayImage(container.getContext(), images.get(position), imageView);
            }
            imageView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.OnBannerClick(position);
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
