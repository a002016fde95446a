/*
 * Lists warranty entries, and each row shows only its position number. No field of the bean is
 * read.
 */
package app.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.MyCarWarrantyBean;

public class MyCarWarrantyAdapter extends BaseQuickAdapter<MyCarWarrantyBean, BaseViewHolder> {

    public MyCarWarrantyAdapter() {
        super(R.layout.item_my_car_warranty);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCarWarrantyBean bean) {
        TextView tv_position = helper.getView(R.id.tv_position);
        // Adding "" turns the int into a String, so setText does not treat it as a resource id.
        // The value is the holder's layout position, which counts any header views.
        tv_position.setText(helper.getPosition() + "");
    }
}
