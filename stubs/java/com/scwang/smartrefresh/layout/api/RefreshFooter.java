// Stand-in for SmartRefreshLayout 1.x's RefreshFooter (SmartRefreshLayout 1.x is not served by a
// registry).
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** Returns whether the footer shows the no-more-data state. */
    boolean setNoMoreData(boolean noMoreData);
}
