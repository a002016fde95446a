package app.attr;

import com.lanvitec.carok.R;

/**
 * 自定义控件 obtainStyledAttributes 用的属性数组，下标即控件读取时用的序号。
 * 属性 id 须按数组顺序递增，所以 attrs.xml 里按同样顺序声明这些 attr。
 */
public class StyleableIds {
    /**
     * TitleView：0 隐藏返回键（boolean），1 背景颜色资源（reference），2 标题（string）
     */
    public static final int[] TITLE_VIEW = {
            R.attr.hideBack, R.attr.titleBackground, R.attr.titleText};

    /**
     * SignView：0 笔迹颜色（color），1 笔迹粗细（dimension）
     */
    public static final int[] SIGN_VIEW = {R.attr.signLineColor, R.attr.signLineWidth};

    /**
     * FrameLayoutWithHole：0 遮罩颜色（color），1 圆角（float），2、3 镂空中心 x、y（float）
     */
    public static final int[] FrameLayoutWithHole = {
            R.attr.overlayColor, R.attr.holeCornerRadius, R.attr.holeCenterX, R.attr.holeCenterY};

    /**
     * PageIndicatorView：0 圆点半径，1 pager 指示器圆角，2 pager 指示器高，3 pager 指示器长，
     * 4 圆点间距，5 未选中颜色，6 方向（enum），7 矩形圆角，8 矩形高，9 矩形宽，10 选中颜色，
     * 11 间距，12 样式（enum）
     */
    public static final int[] pageIndicatorView = {
            R.attr.indicatorCircleRadius, R.attr.indicatorItemRadius, R.attr.indicatorItemHeight,
            R.attr.indicatorItemLength, R.attr.indicatorCirclePadding, R.attr.indicatorUnselectedColor,
            R.attr.indicatorOrientation, R.attr.indicatorRectRadius, R.attr.indicatorRectHeight,
            R.attr.indicatorRectWidth, R.attr.indicatorSelectedColor, R.attr.indicatorSpacing,
            R.attr.indicatorStyle};
}
