/*
 * Binds member rewards to rows: BaseQuickAdapter inflates item_vip_right_view for each ListDTO,
 * and convert fills the label, intro text and image from that one item.
 */
package com.lanvitec.carok.d;

import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.VIPOpenedRightBean;

import java.util.List;

import app.common.ImageLoader2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The member rewards in the same row layout as VipOpenedRightAdapter: name, info and icon1.
 */
public class VipRewardAdapter extends BaseQuickAdapter<VIPOpenedRightBean.ListDTO, BaseViewHolder> {
    public VipRewardAdapter(List<VIPOpenedRightBean.ListDTO> list) {
        super(R.layout.item_vip_right_view, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, VIPOpenedRightBean.ListDTO item) {
        holder.setText(R.id.tvLabel, item.getName());
        holder.setText(R.id.tvIntro, item.getInfo());
        // ImageLoader2 loads icon1 into the img view, using the row view's own context rather than
        // one held by the adapter.
        ImageLoader2.loadImage(holder.itemView.getContext(), item.getIcon1(), holder.getView(R.id.img));
    }
}
