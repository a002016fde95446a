/*
 * Binds each rights group to an item_rights row holding a nested RecyclerView filled with that
 * group's rights.
 */
package app.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.VIPRightBean;

import java.util.List;

/**
 * One row per group of rights; each group lists its rights four to a line through
 * VipRightAdapter in its open layout.
 */
public class RightsAdapter extends BaseQuickAdapter<VIPRightBean.RightsDTO, BaseViewHolder> {
    public RightsAdapter(List<VIPRightBean.RightsDTO> list) {
        super(R.layout.item_rights, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, VIPRightBean.RightsDTO item) {
        RecyclerView rightList = holder.getView(R.id.rv);
        // Both the grid manager and the inner adapter are rebuilt on each bind, so a recycled row
        // never keeps the previous group's items.
        rightList.setLayoutManager(new GridLayoutManager(holder.itemView.getContext(), 4));
        rightList.setAdapter(new VipRightAdapter(item.getList(), true));
    }
}
