// Stand-in for SmartRefreshLayout 1.x's RefreshState under its obfuscated name
// (SmartRefreshLayout 1.x is not served by a registry).
package i5;

public enum b_2 {
    None, PullDownToRefresh, PullUpToLoad, Refreshing, Loading, RefreshFinish, LoadFinish
}
