/*
 * Groups goods under a title, and each item holds a selection flag, a code, prices, text fields, a
 * skip string and an int id. The outer class and ListBean both implement Serializable, so the
 * group can be written by Java serialization as long as the List set into it is serializable too,
 * as ArrayList is. The selection flag lives in each item, so marking an item checked changes it
 * for every holder of the same list.
 */
package com.lanvitec.carok.bean;

import java.io.Serializable;
import java.util.List;

public class StoreGoodsBean implements Serializable {

    private String title;
    /**
     * Returned as the same reference that was set; a null list is kept as null.
     */
    private List<ListBean> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        /**
         * Defaults to false and changes only through setCheck; the isCheck/setCheck pair makes
         * introspection see a property named check.
         */
        private boolean isCheck;
        private String code;
        private String x_price;
        private String title;
        private String info;
        private String label;
        /**
         * Kept as a string with no meaning assigned here; nothing parses or validates it.
         */
        private String skip;
        private String y_price;
        /**
         * A primitive int, so an item whose id was never set reads as 0.
         */
        private int id;

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public String getSkip() {
            return skip;
        }

        public void setSkip(String skip) {
            this.skip = skip;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getX_price() {
            return x_price;
        }

        public void setX_price(String x_price) {
            this.x_price = x_price;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getY_price() {
            return y_price;
        }

        public void setY_price(String y_price) {
            this.y_price = y_price;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
