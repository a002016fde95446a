/*
 * Backs a ListView of a plan's insurance items from a list held by reference, inflating
 * insurance_item_layout only when no view can be recycled and showing each item's name and value.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.InsurancePlanBean;

import java.util.List;

import app.common.AppUtils;

/**
 * A plan's insurance items: the name and, for an item the plan buys ("1"), its cover; else "不投保".
 */
public class InsuranceItemAdapter extends BaseAdapter {

    private final Context context;
    private final List<InsurancePlanBean.ListBean> items;

    public InsuranceItemAdapter(Context context, List<InsurancePlanBean.ListBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.insurance_item_layout, parent, false);
        // is_buy is compared as a string, so only exactly "1" counts as bought, and a null is_buy
        // gives "不投保" rather than failing; a bought item shows its type through
        // AppUtils.formatCount.
        InsurancePlanBean.ListBean item = items.get(position);
        ((TextView) view.findViewById(R.id.tvName)).setText(item.name);
        ((TextView) view.findViewById(R.id.tvValue)).setText("1".equals(item.is_buy) ? AppUtils.formatCount(item.type) : "不投保");
        return view;
    }
}
