package com.lanvitec.carok.activity.goods;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.pay.PayVipActivity;
import com.lanvitec.carok.activity.uploadimg.ScanIdCardActivity;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.GoodsAddressBean;
import com.lanvitec.carok.bean.GoodsDetailBean;
import com.lanvitec.carok.bean.PrepaidOrderBean;

import app.common.AddressPicker;
import app.common.AppConfig;
import app.common.DateTimeUtil;
import app.common.DialogHelper;
import app.common.ImageLoader2;
import common.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

import service.UserSession;

public class GoodsOrderActivity extends BaseActivity {


    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_goods_price)
    TextView tv_goods_price;
    @BindView(R.id.tv_goods_num)
    TextView tv_goods_num;
    @BindView(R.id.tv_express_price)
    TextView tv_express_price;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_express_pay_title)
    TextView tv_express_pay_title;
    @BindView(R.id.tv_price_total)
    TextView tv_price_total;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;
    @BindView(R.id.tv_express_name)
    TextView tv_express_name;
    @BindView(R.id.tv_express_time)
    TextView tv_express_time;
    @BindView(R.id.iv_goods)
    ImageView iv_goods;
    @BindView(R.id.rl_commit)
    View rl_commit;
    @BindView(R.id.sv_content)
    ScrollView svContent;
    @BindView(R.id.rlAuth)
    RelativeLayout rlAuth;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_order;
    }

    /**
     * 最大购买数量
     */
    private final int maxQuantity = 2;
    private int quantity = 1;
    /**
     * Null until refreshPrice first succeeds.
     */
    private String totalPrice;
    private String code;
    /**
     * 0 when the intent has no "aid" and no address has been applied yet.
     */
    private int addressId;
    /**
     * A verified user finishes with RESULT_OK at once. Otherwise a non-cancelable dialog offers
     * the ID-card scan, and its close button only dismisses, leaving the user on this screen.
     */
    private void checkRealNameAuth() {

        if (UserSession.getInstance().isVerified(this)) {
            ToastUtil.showToastShort(this, "抢购成功！");

            setResult(RESULT_OK);

            finish();
        } else {
            View inflate = LayoutInflater.from(this)
                    .inflate(R.layout.layout_goods_dialog_qianggou_realname, null);
            inflate.findViewById(R.id.tv_confirm).setOnClickListener(this::goToIdCardScan);
            inflate.findViewById(R.id.iv_close).setOnClickListener(GoodsOrderActivity::dismissDialog);
            DialogHelper.showDialog(this, inflate, false);
        }
    }

    /**
     * Static with a View parameter so it fits as a click-listener method reference.
     */
    private static void dismissDialog(View view) {
        DialogHelper.dismissDialog();
    }

    @Override
    protected void initView() {
        // Content and commit bar stay hidden until the address list returns at least one entry.
        svContent.setVisibility(View.GONE);
        rl_commit.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Read before loadAddresses so the list response can preselect this id.
        addressId = getIntent().getIntExtra("aid", 0);

        loadAddresses();
        // Without this extra the goods section keeps its layout text and code stays null when
        // passed to refreshPrice.
        GoodsDetailBean bean = (GoodsDetailBean) getIntent().getSerializableExtra("goodsDetailBean");
        if (bean != null) {
            tv_goods_name.setText(bean.getTitle());
            tv_goods_price.setText(bean.getX_price());
            ImageLoader2.loadImage(this, AppConfig.imageBaseUrl + bean.getPic(), iv_goods);
            tv_express_pay_title.setText(String.format("运费（总重：%s）", bean.getWeight()));
            // Only status 2 changes the coupon label; other values keep the layout text.
            if (bean.getCoupon_status() == 2) {
                tv_coupon.setText("不可用");
            }
            String expressName = "";
            // Only express_id 1 has a name. Any other id leaves it empty, so the text starts with
            // "(".
            if (bean.getExpress_id() == 1) {
                expressName = "京东快递";
            }
            String freight = bean.getFreight();
            tv_express_name.setText(expressName + "(" + "运费" + freight + ")");
            code = bean.getCode();
            try {
                String todayDate = DateTimeUtil.getTodayDate();
                // The delivery date is the value of addMonthsAndDays(today, 0, 5), parsed as
                // yyyy-MM-dd. The weekday uses the default locale and the month/day uses
                // Locale.CHINA.
                String x = DateTimeUtil.addMonthsAndDays(todayDate, 0, 5);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EE");
                String week = simpleDateFormat.format(new SimpleDateFormat("yyyy-MM-dd").parse(x));
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MM月dd日", Locale.CHINA);
                String dd = simpleDateFormat1.format(new SimpleDateFormat("yyyy-MM-dd").parse(x)) + "「" + week + "」" + "09：00-15：00";
                tv_express_time.setText(dd);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        // The back arrow finishes without setting a result.
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 16 is the request code for both the address list and the add-address screen. A result
        // without an "addressBean" extra leaves the current address.
        if (resultCode == RESULT_OK && requestCode == 16 && data != null &&
                data.getSerializableExtra("addressBean") != null) {
            GoodsAddressBean goodsAddressBean = (GoodsAddressBean) data.getSerializableExtra("addressBean");
            showAddress(goodsAddressBean);
        }

        // 340 is the request code used for PayVipActivity. Only a successful payment leads to the
        // real-name check.
        if (resultCode == RESULT_OK && requestCode == 340) {
            postRealNameCheck();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.tv_confirm, R.id.tv_goods_num_up, R.id.tv_goods_num_down, R.id.rl_address, R.id.rlAuth})
    void onclick(View view) {
        switch (view.getId()) {
            // Opened without a request code, so nothing here reacts to its result.
            case R.id.rlAuth:
                startActivity(new Intent(getContext(), ScanIdCardActivity.class));
                break;

            case R.id.rl_address: {
                Intent intent = new Intent(this, GoodsAddressListActivity.class);
                intent.putExtra("isFromMT", true);
                startActivityForResult(intent, 16);
                break;
            }

            case R.id.tv_goods_num_up:
                // Upper bound is 2 and lower bound 1. A click at a bound returns before any price
                // request.
                if (quantity < 2) {
                    quantity++;
                } else {
                    return;
                }
                tv_goods_num.setText(quantity + "");
                //刷新价格
                refreshPrice(code, quantity, "");
                break;
            case R.id.tv_goods_num_down:
                if (quantity > 1) {
                    quantity--;
                } else {
                    return;
                }
                tv_goods_num.setText(quantity + "");
                //刷新价格
                refreshPrice(code, quantity, "");
                break;
            case R.id.tv_confirm:
                //确认购买
                submitPrepaidOrder();
                break;
        }
    }

    /**
     * The total changes only on a successful response; on failure the previous total stays.
     * couponId is always "" here.
     */
    private void refreshPrice(String code, int count, String couponId) {
        RetrofitManager.getInstance().getWebApi().getGoodsPrice(
                code,
                "" + count,
                couponId).
                compose(new SchedulerTransformer<>()).
                subscribe(new BaseResultSubscriber<GoodsDetailBean>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {

                    }

                    @Override
                    public void onSuccess(GoodsDetailBean goodsDetailBean) {
                        totalPrice = goodsDetailBean.getPrice() + "";
                        tv_total.setText("合计:¥" + totalPrice);
                        tv_price_total.setText("¥" + totalPrice);
                    }
                });
    }


    private void submitPrepaidOrder() {
        HashMap<String, String> map = new HashMap<>();
        //用户id
        map.put("uid", UserSession.getInstance().getLoginId());
        // orderNo and couponId are sent empty; number and addressId go as decimal strings,
        // addressId being 0 if none was set.
        map.put("orderNo", "");
        map.put("number", "" + quantity);
        //类型
        map.put("type", "JRMT");
        //票id
        map.put("couponId", "");
        //地址id
        map.put("addressId", "" + addressId);
        RetrofitManager.getInstance().getApi()
                .createPrepaidOrder(map)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseResultSubscriber<PrepaidOrderBean>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {
                    }

                    @Override
                    public void onSuccess(PrepaidOrderBean bean) {
                        // A null bean opens nothing, and failures are silent as well.
                        if (bean != null) {
                            Intent intent = new Intent(GoodsOrderActivity.this, PayVipActivity.class);
                            intent.putExtra("isMT", true);
                            intent.putExtra("orderBean", bean);
                            startActivityForResult(intent, 340);
                        }
                    }
                });
    }

    private void postRealNameCheck() {
        // Posting runs the check from the main thread queue after onActivityResult has returned,
        // rather than inside the result callback.
        svContent.post(() -> checkRealNameAuth());
    }

    private void openAddAddress(View view) {
        DialogHelper.dismissDialog();
        startActivityForResult(new Intent(this, GoodsAddressAddActivity.class), 16);
    }

    private void cancelAndFinish(View view) {
        DialogHelper.dismissDialog();
        finish();
    }

    /**
     * Static accessors over instance state; the address-list subscriber calls them with
     * GoodsOrderActivity.this.
     */
    static String getTotalPrice(GoodsOrderActivity activity) {
        return activity.totalPrice;
    }

    static void setTotalPrice(GoodsOrderActivity activity, String totalPrice) {
        activity.totalPrice = totalPrice;
    }

    static void applyAddress(GoodsOrderActivity activity, GoodsAddressBean addressBean) {
        activity.showAddress(addressBean);
    }

    private void showAddress(GoodsAddressBean addressBean) {
        // Stores the id that submitPrepaidOrder sends, then fills the address views.
        addressId = addressBean.getId();
        String fullRegion = AddressPicker.getInstance().getRegionName(addressBean.getProvince(), addressBean.getCity(), addressBean.getArea());
        tv_area.setText(fullRegion);
        tv_address.setText(addressBean.getDetailed());
        tv_name.setText(addressBean.getName());
        tv_phone.setText(addressBean.getTel());
    }

    static int getAddressId(GoodsOrderActivity activity) {
        return activity.addressId;
    }

    static void applyNoAddress(GoodsOrderActivity activity) {
        activity.showNoAddressDialog();
    }

    private void showNoAddressDialog() {
        // Not cancelable, so the user either adds an address (request 16, handled in
        // onActivityResult) or leaves the screen.
        DialogHelper.showBaseDialog(this, "你还没有收货地址哦，赶快添加一个吧！", false, this::openAddAddress, this::cancelAndFinish);
    }


    private void loadAddresses() {
        RetrofitManager.getInstance().getApi()
                .getGoodsAddressList(UserSession.getInstance().getLoginId())
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseResultSubscriber<ArrayList<GoodsAddressBean>>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(String string, Throwable e) {
                        applyNoAddress(GoodsOrderActivity.this);
                    }

                    @Override
                    public void onSuccess(ArrayList<GoodsAddressBean> goodsAddressBeans) {
                        if (goodsAddressBeans == null || goodsAddressBeans.size() <= 0) {
                            applyNoAddress(GoodsOrderActivity.this);
                            return;
                        }
                        // Shown even when every entry turns out deleted; the no-address dialog is
                        // raised afterwards.
                        svContent.setVisibility(View.VISIBLE);
                        rl_commit.setVisibility(View.VISIBLE);
                        // Index rules: entries with del != 0 are skipped, and one whose id equals
                        // addressId is applied at once. Otherwise the last entry with defaultX ==
                        // 1 wins, else first. Every non-deleted entry overwrites first, so it ends
                        // at the last one. Example: [A, B deleted, C] with no match and no default
                        // picks C; with A flagged default it picks A.
                        int first = -1;
                        int defaul = -1;
                        for (int i = 0; i < goodsAddressBeans.size(); i++) {
                            if (goodsAddressBeans.get(i).getDel() == 0) {
                                if (goodsAddressBeans.get(i).getDefaultX() == 1) {
                                    defaul = i;
                                }
                                if (getAddressId(GoodsOrderActivity.this) == goodsAddressBeans.get(i).getId()) {
                                    applyAddress(GoodsOrderActivity.this, goodsAddressBeans.get(i));
                                    return;
                                }
                                first = i;
                            }
                        }
                        if (first >= 0) {
                            if (defaul >= 0) {
                                applyAddress(GoodsOrderActivity.this, goodsAddressBeans.get(defaul));
                            } else {
                                applyAddress(GoodsOrderActivity.this, goodsAddressBeans.get(first));
                            }
                        } else {
                            applyNoAddress(GoodsOrderActivity.this);
                        }
                    }
                });
    }


    /**
     * Dismisses the dialog and finishes with RESULT_OK right after launching the scan. Because
     * this activity finishes, the result for request 277 is not handled here.
     */
    private void goToIdCardScan(View view) {
        Intent scanIdCardIntent = new Intent(this, ScanIdCardActivity.class);
        startActivityForResult(scanIdCardIntent, 277);
        DialogHelper.dismissDialog();
        setResult(RESULT_OK);
        finish();
    }
}
