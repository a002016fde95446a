/*
 * Shows VIP membership rights and runs the purchase. The presenter loads the rights into
 * showVipRight, which fills the sections and stores presentPrice. The open button shows a pay
 * dialog. The chosen way creates an order: Alipay then fetches pay info and opens a QR payment,
 * while WeChat launches a mini program. Both set pendingResume, so the next onResume queries the
 * payment status. A success shows a toast, refreshes user info and finishes with RESULT_OK. The
 * screen also shows the stored profile and an avatar carousel, whose timer is cancelled in
 * onDestroy.
 */
package com.lanvitec.carok.activity.vip;

import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.RightsAdapter;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.H5Activity;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.AvatarBean;
import com.lanvitec.carok.bean.PayCreateBean;
import com.lanvitec.carok.bean.PayWay;
import com.lanvitec.carok.bean.VIPRightBean;
import com.lanvitec.carok.view.VIPOpenActivityView;
import com.lanvitec.carok.view.VIPOpenPurchaseView;
import com.lanvitec.carok.view.VIPOpenSubjectView2;
import com.lanvitec.carok.widget.CircleImageView;

import app.common.AppConfig;
import app.common.AppUtils;
import app.common.DebounceToast;
import app.common.ImageLoader2;
import app.common.PrefsStore;
import app.common.StatusBarUtil2;
import app.common.UserInfoManager;

import java.util.List;
import java.util.Map;

import mvp.OpenVipPresenter;

import service.PayManager;
import service.UserSession;

import app.ui.PayDialog;

