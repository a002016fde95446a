/*
 * Binds each coupon DTO to one item_integral_coupon row, copying title, discount amount, points
 * needed and validity period straight into their text views.
 */
package adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.VIPOpenedRightBean;

import java.util.List;

/**
 * 积分可兑换的优惠券：名称、面额、所需积分、有效期
 */
public class CouponAdapter extends BaseQuickAdapter<VIPOpenedRightBean.CouponDTO, BaseViewHolder> {
    public CouponAdapter(List<VIPOpenedRightBean.CouponDTO> data) {
        super(R.layout.item_integral_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VIPOpenedRightBean.CouponDTO item) {
        helper.setText(R.id.tvTitle, item.getTitle());
        helper.setText(R.id.tvMoney, item.getAm_dis());
        // The points figure gets a “积分” suffix, so a value of 500 reads “500积分”.
        helper.setText(R.id.tvIntegral, item.getExchange_integral() + "积分");
        helper.setText(R.id.tvPeriod, item.getPeriod());
    }
}
