// Stand-in for SmartRefreshLayout 1.x's RefreshFooter under its obfuscated name
// (SmartRefreshLayout 1.x is not served by a registry).
package h5;

import com.scwang.smartrefresh.layout.api.RefreshInternal;

public interface e_2 extends RefreshInternal {
    /** setNoMoreData: returns whether the footer shows the no-more-data state */
    boolean c(boolean noMoreData);
}
