/*
 * Describes one car record as a serializable bean. It holds identifying and descriptive strings,
 * an int is_default, and two nested detail objects: EwOrderIdBean with order, plan and vehicle
 * fields, and InsuranceOrderBean with order fields plus a list of ListBean items. Nothing is
 * computed or validated: each accessor reads or writes one field, strings start as null and ints
 * start at 0. Every class here implements Serializable, so Java serialization of a MyCarBean also
 * writes any nested beans and their list, and the list object must be serializable at runtime.
 */
package com.lanvitec.carok.bean;

import java.io.Serializable;
import java.util.List;

public class MyCarBean implements Serializable {

    /**
     * car_id and the other id fields are Strings, so they must be compared with equals, not ==,
     * and "007" and "7" count as different ids.
     */
    private String car_id;
    private String brand_id;
    private String brand_name;
    private String model_id;
    private String model_name;
    private String train_name;
    private String buytime;
    /**
     * violation, score and valuation are plain text here, and nothing parses them, so numeric
     * sorting or thresholds need parsing by the caller.
     */
    private String violation;
    private String engineno;
    private String vin;
    private String licenseplate;
    private String user_id;
    /**
     * This insurance String is separate from insurance_order_detail; setting one leaves the other
     * untouched.
     */
    private String insurance;
    private String score;
    private String child_brand_name;
    private String valuation;
    /**
     * This is a primitive int, so it reads 0 rather than null when never set and cannot express
     * absence.
     */
    private int is_default;
    private String image;
    /**
     * Both nested detail objects are null until assigned. When present, they are written along
     * with this bean during serialization.
     */
    private EwOrderIdBean ew_order_detail;
    private InsuranceOrderBean insurance_order_detail;

    public String getCar_id() {
        return car_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getModel_id() {
        return model_id;
    }

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }

