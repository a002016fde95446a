/*
 * Holds two String totals, assets and integral, two groupings of the same CouponBean shape (coupon
 * and use), and a list of LogBean entries. Gson mapping is imported here. ZkDTO pins its JSON keys
 * with @SerializedName, while the other classes rely on their field names as written. Each
 * CouponBean holds a ZkDTO list and an XJDTO list. XJDTO adds isExpired, which parses its expiry
 * string through DateTimeUtil and compares it with the current clock; every other member stores
 * and returns values unchanged.
 */
package com.lanvitec.carok.bean;

import com.google.gson.annotations.SerializedName;

import app.common.DateTimeUtil;

import java.io.Serializable;
import java.util.List;

public class NewAssetsBean implements Serializable {

    /**
     * assets and integral are kept as Strings exactly as received, so a caller must convert them
     * before adding or comparing amounts.
     */
    private String assets;
    /**
     * coupon and use share the CouponBean type but are separate fields. When Gson builds this
     * bean, each gets its own objects, so editing a coupon reached through one does not change the
     * other.
     */
    private CouponBean coupon;
    private String integral;
    private CouponBean use;
    private List<LogBean> log;

    public String getAssets() {
        return assets;
    }

    public CouponBean getCoupon() {
        return coupon;
    }

    public String getIntegral() {
        return integral;
    }

    public List<LogBean> getLog() {
        return log;
    }

    public CouponBean getUse() {
        return use;
    }

    public void setAssets(String assets) {
        this.assets = assets;
    }

