/*
 * Shows the user's cars as swipeable pages with a driving hint based on live weather. initData
 * starts two asynchronous requests: an AMap weather query for the city stored under key city in
 * the carok_loc store, falling back to 上海, and a server request for the logged-in user's cars. A
 * car result replaces every child fragment and rebuilds the pager and its dot indicator; the
 * weather result sets an icon and a hint on mycar_weather. Between onStart and onStop the fragment
 * is subscribed to EventBus, and an add_my_car CarChangeEvent reloads the cars; onResume repeats
 * the weather query with the city then stored.
 */
package com.lanvitec.carok.fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.MyCarBean;

import app.common.AppUtils;
import app.common.DebounceToast;
import app.common.PrefsStore;

import app.ui.PageIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import event.CarChangeEvent;

import v4.BaseFragment;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

import io.reactivex.disposables.Disposable;

public class MyCarFragment extends BaseFragment implements WeatherSearch.OnWeatherSearchListener {
    @BindView(R.id.viewPager2)
    ViewPager mViewPager2;
    @BindView(R.id.fl_indicator)
    LinearLayout fl_indicator;
    @BindView(R.id.mycar_weather)
    TextView mycar_weather;
    /**
     * Null until queryWeather builds it; onResume re-queries only when it is set, reusing this
     * object with a fresh query.
     */
    WeatherSearch weatherSearch;
    WeatherSearchQuery weatherQuery;
    List<Fragment> fragments;
    private PrefsStore prefs;
    /**
     * Handle for the latest car request only: each loadMyCars overwrites it, so onDestroyView can
     * cancel just the last one started.
     */
    private Disposable carsRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mycar;
    }

    @Override
    protected void initData() {
        // Both calls only start requests; their callbacks may come back in either order, which
        // does no harm as they touch different views.
        queryWeather();

        loadMyCars();
    }

    void queryWeather() {
        PrefsStore storeLoc = PrefsStore.getInstance(getActivity(), "carok_loc");
        String sCurrentCity = storeLoc.getString("city", "上海");
        // The result arrives in this fragment's weather callbacks, set as listener on the next
        // lines before the search is started.
        weatherQuery = new WeatherSearchQuery(sCurrentCity, 1);
        weatherSearch = new WeatherSearch(getActivity());
        weatherSearch.setOnWeatherSearchListener(this);
        weatherSearch.setQuery(weatherQuery);
        weatherSearch.searchWeatherAsyn(); //异步搜索
    }

    /**
     * 加载用户的车辆，来进行更新
     */
    private void loadMyCars() {

        // The user id is read from the shared login prefs under sp_login_id and sent as is.
        prefs = PrefsStore.getInstance(getContext(), PrefsStore.prefsName);
        String userId = prefs.getString("sp_login_id", "");
        // Schedulers come from SchedulerTransformer; the subscriber's onSuccess and onFailure then
        // update views and show toasts, which is why onDestroyView cancels a request still in
        // flight.
        RetrofitManager.getInstance()
                .getWebApi()
                .getMyCars(userId)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<ArrayList<MyCarBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Saved before calling super so the request can be cancelled from
                        // onDestroyView as soon as it has started.
                        carsRequest = d;
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(String reason, Throwable e) {
                        // A failure with an empty reason shows nothing.
                        if (!AppUtils.isTextEmpty(reason))
                            DebounceToast.showToastShort(getContext(), reason);
                    }

                    @Override
                    public void onSuccess(ArrayList<MyCarBean> carBeans) {

                        // 删除所有的fragment
                        // Done at once, before the new adapter looks its pages up by tag, so that
                        // no old page is reattached.
                        FragmentTransaction ts = getChildFragmentManager().beginTransaction();
                        // getFragments lists every child fragment, so the car pages and the
                        // add-car page from the last load are all removed; allowing state loss
                        // lets the commit run even after the fragment's state was saved.
                        for (Fragment fragment: getChildFragmentManager().getFragments())
                            ts.remove(fragment);
                        ts.commitNowAllowingStateLoss();

                        // The page list is rebuilt on every load: one page per car in list order,
                        // then the add-car page last. For example, 2 cars give 3 pages and 3
                        // indicator dots. No list gives the add-car page alone.
                        fragments = new ArrayList<>();
                        if (null != carBeans) {
                            for (int i = 0; i < carBeans.size(); i++) {
                                // Each car page gets its bean as a Serializable argument under key
                                // bean, so MyCarBean must be Serializable for putSerializable to
                                // accept it.
                                Fragment mCarFragment = new MyCarFragment3();
                                Bundle bundleFragment = new Bundle();
                                bundleFragment.putSerializable("bean", carBeans.get(i));
                                mCarFragment.setArguments(bundleFragment);
                                fragments.add(mCarFragment);
                            }
                        }
                        fragments.add(new MyCarAddFragment());

                        // The adapter holds the same list object as the fragments field, not a
                        // copy, so changing that list changes the pages it reports.
                        MyCarPagerAdapter adapter = new MyCarPagerAdapter(getChildFragmentManager(), fragments);
                        mViewPager2.setAdapter(adapter);
                        // A limit of 1 keeps one page on each side of the current one alive; with
                        // 3 pages and page 0 shown, pages 0 and 1 are kept.
                        mViewPager2.setOffscreenPageLimit(1);
                        // Always opens on the first car, or on the add-car page when there are
                        // none.
                        mViewPager2.setCurrentItem(0);

                        // The old indicator is removed first so repeated loads leave exactly one,
                        // sized to the new page count.
                        fl_indicator.removeAllViews();
                        PageIndicatorView view = new PageIndicatorView(getActivity());
                        view.setViewPager(mViewPager2, fragments.size());
                        fl_indicator.addView(view);
                    }
                });
    }

    /**
     * Serves pages straight from the list it is given and counts its size, so with the list built
     * above the add-car page is the last position.
     */
    public class MyCarPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public MyCarPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Runs on the main thread, as it touches views through loadMyCars. Being sticky, the last
     * CarChangeEvent posted as sticky is delivered again on each register in onStart, so while an
     * add_my_car event stays sticky each start reloads the cars. Any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(CarChangeEvent event) {
        if (event.message.equals("add_my_car")) {
            loadMyCars();
        }
    }

    @Override
    public void onResume() {
        // The same query as queryWeather, but reusing the existing search object; before
        // queryWeather has run nothing is sent.
        super.onResume();
        if (null != weatherSearch) {
            PrefsStore storeLoc = PrefsStore.getInstance(getActivity(), "carok_loc");
            String sCurrentCity = storeLoc.getString("city", "上海");
            weatherQuery = new WeatherSearchQuery(sCurrentCity, 1);
            weatherSearch.setOnWeatherSearchListener(this);
            weatherSearch.setQuery(weatherQuery);
            weatherSearch.searchWeatherAsyn(); //异步搜索
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop keep the calls paired, since EventBus
        // rejects registering an object that is already registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /** A car request still running when the view goes is dropped; the next view loads again. */
    @Override
    public void onDestroyView() {
        if (carsRequest != null) {
            carsRequest.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int rCode) {
        // A result that comes after the fragment has left its screen is dropped.
        if (!isAdded()) {
            return;
        }
        // 1000 is the AMap success code
        if (rCode == 1000) {
            if (localWeatherLiveResult != null && localWeatherLiveResult.getLiveResult() != null) {
                LocalWeatherLive weatherlive = localWeatherLiveResult.getLiveResult();
                // Order matters: the rain check uses contains and comes first, so any text holding
                // 雨, such as 小雨 or 雨夹雪, shows the rain hint, while the later checks need an exact
                // match.
                if (weatherlive.getWeather().contains("雨")) {
                    mycar_weather.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_weather_rain), null, null, null);
                    mycar_weather.setText("保持视距，谨慎驾驶");
                } else if (weatherlive.getWeather().equals("阵雪") || weatherlive.getWeather().equals("小雪") || weatherlive.getWeather().equals("中雪")
                        || weatherlive.getWeather().equals("大雪") || weatherlive.getWeather().equals("暴雪")) {
                    mycar_weather.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_weather_snowy), null, null, null);
                    mycar_weather.setText("提前热车，注意防滑");
                } else if (weatherlive.getWeather().equals("晴")) {
                    mycar_weather.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_weather_sunny), null, null, null);
                    mycar_weather.setText("天气晴朗，宜洗车");
                } else if (weatherlive.getWeather().equals("阴")) {
                    mycar_weather.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_weather_yin), null, null, null);
                    mycar_weather.setText("天气阴沉，听听音乐");
                } else if (weatherlive.getWeather().equals("雾")) {
                    mycar_weather.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_weather_foggy), null, null, null);
                    mycar_weather.setText("能见度低，控制时速");
                } else if (weatherlive.getWeather().equals("多云")) {
                    mycar_weather.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_weather_cloudy), null, null, null);
                    mycar_weather.setText("天气不错，出去兜风");
                } else if (weatherlive.getWeather().equals("霾") || weatherlive.getWeather().equals("轻霾")) {
                    mycar_weather.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_weather_pm), null, null, null);
                    mycar_weather.setText("霾配口罩，减少出行");
                } else {
                    // Any text not matched above, such as 少云, gets the unknown-weather icon and
                    // hint.
                    mycar_weather.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_weather_unknow), null, null, null);
                    mycar_weather.setText("天气未知，请注意安全");
                }
            } else {
                DebounceToast.showToastShort(getContext(), "");
            }
        } else {
            // Any other code is shown as plain text, so a code of 1802 gives the toast 1802.
            DebounceToast.showToastShort(getContext(), rCode + "");
        }
    }

    /**
     * Forecast results are ignored.
     */
    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult,
                                          int rCode) {

    }
}
