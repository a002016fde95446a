/*
 * Renders instalment insurance bill rows. Each row shows the amount still to repay, the current
 * period and the total number of periods, and the bill name with its payment type. The adapter
 * starts with no data for the caller to supply.
 */
package app.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.MyBillsBean;

public class MyBillsInsuranceAdapter extends BaseQuickAdapter<MyBillsBean.InsuranceBean, BaseViewHolder> {

    public MyBillsInsuranceAdapter() {
        super(R.layout.item_my_bills_in);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyBillsBean.InsuranceBean bean) {

        TextView tv_price = helper.getView(R.id.tv_price);
        tv_price.setText("待还款 "+bean.getPrcie()+" 元");

        TextView tv_type = helper.getView(R.id.tv_current_period);
        // With current period 3 and 12 in total, this reads "当前 3 期" and the next line "共 12 期",
        // shown together as period 3 of 12.
        tv_type.setText("当前 "+bean.getCurrentperiod()+" 期");

        TextView tv_total_period = helper.getView(R.id.tv_total_period);
        tv_total_period.setText("共 "+bean.getTotalperiods()+" 期");

        TextView tv_type_in = helper.getView(R.id.tv_type);
        // The bill name and payment type are joined by a middle dot, as in the claims rows.
        tv_type_in.setText(bean.getBillname()+"·"+bean.getPaytype());

    }

}
