// Stand-in for SmartRefreshLayout 1.x's OnLoadMoreListener under its obfuscated name
// (SmartRefreshLayout 1.x is not served by a registry).
package n5;

import h5.i_2;

public interface b_2 {
    /** onLoadMore */
    void c(i_2 refreshLayout);
}
