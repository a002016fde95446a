package adapter;

import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.VIPOpenedRightBean;

import java.util.List;

/**
 * 积分可兑换的优惠券：名称、面额、所需积分、有效期
 */
public class CouponAdapter extends o3.a_2<VIPOpenedRightBean.CouponDTO, o3.b_2> {
    public CouponAdapter(List<VIPOpenedRightBean.CouponDTO> data) {
        super(R.layout.item_integral_coupon, data);
    }

    @Override
    protected void p(o3.b_2 helper, VIPOpenedRightBean.CouponDTO item) {
        helper.k(R.id.tvTitle, item.getTitle());
        helper.k(R.id.tvMoney, item.getAm_dis());
        helper.k(R.id.tvIntegral, item.getExchange_integral() + "积分");
        helper.k(R.id.tvPeriod, item.getPeriod());
    }
}
