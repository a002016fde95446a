/*
 * Describes a created payment for a prepaid order as strings plus a nested ExpendBean, and plain
 * getters and setters store and return each value unchanged. Its top-level fields match
 * PayCreateBean one for one. Its ExpendBean, though, adds qrcode_url beside pay_info and is a
 * separate class, so data held in one bean type must be copied field by field before it can be
 * used as the other.
 */
package com.lanvitec.carok.bean;

public class PrepaidPayBean {

    private String id;
    private String object;
    private String app_id;
    private String order_no;
    private String pay_channel;
    /**
     * The amount stays as text; parse it before any arithmetic.
     */
    private String pay_amt;
    private String party_order_id;
    /**
     * Stored as a plain string; nothing here checks that it is well formed.
     */
    private String query_url;
    private String created_time;
    private String prod_mode;
    /**
     * Null unless set, and both qrcode_url and pay_info sit behind it, so read them only after
     * checking it.
     */
    private ExpendBean expend;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getPay_channel() {
        return pay_channel;
    }

    public void setPay_channel(String pay_channel) {
        this.pay_channel = pay_channel;
    }

    public String getPay_amt() {
        return pay_amt;
    }

    public void setPay_amt(String pay_amt) {
        this.pay_amt = pay_amt;
    }

    public String getParty_order_id() {
        return party_order_id;
    }

    public void setParty_order_id(String party_order_id) {
        this.party_order_id = party_order_id;
    }

    public String getQuery_url() {
        return query_url;
    }

    public void setQuery_url(String query_url) {
        this.query_url = query_url;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getProd_mode() {
        return prod_mode;
    }

    public void setProd_mode(String prod_mode) {
        this.prod_mode = prod_mode;
    }

    public ExpendBean getExpend() {
        return expend;
    }

    public void setExpend(ExpendBean expend) {
        this.expend = expend;
    }

    public static class ExpendBean {

        /**
         * This and pay_info may each be null on its own; the class does not require either one to
         * be present.
         */
        private String qrcode_url;
        private String pay_info;

        public String getQrcode_url() {
            return qrcode_url;
        }

        public void setQrcode_url(String qrcode_url) {
            this.qrcode_url = qrcode_url;
        }

        public String getPay_info() {
            return pay_info;
        }

        public void setPay_info(String pay_info) {
            this.pay_info = pay_info;
        }
    }
}
