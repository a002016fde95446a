package app.adapter;

import android.widget.TextView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.MyOrdersBean;

public class MyOrdersEworderAdapter extends q4.d_2<MyOrdersBean.EworderBean> {

    public MyOrdersEworderAdapter() {
        super(R.layout.item_orders_ew);
    }

    @Override
    protected void k0(q4.c_2 helper, MyOrdersBean.EworderBean bean) {

        TextView tv_des = (TextView) helper.d(R.id.tv_des);
        // Both getters must return non-null strings, since equals is called on them. Audit_list
        // "0" picks order_ing. Otherwise audit_status "1" picks order_done_in, and any other value
        // picks order_non.
        tv_des.setText(bean.getAudit_list().equals("0")?w.getString(R.string.order_ing):(bean.getAudit_status().equals("1")? w.getString(R.string.order_done_in):w.getString(R.string.order_non)));

        TextView tv_events_title = (TextView) helper.d(R.id.tv_events_title);
        tv_events_title.setText(bean.getTrain_name());

        TextView tv_events_subtitle = (TextView) helper.d(R.id.tv_events_subtitle);
        tv_events_subtitle.setText(bean.getLicenseplate());

        TextView tv_type = (TextView) helper.d(R.id.tv_type);
        tv_type.setText(bean.getPlanname());

        helper.b(R.id.iv_to_info);

    }

}
