/*
 * Order-and-pay screen for one goods item at one store. It shows the item, fetches the coupon
 * count and the current price, lets the user pick a coupon and Alipay or WeChat, and on commit
 * creates a prepaid order and then a pay order. Control runs clickCommit → submitPrepaidOrder →
 * requestPayment → PayOrderCallback → the Alipay or WeChat callback → startCardDetail. These steps
 * share the fields goods, store, price, couponId, discountAmount and payType, and goods and store
 * must be set by initView before any request. A PayEvent arriving through EventBus also ends the
 * screen through startCardDetail.
 */
package com.lanvitec.carok.activity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.my.CardDetailActivity;
import com.lanvitec.carok.activity.store.SelectCouponActivity;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.ChoiceCouponBean;
import com.lanvitec.carok.bean.PrepaidOrderBean;
import com.lanvitec.carok.bean.StoreGoodsBean;
import com.lanvitec.carok.bean.StorePriceBean;
import com.lanvitec.carok.bean.StoresBean;
import com.lanvitec.carok.wxapi.WXPayEntryActivity;

import app.common.DecimalUtils;
import app.common.StatusBarUtil2;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

import event.PayEvent;

import service.UserSession;

public class RePayOrderActivity extends BaseActivity {
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvService)
    TextView tvService;
    @BindView(R.id.tvAmountValue)
    TextView tvAmountValue;
    @BindView(R.id.tvCouponEnter)
    TextView tvCouponEnter;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    @BindView(R.id.tvVipDiscount)
    TextView tvVipDiscount;
    @BindView(R.id.cb_ali_pay)
    CheckBox cb_ali_pay;
    @BindView(R.id.cb_WX_pay)
    CheckBox cb_WX_pay;
    @BindView(R.id.clVIP)
    ConstraintLayout clVIP;
    @BindView(R.id.clAli)
    ConstraintLayout clAli;
    @BindView(R.id.clWX)
    ConstraintLayout clWX;
    @BindView(R.id.toolBar)
    Toolbar toolBar;

    /**
     * Item read from the "price" intent extra in initView. Its code, title and x_price feed every
     * request and the displayed amounts.
     */
    private StoreGoodsBean.ListBean goods;
    /**
     * Store read from the "data" extra. It supplies the province and city numbers and names for
     * the price and order requests.
     */
    private StoresBean store;

    /**
     * Id of the chosen coupon, sent with the price and order requests. It is set from the coupon
     * picker and reset to an empty string when the user returns without a coupon.
     */
    private String couponId;

    /**
     * Result of loadStorePrice's subtract2 chain. It is shown as the VIP discount and folded into
     * the total discount label.
     */
    private String payAmount;
    /**
     * Server price from loadStorePrice. clickCommit will not submit an order while it is empty,
     * and requestPayment sends it as the pay amount.
     */
    private String price;
    /**
     * Amount of the picked coupon, taken from its am_dis. It stays unset until a coupon is picked
     * and is cleared to empty when the user returns without one.
     */
    private String discountAmount;

    private ChoiceCouponBean.ListBean coupon;

    private StorePriceBean storePrice;

    /**
     * Package-visible so PayOrderCallback can choose the payment client. It holds one of the two
     * constants below and is set to ALIPAY at the end of initView.
     */
    String payType ;
   private final String payTypeAlipay = "ALIPAY";
   private final String payTypeWechat = "WECHAT";

   /**
    * Order number from the last prepaid order that returned one, read when a PayEvent arrives.
    */
   private String orderNo;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_order;
    }

    @Override
    protected void initView() {
        StatusBarUtil2.setTransparentStatusBar(this,false,false);
        StatusBarUtil2.setStatusBarDarkMode(true, this);

        // Registered here and unregistered in onDestroy, so onMessageEvent receives PayEvent only
        // while the screen exists.
        EventBus.getDefault().register(this);
        store = (StoresBean) getIntent().getSerializableExtra("data");
        // If this extra is missing, goods is null and the next lines throw NullPointerException,
        // so callers must pass both extras.
        StoreGoodsBean.ListBean goods = (StoreGoodsBean.ListBean) getIntent().getSerializableExtra("price");

        this.goods = goods;
        tvService.setText(goods.getTitle());
        tvAmountValue.setText(String.format("¥%s", goods.getX_price()));


        if (UserSession.getInstance().isVip()){
            clVIP.setVisibility(View.VISIBLE);
        }else {
            clVIP.setVisibility(View.GONE);
        }

        // An empty couponId asks for all coupons usable on this item; the reply only changes the
        // coupon label.
        loadCouponCount(goods.getCode(),"");

        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
            }
        });

        // The two checkboxes stay mutually exclusive. Checking one unchecks the other, whose
        // listener then sees false and leaves payType alone.
        cb_ali_pay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_WX_pay.setChecked(false);
                    payType = payTypeAlipay;
                }
            }
        });
        cb_WX_pay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_ali_pay.setChecked(false);
                    payType = payTypeWechat;
                }
            }
        });

        // Alipay is the pay type after initView, whatever the checkboxes' initial states are.
        payType = payTypeAlipay;

    }

    /**
     * Fetches the coupons usable for goodsCode. It shows their count and enables the label, or
     * shows a no-coupon text and disables it; a failure leaves the label as laid out.
     */
    private void loadCouponCount(String goodsCode,String couponId) { //查询优惠券数量
        RetrofitManager.getInstance().getApi().getChoiceCoupons(UserSession.getInstance().getLoginId(), goodsCode, couponId)
                .compose(SchedulerTransformer.applySchedulers()).subscribe(new BaseResultSubscriber<ChoiceCouponBean>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(String msg,Throwable e) {

            }

            @Override
            public void onSuccess(ChoiceCouponBean response) {
                if (response != null) {
                    if (response.getList().size() > 0) {
                       // Kept so onActivityResult can restore this label after the user leaves the
                       // picker without a coupon.
                       couponCount = response.getList().size();
                        tvCouponEnter.setText(String.format("%d张可用 >", response.getList().size()));
                        tvCouponEnter.setEnabled(true);
                    } else {
                        tvCouponEnter.setText("暂无可用优惠券");
                        tvCouponEnter.setEnabled(false);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Relies on goods and store, which initView reads from the intent.
        loadStorePrice();
    }


    /**
     * Creates the prepaid order with quantity "1", the current couponId and the store's location.
     * A reply with a non-empty order number leads straight to requestPayment; failures are silent.
     */
    private void submitPrepaidOrder() {
        RetrofitManager.getInstance().getApi().createPrepaidOrder("", UserSession.getInstance().getLoginId(),
                goods.getCode(), "1", couponId,store.getProNumber(),
                store.getCityNumber(),store.getProName(),
                store.getCityName(),"JRIN").compose(SchedulerTransformer.applySchedulers()).subscribe(new BaseResultSubscriber<PrepaidOrderBean>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(String msg,Throwable e) {

            }

            @Override
            public void onSuccess(PrepaidOrderBean response) {
                if (!TextUtils.isEmpty(response.getOrderNo())) {
                    // requestPayment takes the number as an argument, so assigning the field
                    // afterwards does not affect it. The field is for onMessageEvent.
                    requestPayment(response.getOrderNo());
                    orderNo = response.getOrderNo();
                }
            }
        });
    }

    /**
     * Shared end point of a successful payment. It opens CardDetailActivity with from=1 and the
     * order number, closes this screen, and clears WXPayEntryActivity's result listener.
     */
    void startCardDetail(String orderNo) {
        Intent intent2 = new Intent(getContext(), CardDetailActivity.class);
        intent2.putExtra("from", 1);
        intent2.putExtra("orderId", orderNo);
        startActivity(intent2);
        finish();
        WXPayEntryActivity.setPayResultListener(null);

    }

    /**
     * Builds the pay-order form from the login id, payType, item title (used as both plan name and
     * subtitle), order number and loaded price, then posts it through the web API.
     * PayOrderCallback handles the reply.
     */
    private void requestPayment(final String orderNo /* 订单id */) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", UserSession.getInstance().getLoginId());
        params.put("code", "JRGD");
        params.put("paytype", payType);
        params.put("planname", goods.getTitle());// 计划名称
        params.put("subtitle", goods.getTitle());//计划描述
        params.put("orderid", orderNo);
        params.put("price", price);

        Log.e("xxxx","uid="+UserSession.getInstance().getLoginId()+
                "&code=JRGD"+
                "&paytype="+payType+
                "&planname="+goods.getTitle()+// 计划名称
                "&subtitle="+goods.getTitle()+//计划描述
                "&orderid="+orderNo+
                "&price="+price);

        RetrofitManager.getInstance().getWebApi().createPayOrder(params)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new PayOrderCallback(this,orderNo));
    }


    /*查询销售价格*/
    int couponCount = 0;

    /**
     * Asks the server for the price of one unit at this store with the current couponId, then
     * updates price and the VIP and total discount labels. A failure shows the server message as a
     * toast.
     */
    public void loadStorePrice() {
        RetrofitManager.getInstance().getApi().getStorePrice(goods.getCode(), "1", couponId, UserSession.getInstance().getLoginId(),store.getProName(),store.getCityName())
                .compose(SchedulerTransformer.applySchedulers()).subscribe(new BaseResultSubscriber<StorePriceBean>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(String msg,Throwable e) {
                Toast.makeText(RePayOrderActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(StorePriceBean response) {
                if (response != null) {
                    storePrice = response;

                    price = response.getPrice();
                    tvPrice.setText(price);
                    // payAmount is subtract2(subtract2(x_price, discountAmount), price).
                    // tvDiscount then shows add2(payAmount, discountAmount), which adds the coupon
                    // amount back into the total discount.
                    payAmount = DecimalUtils.subtract2(DecimalUtils.subtract2(goods.getX_price(), discountAmount), price);
                    tvVipDiscount.setText(String.format("-¥%s", payAmount));
                    tvDiscount.setText(String.format("优惠¥%s元", DecimalUtils.add2(payAmount, discountAmount)));
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the one clickCoupon uses for the coupon picker, which returns the
        // chosen coupon under "data".
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null) {

                coupon = (ChoiceCouponBean.ListBean) data.getSerializableExtra("data");
                if (coupon != null) {

                    couponId = coupon.getId();

                    // Refetches the price with the new couponId. The total discount label is also
                    // updated immediately below, from the current payAmount and the new coupon
                    // amount.
                    loadStorePrice();

                    discountAmount = coupon.getAm_dis();

                    tvDiscount.setText(String.format("优惠¥%s元", DecimalUtils.add2(payAmount, discountAmount)));
                    tvCouponEnter.setText(String.format("-¥%s >", coupon.getAm_dis()));
                } else {
                    // Both values must be non-empty before clearing, so returning without a coupon
                    // when none was in use makes no extra price request.
                    if (!TextUtils.isEmpty(couponId) && !TextUtils.isEmpty(discountAmount)) {
                        couponId = "";
                        discountAmount = "";
                        loadStorePrice();
                    }
                    // Restores the count text from couponCount, because the label may still show a
                    // previous coupon amount.
                    if (couponCount > 0) {
                        tvCouponEnter.setText(String.format("%d张可用 >", couponCount));
                        tvCouponEnter.setEnabled(true);
                    } else {
                        tvCouponEnter.setText("暂无可用优惠券");
                        tvCouponEnter.setEnabled(false);
                    }
                }
            }
        }
    }

    /**
     * Until a price has loaded, a tap only retries loadStorePrice, and the user must tap again to
     * place the order.
     */
    @OnClick({R.id.tvCommit})
    public void clickCommit(View view) {
        //立即下单
        if (TextUtils.isEmpty(price)) {
            loadStorePrice();
            return;
        }
        submitPrepaidOrder();
    }

    /**
     * Opens the coupon picker for this item with request code 1, which onActivityResult matches.
     */
    @OnClick({R.id.tvCouponEnter})
    public void clickCoupon(View view) { //使用优惠券
        Intent intent = new Intent(RePayOrderActivity.this, SelectCouponActivity.class);
        intent.putExtra("goodId", goods.getCode());
        startActivityForResult(intent, 1);
    }

    /**
     * Tapping the whole Alipay row selects it. payType is also set here because, if the checkbox
     * was already checked, its listener does not fire.
     */
    @OnClick({R.id.clAli})
    public void clAli(View view) {
        cb_ali_pay.setChecked(true);
        cb_WX_pay.setChecked(false);
        payType = payTypeAlipay;
    }

    /**
     * Same as clAli, for WeChat.
     */
    @OnClick({R.id.clWX})
    public void clWX(View view) {
        cb_WX_pay.setChecked(true);
        cb_ali_pay.setChecked(false);
        payType = payTypeWechat;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. Any PayEvent ends the screen with the stored orderNo, just as a
     * direct pay-callback success does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(PayEvent myEvent) {
        startCardDetail(orderNo);
    }


}
