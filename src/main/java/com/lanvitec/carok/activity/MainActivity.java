/*
 * Runs the app's main tabbed screen and its start-up work. initView builds the tabs from
 * TabConfig, starts the version, user and company requests, shows a one-time prepaid prompt, and
 * asks for a single location fix. That fix starts directly below Android M, and otherwise after
 * the permission check or request. Each successful fix updates the shared static locationInfo and
 * preferences, is pushed to any HomeFragment or StoresFragment already added, and starts a live
 * weather query whose answer goes to HomeFragment. Tab switches come from EventBus events and
 * activity results, and each one also sets the status bar mode.
 */
package com.lanvitec.carok.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.lanvitec.carok.BaseApplication;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.goods.GoodsDetailActivity;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.CompanyBean;
import com.lanvitec.carok.bean.LocationBean;
import com.lanvitec.carok.bean.MainActiveBean;
import com.lanvitec.carok.fragment.HomeFragment;
import com.lanvitec.carok.fragment.StoresFragment;

import androidx.core.content.ContextCompat;

import event.CloseAppEvent;
import event.MessageEvent;
import event.TabSelectEvent;

import java.util.ArrayList;
import java.util.List;

import location.LocationFormatter;

import manager.PrepaidManager;

import api.RetrofitManager;
import api.BaseResultSubscriber;
import api.SchedulerTransformer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permission.PermissionCallback;

import app.common.AppConfig;
import app.common.AppUtils;
import app.common.CommonDialog;
import app.common.CompanyHolder;
import app.common.DateUtils;
import app.common.ViewUtils;
import app.common.ImageLoader2;
import app.common.PrefsStore;
import app.common.StatusBarUtil2;
import app.common.TabConfig;
import app.common.ToastUtils;
import app.common.UserInfoManager;
import app.common.VersionUpdater;

public class MainActivity extends BaseActivity implements PermissionCallback, WeatherSearch.OnWeatherSearchListener {

    /**
     * Set as strings from the doubles of each successful fix, for example 31.23 becomes "31.23";
     * they stay null until the first one.
     */
    public String latitude;
    public String longitude;
    /**
     * Static, so it can be read without a reference to this activity. It is changed in place on
     * each successful fix, so holders of this object see new values, and a failed fix leaves the
     * old ones.
     */
    public static final LocationBean locationInfo = new LocationBean();
    /**
     * Filled by MainActivity_ViewBinding and set back to null by unbind on the confirmed exit.
     */
    @BindView(android.R.id.tabhost)
    FragmentTabHost mTabhost;
    /**
     * Created in initLocation, which must run before startLocation is called from initView or
     * onGranted.
     */
    private AMapLocationClient locationClient;
    /**
     * Both weather fields are replaced on every queryWeather call; only the latest pair is kept.
     */
    WeatherSearchQuery weatherQuery;
    WeatherSearch weatherSearch;
    /**
     * Time of the back press that last showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long lastBackPressTime;

    /**
     * The whole array is checked and, if anything is missing, the whole array is requested again,
     * not only the denied entries.
     */
    protected final String[] permissions = {
            // 定位权限
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            // 存储权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            // 电话权限
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Set to 1 only on the confirmed double back press; onRestart finishes the activity when it
     * sees 1.
     */
    int exitFlag = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Dark mode true matches what updateStatusBar(0) gives for the first tab shown.
        StatusBarUtil2.setTransparentStatusBar(this, false, false);
        StatusBarUtil2.setStatusBarDarkMode(true, this);

        // 初始化 Tabs
        initTabs();

        // 版本检查
        VersionUpdater updater = new VersionUpdater(this);
        updater.checkVersion();

        UserInfoManager.getInstance(this).fetchUserInfo();

        // Must come before the start calls below, since both of them use locationClient.
        initLocation();
        ///动态权限请求
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Before Android M, permissions are granted at install, so no runtime request is
            // needed.
            locationClient.startLocation();
        } else {
            checkPermissions(this, permissions, this);
        }

        // Registered after initTabs because the sticky TabSelectEvent and CloseAppEvent handlers
        // can run during this call and use mTabhost.
        EventBus.getDefault().register(this);
        // Read with default false and set to true right after showing, so the prompt appears once
        // until the preference is cleared.
        if (!PrefsStore.getInstance(context, PrefsStore.prefsName)
                .getBoolean("sp_prepaid_show", false)) {
            PrepaidManager.getInstance().showPrepaid(this);
            PrefsStore.getInstance(context, PrefsStore.prefsName).putBoolean2("sp_prepaid_show", true);
        }

