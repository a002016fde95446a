/*
 * Lays out selectable text tags built from StoreServiceTypeBean items, wrapping them into rows.
 * setItems keeps the list and adds one TextView per item, styled from the bean's checked flag.
 * onMeasure and onLayout both walk the children left to right and start a new row when the next
 * child and its horizontal margins would pass the width. A tap reports the index to the listener
 * and then makes that item the only checked one.
 */
package com.lanvitec.carok.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.StoreServiceTypeBean;

import java.util.ArrayList;
import java.util.List;

public class WrapLayoutFilter extends ViewGroup {
    public int MODE_FIRST = 0;
    public int MODE_SECOND = 1;
    private List<List<View>> lineViews = new ArrayList<>();
    private List<Integer> lineHeights = new ArrayList<>();
    /**
     * Holds the list passed to setItems. updateCheckedState writes checked flags back into these
     * bean objects and pairs item i with child view i.
     */
    private List<StoreServiceTypeBean> items;
    private OnMarkClickListener markClickListener;

    private int style;

    public WrapLayoutFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Appends one tag per keyword after any children already present, in list order, so child
     * index matches item index only when the layout starts empty. Padding and margin arguments are
     * in dp.
     */
    private void addChildViews(List<StoreServiceTypeBean> keywords, Context context, int itemBgResId, int selecting_paddingLeft, int selecting_paddingTop,
                                      int selecting_paddingRight, int selecting_paddingBottom, int selecting_layoutMarginLeft, int selecting_layoutMarginTop,
                                      int selecting_layoutMarginRight, int selecting_layoutMarginBottom) {

        Log.e("xxx", "createChild");

        int length = keywords.size();
        for (int i = 0; i < length; i++) {
            String textStr = keywords.get(i).getName();
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_store_service_view, null);

            TextView textView = view.findViewById(R.id.cb);

            textView.setText(textStr);
            // The checked flag picks the starting look, using the same two text colour and
            // drawable pairs that updateCheckedState applies later.
            if (keywords.get(i).isChecked()) {
                textView.setTextColor(Color.WHITE);
                textView.setBackgroundResource(R.drawable.shape_3377ff_r15);
            } else {
                textView.setTextColor(Color.parseColor("#444444"));
                textView.setBackgroundResource(R.drawable.shape_cccccc_r15);

            }

            textView.setPadding(dpToPx(context, selecting_paddingLeft), dpToPx(context, selecting_paddingTop),
                    dpToPx(context, selecting_paddingRight), dpToPx(context, selecting_paddingBottom));
            // MarginLayoutParams are required because onMeasure and onLayout cast every child's
            // params to that type.
            MarginLayoutParams marginLayoutParams = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            marginLayoutParams.setMargins(dpToPx(getContext(), selecting_layoutMarginLeft), dpToPx(getContext(), selecting_layoutMarginTop),
                    dpToPx(getContext(), selecting_layoutMarginRight), dpToPx(getContext(), selecting_layoutMarginBottom));
            textView.setLayoutParams(marginLayoutParams);

            final int index = i;
            textView.setOnClickListener(new OnClickListener() {
                @Override
                            public void onClick(View v) {
                                // The selection changes only when a listener is set; with none,
                                // taps do nothing.
                                if (markClickListener != null) {
                                    markClickListener.onMarkClick(index);
                                    notifyMarkClicked(index);
                                }
                            }
                        });
                    addView(textView);
                }
            }




    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: at density 1.5, 5 dp gives 7.5
     * + 0.5 = 8.
     */
    private int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public void setItems(List<StoreServiceTypeBean> items, Context context, int itemBgResId, int selecting_paddingLeft,
                         int selecting_paddingTop, int selecting_paddingRight, int selecting_paddingBottom, int selecting_layoutMarginLeft,
                         int selecting_layoutMarginTop, int selecting_layoutMarginRight, int selecting_layoutMarginBottom) {
        this.items = items;
        addChildViews(items, context, itemBgResId, selecting_paddingLeft, selecting_paddingTop, selecting_paddingRight, selecting_paddingBottom,
                selecting_layoutMarginLeft, selecting_layoutMarginTop, selecting_layoutMarginRight, selecting_layoutMarginBottom);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        lineViews.clear();
        lineHeights.clear();
        int width = getWidth();

        int lineWidth = 0;
        int lineHeight = 0;

        int cCount = getChildCount();
        List<View> lineView = new ArrayList<>();
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (i == 3) {
                i = 3;
            }
            // Row break test: with width 300 and three 120-wide children without margins, the
            // first two fill 240 and the third would reach 360, so it starts row two. If the first
            // child alone is wider than the width, an empty row of height 0 is recorded before it.
            if (childWidth + lp.leftMargin + lp.rightMargin + lineWidth > width) {
                lineHeights.add(lineHeight);
                lineViews.add(lineView);
                lineView = new ArrayList<>();
                lineWidth = 0;
            }
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            // lineHeight is not reset at a break, so each recorded row height is the largest child
            // height, margins included, seen so far.
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin
                    + lp.bottomMargin);
            lineView.add(child);
        }
        // Closes the last row; with no children this records one empty row of height 0.
        lineHeights.add(lineHeight);
        lineViews.add(lineView);

        int top = 0;
        int left = 0;

        int lineNum = lineViews.size();
        // After each row is placed, the next top is set to that row's recorded height times the
        // rows placed so far, so rows of recorded height 40 get tops 0, 40 and 80.
        for (int i = 0; i < lineNum; i++) {
            lineView = lineViews.get(i);
            lineHeight = lineHeights.get(i);

            left = 0;
            for (int j = 0; j < lineView.size(); j++) {
                View child = lineView.get(j);
                // GONE children are skipped only here; they still took up width when the rows were
                // formed above.
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child
                        .getLayoutParams();

                //计算childView的left,top,right,bottom
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();

                child.layout(lc, tc, rc, bc);

                left += child.getMeasuredWidth() + lp.rightMargin
                        + lp.leftMargin;
            }
            // 下一行的顶部为本行高度乘以行数
            top = lineHeight * (i + 1);
        }

    }

    /**
     * Measures each child against this layout's own specs, then adds up sizes row by row; an
     * EXACTLY spec replaces the computed width or height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measureWidth = 0;
        int measureHeight = 0;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int lineWidth = 0;
        int lineHeight = 0;

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // On a break, the wrapping child's height is added and the new row starts with its
            // width. With width 300 and three 120 by 40 children, the third breaks, giving 240 by
            // 40, and the last-child step brings it to 240 by 80.
            if (lineWidth + childWidth > widthSize) {
                measureWidth = Math.max(measureWidth, Math.max(lineWidth, childWidth));
                measureHeight += childHeight;
                lineWidth = childWidth;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }

            // The last child closes the final row; with no children neither step runs and the
            // computed size is 0 by 0.
            if (i == childCount - 1) {
                measureWidth = Math.max(measureWidth, lineWidth);
                measureHeight += childHeight;
            }
        }
        measureWidth = (widthMode == MeasureSpec.EXACTLY) ? widthSize : measureWidth;
        measureHeight = (heightMode == MeasureSpec.EXACTLY) ? heightSize : measureHeight;
        setMeasuredDimension(measureWidth, measureHeight);
    }

    public interface OnMarkClickListener {
        void onMarkClick(int postion);
    }

    /**
     * Makes the item at listPosition the only checked and highlighted one; a position outside the
     * list unchecks them all. It casts child i to TextView for each item, so the children must be
     * exactly this list's tags, in order.
     */
    private void updateCheckedState(int listPosition) {

        int childCount = getChildCount();

        for (int i = 0; i < items.size(); i++) {
            TextView view = (TextView) this.getChildAt(i);
            if (i == listPosition) {
                view.setTextColor(Color.WHITE);
                view.setBackgroundResource(R.drawable.shape_3377ff_r15);
                items.get(i).setChecked(true);

            } else {
                {
                    view.setTextColor(Color.parseColor("#444444"));
                    view.setBackgroundResource(R.drawable.shape_cccccc_r15);
                    items.get(i).setChecked(false);

                }
            }
        }

    }

    private void notifyMarkClicked(int index) {
        updateCheckedState(index);
    }

    public void setMarkClickListener(OnMarkClickListener markClickListener) {
        this.markClickListener = markClickListener;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
