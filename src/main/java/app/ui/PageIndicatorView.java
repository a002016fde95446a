/*
 * A custom view that draws one mark per ViewPager page and highlights the current one. Marks are
 * circles, rounded rectangles, or a pager style in which the current page is a longer bar and the
 * others are small circles, laid out horizontally or vertically. XML attributes set sizes, spacing
 * and colours at construction, and setViewPager then supplies the page count and registers the
 * view as a page listener. onMeasure derives an exact size from the count and style, onDraw places
 * each mark within that size, and onPageSelected moves the highlight and redraws. The view hides
 * itself when there are one or no pages.
 */
package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.attr.StyleableIds;

import com.lanvitec.carok.R;

public class PageIndicatorView extends View implements ViewPager.OnPageChangeListener {

    /**
     * The style codes are compared with the integer read from the style attribute; an unmatched
     * code draws nothing.
     */
    private static final int INDICATOR_CIRCLE = 0; // 圆点指示器
    private static final int INDICATOR_RECT = 1; // 矩形指示器
    private static final int INDICATOR_PAGER = 2; // 能跟随ViewPager滚动的指示器
    /**
     * Any orientation value other than this one draws vertically.
     */
    private static final int ORIENTATION_LEFT_RIGHT = 0; // 横向显示
    // ViewPager
    private Context context;
    private ViewPager viewPager;
    // 视图宽高及坐标
    private RectF rectF;
    /**
     * Computed in onMeasure and reused by onDraw to centre the marks across the other axis.
     */
    private int viewWidth, viewHeight;
    // 画笔
    private Paint unselectedPaint, selectedPaint;
    // 自定义属性
    private ColorStateList selectedColors, unselectedColors; // 指示器颜色状态表
    private int spacing = 10; // 指示器(item)间隔
    private int orientation = ORIENTATION_LEFT_RIGHT; // 横向或竖向显示
    private int indicatorStyle = INDICATOR_RECT; // 指示器指示器类型
    // 圆点指示器属性
    private int circleRadius = 0;
    // 矩形指示器属性
    private int rectWidth = 20, rectHeight = 2, rectRadius = 3;
    // 矩形pager指示器属性
    private int itemLength = 0, itemHeight = 0, itemRadius = 0;
    // PagerView的circleItem属性，像素转换单位为dp
    private int circlePadding = 0; // item内部间隔
    // 下标记录
    private int itemCount = 0; // 指示器(item)数目
    private int currentIndex = 0; // 当前指示器（item）所处下标

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // 初始化自定义属性
        initAttributes(attrs);
        // 初始化画笔
        initPaints();
        // 标记当前下标
        clampCurrentIndex();
    }

    private void clampCurrentIndex() {
        // 下标不能超出指示器数目
        if (currentIndex >= itemCount) {
            // With itemCount 0, as at construction, this gives -1, which matches no mark.
            currentIndex = itemCount - 1;
        }

        // 如果两页以下隐藏指示器
        setVisibility(itemCount <= 1 ? GONE : VISIBLE);
    }

    // 初始化自定义属性
    private void initAttributes(AttributeSet attrs) {
        // Attributes are read by their position in the StyleableIds.pageIndicatorView array, so
        // these indexes must follow that array's order.
        TypedArray ta = context.obtainStyledAttributes(attrs,
                StyleableIds.pageIndicatorView);
        // 初始化颜色状态集合
        selectedColors = ta.getColorStateList(10);
        unselectedColors = ta.getColorStateList(5);

        // 初始化公共属性
        spacing = ta.getDimensionPixelSize(11, dpToPx(6));
        orientation = ta.getInt(6, ORIENTATION_LEFT_RIGHT);
        indicatorStyle = ta.getInt(12, INDICATOR_RECT);
        // 初始化圆点指示器
        circleRadius = ta.getDimensionPixelSize(0, dpToPx(3));
        // 初始化矩形指示器
        rectRadius = ta.getDimensionPixelSize(7, 3);
        rectHeight = ta.getDimensionPixelSize(8, dpToPx(2));
        rectWidth = ta.getDimensionPixelSize(9, dpToPx(20));
        // 初始化pager指示器
        itemRadius = ta.getDimensionPixelSize(1, 0);
        circlePadding = ta.getDimensionPixelSize(4, dpToPx(3));
        itemHeight = ta.getDimensionPixelSize(2, dpToPx(3));
        itemLength = ta.getDimensionPixelSize(3, dpToPx(15));

        ta.recycle(); // 回收
    }

    // 初始化画笔
    private void initPaints() {
        // 初始化Paint和RectF
        unselectedPaint = new Paint(); // 未选中指示器画笔
        unselectedPaint.setStyle(Paint.Style.FILL);
        unselectedPaint.setAntiAlias(true);
        // Without a colour attribute, a colour resource is used; with one, only the state list's
        // default colour is applied.
        unselectedPaint.setColor(unselectedColors == null ? context.getResources().getColor(R.color.color_in_normal)
                : unselectedColors.getDefaultColor()); // 初始化默认颜色

        selectedPaint = new Paint(); // 选中指示器画笔
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setAntiAlias(true);
        selectedPaint.setColor(selectedColors == null ? context.getResources().getColor(R.color.color_in_select)
                : selectedColors.getDefaultColor()); // 初始化默认颜色

        rectF = new RectF();
    }

    // 与ViewPager的adapter数目一致
    public void setViewPager(ViewPager viewPager, int cursorAdapterSize) {
        this.viewPager = viewPager;
        // 同步ViewPager
        if (viewPager.getAdapter() != null) {
            itemCount = cursorAdapterSize;
            // The modulo maps the pager's item into 0..itemCount-1; for example, item 7 with 5
            // marks gives index 2. The count comes from the caller, not from the adapter.
            currentIndex = viewPager.getCurrentItem() % itemCount;
            clampCurrentIndex();
        }

        // The listener is registered even when the pager has no adapter yet.
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * 根据设备分辨率从dp单位转成px(像素)
     *
     * @param dpValue dp
     * @return px(像素)
     */
    public int dpToPx(float dpValue) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel; for example, 6dp at density
        // 2.0 gives 12.5, which becomes 12.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (orientation == ORIENTATION_LEFT_RIGHT) { // 横向(默认为横向)
            switch (indicatorStyle) {
                // 圆形指示器
                case INDICATOR_CIRCLE:
                    // viewHeight / 2 is integer division before the float conversion, so a height
                    // of 7 gives 3.
                    float top = viewHeight / 2;
                    for (int i = 0; i < itemCount; i++) {
                        // Each earlier circle takes its diameter plus spacing; with radius 3 and
                        // spacing 6, i = 2 starts at 24 and has its centre at 27.
                        int left = i * circleRadius * 2 + i * spacing;
                        canvas.drawCircle(left + circleRadius, top, circleRadius,
                                (i == currentIndex) ? selectedPaint
                                        : unselectedPaint);
                    }
                    break;
                // 矩形指示器
                case INDICATOR_RECT:
                    for (int i = 0; i < itemCount; i++) {
                        int left = i * rectWidth + i * spacing;
                        rectF.set(left, 0, left + rectWidth, rectHeight);
                        canvas.drawRoundRect(rectF, rectRadius, rectRadius,
                                (i == currentIndex) ? selectedPaint
                                        : unselectedPaint);
                    }
                    break;
                // 能跟随ViewPager滚动的指示器
                case INDICATOR_PAGER:
                    for (int i = 0; i < itemCount; i++) {
                        // Each mark before the current one is a circle of width circlePadding*2
                        // followed by spacing, so with padding 3, spacing 6 and currentIndex 2 the
                        // bar starts at 24.
                        int left = currentIndex * (circlePadding * 2 + spacing);
                        if (currentIndex == i) {
                            int rectTop = (viewHeight - itemHeight) / 2;
                            rectF.set(left, rectTop, left + itemLength, itemHeight + rectTop);
                            canvas.drawRoundRect(rectF, itemRadius, itemRadius, selectedPaint);
                        } else {
                            // Centres the circles vertically; for example, viewHeight 10 and
                            // padding 3 give (10-6)/2+3 = 5.
                            float center = (viewHeight - circlePadding * 2) / 2;
                            center += circlePadding;
                            if (currentIndex < i) { // 位于选中项之后，需加上选中矩形的长度
                                // Marks after the bar are shifted by the bar's length; with
                                // padding 3, spacing 6, itemLength 15, currentIndex 2 and i = 3,
                                // offset = 12+18+15 = 45, so after the bar (24..39) comes a gap of
                                // 6.
                                int offset = ((i - 1) * circlePadding * 2 + i * spacing) + itemLength;
                                canvas.drawCircle(offset + circlePadding, center, circlePadding, unselectedPaint);
                            } else { // 位于选中项之前
                                // A mark before the bar sits at its plain slot; i = 1 with padding
                                // 3 and spacing 6 is centred at 15, ending at 18 and leaving a gap
                                // of 6 before the bar at 24.
                                canvas.drawCircle(2 * circlePadding * i + i * spacing + circlePadding, center, circlePadding, unselectedPaint);
                            }
                        }
                    }
                    break;
            }
        } else { // 纵向
            switch (indicatorStyle) {
                case INDICATOR_CIRCLE:
                    // In vertical layouts, left is centred across the view width and shared by the
                    // cases below, since it is declared in the switch's scope.
                    float left = viewWidth / 2;
                    for (int i = 0; i < itemCount; i++) {
                        int top = i * circleRadius * 2 + i * spacing;
                        canvas.drawCircle(left, top + circleRadius,
                                circleRadius,
                                (i == currentIndex) ? selectedPaint
                                        : unselectedPaint);
                    }
                    break;
                case INDICATOR_RECT:
                    for (int i = 0; i < itemCount; i++) {
                        int top = i * rectHeight + i * spacing;
                        left = (viewWidth - rectWidth) / 2;
                        rectF.set(left, top, left + rectWidth, top + rectHeight);
                        canvas.drawRoundRect(rectF, rectRadius, rectRadius,
                                (i == currentIndex) ? selectedPaint
                                        : unselectedPaint);
                    }
                    break;
                case INDICATOR_PAGER:
                    for (int i = 0; i < itemCount; i++) {
                        int top = currentIndex * (circlePadding * 2 + spacing);
                        if (currentIndex == i) {
                            left = (viewWidth - itemLength) / 2;
                            rectF.set(left, top, left + itemLength, top + itemHeight);
                            canvas.drawRoundRect(rectF, itemRadius, itemRadius, selectedPaint);
                        } else {
                            left = (viewWidth - circlePadding * 2) / 2;
                            left += circlePadding;
                            if (currentIndex < i) { // 位于选中项之后，需加上选中矩形的高度
                                // Vertically the bar's extent along the axis is itemHeight, while
                                // itemLength is its width across, the reverse of the horizontal
                                // case.
                                int offset = ((i - 1) * circlePadding * 2 + i * spacing) + itemHeight;
                                canvas.drawCircle(left, offset + circlePadding, circlePadding, unselectedPaint);
                            } else { // 位于选中项之前
                                canvas.drawCircle(left, 2 * circlePadding * i + i * spacing + circlePadding, circlePadding, unselectedPaint);
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int height = MeasureSpec.getSize(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);

        // 动态计算View的width和height
        switch (indicatorStyle) {
            case INDICATOR_CIRCLE:
                if (orientation == ORIENTATION_LEFT_RIGHT) {
                    // Width along the axis comes from the count alone, ignoring the spec; with
                    // radius 3, 5 marks and spacing 6 it is 30+24 = 54, and the cross axis takes
                    // the larger of the spec size and the diameter.
                    viewWidth = circleRadius * 2 * itemCount + (itemCount - 1)
                            * spacing;
                    viewHeight = Math.max(height, circleRadius * 2);

                } else {
                    viewWidth = Math.max(width, circleRadius * 2);
                    viewHeight = circleRadius * 2 * itemCount + (itemCount - 1)
                            * spacing;
                }
                break;
            case INDICATOR_RECT:
                if (orientation == ORIENTATION_LEFT_RIGHT) {
                    viewWidth = rectWidth * itemCount + (itemCount - 1) * spacing;
                    viewHeight = Math.max(height, rectHeight);

                } else {
                    viewWidth = Math.max(width, rectWidth);
                    viewHeight = rectHeight * itemCount + (itemCount - 1) * spacing;
                }
                break;
            case INDICATOR_PAGER:
                if (orientation == ORIENTATION_LEFT_RIGHT) {
                    // Every mark except the bar is a circle; with 5 marks, padding 3, itemLength
                    // 15 and spacing 6 the width is 24+15+24 = 63.
                    viewWidth = (itemCount - 1) * (circlePadding * 2) + itemLength + (itemCount - 1) * spacing;
                    viewHeight = Math.max(height, Math.max(itemHeight, circlePadding * 2));
                } else {
                    viewWidth = Math.max(width, Math.max(itemLength, circlePadding * 2));
                    viewHeight = (itemCount - 1) * (circlePadding * 2) + itemHeight + (itemCount - 1) * spacing;
                }
                break;
        }

        // The computed size replaces whatever the parent offered; the spec's size is used only as
        // a minimum across the axis.
        setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * Only page selection changes what is drawn, so scroll events are ignored.
     */
    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // 同步ViewPager
        if (viewPager != null && viewPager.getAdapter() != null) {
            // The position argument is ignored; the pager's current item is read instead and
            // reduced modulo itemCount as in setViewPager.
            currentIndex = viewPager.getCurrentItem() % itemCount;
        }

        // postInvalidate schedules a redraw and may be called off the UI thread.
        postInvalidate();
    }
}
