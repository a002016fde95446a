/*
 * Shows three fuel prices for the user's city. During construction it labels the update time with
 * today's date, reads the city from the "carok_loc" preferences (using a fixed default city when
 * that is empty) and requests prices. Positions 0, 1 and 2 of the response list fill three price
 * and grade-label pairs in order. The time label is then replaced by the date the server returns.
 */
package com.lanvitec.carok.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.OilBean;

import app.common.PrefsStore;
import app.common.DateUtil;

import api.BaseResultSubscriber;
import api.SchedulerTransformer;
import api.RetrofitManager;

public class HomeOilPriceView extends ConstraintLayout {

    /**
     * Whatever the field names say, the price views are filled from list positions 0 (oil90View),
     * 1 (oil92View) and 2 (oil95View).
     */
    private TextView oil90View;
    private TextView oil95View;
    private TextView oil92View;
    /**
     * modelView, model92View and model95View show the oil-number labels for positions 0, 1 and 2.
     */
    private TextView modelView;
    private TextView model92View;
    private TextView model95View;
    private TextView timeView;

    public HomeOilPriceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeOilPriceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_home_oil_price, this, true);

        oil90View = findViewById(R.id.tv_oil_90);
        oil92View = findViewById(R.id.tv_oil_92);
        oil95View = findViewById(R.id.tv_oil_95);
        modelView = findViewById(R.id.tvModel);
        model92View = findViewById(R.id.tvModel92);
        model95View = findViewById(R.id.tvModel95);
        timeView = findViewById(R.id.tvTime);

        // This placeholder stays if the request fails, because onFailure is empty.
        timeView.setText(String.format("%s已更新", DateUtil.getToday()));

        String city = PrefsStore.getInstance(getContext(), "carok_loc").getString("city", "");
        // The request is made only here, so the view loads prices once, when it is built.
        loadOilPrices(TextUtils.isEmpty(city) ? "上海" : city);
    }

    private void loadOilPrices(String city) {
        RetrofitManager.getInstance().getApi()
                .getOilPrices(city)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<OilBean>() {
                    @Override
                    public void onSuccess(OilBean oilBean) {
                        if (oilBean != null) {
                            // Entries after position 2 are ignored. With fewer than three entries,
                            // the views for the missing positions keep their earlier text.
                            for (int i = 0; i < oilBean.getList().size(); i++) {
                                OilBean.ListBean bean = oilBean.getList().get(i);
                                switch (i) {
                                    case 0:
                                        oil90View.setText(bean.getPrice());
                                        modelView.setText(bean.getOilNo());
                                        break;
                                    case 1:
                                        oil92View.setText(bean.getPrice());
                                        model92View.setText(bean.getOilNo());
                                        break;
                                    case 2:
                                        oil95View.setText(bean.getPrice());
                                        model95View.setText(bean.getOilNo());
                                        break;
                                }
                            }

                            // get(1) and get(2) require at least three entries, so they are only
                            // read when the list has that many; otherwise the loop values stay.
                            if (oilBean.getList().size() > 2) {
                                oil92View.setText(oilBean.getList().get(1).getPrice());
                                oil95View.setText(oilBean.getList().get(2).getPrice());
                            }
                            // The server date replaces today's date in the same format as the
                            // placeholder.
                            timeView.setText(String.format("%s已更新", oilBean.getDate()));
                        }
                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
