/*
 * Holds one warranty quote: the car's details and a list of plans, each plan offering one DataBean
 * per year option with its price and company. Only is_selected and introduce can change once the
 * object is built; everything else is read-only.
 */
package com.lanvitec.carok.bean;

import java.util.List;

/**
 * Extended-warranty quote: the car and the plans, each plan priced per year in data.
 * is_selected is the selection state kept on the screen.
 */
public class WarrantyCalculateBean {
    private CarinfoBean carinfo;
    private List<PlanBean> plan;

    public CarinfoBean getCarinfo() {
        return carinfo;
    }

    public List<PlanBean> getPlan() {
        return plan;
    }

    public static class CarinfoBean {
        private String train_fullname;
        private String model_name;
        /**
         * guide_price is text, so parse it before arithmetic.
         */
        private String guide_price;
        private String signaturecode;

        public String getTrain_fullname() {
            return train_fullname;
        }

        public String getModel_name() {
            return model_name;
        }

        public String getGuide_price() {
            return guide_price;
        }

        public String getSignaturecode() {
            return signaturecode;
        }
    }

    public static class PlanBean {
        /**
         * A public field that starts false, so no plan is picked until a caller sets it.
         */
        public boolean is_selected;
        private String planname;
        private String subtitle;
        private String introduce;
        private List<DataBean> data;

        public String getPlanname() {
            return planname;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getIntroduce() {
            return introduce;
        }

        /**
         * The only setter: introduce can be replaced after the plan is built.
         */
        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String yearname;
            /**
             * sellprice is text; a plan with two DataBeans offers two year options, each with its
             * own sellprice.
             */
            private String sellprice;
            private String company;

            public String getYearname() {
                return yearname;
            }

            public String getSellprice() {
                return sellprice;
            }

            public String getCompany() {
                return company;
            }
        }
    }
}
