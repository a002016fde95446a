/*
 * Startup screen that waits half a second, then opens MainActivity if the stored login status is
 * true and LoginActivity otherwise, closing itself in both cases. The status is the
 * "sp_login_status" flag that the password login writes on success. onResume skips the normal
 * resume handling while ResumeGuard reports that it is blocked.
 */
package com.lanvitec.carok.activity.login;

import android.content.Intent;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.MainActivity;
import com.lanvitec.carok.base.BaseActivity;

import app.common.PrefsStore;
import app.common.StatusBarUtil2;

import guard.ResumeGuard;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 启动页：短暂延迟后按登录状态跳转到首页或登录页
 */
public class PangleSplashActivity extends BaseActivity {

  private TTAdNative adNative;

  private boolean splashShown = false;

  private FrameLayout splashContainer;

  @Override protected int getLayoutId() {
    StatusBarUtil2.setTransparentStatusBar(this, false, false);
    return R.layout.activity_pangle_splash;
  }

  @Override protected void initView() {
    adNative = TTAdSdk.getAdManager().createAdNative(this);
    splashContainer = findViewById(R.id.splash_container);

    // A one-shot schedule: the Timer runs goToNextPage once, after the delay in milliseconds.
    Timer timer = new Timer();
    // 设置延迟时间为 500 毫秒
    long delay = 500;
    timer.schedule(new TimerTask() {
      @Override public void run() {
        // 延迟时间结束后执行的代码
        goToNextPage();
      }
    }, delay);
  }

  @Override protected void initData() {

  }

  private void goToNextPage() {

    PrefsStore s = PrefsStore.getInstance(this, PrefsStore.prefsName);

    Intent intent;

    // Defaults to false, so when no flag has been stored the user is sent to LoginActivity.
    boolean loginStatus = s.getBoolean("sp_login_status", false);
    if (loginStatus) {
      // 直接进入首页
      intent = new Intent(this, MainActivity.class);
    } else {
      // 未登录， 跳转
      intent = new Intent(this, LoginActivity.class);
    }

    startActivity(intent);
    // Finishing the splash means that pressing back on the next screen does not return here.
    finish();
  }

  @Override
  protected void onResume() {
    if (ResumeGuard.getInstance().isBlocked()) {
      return;
    } else {
      super.onResume();
    }
  }
}
