/*
 * Groups a detail record into a top-level bean with three nested static types: one CarinfoBean and
 * one OrderinfoBean are held through reference fields, and ListBean entries are held in an
 * ArrayList. Every scalar value is a String and every accessor only reads or writes its field, so
 * nothing is parsed, validated or computed. Several names, such as audit_status, channel and the
 * values ending in _p, appear both on the outer bean and in OrderinfoBean; these are independent
 * fields that never update each other. The outer bean, CarinfoBean and OrderinfoBean start with
 * all fields null, while a ListBean is built through its five-argument constructor.
 */
package com.lanvitec.carok.bean;

import java.util.ArrayList;

//我的投保详情
public class MyOrderDetailInBean {

    /**
     * Like the nested types, the outer bean has only the implicit no-argument constructor, so
     * every field, including the nested objects and the list, is null until its setter runs.
     */
    private String audit_status;
    private String business_p;
    private String carid;
    /**
     * A single nested object rather than a list; it stays null unless setCarinfo is called, so
     * reading its fields requires a null check first.
     */
    private CarinfoBean carinfo;
    private String cc_p;
    private String channel;
    private String finality_date;
    private String guarantee_date;
    private String inscompanycontact;
    private String jq;
    private String jq_p;
    /**
     * Declared as the concrete ArrayList type, so a setter call must pass an ArrayList and not any
     * other List implementation.
     */
    private ArrayList<ListBean> list;
    private String orderid;
    /**
     * Separate from the outer fields of the same names: setting business_p here does not change
     * orderinfo's business_p, and the two can disagree.
     */
    private OrderinfoBean orderinfo;
    private String planid;
    private String planname;
    /**
     * Stored as text, so a total is never computed here from business_p, cc_p or jq_p; if a caller
     * needs them to match, it must compare or parse them itself.
     */
    private String total_p;
    private String userid;

    public String getAudit_status() {
        return audit_status;
    }

    public String getBusiness_p() {
        return business_p;
    }

    public String getCarid() {
        return carid;
    }

    /**
     * Returns the same CarinfoBean instance that was stored, so setting fields on the result
     * changes this bean's nested data too.
     */
    public CarinfoBean getCarinfo() {
        return carinfo;
    }

    public String getCc_p() {
        return cc_p;
    }

    public String getChannel() {
        return channel;
    }

    public String getFinality_date() {
        return finality_date;
    }

    public String getGuarantee_date() {
        return guarantee_date;
    }

    public String getInscompanycontact() {
        return inscompanycontact;
    }

    public String getJq() {
        return jq;
    }

    public String getJq_p() {
        return jq_p;
    }

