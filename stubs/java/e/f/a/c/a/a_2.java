// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter under the second obfuscated name
// the app uses (the library is not served by a registry): rows bound through a(holder, item).
package e.f.a.c.a;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public abstract class a_2<T, K extends b_2> extends BaseQuickAdapter<T, K> {
    public a_2(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(K helper, T item) {
        a(helper, item);
    }

    /** convert */
    protected abstract void a(K helper, T item);

    /** setNewData */
    public void a(List<T> data) {
        setNewData(data);
    }

    /** getData */
    public List<T> b() {
        return getData();
    }

    /** setOnItemClickListener */
    public void a(g_2 listener) {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                listener.a(a_2.this, view, position);
            }
        });
    }

    /** OnItemClickListener */
    public interface g_2 {
        void a(a_2 adapter, View view, int position);
    }
}
