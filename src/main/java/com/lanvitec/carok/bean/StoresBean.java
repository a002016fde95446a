/*
 * Holds one store of a list as read-only strings, plus a review summary and the store's goods.
 * Because the class is Serializable, writing it out also writes eva and every goods entry; EvaBean
 * is Serializable, and each StoreGoodsBean.ListBean element must be too, or writing fails.
 */
package com.lanvitec.carok.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One store of a store list. activityName holds a JSON array of service names; coordinate is
 * "longitude,latitude"; distance is in km.
 */
public class StoresBean implements Serializable {
    private String shopCode;
    private String shopName;
    private String logoImgPath;
    private String address;
    private String telephone;
    private String proName;
    private String proNumber;
    private String cityName;
    private String cityNumber;
    /**
     * Split coordinate on the comma: "10.5,20.25" gives longitude 10.5 at index 0 and latitude
     * 20.25 at index 1.
     */
    private String coordinate;
    /**
     * distance "1.5" means 1.5 km; parse it before comparing stores by distance.
     */
    private String distance;
    private String openTime;
    private String restTime;
    private String runStatus;
    /**
     * The names sit inside a JSON array in one string, e.g. ["a","b"], so parse it as JSON to get
     * them.
     */
    private String activityName;
    private EvaBean eva;
    private List<StoreGoodsBean.ListBean> goods;

    public String getShopCode() {
        return shopCode;
    }

    public String getShopName() {
        return shopName;
    }

    public String getLogoImgPath() {
        return logoImgPath;
    }

    public String getAddress() {
        return address;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getProName() {
        return proName;
    }

    public String getProNumber() {
        return proNumber;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityNumber() {
        return cityNumber;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public String getDistance() {
        return distance;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getRestTime() {
        return restTime;
    }

    public String getRunStatus() {
        return runStatus;
    }

    public String getActivityName() {
        return activityName;
    }

    public EvaBean getEva() {
        return eva;
    }

    public List<StoreGoodsBean.ListBean> getGoods() {
        return goods;
    }

    /**
     * Review summary: count of reviews and the average score as text, e.g. "4.8".
     */
    public static class EvaBean implements Serializable {
        private String count;
        /**
         * count is also text, so parse it before any arithmetic.
         */
        private String score;

        public String getCount() {
            return count;
        }

        public String getScore() {
            return score;
        }
    }
}
