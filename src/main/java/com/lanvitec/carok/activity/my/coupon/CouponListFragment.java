/*
 * Shows one list of coupons taken from a NewAssetsBean passed in the fragment arguments. The type
 * argument picks one of two coupon kinds, and the isInvalid argument picks the used or expired
 * list instead of the current one. initView prepares the layout manager and the empty-state view,
 * and onActivityCreated then builds a matching adapter, gives it that empty view and attaches it.
 * Each adapter's convert binds the text, a collapsible rule section and the status styling, and
 * the use button's handler opens another screen, finishes the host activity or shows a toast. The
 * isInvalid styling runs last in each convert, so it overrides the status styling above it.
 */
package com.lanvitec.carok.activity.my.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.PrepaidActivity;
import com.lanvitec.carok.activity.goods.GoodsDetailActivity;
import com.lanvitec.carok.activity.my.CardDetailActivity;
import com.lanvitec.carok.activity.store.CommentActivity;
import com.lanvitec.carok.activity.vip.JJJYActivity;
import com.lanvitec.carok.bean.NewAssetsBean;

import app.common.DateTimeUtil;
import app.common.DebounceToast;
import app.common.DecimalUtils;
import app.common.MultiplyUtils;
import app.common.ViewUtils;
import app.ui.widget.EmptyView;

import app.config.CarManager;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import v4.BaseFragment;

