// Stand-in for BaseRecyclerViewAdapterHelper's BaseViewHolder under the second obfuscated name
// the app uses (the library is not served by a registry).
package e.f.a.c.a;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public class b_2 extends BaseViewHolder {
    public b_2(View view) {
        super(view);
    }

    /** setText */
    public b_2 a(int viewId, CharSequence value) {
        setText(viewId, value);
        return this;
    }
}
