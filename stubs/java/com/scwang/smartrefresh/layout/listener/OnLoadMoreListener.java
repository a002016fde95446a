// Stand-in for SmartRefreshLayout 1.x's OnLoadMoreListener (SmartRefreshLayout 1.x is not served
// by a registry).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
