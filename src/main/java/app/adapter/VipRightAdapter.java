/*
 * Lists VIP rights with a name, info text and picture. The row layout is chosen once in the
 * constructor from isOpen: the open layout when true, item_vip_right_view otherwise.
 */
package app.adapter;

import android.graphics.Color;

import app.common.ImageLoader2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.VIPRightBean;

import java.util.List;

public class VipRightAdapter extends BaseQuickAdapter<VIPRightBean.RightsDTO.ListDTO, BaseViewHolder> {
    /**
     * Set only at construction, so the layout and text colors can't change without creating a new
     * adapter.
     */
    private boolean isOpen;
    public VipRightAdapter(List<VIPRightBean.RightsDTO.ListDTO> list, boolean isOpen) {
        super(isOpen ? R.layout.item_vip_right_view_open : R.layout.item_vip_right_view, list);
        this.isOpen=isOpen;
    }

    @Override
    protected void convert(BaseViewHolder holder, VIPRightBean.RightsDTO.ListDTO item) {
        // For the closed layout, both text views are set to #333333 on every bind; the open layout
        // keeps its own text colors.
        if(!isOpen) {
            holder.setTextColor(R.id.tvLabel,Color.parseColor("#333333"));
            holder.setTextColor(R.id.tvIntro,Color.parseColor("#333333"));
        }
        holder.setText(R.id.tvLabel,item.getName());
        holder.setText(R.id.tvIntro,item.getInfo());
        ImageLoader2.loadImage(holder.itemView.getContext(),item.getPic(),holder.getView(R.id.img));
    }
}