public class CouponListFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    private final int firstPage = 1;
    private final int zeroCount = 0;
    /**
     * Read from the arguments, defaulting to false. When true, the lists come from bean.getUse()
     * instead of bean.getCoupon(), and every row is dimmed with a status icon.
     */
    private boolean isInvalid = false;
    /**
     * Created in initView and must already exist when onActivityCreated passes it to setEmptyView.
     */
    private EmptyView loader;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon_list;
    }

    @Override
    protected void initView() {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Set to the no-coupon state with its background hidden, so an empty list shows that
        // message instead of a blank area.
        loader = new EmptyView(getContext());
        loader.setBgVisible(false);
        loader.showNoCoupon();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no arguments, a null bean or an unknown type, no adapter is attached, so the list
        // stays blank and does not show the empty view either.
        if (getArguments() == null) {
            return;
        }
        // Bundle.getInt returns 0 when the key is absent, so a missing type falls back to the
        // discount/cash list.
        int type = getArguments().getInt("type");
        NewAssetsBean bean = (NewAssetsBean) getArguments().getSerializable("bean");
        isInvalid = getArguments().getBoolean("isInvalid", false);
        if (bean == null) {
            return;
        }
        BaseQuickAdapter adapter;
        if (type == 0) {
            List<NewAssetsBean.CouponBean.ZkDTO> list = isInvalid ? bean.getUse().getZk() : bean.getCoupon().getZk();
            adapter = new BaseQuickAdapter<NewAssetsBean.CouponBean.ZkDTO, BaseViewHolder>(R.layout.item_coupon_yh, list) {
                @Override
                protected void convert(BaseViewHolder holder, NewAssetsBean.CouponBean.ZkDTO item) {
                    // Reviews exist only for the other coupon kind, so this row never offers the
                    // comment button.
                    holder.setVisible(R.id.tvComment, false);
                    holder.setText(R.id.tvName, item.getTitle());
                    holder.setText(R.id.tvDate, "有效期至：" + item.getTermOfValidity());
                    holder.getView(R.id.tvUse).setOnClickListener(v -> onCouponClick(item, v));

                    // The info text uses "|" as its line separator, so "A|B" is shown as two
                    // lines.
                    if (!TextUtils.isEmpty(item.getInfo())) {
                        holder.setText(R.id.tvInfo, item.getInfo().replace("|", "\n"));
                    } else {
                        holder.setText(R.id.tvInfo, "");
                    }

                    // Rows are recycled, so the rule section is collapsed again on every bind, or
                    // a reused row would keep another coupon's expanded state.
                    LinearLayout ll = (LinearLayout) holder.getView(R.id.ll);
                    ll.setVisibility(View.GONE);
                    holder.setVisible(R.id.ll, false);
                    holder.getView(R.id.tvRule).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ll.setVisibility(ll.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                        }
                    });

                    // Hidden by default because only cash coupons (type 2) show the price block.
                    // Other types, such as 3, keep the plain title.
                    holder.setVisible(R.id.clYH, false);
                    switch (item.getType()) {
                        case 1://1为折扣
                            // Scales the discount rate by 10 with scale 0, so an amDis of "0.8"
                            // gives "8". That value is shown as "8折" together with a 26dp size,
                            // and it replaces the title set above.
                            String s1 = MultiplyUtils.multiplyScaled(item.getAmDis(), "10", 0);
                            holder.setText(R.id.tvName, ViewUtils.sizeSpanFrom(s1 + "折", s1, ViewUtils.dpToPx(CouponListFragment.this.getContext(), 26f)));
                            holder.setVisible(R.id.clYH, false);
                            break;
                        case 2: //2为现金券
                            holder.setText(R.id.tvPrice, DecimalUtils.stripTrailingZeros(item.getAmDis()));
                            holder.setVisible(R.id.clYH, true);
                            // Fills the minimum spend into the "满%s可用" template, which is shown
                            // under the price.
                            holder.setText(R.id.tvLimit, String.format("满%s可用", item.getMinimumAmount()));
                            break;
                    }

                    // Status 0 means usable: image resource 0 clears the icon, the row is fully
                    // opaque and the button works. Any other status dims the row and disables the
                    // button, so its click handler cannot fire.
                    if (item.getStatus() == 0) {
                        holder.setImageResource(R.id.imgStatus, 0);
                        holder.setAlpha(R.id.clParent, 1f);
                        holder.setEnabled(R.id.tvUse, true);
                    } else {
                        holder.setImageResource(R.id.imgStatus, R.mipmap.coic_cl_ysy);
                        holder.setAlpha(R.id.clParent, 0.5f);
                        holder.setEnabled(R.id.tvUse, false);
                    }

                    // Applied after the status styling so that it wins. Status 1 keeps the used
                    // icon, and every other status gets the expired icon.
                    if (isInvalid) {
                        holder.setVisible(R.id.imgStatus, true);
                        holder.setAlpha(R.id.clParent, 0.5f);
                        holder.setClickable(R.id.clParent, false);
                        if (item.getStatus() == 1) {
                            holder.setImageResource(R.id.imgStatus, R.mipmap.coic_cl_ysy);
                        } else {
                            holder.setImageResource(R.id.imgStatus, R.mipmap.coic_cl_ysx);
                        }
                    }
                }

                private void onCouponClick(NewAssetsBean.CouponBean.ZkDTO item, View v) {
                    // Cash coupons with a code starting with "RP" open the prepaid screen. Other
                    // cash coupons return RESULT_OK and close the host activity, so the caller can
                    // use the coupon. Type 3 acts only for the two listed codes. Any other type
                    // and code does nothing.
                    if (item.getType() == 2 && item.getCode().startsWith("RP")) {
                        PrepaidActivity.start(CouponListFragment.this.getContext());
                    } else if (item.getType() == 2 && !item.getCode().startsWith("RP")) {
                        CouponListFragment.this.getActivity().setResult(Activity.RESULT_OK);
                        CouponListFragment.this.getActivity().finish();
                    } else if (item.getType() == 3 && (item.getCode().equals("MT00001") || item.getCode().equals("MT00002"))) {
                        //这两种券跳转到商品详情页
                        Intent gotoVip = new Intent(CouponListFragment.this.getActivity(), GoodsDetailActivity.class);
                        // The sku comes from the shared CarManager field, not from the coupon.
                        gotoVip.putExtra("sku", CarManager.sku);
                        CouponListFragment.this.startActivity(gotoVip);
                    }
                }
            };
        } else if (type == 1) {
            // Same current or used choice as for type 0, but this list holds the other coupon
            // kind.
            List<NewAssetsBean.CouponBean.XJDTO> list = isInvalid ? bean.getUse().getXj() : bean.getCoupon().getXj();

            adapter = new BaseQuickAdapter<NewAssetsBean.CouponBean.XJDTO, BaseViewHolder>(R.layout.item_coupon_yh, list) {
                @Override
                protected void convert(BaseViewHolder holder, NewAssetsBean.CouponBean.XJDTO item) {
                    // Full opacity is restored on each bind because several status branches below
                    // dim the row, and recycled holders would keep that dimming.
                    holder.setAlpha(R.id.clParent, 1f);
                    // Type 1 uses the standard background and button, and every other type uses
                    // the VIP style.
                    if (item.getType() == 1) {
                        holder.setBackgroundResource(R.id.cl, R.mipmap.coic_cl_bg);
                        holder.setBackgroundResource(R.id.tvUse, R.drawable.shape_3377ff_r15);
                    } else {
                        holder.setBackgroundResource(R.id.cl, R.mipmap.coic_cl_bg_vip);
                        holder.setBackgroundResource(R.id.tvUse, R.drawable.shape_f9cb93_dc964b_r22);
                    }

                    holder.setText(R.id.tvName, item.getActivity_name());
                    // Shows the validity as a range, "effective ~ expiry".
                    holder.setText(R.id.tvDate, item.getCoupon_eff_date() + " ~ " + item.getCoupon_exp_date());
                    holder.getView(R.id.tvUse).setOnClickListener(v -> onCouponClick(item, v));
                    if (!TextUtils.isEmpty(item.getRule())) {
                        holder.setText(R.id.tvInfo, item.getRule().replace("|", "\n"));
                    } else {
                        holder.setText(R.id.tvInfo, "");
                    }
                    // Collapsed again on every bind, for the same recycling reason as in the type
                    // 0 adapter.
                    LinearLayout ll = (LinearLayout) holder.getView(R.id.ll);
                    ll.setVisibility(View.GONE);
                    holder.setVisible(R.id.ll, false);
                    // The rule text and the arrow both toggle the section. After the toggle, a VIP
                    // row swaps to its open background, and the arrow points up while the section
                    // is expanded.
                    holder.getView(R.id.tvRule).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ll.setVisibility(ll.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);

                            if (item.getType() != 1) {
                                holder.setBackgroundResource(R.id.cl, ll.getVisibility() == View.GONE ? R.mipmap.coic_cl_bg_vip : R.mipmap.coic_cl_bg_vip_open);
                            }
                            holder.setImageResource(R.id.imgAR, ll.getVisibility() == View.GONE ? R.mipmap.coic_cl_down : R.mipmap.coic_cl_up);
                        }
                    });
                    holder.getView(R.id.imgAR).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ll.setVisibility(ll.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);

                            if (item.getType() != 1) {
                                holder.setBackgroundResource(R.id.cl, ll.getVisibility() == View.GONE ? R.mipmap.coic_cl_bg_vip : R.mipmap.coic_cl_bg_vip_open);
                            }
                            holder.setImageResource(R.id.imgAR, ll.getVisibility() == View.GONE ? R.mipmap.coic_cl_down : R.mipmap.coic_cl_up);
                        }
                    });


                    holder.setVisible(R.id.clYH, false);

                    //根据核销状态设置状态图标和按钮
                    switch (item.getCall_back_status()) {
                        // Statuses 0 and 3 are usable: no icon, an enabled use button and no
                        // comment button.
                        case 0:
                        case 3:
                            holder.setVisible(R.id.imgStatus, false);
                            holder.setVisible(R.id.tvUse, true);
                            holder.setEnabled(R.id.tvUse, true);
                            holder.setVisible(R.id.tvComment, false);
                            break;
                        // Statuses 1, 4, 6 and 7, and 50 below, show the in-service icon and hide
                        // both buttons. Status values not listed here change none of these views.
                        case 1:
                        case 4:
                        case 6:
                        case 7:
                            holder.setImageResource(R.id.imgStatus, R.mipmap.coic_cl_fwz);
                            holder.setVisible(R.id.imgStatus, true);
                            holder.setVisible(R.id.tvUse, false);
                            holder.setVisible(R.id.tvComment, false);
                            break;
                        // Status 2 is used. The comment button appears only when the coupon has
                        // not been reviewed (isEva 0) and the activity id is not 5511.
                        case 2:
                            holder.setVisible(R.id.tvUse, false);
                            if (item.getIsEva() == 0 && item.getActivity_id() != 5511) {
                                holder.setVisible(R.id.tvComment, true);
                            } else {
                                holder.setVisible(R.id.tvComment, false);
                            }

                            holder.setVisible(R.id.imgStatus, true);
                            holder.setAlpha(R.id.clParent, 0.5f);
                            if (item.getType() == 1) {
                                holder.setImageResource(R.id.imgStatus, R.mipmap.coic_cl_ysy);
                            } else {
                                holder.setImageResource(R.id.imgStatus, R.mipmap.coic_cl_ysy);
                            }

                            break;
                        // For status 5 the order status decides: 1 keeps the coupon usable, 5 dims
                        // it with the expired icon, and any other value only hides the use button.
                        case 5:

                            if (item.getCall_back_order_status() == 1) {
                                holder.setVisible(R.id.imgStatus, false);
                                holder.setVisible(R.id.tvUse, true);
                                holder.setEnabled(R.id.tvUse, true);
                                holder.setVisible(R.id.tvComment, false);
                            } else {
                                if (item.getCall_back_order_status() == 5) {
                                    holder.setVisible(R.id.imgStatus, true);
                                    holder.setImageResource(R.id.imgStatus, R.mipmap.coic_cl_ysx);
                                    holder.setVisible(R.id.tvUse, false);
                                    holder.setAlpha(R.id.clParent, 0.5f);
                                } else {
                                    holder.setVisible(R.id.tvUse, false);
                                }
                                holder.setVisible(R.id.tvComment, false);
                            }
                            break;
                        case 50:
                            holder.setImageResource(R.id.imgStatus, R.mipmap.coic_cl_fwz);
                            holder.setVisible(R.id.imgStatus, true);
                            holder.setVisible(R.id.tvUse, false);
                            holder.setVisible(R.id.tvComment, false);
                            break;


                    }

                    // The listener is set on every row, but it opens CommentActivity with the shop
                    // code and coupon number only while isEva is 0.
                    holder.getView(R.id.tvComment).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (item.getIsEva() == 0) {
                                CommentActivity.start(CouponListFragment.this.getContext(), item.getShopCode(), item.getCoupon_num());
                            }
                        }
                    });

                    // Overrides the status styling above. Making the button unclickable stops its
                    // listener. Status 2 shows the used icon and all others the expired icon.
                    if (isInvalid) {
                        holder.setVisible(R.id.imgStatus, true);
                        holder.setAlpha(R.id.clParent, 0.5f);
                        holder.setClickable(R.id.tvUse, false);

                        if (item.getCall_back_status() == 2) {
                            holder.setImageResource(R.id.imgStatus, R.mipmap.coic_cl_ysy);
                        } else {
                            holder.setImageResource(R.id.imgStatus, R.mipmap.coic_cl_ysx);
                        }
                    }


                }

                private void onCouponClick(NewAssetsBean.CouponBean.XJDTO item, View v) {
                    // A coupon is rejected with a toast before its effective date, and the method
                    // returns early. After that date, status 0 opens JJJYActivity for activity
                    // 5511 and the card detail page for all other activities.
                    long longDate = DateTimeUtil.parseDateTime(item.getCoupon_eff_date());
                    long nowTime = System.currentTimeMillis();
                    if (nowTime < longDate) {
                        DebounceToast.showToastShort(CouponListFragment.this.getContext(), "请在有效时间内使用");
                        return;
                    } else {
                        if (item.getCall_back_status() == 0) {
                            if (item.getActivity_id() == 5511) {
                                JJJYActivity.launch(CouponListFragment.this.getContext(), item);
                            } else {
                                CardDetailActivity.open(CouponListFragment.this.getContext(), item);
                            }
                        }
                    }

                    // Reached only on or after the effective date. Activity 5511 can also be
                    // reopened at status 5 when the order status is 1. Status 0 never reaches this
                    // branch, so JJJYActivity is not launched twice.
                    if (item.getActivity_id() == 5511) {
                        if (item.getCall_back_status() == 5) {
                            if (item.getCall_back_order_status() == 1) {
                                JJJYActivity.launch(CouponListFragment.this.getContext(), item);
                            }
                        }
                    }

                }
            };
        } else {
            return;
        }
        // The adapter shows the no-coupon view whenever the chosen list is empty.
        adapter.setEmptyView(loader);
        rv.setAdapter(adapter);
    }


}
