/*
 * Binds each nearby store to a row showing its name, opening status and hours, address, distance,
 * service tags, score, logo and first group-buy offer. The service tags arrive as a JSON array
 * string in activityName. Gson parses it, and StoreServiceLayout then fills the row's container
 * with the tags. The enableClick flag is fixed at construction and only controls whether the cl
 * view is visible on each row.
 */
package app.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.StoresBean;

import json.GsonUtils;
import app.common.ImageLoader2;
import app.common.StoreServiceLayout;

import java.util.List;

public class NearbyStoresAdapter extends BaseQuickAdapter<StoresBean, BaseViewHolder> {
    /**
     * Set once in the constructor and applied to every row in convert.
     */
    boolean enableClick;
    public NearbyStoresAdapter(List<StoresBean> data, boolean enableClick) {
        super(R.layout.item_nearby_stores, data);
        this.enableClick = enableClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoresBean item) {
        helper.setText(R.id.tvTitle, item.getShopName());
        // TextUtils.isEmpty treats null and "" alike, so both take this branch and clear the
        // status and open-time texts. A status shows with the opening hours, e.g.
        // "营业时间:08:00-20:00".
        if (TextUtils.isEmpty(item.getRunStatus())) {
            // viewBg is shown only when a run status is present.
            helper.setGone(R.id.viewBg, false);
            helper.setText(R.id.tvRunStatus, "");
            helper.setText(R.id.tvOpenTime, "");
        } else {
            helper.setGone(R.id.viewBg, true);
            helper.setText(R.id.tvRunStatus, item.getRunStatus());
            helper.setText(R.id.tvOpenTime, String.format("营业时间:%s-%s", item.getOpenTime(), item.getRestTime()));
        }
        helper.setText(R.id.tvAddress, item.getAddress());
        // The distance is shown as given with "km" appended, so "1.2" becomes "1.2km" without
        // rounding.
        helper.setText(R.id.tvDistance, String.format("%skm", item.getDistance()));
        // The anonymous TypeToken subclass keeps the List<String> type at runtime, so a value like
        // ["wash","wax"] parses to two strings.
        List<String> services = (List<String>) GsonUtils.fromJson(item.getActivityName(), new TypeToken<List<String>>() {
        }.getType());
        LinearLayout llService = helper.getView(R.id.llService);
        StoreServiceLayout.fillServices(helper.itemView.getContext(), services, llService);
        // getEva() is dereferenced without a check, so every store needs a non-null evaluation
        // object.
        helper.setText(R.id.tvScore, item.getEva().getScore());
        TextView tvMP = helper.getView(R.id.tvMP);
        // OR-ing the flag keeps the existing paint flags, and adding it again to a recycled view
        // changes nothing.
        tvMP.setPaintFlags(tvMP.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ImageLoader2.loadImage(helper.itemView.getContext(), item.getLogoImgPath(), (ImageView) helper.getView(R.id.img));
        //团购信息
        if (item.getGoods() != null && item.getGoods().size() > 0) {
            helper.setText(R.id.tvCouponName, item.getGoods().get(0).getTitle());
            // replace removes every ".00", so "199.00" shows as "199" while "199.50" is unchanged.
            helper.setText(R.id.tvMP, "门市价" + item.getGoods().get(0).getY_price().replace(".00", ""));
            helper.setText(R.id.tvMoney, item.getGoods().get(0).getX_price().replace(".00", ""));

        } else {
            helper.setText(R.id.tvCouponName, "-");
            helper.setText(R.id.tvMP, "门市价" + "-");
            helper.setText(R.id.tvMoney, "");
        }
        // BaseViewHolder.setVisible uses INVISIBLE rather than GONE, so a hidden cl still takes up
        // its space in the row.
        helper.setVisible(R.id.cl, enableClick);
    }
}
