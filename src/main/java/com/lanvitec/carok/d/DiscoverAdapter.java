package com.lanvitec.carok.d;

import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.HomeDiscoverBean;

import java.util.List;

import e.f.a.c.a.a_2;
import e.f.a.c.a.b_2;

/**
 * The home discover list: one row a news item, showing its title.
 */
public class DiscoverAdapter extends a_2<HomeDiscoverBean.ListBean, b_2> {
    public DiscoverAdapter(List<HomeDiscoverBean.ListBean> list) {
        super(R.layout.item_home_discover, list);
    }

    @Override
    protected void a(b_2 holder, HomeDiscoverBean.ListBean item) {
        holder.a(R.id.tvTitle, item.getTitle());
    }
}