    public String getModel_name() {
        return model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public String getTrain_name() {
        return train_name;
    }

    public void setTrain_name(String train_name) {
        this.train_name = train_name;
    }

    public String getBuytime() {
        return buytime;
    }

    public void setBuytime(String buytime) {
        this.buytime = buytime;
    }

    public String getViolation() {
        return violation;
    }

    public void setViolation(String violation) {
        this.violation = violation;
    }

    public String getEngineno() {
        return engineno;
    }

    public void setEngineno(String engineno) {
        this.engineno = engineno;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getLicenseplate() {
        return licenseplate;
    }

    public void setLicenseplate(String licenseplate) {
        this.licenseplate = licenseplate;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getInsurance() {
        return insurance;
    }

    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getChild_brand_name() {
        return child_brand_name;
    }

    public void setChild_brand_name(String child_brand_name) {
        this.child_brand_name = child_brand_name;
    }

    public String getValuation() {
        return valuation;
    }

    public void setValuation(String valuation) {
        this.valuation = valuation;
    }

    /**
     * Returns 0 both for a bean that was never assigned and for an explicit 0, so callers cannot
     * tell those cases apart.
     */
    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Reads the field ew_order_detail; the accessor name says ew_order_id, but no separate id
     * value is stored.
     */
    public EwOrderIdBean getEw_order_id() {
        return ew_order_detail;
    }

    /**
     * Stores the given reference without copying, so later edits to that EwOrderIdBean show
     * through this car.
     */
    public void setEw_order_id(EwOrderIdBean ew_order_id) {
        this.ew_order_detail = ew_order_id;
    }

    /**
     * Returns insurance_order_detail, which is null whenever it was never assigned, so callers
     * must check before reading its list or amounts.
     */
    public InsuranceOrderBean getInsurance_order_id() {
        return insurance_order_detail;
    }

    /**
     * Holds one order's detail fields. All of them are Strings except deadline, deadline_m and
     * guaranteed, which are ints and so read 0 when unset, making an unset value indistinguishable
     * from a real 0.
     */
    public static class EwOrderIdBean implements Serializable {
        private String signature;
        private String phone;
        private String userid;
        private String idcard_front;
        private String signaturecode;
        /**
         * deadline_date is text next to the ints deadline and deadline_m; the class keeps no link
         * between them, so setting one leaves the others as they were.
         */
        private String deadline_date;
        private String paytime;
        private int deadline;
        private String orderid;
        private String idcard_back;
        private int deadline_m;
        private String planname;
        private int guaranteed;
        private String plan;
        private String subplanname;
        private String carower;
        /**
         * mileage, year and carodometer are text, so comparing them needs parsing: as Strings,
         * "900" sorts after "1000".
         */
        private String mileage;
        private String year;
        /**
         * buytime, licenseplate, engineno and vin repeat names found on MyCarBean itself but are
         * separate fields; updating the outer car leaves these order copies unchanged.
         */
        private String buytime;
        private String carodometer;
        private String licenseplate;
        private String original_license;
        private String vice_license;
        private String engineno;
        private String company;
        private String carbody;
        private String vin;
        private String invoice;

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getIdcard_front() {
            return idcard_front;
        }

        public void setIdcard_front(String idcard_front) {
            this.idcard_front = idcard_front;
        }

        public String getSignaturecode() {
            return signaturecode;
        }

        public void setSignaturecode(String signaturecode) {
            this.signaturecode = signaturecode;
        }

        public String getDeadline_date() {
            return deadline_date;
        }

        public void setDeadline_date(String deadline_date) {
            this.deadline_date = deadline_date;
        }

        public String getPaytime() {
            return paytime;
        }

        public void setPaytime(String paytime) {
            this.paytime = paytime;
        }

        public int getDeadline() {
            return deadline;
        }

        /**
         * Accepts any int, including negative values; no range is enforced here.
         */
        public void setDeadline(int deadline) {
            this.deadline = deadline;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getIdcard_back() {
            return idcard_back;
        }

        public void setIdcard_back(String idcard_back) {
            this.idcard_back = idcard_back;
        }

        public int getDeadline_m() {
            return deadline_m;
        }

        public void setDeadline_m(int deadline_m) {
            this.deadline_m = deadline_m;
        }

        public String getPlanname() {
            return planname;
        }

        public void setPlanname(String planname) {
            this.planname = planname;
        }

        public int getGuaranteed() {
            return guaranteed;
        }

        public void setGuaranteed(int guaranteed) {
            this.guaranteed = guaranteed;
        }

        public String getPlan() {
            return plan;
        }

        public void setPlan(String plan) {
            this.plan = plan;
        }

        public String getSubplanname() {
            return subplanname;
        }

        public void setSubplanname(String subplanname) {
            this.subplanname = subplanname;
        }

        public String getCarower() {
            return carower;
        }

        public void setCarower(String carower) {
            this.carower = carower;
        }

        public String getMileage() {
            return mileage;
        }

        public void setMileage(String mileage) {
            this.mileage = mileage;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getBuytime() {
            return buytime;
        }

        public void setBuytime(String buytime) {
            this.buytime = buytime;
        }

        public String getCarodometer() {
            return carodometer;
        }

        public void setCarodometer(String carodometer) {
            this.carodometer = carodometer;
        }

        public String getLicenseplate() {
            return licenseplate;
        }

        public void setLicenseplate(String licenseplate) {
            this.licenseplate = licenseplate;
        }

        public String getOriginal_license() {
            return original_license;
        }

        public void setOriginal_license(String original_license) {
            this.original_license = original_license;
        }

        public String getVice_license() {
            return vice_license;
        }

        public void setVice_license(String vice_license) {
            this.vice_license = vice_license;
        }

        public String getEngineno() {
            return engineno;
        }

        public void setEngineno(String engineno) {
            this.engineno = engineno;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getCarbody() {
            return carbody;
        }

        public void setCarbody(String carbody) {
            this.carbody = carbody;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public String getInvoice() {
            return invoice;
        }

        public void setInvoice(String invoice) {
            this.invoice = invoice;
        }
    }

    /**
     * Holds an insurance order's header fields and its line items. Every value is text, and the
     * items list is null until set.
     */
    public static class InsuranceOrderBean implements Serializable {
        private String inscompanyfullname;
        private String finality_date;
        private String guarantee_date;
        /**
         * total_p, cc_p, business_p and jq_p are Strings; any arithmetic on them needs parsing and
         * null handling by the caller, since nothing here relates them to one another.
         */
        private String total_p;
        private String cc_p;
        private String business_p;
        private String jq_p;
        /**
         * total_staging is text like the amounts above, so it must be parsed before use as a
         * count.
         */
        private String total_staging;
        private String channelname;
        private String channel;
        private String planid;
        private String orderid;
        /**
         * Under Java serialization, the runtime List here must itself be serializable (ArrayList
         * is), or writing the enclosing bean throws NotSerializableException; a null list is
         * written as null.
         */
        private List<ListBean> list;

        public String getInscompanyfullname() {
            return inscompanyfullname;
        }

        public void setInscompanyfullname(String inscompanyfullname) {
            this.inscompanyfullname = inscompanyfullname;
        }

        public String getFinality_date() {
            return finality_date;
        }

        public void setFinality_date(String finality_date) {
            this.finality_date = finality_date;
        }

        public String getGuarantee_date() {
            return guarantee_date;
        }

        public void setGuarantee_date(String guarantee_date) {
            this.guarantee_date = guarantee_date;
        }

        public String getTotal_p() {
            return total_p;
        }

        public void setTotal_p(String total_p) {
            this.total_p = total_p;
        }

        public String getCc_p() {
            return cc_p;
        }

        public void setCc_p(String cc_p) {
            this.cc_p = cc_p;
        }

        public String getBusiness_p() {
            return business_p;
        }

        public void setBusiness_p(String business_p) {
            this.business_p = business_p;
        }

        public String getJq_p() {
            return jq_p;
        }

        public void setJq_p(String jq_p) {
            this.jq_p = jq_p;
        }

        public String getTotal_staging() {
            return total_staging;
        }

        public void setTotal_staging(String total_staging) {
            this.total_staging = total_staging;
        }

        public String getChannelname() {
            return channelname;
        }

        public void setChannelname(String channelname) {
            this.channelname = channelname;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getPlanid() {
            return planid;
        }

        public void setPlanid(String planid) {
            this.planid = planid;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        /**
         * Returns the live list, so edits through it change this order's items directly.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One item of an insurance order. is_buy and is_buy_price are Strings, so any flag check
         * means comparing text values with equals, and null must be handled.
         */
        public static class ListBean implements Serializable {
            private String type;
            private String is_buy_price;
            private String type_price;
            private String name;
            private String is_buy;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getIs_buy_price() {
                return is_buy_price;
            }

            public void setIs_buy_price(String is_buy_price) {
                this.is_buy_price = is_buy_price;
            }

            /**
             * type_price and is_buy_price are independent strings; setting one never updates the
             * other.
             */
            public String getType_price() {
                return type_price;
            }

            public void setType_price(String type_price) {
                this.type_price = type_price;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIs_buy() {
                return is_buy;
            }

            public void setIs_buy(String is_buy) {
                this.is_buy = is_buy;
            }
        }
    }
}
