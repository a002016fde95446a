// Stand-in for SmartRefreshLayout 1.x's RefreshLayout under the obfuscated name the app uses
// (SmartRefreshLayout 1.x is not served by a registry).
package h5;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface i_2 extends RefreshLayout {
}
