/*
 * Car card for the logged-in user. When CarManager already knows a current car, the card shows its
 * brand, model and logo along with the service icons and an edit link. Otherwise it requests the
 * user's car list, and if that list is empty it shows only an add-car prompt. The first car from
 * the response is stored with CarManager.setCurrentCar, which is what initViews checks first. The
 * four service icons and the edit link share itemClickListener, which dispatches by view id to the
 * report page, the plate and license web pages, a parking page whose address is fetched first, or
 * the garage screen. Add-car taps go to the CarInfoListener set by the host.
 */
package com.lanvitec.carok.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.H5Activity;
import com.lanvitec.carok.activity.home.CarReportActivity;
import com.lanvitec.carok.activity.my.MyGarageActivity;
import com.lanvitec.carok.bean.MyCarBean;
import com.lanvitec.carok.bean.ParkBean;
import app.config.CarManager;
import api.RetrofitManager;
import api.BaseResultSubscriber;
import api.SchedulerTransformer;
import com.lanvitec.carok.i.CarInfoListener;
import app.common.ImageLoader2;
import app.common.PrefsStore;
import app.common.AppUtils;
import app.common.ToastUtils;

import java.util.ArrayList;

public class MyCarInfoView extends ConstraintLayout {

    private ConstraintLayout carLayout;
    private ConstraintLayout serviceLayout;

    private TextView addCarView;
    private TextView editView;
    private TextView carNameView;
    private TextView carTypeView;

    private ImageView logoView;

    /**
     * Set through setListener. While it is null, add-car taps do nothing.
     */
    private CarInfoListener carListener;

    private ImageView reportIcon;
    private ImageView plateIcon;
    private ImageView licenseIcon;
    private ImageView parkingIcon;

    public MyCarInfoView(@NonNull Context context) {
        this(context, null);
    }

    public MyCarInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCarInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_my_car_view, this, true);

        carLayout = (ConstraintLayout) findViewById(R.id.clCar);
        serviceLayout = (ConstraintLayout) findViewById(R.id.clService);
        addCarView = (TextView) findViewById(R.id.addMyCar);
        editView = (TextView) findViewById(R.id.tvEdit);
        carNameView = (TextView) findViewById(R.id.tvCarName);
        carTypeView = (TextView) findViewById(R.id.tvCarType);
        logoView = (ImageView) findViewById(R.id.imgLogo);
        reportIcon = (ImageView) findViewById(R.id.carIT1);
        plateIcon = (ImageView) findViewById(R.id.carIT2);
        licenseIcon = (ImageView) findViewById(R.id.carIT3);
        parkingIcon = (ImageView) findViewById(R.id.carIT4);

        // In the request branch the sections keep their layout visibility until a successful
        // response calls setVisible. A failure only shows a toast.
        if (CarManager.getCurrentCar() != null) {
            setData(CarManager.getCurrentCar());
            setVisible(true);
        } else {
            getCars();
        }

        // itemClickListener is a field initialiser, which runs before the constructor body, so it
        // is already set here.
        bindListeners();
    }

    private void openParkingPage(Context context) {
        // An absent login id is sent as the empty default.
        String loginId = PrefsStore.getInstance(context, PrefsStore.prefsName).getString("sp_login_id", "");
        RetrofitManager.getInstance().getApi().getParkUrl(loginId)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<ParkBean>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ParkBean data) {
                        // A null body opens nothing and failures are ignored, so the tap may have
                        // no visible effect.
                        if (data != null) {
                            String url = data.getUrl();
                            H5Activity.startWithTitle(context, url, "机场停车");
                        }
                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {

                    }
                });
    }

    //添加点击事件
    private void bindListeners() {
        reportIcon.setOnClickListener(itemClickListener);
        plateIcon.setOnClickListener(itemClickListener);
        licenseIcon.setOnClickListener(itemClickListener);
        parkingIcon.setOnClickListener(itemClickListener);
        editView.setOnClickListener(itemClickListener);
        addCarView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (carListener != null) {
                    carListener.onAddCarClick();
                }
            }
        });
    }

    /**
     * One handler serves five views. Any other id passes through the switch with no action.
     */
    private OnClickListener itemClickListener = v -> {
        switch (v.getId()) {
            case R.id.carIT1:
                CarReportActivity.start(getContext());
                break;
            case R.id.carIT2:
                // Opens only when CarManager has a plate number. The page address passed is the
                // PLATE_TITLE constant.
                if (!TextUtils.isEmpty(CarManager.getPlateNo())) {
                    H5Activity.startWithTitle(getContext(), CarManager.PLATE_TITLE, "挪车码");
                }
                break;
            case R.id.carIT3:
                // The license page follows the same rule, keyed on the license number.
                if (!TextUtils.isEmpty(CarManager.getLicenseNo())) {
                    H5Activity.startWithTitle(getContext(), CarManager.LICENSE_TITLE, "国际驾照");
                }
                break;
            case R.id.carIT4:
                openParkingPage(getContext());
                break;

            case R.id.tvEdit:
                MyGarageActivity.start(getContext());
                break;
        }
    };

    /**
     * Expects a non-null bean. Its callers pass either the cached car or the first list element.
     */
    private void setData(MyCarBean data) {
        carNameView.setText(data.getBrand_name());
        carTypeView.setText(data.getModel_name());
        ImageLoader2.loadImage(getContext(), data.getImage(), logoView);
    }

    /**
     * The car, service and edit views always share one visibility, and the add-car prompt always
     * takes the other.
     */
    private void setVisible(boolean isVisible) {
        carLayout.setVisibility(isVisible ? VISIBLE : GONE);
        serviceLayout.setVisibility(isVisible ? VISIBLE : GONE);
        editView.setVisibility(isVisible ? VISIBLE : GONE);

        addCarView.setVisibility(isVisible ? GONE : VISIBLE);
    }

    /**
     * Public, so it can be called again later. Each call shows the first car of the new response.
     */
    public void getCars() {
        PrefsStore spUtils = PrefsStore.getInstance(getContext(), PrefsStore.prefsName);
        RetrofitManager.getInstance().getWebApi().getMyCars(
                spUtils.getString("sp_login_id", "")
        ).compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<ArrayList<MyCarBean>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {
                        if (!AppUtils.isTextEmpty(msg)) {
                            ToastUtils.showShortToast(getContext(), msg);
                        }
                    }

                    @Override
                    public void onSuccess(ArrayList<MyCarBean> data) {
                        boolean hasCar = false;
                        // Only the first car is used. A null or empty list switches the card to
                        // the add-car prompt and leaves CarManager unchanged.
                        if (data != null && data.size() > 0) {
                            hasCar = true;
                            CarManager.setCurrentCar(data.get(0));
                            setData(data.get(0));
                        }
                        setVisible(hasCar);
                    }
                });
    }

    public void setListener(CarInfoListener lis){
        carListener = lis;
    }
}
