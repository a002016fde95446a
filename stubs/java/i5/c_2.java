// Stand-in for SmartRefreshLayout 1.x's SpinnerStyle under its obfuscated name
// (SmartRefreshLayout 1.x is not served by a registry). d: the header or footer moves with the
// content.
package i5;

public final class c_2 {
    public static final c_2 d = new c_2();

    private c_2() {
    }
}
