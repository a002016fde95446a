/*
 * Chains three network loads and three list dialogs to pick a province, city and district. The
 * province list is cached in the singleton after a successful load, while city and district lists
 * are fetched anew for each choice, keyed by the chosen parent name. Each picked name feeds the
 * next load, and the listener gets all three only after the last pick; a failed load stops the
 * chain silently.
 */
package app.common;

import android.app.AlertDialog;
import android.content.Context;

import com.lanvitec.carok.bean.CityBean;

import java.util.ArrayList;
import java.util.List;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

/**
 * 收货地址的省市区选择：依次列出省、市、区（数据取自省市区接口，0 省 1 市 2 区），选完回调三者名称
 */
public class AddressPicker {
    private static AddressPicker instance;
    /**
     * Cached province list; null until a load succeeds, then reused by every later show.
     */
    private List<CityBean.ListBean> provinces;

    public static AddressPicker getInstance() {
        if (instance == null) {
            instance = new AddressPicker();
        }
        return instance;
    }

    /**
     * 预先加载省份列表
     */
    public void init() {
        load(0, null, list -> provinces = list);
    }

    public void show(Context context, String title, OnAddressSelectListener listener) {
        // With no cached provinces, loads them and re-enters show; an empty result stops there
        // instead of loading again in a loop.
        if (provinces == null || provinces.isEmpty()) {
            load(0, null, list -> {
                provinces = list;
                if (!list.isEmpty()) show(context, title, listener);
            });
            return;
        }
        // The nesting keeps each name in scope: province is passed to the city load, city to the
        // district load, and all three reach the listener, e.g. picking 广东省, 广州市, 天河区 calls
        // onSelected with those three names.
        pick(context, title, provinces, province ->
                load(1, province, cities -> pick(context, title, cities, city ->
                        load(2, city, areas -> pick(context, title, areas, area ->
                                listener.onSelected(province, city, area))))));
    }

    /**
     * 省市区名称连成一行，如“广东省广州市天河区”；空的部分略去
     */
    public String formatAddress(String province, String city, String area) {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{province, city, area}) {
            if (!AppUtils.isTextEmpty(part)) sb.append(part);
        }
        return sb.toString();
    }

    /**
     * 列表选一项；该级没有数据时（如无下属区县）直接以空名称继续
     */
    private void pick(Context context, String title, List<CityBean.ListBean> list, OnPick onPick) {
        // The empty name still travels down the chain, so the next load gets "" as its parent and
        // the listener may receive an empty city or area.
        if (list.isEmpty()) {
            onPick.onPick("");
            return;
        }
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.get(i).getName();
        }
        // which is the tapped index into names, which follows list order, so names[which] is the
        // tapped entry.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(names, (dialog, which) -> onPick.onPick(names[which]))
                .show();
    }

    /**
     * type selects the level (0, 1 or 2), and name is the parent chosen at the level above, null
     * for provinces.
     */
    private void load(int type, String name, OnLoad onLoad) {
        RetrofitManager.getInstance().getApi().getCityList(type, name)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<CityBean>() {
                    @Override
                    public void onSuccess(CityBean data) {
                        // A null response or list becomes an empty list, so callers never see null
                        // and pick treats it as an empty level.
                        onLoad.onLoad(data == null || data.getList() == null
                                ? new ArrayList<>() : data.getList());
                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {
                        // 加载失败时不弹出列表，再点一次重新加载
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    private interface OnLoad {
        void onLoad(List<CityBean.ListBean> list);
    }

    private interface OnPick {
        void onPick(String name);
    }

    public interface OnAddressSelectListener {
        void onSelected(String province, String city, String area);
    }
}