    public void setCoupon(CouponBean coupon) {
        this.coupon = coupon;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setLog(List<LogBean> log) {
        this.log = log;
    }

    public void setUse(CouponBean use) {
        this.use = use;
    }

    /**
     * Under Gson's default field naming, the JSON keys for this class are the field names yh and
     * fw. The accessors are named differently: getZk/setZk read and write yh, and getXj/setXj read
     * and write fw. Renaming a field changes the key it reads, but renaming an accessor does not.
     */
    public static class CouponBean implements Serializable {
        private List<ZkDTO> yh;
        private List<XJDTO> fw;

        /**
         * Returns fw, not a field named xj, as the stored list reference; it is null if the key
         * was absent.
         */
        public List<XJDTO> getXj() {
            return fw;
        }

        public List<ZkDTO> getZk() {
            return yh;
        }

        public void setXj(List<XJDTO> fw) {
            this.fw = fw;
        }

        public void setZk(List<ZkDTO> yh) {
            this.yh = yh;
        }

        public static class ZkDTO implements Serializable {

            @SerializedName("id")
            private int id;
            @SerializedName("code")
            private String code;
            @SerializedName("title")
            private String title;
            @SerializedName("info")
            private String info;
            @SerializedName("am_dis")
            private String amDis;
            @SerializedName("minimum_amount")
            private String minimumAmount;
            @SerializedName("term_of_validity")
            private String termOfValidity;
            @SerializedName("content")
            private String content;
            /**
             * type and status are ints. Gson skips JSON null and missing keys for primitives, so
             * they stay 0, which cannot be told apart from an explicit 0.
             */
            @SerializedName("type")
            private int type;
            @SerializedName("status")
            private int status;

            public String getAmDis() {
                return amDis;
            }

            public String getCode() {
                return code;
            }

            public String getContent() {
                return content;
            }

            public int getId() {
                return id;
            }

            public String getInfo() {
                return info;
            }

            public String getMinimumAmount() {
                return minimumAmount;
            }

            public int getStatus() {
                return status;
            }

            public String getTermOfValidity() {
                return termOfValidity;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            public void setAmDis(String amDis) {
                this.amDis = amDis;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public void setMinimumAmount(String minimumAmount) {
                this.minimumAmount = minimumAmount;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setTermOfValidity(String termOfValidity) {
                this.termOfValidity = termOfValidity;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        public static class XJDTO implements Serializable {

            private int id;
            private int type;
            private String typeName;
            private int activity_id;
            private String activity_name;
            private String rule;
            private String useInfo;
            private String info;
            private String coupon_eff_date;
            private String coupon_exp_date;
            private String coupon_num;
            private String coupon_encrypt;
            private String verificationTime;
            private int call_back_status;
            private String call_back_status_name;
            private int coupon_status;
            private String coupon_status_name;
            private OrderInfo order_info;
            /**
             * Typed as Object, so Gson fills it with whatever JSON value arrives: a String, a
             * Double for any number, a Boolean, a List or a map. Callers must check the runtime
             * type before using it.
             */
            private Object serviceCode;
            private String shopCode;
            private int isEva;
            private int call_back_order_status;

            public int getActivity_id() {
                return activity_id;
            }

            public String getActivity_name() {
                return activity_name;
            }

            public int getCall_back_order_status() {
                return call_back_order_status;
            }

            public int getCall_back_status() {
                return call_back_status;
            }

            public String getCall_back_status_name() {
                return call_back_status_name;
            }

            public String getCoupon_eff_date() {
                return coupon_eff_date;
            }

            public String getCoupon_encrypt() {
                return coupon_encrypt;
            }

            public String getCoupon_exp_date() {
                return coupon_exp_date;
            }

            public String getCoupon_num() {
                return coupon_num;
            }

            public int getCoupon_status() {
                return coupon_status;
            }

            public String getCoupon_status_name() {
                return coupon_status_name;
            }

            public int getId() {
                return id;
            }

            public String getInfo() {
                return info;
            }

            public int getIsEva() {
                return isEva;
            }

            public OrderInfo getOrder_info() {
                return order_info;
            }

            public String getRule() {
                return rule;
            }

            public Object getServiceCode() {
                return serviceCode;
            }

            public String getShopCode() {
                return shopCode;
            }

            public int getType() {
                return type;
            }

            public String getTypeName() {
                return typeName;
            }

            public String getUseInfo() {
                return useInfo;
            }

            public String getVerificationTime() {
                return verificationTime;
            }

            /**
             * Recomputed on each call against System.currentTimeMillis, so the same coupon can
             * change from false to true while it is held. The expiry instant itself counts as not
             * expired: a parsed end of 1000 gives false at 1000 and true at 1001. The string goes
             * to parseDateTime unchecked, so a null or badly formed value is handled only as that
             * method handles it.
             */
            public boolean isExpired() {
                long endDate = DateTimeUtil.parseDateTime(getCoupon_exp_date());
                return endDate < System.currentTimeMillis();
            }

            public void setActivity_id(int activity_id) {
                this.activity_id = activity_id;
            }

            public void setActivity_name(String activity_name) {
                this.activity_name = activity_name;
            }

            public void setCall_back_order_status(int call_back_order_status) {
                this.call_back_order_status = call_back_order_status;
            }

            public void setCall_back_status(int call_back_status) {
                this.call_back_status = call_back_status;
            }

            public void setCall_back_status_name(String call_back_status_name) {
                this.call_back_status_name = call_back_status_name;
            }

            public void setCoupon_eff_date(String coupon_eff_date) {
                this.coupon_eff_date = coupon_eff_date;
            }

            public void setCoupon_encrypt(String coupon_encrypt) {
                this.coupon_encrypt = coupon_encrypt;
            }

            public void setCoupon_exp_date(String coupon_exp_date) {
                this.coupon_exp_date = coupon_exp_date;
            }

            public void setCoupon_num(String coupon_num) {
                this.coupon_num = coupon_num;
            }

            public void setCoupon_status(int coupon_status) {
                this.coupon_status = coupon_status;
            }

            public void setCoupon_status_name(String coupon_status_name) {
                this.coupon_status_name = coupon_status_name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public void setIsEva(int isEva) {
                this.isEva = isEva;
            }

            public void setOrder_info(OrderInfo order_info) {
                this.order_info = order_info;
            }

            public void setRule(String rule) {
                this.rule = rule;
            }

            public void setServiceCode(Object serviceCode) {
                this.serviceCode = serviceCode;
            }

            public void setShopCode(String shopCode) {
                this.shopCode = shopCode;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public void setUseInfo(String useInfo) {
                this.useInfo = useInfo;
            }

            public void setVerificationTime(String verificationTime) {
                this.verificationTime = verificationTime;
            }

            /**
             * Prints all 22 fields. order_info has no toString of its own, so it shows in the
             * default class-name-and-hash form, or as null.
             */
            @Override
            public String toString() {
                return "XJDTO{" +
                        "id=" + id +
                        ", type=" + type +
                        ", typeName='" + typeName + '\'' +
                        ", activity_id=" + activity_id +
                        ", activity_name='" + activity_name + '\'' +
                        ", serviceCode=" + serviceCode +
                        ", coupon_eff_date='" + coupon_eff_date + '\'' +
                        ", coupon_exp_date='" + coupon_exp_date + '\'' +
                        ", coupon_num='" + coupon_num + '\'' +
                        ", coupon_encrypt='" + coupon_encrypt + '\'' +
                        ", info='" + info + '\'' +
                        ", coupon_status=" + coupon_status +
                        ", coupon_status_name='" + coupon_status_name + '\'' +
                        ", call_back_status=" + call_back_status +
                        ", call_back_status_name='" + call_back_status_name + '\'' +
                        ", verificationTime='" + verificationTime + '\'' +
                        ", order_info=" + order_info +
                        ", rule='" + rule + '\'' +
                        ", useInfo='" + useInfo + '\'' +
                        ", shopCode='" + shopCode + '\'' +
                        ", isEva=" + isEva +
                        ", call_back_order_status='" + call_back_order_status + '\'' +
                        '}';
            }

            /**
             * Nested order details of one XJDTO. All four values are Strings stored as received,
             * and createtime and pay_time are never parsed here.
             */
            public static class OrderInfo implements Serializable {

                private String pay_channel;
                private String createtime;
                private String order_id;
                private String pay_time;

                public String getCreatetime() {
                    return createtime;
                }

                public String getOrder_id() {
                    return order_id;
                }

                public String getPay_channel() {
                    return pay_channel;
                }

                public String getPay_time() {
                    return pay_time;
                }

                public void setCreatetime(String createtime) {
                    this.createtime = createtime;
                }

                public void setOrder_id(String order_id) {
                    this.order_id = order_id;
                }

                public void setPay_channel(String pay_channel) {
                    this.pay_channel = pay_channel;
                }

                public void setPay_time(String pay_time) {
                    this.pay_time = pay_time;
                }
            }
        }
    }

    /**
     * One log row. price and time stay Strings, so totaling prices or sorting by time needs
     * conversion first, since as text "100" sorts before "20".
     */
    public static class LogBean implements Serializable {

        private String pay_channel;
        private String time;
        private String title;
        private String order_id;
        private String price;

        public String getOrder_id() {
            return order_id;
        }

        public String getPay_channel() {
            return pay_channel;
        }

        public String getPrice() {
            return price;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setPay_channel(String pay_channel) {
            this.pay_channel = pay_channel;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
