// Stand-in for SmartRefreshLayout 1.x's OnRefreshListener under its obfuscated name
// (SmartRefreshLayout 1.x is not served by a registry).
package n5;

import h5.i_2;

public interface d_2 {
    /** onRefresh */
    void d(i_2 refreshLayout);
}
