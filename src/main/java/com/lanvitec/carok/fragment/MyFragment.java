/*
 * Builds the account page: setup starts independent requests for order counts, assets, sign-in
 * streak and, when CarManager has no current car, the car list, and each success callback writes
 * straight into the bound views. The header nickname and avatar come from PrefsStore keys such as
 * sp_nickname and sp_image. onResume reloads them, along with the VIP text, assets, the car when
 * CarManager.hasCar() and the banner. Clicks open other activities, some through
 * startActivityForResult, and onActivityResult matches their request codes to reload one section.
 * An avatar upload runs from takeSuccess through a Handler message to ImageUploader, then a
 * user-info refetch that stores and shows the new image.
 */
package com.lanvitec.carok.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.H5Activity;
import com.lanvitec.carok.activity.goods.GoodsAddressListActivity;
import com.lanvitec.carok.activity.goods.GoodsOrderListActivity;
import com.lanvitec.carok.activity.home.CarReportActivity;
import com.lanvitec.carok.activity.my.AboutOurActivity;
import com.lanvitec.carok.activity.my.FeedBackActivity;
import com.lanvitec.carok.activity.my.HelpCenterActivity;
import com.lanvitec.carok.activity.my.IntegralRecordActivity;
import com.lanvitec.carok.activity.my.LawActivity;
import com.lanvitec.carok.activity.my.MsgCenterActivity;
import com.lanvitec.carok.activity.my.MyGarageActivity;
import com.lanvitec.carok.activity.my.SettingActivity;
import com.lanvitec.carok.activity.my.WelfareCenterActivity;
import com.lanvitec.carok.activity.my.coupon.CouponListActivity;
import com.lanvitec.carok.activity.mycar.AddCarActivity;
import com.lanvitec.carok.bean.GetUserInfoBean;
import com.lanvitec.carok.bean.MyCarBean;
import com.lanvitec.carok.bean.NewAssetsBean;
import com.lanvitec.carok.bean.ParkBean;
import com.lanvitec.carok.bean.SignDataBean;
import com.lanvitec.carok.utils.TakePhotoUtil;
import com.lanvitec.carok.view.MyIntegralView;
import com.lanvitec.carok.view.PangelBannerView;
import com.lanvitec.carok.widget.CircleImageView;

import app.common.AppConfig;
import app.common.AppUtils;
import app.common.CacheUtil;
import app.common.DebounceToast;
import app.common.DecimalUtils;
import app.common.DialogHelper;
import app.common.ImageLoader2;
import app.common.ImageUploader;
import app.common.PrefsStore;
import app.common.ShareDialog;
import app.common.UserInfoManager;

import app.ui.AlertDialogBuilder;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;
import api.StoragePaths;

import service.UserSession;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

import v4.BaseFragment;

import app.config.CarManager;

import event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements TakePhoto's result listener and InvokeListener so the photo library can report
 * captured images here and ask this fragment to check runtime permissions before it runs a call.
 */
