// Stand-in for the app's adapter base on BaseRecyclerViewAdapterHelper 2.x, under its obfuscated
// name (the library is not served by a registry): one row layout, rows bound through k0, the rows
// set through setData.
package q4;

public abstract class d_2<T> extends o3.a_2<T, c_2> {
    public d_2(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void p(c_2 helper, T item) {
        k0(helper, item);
    }

    /** Shows these rows in place of the ones shown. */
    public void setData(java.util.List<T> data) {
        setNewData(data);
    }

    /** Binds one row. */
    protected abstract void k0(c_2 helper, T item);
}
