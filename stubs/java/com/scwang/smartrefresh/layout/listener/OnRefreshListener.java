// Stand-in for SmartRefreshLayout 1.x's OnRefreshListener (SmartRefreshLayout 1.x is not served
// by a registry). It is the same listener as the obfuscated n5.d_2 the layout calls.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import h5.i_2;
import n5.d_2;

public interface OnRefreshListener extends d_2 {
    void onRefresh(RefreshLayout refreshLayout);

    @Override
    default void d(i_2 refreshLayout) {
        onRefresh(refreshLayout);
    }
}
