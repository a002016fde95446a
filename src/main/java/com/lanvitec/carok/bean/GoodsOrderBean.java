/*
 * Splits a user's goods orders into four tab lists that share the OrderBean shape. Both classes
 * are Serializable; for the whole object to be written out, each list must also be a serializable
 * list type.
 */
package com.lanvitec.carok.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A user's goods orders, one list per tab.
 */
public class GoodsOrderBean implements Serializable {
    /**
     * A tab list that was never set reads as null, not empty, so check each one before iterating.
     */
    private List<OrderBean> unpaid;
    private List<OrderBean> notReceived;
    private List<OrderBean> complete;
    private List<OrderBean> afterSales;

    public List<OrderBean> getUnpaid() {
        return unpaid;
    }

    public List<OrderBean> getNotReceived() {
        return notReceived;
    }

    public List<OrderBean> getComplete() {
        return complete;
    }

    public List<OrderBean> getAfterSales() {
        return afterSales;
    }

    /**
     * type names the order kind (e.g. JRZY); createtime is "yyyy-MM-dd HH:mm:ss".
     */
    public static class OrderBean implements Serializable {
        private String orderId;
        private String type;
        private String title;
        private String name;
        private String img;
        /**
         * price is text, so parse it before adding orders up.
         */
        private String price;
        /**
         * status and needConfirm are ints and read 0 when unset.
         */
        private int status;
        private int needConfirm;
        /**
         * createtime is text: parse it with that pattern before time arithmetic; plain string
         * order matches time order only because the fields run from year down to second,
         * zero-padded.
         */
        private String createtime;

        public String getOrderId() {
            return orderId;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getPrice() {
            return price;
        }

        public int getStatus() {
            return status;
        }

        public int getNeedConfirm() {
            return needConfirm;
        }

        public String getCreatetime() {
            return createtime;
        }
    }
}
