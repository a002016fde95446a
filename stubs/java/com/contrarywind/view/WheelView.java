// Stand-in for the PickerView library's WheelView (Android-PickerView/WheelView is not served by
// a registry): a vertical wheel of text items that scrolls by drag or fling, settles on one item
// and reports the item it settled on.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    private final List<String> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final GestureDetector gestures;
    private OnItemSelectedListener listener;
    private int visibleCount = 7;
    private float lineSpacing = 2.5f;
    private boolean alphaGradient;
    private float position;
    private int selected;

    public WheelView(Context context) {
        super(context);
        scroller = new OverScroller(context);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                position = clamp(position + dy);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                scrollBy(vy);
                return true;
            }
        });
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Only this stub takes items as a list; the library's WheelView takes them through setAdapter
     * with a WheelAdapter.
     */
    public void setItems(List<?> values) {
        items.clear();
        for (Object value : values) {
            items.add(String.valueOf(value));
        }
        setCurrentItem(Math.min(selected, Math.max(items.size() - 1, 0)));
    }

    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        selected = index;
        position = index * itemHeight();
        invalidate();
    }

    public int getCurrentItem() {
        return selected;
    }

    /**
     * Used as pixels here, while the library's setTextSize multiplies the value by the screen
     * density first.
     */
    public void setTextSize(float px) {
        paint.setTextSize(px);
        requestLayout();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacing = multiplier;
        requestLayout();
    }

    public void setItemsVisibleCount(int count) {
        // An even count is raised to the next odd one as in the library, which also adds two
        // hidden rows that this stub leaves out.
        visibleCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    public void setAlphaGradient(boolean gradient) {
        alphaGradient = gradient;
    }

    /** Flings the wheel with the given vertical velocity, in pixels per second. */
    public void scrollBy(float velocityY) {
        scroller.fling(0, (int) position, 0, (int) -velocityY, 0, 0, 0,
                (int) (Math.max(items.size() - 1, 0) * itemHeight()));
        postInvalidateOnAnimation();
    }

    private float itemHeight() {
        return paint.getTextSize() * lineSpacing;
    }

    private float clamp(float value) {
        return Math.max(0, Math.min(value, Math.max(items.size() - 1, 0) * itemHeight()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * visibleCount);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settle();
        }
        return handled;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            position = clamp(scroller.getCurrY());
            postInvalidateOnAnimation();
            if (scroller.isFinished()) {
                settle();
            }
        }
    }

    private void settle() {
        if (items.isEmpty()) {
            return;
        }
        int index = Math.round(clamp(position) / itemHeight());
        position = index * itemHeight();
        invalidate();
        if (index != selected) {
            selected = index;
            if (listener != null) {
                listener.onItemSelected(index);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseline = -(metrics.ascent + metrics.descent) / 2;
        paint.setColor(0xFFDDDDDD);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
        for (int i = 0; i < items.size(); i++) {
            float y = centerY + i * itemHeight - position;
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            float distance = Math.abs(y - centerY) / (getHeight() / 2f);
            boolean center = Math.abs(y - centerY) < itemHeight / 2;
            paint.setColor(center ? 0xFF2A2A2A : 0xFFA8A8A8);
            if (alphaGradient) {
                paint.setAlpha((int) (255 * Math.max(0.2f, 1 - distance)));
            }
            canvas.drawText(items.get(i), getWidth() / 2f, y + baseline, paint);
        }
        paint.setColor(Color.BLACK);
    }
}
