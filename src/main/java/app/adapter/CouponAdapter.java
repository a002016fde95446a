/*
 * Binds each unused coupon into an item_coupons row, loading its icon as a rounded image from
 * AppConfig.baseUrl plus the icon path and showing its validity period.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseItemAdapter;
import app.base.BaseItemHolder;
import app.common.AppConfig;
import app.common.ImageLoader2;
import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.MyCouponsBean;

public class CouponAdapter extends BaseItemAdapter<MyCouponsBean.CouponUnBean> {

  public CouponAdapter() {
    super(R.layout.item_coupons);
  }

  @Override
  protected void convert(BaseItemHolder holder, MyCouponsBean.CouponUnBean itemData) {
    ImageLoader2.loadRoundImage(context, AppConfig.baseUrl + itemData.getCoupon_icon(),
        (ImageView) holder.getView(R.id.iv_events));

    TextView tvCs = (TextView) holder.getView(R.id.tv_events_subtitle);
    // The text reads "有效期： begin 至 end", with both times shown exactly as the bean returns them.
    tvCs.setText("有效期： " + itemData.getBegine_time() + " 至 " + itemData.getEnd_time());
  }
}
