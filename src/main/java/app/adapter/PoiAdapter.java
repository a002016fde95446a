/*
 * Shows each map POI search result in a jjjy_add_item row, with its title in tvPoiName and its
 * snippet text in tvAdd.
 */
package app.adapter;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitec.carok.R;

import java.util.List;

public class PoiAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {
    public PoiAdapter(List<PoiItem> list) {
        super(R.layout.jjjy_add_item, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PoiItem tipBean) {
        baseViewHolder.setText(R.id.tvPoiName, tipBean.getTitle());
        baseViewHolder.setText(R.id.tvAdd, tipBean.getSnippet());
    }
}
