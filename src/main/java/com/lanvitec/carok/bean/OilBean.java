/*
 * Carries a date and a province string with a list of oilNo/price String pairs, all stored and
 * returned unchanged.
 */
package com.lanvitec.carok.bean;

import java.util.List;

/**
 * Unlike the beans beside it, this class does not implement Serializable, so it cannot go where a
 * Serializable value is required. The list getter returns the stored list itself.
 */
public class OilBean {private String date;
    private String province;
    private List<ListBean> list;

    public String getDate() {
        return date;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getProvince() {
        return province;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public static class ListBean {

        private String oilNo;
        private String price;

        public String getOilNo() {
            return oilNo;
        }

        public String getPrice() {
            return price;
        }

        public void setOilNo(String oilNo) {
            this.oilNo = oilNo;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
