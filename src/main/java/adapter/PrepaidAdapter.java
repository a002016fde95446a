package adapter;

import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.PrepaidBean;

import java.util.List;

/**
 * 话费充值面额，选中的一项描蓝边
 */
public class PrepaidAdapter extends o3.a_2<PrepaidBean, o3.b_2> {
    public PrepaidAdapter(List<PrepaidBean> data) {
        super(R.layout.item_prepaid, data);
    }

    @Override
    protected void p(o3.b_2 helper, PrepaidBean item) {
        helper.k(R.id.tvTitle, item.getTitle());
        helper.k(R.id.tvPrice, String.format("售价%s元", item.getXPrice()));
        helper.g(R.id.llItem, item.isCheck() ? R.drawable.shape_3377ff_r4_stroke : R.drawable.shape_d8d8d8_r4_stroke);
    }
}
