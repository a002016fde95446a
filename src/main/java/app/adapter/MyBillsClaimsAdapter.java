package app.adapter;

import android.widget.TextView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.MyBillsBean;

public class MyBillsClaimsAdapter extends q4.d_2<MyBillsBean.ClaimsBean> {

    public MyBillsClaimsAdapter() {
        super(R.layout.item_my_bills);
    }

    @Override
    protected void k0(q4.c_2 helper, MyBillsBean.ClaimsBean bean) {

        TextView tv_pay_num = (TextView) helper.d(R.id.tv_pay_num);
        // The claim amount from getPrcie goes in as-is between the fixed prefix and the yuan
        // suffix.
        tv_pay_num.setText("赔付 "+bean.getPrcie()+" 元");

        TextView tv_type = (TextView) helper.d(R.id.tv_type);
        // Bill name and pay type are joined by a middle dot.
        tv_type.setText(bean.getBillname()+"·"+bean.getPaytype());

    }

}
