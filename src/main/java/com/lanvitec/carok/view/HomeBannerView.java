/*
 * Shows a banner with three image slots and fills them from an advert list that is requested from
 * the API as soon as the view is built. Each advert goes to slot 1, 2 or 3 by its sort value. Slot
 * 1 sends clicks through handleClick, which picks one of three fixed screens by advert code. Slots
 * 2 and 3 open the advert URL in H5Activity, but only when it matches a web-URL pattern; slot 3
 * asks for confirmation first for one code. A successful non-empty list is also handed to
 * CarManager.saveAdverts.
 */
package com.lanvitec.carok.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.H5Activity;
import com.lanvitec.carok.activity.goods.GoodsDetailActivity;
import com.lanvitec.carok.activity.period.PeriodActivity;
import com.lanvitec.carok.bean.AdverBean;

import app.common.ImageLoader2;

import java.util.List;

import app.dialog.ConfirmListener;
import app.dialog.DeleteConfirmDialog;

import api.BaseResultSubscriber;
import api.SchedulerTransformer;
import api.RetrofitManager;

import app.config.CarManager;

import service.UserSession;

public class HomeBannerView extends ConstraintLayout {

    /**
     * These slots are filled by adverts whose sort value is 1, 2 or 3.
     */
    private ImageView serviceImage1;
    private ImageView serviceImage2;
    private ImageView serviceImage3;

    public HomeBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    /**
     * The URL goes under the "imgUrl" extra, unlike startWithTitle; only the KYLB code in slot 2
     * uses this.
     */
    private void openH5(String url) {
        Intent intent = new Intent(getContext(), H5Activity.class);
        intent.putExtra("imgUrl", url);
        getContext().startActivity(intent);
    }

    private void initViews() {
        // With attachToRoot set to true, the layout's children become children of this view, so
        // the findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_home_banner, this, true);
        serviceImage1 = findViewById(R.id.iv_service_1);
        serviceImage2 = findViewById(R.id.iv_service_2);
        serviceImage3 = findViewById(R.id.iv_service_3);

        // The request starts from the constructor, so every inflation of this view fetches the
        // list again.
        getData();
    }

    /**
     * A Java switch on a null String throws NullPointerException, and codes other than the three
     * listed do nothing. The target URL and sku are read from CarManager when the click happens.
     */
    private void handleClick(String code) {
        switch (code) {
            case "JXZX":
                H5Activity.startWithTitle(getContext(), CarManager.serviceUrl, "");
                break;

            case "MTYJG":
                Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
                intent.putExtra("sku", CarManager.sku);
                getContext().startActivity(intent);
                break;

            case "SYCXFQ":
                PeriodActivity.start(getContext());
                break;
        }
    }

    private void setData(List<AdverBean> list) {
        // Sort values outside 1 to 3 are skipped. If two entries share a sort value, the later one
        // replaces the image, tag and listener set by the earlier one.
        for (int i = 0; i < list.size(); i++) {
            // Each listener below captures its own loop element through this local.
            AdverBean banner = list.get(i);
            switch (list.get(i).getSort()) {
                case 1:
                    ImageLoader2.load(getContext(), banner.getImage(), serviceImage1);
                    serviceImage1.setTag(banner.getCode());
                    serviceImage1.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handleClick(banner.getCode());
                        }
                    });
                    break;
                case 2:
                    ImageLoader2.load(getContext(), list.get(i).getImage(), serviceImage2);
                    serviceImage2.setTag(list.get(i).getCode());
                    serviceImage2.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A URL that fails the Patterns.WEB_URL check makes the click do
                            // nothing. Otherwise the URL u is opened as u + "?uid=" + the login
                            // id.
                            if (Patterns.WEB_URL.matcher(banner.getUrl()).matches()) {
                                if (banner.getCode().equals("KYLB")) {
                                    openH5(banner.getUrl() + "?uid=" + UserSession.getInstance().getLoginId());
                                } else {
                                    H5Activity.startWithTitle(getContext(), banner.getUrl() + "?uid=" + UserSession.getInstance().getLoginId(), "");
                                }
                            }
                        }
                    });
                    break;
                case 3:
                    ImageLoader2.load(getContext(), list.get(i).getImage(), serviceImage3);
                    serviceImage3.setTag(list.get(i).getCode());
                    serviceImage3.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Patterns.WEB_URL.matcher(banner.getUrl()).matches()) {
                                if (banner.getCode().equals("GFLK")) {
                                    // For GFLK, the URL opens only after the dialog is confirmed,
                                    // and in both branches of slot 3 no uid is appended.
                                    DeleteConfirmDialog.newInstance().showDialog(getContext(), new ConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            H5Activity.startWithTitle(getContext(), banner.getUrl(), "");
                                        }
                                    });
                                } else {
                                    H5Activity.startWithTitle(getContext(), banner.getUrl(), "");
                                }
                            }
                        }
                    });
                    break;
            }
        }
    }

    /**
     * This is public, so callers can refresh the banner; each successful call binds the images and
     * listeners again.
     */
    public void getData() {
        RetrofitManager.getInstance().getApi()
                .getAdverList()
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<List<AdverBean>>() {

                    @Override
                    public void onSuccess(List<AdverBean> adverList) {
                        // A null list, an empty list or a failure leaves the slots as they were,
                        // because both callbacks below are empty.
                        if (adverList != null && adverList.size() > 0) {
                            setData(adverList);
                            // The list is saved only after it has been bound to the views.
                            CarManager.saveAdverts(adverList);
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
