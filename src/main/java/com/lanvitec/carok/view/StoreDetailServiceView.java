/*
 * Shows the store's buyable goods grouped under titles and keeps exactly one selected. The
 * constructor starts the load at once. showGoods rebuilds the rows and picks a default, and select
 * updates the check flags, backgrounds and the selected field, then notifies the listener. Because
 * the listener may be set before or after the reply arrives, both setListener and select hand over
 * the current choice.
 */
package com.lanvitec.carok.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.StoreGoodsBean;

import java.util.ArrayList;
import java.util.List;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;
import listener.OnGoodsSelectedListener;

/**
 * 门店详情的服务项目：按分类列出可购买的洗车券商品，单选，选中的商品交给 OnGoodsSelectedListener；
 * setPrice 显示线上洗车券的最低金额。
 */
public class StoreDetailServiceView extends LinearLayout {

    private TextView tvCouponPrice;
    private LinearLayout llGoods;
    /**
     * goodsList and goodsViews are parallel: entry i of one is the bean drawn by entry i of the
     * other, and select relies on that.
     */
    private final List<StoreGoodsBean.ListBean> goodsList = new ArrayList<>();
    private final List<View> goodsViews = new ArrayList<>();
    private OnGoodsSelectedListener listener;
    /**
     * Null until the first non-empty list is shown.
     */
    private StoreGoodsBean.ListBean selected;

    public StoreDetailServiceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_store_detail_service, this, true);
        tvCouponPrice = findViewById(R.id.tvCouponPrice);
        llGoods = findViewById(R.id.llGoods);
        // The request starts as soon as the view is built, before any listener can be set.
        loadGoods();
    }

    /**
     * The goods chosen so far (the first one once the list arrives) goes to the listener at once.
     */
    public void setListener(OnGoodsSelectedListener listener) {
        this.listener = listener;
        if (listener != null && selected != null) {
            listener.onGoodsSelected(selected);
        }
    }

    /**
     * An empty price hides the line.
     */
    public void setPrice(String price) {
        // Hidden when price is null or empty; the text is still formatted either way.
        tvCouponPrice.setVisibility(TextUtils.isEmpty(price) ? GONE : VISIBLE);
        tvCouponPrice.setText(String.format("线上洗车券¥%s起", price));
    }

    private void loadGoods() {
        RetrofitManager.getInstance().getApi().listSdcarCoupons()
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<List<StoreGoodsBean>>() {
                    @Override
                    public void onSuccess(List<StoreGoodsBean> data) {
                        // A null reply or a failure leaves the rows already shown unchanged.
                        if (data != null) {
                            showGoods(data);
                        }
                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    private void showGoods(List<StoreGoodsBean> groups) {
        // Views and both lists are cleared together, so indexes start from zero again on a reload.
        llGoods.removeAllViews();
        goodsList.clear();
        goodsViews.clear();
        // The default is the first goods. The last goods whose check flag is set wins, so flags
        // false, true, true select index 2.
        int checked = 0;
        for (StoreGoodsBean group : groups) {
            TextView title = new TextView(getContext());
            title.setText(group.getTitle());
            title.setTextColor(Color.parseColor("#333333"));
            // Padding is given in pixels, not dp.
            title.setPadding(0, 24, 0, 0);
            llGoods.addView(title);
            // A group with no list still shows its title.
            if (group.getList() == null) {
                continue;
            }
            for (StoreGoodsBean.ListBean goods : group.getList()) {
                // The index is the goods' position across all groups, taken before it is added, so
                // it matches its slot in goodsList.
                final int index = goodsList.size();
                if (goods.isCheck()) {
                    checked = index;
                }
                View item = LayoutInflater.from(getContext()).inflate(R.layout.item_store_detail_goods, llGoods, false);
                ((TextView) item.findViewById(R.id.tvGoodsTitle)).setText(goods.getTitle());
                ((TextView) item.findViewById(R.id.tvGoodsInfo)).setText(goods.getInfo());
                ((TextView) item.findViewById(R.id.tvGoodsXPrice)).setText(String.format("¥%s", goods.getX_price()));
                TextView yPrice = item.findViewById(R.id.tvGoodsYPrice);
                yPrice.setText(String.format("¥%s", goods.getY_price()));
                // The y price is drawn struck through, next to the x price.
                yPrice.setPaintFlags(yPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select(index);
                    }
                });
                goodsList.add(goods);
                goodsViews.add(item);
                llGoods.addView(item);
            }
        }
        // With no goods at all nothing is selected, and selected keeps its previous value.
        if (!goodsList.isEmpty()) {
            select(checked);
        }
    }

    private void select(int index) {
        for (int i = 0; i < goodsList.size(); i++) {
            // Every bean's check flag is rewritten so only the chosen one is marked, and the
            // backgrounds switch to match.
            goodsList.get(i).setCheck(i == index);
            goodsViews.get(i).setBackgroundResource(i == index ? R.drawable.shape_3377ff_r14_stroke : R.drawable.shape_d8d8d8_r4_stroke);
        }
        selected = goodsList.get(index);
        // The listener is read at selection time, so it can be attached later and still receive
        // changes.
        if (listener != null) {
            listener.onGoodsSelected(selected);
        }
    }
}
