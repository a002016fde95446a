/*
 * Holds two lists of order records, eworder and insorder, each typed to its own nested bean.
 * EworderBean is a flat record of String fields plus an audit list. InsuranceBean nests a
 * CarinfoBean and an OrderinfoBean, and each of those carries its own audit_status and its own
 * list of small type/state/name audit entries. Every class here implements Serializable and has
 * only getters and setters. Values are stored and returned exactly as set, with no parsing,
 * defaults or checks, so null, empty and malformed strings all pass through untouched.
 */
package com.lanvitec.carok.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * None of these classes declares a serialVersionUID, so Java serialization derives each id from
 * the class's shape. Adding, removing or retyping a member changes that id, and instances
 * serialized before the change then fail to read back.
 */
public class MyOrdersBean implements Serializable {
    /**
     * Both lists may be null until set. The getters return these same list objects, so a caller
     * that adds to or clears a returned list changes this bean's contents with no setter call.
     */
    private List<EworderBean> eworder;
    private List<InsuranceBean> insorder;

    public List<EworderBean> getEworder() {
        return eworder;
    }

    public List<InsuranceBean> getInsorder() {
        return insorder;
    }

    /**
     * Stores the given list as is, null included. No copy is made, so later changes to the
     * caller's list show through getEworder; setInsorder behaves the same way for insorder.
     */
    public void setEworder(List<EworderBean> eworder) {
        this.eworder = eworder;
    }

    public void setInsorder(List<InsuranceBean> insorder) {
        this.insorder = insorder;
    }

    /**
     * Every scalar member is a String, so a value such as sell_price or pay_time must be converted
     * by the caller before any arithmetic or time comparison. String order differs from number
     * order, e.g. "100" sorts before "20".
     */
    public static class EworderBean implements Serializable {
        private String audit_status;
        private String brand_id;
        private String brand_name;
        /**
         * Declared as the concrete ArrayList, and getAudit_list returns that type directly.
         * Changing the field to List would change that getter's return type for every caller.
         */
        private ArrayList<AudiListBean> audit_list;
        private String carbody;
        private String carodometer;
        private String child_brand_name;
        private String company;
        private String idcard_back;
        private String idcard_front;
        private String invoice;
        private String licenseplate;
        private String model_id;
        private String model_name;
        private String orderid;
        private String original_license;
        private String pay_channel;
        private String pay_state;
        private String pay_time;
        private String plan;
        private String planname;
        private String sell_price;
        private String signature;
        private String signaturecode;
        private String train_name;
        private String userid;
        private String vice_license;
        private String year;

        public ArrayList<AudiListBean> getAudit_list() {
            return audit_list;
        }

