/*
 * Binds the home discover list: BaseQuickAdapter inflates item_home_discover for each ListBean in
 * the given list, and convert writes only that item's title into the row's tvTitle.
 */
package com.lanvitec.carok.d;

import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.HomeDiscoverBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The home discover list: one row a news item, showing its title.
 */
public class DiscoverAdapter extends BaseQuickAdapter<HomeDiscoverBean.ListBean, BaseViewHolder> {
    public DiscoverAdapter(List<HomeDiscoverBean.ListBean> list) {
        super(R.layout.item_home_discover, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeDiscoverBean.ListBean item) {
        holder.setText(R.id.tvTitle, item.getTitle());
    }
}
