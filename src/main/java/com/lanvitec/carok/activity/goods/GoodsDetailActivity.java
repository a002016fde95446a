/*
 * Shows one goods item identified by the "sku" intent extra, and lets the user reserve it, buy it,
 * pick a delivery address and post scrolling comments over the page. initData starts independent
 * network loads for the detail, the address list, the purchase qualification and the comment
 * schedule; each callback fills fields and views. A handler ticks once per second while the screen
 * is resumed, reloading the sale phase and countdown and sending due scheduled comments. The phase
 * string and the qualification value set by those loads decide the texts, the enabled state of the
 * buttons and which request the confirm button sends. Dialogs from DialogHelper lead to the order,
 * address and membership screens, and onActivityResult reacts to their results by request code.
 */
package com.lanvitec.carok.activity.goods;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.BaseApplication;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.pay.PayVipActivity;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.GoodsAddressBean;
import com.lanvitec.carok.bean.GoodsDetailBean;
import com.lanvitec.carok.bean.GoodsMesctimeBean;

import app.common.AddressPicker;
import app.common.AppConfig;
import app.common.AppUtils;
import app.common.DateTimeUtil;
import app.common.DecimalUtils;
import app.common.DialogHelper;
import app.common.ImageLoader2;
import app.common.ShareDialog;
import app.common.ToastUtil;
import app.common.ViewUtils;

import app.render.DanmakuList;
import app.render.DanmakuSettings;

import app.violation.RoundBackgroundSpan;

import api.ApiResultSubscriber;
import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

import service.UserSession;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.request.target.Target;

import controller.DrawController;

import parser.DanmakuParserBase;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import master.flame.danmaku.ui.widget.DanmakuView;

import danmaku.CellModel;
import danmaku.DanmakuClock;
import danmaku.DanmakuCollection;

public class GoodsDetailActivity extends BaseActivity {
    @BindView(R.id.clTime)
    ConstraintLayout clTime;
    @BindView(R.id.imgOV)
    ImageView imgOV;
    @BindView(R.id.imgZX)
    ImageView imgZX;
    @BindView(R.id.ll_container)
    LinearLayout ll_container;

    /**
     * Created in initDanmaku and released and nulled in onDestroy; sendDanmaku reads its current
     * time, so it must be set before any comment is sent.
     */
    private DanmakuView danmakuView;
    /**
     * Holds the comment factory used by sendDanmaku as well as the display settings, so it is set
     * in initDanmaku before the view is prepared.
     */
    private DanmakuSettings danmakuConfig;

    /**
     * Read once from the intent in initData and reused by every sku-based request, by sharing and
     * by reserve.
     */
    private String sku;
    /**
     * Set from the "state" value of the qualification response; the code only compares it with 1,
     * which it treats as qualified, and until the first response it stays 0.
     */
    private double qualified;//资格
    /**
     * Id of the chosen delivery address, sent to the order screen as "aid"; updated by
     * loadAddresses, by selectAddress and by the result from the address list screen.
     */
    private int addressId;//地址id
    /**
     * Sale phase from the last countdown response; null until the first one arrives, and
     * onBuyClick does nothing while it is null.
     */
    private String state;
    /**
     * These three are constant variables (final with literal initializers), which is what lets
     * them be used as case labels in the switches on state.
     */
    private final String stateSelling = "0";//抢购中
    private final String stateReserving = "1";//预约中
    private final String stateUpcoming = "2";//即将开售
    /**
     * Assigned in the instance initializer below, so it already exists when onResume and onStop
     * use it.
     */
    private Handler timerHandler;
    /**
     * Kept from loadDetail so goToOrder can hand the whole item to the order screen; stays null if
     * the detail never loaded.
     */
    private GoodsDetailBean detailBean;

