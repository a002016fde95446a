/*
 * Shows the legal page and opens one of two agreement documents in H5Activity when its entry is
 * tapped. The BaseActivity hooks supply the layout and set dark status-bar mode. onclick, wired
 * through the view binding, builds an intent with a title, a type and a page address and starts
 * the web page screen.
 */
package com.lanvitec.carok.activity.my;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.H5Activity;
import com.lanvitec.carok.base.BaseActivity;

import app.common.AppConfig;
import app.common.StatusBarUtil2;

public class LawActivity extends BaseActivity {
   @Override
   protected int getLayoutId() {
      return R.layout.activity_law;
   }

   @Override
   protected void initView() {
      StatusBarUtil2.setStatusBarDarkMode(true, this);
   }

   @Override
   protected void initData() {

   }

   /**
    * One method serves both ids, and the switch on view.getId() picks the agreement. A view with
    * any other id falls through without starting anything.
    */
   @OnClick({R.id.tv_aggrement_service, R.id.tv_aggrement_platform})
   void onclick(View view) {
      Intent intent;
      switch (view.getId()) {
         case R.id.tv_aggrement_service:
            intent = new Intent( LawActivity.this, H5Activity.class);
            intent.putExtra("title", "用户注册服务协议");
            // Both entries send type 5. They differ only in the title and the page file appended
            // to AppConfig.h5BaseUrl, e.g. h5BaseUrl + "platform.html".
            intent.putExtra("type", 5);
            // The "imgUrl" extra carries the full page address, built as the base address plus the
            // page file name.
            intent.putExtra("imgUrl", AppConfig.h5BaseUrl+"registered.html");
            startActivity(intent);
            break;
         case R.id.tv_aggrement_platform:
            intent = new Intent( LawActivity.this, H5Activity.class);
            intent.putExtra("title", "安行平台服务协议");
            intent.putExtra("type", 5);
            intent.putExtra("imgUrl", AppConfig.h5BaseUrl+"platform.html");
            startActivity(intent);
            break;
      }
   }
}
