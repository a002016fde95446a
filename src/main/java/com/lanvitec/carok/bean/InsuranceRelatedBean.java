/*
 * Groups four public parts: a CarinfoBean, a JqPBean, a list of ListBean items and a list of
 * CompanysBean entries, each of which nests a PriceListBean. Every type implements Serializable,
 * so the whole graph serializes together as long as the list objects are serializable.
 */
package com.lanvitec.carok.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 保险相关页面数据
 */
public class InsuranceRelatedBean implements Serializable {

    public CarinfoBean carinfo;
    public JqPBean jq_p;
    public List<ListBean> list;
    public List<CompanysBean> companys;

    /**
     * Car details as public fields. id, is_use and is_change are ints that read 0 when unset;
     * everything else is text.
     */
    public static class CarinfoBean implements Serializable{
        public int id;
        public String plate;
        public String carseries;
        public String brand;
        public String model;
        public String carowner;
        public String idcardno;
        public String vin;
        public String enginenum;
        public String register_time;
        public String guide_price;
        public int is_use;
        public int is_change;
        public String change_time;
        public String img_vice;
        public String user_id;
        public String img_origin;
        public String create_time;
        public String update_time;
    }

    public static class JqPBean implements Serializable{
        public String jq;
        public String cc;
        public String total;
    }

    /**
     * Has the same three fields as InsurancePlanBean.ListBean but is a separate Serializable type,
     * so the two cannot be assigned to each other.
     */
    public static class ListBean implements Serializable{
        public String name;
        public String type;
        public String is_buy;
    }

    public static class CompanysBean implements Serializable{
        public int com_id;
        public String com_code;
        public String com_logo;
        public String com_name;
        public String expiry;
        public String insuredate;
        public PriceListBean price_list;

        /**
         * All prices are Strings, so sums or comparisons need parsing first. Pairs such as third_p
         * and third_np are separate fields with no enforced link.
         */
        public static class PriceListBean  implements Serializable{
            public String average_p;
            public String jq_total;
            public String total_p;
            public String third_p;
            public String damage_p;
            public String theft_p;
            public String scratch_p;
            public String fire_p;
            public String glass_p;
            public String pass_p;
            public String driver_p;
            public String water_p;
            public String business_p;
            public String third_np;
            public String damage_np;
            public String theft_np;
            public String scratch_np;
            public String fire_np;
            public String pass_np;
            public String driver_np;
            public String water_np;
        }
    }
}