    /**
     * Returns the stored list itself, not a copy: adding or removing ListBean entries through the
     * result changes what later calls to getList see. It is null until setList is called, so an
     * empty list and no list are different cases.
     */
    public ArrayList<ListBean> getList() {
        return list;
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

    public String getTotal_p() {
        return total_p;
    }

    public String getUserid() {
        return userid;
    }

    public void setAudit_status(String audit_status) {
        this.audit_status = audit_status;
    }

    public void setBusiness_p(String business_p) {
        this.business_p = business_p;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    /**
     * Stores the passed reference, so later changes the caller makes to that CarinfoBean show up
     * here; passing null removes the nested data.
     */
    public void setCarinfo(CarinfoBean carinfo) {
        this.carinfo = carinfo;
    }

    public void setCc_p(String cc_p) {
        this.cc_p = cc_p;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setFinality_date(String finality_date) {
        this.finality_date = finality_date;
    }

    public void setGuarantee_date(String guarantee_date) {
        this.guarantee_date = guarantee_date;
    }

    public void setInscompanycontact(String inscompanycontact) {
        this.inscompanycontact = inscompanycontact;
    }

    public void setJq(String jq) {
        this.jq = jq;
    }

    public void setJq_p(String jq_p) {
        this.jq_p = jq_p;
    }

    /**
     * Keeps the given ArrayList by reference; the caller and this bean then share one list, and
     * any change through either is visible to both.
     */
    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setOrderinfo(OrderinfoBean orderinfo) {
        this.orderinfo = orderinfo;
    }

    public void setPlanid(String planid) {
        this.planid = planid;
    }

    public void setPlanname(String planname) {
        this.planname = planname;
    }

    public void setTotal_p(String total_p) {
        this.total_p = total_p;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * Static, so it can be created with new MyOrderDetailInBean.CarinfoBean() without an outer
     * instance; its 26 fields are all Strings with plain accessors.
     */
    public static class CarinfoBean {

        private String applicant;
        private String applicantphone;
        private String area;
        /**
         * An audit_status distinct from the outer bean's and from OrderinfoBean's; the three are
         * stored separately and nothing keeps them equal.
         */
        private String audit_status;
        private String car_brand;
        private String car_childbrand;
        private String car_model;
        private String car_modelid;
        private String car_train;
        private String carown;
        private String change_time;
        private String city;
        private String engineno;
        private String idcardno;
        /**
         * The four img_ values are plain strings; this class never loads, checks or resolves them.
         */
        private String img_hege;
        private String img_invoice;
        private String img_origin;
        private String img_vice;
        private String insinsurant;
        private String insinsurantid;
        /**
         * These two have flag-like names but are Strings, so no boolean meaning is applied here;
         * any test against them must match the exact stored text.
         */
        private String is_change;
        private String is_new;
        private String plate;
        private String province;
        private String register_time;
        private String vin;

        /**
         * Getters return the raw field, null when unset, with no defaulting or trimming.
         */
        public String getApplicant() {
            return applicant;
        }

        public String getApplicantphone() {
            return applicantphone;
        }

        public String getArea() {
            return area;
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

        public String getCarown() {
            return carown;
        }

        public String getChange_time() {
            return change_time;
        }

        public String getCity() {
            return city;
        }

        public String getEngineno() {
            return engineno;
        }

        public String getIdcardno() {
            return idcardno;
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

        public String getInsinsurant() {
            return insinsurant;
        }

        public String getInsinsurantid() {
            return insinsurantid;
        }

        public String getIs_change() {
            return is_change;
        }

        public String getIs_new() {
            return is_new;
        }

        public String getPlate() {
            return plate;
        }

        public String getProvince() {
            return province;
        }

        public String getRegister_time() {
            return register_time;
        }

        public String getVin() {
            return vin;
        }

        /**
         * Setters assign without checks, so null or empty input is stored as is and replaces any
         * earlier value.
         */
        public void setApplicant(String applicant) {
            this.applicant = applicant;
        }

        public void setApplicantphone(String applicantphone) {
            this.applicantphone = applicantphone;
        }

        public void setArea(String area) {
            this.area = area;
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

        public void setCarown(String carown) {
            this.carown = carown;
        }

        public void setChange_time(String change_time) {
            this.change_time = change_time;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setEngineno(String engineno) {
            this.engineno = engineno;
        }

        public void setIdcardno(String idcardno) {
            this.idcardno = idcardno;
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

        public void setInsinsurant(String insinsurant) {
            this.insinsurant = insinsurant;
        }

        public void setInsinsurantid(String insinsurantid) {
            this.insinsurantid = insinsurantid;
        }

        public void setIs_change(String is_change) {
            this.is_change = is_change;
        }

        public void setIs_new(String is_new) {
            this.is_new = is_new;
        }

        public void setPlate(String plate) {
            this.plate = plate;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setRegister_time(String register_time) {
            this.register_time = register_time;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }
    }

    /**
     * Static and independent of the outer instance; the outer bean holds at most one of these
     * through orderinfo, and its 20 String fields have only plain accessors.
     */
    public static class OrderinfoBean {

        private String applicant;
        private String applicantidcard;
        private String applicantphone;
        private String applicantvalidity;
        private String audit_status;
        private String bank;
        private String bankcardno;
        /**
         * business_p, cc_p, jq_p, total_p and channel here are separate copies of the outer bean's
         * fields with the same names, so a change to one side is not reflected on the other.
         */
        private String business_p;
        private String cc_p;
        private String channel;
        private String img_back;
        private String img_bank;
        private String img_hand;
        private String img_positive;
        private String jq_p;
        private String manage_url;
        private String order_status;
        private String registered;
        private String total_p;
        /**
         * Text like the other amounts; any count or total it holds is never parsed or related to
         * total_p in this class.
         */
        private String total_staging;

        /**
         * Each getter returns its field directly, or null if the setter was never called.
         */
        public String getApplicant() {
            return applicant;
        }

        public String getApplicantidcard() {
            return applicantidcard;
        }

        public String getApplicantphone() {
            return applicantphone;
        }

        public String getApplicantvalidity() {
            return applicantvalidity;
        }

        public String getAudit_status() {
            return audit_status;
        }

        public String getBank() {
            return bank;
        }

        public String getBankcardno() {
            return bankcardno;
        }

        public String getBusiness_p() {
            return business_p;
        }

        public String getCc_p() {
            return cc_p;
        }

        public String getChannel() {
            return channel;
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

        public String getJq_p() {
            return jq_p;
        }

        public String getManage_url() {
            return manage_url;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getRegistered() {
            return registered;
        }

        public String getTotal_p() {
            return total_p;
        }

        public String getTotal_staging() {
            return total_staging;
        }

        /**
         * Each setter replaces its field with the given reference, null included, and keeps no
         * earlier value.
         */
        public void setApplicant(String applicant) {
            this.applicant = applicant;
        }

        public void setApplicantidcard(String applicantidcard) {
            this.applicantidcard = applicantidcard;
        }

        public void setApplicantphone(String applicantphone) {
            this.applicantphone = applicantphone;
        }

        public void setApplicantvalidity(String applicantvalidity) {
            this.applicantvalidity = applicantvalidity;
        }

        public void setAudit_status(String audit_status) {
            this.audit_status = audit_status;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        public void setBankcardno(String bankcardno) {
            this.bankcardno = bankcardno;
        }

        public void setBusiness_p(String business_p) {
            this.business_p = business_p;
        }

        public void setCc_p(String cc_p) {
            this.cc_p = cc_p;
        }

        public void setChannel(String channel) {
            this.channel = channel;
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

        public void setJq_p(String jq_p) {
            this.jq_p = jq_p;
        }

        public void setManage_url(String manage_url) {
            this.manage_url = manage_url;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public void setRegistered(String registered) {
            this.registered = registered;
        }

        public void setTotal_p(String total_p) {
            this.total_p = total_p;
        }

        public void setTotal_staging(String total_staging) {
            this.total_staging = total_staging;
        }
    }

    /**
     * Holds one entry of the outer list; unlike the other nested types it has an explicit
     * constructor, which removes the implicit no-argument one.
     */
    public static class ListBean {

        private String name;
        private String type;
        private String is_buy;
        private String type_price;
        private String is_buy_price;

        /**
         * Arguments are assigned by position: new ListBean("a", "b", "c", "d", "e") gives name
         * "a", type "b", is_buy "c", type_price "d" and is_buy_price "e". Since all five are
         * Strings, swapped arguments still compile and simply land in the wrong fields.
         */
        public ListBean(String name, String type, String is_buy, String type_price, String is_buy_price) {
            this.name = name;
            this.type = type;
            this.is_buy = is_buy;
            this.type_price = type_price;
            this.is_buy_price = is_buy_price;
        }

        /**
         * Getters return exactly what the constructor or a later setter stored, null included.
         */
        public String getIs_buy() {
            return is_buy;
        }

        public String getIs_buy_price() {
            return is_buy_price;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getType_price() {
            return type_price;
        }

        /**
         * Setters can change any value set by the constructor afterwards, each one independently
         * of the other four.
         */
        public void setIs_buy(String is_buy) {
            this.is_buy = is_buy;
        }

        public void setIs_buy_price(String is_buy_price) {
            this.is_buy_price = is_buy_price;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Like the other setters it accepts any text, so a price stored here is never checked to
         * be numeric.
         */
        public void setType_price(String type_price) {
            this.type_price = type_price;
        }
    }
}
