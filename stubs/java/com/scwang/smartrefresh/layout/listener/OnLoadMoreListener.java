// Stand-in for SmartRefreshLayout 1.x's OnLoadMoreListener (SmartRefreshLayout 1.x is not served
// by a registry). It is the same listener as the obfuscated n5.b_2 the layout calls.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import h5.i_2;
import n5.b_2;

public interface OnLoadMoreListener extends b_2 {
    void onLoadMore(RefreshLayout refreshLayout);

    @Override
    default void c(i_2 refreshLayout) {
        onLoadMore(refreshLayout);
    }
}
