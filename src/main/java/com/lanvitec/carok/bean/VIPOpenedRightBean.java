/*
 * Holds what an opened membership shows, as four read-only parts; each nested class is a plain
 * holder of text fields with getters only. Only CouponDTO is Serializable, so a single coupon can
 * be written out and passed on, while the other parts cannot.
 */
package com.lanvitec.carok.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Rights of an opened membership: the right tiles (list), the grouped rights (rights, by sort),
 * the savings so far and the membership rules.
 */
public class VIPOpenedRightBean {
    /**
     * Any of the four parts reads null if it was never set, so check before use.
     */
    private List<ListDTO> list;
    private List<RightDTO> rights;
    private SaveDTO save;
    private RuleDTO rule;

    public List<ListDTO> getList() {
        return list;
    }

    public List<RightDTO> getRights() {
        return rights;
    }

    public SaveDTO getSave() {
        return save;
    }

    public RuleDTO getRule() {
        return rule;
    }

    public static class ListDTO {
        private String key;
        private String name;
        private String info;
        private String icon1;
        private String url;
        private String detailed;

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public String getInfo() {
            return info;
        }

        public String getIcon1() {
            return icon1;
        }

        public String getUrl() {
            return url;
        }

        public String getDetailed() {
            return detailed;
        }
    }

    public static class RightDTO {
        /**
         * sort is an int that reads 0 when unset; each group also carries a pic and its own list
         * of items.
         */
        private int sort;
        private String pic;
        private List<ListBean> list;

        public int getSort() {
            return sort;
        }

        public String getPic() {
            return pic;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String name;
            private String info;
            /**
             * number is text, not an int, so parse it before comparing or adding.
             */
            private String number;
            private String url;

            public String getName() {
                return name;
            }

            public String getInfo() {
                return info;
            }

            public String getNumber() {
                return number;
            }

            public String getUrl() {
                return url;
            }
        }
    }

    public static class SaveDTO {
        private String info;
        /**
         * money is text; parse it before any sum, e.g. "12.50" becomes 12.5.
         */
        private String money;

        public String getInfo() {
            return info;
        }

        public String getMoney() {
            return money;
        }
    }

    public static class RuleDTO {
        /**
         * The rules come as one content string.
         */
        private String content;

        public String getContent() {
            return content;
        }
    }

    /**
     * A coupon that can be had for points; exchange_integral is the points it costs.
     */
    public static class CouponDTO implements Serializable {
        private String code;
        private String title;
        /**
         * am_dis is text as well.
         */
        private String am_dis;
        /**
         * exchange_integral is text: "200" costs 200 points, so parse it before comparing it with
         * a points balance.
         */
        private String exchange_integral;
        /**
         * period and info are free text, kept as given.
         */
        private String period;
        private String info;

        public String getCode() {
            return code;
        }

        public String getTitle() {
            return title;
        }

        public String getAm_dis() {
            return am_dis;
        }

        public String getExchange_integral() {
            return exchange_integral;
        }

        public String getPeriod() {
            return period;
        }

        public String getInfo() {
            return info;
        }
    }
}
