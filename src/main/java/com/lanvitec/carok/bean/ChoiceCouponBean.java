/*
 * Only ListBean is Serializable, so a single coupon can be handed on by itself but the wrapper
 * cannot. Each coupon is read-only except its selection state.
 */
package com.lanvitec.carok.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Coupons offered for one order. isCanUse is 1 for a coupon that fits the order; check is the
 * selection state kept on the screen.
 */
public class ChoiceCouponBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String id;
        private String title;
        private String am_dis;
        /**
         * minimum_amount and am_dis are text, so compare them as numbers only after parsing.
         */
        private String minimum_amount;
        private String term_of_validity;
        private String info;
        /**
         * An unset isCanUse reads as 0, not 1.
         */
        private int isCanUse;
        private String reason;
        /**
         * check starts false on every new object, so nothing is picked until setCheck(true) is
         * called.
         */
        private boolean check;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getAm_dis() {
            return am_dis;
        }

        public String getMinimum_amount() {
            return minimum_amount;
        }

        public String getTerm_of_validity() {
            return term_of_validity;
        }

        public String getInfo() {
            return info;
        }

        public int getIsCanUse() {
            return isCanUse;
        }

        public String getReason() {
            return reason;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