    @BindView(R.id.tv_qg_hour)
    TextView tv_qg_hour; // 抢购倒计时时
    @BindView(R.id.tv_qg_minute)
    TextView tv_qg_minute; // 抢购倒计时分
    @BindView(R.id.tv_qg_seconds)
    TextView tv_qg_seconds; // 抢购倒计时秒
    @BindView(R.id.rlNum)
    RelativeLayout rlNum;
    @BindView(R.id.rl_price)
    View rlPirce;
    @BindView(R.id.tv_page)
    TextView tv_page;
    @BindView(R.id.tv_qg_desc)
    TextView tv_qg_desc;//抢购描述
    @BindView(R.id.tv_yy_num)
    TextView tv_yy_num;//已预约人数
    @BindView(R.id.tv_yy)
    TextView tv_yy; // 预约按钮
    @BindView(R.id.tv_qg)
    TextView tv_qg; // 抢购按钮
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.tv_zige)
    TextView tv_zige;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_yy_time)
    TextView tv_yy_time;//预约开始
    @BindView(R.id.tv_qg_time)
    TextView tv_qg_time;//抢购开始
    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_label)
    TextView tv_label;//折扣
    @BindView(R.id.tv_fh)
    TextView tv_fh;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_qg_skip)
    TextView tv_qg_skip;
    @BindView(R.id.tv_alert)
    TextView tv_alert;
    /**
     * Addresses not marked deleted, in server order; filled by loadAddresses and used for the
     * address dialog and for picking which screen manageAddress opens.
     */
    private ArrayList<GoodsAddressBean> addresses;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void initView() {
        // Outlined box for the skip text: 4px corners and a 2px stroke in the hex colour, with no
        // fill set.
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(4);
        bg.setStroke(2, Color.parseColor("#3377ff"));
        tv_qg_skip.setBackground(bg);

        // Members see the price strip with the countdown and booking count; the two images hidden
        // here stay visible for everyone else.
        if (UserSession.getInstance().isVip()) {
            rlPirce.setBackgroundResource(R.drawable.shape_3377ff_4180ff_r12);
            imgZX.setVisibility(View.GONE);
            clTime.setVisibility(View.VISIBLE);
            rlNum.setVisibility(View.VISIBLE);
            imgOV.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // Created before any load because the address callback clears and fills this list.
        addresses = new ArrayList<>();
        // Every load below needs the sku, so it is read first.
        sku = getIntent().getStringExtra("sku");

        loadDetail(sku);

        loadAddresses();

        loadQualified(sku); // 是否有资格抢购

        initDanmaku();

        loadDanmakuHistory();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 18) {
                // Once an order finishes, this screen also closes and passes RESULT_OK back to its
                // own caller.
                setResult(Activity.RESULT_OK);
                finish();
            } else if (requestCode == 17) {
                loadAddresses();
            } else if (requestCode == 16) {
                // Address list result: the chosen address is shown at once and its id stored
                // before the reload, so loadAddresses keeps it selected because it prefers the
                // entry whose id equals addressId.
                if (data == null || data.getSerializableExtra("addressBean") == null) return;
                GoodsAddressBean bean = (GoodsAddressBean) data.getSerializableExtra("addressBean");
                tv_address.setText(AddressPicker.getInstance().formatAddress(bean.getProvince(), bean.getCity(), bean.getArea()));
                addressId = bean.getId();
                loadAddresses();
            }
        }
    }


    //###############Danmaku################
    private DanmakuParserBase parserFactory = new DanmakuParserBase() {
        @Override
        protected DanmakuCollection parse() {
            return new DanmakuList();
        }
    };

    @Override
    protected void onDestroy() {
        // Releases the view before super.onDestroy and nulls the field so the view object is not
        // kept after this.
        if (danmakuView != null) {
            danmakuView.release();
            danmakuView = null;
        }
        super.onDestroy();
    }

    private void initDanmaku() {
        danmakuView = (DanmakuView) findViewById(R.id.danmaku_view);
        danmakuView.enableDanmakuDrawingCache(true);
        // Only prepared does work: playback starts once the view reports it is ready, so comments
        // added before that wait for the start.
        danmakuView.setCallback(new DrawController.Callback() {
            @Override
            public void updateTimer(DanmakuClock timer) {
            }

            @Override
            public void prepared() {
                danmakuView.start();
            }

            @Override
            public void drawingFinished() {

            }

            @Override
            public void danmakuShown(CellModel danmaku) {

            }
        });
        danmakuConfig = DanmakuSettings.create();
        danmakuView.prepare(parserFactory, danmakuConfig);

        // Key 1 maps to 3 in the max-lines setting and keys 1 and 5 enable overlap prevention; the
        // keys are passed to the library as they stand.
        Map<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
        maxLinesPair.put(1, 3); // 最大显示行数
        Map<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
        overlappingEnablePair.put(1, true); // 是否启用合并重叠弹
        overlappingEnablePair.put(5, true); // 是否启用合并重叠弹

        // The same span object supplies both the cache stuffer and its callback, so comment
        // drawing goes through it.
        RoundBackgroundSpan span=new RoundBackgroundSpan(this);

        // Style 2 with value 3, 1.2 times scroll speed and text scale, duplicate merging off;
        // setDuplicateMergingEnabled(false) is called twice with the same value.
        danmakuConfig.setDanmakuStyle(2, 3).setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1.2f)
                .setDuplicateMergingEnabled(false)
                .preventOverlapping(overlappingEnablePair)// 防重叠
                .setCacheStuffer(span, span.callback)
                .setMaximumLines(maxLinesPair);// 最大滚动行数
    }

    private void sendDanmaku(String txt) {
        // Type 1 is passed to the factory as it stands; the text is 13sp converted to pixels for
        // this screen, white, with 5 padding.
        CellModel cm = danmakuConfig.factory.createDanmaku(1);
        cm.text = txt;
        cm.padding = 5;
        cm.textSize = AppUtils.sp2px(GoodsDetailActivity.this, 13);
        cm.textColor = Color.WHITE;
        // Stamped with the view's current play time so the item enters now rather than at a past
        // or future point.
        cm.setTime(danmakuView.getCurrentTime());
        danmakuView.addDanmaku(cm);
    }

    private void postComment(String con) {
        // Stores a typed comment for this sku under the logged-in user; the result is not used,
        // since sendDanmakuText already shows the text locally whether or not this succeeds.
        RetrofitManager.getInstance().getWebApi()
                .addGoodsComment(UserSession.getInstance().getLoginId(), sku, con)
                .compose(SchedulerTransformer.create())
                .subscribe(new BaseResultSubscriber<Map<String, String>>() {
                    @Override
                    public void onSuccess(Map<String, String> t) {
                    }

                    @Override
                    public void onFailure(String error, Throwable e) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    // ##################Reserved Danmaku ################
    // 预约弹幕：内容 -> 显示时间
    Map<String, String> reservedTimes = new HashMap<>();

    private void loadDanmakuHistory() {
        // Today's time-of-day in the DateTimeUtil.timeOnly format is sent with the request; the
        // same format is used later when sendDueDanmaku compares times.
        String nowTime = DateTimeUtil.timeOnly.format(System.currentTimeMillis());
        RetrofitManager.getInstance().getWebApi()
                .getGoodsComments(sku, nowTime)
                .compose(SchedulerTransformer.create())
                .subscribe(new BaseResultSubscriber<List<Map>>() {
                    @Override
                    public void onSuccess(List<Map> danmakuInfos) {
                        // Entries with an empty content or show time are skipped; the rest are
                        // added without clearing the map, so a later reload adds to or overwrites
                        // earlier entries.
                        for (int i = 0; i < danmakuInfos.size(); i++) {
                            Map map = danmakuInfos.get(i);
                            String content = (String) map.get("content");
                            String showtime = (String) map.get("showtime");
                            if (TextUtils.isEmpty(content) || TextUtils.isEmpty(showtime))
                                continue;
                            reservedTimes.put(content, showtime);
                        }
                    }

                    @Override
                    public void onFailure(String error, Throwable e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    // 发送到期预约弹幕
    private void sendDueDanmaku() {
        // Called once per timer tick; an entry is due when its show time string is exactly equal
        // to the current time in the same format.
        String showTime = DateTimeUtil.timeOnly.format(new Date());
        if (reservedTimes.size() > 0) {
            // Due keys are collected first and sent after the loop; entries stay in the map, so
            // the same text fires again whenever its time string matches once more.
            Iterator<Map.Entry<String, String>> iterator = reservedTimes.entrySet().iterator();
            List<String> keys = new ArrayList<>();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                if (showTime.equals(entry.getValue())) {
                    keys.add(entry.getKey());
                }
            }
            if (keys.size() > 0) {
                for (int i = 0; i < keys.size(); i++) {
                    sendDanmaku(keys.get(i));
                }
            }
        }
    }
    //##############Reserved Danmaku#################


    private void loadAddresses() {
        // Also called again after returning from the address screens, so the list and the shown
        // address follow changes made there.
        RetrofitManager.getInstance().getWebApi()
                .getGoodsAddressList(UserSession.getInstance().getLoginId())
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseResultSubscriber<ArrayList<GoodsAddressBean>>() {

                    @Override
                    public void onSuccess(ArrayList<GoodsAddressBean> beans) {
                        // An empty or null response returns before the clear, so the previous list
                        // and shown address are kept.
                        if (beans == null || beans.size() <= 0) return;
                        addresses.clear();
                        int _index = -1;
                        int _def = -1;
                        // Only entries with del == 0 are kept. A kept entry matching the current
                        // addressId is preferred, then the default entry (defaultX == 1).
                        // Otherwise the last kept entry is selected. If every entry
                        // is deleted, the list empties but the shown address stays.
                        for (int i = 0; i < beans.size(); i++) {
                            if (beans.get(i).getDel() == 0) {
                                if (beans.get(i).getDefaultX() == 1) {
                                    _def = i;
                                }
                                _index = i;
                                addresses.add(beans.get(i));
                            }
                        }
                        if (_index >= 0) {
                            // Example: del values 0, 1, 0 with the default flag on index 0 gives
                            // _def 0 and _index 2, so index 0 is chosen unless index 2 has the
                            // current addressId.
                            GoodsAddressBean b = beans.get(_def >= 0 ? _def : _index);
                            for (GoodsAddressBean a : addresses) {
                                if (a.getId() == addressId) b = a;
                            }
                            tv_address.setText(AddressPicker.getInstance().formatAddress(b.getProvince(), b.getCity(), b.getArea()));
                            addressId = b.getId();
                        }
                    }

                    @Override
                    public void onFailure(String error, Throwable e) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }


    private void loadDetail(String sku) {
        // Unlike the other loads this uses getApi rather than getWebApi; a null body leaves
        // detailBean unset and the views unchanged.
        RetrofitManager.getInstance().getApi()
                .getGoodsDetail(sku)
                .compose(SchedulerTransformer.create())
                .subscribe(new BaseResultSubscriber<GoodsDetailBean>() {
                    @Override
                    public void onSuccess(GoodsDetailBean data) {
                        if (data != null) {
                            detailBean = data;
                            bindDetailView(data);
                        }
                    }

                    @Override
                    public void onFailure(String error, Throwable e) {
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    private String formatHourMinute(String dateTime) {//yyyy-MM-dd HH:mm:ss
        // Drops everything from the last colon on, so input in the pattern "yyyy-MM-dd HH:mm:ss"
        // becomes "yyyy-MM-dd HH:mm"; text without a colon gives an empty string.
        if (!TextUtils.isEmpty(dateTime) && dateTime.contains(":")) {
            return dateTime.substring(0, dateTime.lastIndexOf(":"));
        }
        return "";
    }

    private String formatMonthDay(String dateTime) {//yyyy-MM-dd HH:mm:ss
        if (!TextUtils.isEmpty(dateTime)) {
            // Takes from index 5 up to the last space, so the pattern "yyyy-MM-dd HH:mm:ss" yields
            // "MM-dd".
            return dateTime.substring(5, dateTime.lastIndexOf(" "));
        }
        return "";
    }

    // 预约
    private void reserve(String sku) {
        RetrofitManager.getInstance().getWebApi()
                .reserveGoods(UserSession.getInstance().getLoginId(), sku)
                .compose(SchedulerTransformer.create())
                .subscribe(new BaseResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // After a reservation succeeds the qualification is reloaded, so the next
                        // countdown tick can show the reserved state, and the success dialog
                        // opens.
                        loadQualified(sku); // 判断是否有资格 重新加载
                        showReserveDialog();
                    }

                    @Override
                    public void onFailure(String error, Throwable e) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    private void loadQualified(String sku) {
        RetrofitManager.getInstance().getWebApi()
                .getGoodsQualification(UserSession.getInstance().getLoginId(), sku)
                .compose(SchedulerTransformer.create())
                .subscribe(new BaseResultSubscriber<Map>() {
                    @Override
                    public void onSuccess(Map data) {
                        // The value is cast to Double; a response without "state" or with another
                        // number type would not yield a usable value here.
                        qualified = (Double) data.get("state");
                    }

                    @Override
                    public void onFailure(String error, Throwable e) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }


    /**
     * Called on every timer tick, so the phase, the countdown digits and the button states follow
     * the server once per second while resumed.
     */
    private void loadCountdown() {
        RetrofitManager.getInstance().getWebApi()
                .getGoodsCountdown()
                .compose(SchedulerTransformer.create())
                .subscribe(new BaseResultSubscriber<GoodsMesctimeBean>() {
                    @Override
                    public void onSuccess(GoodsMesctimeBean data) {
                        bindCountdownView(data);
                    }

                    @Override
                    public void onFailure(String error, Throwable e) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }


    private void buyGoods() {
        // Sends only the login id; the item and address are not part of this request and are
        // passed to the order screen afterwards.
        RetrofitManager.getInstance().getWebApi()
                .purchaseGoods(UserSession.getInstance().getLoginId())
                .compose(SchedulerTransformer.create())
                .subscribe(new ApiResultSubscriber<Object>() {
                    @Override
                    public void onStatusError(int status, String error, Throwable e) {
                        // Status 200003 is marked out of stock; it opens the sold-out dialog,
                        // which also makes the confirm button unclickable until that dialog is
                        // dismissed.
                        if (status == 200003) {//库存不足
                            showSoldOutDialog();
                        } else {
                            if (!AppUtils.isTextEmpty(error)) {
                                ToastUtil.showToastShort(BaseApplication.getInstance(), error);
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Object data) {
                        showPurchaseSuccessDialog();
                    }

                    @Override
                    public void onFailure(String error, Throwable e) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    private void goToOrder(View view) {
        // Passes the loaded item and chosen address id; request code 18 makes onActivityResult
        // close this screen when the order screen returns RESULT_OK.
        Intent intent = new Intent(GoodsDetailActivity.this, GoodsOrderActivity.class);
        intent.putExtra("goodsDetailBean", detailBean);
        intent.putExtra("aid", addressId);
        startActivityForResult(intent, 18);
        DialogHelper.dismissDialog();
    }

    private static void dismissSuccessDialog(View view) {
        DialogHelper.dismissDialog();
    }

    private void selectAddress(int p) {
        // p is the position in addresses as given by the adapter, so the adapter must show the
        // same list in the same order.
        GoodsAddressBean address = addresses.get(p);
        tv_address.setText(AddressPicker.getInstance().formatAddress(address.getProvince(), address.getCity(), address.getArea()));
        addressId = address.getId();
        DialogHelper.dismissDialog();
    }

    private void manageAddress(View view) {
        // With saved addresses the list screen opens under code 16, which returns the chosen
        // address; with none the add screen opens under code 17, which only reloads the list.
        Intent intent = addresses.size() > 0 ? new Intent(GoodsDetailActivity.this, GoodsAddressListActivity.class) : new Intent(GoodsDetailActivity.this, GoodsAddressAddActivity.class);
        startActivityForResult(intent, addresses.size() > 0 ? 16 : 17);
        DialogHelper.dismissDialog();
    }

    private static void dismissRules(View view) {
        DialogHelper.dismissDialog();
    }

    private void sendDanmakuText(EditText editText, View view) {
        String txt = editText.getText().toString();
        // Empty input returns without closing the dialog, so the user can still type.
        if (TextUtils.isEmpty(txt)) return;
        // The comment is posted and shown locally at the same time, without waiting for the server
        // reply.
        postComment(txt);
        sendDanmaku(txt);
        DialogHelper.dismissDialog();
    }

    private static void dismissDanmakuInput(View view) {
        DialogHelper.dismissDialog();
    }

    private void dismissSoldOut(View view) {
        // Restores the clicks removed by showSoldOutDialog.
        tv_confirm.setClickable(true);
        DialogHelper.dismissDialog();
    }

    private static void dismissReserveDialog(View view) {
        DialogHelper.dismissDialog();
    }

    //#############################dialog#####################
    /**
     * 购买成功之后显示
     */
    private void showPurchaseSuccessDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_goods_dialog_qianggou_success, null);
        // Confirm goes to the order screen; close only dismisses, leaving the user on this page.
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            goToOrder(v);
        });
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismissSuccessDialog(v);
        });
        DialogHelper.showDialog(GoodsDetailActivity.this, view, false);
    }

    /**
     * 如果还没有地址则显示提示框弹出；
     * 如果有则显示地址列表供选择
     */
    private void showAddressDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_goods_dialog_address, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        TextView tvAddAddress = view.findViewById(R.id.tv_add_address);
        Button btConfim = view.findViewById(R.id.bt_confirm);

        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#f5f6f7"));
        bg.setCornerRadius(ViewUtils.dpToPx(getContext(), 4));
        view.findViewById(R.id.ll_bg).setBackground(bg);

        // The list shows only addresses that are not deleted; with none the dialog shows the add
        // hint and its button opens the add screen through manageAddress.
        if (addresses.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            tvAddAddress.setVisibility(View.GONE);
            btConfim.setText("选择其他地址");

            if (addresses.size() > 3) {
                addresses.subList(0, 3);
            }
            // Each row click calls selectAddress with the row position, which is used as an index
            // into addresses.
            GoodsAddressAdapter adapter = new GoodsAddressAdapter(GoodsDetailActivity.this, addresses, R.layout.item_goods_address_simple);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(p -> selectAddress(p));
        } else {
            recyclerView.setVisibility(View.GONE);
            tvAddAddress.setVisibility(View.VISIBLE);
            btConfim.setText("添加新地址");
        }

        btConfim.setOnClickListener(v -> {
            manageAddress(v);
        });
        DialogHelper.showBottomDialog(this, view);
    }

    /**
     * 预约规则
     */
    private void showRulesDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_goods_dialog_yuyue_rules, null);
        view.findViewById(R.id.bt_confirm).setOnClickListener(v -> {
            dismissRules(v);
        });
        DialogHelper.showBottomDialog(this, view);
    }

    /**
     * 发送当前评论
     */
    private void showDanmakuInput() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_goods_danmu, null);
        EditText editText = view.findViewById(R.id.et_input);

        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(ViewUtils.dpToPx(getContext(), 10));
        bg.setColor(Color.parseColor("#D9FFFFFF"));
        view.findViewById(R.id.ll_container).setBackground(bg);

        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            sendDanmakuText(editText, v);
        });

        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismissDanmakuInput(v);
        });

        DialogHelper.showDialog(GoodsDetailActivity.this, view, false);
    }

    //售空了
    private void showSoldOutDialog() {
        // Clicks on the main button stay off while this dialog is shown; dismissSoldOut turns them
        // back on.
        tv_confirm.setClickable(false);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_goods_dialog_qianggou_saledout, null);
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismissSoldOut(v);
        });
        DialogHelper.showDialog(GoodsDetailActivity.this, view, false);
    }

    //预约成功
    private void showReserveDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_goods_dialog_yuyue, null);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        // Tomorrow's date is placed into the string resource, then the brand text is coloured; its
        // length is 8 characters, matching the span end offset.
        String content = getString(R.string.goods_yuyue, DateTimeUtil.getTomorrowDate());
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_goods_blue_deep)), content.indexOf("CAROK车车佳"), content.indexOf("CAROK车车佳") + 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_content.setText(ssb);
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismissReserveDialog(v);
        });
        DialogHelper.showDialog(GoodsDetailActivity.this, view, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the once-per-second tick each time the screen comes to the front; the handler
        // removes any pending tick before scheduling the next, so only one stays queued.
        timerHandler.sendEmptyMessage(1);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the tick when the screen is no longer visible, so countdown requests and due
        // comments pause until onResume.
        timerHandler.removeMessages(1);
    }

    private void bindDetailView(GoodsDetailBean bean) {
        tv_label.setText(bean.getLabel());
        // The placeholder "{today}" in the info text is replaced with the fixed word shown.
        tv_info.setText(bean.getInfo().replace("{today}", "每天"));
        tv_price.setText(ViewUtils.priceSpan(bean.getX_price(), ViewUtils.dpToPx(getContext(), 26)));
        tv_alert.setText(bean.getSkip());
        tv_yy_num.setText(formatCount(bean.getGoods_hot()) + "人\n已预约");

        String title = bean.getTitle();
        tv_title.setText(title);

        String carousel_pic = bean.getCarousel_pic();
        if (!TextUtils.isEmpty(carousel_pic)) {
            // Image paths are separated by "|", escaped because split takes a regular expression;
            // each path is later joined to AppConfig.imageBaseUrl.
            String[] split = carousel_pic.split("\\|");
            if (split.length > 0) {
                setupCarousel(split);
            }
        }

        // Both ranges use the month-day of the create time, followed by start and end without
        // seconds from the reservation and sale fields.
        tv_yy_time.setText(formatMonthDay(bean.getCreatetime()) + " " + formatHourMinute(bean.getAppointmentstart()) + "至" + formatHourMinute(bean.getAppointmentend()));
        tv_qg_time.setText(formatMonthDay(bean.getCreatetime()) + " " + formatHourMinute(bean.getStarttime()) + "至" + formatHourMinute(bean.getEndtime()));

        String detail_pic = bean.getDetail_pic();
        if (!TextUtils.isEmpty(detail_pic)) {
            String[] strings = detail_pic.split("\\|");
            if (strings.length > 0) {
                for (String url : strings) {
                            // Each detail image is loaded on its own and added when its load
                            // finishes, so the on-screen order follows the order of completion.
                            Glide.with(this).asDrawable().load(AppConfig.imageBaseUrl + url).addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // Scales the image to screen width and keeps its aspect: a 540
                                    // by 800 image on a 1080-wide screen gets ratio 2 and height
                                    // 1600.
                                    float ratio = (float) AppUtils.getScreenWidth2(GoodsDetailActivity.this) / (float) resource.getIntrinsicWidth();
                            float height = resource.getIntrinsicHeight() * ratio;

                            LinearLayout.LayoutParams imgparams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                                    imgparams.width = -1;//宽度部分满屏
                            imgparams.height = (int) height;
                            ImageView img = new ImageView(GoodsDetailActivity.this);
                                    img.setLayoutParams(imgparams);

                            img.setImageDrawable(resource);
                                    // Inserted before the last child of the container, so whatever
                                    // view is last stays at the bottom.
                                    ll_container.addView(img, ll_container.getChildCount() - 1);
                            // Returning true marks the result as handled, so Glide does not pass
                            // it on to the submit target; the image is only shown through this
                            // view.
                            return true;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                            return false;
                        }
                            }).submit();
                }
            }
        }
    }

    /**
     * 判断当前时间所处不同的阶段
     */
    private void bindCountdownView(GoodsMesctimeBean bean) {
        // Network replies can arrive after finish() was called; updating views then is skipped.
        if (isFinishing()) return;
        //判断当前时间在哪一个阶段
        state = bean.getState();

        tv_qg_skip.setText(bean.getSkip());

        // Remaining time is the end time minus the server-sent current time, both in seconds, so
        // the countdown follows server time rather than the device clock.
        long endTimeMill = DateTimeUtil.parseDateTime(bean.getEndtime());
        long currentTimeMill = bean.getMsection();
        long[] delta = DateTimeUtil.diffTime(endTimeMill / 1000, currentTimeMill / 1000);

        // Each part below 10 gets a leading zero: 7 shows as "07", 12 as "12".
        tv_qg_hour.setText(delta[0] < 10 ? "0" + delta[0] : delta[0] + "");
        tv_qg_minute.setText(delta[1] < 10 ? "0" + delta[1] : delta[1] + "");
        tv_qg_seconds.setText(delta[2] < 10 ? "0" + delta[2] : delta[2] + "");

        //judge current state
        switch (state) {
            case stateSelling://进行中
                tv_qg_desc.setText("距抢购结束：");
                tv_yy.setEnabled(false);
                tv_qg.setEnabled(true);
                tv_zige.setText("预约后请关注提醒，及时抢购哦～");
                tv_yy_time.setVisibility(View.INVISIBLE);
                tv_qg_time.setVisibility(View.VISIBLE);
                break;
            case stateReserving://预约中
                tv_qg_desc.setText("距预约结束：");
                tv_yy.setEnabled(true);
                tv_qg.setEnabled(false);
                tv_zige.setText("预约才可获得购买资格哦～");
                tv_yy_time.setVisibility(View.VISIBLE);
                tv_qg_time.setVisibility(View.INVISIBLE);
                break;
            case stateUpcoming://即将开始
                tv_qg_desc.setText("距抢购开始：");
                tv_yy.setEnabled(false);
                tv_qg.setEnabled(false);
                tv_zige.setText("货源有限，先到先得哦～");
                // In the upcoming phase a qualified user sees the sale time, others see the
                // reservation time.
                tv_yy_time.setVisibility(qualified == 1 ? View.GONE : View.VISIBLE);
                tv_qg_time.setVisibility(qualified == 1 ? View.VISIBLE : View.GONE);
                break;
        }

        // For members the button follows phase and qualification: buy only when selling and
        // qualified, reserve only when reserving and not yet reserved, disabled while upcoming.
        if (UserSession.getInstance().isVip()) {
            switch (state) {
                case stateSelling:
                    this.tv_confirm.setText(qualified == 1 ? "立即抢购" : "等待下次预约");
                    this.tv_confirm.setEnabled(qualified == 1);
                    this.tv_confirm.setBackgroundResource(qualified == 1 ? R.drawable.shape_3377ff_r24 : R.drawable.shape_bfbfbf_r23);
                    break;
                case stateReserving:
                    this.tv_confirm.setText(qualified == 1 ? "已预约" : "立即预约");
                    this.tv_confirm.setEnabled(qualified != 1);
                    this.tv_confirm.setBackgroundResource(R.drawable.shape_3377ff_r24);
                    break;
                case stateUpcoming:
                    this.tv_confirm.setText(qualified == 1 ? "等待抢购" : "等待下次预约");
                    this.tv_confirm.setEnabled(false);
                    this.tv_confirm.setBackgroundResource(R.drawable.shape_bfbfbf_r23);
                    break;
            }
        } else {
            // Non-members always get an enabled button, which onBuyClick sends to the membership
            // purchase screen.
            tv_confirm.setText("立即开通CAROK会员");
            this.tv_confirm.setEnabled(true);
            this.tv_confirm.setBackgroundResource(R.drawable.shape_3a3a3a_202020_r23);
        }


    }

    /**
     * Pages are created on demand from the image paths; each page view is itself the key object,
     * which is why isViewFromObject compares by identity.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        private String[] imageUrls;

        public ImagePagerAdapter(String[] imageUrls) {
            this.imageUrls = imageUrls;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return imageUrls.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new view is made for each page and added to the container; destroyItem removes it
            // again when the pager drops that page.
            ImageView imageView = new ImageView(GoodsDetailActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            String url = imageUrls[position];
            ImageLoader2.loadImage(GoodsDetailActivity.this, AppConfig.imageBaseUrl + url, imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }


    @OnClick({R.id.iv_danmu,R.id.iv_back,R.id.iv_share,R.id.tv_confirm,R.id.ll_address,R.id.tv_zige})
    void onclick(View v){
        switch (v.getId()){
            case R.id.iv_back:
                finish();
            break;
            case R.id.iv_share:
                // Shares this item under the type "GOODS" with its sku.
                ShareDialog.getInstance().showShareDialog(GoodsDetailActivity.this,"GOODS", sku);
            break;
            case R.id.iv_danmu:
                showDanmakuInput();
            break;
            case R.id.ll_address:
                showAddressDialog();
            break;
            case R.id.tv_confirm:
                onBuyClick();
            break;
            case R.id.tv_zige:
                showRulesDialog();
            break;
        }
    }

    //购买
    private void onBuyClick() {
        // Non-members are sent to buy membership with the value "199" and no sale action is taken.
        if (!UserSession.getInstance().isVip()) {
            PayVipActivity.start2(getContext(), "199");
            return ;
        }
        if (state == null) return;
        // Only the selling and reserving phases send a request; in the upcoming phase the click
        // does nothing.
        switch (state) {
            case stateSelling:// 抢购中
                buyGoods();
                break;
            case stateReserving:// 预约中
                reserve(sku);
                break;
        }
    }

    // 超过一万时以“万”为单位显示
    private String formatCount(int count) {
        // Only counts above 10000 are scaled: 12345 becomes 12345 / 10000f, whose string is passed
        // to truncateDecimal before "万" is added; exactly 10000 shows as "10000".
        return count > 10000 ? DecimalUtils.truncateDecimal((String.valueOf(count / 10000f))) + "万" : String.valueOf(count);
    }

    // 每隔1s刷新倒计时并发送到期的预约弹幕
    {
        // Message 1 is the only one handled: it schedules the next tick one second ahead, then
        // loads the countdown and sends due comments.
        timerHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    timerHandler.removeMessages(1);
                    timerHandler.sendEmptyMessageDelayed(1, 1000);
                    // show countdown
                    loadCountdown();
                    // send danmaku in due date
                    sendDueDanmaku();
                }
            }
        };
    }

    /**
     * 商品图广告轮播
     */
    private void setupCarousel(String[] strings) {
        // The page label starts at "1/N" for N images.
        tv_page.setText(1 + "/" + strings.length);
        Glide.with(this).asDrawable().load(AppConfig.imageBaseUrl + strings[0]).addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // The first image alone sets the pager height, scaled to screen width the same way
                // as the detail images; the other pages are fitted into that height.
                float ratio = (float) AppUtils.getScreenWidth2(GoodsDetailActivity.this) / (float) resource.getIntrinsicWidth();
                float height = resource.getIntrinsicHeight() * ratio;

                // Casts to RelativeLayout params, so the pager must sit inside a RelativeLayout in
                // the layout.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
                params.height = (int) height;
                viewPager.setLayoutParams(params);


                return true;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                return false;
            }
        }).submit();
        ImagePagerAdapter adapter = new ImagePagerAdapter(strings);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Updated while scrolling with the page index plus one, so page 0 of 3 reads
                // "1/3".
                tv_page.setText((position + 1) + "/" + strings.length);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


}
