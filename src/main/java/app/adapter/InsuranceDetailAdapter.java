/*
 * Lists the insurance items of an order detail, showing a name and a price only for items marked
 * as bought. Rows are reused through a holder in the view tag. Unbought items stay in the adapter
 * with their content layout set to GONE, so getCount still equals the full list size.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.MyOrderDetailInBean;

import java.util.ArrayList;

public class InsuranceDetailAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<MyOrderDetailInBean.ListBean> items;

    public InsuranceDetailAdapter(Context context, ArrayList<MyOrderDetailInBean.ListBean> items) {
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

        View view;
        ViewHolder viewHolder;

        if (convertView == null) {

            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.insurance_detail_item_layout, null);

            viewHolder.nameView = (TextView) view.findViewById(R.id.insurance_detail_left_name_tv);
            viewHolder.priceView = (TextView) view.findViewById(R.id.insurance_detail_right_price_tv);
            viewHolder.contentLayout = (RelativeLayout) view.findViewById(R.id.item_content);
            view.setTag(viewHolder);

        } else {

            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        // Only an is_buy value of exactly "1" counts as bought; any other string hides the row's
        // content.
        if (items.get(position).getIs_buy().equals("1")) {

            viewHolder.contentLayout.setVisibility(View.VISIBLE);
            // An empty type_price shows the bare name; otherwise type_price is appended in
            // parentheses, so name "A" with type_price "B" shows "A(B)".
            if (items.get(position).getType_price().equals("")) {

                viewHolder.nameView.setText(items.get(position).getName());

            } else {

                viewHolder.nameView.setText(items.get(position).getName() + "(" + items.get(position).getType_price() + ")");
            }

            // The price shown is is_buy_price as given, separate from the type_price placed beside
            // the name.
            viewHolder.priceView.setText(items.get(position).getIs_buy_price());
        } else {
            // Only the inner content layout is hidden, so the outer row still occupies its
            // position in the list.
            viewHolder.contentLayout.setVisibility(View.GONE);
        }


        return view;
    }

    class ViewHolder {

        TextView nameView;
        TextView priceView;
        RelativeLayout contentLayout;
    }
}
