/*
 * Binds each top-up option to an item_prepaid row; the selected state lives in each bean's check
 * flag, so moving the highlight means updating the beans and refreshing the list.
 */
package adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.PrepaidBean;

import java.util.List;

/**
 * 话费充值面额，选中的一项描蓝边
 */
public class PrepaidAdapter extends BaseQuickAdapter<PrepaidBean, BaseViewHolder> {
    public PrepaidAdapter(List<PrepaidBean> data) {
        super(R.layout.item_prepaid, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrepaidBean item) {
        helper.setText(R.id.tvTitle, item.getTitle());
        // The price is shown as “售价…元”, e.g. an XPrice of 30 gives “售价30元”.
        helper.setText(R.id.tvPrice, String.format("售价%s元", item.getXPrice()));
        // Both branches set a background, so a recycled row never keeps the highlight of an
        // earlier item.
        helper.setBackgroundRes(R.id.llItem, item.isCheck() ? R.drawable.shape_3377ff_r4_stroke : R.drawable.shape_d8d8d8_r4_stroke);
    }
}
