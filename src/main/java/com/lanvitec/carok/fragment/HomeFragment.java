/*
 * Drives the app's home screen: a grid of ten service tiles, a card for the user's current car (or
 * an add-car panel), nearby stores, a banner, and a QR scan entry. Data comes from two Retrofit
 * calls: loadServices fills the tiles through bindServices, and loadCars picks one car for showCar
 * or falls back to showNoCarPanel. Both calls stop the pull-to-refresh spinner in onFinish. The
 * stored services list is what tile clicks read later. Location arrives from outside through
 * updateLocation and feeds the nearby-stores view. Child screens report back through
 * onActivityResult using request codes 16, 17 and 18.
 */
package com.lanvitec.carok.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.weather.LocalWeatherLive;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.H5Activity;
import com.lanvitec.carok.activity.goods.GoodsDetailActivity;
import com.lanvitec.carok.activity.home.CarReportActivity;
import com.lanvitec.carok.activity.login.LoginActivity;
import com.lanvitec.carok.activity.my.MsgCenterActivity;
import com.lanvitec.carok.activity.my.MyGarageActivity;
import com.lanvitec.carok.activity.mycar.AddCarActivity;
import com.lanvitec.carok.activity.period.PeriodActivity;
import com.lanvitec.carok.activity.store.StoreSearchActivity;
import com.lanvitec.carok.bean.HomeServiceBean;
import com.lanvitec.carok.bean.MyCarBean;
import com.lanvitec.carok.view.HomeBannerView;
import com.lanvitec.carok.view.HomeNearbyStoresView;
import com.lanvitec.carok.widget.CircleImageView;
import com.yzq.zxinglibrary.android.CaptureActivity;

import app.common.AppUtils;
import app.common.DateTimeUtil;
import app.common.DebounceToast;
import app.common.DecimalUtils;
import app.common.ImageLoader2;
import app.common.PrefsStore;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