        loadCompanyInfo();
    }

    /**
     * On success the company bean goes to CompanyHolder. A null bean, or a failure, leaves
     * whatever the holder had before.
     */
    private void loadCompanyInfo() {
        RetrofitManager.getInstance().getApi().getCompanyInfo()
                ///线程切换
                .compose(SchedulerTransformer.applySchedulers())
                //订阅
                .subscribe(new BaseResultSubscriber<CompanyBean>() {
                    @Override
                    public void onStart() {

                    }
                    @Override
                    public void onSuccess(CompanyBean companyBean) {
                        if (companyBean != null)
                        {
                            CompanyHolder.setCompany(companyBean);
                        }
                    }
                    @Override
                    public void onFailure(String errorMessage, Throwable throwable) {
                    }
                });
    }

    @Override
    protected void initData() {
    }

    /**
     * Maps result codes to a tab. Request 1 with RESULT_OK goes to tab 1, with result 337 to tab
     * 2, and with any other result to no tab. Request 336 with RESULT_OK goes to tab 1, and 338
     * with result 338 to tab 2. Each event is delivered to this activity's own TabSelectEvent
     * handler, since it is registered.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 根据返回结果切换到对应的 Tab
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                EventBus.getDefault().post(new TabSelectEvent(1));
            } else if (resultCode == 337) {
                EventBus.getDefault().post(new TabSelectEvent(2));
            }
        }
        if (requestCode == 336 && resultCode == Activity.RESULT_OK) {
            EventBus.getDefault().post(new TabSelectEvent(1));
        }
        if (requestCode == 338 && resultCode == 338) {
            EventBus.getDefault().post(new TabSelectEvent(2));
        }
        // The scanner opened from a service tile answers here; the home tab reads its code.
        if (requestCode == 18) {
            // Only HomeFragment instances receive the result; other fragments never see request
            // 18.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof HomeFragment) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requested on every creation; the once-a-day limit is enforced in the success handler.
        loadMainActive();
    }

    private void loadMainActive() {
        RetrofitManager.getInstance().getWebApi().getMainActive()
                ///线程切换
                .compose(new SchedulerTransformer<>())
                //订阅
                .subscribe(new BaseResultSubscriber<MainActiveBean>() {
                    @Override
                    public void onStart() {

                    }
                    @Override
                    public void onFailure(String errorMessage, Throwable throwable) {
                    }
                    @Override
                    public void onSuccess(MainActiveBean mainActiveBean) {
                        // Shows the promo only when the action is "1" and the stored time is not
                        // the same day. The time is written only after showing, so a second launch
                        // on the same day skips it, and days without a shown promo keep the older
                        // value.
                        if (mainActiveBean != null && "1".equals(mainActiveBean.getAction())
                                && !DateUtils.isSameDay(PrefsStore.getInstance(MainActivity.this, PrefsStore.prefsName)
                                .getLong("main_active_timestamp", 0L))) {
                            showActiveImage(mainActiveBean);
                            PrefsStore.getInstance(MainActivity.this, PrefsStore.prefsName).putLong2("main_active_timestamp",
                                    System.currentTimeMillis());
                        }
                    }
                });
    }

    /**
     * 自定义Tab View
     */
    private View createTabView(final int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_layout, null);
        TextView tv = (TextView) view.findViewById(R.id.tvTab);
        tv.setText(TabConfig.getTitles()[position]);
        ImageView img = (ImageView) view.findViewById(R.id.ivImg);
        img.setImageResource(TabConfig.getIcons()[position]);
        return view;
    }

    private void initLocation() {
        locationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        //高精度定位模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //单次定位
        option.setOnceLocation(true);
        //设置定位间隔,单位毫秒
        option.setInterval(4000L);
        /// 设置定位参数
        locationClient.setLocationOption(option);
        // 设置定位监听
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    Log.e("xxxx", aMapLocation.getErrorCode() + "");
                    // Only error code 0 is treated as a fix; any other code only logs, and every
                    // stored value stays as it was.
                    if (aMapLocation.getErrorCode() == 0) {
                        Log.e("xxxx", aMapLocation.toString());
                        String city = aMapLocation.getCity();
                        String district = aMapLocation.getDistrict();
                        // The stored city and the weather query use the unstripped name; only
                        // locationInfo and the fragments get it with 市 removed. For example,
                        // "上海市" becomes "上海".
                        String formattedCity = LocationFormatter.formatLocation(city, district);
                        // Stored in the separate "carok_loc" preferences under "city", using the
                        // formatter's output from both city and district.
                        PrefsStore.getInstance(MainActivity.this, "carok_loc").putString2("city", formattedCity);
                        queryWeather(city);
                        if (city.contains("市")) {
                            // replace removes every 市 in the name, not only a trailing one.
                            city = city.replace("市", "");
                        }
                        latitude = String.valueOf(aMapLocation.getLatitude());
                        longitude = String.valueOf(aMapLocation.getLongitude());
                        locationInfo.setLatitude(latitude);
                        locationInfo.setLongitude(longitude);
                        locationInfo.setCity(city);
                        locationInfo.setProvince(aMapLocation.getProvince());
                        locationInfo.setAddress(aMapLocation.getAddress());
                        locationInfo.setCityCode(aMapLocation.getCityCode());
                        // Only the tabs opened so far are added, beside the image loader's own
                        // fragment, so each is found by its type.
                        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                            if (fragment instanceof HomeFragment) {
                                ((HomeFragment) fragment).updateLocation(city, latitude, longitude);
                            } else if (fragment instanceof StoresFragment) {
                                ((StoresFragment) fragment).reloadStores(latitude, longitude);
                            }
                        }
                    } else {
                        Log.e("xxxx", "fail");

                    }
                }
            }
        });
    }

    /**
     * setup must run before any addTab, and fragments are shown inside R.id.contentLayout.
     */
    private void initTabs() {
        // 初始化 FragmentTabHost
        mTabhost.setup(this, this.getSupportFragmentManager(), R.id.contentLayout);
        // 去掉 Tab 分割线
        mTabhost.getTabWidget().setDividerDrawable(null);
        mTabhost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        // 设置背景颜色
        mTabhost.setBackgroundColor(getResources().getColor(R.color.white));

        String[] title = TabConfig.getTitles();
        // The title array sets the tab count; the fragment class and icon arrays are read with the
        // same index and must be at least as long.
        for (int i = 0; i < title.length; i++) {
            TabHost.TabSpec ts = mTabhost.newTabSpec(title[i]).setIndicator(createTabView(i));
            mTabhost.addTab(ts, TabConfig.getFragmentClasses()[i], null);
            mTabhost.setTag(i);

            // Copied to a final local so the listener keeps this tab's index rather than the loop
            // variable.
            final int index = i;
            // Replacing the tab's own click handling lets a tap also update the status bar, which
            // a plain tab change would not do.
            mTabhost.getTabWidget().getChildTabViewAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTabhost.setCurrentTab(index);
                    //设置获取焦点
                    mTabhost.getTabWidget().requestFocus(2);
                    updateStatusBar(index);
                }
            });
        }
    }

    /**
     * Passes the bean's sku to GoodsDetailActivity, then closes the promo dialog.
     */
    private void openGoodsDetail(MainActiveBean mainActiveBean, View v) {
        Intent intent = new Intent(MainActivity.this, GoodsDetailActivity.class);
        intent.putExtra("sku", mainActiveBean.getSku());
        startActivity(intent);
        CommonDialog.dismissDialog();
    }

    private void showActiveImage(MainActiveBean mainActiveBean) {
        ImageView imageView = new ImageView(this);
        // The image is the screen width minus 46dp on each side, and its height is that width
        // times the bean's scale. For example, a 1080 px screen with 138 px for 46dp gives w =
        // 804, and a scale of "0.5" gives h = 402.
        int width = ViewUtils.dpToPx(this.getContext(), 46.0F);
        int w = (AppUtils.getScreenWidth2(this) - width - width);
        // getScale must hold a number, because Float.parseFloat throws on anything else.
        int h = (int) (w * Float.parseFloat(mainActiveBean.getScale()));
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(w, h));
        ImageLoader2.loadListImageWithDefault(this,
                AppConfig.imageBaseUrl + mainActiveBean.getImage(),
                imageView);
        imageView.setOnClickListener((v) -> {
            openGoodsDetail(mainActiveBean, v);
        });
        CommonDialog.showDialog(MainActivity.this, imageView, true);
    }


    /**
     * Answers to request 2333 from checkPermissions always start location, whatever the grant
     * results. For request 18, only the first grant result is checked, and then a scan starts in
     * each added HomeFragment.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2333) {
            onGranted();
        }
        if (requestCode == 18 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            List<Fragment> fragments = this.getSupportFragmentManager().getFragments();
            if (fragments.size() > 0) {
                for (Fragment fragment : fragments) {
                    if (fragment.isAdded() && fragment instanceof HomeFragment) {
                        ((HomeFragment)fragment).startScan();
                    }
                }
            }
        }
    }

    @Override
    public void onGranted() {
        // Starts the single location fix; locationClient was already set by initLocation in
        // initView.
        locationClient.startLocation();
    }

    @Override
    public void onDenied(List<String> deniedPermissions) {
        Toast.makeText(this, "权限被禁用，请到设置里打开", Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            long currentTime = System.currentTimeMillis();
            // For example, a press at 10000 ms with the last press at 0 shows the toast and stores
            // 10000. A press at 11500 is within 2000 and exits, while one at 12500 would show the
            // toast again.
            if ((currentTime - lastBackPressTime) > 2000) {
                ToastUtils.showShortToast(this, getString(R.string.exit));
                lastBackPressTime = currentTime;
            } else {
                exitFlag = 1;
                // Clears the view bindings before finishing, so mTabhost is null from here on.
                if(unbinder != null) {
                    unbinder.unbind();
                }
                finish();
                onAppExit();
                BaseApplication.isExiting = true;

                // 完全退出应用
                System.exit(0);
                //结束程序
                AppUtils.prepareActivity(this);
                Process.killProcess(Process.myPid());
            }
            // Returning true consumes the back key, so the default back handling does not close
            // the screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Being sticky, the last TabSelectEvent posted with postSticky is also delivered when a
     * MainActivity registers later, because nothing here removes it. TabHost ignores an index
     * outside its tab range, but the status bar mode is still set for it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TabSelectEvent message) {
        mTabhost.setCurrentTab(message.getIndex());
        //设置获取焦点
        mTabhost.getTabWidget().requestFocus(2);
        updateStatusBar(message.getIndex());
    }


    /**
     * MessageEvent(1) (store entries, coupons, VIP "use") opens the stores tab and MessageEvent(2)
     * (open VIP) the VIP tab, as a TabSelectEvent with that index does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent message) {
        if (message.type == 1 || message.type == 2) {
            // Calls the other handler directly, so the switch happens now without a new post; any
            // other type is ignored.
            onMessageEvent(new TabSelectEvent(message.type));
        }
    }

    /**
     * As a sticky event, a stored CloseAppEvent finishes any MainActivity as soon as it registers
     * in initView.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseAppEvent message) {
        finish();
    }

    private void updateStatusBar(int index) {
        // Tabs 0, 1 and 3 get dark status bar mode; any other index, such as 2, turns it off.
        StatusBarUtil2.setStatusBarDarkMode(index == 0 || index == 1 || index == 3, MainActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Covers the case where the activity comes back after the exit path, so it closes again at
        // once.
        if(exitFlag == 1){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView; sticky events stay stored in EventBus after
        // this.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int i) {
        // Only result code 1000 with a non-null live result reaches HomeFragment; any other code
        // is dropped.
        if (i == 1000) {
            if (localWeatherLiveResult != null && localWeatherLiveResult.getLiveResult() != null) {
                LocalWeatherLive weatherlive = localWeatherLiveResult.getLiveResult();
                // Found by its type, as for the location: the image loader adds a fragment too.
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof HomeFragment) {
                        ((HomeFragment) fragment).onWeatherLive(weatherlive);
                    }
                }
            }
        }

    }

    /**
     * queryWeather asks only for live weather, so no forecast answer is handled here.
     */
    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {


    }

    /**
     * Builds a new search for each call and uses this activity as the listener, so the answer
     * arrives later in onWeatherLiveSearched. The locality is the city name with 市 still in it.
     */
    void queryWeather(String locality) {
        weatherQuery = new WeatherSearchQuery(locality, WeatherSearchQuery.WEATHER_TYPE_LIVE);
        weatherSearch = new WeatherSearch(this);
        weatherSearch.setOnWeatherSearchListener(this);
        weatherSearch.setQuery(weatherQuery);
        weatherSearch.searchWeatherAsyn();

    }

    /**
     * 权限申请
     */
    public void checkPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        if (activity == null) {
            return;
        }
        // 获取被拒绝的权限
        List<String> deniedPermissions = getDeniedPermissions(activity, permissions);

        if (deniedPermissions.isEmpty()) {
            onGranted();
        } else {
            ActivityCompat.requestPermissions(this, permissions, 2333);
        }
    }

    // 获取被拒绝的权限
    private List<String> getDeniedPermissions(Activity activity, String... permissions) {
        // Keeps the input order, and an empty input gives an empty list.
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions;
    }

}
