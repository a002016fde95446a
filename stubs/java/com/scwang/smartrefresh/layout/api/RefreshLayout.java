// Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface (SmartRefreshLayout 1.x is not
// served by a registry). The listeners receive the layout under this type.
package com.scwang.smartrefresh.layout.api;

/**
 * This is empty here, while the library's RefreshLayout declares the layout's methods, such as
 * finishRefresh, for listeners to call.
 */
public interface RefreshLayout {
}
