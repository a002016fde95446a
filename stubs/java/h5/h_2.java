// Stand-in for SmartRefreshLayout 1.x's RefreshKernel under its obfuscated name
// (SmartRefreshLayout 1.x is not served by a registry). Only passed to a header's h(...).
package h5;

public interface h_2 {
}
