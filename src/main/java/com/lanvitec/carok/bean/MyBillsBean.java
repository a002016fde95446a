/*
 * Groups two lists of bill entries, claims and insurance. Their element classes, ClaimsBean and
 * InsuranceBean, declare the same twenty-one String fields in the same order, with matching
 * getters and setters. Nothing is converted or validated, so values that look numeric, such as
 * prcie, currentperiod and totalperiods, stay text, and parsing and null handling fall to callers.
 * The two element classes are related only through Object, so code that must treat both lists
 * alike has to handle each type separately.
 */
package com.lanvitec.carok.bean;

import java.util.List;

public class MyBillsBean {
    /**
     * Both lists are null until their setters run. getClaims and getInsurance return the stored
     * reference, so a caller that adds or removes items changes this bean's contents.
     */
    private List<ClaimsBean> claims;
    private List<InsuranceBean> insurance;

    public List<ClaimsBean> getClaims() {
        return claims;
    }

    /**
     * Replaces the whole list reference and takes no copy, so later edits to the caller's list
     * show here; passing null clears it.
     */
    public void setClaims(List<ClaimsBean> claims) {
        this.claims = claims;
    }

    public List<InsuranceBean> getInsurance() {
        return insurance;
    }

    public void setInsurance(List<InsuranceBean> insurance) {
        this.insurance = insurance;
    }

    /**
     * One entry of the claims list. Every field is a String that starts as null; setters accept
     * any value, including null or empty text, and getters return it unchanged.
     */
    public static class ClaimsBean {
        private String car_brand;
        private String car_childbrand;
        private String car_model;
        private String car_modelid;
        private String car_train;
        private String carid;
        private String carlogo;
        /**
         * currentperiod and totalperiods are text, so a numeric comparison needs parsing first: as
         * Strings, "10".compareTo("9") is negative, the reverse of numeric order.
         */
        private String currentperiod;
        private String engineno;
        private String orderid;
        private String payid;
        private String paytime;
        private String paytype;
        private String plate;
        /**
         * prcie is kept as text, so "12.50" and "12.5" are different values under equals, and any
         * arithmetic on it needs parsing plus handling of null.
         */
        private String prcie;
        private String totalperiods;
        private String userid;
        private String vin;
        private String bill_describe;
        private String bill_detail;
        private String billname;

        /**
         * Getters do no defaulting, so an entry whose car_brand was never set returns null, and
         * display code must handle that case.
         */
        public String getCar_brand() {
            return car_brand;
        }

        public void setCar_brand(String car_brand) {
            this.car_brand = car_brand;
        }

        public String getCar_childbrand() {
            return car_childbrand;
        }

        public void setCar_childbrand(String car_childbrand) {
            this.car_childbrand = car_childbrand;
        }

        public String getCar_model() {
            return car_model;
        }

        public void setCar_model(String car_model) {
            this.car_model = car_model;
        }

        public String getCar_modelid() {
            return car_modelid;
        }

        public void setCar_modelid(String car_modelid) {
            this.car_modelid = car_modelid;
        }

        public String getCar_train() {
            return car_train;
        }

        public void setCar_train(String car_train) {
            this.car_train = car_train;
        }

        public String getCarid() {
            return carid;
        }

        public void setCarid(String carid) {
            this.carid = carid;
        }

        public String getCarlogo() {
            return carlogo;
        }

        public void setCarlogo(String carlogo) {
            this.carlogo = carlogo;
        }

        public String getCurrentperiod() {
            return currentperiod;
        }

        public void setCurrentperiod(String currentperiod) {
            this.currentperiod = currentperiod;
        }

        public String getEngineno() {
            return engineno;
        }

