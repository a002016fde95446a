// Stand-in for SmartRefreshLayout 1.x's RefreshState (SmartRefreshLayout 1.x is not served by a
// registry).
package com.scwang.smartrefresh.layout.constant;

/**
 * Only some of the library's states are here. The library has more, such as ReleaseToRefresh.
 */
public enum RefreshState {
    None, PullDownToRefresh, PullUpToLoad, Refreshing, Loading, RefreshFinish, LoadFinish
}
