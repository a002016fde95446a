// Stand-in for SmartRefreshLayout 1.x's RefreshHeader (SmartRefreshLayout 1.x is not served by a
// registry).
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
