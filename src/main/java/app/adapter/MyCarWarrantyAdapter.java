package app.adapter;

import android.widget.TextView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.MyCarWarrantyBean;

public class MyCarWarrantyAdapter extends q4.d_2<MyCarWarrantyBean> {

    public MyCarWarrantyAdapter() {
        super(R.layout.item_my_car_warranty);
    }

    @Override
    protected void k0(q4.c_2 helper, MyCarWarrantyBean bean) {
        TextView tv_position = (TextView) helper.d(R.id.tv_position);
        // Appending "" turns the int position into text. A bare int passed to TextView.setText
        // would be read as a string resource id.
        tv_position.setText(helper.getPosition() + "");
    }
}
