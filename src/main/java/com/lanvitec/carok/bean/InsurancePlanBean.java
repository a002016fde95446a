/*
 * Holds a plan's name, describe, logo, jq and package_id as public fields, plus an is_choose flag
 * that starts false and a list of ListBean items.
 */
package com.lanvitec.carok.bean;

import java.util.List;

/**
 * 保险套餐
 */
public class InsurancePlanBean {

    public String name;
    public String describe;
    public String logo;
    public String jq;
    public int package_id;
    public boolean is_choose = false;
    public List<ListBean> list;

    public static class ListBean {
        public String is_buy;
        public String name;
        public String type;
    }
}
