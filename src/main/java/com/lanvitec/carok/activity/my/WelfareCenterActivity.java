/*
 * Shows the points and sign-in welfare page and reports RESULT_OK to whichever screen opened it.
 * initData starts two independent requests: sign data fills the streak text, the sign view and the
 * points total, and coupons fill the list. The loaders' callbacks use the adapter built in
 * initView. A successful sign-in from the sign view reloads the sign data. The reminder checkbox
 * sends the new setting to the server and copies it into preferences only when that call succeeds.
 * Scrolling swaps the toolbar between transparent at the top and solid blue once scrolled.
 */
package com.lanvitec.carok.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.H5Activity;
import com.lanvitec.carok.activity.goods.GoodsDetailActivity;
import com.lanvitec.carok.activity.vip.VIPPointsExchangeActivity;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.CouponBean;
import com.lanvitec.carok.bean.SignDataBean;
import com.lanvitec.carok.bean.VIPOpenedRightBean;
import com.lanvitec.carok.view.WelfareSignView;

import adapter.CouponAdapter;
import app.common.PrefsStore;
import app.common.StatusBarUtil2;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.config.CarManager;

import service.UserSession;

import listener.SignListener;

import java.util.List;

/**
 * 福利中心
 */
public class WelfareCenterActivity extends BaseActivity {

    @BindView(R.id.tvIntegral)
    TextView tvIntegral;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.signView)
    WelfareSignView signView;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.viewIntegral)
    View viewIntegral;
    @BindView(R.id.viewGetJF)
    View viewGetJF;
    @BindView(R.id.cbSignNotification)
    CheckBox cbSignNotification;
    @BindView(R.id.scroll)
    NestedScrollView scroll;

    private CouponAdapter adapter;
    private PrefsStore prefs;
    /**
     * Preferences key holding the last reminder state the server accepted; it is read to set up
     * the checkbox and written only after a successful update.
     */
    private final String signNotificationKey = "isOpenSignNotification";

    public static void start(Activity activity) {
        // Back handling always sets RESULT_OK, so the calling activity receives that result for
        // this request code whenever this page closes that way.
        activity.startActivityForResult(new Intent(activity, WelfareCenterActivity.class), 336);
    }

    @OnClick(R.id.imgAD)
    public void clickAD(View view) {
        // With no sku in CarManager, tapping the banner does nothing.
        if (!TextUtils.isEmpty(CarManager.sku)) {
            Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
            intent.putExtra("sku", CarManager.sku);
            startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        // The status bar is made transparent while the layout id is supplied.
        StatusBarUtil2.setTransparentStatusBar(this, false, false);
        return R.layout.activity_welfare_center;
    }

    @Override
    protected void initView() {
        prefs = PrefsStore.getInstance(getContext(), PrefsStore.prefsName);
        // 添加返回按钮点击事件和逻辑
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Reloading after a sign-in refreshes the streak text, the sign view and the points total.
        signView.setSignListener(new SignListener() {
            @Override
            public void success() {
                loadSignData();
            }
        });
        // The list starts empty; loadCoupons supplies the rows.
        adapter = new CouponAdapter(null);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each row is cast to CouponDTO and handed to the exchange screen.
                VIPOpenedRightBean.CouponDTO item = (VIPOpenedRightBean.CouponDTO) adapter.getData().get(position);
                // 跳转积分兑换页面
                VIPPointsExchangeActivity.launch(WelfareCenterActivity.this, item);
            }
        });
        viewIntegral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page URL is CarManager.h5Url with the login id appended directly, and it is
                // shown with an empty title.
                H5Activity.startWithTitle(getContext(), CarManager.h5Url + UserSession.getInstance().getLoginId(), "");
            }
        });
        viewGetJF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetIntegralActivity.start(getContext());
            }
        });

        // The saved state is applied before the listener is attached, so restoring it does not
        // send a request to the server.
        cbSignNotification.setChecked(prefs.getBoolean(signNotificationKey, false));
        cbSignNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                saveSignNotification();
            }
        });
        scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // canScrollVertically(-1) is false only at the top of the content, where the
                // toolbar is transparent.
                if (!v.canScrollVertically(-1)) {
                    toolBar.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    toolBar.setBackgroundColor(Color.parseColor("#1987FF"));
                }
            }
        });
    }

    @Override
    protected void initData() {
        loadSignData();
        loadCoupons();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child started with request code 1 that returns RESULT_OK closes this page too and
        // passes RESULT_OK on to the previous page.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // 传递给上个页面
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The toolbar's back arrow also goes through here, so every back exit reports RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Failures and a null body are ignored, and the list keeps whatever rows it had.
     */
    private void loadCoupons() {
        RetrofitManager.getInstance().getApi().getCoupons().compose(SchedulerTransformer.applySchedulers()).subscribe(new BaseResultSubscriber<CouponBean>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(String msg, Throwable throwable) {
            }

            @Override
            public void onSuccess(CouponBean rawData) {
                if (rawData != null) {
                    adapter.setNewData(rawData.getList());
                }
            }
        });
    }

    private void loadSignData() {
        RetrofitManager.getInstance().getApi().getSignData(UserSession.getInstance().getLoginId()).compose(SchedulerTransformer.applySchedulers()).subscribe(new BaseResultSubscriber<SignDataBean>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(String msg, Throwable throwable) {
            }

            @Override
            public void onSuccess(SignDataBean rawData) {
                if (rawData != null) {
                    List<SignDataBean.ListBean> list = rawData.getList();
                    boolean isToDaySign = false;
                    // The last entry's isQd flag decides whether today is already signed, which
                    // chooses between "明日" and "今日".
                    if (list.get(list.size() - 1).getIsQd() == 1) {
                        isToDaySign = true;
                    }
                    // Example: qdDay 3, last entry isQd 1 and nextLevel 10 give
                    // "已连续签到3天，明日签到+10积分".
                    String format = String.format("已连续签到%s天，%s签到+%s积分", rawData.getQdDay(), (isToDaySign ? "明日" : "今日"), rawData.getNextLevel());
                    tv2.setText(format);

                    signView.setData(rawData);
                    if (!TextUtils.isEmpty(rawData.getScore())) {
                        // The score string is parsed as a float and cut to an int, so "125.8"
                        // shows 125; a null or empty score leaves the old text.
                        tvIntegral.setText(((int) Float.parseFloat(rawData.getScore()) + ""));
                    }
                }
            }
        });
    }

    //签到提醒 		0:开启,1:关闭
    private void saveSignNotification() {
        // Checked maps to 0 and unchecked to 1, the code the server expects for on and off.
        int isClose = cbSignNotification.isChecked() ? 0 : 1;
        RetrofitManager.getInstance().getApi().setSignNotification(UserSession.getInstance().getLoginId(), isClose, JPushInterface.getRegistrationID(getContext())).compose(SchedulerTransformer.applySchedulers()).subscribe(new BaseResultSubscriber<List<String>>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(String msg, Throwable throwable) {
            }

            @Override
            public void onSuccess(List<String> list) {
                // The checkbox is read when the response arrives. On failure the box stays toggled
                // but the preference keeps the old value, so the next visit restores the old
                // state.
                prefs.putBoolean2(signNotificationKey, cbSignNotification.isChecked());
            }
        });
    }
}