        public void setEngineno(String engineno) {
            this.engineno = engineno;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getPayid() {
            return payid;
        }

        public void setPayid(String payid) {
            this.payid = payid;
        }

        public String getPaytime() {
            return paytime;
        }

        public void setPaytime(String paytime) {
            this.paytime = paytime;
        }

        public String getPaytype() {
            return paytype;
        }

        public void setPaytype(String paytype) {
            this.paytype = paytype;
        }

        public String getPlate() {
            return plate;
        }

        public void setPlate(String plate) {
            this.plate = plate;
        }

        /**
         * Returns prcie exactly as stored. Summing several entries needs each value parsed first,
         * for example with new BigDecimal, which throws NumberFormatException on non-numeric text
         * and NullPointerException on null.
         */
        public String getPrcie() {
            return prcie;
        }

        public void setPrcie(String prcie) {
            this.prcie = prcie;
        }

        public String getTotalperiods() {
            return totalperiods;
        }

        public void setTotalperiods(String totalperiods) {
            this.totalperiods = totalperiods;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public String getBill_describe() {
            return bill_describe;
        }

        /**
         * bill_describe, bill_detail and billname are three independent strings; setting one never
         * fills the others.
         */
        public void setBill_describe(String bill_describe) {
            this.bill_describe = bill_describe;
        }

        public String getBill_detail() {
            return bill_detail;
        }

        public void setBill_detail(String bill_detail) {
            this.bill_detail = bill_detail;
        }

        public String getBillname() {
            return billname;
        }

        public void setBillname(String billname) {
            this.billname = billname;
        }
    }

    /**
     * Has the same fields and accessors as ClaimsBean but is a separate class. A field added to or
     * renamed in one is not reflected in the other, so where the two must stay alike the change
     * has to be made twice.
     */
    public static class InsuranceBean {
        private String car_brand;
        private String car_childbrand;
        private String car_model;
        private String car_modelid;
        private String car_train;
        private String carid;
        private String carlogo;
        /**
         * The same text-only rule as in ClaimsBean holds here: currentperiod, totalperiods and
         * prcie need parsing before any comparison or arithmetic.
         */
        private String currentperiod;
        private String engineno;
        private String orderid;
        private String payid;
        private String paytime;
        private String paytype;
        private String plate;
        private String prcie;
        private String totalperiods;
        private String userid;
        private String vin;
        private String bill_describe;
        private String bill_detail;
        private String billname;

        public String getCar_brand() {
            return car_brand;
        }

        /**
         * Like every setter in this class, this stores the argument as is, with no trimming or
         * validation, and a second call overwrites the first.
         */
        public void setCar_brand(String car_brand) {
            this.car_brand = car_brand;
        }

        public String getCar_childbrand() {
            return car_childbrand;
        }

        public void setCar_childbrand(String car_childbrand) {
            this.car_childbrand = car_childbrand;
        }

        public String getCar_model() {
            return car_model;
        }

        public void setCar_model(String car_model) {
            this.car_model = car_model;
        }

        public String getCar_modelid() {
            return car_modelid;
        }

        public void setCar_modelid(String car_modelid) {
            this.car_modelid = car_modelid;
        }

        public String getCar_train() {
            return car_train;
        }

        public void setCar_train(String car_train) {
            this.car_train = car_train;
        }

        public String getCarid() {
            return carid;
        }

        public void setCarid(String carid) {
            this.carid = carid;
        }

        public String getCarlogo() {
            return carlogo;
        }

        public void setCarlogo(String carlogo) {
            this.carlogo = carlogo;
        }

        public String getCurrentperiod() {
            return currentperiod;
        }

        public void setCurrentperiod(String currentperiod) {
            this.currentperiod = currentperiod;
        }

        public String getEngineno() {
            return engineno;
        }

        public void setEngineno(String engineno) {
            this.engineno = engineno;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getPayid() {
            return payid;
        }

        public void setPayid(String payid) {
            this.payid = payid;
        }

        public String getPaytime() {
            return paytime;
        }

        public void setPaytime(String paytime) {
            this.paytime = paytime;
        }

        public String getPaytype() {
            return paytype;
        }

        public void setPaytype(String paytype) {
            this.paytype = paytype;
        }

        public String getPlate() {
            return plate;
        }

        public void setPlate(String plate) {
            this.plate = plate;
        }

        /**
         * An unset entry returns null here, so code that totals insurance amounts must skip or
         * reject such entries before parsing.
         */
        public String getPrcie() {
            return prcie;
        }

        public void setPrcie(String prcie) {
            this.prcie = prcie;
        }

        public String getTotalperiods() {
            return totalperiods;
        }

        public void setTotalperiods(String totalperiods) {
            this.totalperiods = totalperiods;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getVin() {
            return vin;
        }

        /**
         * vin, plate and engineno on one entry are not checked against the same fields on any
         * other entry or on a car record; each entry carries its own copy.
         */
        public void setVin(String vin) {
            this.vin = vin;
        }

        public String getBill_describe() {
            return bill_describe;
        }

        public void setBill_describe(String bill_describe) {
            this.bill_describe = bill_describe;
        }

        public String getBill_detail() {
            return bill_detail;
        }

        public void setBill_detail(String bill_detail) {
            this.bill_detail = bill_detail;
        }

        public String getBillname() {
            return billname;
        }

        public void setBillname(String billname) {
            this.billname = billname;
        }
    }
}
