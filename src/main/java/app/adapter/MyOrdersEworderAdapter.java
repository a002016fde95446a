/*
 * Renders order rows from EworderBean with a status line chosen from three string resources, the
 * series name, the plate and the plan name. Taps on the detail view reach the host through the
 * child-click listener.
 */
package app.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.MyOrdersBean;

public class MyOrdersEworderAdapter extends BaseQuickAdapter<MyOrdersBean.EworderBean, BaseViewHolder> {

    public MyOrdersEworderAdapter() {
        super(R.layout.item_orders_ew);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrdersBean.EworderBean bean) {

        TextView tv_des = helper.getView(R.id.tv_des);
        // If audit_list is "0" the row shows the in-progress text. Otherwise audit_status "1"
        // shows the done text and any other value the third string. equals is called on both
        // values, so neither may be null.
        tv_des.setText(bean.getAudit_list().equals("0")?mContext.getString(R.string.order_ing):(bean.getAudit_status().equals("1")? mContext.getString(R.string.order_done_in):mContext.getString(R.string.order_non)));

        TextView tv_events_title = helper.getView(R.id.tv_events_title);
        tv_events_title.setText(bean.getTrain_name());

        TextView tv_events_subtitle = helper.getView(R.id.tv_events_subtitle);
        tv_events_subtitle.setText(bean.getLicenseplate());

        TextView tv_type = helper.getView(R.id.tv_type);
        tv_type.setText(bean.getPlanname());

        // The host tells this tap apart by the iv_to_info id in its child-click callback.
        helper.addOnClickListener(R.id.iv_to_info);

    }

}
