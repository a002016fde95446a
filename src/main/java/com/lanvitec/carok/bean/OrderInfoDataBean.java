/*
 * Groups an order record and a user-car record under two int codes, flag and type. It uses only
 * public fields with no accessors, so any code holding an instance reads and writes the values
 * directly, with no check on what is assigned.
 */
package com.lanvitec.carok.bean;

import java.io.Serializable;

public class OrderInfoDataBean implements Serializable {

    /**
     * flag and type read 0 when never assigned, which cannot be told apart from an explicit 0.
     */
    public int flag;
    public int type;
    public UsercarinfoBean usercarinfo;
    public OrderinfoBean orderinfo;


    /**
     * Its int members id, is_use and is_change start at 0. Time-like members such as register_time
     * and update_time stay unparsed Strings.
     */
    public static class UsercarinfoBean implements Serializable {
        public String plate;
        public String enginenum;
        public String brand;
        public String model;
        public String carseries;
        public String guide_price;
        public String vin;
        public String carowner;
        public String img_origin;
        public String img_vice;
        public String register_time;
        public String idcardno;
        public int id;
        public String user_id;
        public int is_use;
        public String update_time;
        public String create_time;
        public String change_time;
        public int is_change;
    }

    /**
     * Shares its simple name with MyOrdersBean.InsuranceBean.OrderinfoBean but is a different
     * type, so an import must pick the right one. Here current_staging, total_staging and
     * order_status are ints, while that class keeps them as Strings, so values moved between the
     * two need conversion.
     */
    public static class OrderinfoBean implements Serializable {
        public int id;
        public String finality_date;
        public int current_staging;
        public String update_dt;
        public String price;
        public String img_bankcard;
        public int total_staging;
        public String img_handheld;
        public String cardlast;
        public String cardtop;
        public String img_front;
        public String address_id;
        /**
         * paytype, loan_status, comcode, status, express_status and smsno are also ints defaulting
         * to 0. Values such as price, total_price and div_price are Strings and must be parsed
         * before any arithmetic.
         */
        public int paytype;
        public String business_p;
        public String remit_date;
        public String fire_n;
        public String nextpaytime;
        public String user_id;
        public String fire_p;
        public String create_dt;
        public String pay_id;
        public String glass_t;
        public String glass_p;
        public String personbankcode;
        public String packagetype;
        public String personbankaccountid;
        public int order_status;
        public String signature;
        public String comimg;
        public String usercarid;
        public String express_num;
        public String reject_info;
        public String damage_n;
        public String damage_p;
        public String img_back;

        public String driver_n;
        public String driver_p;
        public String driver_t;
        public String idcardno;
        public String jq_p;
        public int loan_status;
        public String evidence_imgs;
        public String inscompanycontact;
        public String personbankname;
        public String reject_explain;
        public String order_id;
        public String check_date;
        public String express_com;
        public String guarantee_date;
        public String theft_n;
        public String theft_p;
        public String third_p;
        public String third_n;
        public int comcode;
        public int status;
        public String pass_n;
        public String phonenum;
        public String total_price;
        public String hebao_date;
        public String scratch_p;
        public String scratch_n;
        public String cc_p;
        public String pass_p;
        public String water_n;
        public String vin;
        public String water_p;

        public String fire_t;
        public String damage_t;
        public String theft_t;
        public String validity;
        public String applyer;
        public int express_status;
        public String manage_url;
        public String third_t;
        public String div_price;
        public String total_p;
        public String city;
        public String pass_t;
        public String scratch_t;
        public int smsno;
        public String water_t;
    }
}
