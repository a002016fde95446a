/*
 * Flow layout that places children left to right and starts a new row when the next child, with
 * its horizontal margins, would pass the available width. Callers set the style and click
 * listener, then pass strings to setItems or setItemArray, which create one clickable TextView per
 * string and add it. onMeasure measures every child and adds up row heights for a wrap-content
 * size. onLayout regroups the children into rows by measured width and puts each row below the
 * last. Both passes cast child params to MarginLayoutParams.
 */
package com.lanvitec.carok.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvitec.carok.R;

import java.util.ArrayList;
import java.util.List;

//流布局类
public class WrapLayout extends ViewGroup
{
    /**
     * Receives the index of the tapped item within the array passed to the call that created it.
     */
    public interface OnMarkClickListener
    {
        public void onMarkClick(int position);
    }
    private OnMarkClickListener markClickListener;
    //样式: 0 使用服务条目布局, 1 纯文本
    public int STYLE_SERVICE = 0, STYLE_TEXT = 1;
    private int style;
    /**
     * Both lists are rebuilt in each onLayout, so they only reflect the latest layout pass.
     */
    private List<List<View>> rows = new ArrayList<List<View>>();//保存所有的行数据
    private List<Integer> rowHeights = new ArrayList<Integer>();//保存所有的行高
    /**
     * Holds the item being built; each loop pass replaces it before adding.
     */
    private View itemView;
    public WrapLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    /**
     * 创建条目并添加到布局
     * @param variable 条目文字
     * @param context
     * @param tvSize  文字大小(纯文本样式)
     * @param pl 左内边距(dp)
     * @param pt 上内边距(dp)
     * @param pr 右内边距(dp)
     * @param pb 下内边距(dp)
     * @param ml 左外边距(px)
     * @param mt 上外边距(px)
     * @param mr 右外边距(px)
     * @param mb 下外边距(px)
     */
    private void createItemViews(String[] variable,Context context,int tvSize,int pl, int pt, int pr,int pb,int ml, int mt, int mr,int mb)
    {
        // A null array adds nothing; setItems passes null for a null list.
        if (variable == null)
        {
            return;
        }
        int length = variable.length;
        for (int i = 0; i < length; i++)
        {
            String content = variable[i];// 给条目赋值
            // Captured per item so each listener reports its own index: the third string reports
            // 2.
            int position = i;
            if (style == STYLE_SERVICE){
                View linearLayout = LayoutInflater.from(getContext()).inflate(R.layout.item_store_service, null);
                itemView = linearLayout.findViewById(R.id.tvType);
                ((TextView)itemView).setText(content);
            }else if(style == STYLE_TEXT){
                itemView = new TextView(context);
                ((TextView) itemView).setGravity(Gravity.CENTER);
                ((TextView)itemView).setText(content);
                ((TextView)itemView).setTextSize(tvSize);
                ((TextView)itemView).setTextColor(Color.parseColor("#333333"));
                ((TextView)itemView).setBackgroundResource(R.drawable.shape_e3e3e3_r4);

            }
            // 设置宽高
            // 设置点击事件
            itemView.setClickable(true);
            // Padding goes through dpToPx, while the margins below are used as given in pixels: pl
            // 8 on a density-2 screen gives 16 px.
            itemView.setPadding(dpToPx(context,pl),dpToPx(context,pt),dpToPx(context,pr),dpToPx(context,pb));
            // Margin params are needed because onMeasure and onLayout cast each child's params to
            // MarginLayoutParams.
            MarginLayoutParams params = new MarginLayoutParams(
                    MarginLayoutParams.WRAP_CONTENT,
                    MarginLayoutParams.WRAP_CONTENT);
            params.setMargins(
                    ml,
                    mt,
                    mr,
                    mb);
            itemView.setLayoutParams(params);
            itemView.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (markClickListener != null)
                    {
                        markClickListener.onMarkClick(position);
                    }
                }
            });
            // Items are appended after any children already present; nothing is removed first.
            addView(itemView);
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 3 dp at density 1.5 is 4.5,
     * plus 0.5 gives 5.
     */
    private int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Copies the list into an array in the same order and hands it to setItemArray; a null list
     * becomes a null array, which adds nothing.
     */
    public void setItems(List<String> viewList,Context context,int tvSize,int pl, int pt, int pr,int pb,int ml, int mt, int mr,int mb){
        String[] strings = null;
        if (viewList != null)
        {
            int size = viewList.size();
            strings = new String[size];
            for (int i = 0; i < size; i++)
            {
                strings[i] = viewList.get(i);
            }
        }
        setItemArray(strings,context,tvSize, pl, pt, pr, pb, ml, mt, mr, mb);
    }

    public void setItemArray(String[] variables,Context context,int tvSize,int pl, int pt, int pr,int pb,int ml, int mt, int mr,int mb)
    {
        //创建item
        createItemViews(variables, context,tvSize, pl, pt, pr, pb, ml, mt, mr, mb);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs)
    {
        // Children inflated from XML into this layout get margin params, matching the casts in
        // onMeasure and onLayout.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        // Rows are regrouped from measured sizes on every layout, so they follow the latest
        // onMeasure.
        rows.clear();
        rowHeights.clear();
        // 当前viewGroup的宽度
        int width = getWidth();
        int childCount = getChildCount();// 子View的个数
        int lineWidth = 0;// 行宽
        int lineHeight = 0;
        // 一行的views
        List<View> lineViews = new ArrayList<View>();
        //child的索引使用
        int childIndex = 0;
        for (; childIndex < childCount; childIndex++)
        {
            View child = getChildAt(childIndex);
            // 获得子的宽高
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (childIndex == 3)
            {
                childIndex = 3;
            }
            // 需要换行
            if (childWidth + lp.leftMargin + lp.rightMargin + lineWidth > width)
            {
                // 记录数据
                rowHeights.add(lineHeight);
                // The finished row is saved before the current child starts a new one. With width
                // 300 and children 120 wide plus 10 px margins on each side, the first two fill
                // 280 and the third (420) starts row 2. A first child wider than the layout
                // records an empty row of height 0 first.
                rows.add(lineViews);
                lineWidth = 0;
                lineViews = new ArrayList<View>();
            }
            // 宽行增加
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin
                    + lp.bottomMargin);
            lineViews.add(child);
        }
        // 记得：：最后一行数据记录
        rowHeights.add(lineHeight);
        // The last row has no following child to trigger its save, so it is added after the loop;
        // with no children this adds one empty row of height 0.
        rows.add(lineViews);
        // 当前行的上定位
        int topL = 0;
        // 行数
        int lineNums = rows.size();
        for (int i = 0; i < lineNums; i++)
        {
            lineViews = rows.get(i);
            lineHeight = rowHeights.get(i);
            // 循环这一个的views
            int left = 0;// 当前行的左定位
            for (int j = 0; j < lineViews.size(); j++)
            {
                View child = lineViews.get(j);
                // 当为gone的时候不对其进行定位
                if (child.getVisibility() == View.GONE)
                {
                    // Gone children keep their place in rows but are not positioned and add no
                    // width to left.
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // 算上left的边
                int lc = left + lp.leftMargin;
                int tc = topL + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);
                left += child.getMeasuredWidth() + lp.rightMargin
                        + lp.leftMargin;
            }
            // The next row's top is the sum of the heights of the rows above it. For example,
            // with heights 40 then 50, row 2 starts at 40 and row 3 starts at 90.
            topL += lineHeight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // super.onMeasure sets a provisional size that setMeasuredDimension replaces at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 父容器的属性
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int width = 0;
        int height = 0;
        // 行宽
        int lineWidth = 0;
        // 该viewGroup 有几个子view
        int cCount = getChildCount();
        // Each child is measured with the parent's specs, and its width with margins is added to
        // the current row until it would pass sizeWidth.
        for (int i = 0; i < cCount; i++)
        {
            View child = getChildAt(i);
            // 测量每个子View的宽高
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // 得到LayoutParams
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // 他的宽和高
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // 需要换行
            if (lineWidth + childWidth > sizeWidth)
            {
                // 对比得到最大的宽度
                width = Math.max(width, Math.max(lineWidth, childWidth));
                // 重新开启一行，开始记录
                lineWidth = childWidth;
                // 叠加高度
                height += childHeight;
            } else
            {
                Math.max(height, childHeight);
                lineWidth += childWidth;
            }

            // 如果是最后一个，则将当前记录的最大宽度和当前lineWidth做比较
            if (i == cCount - 1)
            {
                // The last child closes the final row: width becomes the widest row and its height
                // is added. Four 40 px high children, two per row, give 40 from the row break plus
                // 40 here, so 80.
                width = Math.max(width, lineWidth);
                height += childHeight;
            }
        }
        // An EXACTLY spec takes the parent's size; AT_MOST and UNSPECIFIED use the computed
        // content size, so wrap_content follows the rows.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? sizeWidth
                : width, heightMode == MeasureSpec.EXACTLY ? sizeHeight
                : height);
    }

    /**
     * Taps are reported only while a listener is set; with null, clicks do nothing.
     */
    public void setMarkClickListener(OnMarkClickListener markClickListener)
    {
        this.markClickListener = markClickListener;
    }

    /**
     * Affects only items created after this call, since createItemViews reads style for each item.
     */
    public void setStyle(int style) {
        this.style = style;
    }
}