import app.config.CarManager;
import service.ServiceNavigator;
import v4.BaseFragment;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.devio.takephoto.idcardcamera.utils.PermissionUtils;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.banner)
    HomeBannerView banner;

    @BindView(R.id.imgCarBrand)
    CircleImageView imgCarBrand;

    @BindView(R.id.tvCarNumber)
    TextView tvCarNumber;

    @BindView(R.id.tvCarBrand)
    TextView tvCarBrand;

    @BindView(R.id.tv_weizhang)
    TextView tv_weizhang;

    @BindView(R.id.tv_koufen)
    TextView tv_koufen;

    @BindView(R.id.tv_guzhi)
    TextView tv_guzhi;

    @BindView(R.id.tv_nianjian)
    TextView tv_nianjian;

    @BindView(R.id.tv_report)
    TextView tv_report;

    @BindView(R.id.rl_my_car_content)
    View rl_my_car_content;

    @BindView(R.id.tv_city)
    TextView tv_city;

    @BindView(R.id.rl_top)
    View rl_top;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.iv_item0)
    ImageView iv_item0;

    @BindView(R.id.iv_item1)
    ImageView iv_item1;

    @BindView(R.id.iv_item2)
    ImageView iv_item2;

    @BindView(R.id.iv_item3)
    ImageView iv_item3;

    @BindView(R.id.iv_item4)
    ImageView iv_item4;


    @BindView(R.id.iv_item5)
    ImageView iv_item5;

    @BindView(R.id.iv_item6)
    ImageView iv_item6;

    @BindView(R.id.iv_item7)
    ImageView iv_item7;

    @BindView(R.id.iv_item8)
    ImageView iv_item8;

    @BindView(R.id.iv_item9)
    ImageView iv_item9;

    @BindView(R.id.tv_item0)
    TextView tv_item0;
    @BindView(R.id.tv_item1)
    TextView tv_item1;
    @BindView(R.id.tv_item2)
    TextView tv_item2;
    @BindView(R.id.tv_item3)
    TextView tv_item3;
    @BindView(R.id.tv_item4)
    TextView tv_item4;
    @BindView(R.id.tv_item5)
    TextView tv_item5;
    @BindView(R.id.tv_item6)
    TextView tv_item6;
    @BindView(R.id.tv_item7)
    TextView tv_item7;
    @BindView(R.id.tv_item8)
    TextView tv_item8;
    @BindView(R.id.tv_item9)
    TextView tv_item9;

    @BindView(R.id.pop0)
    TextView pop0;
    @BindView(R.id.pop1)
    TextView pop1;
    @BindView(R.id.pop2)
    TextView pop2;
    @BindView(R.id.pop3)
    TextView pop3;
    @BindView(R.id.pop4)
    TextView pop4;
    @BindView(R.id.pop5)
    TextView pop5;
    @BindView(R.id.pop6)
    TextView pop6;
    @BindView(R.id.pop7)
    TextView pop7;
    @BindView(R.id.pop8)
    TextView pop8;

    @BindView(R.id.clCar)
    ConstraintLayout clCar;
    @BindView(R.id.clNoCar)
    ConstraintLayout clNoCar;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    @BindView(R.id.homeNearbyStores)
    HomeNearbyStoresView homeNearbyStores;

    /**
     * Latitude and longitude stay null until updateLocation first runs; onResume uses that null
     * check to skip loading stores before a location is known.
     */
    private String latitude;
    private String longitude;
    private String city;

    /**
     * The last successful services response, kept so tile clicks can map an index to a
     * HomeServiceBean; it is null until the first response arrives.
     */
    private List<HomeServiceBean> services;
    /**
     * The login id read from preferences; an empty string means nobody is logged in.
     */
    private String loginId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home1;
    }

    /**
     * Runs the first loads and wires the refresh gesture; the swipe listener below reads the
     * latitude and longitude fields as they are when the user pulls.
     */
    @Override
    protected void initData() {
        // loginId is read here, and the report button reads it again before deciding. loadCars reads the
        // preference again on every call.
        loginId = PrefsStore.getInstance(getActivity(), PrefsStore.prefsName).getString("sp_login_id", "");

        // Services load regardless of login state, because the tile grid does not depend on the
        // user.
        loadServices();
       // Without a login id there is no one to query cars for, so the add-car panel is shown
       // straight away.
       if (!TextUtils.isEmpty(loginId))
           loadCars();
       else
           showNoCarPanel();

        swipe.setColorSchemeResources(R.color.c_3377ff, R.color.c_fcd501);
        // A pull reloads all four sections; only the two loaders here clear the spinner, in their
        // onFinish callbacks.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadServices();
                loadCars();
                // Latitude and longitude may still be null here if no location has arrived yet;
                // they are passed through as they are.
                homeNearbyStores.loadNearbyStores(latitude, longitude);
                banner.getData();
            }
        });
    }

    /**
     * 加载首页服务
     */
    private void loadServices() {
        // On success the list is cached in services and rendered; a null body leaves the previous
        // tiles and cache untouched, and a failure only shows the server message when one is
        // present.
        RetrofitManager.getInstance().getApi().getHomeServices()
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<List<HomeServiceBean>>() {
                    @Override
                    public void onFinish() {
                        swipe.setRefreshing(false);
                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {

                        if (!AppUtils.isTextEmpty(msg)) {
                            DebounceToast.showToastShort(HomeFragment.this.getContext(), msg);
                        }

                    }

                    @Override
                    public void onSuccess(List<HomeServiceBean> data) {
                        if (data == null) return;
                        HomeFragment.this.services = data;
                        bindServices(data);
                    }
                });
    }

    /**
     * 记载首页我的爱车
     */
    private void loadCars() {
        // The login id is re-read on every call instead of using the field, so a login or logout
        // since initData is picked up.
        String loginId = PrefsStore.getInstance(getActivity(), PrefsStore.prefsName).getString("sp_login_id", "");
        RetrofitManager.getInstance().getWebApi().getMyCars(loginId)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<ArrayList<MyCarBean>>() {
                    @Override
                    public void onFinish() {
                        swipe.setRefreshing(false);
                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {

                        if (!AppUtils.isTextEmpty(msg)) {
                            DebounceToast.showToastShort(HomeFragment.this.getContext(), msg);
                        }

                    }

                    @Override
                    public void onSuccess(ArrayList<MyCarBean> data) {
                        // An empty or null list means the user has no cars, so the add-car panel
                        // replaces the car card.
                        if (data != null && data.size() > 0) {
                            MyCarBean bean = null;
                            int is_default = 0;
                            // The first car flagged is_default == 1 is shown and the loop stops.
                            // If none is flagged, is_default keeps the last car's flag, and the
                            // first car is shown when that flag is 0. Example: flags [0,1,0] show
                            // the second car; flags [0,0] end with is_default 0 and show the
                            // first.
                            for (int i = 0; i < data.size(); i++) {
                                is_default = data.get(i).getIs_default();
                                if (is_default ==  1) {
                                    bean = data.get(i);
                                    showCar(bean);
                                    break;
                                }
                            }
                            if (is_default == 0) {
                                showCar(data.get(0));
                            }
                        } else {
                            showNoCarPanel();
                        }
                    }
                });
    }

    private void openWebPage(String url, String title) {
        H5Activity.startWithTitle(getActivity(),url, title);
    }

    private boolean isShopUrl(String url) {
        try {
            URI uri = new URI(url.trim());
            String scheme = uri.getScheme();
            String host = uri.getHost();
            // Relative or opaque URIs have no scheme or host, so they are rejected before the host
            // comparison.
            if (scheme == null || host == null) return false;
            if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) return false;
            // The host is lowercased with Locale.ROOT so the comparison does not depend on the
            // device language.
            host = host.toLowerCase(Locale.ROOT);
            return host.equals("autoshop.example") || host.endsWith(".autoshop.example");
        } catch (URISyntaxException e) {
            return false;
        }
    }

    /**
     * Indexes 0 through 9 directly, so the list must hold at least ten entries or get throws
     * IndexOutOfBoundsException.
     */
    private void bindServices(List<HomeServiceBean> services) {
        ImageLoader2.display(getActivity(), services.get(0).getIcon(), iv_item0);
        ImageLoader2.display(getActivity(), services.get(1).getIcon(), iv_item1);
        ImageLoader2.display(getActivity(), services.get(2).getIcon(), iv_item2);
        ImageLoader2.display(getActivity(), services.get(3).getIcon(), iv_item3);
        ImageLoader2.display(getActivity(), services.get(4).getIcon(), iv_item4);
        ImageLoader2.display(getActivity(), services.get(5).getIcon(), iv_item5);
        ImageLoader2.display(getActivity(), services.get(6).getIcon(), iv_item6);
        ImageLoader2.display(getActivity(), services.get(7).getIcon(), iv_item7);
        ImageLoader2.display(getActivity(), services.get(8).getIcon(), iv_item8);
        ImageLoader2.display(getActivity(), services.get(9).getIcon(), iv_item9);


        tv_item0.setText(services.get(0).getTitle());
        tv_item1.setText(services.get(1).getTitle());
        tv_item2.setText(services.get(2).getTitle());
        tv_item3.setText(services.get(3).getTitle());
        tv_item4.setText(services.get(4).getTitle());
        tv_item5.setText(services.get(5).getTitle());
        tv_item6.setText(services.get(6).getTitle());
        tv_item7.setText(services.get(7).getTitle());
        tv_item8.setText(services.get(8).getTitle());
        tv_item9.setText(services.get(9).getTitle());

        tv_item0.setText(services.get(0).getTitle());
        tv_item1.setText(services.get(1).getTitle());
        tv_item2.setText(services.get(2).getTitle());
        tv_item3.setText(services.get(3).getTitle());
        tv_item4.setText(services.get(4).getTitle());
        tv_item5.setText(services.get(5).getTitle());
        tv_item6.setText(services.get(6).getTitle());
        tv_item7.setText(services.get(7).getTitle());
        tv_item8.setText(services.get(8).getTitle());
        tv_item9.setText(services.get(9).getTitle());

        // Only nine badge views exist, so the tenth service's label is never shown.
        setLabel(services.get(0).getLabel(), pop0);
        setLabel(services.get(1).getLabel(), pop1);
        setLabel(services.get(2).getLabel(), pop2);
        setLabel(services.get(3).getLabel(), pop3);
        setLabel(services.get(4).getLabel(), pop4);
        setLabel(services.get(5).getLabel(), pop5);
        setLabel(services.get(6).getLabel(), pop6);
        setLabel(services.get(7).getLabel(), pop7);
        setLabel(services.get(8).getLabel(), pop8);
    }

    /**
     * Handles the report button and all ten tile containers. Each tile maps to its index, and only
     * indexes 0–9 reach onServiceClick.
     */
    @OnClick({
            R.id.ll_item0,
            R.id.ll_item1,
            R.id.ll_item2,
            R.id.ll_item3,
            R.id.ll_item4,
            R.id.ll_item5,
            R.id.ll_item6,
            R.id.ll_item7,
            R.id.ll_item8,
            R.id.ll_item9,
            R.id.tv_report})
    public void click(View view) {
        int index = -1;
        switch (view.getId()) {
            case R.id.tv_report:
                // The login id is re-read at click time so the decision reflects the current
                // session.
                loginId = PrefsStore.getInstance(getActivity(), PrefsStore.prefsName).getString("sp_login_id", "");
                if (TextUtils.isEmpty(loginId)) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {

                    // The add-car branch runs only while the button still shows the add-car text;
                    // showCar changes it to the report text. Request code 16 makes
                    // onActivityResult reload cars when the screen returns.
                    if (tv_report.getText().equals("添加爱车")){
                        Intent intent1 = new Intent(getActivity(), AddCarActivity.class);
                        startActivityForResult(intent1, 16);
                    }else {
                        Intent intent = new Intent(getActivity(), CarReportActivity.class);
                        startActivity(intent);
                        AppUtils.afterDial(getActivity());
                    }

                }
                break;

            case R.id.ll_item0:
                index = 0;
                break;
            case R.id.ll_item1:
                index = 1;
                break;
            case R.id.ll_item2:
                index = 2;
                break;
            case R.id.ll_item3:
                index = 3;
                break;
            case R.id.ll_item4:
                index = 4;
                break;
            case R.id.ll_item5:
                index = 5;
                break;
            case R.id.ll_item6:
                index = 6;
                break;
            case R.id.ll_item7:
                index = 7;
                break;
            case R.id.ll_item8:
                index = 8;
                break;
            case R.id.ll_item9:
                index = 9;
                break;

        }
        if (index >= 0 && index < 10)
            onServiceClick(index);
        if (!TextUtils.isEmpty(""))
            handleRoute("");
    }

    /**
     * Opens add-car from the empty-garage panel with request code 17, which onActivityResult
     * treats the same as 16.
     */
    @OnClick(R.id.clicAddCar)
    public void clickAddCar(View v) {
        Intent intent = new Intent(getActivity(), AddCarActivity.class);
        startActivityForResult(intent, 17);
    }

    /**
     * Only RESULT_OK results are acted on; a cancelled add-car screen or scan does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Codes 16 and 17 come from the two add-car entry points; after either, the car card
            // is refreshed.
            if (requestCode == 16 || requestCode == 17) {

                loadCars();
            } else if (requestCode == 18) {
                if (data != null) {
                    // Code 18 is the scanner. Its text arrives in the "codedContent" extra and is
                    // opened in the web page only if isShopUrl accepts it; any other scanned text
                    // is ignored.
                    String qrCode = data.getStringExtra("codedContent");
                    if (!TextUtils.isEmpty(qrCode)) {
                        if (isShopUrl(qrCode)) {
                            openWebPage(qrCode, "");
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Stores reload on every resume once a location is known. On the first location,
        // updateLocation loads them itself.
        if (latitude != null && longitude != null)
        homeNearbyStores.loadNearbyStores( latitude, longitude);
        // Cars reload on each resume for a logged-in user, which also picks up garage changes made
        // on other screens.
        if (CarManager.isLoggedIn()) loadCars();
    }

    /**
     * Does nothing until the services response has arrived. Unknown type strings match no case and
     * do nothing.
     */
    private void handleRoute(String type) {
        if (services == null) return;
        switch (type) {
            case "JXZX":
                openWebPage(CarManager.serviceUrl, "");
                break;
            case "MTYJG":
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                intent.putExtra("sku", CarManager.sku);
                startActivity(intent);
                break;
            case "SYCXFQ":
                PeriodActivity.start(getContext());
                break;
        }
    }

    /**
     * Fills the car card from one MyCarBean and records it through CarManager.setCurrentCar, so
     * the chosen car is available beyond this fragment.
     */
    private void showCar(MyCarBean carBean) {
        clNoCar.setVisibility(View.GONE);
        clCar.setVisibility(View.VISIBLE);
        CarManager.setCurrentCar(carBean);
        //show status
        tv_weizhang.setText(buildPriceText(carBean.getViolation() + "条", DecimalUtils.isPositive(carBean.getViolation())));
        tv_koufen.setText(buildPriceText(DecimalUtils.isPositive(carBean.getScore()) ? carBean.getScore() : "0分", false));
        tv_guzhi.setText(buildPriceText(carBean.getValuation() + "万", false));
        // The value named years holds the day count returned by DateTimeUtil.daysSince for the
        // purchase time.
        int years = DateTimeUtil.daysSince(carBean.getBuytime());
        // Under 365 × 6 = 2190 days the card shows "免检". Otherwise it shows the day count modulo
        // 365. Example: 2500 days gives 2500 % 365 = 310, shown as "310天" with a small "天".
        if (years < 365 * 6) {
            tv_nianjian.setText("免检");
        } else {
            tv_nianjian.setText(buildPriceText(years % 365 + "天", false));
        }
        clCar.setVisibility(View.VISIBLE);
        clNoCar.setVisibility(View.GONE);
        // toUpperCase is called on the plate directly, so a null plate from the server would throw
        // here.
        tvCarNumber.setText(carBean.getLicenseplate().toUpperCase());
        tvCarBrand.setText(carBean.getTrain_name());

        tv_report.setText("爱车报告");
        onCarShown(true);
        ImageLoader2.display(getContext(), carBean.getImage(), imgCarBrand);
    }

    private void onCarShown(boolean shown) {
    }

    private void showNoCarPanel() {
        clNoCar.setVisibility(View.VISIBLE);
        clCar.setVisibility(View.GONE);
    }


    /**
     * An empty or null label hides the badge entirely instead of leaving an empty bubble; the
     * visibility is set on both paths because views are reused across reloads.
     */
    private void setLabel(String label, TextView tv) {
        if (TextUtils.isEmpty(label)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(label);
        }
    }

    /**
     * Ignores the click until services has loaded and covers the index. A tile with a non-empty
     * URL opens as a titled web page followed by AppUtils.afterDial. Otherwise ServiceNavigator
     * opens it by the service code.
     */
    private void onServiceClick(int index) {
        if (services != null && services.size() > index) {
            HomeServiceBean bean = services.get(index);
            if (!TextUtils.isEmpty(bean.getUrl())) {
                openWebPage(bean.getUrl(), bean.getTitle());
                AppUtils.afterDial(getActivity());
            } else {
                ServiceNavigator.getInstance().openService(getActivity(), bean.getCode(), bean.getUrl(), bean.getTitle());
            }
        }
    }

    /**
     * Shrinks the last character (the unit, such as 条 or 万) to 12dp via the dip flag. When red is
     * true it also colours the remaining characters #E2000A. The string needs at least one
     * character, or the span range starts at -1 and setSpan throws. Example: "3条" with red gives a
     * red "3" and a small "条".
     */
    private SpannableString buildPriceText(String str, boolean red) {
        SpannableString ss = new SpannableString(str);
        ss.setSpan(new AbsoluteSizeSpan(12, true), str.length() - 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (red) {
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#E2000A")), 0, str.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    public void onWeatherLive(LocalWeatherLive live) {
    }


    /**
     * Receives the resolved city and coordinates. The city label updates at once.
     */
    public void updateLocation(String city, String latitude, String longitude) {
        tv_city.setText(city);

        // Stores are loaded here only for the first location, while the fragment is resumed, and
        // this check must run before the fields are assigned below. Later fixes are used by
        // onResume and pull-to-refresh instead.
        if (isResumed() && this.latitude == null)
            homeNearbyStores.loadNearbyStores( latitude, longitude);

        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    @OnClick(R.id.tv_more_search)
    public void clickMoreSearch(View v) {
        StoreSearchActivity.start(getContext());
    }

    @OnClick(2131296899)
    public void clickMsg(View v) {
        MsgCenterActivity.start(getContext());
    }

    @OnClick(R.id.rl_scan)
    public void clickScan(View v) {
        // Checks storage and camera permissions with request code 18. Only when they are already
        // granted does the scanner open here; otherwise nothing else happens in this method.
        if (PermissionUtils.checkPermissionFirst(getActivity(), 18, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA})) {
            Intent intent = new Intent(getActivity(), CaptureActivity.class);
            startActivityForResult(intent, 18);
        }
    }


    /**
     * Tapping the city label opens the garage screen rather than a city picker.
     */
    @OnClick(R.id.tv_city)
    public void clickGarage(View v) {
        MyGarageActivity.start(getContext());
    }

    /**
     * Opens the scanner without any permission check. Its result comes back with code 18 and is
     * handled in onActivityResult like a scan started from the button.
     */
    public void startScan() {
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        startActivityForResult(intent, 18);
    }
}
