/*
 * Holds a named group of order entries as plain mutable data. The outer object carries a name and
 * a list of ListBean entries, and each entry carries identifier strings, one CarinfoBean and an
 * untyped orderinfo list. No method computes anything: every getter returns the field as stored,
 * so a reader sees null for any field never set and shares the same list objects the writer passed
 * in. None of these four classes implements Serializable.
 */
package com.lanvitec.carok.bean;

import java.util.List;

public class OrderLisyBean {

    private String name;
    /**
     * Stored as given and returned as the same reference, so changes made through getList() alter
     * this object's contents; it stays null until setList is called.
     */
    private List<ListBean> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * All identifiers in an entry are strings, so compare them with equals rather than by
         * order; as text, "10" sorts before "9".
         */
        private String planid;
        private String userid;
        private String orderid;
        private String planname;
        private String carid;
        /**
         * One nested object per entry, null when never set, so check it before reading its image
         * or audit fields.
         */
        private CarinfoBean carinfo;
        /**
         * Wildcard-typed, so elements come back as Object and a caller must test and cast each
         * one; the type gives no guarantee that they are OrderinfoBean instances.
         */
        private List<?> orderinfo;

        public String getPlanid() {
            return planid;
        }

        public void setPlanid(String planid) {
            this.planid = planid;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getPlanname() {
            return planname;
        }

        public void setPlanname(String planname) {
            this.planname = planname;
        }

        public String getCarid() {
            return carid;
        }

        public void setCarid(String carid) {
            this.carid = carid;
        }

        public CarinfoBean getCarinfo() {
            return carinfo;
        }

        public void setCarinfo(CarinfoBean carinfo) {
            this.carinfo = carinfo;
        }

        public List<?> getOrderinfo() {
            return orderinfo;
        }

        public void setOrderinfo(List<?> orderinfo) {
            this.orderinfo = orderinfo;
        }

        /**
         * A plain holder of four image strings and an audit status for one order, nested in
         * ListBean.
         */
        public static class OrderinfoBean {

            private String img_hand;
            private String img_bank;
            private String img_back;
            private String img_positive;
            private String audit_status;

            public String getImg_hand() {
                return img_hand;
            }

            public void setImg_hand(String img_hand) {
                this.img_hand = img_hand;
            }

            public String getImg_bank() {
                return img_bank;
            }

            public void setImg_bank(String img_bank) {
                this.img_bank = img_bank;
            }

            public String getImg_back() {
                return img_back;
            }

            public void setImg_back(String img_back) {
                this.img_back = img_back;
            }

            public String getImg_positive() {
                return img_positive;
            }

            public void setImg_positive(String img_positive) {
                this.img_positive = img_positive;
            }

            public String getAudit_status() {
                return audit_status;
            }

            public void setAudit_status(String audit_status) {
                this.audit_status = audit_status;
            }
        }

        /**
         * Kept separate from OrderinfoBean although both carry an audit_status, so each object
         * reports its own review state and the two values can differ.
         */
        public static class CarinfoBean {

            private String img_invoice;
            private String img_hege;
            private String img_origin;
            private String img_vice;
            private String audit_status;

            public String getImg_invoice() {
                return img_invoice;
            }

            public void setImg_invoice(String img_invoice) {
                this.img_invoice = img_invoice;
            }

            public String getImg_hege() {
                return img_hege;
            }

            public void setImg_hege(String img_hege) {
                this.img_hege = img_hege;
            }

            public String getImg_origin() {
                return img_origin;
            }

            public void setImg_origin(String img_origin) {
                this.img_origin = img_origin;
            }

            public String getImg_vice() {
                return img_vice;
            }

            public void setImg_vice(String img_vice) {
                this.img_vice = img_vice;
            }

            public String getAudit_status() {
                return audit_status;
            }

            public void setAudit_status(String audit_status) {
                this.audit_status = audit_status;
            }
        }
    }
}