public class OpenVipActivity extends BaseActivity implements OpenVipPresenter.OpenVipView {
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.btnOpen) Button btnOpen;
  @BindView(R.id.subjectActivity) VIPOpenActivityView subjectActivity;
  @BindView(R.id.subjectPrivilege) VIPOpenPurchaseView subjectPrivilege;
  @BindView(R.id.subjectService) VIPOpenSubjectView2 subjectService;
  @BindView(R.id.subjectCoupon) VIPOpenSubjectView2 subjectCoupon;
  @BindView(R.id.rightRV) RecyclerView rightRV;

  private RightsAdapter rightAdapter;
  private OpenVipPresenter presenter;

  @Override
  protected int getLayoutId() {
    // The status bar colour is set as a side step of supplying the layout.
    StatusBarUtil2.setStatusBarColor2(this, getResources().getColor(R.color.c_053465));
    return R.layout.activity_open_vip;
  }

  @Override protected void initView() {
    // The presenter must exist before initData calls loadVipRight on it.
    presenter = new OpenVipPresenter(this);
    rightAdapter = new RightsAdapter(null);
    rightRV.setLayoutManager(new LinearLayoutManager(this));
    rightRV.setAdapter(rightAdapter);

    initToolbar();

    loadUserInfo();

    loadAvatars();
  }

  @Override protected void initData() {
    presenter.loadVipRight();
  }

  private VIPRightBean vipRight;
  /**
   * Holds whatever showVipRight last stored and is null before that. It is passed as the price to
   * both the dialog and the order request.
   */
  private String presentPrice;

  @OnClick(R.id.tvTip) public void clickTip(View view) {
    H5Activity.startWithTitle(this, AppConfig.server("http://h5.company.example/app_agreement.html"), "会员协议");
  }

  @OnClick(R.id.btnOpen) public void clickOpen(View view) {
    // The dialog's callback hands back the chosen PayWay, which starts the order.
    PayDialog.getInstance().show(this, presentPrice, payWay -> {
      createOrder(payWay);
    });
  }

  private String orderId;

  private void createOrder(PayWay payWay) {
    // The pay way is kept in a field because queryPayResult later uses it to pick which status
    // query to run.
    this.payWay = payWay;
    final PayWay way = payWay;
    RetrofitManager.getInstance()
        .getWebApi()
        .placeOrder(UserSession.getInstance().getLoginId(), presentPrice, payWay.name())
        .compose(SchedulerTransformer.applySchedulers())
        .subscribe(new BaseResultSubscriber<Map<String, String>>() {
          @Override public void onSuccess(Map<String, String> ordr) {
            if (ordr != null) {
              // orderId is kept for the onResume check and for the WeChat status query. A null map
              // or an empty order_id ends the flow silently.
              orderId = ordr.get("order_id");
              if (!TextUtils.isEmpty(orderId)) {
                if (way == PayWay.ALIPAY) {
                  launchAlipay(orderId);
                } else if (way == PayWay.WECHAT) {
                  PayManager.getInstance().launchMiniProgram(OpenVipActivity.this, orderId);
                  // For WeChat the resume check is armed right after launch. For Alipay it is
                  // armed in launchAlipay, once the pay info has arrived.
                  pendingResume = true;
                }
              }
            }
          }

          @Override public void onFailure(String message, Throwable error) {
            if (!AppUtils.isTextEmpty(message)) {
              DebounceToast.showToastShort(OpenVipActivity.this, message);
            }
          }

          @Override public void onFinish() {

          }
        });
  }

  private PayWay payWay;

  private void launchAlipay(final String orderId) {
    RetrofitManager.getInstance()
        .getWebApi()
        .payCreate(orderId)
        .compose(SchedulerTransformer.applySchedulers())
        .subscribe(new BaseResultSubscriber<PayCreateBean>() {

          @Override public void onSuccess(PayCreateBean response) {
            if (response != null) {
              // The query URL is saved for the later Alipay status check in queryPayResult.
              queryUrl = response.getQuery_url();

              PayManager.getInstance().openAlipayQr(OpenVipActivity.this, response.getExpend().getPay_info());
              pendingResume = true;
            }
          }

          @Override public void onFailure(String message, Throwable error) {
            if (!AppUtils.isTextEmpty(message)) DebounceToast.showToastShort(OpenVipActivity.this, message);
          }

          @Override public void onFinish() {

          }
        });
  }

  private String queryUrl;
  private boolean pendingResume;

  @Override protected void onResume() {
    super.onResume();

    // back from the payment app: check the result of the pending order
    if (pendingResume) {
      // The flag is cleared first, so each payment launch leads to at most one status check.
      pendingResume = false;
      if (TextUtils.isEmpty(orderId)) {
        return;
      }

      // Posting delays the query until after onResume has returned.
      new Handler().post(() -> {
        queryPayResult();
      });
    }
  }

  private void queryPayResult() {
    if (payWay == PayWay.ALIPAY) {
      if (!TextUtils.isEmpty(queryUrl)) {
        PayManager.getInstance().queryAliStatus(queryUrl, new PayManager.PayStatusCallback() {
          @Override public void onSuccess(String tradeNo) {
            OpenVipActivity.this.scheduleSuccess();
          }

          @Override public void onFailure(String msg) {

          }
        });
        // Clearing the URL means a later resume cannot query the same Alipay order again.
        queryUrl = "";
      }
    } else if (payWay == PayWay.WECHAT) {
      PayManager.getInstance().queryWxStatus(orderId, new PayManager.PayStatusCallback() {
        @Override public void onSuccess(String out_trade_no) {
          OpenVipActivity.this.scheduleSuccess();
        }

        @Override public void onFailure(String msg) {
        }
      });
    }
  }

  private CountDownTimer countDownTimer;

  private void scheduleSuccess() {
    // View.post runs showOpenSuccess on the UI thread, whichever thread delivered the status
    // callback.
    btnOpen.post(this::showOpenSuccess);
  }

  private void onPaySuccess() {
    finishWithResult();
  }

  private void showOpenSuccess() {
    DebounceToast.showToastShort(this, "会员卡已开通！");
    // The screen finishes only after the user-info refresh calls back.
    UserInfoManager.getInstance(this).refreshUserInfo(this::onPaySuccess);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
  }

  private void initToolbar() {
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
  }

  @BindView(R.id.tvName) TextView tvName;
  @BindView(R.id.avatar_img) ImageView avatar_img;

  public void loadUserInfo() {
    PrefsStore preferences = PrefsStore.getInstance(this, PrefsStore.prefsName);
    preferences.getString("sp_vip_date_limit", "");
    tvName.setText(preferences.getString("sp_nickname", ""));

    String imgUrl = preferences.getString("sp_image", "");
    // A stored path without an "http" prefix is treated as relative. For example, "a.png" becomes
    // imageBaseUrl followed by "a.png", while a full http or https URL is used as it is.
    if (!imgUrl.startsWith("http")) {
      imgUrl = AppConfig.imageBaseUrl + preferences.getString("sp_image", "");
    } else {
      imgUrl = preferences.getString("sp_image", "");
    }

    ImageLoader2.load(this, imgUrl, avatar_img);
  }

  public void finishWithResult() {
    setResult(RESULT_OK);
    finish();
  }

  @Override public void showVipRight(VIPRightBean rightBean) {
    if (rightBean != null) {
      vipRight = rightBean;

      subjectActivity.setData(rightBean.getActivity());
      subjectPrivilege.setData(rightBean.getPurchase());
      subjectService.setData(rightBean.getServicePackage());
      subjectCoupon.setDataDiscount(rightBean.getDiscount());
      rightAdapter.setNewData(rightBean.getRights());

      // getActivity() must be non-null here, or reading the price fails.
      presentPrice = rightBean.getActivity().getPresentPrice();
    }
  }

  @BindView(R.id.imgOpened1) CircleImageView imgOpened1;
  @BindView(R.id.imgOpened2) CircleImageView imgOpened2;
  @BindView(R.id.imgOpened3) CircleImageView imgOpened3;

  /**
   * Starts at 1, so the first tick shows urls 1, 2 and 3, each taken modulo the list size.
   */
  private int tickIndex = 1;

  private void loadAvatars() {
    RetrofitManager.getInstance()
        .getApi()
        .getAvatars()
        .compose(SchedulerTransformer.applySchedulers())
        .subscribe(new BaseResultSubscriber<AvatarBean>() {
          @Override public void onSuccess(AvatarBean responseBody) {
            // No avatars, or a screen already closed, starts no carousel.
            if (responseBody != null && !responseBody.getList().isEmpty() && !isDestroyed()) {
              List<String> urls = responseBody.getList();
              startCarousel(urls);
            }
          }

          @Override public void onFailure(String message, Throwable error) {

          }

          @Override public void onFinish() {

          }
        });
  }

  // rotates the three avatar images every three seconds
  private void startCarousel(List<String> urls) {
    // With 4 urls tick 1 shows 1,2,3 and tick 2 shows 2,3,0. Fewer than three urls repeat images.
    // The list must not be empty: the first tick fires at start().
    countDownTimer = new CountDownTimer(Integer.MAX_VALUE, 3000) {
      @Override public void onTick(long millisUntilFinished) {
        // Each slot shows the url at index (tickIndex + offset) % size. With 2 urls, tick 1 shows
        // 1, 0 and 1.
        Glide.with(getContext()).load(urls.get(tickIndex % urls.size())).into(imgOpened1);
        Glide.with(getContext()).load(urls.get((tickIndex + 1) % urls.size())).into(imgOpened2);
        Glide.with(getContext()).load(urls.get((tickIndex + 2) % urls.size())).into(imgOpened3);

        tickIndex++;
      }

      @Override public void onFinish() {

      }
    };
    countDownTimer.start();
  }
}
