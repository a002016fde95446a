// Stand-in for SmartRefreshLayout 1.x's RefreshHeader under its obfuscated name
// (SmartRefreshLayout 1.x is not served by a registry).
package h5;

import com.scwang.smartrefresh.layout.api.RefreshInternal;

public interface f_2 extends RefreshInternal {
}
