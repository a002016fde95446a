/*
 * Backs a list of customizable insurance levels with one TextView per CustomizeInsuranceBean.
 * getView reuses recycled rows through a ViewHolder kept in the view tag. It then applies selected
 * or normal styling from the bean's isClick flag, hides the "不投保" level, and shows the level text
 * after AppUtils.formatCount. The list is held by reference, so the adapter always reads the
 * caller's current beans.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.common.AppUtils;
import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.CustomizeInsuranceBean;

import java.util.ArrayList;

public class CustomizeInsuranceAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<CustomizeInsuranceBean> insurances;

    public CustomizeInsuranceAdapter(Context context, ArrayList<CustomizeInsuranceBean> insurances) {
        this.context = context;
        this.insurances = insurances;
    }

    @Override
    public int getCount() {
        return insurances.size();
    }

    @Override
    public Object getItem(int position) {
        return insurances.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;
        ViewHolder viewHolder;

        // A row is inflated only when no recycled view is offered; otherwise the holder stored in
        // its tag is reused and only its contents are rebound.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.customize_item_layout, null);

            viewHolder.label = (TextView) view.findViewById(R.id.customize_insurance_tv);
            view.setTag(viewHolder);

        } else {

            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();

        }

        // Both branches set text color and background, so a recycled row never keeps the previous
        // item's selected or normal look.
        if (insurances.get(position).isClick) {

            viewHolder.label.setBackgroundResource(R.mipmap.customize_select_img);
            viewHolder.label.setTextColor(context.getResources().getColor(R.color.bottom_select_tv_color));

        } else {

            viewHolder.label.setTextColor(context.getResources().getColor(R.color.agree_cb_color));
            viewHolder.label.setBackgroundResource(R.mipmap.customize_normal_img);

        }

        // The "不投保" entry is hidden with GONE instead of being removed, so positions still line up
        // with the list and getCount.
        if (insurances.get(position).level.equals("不投保")) {

            viewHolder.label.setVisibility(View.GONE);

        } else {

            viewHolder.label.setVisibility(View.VISIBLE);

        }

        viewHolder.label.setText(AppUtils.formatCount(insurances.get(position).level));

        return view;
    }

    class ViewHolder {

        TextView label;

    }
}