public class MyFragment extends BaseFragment implements TakePhoto.TakeResultListener, InvokeListener {
    @BindView(R.id.imgAvatar)
    CircleImageView avatar_img;
    /**
     * Shows the username when sp_username is non-empty, otherwise the nickname (see
     * refreshUserInfo); onResume and initData set the nickname.
     */
    @BindView(R.id.tvNick)
    TextView tv_to_login;
    /**
     * Discount coupon count, written by updateAssets from the size of the coupon's zk list.
     */
    @BindView(R.id.tvYH)
    TextView tv_zc_zkq;
    /**
     * Cash coupon count, written by updateAssets from the size of the coupon's xj list.
     */
    @BindView(R.id.tvFW)
    TextView tv_zc_xjq;
    /**
     * Balance text from NewAssetsBean.getAssets(), shown as "0" when empty or "0.00".
     */
    @BindView(R.id.tvYE)
    TextView tv_zc_ye;
    @BindView(R.id.tvJiFen)
    TextView tvJiFen;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvOpenVIP)
    TextView tvOpenVIP;
    @BindView(R.id.tvVipTip)
    TextView tvVipTip;
    @BindView(R.id.imgVIP)
    ImageView imgVip;
    @BindView(R.id.tvSign)
    TextView tvSign;
    @BindView(R.id.imgNcm)
    TextView imgNcm;
    @BindView(R.id.imgReport)
    TextView imgReport;
    @BindView(R.id.imgPark)
    TextView imgPark;
    /**
     * Total cache size in MB read once in initData; it stays null if that read throws, and it is
     * set to 0.0 after the user confirms clearing.
     */
    private Double cacheSize;
    /**
     * Built once in initData and reused for every clear-cache prompt; resetState() is called
     * before each use so earlier buttons and text do not carry over.
     */
    AlertDialogBuilder dialog;
    /**
     * Last successful assets response, kept so the score click can pass the integral to the record
     * page; null until loadAssets succeeds.
     */
    private NewAssetsBean assets;

    @BindView(R.id.tvAddCar)
    TextView tvAddCar;

    @BindView(R.id.tv_order_needpay_num)
    TextView tv_order_needpay_num;
    @BindView(R.id.tv_order_doing_num)
    TextView tv_order_doing_num;
    @BindView(R.id.tv_order_complete_num)
    TextView tv_order_complete_num;
    @BindView(R.id.tv_order_back_num)
    TextView tv_order_back_num;

    @BindView(R.id.myIntegralView)
    MyIntegralView myIntegralView;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.rl_top)
    RelativeLayout rl_top;

    @BindView(R.id.imgCar)
    CircleImageView imgCar;


    /**
     * Fetches user info; its callback saves the avatar path and masks the phone number. Both the
     * avatar upload callback and initData trigger it.
     */
    private UserInfoManager userInfoLoader;
    /**
     * Avatar uploader, configured and started by the Handler on message 307.
     */
    private ImageUploader watcher;

    /**
     * Path of the captured avatar file found by takeSuccess, read by the Handler when it starts
     * the upload.
     */
    private String photoPath;
    /**
     * Lazily created by getTakePhoto(); onCreate calls that before super.onCreate, so it exists
     * before initData builds takePhotoUtil with it.
     */
    private TakePhoto takePhoto;
    /**
     * Held only while a permission check returned WAIT, so onRequestPermissionsResult can hand it
     * back to PermissionManager.
     */
    private InvokeParam invokeParam;
    private TakePhotoUtil takePhotoUtil;
    /**
     * Preference store shared by setup, click handling and onResume; onResume recreates it if it
     * is still null.
     */
    private PrefsStore sp;
    @BindView(R.id.pangelBannerView)
    PangelBannerView pangelBannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initData() {
        loadOrderCounts();
        loadAssets();
        loadSignDays();
        sp = PrefsStore.getInstance(getActivity(), PrefsStore.prefsName);
        tv_to_login.setText(sp.getString("sp_nickname", ""));
        dialog = new AlertDialogBuilder(getActivity()).createView();
        // A stored avatar path not starting with "http" is treated as relative and prefixed with
        // AppConfig.baseUrl, e.g. "upload/a.jpg" becomes baseUrl + "upload/a.jpg"; "https" paths
        // also pass the check and load as they are.
        if (!sp.getString("sp_image", "").startsWith("http"))
            ImageLoader2.loadImage(getActivity(), AppConfig.baseUrl + sp.getString("sp_image", ""), avatar_img);
        else
            ImageLoader2.loadImage(getActivity(), sp.getString("sp_image", ""), avatar_img);
        sp = PrefsStore.getInstance(getContext(), PrefsStore.prefsName);
        // The name/VIP header only refreshes for a logged-in user; otherwise just the nickname set
        // above is shown.
        if (sp.getBoolean("sp_login_status", false)) {
            refreshUserInfo();
        }
        // Guarded so that repeated initData calls keep the first TakePhotoUtil and its scale
        // setting.
        if (takePhotoUtil == null) {
            /*拍照和配置*/
            takePhotoUtil = new TakePhotoUtil(getContext(), takePhoto);
            takePhotoUtil.setScale(1);
        }
        userInfoLoader = new UserInfoManager(getContext());
        userInfoLoader.setUserInfoListener(new UserInfoManager.UserInfoCallback() {
            @Override
            public void onUserInfoLoaded(GetUserInfoBean info) {
                // The new image path is saved before it is read back, so onResume and later loads
                // also show the updated avatar.
                sp.putString2("sp_image", info.image);
                if (!sp.getString("sp_image", "").startsWith("http"))
                    ImageLoader2.loadImage(getActivity(), AppConfig.baseUrl + sp.getString("sp_image", ""), avatar_img);
                else
                    ImageLoader2.loadImage(getActivity(), sp.getString("sp_image", ""), avatar_img);
                // Masks characters 3 to 6 of the phone number, e.g. "13812345678" gives
                // "138****5678". The phone must have at least 7 characters or substring throws.
                // replace swaps every occurrence of that four-character run, not only the one at
                // index 3.
                tvPhone.setText(info.phone.replace(info.phone.substring(3, 7), "****"));
            }
        });
        userInfoLoader.fetchUserInfo();
        watcher = new ImageUploader(getContext());
        // Closes the upload loop: after a successful upload the user info is fetched again, and
        // its callback stores and displays the new avatar; a failed upload changes nothing.
        watcher.setCallback(new ImageUploader.UploadCallback() {
            @Override
            public void onResult(boolean uploadSuccess) {
                if (uploadSuccess) {
                    userInfoLoader.fetchUserInfo();
                }
            }
        });


        // Read once here, so the clear-cache dialog shows this value until it is reset to 0.0
        // after a clear.
        try {
            cacheSize = CacheUtil.getTotalCacheSize(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }


        // View.setOnScrollChangeListener exists only from API 23, so older devices keep the header
        // as laid out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // canScrollVertically(-1) is false only at the very top, where the header goes
                    // transparent and the name is hidden; any scroll down paints it white and
                    // shows the name.
                    if (!scrollView.canScrollVertically(-1)) {
                        rl_top.setBackground(null);
                        tv_name.setVisibility(View.GONE);
                    } else {
                        rl_top.setBackgroundColor(0xFFFFFFFF);
                        tv_name.setVisibility(View.VISIBLE);
                    }
                }
            });
        }


        // A car cached in CarManager is shown without a network call; only when none is cached
        // does loadCarInfo fetch the list.
        if (CarManager.getCurrentCar() != null) {
            tvAddCar.setText(CarManager.getCurrentCar().getBrand_name());
            ImageLoader2.loadImage(getContext(), CarManager.getCurrentCar().getImage(), imgCar);
        } else {
            loadCarInfo();
        }
    }

    @OnClick({R.id.to_setting, R.id.tvLogin, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tvOpenVIP, R.id.tv_help_center, R.id.tv_law,
            R.id.tv_about, R.id.tv_feedback, R.id.iv_msg, R.id.tv_clear_cache,
            R.id.tv_order_needpay, R.id.tv_order_doing, R.id.tv_order_complete, R.id.tv_order_back, R.id.tv_order_all,
            R.id.tv_goods_address, R.id.tv_share, R.id.imgAvatar, R.id.tvJiFen, R.id.tvYH, R.id.tvFW, R.id.tvYE})
    void click(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.to_setting:
            case R.id.imgAvatar:
                startPage(SettingActivity.class);
                break;
            case R.id.iv_msg:
                startPage(MsgCenterActivity.class);
                break;
            case R.id.tv1:
            // Both the score row and the score text open the same record page.
            case R.id.tvJiFen:
                // assets is set only by updateAssets; until loadAssets has succeeded once the
                // record opens with an empty score.
                IntegralRecordActivity.start(getContext(), assets == null ? "" : assets.getIntegral());
                break;
            case R.id.tvYH:
            case R.id.tv2:
                // All three coupon entries use request code 2, and onActivityResult answers a
                // RESULT_OK on that code by posting MessageEvent(1).
                intent = new Intent(getContext(), CouponListActivity.class);
                intent.putExtra("type", 0);
                startActivityForResult(intent, 2);
                break;
            case R.id.tvFW:
            case R.id.tv3:
                intent = new Intent(getContext(), CouponListActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 2);
                break;
            case R.id.tvYE:
            case R.id.tv4:
                intent = new Intent(getContext(), CouponListActivity.class);
                intent.putExtra("type", 0);
                startActivityForResult(intent, 2);
                break;
            case R.id.tvLogin:
                // Only acts for a logged-out user; a logged-in user's tap does nothing.
                if (!sp.getBoolean("sp_login_status", false)) {
                    animateBack();
                }
                break;
            case R.id.tvOpenVIP:
                // Posts MessageEvent(2) on the default EventBus rather than opening a page;
                // whatever subscribes to that event handles it.
                EventBus.getDefault().post(new MessageEvent(2));
                break;
            case R.id.tv_help_center:// 帮助中心
                startPage(HelpCenterActivity.class);
                break;
            case R.id.tv_about:
                startPage(AboutOurActivity.class);
                break;
            case R.id.tv_law:// 法律条款
                startPage(LawActivity.class);
                break;
            case R.id.tv_feedback:// 意见反馈
                startPage(FeedBackActivity.class);
                break;
            case R.id.tv_clear_cache:
                // The message concatenates the Double as is, so a size of 12.5 shows "是否清除缓存
                // 12.5MB", and a failed read in initData shows "null".
                dialog.resetState().setMessage("是否清除缓存 " + cacheSize + "MB")
                        .setNegativeButton("取消", null).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CacheUtil.clearCache(getActivity());
                        // Clearing the cache does not measure it again, so the size is set to 0.0
                        // by hand for the next prompt.
                        cacheSize = 0.0;
                    }
                }).show();
                break;
            case R.id.tv_order_needpay:
                skip2NeedpayOrder();
                break;
            case R.id.tv_order_doing:
                skip2DoingOrder();
                break;
            case R.id.tv_order_complete:
                skip2CompleteOrder();
                break;
            case R.id.tv_order_back:
                skip2ReturnOrder();
                break;
            case R.id.tv_order_all:
                skip2AllOrder();
                break;
            case R.id.tv_goods_address:
                startPage(GoodsAddressListActivity.class);
                break;
            case R.id.tv_share:
                // The share dialog needs a live host activity, so nothing happens while the
                // fragment is detached or the activity is finishing.
                if (getActivity() != null && !getActivity().isFinishing())
                    ShareDialog.getInstance().showShareDialog(getActivity(), "APP", "");
                break;
        }
    }


    /**
     * Fetches the assets for the stored sp_login_id and renders them through updateAssets;
     * failures are silent and leave the previous values on screen.
     */
    private void loadAssets() {
        RetrofitManager.getInstance().getApi().getNewAssets(PrefsStore.getInstance(getActivity(), PrefsStore.prefsName).getString("sp_login_id", ""))
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<NewAssetsBean>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onFailure(String msg, Throwable t) {
                    }

                    @Override
                    public void onSuccess(NewAssetsBean newAssetsBean) {
                        updateAssets(newAssetsBean);
                    }
                });
    }

    /**
     * Asks the server for the parking page URL and opens it in H5Activity with a fixed title. The
     * activity is captured up front and used in the callback; a null response or a failure opens
     * nothing.
     */
    private void openParkPage(Activity activity) {
        String loginId = PrefsStore.getInstance(activity, PrefsStore.prefsName).getString("sp_login_id", "");
        RetrofitManager.getInstance().getApi().getParkUrl(loginId).compose(SchedulerTransformer.applySchedulers()).subscribe(new BaseResultSubscriber<ParkBean>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onFailure(String msg, Throwable t) {
            }

            @Override
            public void onSuccess(ParkBean data) {
                if (data != null) {
                    String url = data.getUrl();
                    H5Activity.startWithTitle(activity, url, "机场停车");
                }
            }
        });
    }


    /**
     * Fetches per-status order counts and shows a badge for each positive count. The map must hold
     * all four keys, since unboxing a missing value throws. A count of zero leaves its badge as it
     * was, because no branch here hides it.
     */
    private void loadOrderCounts() {
        RetrofitManager.getInstance().getWebApi().getOrderCounts(PrefsStore.getInstance(getActivity(), PrefsStore.prefsName).getString("sp_login_id", ""))
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<Map<String, Integer>>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onFailure(String msg, Throwable t) {
                    }

                    @Override
                    public void onSuccess(Map<String, Integer> orderCountBean) {
                        if (orderCountBean != null) {
                            int unpaid = orderCountBean.get("unpaid");
                            int notReceived = orderCountBean.get("notReceived");
                            int complete = orderCountBean.get("complete");
                            int afterSales = orderCountBean.get("afterSales");

                            if (unpaid > 0) {
                                tv_order_needpay_num.setText(String.valueOf(unpaid));
                                tv_order_needpay_num.setVisibility(View.VISIBLE);
                            }

                            if (notReceived > 0) {
                                tv_order_doing_num.setText(String.valueOf(notReceived));
                                tv_order_doing_num.setVisibility(View.VISIBLE);
                            }
                            if (complete > 0) {
                                tv_order_complete_num.setText(String.valueOf(complete));
                                tv_order_complete_num.setVisibility(View.VISIBLE);
                            }
                            if (afterSales > 0) {
                                tv_order_back_num.setText(String.valueOf(afterSales));
                                tv_order_back_num.setVisibility(View.VISIBLE);
                            }
                        }


                    }
                });
    }


    /**
     * Uses the login id from UserSession, unlike the other loaders, which read sp_login_id from
     * PrefsStore. Called from initData and again whenever the welfare centre (request code 336)
     * returns.
     */
    private void loadSignDays() {
        RetrofitManager.getInstance().getApi().getSignData(UserSession.getInstance().getLoginId())
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<SignDataBean>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onFailure(String msg, Throwable t) {
                    }

                    @Override
                    public void onSuccess(SignDataBean data) {
                        if (data != null) {
                            // A positive streak is shown as a count, e.g. 5 gives "连签5天"; zero or
                            // less shows the sign-in prompt instead, and a null response leaves
                            // the text unchanged.
                            if (data.getQdDay() > 0) {
                                tvSign.setText(String.format("连签%s天", data.getQdDay()));
                            } else {
                                tvSign.setText("签到领积分");
                            }
                        }
                    }
                });
    }

    /**
     * Caches the bean for the score click and fills the score, the integral view, the balance and
     * both coupon counts. The coupon counts default to "0" when the coupon object or either list
     * is null.
     */
    private void updateAssets(NewAssetsBean newAssetsBean) {
        this.assets = newAssetsBean;
        tvJiFen.setText(DecimalUtils.stripTrailingZeros(newAssetsBean.getIntegral()));
        myIntegralView.setData(newAssetsBean.getIntegral());
        String ye = newAssetsBean.getAssets();
        // Cash coupons (xj) fill fw and discount coupons (zk) fill yh, e.g. an xj list of 3 shows
        // "3" in tv_zc_xjq.
        String yh = "0", fw = "0";
        NewAssetsBean.CouponBean couponBean = newAssetsBean.getCoupon();
        if (couponBean != null) {
            if (couponBean.getXj() != null) {
                fw = "" + couponBean.getXj().size();
            }
            if (couponBean.getZk() != null) {
                yh = "" + couponBean.getZk().size();
            }
        }
        // An empty balance or exactly "0.00" is shown as "0"; any other string, such as "0.0", is
        // shown unchanged.
        if (TextUtils.isEmpty(ye) || ye.equals("0.00")) {
            tv_zc_ye.setText("0");
        } else {
            tv_zc_ye.setText(ye);
        }
        if (fw.equals("0")) {
            tv_zc_xjq.setText("0");
        } else {
            tv_zc_xjq.setText(fw);
        }
        if (yh.equals("0")) {
            tv_zc_zkq.setText("0");
        } else {
            tv_zc_zkq.setText(yh);
        }
    }

    /**
     * Reads the header data only from preferences and the UserSession VIP flag; it makes no
     * network call.
     */
    private void refreshUserInfo() {
        if (AppUtils.isTextEmpty(sp.getString("sp_username", ""))) {
            tv_to_login.setText(sp.getString("sp_nickname", ""));
        } else {
            tv_to_login.setText(sp.getString("sp_username", ""));
        }

        sp.getInt("sp_level", 0);
        // Unlike initData, an empty sp_image skips loading, so an avatar already shown stays in
        // place.
        if (!AppUtils.isTextEmpty(sp.getString("sp_image", ""))) {
            if (!sp.getString("sp_image", "").startsWith("http"))
                ImageLoader2.loadImage(getActivity(), AppConfig.baseUrl + sp.getString("sp_image", ""), avatar_img);
            else
                ImageLoader2.loadImage(getActivity(), sp.getString("sp_image", ""), avatar_img);
        }

        boolean isVip = UserSession.getInstance().isVip();
        updateVipText(isVip);
    }

    /**
     * Switches the VIP button and tip text between the member and non-member wording.
     */
    private void updateVipText(boolean isVip) {
        if (isVip) {
            tvOpenVIP.setText("查看权益");
            tvVipTip.setText("尊享原价抢茅台、免费洗车、1对1客服等专属特权");
        } else {
            tvOpenVIP.setText("开通会员");
            tvVipTip.setText("尊享原价抢茅台等12项会员权益，最高年省四千元");
        }
    }

    /**
     * Every page opened through here is followed by AppUtils.afterDial on the same context.
     */
    private void startPage(Class activityClz) {
        Intent intent = new Intent(getContext(), activityClz);
        startActivity(intent);
        AppUtils.afterDial(getContext());
    }


    private void animateBack() {
        AppUtils.afterDial(getContext());
    }


    /**
     * The only message handled is 307, sent by takeSuccess once photoPath is set. Each message
     * configures the shared uploader with type "headimg" and empty remark and order id, then
     * starts the upload; other message codes are ignored.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 307:// 上传头像
                    watcher.setType("headimg");
                    watcher.setRemark("");
                    watcher.setFilePath(photoPath);
                    watcher.setOrderId("");
                    watcher.upload();
                    break;
            }
        }
    };

    /**
     * 待付款
     */
    private void skip2NeedpayOrder() {
        Intent intent = new Intent(getContext(), GoodsOrderListActivity.class);
        // The "index" extra selects the order list's starting tab: 1 here, 2 to 4 for the other
        // statuses and 0 for all orders.
        intent.putExtra("index", 1);
        startActivity(intent);
    }

    /**
     * 待收货
     */
    private void skip2DoingOrder() {
        Intent intent = new Intent(getContext(), GoodsOrderListActivity.class);
        intent.putExtra("index", 2);
        startActivity(intent);
    }

    /**
     * 已完成
     */
    private void skip2CompleteOrder() {
        Intent intent = new Intent(getContext(), GoodsOrderListActivity.class);
        intent.putExtra("index", 3);
        startActivity(intent);
    }

    /**
     * 退款/退货
     */
    private void skip2ReturnOrder() {
        Intent intent = new Intent(getContext(), GoodsOrderListActivity.class);
        intent.putExtra("index", 4);
        startActivity(intent);
    }


    /**
     * 全部订单
     */
    private void skip2AllOrder() {
        Intent intent = new Intent(getContext(), GoodsOrderListActivity.class);
        intent.putExtra("index", 0);
        startActivity(intent);
    }

    /**
     * 添加我的爱车
     */
    @OnClick({R.id.imgCar, R.id.tvAddCar})
    public void clickAddCar(View view) {
        // Only opens the add-car page when the label still reads the placeholder that loadCarInfo
        // sets for an empty car list. Once a car's brand is shown, the tap does nothing; a
        // RESULT_OK under request code 329 reloads the car list.
        if (tvAddCar.getText().equals("添加爱车")) {
            Intent intent = new Intent(getActivity(), AddCarActivity.class);
            startActivityForResult(intent, 329);
        }
    }

    @OnClick({R.id.tvSign})
    public void clickSign(View view) {
        Intent intent = new Intent(getContext(), WelfareCenterActivity.class);
        // Request code 336 reloads the sign-in streak on return, whatever the result code.
        startActivityForResult(intent, 336);
    }

    /**
     * 我的车库
     *
     * @param view
     */
    @OnClick({2131297732})
    public void clickGarage(View view) {
        MyGarageActivity.start(getContext());
    }

    /**
     * 挪车码
     *
     * @param view
     */
    @OnClick({R.id.imgNcm})
    public void clickNcm(View view) {
        // The move-car page opens only when CarManager has a plate number; otherwise the tap is
        // ignored.
        if (!TextUtils.isEmpty(CarManager.getPlateNo())) {
            H5Activity.startWithTitle(getContext(), CarManager.PLATE_TITLE, "挪车码");
        }
    }

    /**
     * 车辆检测
     *
     * @param view
     */
    @OnClick({R.id.imgReport})
    public void clickReport(View view) {
        CarReportActivity.start(getContext());
    }

    @OnClick({R.id.imgPark})
    public void clickPark(View view) {
        openParkPage(getActivity());

    }

    @Override
    public void takeSuccess(TResult result) {
        // Dismisses the progress dialog first, so it closes even if no avatar file is found.
        DialogHelper.dismissDialog();
        // The result object is not read. The method scans this directory for a file named
        // "center_avatar_photo" and posts message 307 for each match. The directory is created
        // when missing, so the listing below has a folder to read.
        File storageDir = new File(StoragePaths.insuranceDir);
        if (!storageDir.exists())
            storageDir.mkdirs();
        if (storageDir.isDirectory()) {
            File[] picList = storageDir.listFiles();
            for (int i = 0; i < picList.length; i++) {
                Uri uri = Uri.fromFile(picList[i]);
                String path = uri.getPath();
                String fileName = AppUtils.getFileName(path);
                if (fileName.equals("center_avatar_photo")) {
                    photoPath = path;
                    handler.sendEmptyMessage(307);
                }
            }
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }

    @Override
    public void cropResult(String imagePath) {
    }

    /**
     * Wraps TakePhotoImpl in a proxy from TakePhotoInvocationHandler bound to this fragment, so
     * the library's calls go through invoke() for a permission check first. It is created once and
     * reused.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // A WAIT result means a permission request is pending; the parameters are kept for when
        // the grant result arrives.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this),
                invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The photo state is saved before super, so a recreated fragment can restore an
        // in-progress capture in onCreate.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, which also ensures takePhoto exists for every later use in
        // this fragment.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 256, 329 and 2 react only to RESULT_OK and 336 to any result. Every other
        // request code, such as one from a camera or album intent, goes to TakePhoto, which needs
        // it to deliver takeSuccess.
        if (requestCode == 256 && resultCode == Activity.RESULT_OK) {
            refreshUserInfo();
        } else if (requestCode == 329 && resultCode == Activity.RESULT_OK) {
            loadCarInfo();
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            EventBus.getDefault().post(new MessageEvent(1));
        } else if (requestCode == 336) {// 福利中心
            loadSignDays();
        } else
            getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 查询当前车辆
     */
    public void loadCarInfo() {
        // A local PrefsStore is used here so the method works even before the sp field is
        // assigned.
        PrefsStore sp = PrefsStore.getInstance(getContext(), PrefsStore.prefsName);
        RetrofitManager.getInstance().getWebApi().getMyCars(sp.getString("sp_login_id", ""))
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<ArrayList<MyCarBean>>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onFailure(String msg, Throwable t) {
                        if (!AppUtils.isTextEmpty(msg)) {
                            // Only a non-empty server message is toasted; an empty one fails
                            // silently.
                            DebounceToast.showToastShort(getContext(), msg);
                        }
                    }

                    @Override
                    public void onSuccess(ArrayList<MyCarBean> myCars) {
                        // The first car in the list becomes the current car in CarManager and
                        // fills the label and image; an empty or null list shows the add-car
                        // placeholder, which clickAddCar checks for.
                        if (myCars != null && myCars.size() > 0) {
                            CarManager.setCurrentCar(myCars.get(0));
                            tvAddCar.setText(myCars.get(0).getBrand_name());
                            ImageLoader2.loadImage(getContext(), myCars.get(0).getImage(), imgCar);
                        } else {
                            tvAddCar.setText("添加爱车");
                            imgCar.setImageResource(R.mipmap.coic_m_add_car);
                        }
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Converts the grant result and hands it, with the invokeParam saved in invoke(), to the
        // library so a pending call can go on or report the denial.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(getActivity(), type, invokeParam, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guards against a resume before initData has assigned sp.
        if (sp == null)
            sp = PrefsStore.getInstance(getActivity(), PrefsStore.prefsName);
        tv_to_login.setText(sp.getString("sp_nickname", ""));
        if (!AppUtils.isTextEmpty(sp.getString("sp_image", ""))) {
            if (!sp.getString("sp_image", "").startsWith("http"))
                ImageLoader2.loadImage(getActivity(), AppConfig.baseUrl + sp.getString("sp_image", ""), avatar_img);
            else
                ImageLoader2.loadImage(getActivity(), sp.getString("sp_image", ""), avatar_img);
        }
        // 更新VIP状态显示
        updateVipText(UserSession.getInstance().isVip());

        // 刷新资产数据
        loadAssets();

        // Only reloads when CarManager reports a car, so a user without one keeps the placeholder
        // without a request on each resume.
        if (CarManager.hasCar()) {
            loadCarInfo();
        }

        // The banner loads its ad again on every resume.
        pangelBannerView.loadAd();
    }
}
