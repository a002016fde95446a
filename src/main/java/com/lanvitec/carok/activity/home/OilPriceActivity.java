/*
 * Shows fuel prices for the user's city. initData reads the city saved under "city" in the
 * "carok_loc" preference store, falls back to a fixed city when none is saved, shows it, and
 * requests prices for that city. On success the "oil90", "oil92" and "oil95" values from the reply
 * are written into the three price views, with their size set to 28dp by ViewUtils.sizeSpan.
 */
package com.lanvitec.carok.activity.home;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

import app.common.PrefsStore;
import app.common.StatusBarUtil2;
import app.common.ViewUtils;

import java.util.Map;

public class OilPriceActivity extends BaseActivity {
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_oil_90)
    TextView tv_oil_90;
    @BindView(R.id.tv_oil_92)
    TextView tv_oil_92;
    @BindView(R.id.tv_oil_95)
    TextView tv_oil_95;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oil_price;
    }

    @Override
    protected void initView() {
        StatusBarUtil2.setTransparentStatusBar(this, false, false);
    }

    @Override
    protected void initData() {
        PrefsStore prefs = PrefsStore.getInstance(this, "carok_loc");
        String city = prefs.getString("city", "");
        // The fallback is both shown and used for the request, so the screen always asks for some
        // city.
        if (TextUtils.isEmpty(city)) city = "上海";
        tv_city.setText(city);

        loadOilPrices(city);
    }

    private void loadOilPrices(final String city) {
        RetrofitManager.getInstance().getWebApi().getOilPrice(city)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<Map<String, String>>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(Map<String, String> data) {
                        tv_oil_90.setText(ViewUtils.sizeSpan(data.get("oil90"), ViewUtils.dpToPx(getContext(), 28.0F)));
                        tv_oil_92.setText(ViewUtils.sizeSpan(data.get("oil92"), ViewUtils.dpToPx(getContext(), 28.0F)));
                        tv_oil_95.setText(ViewUtils.sizeSpan(data.get("oil95"), ViewUtils.dpToPx(getContext(), 28.0F)));
                        refreshPriceView(tv_oil_90);
                        refreshPriceView(tv_oil_92);
                        refreshPriceView(tv_oil_95);
                    }

                    @Override
                    public void onFailure(String message, Throwable error) {

                    }
                });
    }

    private void refreshPriceView(TextView view) {

    }
}
