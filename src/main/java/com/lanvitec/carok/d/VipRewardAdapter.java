package com.lanvitec.carok.d;

import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.VIPOpenedRightBean;

import java.util.List;

import app.common.ImageLoader2;
import e.f.a.c.a.a_2;
import e.f.a.c.a.b_2;

/**
 * The member rewards in the same row layout as VipOpenedRightAdapter: name, info and icon1.
 */
public class VipRewardAdapter extends a_2<VIPOpenedRightBean.ListDTO, b_2> {
    public VipRewardAdapter(List<VIPOpenedRightBean.ListDTO> list) {
        super(R.layout.item_vip_right_view, list);
    }

    @Override
    protected void a(b_2 holder, VIPOpenedRightBean.ListDTO item) {
        holder.a(R.id.tvLabel, item.getName());
        holder.a(R.id.tvIntro, item.getInfo());
        ImageLoader2.loadImage(holder.itemView.getContext(), item.getIcon1(), holder.getView(R.id.img));
    }
}
