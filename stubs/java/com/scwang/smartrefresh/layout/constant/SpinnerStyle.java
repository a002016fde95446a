// Stand-in for SmartRefreshLayout 1.x's SpinnerStyle (SmartRefreshLayout 1.x is not served by a
// registry). Translate: the header or footer moves with the content.
package com.scwang.smartrefresh.layout.constant;

/**
 * Only Translate is defined. The library also has other styles, such as Scale and FixedBehind.
 */
public final class SpinnerStyle {
    public static final SpinnerStyle Translate = new SpinnerStyle();

    private SpinnerStyle() {
    }
}
