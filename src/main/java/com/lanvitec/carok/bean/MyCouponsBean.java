/*
 * Holds two coupon lists, coupon and coupon_un. Their element classes, CouponBean and
 * CouponUnBean, declare the same twelve fields in the same order: ten Strings and the two ints
 * total and times. No method computes or checks anything, so times and prices stay as text, and
 * nothing here moves an entry between the two lists or checks its state; that is left to the code
 * that fills them.
 */
package com.lanvitec.carok.bean;

import java.util.List;

public class MyCouponsBean {

    /**
     * Both lists start as null rather than empty, so callers must null-check before iterating.
     * Getters return the stored reference without copying.
     */
    private List<CouponBean> coupon;
    private List<CouponUnBean> coupon_un;

    public List<CouponBean> getCoupon() {
        return coupon;
    }

    public void setCoupon(List<CouponBean> coupon) {
        this.coupon = coupon;
    }

    public List<CouponUnBean> getCoupon_un() {
        return coupon_un;
    }

    public void setCoupon_un(List<CouponUnBean> coupon_un) {
        this.coupon_un = coupon_un;
    }

    /**
     * CouponUnBean and CouponBean are unrelated classes with identical members. Code written for
     * one cannot take the other without conversion, and a field added to one must be added to the
     * other by hand.
     */
    public static class CouponUnBean {

        private String sub_type;
        /**
         * total and times are primitive ints, so an unset value reads 0 and cannot be told apart
         * from a real 0.
         */
        private int total;
        private String coupon_limit;
        private String coupon_id;
        /**
         * begine_time and end_time are text that nothing here parses; string comparison orders
         * them correctly only if both share one fixed-width layout with the largest unit first.
         */
        private String begine_time;
        private String coupon_icon;
        private int times;
        /**
         * coupon_price and coupon_limit are text as well, so checking one against an amount
         * requires parsing both and handling null or non-numeric values.
         */
        private String coupon_price;
        private String end_time;
        /**
         * state is free text that nothing here restricts to a known set of values.
         */
        private String state;
        private String coupon_name;
        /**
         * skip is stored and returned unchanged; what a caller does with it is outside this class.
         */
        private String skip;

        public String getSub_type() {
            return sub_type;
        }

        public void setSub_type(String sub_type) {
            this.sub_type = sub_type;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getCoupon_limit() {
            return coupon_limit;
        }

        public void setCoupon_limit(String coupon_limit) {
            this.coupon_limit = coupon_limit;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getBegine_time() {
            return begine_time;
        }

        public void setBegine_time(String begine_time) {
            this.begine_time = begine_time;
        }

        public String getCoupon_icon() {
            return coupon_icon;
        }

        public void setCoupon_icon(String coupon_icon) {
            this.coupon_icon = coupon_icon;
        }

        public int getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public void setCoupon_price(String coupon_price) {
            this.coupon_price = coupon_price;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public void setCoupon_name(String coupon_name) {
            this.coupon_name = coupon_name;
        }

        public String getSkip() {
            return skip;
        }

        public void setSkip(String skip) {
            this.skip = skip;
        }
    }

    /**
     * Has the same members as CouponUnBean, so the same rules apply: Strings start as null, the
     * two ints start at 0, and no setter validates its input.
     */
    public static class CouponBean {

        private String sub_type;
        private int total;
        private String coupon_limit;
        private String coupon_id;
        private String begine_time;
        private String coupon_icon;
        private int times;
        private String coupon_price;
        private String end_time;
        private String state;
        private String coupon_name;
        private String skip;

        public String getSub_type() {
            return sub_type;
        }

        public void setSub_type(String sub_type) {
            this.sub_type = sub_type;
        }

        /**
         * Returns 0 for an entry that never had total set, so a zero here does not prove the
         * source supplied a value.
         */
        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getCoupon_limit() {
            return coupon_limit;
        }

        public void setCoupon_limit(String coupon_limit) {
            this.coupon_limit = coupon_limit;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getBegine_time() {
            return begine_time;
        }

        public void setBegine_time(String begine_time) {
            this.begine_time = begine_time;
        }

        public String getCoupon_icon() {
            return coupon_icon;
        }

        public void setCoupon_icon(String coupon_icon) {
            this.coupon_icon = coupon_icon;
        }

        public int getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public void setCoupon_price(String coupon_price) {
            this.coupon_price = coupon_price;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public void setCoupon_name(String coupon_name) {
            this.coupon_name = coupon_name;
        }

        /**
         * Returns null when skip was never set, so code that acts on it must handle that case
         * first.
         */
        public String getSkip() {
            return skip;
        }

        public void setSkip(String skip) {
            this.skip = skip;
        }
    }
}
