/*
 * Keeps the current car and home-advert values in static fields for the life of the process, while
 * login state and the ID number are read from PrefsStore on each call. Nothing here persists
 * currentCar or carChanged, so both start empty again after the process restarts.
 */
package app.config;

import android.text.TextUtils;

import com.lanvitec.carok.BaseApplication;
import com.lanvitec.carok.bean.AdverBean;
import com.lanvitec.carok.bean.MyCarBean;

import java.util.List;

import app.common.AppConfig;
import app.common.PrefsStore;

/**
 * 当前车辆和首页广告位带来的商品、页面地址。
 * 车辆在加载车辆列表的地方写入，添加、删除车辆后标记为已变更；
 * 广告位加载后写入：MTYJG 广告的链接即商品 sku，JXZX 广告的链接即资讯页。
 */
public class CarManager {
    /**
     * 首页广告位推荐商品的 sku，未加载广告前为 null
     */
    public static String sku;
    /**
     * 资讯页地址，未加载广告前为 null
     */
    public static String serviceUrl;
    /**
     * 邀约页，后接用户 id
     */
    public static String h5Url = AppConfig.server("http://h5.carservice.example/invitation.html?userid=");
    /**
     * 挪车码、国际驾照两项会员权益页
     */
    public static final String PLATE_TITLE = AppConfig.server("http://h5.memberportal.example/membership_interests.html?code=NCM");
    public static final String LICENSE_TITLE = AppConfig.server("http://h5.memberportal.example/membership_interests.html?code=GJJZ");

    private static MyCarBean currentCar;
    /**
     * Never cleared here; once set it stays true until a caller passes false to setCarChanged.
     */
    private static boolean carChanged;

    public static void saveAdverts(List<AdverBean> adverts) {
        // A later advert with the same code overwrites an earlier one, so the last MTYJG and last
        // JXZX win; other codes are ignored, and a value from an earlier call is kept when its
        // code is absent.
        for (AdverBean advert : adverts) {
            if ("MTYJG".equals(advert.getCode())) {
                sku = advert.getUrl();
            } else if ("JXZX".equals(advert.getCode())) {
                serviceUrl = advert.getUrl();
            }
        }
    }

    public static MyCarBean getCurrentCar() {
        return currentCar;
    }

    public static void setCurrentCar(MyCarBean car) {
        currentCar = car;
    }

    public static boolean hasCar() {
        return currentCar != null;
    }

    /**
     * 当前车辆的车牌号，没有车辆时为 null
     */
    public static String getPlateNo() {
        return currentCar == null ? null : currentCar.getLicenseplate();
    }

    /**
     * 用户的驾驶证号，即实名认证时保存的身份证号，未保存时为空
     */
    public static String getLicenseNo() {
        // Read from the sp_idcardno entry on each call, with "" when nothing has been saved.
        return PrefsStore.getInstance(BaseApplication.getContext(), PrefsStore.prefsName)
                .getString("sp_idcardno", "");
    }

    public static boolean isCarChanged() {
        return carChanged;
    }

    public static void setCarChanged(boolean changed) {
        carChanged = changed;
    }

    public static boolean isLoggedIn() {
        // Read from sp_login_status on each call, false when it was never written.
        return PrefsStore.getInstance(BaseApplication.getContext(), PrefsStore.prefsName)
                .getBoolean("sp_login_status", false);
    }
}
