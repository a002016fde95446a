/*
 * Renders claim-payout bill rows showing the paid amount in yuan and the bill name joined to the
 * payment type. The adapter starts with no data, and the caller supplies it.
 */
package app.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.MyBillsBean;

public class MyBillsClaimsAdapter extends BaseQuickAdapter<MyBillsBean.ClaimsBean, BaseViewHolder> {

    public MyBillsClaimsAdapter() {
        super(R.layout.item_my_bills);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyBillsBean.ClaimsBean bean) {

        TextView tv_pay_num = helper.getView(R.id.tv_pay_num);
        // A price of 500 shows the payout label with 500 and the yuan unit, with spaces on both
        // sides of the number.
        tv_pay_num.setText("赔付 "+bean.getPrcie()+" 元");

        TextView tv_type = helper.getView(R.id.tv_type);
        // The name and type are joined by a middle dot with no spaces.
        tv_type.setText(bean.getBillname()+"·"+bean.getPaytype());

    }

}
