/*
 * Every level uses the same ListBean shape, an id and a name, and both are read-only strings.
 */
package com.lanvitec.carok.bean;

import java.util.List;

/**
 * Provinces, cities or areas of the store filter, one level at a time.
 */
public class CityBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
