/*
 * Reuses the parent's layout, toolbar and WebView setup and changes the title. It loads a URL
 * handed in through start instead of asking the server.
 */
package com.lanvitec.carok.activity.kuaidian;

import android.app.Activity;
import android.content.Intent;

import com.lanvitec.carok.bean.KuaiDianDataBean;

/**
 * 快电充电：打开 ServiceNavigator 取到的充电站页面，页面与团油共用
 */
public class KDWebActivity extends TuanOilWebActivity {

    public static void start(Activity activity, KuaiDianDataBean data) {
        Intent intent = new Intent(activity, KDWebActivity.class);
        intent.putExtra("data", data);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        title.setText("快电充电");
    }

    @Override
    protected void initData() {
        // Does not call super, so the parent's phone-number request never runs here.
        KuaiDianDataBean data = (KuaiDianDataBean) getIntent().getSerializableExtra("data");
        webView.loadUrl(data.getUrl());
    }
}