        public String getAudit_status() {
            return audit_status;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getCarbody() {
            return carbody;
        }

        public String getCarodometer() {
            return carodometer;
        }

        public String getChild_brand_name() {
            return child_brand_name;
        }

        public String getCompany() {
            return company;
        }

        public String getIdcard_back() {
            return idcard_back;
        }

        public String getIdcard_front() {
            return idcard_front;
        }

        public String getInvoice() {
            return invoice;
        }

        public String getLicenseplate() {
            return licenseplate;
        }

        public String getModel_id() {
            return model_id;
        }

        public String getModel_name() {
            return model_name;
        }

        public String getOrderid() {
            return orderid;
        }

        public String getOriginal_license() {
            return original_license;
        }

        public String getPay_channel() {
            return pay_channel;
        }

        public String getPay_state() {
            return pay_state;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getPlan() {
            return plan;
        }

        public String getPlanname() {
            return planname;
        }

        public String getSell_price() {
            return sell_price;
        }

        public String getSignature() {
            return signature;
        }

        public String getSignaturecode() {
            return signaturecode;
        }

        public String getTrain_name() {
            return train_name;
        }

        public String getUserid() {
            return userid;
        }

        public String getVice_license() {
            return vice_license;
        }

        public String getYear() {
            return year;
        }

        /**
         * Each setter here stores its argument unchanged, so an empty string and null stay
         * distinct values for anything reading the getters.
         */
        public void setAudit_status(String audit_status) {
            this.audit_status = audit_status;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public void setCarbody(String carbody) {
            this.carbody = carbody;
        }

        public void setCarodometer(String carodometer) {
            this.carodometer = carodometer;
        }

        public void setChild_brand_name(String child_brand_name) {
            this.child_brand_name = child_brand_name;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public void setIdcard_back(String idcard_back) {
            this.idcard_back = idcard_back;
        }

        public void setIdcard_front(String idcard_front) {
            this.idcard_front = idcard_front;
        }

        public void setInvoice(String invoice) {
            this.invoice = invoice;
        }

        public void setModel_id(String model_id) {
            this.model_id = model_id;
        }

        public void setModel_name(String model_name) {
            this.model_name = model_name;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public void setOriginal_license(String original_license) {
            this.original_license = original_license;
        }

        public void setPay_channel(String pay_channel) {
            this.pay_channel = pay_channel;
        }

        public void setPay_state(String pay_state) {
            this.pay_state = pay_state;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public void setPlan(String plan) {
            this.plan = plan;
        }

        public void setPlanname(String planname) {
            this.planname = planname;
        }

        /**
         * sell_price is kept as text exactly as given, so two prices compared as strings can order
         * wrongly, e.g. "9.5" sorts after "10".
         */
        public void setSell_price(String sell_price) {
            this.sell_price = sell_price;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setSignaturecode(String signaturecode) {
            this.signaturecode = signaturecode;
        }

        public void setTrain_name(String train_name) {
            this.train_name = train_name;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setVice_license(String vice_license) {
            this.vice_license = vice_license;
        }

        public void setYear(String year) {
            this.year = year;
        }


    }

    /**
     * One insurance order: its own id and status strings plus a CarinfoBean and an OrderinfoBean.
     * Either nested bean stays null until set, so readers must check before calling through them.
     */
    public static class InsuranceBean implements Serializable {
        private CarinfoBean carinfo;
        private OrderinfoBean orderinfo;
        private String carid;
        /**
         * This order_status is a separate field from OrderinfoBean.order_status. Nothing in these
         * classes keeps the two in step, so setting one leaves the other unchanged.
         */
        private String order_status;
        private String orderid;
        private String planid;
        private String planname;
        private String userid;

        public String getCarid() {
            return carid;
        }

        /**
         * Returns the nested bean itself, not a copy, so setters called on the result change this
         * order's car data directly.
         */
        public CarinfoBean getCarinfo() {
            return carinfo;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getOrderid() {
            return orderid;
        }

        public OrderinfoBean getOrderinfo() {
            return orderinfo;
        }

        public String getPlanid() {
            return planid;
        }

        public String getPlanname() {
            return planname;
        }

        public String getUserid() {
            return userid;
        }

        public void setCarid(String carid) {
            this.carid = carid;
        }

        /**
         * Replaces the whole nested bean. Passing null drops the car data, and getCarinfo then
         * returns null.
         */
        public void setCarinfo(CarinfoBean carinfo) {
            this.carinfo = carinfo;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        /**
         * Replaces the nested order bean wholesale; any audit list held by the old one is no
         * longer reachable from this order.
         */
        public void setOrderinfo(OrderinfoBean orderinfo) {
            this.orderinfo = orderinfo;
        }

        public void setPlanid(String planid) {
            this.planid = planid;
        }

        public void setPlanname(String planname) {
            this.planname = planname;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        /**
         * Car side of an insurance order. Its audit_status and audit_list are independent of the
         * ones in OrderinfoBean, so the two can disagree.
         */
        public static class CarinfoBean implements Serializable {
            private String audit_status;
            /**
             * Held as List, unlike EworderBean's ArrayList. The getter returns the stored list
             * itself, or null when never set.
             */
            private List<AuditListBean> audit_list;
            private String car_brand;
            private String car_childbrand;
            private String car_model;
            private String car_modelid;
            private String car_train;
            private String engineno;
            private String img_hege;
            private String img_invoice;
            private String img_origin;
            private String img_vice;
            private String is_new;
            private String plate;
            private String vin;

            public List<AuditListBean> getAudit_list() {
                return audit_list;
            }

            public String getAudit_status() {
                return audit_status;
            }

            public String getCar_brand() {
                return car_brand;
            }

            public String getCar_childbrand() {
                return car_childbrand;
            }

            public String getCar_model() {
                return car_model;
            }

            public String getCar_modelid() {
                return car_modelid;
            }

            public String getCar_train() {
                return car_train;
            }

            public String getEngineno() {
                return engineno;
            }

            public String getImg_hege() {
                return img_hege;
            }

            public String getImg_invoice() {
                return img_invoice;
            }

            public String getImg_origin() {
                return img_origin;
            }

            public String getImg_vice() {
                return img_vice;
            }

            public String getIs_new() {
                return is_new;
            }

            public String getPlate() {
                return plate;
            }

            public String getVin() {
                return vin;
            }

            /**
             * Stores the list reference as given; later changes to that list show through
             * getAudit_list.
             */
            public void setAudit_list(List<AuditListBean> audit_list) {
                this.audit_list = audit_list;
            }

            public void setAudit_status(String audit_status) {
                this.audit_status = audit_status;
            }

            public void setCar_brand(String car_brand) {
                this.car_brand = car_brand;
            }

            public void setCar_childbrand(String car_childbrand) {
                this.car_childbrand = car_childbrand;
            }

            public void setCar_model(String car_model) {
                this.car_model = car_model;
            }

            public void setCar_modelid(String car_modelid) {
                this.car_modelid = car_modelid;
            }

            public void setCar_train(String car_train) {
                this.car_train = car_train;
            }

            public void setEngineno(String engineno) {
                this.engineno = engineno;
            }

            public void setImg_hege(String img_hege) {
                this.img_hege = img_hege;
            }

            public void setImg_invoice(String img_invoice) {
                this.img_invoice = img_invoice;
            }

            public void setImg_origin(String img_origin) {
                this.img_origin = img_origin;
            }

            public void setImg_vice(String img_vice) {
                this.img_vice = img_vice;
            }

            public void setIs_new(String is_new) {
                this.is_new = is_new;
            }

            public void setPlate(String plate) {
                this.plate = plate;
            }

            public void setVin(String vin) {
                this.vin = vin;
            }

            /**
             * A single audit entry. type and name are Strings that start as null, while state is
             * an int that reads 0 until setState is called, so an unset entry cannot be told apart
             * from one explicitly set to 0.
             */
            public static class AuditListBean implements Serializable {

                private String type;
                private int state;
                private String name;

                public String getName() {
                    return name;
                }

                public int getState() {
                    return state;
                }

                public String getType() {
                    return type;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setState(int state) {
                    this.state = state;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }

        }


        /**
         * Order side of an insurance order. current_staging and total_staging are Strings here, so
         * comparing them as counts needs conversion first; as text "10" sorts before "9", making a
         * naive string check wrong.
         */
        public static class OrderinfoBean implements Serializable {
            private List<AuditListBeanX> audit_list;
            private String audit_status;
            private String current_staging;
            private String img_back;
            private String img_bank;
            private String img_hand;
            private String img_positive;
            private String order_status;
            private String total_staging;

            /**
             * Returns the stored list itself, so edits through it change this bean; it is null
             * until setAudit_list is called.
             */
            public List<AuditListBeanX> getAudit_list() {
                return audit_list;
            }

            public String getAudit_status() {
                return audit_status;
            }

            public String getCurrent_staging() {
                return current_staging;
            }

            public String getImg_back() {
                return img_back;
            }

            public String getImg_bank() {
                return img_bank;
            }

            public String getImg_hand() {
                return img_hand;
            }

            public String getImg_positive() {
                return img_positive;
            }

            public String getOrder_status() {
                return order_status;
            }

            public String getTotal_staging() {
                return total_staging;
            }

            public void setAudit_list(List<AuditListBeanX> audit_list) {
                this.audit_list = audit_list;
            }

            public void setAudit_status(String audit_status) {
                this.audit_status = audit_status;
            }

            public void setCurrent_staging(String current_staging) {
                this.current_staging = current_staging;
            }

            public void setImg_back(String img_back) {
                this.img_back = img_back;
            }

            public void setImg_bank(String img_bank) {
                this.img_bank = img_bank;
            }

            public void setImg_hand(String img_hand) {
                this.img_hand = img_hand;
            }

            public void setImg_positive(String img_positive) {
                this.img_positive = img_positive;
            }

            public void setOrder_status(String order_status) {
                this.order_status = order_status;
            }

            public void setTotal_staging(String total_staging) {
                this.total_staging = total_staging;
            }

            /**
             * Has the same three members as CarinfoBean.AuditListBean, in a different declared
             * order, but it is a distinct type. A list of one cannot be assigned where the other
             * is expected, and state here also reads 0 until set.
             */
            public static class AuditListBeanX implements Serializable {

                private int state;
                private String name;
                private String type;

                public String getName() {
                    return name;
                }

                public int getState() {
                    return state;
                }

                public String getType() {
                    return type;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setState(int state) {
                    this.state = state;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }
        }
    }
}
