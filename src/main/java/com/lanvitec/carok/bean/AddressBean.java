/*
 * Three nested levels: result lists provinces, each province's c_city lists cities, and each
 * city's c_city lists districts with a numeric c_id. The key c_city is reused at both levels with
 * a different element type. Only getters exist, and a list that was never filled is returned as
 * null.
 */
package com.lanvitec.carok.bean;

import java.util.List;

/**
 * Province, city and district tree read from the city list JSON.
 */
public class AddressBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String name;
        private List<CCityBeanX> c_city;

        public String getName() {
            return name;
        }

        public List<CCityBeanX> getC_city() {
            return c_city;
        }

        public static class CCityBeanX {
            private String name;
            private List<CCityBean> c_city;

            public String getName() {
                return name;
            }

            public List<CCityBean> getC_city() {
                return c_city;
            }

            public static class CCityBean {
                private int c_id;
                private String name;

                public int getC_id() {
                    return c_id;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
