// Stand-in for SmartRefreshLayout 1.x's RefreshKernel (SmartRefreshLayout 1.x is not served by a
// registry). Only passed to a header's onInitialized.
package com.scwang.smartrefresh.layout.api;

/**
 * This has no methods here, while the library's kernel declares many.
 */
public interface RefreshKernel {
}
