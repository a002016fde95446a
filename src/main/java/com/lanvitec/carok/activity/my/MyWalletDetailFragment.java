/*
 * Shows one list of wallet records in a RecyclerView, chosen by the "type" and "bean" fragment
 * arguments: 0 for log entries, 1 for the bean's xj coupons and 2 for its zk coupons.
 * onActivityCreated picks the list and hands it to a WalletAdapter, or reveals the empty view when
 * the list is null or empty. The adapter inflates one of two row layouts based on the fragment
 * type, then binds each row by the item's runtime class into a shared CouponViewHolder whose
 * fields cover both layouts. Coupon rows set the background, status text and button visibility
 * from status, type and expiry, and their buttons open other screens.
 */
package com.lanvitec.carok.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.goods.GoodsDetailActivity;
import com.lanvitec.carok.activity.store.CommentActivity;
import com.lanvitec.carok.activity.vip.JJJYActivity;
import com.lanvitec.carok.bean.NewAssetsBean;

import app.common.DateTimeUtil;
import app.common.DebounceToast;
import app.common.DecimalUtils;
import app.common.MultiplyUtils;
import app.common.ViewUtils;

import java.util.List;

import app.config.CarManager;
import v4.BaseFragment;

public class MyWalletDetailFragment extends BaseFragment {
    /**
     * Values of the "type" argument. They also select the row layout, where only TYPE_LOG gets the
     * detail layout.
     */
    private final int TYPE_LOG = 0;
    private final int TYPE_COUPON = 1;
    private final int TYPE_DISCOUNT = 2;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_empty)
    View tv_empty;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_wallet_detail;
    }

    @Override
    protected void initView() {
        // Only the layout manager is set here; the adapter is attached in onActivityCreated once
        // the arguments have been read.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no arguments, no adapter is attached and the empty view's visibility is left
        // unchanged.
        if (getArguments() != null) {
            int type = getArguments().getInt("type");
            NewAssetsBean bean = (NewAssetsBean) getArguments().getSerializable("bean");
            // A null bean, or a list that is null or empty, falls through to the empty view; for
            // example, type 1 with a coupon object whose xj list has size 0 skips the return and
            // shows tv_empty.
            if (bean != null) {
                if (type == TYPE_LOG) {
                    if (bean.getLog() != null && bean.getLog().size() > 0) {
                        recyclerView.setAdapter(new WalletAdapter(bean.getLog(), type));
                        return;
                    }
                } else if (type == TYPE_COUPON) {
                    if (bean.getCoupon() != null && bean.getCoupon().getXj() != null && bean.getCoupon().getXj().size() > 0) {
                        recyclerView.setAdapter(new WalletAdapter(bean.getCoupon().getXj(), type));
                        return;
                    }
                } else if (type == TYPE_DISCOUNT) {
                    if (bean.getCoupon() != null && bean.getCoupon().getZk() != null && bean.getCoupon().getZk().size() > 0) {
                        recyclerView.setAdapter(new WalletAdapter(bean.getCoupon().getZk(), type));
                        return;
                    }
                } else {
                    // An unknown type returns without showing the empty view, so the list stays
                    // blank.
                    return;
                }
            }
            tv_empty.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Generic because the three lists hold different bean classes. Binding branches on instanceof,
     * so an item of any other class gets no binding.
     */
    private class WalletAdapter<T> extends RecyclerView.Adapter<CouponViewHolder> {
        private List<T> items;
        /**
         * The fragment's list type, not a RecyclerView view type. It is fixed for the adapter's
         * lifetime.
         */
        private final int viewType;

        public WalletAdapter(List<T> items, int viewType) {
            this.items = items;
            this.viewType = viewType;
        }

        @Override
        public int getItemCount() {
            // items is never null here, because onActivityCreated only builds an adapter from a
            // non-empty list.
            return items.size();
        }

        @Override
        public CouponViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            // Reads the adapter's field rather than the parameter, which stays 0 because
            // getItemViewType is not overridden. Log rows get the detail layout, and both coupon
            // types share the xj layout.
            int resId = this.viewType == 0 ? R.layout.layout_item_my_wallet_detail : R.layout.layout_item_my_wallet_xj;
            View inflate = LayoutInflater.from(getContext()).inflate(resId, parent, false);
            CouponViewHolder vh = new CouponViewHolder(inflate);
            return vh;
        }

        @Override
        public void onBindViewHolder(final CouponViewHolder holder, int position) {
            T t = items.get(position);
            // Log rows show the title, pay channel, completion time and price. A tap opens
            // GoodsPayDetailActivity with the row's bean as the "bean" extra.
            if (t instanceof NewAssetsBean.LogBean) {
                NewAssetsBean.LogBean bean = (NewAssetsBean.LogBean) t;
                holder.title.setText(bean.getTitle());
                holder.desc.setText(bean.getPay_channel());
                holder.time.setText("完成 · " + bean.getTime());
                holder.pay.setText(bean.getPrice());
                holder.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(getContext(), GoodsPayDetailActivity.class);
                    intent.putExtra("bean", bean);
                    startActivity(intent);
                });
            } else if (t instanceof NewAssetsBean.CouponBean.XJDTO) {
                final NewAssetsBean.CouponBean.XJDTO xjdto = (NewAssetsBean.CouponBean.XJDTO) t;
                Log.e("ccc", xjdto.toString());
                holder.title.setText(xjdto.getActivity_name());
                holder.time.setText("有效期至：" + xjdto.getCoupon_exp_date());
                holder.couponName.setText(xjdto.getActivity_name());
                // The use button compares the parsed effective date with the current time in epoch
                // milliseconds and refuses with a toast before that date. After it, only call-back
                // status 0, or activity 5511 with status 5 and order status 1, opens a screen.
                holder.use.setOnClickListener(v -> {
                    long effTime = DateTimeUtil.parseDateTime(xjdto.getCoupon_eff_date());
                    long curTime = System.currentTimeMillis();
                    if (curTime < effTime) {
                        DebounceToast.showToastShort(getContext(), "请在有效时间内使用");
                        return;
                    }
                    // Status 0 goes to JJJYActivity when the activity id is 5511, and to
                    // CardDetailActivity for any other id.
                    if (xjdto.getCall_back_status() == 0) {
                        if (xjdto.getActivity_id() == 5511) {
                            JJJYActivity.launch(getContext(), xjdto);
                        } else {
                            CardDetailActivity.open(getContext(), xjdto);
                        }
                    }
                    // This case cannot overlap the one above, because it needs status 5 rather
                    // than 0, so each tap opens at most one screen.
                    if (xjdto.getActivity_id() == 5511 && xjdto.getCall_back_status() == 5 && xjdto.getCall_back_order_status() == 1) {
                        JJJYActivity.launch(getContext(), xjdto);
                    }

                });
                // Rule text uses "|" as a line break, so "a|b" is shown as two lines. An empty or
                // null rule sets empty text, so a recycled row keeps nothing from its previous
                // item.
                if (!TextUtils.isEmpty(xjdto.getRule())) {
                    String info = xjdto.getRule().replace("|", "\n");
                    holder.info.setText(info);
                } else {
                    holder.info.setText("");
                }
                // Every bind collapses the info text; a tap on guide then toggles it between GONE
                // and VISIBLE.
                holder.info.setVisibility(View.GONE);
                holder.guide.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int visibility = holder.info.getVisibility() == View.GONE ? View.VISIBLE : View.GONE;
                        holder.info.setVisibility(visibility);
                    }
                });


                // Coupon rows show no amount: the price is cleared and the currency label is made
                // INVISIBLE, which keeps its space in the layout.
                holder.pay.setText("");
                holder.rmb.setVisibility(View.INVISIBLE);
                // Statuses outside the listed cases set no status text, button visibility or
                // background.
                switch (xjdto.getCall_back_status()) {
                    // Statuses 0 and 3 are usable: blank status text, use shown and comment
                    // hidden, except that an expired coupon also hides use.
                    case 0:
                    case 3:
                        holder.statusName.setText("");
                        holder.use.setVisibility(View.VISIBLE);
                        holder.comment.setVisibility(View.GONE);
                        // The background rule repeated in every case: type 1 gets the red
                        // background, or the other-expire one when isExpired is true; any other
                        // type gets the vip background, or the vip-expire one when expired.
                        if (xjdto.getType() == 1) {
                            if (xjdto.isExpired()) {
                                holder.use.setVisibility(View.GONE);
                                holder.bgImage.setImageResource(R.mipmap.coic_wallet_other_expire_bg);
                            } else {
                                holder.bgImage.setImageResource(R.mipmap.coic_wallet_red_bg);
                            }
                        } else {
                            if (!xjdto.isExpired()) {
                                holder.bgImage.setImageResource(R.mipmap.coic_wallet_vip_bg);
                            } else {
                                holder.use.setVisibility(View.GONE);
                                holder.bgImage.setImageResource(R.mipmap.coic_wallet_vip_expire_bg);
                            }
                        }
                        break;
                    // Status 2 is finished: use is hidden, and comment shows only while getIsEva
                    // is 0 and the activity id is not 5511. For example, isEva 0 with id 5511
                    // still hides comment.
                    case 2:
                        holder.statusName.setText("已完成");
                        holder.use.setVisibility(View.GONE);
                        if (xjdto.getIsEva() == 0 && xjdto.getActivity_id() != 5511) {
                            holder.comment.setVisibility(View.VISIBLE);
                        } else {
                            holder.comment.setVisibility(View.GONE);
                        }
                        if (xjdto.getType() == 1) {
                            if (xjdto.isExpired()) {
                                holder.bgImage.setImageResource(R.mipmap.coic_wallet_other_expire_bg);
                            } else {
                                holder.bgImage.setImageResource(R.mipmap.coic_wallet_red_bg);
                            }
                        } else {
                            if (!xjdto.isExpired()) {
                                holder.bgImage.setImageResource(R.mipmap.coic_wallet_vip_bg);
                            } else {
                                holder.bgImage.setImageResource(R.mipmap.coic_wallet_vip_expire_bg);
                            }
                        }
                        break;
                    // Status 5 depends on the order status. Order status 1 is treated like a
                    // usable coupon, while 5 and every other value show the cancelled label with
                    // use hidden.
                    case 5:
                        if (xjdto.getCall_back_order_status() == 1) {
                            holder.statusName.setText("");
                            holder.use.setVisibility(View.VISIBLE);
                            if (xjdto.getType() == 1) {
                                if (xjdto.isExpired()) {
                                    holder.bgImage.setImageResource(R.mipmap.coic_wallet_other_expire_bg);
                                    holder.use.setVisibility(View.GONE);
                                } else {
                                    holder.bgImage.setImageResource(R.mipmap.coic_wallet_red_bg);
                                    holder.use.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (xjdto.isExpired()) {
                                    holder.bgImage.setImageResource(R.mipmap.coic_wallet_vip_expire_bg);
                                    holder.use.setVisibility(View.GONE);
                                } else {
                                    holder.bgImage.setImageResource(R.mipmap.coic_wallet_vip_bg);
                                    holder.use.setVisibility(View.VISIBLE);
                                }
                            }
                        } else if (xjdto.getCall_back_order_status() == 5) {
                            // Order status 5 and the else branch below set the same views in the
                            // same way.
                            holder.statusName.setText("已取消");
                            holder.use.setVisibility(View.GONE);
                            if (xjdto.getType() == 1) {
                                if (xjdto.isExpired()) {
                                    holder.bgImage.setImageResource(R.mipmap.coic_wallet_other_expire_bg);
                                } else {
                                    holder.bgImage.setImageResource(R.mipmap.coic_wallet_red_bg);
                                }
                            } else {
                                if (!xjdto.isExpired()) {
                                    holder.bgImage.setImageResource(R.mipmap.coic_wallet_vip_bg);
                                } else {
                                    holder.bgImage.setImageResource(R.mipmap.coic_wallet_vip_expire_bg);
                                }
                            }
                        } else {
                            holder.statusName.setText("已取消");
                            holder.use.setVisibility(View.GONE);
                            if (xjdto.getType() == 1) {
                                if (xjdto.isExpired()) {
                                    holder.bgImage.setImageResource(R.mipmap.coic_wallet_other_expire_bg);
                                } else {
                                    holder.bgImage.setImageResource(R.mipmap.coic_wallet_red_bg);
                                }
                            } else {
                                if (!xjdto.isExpired()) {
                                    holder.bgImage.setImageResource(R.mipmap.coic_wallet_vip_bg);
                                } else {
                                    holder.bgImage.setImageResource(R.mipmap.coic_wallet_vip_expire_bg);
                                }
                            }
                        }
                        // Runs for every order status, so even a usable status-5 row never offers
                        // comment.
                        holder.comment.setVisibility(View.GONE);
                        break;
                    // statuses 1, 4, 6 and 7 are shown the same as 50
                    case 1:
                    case 4:
                    case 6:
                    case 7:
                    case 50:
                        holder.statusName.setText("服务中");
                        holder.use.setVisibility(View.GONE);
                        holder.comment.setVisibility(View.GONE);
                        if (xjdto.getType() == 1) {
                            if (xjdto.isExpired()) {
                                holder.bgImage.setImageResource(R.mipmap.coic_wallet_other_expire_bg);
                            } else {
                                holder.bgImage.setImageResource(R.mipmap.coic_wallet_red_bg);
                            }
                        } else {
                            if (!xjdto.isExpired()) {
                                holder.bgImage.setImageResource(R.mipmap.coic_wallet_vip_bg);
                            } else {
                                holder.bgImage.setImageResource(R.mipmap.coic_wallet_vip_expire_bg);
                            }
                        }
                        break;
                }
                // The listener is set on every row but rechecks getIsEva, so a tap does nothing
                // once the coupon has been rated. Otherwise it passes the shop code and coupon
                // number to CommentActivity.
                holder.comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (xjdto.getIsEva() == 0) {
                            CommentActivity.start(getContext(), xjdto.getShopCode(), xjdto.getCoupon_num());
                        }
                    }
                });
            } else if (t instanceof NewAssetsBean.CouponBean.ZkDTO) {
                final NewAssetsBean.CouponBean.ZkDTO zkDTO = (NewAssetsBean.CouponBean.ZkDTO) t;
                holder.title.setText(zkDTO.getTitle());
                holder.time.setText("有效期至：" + zkDTO.getTermOfValidity());
                // For discounts, type 2 returns RESULT_OK to the host activity and closes it. Type
                // 3 opens GoodsDetailActivity with CarManager.sku, but only for codes MT00001 and
                // MT00002. Any other type does nothing.
                holder.use.setOnClickListener(v -> {
                    if (zkDTO.getType() == 2) {
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    } else if (zkDTO.getType() == 3) {
                        if (zkDTO.getCode().equals("MT00001") || zkDTO.getCode().equals("MT00002")) {
                            Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                            intent.putExtra("sku", CarManager.sku);
                            startActivity(intent);
                        }
                    }
                });
                // Collapsed on every bind, as for xj rows, with the same "|" to newline conversion
                // and the same guide toggle.
                holder.info.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(zkDTO.getInfo())) {
                    String info = zkDTO.getInfo().replace("|", "\n");
                    holder.info.setText(info);
                } else {
                    holder.info.setText("");
                }
                holder.guide.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int visibility = holder.info.getVisibility() == View.GONE ? View.VISIBLE : View.GONE;
                        holder.info.setVisibility(visibility);
                    }
                });
                // Type 1 is a rate: getAmDis times 10 at scale 0, so "0.8" gives "8" before the
                // suffix. It shows no amount or currency label. Type 3 shows no amount, name or
                // currency label and sets only the background.
                switch (zkDTO.getType()) {
                    case 1:
                        String pro = MultiplyUtils.multiplyScaled(zkDTO.getAmDis(), "10", 0);
                        // 26 dp is converted to pixels and passed with the full text and its
                        // number part.
                        int dp26 = ViewUtils.dpToPx(getContext(), 26.0F);
                        holder.couponName.setText(ViewUtils.sizeSpanFrom(pro + "折", pro, dp26));
                        holder.pay.setText("");
                        holder.rmb.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        // Type 2 is an amount: getAmDis with trailing zeros stripped, shown beside
                        // the visible currency label on the orange background.
                        holder.pay.setText(DecimalUtils.stripTrailingZeros(zkDTO.getAmDis()));
                        holder.couponName.setText("");
                        holder.rmb.setVisibility(View.VISIBLE);
                        holder.bgImage.setImageResource(R.mipmap.coic_wallet_orange_bg);
                        break;
                    case 3:
                        holder.pay.setText("");
                        holder.couponName.setText("");
                        holder.rmb.setVisibility(View.INVISIBLE);
                        holder.bgImage.setImageResource(R.mipmap.coic_wallet_blue_bg);
                        break;
                }

            }
        }

    }

    /**
     * Holds every view that either row layout may contain, looked up once per holder. Log rows
     * read only title, desc, time and pay, so the remaining fields are touched only by coupon and
     * discount rows.
     */
    private class CouponViewHolder extends RecyclerView.ViewHolder {
        TextView title, desc, time, pay, guide, info, couponName, rmb, use, statusName, comment;
        ImageView bgImage;

        public CouponViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_coupon_title);
            desc = itemView.findViewById(R.id.tv_desc);
            time = itemView.findViewById(R.id.tv_time);
            pay = itemView.findViewById(R.id.tv_pay);
            guide = itemView.findViewById(R.id.tvGuide);
            info = itemView.findViewById(R.id.tvInfo);
            bgImage = itemView.findViewById(R.id.imgBg);
            couponName = itemView.findViewById(R.id.tvCouponName);
            rmb = itemView.findViewById(R.id.tvRMB);
            use = itemView.findViewById(R.id.tvUse);
            statusName = itemView.findViewById(R.id.tvCallBackStatusName);
            comment = itemView.findViewById(R.id.tvComment);
        }
    }

}
