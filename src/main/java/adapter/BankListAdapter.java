/*
 * Lists bank entries one per row in the platform's single-line list item, showing each entry's
 * bankname.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanvitec.carok.bean.BankListBean;

import java.util.List;

/**
 * 车险分期支持的银行，一行一个银行名
 */
public class BankListAdapter extends ArrayAdapter<BankListBean> {

    public BankListAdapter(Context context, List<BankListBean> banks) {
        super(context, android.R.layout.simple_list_item_1, banks);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The platform row is a lone TextView; the default text ArrayAdapter writes (the item's
        // toString) is overwritten with bankname.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).bankname);
        return view;
    }
}
