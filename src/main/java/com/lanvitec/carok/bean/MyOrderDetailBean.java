/*
 * Holds one record of 34 text values and exposes each through a plain getter and setter pair, with
 * no logic between them. Every field is a String, including ones whose names suggest prices,
 * times, mileage or a year, so nothing here is parsed, checked or converted. Only the implicit
 * no-argument constructor exists, so a new instance starts with every field null. Callers fill it
 * through the setters in any order and read it back through the getters; no call order is
 * required.
 */
package com.lanvitec.carok.bean;

//我的旧车详情
public class MyOrderDetailBean {

    /**
     * Field names keep their underscores and spelling exactly as written, and each accessor
     * mirrors its field. If instances are filled by a library that matches names, renaming a field
     * or an accessor changes which key it binds to.
     */
    private String audit_status;
    private String brand_id;
    private String brand_name;
    private String buytime;
    private String carbody;
    private String carodometer;
    private String carower;
    private String child_brand_name;
    private String company;
    private String engineno;
    /**
     * These values and the licence fields further down are opaque strings to this class; it
     * neither reads nor transforms whatever they hold.
     */
    private String idcard_back;
    private String idcard_front;
    private String invoice;
    private String licenseplate;
    private String mileage;
    private String model_id;
    private String model_name;
    /**
     * The identifiers are strings with no format check, so an empty string and null are both
     * stored and returned exactly as given.
     */
    private String orderid;
    private String original_license;
    private String pay_channel;
    private String pay_state;
    private String pay_time;
    private String phone;
    private String plan;
    private String planname;
    /**
     * Kept as text rather than a number: a value such as "12.50" comes back unchanged, and any
     * caller that needs arithmetic must parse it and handle empty or non-numeric text itself.
     */
    private String sell_price;
    private String signature;
    private String signaturecode;
    private String subplanname;
    private String train_name;
    private String userid;
    private String vice_license;
    private String vin;
    private String year;

    /**
     * Each getter returns the stored reference directly and yields null for any field that was
     * never set, so display code should expect null.
     */
    public String getAudit_status() {
        return audit_status;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getBuytime() {
        return buytime;
    }

    public String getCarbody() {
        return carbody;
    }

    public String getCarodometer() {
        return carodometer;
    }

    public String getCarower() {
        return carower;
    }

    public String getChild_brand_name() {
        return child_brand_name;
    }

    public String getCompany() {
        return company;
    }

    public String getEngineno() {
        return engineno;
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

    public String getMileage() {
        return mileage;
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

    public String getPhone() {
        return phone;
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

    public String getSubplanname() {
        return subplanname;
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

    public String getVin() {
        return vin;
    }

    public String getYear() {
        return year;
    }

    /**
     * Each setter overwrites its field unconditionally: passing null clears the value, and calling
     * the same setter twice keeps only the last value.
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

    public void setBuytime(String buytime) {
        this.buytime = buytime;
    }

    public void setCarbody(String carbody) {
        this.carbody = carbody;
    }

    public void setCarodometer(String carodometer) {
        this.carodometer = carodometer;
    }

    public void setCarower(String carower) {
        this.carower = carower;
    }

    public void setChild_brand_name(String child_brand_name) {
        this.child_brand_name = child_brand_name;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setEngineno(String engineno) {
        this.engineno = engineno;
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

    public void setLicenseplate(String licenseplate) {
        this.licenseplate = licenseplate;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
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

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public void setPlanname(String planname) {
        this.planname = planname;
    }

    public void setSell_price(String sell_price) {
        this.sell_price = sell_price;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSignaturecode(String signaturecode) {
        this.signaturecode = signaturecode;
    }

    public void setSubplanname(String subplanname) {
        this.subplanname = subplanname;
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

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * Like every other setter it does no validation, so a value such as "abc" is accepted and
     * later returned by getYear unchanged.
     */
    public void setYear(String year) {
        this.year = year;
    }
}
