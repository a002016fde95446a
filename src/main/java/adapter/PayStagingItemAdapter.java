/*
 * Shows each repayment entry of an instalment plan in the platform's two-line list item, with
 * stagingCount on the first line and datePrice on the second.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanvitec.carok.bean.PayStagingBean;

import java.util.List;

/**
 * 一个分期方案的还款明细：左为期数（订金、第n期、年份），右为还款日与金额
 */
public class PayStagingItemAdapter extends ArrayAdapter<PayStagingBean.PayStagingItemBean> {

    public PayStagingItemAdapter(Context context, List<PayStagingBean.PayStagingItemBean> items) {
        // text1 is named as the field ArrayAdapter fills, so the default bind writes the item's
        // toString there before getView replaces it; text2 is set only in getView.
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).stagingCount);
        ((TextView) view.findViewById(android.R.id.text2)).setText(getItem(position).datePrice);
        return view;
    }
}
