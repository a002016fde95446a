// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseViewHolder under its obfuscated name
// (2.x is not served by a registry).
package o3;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public class b_2 extends BaseViewHolder {
    public b_2(View view) {
        super(view);
    }
}
