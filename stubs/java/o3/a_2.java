// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter under its obfuscated name
// (2.x is not served by a registry), with its obfuscated listener types and context field w.
package o3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public abstract class a_2<T, K extends b_2> extends BaseQuickAdapter<T, K> {
    /** mContext */
    protected Context w;

    public a_2(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public a_2(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        K holder = super.onCreateViewHolder(parent, viewType);
        w = mContext;
        return holder;
    }

    /** setOnItemClickListener */
    public void e0(g_2 listener) {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                listener.a(a_2.this, view, position);
            }
        });
    }

    /** setOnItemChildClickListener */
    public void c0(f_2 listener) {
        setOnItemChildClickListener((adapter, view, position) -> listener.a(this, view, position));
    }

    /** OnItemClickListener */
    public interface g_2 {
        void a(a_2 adapter, View view, int position);
    }

    /** OnItemChildClickListener */
    public interface f_2 {
        void a(a_2 adapter, View view, int position);
    }
}
