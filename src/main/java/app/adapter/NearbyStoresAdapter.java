package app.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.StoresBean;

import json.GsonUtils;
import app.common.ImageLoader2;
import app.common.StoreServiceLayout;

import java.util.List;

public class NearbyStoresAdapter extends o3.a_2<StoresBean, o3.b_2> {
    boolean enableClick;
    public NearbyStoresAdapter(List<StoresBean> data, boolean enableClick) {
        super(R.layout.item_nearby_stores, data);
        this.enableClick = enableClick;
    }

    @Override
    protected void p(o3.b_2 helper, StoresBean item) {
        helper.k(R.id.tvTitle, item.getShopName());
        // TextUtils.isEmpty treats null and "" alike, so both take this branch and clear the
        // status and open-time texts.
        if (TextUtils.isEmpty(item.getRunStatus())) {
            helper.m(R.id.viewBg, false);
            helper.k(R.id.tvRunStatus, "");
            helper.k(R.id.tvOpenTime, "");
        } else {
            helper.m(R.id.viewBg, true);
        }
        helper.k(R.id.tvAddress, item.getAddress());
        // %s prints whatever getDistance returns, so "1.2" gives "1.2km" with no rounding.
        helper.k(R.id.tvDistance, String.format("%skm", item.getDistance()));
        // activityName must hold a JSON array of strings, such as ["a","b"], which becomes the
        // service list.
        List<String> services = (List<String>) GsonUtils.fromJson(item.getActivityName(), new TypeToken<List<String>>() {
        }.getType());
        LinearLayout llService = (LinearLayout) helper.d(R.id.llService);
        StoreServiceLayout.fillServices(helper.itemView.getContext(), services, llService);
        helper.k(R.id.tvScore, item.getEva().getScore());
        TextView tvMP = (TextView) helper.d(R.id.tvMP);
        // OR-ing keeps the existing paint flags and adds strike-through. Repeating it on a
        // recycled row changes nothing.
        tvMP.setPaintFlags(tvMP.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ImageLoader2.loadImage(helper.itemView.getContext(), item.getLogoImgPath(), (ImageView) helper.d(R.id.img));
        //团购信息
        if (item.getGoods() != null && item.getGoods().size() > 0) {
            helper.k(R.id.tvCouponName, item.getGoods().get(0).getTitle());
            helper.k(R.id.tvMP, "门市价" + item.getGoods().get(0).getY_price().replace(".00", ""));
            helper.k(R.id.tvMoney, item.getGoods().get(0).getX_price().replace(".00", ""));

        } else {
            helper.k(R.id.tvCouponName, "-");
            helper.k(R.id.tvMP, "门市价" + "-");
            helper.k(R.id.tvMoney, "");
        }
        helper.i(R.id.cl, enableClick);
    }
}
