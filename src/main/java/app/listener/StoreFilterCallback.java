package app.listener;

import com.lanvitec.carok.bean.CityBean;

/**
 * 门店地区筛选回调
 */
public interface StoreFilterCallback {
    /**
     * 选中城市或区域，text 为要显示的地区名；未选的一项为 null
     */
    void onFilter(CityBean.ListBean city, CityBean.ListBean area, String text);

    /**
     * 恢复为当前定位
     */
    void onReset();
}
